/*
 * Shows a full-screen web view that loads the game URL passed as the launching intent's "h5game"
 * string extra. The page runs with JavaScript on and goes through an ads-aware web view client,
 * and the back button closes the screen.
 */
package com.calbedor.mobileprinter.features.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.databinding.ActivityGamePlayBinding;
import com.google.android.gms.ads.h5.H5AdsWebViewClient;

public class GamePlayActivity extends AppCompatActivity {
    private ActivityGamePlayBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGamePlayBinding.inflate(getLayoutInflater());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.getRoot());
        initView();
        handleButton();
    }

    private void handleButton() {
        binding.backButton.setOnClickListener(v -> finish());
    }


    private void initView() {
        Intent intent = getIntent();
        if (intent != null){
            String urlGame = intent.getStringExtra("h5game");
            // The extra is read only when an intent exists; the URL is loaded here, before the
            // settings and client on the following lines are applied.
            binding.webView.loadUrl(urlGame);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        H5AdsWebViewClient webViewClient = new H5AdsWebViewClient(this, binding.webView);
        binding.webView.setWebViewClient(webViewClient);
        // The plain WebViewClient is handed to the H5 client as its delegate, so pages and links
        // keep loading inside this view.
        webViewClient.setDelegateWebViewClient(new WebViewClient());
    }
}
