/*
 * Two easing curves, ease-out and ease-in-out, implemented by CubicEasing.
 */
package anim.easing;

public interface Easing {
    double easeOut(double t, double b, double c, double d);
    double easeInOut(double t, double b, double c, double d);
}
