/*
 * Groups two Hilt modules for ArticleViewModel: BindsModule exposes it as a plain ViewModel, and
 * KeyModule's provide returns the constant true.
 */
package com.calbedor.mobileprinter.features.label;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ArticleViewModel_HiltModules {
  private ArticleViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ArticleViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
