/*
 * Wraps an AnsiOutput stream in a PrintStream and passes its color depth, mode, type, reset flag
 * and uninstall straight through to that stream.
 */
package ansi;

import eh.AnsiOutput;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class AnsiPrintStream extends PrintStream {

    public AnsiPrintStream(final AnsiOutput out, final boolean autoFlush) {
        super(out, autoFlush);
    }

    /**
     * Throws UnsupportedEncodingException when the charset name is not supported.
     */
    public AnsiPrintStream(final AnsiOutput out, final boolean autoFlush, final String charset) throws UnsupportedEncodingException {
        super(out, autoFlush, charset);
    }

    public ColorDepth getColorDepth() {
        return getStream().getColorDepth();
    }

    public OutputMode getMode() {
        return getStream().getMode();
    }

    /**
     * The cast holds because both constructors hand an AnsiOutput to PrintStream as the wrapped
     * stream.
     */
    public AnsiOutput getStream() {
        return (AnsiOutput) out;
    }

    public TerminalType getType() {
        return getStream().getType();
    }

    public void uninstall() {
        getStream().uninstall();
    }

    public boolean isResetAtUninstall() {
        return getStream().isResetAtUninstall();
    }

    /**
     * Each part calls a getter that asks the wrapped stream afresh, so the text shows its current
     * state.
     */
    @Override
    public String toString() {
        return "AnsiPrintStream{"
                + "type=" + getType()
                + ", colors=" + getColorDepth()
                + ", mode=" + getMode()
                + ", resetAtUninstall=" + isResetAtUninstall()
                + "}";
    }
}
