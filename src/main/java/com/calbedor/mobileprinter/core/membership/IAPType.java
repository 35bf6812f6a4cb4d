/*
 * Identifies two purchase buttons; getMemberShipIAPResponse switches on the constant and does not
 * use its label as the query key.
 */
package com.calbedor.mobileprinter.core.membership;

public enum IAPType {
    PREMIUM_BUTTON("premium_button"),
    PRINT("print");

    private final String label;

    IAPType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
