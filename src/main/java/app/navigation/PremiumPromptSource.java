/*
 * Single source for premium prompts, holding the key "unlock_premium_content" in value.
 */
package app.navigation;

public enum PremiumPromptSource {
    UnlockPremiumContent ( "unlock_premium_content" );

    public final String value;

    PremiumPromptSource ( String value ) {
        this.value = value;
    }

    public String getValue ( ) {
        return value;
    }
}
