package com.calbedor.mobileprinter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import l2.a_2;

import p2.f_2;

import r2.b_2;
import r2.c;
import r2.d;

/**
 * Hilt base that wraps the fragment's context in a component context and injects the fragment on
 * attach.
 */
public abstract class Hilt_PrintableFragment extends Fragment implements b_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_PrintableFragment() {
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public Hilt_PrintableFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public b_2 componentManager() {
        return this.getComponentManager();
    }

    public f_2 createComponentManager() {
        return new f_2(this);
    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the fix flag was set, which matches the plain Fragment
        // behaviour.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return o2.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking; componentManager is volatile so the lazily created instance is fully
     * seen by other threads.
     */
    public final f_2 getComponentManager() {
        if (this.componentManager == null) {
            Object instance = this.componentManagerLock;
            synchronized (instance) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Initialises only once; later calls keep the first wrapped context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }

    }

    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Checks that a repeat attach uses the same activity, since a retained fragment would keep
        // a stale component.
        c.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    public void inject() {
        // The flag makes injection run once even though both onAttach overloads call inject.
        if (!this.injected) {
            this.injected = true;
            ((PrintableFragment_GeneratedInjector) this.generatedComponent()).injectPrintableFragment((PrintableFragment) d.a(this));
        }

    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so inflated views see the component context.
        return result.cloneInContext(f_2.c(result, this));
    }
}
