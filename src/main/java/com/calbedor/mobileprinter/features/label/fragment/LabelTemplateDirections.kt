/*
 * Packs a single String, typeLabel, into a navigation action. The companion factory builds a
 * LabelTemplateAction, and the navigation component reads its actionId and its arguments Bundle
 * when it navigates.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

class LabelTemplateDirections private constructor() {
    class LabelTemplateAction(val typeLabel: String) : NavDirections {
        override val actionId: Int
            get() = 2131296357

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The receiving destination reads the value under the key "typeLabel". Each read
                // of arguments builds a new Bundle.
                result.putString("typeLabel", this.typeLabel)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || this::class.java != other::class.java) {
                return false
            }

            val that = other as LabelTemplateDirections.LabelTemplateAction
            if (this.typeLabel != that.typeLabel) {
                return false
            }
            return true
        }

        /**
         * Equality and hash both rest only on typeLabel, so two actions with the same label are
         * interchangeable.
         */
        override fun hashCode(): Int {
            return typeLabel.hashCode()
        }

        override fun toString(): String {
            return "ActionToLabelsTemplate(typeLabel=${this.typeLabel})"
        }
    }

    companion object {
        @JvmStatic
        fun actionToLabelsTemplate(typeLabel: String): NavDirections = LabelTemplateDirections.LabelTemplateAction(typeLabel)
    }
}
