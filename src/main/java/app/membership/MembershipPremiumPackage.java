/*
 * Holds one premium_page entry built by MembershipManager.parsePremiumPackages, where skuKey and
 * skuValue are the pair used by getSkuValueForKey and findPremiumPackage.
 */
package app.membership;

public class MembershipPremiumPackage  {
    public String skuKey;
    public String skuValue;
    public String skuType;
    /**
     * The price is kept as the configured text, not as a number.
     */
    public String skuPrice;
    public String skuIntroPrice;
    public String skuOffer;
    public String skuDescription;

    public String getSkuKey() {
        return skuKey;
    }

    /**
     * Prefixes the stored text with a dollar sign, e.g. "4.99" gives "$4.99"; an unset price gives
     * "$null" and an empty one gives "$".
     */
    public String getFormattedPrice() {
        return "$" + skuPrice;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuDescription(String skuDescription) {
        this.skuDescription = skuDescription;
    }

    public void setSkuIntroPrice(String skuIntroPrice) {
        this.skuIntroPrice = skuIntroPrice;
    }

    public void setSkuKey(String skuKey) {
        this.skuKey = skuKey;
    }

    public void setSkuOffer(String skuOffer) {
        this.skuOffer = skuOffer;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    @Override
    public String toString() {
        // Only key, value and type appear in this text.
        return "PremiumPackageResponse{" +
                "skuKey='" + skuKey + '\'' +
                ", skuValue='" + skuValue + '\'' +
                ", skuType='" + skuType + '\'' +
                '}';
    }
}
