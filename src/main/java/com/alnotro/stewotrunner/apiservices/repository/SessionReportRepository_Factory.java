/*
 * Supplies SessionReportRepository instances through Dagger's Factory interface. get() takes a
 * Context from the provider on each call and builds a new repository. create wraps a provider, and
 * newInstance builds a repository directly from a given Context.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionReportRepository_Factory implements Factory<SessionReportRepository> {
    private final Provider<Context> contextProvider;

    public SessionReportRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public SessionReportRepository get() {
        return newInstance(contextProvider.get());
    }

    public static SessionReportRepository_Factory create(Provider<Context> contextProvider) {
        return new SessionReportRepository_Factory(contextProvider);
    }

    public static SessionReportRepository newInstance(Context context) {
        return new SessionReportRepository(context);
    }
}
