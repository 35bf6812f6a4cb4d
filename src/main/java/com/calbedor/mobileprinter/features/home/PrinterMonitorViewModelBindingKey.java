/*
 * Holds PrinterMonitorViewModel's fully qualified class name as a static string.
 */
package com.calbedor.mobileprinter.features.home;

public abstract class PrinterMonitorViewModelBindingKey {
    public static String className = "com.calbedor.mobileprinter.features.home.PrinterMonitorViewModel";
}
