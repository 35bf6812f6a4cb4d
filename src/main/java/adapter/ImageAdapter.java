/*
 * Holds a drawable, URI and scale given at construction and returns each unchanged from the
 * matching getter of the legacy NativeAd.Image type. The fields are public, so a later write
 * changes what the getters return.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/**
 * NativeAd.ImageクラスにifをラップするImageAdapterクラス
 */
public class ImageAdapter extends NativeAd.Image {

    public Drawable drawable;
    public Uri uri;
    public double scale;

    public ImageAdapter(Drawable drawable, Uri uri, double scale) {
        super();

        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

}
