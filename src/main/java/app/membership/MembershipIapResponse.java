/*
 * Holds one entry of the premium_function array that MembershipManager.parseIapResponses builds,
 * one per position keyed by pos. findIapResponse picks an entry by that key, and createStoreMap
 * uses the same keys for its counters.
 */
package app.membership;

public class MembershipIapResponse {
    /**
     * pos is the lookup key; parsing stores an empty string rather than null when an entry lacks
     * it, so getPos().equals has a non-null receiver for parsed objects.
     */
    public String pos;
    public int freeNumberUse;
    public boolean isOnlyShowSub;
    /**
     * status and isShowSub have setters but no getters here, so they are read through the public
     * fields.
     */
    public boolean status;
    public boolean isShowSub;
    public int isAddRewardNumber;
    public String billingScreen;
    public String rewardScreen;

    @Override
    public String toString() {
        // The label differs in case from the class name, so search logs for MemberShipIAPResponse.
        return "MemberShipIAPResponse{" +
                "pos='" + pos + '\'' +
                ", freeNumberUse=" + freeNumberUse +
                ", isOnlyShowSub=" + isOnlyShowSub +
                ", status=" + status +
                ", isShowSub=" + isShowSub +
                ", isAddRewardNumber=" + isAddRewardNumber +
                ", billingScreen='" + billingScreen + '\'' +
                ", rewardScreen='" + rewardScreen + '\'' +
                '}';
    }

    public String getBillingScreen() {
        return billingScreen;
    }

    public int getFreeNumberUse() {
        return freeNumberUse;
    }

    public int getIsAddRewardNumber() {
        return isAddRewardNumber;
    }

    public String getPos() {
        return pos;
    }

    public String getRewardScreen() {
        return rewardScreen;
    }

    public boolean isOnlyShowSub() {
        return isOnlyShowSub;
    }

    public void setBillingScreen(String billingScreen) {
        this.billingScreen = billingScreen;
    }

    public void setFreeNumberUse(int freeNumberUse) {
        this.freeNumberUse = freeNumberUse;
    }

    public void setIsAddRewardNumber(int addRewardNumber) {
        isAddRewardNumber = addRewardNumber;
    }

    public void setOnlyShowSub(boolean onlyShowSub) {
        isOnlyShowSub = onlyShowSub;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setRewardScreen(String rewardScreen) {
        this.rewardScreen = rewardScreen;
    }

    public void setShowSub(boolean showSub) {
        isShowSub = showSub;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
