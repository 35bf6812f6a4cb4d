/*
 * Marker interface extending ScopedResolvable, adding no members of its own.
 */
package app.routing;

public interface ScopedBinding extends ScopedResolvable {
}
