/*
 * Holds the same PrintableViewModel class name string, in another non-final static field.
 */
package com.calbedor.mobileprinter.features.printable;

public abstract class PrintableViewModelNameKeys {

    public static String className = "com.calbedor.mobileprinter.features.printable.PrintableViewModel";

}
