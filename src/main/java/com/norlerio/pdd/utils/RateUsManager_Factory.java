/*
 * Dagger factory for RateUsManager: get takes a RateUsStorage from the provider and passes it to
 * newInstance, which constructs a new manager on every call, while create wraps a provider in a
 * factory.
 */
package com.norlerio.pdd.utils;

import com.norlerio.pdd.data.storage.RateUsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RateUsManager_Factory implements Factory<RateUsManager> {
  private final Provider<RateUsStorage> rateUsStorageProvider;

  public RateUsManager_Factory(Provider<RateUsStorage> rateUsStorageProvider) {
    this.rateUsStorageProvider = rateUsStorageProvider;
  }

  @Override
  public RateUsManager get() {
    // Storage is resolved on each get call, not when the factory is built.
    return newInstance(rateUsStorageProvider.get());
  }

  public static RateUsManager_Factory create(Provider<RateUsStorage> rateUsStorageProvider) {
    return new RateUsManager_Factory(rateUsStorageProvider);
  }

  public static RateUsManager newInstance(RateUsStorage rateUsStorage) {
    return new RateUsManager(rateUsStorage);
  }
}
