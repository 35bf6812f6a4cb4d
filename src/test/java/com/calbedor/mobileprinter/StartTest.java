package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.calbedor.mobileprinter.ui.ActivityPolicy;
import com.calbedor.mobileprinter.ui.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** On a first run the splash waits for its timer, then opens the policy screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunGoesFromSplashToPolicy() {
        // The SDK's preferences are a process-wide singleton that outlives each test's app, and the
        // home screen clears the first-run flag: a first run starts with it set.
        PageMultiDexApplication.getPrefManager().setFirstRunApp(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull("no ad fills, so the splash waits for its timer", shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityPolicy.class.getName(), next.getComponent().getClassName());

        // Each linked phrase opens its page: Terms of Service opens the policy page too.
        ActivityPolicy policy = Robolectric.buildActivity(ActivityPolicy.class, next).setup().get();
        TextView text = policy.findViewById(R.id.tv_policy);
        Spanned spanned = (Spanned) text.getText();
        int terms = spanned.toString().indexOf("Terms of Service");
        spanned.getSpans(terms, terms + 1, URLSpan.class)[0].onClick(text);
        assertEquals(policy.getString(R.string.link_policy),
                String.valueOf(shadowOf(policy).getNextStartedActivity().getData()));
    }
}
