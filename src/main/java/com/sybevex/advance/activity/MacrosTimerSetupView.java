/*
 * Shows a dialog-style screen for picking a macro key-hold duration as whole seconds plus a
 * fraction in 10 ms steps, then reports the choice by broadcast. onCreate reads the starting time,
 * the add-or-edit flag and the edited slot from the launching Intent, sizes the background frame,
 * and builds the title, two wheel pickers, unit labels and buttons inside it, each positioned from
 * the frame's size. The confirm button turns the two picker positions back into milliseconds and
 * sends an add or edit action before closing. Cancel closes without sending anything.
 */
package com.sybevex.advance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.macros.MacrosContentFragment;
import com.sybevex.advance.mode.macros.AddMacrosImageEngineer;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.macros.LoopView;

import java.util.ArrayList;

public class MacrosTimerSetupView extends BaseActivity {
    private static final String TAG = "MacrosTimerSetupView";
    FrameLayout bgView;
    LoopView secondPicker;
    LoopView millisecondPicker;
    ArrayList<String> secondString = new ArrayList<>();
    ArrayList<String> millisecondString = new ArrayList<>();
    BasicStyleButton cancelButton;
    BasicStyleButton okButton;
    TextView titleLabel;
    /**
     * Starting duration in milliseconds; defaults to 30 when the Intent has no "timer" extra,
     * which opens at 0 s and index 3 ("30") on the millisecond wheel.
     */
    private int currentTimer = 0;
    /**
     * When true the confirm button reads "Update" and the broadcast carries the edit action plus
     * updateIndex instead of the add action.
     */
    private boolean isUpdateTimer = false;
    private int updateIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_setup);
        bgView = findViewById(R.id.bgView);
        bgView.setBackgroundColor(ColorUtils.dialogbox_Bg);
        // The frame must be sized before the init calls below, because each one places its view
        // from bgView's width and height.
        ViewCalculatUtil.setViewFrameLayoutParam(bgView, 406, 284);
        currentTimer = getIntent().getIntExtra("timer", 30);
        isUpdateTimer = getIntent().getBooleanExtra("isUpdateTimer", false);
        updateIndex = getIntent().getIntExtra("updateIndex", 0);
        initTitleLabel();
        // initData must run before the pickers are built since they take its lists;
        // initSecondPicker must precede initMillisecondPicker, which is placed at the second
        // picker's right edge.
        initData();
        initSecondPicker();
        initMillisecondPicker();
        initSLabel();
        initMSLabel();
        initCancelButton();
        initOKButton();
        // Registers this screen in the shared stack; finish removes it again.
        Const.addStack(this);

    }


    @Override
    public void finish() {
        super.finish();
        Const.removeStack(this);
        // Passing 0 for both animations closes the dialog with no transition.
        overridePendingTransition(0, 0);
    }


    private void initTitleLabel() {
        int[] currentMapKeys = getIntent().getIntArrayExtra("currentMapKeys");
        // Without the "currentMapKeys" extra no title is built and titleLabel stays null.
        if (currentMapKeys == null) {
            return;
        }

        String title = "";

        for (int i = 0; i < currentMapKeys.length; i++) {
            // Appends the display string of each mapped key in array order, so two keys give their
            // two strings run together with no separator.
            title += AddMacrosImageEngineer.getAddTimerString(currentMapKeys[i], getApplicationContext());
        }

        Log.d(TAG, "initTitleLabel: " + title);

        titleLabel = new TextView(this);
        titleLabel.setTextSize(15);
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);
        titleLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleLabel.setText(getString(R.string.AddKeyTimeDurationTitle));
        // The localized template holds the placeholder "X"; every occurrence of it is swapped for
        // the joined key names.
        String text = titleLabel.getText().toString().replace("X", title);
        titleLabel.setText(text);
        int width = FrameUtils.getWidth(bgView);
        int height = FontUtils.getHeight(titleLabel);
        int margin = UIUtils.getCWidth(20);
        // The label spans the full frame width at x 0 and relies on centered text alignment for
        // horizontal centering.
        titleLabel.setX(0);
        titleLabel.setY(margin);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(titleLabel, frameLayout);
    }

    private void initData() {
        // Second rows are "0" to "59", so a row's position equals its value in seconds.
        for (int i = 0; i < 60; i++) {
            secondString.add(String.valueOf(i));
        }

        // Millisecond rows are "0", "10", … "990": 100 rows where row i stands for i*10 ms, which
        // getTimer relies on when it multiplies by 10.
        for (int i = 0; i <= 99; i++) {
            int time = i * 10;
            millisecondString.add(String.valueOf(time));
        }
    }

    private void initSecondPicker() {
        secondPicker = new LoopView(this);
        int width = UIUtils.getCWidth(70);
        int allWidth = UIUtils.getCWidth(140);
        int height = UIUtils.getCWidth(120);
        // The 140-unit span is this 70-unit wheel plus the space to its right, so centering the
        // span rather than the wheel leaves the pair of wheels roughly centered; y is lifted 20
        // units above the vertical middle.
        int x = (int) ((FrameUtils.getWidth(bgView) - allWidth) * 0.5f);
        int y = (int) ((FrameUtils.getHeight(bgView) - height) * 0.5f) - UIUtils.getCWidth(20);
        secondPicker.setX(x);
        secondPicker.setY(y);
        secondPicker.fontSize(35);
        secondPicker.fontColor(ColorUtils.ThemeColor);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(secondPicker, frameLayout);
        secondPicker.lists(secondString);
        // Whole seconds of the starting time pick the row; e.g. 75300 ms gives 75, which is
        // clamped to the last row 59.
        int selectIndex = currentTimer / 1000;

        if (selectIndex >= 60) {
            selectIndex = 59;
        }

        secondPicker.select(selectIndex);
        secondPicker.build();
    }

    /**
     * Places the "s" unit label near the horizontal centre, 10 units left and 20 units up, using
     * the same vertical offset as the wheels.
     */
    private void initSLabel() {
        TextView sLabel = new TextView(this);
        sLabel.setTextSize(15);
        sLabel.setTypeface(FontUtils.getTypeface());
        sLabel.setTextColor(ColorUtils.ThemeColor);
        int width = FontUtils.getWidth(sLabel);
        int height = FontUtils.getHeight(sLabel);
        int x = (int) ((FrameUtils.getWidth(bgView) - width) * 0.5f) - UIUtils.getCWidth(10);
        int y = (int) ((FrameUtils.getHeight(bgView) - height) * 0.5f) - UIUtils.getCWidth(20);
        sLabel.setX(x);
        sLabel.setY(y);
        sLabel.setText("s");
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(sLabel);
    }

    private void initMSLabel() {
        TextView sLabel = new TextView(this);
        sLabel.setTextSize(15);
        sLabel.setTypeface(FontUtils.getTypeface());
        sLabel.setTextColor(ColorUtils.ThemeColor);
        int width = FontUtils.getWidth(sLabel);
        int height = FontUtils.getHeight(sLabel);
        // Same position as the "s" label shifted right by 70 units, plus another 20 when x is
        // applied, so "ms" sits beside the millisecond wheel.
        int x = (int) ((FrameUtils.getWidth(bgView) - width) * 0.5f) - UIUtils.getCWidth(10) + UIUtils.getCWidth(70);
        int y = (int) ((FrameUtils.getHeight(bgView) - height) * 0.5f) - UIUtils.getCWidth(20);
        sLabel.setX(x + UIUtils.getCWidth(20));
        sLabel.setY(y);
        sLabel.setText("ms");
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(sLabel);
    }

    private void initMillisecondPicker() {
        millisecondPicker = new LoopView(this);
        int width = UIUtils.getCWidth(110);
        int height = UIUtils.getCWidth(120);
        // Takes the second picker's right edge and top so the two wheels sit side by side on one
        // row.
        int x = (int) FrameUtils.getMaxX(secondPicker);
        int y = (int) FrameUtils.getMinY(secondPicker);
        millisecondPicker.fontColor(ColorUtils.ThemeColor);
        millisecondPicker.setX(x);
        millisecondPicker.setY(y);
        millisecondPicker.fontSize(35);
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(millisecondPicker, frameLayout);
        millisecondPicker.lists(millisecondString);
        // Only the sub-second part counts, truncated to 10 ms steps; e.g. 1234 ms gives 234 then
        // row 23, shown as "230", so the trailing 4 ms is lost.
        int time = currentTimer % 1000;
        int selectIndex = time / 10;

        if (selectIndex >= 1000) {
            selectIndex = 999;
        }

        millisecondPicker.select(selectIndex);
        millisecondPicker.build();
    }

    private void initCancelButton() {
        int btnWidth = UIUtils.getCustomizeButton_Width();
        int btnHeight = UIUtils.getCustomizeButton_Height();
        // The cancel button's right edge ends a margin left of the frame's centre, mirroring the
        // OK button placed a margin to the right; both sit 30 units above the bottom.
        int x = (int) (FrameUtils.getWidth(bgView) * 0.5f) - btnWidth - UIUtils.getCustomizeButton_Margin();
        int y = FrameUtils.getHeight(bgView) - btnHeight - UIUtils.getCWidth(30);
        String title = getResources().getString(R.string.NO);
        cancelButton = new BasicStyleButton(this, title, btnWidth, btnHeight);
        cancelButton.setX(x);
        cancelButton.setY(y);
        cancelButton.enable_bgColor = Color.TRANSPARENT;
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(btnWidth, btnHeight);
        bgView.addView(cancelButton, frameLayout);
        cancelButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

        cancelButton.setOnClickListener(new CancelButtonClick());
    }


    private void initOKButton() {
        int btnWidth = UIUtils.getCustomizeButton_Width();
        int btnHeight = UIUtils.getCustomizeButton_Height();
        int x = (int) (FrameUtils.getWidth(bgView) * 0.5f) + UIUtils.getCustomizeButton_Margin();
        int y = FrameUtils.getHeight(bgView) - btnHeight - UIUtils.getCWidth(30);
        String okTitle = getResources().getString(R.string.OK);
        // Label switches to "Update" when editing an existing timer, otherwise uses the OK string.
        String title = isUpdateTimer ? getResources().getString(R.string.Update) : okTitle;
        okButton = new BasicStyleButton(this, title, btnWidth, btnHeight);
        okButton.setX(x);
        okButton.setY(y);
        okButton.enable_bgColor = Color.TRANSPARENT;
        FrameLayout.LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(btnWidth, btnHeight);
        bgView.addView(okButton, frameLayout);
        okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        okButton.setOnClickListener(new OkButtonButtonClick());
    }

    /**
     * Rebuilds milliseconds from the two selected row positions, matching how initData built the
     * lists; e.g. second row 5 and millisecond row 25 give 5*1000 + 25*10 = 5250.
     */
    private int getTimer() {
        int millisecond = millisecondPicker.getSelectItem();
        int second = secondPicker.getSelectItem();
        int timer = second * 1000 + millisecond * 10;
        Log.d(TAG, "getTimer: " + millisecond + " " + second + " " + timer);
        return timer;
    }

    private class OkButtonButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setAction("MacrosContentReceiverAction");


            if (isUpdateTimer) {
                // The action is sent as an enum ordinal, so the receiver must compare against the
                // same enum order; edits also carry updateIndex so the existing entry can be
                // replaced.
                intent.putExtra("MacrosAction", MacrosContentFragment.MacrosAction.MacrosAction_EditTimer.ordinal());
                intent.putExtra("updateIndex", updateIndex);
            } else {
                intent.putExtra("MacrosAction", MacrosContentFragment.MacrosAction.MacrosAction_AddTimer.ordinal());
            }
            intent.putExtra("timer", getTimer());
            // The broadcast goes out before finish, so the receiver gets the timer even though
            // this screen then closes.
            sendBroadcast(intent);
            finish();
        }
    }


    private class CancelButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
