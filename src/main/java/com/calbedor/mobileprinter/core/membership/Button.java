/*
 * Names UI buttons, and each constant carries a fixed string label that getLabel returns.
 */
package com.calbedor.mobileprinter.core.membership;

public enum Button {
    CONNECT("connect"),
    PRINT_PHOTO("print_photo"),
    PRINT_PDF("print_pdf"),
    PRINT_DOCUMENT("print_document"),
    PRINT_EBOOK("print_ebook"),
    PRINT_WEB_PAGE("print_web_page"),
    PRINT_EMAIL("print_email"),
    SCAN("scan"),
    PRINTABLE("printable"),
    CHOOSE_CAMERA("choose_camera"),
    CHOOSE_PHOTO("choose_photo"),
    PRINT("print"),
    EDIT("edit"),
    /**
     * Shares the label "print" with PRINT, so the label alone cannot tell these two apart; compare
     * the constants instead.
     */
    PRINT_AGAIN("print"),
    PREMIUM("premium"),
    /**
     * This constant and the last three carry labels for billing screen plans rather than single
     * actions.
     */
    MONTHLY("billing_standard_screen_monthly"),
    YEARLY_FREE_TRIAL("billing_standard_screen_yearly_free_trial"),
    YEARLY_SALES_OFF_TRIAL("billing_sales_off_screen_yearly_free_trial"),
    LIFE_TIME("billing_standard_screen_life_time");

    private final String label;

    Button(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
