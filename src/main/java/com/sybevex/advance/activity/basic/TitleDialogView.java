/*
 * Shows a generic confirm dialog whose title and OK action come from intent extras read under the
 * public key constants. On the first window focus it places Cancel and OK in bgView. Oktype picks
 * the OK listener: 0 calls connect or disconnect on the Const-held activity matched by the
 * caller-name extra, 1 deletes the current profile slot and broadcasts a refresh, and 2 asks
 * SHBLEUtils to disconnect. Cancel always finishes the dialog, and with Oktype 0 it also restarts
 * the scan.
 */
package com.sybevex.advance.activity.basic;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.BaseActivity;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;

public class TitleDialogView extends BaseActivity {
    /**
     * Extra key for the caller's name; its value is compared with "SearchActivity",
     * "XboxOneSActivity" and "AcceptorActivity" in okButtonClick.
     */
    public static String Activityname = "SearchActivity";
    public static String OktypeString = "OktypeString";
    public static String currentProfileIndexString = "currentProfileIndexString";
    public static String isCancelString = "isCancelString";
    public static String titleString = "titleString";
    BasicStyleButton cancelButton;
    FrameLayout bgView = null;
    String title = "";
    boolean isCancel = false;
    /**
     * Selects the OK listener (0, 1 or 2); it also decides whether Cancel restarts the scan.
     */
    int Oktype = 0;
    int currentProfileIndex = 0;
    String name = "";
    BasicStyleButton okButton = null;
    TextView textView = null;
    boolean isInitFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titledialog);
        this.bgView = (FrameLayout) findViewById(R.id.bgView);
        this.bgView.setBackgroundResource(R.drawable.shape_fillet);
        this.textView = (TextView) findViewById(R.id.textView);
        this.textView.setTextColor(ColorUtils.title_Normal_Color);
        // Passes 406 by 254 to ViewCalculatUtil for bgView before the buttons later read its width
        // and height.
        ViewCalculatUtil.setViewFrameLayoutParam(this.bgView, 406, 254);
        this.isCancel = getIntent().getBooleanExtra(isCancelString, false);
        // A missing extra gives Oktype 0 and profile index 0, and isCancel false.
        this.Oktype = getIntent().getIntExtra(OktypeString, 0);
        this.currentProfileIndex = getIntent().getIntExtra(currentProfileIndexString, 0);
        this.title = getIntent().getStringExtra(titleString);
        this.name = getIntent().getStringExtra(Activityname);
        this.textView.setText(this.title);
        Const.addStack(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.isInitFlag) {
            return;
        }
        // Builds the buttons once, on the first focus change, when bgView's size is read for their
        // positions.
        this.isInitFlag = true;
        initCancelButton();
        initOKButton();
    }

    @Override
    public void finish() {
        super.finish();
        Const.removeStack(this);
        overridePendingTransition(0, 0);
    }

    private void initOKButton() {
        int button_Width = UIUtils.getCustomizeButton_Width();
        int button_Height = UIUtils.getCustomizeButton_Height();
        int button_X = (int) (FrameUtils.getWidth(this.bgView) * 0.5f);
        int margin = UIUtils.getCustomizeButton_Margin();
        int button_Y = (FrameUtils.getHeight(this.bgView) - button_Height) - UIUtils.getCWidth(30);
        String title = getResources().getString(R.string.OK);
        this.okButton = new BasicStyleButton(this, title, button_Width, button_Height);
        // OK starts one margin right of bgView's centre; initCancelButton mirrors it on the left.
        this.okButton.setX(button_X + margin);
        this.okButton.setY(button_Y);
        this.okButton.enable_bgColor = 0;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(button_Width, button_Height);
        this.bgView.addView(this.okButton, layoutParams);
        this.okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        // Any Oktype other than 0, 1 or 2 leaves OK without a click listener.
        if (this.Oktype == 0) {
            this.okButton.setOnClickListener(new okButtonClick());
        }
        if (this.Oktype == 1) {
            this.okButton.setOnClickListener(new okButtonClickType1());
        }
        if (this.Oktype == 2) {
            this.okButton.setOnClickListener(new okButtonClickType2());
        }
    }

    private void initCancelButton() {
        int button_Width = UIUtils.getCustomizeButton_Width();
        int button_Height = UIUtils.getCustomizeButton_Height();
        int button_X = (int) (FrameUtils.getWidth(this.bgView) * 0.5f);
        int margin = UIUtils.getCustomizeButton_Margin();
        int button_Y = (FrameUtils.getHeight(this.bgView) - button_Height) - UIUtils.getCWidth(30);
        String title = getResources().getString(R.string.NO);
        this.cancelButton = new BasicStyleButton(this, title, button_Width, button_Height);
        // Cancel ends one margin left of centre; with width 400, button width 100 and margin 10,
        // it is at 90 and OK is at 210.
        this.cancelButton.setX((button_X - button_Width) - margin);
        this.cancelButton.setY(button_Y);
        this.cancelButton.enable_bgColor = 0;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(button_Width, button_Height);
        this.bgView.addView(this.cancelButton, layoutParams);
        this.cancelButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        this.cancelButton.setOnClickListener(new cancelButtonClick());
        this.cancelButton.setClickable(true);
    }

    private class cancelButtonClick implements View.OnClickListener {
        private cancelButtonClick() {
        }

        @Override
        public void onClick(View arg0) {
            TitleDialogView.this.finish();
            // The scan is restarted only for Oktype 0, after finish has been called.
            if (TitleDialogView.this.Oktype == 0) {
                SHBLEUtils.startScan();
            }
        }
    }

    private class okButtonClick implements View.OnClickListener {
        private okButtonClick() {
        }

        @Override
        public void onClick(View arg0) {
            // Each caller name is matched against its own Const field, and a null field skips the
            // call.
            if (TitleDialogView.this.name.equals("SearchActivity") && Const.searchActivity != null) {
                Const.searchActivity.connect();
            }
            if (TitleDialogView.this.name.equals("XboxOneSActivity") && Const.xboxonesActivity != null) {
                Const.xboxonesActivity.connect();
            }
            Log.d("", String.valueOf(Const.acceptorActivity));
            if (TitleDialogView.this.name.equals("AcceptorActivity") && Const.acceptorActivity != null) {
                Const.acceptorActivity.disconnect();
            }
            Log.d("", "onClick: ");
            TitleDialogView.this.finish();
        }
    }

    private class okButtonClickType1 implements View.OnClickListener {
        private okButtonClickType1() {
        }

        @Override
        public void onClick(View arg0) {
            TitleDialogView.this.deleteProfile();
        }
    }

    private class okButtonClickType2 implements View.OnClickListener {
        private okButtonClickType2() {
        }

        @Override
        public void onClick(View arg0) {
            // This handler only calls SHBLEUtils.disConnect.
            SHBLEUtils.disConnect();
        }
    }

    /**
     * Deletes the current slot in whichever device family matches. If none matches, nothing is
     * deleted, but the refresh broadcast and finish still run.
     */
    private void deleteProfile() {
        if (PIDVID.isPro2()) {
            S_Pro2Advance.deleteCurslot(this.currentProfileIndex);
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
            UltimateWiredAdvance.deleteCurslot(this.currentProfileIndex);
        } else if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            UltimateBTAdvance.deleteCurslot(this.currentProfileIndex);
        }
        // Uses the same broadcast action as CopyConfigDialogView.sendRefresh, so the same
        // receivers reload after the deletion.
        Intent intent = new Intent();
        intent.setAction("PlatformContentReceiverAction");
        sendBroadcast(intent);
        finish();
    }
}
