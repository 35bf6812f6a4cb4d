/*
 * Lists the native ad layouts that MembershipManager.toAdLayout maps configured style names onto.
 */
package app.membership;

public enum AdLayout {
    MID,
    MID2,
    MID3,
    MID4,
    BIG,
    BIG2,
    BIG3,
    SMART,
    SMALL,
    SMALL2,
    SMALL3,
    FULL_SCREEN,
    ONBOARDING,
    BIGQPLAY,
    NO_MEDIA;

    /**
     * Returns all ad layouts.
     */
    public static AdLayout[] allLayouts() {
        // Builds a new array in declaration order on each call, so a caller may modify it;
        // toAdLayout returns neither SMART nor BIGQPLAY.
        return new AdLayout[] {
                MID,
                MID2,
                MID3,
                MID4,
                BIG,
                BIG2,
                BIG3,
                SMART,
                SMALL,
                SMALL2,
                SMALL3,
                FULL_SCREEN,
                ONBOARDING,
                BIGQPLAY,
                NO_MEDIA
        };
    }
}
