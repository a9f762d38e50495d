/*
 * Activity showing one of several prompts, chosen by the "text" intent extra, with an OK button
 * and, for the confirmation kinds, a cancel button. onCreate reads "text" and "index", sets the
 * message and then builds the buttons. The OK handler reads the same two fields to decide its
 * action: one of two broadcasts, opening the all-files access settings screen, or a storage
 * permission request. It then closes the activity.
 */
package com.sybevex.advance.view.viewTip;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.BaseActivity;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;

public class ViewTispView extends BaseActivity {

    private Context m_Context;
    FrameLayout bgView;
    private TextView textView;
    private BasicStyleButton okButton;
    private BasicStyleButton cancalButton;

    /**
     * Position sent with the "del" broadcast; -1 when the caller supplied no "index" extra.
     */
    int index;
    /**
     * Prompt kind, compared by exact string in onCreate, in initokButton and in the OK handler.
     */
    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewtisp);

        bgView = findViewById(R.id.bgView);
        bgView.setBackgroundResource(R.drawable.shape_fillet);
        ViewCalculatUtil.setViewFrameLayoutParam(bgView, 300, 200);
        textView = findViewById(R.id.textView);
        textView.setTextColor(ColorUtils.title_Normal_Color);

        // Callers must always supply "text", since every check below calls equals on it.
        text = getIntent().getStringExtra("text");
        index = getIntent().getIntExtra("index", -1);

        // A value matching none of these checks leaves the text set by the layout.
        if (text.equals("del")) {
            textView.setText(R.string.deleteProfile);
        }
        if (text.equals("hotkey4")) {
            textView.setText(R.string.hotkey4);
        }
        if (text.equals("hotkeynull")) {
            textView.setText(R.string.hotkeynull);
        }
        if (text.equals("save")) {
            textView.setText(R.string.asksave);
        }
        if (text.equals("premission1") || text.equals("premission2")) {
            textView.setText(R.string.askpremission);
        }

        initokButton();
    }


    private void initokButton() {
        int w = UIUtils.getCustomizeButton_Width();
        int h = UIUtils.getCustomizeButton_Height();
        int x = (int) (FrameUtils.getWidth(bgView) * 0.5f) - (w / 2);
        int y = FrameUtils.getHeight(bgView) - h - UIUtils.getCWidth(30);

        String str = getResources().getString(R.string.yes);
        // Confirmation dialogs shift the OK button left to make room for a cancel button
        if (text.equals("del") || text.equals("save") || text.equals("premission1") || text.equals("premission2")) {
            str = getResources().getString(R.string.OK);
            // Worked example with a panel width of 600, w of 200 and a scaled gap of 20: the
            // centred x of 200 becomes 200 - 100 - 20 = 80. The button then spans 80 to 280,
            // ending 20 left of the centre line at 300.
            x = x - (w / 2) - UIUtils.getCWidth(10);
        }
        okButton = new BasicStyleButton(this, str, w, h);
        okButton.setX(x);
        okButton.setY(y);
        okButton.enable_bgColor = 0;
        FrameLayout.LayoutParams buttonLayoutParams = ViewCalculatUtil.getFrameLayout(w, h);
        bgView.addView(okButton, buttonLayoutParams);
        okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the index so the receiver can tell which item the deletion refers to.
                if (text.equals("del")) {
                    Intent intent = new Intent();
                    intent.setAction("MicroPlatformReceiverAction");
                    intent.putExtra("index", index);
                    sendBroadcast(intent);
                }
                // Sends the save request with no extras.
                if (text.equals("save")) {
                    Intent intent = new Intent();
                    intent.setAction("StatusAndSettingsFragmentReceiverAction");
                    sendBroadcast(intent);
                }
                if (text.equals("premission1")) {
                    // Opens the system settings screen where the user grants all-files access.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                }
                if (text.equals("premission2")) {
                    // Request code 100 identifies this request in the permission result callback.
                    ActivityCompat.requestPermissions(
                            ViewTispView.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            100
                    );
                }

                // Reached for every kind, including ones with no matching action, so OK always
                // closes the prompt.
                finish();
            }
        });

        // Only the four confirmation kinds get a second button, matching the condition that moved
        // the OK button left.
        if (text.equals("del") || text.equals("save") || text.equals("premission1") || text.equals("premission2")) {
            // Mirrors the OK button's offset. With the example numbers, x = 300 + 20 = 320,
            // leaving a 40-unit gap centred on the panel.
            x = (int) (FrameUtils.getWidth(bgView) * 0.5f) + UIUtils.getCWidth(10);
            str = getResources().getString(R.string.NO);
            cancalButton = new BasicStyleButton(this, str, w, h);
            cancalButton.setX(x);
            cancalButton.setY(y);
            cancalButton.enable_bgColor = 0;
            // Reuses the OK button's layout parameters, so both buttons get the same w by h size.
            bgView.addView(cancalButton, buttonLayoutParams);
            cancalButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

            cancalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the activity; no broadcast, settings screen or permission
                    // request is triggered.
                    finish();
                }
            });
        }
    }
}
