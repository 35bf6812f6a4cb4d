/*
 * Base activity that gives MainActivity Hilt injection. The constructor registers a
 * context-available listener that calls inject. onCreate then takes the SavedStateHandleHolder
 * from the lazily built ActivityComponentManager and gives it creation extras when it is invalid.
 * onDestroy clears that holder. The component manager is created once under a lock and shared by
 * generatedComponent, componentManager and the holder lookup.
 */
package com.calbedor.mobileprinter.features.home;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.calbedor.mobileprinter.ui.BaseActivity;
import com.calbedor.mobileprinter.ui.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in getActivityComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MainActivity() {
    // Registering in the constructor puts the listener in place before onCreate, so it fires as
    // soon as the activity's context is available.
    _initHiltInternal();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getActivityComponentManager();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // The outer check avoids locking once the manager exists. The inner check stops a second
    // manager from being built by a racing thread.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    // ComponentActivity dispatches this callback inside super.onCreate, so fields are injected
    // before any code that follows that call in a subclass.
    addOnContextAvailableListener(new OnContextAvailableListener() {		        @Override		        public void onContextAvailable(Context context) {		          inject();		        }		      });
  }

  @CallSuper
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so injection has already happened and the component manager
    // exists.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
    // An invalid holder is given this activity's default ViewModel creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is set only once onCreate has run, so the null check covers a destroy that comes
    // without it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set first, so a repeated context callback does not inject a second time.
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
