/*
 * Category screen states: loading, general error, no network, or a loaded category list.
 */
package com.calbedor.mobileprinter.fragment

import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto

sealed class PrintableUiState {
    data object Loading : PrintableUiState()
    data object Error : PrintableUiState()
    data object NetworkError : PrintableUiState()
    data class Success(val categories: List<CategoryDto>) : PrintableUiState()
}
