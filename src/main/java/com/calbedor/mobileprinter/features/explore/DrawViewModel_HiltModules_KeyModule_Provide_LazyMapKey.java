/*
 * Keeps DrawViewModel's fully qualified class name as a public string, next to a static field
 * declared with that type.
 */
package com.calbedor.mobileprinter.features.explore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DrawViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrawViewModel keepFieldType;

  public static String lazyClassKeyName = "com.calbedor.mobileprinter.features.explore.DrawViewModel";
}
