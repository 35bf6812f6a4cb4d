/*
 * Watches the clipboard and enables a paste control only while the primary clip holds something
 * that looks like a web URL. Clicking the control pastes that URL into the target EditText.
 * start() installs the click handler, registers for clipboard changes and sets the initial state.
 * stop() unregisters only the clipboard listener.
 */
package com.galtano.bqsdk.utils

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import com.google.android.material.card.MaterialCardView

class PasteController @JvmOverloads constructor(
    context: Context,
    private val pasteButton: View,                 // clickable Paste control
    private val target: EditText,                  // target editor
    private val onStateChanged: ((hasUrl: Boolean) -> Unit)? = null,
    private val dimWhenDisabled: Boolean = true
) {
    private val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private val clipListener = ClipboardManager.OnPrimaryClipChangedListener { updateState() }

    /**
     * Only the first clip item is checked: first its text, then its Uri.
     */
    private fun getUrlFromClipboard(): String? {
        if (!cm.hasPrimaryClip()) return null
        val clip = cm.primaryClip ?: return null
        // Try Spanned/plain text first
        val item = clip.getItemAt(0)
        // coerceToText also turns a Uri or intent item into text. Trimming lets a URL with
        // surrounding spaces or newlines still match.
        val text = item.coerceToText(target.context)?.toString()?.trim()
        if (!text.isNullOrEmpty() && isUrl(text)) return text

        // Fallback to the item's Uri
        item.uri?.let { uri ->
            val s = uri.toString()
            if (isUrl(s)) return uri.toString()
        }

        // Fallback to description MIME check (e.g., text/uri-list)
        val desc = clip.description
        if (desc?.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST) == true) {
            if (!text.isNullOrEmpty() && isUrl(text)) return text
        }
        return null
    }

    private fun isUrl(s: String): Boolean =
        URLUtil.isHttpUrl(s) || URLUtil.isHttpsUrl(s) || Patterns.WEB_URL.matcher(s).matches()

    private fun pasteFromClipboard() {
        // If the clipboard changed and no longer holds a URL, the editor text is left unchanged.
        val url = getUrlFromClipboard() ?: return
        target.setText(url)
        // Puts the caret after the pasted text: a 25-character URL gives selection 25.
        target.setSelection(target.text?.length ?: 0)
    }

    private fun updateState() {
        val hasUrl = getUrlFromClipboard() != null
        pasteButton.isEnabled = hasUrl
        // Works whether pasteButton is ImageButton/ImageView/TextView/etc.
        if (pasteButton is MaterialCardView) {
            // apply the alpha to the card
            pasteButton.alpha = if (hasUrl) 1f else 0.4f
        } else {
            pasteButton.alpha = if (hasUrl) 1f else 0.4f
        }
        // The callback runs after the control is updated, so listeners see the button in its final
        // state.
        onStateChanged?.invoke(hasUrl)
    }

    fun start() {
        pasteButton.setOnClickListener { pasteFromClipboard() }
        cm.addPrimaryClipChangedListener(clipListener)
        // The clipboard listener fires only on later changes, so the current clip is checked once
        // here.
        updateState()
    }

    fun stop() {
        // The click listener stays set, so clicks still paste after stop().
        cm.removePrimaryClipChangedListener(clipListener)
    }
}
