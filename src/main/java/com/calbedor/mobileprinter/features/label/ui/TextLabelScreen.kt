/*
 * Android screen where the user types a label text, picks its font and color, and then opens a
 * print preview of the rendered sheet image. onCreate reads the label template from the launching
 * intent, seeds the input field and the sticker panel with default text and font, and wires the
 * buttons. A text watcher keeps mainText and the panel in step. The add-text button shows a wait
 * dialog and runs goToPreviewPrint on the IO dispatcher, which renders and caches the image and
 * then returns to the main thread to hide the dialog and start PreviewActivity. mainText,
 * typeFontText and colorSelected are shared state that the renderer reads at that moment.
 */
package com.calbedor.mobileprinter.features.label.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.databinding.ActivityTextLabelBinding
import com.calbedor.mobileprinter.fragment.FragmentFontText
import com.calbedor.mobileprinter.ui.PreviewActivity
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calbedor.mobileprinter.core.common.CropSheetUtils

class TextLabelScreen : BaseActivity(){


    private lateinit var binding: ActivityTextLabelBinding
    private var colorSelected: Int = Color.BLACK
    private lateinit var mainText: String
    private var typeFontText: Typeface = Typeface.DEFAULT
    /**
     * Set only in getData, and only when the intent carries a "label_template" extra, so that
     * extra must be present before goToPreviewPrint reads this field.
     */
    private lateinit var itemTemplate: LabelTemplateItem

    private fun getData() {

        // Android 13 and later use the class-typed getParcelableExtra overload; older versions
        // fall back to the generic form.
        val label = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "label_template",
                LabelTemplateItem::class.java
            )
        } else {
            intent.getParcelableExtra<LabelTemplateItem>("label_template")
        }
        label?.let {
            itemTemplate = it
        }
    }

    /**
     * Runs inside withContext(Dispatchers.IO), so rendering and the WebP save stay off the main
     * thread; only the dialog and navigation steps switch to Main.
     */
    suspend fun goToPreviewPrint() {
        val t0 = SystemClock.uptimeMillis()
        val bmp = CropSheetUtils.renderTextLabelSheet(
            mainText,
            itemTemplate,
            typeFontText,
            colorSelected
        )

        // Giữ overlay ít nhất ~700ms
        val file = CropSheetUtils.saveImageToCache(this, bmp, "text_label_sheet.webp")
        // The wait is counted from the start of rendering. If rendering plus saving took 250 ms,
        // the coroutine delays 450 ms more; if it took 900 ms, there is no delay.
        val elapsed = SystemClock.uptimeMillis() - t0
        val minHoldMs = 700L
        if (minHoldMs > elapsed) delay(minHoldMs - elapsed)

        withContext(Dispatchers.Main) {
            hidePleaseWaitDialog()
            startActivity(Intent(this@TextLabelScreen, PreviewActivity::class.java).apply {
                putExtra("preview_file_type", "image")
                // Passes the cached file as a path string under the "image" preview type.
                putExtra("preview_file_url", file.toString())
            })
        }
    }


    private fun showSoftKeyBoard() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun showTextColor() {
        val dialog = ColorPickerDialogBuilder
            .with(this@TextLabelScreen)
            .setTitle("Choose text color")
            .initialColor(Color.WHITE)
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .density(12)
            .setOnColorSelectedListener {

            }
            .setPositiveButton(
                "Ok",
                object : ColorPickerClickListener {
                    override fun onClick(
                        dialog: DialogInterface,
                        selectedColor: Int,
                        allColors: Array<Int>
                    ) {
                        // Stored so the next render uses this color, and applied to the panel at
                        // once for live feedback.
                        colorSelected = selectedColor
                        binding.textStickerPanel.setTextColor(colorSelected)
                    }
                })
            .setNegativeButton(
                "Cancel"
            ) { dialogInterface: DialogInterface, i: Int -> }
            .build()
        dialog.show()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextLabelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getData()
        // The default is set after getData and is 8 characters long, which is why setSelection(8)
        // below puts the cursor at the end.
        mainText = "New Text"
        typeFontText = ResourcesCompat.getFont(this, R.font.comic) ?: Typeface.DEFAULT
        binding.textStickerPanel.setFont(typeFontText)
        binding.textStickerPanel.setEditText(binding.etInputText)
        binding.etInputText.requestFocus()
        binding.etInputText.setText(mainText)
        binding.textStickerPanel.setText(mainText)
        binding.textStickerPanel.setTextColor(colorSelected)
        binding.etInputText.setSelection(8);
        // Posted so the keyboard request runs after the focused field has been laid out.
        binding.etInputText.post {
            showSoftKeyBoard()
        }
        binding.btnKeyBoard.setOnClickListener {
            binding.etInputText.isVisible = true
            binding.textStickerPanel.setEditText(binding.etInputText)

            binding.etInputText.requestFocus()
            showSoftKeyBoard()
        }
        binding.btnFont.setOnClickListener {
            FragmentFontText {
                // The font dialog's callback value is forced non-null before it becomes the render
                // font.
                typeFontText = it!!
                binding.textStickerPanel.setFont(typeFontText)
            }.show(supportFragmentManager, "TagFontText")
        }
        binding.btnColor.setOnClickListener {
            showTextColor()
        }
        binding.btnAddText.setOnClickListener {
            // The dialog is shown on the main thread before launching; goToPreviewPrint is the
            // only place that hides it.
            showPleaseDialog()
            lifecycleScope.launch {
                withContext(Dispatchers.IO){
                    goToPreviewPrint()
                }
            }
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        (binding.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed for the panel and the render, so "  Hi " becomes "Hi" while
                // the input field keeps its spaces; blank input yields an empty string.
                mainText = s.toString().trim()
                binding.textStickerPanel.setText(mainText)
            }

        }))
    }




    override fun onResume() {
        super.onResume()

    }
}
