package com.alnotro.stewotrunner.di;

import android.app.Application;

import com.alnotro.stewotrunner.di.modules.ActivityModule;
import com.alnotro.stewotrunner.di.modules.AppModule;
import com.alnotro.stewotrunner.di.modules.RepositoryModule;
import com.alnotro.stewotrunner.di.modules.ViewModelHelperModule;
import com.alnotro.stewotrunner.util.RunnerApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

/**
 * APP specific component, it is responsible to provide our Application object for other modules
 * With @{@link BindsInstance} we are actually making the injection available
 * in other module as well thanks to this component.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        ViewModelHelperModule.class,
        RepositoryModule.class,
        ActivityModule.class
})
public interface AppComponent {

    /**
     * Builder used to create this component
     */
    @Component.Builder
    interface Builder {

        /**
         * Here we are binding our APP to the APP component that will take care of Injections
         *
         * @param application , our APP object, so we have the reference to set in Injectable fields
         *                    with value.
         * @return AppComponent builder with Application object specified
         */
        @BindsInstance
        Builder application(Application application);

        /**
         * Binding this builder to a implementation of {@link RepositoryModule} module
         *
         * @param repositoryModule , builder will knew which repository module to use in order
         *                         to create the {@link AppComponent} dependency graph
         * @return builder of AppComponent with {@link RepositoryModule} module loaded
         */
        Builder repositoryModule(RepositoryModule repositoryModule);

        /**
         * Instantiates an Instance of the component once the Application object is set
         *
         * @return instance of AppComponent
         */
        AppComponent build();

    }

    /**
     * Injects the class dependencies via dependency injection, to be more specific, it
     * injects {@link DispatchingAndroidInjector} with a map of {@link Activity} to inject their
     * dependencies just in time whenever using {@link AndroidInjection#inject(Activity)}
     * is called
     *
     * @param runnerApplication {@link RunnerApplication}, the actual App
     */
    void inject(RunnerApplication runnerApplication);
}
