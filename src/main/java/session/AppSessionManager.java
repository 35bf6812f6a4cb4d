package session;

import android.content.Context;
import android.util.Log;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.billing.NewBillingClientLifecycle;
import com.galtano.bqsdk.interfaces.OnInitListener;
import com.galtano.bqsdk.share.SharePreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The SDK session: starts the SDK instance with the start-up config, knows whether remote config
 * has arrived, and gives one view of the stored state (VIP, counters, rewards). VIP is read from
 * SharePreferenceManager only; nothing here sets it.
 */
public class AppSessionManager {
    private static final String TAG = "AppSessionManager";

    private static final String KEY_FULL_NATIVE_SHOW = "full_native_show";
    private static final String KEY_FULL_NATIVE_SHOW_DAY = "full_native_show_day";
    private static final String KEY_REWARD_BOOST_AT = "reward_boost_unlocked_at";
    private static final String KEY_REWARD_PREMIUM_AT = "reward_premium_unlocked_at";

    private static AppSessionManager instance;

    private final String sessionId = UUID.randomUUID().toString();
    private final MembershipState membershipState = new MembershipState();
    private final Settings settings = new Settings();
    private final Session session = new Session();
    private final User user = new User();
    private final RewardTracker rewardTracker = new RewardTracker();

    private volatile boolean remoteConfigReady = false;
    private volatile boolean remoteConfigFetched = false;

    private AppSessionManager() {
    }

    public static synchronized AppSessionManager getInstance() {
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    /**
     * Starts the SDK instance (preferences, remote config, country setting, app info) with the
     * decoded start-up config. A null or empty config means none: remote config then runs on the
     * SDK's own defaults. The listener gets every report.
     */
    public void init(OnInitListener listener, String json) {
        String config = json == null || json.trim().isEmpty() ? "{}" : json;
        BSDKInstance.getInstance().init(listener, config);
    }

    /** Called when the remote config fetch has completed, successfully or not. */
    public void onRemoteConfigComplete(boolean fetched) {
        remoteConfigFetched = fetched;
        remoteConfigReady = true;
        Log.d(TAG, "Remote config ready, fetched=" + fetched);
        AdsManager.Companion.getInstance().notifyRemoteConfigReady();
    }

    public boolean isInitialized() {
        return remoteConfigReady;
    }

    public boolean isRemoteConfigReady() {
        return remoteConfigReady;
    }

    public boolean isFetchSuccess() {
        return remoteConfigFetched;
    }

    public boolean isRemoteConfigFetched() {
        return remoteConfigFetched;
    }

    public SharePreferenceManager getAppPreferences() {
        return SharePreferenceManager.getInstance(context());
    }

    public SharePreferenceManager getPreferences() {
        return getAppPreferences();
    }

    public NewBillingClientLifecycle getNewBillingClientLifecycle() {
        return BSDKInstance.getInstance().getNewBillingClientLifecycle();
    }

    public String getUserId() {
        return getAppPreferences().getUserId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public MembershipState getMembershipState() {
        return membershipState;
    }

    public Settings getSettings() {
        return settings;
    }

    public Session getSession() {
        return session;
    }

    public User getUser() {
        return user;
    }

    public RewardTracker getRewardTracker() {
        return rewardTracker;
    }

    private static Context context() {
        return BSDKInitialize.application != null ? BSDKInitialize.application : BSDKInitialize.context;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public class MembershipState {
        public boolean isVip() {
            return getAppPreferences().isVipMember();
        }
    }

    public class User {
        public boolean isPremium() {
            return getAppPreferences().isPremium();
        }
    }

    /** Stored settings of the session; the full-native show count starts again each day. */
    public class Settings {
        public boolean isVip() {
            return getAppPreferences().isVipMember();
        }

        public int getFullNativeShow() {
            SharePreferenceManager prefs = getAppPreferences();
            if (!today().equals(prefs.getPref().getString(KEY_FULL_NATIVE_SHOW_DAY, ""))) {
                return 0;
            }
            return prefs.getPref().getInt(KEY_FULL_NATIVE_SHOW, 0);
        }

        public void setFullNativeShow(int count) {
            getAppPreferences().getEditor()
                    .putString(KEY_FULL_NATIVE_SHOW_DAY, today())
                    .putInt(KEY_FULL_NATIVE_SHOW, count)
                    .apply();
        }

        public int getRewardCount() {
            return getAppPreferences().getCountRewardOpen();
        }
    }

    /** Counts of this process only. */
    public static class Session {
        private int adCount = 0;

        public synchronized int getAdCount() {
            return adCount;
        }

        public synchronized void setAdCount(int adCount) {
            this.adCount = adCount;
        }
    }

    /**
     * Rewarded-video unlocks. Each unlock is recorded with its time; a reward never makes the
     * user VIP (only a purchase does).
     */
    public class RewardTracker {
        public int getRewardCount() {
            return getAppPreferences().getCountRewardOpen();
        }

        public void unlockBoost() {
            getAppPreferences().getEditor().putLong(KEY_REWARD_BOOST_AT, System.currentTimeMillis()).apply();
            Log.d(TAG, "Reward boost unlocked");
        }

        public void unlockPremium() {
            getAppPreferences().getEditor().putLong(KEY_REWARD_PREMIUM_AT, System.currentTimeMillis()).apply();
            Log.d(TAG, "Reward premium unlocked");
        }
    }
}
