/*
 * Groups two Hilt modules for DrawViewModel: BindsModule exposes it as a plain ViewModel, and
 * KeyModule's provide returns the constant true.
 */
package com.calbedor.mobileprinter.features.explore;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DrawViewModel_HiltModules {
  private DrawViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DrawViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
