/*
 * Maps screen and print placements to native-ad entries looked up from the MembershipManager
 * singleton, and builds navigation intents from short destination keys. Banner lookups use
 * PurchaseSource.PRINT and return a plain response, while screen lookups use PurchaseSource.SCREEN
 * and return the reloadable variant. Unmatched placements log a message and return null, so
 * callers must handle a missing ad.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.purchase.PurchaseSource;
import app.membership.MembershipManager;
import app.membership.MembershipNativeAdsResponse;
import app.membership.MembershipNativeAdsWithReload;
import com.calbedor.mobileprinter.ui.GuidePickDocumentActivity;
import com.calbedor.mobileprinter.ui.convert.GuidePickEbookActivity;
import com.calbedor.mobileprinter.ui.MainActivity;

public abstract class AdManager {
    public enum PrintFeature {
        DOCUMENT_SCAN , PRINTABLE , PRINT_DOCUMENT , PRINT_EBOOK , PRINT_PHOTO , PRINT_WEBSITE , NONE , SELECT_ALL_GALLERY ;
    }

    /**
     * Every BannerPlacement constant has its own case, so the logging null return below is reached
     * only by a constant that has no case; a null placement throws NullPointerException at the
     * switch.
     */
    public static MembershipNativeAdsResponse getPrintBanner ( BannerPlacement bannerPlacement ) {
        switch ( bannerPlacement ) {
            case PDF_PRINT :
                return MembershipManager.getInstance ().findNativeAds ( PurchaseSource.PRINT,"pdf_print" );
            case EBOOK_PRINT :
                return MembershipManager.getInstance ().findNativeAds ( PurchaseSource.PRINT,"ebook_print" );
            case DOCUMENT_PRINT :
                return MembershipManager.getInstance ().findNativeAds ( PurchaseSource.PRINT,"document_print" );
            case PRINT_PREVIEW :
                return MembershipManager.getInstance ().findNativeAds ( PurchaseSource.PRINT,"print_preview" );
            default :
                break;
        }
        Log.d ( "AppMemberShipResponse","getMemberShipBannerResponse: null object" );
        return null;
    }

    /**
     * Covers all seven AdPlacement constants, each mapped to its lowercase key, so BACK_TO_EXIT
     * becomes "back_to_exit"; the null fallback and the null-argument behaviour match
     * getPrintBanner.
     */
    public static MembershipNativeAdsWithReload getScreenNativeAd ( AdPlacement adPlacement ) {
        switch ( adPlacement ) {
            case HOME :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"home" );
            case ONBOARDING :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"onboarding" );
            case LANGUAGE :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"language" );
            case BACK_TO_EXIT :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"back_to_exit" );
            case NATIVE_CONVERT :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"native_convert" );
            case NATIVE_DEVICE_CONNECT :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"native_device_connect" );
            case CHOOSE_PHOTO :
                return MembershipManager.getInstance ().findNativeAdsWithReload ( PurchaseSource.SCREEN,"choose_photo" );
            default :
                break;
        }
        Log.d ( "BaseActivity","getMemberShipNativeAdsResponse: null object" );
        return null;
    }

    @Nullable
    public static Intent buildTargetIntent ( @NonNull Activity activity, @NonNull String to, boolean isHomePage ) {
        Log.d ( "TAG","PDF"+to );
        Intent intent = null;

        // Unknown keys match no case and leave intent null, which is returned as is.
        switch ( to ) {
            case "home" : {
                intent = new Intent ( activity,MainActivity.class );
                break;
            }
            case "pick_document" : {
                intent = new Intent ( activity,GuidePickDocumentActivity.class );
                break;
            }
            case "pick_ebook" : {
                intent = new Intent ( activity,GuidePickEbookActivity.class );
                break;
            }
        }

        // The extra is added only when a target was found; for example, "pick_ebook" with
        // isHomePage true gives an intent for GuidePickEbookActivity carrying IS_HOME_PAGE=true.
        if ( isHomePage && intent != null ) {
            intent.putExtra ( "IS_HOME_PAGE",true );
        }
        return intent;
    }
}
