/*
 * Dagger factory for FinancialAccountRepository. Each get() call takes a Context from the provider
 * and passes it to newInstance, so every call returns a new repository; create only wraps the
 * provider.
 */
package com.alnotro.stewotrunner.apiservices.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinancialAccountRepository_Factory implements Factory<FinancialAccountRepository> {
  private final Provider<Context> contextProvider;

  public FinancialAccountRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FinancialAccountRepository get() {
    return newInstance(contextProvider.get());
  }

  public static FinancialAccountRepository_Factory create(Provider<Context> contextProvider) {
    return new FinancialAccountRepository_Factory(contextProvider);
  }

  public static FinancialAccountRepository newInstance(Context context) {
    return new FinancialAccountRepository(context);
  }
}
