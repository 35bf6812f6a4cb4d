/*
 * Holds PrintableViewModel's fully qualified class name as a string key; keepFieldType keeps a
 * reference to the type itself.
 */
package com.calbedor.mobileprinter.fragment;

public final class PrintableViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static PrintableViewModel keepFieldType;
    public static String lazyClassKeyName = "com.calbedor.mobileprinter.fragment.PrintableViewModel";
}
