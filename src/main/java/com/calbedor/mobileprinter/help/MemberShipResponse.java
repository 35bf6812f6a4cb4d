package com.calbedor.mobileprinter.help;

/**
 * How a function is unlocked for the current member (BaseBillingActivity.checkMemberShipFunction):
 * the gate type, the paywall to open and, for a reward gate, the prompt to show. The functions
 * themselves are app.navigation.AdManager.PrintFeature.
 */
public class MemberShipResponse {
    private MemberShipResponseType type;
    private SubscriptionPage subscriptionPage;
    private RewardPrompt rewardPrompt;

    public MemberShipResponseType getType() {
        return type;
    }

    public void setType(MemberShipResponseType type) {
        this.type = type;
    }

    public SubscriptionPage getSubscriptionPage() {
        return subscriptionPage;
    }

    public void setSubscriptionPage(SubscriptionPage subscriptionPage) {
        this.subscriptionPage = subscriptionPage;
    }

    public RewardPrompt getRewardPrompt() {
        return rewardPrompt;
    }

    public void setRewardPrompt(RewardPrompt rewardPrompt) {
        this.rewardPrompt = rewardPrompt;
    }

    /**
     * Maps the remote "member_type" value to a member type by constant name, ignoring case
     * ("paid" gives PAID). An empty or unknown value gives null, which checkMemberShipFunction
     * treats like any member type that is neither PAID nor Hybrid.
     */
    public static MemberType convertStringToMemberType(String member) {
        // A null value gives null, the same as an unknown one.
        if (member == null) {
            return null;
        }
        // Trimmed and compared ignoring case, so " paid " and "PAID" both give PAID.
        String value = member.trim();
        for (MemberType memberType : MemberType.values()) {
            if (memberType.name().equalsIgnoreCase(value)) {
                return memberType;
            }
        }
        // An unknown value gives null instead of throwing, unlike valueOf.
        return null;
    }

    /**
     * Member types that remote config can name.
     */
    public enum MemberType {
        /**
         * Selected by constant name from remote config, so renaming a constant changes which
         * config value picks it.
         */
        PAID,
        Hybrid
    }

    /**
     * Kind of gate in front of a function.
     */
    public enum MemberShipResponseType {
        Intern,
        Reward,
        Premium
    }

    /**
     * Paywall opened by a premium gate.
     */
    public enum SubscriptionPage {
        BillingStandard
    }

    /**
     * Prompt shown with a reward gate.
     */
    public enum RewardPrompt {
        ContentUnlock
    }

    /**
     * Native ad layout size: BIG, MID or SMAIL (small).
     */
    public enum NativeStyle {
        BIG,
        MID,
        SMAIL
    }
}
