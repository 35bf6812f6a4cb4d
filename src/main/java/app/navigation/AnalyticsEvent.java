/*
 * Analytics event names, each constant holding its string identifier in value, which getValue also
 * returns.
 */
package app.navigation;

import androidx.annotation.NonNull;

public enum AnalyticsEvent {
    /**
     * Values are not unique: PRINT and PRINT_AGAIN both hold "print", so a lookup by string cannot
     * tell them apart.
     */
    CONNECT ( "connect" ), PRINT_PHOTO ( "print_photo" ), PRINT_PDF ( "print_pdf" ), PRINT_DOCUMENT ( "print_document" ), PRINT_EBOOK ( "print_ebook" ), PRINT_WEB_PAGE ( "print_web_page" ), PRINT_EMAIL ( "print_email" ), SCAN ( "scan" ), PRINTABLE ( "printable" ), CHOOSE_CAMERA ( "choose_camera" ), CHOOSE_PHOTO ( "choose_photo" ), PRINT ( "print" ), EDIT ( "edit" ), PRINT_AGAIN ( "print" ), PREMIUM ( "premium" ), MONTHLY ( "billing_standard_screen_monthly" ), YEARLY_FREE_TRIAL ( "billing_standard_screen_yearly_free_trial" ), YEARLY_SALES_OFF_TRIAL ( "billing_sales_off_screen_yearly_free_trial" ), YEARLY ( "yearly" ), WEEKLY ( "weekly" ), WEEKLY_FREE_TRIAL ( "weekly_free_trail" ), LIFE_TIME ( "billing_standard_screen_life_time" );

    public final String value;

    AnalyticsEvent ( @NonNull String value ) {
        this.value = value;
    }

    public String getValue ( ) {
        return value;
    }
}
