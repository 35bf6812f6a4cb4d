/*
 * Copies the fields of a loaded NativeAd into a UnifiedNativeAdMapper at construction, so the
 * mediation layer can render it. Text fields, price and star rating are copied as they are. The
 * media aspect ratio and video flag, the icon and the image list are copied only when present. The
 * icon and each image are rewrapped as ImageAdapter objects with scale 1.0.
 */
package adapter;

import android.util.Log;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * NativeAdクラスのif(AdChoicesとWebViewは除く)をラップするMapperクラス
 */
public class NativeAdMapper extends UnifiedNativeAdMapper {

    public final String TAG = "GN#: UnifiedNativeAdMapper";

    public NativeAdMapper(NativeAd nativeAd) {
        super();

        Log.i(TAG, "UnifiedNativeAdMapper");

        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());
        setPrice(nativeAd.getPrice());
        setStarRating(nativeAd.getStarRating());
        setStore(nativeAd.getStore());
        setAdvertiser(nativeAd.getAdvertiser());
        // The mapper handles neither clicks nor impressions itself, which leaves both to the SDK.
        setOverrideClickHandling(false);
        setOverrideImpressionRecording(false);

        if (nativeAd.getMediaContent() != null) {
            setMediaContentAspectRatio(nativeAd.getMediaContent().getAspectRatio());
            setHasVideoContent(nativeAd.getMediaContent().hasVideoContent());
        }

        if (nativeAd.getIcon() != null) {
            setIcon(new ImageAdapter(nativeAd.getIcon().getDrawable(), nativeAd.getIcon().getUri(), 1.0));
        }

        // setImages takes the legacy NativeAd.Image type, so each image is rewrapped. Each wrapper
        // gets scale 1.0, not the image's own scale.
        if (nativeAd.getImages() != null) {
            List<com.google.android.gms.ads.formats.NativeAd.Image> imageList =
                    new ArrayList<com.google.android.gms.ads.formats.NativeAd.Image>();
            for (int i = 0; i < nativeAd.getImages().size(); i++) {
                NativeAd.Image image = nativeAd.getImages().get(i);
                imageList.add(new ImageAdapter(image.getDrawable(), image.getUri(), 1.0));
            }
            setImages(imageList);
        }
    }
}
