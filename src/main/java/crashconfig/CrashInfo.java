package crashconfig;

import android.app.Activity;

import java.io.Serializable;

/**
 * What the error screen needs to know about a crash: whether the app may be restarted, and which
 * activity starts it again (null when none was found).
 */
public class CrashInfo implements Serializable {

    private final boolean restartable;
    private final Class<? extends Activity> restartActivity;

    public CrashInfo(boolean restartable, Class<? extends Activity> restartActivity) {
        this.restartable = restartable;
        this.restartActivity = restartActivity;
    }

    public boolean isRestartable() {
        return restartable;
    }

    public Class<? extends Activity> getRestartActivity() {
        return restartActivity;
    }
}
