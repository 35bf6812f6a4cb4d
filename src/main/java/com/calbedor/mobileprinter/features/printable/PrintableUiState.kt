/*
 * Models the printable screen's states: loading, success holding the category list, and separate
 * general and network failures.
 */
package com.calbedor.mobileprinter.features.printable

import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto

sealed class PrintableUiState {
    data object Loading : PrintableUiState()
    data class Success(val categories: List<CategoryDto>) : PrintableUiState()
    data object Error : PrintableUiState()
    data object NetworkError : PrintableUiState()
}
