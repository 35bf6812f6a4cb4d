/*
 * Places a premium offer can be opened from, each holding a lowercase key such as
 * "premium_button", readable through value or getValue.
 */
package app.navigation;

import androidx.annotation.NonNull;

public enum PremiumPlacement {
    PREMIUM_BUTTON ( "premium_button" ),
    PRINT ( "print" ),
    QUIZ ( "quiz" ),
    EMAIL ( "email" ),
    ADVANCED_FORMAT ( "advanced_format" ),
    STICKER ( "sticker" ),
    AI_TEST ( "ai_test" ),
    LEARN_TO_DRAW ( "learn_to_draw" );

    public final String value;

    PremiumPlacement ( @NonNull String value ) {
        this.value = value;
    }

    public String getValue ( ) {
        return value;
    }
}
