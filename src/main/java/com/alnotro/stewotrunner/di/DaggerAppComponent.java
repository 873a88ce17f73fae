/*
 * Builds the application's object graph and hands out injectors for the activity and its
 * fragments. The builder takes an Application and a RepositoryModule, and the constructor stores
 * them and wires the providers. inject gives RunnerApplication a dispatcher that maps
 * ContainerActivity to a fresh activity subcomponent. That subcomponent gives the activity a
 * dispatcher for five fragment classes, and each fragment subcomponent sets the fragment's
 * ViewModelProvider.Factory, created once per component from the AppModule and a provider of
 * ViewModelSubComponent builders. The ViewModelSubComponent implementation constructs each report
 * ViewModel from the stored Application, repository module and helper module.
 */
package com.alnotro.stewotrunner.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.alnotro.stewotrunner.di.modules.ActivityModule_ContributeMainActivity;
import com.alnotro.stewotrunner.di.modules.AppModule;
import com.alnotro.stewotrunner.di.modules.AppModule_ProvideViewModelFactoryFactory;
import com.alnotro.stewotrunner.di.modules.FragmentBuildersModule_ContributeCollectionReportFragment;
import com.alnotro.stewotrunner.di.modules.FragmentBuildersModule_ContributeEarningReportFragment;
import com.alnotro.stewotrunner.di.modules.FragmentBuildersModule_ContributeServiceHistoryFragment;
import com.alnotro.stewotrunner.di.modules.FragmentBuildersModule_ContributeSessionReportFragment;
import com.alnotro.stewotrunner.di.modules.FragmentBuildersModule_ContributeTargetReportFragment;
import com.alnotro.stewotrunner.di.modules.RepositoryModule;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideCollectionReportRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideEarningReportRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideFinancialAccountRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideRazorPayRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideRunnerDashboardRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideSessionReportRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.RepositoryModule_ProvideTargetReportRepositoryFactory;
import com.alnotro.stewotrunner.di.modules.ViewModelHelperModule;
import com.alnotro.stewotrunner.di.modules.ViewModelHelperModule_ProvideCollectionReportSateFactory;
import com.alnotro.stewotrunner.di.modules.ViewModelHelperModule_ProvideEarningOrderReportSateFactory;
import com.alnotro.stewotrunner.di.modules.ViewModelHelperModule_ProvideSessionReportSateFactory;
import com.alnotro.stewotrunner.di.modules.ViewModelHelperModule_ProvideTargetOrderReportSateFactory;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity;
import com.alnotro.stewotrunner.ui.activity.ContainerActivity_MembersInjector;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportFragment_MembersInjector;
import com.alnotro.stewotrunner.ui.fragment.collectionreport.CollectionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportFragment_MembersInjector;
import com.alnotro.stewotrunner.ui.fragment.earningReport.EarningReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryFragment;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryFragment_MembersInjector;
import com.alnotro.stewotrunner.ui.fragment.servicehistory.ServiceHistoryViewModel;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportFragment;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportFragment_MembersInjector;
import com.alnotro.stewotrunner.ui.fragment.sessionreport.SessionReportViewModel;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportFragment;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportFragment_MembersInjector;
import com.alnotro.stewotrunner.ui.fragment.targetreport.TargetReportViewModel;
import com.alnotro.stewotrunner.util.RunnerApplication;
import com.alnotro.stewotrunner.util.RunnerApplication_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Only reachable through builder(); the fields below are filled by the constructor and initialize
 * and are then read by the nested subcomponent classes through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Returns a new ContainerActivity subcomponent factory on every get, with no caching. Both the
   * application-level map and each activity subcomponent's map point at this same provider, so
   * ContainerActivity resolves through either dispatcher.
   */
  private Provider<ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent.Factory>
      containerActivitySubcomponentFactoryProvider;

  /**
   * Wrapped by DoubleCheck in initialize, so every fragment injected through this component
   * receives the same ViewModelProvider.Factory instance.
   */
  private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

  /**
   * Builds a new ViewModelSubComponentBuilder on each get; its only use here is as the second
   * argument when the view-model factory provider is created.
   */
  private Provider<ViewModelSubComponent.Builder> viewModelSubComponentBuilderProvider;

  /**
   * Kept so that each ViewModel built by ViewModelSubComponentImpl receives the Application bound
   * through the builder.
   */
  private final Application application;

  /**
   * The same module instance the caller passed to the builder; every repository handed to a
   * ViewModel is obtained by calling a provide method on it.
   */
  private final RepositoryModule repositoryModule;

  /**
   * Created by Builder.build with its no-argument constructor; supplies the per-report state
   * objects passed to the ViewModels.
   */
  private final ViewModelHelperModule viewModelHelperModule;

  /**
   * Private, so only Builder.build calls it, and only after both required inputs have passed their
   * null checks. The final fields are set before initialize runs, although initialize reads only
   * its parameters.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      ViewModelHelperModule viewModelHelperModuleParam,
      RepositoryModule repositoryModuleParam,
      Application applicationParam) {
    this.application = applicationParam;
    this.repositoryModule = repositoryModuleParam;
    this.viewModelHelperModule = viewModelHelperModuleParam;
    initialize(appModuleParam, viewModelHelperModuleParam, repositoryModuleParam, applicationParam);
  }

  /**
   * Callers must set both application and repositoryModule before build; leaving either unset
   * makes build throw.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds exactly one entry, so the dispatcher given to RunnerApplication can only find a factory
   * for ContainerActivity; any other class finds no factory in this map.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return Collections
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(ContainerActivity.class, (Provider) containerActivitySubcomponentFactoryProvider);
  }

  /**
   * Creates a new DispatchingAndroidInjector over a newly built map on every call. The second,
   * string-keyed map is empty, so lookups go by Class alone.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Order matters here: viewModelSubComponentBuilderProvider must be assigned before the
   * DoubleCheck line reads it, otherwise the view-model factory would be created with a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final ViewModelHelperModule viewModelHelperModuleParam,
      final RepositoryModule repositoryModuleParam, final Application applicationParam) {

    // An anonymous Provider rather than a stored factory, so each lookup in a dispatcher map gets
    // a new, stateless factory object.
    this.containerActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent.Factory get() {
        return new ContainerActivitySubcomponentFactory();
      }
    };
    this.viewModelSubComponentBuilderProvider = new Provider<ViewModelSubComponent.Builder>() {
      @Override
      public ViewModelSubComponent.Builder get() {
        return new ViewModelSubComponentBuilder();
      }
      };
    // DoubleCheck memoizes the wrapped provider: the AppModule provide method runs on the first
    // get only, and every later get returns that cached factory.
    this.provideViewModelFactoryProvider = DoubleCheck.provider(
            AppModule_ProvideViewModelFactoryFactory.create(appModuleParam, viewModelSubComponentBuilderProvider));
  }

  @Override
  public void inject(RunnerApplication application) {

    // Sets only the application's DispatchingAndroidInjector field; the result of
    // injectRunnerApplication is discarded.
    injectRunnerApplication(application);
  }

  private RunnerApplication injectRunnerApplication(RunnerApplication instance) {
    RunnerApplication_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private final class ContainerActivitySubcomponentFactory
      implements ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent.Factory {

    @Override
    public ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent create(
        ContainerActivity arg0) {
      // Throws NullPointerException for a null activity before any subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new ContainerActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Scoped to one ContainerActivity. Its five fragment providers let the activity's dispatcher
   * create fragment subcomponents on demand. The outer component's fields are reached through the
   * enclosing instance.
   */
  private final class ContainerActivitySubcomponentImpl
      implements ActivityModule_ContributeMainActivity.ContainerActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent.Factory>
        serviceHistoryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent.Factory>
        sessionReportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent.Factory>
        targetReportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent.Factory>
        collectionReportFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent.Factory>
        earningReportFragmentSubcomponentFactoryProvider;

    /**
     * The activity is not stored; the constructor only runs initialize so the providers exist
     * before inject builds the activity's map from them.
     */
    private ContainerActivitySubcomponentImpl(ContainerActivity arg0) {

      initialize(arg0);
    }

    /**
     * Six entries, matching the size hint passed to newMapBuilder: ContainerActivity, through the
     * outer component's provider, plus the five fragment classes. A fragment class absent from
     * this map cannot be injected through the activity's dispatcher.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>
                    newMapBuilder(6)
          .put(ContainerActivity.class, (Provider) containerActivitySubcomponentFactoryProvider)
          .put(
            ServiceHistoryFragment.class,
            (Provider) serviceHistoryFragmentSubcomponentFactoryProvider)
          .put(
            SessionReportFragment.class,
            (Provider) sessionReportFragmentSubcomponentFactoryProvider)
          .put(
            TargetReportFragment.class,
            (Provider) targetReportFragmentSubcomponentFactoryProvider)
          .put(
            CollectionReportFragment.class,
            (Provider) collectionReportFragmentSubcomponentFactoryProvider)
          .put(
            EarningReportFragment.class,
            (Provider) earningReportFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Like the outer version, this builds a new dispatcher and a new map on every call, so each
     * injected ContainerActivity gets its own dispatcher object.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each provider assigned here returns a new factory on every get. The five fragment factories
     * differ only in the fragment type they accept.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContainerActivity arg0) {

      this.serviceHistoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent.Factory
            get() {
          return new ServiceHistoryFragmentSubcomponentFactory();
        }
      };
      this.sessionReportFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent.Factory
            get() {
          return new SessionReportFragmentSubcomponentFactory();
        }
      };
      this.targetReportFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent.Factory
            get() {
          return new TargetReportFragmentSubcomponentFactory();
        }
      };
      this.collectionReportFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent.Factory
            get() {
          return new CollectionReportFragmentSubcomponentFactory();
        }
      };
      this.earningReportFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent.Factory
            get() {
          return new EarningReportFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(ContainerActivity arg0) {

      // Sets only the activity's DispatchingAndroidInjector field. The fragments listed in the map
      // are injected later, when they are routed through that dispatcher.
      injectContainerActivity(arg0);
    }

    private ContainerActivity injectContainerActivity(ContainerActivity instance) {
      ContainerActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Each create call makes a new subcomponent for the given fragment instance.
     */
    private final class ServiceHistoryFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent.Factory {

      @Override
      public FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent create(
          ServiceHistoryFragment arg0) {
        // Throws NullPointerException for a null fragment, before a subcomponent is created.
        Preconditions.checkNotNull(arg0);
        return new ServiceHistoryFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ServiceHistoryFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeServiceHistoryFragment.ServiceHistoryFragmentSubcomponent {
      /**
       * Keeps no state; injection works only on the instance later passed to inject.
       */
      private ServiceHistoryFragmentSubcomponentImpl(ServiceHistoryFragment arg0) {}

      @Override
      public void inject(ServiceHistoryFragment arg0) {

        injectServiceHistoryFragment(arg0);
      }

      private ServiceHistoryFragment injectServiceHistoryFragment(ServiceHistoryFragment instance) {
        // Injects the single memoized factory from the outer component, so fragments under
        // different ContainerActivity instances share one factory.
        ServiceHistoryFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class SessionReportFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent.Factory {

      @Override
      public FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent create(
          SessionReportFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new SessionReportFragmentSubcomponentImpl(arg0);
      }
    }

    private final class SessionReportFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSessionReportFragment.SessionReportFragmentSubcomponent {
      private SessionReportFragmentSubcomponentImpl(SessionReportFragment arg0) {}

      @Override
      public void inject(SessionReportFragment arg0) {

        injectSessionReportFragment(arg0);
      }

      private SessionReportFragment injectSessionReportFragment(SessionReportFragment instance) {
        // Same shared factory as the other fragments; the session report fragment gets no other
        // injected member here.
        SessionReportFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class TargetReportFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent.Factory {

      @Override
      public FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent create(
          TargetReportFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new TargetReportFragmentSubcomponentImpl(arg0);
      }
    }

    private final class TargetReportFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTargetReportFragment.TargetReportFragmentSubcomponent {
      private TargetReportFragmentSubcomponentImpl(TargetReportFragment arg0) {}

      @Override
      public void inject(TargetReportFragment arg0) {

        injectTargetReportFragment(arg0);
      }

      private TargetReportFragment injectTargetReportFragment(TargetReportFragment instance) {
        TargetReportFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class CollectionReportFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent.Factory {

      @Override
      public FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent create(
          CollectionReportFragment arg0) {
        // The null check runs before the subcomponent is built, as it does in each fragment
        // factory.
        Preconditions.checkNotNull(arg0);
        return new CollectionReportFragmentSubcomponentImpl(arg0);
      }
    }

    private final class CollectionReportFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeCollectionReportFragment.CollectionReportFragmentSubcomponent {
      private CollectionReportFragmentSubcomponentImpl(CollectionReportFragment arg0) {}

      @Override
      public void inject(CollectionReportFragment arg0) {

        injectCollectionReportFragment(arg0);
      }

      private CollectionReportFragment injectCollectionReportFragment(
          CollectionReportFragment instance) {
        // Like the other fragments, the collection report fragment gets only the shared view-model
        // factory; its several repositories reach the ViewModel through ViewModelSubComponentImpl
        // instead.
        CollectionReportFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }

    private final class EarningReportFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent.Factory {

      @Override
      public FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent create(
          EarningReportFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new EarningReportFragmentSubcomponentImpl(arg0);
      }
    }

    private final class EarningReportFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeEarningReportFragment.EarningReportFragmentSubcomponent {
      private EarningReportFragmentSubcomponentImpl(EarningReportFragment arg0) {}

      @Override
      public void inject(EarningReportFragment arg0) {

        injectEarningReportFragment(arg0);
      }

      private EarningReportFragment injectEarningReportFragment(EarningReportFragment instance) {
        // The earning report fragment also reads the outer component's memoized provider, so this
        // call never runs the AppModule method more than once per component.
        EarningReportFragment_MembersInjector.injectViewModelFactory(
            instance, DaggerAppComponent.this.provideViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Each build returns a new, stateless ViewModelSubComponentImpl; all of its methods read only
   * the outer component's fields.
   */
  private final class ViewModelSubComponentBuilder implements ViewModelSubComponent.Builder {

    @Override
    public ViewModelSubComponent build() {
      return new ViewModelSubComponentImpl();
    }
  }

  /**
   * Every method constructs a new ViewModel on each call and calls the module provide methods
   * again each time, so nothing is cached at this level.
   */
  private final class ViewModelSubComponentImpl implements ViewModelSubComponent {
    @Override
    public ServiceHistoryViewModel serviceHistoryViewModel() {
      // Needs only the Application and the runner dashboard repository; it takes no state object
      // from the helper module.
      return new ServiceHistoryViewModel(
          DaggerAppComponent.this.application,
          RepositoryModule_ProvideRunnerDashboardRepositoryFactory.provideRunnerDashboardRepository(
              DaggerAppComponent.this.repositoryModule));
    }

    @Override
    public SessionReportViewModel sessionReportViewModel() {
      // Argument order follows the constructor: Application, repository, then the state object
      // from the helper module.
      return new SessionReportViewModel(
          DaggerAppComponent.this.application,
          RepositoryModule_ProvideSessionReportRepositoryFactory.provideSessionReportRepository(
              DaggerAppComponent.this.repositoryModule),
          ViewModelHelperModule_ProvideSessionReportSateFactory.provideSessionReportSate(
              DaggerAppComponent.this.viewModelHelperModule));
    }

    @Override
    public TargetReportViewModel targetReportViewModel() {
      // Here the state object comes before the repository, the reverse of the session and earning
      // report ViewModels, matching this constructor's order.
      return new TargetReportViewModel(
          DaggerAppComponent.this.application,
          ViewModelHelperModule_ProvideTargetOrderReportSateFactory.provideTargetOrderReportSate(
              DaggerAppComponent.this.viewModelHelperModule),
          RepositoryModule_ProvideTargetReportRepositoryFactory.provideTargetReportRepository(
              DaggerAppComponent.this.repositoryModule));
    }

    @Override
    public CollectionReportViewModel collectionReportViewModel() {
      // Takes three repositories and a state object. All three repositories come from the one
      // RepositoryModule passed to the builder, and the state object comes from the helper module.
      return new CollectionReportViewModel(
          DaggerAppComponent.this.application,
          RepositoryModule_ProvideCollectionReportRepositoryFactory
              .provideCollectionReportRepository(DaggerAppComponent.this.repositoryModule),
          RepositoryModule_ProvideRazorPayRepositoryFactory.provideRazorPayRepository(
              DaggerAppComponent.this.repositoryModule),
          RepositoryModule_ProvideFinancialAccountRepositoryFactory
              .provideFinancialAccountRepository(DaggerAppComponent.this.repositoryModule),
          ViewModelHelperModule_ProvideCollectionReportSateFactory.provideCollectionReportSate(
              DaggerAppComponent.this.viewModelHelperModule));
    }

    @Override
    public EarningReportViewModel earningReportViewModel() {
      // Same order as the session report ViewModel: Application, repository, then the state
      // object.
      return new EarningReportViewModel(
          DaggerAppComponent.this.application,
          RepositoryModule_ProvideEarningReportRepositoryFactory.provideEarningReportRepository(
              DaggerAppComponent.this.repositoryModule),
          ViewModelHelperModule_ProvideEarningOrderReportSateFactory
              .provideEarningOrderReportSate(DaggerAppComponent.this.viewModelHelperModule));
    }

    @Override
    public Application application() {
      // Returns the same Application bound through the builder, not a copy.
      return DaggerAppComponent.this.application;
    }
  }

  /**
   * Only application and repositoryModule can be supplied from outside. AppModule and
   * ViewModelHelperModule are created with their no-argument constructors on each build.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private RepositoryModule repositoryModule;

    @Override
    public Builder application(Application application) {
      // A null argument throws NullPointerException immediately, rather than at build time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Also rejects null at once. Calling this twice keeps only the last module given.
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type. For example,
      // builder().application(app).build() passes this check and fails at the next one, because
      // repositoryModule is still null.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      // Every build makes a new component with fresh AppModule and ViewModelHelperModule
      // instances, so two components never share the memoized view-model factory.
      return new DaggerAppComponent(
          new AppModule(), new ViewModelHelperModule(), repositoryModule, application);
    }
  }
}
