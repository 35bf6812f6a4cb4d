/*
 * Immutable wrapper holding one TypeInfo, set once in the constructor.
 */
package app.routing;

import io.ktor.util.reflect.TypeInfo;

/**
 * Minimal request holder.
 */
public final class RequestHolder {
    public final TypeInfo request;

    public RequestHolder(TypeInfo request) {
        this.request = request;
    }
}
