package crash;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.galtano.bqsdk.BSDKInitialize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import crashconfig.CrashInfo;
import crashreport.CrashReportIntents;

/**
 * The SDK's crash handler. Once installed, an uncaught exception opens the configured error
 * activity with a CrashInfo and a text bug report instead of the system's crash dialog. More than
 * maxCrashes crashes, each within restartDelay ms of the one before, go to the previous handler,
 * so a crash loop ends.
 */
public final class CrashConfig {
    private static final String TAG = "BQSDK:Crash";
    private static final String PREF_NAME = "bqsdk_crash";
    private static final String KEY_LAST_CRASH = "last_crash_time";
    private static final String KEY_CRASH_COUNT = "crash_count";
    private static final String LOG_FILE = "bqsdk_crash_log.txt";

    private final int maxCrashes;
    private final boolean restartOnCrash;
    private final boolean showErrorDialog;
    private final boolean logToFile;
    private final boolean reportEnabled;
    private final boolean debugMode;
    private final int restartDelay;
    private final Class<? extends Activity> errorActivity;

    private CrashConfig(Builder builder) {
        this.maxCrashes = builder.maxCrashes;
        this.restartOnCrash = builder.restartOnCrash;
        this.showErrorDialog = builder.showErrorDialog;
        this.logToFile = builder.logToFile;
        this.reportEnabled = builder.reportEnabled;
        this.debugMode = builder.debugMode;
        this.restartDelay = builder.restartDelay;
        this.errorActivity = builder.errorActivity;
    }

    public static final class Builder {
        private int maxCrashes = 1;
        private boolean restartOnCrash = true;
        private boolean showErrorDialog = true;
        private boolean logToFile = false;
        private boolean reportEnabled = true;
        private boolean debugMode = false;
        private int restartDelay = 3000;
        private Class<? extends Activity> errorActivity;

        public static Builder getDefault() {
            return new Builder();
        }

        public Builder setMaxCrashes(int maxCrashes) {
            this.maxCrashes = maxCrashes;
            return this;
        }

        public Builder setRestartOnCrash(boolean restartOnCrash) {
            this.restartOnCrash = restartOnCrash;
            return this;
        }

        public Builder setShowErrorDialog(boolean showErrorDialog) {
            this.showErrorDialog = showErrorDialog;
            return this;
        }

        public Builder setLogToFile(boolean logToFile) {
            this.logToFile = logToFile;
            return this;
        }

        public Builder setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setRestartDelay(int restartDelayMs) {
            this.restartDelay = restartDelayMs;
            return this;
        }

        public Builder setErrorActivity(Class<? extends Activity> errorActivity) {
            this.errorActivity = errorActivity;
            return this;
        }

        /** Installs the handler for the SDK's application; without one it does nothing. */
        public void install() {
            new CrashConfig(this).installHandler(BSDKInitialize.application);
        }
    }

    private void installHandler(Application application) {
        if (application == null) {
            Log.w(TAG, "No application yet, crash handler not installed");
            return;
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Handler) {
            // Installing again replaces our own handler instead of chaining it twice.
            previous = ((Handler) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Handler(application, this, previous));
    }

    private static final class Handler implements Thread.UncaughtExceptionHandler {
        private final Application application;
        private final CrashConfig config;
        private final Thread.UncaughtExceptionHandler previous;

        Handler(Application application, CrashConfig config, Thread.UncaughtExceptionHandler previous) {
            this.application = application;
            this.config = config;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            try {
                if (!config.showErrorDialog || config.errorActivity == null || isCrashLoop()) {
                    passOn(thread, error);
                    return;
                }
                String report = buildReport(thread, error);
                if (config.debugMode) {
                    Log.e(TAG, "Uncaught exception in " + thread.getName(), error);
                }
                if (config.logToFile) {
                    writeLog(report);
                }
                Class<? extends Activity> restartActivity = config.restartOnCrash ? findLauncherActivity() : null;
                CrashInfo crashInfo = new CrashInfo(config.restartOnCrash, restartActivity);
                Intent intent = new Intent(application, config.errorActivity);
                CrashReportIntents.putCrashExtras(intent, crashInfo, config.reportEnabled ? report : null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
            } catch (Throwable handlerError) {
                Log.e(TAG, "Crash handler failed", handlerError);
                passOn(thread, error);
                return;
            }
            Process.killProcess(Process.myPid());
        }

        private void passOn(Thread thread, Throwable error) {
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }

        /** Counts crashes that follow each other within restartDelay ms; true past maxCrashes. */
        private boolean isCrashLoop() {
            SharedPreferences prefs = application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            long now = System.currentTimeMillis();
            long last = prefs.getLong(KEY_LAST_CRASH, 0L);
            int count = now - last < config.restartDelay ? prefs.getInt(KEY_CRASH_COUNT, 0) + 1 : 1;
            prefs.edit().putLong(KEY_LAST_CRASH, now).putInt(KEY_CRASH_COUNT, count).commit();
            return count > config.maxCrashes;
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Activity> findLauncherActivity() {
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            ComponentName component = launch != null ? launch.getComponent() : null;
            if (component == null) {
                return null;
            }
            try {
                Class<?> type = Class.forName(component.getClassName());
                return Activity.class.isAssignableFrom(type) ? (Class<? extends Activity>) type : null;
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        private String buildReport(Thread thread, Throwable error) {
            StringWriter stackTrace = new StringWriter();
            error.printStackTrace(new PrintWriter(stackTrace));
            StringBuilder report = new StringBuilder();
            report.append("Date: ")
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                    .append('\n');
            report.append("Package: ").append(application.getPackageName()).append('\n');
            try {
                PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                report.append("Version: ").append(info.versionName).append('\n');
            } catch (Exception ignored) {
            }
            report.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
            report.append("Android: ").append(Build.VERSION.RELEASE)
                    .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
            report.append("Thread: ").append(thread.getName()).append("\n\n");
            report.append(stackTrace);
            return report.toString();
        }

        private void writeLog(String report) {
            File file = new File(application.getFilesDir(), LOG_FILE);
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(report);
                writer.write("\n----\n");
            } catch (Exception e) {
                Log.w(TAG, "Could not write crash log", e);
            }
        }
    }
}
