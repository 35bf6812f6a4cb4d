/*
 * Shows a muted how-to video that replays in a loop, plus a button that opens MainActivity, and
 * logs a screen-view event on creation. For users not from paid traffic, the button first goes
 * through the interstitial ad manager, and MainActivity starts only when the manager signals the
 * next screen. The video is started in initView and again in onStart, and paused in onStop.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.databinding.ActivityGuildLineBinding;
import com.calbedor.mobileprinter.help.FirebaseUtil;

public class GuideLineActivity extends AppCompatActivity {
    ActivityGuildLineBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuildLineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Logged on every creation, including recreation after a configuration change.
        FirebaseUtil.logEventScreenView("how_to_use_page", "screen");
        initView();


        binding.letsStartButton.setOnClickListener((v) -> {
            if (!App.isPaidTraffic()) {
                InterstitialAdManager.getInstance().showAd(GuideLineActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        startActivity(new Intent(GuideLineActivity.this, MainActivity.class));
                    }
                });
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        });


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing in onStop and starting in onStart ties playback to the screen being visible; the
        // isPlaying checks avoid restarting a video that is already running.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    private void initView() {
        // The video is the raw drawer resource, addressed through an android.resource URI built
        // from the package name.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.drawer);
        binding.videoView.setVideoURI(uri);
        binding.videoView.requestFocus();
        binding.videoView.start();

        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
// Mute your media player
                mp.setVolume(0, 0);
            }
        });

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Waits two seconds before replaying; the one-second ticks do nothing, so only
                // onFinish matters.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        binding.videoView.start();
                    }
                }.start();
            }
        });
    }


}
