/*
 * Holds a membership response type and a reward prompt, and offers static helpers that turn app
 * enums into configuration lookups on the SDK's MemberShipResponse singleton. Each lookup helper
 * switches on its enum, picks a fixed key string and queries one config group: IAP, banner or
 * native ads. An unmatched value logs a message and returns null, so callers must handle null.
 * switchIntentScreen separately maps a screen key to an Intent for one of three activities.
 */
package com.calbedor.mobileprinter.core.membership;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galtano.bqsdk.constants.BConstants;
import com.galtano.bqsdk.membership.MemberShipBannerAdsResponse;
import com.galtano.bqsdk.membership.MemberShipIAPResponse;
import com.galtano.bqsdk.membership.MemberShipNativeAdsResponse;
import com.galtano.bqsdk.membership.MemberShipResponse;
import com.calbedor.mobileprinter.features.document.GuidePickDocumentActivity;
import com.calbedor.mobileprinter.features.document.GuidePickEbookActivity;
import com.calbedor.mobileprinter.features.home.MainActivity;

public class AppMemberShipResponse {
    /**
     * Both fields are null after the no-arg constructor and change only through the setters or the
     * two-argument constructor.
     */
    private MemberShipResponseType type;
    private  RewardPrompt rewardPrompt;


    public AppMemberShipResponse() {
    }

    public AppMemberShipResponse(MemberShipResponseType type, RewardPrompt rewardPrompt) {
        this.type = type;
        this.rewardPrompt = rewardPrompt;
    }

    public RewardPrompt getRewardPrompt() {
        return rewardPrompt;
    }

    public MemberShipResponseType getType() {
        return type;
    }

    public void setRewardPrompt(RewardPrompt rewardPrompt) {
        this.rewardPrompt = rewardPrompt;
    }

    public void setType(MemberShipResponseType type) {
        this.type = type;
    }

    /**
     * Declares no constants, so a RewardPrompt reference can only ever be null.
     */
    public enum RewardPrompt {
        ;
    }

    /**
     * None of the static helpers in this class read these values.
     */
    public enum FunctionTye {
        DOCUMENT_SCAN,
        PRINTABLE,
        PRINT_DOCUMENT,
        PRINT_EBOOK,
        PRINT_PHOTO,
        PRINT_WEBSITE,
        NONE,
        SELECT_ALL_GALLERY;

        FunctionTye() {
        }

    }

    public enum MemberShipResponseType {
        Subscription,
        Reward,
        Intern,
        Premium
    }

    /**
     * PREMIUM_BUTTON queries "unlock_premium_content" and PRINT queries "print" under
     * BConstants.IAP_CONFIG, so the key is not always the enum's label. Both constants are
     * covered, and a null buttonType throws NullPointerException at the switch.
     */
    public static MemberShipIAPResponse getMemberShipIAPResponse(IAPType buttonType) {
        MemberShipIAPResponse response = null;
        switch (buttonType) {
            case PREMIUM_BUTTON:
                response = MemberShipResponse.getInstance().getIAPResponse(BConstants.IAP_CONFIG, "unlock_premium_content");
                break;
            case PRINT:
                response = MemberShipResponse.getInstance().getIAPResponse(BConstants.IAP_CONFIG, "print");
                break;
            default:
                Log.d("BaseActivity", "getMemberShipIAPResponse: null object");
        }
        return response;
    }

    /**
     * Each BannerDisplayType queries the lowercase form of its name under
     * BConstants.BANNER_CONFIG; for example, PRINT_PREVIEW queries "print_preview". All four
     * constants are covered, and a null argument throws NullPointerException at the switch.
     */
    public static MemberShipBannerAdsResponse getMemberShipBannerResponse(BannerDisplayType nativeDisplayType) {
        MemberShipBannerAdsResponse response = null;
        switch (nativeDisplayType) {
            case PDF_PRINT:
                response = MemberShipResponse.getInstance().getBannerResponse(BConstants.BANNER_CONFIG, "pdf_print");
                break;
            case EBOOK_PRINT:
                response = MemberShipResponse.getInstance().getBannerResponse(BConstants.BANNER_CONFIG, "ebook_print");
                break;
            case DOCUMENT_PRINT:
                response = MemberShipResponse.getInstance().getBannerResponse(BConstants.BANNER_CONFIG, "document_print");
                break;
            case PRINT_PREVIEW:
                response = MemberShipResponse.getInstance().getBannerResponse(BConstants.BANNER_CONFIG, "print_preview");
                break;
            default:
                Log.d("AppMemberShipResponse", "getMemberShipBannerResponse: null object");
        }
        return response;
    }

    /**
     * All seven NativeDisplayType constants are covered, each queried under
     * BConstants.NATIVE_CONFIG by the lowercase form of its name; for example, BACK_TO_EXIT
     * queries "back_to_exit".
     */
    public static MemberShipNativeAdsResponse getMemberShipNativeAdsResponse(NativeDisplayType nativeDisplayType) {
        MemberShipNativeAdsResponse response = null;
        switch (nativeDisplayType) {
            case HOME:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "home");
                break;
            case ONBOARDING:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "onboarding");
                break;
            case LANGUAGE:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "language");
                break;
            case BACK_TO_EXIT:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "back_to_exit");
                break;
            case NATIVE_CONVERT:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "native_convert");
                break;
            case NATIVE_DEVICE_CONNECT:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "native_device_connect");
                break;
            case CHOOSE_PHOTO:
                response = MemberShipResponse.getInstance().getNativeAdsResponse(BConstants.NATIVE_CONFIG, "choose_photo");
                break;
            default:
                Log.d("BaseActivity", "getMemberShipNativeAdsResponse: null object");
        }
        return response;
    }

    /**
     * The activity is used only as the Intent's context; nothing is started here, and the caller
     * decides whether to launch the result.
     */
    public static Intent switchIntentScreen(Activity activity, String fromScreen, boolean isHomeActivity) {
        Intent writeIntent = null;
        Log.d("TAG", "PDF" + fromScreen);
        // Only "home", "pick_ebook" and "pick_document" match, and any other key leaves the result
        // null. A null fromScreen throws NullPointerException, because a switch on a String calls
        // hashCode.
        switch (fromScreen) {
            case "home":
                writeIntent = new Intent(activity, MainActivity.class);
                break;
            case "pick_ebook":
                writeIntent = new Intent(activity, GuidePickEbookActivity.class);
                break;
            case "pick_document":
                writeIntent = new Intent(activity, GuidePickDocumentActivity.class);
                break;
        }

        // The null check keeps an unmatched key from throwing when the extra is added. When
        // isHomeActivity is false, no extra is set.
        if (isHomeActivity && writeIntent != null) {
            writeIntent.putExtra("IS_HOME_PAGE", true);
        }
        return writeIntent;
    }

}
