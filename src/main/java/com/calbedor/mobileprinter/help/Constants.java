/*
 * Holds shared string and int constants: Play Store subscription URLs, lowercase names for
 * screens, ad types, ad outcomes, subscription types and buttons, upper-case key strings, native
 * ad and subscription layout ids, and a config expiry time. Nothing here is computed; each field
 * is a compile-time constant that Java copies into the classes that use it, so a changed value
 * only takes effect in callers once they are recompiled.
 */
package com.calbedor.mobileprinter.help;

public class Constants {
    public static final String PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions";
    /**
     * Its two %s slots take the sku and then the package name, in the same order as the query
     * parameters, so format arguments must follow that order.
     */
    public static final String PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";

    //screen
    public static final String SCREEN_TITLE_REWARD_UNLOCK_ITEM_PAGE = "reward_page";
    /**
     * Screen titles are plain text values, so the exact spelling, case and spacing of each one,
     * including the space in the remove-ads title, is part of the value.
     */
    public static final String SCREEN_TITLE_HOME_PAGE = "home_page";
    public static final String SCREEN_TITLE_GALLERY_PAGE = "gallery_page";
    public static final String SCREEN_TITLE_ALL_GALLERY_PAGE = "greeting_cards_page";
    public static final String SCREEN_TITLE_WRITE_TEXT_PAGE = "write_text_page";
    public static final String SCREEN_TITLE_PRINT_PHOTO_PAGE = "print_photo_page";
    public static final String SCREEN_TITLE_SPLASH_PAGE = "splash_page";
    public static final String SCREEN_TITLE_POLICY_PAGE = "policy_page";
    public static final String SCREEN_TITLE_REMOVE_ADS_PAGE = "remove ADS_page";
    public static final String SCREEN_TITLE_HOW_TO_USE_PAGE = "how_to_use_page";
    public static final String SCREEN_TITLE_SETUP_GUIDE_PAGE = "setup_guide_page";
    public static final String SCREEN_TITLE_CROP_PHOTO_PAGE = "crop_photo_page";
    public static final String SCREEN_TITLE_SHARE_PHOTO_PAGE="share_photo_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_SPLASH_XMAS_PAGE = "subscription_splash_xmas_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_SPLASH_HALLOWEN_PAGE = "subscription_splash_hallowen_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_SPLASH_SALES_OFF_PAGE = "subscription_splash_sales_off_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_SPLASH_FREE_TRIAL_PAGE = "subscription_splash_free_trial_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_SPLASH_FREE_TRIAL_SALES_PAGE = "subscription_splash_free_trial_sales_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_SPLASH_NEW_YEAR_PAGE = "write_text_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_NOTIFICATION_YEARLY_PAGE = "subscription_notification_yearly_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_OFFER_STYLE_1_PAGE = "subscription_offer_style_1_page";
    public static final String SCREEN_TITLE_SUBSCRIPTION_OFFER_STYLE_2_PAGE = "subscription_offer_style_2_page";
    public static final String SCREEN_TITLE_SUB_OFFER_CUSTOM_FUNTION_PAGE = "sub_offer_custom_function_page";
    public static final String SCREEN_TYPE_SCREEN = "screen";
    public static final String SCREEN_TYPE_DIALOG = "dialog";
    //ad
    public static final String AD_TYPE_NATIVE = "native";
    /**
     * AD_STATUS_SUCCESS and AD_STATUS_ERROR name an ad's outcome, and AD_CODE_NO_ERROR is the text
     * "loaded" rather than a numeric code.
     */
    public static final String AD_TYPE_INTERSTITIAL = "interstitial";
    public static final String AD_TYPE_REWARD = "reward";
    public static final String AD_TYPE_BANNER = "banner";

    public static final String AD_TYPE_APP_OPEN = "app_open";
    public static final String AD_STATUS_SUCCESS = "success";
    public static final String AD_STATUS_ERROR = "error";
    public static final String AD_CODE_NO_ERROR = "loaded";

    //Subscription type
    public static final String SUB_TYPE_SPLASH = "subscription_splash";
    /**
     * Subscription type names share the subscription_ prefix with the subscription screen titles
     * above.
     */
    public static final String SUB_TYPE_NOTIFICATION = "subscription_notification";
    public static final String SUB_TYPE_OFFER = "subscription_offer";

    // ALL BUTTON
    public static final String BTN_USE_NOW = "btn_use_now";
    /**
     * BTN_WEEKLY_SUBS is the only button value with an upper-case letter, so any case-sensitive
     * match must keep "btn_Weekly" exactly.
     */
    public static final String BTN_CAMERA_CLICK = "btn_camera_click";
    public static final String BTN_GALLERY_CLICK = "btn_gallery_click";
    public static final String BTN_FREE_TRIAL_SUBS = "btn_start_free_trial";
    public static final String BTN_MONTHLY_SUBS = "btn_monthly";
    public static final String BTN_WEEKLY_SUBS = "btn_Weekly";
    public static final String BTN_LIFE_TIME = "btn_life_time";
    public static final String BTN_PRINT_CLICK = "btn_print_click";
    public static final String BTN_UNLOCK_ITEM_CLICK = "btn_unlock_item_click";
    public static final String BTN_CLOSE = "btn_close";
    public static final String BTN_SUBSCRIBE = "btn_subscribe_now";
    public static final String BTN_YES = "btn_yes";
    public static final String BTN_NO = "btn_no";
    public static final String BTN_LETTER_PHOTO = "btn_letter_photo";
    public static final String BTN_GAMECARD_PHOTO = "btn_gamecard_photo";
    public static final String BTN_WORKSHEET_PHOTO = "btn_worksheet_photo";
    public static final String BTN_PATTERN_PHOTO = "btn_pattern_photo";
    public static final String BTN_KIDS_ADS_PHOTO = "btn_kids_ads_photo";
    public static final String BTN_GREETING_CARD_PHOTO = "btn_greeting_card_photo";

    public static final String BTN_PRINT_PHOTO_CLICK = "btn_print_photo_click";

    public static final String BTN_CLICK_WRITE_TEXT = "btn_click_write_text";
    public static final String BTN_CLICK_CROP_DOCUMENT = "btn_click_crop_document";
    public static final String BTN_CLICK_SETUP_GUILDE = "btn_click_setup_guide";
    public static final String BTN_PRINT_DOCUMENT = "btn_print_document";
    public static final String BTN_PRINT = "btn_print";
    public static final String BTN_POLICY = "btn_policy";
public static final String BTN_TERM_OF_USE = "btn_term_of_use";
    public static final String BTN_SHARE = "btn_share";

    /**
     * This key and the upper-case keys below each hold a string equal to the constant's own name.
     */
    public static final String FILE_PATH_PDF_PREVIEW = "FILE_PATH_PDF_PREVIEW";


    // time
    public static final String FORMAT_DATE = "MMM dd, yyyy";

    public static final String IS_PAID_TRAFFIC = "IS_PAID_TRAFFIC";
    public static final String ACTION_SUCCESSFUL_PURCHASE = "ACTION_SUCCESSFUL_PURCHASE";

    public static final String LIMIT_PRINT = "LIMIT_PRINT";
    public static final String IS_GALLERY_REWARD = "IS_GALLERY_REWARD";

    /**
     * Native layout ids run from 1 to 4 with no 0, so an int left at 0 matches none of them.
     */
    public static final int NATIVE_LAYOUT_NORMAL = 1;

    public static final int NATIVE_LAYOUT_SMALL = 2;

    public static final int NATIVE_LAYOUT_MEDIUM = 3;

    public static final int NATIVE_LAYOUT_FULL = 4;
    public static final boolean USE_FAKE_SERVER = false;

    public static final String VERSION_CODE = "VERSION_CODE";
    public static final String VERSION_NAME = "VERSION_NAME";

    public static final String SHOW_BUTTON_GAME = "SHOW_BUTTON_GAME";
    /**
     * SUB_LAYOUT is a key string, while SUB_LAYOUT_1 to SUB_LAYOUT_4 are the four int layout
     * values 1 to 4.
     */
    public static final String SUB_LAYOUT = "SUB_LAYOUT";
    public static final int SUB_LAYOUT_1 = 1;
    public static final int SUB_LAYOUT_2 = 2;
    public static final int SUB_LAYOUT_3 = 3;
    public static final int SUB_LAYOUT_4 = 4;

    /**
     * The value is in seconds; an API that takes milliseconds needs 3600 × 1000 = 3,600,000.
     */
    public static final long CONFIG_EXPIRE_SECOND = 3600; // 1 hour
}
