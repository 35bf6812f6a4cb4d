package com.calbedor.mobileprinter.features.home;

public interface MainActivity_GeneratedInjector {
    /**
     * Hilt_MainActivity casts its component to this type inside inject().
     */
    void injectMainActivity(MainActivity mainActivity);
}
