package com.calbedor.mobileprinter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README), not a test of its own: it starts the manifest's launcher activity,
 * lets its timers run, follows each screen it opens and prints the screen in front with its texts;
 * -Dtap=Text1,Text2 taps the views showing those texts in turn. Screenshots go to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    private int shot;

    /** Server settings not given point at the stand-in servers (stubs/servers), started before App reads them. */
    @org.junit.BeforeClass
    public static void standInServers() throws Exception {
        servers.StandInServers.setMissingSettings();
    }

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity front = start(main);
        System.out.println("== SDK: " + (com.galtano.bqsdk.BSDKInitialize.isInitialized() ? "started" : "not started")
                + ", remote config " + (session.AppSessionManager.getInstance().isRemoteConfigReady() ? "ready" : "not ready"));
        front = follow(front);
        String taps = System.getProperty("tap", "");
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View view = find(front.getWindow().getDecorView(), text.trim());
            System.out.println("== tap \"" + text.trim() + "\"" + (view == null ? ": not on screen" : ""));
            if (view == null) break;
            view.performClick();
            front = follow(front);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        return activity;
    }

    /** Follows the screens that the one in front opens, until one stays. */
    private Activity follow(Activity front) throws Exception {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity first = front;
        Intent next;
        while ((next = shadowOf(front).getNextStartedActivity()) != null && next.getComponent() != null) {
            front = start(next);
        }
        if (front == first) print(front);
        return front;
    }

    private void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== in front: " + activity.getClass().getName());
        for (String t : texts) System.out.println("   " + t);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = "target/screen-" + (++shot) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screenshot " + file + ")");
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
