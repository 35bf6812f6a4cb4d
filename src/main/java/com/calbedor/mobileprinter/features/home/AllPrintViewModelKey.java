/*
 * Holds AllPrintViewModel's fully qualified class name as a static string.
 */
package com.calbedor.mobileprinter.features.home;

public abstract class AllPrintViewModelKey {
    public static String className = "com.calbedor.mobileprinter.features.home.AllPrintViewModel";
}
