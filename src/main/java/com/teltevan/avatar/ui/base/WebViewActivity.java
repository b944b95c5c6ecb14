/*
 * Shows the page named by the intent extra "url" in a WebView and sets the title bar to the page's
 * own title. super.onCreate runs first, which sets context and the font scale. Then the layout
 * binding is inflated, the WebView settings and clients are set up, and the URL is loaded. The
 * WebViewClient keeps its own progress dialog: each page start replaces it, and a finish or error
 * dismisses it. onDestroy destroys the WebView before the activity itself is torn down.
 */
package com.teltevan.avatar.ui.base;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.candyparty.tgpd.R;
import com.teltevan.avatar.common.ToastUtils;
import com.teltevan.avatar.databinding.ActivityWebViewBinding;
import com.teltevan.avatar.util.TitleBarHelper;

public class WebViewActivity extends BaseActivity {
    private String url;
    private ActivityWebViewBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        // Read once; a missing extra yields null.
        url = getIntent().getStringExtra("url");
        // The title starts blank and is replaced when onReceivedTitle delivers the page title.
        TitleBarHelper.with(this, binding.getRoot()).setTitle("");
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                TitleBarHelper.with(WebViewActivity.this, binding.getRoot()).setTitle(title);
            }
        };
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setAppCacheEnabled(true);
        binding.webView.setVerticalScrollBarEnabled(false);
        // LOAD_CACHE_ELSE_NETWORK serves cached content even when it has expired, and uses the
        // network only when nothing is cached.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            // This dialog belongs to the client, not to BaseActivity.loadingDialog, so
            // dismissLoadingDialog does not close it.
            MaterialDialog loadingDialog;
            @Override public void onPageFinished(WebView view, String url) {
                if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                // The toast appears only if a dialog was still showing, so an error after the page
                // finished produces no message.
                if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    ToastUtils.showToast(context, "加载失败");
                }
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Closes the previous dialog first, so redirects or new loads do not stack
                // spinners.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new MaterialDialog.Builder(context).content(R.string.dialog_message_loading)
                        .progress(true, 0)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .show();
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and only if the binding was created.
        if (binding != null && binding.webView != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
