/*
 * Holds the fully qualified PrintableViewModel class name in a non-final static field.
 */
package com.calbedor.mobileprinter.features.printable;

public abstract class PrintableViewModelNameHolder {
    public static String className = "com.calbedor.mobileprinter.features.printable.PrintableViewModel";
}
