/*
 * Lets the user rename one profile slot of the connected controller, chosen by the
 * "currentProfileIndex" extra, with the old name passed in "Name". The edit box opens focused with
 * the soft keyboard shown and holds at most 16 characters. A placeholder shows while the box is
 * empty or when the slot carries the unused-profile name. Any editor action saves through
 * changeName and closes, while a touch outside closes without saving. changeName writes the name,
 * enables the slot and makes it current in the advance structure for the detected device family,
 * then broadcasts PlatformContentReceiverAction.
 */
package com.sybevex.advance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class ChangeProfileNameView extends BaseActivity {
    private static final String TAG = "ChangeProfileNameView";
    private EditText editText;
    private TextView placeholder;
    /**
     * Slot being renamed; it stays 0 when the extra is absent.
     */
    private int currentProfileIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeprofilenameview);

        FrameLayout bgView = findViewById(R.id.bgView);

        ViewCalculatUtil.setViewConstraintLayoutParam(bgView, ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getCWidth(28));
        placeholder = findViewById(R.id.placeholder);
        editText = findViewById(R.id.editText);

        // 限制名字的字符个数
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10 + 6)});
        Intent intent =  getIntent();
        String name =  intent.getStringExtra("Name");
        currentProfileIndex = intent.getIntExtra("currentProfileIndex",0);
        if (name != null) {
            // An unused slot starts with an empty field, so only the placeholder shows its state.
            if (name.equals(getResources().getString(R.string.NotUsedProfile))){
                placeholder.setVisibility(View.VISIBLE);
            }else{
                placeholder.setVisibility(View.INVISIBLE);
                editText.setText(name);
            }
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the placeholder in step with the field as the user types or clears it.
                if(editText.length() > 0){
                    placeholder.setVisibility(View.INVISIBLE);
                }else{
                    placeholder.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for any editor action, not only Done, and always closes the screen
                // afterwards.
                changeName();
                finish();
                return false;
            }
        });

        Const.addStack(ChangeProfileNameView.this);
        showSoftInputFromWindow(this,editText);
    }
    public  void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE makes the keyboard appear as soon as the window gets focus, once
        // requestFocus has put the field in front.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        Const.removeStack(ChangeProfileNameView.this);
        overridePendingTransition(0,0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity dismisses it, and the typed name is discarded.
        finish();
        return super.onTouchEvent(event);
    }

    // 更改名字
    private void changeName() {
        // The name is converted once and written to whichever device family matches. If none
        // matches nothing is stored, but the broadcast below still goes out.
        int[] advanceName = S_Files.string2int(editText.getText().toString());
        if (PIDVID.isPro2()){
            S_Pro2Advance.setFileName(currentProfileIndex,advanceName);
            S_Pro2Advance.setFlag(currentProfileIndex,BasicAdvanceUI.flag_enable);
            S_Pro2Advance.setCurslot(currentProfileIndex);
            // 刷新UI
            Pro2AdvanceUI.PrepareRefreshUI();

        }else if (PIDVID.isUltimateWired() || PIDVID.isThree()){
            UltimateWiredAdvance.setFileName(currentProfileIndex,advanceName);
            Log.d("设置flag","change");
            UltimateWiredAdvance.setFlag(currentProfileIndex,BasicAdvanceUI.flag_enable);
            UltimateWiredAdvance.setCurslot(currentProfileIndex);
            UltimateWiredAdvanceUI.PrepareRefreshUI();

        }else if (PIDVID.isUltimateBT() || PIDVID.isPro3()){
            // This family has no PrepareRefreshUI call; the broadcast is the only notification
            // sent for it here.
            UltimateBTAdvance.setFileName(currentProfileIndex,advanceName);
            Log.d("设置flag","change");
            UltimateBTAdvance.setFlag(currentProfileIndex,BasicAdvanceUI.flag_enable);
            UltimateBTAdvance.setCurslot(currentProfileIndex);
        }

        Intent intent = new Intent();
        intent.setAction("PlatformContentReceiverAction");
        sendBroadcast(intent);
    }
}
