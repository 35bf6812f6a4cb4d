/*
 * Three color depths, each paired with a readable label string.
 */
package ansi;

public enum ColorDepth {
    Colors16("16 colors"),
    Colors256("256 colors"),
    TrueColor("24-bit colors");

    public final String label;

    ColorDepth(String label) {
        this.label = label;
    }
}
