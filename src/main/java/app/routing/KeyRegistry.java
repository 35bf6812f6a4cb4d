/*
 * Holds eight EventDefinition objects, created once by the static initializer when the class
 * loads. Each is exposed both as a public static final field and through a matching static getter.
 * The class is abstract and declares no instance members, so it is used only through these
 * statics.
 */
package app.routing;

import io.ktor.events.EventDefinition;

public abstract class KeyRegistry {
    public static final EventDefinition firstKey;
    public static final EventDefinition secondKey;
    public static final EventDefinition thirdKey;
    public static final EventDefinition fourthKey;
    public static final EventDefinition fifthKey;
    public static final EventDefinition sixthKey;
    public static final EventDefinition seventhKey;
    public static final EventDefinition eighthKey;

    static {
        // Each constructor call makes a separate instance, so the eight keys are distinct objects
        // and code sharing an event must use the same field.
        firstKey = new EventDefinition();
        secondKey = new EventDefinition();
        thirdKey = new EventDefinition();
        fourthKey = new EventDefinition();
        fifthKey = new EventDefinition();
        sixthKey = new EventDefinition();
        seventhKey = new EventDefinition();
        eighthKey = new EventDefinition();
    }

    public static final EventDefinition getThirdKey() {
        return thirdKey;
    }

    public static final EventDefinition getSecondKey() {
        return secondKey;
    }

    public static final EventDefinition getFourthKey() {
        return fourthKey;
    }

    public static final EventDefinition getFirstKey() {
        return firstKey;
    }

    public static final EventDefinition getSixthKey() {
        return sixthKey;
    }

    public static final EventDefinition getEighthKey() {
        return eighthKey;
    }

    public static final EventDefinition getSeventhKey() {
        return seventhKey;
    }

    public static final EventDefinition getFifthKey() {
        return fifthKey;
    }
}
