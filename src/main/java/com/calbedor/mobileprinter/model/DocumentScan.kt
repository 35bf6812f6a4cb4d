package com.calbedor.mobileprinter.model

import java.io.File

/**
 * One scanned PDF in the scans folder and whether it is ticked in select mode. Rows are matched by
 * identity, so two entries for the same file stay apart.
 */
class DocumentScan(val file: File) {
    /**
     * Not part of equality, so toggling it does not change how rows match.
     */
    var isSelected: Boolean = false
}
