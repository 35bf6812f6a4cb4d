/*
 * Injection hook that Hilt_MainActivity casts its generated component to.
 */
package com.calbedor.mobileprinter.features.home;

import com.calbedor.mobileprinter.ui.MainActivity;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
