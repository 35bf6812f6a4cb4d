/*
 * Plays one HTML5 game full screen in a WebView, loading the URL passed under the "h5game" extra.
 * The WebView runs with JavaScript enabled behind the Google Mobile Ads H5AdsWebViewClient. That
 * client wraps a plain WebViewClient, which receives the ordinary page callbacks. The back button
 * just finishes the activity.
 */
package com.calbedor.mobileprinter.ui.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galtano.bqsdk.databinding.BgsdkActivityGamePlayBinding;
import com.google.android.gms.ads.h5.H5AdsWebViewClient;

public class GamePlayActivity extends AppCompatActivity {
    private BgsdkActivityGamePlayBinding binding;

    private void handleButton() {
        binding.backButton.setOnClickListener(view -> finish());
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String gameUrl = intent.getStringExtra("h5game");
            binding.webView.loadUrl(gameUrl);
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The ads client is bound to this WebView so ad requests from the game page can go through
        // the Mobile Ads SDK.
        H5AdsWebViewClient webViewClient = new H5AdsWebViewClient(this, binding.webView);
        binding.webView.setWebViewClient(webViewClient);
        // Without a delegate, the ads client has no ordinary WebViewClient to hand page navigation
        // and loading events to.
        webViewClient.setDelegateWebViewClient(new WebViewClient());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BgsdkActivityGamePlayBinding.inflate(getLayoutInflater());
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(binding.getRoot());
        initView();
        handleButton();
    }
}
