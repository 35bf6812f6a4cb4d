/*
 * Thunk that defers Mirror.lookupField for a fixed name, repeating the lookup on each invoke
 * rather than caching it.
 */
package app.bridge;

import functions.Thunk;

public
class StringToField implements Thunk {
    public final String name;
    public StringToField(String name) { this.name = name; }
    @Override
    public Object invoke() { return Mirror.lookupField(name); }
}
