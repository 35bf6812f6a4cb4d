/*
 * Groups two non-instantiable module types for PrintableViewModel: KeyModule supplies a constant
 * true, and BindsModule declares binding the view model as a ViewModel.
 */
package com.calbedor.mobileprinter.fragment;

import androidx.lifecycle.ViewModel;

public final class PrintableViewModel_HiltModules {
    private PrintableViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {}

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(PrintableViewModel vm);
    }
}
