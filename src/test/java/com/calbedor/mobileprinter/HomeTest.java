/*
 * Drives MainActivity under Robolectric and checks the bottom bar: which fragment is the
 * NavHostFragment's primary navigation fragment, that it is on screen, and that only the active
 * tab's label has the ACTIVE colour. tap finds a bar item by the label TopLevelNavigation gives
 * its type, clicks it and drains the main looper; assertShown makes the checks and returns the
 * fragment for further steps. The Printable tests point ContentApi at a closed local port so its
 * load fails, then poll until the failure view or dialog appears; which dialog appears depends on
 * the network capabilities set on the shadow ConnectivityManager. closeHome ends whatever activity
 * the home field holds.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import app.drive.ContentApi;
import com.calbedor.mobileprinter.features.explore.fragment.ExploreFragment;
import com.calbedor.mobileprinter.features.home.AllPrintFragment;
import com.calbedor.mobileprinter.features.home.NavigationItem;
import com.calbedor.mobileprinter.features.home.NavigationItemType;
import com.calbedor.mobileprinter.features.home.TopLevelNavigation;
import com.calbedor.mobileprinter.fragment.PrintableFragment;
import com.calbedor.mobileprinter.fragment.ScanFragment;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The home screen opens on All Print; the bar switches tabs and moves its highlight. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The selected label's text colour that assertShown compares every bar label against.
     */
    private static final int ACTIVE = Color.parseColor("#182C5C");
    /**
     * Set by start and by the splash test so that closeHome can end the activity.
     */
    private ActivityController<MainActivity> home;

    @Test
    public void barOpensEachTabAndMovesTheHighlight() throws Exception {
        // No content server here: a closed local port makes the Printable tab fail at once.
        ContentApi.Companion.setBASE_URL("http://127.0.0.1:9/");
        MainActivity activity = start();

        assertShown(activity, AllPrintFragment.class, NavigationItemType.ALL_PRINT);
        tap(activity, NavigationItemType.SCAN);
        assertShown(activity, ScanFragment.class, NavigationItemType.SCAN);
        tap(activity, NavigationItemType.EXPLORE);
        assertShown(activity, ExploreFragment.class, NavigationItemType.EXPLORE);
        tap(activity, NavigationItemType.PRINTABLE);
        Fragment printable = assertShown(activity, PrintableFragment.class, NavigationItemType.PRINTABLE);
        // The Hilt graph gave the app its image loader and the tab its network monitor.
        assertNotNull(((App) ApplicationProvider.getApplicationContext()).imageLoader);
        assertNotNull(((PrintableFragment) printable).getNetworkMonitor());

        // The failed load ends in the tab's own could-not-load view.
        View noFile = printable.requireView().findViewById(R.id.noFileLayout);
        // Polls up to 100 times at 50 ms, about 5 s: sleeping gives the failing load time, and
        // idling the main looper runs whatever it has posted there.
        for (int i = 0; i < 100 && noFile.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Asserted after the loop, so a timeout fails here with the visibility it actually had.
        assertEquals(View.VISIBLE, noFile.getVisibility());
        // Robolectric's device has no internet, so that is the dialog shown.
        assertNotNull(printable.getChildFragmentManager().findFragmentByTag("NoInternetDialog"));
        // Closed, it comes back from the tab's Try again while the phone is still offline.
        ((DialogFragment) printable.getChildFragmentManager().findFragmentByTag("NoInternetDialog")).dismissNow();
        // Retry while still offline should raise the same dialog again.
        printable.requireView().findViewById(R.id.btnRetry).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog was dismissed above, so finding it again proves the retry raised it.
        assertNotNull(printable.getChildFragmentManager().findFragmentByTag("NoInternetDialog"));

        tap(activity, NavigationItemType.ALL_PRINT);
        Fragment allPrint = assertShown(activity, AllPrintFragment.class, NavigationItemType.ALL_PRINT);
        // The Scan card opens the scans over All Print; the All Print tab still comes back to it.
        allPrint.requireView().findViewById(R.id.btnScan).performClick();
        // The Scan card opens ScanFragment and the highlight moves to the Scan tab, even though it
        // was reached from All Print.
        ShadowLooper.idleMainLooper();
        assertShown(activity, ScanFragment.class, NavigationItemType.SCAN);
        // Tapping All Print from there comes back to AllPrintFragment.
        tap(activity, NavigationItemType.ALL_PRINT);
        assertShown(activity, AllPrintFragment.class, NavigationItemType.ALL_PRINT);
    }

    @Test
    public void printableTabShowsTheServerErrorWhenTheContentServerFails() throws Exception {
        ContentApi.Companion.setBASE_URL("http://127.0.0.1:9/");
        // Gives the active network the internet capability before the activity starts, so the
        // failed load is taken as the server's fault and not as no connection.
        ConnectivityManager cm = ApplicationProvider.getApplicationContext()
                .getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        MainActivity activity = start();

        tap(activity, NavigationItemType.PRINTABLE);
        Fragment printable = assertShown(activity, PrintableFragment.class, NavigationItemType.PRINTABLE);
        // The same 5 s polling, this time waiting for the server-error dialog's tag.
        for (int i = 0; i < 100
                && printable.getChildFragmentManager().findFragmentByTag("ServerErrorDialog") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(printable.getChildFragmentManager().findFragmentByTag("ServerErrorDialog"));
        // The could-not-load view shows behind the server-error dialog as well.
        assertEquals(View.VISIBLE, printable.requireView().findViewById(R.id.noFileLayout).getVisibility());
    }

    @Test
    public void homeFromTheSplashOpensWhenTheRemoteAdDelayIsNotANumber() {
        // The test name treats this remote config key as the ad delay; its value "true" is not a
        // number, and the home screen must still open.
        Map<String, Object> config = new HashMap<>();
        config.put("bq_fix_intern", "true");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        try {
            // The extra marks the launch as coming from the splash screen, which is the path that
            // reads the remote value.
            home = Robolectric.buildActivity(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                    MainActivity.class).putExtra("from_splash_screen", true)).setup();
            assertShown(home.get(), AllPrintFragment.class, NavigationItemType.ALL_PRINT);
        } finally {
            // Resets the defaults in finally, since FirebaseRemoteConfig.getInstance() is shared
            // and the value would otherwise stay for later tests.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
        }
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume; idling then runs the
        // navigation and views posted during that.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return home.get();
    }

    /** The SDK's billing is a process-wide singleton that MainActivity observes until destroyed. */
    @After
    public void closeHome() {
        // Null when a test failed before building its activity.
        if (home != null) {
            // Steps down through the lifecycle in order, so MainActivity stops observing the
            // billing singleton.
            home.pause().stop().destroy();
        }
    }

    private static void tap(MainActivity activity, NavigationItemType type) {
        // Idling after the click lets the navigation and the bar's restyle finish before anything
        // is checked.
        item(activity, type).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The bar item showing the label that TopLevelNavigation gives the tab. */
    private static View item(MainActivity activity, NavigationItemType type) {
        // Each child of the bar is one tab item holding a label TextView.
        LinearLayout bar = activity.binding.bottomNavBar;
        String label = label(type);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = bar.getChildAt(i).findViewById(R.id.label);
            // contentEquals compares against the CharSequence from getText without needing a
            // String.
            if (label.contentEquals(text.getText())) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no bar item " + label);
    }

    /**
     * Looks up the tab's label in TopLevelNavigation's list, so the test follows whatever text the
     * app shows; a type missing from that list fails with its name.
     */
    private static String label(NavigationItemType type) {
        for (NavigationItem item : TopLevelNavigation.navigationTab) {
            if (item.getType() == type) {
                return item.getLabel();
            }
        }
        throw new AssertionError(type.name());
    }

    private static Fragment assertShown(MainActivity activity, Class<? extends Fragment> expected,
                                        NavigationItemType active) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        // The primary navigation fragment is the NavHostFragment's current destination.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNotNull(shown);
        assertEquals(expected, shown.getClass());
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(expected.getSimpleName() + " is on screen", shown.requireView().isShown());
        assertEquals(View.VISIBLE, activity.binding.bottomNavBar.getVisibility());
        for (NavigationItemType type : NavigationItemType.values()) {
            TextView text = item(activity, type).findViewById(R.id.label);
            // Each label must have the ACTIVE colour exactly when its type is the active one; with
            // SCAN active, SCAN's label must match and all others must differ.
            assertEquals(type + " highlight", type == active, text.getCurrentTextColor() == ACTIVE);
        }
        return shown;
    }
}
