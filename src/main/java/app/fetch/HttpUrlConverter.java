package app.fetch;

import okhttp3.HttpUrl;

import request.CacheOptions;

public final class HttpUrlConverter implements ModelConverter<HttpUrl, String>
{

    @Override
    public String convert(HttpUrl model, CacheOptions options) {
        return toUrlString(model, options);
    }

    public String toUrlString(HttpUrl model, CacheOptions options) {
        // Options are ignored; the result is the URL's full string form.
        return model.toString();
    }
}
