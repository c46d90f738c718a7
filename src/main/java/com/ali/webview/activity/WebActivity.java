/*
 * Loads the URL from EXTRA_URL in a WebView with JavaScript and DOM storage on, and shows
 * EXTRA_ACTIVITY_NAME as the title. The config item at EXTRA_ID supplies the colours. A progress
 * overlay appears when a page starts and hides when it finishes. An error panel replaces the
 * WebView when there is no connection or a load fails. The reload button and refresh_OnClick both
 * retry through reload(), which checks connectivity before loading.
 */
package com.ali.webview.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.ConnectionHelper;
import com.ali.webview.helper.Utils;

public class WebActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * The URL stays empty when the intent carries no extras.
     */
    private String url = "";
    private ViewGroup progressBar, layoutError;
    private TextView textError;

    @ColorInt
    private int colorPrimary;

    @ColorInt
    private int colorAccent;
    private ConfigItem configItem;
    private int id = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        id = getIntent().getIntExtra(MainActivity.EXTRA_ID, 0);
        configItem = Config.getInstance().getItem(id);

        colorPrimary = getResources().getColor(configItem.getColorPrimary());
        colorAccent = getResources().getColor(configItem.getColorAccent());

        ViewGroup root = findViewById(R.id.titleLayout);

        // Tint statusbar
        int darkColor = Utils.getDarkerColor(colorPrimary);
        // The title bar uses primary darkened once, and the status bar uses it darkened twice.
        int darkSbColor = Utils.getDarkerColor(darkColor);
        Utils.ColorTint ct = Utils.getStatusbarTinting(darkSbColor);
        Utils.updateStatusbarColor(getWindow(), darkSbColor, ct);

        root.setBackgroundColor(darkColor);

        progressBar = findViewById(R.id.progress);

        // Any exception during view and WebView setup is printed and the remaining steps are
        // skipped, but updateViews below still runs.
        try {
            TextView titleText = findViewById(R.id.titleText);
            layoutError = findViewById(R.id.error);
            textError = findViewById(R.id.textError);
            AppCompatButton reloadBtn = findViewById(R.id.reload);

            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });

            webView = findViewById(R.id.webView1);

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                url = extras.getString(MainActivity.EXTRA_URL);
                String activityName = extras.getString(MainActivity.EXTRA_ACTIVITY_NAME);
                titleText.setText(activityName);
            }

            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // onPageStarted resets the screen on each load: progress shown, error panel hidden,
            // WebView visible again. That is how a successful retry clears an earlier error.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    progressBar.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                @SuppressWarnings("deprecation")
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // A failed host lookup gets the no-internet message. All other errors get the
                    // generic one.
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                        showNoInternetError();
                    } else showError(getString(R.string.failed_load_data));
                }
            });

            // The first load also goes through reload(), so no connection shows the error panel
            // instead of calling loadUrl.
            reload();

        } catch (Exception e) {
            e.printStackTrace();
        }

        updateViews();
    }

    private void updateViews() {
        ((TextView) findViewById(R.id.titleText)).setTextColor(colorAccent);
        ((ImageView) findViewById(R.id.homeIcon)).setColorFilter(colorAccent);
        ((ImageView) findViewById(R.id.refreshIcon)).setColorFilter(colorAccent);
        // The error text size is fixed at 22sp, whatever the layout sets.
        textError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textError.setTextColor(getResources().getColor(configItem.getErrorTextColor()));
    }

    private void reload() {
        // The connectivity check runs before every load. When it fails, the current page is left
        // as is and only the error panel changes.
        if (ConnectionHelper.isConnected(this)) {
            webView.loadUrl(url);
        } else {
            showNoInternetError();
        }
    }

    private void showNoInternetError() {
        showError(getString(R.string.error_no_internet_connection));
    }

    /**
     * The WebView stays hidden until the next load reaches onPageStarted.
     */
    private void showError(String error) {
        textError.setText(error);
        layoutError.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * The public void method taking a View has the shape that an android:onClick attribute in a
     * layout requires.
     */
    @SuppressWarnings("unused")
    public void home_OnClick(View v) {
        finish();
    }

    @SuppressWarnings("unused")
    public void refresh_OnClick(View v) {
        reload();
    }
}
