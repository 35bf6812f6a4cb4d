/*
 * Marker interface narrowing Resolvable without adding members; key and resolve are inherited.
 */
package app.routing;

public interface ScopedResolvable extends Resolvable {
}
