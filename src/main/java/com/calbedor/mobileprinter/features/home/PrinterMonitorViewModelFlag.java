/*
 * Marks the PrinterMonitorViewModel entry as enabled; isEnabled always returns true.
 */
package com.calbedor.mobileprinter.features.home;

public abstract class PrinterMonitorViewModelFlag {
    public static boolean isEnabled() {
        return true;
    }
}
