/*
 * Thunk that defers Mirror.lookupType for a fixed name, repeating the lookup on each invoke rather
 * than caching it.
 */
package app.bridge;

import functions.Thunk;

public
class StringToType implements Thunk {
    public final String name;
    public StringToType(String name) { this.name = name; }
    @Override
    public Object invoke() { return Mirror.lookupType(name); }
}
