/*
 * Shows a pairing illustration, scans over BLE and walks a connected device through a chain of
 * callbacks until MainActivity opens. onCreate builds the views and registers this instance in the
 * HIDChannel and SHBLEUtils listener lists. It starts a scan when Bluetooth is on and
 * BLEUtils.initManifest passes. After onConnect records the pid, findUsbRR2G sets config state 1,
 * schedules setReportEnable(0) one second later and at once calls allowConfigDone, which resets
 * config state to 0, shows a wait dialog and requests the custom config. readCustomConfigDone then
 * requests the gamepad read, and ReadGamePadDone opens MainActivity and finishes; the listeners
 * are removed at that hand-off and again in onDestroy.
 */
package com.sybevex.advance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.iInterface.AllowConfigInterface;
import com.sybevex.advance.iInterface.ReadCustomConfigInterface;
import com.sybevex.advance.iInterface.ReadGamePadUsbRR2G;
import com.sybevex.advance.utils.BLEUtils;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.SHBLEUtils;
import com.sybevex.advance.utils.UIUtils;
import com.clj.fastble.data.BleDevice;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import pub.devrel.easypermissions.EasyPermissions;

public class XboxOneSActivity extends BaseActivity implements BLEUtils.BLEUtilsDelegate,
        ReadCustomConfigInterface, ReadGamePadUsbRR2G, AllowConfigInterface, SHBLEUtils.SHBLEUtilsDelegate {

    ImageView ConnectView;
    ImageView fingerView;
    ImageView usbRR2GView;
    ImageView xboxonesView;
    FrameLayout xboxonesFrameLayout;
    BleDevice currentScanDevice;
    /**
     * Set to 1 in onCreate and cleared in ReadGamePadDone; together with Const.m_xboxsactivity it
     * lets only the first ReadGamePadDone callback open MainActivity.
     */
    int m_xboxones;// 标示
    TextView tv_disconnect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xboxones);
        xboxonesFrameLayout = (FrameLayout) findViewById(R.id.xboxonesFrameLayout);
        initxboxones();
        initfinger();
        initusbrr2g();
        initconnect();
        initdisconnect();
        // The global reference stays set until exit() or the hand-off in ReadGamePadDone clears
        // it.
        Const.xboxonesActivity = this;
        Const.addStack(this);
        me = this;
        m_xboxones = 1;
        Const.m_xboxsactivity = 1;
        addReadCustomConfigDoneDelegate();
        BLEUtils.initBLEUtils(this);
        BLEUtils.addDelegates(this);
        // If either check fails no scan starts here; a later permission result with request code
        // 10 starts it, provided Bluetooth is on by then.
        if (BLEUtils.isOpenBluetooth(this) && BLEUtils.initManifest(this)) {
            SHBLEUtils.startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {

            if (BLEUtils.isOpenBluetooth(this)) {
                SHBLEUtils.startScan();
            }

        }

        // Forwarded for every request code, including 10, so EasyPermissions still sees results
        // this method also handled.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private XboxOneSActivity me;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
            // is within 2000 ms and exits; a press at 12500 ms would show the toast again.
            // Returning true consumes the key, so the default back handling never runs.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ExitTisp), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();

            } else {

                exit();

            }

            return true;
        }


        return super.dispatchKeyEvent(event);
    }

    /**
     * 退出
     */
    private void exit() {
        Const.xboxonesActivity = null;
        finish();
        // Killing the own process ends the whole app, not only this screen; the global reference
        // is cleared before that.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 添加回调
     */
    private void addReadCustomConfigDoneDelegate() {

        // Each contains check keeps registration idempotent, so a second call adds no duplicate
        // that would deliver a callback twice.
        if (!HIDChannel.readCustomConfigInterfaceList
                .contains(this)) {
            HIDChannel.readCustomConfigInterfaceList
                    .add(this);
        }

        if (!HIDChannel.readGamePadUsbRR2GS
                .contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.add(this);
        }

        if (!HIDChannel.allowConfigInterfaceList.contains(this)) {
            HIDChannel.allowConfigInterfaceList.add(this);
        }

        if (!SHBLEUtils.delegates.contains(this)) {
            SHBLEUtils.delegates.add(this);
        }

    }

    /**
     * 移除回调
     */
    private void removeReadCustomConfigDoneDelegate() {
        // Called both at the hand-off in ReadGamePadDone and in onDestroy; the contains checks
        // make the second call a no-op.
        if (HIDChannel.readCustomConfigInterfaceList
                .contains(this)) {
            HIDChannel.readCustomConfigInterfaceList
                    .remove(this);
        }

        if (HIDChannel.readGamePadUsbRR2GS
                .contains(this)) {
            HIDChannel.readGamePadUsbRR2GS.remove(this);
        }

        if (HIDChannel.allowConfigInterfaceList.contains(this)) {
            HIDChannel.allowConfigInterfaceList.remove(this);
        }

        if (SHBLEUtils.delegates.contains(this)) {
            SHBLEUtils.delegates.remove(this);
        }
    }

    @Override
    public void allowConfigDone() {
        // Runs synchronously right after findUsbRR2G set config state 1, so the state is back at 0
        // before the custom config read is sent.
        GamepadManager.setConfigState(0);
        //开始请求数据
        showHUD();//显示提示框
        enterUsbRR2G();
    }

    private void enterUsbRR2G(){
        Log.d("XboxOneSActivity", "读取配置");
        HIDChannel.readUsbRR2GCustomConfig();
    }

    /**
     * 显示HUD
     */
    private void showHUD() {
        isHideHUD = false;
        // The dialog stays until hideHUD runs or the 10-second timeout below fires, whichever
        // comes first.
        WaitDialog.show(me, getResources().getString(R.string.Loading)).setTheme(DialogX.THEME.DARK);
        // 10秒后，如果还未获取到就关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If hideHUD already dismissed the dialog the timeout does nothing; a dismiss
                // exception is only logged.
                if (isHideHUD) {
                    return;
                }

                try {
                    WaitDialog.dismiss();
                } catch (Exception e) {
                    Log.d("AcceptorActivity", "WaitDialog.dismiss()错误 e:"+e.getMessage());
                }

            }
        }, 10000);
    }

    /**
     * 隐藏HUD
     */
    private void hideHUD() {
        // Guards against a second dismiss; isHideHUD stays true until the next showHUD resets it.
        if (isHideHUD) {
            return;
        }
        isHideHUD = true;
        try {
            WaitDialog.dismiss();
        } catch (Exception e) {
            Log.d("AcceptorActivity", "WaitDialog.dismiss()错误 e:"+e.getMessage());
        }
    }
    /**
     * False while the dialog from showHUD is up, true once hideHUD has dismissed it; shared by
     * hideHUD and the delayed timeout runnable.
     */
    private boolean isHideHUD = false;

    @Override
    public void readCustomConfigDone() {
        Log.d("XboxOneSActivity", "读取连接状态");
        // Second step of the chain: the custom config read finished, so the gamepad read is
        // requested, which later ends in ReadGamePadDone.
        HIDChannel.readGamepad_UsbRR2G();
    }

    @Override
    public void ReadGamePadDone() {
        // Both flags must still be 1; clearing them first means a repeated ReadGamePadDone cannot
        // start MainActivity twice.
        if (m_xboxones == 1 && Const.m_xboxsactivity == 1) {
            Const.m_xboxsactivity = 0;
            Log.d("XboxOneSActivity", "创建了主界面");
            m_xboxones = 0;
            GamepadManager.PrepareRefreshUI();
            // Overrides the pid recorded in onConnect with xboxOneS_PID before MainActivity
            // starts.
            PIDVID.current_PID = PIDVID.xboxOneS_PID;

            // Const.searchActivity is dereferenced here, so it must already be set when this
            // callback arrives.
            Const.searchActivity.functionType = FunctionSelectionActivity.FunctionType.FunctionType_Setting;
            startActivity(new Intent(getApplicationContext(),
                    MainActivity.class));
            // Unregistering before finish stops further HIDChannel and SHBLEUtils callbacks from
            // reaching this finishing activity.
            removeReadCustomConfigDoneDelegate();

            Const.xboxonesActivity = null;
            hideHUD();//隐藏HUD
            finish();
        }
    }

    // 设置UI界面
    private void initxboxones() {
        xboxonesView = new ImageView(this);
        // Width, height and both offsets all pass through UIUtils.getCWidth, so every dimension
        // scales by the same function; the other init methods follow the same pattern.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                UIUtils.getCWidth(330),
                UIUtils.getCWidth(218));
        xboxonesView.setLayoutParams(params);
        xboxonesView.setX(UIUtils.getCWidth(148));
        xboxonesView.setY(UIUtils.getCWidth(64));
        xboxonesView.setBackgroundResource(R.mipmap.mapping_xboxones);
        xboxonesFrameLayout.addView(xboxonesView);
    }

    private void initfinger() {
        fingerView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                UIUtils.getCWidth(36),
                UIUtils.getCWidth(50));
        fingerView.setLayoutParams(params);
        fingerView.setX(UIUtils.getCWidth(298));
        fingerView.setY(UIUtils.getCWidth(100));
        fingerView.setBackgroundResource(R.mipmap.receiver_pairing_finger_step2_1);
        xboxonesFrameLayout.addView(fingerView);
    }

    private void initusbrr2g() {
        usbRR2GView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                UIUtils.getCWidth(84),
                UIUtils.getCWidth(186));
        usbRR2GView.setLayoutParams(params);
        usbRR2GView.setX(UIUtils.getCWidth(608));
        usbRR2GView.setY(UIUtils.getCWidth(80));
        usbRR2GView.setBackgroundResource(R.mipmap.search_usb_highlight);
        xboxonesFrameLayout.addView(usbRR2GView);
    }

    private void initconnect() {
        ConnectView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                UIUtils.getCWidth(52),
                UIUtils.getCWidth(8));
        ConnectView.setLayoutParams(params);
        ConnectView.setX(UIUtils.getCWidth(504));
        ConnectView.setY(UIUtils.getCWidth(184));
        ConnectView.setBackgroundResource(R.mipmap.connect_button);


    }

    private void initdisconnect() {
        tv_disconnect = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                (UIUtils.getCWidth(210),
                 UIUtils.getCWidth(24)
                );
        tv_disconnect.setLayoutParams(params);
        tv_disconnect.setX(UIUtils.getCWidth(208));
        tv_disconnect.setY(UIUtils.getCWidth(290));
        tv_disconnect.setText(R.string.disconnect);
        // Text size also goes through UIUtils.getCWidth, so it scales with the layout rather than
        // using a fixed sp value.
        tv_disconnect.setTextSize(UIUtils.getCWidth(5));
        tv_disconnect.setTextColor(ColorUtils.title_Highlight_Color);
        tv_disconnect.setGravity(Gravity.CENTER);
        xboxonesFrameLayout.addView(tv_disconnect);
    }

    @Override
    public void ScanDeivce(BleDevice device) {
        // Null results are ignored, so the last non-null scanned device is kept.
        if(device == null) return;
        currentScanDevice = device;
    }

    public void connect() {
        // With no scanned device yet, only a toast is shown and no connection is attempted.
        if (currentScanDevice == null) {
            Toast.makeText(me, getString(R.string.DeviceNotFound), Toast.LENGTH_SHORT).show();
            return;
        }

        // Scanning is stopped before connecting to the stored device.
        SHBLEUtils.stopScan();
        SHBLEUtils.connect(currentScanDevice);
    }

    @Override
    public void onConnect(int pid) {
        // Records the pid reported by the connection before the config chain starts.
        PIDVID.current_PID = pid;
        Log.d("XboxOneSActivity", "连接到了USB");
        findUsbRR2G();

    }

    @Override
    public void onDisConnect(int pid) {
        // Clearing the device makes connect() report not found until a new scan result arrives;
        // Const.allfinishs then closes the stacked activities.
        currentScanDevice = null;
        HIDChannel.disDevice();
        Log.d("执行了清空activity", "XboxOne界面执行了清空");
        Const.allfinishs();
    }

    @Override
    protected void onDestroy() {
        removeReadCustomConfigDoneDelegate();
        super.onDestroy();
    }

    @Override
    public void onConnectError(int pid) {
        TipDialog.show(me, getResources().getString(R.string.LoadError), WaitDialog.TYPE.ERROR);
    }

    private void findUsbRR2G(){
        Log.d("XboxOneSActivity", "发送设置confg的状态");
        GamepadManager.readVersion();
        GamepadManager.setConfigState(1);
        // The report enable is sent one second later, after allowConfigDone below has already
        // shown the dialog and requested the custom config.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HIDChannel.setReportEnable(0);//发送USB-HID的功能
            }
        }, 1000);
        Log.d("XboxOneSActivity", "允许配置");
        allowConfigDone();
    }
}
