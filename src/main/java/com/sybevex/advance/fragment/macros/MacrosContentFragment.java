/*
 * Macro editing screen: it holds the MacrosDisplayView and MacrosSettingView from its layout,
 * listens for in-app broadcasts that drive those views, and on creation offers to import a macro
 * found in MacrosShare's pasted string. Broadcasts carry a MacrosAction ordinal that the inner
 * receiver turns into view calls or an Edit, Delete, Share menu for one entry of the shared
 * S_Macros.macrosDatas list. Data for the import screen passes through static fields of
 * MacrosShareDetailsView, and Const.m_run is reset to 0 whenever the menu finishes. The receiver
 * is registered in onCreateView and unregistered in onDestroy.
 */
package com.sybevex.advance.fragment.macros;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.MacrosShareDetailsView;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.macros.MacrosShare;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.macros.S_MacrosData;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.macros.MacrosDisplayView;
import com.sybevex.advance.view.macros.MacrosSettingView;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.util.TextInfo;

public class MacrosContentFragment extends BasicFragment {

    /**
     * Senders must use this exact action; registration with RECEIVER_NOT_EXPORTED means only
     * broadcasts from this app arrive.
     */
    public static final String MacrosContentReceiverAction = "MacrosContentReceiverAction";
    private static final String TAG = "MacrosContentFragment";
    public MacrosDisplayView macrosDisplayView;
    private MacrosSettingView macrosSettingView;
    /**
     * Set in onCreateView and used inside the delayed Runnable and the mode-mismatch toast.
     */
    private MacrosContentFragment me;

    public MacrosContentReceiver receiver = new MacrosContentReceiver();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_macros_content, container, false);
        // Must be set before macrosShare runs, which may use it.
        me = this;
        initDisplayView(view);
        initMacrosDisplayView(view);
        initMacrosSettingView(view);
        initReceiver();
        macrosShare();
        return view;
    }
    private void initDisplayView(View view) {
        //设置摇杆动作显示按键的View
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.dispaly_view);
        ViewCalculatUtil.setViewConstraintLayoutParam(frameLayout, 410, -1);
    }

    private void initMacrosDisplayView(View view) {
        macrosDisplayView = (MacrosDisplayView) view.findViewById(R.id.macrosDisplayView);
    }
    private void initMacrosSettingView(View view) {
        macrosSettingView = (MacrosSettingView) view.findViewById(R.id.macrosSettingView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        removeReceiver();
    }

    private void macrosShare() {
        // Each level must pass in turn: a paste is available, isFlog is still true, pasteString
        // holds a macro string, and isShearPlateMode returns true; isFlog is cleared before the
        // inner checks.
        if(MacrosShare.isGetShearPlate()) {
            if (MacrosShare.isFlog) {//在同一个会话窗口同一个数据，只处理一次
                MacrosShare.isFlog = false;
                // Once pasteString holds a macro string, it is cleared afterwards by copying an
                // empty string, whether the macro was offered, rejected by mode, or skipped by
                // isShearPlateMode.
                if (MacrosShare.isShearPlateHasMacrosString(MacrosShare.pasteString)) {
                    if (MacrosShare.isShearPlateMode(MacrosShare.pasteString)) {//粘贴的宏与当前模式是否相同？
                        GamepadManager.GamepadPlatform mode = MacrosShare.getShearPlateMode(MacrosShare.pasteString);
                        if (mode != GamepadManager.getMode()) {
                            //提示错误
                            String ShearPlateMode = getString(R.string.ClipboardModeDifferent);
                            // Every "X" in the message is replaced by the platform name: Dinput
                            // gives Android, Xinput gives Windows, Switch gives Switch; any other
                            // mode leaves the text unchanged.
                            if(mode == GamepadManager.GamepadPlatform.GamepadPlatform_Dinput)
                                ShearPlateMode = ShearPlateMode.replace("X", "Android");
                            if(mode == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput)
                                ShearPlateMode = ShearPlateMode.replace("X", "Windows");
                            if(mode == GamepadManager.GamepadPlatform.GamepadPlatform_Switch)
                                ShearPlateMode = ShearPlateMode.replace("X", "Switch");
                            Toast.makeText(me.getContext(), ShearPlateMode, Toast.LENGTH_LONG).show();
                        } else {
                            //宏粘贴后弹窗确认
                            S_MacrosData macrosData = MacrosShare.loadMacros(MacrosShare.pasteString);
                            isAddMacros(macrosData);
                        }
                    }
                    //粘贴完后清空剪贴板
                    MacrosShare.copyShearPlate("");
                }
            }
        }
    }

    /**
     * Offers the pasted macro either as a replacement for the first stored entry with the same
     * macrosKey or as a new entry, refusing new keys once four are stored. Example: with keys A,
     * B, C, D stored, pasting B sets ReplaceIndex to 1 and opens the details screen; pasting E
     * shows the limit toast and returns.
     */
    private void isAddMacros(S_MacrosData macrosData) {
        boolean isReplace = false;
        int ReplaceIndex = 0;
        for (int i = 0; i < S_Macros.macrosDatas.size(); i++) {
            S_MacrosData data = S_Macros.macrosDatas.get(i);
            if (macrosData.macrosKey == data.macrosKey) {
                ReplaceIndex = i;
                isReplace = true;
                break;
            }
        }

        if (!isReplace)
            if (S_Macros.macrosDatas.size() >= 4) {
                Toast.makeText(getContext(), getString(R.string.ClipboardMaxMacroTisp), Toast.LENGTH_SHORT).show();
                return;
            }
        // Copies into locals that are never reassigned, because the anonymous Runnable can only
        // capture effectively final variables.
        boolean isReplace_dialog = isReplace;
        int ReplaceIndex_dialog = ReplaceIndex;
        // Created on the calling thread, so the Runnable later runs on that thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // After the 500 ms delay the fragment may be detached, in which case nothing is
                // launched.
                if (me.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(me.getContext(), MacrosShareDetailsView.class);
                // Input for MacrosShareDetailsView goes through its static fields, set just before
                // the activity starts, rather than intent extras.
                MacrosShareDetailsView.macrosData = macrosData;
                MacrosShareDetailsView.isReplace = isReplace_dialog;
                MacrosShareDetailsView.removeIndex = ReplaceIndex_dialog;
                me.getActivity().startActivity(intent);
            }
        }, 500);
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MacrosContentReceiverAction);
        getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void removeReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must follow exactly one initReceiver.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 刷新界面
     */
    public void update() {
        macrosSettingView.RefreshUI();
    }

    /**
     * 接收跳转界面带过来的信息
     */
    public enum MacrosAction {
        /**
         * The receiver compares the intent's MacrosAction int extra with ordinal(), so each
         * constant's position is its code; None is 0, which is also the default when the extra is
         * missing, so a bare intent does nothing. Reordering constants changes what senders' codes
         * mean.
         */
        MacrosAction_None,
        MacrosAction_AddMappng,
        MacrosAction_AddTimer,
        MacrosAction_EditTimer,
        MacrosAction_SettingView_Adapter_Refresh,
        MacrosAction_EditMacros,
    }

    public class MacrosContentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: ");
            // The display-view and setting-view branches are checked independently; each action
            // code matches at most one branch.
            if (macrosDisplayView != null) {
                int action = intent.getIntExtra("MacrosAction", 0);
                if (action == MacrosAction.MacrosAction_AddMappng.ordinal()) {
                    int mapping = intent.getIntExtra("mapping", 0);
                    macrosDisplayView.AddMacrosButtonBlock(mapping);
                }
                if (action == MacrosAction.MacrosAction_AddTimer.ordinal()) {
                    int timer = intent.getIntExtra("timer", 0);
                    // AddTimer passes false and 0, while EditTimer passes true and the updateIndex
                    // extra.
                    macrosDisplayView.timerButtonBlock(timer, false, 0);
                }
                if (action == MacrosAction.MacrosAction_EditTimer.ordinal()) {
                    int timer = intent.getIntExtra("timer", 0);
                    int updateIndex = intent.getIntExtra("updateIndex", 0);
                    macrosDisplayView.timerButtonBlock(timer, true, updateIndex);
                }
            }
            if (macrosSettingView != null) {
                int action = intent.getIntExtra("MacrosAction", 0);
                if (action == MacrosAction.MacrosAction_SettingView_Adapter_Refresh.ordinal()) {
                    macrosSettingView.adapter.notifyDataSetChanged();
                }
                // For an edit request, sets DialogX's global theme and title and menu text info,
                // which also applies to every later DialogX dialog, then shows a bottom menu whose
                // item indexes 0, 1 and 2 are Edit, Delete and Share.
                if (action == MacrosAction.MacrosAction_EditMacros.ordinal()) {
                    //初始化 全局主题为暗黑
                    DialogX.globalTheme = DialogX.THEME.DARK;
                    //创建一个新的 段落信息 对象
                    TextInfo textInfo = new TextInfo();
                    //配置 文本居中
                    textInfo.setGravity(Gravity.CENTER);
                    //配置 全局标题 文本段落信息
                    DialogX.titleTextInfo = textInfo;
                    //配置 全局菜单项 文本段落信息
                    DialogX.menuTextInfo = textInfo;
                    //动态输入数据源
                    BottomMenu.show(new String[]{getResources().getString(R.string.Edit)
                                    , getResources().getString(R.string.Delete)
                                    , getResources().getString(R.string.Share)},
                                    new OnMenuItemClickListener() {
                                        @Override
                                        public boolean onClick(Object dialog, CharSequence text, int index) {
                                // Read when an item is clicked; a missing extra selects entry 0.
                                int S_MacrosData_Index = intent.getIntExtra("S_MacrosData_Index", 0);
                                if (index == 0) {
                                    //点击了编辑按钮
                                    macrosDisplayView.editMacros(S_Macros.macrosDatas.get(S_MacrosData_Index));
                                    // The entry is handed to the display view before it is
                                    // removed; deleting first would make get fetch the next entry
                                    // or throw.
                                    deleteMacrosDatas(S_MacrosData_Index);
                                    Const.m_run = 0;
                                }
                                if (index == 1) {
                                    //点击了删除按钮
                                    deleteMacrosDatas(S_MacrosData_Index);
                                    // Delete removes the list entry and refreshes the adapter
                                    // before calling deleteMacros on the display view.
                                    macrosDisplayView.deleteMacros();
                                    Const.m_run = 0;
                                }
                                if (index == 2) {
                                    //点击了分享按钮
                                    MacrosShare.Share(S_Macros.macrosDatas.get(S_MacrosData_Index));
                                    Toast.makeText(context, getString(R.string.ShareMacrosTisp), Toast.LENGTH_SHORT).show();
                                    Const.m_run = 0;
                                }
                                return false;
                            }
                        })
                        .setTitle(getResources().getString(R.string.Macrostitle))
                        .setCancelButton(getString(R.string.Cancel))
                        .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                            @Override
                            public void onDismiss(BottomDialog dialog) {
                                // The dismiss callback also resets Const.m_run to 0, covering a
                                // close without any item chosen.
                                Const.m_run = 0;
                            }
                        });
                }
            }
        }

        /**
         * Removing by index shifts later entries down by one, then the adapter is told the list
         * changed; an index outside the list throws IndexOutOfBoundsException.
         */
        private void deleteMacrosDatas(int S_MacrosData_Index) {
            S_Macros.macrosDatas.remove(S_MacrosData_Index);
            macrosSettingView.adapter.notifyDataSetChanged();
        }

    }
}
