/*
 * Draws the drawable as a divider below each RecyclerView child currently attached except the last
 * one, spanning the width inside the horizontal padding. The drawable is loaded once at
 * construction, and if it resolves to null nothing is drawn.
 */
package com.calbedor.mobileprinter.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class NoLastDividerItemDecoration(
    context: Context,
    private val drawableResId: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableResId)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) return

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val itemCount = parent.childCount
        // Nếu RecyclerView rỗng
        if (itemCount == 0) return

        // Bỏ qua phần tử cuối
        for (i in 0..itemCount - 2) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
