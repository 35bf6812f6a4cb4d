/*
 * Final AnsiOutput.Callback type that declares no fields or methods of its own.
 */
package ansi;

import eh.AnsiOutput;

public final class NoopMarker implements AnsiOutput.Callback {
}
