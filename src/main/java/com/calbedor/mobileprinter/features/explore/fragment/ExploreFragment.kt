/*
 * Routes each button on the explore screen either to the settings activity or to a navigation
 * destination. The sticker, learn-to-draw and AI test buttons go through the host MainActivity's
 * handButtonPremium, passing a placement value and a MembershipCallback. In each of these,
 * onSuccess and onFailure navigate to the same destination, so the target is opened either way.
 * The calendar button navigates directly without that call.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.FragmentExploreBinding
import com.calbedor.mobileprinter.ui.MainActivity
import com.calbedor.mobileprinter.ui.setting.SettingActivity
import app.membership.MembershipCallback
import app.navigation.PremiumPlacement

class ExploreFragment : Fragment() {
    private lateinit var binding: FragmentExploreBinding

    /**
     * Set in onCreateView by casting the host, so the click handlers below depend on onCreateView
     * having run; the cast throws ClassCastException if the host is not a MainActivity.
     */
    lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExploreBinding.inflate(inflater, container, false)
        activity = requireActivity() as MainActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnQuestion.setOnClickListener {

        }
        binding.btnSetting.setOnClickListener {
            // Opens settings as a separate activity instead of a navigation destination.
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        binding.btnSticker.setOnClickListener {
            // The same placement value is passed as both the first and the last argument.
            activity.handButtonPremium(PremiumPlacement.STICKER.value,object : MembershipCallback{
                override fun onSuccess() {
                    // Passes null and false as the sticker screen's two arguments; the onFailure
                    // branch below builds the identical action.
                    val action = ExploreFragmentDirections.actionToLabelsSticker(null, false)
                    findNavController().navigate(action)
                }

                override fun onFailure() {
                    val action = ExploreFragmentDirections.actionToLabelsSticker(null, false)
                    findNavController().navigate(action)
                }
            },PremiumPlacement.STICKER.value
            )

        }

        binding.btnPrintCalenders.setOnClickListener {
            // Navigates by action id with no arguments and without going through
            // handButtonPremium.
            findNavController().navigate(R.id.action_calendar)
        }

        binding.btnLearnDraw.setOnClickListener {

            activity.handButtonPremium(PremiumPlacement.LEARN_TO_DRAW.value,object : MembershipCallback{
                override fun onSuccess() {
                    // Navigates by destination id rather than through a generated action, so no
                    // arguments are passed.
                    findNavController().navigate(R.id.learnFragment)

                }

                override fun onFailure() {
                    findNavController().navigate(R.id.learnFragment)
                }
            },
                PremiumPlacement.LEARN_TO_DRAW.value)

        }

        binding.btnAiTest.setOnClickListener {
            activity.handButtonPremium(PremiumPlacement.AI_TEST.value,object : MembershipCallback{
                override fun onSuccess() {
                    // Follows the same pattern as learn-to-draw: both callbacks open
                    // aiTestFragment by destination id.
                    findNavController().navigate(R.id.aiTestFragment)

                }

                override fun onFailure() {
                    findNavController().navigate(R.id.aiTestFragment)
                }
            },PremiumPlacement.AI_TEST.value
                )
        }
    }
}
