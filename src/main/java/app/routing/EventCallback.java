/*
 * Single-method callback receiving an Event together with any payload object.
 */
package app.routing;

public interface EventCallback {
    void onEvent(Event event, Object obj);
}
