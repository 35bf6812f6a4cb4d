/*
 * Reads the quiz list from the navigation arguments and builds the questions in code, one TextView
 * and one RadioGroup per quiz. The groups are kept in quiz order, so the check button can pair
 * group i with quiz i. Scoring runs only when Check is tapped, and it only updates the score text.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.FragmentAiTestCheckBinding

/**
 * The quiz the server made: each question with its choices; "check" counts the questions whose
 * chosen answer is one of the right ones.
 */
class AiTestCheckFragment : Fragment() {

    private lateinit var binding: FragmentAiTestCheckBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAiTestCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val quizzes = AiTestCheckFragmentArgs.fromBundle(requireArguments()).quizResponse.quizzes
        binding.tvTitle.text = getString(R.string.ai_test_questions_title, quizzes.size)
        // mapIndexed both adds the views and returns the groups, so groups[i] always belongs to
        // quizzes[i].
        val groups = quizzes.mapIndexed { i, quiz ->
            binding.llQuestions.addView(TextView(requireContext()).apply {
                text = "${i + 1}. ${quiz.question}"
                textSize = 16f
            })
            RadioGroup(requireContext()).also { group ->
                quiz.choices.forEach { choice -> group.addView(RadioButton(requireContext()).apply { text = choice }) }
                binding.llQuestions.addView(group)
            }
        }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding.btnCheck.setOnClickListener {
            val right = quizzes.indices.count { i ->
                val chosen = groups[i].findViewById<RadioButton>(groups[i].checkedRadioButtonId)
                // Matching is by the button's label text, exactly as written, against the answers
                // list. Any listed answer counts as right.
                chosen != null && chosen.text.toString() in quizzes[i].answers
            }
            binding.tvScore.text = getString(R.string.ai_test_score, right, quizzes.size)
        }
    }
}
