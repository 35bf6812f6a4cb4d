/*
 * Answers isDebuggerAttached by running detectDebugger once, on first access to a lazy value set
 * up in the static block, then reusing the cached answer. Any failure while reading arguments
 * counts as not attached.
 */
package debug.detect;

import java.lang.management.ManagementFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class DebuggerDetector {
    public static final Lazy attachedState;
    public static final DebuggerDetector instance = new DebuggerDetector();

    public final boolean isDebuggerAttached() {
        return ((Boolean) attachedState.getValue()).booleanValue();
    }

    static {
        attachedState = LazyKt.lazy(() -> detectDebugger());
    }

    // Looks for a JDWP agent among the JVM's input arguments.
    public static final boolean detectDebugger() {
        boolean attached;
        try {
            String arguments = ManagementFactory.getRuntimeMXBean().getInputArguments().toString();
            String agentName = "jdwp";
            // Case-sensitive match on the list's text, so an argument such as
            // -agentlib:jdwp=transport=dt_socket counts.
            attached = StringsKt.contains(arguments, agentName, false);
        } catch (Throwable ignored) {
            attached = false;
        }
        return attached;
    }
}
