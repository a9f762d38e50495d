/*
 * Builds a macro editor entirely in code once the view first gets a nonzero size. The upper strip
 * holds the macro-key button, a scrollable sequence preview (MacrosEditView), and delete and save
 * buttons. The lower panel holds a 3x3 direction grid, ten mapping keys, an extra key on
 * UltimateBT or Pro3 devices, a timer button, an Add button and a Dpad/LS/RS selector. Tapped keys
 * collect in a pending list (currentMapKey); Add converts any direction to the active stick form,
 * sorts the pending keys and appends them to the committed sequence (currentMapKeys) with an End
 * marker, while each timer value goes to currentTimers and a Timer marker goes into the sequence.
 * Delete drops the last group; save copies both lists into S_Macros.macrosDatas (at most four, one
 * per macro key) and broadcasts a refresh; 18 End markers switch the keys to disabled. Static
 * fields carry the sequence, chosen macro key and direction mode to a newly built view.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.MacrosSettingsView;
import com.sybevex.advance.activity.MacrosTimerSetupView;
import com.sybevex.advance.fragment.macros.MacrosContentFragment;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.macros.AddMacrosImageEngineer;
import com.sybevex.advance.mode.macros.Macros;
import com.sybevex.advance.mode.macros.Macros.MacrosMapKey;
import com.sybevex.advance.mode.macros.MacrosTimerTools;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.macros.S_MacrosData;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.LeftImageStyleButton;
import com.sybevex.advance.view.basic.iOSHighlightImageView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Registers itself as delegate of editView and dpadTypeView (initEditView and initDpadTypeView
 * assign this to their delegate fields), so height changes, timer taps and mode taps arrive
 * through the overridden methods below.
 */
public class MacrosDisplayView extends FrameLayout implements MacrosEditView.MacrosEditViewDelegate, MacrosDpadTypeView.MacrosDpadTypeViewDelegate {

    /** 控件类型 */
    public enum DpadType {
        dpadType_Dpad, // 0
        dpadType_LS,    // 1
        dpadType_RS     // 2
    }

    private static final String TAG = "MacrosDisplayView";

    /** ScrollView */
    private ScrollView scrollView;

    /** ScrollView 里面的 FrameLayout */
    private FrameLayout scrollView_FrameLayout;

    /** 编辑宏部分 */
    private FrameLayout DispalyPartView;

    /** 设置宏按键部分 */
    private FrameLayout SettingPartView;

    /** 编辑宏按键添加按钮 */
    private iOSHighlightImageView addMacrosButton;

    /** 编辑宏按键 滑动Scrollview */
    private ScrollView editViewScrollView;

    /** 编辑宏按键 滑动内容 */
    private FrameLayout editViewScrollView_frameLayout;

    /** 编辑宏按键 */
    private MacrosEditView editView;

    /** 编辑宏按键 删除按钮 */
    private iOSHighlightImageView deleteButton;

    /** 编辑宏按键 保存按钮 */
    private iOSHighlightImageView saveButton;

    /** 基本间距 */
    private int magrin_left = UIUtils.getCWidth(23);

    /** 基本间距 */
    private int magrin_right = magrin_left;

    /** 基本间距 */
    private int magrin_top = magrin_right;

    /** EditView 间距 */
    private int editMagrin = UIUtils.getCWidth(17);

    /** SettingView 间距 */
    private int magrin_list = UIUtils.getCWidth(10);

    /** 当时选择的Timer */
    private int currentTimer = 30 * 1;

    /** 填写宏按键顺序 */
    private ArrayList<Macros.MacrosMapKey> currentMapKey = new ArrayList<Macros.MacrosMapKey>();

    /** 已添加的宏按键 */
    public ArrayList<Macros.MacrosMapKey> currentMapKeys = new ArrayList<Macros.MacrosMapKey>();

    /** 已添加的 Timer*/
    private ArrayList<Integer> currentTimers = new ArrayList<Integer>();

    /** 中间部分 */
    private Rect dpadMiddleRect = null;

    /** 中间部分 */
    private ImageView dpadMiddleImageView = null;

    /** 中间部分 - Dpad || LS || RS */
    private MacrosDpadTypeView dpadTypeView = null;

    //*************************** Delegate Action ***************************//
    //*********Dpad*********//
    /** MacrosMapKey - Dpad */
    private Macros.MacrosMapKey dpadMapkey_Dpad = Macros.MacrosMapKey.MacrosMapKey_N;

    //*********LS*********//
    /** MacrosMapKey - LS */
    private Macros.MacrosMapKey dpadMapkey_LS = Macros.MacrosMapKey.MacrosMapKey_N;

    //*********RS*********//
    /** MacrosMapKey - RS*/
    private Macros.MacrosMapKey dpadMapkey_RS = Macros.MacrosMapKey.MacrosMapKey_N;

    //*************************** Persistence ***************************//

    /** 持久化参数 当前模式 */
    private static DpadType dpadStatus = DpadType.dpadType_Dpad;

    /** 持久化数据 EditView => currentMapKeys */
    public static ArrayList<Macros.MacrosMapKey> currentMapKeys_Persistence = new ArrayList<Macros.MacrosMapKey>();

    /** 持久化数据 AddMacrosButton  */
    public static int addMacrosButtonKey_Persistence = 999;

    /** Setting Button :All */
    private ArrayList<MacrosDisplaySettingButton> buttons = new ArrayList<>();

    /**
     * Default left offset; initMappingButton overwrites it with the left edge of the first mapping
     * key once that grid is laid out.
     */
    private int addButtonLeftMagrin = UIUtils.getCWidth(150);
    private LeftImageStyleButton addButton;
    private LeftImageStyleButton timerButton;

    /**
     * All three constructors only call super; the child views depend on the measured size and are
     * built from onSizeChanged through init.
     */
    public MacrosDisplayView(Context context) {
        super(context);
    }

    public MacrosDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MacrosDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A non-null scrollView shows that init already ran, so the view tree is built at most
        // once per instance.
        if (w == 0 || h == 0 || scrollView != null) return;
        // Zero sizes are skipped because every position below is computed from the view size. A
        // later size change keeps the views built at the first one, as SticksSettingView does.
        // handlePersistence runs last since it touches views from both halves.
        init(w, h);
    }

    /** 初始化操作 */
    private void init(int w, int h) {
        //  初始化 ScrollView
        initScrollView();
        // 初始化 上 半部分
        initDispalyPartView(w, h);
        // 初始化 下 半部分
        SettingPartView(w, h);
        // ** 持久化操作 **
        handlePersistence();
        GamepadManager.isReportEnable(0);
    }

    /** 初始化 ScrollView */
    private void initScrollView() {
        scrollView = new ScrollView(getContext());
        // Fill-viewport stretches the inner FrameLayout to the ScrollView's height when its
        // content is shorter, so MATCH_PARENT children get the full area.
        scrollView.setFillViewport(true);
        addView(scrollView);

        scrollView_FrameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout, layoutParams);
    }

    //**********************************************   上   ***********************************************//

    /** 初始化 编辑宏按键部分 */
    private void initDispalyPartView(int w, int h) {
        DispalyPartView = new FrameLayout(getContext());
        // The upper strip has a fixed height of 110 scaled units; the lower panel later takes
        // whatever height remains below it.
        int layout_height = UIUtils.getCWidth(110);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(LayoutParams.MATCH_PARENT, layout_height);
        // Children are added in dependency order: the edit scroll view first so it draws beneath
        // the buttons, the macro-key and delete buttons before initEditView, which sizes itself
        // between them, and delete before save, which sits under it.
        scrollView_FrameLayout.addView(DispalyPartView, layoutParams);
        // EditViewScrollView
        initEditViewScrollView();
        // 添加宏按键
        initAddMacrosButton();
        // 添加宏按键管理
        autoAddMacrosButtonEnable();
        // Delete Button
        intiDeleteButton(w, h);
        // Save Button
        initSaveButton(w, h);
        // EditView
        initEditView(w, h);
    }

    /** 初始化 添加宏按键按钮 */
    private void initAddMacrosButton() {
        // Placed at the top-left corner inside the base margins, 38 by 38 scaled units; tapping it
        // opens MacrosSettingsView.
        int x = magrin_left;
        int y = magrin_top;
        int width = UIUtils.getCWidth(38);
        int height = UIUtils.getCWidth(38);
        addMacrosButton = new iOSHighlightImageView(getContext());
        addMacrosButton.setImageResource(R.mipmap.addmacros_highlight_add);
        addMacrosButton.setX(x);
        addMacrosButton.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        addMacrosButton.setOnClickListener(new AddMacrosButtonClick());
        DispalyPartView.addView(addMacrosButton, layoutParams);
    }

    /** 初始化 Delete Button */
    private void intiDeleteButton(int w, int h) {
        int width = UIUtils.getCWidth(40);
        int height = UIUtils.getCWidth(20);
        // Right-aligned: if w is 1000, magrin_right 46 and width 80, then x = 1000 - 46 - 80 =
        // 874.
        int x = w - magrin_right - width;
        int y = magrin_top;
        deleteButton = new iOSHighlightImageView(getContext());
        deleteButton.setImageResource(R.mipmap.delete_normal);
        deleteButton.setX(x);
        deleteButton.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        DispalyPartView.addView(deleteButton, layoutParams);
        deleteButton.setOnClickListener(new DelegateButtonClick());
        // Starts inactive; autoDeleteButtonEnable turns it on once the committed sequence is
        // non-empty.
        deleteButton.setClickable(false);
    }

    /** 初始化 Save Button */
    private void initSaveButton(int w, int h) {
        int width = UIUtils.getCWidth(40);
        int height = UIUtils.getCWidth(39);
        int x = w - magrin_right - width;
        // Stacked 4 scaled units below the delete button's bottom edge, which is why deleteButton
        // must exist first.
        int y = (int) (FrameUtils.getMaxY(deleteButton) + UIUtils.getCWidth(4));

        saveButton = new iOSHighlightImageView(getContext());
        saveButton.setImageResource(R.mipmap.enter_normal);
        saveButton.setX(x);
        saveButton.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        DispalyPartView.addView(saveButton, layoutParams);
        saveButton.setOnClickListener(new SaveButtonClick());
        // Like delete, save stays inactive until autoSaveButtonEnable sees at least one committed
        // entry.
        saveButton.setClickable(false);
    }

    /** 初始化  Edit View ScrollView */
    private void initEditViewScrollView() {
        editViewScrollView = new ScrollView(getContext());
        editViewScrollView.setFillViewport(true);
        // Keeps the scrollbar drawn permanently instead of fading, so a long sequence visibly
        // scrolls.
        editViewScrollView.setScrollbarFadingEnabled(false);
        editViewScrollView.setX(DispalyPartView.getX());
        editViewScrollView.setY(DispalyPartView.getY());
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(FrameUtils.getWidth(DispalyPartView), FrameUtils.getHeight(DispalyPartView));
        DispalyPartView.addView(editViewScrollView, layoutParams);

        editViewScrollView_frameLayout = new FrameLayout(getContext());
        editViewScrollView_frameLayout.setX(0);
        editViewScrollView_frameLayout.setY(0);
        FrameLayout.LayoutParams layoutParams_frameLayout = ViewCalculatUtil.getFrameLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        editViewScrollView.addView(editViewScrollView_frameLayout, layoutParams_frameLayout);
    }

    /** 初始化编辑框 */
    private void initEditView(int w, int h) {
        int x = (int) (FrameUtils.getMaxX(addMacrosButton) + editMagrin);
        // Vertically centred on the macro-key button, then raised by a fixed 12 pixels.
        int y = (int) (FrameUtils.getMinY(addMacrosButton) + FrameUtils.getHeight(addMacrosButton) * 0.5f) - 12;
        // Width fills the gap between the macro-key button and the delete button, leaving
        // editMagrin on each side.
        int width = (int) (FrameUtils.getMinX(deleteButton) - editMagrin - x);
        editView = new MacrosEditView(getContext(), width);
        editView.setX(x);
        editView.setY(y);
        // Routes MacrosEditViewHeight and MacrosEditViewTimerClickBlock callbacks to this view.
        editView.delegate = this;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, LayoutParams.WRAP_CONTENT);
        editViewScrollView_frameLayout.addView(editView, layoutParams);
    }


    /** 持久化方法 */
    private void handlePersistence() {
        // 宏按键
        if (currentMapKeys_Persistence.size() != 0) {
            // The static list is copied rather than shared, so edits on this instance reach the
            // static copy only through refreshEditView, which rewrites it.
            currentMapKeys = (ArrayList<Macros.MacrosMapKey>) currentMapKeys_Persistence.clone();
            // 刷新 宏按键
            refreshEditView(true);
            // 检测 添加按钮是否可点击
            autoEnableAddButton();
            //
            autoEnableTimerButton();
        }
        // Add Button
        int buttonKey = addMacrosButtonKey_Persistence;
        // 999 marks that no macro key has been chosen; otherwise the chosen key's image is
        // restored and the key buttons are enabled.
        if (buttonKey != 999) {
            updateAddMacrosButton(buttonKey);
            // 刷新 Buttons
           setButtonsStatus(Macros.MacrosStatus.MacrosStatus_Enable);
        }
        // 管理按键
        autoAllButtonEnable();
    }

    //**********************************************   下   ***********************************************//
    private void SettingPartView(int w, int h) {
        SettingPartView = new FrameLayout(getContext());
        // Height is whatever the view has left under the upper strip, and the panel is placed
        // directly below that strip's bottom edge.
        int layout_height = (int) (getHeight() - FrameUtils.getMaxY(DispalyPartView));
        int margin_top = (int) FrameUtils.getMaxY(DispalyPartView);
        SettingPartView.setY(margin_top);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(LayoutParams.MATCH_PARENT, layout_height);
        // The steps below must keep their order: mapping keys are positioned from the last
        // direction button, the extra key from buttons 8 and the last one, the timer from the
        // grids, the Add button from the timer's right edge, and the middle image from the rect
        // saved while building the direction grid.
        scrollView_FrameLayout.addView(SettingPartView, layoutParams);

        // dpad
        initDpadsButton();
        // 映射按键
        initMappingButton(w);
        // 补位按键
        initNullButton(w);
        // Timer Button
        initTimerButton();
        // Add Button
        initAddButton();
        // 初始化中间部分
        initDpadMiddleImageView();
        // 添加 Dpad || LS || RS
        initDpadTypeView();
    }

    /** 初始化 dpad */
    private void initDpadsButton() {
        // 左边距
        int x = magrin_left;
        // 上边距
        int y = magrin_top;
        // Each direction cell is a square 28 scaled units wide, with 10 units between cells.
        int width = UIUtils.getCWidth(28);
        int height = width;
        // 间距
        int magrin = UIUtils.getCWidth(10);
        // 横 竖 坐标
        int row_column = 0;
        // 从第一个 MacrosMapKey 开始
        int indexCount = 0;
        // 循环 9 次 (3 x 3)
        for (int i = 0; i < 9; i ++) {
            // indexCount advances only for non-centre cells, so the eight direction buttons take
            // values()[0] to values()[7] and become buttons 0 to 7 in that order.
            Macros.MacrosMapKey mapKey = Macros.MacrosMapKey.values()[indexCount];

            row_column = i % 3;

            Rect rect = new Rect();
            rect.left = row_column * (width + magrin) + x;
            // For i = 5: column 5 % 3 = 2 and row 5 / 3 = 1, so the cell lies two cell-plus-gap
            // steps right and one step down from the grid origin; being the fifth non-centre cell,
            // it gets values()[4].
            rect.top = i / 3 * (height + magrin) + y;
            // right and bottom carry the width and height, not edge coordinates; basicAddButton
            // and initDpadMiddleImageView read them as the layout size.
            rect.right = width;
            rect.bottom = height;
            // 中心点单独处理
            if (i == 4) {
                // Cell 4 is the grid centre; no key is created there, and its rect is kept for the
                // middle image instead.
                dpadMiddleRect = rect;
            }else {
                // 添加基本按钮
                basicAddButton(mapKey, rect);
                indexCount ++;
            }
        }
    }

    /** 映射按键 */
    private void initMappingButton(int w) {
        // The mapping grid starts one base margin right of the last direction button, and five
        // columns with four gaps share the remaining width: if w - x - magrin_right is 540 and
        // magrin_list is 10, each key is (540 - 40) / 5 = 100 wide, and square.
        MacrosDisplaySettingButton currentButton = buttons.get(buttons.size() -1);
        // 按键 左边距
        int x = (int) (magrin_left + FrameUtils.getMaxX(currentButton));
        // 按键 上边距
        int y =  magrin_top;
        // 按键 宽度 间距 按键个数
        int width = (int) ((w - x - magrin_right - magrin_list * 4.0f) / 5);
        int height = width;
        int magrin = magrin_list;
        // Keys are taken from the enum consecutively, ten in all starting at MacrosMapKey_A, and
        // become buttons 8 to 17.
        int MacrosMapKey_A = Macros.MacrosMapKey.MacrosMapKey_A.ordinal();

        for (int i = 0; i < 10; i ++) {
            Macros.MacrosMapKey mapKey = Macros.MacrosMapKey.values()[MacrosMapKey_A];
            Rect rect = new Rect();
            rect.left = x + (width + magrin) * (i % 5);
            // Two rows of five: for i = 7 with 100-wide keys and a gap of 10, column 2 and row 1
            // give left = x + 220 and top = y + 110.
            rect.top = y + (height + magrin) * (i / 5);
            rect.right = width;
            rect.bottom = height;
            basicAddButton(mapKey, rect);
            MacrosMapKey_A ++;
            // 暂存 第一个按键的左边距
            if (i == 0) {
                addButtonLeftMagrin = rect.left;
            }
        }
    }

    /**  UltimateBT || Pro3 补位按键 */
    private void initNullButton(int w) {

        // 只有 UltimateBT || Pro3 需要
        if (!PIDVID.isUltimateBT() && !PIDVID.isPro3()) {
            // Only UltimateBT and Pro3 get the extra key; elsewhere the button list ends at the
            // tenth mapping key.
            return;
        }
        // 添加控件
        MacrosDisplaySettingButton Pro2_1 = buttons.get(buttons.size()-1);
        // Width of 45 scaled units with a 48:30 aspect; integer division truncates, so a width of
        // 90 px gives 90 * 30 / 48 = 56.
        int width = UIUtils.getCWidth(45);
        int height = width * 30 /48;
        // 中心边距
        MacrosDisplaySettingButton Pro1_2 = buttons.get(8);
        // Placed 30 units below the bottom of the last mapping key and aligned with the left edge
        // of button 8, the first mapping key.
        int y = (int) FrameUtils.getMaxY(Pro2_1) + UIUtils.getCWidth(30);
        int x = (int) FrameUtils.getMinX(Pro1_2);

        // Indexing values() by N's own ordinal yields MacrosMapKey_N itself; this key becomes the
        // last entry of buttons and is treated as exclusive in MacrosMappingButtonClick.
        Macros.MacrosMapKey mapKey = Macros.MacrosMapKey.values()[Macros.MacrosMapKey.MacrosMapKey_N.ordinal()];
        Rect rect = new Rect();
        rect.left = x;
        rect.top = y;
        rect.right = width;
        rect.bottom = height;
        // Add
        basicAddButton(mapKey, rect);
    }

    /** 基础添加 */
    private void basicAddButton( Macros.MacrosMapKey mapKey, Rect rect) {
        // Each key button carries a fresh Macros whose mapKey the click handler reads to know
        // which key was tapped.
        MacrosDisplaySettingButton settingButton = new MacrosDisplaySettingButton(getContext());
        Macros macros = new Macros();
        macros.mapKey = mapKey;
        settingButton.macros = macros;

        int x = rect.left;
        int y = rect.top;

        settingButton.setX(x);
        settingButton.setY(y);
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(rect.right, rect.bottom);
        SettingPartView.addView(settingButton, layoutParams);
        // Every key starts disabled and is enabled only once a macro key is chosen, e.g. through
        // AddMacrosButtonBlock or handlePersistence.
        settingButton.updateState(Macros.MacrosStatus.MacrosStatus_disEnable);
        // buttons keeps creation order, and other methods rely on its indexes: 0 to 7 directions,
        // 8 to 17 mapping keys, 18 the extra key when present.
        buttons.add(settingButton);
        settingButton.setOnClickListener(new MacrosMappingButtonClick());
    }

    /** 管理按钮 */
    private void initAddButton() {
        MacrosDisplaySettingButton currentButton = buttons.get(buttons.size() -1);

        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            // On UltimateBT and Pro3 the last entry is the extra key, so the second-to-last, the
            // final mapping key, anchors the row instead.
            currentButton = buttons.get(buttons.size() -2);
        }
        // The Add button follows the timer button 16 units to its right, so initTimerButton has to
        // run first; on the two devices it moves 10 units back toward the timer.
        int x = (int) (FrameUtils.getMaxX(timerButton) + UIUtils.getCWidth(16));
        int y = (int) (FrameUtils.getMaxY(currentButton) + UIUtils.getCWidth(30));

        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
             x = x - UIUtils.getCWidth(10);
        }

        // Width spans two mapping keys plus the gap between them, the same width as the timer
        // button.
        int width =  FrameUtils.getWidth(currentButton) * 2 + magrin_list;
        int height = UIUtils.getCWidth(30);
        addButton = new LeftImageStyleButton(getContext(), getResources().getString(R.string.Add),"macroslist_add_normal",  width , height );
        // 设置 位置
        addButton.setX(x);
        addButton.setY(y);
        // 设置Style
        addButton.disEnable_bgColor = Color.rgb(43, 43, 43);
        addButton.disEnable_borderColor = Color.rgb(43, 43, 43);
        addButton.disEnable_titleColor = ColorUtils.title_UnEnable_Color;

        addButton.enable_bgColor = ColorUtils.ThemeColor;
        addButton.enable_borderColor = ColorUtils.ThemeColor;
        addButton.enable_titleColor = Color.WHITE;

        addButton.enable_LeftImage = "macroslist_add_highlight";

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        SettingPartView.addView(addButton, layoutParams);
        addButton.setOnClickListener(new AddButtonClick());
        // Starts inactive; autoEnableAddButton restyles it as keys are picked and dropped.
        addButton.setClickable(false);
    }

    /** 初始化 Timer Button */
    private void initTimerButton() {
        // 此 button 是第九个
        MacrosDisplaySettingButton firstButton = buttons.get(8);
        // The timer row sits 30 units below the final mapping key, skipping the extra key on the
        // two devices.
        MacrosDisplaySettingButton lastButton = buttons.get(buttons.size() -1);
        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            lastButton = buttons.get(buttons.size() -2);
        }
        // 计算边距
        int margin_Top = (int) (FrameUtils.getMaxY(lastButton) + UIUtils.getCWidth(30));
        int width =  FrameUtils.getWidth(lastButton) * 2 + magrin_list;
        int height = UIUtils.getCWidth(30);
        // Left-aligned with the first mapping key; on UltimateBT and Pro3 it shifts 50 units
        // right, past the 45-unit extra key that starts at that same left edge in this row.
        int x = (int) (FrameUtils.getMinX(firstButton));
        int y = (int) (FrameUtils.getMaxX(buttons.get(2)));
        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            x = x + UIUtils.getCWidth(50);
        }

        // The label shown before any value is chosen; timerButtonBlock replaces it with the
        // formatted chosen value.
        timerButton = new LeftImageStyleButton(getContext(), "00.03", "macroslist_normal_timer", width , height);
        timerButton.setX(x);
        timerButton.setY(margin_Top);
        timerButton.enable_LeftImage = "macroslist_highlight_timer";
        timerButton.selected_LeftImage = "macroslist_selection_timer";
        timerButton.highlight_LeftImage = "macroslist_timer_highlight";
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        SettingPartView.addView(timerButton, layoutParams);
        // 设置样式
        timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        // 设置点击
        timerButton.setOnClickListener(new TimerButtonClick());
        // Inactive until a group has been added; AddButtonClick and autoEnableTimerButton enable
        // it.
        timerButton.setClickable(false);
    }

    /** 初始化 中心的 图片 */
    private void initDpadMiddleImageView() {
        // dpadMiddleRect comes from cell 4 of initDpadsButton, so this must run after that grid is
        // built.
        if (dpadMiddleRect == null) {
            return;
        }
        dpadMiddleImageView = new ImageView(getContext());
        dpadMiddleImageView.setX(dpadMiddleRect.left);
        dpadMiddleImageView.setY(dpadMiddleRect.top);

        updateDpadMiddleImageView(Macros.MacrosStatus.MacrosStatus_disEnable);

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(dpadMiddleRect.right, dpadMiddleRect.bottom);
        SettingPartView.addView(dpadMiddleImageView, layoutParams);
    }

    /** 刷新 中心图片 */
    private void updateDpadMiddleImageView(Macros.MacrosStatus status) {
        // Tolerates being called before initDpadMiddleImageView has created the image.
        if (dpadMiddleImageView == null) return;
        /** 刷新 Dpad */
        if (dpadStatus == DpadType.dpadType_Dpad) {
            // 不可点击
            if (status == Macros.MacrosStatus.MacrosStatus_disEnable) {
                dpadMiddleImageView.setImageResource(R.mipmap.macroslist_dpad_normal);
            }
            //可点击
            if (status == Macros.MacrosStatus.MacrosStatus_Enable) {
                dpadMiddleImageView.setImageResource(R.mipmap.macroslist_dpad_highlight);
            }
        }else {
            // 不可点击
            if (status == Macros.MacrosStatus.MacrosStatus_disEnable) {
                dpadMiddleImageView.setImageResource(R.mipmap.macroslist_ls_normal);
            }
            //可点击
            if (status == Macros.MacrosStatus.MacrosStatus_Enable) {
                dpadMiddleImageView.setImageResource(R.mipmap.macroslist_ls_highlight);
            }
        }
    }

    /** 初始化 Dpad || LS || RS */
    private void initDpadTypeView() {
        // 计算边距
        MacrosDisplaySettingButton button = buttons.get(0);
        // The selector spans from the left edge of button 0 to the right edge of button 2, the
        // full grid width, and sits 12 units under button 7, which lies in the grid's bottom row.
        int x = (int) (FrameUtils.getMinX(button));
        int width = (int) (FrameUtils.getMaxX(buttons.get(2)) - x);
        int margin_Top = (int) (FrameUtils.getMaxY(buttons.get(7)) + UIUtils.getCWidth(12));
        int height = UIUtils.getCWidth(45);

        dpadTypeView = new MacrosDpadTypeView(getContext(), width, height);
        dpadTypeView.setX(x);
        dpadTypeView.setY(margin_Top);
        dpadTypeView.delegate = this;
        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        SettingPartView.addView(dpadTypeView, layoutParams);
    }

    private void updateDpadType(Macros.MacrosStatus status) {
        Log.d(TAG, "updateDpadType: " + status);
        if (dpadTypeView == null) return;
        // 刷新Dpad
        dpadTypeView.dpadStatus = dpadStatus;
        dpadTypeView.updateStatus(status);
    }

    //**********************************************   逻辑方法   ***********************************************//

    /** 编辑区改变Height */
    @Override
    public void MacrosEditViewHeight(int height) {
        // The edit view's layout height is its top offset plus the reported content height: at y =
        // 34 with content 200 the height becomes 234.
        int h = (int) (editView.getY() + height);
        FrameLayout.LayoutParams layoutParams_EditView =ViewCalculatUtil.getFrameLayout(FrameUtils.getWidth(editView), h);
        editView.setLayoutParams(layoutParams_EditView);

        // 滑动 Scrollview 到底部
        editViewScrollView.fullScroll(FOCUS_DOWN);
    }

    /** 点击修改Time */
    @Override
    public void MacrosEditViewTimerClickBlock(int index) {
        // 防止越界
        if (index >= currentTimers.size()) return;
        // 修改 TImer 跳转页面
        showTimerActivity(currentTimers.get(index), true, index);
    }

    /** 添加结束标志 */
    private void autoAddEndMacrosMapkey() {
        // Appends the group terminator; End markers are what autoMaxMacros counts and what delete
        // and the timer screen use as group boundaries.
        if (currentMapKeys.size() == 0)
            return;
        Macros.MacrosMapKey mapKey = Macros.MacrosMapKey.MacrosMapKey_End;
        currentMapKeys.add(mapKey);
    }

    /** 添加宏按键按钮图片设置 */
    private void updateAddMacrosButtonImage() {
        // The tag must already hold an Integer, set by updateAddMacrosButton or saveMacros;
        // unboxing a null tag throws NullPointerException.
        int buttonKey = (int) addMacrosButton.getTag();
        int imageId = AddMacrosImageEngineer.getImage(buttonKey);
        addMacrosButton.setImageResource(imageId);
    }

    /**  更新 添加宏按键按钮 并管理所有按钮 */
    private void updateAddMacrosButton(int buttonKey) {
        // The tag is the only record of the chosen macro key on the view, read back by saveMacros
        // and editMacros.
        addMacrosButton.setTag(buttonKey);
        // ** 持久化操作 **
        addMacrosButtonKey_Persistence = buttonKey;
        // 图片添加
        updateAddMacrosButtonImage();
        // 管理其他Button
        autoAllButtonEnable();
        // 刷新 EditView
        refreshEditView(true);
    }

    /** 宏按键按钮可点击管理 */
    public void autoAddMacrosButtonEnable() {
        // YES || NO
        boolean isEnable = S_Macros.macrosDatas.size() < 4;
        // 图片 添加
        if (isEnable) {
            // At most four macros can be stored; at four, the button shows the disabled image and
            // stops taking clicks.
            addMacrosButton.setImageResource(R.mipmap.addmacros_highlight_add);
        }else {
            addMacrosButton.setImageResource(R.mipmap.addmacros_unenable_add);
        }
        addMacrosButton.setClickable(isEnable);
    }

    /** All 按钮管理 */
    private void autoAllButtonEnable() {
        // 删除按钮管理
        autoDeleteButtonEnable();
        // 保存按钮管理
        autoSaveButtonEnable();
        // autoMaxMacros is called for its side effect: at the limit it resets the key buttons to
        // disabled; the return leaves nothing else to skip.
        if (autoMaxMacros())
            return;
    }

    /** 管理删除按钮 */
    private void autoDeleteButtonEnable() {
        // Delete is usable only while something is committed; the same rule drives the save
        // button.
        if (currentMapKeys.size() == 0) {
            deleteButton.setImageResource(R.mipmap.delete_normal);
            deleteButton.setClickable(false);
        }else {
            deleteButton.setImageResource(R.mipmap.delete_selection);
            deleteButton.setClickable(true);
        }
    }

    /** 最大宏按键宏 */
    private boolean autoMaxMacros() {
        int count = 0;
        for (Macros.MacrosMapKey mapKey:currentMapKeys) {
            if (mapKey == Macros.MacrosMapKey.MacrosMapKey_End) {
                count += 1;
            }
        }
        // Each Add appends one End, so the 18th group reaches the limit: with 17 End markers false
        // is returned, with 18 the panel is reset and true returned.
        if (count >= 18) {
            goBacktodefault();
            return true;
        }else {
            return false;
        }
    }

    /** 返回默认样式 */
    private void goBacktodefault() {
        // 按钮
        setButtonsStatus(Macros.MacrosStatus.MacrosStatus_disEnable);
        // TImer || Add
        timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        // Add Disable
        addButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);

        // Dropping the pending selection keeps it from being committed after the reset.
        currentMapKey.clear();
    }

    /** 管理保存按钮 */
    private void autoSaveButtonEnable() {
        if (currentMapKeys.size() == 0) {
            saveButton.setImageResource(R.mipmap.enter_normal);
            saveButton.setClickable(false);
        }else {
            saveButton.setImageResource(R.mipmap.enter_selection);
            saveButton.setClickable(true);
        }
    }

    /** 刷新选中按键 */
    private void refreshSelected() {
        // At the limit, autoMaxMacros has already disabled every key, so nothing is re-enabled
        // here.
        if (autoMaxMacros())
            return;
        // 不可点击按钮变成可点击
        for (MacrosDisplaySettingButton button:buttons) {
            // Two passes: first every key becomes enabled, then each key still in the pending list
            // is marked selected again, so keys disabled earlier, such as the extra key, are
            // unlocked.
            button.updateState(Macros.MacrosStatus.MacrosStatus_Enable);
        }
        // 选中 && 选中按钮
        for (MacrosDisplaySettingButton button:buttons) {
            for (Macros.MacrosMapKey mapKey:currentMapKey) {
                if (button.macros.mapKey == mapKey) {
                    button.updateState(Macros.MacrosStatus.MacrosStatus_Selected);
                }
            }
        }
    }

    /** 刷新 添加按钮*/
    private void autoEnableAddButton() {
        if (currentMapKey.size() == 0) {
            addButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        }else {
            addButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        }
    }

    /** 刷新 添加 TImer*/
    private void autoEnableTimerButton() {
        // An empty sequence leaves the timer button in whatever state it has.
        if (currentMapKeys.size() == 0) {
            return;
        }
        MacrosMapKey macrosMapKey = currentMapKeys.get(currentMapKeys.size() - 1);
        // Two Timer markers in a row are prevented: the button is disabled while the last
        // committed entry is a Timer.
        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer) {
            timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        }else {
            timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        }
    }

    //**********************************************   映射键盘  ***********************************************//
    /** 删除currentMapKey中Dpad */
    private void removeDpadIncurrentMapKey() {
        // Removes only the first direction key found; the break right after remove is required
        // because continuing a for-each over an ArrayList after a structural change throws
        // ConcurrentModificationException.
        for (MacrosMapKey mapKey:currentMapKey) {
            // Dpad 上 || LS || RS
            if (mapKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_A.ordinal()) {
                currentMapKey.remove(mapKey);
                break;
            }
        }
    }

    /** Dpad 相关逻辑 */
    private void onlyOneDpadButton(MacrosMapKey mapKey) {
        // 没有直接返回
        if (currentMapKey.size() == 0)
            return;
        // Keys with an ordinal below MacrosMapKey_A are the direction keys, so picking a new
        // direction drops the previous one and the pending list holds at most one.
        if (mapKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_A.ordinal()) {
            removeDpadIncurrentMapKey();
        }
    }

    /** 设置Buttons 的状态 */
    private void setButtonsStatus(Macros.MacrosStatus status) {
        Log.d(TAG, "按键数量:"+ buttons.size());
        for (MacrosDisplaySettingButton button:buttons) {
            button.updateState(status);
        }
        // The middle image and the mode selector follow the same status as the key buttons.
        updateDpadMiddleImageView(status);
        // 刷新Dpad
        updateDpadType(status);
    }

    /** 设置 Timer Button 状态*/
    private void setTimerButtonEnable(BasicStyleButton.StyleButtonStatus status) {
        timerButton.updateStyleWith(status);
    }

    /** 刷新 Edit View */
    private void refreshEditView(boolean isScroll) {
        // After the list is pushed to the edit view, the static persistence copy is rebuilt from
        // it, so what is shown is also what a newly built view restores.
        editView.setCurrentMapKeys(currentMapKeys);
        editView.isCursorTimerEnable(isScroll);

        currentMapKeys_Persistence.clear();
        for (int i = 0;i < currentMapKeys.size();i ++) {
            MacrosMapKey macrosMapKey = currentMapKeys.get(i);
            currentMapKeys_Persistence.add(macrosMapKey);
        }
    }

    /** 删除 编辑宏按键 */
    private void deleteEditEvent() {
        // With nothing committed there is nothing to time; otherwise the timer is available unless
        // the last entry is already a Timer.
        if (currentMapKeys.size() == 0) {
            timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        }else {
            MacrosMapKey macrosMapKey = currentMapKeys.get(currentMapKeys.size() - 1);
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer) {
                timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
            }else {
                timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
            }
        }

        // At the limit all keys and the timer are disabled; below it all keys are enabled again,
        // since after a delete the limit may no longer hold.
        if (autoMaxMacros()) {
            setButtonsStatus(Macros.MacrosStatus.MacrosStatus_disEnable);
            // Add Timer
            timerButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
        }else {
            // 刷新 Setting Button
            setButtonsStatus(Macros.MacrosStatus.MacrosStatus_Enable);
        }
    }

    /** 保存 宏按键 */
    public void saveMacros() {
        // Checks run in this order: a macro key already used by a stored macro is rejected with
        // the duplicate toast before the capacity of four is checked.
        int buttonKey = (int) addMacrosButton.getTag();
        // 遍历
        for (S_MacrosData data:S_Macros.macrosDatas) {
            if (data.macrosKey == buttonKey) {
                Toast.makeText(getContext(), getResources().getString(R.string.Duplicated), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (S_Macros.macrosDatas.size() >= 4) {
            Toast.makeText(getContext(), getResources().getString(R.string.Alreadyfull), Toast.LENGTH_SHORT).show();
            return;
        }
        // 封装 S_MacrosData
        S_MacrosData data = new S_MacrosData();
        data.macrosKey = buttonKey;
        // ArrayList.clone makes shallow copies, so clearing the working lists below does not empty
        // the stored macro.
        data.macrosKeys = (ArrayList<MacrosMapKey>) currentMapKeys.clone();
        data.macrosTimers = (ArrayList<Integer>) currentTimers.clone();
        S_Macros.macrosDatas.add(data);
        // 清除数组
        currentMapKeys.clear();
        currentTimers.clear();
        // All 按钮管理
        autoAllButtonEnable();
        // 刷新 EditView
        refreshEditView(false);
        // 刷新 Add Macros BUtton Tag
        addMacrosButton.setTag(0);
        // Tag 0 stands for no chosen key (editMacros tests for it), and the macro-key button is
        // re-evaluated against the new stored count.
        autoAddMacrosButtonEnable();
        // 刷新页面
        goBacktodefault();
        // 刷新 UI
        Intent intent = new Intent();
        // Broadcasts the refresh action with the action's ordinal as an int extra; a receiver must
        // match this action string and extra name.
        intent.setAction("MacrosContentReceiverAction");
        intent.putExtra("MacrosAction", MacrosContentFragment.MacrosAction.MacrosAction_SettingView_Adapter_Refresh.ordinal());
        getContext().sendBroadcast(intent);
        // 持久化变量
        addMacrosButtonKey_Persistence = 999 ;
        // Both persistence values are reset, so a newly built view starts empty; 999 is the no-key
        // value handlePersistence checks.
        currentMapKeys_Persistence.clear();
    }

    /** 添加宏按键  */
    public void AddMacrosButtonBlock(int ButtonKey) {
        // 添加 Button 样式
        Log.d(TAG, "AddMacrosButtonBlock: " + ButtonKey);
        // Keys are enabled before the macro key is recorded; updateAddMacrosButton then refreshes
        // delete, save and the edit view.
        setButtonsStatus(Macros.MacrosStatus.MacrosStatus_Enable);
        updateAddMacrosButton(ButtonKey);
    }

    /** 添加按键 */
    public void addMacrosKey(ArrayList<Macros.MacrosMapKey> mapKeys) {
        // Default path from the UI: the added keys form one group, closed with an End marker.
        addMacrosKey(mapKeys, true);
    }

    public void addMacrosKey(ArrayList<Macros.MacrosMapKey> mapKeys, boolean isAdd) {
        // An empty list changes nothing, so no stray End marker is appended.
        if (mapKeys.size() == 0)
            return;
        // isAdd is false when editMacros reloads a stored sequence, since stored sequences were
        // copied from currentMapKeys and already contain their End markers.
        currentMapKeys.addAll(mapKeys);
        if (isAdd) {
            // 添加 结束 MapKey
            autoAddEndMacrosMapkey();
        }
        // 刷新 EditView
        refreshEditView(true);
        // 宏按键管理
        autoAllButtonEnable();
    }

    /** 添加 Timer */
    public void addTimer(int timer) {
        // Default path: stores the value and also appends a Timer marker to the sequence.
        addTimer(timer, true);
    }

    /** 修改Timer */
    public void updateTimer(int timer, int index) {
        // An index past the stored timers is logged and ignored.
        if (index >= currentTimers.size()) {
            Log.e(TAG, "updateTimer: " + index + " " + currentTimers.size());
            return;
        }
        for (int i = 0;i < currentTimers.size();i++) {
            Log.d(TAG, "修改之前: " + i + " " + currentTimers.get(i));
        }

        // Only the value changes; the Timer marker in the sequence stays where it is.
        currentTimers.set(index, timer);

        for (int i = 0;i < currentTimers.size();i++) {
            Log.d(TAG, "修改之后: " + i + " " + currentTimers.get(i));
        }
    }

    /** 添加 Timer */
    public void addTimer(int timer, boolean isAutoAdd) {
        // Values in currentTimers follow the Timer markers in currentMapKeys in the same order, so
        // values and markers are added and removed together.
        this.currentTimers.add(timer);
        // Without auto-add only the value is stored; editMacros uses this because the restored
        // sequence already carries the Timer markers.
        if (!isAutoAdd) {
            return;
        }
        currentMapKeys.add(Macros.MacrosMapKey.MacrosMapKey_Timer);
        // 刷新 EditView
        refreshEditView(true);
        // 宏按键管理 TImer || Add
        autoAllButtonEnable();
    }

    // 添加 button
    private void addButtonWithDpadAndLSKey() {
        // LS
        if (dpadStatus == DpadType.dpadType_LS) {
            Log.d(TAG, "处理一下 LS 模式");
            // 99 is a no-direction value: each non-direction key resets tag to 99, so after the
            // loop tag holds a real ordinal only if the loop broke on a direction key, which it
            // also removed; the break again avoids ConcurrentModificationException.
            int tag = 99;
            MacrosMapKey mapKey = null;
            for (MacrosMapKey mapKey1:currentMapKey) {
                tag = mapKey1.ordinal();
                mapKey = mapKey1;
                // Dpad And A ,b ...
                if (tag < Macros.MacrosMapKey.MacrosMapKey_A.ordinal()) {
                    // 移除Dpad
                    Log.d(TAG, "移除 "+ mapKey);
                    currentMapKey.remove(mapKey);
                    break;
                }else {
                    tag = 99;
                }
            }
            // 防止越界
            if (tag != 99) {
                // 计算 位置
                tag = tag + Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal();
                // Direction ordinals shift into the LS block: a direction with ordinal 3 becomes
                // values()[3 + LS_Left_Up.ordinal()], the constant three places after
                // MacrosMapKey_LS_Left_Up.
                MacrosMapKey mapKey1 = Macros.MacrosMapKey.values()[tag];
                currentMapKey.add(mapKey1);

                Log.d(TAG, "处理 LS 添加的是 :" + mapKey1);
            }
        }

        // Same conversion for the right stick, offset from MacrosMapKey_RS_Left_Up instead.
        if (dpadStatus == DpadType.dpadType_RS) {
            Log.d(TAG, "处理一下 LS 模式");
            int tag = 99;
            MacrosMapKey mapKey = null;
            for (MacrosMapKey mapKey1:currentMapKey) {
                tag = mapKey1.ordinal();
                mapKey = mapKey1;
                // Dpad And A ,b ...
                if (tag < Macros.MacrosMapKey.MacrosMapKey_A.ordinal()) {
                    // 移除Dpad
                    Log.d(TAG, "移除 "+ mapKey);
                    currentMapKey.remove(mapKey);
                    break;
                }else {
                    tag = 99;
                }
            }
            // 防止越界
            if (tag != 99) {
                // 计算 位置
                tag = tag + Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up.ordinal();
                MacrosMapKey mapKey1 = Macros.MacrosMapKey.values()[tag];
                currentMapKey.add(mapKey1);

                Log.d(TAG, "处理 LS 添加的是 :" + mapKey1);
            }
        }
    }

    // 添加 Button keyValue
    private void addButtonWithDpadAndLSChangeKey() {
        // Directions stashed by MacrosDpadTypeViewClick under another mode are committed with this
        // Add: a Dpad stash is added as-is while LS or RS is active, and stays stashed while Dpad
        // is active.
        if (dpadMapkey_Dpad != Macros.MacrosMapKey.MacrosMapKey_N) {
            if (dpadStatus == DpadType.dpadType_LS || dpadStatus == DpadType.dpadType_RS) {
                Log.d(TAG, "有dpad临时值:");
                currentMapKey.add(dpadMapkey_Dpad);
                // Resetting to N empties the stash, so it is added only once.
                dpadMapkey_Dpad = Macros.MacrosMapKey.MacrosMapKey_N;
            }
        }

        if (dpadMapkey_LS != Macros.MacrosMapKey.MacrosMapKey_N) {
            if (dpadStatus == DpadType.dpadType_Dpad || dpadStatus == DpadType.dpadType_RS) {
                Log.d(TAG, "有LS临时值:");
                // 计算 位置
                int tag = dpadMapkey_LS.ordinal() + Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal();
                // An LS stash holds a plain direction key, so it is shifted into the LS block
                // here; ordinal 2, for example, becomes values()[2 + LS_Left_Up.ordinal()].
                MacrosMapKey mapKey1 = Macros.MacrosMapKey.values()[tag];
                currentMapKey.add(mapKey1);

                dpadMapkey_LS = Macros.MacrosMapKey.MacrosMapKey_N;
            }
        }

        // The RS stash works the same way, using the RS block, while Dpad or LS is active.
        if (dpadMapkey_RS != Macros.MacrosMapKey.MacrosMapKey_N) {
            if (dpadStatus == DpadType.dpadType_Dpad || dpadStatus == DpadType.dpadType_LS) {
                Log.d(TAG, "有LS临时值:");
                // 计算 位置
                int tag = dpadMapkey_RS.ordinal() + Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up.ordinal();
                MacrosMapKey mapKey1 = Macros.MacrosMapKey.values()[tag];
                currentMapKey.add(mapKey1);

                dpadMapkey_RS = Macros.MacrosMapKey.MacrosMapKey_N;
            }
        }

    }

    /** 显示 Timer Activity */
    private void showTimerActivity(int timer, boolean isUpdateTimer, int index) {
        // Extras: the starting value, whether an existing timer is being edited, which timer
        // index, and the keys of the most recent group.
        Intent intent = new Intent(getContext(), MacrosTimerSetupView.class);
        intent.putExtra("timer", timer);
        // 是否是修改Timer
        intent.putExtra("isUpdateTimer", isUpdateTimer);
        intent.putExtra("updateIndex", index);
        // 获取 Dpad || A || b ...
        int[] array = new int[currentMapKeys.size()];
        // tempEndTag counts End markers met going backwards; tempTimerTag counts collected keys
        // and is also the next write index.
        int tempEndTag = 0,tempTimerTag = 0;
        // 从后往前遍历
        for (int i = currentMapKeys.size() - 1; i >= 0 ; i--) {
            // Timer markers are skipped, the first End met closes the trailing group and the
            // second stops the scan: [X, Y, End, Timer, Z, End] gives [Z], and [X, Y, End, Timer]
            // gives [Y, X], keys in reverse order.
            MacrosMapKey macrosMapKey = currentMapKeys.get(i);

            if (macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_Timer) {
                if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End) {
                    tempEndTag = tempEndTag + 1;
                    // 只取最后一组按键
                    if (tempEndTag >= 2) {
                        break;
                    }
                }else {
                    array[tempTimerTag] = macrosMapKey.ordinal();
                    tempTimerTag += 1;
                }
            }
        }
        // 有效数据
        int[] finaArray = new int[tempTimerTag];
        // array was sized for the whole sequence, so only its filled prefix is sent.
        for (int i = 0;i < tempTimerTag;i ++) {
            finaArray[i] = array[i];
        }
        intent.putExtra("currentMapKeys", finaArray);
        getContext().startActivity(intent);
    }

    //**********************************************   回调   ***********************************************//
    /** Timer Block */
    public void timerButtonBlock(int value, boolean isUpdateTimer, int index) {
        // Remembered as the starting value for the next time the timer button opens the timer
        // screen.
        this.currentTimer = value;
        // 改变Btn 样式
        String timerString = MacrosTimerTools.getTimerStringWith(value);
        // The button's label shows the chosen value as formatted by MacrosTimerTools.
        timerButton.titleLabel = timerString;
        timerButton.invalidate();
        // 刷新 添加Timer
        if (isUpdateTimer) {
            // 刷新 Timer
            updateTimer(value, index);
        }else {
            // A new value also appends its Timer marker and refreshes the edit view and buttons.
            addTimer(value);
        }
        // 设置不可点击
        setTimerButtonEnable(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);
    }

    /**
     * 修改 宏按键
     * @param data
     */
    public void editMacros(S_MacrosData data) {
            // 清除数组
            currentMapKeys.clear();
            // The working lists are cleared first; updateAddMacrosButton then refreshes the edit
            // view with the empty list before the stored keys and timers are copied in.
            currentTimers.clear();

            // 按键宏存储
            ArrayList<MacrosMapKey> macrosKeys = data.macrosKeys;
            // 图片 更新
            updateAddMacrosButton(data.macrosKey);

            // 添加 按键宏
            addMacrosKey(macrosKeys, false);
            // addAll and add copy the elements, so editing afterwards leaves data.macrosKeys and
            // data.macrosTimers unchanged.
            for (int time:data.macrosTimers) {
                addTimer(time, false);
            }
            // 按钮恢复
            goBacktodefault();
            // Keys are enabled only when a macro key is set (tag not 0); deleteEditEvent then sets
            // the timer button and the key buttons from the loaded sequence.
            if (((Integer) addMacrosButton.getTag()) != 0) {
                setButtonsStatus(Macros.MacrosStatus.MacrosStatus_Enable);
            }else {
                setButtonsStatus(Macros.MacrosStatus.MacrosStatus_disEnable);
            }
            // 删除按钮 Enable 管理
            deleteEditEvent();
    }

    /**
     * 删除 宏按键
     */
    public void deleteMacros() {
        // Re-checks the stored macro count against the limit of four for the macro-key button.
        autoAddMacrosButtonEnable();
    }

    //**********************************************   Action 事件   ***********************************************//

    @Override
    public void MacrosDpadTypeViewClick(DpadType dpadType) {
        // Tapping the mode already active changes nothing: a pending direction key stays pending.
        if (dpadType == dpadStatus) return;
        // 点击之后 变为可点击状态
        for (int i = 0; i < 8 ; i++) {
            // The first eight buttons are the direction keys; switching mode clears their
            // selection.
            buttons.get(i).updateState(Macros.MacrosStatus.MacrosStatus_Enable);
        }
        if (dpadType == DpadType.dpadType_Dpad) {
            if (dpadMapkey_Dpad != Macros.MacrosMapKey.MacrosMapKey_N){
                int ordinal = dpadMapkey_Dpad.ordinal();
                // Buttons 0 to 7 were created from values()[0] to values()[7] in order, so a
                // stashed direction's ordinal is also its button index; the new mode's stash is
                // shown as selected.
                buttons.get(ordinal).updateState(Macros.MacrosStatus.MacrosStatus_Selected);
            }
        }
        if (dpadType == DpadType.dpadType_LS) {
            if (dpadMapkey_LS != Macros.MacrosMapKey.MacrosMapKey_N) {
                int ordinal = dpadMapkey_LS.ordinal();
                buttons.get(ordinal).updateState(Macros.MacrosStatus.MacrosStatus_Selected);
            }
        }
        if (dpadType == DpadType.dpadType_RS) {
            if (dpadMapkey_RS != Macros.MacrosMapKey.MacrosMapKey_N) {
                int ordinal = dpadMapkey_RS.ordinal();
                buttons.get(ordinal).updateState(Macros.MacrosStatus.MacrosStatus_Selected);
            }
        }

        // currentMapKey 是否有Dpad 类型
        for (Macros.MacrosMapKey mapKey:currentMapKey) {
            // Only the first pending direction is considered: it moves into the stash of the mode
            // being left (dpadStatus still holds the old mode) if that stash is empty, and is
            // removed from the pending list; otherwise it stays pending.
            if (mapKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_A.ordinal()) {
                // 暂存 Dpad Key
                if (dpadStatus == DpadType.dpadType_LS && dpadMapkey_LS == Macros.MacrosMapKey.MacrosMapKey_N) {
                    dpadMapkey_LS = mapKey;
                    removeDpadIncurrentMapKey();
                }
                if (dpadStatus == DpadType.dpadType_Dpad && dpadMapkey_Dpad == Macros.MacrosMapKey.MacrosMapKey_N) {
                    dpadMapkey_Dpad = mapKey;
                    removeDpadIncurrentMapKey();
                }
                if (dpadStatus == DpadType.dpadType_RS && dpadMapkey_RS == Macros.MacrosMapKey.MacrosMapKey_N) {
                    dpadMapkey_RS = mapKey;
                    removeDpadIncurrentMapKey();
                }
                break;
            }
        }

        // The mode changes only after stashing, so a direction picked in Dpad mode and left behind
        // on switching to LS lands in dpadMapkey_Dpad.
        dpadStatus = dpadType;
        updateDpadMiddleImageView(Macros.MacrosStatus.MacrosStatus_Enable);
        updateDpadType(Macros.MacrosStatus.MacrosStatus_Enable);
    }

    //**********************************************   点击事件   ***********************************************//

    /** 添加 宏按键 点击事件 */
    private class AddMacrosButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "AddMacrosButtonClick: ");
            // 跳转 MacrosSettingsView
            Intent intent = new Intent(getContext(), MacrosSettingsView.class);
            // Opens MacrosSettingsView as a new activity from this view's context.
            getContext().startActivity(intent);
        }
    }

    /** Delete Button 点击事件 */
    private class DelegateButtonClick implements OnClickListener {

        @Override
        public void onClick(View v) {

            Log.d(TAG, "DelegateButtonClick: ");
            // 删除 动作
            Log.d(TAG, "删除前 个数: " + currentMapKeys.size());
            if (currentMapKeys.size() <= 0)
                return;
            // Timer
            if (currentMapKeys.get(currentMapKeys.size() - 1) == Macros.MacrosMapKey.MacrosMapKey_Timer) {
                // A trailing Timer marker takes its value with it, keeping currentTimers aligned
                // with the markers.
                if (currentTimers.size() > 0) {
                    currentTimers.remove(currentTimers.size() - 1);
                }
            }
            // 直接删除最后一位
            currentMapKeys.remove(currentMapKeys.size() - 1);
            // 向前删除，直到遇到 End 或 Timer
            for (int index = currentMapKeys.size() - 1; index >= 0; index--) {
                // Walking backwards, removing by index does not shift entries still to be visited:
                // [A, End, B, C, End] loses its last End, then C and B, and stops at the End after
                // A, leaving [A, End]; [A, End, Timer] loses the Timer and stops at once.
                MacrosMapKey macrosMapKey = currentMapKeys.get(index);
                if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End || macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer) {
                    break;
                }
                currentMapKeys.remove(index);
            }
            Log.d(TAG, "删除后 个数: " + currentMapKeys.size());
            // 管理按键
            autoAllButtonEnable();
            // 刷新 Edit View
            refreshEditView(true);
            // 防止误点
            deleteEditEvent();
        }
    }

    /** Save Button 点击事件 */
    private class SaveButtonClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            saveMacros();
        }
    }

    /**
     * Dpad || A || B || ...
     */
    private class  MacrosMappingButtonClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Each key toggles between enabled and selected; a tap on a disabled key falls through
            // both branches and only restyles the Add button.
            MacrosDisplaySettingButton settingButton = (MacrosDisplaySettingButton) v;
            Macros.MacrosMapKey mapKey = settingButton.macros.mapKey;
            // 点击事件
            if (settingButton.currentStatus == Macros.MacrosStatus.MacrosStatus_Enable) {
                  // Selecting adds the key to the pending list after any earlier pending direction
                  // has been dropped.
                  settingButton.updateState(Macros.MacrosStatus.MacrosStatus_Selected);

                // Dpad 样式
                if (mapKey == Macros.MacrosMapKey.MacrosMapKey_N) {
                    // The extra key is exclusive: every button before it, the last entry, is
                    // disabled along with the middle image and the mode selector.
                    for (int index = 0; index < buttons.size() - 1; index ++) {
                        buttons.get(index).updateState(Macros.MacrosStatus.MacrosStatus_disEnable);
                    }
                    updateDpadMiddleImageView(Macros.MacrosStatus.MacrosStatus_disEnable);
                    updateDpadType(Macros.MacrosStatus.MacrosStatus_disEnable);
                }
                // Dpad 单选
                onlyOneDpadButton(mapKey);
                currentMapKey.add(mapKey);
                // 不可点击的按钮变为 可点击
                if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                    if (mapKey != Macros.MacrosMapKey.MacrosMapKey_N) {
                        // On the two devices, picking any other key re-enables the panel around
                        // the pending picks and then disables the extra key, so it cannot be
                        // combined with other keys.
                        refreshSelected();
                        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                            MacrosDisplaySettingButton settingButton1 = buttons.get(buttons.size() - 1);
                            settingButton1.updateState(Macros.MacrosStatus.MacrosStatus_disEnable);
                        }
                    }
                }
            }else if (settingButton.currentStatus == Macros.MacrosStatus.MacrosStatus_Selected){
                settingButton.updateState(Macros.MacrosStatus.MacrosStatus_Enable);

                // Deselecting removes the key from the pending list; remove(Object) drops its
                // first matching entry.
                currentMapKey.remove(mapKey);
                // UltimateBT || Pro3 手动管理按钮
                if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {

                    // Deselecting the extra key re-enables everything; deselecting the last other
                    // pending key makes the extra key available again.
                    if (mapKey == Macros.MacrosMapKey.MacrosMapKey_N) {
                        setButtonsStatus(Macros.MacrosStatus.MacrosStatus_Enable);
                    } else {
                        if (currentMapKey.size() <= 0) {
                            MacrosDisplaySettingButton settingButton1 = buttons.get(buttons.size() - 1);
                            settingButton1.updateState(Macros.MacrosStatus.MacrosStatus_Enable);
                        }
                    }

                }

            }
            // 添加按钮管理
            autoEnableAddButton();
        }
    }

    /** Add Button  */
    private class AddButtonClick implements OnClickListener {
        /**
         * Commit flow: pending directions are converted to the active stick, stashed directions
         * from other modes are added, the pending list is sorted by enum order, and the result is
         * appended as one group with an End marker.
         */
        @Override
        public void onClick(View v) {
            // 补充 方式 || 左摇杆 || 右摇杆
            addButtonWithDpadAndLSKey();
            // 刷新 Dpad Enable状态
            addButtonWithDpadAndLSChangeKey();

            // 排序 currentMapKey
            Collections.sort(currentMapKey);
            // 添加
            addMacrosKey(currentMapKey);
            // Counts End markers the way autoMaxMacros does; below 18, if the first sorted pending
            // key is N, the middle image and selector that selecting N disabled are enabled again;
            // the pending list is read at index 0 before it is cleared.
            int tag = 0;
            for (MacrosMapKey mapKey:currentMapKeys) {
                if (mapKey == Macros.MacrosMapKey.MacrosMapKey_End) {
                    tag += 1;
                }
            }
            // 不是最大宏按键
            if (tag < 18) {
                // 添加的是 N 按键
                if (currentMapKey.get(0) == Macros.MacrosMapKey.MacrosMapKey_N) {
                    // 开锁
                    updateDpadMiddleImageView(Macros.MacrosStatus.MacrosStatus_Enable);
                    // Dpad
                    updateDpadType(Macros.MacrosStatus.MacrosStatus_Enable);
                }
            }

            // 清空数组
            currentMapKey.clear();
            // 刷新Buttons
            refreshSelected();
            // 添加按钮管理
            autoEnableAddButton();
            // timer
            setTimerButtonEnable(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        }
    }

    /**  Timer Button */
    private class TimerButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens the timer screen for a new timer, starting from the last chosen value.
            showTimerActivity(currentTimer, false, 0);
        }
    }


}
