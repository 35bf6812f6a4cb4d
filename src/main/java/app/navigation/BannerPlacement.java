/*
 * Print-screen placements that AdManager.getPrintBanner maps to banner lookup keys.
 */
package app.navigation;

public enum BannerPlacement {
    PDF_PRINT , EBOOK_PRINT , DOCUMENT_PRINT , PRINT_PREVIEW ;
}
