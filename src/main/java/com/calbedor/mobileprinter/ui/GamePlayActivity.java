/*
 * Full-screen screen that plays an HTML5 game in a WebView, loading the URL from the h5game extra
 * and routing the WebView through the Google Mobile Ads H5 client.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.databinding.ActivityGamePlayBinding;
import com.google.android.gms.ads.h5.H5AdsWebViewClient;

public class GamePlayActivity extends AppCompatActivity {

    private ActivityGamePlayBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGamePlayBinding.inflate(getLayoutInflater());
        // requestWindowFeature has to come before setContentView, as Android requires for window
        // features to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.getRoot());


        initView();
        handleButton();
    }

    private void handleButton() {
        binding.backButton.setOnClickListener((v) -> {
            finish();
        });
    }

    private void initView() {
        Intent intent = getIntent();
        // With no intent nothing is loaded, but the settings and client below are still applied.
        if (intent != null) {
            String h5_game = intent.getStringExtra("h5game");
            binding.webView.loadUrl(h5_game);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        H5AdsWebViewClient mH5AdsWebViewClient = new H5AdsWebViewClient(this, binding.webView);
        // Set web view client.
        binding.webView.setWebViewClient(mH5AdsWebViewClient);
        // Set the delegate web view client.
        mH5AdsWebViewClient.setDelegateWebViewClient(new WebViewClient());
    }


}
