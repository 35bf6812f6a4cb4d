package app.routing;

/**
 * Minimal request holder.
 */
public final class RequestHolder {
    /**
     * Stored as given; never checked for null.
     */
    public final h9.a_2 request;

    public RequestHolder(h9.a_2 request) {
        this.request = request;
    }
}
