package app.fetch;

import android.net.Uri;

import coil.request.Options;

/**
 * A {@link ModelConverter} converting strings to {@link Uri}s using {@link Uri#parse(String)}.
 */
public final class StringConverter implements ModelConverter<String, Uri> {

    @Override
    public Uri convert(String model, Options options) {
        return toUri(model, options);
    }

    public Uri toUri(String model, Options options) {
        // Uri.parse does not validate, so malformed strings still yield a Uri. Options are
        // ignored.
        return Uri.parse(model);
    }
}
