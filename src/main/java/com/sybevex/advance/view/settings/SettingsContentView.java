/*
 * Builds a settings screen that shows the gamepad firmware version, a pair of English/Simplified
 * Chinese radio buttons and the app version. The single-context constructor registers the view
 * with HIDChannel's shared read-version listener list and requests a version read for some pad
 * types. Each non-zero size change rebuilds the firmware label, the language buttons and the app
 * version label, removing the old copies first. A language click switches the language, rebuilds
 * the label and buttons, and broadcasts refresh actions to the rest of the app.
 */
package com.sybevex.advance.view.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.FunctionSelectionActivity;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.iInterface.ReadVersionInterface;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.LeftImageStyleButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SettingsContentView extends FrameLayout implements ReadVersionInterface {

    private FrameLayout scrollView_FrameLayout;
    /**
     * Holds the two language buttons in creation order (English at index 0, Chinese at index 1);
     * initMoreLanguage relies on that count when it removes them.
     */
    private List<LeftImageStyleButton> leftImageStyleButtonList = new ArrayList<>();
    private static final String TAG = "SettingsContentView";



    private int leftMagrin = UIUtils.getCWidth(65);

    /**
     * Only this constructor registers the listener and sends the version read; the attribute-based
     * constructors below just call super and register nothing.
     */
    public SettingsContentView(@NonNull Context context) {
        super(context);
        this.setBackgroundColor(ColorUtils.bgColor);
        this.setWillNotDraw(false);
        addReadVersionInterfaceList();
        //读取版本
        if (PIDVID.isXboxWired() || PIDVID.isUsbRR2G() || PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            GamepadManager.readVersion();
        }
        //写入命令报告
        GamepadManager.isReportEnable(0);


    }

    public SettingsContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void readVersionDone() {

    }


    /**
     * The contains check keeps the view in the shared static list at most once, even if
     * registration runs again.
     */
    private void addReadVersionInterfaceList() {
        if (!HIDChannel.readVersionInterfaceList.contains(this)) {
                HIDChannel.readVersionInterfaceList.add(this);
        }
    }

    /**
     * Nothing in this class calls this, so the owner must call it when the view is discarded, or
     * the shared list keeps a reference to it.
     */
    public void removeReadVersionInterfaceList() {
        if (HIDChannel.readVersionInterfaceList.contains(this)) {
            HIDChannel.readVersionInterfaceList.remove(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would place the app version label from a zero size, so such
        // passes are skipped; every other size change rebuilds all three parts.
        if (w == 0 || h == 0) {
            return;
        }
        init(w, h);

    }


    /**
     * The firmware label must be built first, because initMoreLanguage places the buttons below
     * its bottom edge.
     */
    private void init(int w, int h) {
        initFirmwareVersion();
        initMoreLanguage();
        initAppVersion(w, h);
    }


    private ScrollView scrollView;

    private void initScrollView() {

        scrollView = new ScrollView(getContext());
        scrollView.setFillViewport(true);
        this.addView(scrollView);

        scrollView_FrameLayout = new FrameLayout(getContext());
        LayoutParams scrollView_FrameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout, scrollView_FrameLayoutParams);
    }

    TextView firmwareLabel;
    LeftImageStyleButton firmwareUpdateButton;

    /**
     * The handler uses the looper of the thread that constructs the view, and any message it
     * receives refreshes the firmware label text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            updateVersion();

        }
    };

    /**
     * 0.firmwareLabel
     */
    private void initFirmwareVersion() {
        int x = leftMagrin;
        int y = UIUtils.getCWidth(60);
        // Removing the old label lets a resize or language change replace it instead of stacking a
        // second copy.
        if (firmwareLabel != null) {
            this.removeView(firmwareLabel);
        }

        firmwareLabel = new TextView(getContext());
        String text = getVersion();
        firmwareLabel.setText(text);
        firmwareLabel.setTextSize(16);
        firmwareLabel.setTypeface(FontUtils.getTypeface());
        firmwareLabel.setX(x);
        firmwareLabel.setY(y);
        firmwareLabel.setTextColor(ColorUtils.title_Normal_Color);
        // The width is measured from the text plus a getCWidth(10) pad, so it follows the version
        // string's length.
        LayoutParams firmwareLabelLayoutParams = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(firmwareLabel) + UIUtils.getCWidth(10), FontUtils.getHeight(firmwareLabel));
        addView(firmwareLabel, firmwareLabelLayoutParams);

        float maxX = FrameUtils.getMaxX(firmwareLabel);
        int left = (int) (maxX + UIUtils.getCWidth(30));
        int top = UIUtils.getCWidth(54);
        int width = UIUtils.getCWidth(90);
        int height = UIUtils.getCWidth(30);

    }


    private void initMoreLanguage() {
        //1. 删除以前的内容
        if (leftImageStyleButtonList.size() != 0) {
            SettingsContentView.this.removeView(leftImageStyleButtonList.get(0));
            SettingsContentView.this.removeView(leftImageStyleButtonList.get(1));
            leftImageStyleButtonList.clear();
        }

        //1.配置参数
        int w = UIUtils.getCWidth(80);
        int h = UIUtils.getCWidth(26);
        int x = leftMagrin - UIUtils.getCWidth(6);
        int y = (int) (FrameUtils.getMaxY(firmwareLabel) + UIUtils.getCWidth(25));

        // The Rect does not hold edges: right carries the button width and bottom its height, and
        // basicRadiosView reads them that way.
        Rect rect = new Rect();
        rect.left = x;
        rect.top = y;
        rect.right = w;
        rect.bottom = h;

        basicRadiosView(rect, "English", "radio", "radio_selection", 0);
        // The second button starts one width plus a getCWidth(30) gap to the right of the first;
        // both share the same top.
        rect.left = rect.left + rect.right + UIUtils.getCWidth(30);
        basicRadiosView(rect, "简体中文", "radio", "radio_selection", 1);

    }

    private TextView appVersionLabel;

    private void initAppVersion(int w, int h) {
        if (appVersionLabel != null) {
            this.removeView(appVersionLabel);
        }
        TextView textView = new TextView(getContext());
        appVersionLabel = textView;
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        PackageInfo packageInfo = null;
        try {
            // The app's own package is always installed, so NameNotFoundException is wrapped in an
            // unchecked exception rather than handled.
            packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        String versionName = packageInfo.versionName;
        versionName = "v" + versionName;
        textView.setText(versionName);
        textView.setTextColor(ColorUtils.appVersion_Color);
        textView.setTextSize(12);
        int width = FontUtils.getWidth(textView);
        int height = FontUtils.getHeight(textView);
        // Pins the label to the bottom-right corner: with w=1000, a text width of 80 and a margin
        // of 20, x = 1000 - 80 - 20 = 900.
        int x = w - width - UIUtils.getCWidth(20);
        int y = h - height - UIUtils.getCWidth(20);
        textView.setX(x);
        textView.setY(y);
        LayoutParams appVersionLayoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(ColorUtils.bgColor);
        addView(textView, appVersionLayoutParams);


    }


    /**
     * The tag is both the button's identity and the language index handed to
     * LanguageUtils.changeLanguage: 0 is English, 1 is Simplified Chinese.
     */
    private void basicRadiosView(Rect frame, String title, String enable_LeftImage, String selected_LeftImage, int tag) {
        LeftImageStyleButton languageButton0 = new LeftImageStyleButton(getContext(), title, enable_LeftImage, frame.right, frame.bottom);
        //颜色
        languageButton0.disEnable_titleColor = ColorUtils.title_Normal_Color;
        languageButton0.enable_borderColor = Color.TRANSPARENT;
        languageButton0.disEnable_borderColor = Color.TRANSPARENT;
        languageButton0.selected_borderColor = Color.TRANSPARENT;
        languageButton0.enable_bgColor = ColorUtils.bgColor;
        languageButton0.selected_bgColor = ColorUtils.bgColor;
        //图片
        languageButton0.selected_LeftImage = selected_LeftImage;
        languageButton0.enable_LeftImage = enable_LeftImage;
        //更新样式
        languageButton0.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        //点击事件
        languageButton0.setTag(tag);
        languageButton0.setX(frame.left);
        languageButton0.setY(frame.top);
        languageButton0.imageAndTitleMagrin = UIUtils.getCWidth(8);
        //添加
        LayoutParams layoutParams = new FrameLayout.LayoutParams(frame.right, frame.bottom);
        languageButton0.setOnClickListener(new ChangeLanguageClick());
        // Exactly one button starts selected: English when the current language is not Chinese,
        // and Chinese when it is.
        if (tag == 0) {
            if (!LanguageUtils.isZh()) {
                languageButton0.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected);
            }
        }
        if (tag == 1) {
            if (LanguageUtils.isZh()) {
                languageButton0.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected);
            }
        }

        addView(languageButton0, layoutParams);
        // Recording the button lets the next initMoreLanguage call remove it.
        leftImageStyleButtonList.add(languageButton0);

    }

    /**
     * .更改语言
     */
    private class ChangeLanguageClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "changeLanguage: ");
            // The cast holds because this listener is attached only in basicRadiosView, to
            // LeftImageStyleButton instances.
            LeftImageStyleButton vv = (LeftImageStyleButton) v;
            if (vv.currentStatus == BasicStyleButton.StyleButtonStatus.StyleButtonStatus_Selected) {//点击的是已经选中的，不执行
                return;
            }
            int lan = (int) vv.getTag();
            // The language is switched before the rebuild so the new label and buttons read the
            // new strings. The broadcasts then let other screens refresh text, fonts, language and
            // the function screen's labels.
            LanguageUtils.changeLanguage(lan);
            initMoreLanguage();
            initFirmwareVersion();
            Intent moreContentIntent = new Intent();
            moreContentIntent.setAction("RefreshReceiverAction");
            getContext().sendBroadcast(moreContentIntent);
            Intent refreshIntent = new Intent();
            refreshIntent.setAction("initFontReceiverAction");
            getContext().sendBroadcast(refreshIntent);
            Intent changeLanguageIntent = new Intent();
            changeLanguageIntent.setAction("LanguageReceiverAction");
            getContext().sendBroadcast(changeLanguageIntent);
            getContext().sendBroadcast(new Intent(FunctionSelectionActivity.RefreshFunctionAction));


        }
    }

    /**
     * 固件版本
     */
    private String getVersion() {
        String text = getResources().getString(R.string.FirmwareVersion);
        if (PIDVID.isThree()) {
            // The version is scaled by 100 and written in hex. The last two hex digits, read as
            // decimal, become the major part and the rest the minor part. For example, 2.56 gives
            // 256, hex "100", so ar="00" and v="1", and the result is "0.1".
            int versionValue = (int) (BasicAdvanceUI.version * 100);
            String P_VER = Integer.toHexString(versionValue);
            String ar = P_VER.substring(P_VER.length() - 2, P_VER.length());
            String v = P_VER.substring(0, P_VER.length() - 2);
            text = text + String.valueOf(Integer.parseInt(ar)) + "." + v;

            if (BasicAdvanceUI.beta != 0) {
                // The last two hex digits of beta are dropped. For example, 773 gives hex "305",
                // and " beta3" is appended.
                String P_BETA = Integer.toHexString((int) (BasicAdvanceUI.beta));
                String beta = P_BETA.substring(0, P_BETA.length() - 2);
                if (beta != "0") {
                    if (!beta.equals("0")) {
                        text = text + " beta" + beta;
                    }

                }

            }
        }
        else {
            // The ".00" pattern always prints two decimals, and it prints no leading zero below
            // one: 1.5 becomes "1.50" and 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat(".00");
            text = text + df.format(BasicAdvanceUI.version);
            if (BasicAdvanceUI.beta != 0) {
                // For UsbRR2G the beta text is trimmed and appended in the block below instead, so
                // it is not printed twice.
                if (!PIDVID.isUsbRR2G()) {
                    text = text + " beta ";
                    text = text + BasicAdvanceUI.beta;
                }
            }
            if (PIDVID.isUsbRR2G()) {
                String s = String.valueOf(BasicAdvanceUI.beta);
                if (s.indexOf(".") > 0) {
                    // Trailing zeros after the dot are stripped, and then a bare trailing dot:
                    // "3.0" becomes "3." and then "3", and "2.50" becomes "2.5".
                    s = s.replaceAll("0+?$", "");//去掉多余的0
                    s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
                }
                if (!s.equals("0") && s != "0") {
                    text = text + " beta ";
                    text = text + s;
                }

            }
        }
        Log.d(TAG, "getVersion: " + text);
        return text;
    }


    /**
     * Appends each char's code in hex with no padding, so the digit count per char varies: "A1"
     * gives "41"+"31" = "4131", while '\n' gives just "a".
     */
    public static String stringToHex(String str) {
        StringBuilder sb = new StringBuilder();
        char[] chars = str.toCharArray();
        for (char ch : chars) {
            sb.append(Integer.toHexString(ch));
        }
        return sb.toString();
    }


    private void updateVersion() {
        String version = getVersion();
        firmwareLabel.setText(version);
        // The width is recomputed from the new text, but the label's current laid-out height is
        // kept.
        LayoutParams firmwareLabelLayoutParams = ViewCalculatUtil.getFrameLayout(FontUtils.getWidth(firmwareLabel) + UIUtils.getCWidth(10), firmwareLabel.getHeight());
        firmwareLabel.setLayoutParams(firmwareLabelLayoutParams);
        float firmwareLabel_Max_x = FrameUtils.getMaxX(firmwareLabel);
        int x = (int) (firmwareLabel_Max_x + UIUtils.getCWidth(30));
        // The update button is moved next to the label's new right edge only for pad types other
        // than UltimateWired and Three.
        if (!PIDVID.isUltimateWired() && !PIDVID.isThree()) {
            firmwareUpdateButton.setX(x);

        }
    }
}
