/*
 * Keeps ArticleViewModel's fully qualified class name as a public string, next to a static field
 * declared with that type.
 */
package com.calbedor.mobileprinter.features.label;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArticleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArticleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.calbedor.mobileprinter.features.label.ArticleViewModel";
}
