/*
 * Shows the screen for one configured item, chosen by the EXTRA_ID index with a default of 0. That
 * item's colours paint the background, the button tints and the status bar, and its background
 * image fills the background view. Each of the three buttons opens WebActivity with the item's
 * order, find or info link, a matching title string and the same id. The EXTRA_* keys are the
 * contract that SecondSplashActivity and WebActivity also read.
 */
package com.ali.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Utils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are the intent extra keys shared with WebActivity and SecondSplashActivity; the sender
     * and the reader must use the same strings.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ACTIVITY_NAME = "activity_name";

    @ColorInt
    private int colorPrimary;

    @ColorInt
    private int colorAccent;
    private ImageView backgroundView;
    private int id = 0;
    private ConfigItem configItem;

    /**
     * Unlike the splash screens, this show() does not finish the caller.
     */
    public static void show(Activity parentActivity, int id) {
        if (parentActivity == null) {
            return;
        }
        Intent intent = new Intent(parentActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID, id);
        parentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getIntent() != null) {
            id = getIntent().getIntExtra(EXTRA_ID, 0);
        }
        backgroundView = findViewById(R.id.background);

        // if background image is below Toolbar (with id=@id/poweredLayout)
        if (getResources().getBoolean(R.bool.isBackgroundBellowToolbar)) {
            // The cast assumes the background's parent is a RelativeLayout. The rule places the
            // image under the poweredLayout view only when the boolean resource is true.
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
            if (rp != null) {
                rp.addRule(RelativeLayout.BELOW, R.id.poweredLayout);
            }
        }

        // This must follow the id read above; any index the sender passed goes straight to Config.
        configItem = Config.getInstance().getItem(id);

        // The config item holds colour resource ids, and these calls resolve them to ARGB values
        // used by updateViews.
        colorPrimary = getResources().getColor(configItem.getColorPrimary());
        colorAccent = getResources().getColor(configItem.getColorAccent());

        // Tint statusbar
        int darkSbColor = Utils.getDarkerColor(Utils.getDarkerColor(colorPrimary));
        // darkSbColor is primary passed twice through getDarkerColor. The tint picked for it is
        // applied to the window's status bar together with that colour.
        Utils.ColorTint ct = Utils.getStatusbarTinting(darkSbColor);
        Utils.updateStatusbarColor(getWindow(), darkSbColor, ct);

        ImageView button1 = findViewById(R.id.button1);
        ImageView button2 = findViewById(R.id.button2);
        ImageView button3 = findViewById(R.id.button3);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);

        // This depends on configItem and the colours being set above, so it must stay last.
        updateViews();
    }

    private void updateViews() {
        findViewById(R.id.layoutMain).setBackgroundColor(colorPrimary);
        ((ImageView) findViewById(R.id.button1)).setColorFilter(colorAccent);
        ((ImageView) findViewById(R.id.button2)).setColorFilter(colorAccent);
        ((ImageView) findViewById(R.id.button3)).setColorFilter(colorAccent);
        ((ImageView) findViewById(R.id.background)).setImageResource(configItem.getBackgroundImageId());
    }

    @Override
    public void onClick(View v) {
        // If a link or title resource id cannot be resolved, getString throws, the exception is
        // printed, and no WebActivity starts. A view other than the three buttons starts
        // WebActivity with no extras.
        try {
            Intent intent = new Intent(this, WebActivity.class);
            if (v.getId() == R.id.button1) {
                intent.putExtra(EXTRA_URL, getString(configItem.getOrderLink()));
                intent.putExtra(EXTRA_ACTIVITY_NAME, getString(R.string.order));
                intent.putExtra(EXTRA_ID, id);
            } else if (v.getId() == R.id.button2) {
                intent.putExtra(EXTRA_URL, getString(configItem.getFindLink()));
                intent.putExtra(EXTRA_ACTIVITY_NAME, getString(R.string.find));
                intent.putExtra(EXTRA_ID, id);
            } else if (v.getId() == R.id.button3) {
                intent.putExtra(EXTRA_URL, getString(configItem.getInfoLink()));
                intent.putExtra(EXTRA_ACTIVITY_NAME, getString(R.string.info));
                intent.putExtra(EXTRA_ID, id);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
