/*
 * Plays a muted guide video from the raw resources in a loop and offers a start button that leads
 * to MainActivity. Users who are not paid traffic and have ads on first see a splash interstitial.
 * MainActivity opens whether that ad closes or fails to load. Playback follows the lifecycle:
 * onStart resumes the video if it is not playing, and onStop pauses it.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityGuildLineBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;

public class ActivityGuildLine extends AppCompatActivity {
    ActivityGuildLineBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuildLineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("how_to_use_page", "screen");
        initView();
        binding.rippleLetStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad shows only when both conditions hold, not paid traffic and ads on;
                // otherwise MainActivity starts at once.
                if (!PageMultiDexApplication.isPaidTraffic() && PageMultiDexApplication.isShowAds()) {
                    AdmobHelper.getInstance().showInterstitialAdSplash(new AdmobHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            FirebaseUtil.logEventInterstitialImpression("setup_guide_page", "home_page");
                            startActivity(new Intent(ActivityGuildLine.this,
                                    MainActivity.class));
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            startActivity(new Intent(ActivityGuildLine.this,
                                    MainActivity.class));
                        }
                    }, ActivityGuildLine.this);

                } else {
                    startActivity(new Intent(ActivityGuildLine.this,
                            MainActivity.class));
                }

                // Runs right after the branch; in the ad branch, the new activity is started later
                // from the ad callback.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop keeps the video from playing while the screen is hidden, and onStart
        // resumes it.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isPlaying check avoids a restart when initView has already started playback on first
        // creation.
        if (!binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    private void initView() {
        // Builds an android.resource URI from the package name and the raw resource id, which
        // VideoView can open.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/"
                + R.raw.drawer);
        binding.videoView.setVideoURI(uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Volume can only be set on the MediaPlayer, which is handed over once the video
                // is prepared; zero on both channels mutes it.
                mediaPlayer.setVolume(0f, 0f);
            }
        });

        // Replay the video two seconds after it finishes
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Only onFinish matters here: it fires after 2000 ms and restarts the video, while
                // the 1000 ms ticks do nothing.
                CountDownTimer mCountDownTimer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        binding.videoView.start();
                    }
                };
                mCountDownTimer.start();
            }
        });
    }
}
