/*
 * Shows a small browser: a WebView loads either a URL passed in the starting Intent or text the
 * user types, and the print button hands the rendered page to the system print service. onCreate
 * inflates the binding before initView and handleButton, since both read it.
 */
package com.calbedor.mobileprinter.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.calbedor.mobileprinter.databinding.ActivityWebPageBinding;
import com.calbedor.mobileprinter.core.membership.Button;
import com.calbedor.mobileprinter.ui.BaseActivity;

public class WebPageActivity extends BaseActivity {
    private ActivityWebPageBinding binding;

    private void handleButton() {
        binding.backButton.setOnClickListener(v -> finish());
        binding.printButton.setOnClickListener(v -> {
            pushEventButton(Button.PRINT);
            printTheWebPage(binding.webView);
        });
        // The typed text is loaded, with a scheme added when none is given.
        binding.enterButton.setOnClickListener(v -> {
            String typed = binding.editText.getText().toString();
            binding.webView.loadUrl(URLUtil.isValidUrl(typed) ? typed : URLUtil.guessUrl(typed));
        });
    }

    private void initView() {
        // Load the initial URL from the Intent, if one is provided
        Intent intent = getIntent();
        if (intent != null) {
            // The extra named "email" carries the starting URL; null or empty leaves both the text
            // box and the page blank.
            String url = intent.getStringExtra("email");
            if (url != null && !url.isEmpty()) {
                binding.editText.setText(url);
                binding.webView.loadUrl(url);
            }
        }

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript

        // Set WebViewClient to handle page navigation
        binding.webView.setWebViewClient(new WebViewClient());
    }

    private void printTheWebPage(WebView webView) {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // The name is the package name plus " webpage" plus the current URL. It is given both to
        // the adapter and to the print job shown in the system queue.
        String jobName = getApplication().getPackageName() + " webpage" + webView.getUrl();

        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);

        // Default attributes leave paper size and similar choices to the system print dialog.
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and handleButton run, since both dereference it.
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        handleButton();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
