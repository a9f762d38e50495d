/*
 * Shows a grid of mapping buttons, one for each entry of settingMappings, centred in m_content.
 * Tapping a button hands its key map to the overridable MappingButtonClick(int) and closes the
 * screen, while a touch elsewhere just closes it. Layout needs m_content to have a measured size,
 * so onCreate tries it and the first window-focus change tries again, and initFlag makes sure
 * buttons are added only once. The "KeyMap" intent extra names the key that opened the screen.
 * getIsOriginalHint combines it with the gamepad platform to decide which buttons get the
 * original-key hint.
 */
package com.sybevex.advance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.MappingButton;

public class BasicMappingSettingsView extends BaseActivity implements MappingButton.MappingButtonDelegate{
    private static final String TAG = "BasicMappingSettingsView";

    private FrameLayout m_content;
    /**
     * Key maps to show, in display order. The array is empty by default, so unless it is filled
     * before layout runs no buttons are added and getTotalRow returns 0.
     */
    public int[] settingMappings = new int[0];
    /**
     * Guards initSettingMappingButton so buttons are added at most once, although both onCreate
     * and the first focus change call it.
     */
    private boolean initFlag = false;
    public boolean isMacrosSettingsView = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basicmappingsetting);
        m_content = findViewById(R.id.m_content);

        // Usually returns at once here, because m_content has not been measured yet during
        // onCreate; the working pass comes from onWindowFocusChanged.
        initSettingMappingButton();
        Const.addStack(BasicMappingSettingsView.this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity rather than a button closes the screen with no
        // selection and takes it off Const's stack.
        finish();
        Const.removeStack(BasicMappingSettingsView.this);
        return super.onTouchEvent(event);
    }
    private boolean isInitFlag = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus change, gained or lost, triggers the layout attempt.
        if(isInitFlag){
            return;}
        isInitFlag =true;
        initSettingMappingButton();
    }
    @Override
    public void finish() {
        super.finish();
        // Disables the close animation, including the close that follows a button click.
        overridePendingTransition(0,0);
    }
    private void initSettingMappingButton() {
        // Every position is derived from the measured size of m_content, so nothing is built while
        // it is still 0 wide or high.
        if(m_content.getWidth() == 0 || m_content.getHeight() == 0){ return;}
        if (initFlag) return;
        initFlag = true;
        int buttonHeight = UIUtils.getCWidth(56); //按键的高度
        int spacing = UIUtils.getCWidth(14); //间距
        int maxCnt = 6; //最大列数
        //x = (整个mconent长度 - 最大数量*按键默认的宽度+(最大数量-1) *间距)*0.5
        float x = (m_content.getWidth()-buttonHeight * maxCnt - spacing * (maxCnt-1))*0.5f;
        int totalColumn = getTotalRow(maxCnt); //一共多少行
        // (整个m_content的高度 - 一共多少行 * 按键默认的高度+(行数-1) *间距)*0.5
        float y = (m_content.getHeight() - buttonHeight * totalColumn - spacing * (totalColumn-1))*0.5f;
        // Worked example with h = 56, s = 14 and a 1000-wide panel: x = (1000 - 336 - 70) / 2 =
        // 297, and maxPanelW = 336 + 297 + 70 + 14 = 717. That is the right edge of a centred
        // six-column block (703) plus one spacing of slack.
        int maxPanelW = (int) (buttonHeight * maxCnt + x + spacing * (maxCnt-1) + spacing);
        Intent intent =  getIntent();
        // Key that opened this screen, or 0 when the extra is missing. It only feeds the hint
        // check below.
        int keymap =  intent.getIntExtra("KeyMap",0);

        float tx = 0;
        float ty = 0;

        int buttonWidth = 0;
        // Flows buttons left to right and wraps to a new row starting at x whenever the next
        // button would pass maxPanelW. With the numbers above, six single keys end at 703, while a
        // seventh would start at 717 and end at 773, so it wraps.
        for (int i = 0; i < settingMappings.length; i++){

            // The first entry sits at the centred origin and is given its own width.
            if(i == 0){
                tx = x;
                ty = y;
                buttonWidth = getButtonWidth(settingMappings[i],buttonHeight,spacing);
            }else{
                // The int casts drop fractional pixels carried over from the centred origin.
                ty = (int) ty;
                // 位置的x = 上个按键的x + 上个按键的宽度 + 间距
                tx = (int) tx + buttonWidth + spacing;
                // 当前按键的宽度
                buttonWidth = getButtonWidth(settingMappings[i],buttonHeight,spacing);
                // A wrapped button keeps the width just computed, so a double-width key that does
                // not fit moves whole to the next row.
                if (tx + buttonWidth > maxPanelW){
                    //y 轴位置 = 上个按键的y + 按键的高度 + 间距
                    ty = ty + buttonHeight + spacing;
                    tx = x;
                }
            }
            boolean isOriginalHint = getIsOriginalHint(keymap, settingMappings[i]);
            MappingButton button = new MappingButton(BasicMappingSettingsView.this,buttonWidth, buttonHeight,isOriginalHint);

            // Each button gets this screen as its delegate, so a tap reaches MappingButtonClick
            // below.
            button.isMacrosSettingsView = this.isMacrosSettingsView;
            button.delegate = this;
            button.setX(tx);
            button.setY(ty);
            button.setBackgroundColor(Color.RED);
            FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(buttonWidth, buttonHeight);
            m_content.addView(button, layoutParams);
            button.setKeyMap(settingMappings[i]);
        }
    }

    /**
     * Double-width keys count as two cells. The result is the cell count divided by maxCount,
     * rounded up; 13 cells gives 3 and 12 gives 2. The result is capped at 6, it is 1 when the
     * cells fill no more than one row, and 0 when there are no cells.
     */
    private int getTotalRow(int maxCount){
        int column = 0;
        int totalWidth = 0; //总宽度
        for (int cell :settingMappings){
            if (isMoreColsKeyMap(cell)){
                totalWidth++;
            }
            totalWidth++;
        }
        // x.1 向上收敛
        // 比较时额外 + 0.0001防止 12/6 = 2的情况被算成3行
        float temp = (float) (totalWidth/(maxCount * 1.0f));
        if (temp > 5.0001){
            column = 6;
        }else if(temp >4.0001){
            column = 5;
        }else if(temp >3.0001){
            column = 4;
        }else if(temp >2.0001){
            column = 3;
        }else if(temp >1.0001){
            column = 2;
        }else if(temp > 0){
            column = 1;
        }
        return column;
    }

    /**
     * A double key spans two cells plus the gap between them (2h + s, e.g. 126 for h = 56 and s =
     * 14), so its right edge lines up with the grid.
     */
    private int getButtonWidth(int keyMap,int commonHeight,int spacing){
        if (isMoreColsKeyMap(keyMap))
            return commonHeight * 2 + spacing;
        return commonHeight;
    }
    // 设置的按键中需要占用两个格子的按键
    private boolean isMoreColsKeyMap(int keyMap) {
      return keyMap == KeyMap.KeyMap_N ||
              keyMap == KeyMap.KeyMap_Turbo ||
              keyMap == KeyMap.KeyMap_Turbo_Auto ||
              keyMap == KeyMap.KeyMap_Turbo_3||
              keyMap == KeyMap.KeyMap_Swap;
    }

    // 判断按键设置中的keyMap是否对应跳转进入页面的keyMap
    private boolean getIsOriginalHint(int extraKeyMap,int keyMap){
          // 宏录制跳转进入的页面,无须验证
          if (isMacrosSettingsView) return false;

        // xinput or wired
        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput ||
                PIDVID.isUltimateWired() || PIDVID.isThree()){
            // Only Xinput, not the wired or three models, swaps the labels A/B and X/Y. Opened
            // from A, the B button is hinted and A is not, because the same-letter cases return
            // false before the general equality test at the end.
            if (!PIDVID.isUltimateWired() && !PIDVID.isThree()){
                // xinput
                if (extraKeyMap == KeyMap.KeyMap_A && keyMap == KeyMap.KeyMap_B) return true;
                if (extraKeyMap == KeyMap.KeyMap_B && keyMap == KeyMap.KeyMap_A) return true;

                if (extraKeyMap == KeyMap.KeyMap_X && keyMap == KeyMap.KeyMap_Y) return true;
                if (extraKeyMap == KeyMap.KeyMap_Y && keyMap == KeyMap.KeyMap_X) return true;
                if (extraKeyMap == KeyMap.KeyMap_A && keyMap == KeyMap.KeyMap_A) return false;
                if (extraKeyMap == KeyMap.KeyMap_B && keyMap == KeyMap.KeyMap_B) return false;
                if (extraKeyMap == KeyMap.KeyMap_X && keyMap == KeyMap.KeyMap_X) return false;
                if (extraKeyMap == KeyMap.KeyMap_Y && keyMap == KeyMap.KeyMap_Y) return false;
            }
                // Share maps to Turbo on Xinput and on the wired and three models alike; those two
                // models also accept Swap.
                if (extraKeyMap == KeyMap.KeyMap_Share && keyMap == KeyMap.KeyMap_Turbo) return true;

            if (PIDVID.isUltimateWired() || PIDVID.isThree()){

                if (extraKeyMap == KeyMap.KeyMap_Share && keyMap == KeyMap.KeyMap_Swap) return true;

            }

        // swtich
        }else if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch){
            if (extraKeyMap == KeyMap.KeyMap_Share && keyMap == KeyMap.KeyMap_ScreenShot) return true;

            // 其他平台
        }else {
            if (extraKeyMap == KeyMap.KeyMap_Share && keyMap == KeyMap.KeyMap_Turbo) return true;
        }
        // These checks apply on every platform. A button whose key equals the opening key is
        // hinted unless an earlier case already returned.
        if (extraKeyMap == KeyMap.KeyMap_Logo && keyMap == KeyMap.KeyMap_Home) return true;
        if (extraKeyMap == KeyMap.KeyMap_P1 && keyMap == KeyMap.KeyMap_N) return true;
        if (extraKeyMap == KeyMap.KeyMap_P2 && keyMap == KeyMap.KeyMap_N) return true;
        if (extraKeyMap == keyMap ) return true;
        return false;
    }


    //按键设置的点击事件
    @Override
    public void MappingButtonClick(MappingButton button) {
        // The subclass handler runs with the chosen key before finish() is called.
        MappingButtonClick(button.keyMap);
        finish();
    }

    //由子类重写,处理选中的按键
    public void MappingButtonClick(int buttonKeyMap) {}
}
