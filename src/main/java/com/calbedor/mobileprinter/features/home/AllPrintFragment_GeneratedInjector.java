/*
 * Injection hook that Hilt_AllPrintFragment casts its generated component to.
 */
package com.calbedor.mobileprinter.features.home;

public interface AllPrintFragment_GeneratedInjector {
    void injectAllPrintFragment(AllPrintFragment allPrintFragment);
}
