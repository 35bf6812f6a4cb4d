/*
 * Base fragment that injects dependencies into FragmentGallerySeeAll. Either onAttach overload
 * wraps the host context once and then runs inject. inject gets the component through
 * componentManagerInternal, which creates the component manager lazily, and hands the fragment to
 * injectMembers. getContext returns the wrapped context, and the layout inflater and view-model
 * factory are likewise passed through helper calls.
 */
package com.calbedor.mobileprinter.features.printable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import t6.f_2;

import v6.b_2;
import v6.c_2;
import v6.d;

public abstract class Hilt_FragmentGallerySeeAll extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  /**
   * volatile so the double-checked read in componentManagerInternal never sees a partly built
   * object.
   */
  private volatile f_2 componentManager;

  private boolean disableGetContextFix = false;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, which both onAttach overloads reach during a single attach.
   */
  private boolean injected = false;

  public b_2 componentManager() {
    return componentManagerInternal();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach(Context) can itself call onAttach(Activity) below, so wrapping and injection
    // may run twice here; both steps are guarded to act only once.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Creates the component manager once, with double-checked locking
  public final f_2 componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant call returns at once.
      injected = true;
      ((FragmentGallerySeeAllComponent) generatedComponent()).injectMembers(((FragmentGallerySeeAll) d.a(this)));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The check passes on the first attach, when no wrapper exists yet, or when f_2.d of the
    // stored wrapper is this same activity.
    c_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

   public Hilt_FragmentGallerySeeAll() {
      super();
   }

   public Hilt_FragmentGallerySeeAll(int contentLayoutId) {
      super(contentLayoutId);
   }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = p6.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the host context is null, and unless the flag is set, null is returned rather
    // than building a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return s6.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
