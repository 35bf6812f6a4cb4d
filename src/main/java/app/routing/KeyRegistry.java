package app.routing;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly.
 */
public abstract class KeyRegistry {
    public static final q7.a_2 firstKey;
    public static final q7.a_2 secondKey;
    public static final q7.a_2 thirdKey;
    public static final q7.a_2 fourthKey;
    public static final q7.a_2 fifthKey;
    public static final q7.a_2 sixthKey;
    public static final q7.a_2 seventhKey;
    public static final q7.a_2 eighthKey;

    static {
        firstKey = new q7.a_2();
        secondKey = new q7.a_2();
        thirdKey = new q7.a_2();
        fourthKey = new q7.a_2();
        fifthKey = new q7.a_2();
        sixthKey = new q7.a_2();
        seventhKey = new q7.a_2();
        eighthKey = new q7.a_2();
    }

    public static final q7.a_2 getThirdKey() {
        return thirdKey;
    }

    public static final q7.a_2 getSecondKey() {
        return secondKey;
    }

    public static final q7.a_2 getFourthKey() {
        return fourthKey;
    }

    public static final q7.a_2 getFirstKey() {
        return firstKey;
    }

    public static final q7.a_2 getSixthKey() {
        return sixthKey;
    }

    public static final q7.a_2 getEighthKey() {
        return eighthKey;
    }

    public static final q7.a_2 getSeventhKey() {
        return seventhKey;
    }

    public static final q7.a_2 getFifthKey() {
        return fifthKey;
    }
}
