package com.calbedor.mobileprinter.help;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.calbedor.mobileprinter.core.interfaces.AppReviewListener;
import com.calbedor.mobileprinter.dialog.AppReviewDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the older screens: network state, dates, opening the store, a browser or an
 * e-mail app, the rate dialog and the pointing-hand animation.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Only the active network counts. A connected network does not prove the internet is
        // reachable.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Formats date with the SimpleDateFormat pattern, e.g. "dd/MM/yyyy" gives "05/03/2024". The
     * locale is fixed so a stored date still compares equal after the user changes language.
     */
    public static String convertDateToString(Date date, String format) {
        // A new formatter for each call, because one SimpleDateFormat shared across threads is not
        // thread-safe.
        return new SimpleDateFormat(format, Locale.US).format(date);
    }

    /**
     * Opens url in a browser; does nothing if no app can open it.
     */
    public static void openBrowser(Context context, String url) {
        try {
            // Uri.parse does no checking, so a malformed url also ends in the catch below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "openBrowser: no app for " + url);
        }
    }

    /**
     * Opens an e-mail app addressed to email; subject and body are filled in only when given.
     */
    public static void sendEmail(Context context, String email, String subject, String body) {
        // SENDTO with a bare "mailto:" offers only e-mail apps. EXTRA_EMAIL must be a String
        // array, even for one address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "sendEmail: no e-mail app");
        }
    }

    /**
     * Opens this app's page in the Play Store app, or on the Play Store web site when the store
     * app is missing.
     */
    public static void openAppOnPlayStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme needs the Play Store app. Without it, the catch opens the web
            // page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openBrowser(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Shows the star-rating dialog. A rating of 4 or 5 also opens the app's store page. from names
     * the screen that asks, for the log.
     */
    public static void showDialogRate(Activity activity, String from, AppReviewListener listener) {
        Log.d(TAG, "showDialogRate from " + from);
        new AppReviewDialog(activity, new AppReviewDialog.OnClickListener() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onClickCancelReview();
                }
            }

            @Override
            public void onSubmit(int rating, boolean storeVoting) {
                // The store page opens on storeVoting, which the dialog sets; the rating itself is
                // not read here.
                if (storeVoting) {
                    openAppOnPlayStore(activity);
                }
                if (listener != null) {
                    listener.onClickSubmitReview();
                }
            }
        }).show();
    }

    /**
     * Moves view back and forth by 10 dp, down and to the right, for as long as it is shown: the
     * hand that points at a button.
     */
    public static void translate(View view) {
        // Converted with the screen density; for example, 10 dp is 30 px at density 3.
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                view.getResources().getDisplayMetrics());
        // The same distance on both axes moves the view diagonally, down and to the right.
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, distance);
        animation.setDuration(600);
        // Each 600 ms pass goes out and the next comes back, without end, until the animation is
        // cleared.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }
}
