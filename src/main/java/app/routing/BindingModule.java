/*
 * Marker interface extending Binding without new members, so also Resolvable.
 */
package app.routing;

public interface BindingModule extends Binding {
}
