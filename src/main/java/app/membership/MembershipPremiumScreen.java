/*
 * Holds one premium_screen entry from MembershipManager.parsePremiumScreens; findPremiumScreen
 * matches on screenId, and screenActivity is reachable only through its public field.
 */
package app.membership;

public class MembershipPremiumScreen {
    public String screenId;
    public String screenActivity;
    public String screenStyle;

    public String getScreenId() {
        return screenId;
    }

    public String getScreenStyle() {
        return screenStyle;
    }

    public void setScreenActivity(String screenActivity) {
        this.screenActivity = screenActivity;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public void setScreenStyle(String screenStyle) {
        this.screenStyle = screenStyle;
    }
}
