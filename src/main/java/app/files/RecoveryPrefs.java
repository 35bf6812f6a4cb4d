/*
 * Wraps the private "file_recovery" preferences file in a lazily created process-wide instance
 * that keeps one editor. Every setter writes one key and commits synchronously before returning,
 * and the getters default to 0 and false.
 */
package app.files;

import android.content.Context;
import android.content.SharedPreferences;

public class RecoveryPrefs {
    private static final String SHOW_NOTIFICATION_ACTIVITY = "IS_SHOW_NOTIFICATION_ACTIVITY";
    private static final String PRINT_COUNT = "COUNT_PRINT";
    private static final String UPDATED_APP = "UPDATED_APP";
    public static RecoveryPrefs instance;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public RecoveryPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("file_recovery", 0);
        this.editor = prefs.edit();
    }

    /**
     * Not synchronized, and once the first call has created the instance, the Context passed on
     * later calls is ignored.
     */
    public static RecoveryPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new RecoveryPrefs(context);
        }
        return instance;
    }

    public long getPrintCount() {
        return prefs.getLong(PRINT_COUNT, 0L);
    }

    public boolean isNotificationShown() {
        return prefs.getBoolean(SHOW_NOTIFICATION_ACTIVITY, false);
    }

    public void setPrintCount(long count) {
        editor.putLong(PRINT_COUNT, count);
        editor.commit();
    }

    public void setNotificationShown(boolean isShown) {
        editor.putBoolean(SHOW_NOTIFICATION_ACTIVITY, isShown);
        editor.commit();
    }

    public void setAppUpdated(boolean isUpdated) {
        editor.putBoolean(UPDATED_APP, isUpdated);
        editor.commit();
    }
}
