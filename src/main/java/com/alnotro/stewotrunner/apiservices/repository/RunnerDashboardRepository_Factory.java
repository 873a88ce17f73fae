/*
 * Supplies RunnerDashboardRepository instances through Dagger's Factory interface. get() takes a
 * Context from the provider on each call and builds a new repository. create wraps a provider, and
 * newInstance builds a repository directly from a given Context.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunnerDashboardRepository_Factory implements Factory<RunnerDashboardRepository> {
    private final Provider<Context> contextProvider;

    public RunnerDashboardRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public RunnerDashboardRepository get() {
        return newInstance(contextProvider.get());
    }

    public static RunnerDashboardRepository_Factory create(Provider<Context> contextProvider) {
        return new RunnerDashboardRepository_Factory(contextProvider);
    }

    public static RunnerDashboardRepository newInstance(Context context) {
        return new RunnerDashboardRepository(context);
    }
}
