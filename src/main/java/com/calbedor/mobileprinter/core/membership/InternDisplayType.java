/*
 * Lists screen transitions, each with a snake_case label that getLabel returns, mostly in the form
 * source_to_destination.
 */
package com.calbedor.mobileprinter.core.membership;

public enum InternDisplayType {
    HOME_TO_PHOTO("home_to_photo"),
    HOME_TO_PDF("home_to_pdf"),
    HOME_TO_DOCUMENT("home_to_document"),
    HOME_TO_PRINT_EBOOK("home_to_print_ebook"),
    CONVERT_TO_PREVIEW("convert_to_preview"),
    PREVIEW_TO_HOME("preview_to_home"),
    PRINT_PHOTO_TO_HOME("print_photo_to_home"),
    WEB_PAGE_TO_HOME("web_page_to_home"),
    GALLERY_TO_PREVIEW("gallery_to_preview"),
    DOCUMENT_TO_PREVIEW("document_to_preview"),
    HOME_TO_WEB_PAGE("home_to_web_page"),
    DOCUMENT_TO_HOME("document_to_home"),
    PDF_TO_HOME("pdf_to_home"),
    EBOOK_TO_HOME("ebook_to_home"),
    /**
     * Unlike the other constants, this one is in mixed case, so Enum.valueOf needs exactly
     * "Onboarding".
     */
    Onboarding("onboarding");
    private final String label;

    InternDisplayType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
