/*
 * Lists the four banner placements that getMemberShipBannerResponse maps to banner config keys.
 */
package com.calbedor.mobileprinter.core.membership;

public enum BannerDisplayType {
    PDF_PRINT,
    EBOOK_PRINT,
    DOCUMENT_PRINT,
    PRINT_PREVIEW;
}
