/*
 * Pairs a ColorStyle with text as an AnsiOutput.Callback; both fields are public and final.
 */
package ansi;

import dh.ColorStyle;
import eh.AnsiOutput;

public final class StyledEntry implements AnsiOutput.Callback {
    public final ColorStyle style;
    public final String text;

    public StyledEntry(ColorStyle style, String text) {
        this.style = style;
        this.text = text;
    }
}
