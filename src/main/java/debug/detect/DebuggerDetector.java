package debug.detect;

import java.lang.management.ManagementFactory;

import me.g0_2;

import wa.m_2;
import wa.n_2;

public final class DebuggerDetector {
    public static final m_2 attachedState;
    public static final DebuggerDetector instance = new DebuggerDetector();

    /**
     * Reads the value held in attachedState, which is built from detectDebugger.
     */
    public final boolean isDebuggerAttached() {
        return ((Boolean) attachedState.getValue()).booleanValue();
    }

    static {
        attachedState = n_2.a(() -> detectDebugger());
    }

    // Looks for a JDWP agent among the JVM's input arguments.
    public static final boolean detectDebugger() {
        boolean attached;
        try {
            // The argument list is flattened to one string so a single substring search covers
            // every argument.
            String arguments = ManagementFactory.getRuntimeMXBean().getInputArguments().toString();
            String agentName = "jdwp";
            attached = g0_2.e0(arguments, agentName, false, 2, null);
        } catch (Throwable ignored) {
            attached = false;
        }
        return attached;
    }
}
