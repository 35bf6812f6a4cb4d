// Stand-in for Firebase core (not served here): hands out one local app object, connects to nothing.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new FirebaseApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
