/*
 * Turns an OkHttp HttpUrl into its string form for use as a Coil model.
 */
package app.fetch;

import okhttp3.HttpUrl;

import coil.request.Options;

public final class HttpUrlConverter implements ModelConverter<HttpUrl, String>
{

    @Override
    public String convert(HttpUrl model, Options options) {
        return toUrlString(model, options);
    }

    public String toUrlString(HttpUrl model, Options options) {
        // The result is the URL's full text, scheme and host included.
        return model.toString();
    }
}
