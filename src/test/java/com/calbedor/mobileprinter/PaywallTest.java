/*
 * Robolectric tests that drive the paywall and the premium gate with billing products and
 * purchases seeded through BillingTestHooks, then check the prices shown, VIP status and which
 * screen starts next. The two paywall tests share openPaywallAfterSplash, which seeds four
 * products and runs the splash before opening the paywall. They also share tap, which plays a
 * RippleView's animation until it fires its click. The gate tests build MainActivity, idle the
 * main looper, clear intents already started during setup, and count callback calls in small int
 * arrays. After each test, clearBilling wipes the seeded billing data and VIP status, so test
 * order does not matter.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.andexert.library.RippleView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestHooks;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;
import com.calbedor.mobileprinter.ui.ActivitySplash;
import com.calbedor.mobileprinter.ui.BillingSub2Activity;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.galtano.bqsdk.dialog.UnlockPremiumBottomSheet;

import app.membership.MembershipCallback;
import app.membership.MembershipEventListener;
import app.navigation.PremiumPlacement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The old paywall shows Play's prices and only a purchase makes the user VIP; the premium gate and its reward sheet. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @After
    public void clearBilling() {
        // Drops the products and any purchase seeded through the hooks, so each test starts with
        // none.
        BillingTestHooks.clearTestData();
        // The SDK's preferences singleton outlives each test's app: later tests start unpaid.
        PageMultiDexApplication.setVipMember(false);
    }

    @Test
    public void paywallShowsBillingPricesAndACancelledPurchaseLeavesUserUnpaid() {
        BillingSub2Activity paywall = openPaywallAfterSplash();

        // Each string comes from a seeded product: the trial line uses the $4.99 trial product and
        // the monthly line $9.99. The lifetime button shows the sale product at $19.99 beside the
        // full lifetime product at $39.99 as its old price.
        assertEquals("Try it free, then $4.99", text(paywall, R.id.tvButtonFreeTrialDesc));
        assertEquals("$9.99 per month", text(paywall, R.id.tvButtonMonthlyPrice));
        assertEquals("$19.99", text(paywall, R.id.tvButtonLifetimePrice));
        assertEquals("$39.99", text(paywall, R.id.tvButtonLifetimeOldPrice));

        // No purchase is seeded, so the flow this tap starts ends without one, as a cancel would.
        tap(paywall, R.id.btnMonthly);

        // CURRENT_SKU records which product the flow was started for, even though nothing was
        // bought.
        assertEquals("the flow was asked for", BillingClientLifecycle.MONTHLY_SKU, PageMultiDexApplication.CURRENT_SKU);
        assertFalse(PageMultiDexApplication.isVipMember());
        assertFalse(paywall.isFinishing());
        // No next activity means the paywall neither moved on to main nor opened any other screen.
        assertNull(shadowOf(paywall).getNextStartedActivity());
    }

    @Test
    public void purchaseMakesUserVipAndPaywallMovesToMain() {
        BillingSub2Activity paywall = openPaywallAfterSplash();
        // The purchase must be seeded before the tap so that the flow the tap starts reports it as
        // bought.
        BillingTestHooks.setTestPurchase(PageMultiDexApplication.SALE_OFF_LIFETIME_SKU, BillingClient.ProductType.INAPP);

        tap(paywall, R.id.btnLifetime);

        assertTrue(PageMultiDexApplication.isVipMember());
        // The lifetime flag shows the purchase was stored as the lifetime kind, not only as VIP.
        assertTrue(PageMultiDexApplication.getPrefManager().boughtLifetime());
        Intent next = shadowOf(paywall).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Home connects the SDK's billing, which reckons VIP again over its product lists.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Idling lets the posted callbacks of home's billing connection run before VIP is checked
        // again.
        ShadowLooper.idleMainLooper();
        assertTrue("still VIP on home", PageMultiDexApplication.isVipMember());
        home.pause().stop().destroy();
    }

    @Test
    public void premiumGateWithoutMembershipConfigGrantsAccess() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ShadowLooper.idleMainLooper();
        // Intents started during home's setup are cleared, so the later null check only sees what
        // the gate starts.
        shadowOf(main).clearNextStartedActivities();
        // calls[0] counts onSuccess and calls[1] counts onFailure; an array lets the anonymous
        // callback change them.
        final int[] calls = new int[2];

        main.handButtonPremium(PremiumPlacement.STICKER.value, new MembershipCallback() {
            @Override
            public void onSuccess() {
                calls[0]++;
            }

            @Override
            public void onFailure() {
                calls[1]++;
            }
        }, PremiumPlacement.STICKER.value);
        // The gate may answer through posted work, so the looper is idled before the counts are
        // read.
        ShadowLooper.idleMainLooper();

        // No IAP config for the position: the SDK's own path grants the use, opens no paywall
        // and makes nobody VIP.
        assertEquals(1, calls[0]);
        assertEquals(0, calls[1]);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(PageMultiDexApplication.isVipMember());
        // the SDK's billing is process-wide and MainActivity observes it until destroyed
        home.pause().stop().destroy();
    }

    @Test
    public void premiumGateRewardSheetWithNoAdEndsAtStandardPaywall() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ShadowLooper.idleMainLooper();
        shadowOf(main).clearNextStartedActivities();
        // Holds the onSuccess, onFailure and onDismiss counts, in that order.
        final int[] calls = new int[3];

        // The gate's reward step (after the free uses), as handButtonPremium calls it.
        main.showReward("", new MembershipEventListener() {
            @Override
            public void onSuccess() {
                calls[0]++;
            }

            @Override
            public void onFailure() {
                calls[1]++;
            }

            @Override
            public void onDismiss() {
                calls[2]++;
            }
        });
        ShadowLooper.idleMainLooper();
        // requireView throws if no sheet was added under its tag or the sheet has no view, so the
        // test fails here rather than later.
        View sheet = main.getSupportFragmentManager().findFragmentByTag(UnlockPremiumBottomSheet.TAG).requireView();

        // The reward path must report onFailure exactly once and never onSuccess.
        sheet.findViewById(R.id.btn_watch_video).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("no ad fills: no use granted", 0, calls[0]);
        assertEquals(1, calls[1]);

        // The same sheet then offers premium, which must start the standard paywall and still
        // grant nothing.
        sheet.findViewById(R.id.btn_become_premium).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillingStandardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, calls[0]);
        assertFalse(PageMultiDexApplication.isVipMember());
        home.pause().stop().destroy();
    }

    /** The splash connects billing (as on every launch), which stores Play's prices for the paywall. */
    private static BillingSub2Activity openPaywallAfterSplash() {
        // Prices are given in micros and match their formatted strings, e.g. 4_990_000 micros is
        // $4.99.
        String subs = BillingClient.ProductType.SUBS;
        String inapp = BillingClient.ProductType.INAPP;
        BillingTestHooks.putTestProduct(BillingClientLifecycle.FREE_TRIAL_SKU, subs, "$4.99", 4_990_000L, "USD");
        BillingTestHooks.putTestProduct(BillingClientLifecycle.MONTHLY_SKU, subs, "$9.99", 9_990_000L, "USD");
        BillingTestHooks.putTestProduct(PageMultiDexApplication.SALE_OFF_LIFETIME_SKU, inapp, "$19.99", 19_990_000L, "USD");
        BillingTestHooks.putTestProduct(PageMultiDexApplication.LIFETIME_SKU, inapp, "$39.99", 39_990_000L, "USD");
        // The splash is set up only for its side effect of connecting billing and storing prices;
        // its controller is dropped.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        ShadowLooper.idleMainLooper();
        // The paywall is opened after the idle, so the stored prices are already there when it
        // binds its buttons.
        BillingSub2Activity paywall = Robolectric.buildActivity(BillingSub2Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Guards that seeding products alone does not make the user VIP.
        assertFalse(PageMultiDexApplication.isVipMember());
        return paywall;
    }

    private static String text(BillingSub2Activity paywall, int id) {
        // A missing id makes the cast view null and throws NullPointerException, failing the test.
        return ((android.widget.TextView) paywall.findViewById(id)).getText().toString();
    }

    /** A RippleView reports its click once its ripple has been drawn to the end. */
    private static void tap(BillingSub2Activity paywall, int id) {
        RippleView button = paywall.findViewById(id);
        // Starts the ripple from point (1,1), near the top-left corner.
        button.animateRipple(1, 1);
        // The view may not be laid out and so may have zero size, which createBitmap rejects; the
        // sides are therefore kept at least 1 pixel.
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                Math.max(1, button.getWidth()), Math.max(1, button.getHeight()), Bitmap.Config.ARGB_8888));
        // Each draw advances the ripple one frame, treating getFrameRate as the time per frame.
        // Drawing until that time passes the duration plus 100 ends the animation; e.g. a 400
        // duration at 10 per frame takes 51 draws.
        for (int i = 0; i * button.getFrameRate() <= button.getRippleDuration() + 100; i++) {
            button.draw(canvas);
        }
        // Runs whatever the click posted, such as the billing flow or the start of the next
        // screen.
        ShadowLooper.idleMainLooper();
    }
}
