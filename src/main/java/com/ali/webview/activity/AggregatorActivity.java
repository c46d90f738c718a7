/*
 * Builds a chooser screen with one image button per configured item, in the order Config returns
 * them; tapping the button at index n opens SecondSplashActivity with n. The Config scrollable
 * flag picks both the layout and how buttons are sized: stacked at natural height, or sharing the
 * screen equally by weight. Colours always come from item 0 and tint the title and status bar.
 * show() starts the screen as a new task and removes the launching screen from the back stack.
 */
package com.ali.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.webview.R;
import com.ali.webview.config.Config;
import com.ali.webview.config.ConfigItem;
import com.ali.webview.helper.Utils;

public class AggregatorActivity extends AppCompatActivity {

    Config config = Config.getInstance();
    private int colorPrimary;
    private int colorAccent;
    private boolean isScrollable = false;

    /**
     * A null parent returns silently. On API 11 and up, CLEAR_TASK together with NEW_TASK drops
     * the existing task, so Back does not return to the splash screen. Older versions lack that
     * flag, so the caller finishes itself instead.
     */
    public static void show(Activity parentActivity) {
        if (parentActivity == null) {
            return;
        }
        Intent intent = new Intent(parentActivity, AggregatorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        parentActivity.startActivity(intent);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            parentActivity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colours for this screen always come from item 0, whichever item the user picks later.
        ConfigItem configItem = Config.getInstance().getItem(0);
        isScrollable = Config.getInstance().getScrollable();

        int layout = isScrollable ? R.layout.activity_agregation_scrollable : R.layout.activity_agregation;
        setContentView(layout);

        colorPrimary = getResources().getColor(configItem.getColorPrimary());
        colorAccent = getResources().getColor(configItem.getColorAccent());

        // The title gets primary passed once through getDarkerColor, and the status bar gets it
        // passed twice.
        int toolbarColor = Utils.getDarkerColor(colorPrimary);
        TextView title = findViewById(R.id.choose_background);
        title.setTextColor(colorAccent);
        title.setBackgroundColor(toolbarColor);

        // Tint statusbar
        int darkSbColor = Utils.getDarkerColor(toolbarColor);
        Utils.ColorTint ct = Utils.getStatusbarTinting(darkSbColor);
        Utils.updateStatusbarColor(getWindow(), darkSbColor, ct);

        fillAgregation();
    }


    private void fillAgregation() {
        LinearLayout root = findViewById(R.id.content);

        for (int idx = 0; idx < config.getCount(); idx++) {
            ConfigItem item = config.getItem(idx);
            // attachToRoot is false so that the params built below are the ones applied when
            // addView attaches the view.
            View buttonContainer = LayoutInflater.from(this).inflate(R.layout.layout_button, root, false);
            ImageView button = buttonContainer.findViewById(R.id.button);
            button.setImageResource(item.getButtonImageId());
            // An anonymous class can capture only final locals, so each listener keeps its own
            // copy of the loop index.
            final int id = idx;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toNextScreen(id);
                }
            });

            LinearLayout.LayoutParams params;

            if (isScrollable) { // scrollable aggregator
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // With match-parent width and wrap-content height, adjusting view bounds lets the
                // image height follow its aspect ratio.
                button.setAdjustViewBounds(true);
            } else {
                // A size of 0 with weight 1 makes every button take an equal share, so 3 items
                // each get one third of the root's length along its orientation.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1);
            }

            root.addView(buttonContainer, params);
        }
    }

    private void toNextScreen(final int id) {
        SecondSplashActivity.show(this, id);
    }
}
