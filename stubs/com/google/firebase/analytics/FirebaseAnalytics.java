// Stand-in for Firebase Analytics (not served here): records events in memory, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One process-wide instance, as in the library. Every logged event is kept, in order, in a list
 * that {@link #getLoggedEvents()} returns; nothing leaves the process.
 */
public final class FirebaseAnalytics {

    /** Names of the library's standard events that the app logs. */
    public static final class Event {
        public static final String AD_IMPRESSION = "ad_impression";
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    /** Names of the library's standard parameters that the app sets. */
    public static final class Param {
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_PLATFORM = "ad_platform";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";
        public static final String VALUE = "value";

        private Param() {
        }
    }

    /** One recorded call of logEvent: the name and a copy of the parameters (never null). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private static FirebaseAnalytics instance;
    private static final List<LoggedEvent> LOGGED = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (LOGGED) {
            LOGGED.add(new LoggedEvent(name, copy));
        }
    }

    /** The events logged so far, oldest first (a snapshot). */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (LOGGED) {
            return Collections.unmodifiableList(new ArrayList<>(LOGGED));
        }
    }

    public static void clearLoggedEvents() {
        synchronized (LOGGED) {
            LOGGED.clear();
        }
    }
}
