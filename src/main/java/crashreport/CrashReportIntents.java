package crashreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import java.io.Serializable;

import crashconfig.CrashInfo;

/**
 * The extras that carry a crash to the error screen, and the two ways out of that screen.
 */
public final class CrashReportIntents {

    public static final String EXTRA_CRASH_INFO = "bqsdk_crash_info";
    public static final String EXTRA_BUG_REPORT = "bqsdk_crash_bug_report";

    private CrashReportIntents() {
    }

    public static void putCrashExtras(Intent intent, CrashInfo crashInfo, String bugReport) {
        intent.putExtra(EXTRA_CRASH_INFO, crashInfo);
        if (bugReport != null) {
            intent.putExtra(EXTRA_BUG_REPORT, bugReport);
        }
    }

    public static CrashInfo getCrashInfo(Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable value = intent.getSerializableExtra(EXTRA_CRASH_INFO);
        return value instanceof CrashInfo ? (CrashInfo) value : null;
    }

    public static String getBugReport(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_BUG_REPORT);
    }

    /** Starts the app again from its launcher activity, then ends the error screen's process. */
    public static void launchMain(Activity activity, CrashInfo crashInfo) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
        }
        finishAndKill(activity);
    }

    /** Starts the crash info's restart activity, then ends the error screen's process. */
    public static void restartApp(Activity activity, CrashInfo crashInfo) {
        if (crashInfo == null || crashInfo.getRestartActivity() == null) {
            launchMain(activity, crashInfo);
            return;
        }
        Intent intent = new Intent(activity, crashInfo.getRestartActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        finishAndKill(activity);
    }

    private static void finishAndKill(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
