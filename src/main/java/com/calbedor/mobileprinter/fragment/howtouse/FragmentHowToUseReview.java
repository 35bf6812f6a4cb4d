/*
 * Screen in the how-to-use flow that shows a five-star rating row, a support button and a close
 * button. Tapping a star only changes images: the emoji changes and the stars up to the tapped one
 * are highlighted, and no rating value is kept or sent from here. Support starts an email to the
 * feedback address from resources, and close moves on to MainActivity, routed through the
 * interstitial ad manager when the preference manager reports VIP membership.
 */
package com.calbedor.mobileprinter.fragment.howtouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.databinding.FragmentHowToUseRateBinding;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.ui.MainActivity;

public class FragmentHowToUseReview extends Fragment {
    FragmentHowToUseRateBinding binding;
    View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHowToUseRateBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnSupport.setOnClickListener(v -> {
            // The last two arguments are passed as null; what Utils.sendEmail does with them is
            // decided in that method.
            Utils.sendEmail(rootView.getContext(), getString(R.string.email_feedback), null, null);
        });
        binding.btnClose.setOnClickListener(v -> {
            // In the VIP branch MainActivity starts only from the onNavigateToNextScreen callback,
            // so navigation waits for the ad manager to call back; neither branch finishes the
            // host activity.
            if (App.getPrefManager().isVipMember()) {
                InterstitialAdManager.getInstance().showAd(requireActivity(), new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        // The outer-class qualifier makes plain that the fragment, not the
                        // anonymous listener, starts the activity.
                        FragmentHowToUseReview.this.startActivity(new Intent(rootView.getContext(), MainActivity.class));
                    }

                });
            } else {
                startActivity(new Intent(rootView.getContext(), MainActivity.class));

            }
        });

        // Star N selects stars 1 through N and resets the rest, so tapping star 2 after star 4
        // clears stars 3 and 4; every handler sets all five stars, so the order of taps never
        // leaves stale images.
        binding.ivStar1.setOnClickListener(v -> {
            binding.ivEmoji.setImageResource(R.drawable.sao1);

            binding.ivStar1.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar2.setImageResource(R.drawable.ic_star_1_unselected);
            binding.ivStar3.setImageResource(R.drawable.ic_star_1_unselected);
            binding.ivStar4.setImageResource(R.drawable.ic_star_1_unselected);
            binding.ivStar5.setImageResource(R.drawable.ic_star_1_unselected);
        });
        binding.ivStar2.setOnClickListener(v -> {
            // Each emoji drawable is paired with its star count, from sao1 for one star up to sao5
            // for five.
            binding.ivEmoji.setImageResource(R.drawable.sao2);

            binding.ivStar1.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar2.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar3.setImageResource(R.drawable.ic_star_1_unselected);
            binding.ivStar4.setImageResource(R.drawable.ic_star_1_unselected);
            binding.ivStar5.setImageResource(R.drawable.ic_star_1_unselected);
        });
        binding.ivStar3.setOnClickListener(v -> {
            binding.ivEmoji.setImageResource(R.drawable.sao3);

            binding.ivStar1.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar2.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar3.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar4.setImageResource(R.drawable.ic_star_1_unselected);
            binding.ivStar5.setImageResource(R.drawable.ic_star_1_unselected);
        });
        binding.ivStar4.setOnClickListener(v -> {
            binding.ivEmoji.setImageResource(R.drawable.sao4);

            binding.ivStar1.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar2.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar3.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar4.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar5.setImageResource(R.drawable.ic_star_1_unselected);
        });
        binding.ivStar5.setOnClickListener(v -> {
            binding.ivEmoji.setImageResource(R.drawable.sao5);

            binding.ivStar1.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar2.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar3.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar4.setImageResource(R.drawable.ic_star_selected);
            binding.ivStar5.setImageResource(R.drawable.ic_star_selected);
        });
    }
}
