/*
 * Declares the single entry point Hilt_PrintableFragment.inject calls on the component to inject a
 * PrintableFragment.
 */
package com.calbedor.mobileprinter.fragment;

public interface PrintableFragment_GeneratedInjector {
    void injectPrintableFragment(PrintableFragment printableFragment);
}
