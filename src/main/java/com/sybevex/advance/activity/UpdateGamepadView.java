/*
 * Shows a firmware-update dialog for the connected gamepad and drives the update from download to
 * flash. The Firmware to install arrives as JSON in the intent, and the dialog views are built in
 * code on the first window focus, once the content view has real sizes. Tapping the update button
 * puts HIDBoot into boot-scan mode and downloads the firmware file. It then hands the bytes to
 * HIDBoot.startUpdate, which reports back through the WriteFirmwareInterface callbacks
 * onUnfinished and onFinished, while BLEUtils connect and disconnect events for the boot PID
 * restart the download or flag an error. The field updateStatue tracks the phase and decides when
 * the back key and a tap on the progress bar may close the screen; Const.updateGamepadView, the
 * HIDBoot flags and the two delegate lists are static state shared with the rest of the app.
 */
package com.sybevex.advance.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.iInterface.WriteFirmwareInterface;
import com.sybevex.advance.mode.other.Firmware;
import com.sybevex.advance.utils.BLEUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FileUtil;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.HIDBoot;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.HttpsUtils;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.StringUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.ProgerssBar;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;

public
class UpdateGamepadView extends BaseActivity implements BLEUtils.BLEUtilsDelegate, WriteFirmwareInterface {

    private static final String TAG = "UpdateGamepadView";
    TextView versionLabel;
    BasicStyleButton okButton;
    BasicStyleButton cancelButton;
    FrameLayout bgView;
    FrameLayout contentView;
    TextView newFirwamreLabel;
    ScrollView scrollView_textView;
    TextView textView;
    ProgerssBar updateProgressBar;
    Firmware firmware;
    TextView tipsLabel;
    /**
     * Starts in the idle phase; dispatchKeyEvent lets the back key close the screen only in the
     * idle, success, error and download-error phases, so it is ignored while downloading or
     * flashing.
     */
    UpdateGamepadStatue updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_update;
    /**
     * Window focus can change many times; this flag makes the view building run once, since a
     * second pass would add every view to the dialog again.
     */
    private boolean isInitFlag = false;
    int downloadErrorCount = 0;
    /**
     * A Handler built without a Looper binds to the thread that creates the activity, so the
     * download failure callback posts here and the Toast and label changes run on that thread.
     */
    Handler downloadErrorHandler = new Handler(  ) {
        @Override
        public void handleMessage(Message msg) {
            // onDestroy clears Const.updateGamepadView, so a failure message that arrives after
            // the screen is gone does nothing.
            if(Const.updateGamepadView != null) {
                String errMsg = (String)msg.obj;
                Log.d(TAG, "handleMessage: error: "+errMsg);
                Toast.makeText(Const.updateGamepadView.getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                versionLabel.setText(Const.updateGamepadView.getString(R.string.DownloadError)+" "+errMsg);
                // Moving to the download-error phase lets the back key close the screen again.
                updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_download_error;
            }
        }
    };

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_updategamepad);
        contentView = findViewById(R.id.contentView);
        // When the extra is absent, Gson returns null, and an empty Firmware takes its place so
        // the later getter calls have an object to work on.
        String firmwareJson = getIntent().getStringExtra("firmware");
        Gson gson = new Gson();
        firmware = gson.fromJson(firmwareJson, Firmware.class);
        if(firmware == null){
            firmware = new Firmware();
        }
        // Registering here, and publishing this instance in Const, lets boot connect and
        // disconnect events and the download error handler reach the screen before any button is
        // pressed.
        addDelegate();
        Const.updateGamepadView = this;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeDelegate();
        Const.updateGamepadView = null;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        // A back press is always consumed by returning true, even when the phase does not allow
        // finishing, so the system never handles it here.
        if(keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_update || updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_update_success
                    || updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_error || updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_download_error){
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The views are positioned from contentView's width and height, which are still 0 before
        // layout; first focus is used as the point where they are known.
        if(isInitFlag){
            return;
        }
        isInitFlag = true;
        // The order matters because each init reads the frame of a view added before it: scroller
        // below the title, version label from the scroller, progress bar spanning both buttons,
        // and tips below the bar.
        initBgView();
        initNewFirwamreLabel();
        initScroller();
        initVersionLabel();
        initCancelButton();
        initOkButton();
        initProgerssBar();
        initTipsLabel();

        // With this extra set, the dialog opens already finished: both buttons are hidden, the bar
        // is full, and a tap on the bar closes the screen.
        boolean isSuccesss = getIntent().getBooleanExtra("isSuccesss", false);
        if(isSuccesss){
            updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_update_success;
            okButton.setVisibility(View.INVISIBLE);
            cancelButton.setVisibility(View.INVISIBLE);
            updateProgressBar.setVisibility(View.VISIBLE);
            updateProgressBar.setProgressBar(100);
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Besides the normal finish, the activity is taken off the Const stack and the exit
        // transition is disabled.
        Const.removeStack(this);
        overridePendingTransition(0,0);
    }
    private void initBgView(){
        bgView = new FrameLayout(this);
        int bgView_w = UIUtils.getCWidth(406);
        int bgView_h = UIUtils.getCWidth(300);
        // The card is centred: if contentView is 1000 px wide and the scaled width is 400, X is
        // (1000 - 400) * 0.5 = 300.
        int bgView_X = (int)((contentView.getWidth() - bgView_w)*0.5f);
        int bgView_Y = (int)((contentView.getHeight() - bgView_h)*0.5f);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(bgView_w,bgView_h);
        bgView.setX(bgView_X);
        bgView.setY(bgView_Y);
        bgView.setBackgroundResource(R.drawable.shape_fillet);
        contentView.addView(bgView,layout);
    }
    private void initNewFirwamreLabel(){
        newFirwamreLabel = new TextView(this);
        newFirwamreLabel.setTypeface(FontUtils.getTypeface());
        newFirwamreLabel.setTextSize(17);
        newFirwamreLabel.setTextColor(ColorUtils.title_Normal_Color);
        // The pattern ".00" always prints two decimals and no forced integer digit: 1.5 becomes
        // "1.50" and 0.5 becomes ".50". A nonzero m_beta appends " Beta" plus getBeta().
        String value = getResources().getString(R.string.NewFriwamre)+(new DecimalFormat(".00").format(firmware.getVersion()));
        if(firmware.getM_beta() != 0){
            value = value+" Beta"+firmware.getBeta();
        }
        newFirwamreLabel.setText(value);
        newFirwamreLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        int newFirwamreLabel_Y = UIUtils.getCWidth(20);
        int newFirwamreLabel_w = FrameUtils.getWidth(bgView);
        int newFirwamreLabel_h = FontUtils.getHeight(newFirwamreLabel);
        newFirwamreLabel.setX(0);
        newFirwamreLabel.setY(newFirwamreLabel_Y);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(newFirwamreLabel_w,newFirwamreLabel_h);
        bgView.addView(newFirwamreLabel,layout);
    }
    private void initScroller(){
        scrollView_textView = new ScrollView(this);
        // Fill-viewport stretches the text to the scroll view's full height even when the readme
        // is short.
        scrollView_textView.setFillViewport(true);
        int scrollView_textView_X = UIUtils.getCWidth(40);
        // The scroller sits 10 scaled units below the title, with a 40-unit margin on each side,
        // so its width is the card width minus 80 scaled units.
        int scrollView_textView_Y = (int)(FrameUtils.getMaxY(newFirwamreLabel)+UIUtils.getCWidth(10));
        int scrollView_textView_w = FrameUtils.getWidth(bgView) - scrollView_textView_X*2;
        int scrollView_textView_h = UIUtils.getCWidth(130);
        scrollView_textView.setX(scrollView_textView_X);
        scrollView_textView.setY(scrollView_textView_Y);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(scrollView_textView_w,scrollView_textView_h);
        bgView.addView(scrollView_textView,layout);
        initTextView();
    }
    private void initTextView(){
        textView = new TextView(this);
        textView.setTypeface(FontUtils.getTypeface());
        textView.setTextSize(13);
        textView.setTextColor(ColorUtils.title_Normal_Color);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        String readme = firmware.getReadme();
        // The Chinese readme is used only when LanguageUtils reports Chinese; any other language
        // gets getReadme_en().
        if(!LanguageUtils.isZh()){
            readme = firmware.getReadme_en();
        }
        textView.setText(readme);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        int textView_X = 0;
        int textView_Y = UIUtils.getCWidth(5);
        int textView_w = FrameUtils.getWidth(scrollView_textView);
        int textView_h = FontUtils.getHeight(textView);
        textView.setX(textView_X);
        textView.setY(textView_Y);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(textView_w,textView_h);
        scrollView_textView.addView(textView,layout);
    }
    private void initVersionLabel(){
        versionLabel = new TextView(this);
        versionLabel.setTypeface(FontUtils.getTypeface());
        versionLabel.setTextSize(16);
        versionLabel.setTextColor(ColorUtils.title_Normal_Color);
        versionLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        String willUpdateFirmwaer = getResources().getString(R.string.willUpdateFirmwaer);
        DecimalFormat format =   new DecimalFormat(".00");
        // The label reads current then target version, for example current 1.2 and target 1.3 give
        // willUpdateFirmwaer "1.20 " willUpdateFirmwaerto "1.30", with beta suffixes when set.
        willUpdateFirmwaer = willUpdateFirmwaer + format.format(BasicAdvanceUI.version);

        if(BasicAdvanceUI.beta != 0){
            willUpdateFirmwaer = willUpdateFirmwaer+" Beta"+BasicAdvanceUI.beta;
        }
        willUpdateFirmwaer = willUpdateFirmwaer+" "+getResources().getString(R.string.willUpdateFirmwaerto)+format.format(firmware.getVersion());
        if(firmware.getM_beta() != 0){
            willUpdateFirmwaer = willUpdateFirmwaer+" Beta"+firmware.getBeta();
        }
        versionLabel.setText(willUpdateFirmwaer);

        // The label's top is 10 scaled units above the scroller's bottom edge, so the two overlap
        // by that amount.
        int versionLabel_y = (int)(FrameUtils.getMaxY(scrollView_textView) - UIUtils.getCWidth(10));
        int versionLabel_w = FrameUtils.getWidth(bgView);
        int versionLabel_h = FontUtils.getHeight(versionLabel);
        versionLabel.setX(0);
        versionLabel.setY(versionLabel_y);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(versionLabel_w,versionLabel_h);
        bgView.addView(versionLabel,layout);
    }
    private void initCancelButton(){
        int cancelButton_w = UIUtils.getCustomizeButton_Width();
        int cancelButton_h = UIUtils.getCustomizeButton_Height();
        // Cancel sits left of the card's centre and OK right of it, each one margin away. With a
        // card 400 wide, buttons 120 wide and a margin of 10, cancel x is 70 and OK x is 210.
        int cancelButton_x = (int)(FrameUtils.getWidth(bgView)*0.5f) -  cancelButton_w - UIUtils.getCustomizeButton_Margin();
        int cancelButton_y = FrameUtils.getHeight(bgView) - cancelButton_h - UIUtils.getCWidth(30);

        String cancelButtonTitle = getResources().getString(R.string.ignore);
        cancelButton = new BasicStyleButton(this,cancelButtonTitle,cancelButton_w, cancelButton_h);
        cancelButton.setX(cancelButton_x);
        cancelButton.setY(cancelButton_y);
        cancelButton.enable_bgColor = 0;
        cancelButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(cancelButton_w,cancelButton_h);
        bgView.addView(cancelButton,layout);

        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(new CancelButtonClick());
    }
    private void initOkButton(){
        int okButton_w = UIUtils.getCustomizeButton_Width();
        int okButton_h = UIUtils.getCustomizeButton_Height();
        int okButton_x = (int)(FrameUtils.getWidth(bgView)*0.5f) + UIUtils.getCustomizeButton_Margin();
        int okButton_y = FrameUtils.getHeight(bgView) - okButton_h - UIUtils.getCWidth(30);

        String okButtonTitle = getResources().getString(R.string.update);
        okButton = new BasicStyleButton(this,okButtonTitle,okButton_w, okButton_h);
        okButton.setX(okButton_x);
        okButton.setY(okButton_y);
        okButton.enable_bgColor = 0;
        okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(okButton_w,okButton_h);
        bgView.addView(okButton,layout);

        okButton.setClickable(true);
        okButton.setOnClickListener(new OkButtonClick());

    }
    private void initProgerssBar(){
        // The bar runs from cancel's left edge to OK's right edge, has the button height and sits
        // 20 scaled units above the buttons. It stays invisible until an update starts.
        int updateProgressBar_x = (int)(FrameUtils.getMinX(cancelButton));
        int updateProgressBar_y = (int)(FrameUtils.getMinY(cancelButton)) - UIUtils.getCWidth(20);
        int updateProgressBar_w = (int)(FrameUtils.getMaxX(okButton) - updateProgressBar_x);
        int updateProgressBar_h = FrameUtils.getHeight(cancelButton);
        updateProgressBar = new ProgerssBar(this,updateProgressBar_w,updateProgressBar_h);
        updateProgressBar.setX(updateProgressBar_x);
        updateProgressBar.setY(updateProgressBar_y);
        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(updateProgressBar_w,updateProgressBar_h);
        bgView.addView(updateProgressBar,layout);
        updateProgressBar.setVisibility(View.INVISIBLE);
        updateProgressBar.setClickable(true);
        updateProgressBar.setOnClickListener(new UpdateProgressBarClick());
    }
    private void initTipsLabel(){
        tipsLabel = new TextView(this);
        tipsLabel.setTypeface(FontUtils.getTypeface());
        tipsLabel.setTextSize(15);
        tipsLabel.setTextColor(ColorUtils.seekBarUpdateFinish_Color);
        tipsLabel.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tipsLabel.setX(0);

        int h = FontUtils.getHeight(tipsLabel);
        // h1 is half the space under the bar minus the label height. With a card 300 tall, the
        // bar's bottom at 220 and a label height of 20, h1 is 20 and Y is 220 + 20 + 10 = 250,
        // taking 10 scaled units as 10.
        int h1 = (int)((FrameUtils.getHeight(bgView) - FrameUtils.getMaxY(updateProgressBar))*0.5f) - h;
        tipsLabel.setY(FrameUtils.getMaxY(updateProgressBar) + h1 + UIUtils.getCWidth(10));

        FrameLayout.LayoutParams layout = ViewCalculatUtil.getFrameLayout(FrameUtils.getWidth(bgView),h);
        bgView.addView(tipsLabel,layout);
        tipsLabel.setVisibility(View.INVISIBLE);
    }
    private class CancelButtonClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            finish();
        }
    }
    private class OkButtonClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Without a connected BLE device the click is ignored and the dialog stays in its idle
            // phase.
            if(SHBLEUtils.connectBleDevice == null){
                Log.d(TAG, " SHBLEUtils.connectBleDevice == null ");
                return;
            }

            // Registering again is harmless for the HIDBoot list, which addDelegate checks for
            // duplicates. The boot flags are set before the download begins.
            addDelegate();
            Log.d(TAG, "开始升级！！！");
            bootConfig();
            okButton.setVisibility(View.INVISIBLE);
            cancelButton.setVisibility(View.INVISIBLE);
            updateProgressBar.setVisibility(View.VISIBLE);
            updateProgressBar.setProgressBar(0);
            tipsLabel.setVisibility(View.VISIBLE);
            tipsLabel.setText(getResources().getString(R.string.keepAppRunningForeground));

            // This must follow the earlier label text; it only swaps in the "updating" string
            // while the label still contains the willUpdateFirmwaer prefix.
            replaceVersionWithUpdateIng();

            // A boot-device connection also calls downloadFirmware through findBoot, so the
            // download can start again from there.
            downloadFirmware();
        }
    }
    private void addDelegate(){
        BLEUtils.addDelegates(this);
        if(!HIDBoot.writeFirmwareInterfaceList.contains(this)){
            HIDBoot.writeFirmwareInterfaceList.add(this);
        }

    }
    private void removeDelegate(){
        // Removal is guarded by contains, so calling this twice, for example from onDestroy after
        // an error, leaves the list unchanged.
        if(HIDBoot.writeFirmwareInterfaceList.contains(this)){
            HIDBoot.writeFirmwareInterfaceList.remove(this);
        }
        BLEUtils.removeDelegates(this);
    }
    private class UpdateProgressBarClick implements  View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Only after a successful update does a tap on the bar close the screen; during
            // flashing it does nothing.
            if(updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_update_success){
                finish();
            }
        }
    }
    private void getintoUpdateError(){
        // Without the bar's text view there is nothing to mark, so the method leaves the phase and
        // the HIDBoot flags untouched.
        if(updateProgressBar.textView == null){
            return;
        }
        if(updateProgressBar.textView.equals("")){
            return;
        }
        updateProgressBar.textView.setTextColor(Color.RED);
        updateProgressBar.textView.setText(R.string.UpdateError);
        updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_error;

        // Both flags are left set so HIDBoot keeps scanning only for the boot device after the
        // failure; onFinished is the place that clears them.
        HIDBoot.isOnlyScanBoot = true;
        HIDBoot.isUpdateError_OnlyScanboot = true;

        // Only firmware types 33 and 41 get an error tip; any other type keeps the tip text it
        // already had.
        if(firmware.getType() == 33){
            tipsLabel.setText(getString(R.string.UpdateErrorTisp));
        }
        if(firmware.getType() == 41){
            tipsLabel.setText(getString(R.string.UpdateErrorTisp1));
        }

        tipsLabel.setTextColor(ColorUtils.title_highlightColor);

        int h = FontUtils.getHeight(tipsLabel);
        int h1 = (int)((FrameUtils.getHeight(bgView) - FrameUtils.getMaxY(updateProgressBar))*0.5f) - h;
        // The tip is moved to 8 scaled units below the midpoint instead of 10, shrunk to size 10,
        // and given room for two lines.
        tipsLabel.setY(FrameUtils.getMaxY(updateProgressBar) + h1 + UIUtils.getCWidth(8));
        tipsLabel.setTextSize(10);
        tipsLabel.getLayoutParams().height = FontUtils.getHeight(tipsLabel) * 2;
    }
    private void replaceVersionWithUpdateIng(){
        String oldStr = versionLabel.getText().toString();
        String oldStr_check = getResources().getString(R.string.willUpdateFirmwaer);
        int ret = oldStr.indexOf(oldStr_check);
        if(ret != -1){
            String value = getResources().getString(R.string.willUpdateFirmwaering);
            versionLabel.setText(value);
        }
    }
    private void replaceVersionWithUpdateed(){
        String oldStr = versionLabel.getText().toString();
        String oldStr_check = getResources().getString(R.string.willUpdateFirmwaering);
        int ret = oldStr.indexOf(oldStr_check);
        if(ret != -1){
            String value = getResources().getString(R.string.willUpdateFirmwaering);
            versionLabel.setText(value);
        }
    }

    //===================升级固件相关代码===================
    private boolean isBoot(){
        return PIDVID.current_PID == PIDVID.boot;
    }
    private void bootConfig(){
        // onFinished resets both flags, so they stay set across a failed or interrupted download.
        HIDBoot.isOnlyScanBoot = true;
        HIDBoot.isUpdateing = true;
    }
    //1, 下载固件
    public void downloadFirmware(){

        Log.d(TAG, "开始下载固件: ");
        String dirPath = getFilesDir().toString();
        // The file goes to the app's internal files directory, named from the firmware URL with
        // ".dat" appended.
        String fileName = StringUtils.getFileName(firmware.getFileURL())+".dat";

        updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_download;
        HttpsUtils.getDownloadFirwamre(firmware, dirPath, fileName, new HttpsUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {//下载成功
                // The whole file is read into memory and passed to HIDBoot.startUpdate; progress
                // then comes back through onUnfinished and completion through onFinished.
                Log.d(TAG, "下载完毕: "+file);
                byte[] data = FileUtil.readFile(file);
                updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_updateing;
                HIDBoot.startUpdate(data);
            }
            @Override
            public void onDownloading(int progress) {//下载中
            }
            @Override
            public void onDownloadFailed(Exception e) {
                // e.getMessage() can be null for some exceptions, and that value is passed on as
                // the message object.
                Log.d(TAG, "onDownloadFailed: ");
                Message msg=Message.obtain();
                msg.obj=e.getMessage();
                downloadErrorHandler.sendMessage(msg);
            }
        });
    }
    @Override
    public void onConnect(int PID) {
        // Only the boot PID matters here; other PIDs are ignored.
        if(PID == PIDVID.boot){
            findBoot();
        }
    }
    private void findBoot(){
        Log.d(TAG, "发现boot");
        // After success, a boot connection no longer starts a new download.
        if(updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_update_success){
            return;
        }
        downloadFirmware();
    }
    @Override
    public void onDisConnect(int PID) {
        if(PID == PIDVID.boot){
            removeBoot();
        }
    }
    private void removeBoot(){
        // Losing the boot device before success is treated as a failed update; after success it is
        // ignored.
        if(updateStatue == UpdateGamepadStatue.UpdateGamepadStatue_update_success){
            return;
        }
        getintoUpdateError();
    }
    @Override
    public void onUnfinished(long totalWrite, long allCount) {

        // This gives the percent written, clamped to 0..100: 512 of 2048 gives 25. An allCount of
        // 0 with some writes gives infinity, clamped to 100; 0 of 0 gives NaN, which passes both
        // checks and becomes 0 when cast to int.
        float f = (1.0f*totalWrite) / allCount * 100;
        if (f > 100) {
            f = 100;
        }
        if (f < 0){
            f = 0;
        }

        // The handler casts msg.obj to Double, so the float is widened and boxed as a Double
        // first; a boxed Float would fail that cast.
        double d = f;
        Message msg=Message.obtain();
        msg.obj=d;
        handler.sendMessage(msg);
    }
    /**
     * Progress is handed over through this handler so the bar is updated on the Looper of the
     * thread that built the activity, whatever thread onUnfinished runs on.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            double d=((Double)msg.obj).doubleValue();
            if(updateProgressBar == null){
                return;
            }
            if(updateProgressBar.equals("")){
                return;
            }
            // The int cast truncates, so 99.9 shows as 99 until onFinished sets 100.
            updateProgressBar.setProgressBar((int)d);
        }
    };
    /**
     * Phases of the update; dispatchKeyEvent, the bar's click, findBoot and removeBoot all branch
     * on the current one.
     */
    public enum UpdateGamepadStatue{
        UpdateGamepadStatue_update,
        UpdateGamepadStatue_download,
        UpdateGamepadStatue_download_error,
        UpdateGamepadStatue_enterBoot,
        UpdateGamepadStatue_updateing,
        UpdateGamepadStatue_error,
        UpdateGamepadStatue_update_success
    }
    @Override
    public void onFinished() {
        Log.d(TAG, "onFinished: ");
        // Success is recorded first, so later boot connect or disconnect events are ignored by
        // findBoot and removeBoot.
        updateStatue = UpdateGamepadStatue.UpdateGamepadStatue_update_success;
        if(updateProgressBar != null){
            updateProgressBar.setProgressBar(100);

            // This rebuilds the same current-to-target text as initVersionLabel, replacing the
            // "updating" string set when the update started.
            String willUpdateFirmwaer = getResources().getString(R.string.willUpdateFirmwaer);
            DecimalFormat format =   new DecimalFormat(".00");
            willUpdateFirmwaer = willUpdateFirmwaer + format.format(BasicAdvanceUI.version);

            if(BasicAdvanceUI.beta != 0){
                willUpdateFirmwaer = willUpdateFirmwaer+" Beta"+BasicAdvanceUI.beta;
            }
            willUpdateFirmwaer = willUpdateFirmwaer+" "+getResources().getString(R.string.willUpdateFirmwaerto)+format.format(firmware.getVersion());
            if(firmware.getM_beta() != 0){
                willUpdateFirmwaer = willUpdateFirmwaer+" Beta"+firmware.getBeta();
            }
            versionLabel.setText(willUpdateFirmwaer);

            updateProgressBar.textView.setTextColor(ColorUtils.seekBarUpdateFinish_Color);
            tipsLabel.setTextColor(ColorUtils.seekBarUpdateFinish_Color);
        }

        replaceVersionWithUpdateed();
        tipsLabel.setVisibility(View.INVISIBLE);

        // Clearing all three flags returns HIDBoot to normal scanning, and the search screen
        // re-registers its delegate if it is still alive.
        HIDBoot.isOnlyScanBoot = false;
        HIDBoot.isUpdateing = false;
        HIDBoot.isUpdateError_OnlyScanboot = false;
        if(Const.searchActivity == null){
            Log.d(TAG, "Const.searchActivity == null ");
        }else {
            Log.d(TAG, "Const.searchActivity != null ");
            Const.searchActivity.addDelegate();
        }

        // The tip was hidden just above, so this gamepad type is the only case where a tip stays
        // visible after success.
        if(HIDChannel.getGamepadType() == HIDChannel.gamepad_type_pro2_CY){
            //这个手柄升级完毕之后还需要插拔电源来切换到App模式
            tipsLabel.setText(getResources().getString(R.string.Pro2CYPowerBoot));
            tipsLabel.setVisibility(View.VISIBLE);
        }

        // This call comes last, after the success phase and the cleared flags, so any boot-device
        // disconnect that follows is ignored by removeBoot.
        HIDBoot.jumpApp();
    }
    @Override
    public void onConnectError(int code) {

    }
}
