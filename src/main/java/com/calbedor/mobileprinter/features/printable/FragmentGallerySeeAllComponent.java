/*
 * Declares the one injection method that Hilt_FragmentGallerySeeAll's inject calls with the
 * fragment.
 */
package com.calbedor.mobileprinter.features.printable;

public interface FragmentGallerySeeAllComponent {
    void injectMembers(FragmentGallerySeeAll fragment);

}
