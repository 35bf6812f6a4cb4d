/*
 * isEnabled always returns true, from a private compile-time constant.
 */
package com.calbedor.mobileprinter.features.printable;

public abstract class FeatureToggle {
    private static final boolean IS_ENABLED = true;


    public static boolean isEnabled() {
        return IS_ENABLED;
    }


}
