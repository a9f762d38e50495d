/*
 * Shows a dialog that copies the current profile's configuration into up to two other profile
 * slots. onCreate reads the profile index from the intent and writes its 1-based number into the
 * title. The first window focus then builds the slot checkboxes and the Cancel/OK buttons inside
 * bgView. Both the checkbox labels and the later copy targets come from the one cached list
 * returned by getCopySlotIndex. CheckClick toggles each checkbox, and OK calls the device family's
 * copyConfig once for each selected checkbox, broadcasts a refresh and finishes.
 */
package com.sybevex.advance.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.BaseActivity;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.LeftImageStyleButton;

import java.util.ArrayList;

public class CopyConfigDialogView extends BaseActivity {
    /**
     * copySlot1 stands for getCopySlotIndex().get(0) and copySlot2 for get(1); copySlot2 stays
     * null when fewer than two slots qualify, and OkButtonClick checks for that.
     */
    LeftImageStyleButton copySlot1;
    LeftImageStyleButton copySlot2;
    FrameLayout bgView = null;
    BasicStyleButton cancelButton = null;
    BasicStyleButton okButton = null;
    TextView textView = null;
    /**
     * Set on the first focus change so the controls are built once, although focus can change many
     * times while the dialog is open.
     */
    boolean isInitFlag = false;
    int currentProfileIndex = 0;
    /**
     * Cache for getCopySlotIndex: null until the first call, then never rebuilt, so the checkbox
     * order and the copy targets stay in step.
     */
    ArrayList<Integer> slots = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyconfig_dialog);
        this.bgView = (FrameLayout) findViewById(R.id.bgView);
        this.bgView.setBackgroundResource(R.drawable.shape_fillet);
        this.textView = (TextView) findViewById(R.id.textView);
        this.textView.setTextColor(ColorUtils.title_Normal_Color);
        // A missing extra reads as 0, which is treated like the first profile.
        this.currentProfileIndex = getIntent().getIntExtra("currentProfileIndex", 0);
        // Replaces each "X" in the text with the 1-based profile number, so index 2 gives " 3 ";
        // an index outside 0 to 2 leaves the text unchanged.
        if (this.currentProfileIndex == 0) {
            TextView textView = this.textView;
            textView.setText(textView.getText().toString().replace("X", " 1 "));
        }
        if (this.currentProfileIndex == 1) {
            TextView textView2 = this.textView;
            textView2.setText(textView2.getText().toString().replace("X", " 2 "));
        }
        if (this.currentProfileIndex == 2) {
            TextView textView3 = this.textView;
            textView3.setText(textView3.getText().toString().replace("X", " 3 "));
        }
        // Paired with Const.removeStack in finish, so the dialog stays on Const's stack only while
        // it is open.
        Const.addStack(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Controls are positioned from bgView's width and height, which are read here, after the
        // window is shown, rather than in onCreate.
        if (this.isInitFlag) {
            return;
        }
        this.isInitFlag = true;
        // With no qualifying slot this returns before any checkbox or button is added, so the
        // dialog shows only its text.
        if (getCopySlotIndex().size() == 0) {
            return;
        }
        initCopySlot1(getCopySlotIndex().get(0).intValue());
        if (getCopySlotIndex().size() > 1) {
            initCopySlot2(getCopySlotIndex().get(1).intValue());
        }
        initCancelButton();
        initOKButton();
    }

    @Override
    public void finish() {
        // Takes the dialog off Const's stack, and the zero transition closes it without an
        // animation.
        super.finish();
        Const.removeStack(this);
        overridePendingTransition(0, 0);
    }

    private void initCopySlot1(int index) {
        int copy_Width = UIUtils.getCWidth(120);
        int copy_Heigth = UIUtils.getCWidth(32);
        int copy_Y = (int) (FrameUtils.getMaxY(this.textView) + UIUtils.getCWidth(42));
        // Centres the checkbox and then shifts it left by 50 scaled units; with bgView 400 wide
        // and scaling that leaves values unchanged, (400 - 120) * 0.5 - 50 = 90.
        int copy_X = ((int) ((FrameUtils.getWidth(this.bgView) - copy_Width) * 0.5f)) - UIUtils.getCWidth(50);
        // The button's own title is blank; the slot's image and label are drawn as separate views
        // beside it.
        this.copySlot1 = new LeftImageStyleButton(this, "         ", "checkbox_normal", copy_Width, copy_Heigth);
        this.copySlot1.setX(copy_X);
        this.copySlot1.setY(copy_Y);
        FrameLayout.LayoutParams params = ViewCalculatUtil.getFrameLayout(copy_Width, copy_Heigth);
        this.bgView.addView(this.copySlot1, params);
        this.copySlot1.setClickable(true);
        this.copySlot1.enable_LeftImage = "checkbox_normal";
        this.copySlot1.enable_bgColor = 0;
        this.copySlot1.enable_titleColor = ColorUtils.getMenuDarkGreyBackground;
        this.copySlot1.enable_borderColor = 0;
        this.copySlot1.selected_LeftImage = "checkbox_highlight";
        this.copySlot1.selected_bgColor = 0;
        this.copySlot1.selected_titleColor = ColorUtils.ThemeColor;
        this.copySlot1.selected_borderColor = 0;
        this.copySlot1.imageAndTitleMagrin = UIUtils.getCWidth(15);
        // The first checkbox starts selected, so pressing OK without tapping copies into the first
        // listed slot.
        this.copySlot1.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected);
        this.copySlot1.setOnClickListener(new CheckClick());
        TextView textView = new TextView(this);
        ImageView imageView = new ImageView(this);
        // The index picks the slot's image and label; any other index leaves both views empty.
        if (index == 0) {
            imageView.setImageResource(R.mipmap.platform_config_1);
            textView.setText("配置1");
        }
        if (index == 1) {
            imageView.setImageResource(R.mipmap.platform_config_2);
            textView.setText("配置2");
        }
        if (index == 2) {
            imageView.setImageResource(R.mipmap.platform_config_3);
            textView.setText("配置3");
        }
        // This +100 offset is in raw pixels, while the other offsets go through UIUtils.getCWidth.
        int slot1Image_X = copy_X + 100;
        int slot1Image_Width = UIUtils.getCWidth(75);
        int slot1Image_Height = UIUtils.getCWidth(26);
        // Centres the image vertically in the checkbox row; with heights 32 and 26 and unchanged
        // scaling, it sits at copy_Y + 3.
        int slot1Image_Y = (int) (copy_Y + (copy_Heigth - slot1Image_Height) * 0.5f);
        imageView.setX(slot1Image_X);
        imageView.setY(slot1Image_Y);
        FrameLayout.LayoutParams params2 = ViewCalculatUtil.getFrameLayout(slot1Image_Width, slot1Image_Height);
        this.bgView.addView(imageView, params2);
        // The label goes 10 scaled units right of the image and 3 down, and reuses the image's
        // width and height for its layout params.
        textView.setX(slot1Image_X + slot1Image_Width + UIUtils.getCWidth(10));
        textView.setY(slot1Image_Y + UIUtils.getCWidth(3));
        textView.setTextColor(ColorUtils.title_Normal_Color);
        FrameLayout.LayoutParams params3 = ViewCalculatUtil.getFrameLayout(slot1Image_Width, slot1Image_Height);
        this.bgView.addView(textView, params3);
    }

    /**
     * Lays out the second slot like initCopySlot1, but 10 scaled units below copySlot1's bottom
     * edge. It reads copySlot1's position, so it must run after initCopySlot1. It starts
     * unselected.
     */
    private void initCopySlot2(int index) {
        int copy_Width = UIUtils.getCWidth(120);
        int copy_Heigth = UIUtils.getCWidth(32);
        int copy_Y = (int) (FrameUtils.getMaxY(this.copySlot1) + UIUtils.getCWidth(10));
        int copy_X = ((int) ((FrameUtils.getWidth(this.bgView) - copy_Width) * 0.5f)) - UIUtils.getCWidth(50);
        this.copySlot2 = new LeftImageStyleButton(this, "         ", "checkbox_normal", copy_Width, copy_Heigth);
        this.copySlot2.setX(copy_X);
        this.copySlot2.setY(copy_Y);
        FrameLayout.LayoutParams params = ViewCalculatUtil.getFrameLayout(copy_Width, copy_Heigth);
        this.bgView.addView(this.copySlot2, params);
        this.copySlot2.setClickable(true);
        this.copySlot2.enable_LeftImage = "checkbox_normal";
        this.copySlot2.enable_bgColor = 0;
        this.copySlot2.enable_titleColor = ColorUtils.getMenuDarkGreyBackground;
        this.copySlot2.enable_borderColor = 0;
        this.copySlot2.selected_LeftImage = "checkbox_highlight";
        this.copySlot2.selected_bgColor = 0;
        this.copySlot2.selected_titleColor = ColorUtils.ThemeColor;
        this.copySlot2.selected_borderColor = 0;
        this.copySlot2.imageAndTitleMagrin = UIUtils.getCWidth(15);
        this.copySlot2.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        this.copySlot2.setOnClickListener(new CheckClick());
        TextView textView = new TextView(this);
        ImageView imageView = new ImageView(this);
        if (index == 0) {
            imageView.setImageResource(R.mipmap.platform_config_1);
            textView.setText("配置1");
        }
        if (index == 1) {
            imageView.setImageResource(R.mipmap.platform_config_2);
            textView.setText("配置2");
        }
        if (index == 2) {
            imageView.setImageResource(R.mipmap.platform_config_3);
            textView.setText("配置3");
        }
        int slot1Image_X = copy_X + 100;
        int slot1Image_Width = UIUtils.getCWidth(75);
        int slot1Image_Height = UIUtils.getCWidth(26);
        int slot1Image_Y = (int) (copy_Y + (copy_Heigth - slot1Image_Height) * 0.5f);
        imageView.setX(slot1Image_X);
        imageView.setY(slot1Image_Y);
        FrameLayout.LayoutParams params2 = ViewCalculatUtil.getFrameLayout(slot1Image_Width, slot1Image_Height);
        this.bgView.addView(imageView, params2);
        textView.setX(slot1Image_X + slot1Image_Width + UIUtils.getCWidth(10));
        textView.setY(slot1Image_Y + UIUtils.getCWidth(3));
        textView.setTextColor(ColorUtils.title_Normal_Color);
        FrameLayout.LayoutParams params3 = ViewCalculatUtil.getFrameLayout(slot1Image_Width, slot1Image_Height);
        this.bgView.addView(textView, params3);
    }

    // Profile slots, other than the current one, whose flag is not flag_enable; computed once.
    private ArrayList<Integer> getCopySlotIndex() {
        if (this.slots != null) {
            return this.slots;
        }
        this.slots = new ArrayList<>();
        long slot1Flag = 0;
        long slot2Flag = 0;
        long slot3Flag = 0;
        // Flags come from whichever device family matches; if none does, all three stay 0 and are
        // compared as 0.
        if (PIDVID.isPro2()) {
            slot1Flag = S_Pro2Advance.getFlag(0);
            slot2Flag = S_Pro2Advance.getFlag(1);
            slot3Flag = S_Pro2Advance.getFlag(2);
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            slot1Flag = UltimateWiredAdvance.getFlag(0);
            slot2Flag = UltimateWiredAdvance.getFlag(1);
            slot3Flag = UltimateWiredAdvance.getFlag(2);
        } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            slot1Flag = UltimateBTAdvance.getFlag(0);
            slot2Flag = UltimateBTAdvance.getFlag(1);
            slot3Flag = UltimateBTAdvance.getFlag(2);
        }
        // Slots are added in ascending order; for example, with current index 1 and only the third
        // flag equal to flag_enable, the list is [0].
        if (slot1Flag != BasicAdvanceUI.flag_enable && this.currentProfileIndex != 0) {
            this.slots.add(0);
        }
        if (slot2Flag != BasicAdvanceUI.flag_enable && this.currentProfileIndex != 1) {
            this.slots.add(1);
        }
        if (slot3Flag != BasicAdvanceUI.flag_enable && this.currentProfileIndex != 2) {
            this.slots.add(2);
        }
        return this.slots;
    }

    private void initOKButton() {
        int button_Width = UIUtils.getCustomizeButton_Width();
        int button_Height = UIUtils.getCustomizeButton_Height();
        // OK and Cancel both measure from bgView's horizontal centre and sit 30 scaled units above
        // its bottom edge, less their own height.
        int button_X = (int) (FrameUtils.getWidth(this.bgView) * 0.5f);
        int margin = UIUtils.getCustomizeButton_Margin();
        int button_Y = (FrameUtils.getHeight(this.bgView) - button_Height) - UIUtils.getCWidth(30);
        String title = getResources().getString(R.string.OK);
        this.okButton = new BasicStyleButton(this, title, button_Width, button_Height);
        // OK starts one margin right of centre; with width 400, button width 100 and margin 10, it
        // is at 210.
        this.okButton.setX(button_X + margin);
        this.okButton.setY(button_Y);
        this.okButton.enable_bgColor = 0;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(button_Width, button_Height);
        this.bgView.addView(this.okButton, layoutParams);
        this.okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        this.okButton.setOnClickListener(new OkButtonClick());
    }

    private void initCancelButton() {
        int button_Width = UIUtils.getCustomizeButton_Width();
        int button_Height = UIUtils.getCustomizeButton_Height();
        int button_X = (int) (FrameUtils.getWidth(this.bgView) * 0.5f);
        int margin = UIUtils.getCustomizeButton_Margin();
        int button_Y = (FrameUtils.getHeight(this.bgView) - button_Height) - UIUtils.getCWidth(30);
        String title = getResources().getString(R.string.NO);
        this.cancelButton = new BasicStyleButton(this, title, button_Width, button_Height);
        // Cancel ends one margin left of centre; with the same numbers it is at 200 - 100 - 10 =
        // 90, leaving a 20-pixel gap that mirrors OK.
        this.cancelButton.setX((button_X - button_Width) - margin);
        this.cancelButton.setY(button_Y);
        this.cancelButton.enable_bgColor = 0;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(button_Width, button_Height);
        this.bgView.addView(this.cancelButton, layoutParams);
        this.cancelButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        this.cancelButton.setClickable(true);
        this.cancelButton.setOnClickListener(new CancelButtonClick());
    }

    /**
     * OK runs a copy for each selected checkbox in order, then refreshes and closes, whether or
     * not anything was selected.
     */
    private class OkButtonClick implements View.OnClickListener {
        private OkButtonClick() {
        }

        @Override
        public void onClick(View arg0) {
            // copySlot1 is non-null whenever this button exists, because both are created only
            // when at least one slot qualifies.
            if (CopyConfigDialogView.this.copySlot1.currentStatus == BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected) {
                if (PIDVID.isPro2()) {
                    // Passes the current profile index and the slot index that copySlot1 stands
                    // for; get(0) reads the same cached list used to label the checkbox.
                    S_Pro2Advance.copyConfig(CopyConfigDialogView.this.currentProfileIndex, CopyConfigDialogView.this.getCopySlotIndex().get(0).intValue());
                } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
                    UltimateWiredAdvance.copyConfig(CopyConfigDialogView.this.currentProfileIndex, CopyConfigDialogView.this.getCopySlotIndex().get(0).intValue());
                } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                    UltimateBTAdvance.copyConfig(CopyConfigDialogView.this.currentProfileIndex, CopyConfigDialogView.this.getCopySlotIndex().get(0).intValue());
                }
            }
            // copySlot2 exists only when two slots qualified, hence the null check before reading
            // its status and get(1).
            if (CopyConfigDialogView.this.copySlot2 != null && CopyConfigDialogView.this.copySlot2.currentStatus == BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected) {
                if (PIDVID.isPro2()) {
                    S_Pro2Advance.copyConfig(CopyConfigDialogView.this.currentProfileIndex, CopyConfigDialogView.this.getCopySlotIndex().get(1).intValue());
                } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
                    UltimateWiredAdvance.copyConfig(CopyConfigDialogView.this.currentProfileIndex, CopyConfigDialogView.this.getCopySlotIndex().get(1).intValue());
                } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                    UltimateBTAdvance.copyConfig(CopyConfigDialogView.this.currentProfileIndex, CopyConfigDialogView.this.getCopySlotIndex().get(1).intValue());
                }
            }
            // The broadcast is sent before finish so receivers can reload the copied profiles.
            CopyConfigDialogView.this.sendRefresh();
            CopyConfigDialogView.this.finish();
        }
    }

    private class CancelButtonClick implements View.OnClickListener {
        private CancelButtonClick() {
        }

        @Override
        public void onClick(View arg0) {
            CopyConfigDialogView.this.finish();
        }
    }

    /**
     * Toggles the clicked checkbox between selected and enabled; any other status is left as it
     * is.
     */
    private class CheckClick implements View.OnClickListener {
        private CheckClick() {
        }

        @Override
        public void onClick(View arg0) {
            LeftImageStyleButton btn = (LeftImageStyleButton) arg0;
            if (btn.currentStatus == BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected) {
                btn.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
            } else if (btn.currentStatus == BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable) {
                btn.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected);
            }
        }
    }

    /**
     * Sends a broadcast with action PlatformContentReceiverAction and no extras;
     * TitleDialogView.deleteProfile sends the same action.
     */
    private void sendRefresh() {
        Intent intent = new Intent();
        intent.setAction("PlatformContentReceiverAction");
        sendBroadcast(intent);
    }
}
