// Stand-in for the Toaster library (not served here): plain Toast.
package com.hjq.toast;

import android.app.Application;

/** Only init is called in this build; it keeps the application that toasts would be shown on. */
public final class Toaster {

    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }
}
