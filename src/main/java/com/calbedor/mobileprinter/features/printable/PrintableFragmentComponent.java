/*
 * Declares the single injection method that Hilt_PrintableFragment's inject calls with the
 * fragment.
 */
package com.calbedor.mobileprinter.features.printable;

public interface PrintableFragmentComponent {
    void injectMembers(PrintableFragment fragment);

}
