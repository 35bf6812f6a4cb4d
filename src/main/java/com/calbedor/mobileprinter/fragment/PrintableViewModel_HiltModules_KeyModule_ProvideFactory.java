/*
 * Supplies KeyModule's constant true as a Boolean through one shared factory instance. create
 * always returns the same object held in InstanceHolder, and get and provide both end in
 * KeyModule.provide.
 */
package com.calbedor.mobileprinter.fragment;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PrintableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        return provide();
    }

    public static PrintableViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return PrintableViewModel_HiltModules.KeyModule.provide();
    }

    // INSTANCE is built when InstanceHolder is first touched, normally from create, and the JVM
    // runs that class initialization only once.
    public static final class InstanceHolder {
        static final PrintableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
                new PrintableViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
