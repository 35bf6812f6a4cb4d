/*
 * An image view that acts as a two-state star, showing the selected or unselected drawable and
 * flipping state on each tap. Both a tap and setSelectedState go through refreshIcon, so the
 * drawable always matches isStarSelected.
 */
package com.galtano.bqsdk.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.galtano.bqsdk.R

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Readable from outside, but changed only through a tap or setSelectedState.
     */
    var isStarSelected: Boolean = false
        private set

    init {
        // Runs after the property initializer above, so the unselected star shows before any tap.
        refreshIcon()
        setOnClickListener { toggle() }
        isClickable = true
        isFocusable = true
    }

    private fun refreshIcon() {
        val resId = if (isStarSelected) R.drawable.selected_star else R.drawable.unselected_star
        val drawable = ContextCompat.getDrawable(context, resId)
        setImageDrawable(drawable)
    }

    private fun toggle() {
        isStarSelected = !isStarSelected
        refreshIcon()
    }

    fun setSelectedState(selected: Boolean) {
        isStarSelected = selected
        refreshIcon()
    }
}
