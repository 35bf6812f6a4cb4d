/*
 * Gathers the quiz inputs, sends them through AiTestViewModel, and reacts to its LiveData:
 * question count, loading, error and the created flag. A typed entry, a picked .txt file and a
 * scanned photo all fill the same text box. createQuiz checks the text and the topic on the spot,
 * writes the text to a cache file, and passes that file with the difficulty label and the points.
 * When the view model reports a created quiz, the flag is reset before navigating, so coming back
 * does not reopen the check screen.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.getContentTopics
import com.calbedor.mobileprinter.databinding.FragmentAiTestBinding
import com.calbedor.mobileprinter.features.explore.AiTestViewModel
import com.calbedor.mobileprinter.features.explore.ExploreViewModels
import com.calbedor.mobileprinter.features.explore.adapter.ContentTopicAdapter
import java.io.File

/**
 * AI test: the text to learn from (typed, read from a .txt file or recognised in a photo), its
 * topic, difficulty, number of questions and important points go to the quiz server; the quiz it
 * makes opens in the check screen.
 */
class AiTestFragment : Fragment() {

    private lateinit var binding: FragmentAiTestBinding
    /**
     * The factory builds the view model scoped to this fragment.
     */
    private val viewModel: AiTestViewModel by viewModels { ExploreViewModels.aiTestFactory(requireContext()) }
    /**
     * Set only by tapping a topic. While it is null, createQuiz refuses to send.
     */
    private var topic: String? = null

    /**
     * The picker is registered at construction, because the Activity Result API requires
     * registration before the fragment starts.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) binding.edtContent.setText(viewModel.readTextFromTxt(uri))
    }

    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.scanTextFromImage(uri) { text ->
            when {
                // The scan callback reports failure as text beginning with "Error: ", so that case
                // is checked before the text is treated as content.
                text.startsWith("Error: ") -> showError(text)
                text.isBlank() -> showError(getString(R.string.ai_test_no_text_in_photo))
                else -> binding.edtContent.setText(text)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAiTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTopic.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTopic.adapter = ContentTopicAdapter(getContentTopics()) { topic = getString(it.content) }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding.btnPickFile.setOnClickListener { pickFile.launch("text/plain") }
        binding.btnPickPhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.btnMinus.setOnClickListener {
            // The count stays within 1..MAX_QUESTIONS, and an unset value counts as 1. Minus from
            // unset stays at 1, and plus from unset gives 2.
            viewModel.numberQuestion.value = maxOf(1, (viewModel.numberQuestion.value ?: 1) - 1)
        }
        binding.btnPlus.setOnClickListener {
            viewModel.numberQuestion.value = minOf(MAX_QUESTIONS, (viewModel.numberQuestion.value ?: 1) + 1)
        }
        binding.btnCreate.setOnClickListener { createQuiz() }

        viewModel.numberQuestion.observe(viewLifecycleOwner) { binding.tvNumber.text = it.toString() }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
            // Create is disabled while a request runs, so a second tap cannot start another.
            binding.btnCreate.isEnabled = !it
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { if (it != null) showError(it) }
        // Navigation needs both the flag and a stored response.
        viewModel.createdQuiz.observe(viewLifecycleOwner) { created ->
            val quiz = viewModel.quizResponse.value
            if (created && quiz != null) {
                // The flag is reset first so it does not fire the navigation again when this view
                // is recreated.
                viewModel.resetQuizCreated()
                findNavController().navigate(AiTestCheckDirections.actionToAiTestCheck(quiz))
            }
        }
    }

    private fun createQuiz() {
        val text = binding.edtContent.text.toString()
        // A local copy lets the null check smart-cast a mutable property.
        val topic = topic
        when {
            text.isBlank() -> showError(getString(R.string.ai_test_no_text))
            topic == null -> showError(getString(R.string.ai_test_no_topic))
            else -> {
                binding.tvError.isVisible = false
                // The same cache file is overwritten on every create.
                val file = File(requireContext().cacheDir, "ai_test_content.txt").apply { writeText(text) }
                // The difficulty sent is the visible label of the checked button in rgDifficulty.
                val difficulty = binding.root.findViewById<TextView>(binding.rgDifficulty.checkedRadioButtonId)
                // Each non-blank line becomes one point, trimmed: " a \n\n b " gives [a, b].
                val points = binding.edtPoints.text.lines().map { it.trim() }.filter { it.isNotEmpty() }
                viewModel.createQuiz(file, topic, difficulty.text.toString(), points)
            }
        }
    }

    private fun showError(message: String) {
        binding.tvError.text = message
        binding.tvError.isVisible = true
    }

    companion object {
        /**
         * Upper limit for the plus button.
         */
        private const val MAX_QUESTIONS = 20
    }
}
