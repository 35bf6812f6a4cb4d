/*
 * Collects user feedback on a full-screen screen with four toggleable tag rows, a description
 * field and up to two picked images, then sends it through FeedbackViewModel. Clicking Submit
 * stores the tags and description in fields and opens a dialog for name and email. From there,
 * Send or Skip either submits at once or first uploads the images and submits the returned URLs. A
 * success dialog then closes the activity after two seconds. The selectedImages list drives the
 * two preview slots, and feedbackType and feedbackDescription must be set before
 * submitFeedbackWithUrls reads them.
 */
package com.galtano.bqsdk.feedback

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BgsdkActivityFeedbackBinding
import com.galtano.bqsdk.databinding.BgsdkDialogInformationBinding
import com.galtano.bqsdk.network.NetworkDataSetting
import com.google.android.material.textfield.TextInputLayout
import com.galtano.bqsdk.share.SharePreferenceManager

class FeedbackActivity : AppCompatActivity() {
    lateinit var binding: BgsdkActivityFeedbackBinding
    /**
     * Replaced on every showInformationDialog call; the text watchers read it when they fire, so
     * they act on the most recently inflated dialog.
     */
    lateinit var dialogBinding: BgsdkDialogInformationBinding

    private var informationDialog: AlertDialog? = null
    private var successDialog: AlertDialog? = null

    /**
     * Holds at most maxImages URIs in display order: index 0 fills preview slot 1 and index 1
     * fills slot 2.
     */
    private val selectedImages = mutableListOf<Uri>()
    private val maxImages = 2
    private val pickImages = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        if (uris != null) {
            // Only the free slots are filled, e.g. with one image already held, 2 - 1 = 1, so of
            // three picked images only the first is kept. An empty pick adds nothing but still
            // re-renders.
            val remainingSlots = maxImages - selectedImages.size
            val newUris = uris.take(remainingSlots)
            selectedImages.addAll(newUris)
            updateImageViews()
        }
    }

    private lateinit var feedbackViewModel: FeedbackViewModel

    /**
     * Both are filled when Submit is clicked and read later, possibly after uploads finish, by
     * submitFeedbackWithUrls.
     */
    private var feedbackType = ""
    private var feedbackDescription = ""
    private var feedbackImageUrl: List<String> = emptyList()
    private var feedbackFullname = ""
    private var feedbackEmail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws the layout behind the system bars and hides the navigation bar; a swipe brings it
        // back only temporarily.
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // When this extra is present, the screen opens prefilled as a crash report.
        val crashAndBugMessages = intent.getStringExtra("bqqsk_crash_bug")

        val networkDataSetting = NetworkDataSetting.getInstance(this)
        val contentResolver = this.contentResolver
        feedbackViewModel = FeedbackViewModel(networkDataSetting, contentResolver)

        binding = BgsdkActivityFeedbackBinding.inflate(layoutInflater)
        Log.d("FeedbackActivity", "onCreate: $crashAndBugMessages")
        // The submit button is enabled by hand here because the description watcher is attached
        // only after this prefill, so setText does not trigger it.
        if (!crashAndBugMessages.isNullOrEmpty()) {
            binding.crashes.isSelected = true
            binding.etFeedbackDesription.setText(crashAndBugMessages)
            binding.btnSubmit.isEnabled = true
        }
        setContentView(binding.root)

        setupClickListeners()

        binding.etFeedbackDesription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty, so a description of spaces keeps Submit
                // disabled.
                val hasText = !s.isNullOrBlank()
                binding.btnSubmit.isEnabled = hasText
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.btnClose.setOnClickListener {
            finish()
        }

        binding.btnAddImage.setOnClickListener {
            // The picker launches only while a slot is free, so the result callback always sees at
            // least one remaining slot.
            if (selectedImages.size < maxImages) {
                pickImages.launch("image/*")
            }
        }

        binding.removeImage1.setOnClickListener {
            // With two images, removing the first shifts the second into slot 1, e.g. [A, B]
            // becomes [B], and updateImageViews then redraws both slots from the list.
            if (selectedImages.size > 1) {
                selectedImages[0] = selectedImages[1]
                selectedImages.removeAt(1)
                binding.viewImage2.visibility = View.GONE
            } else {
                binding.viewImage1.visibility = View.GONE
                selectedImages.clear()
            }
            updateImageViews()
        }

        binding.removeImage2.setOnClickListener {
            // Slot 2 only holds an image when the list has two entries; otherwise this just hides
            // the slot.
            if (selectedImages.size > 1) {
                selectedImages.removeAt(1)
            }
            binding.viewImage2.visibility = View.GONE
            updateImageViews()
        }

        binding.btnSubmit.setOnClickListener {
            // Tags and description are read at click time, and the description is sent untrimmed.
            feedbackType = getSelectedTags()
            feedbackDescription = binding.etFeedbackDesription.text.toString()

            showInformationDialog(selectedImages)
        }
    }

    /**
     * Dismisses any open dialog with the activity and drops the references, so the delayed success
     * callback finds nothing to dismiss.
     */
    override fun onDestroy() {
        super.onDestroy()
        informationDialog?.dismiss()
        informationDialog = null
        successDialog?.dismiss()
        successDialog = null
    }

    /**
     * Joins the selected tags in a fixed order, e.g. "Is not working" and "Others" selected gives
     * "Is not working, Others"; with none selected it returns an empty string.
     */
    private fun getSelectedTags(): String {
        val selectedTags = mutableListOf<String>()

        if (binding.notwork.isSelected) selectedTags.add("Is not working")
        if (binding.crashes.isSelected) selectedTags.add("Crashes & Bugs")
        if (binding.respond.isSelected) selectedTags.add("Is not respond")
        if (binding.others.isSelected) selectedTags.add("Others")

        return selectedTags.joinToString(", ")
    }

    private fun showInformationDialog(imageUris: List<Uri>) {
        // Dismisses any earlier dialog so repeated Submit clicks do not stack dialogs.
        informationDialog?.dismiss()

        // A fresh binding each time means the validation watchers are attached to this dialog's
        // new fields.
        dialogBinding = BgsdkDialogInformationBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_feedback_rounded_button_dialog)
        informationDialog = dialog

        val etEmail = dialogBinding.etEmail
        addEmailValidationWatcher(etEmail)

        // The Send button's enabled state is set by the email and name watchers, which require a
        // non-empty name and a valid email.
        dialogBinding.btnSend.setOnClickListener {
            feedbackFullname = dialogBinding.etName.text.toString()
            feedbackEmail = dialogBinding.etEmail.text.toString()
            informationDialog?.dismiss()
            // Without images, feedback is submitted and the success dialog shown here; with
            // images, both happen only once every upload has finished.
            if (imageUris.isNotEmpty()) {
                uploadImagesAndSubmitFeedback(imageUris, feedbackFullname, feedbackEmail)
            } else {
                submitFeedbackWithUrls(feedbackFullname, feedbackEmail, emptyList())
                showSuccessDialog()
            }
        }

        // Skip submits the same feedback with an empty name and email.
        dialogBinding.btnSkip.setOnClickListener {
            informationDialog?.dismiss()
            if (imageUris.isNotEmpty()) {
                uploadImagesAndSubmitFeedback(imageUris, "", "")
            } else {
                submitFeedbackWithUrls("", "", emptyList())
                showSuccessDialog()
            }
        }

        // Avoids showing a dialog on an activity that is closing or already destroyed.
        if (!isFinishing && !isDestroyed) {
            informationDialog?.show()
        }
    }

    private fun addEmailValidationWatcher(emailField: EditText) {
        emailField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Both watchers apply the same rule (non-empty name and valid email) to the current
            // contents of both fields, so whichever field changed last decides the Send state.
            override fun afterTextChanged(s: Editable?) {
                val isName = isFieldNotEmpty(dialogBinding.etName.text)
                val isEmailValid = isValidEmail(s.toString())
                val isEnableButton = isEmailValid && isName
                dialogBinding.btnSend.isEnabled = isEnableButton
                dialogBinding.btnSend.setTextColor(
                    ContextCompat.getColor(this@FeedbackActivity,
                        if (isEnableButton) R.color.feedback_neutral_09 else R.color.feedback_neutral_03
                    )
                )

                // An empty email keeps the normal stroke; only non-empty invalid text shows the
                // error color.
                val boxStrokeColor = if (isEmailValid || s.toString().isEmpty()) R.color.feedback_primary_01 else R.color.feedback_error_01
                val edittxtEmail = dialogBinding.edittxtEmail
                edittxtEmail.setStrokeColor(boxStrokeColor)
            }
        })
        dialogBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val isEnableButton = isFieldNotEmpty(s) && isValidEmail(emailField.text)
                dialogBinding.btnSend.isEnabled = isEnableButton
                dialogBinding.btnSend.setTextColor(
                    ContextCompat.getColor(this@FeedbackActivity,
                        if (isEnableButton) R.color.feedback_neutral_09 else R.color.feedback_neutral_03
                    )
                )
            }
        })
    }

    /**
     * Converts a color resource id into a color before applying it as the box stroke.
     */
    private fun TextInputLayout.setStrokeColor(colorResId: Int) {
        this.setBoxStrokeColor(ContextCompat.getColor(this@FeedbackActivity, colorResId))
    }

    private fun showSuccessDialog() {
        successDialog?.dismiss()
        // Cannot be cancelled by the user; it closes only through the delayed callback below.
        successDialog = AlertDialog.Builder(this)
            .setView(R.layout.bgsdk_dialog_feedback_successfully)
            .setCancelable(false)
            .create()
        successDialog?.window?.setBackgroundDrawableResource(R.drawable.bg_feedback_rounded_button_dialog)
        if (!isFinishing && !isDestroyed) {
            successDialog?.show()
            // After 2000 ms the dialog is dismissed and the screen finished, but only if the
            // activity is still alive by then.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing && !isDestroyed) {
                    successDialog?.dismiss()
                    finish()
                }
            }, 2000)
        }
    }

    private fun isFieldNotEmpty(field: Editable?): Boolean {
        return !field.isNullOrEmpty()
    }

    /**
     * Null or empty input is invalid; otherwise the whole text must match Patterns.EMAIL_ADDRESS,
     * not just part of it.
     */
    private fun isValidEmail(email: CharSequence?): Boolean {
        return email != null && email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Each tag row toggles its own selected state, so any number of tags can be selected at once.
     */
    private fun setupClickListeners() {
        binding.notwork.setOnClickListener { toggleSelection(it as RelativeLayout) }
        binding.crashes.setOnClickListener { toggleSelection(it as RelativeLayout) }
        binding.respond.setOnClickListener { toggleSelection(it as RelativeLayout) }
        binding.others.setOnClickListener { toggleSelection(it as RelativeLayout) }
    }

    private fun toggleSelection(view: RelativeLayout) {
        view.isSelected = !view.isSelected
    }

    /**
     * Redraws both slots from selectedImages alone, hiding empty slots and clearing their previews
     * with a null URI.
     */
    private fun updateImageViews() {
        binding.viewImage1.visibility = if (selectedImages.isNotEmpty()) View.VISIBLE else View.GONE
        if (selectedImages.isNotEmpty()) {
            binding.imagePreview1.setImageURI(selectedImages[0])
        } else {
            binding.imagePreview1.setImageURI(null)
        }

        binding.viewImage2.visibility = if (selectedImages.size > 1) View.VISIBLE else View.GONE
        if (selectedImages.size > 1) {
            binding.imagePreview2.setImageURI(selectedImages[1])
        } else {
            binding.imagePreview2.setImageURI(null)
        }
    }

    /**
     * Counts outcomes rather than waiting on each upload, so feedback is submitted exactly when
     * successes plus failures reach the image count.
     */
    private fun uploadImagesAndSubmitFeedback(imageUris: List<Uri>, feedbackFullname: String, feedbackEmail: String) {
        val uploadedImageUrls = mutableListOf<String>()
        var successfulUploads = 0
        var failedUploads = 0
        val totalImages = imageUris.size

        // Guards the empty case, in which no callback would ever fire and feedback would never be
        // sent.
        if (totalImages == 0) {
            submitFeedbackWithUrls(feedbackFullname, feedbackEmail, emptyList())
            showSuccessDialog()
            return
        }

        // Feedback is submitted once every upload has either succeeded or failed
        imageUris.forEach { uri ->
            feedbackViewModel.uploadFeedbackImage(
                imageUri = uri,
                onSuccess = { url ->
                    uploadedImageUrls.add(url)
                    successfulUploads++
                    if (successfulUploads + failedUploads == totalImages) {
                        // For example, with two images where one upload succeeds and one fails,
                        // the second callback brings the sum to 2 and submits with one URL. URLs
                        // are listed in completion order, not pick order.
                        submitFeedbackWithUrls(feedbackFullname, feedbackEmail, uploadedImageUrls)
                        showSuccessDialog()
                    }
                },
                onError = { exception ->
                    failedUploads++
                    Log.e("FeedbackActivity", "Image upload failed for $uri: ${exception.message}")
                    if (successfulUploads + failedUploads == totalImages) {
                        // Failed images are left out; with every upload failed, feedback is still
                        // sent with an empty URL list.
                        submitFeedbackWithUrls(feedbackFullname, feedbackEmail, uploadedImageUrls)
                        showSuccessDialog()
                    }
                }
            )
        }
    }

    /**
     * Combines the caller's name, email and image URLs with the type and description captured on
     * Submit, plus app and device details.
     */
    private fun submitFeedbackWithUrls(fullName: String, email: String, imageUrls: List<String>) {
        val appPackage = SharePreferenceManager.getInstance(this).getAppPackage()
        val appVersion = SharePreferenceManager.getInstance(this).getAppVersion()
        // The device is reported as manufacturer and model joined by one space.
        val device = "${Build.MANUFACTURER} ${Build.MODEL}"
        val firebaseId = SharePreferenceManager.getInstance(this).getFirebaseId()

        feedbackViewModel.setFeedback(
            fullname = fullName,
            email = email,
            type = feedbackType,
            description = feedbackDescription,
            urlImages = imageUrls,
            packageName = appPackage,
            version = appVersion,
            device = device,
            fireBaseId = firebaseId
        )
    }
}
