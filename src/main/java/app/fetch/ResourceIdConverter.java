/*
 * Maps a numeric Android resource id to an android.resource URI in the calling app's own package.
 * The id is first checked against the app's resources, and an unknown id yields null instead of a
 * URI.
 */
package app.fetch;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import coil.request.Options;

/**
 * A {@link ModelConverter} converting resource ids to the default package resource identifiers.
 */
public final class ResourceIdConverter implements ModelConverter<Number, Uri> {

    @Override
    public Uri convert(Number model, Options options) {
        // intValue narrows the model, so a Long outside int range wraps and a Double such as 2.7
        // becomes 2.
        return toResourceUri(model.intValue(), options);
    }

    public final boolean isValidResource(int resId, Context context) {
        try {
            // getResourceEntryName throws NotFoundException for an id with no defined resource,
            // which the catch below turns into false.
            String entryName = context.getResources().getResourceEntryName(resId);
            return entryName != null; // resId is a defined resource
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public Uri toResourceUri(int model, Options options) {
        if (!isValidResource(model, options.getContext())) {
            return null;
        }
        String packageName = options.getContext().getPackageName();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName +
                "/" + model);
    }

}
