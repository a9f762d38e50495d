/*
 * Shows a one-line text box for entering a name for the entry at a given index, broadcasting the
 * typed name when the keyboard's editor action fires. The starting name and index come from the
 * Intent; a placeholder hint is shown whenever the box is empty. The soft keyboard is requested as
 * soon as the screen opens, and any touch not consumed by a view closes the screen.
 */
package com.sybevex.advance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class MicroChangeNameView extends BaseActivity {

    private static final String TAG = "ChangeProfileNameView";
    private String path_setting = Environment.getExternalStorageDirectory().getPath() + "/Alarms/com.a8bitdo.advance/setting";
    /**
     * Entry position passed in by the caller; -1 when absent, and sent back unchanged with the new
     * name.
     */
    int index;
    String name;
    private EditText editText;
    private TextView placeholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeprofilenameview);
        FrameLayout bgView = findViewById(R.id.bgView);
        int height = UIUtils.getCWidth(28);
        ViewCalculatUtil.setViewConstraintLayoutParam(bgView, -1, height);
        placeholder = findViewById(R.id.placeholder);
        editText = findViewById(R.id.editText);
        // Names are capped at 16 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        name = getIntent().getStringExtra("Name");
        index = getIntent().getIntExtra("index", -1);
        if (name != null) {
            // If the incoming name is the "not used" label, the box is left empty with the hint
            // visible, so that label is never offered for editing.
            if (name.equals(getResources().getString(R.string.NotUsedProfile))) {
                placeholder.setVisibility(View.VISIBLE);
            } else {
                placeholder.setVisibility(View.INVISIBLE);
                editText.setText(name);
            }
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reacts after every edit, so the hint also reappears if the user deletes all
                // text.
                if (editText.length() > 0) {
                    placeholder.setVisibility(View.INVISIBLE);
                } else {
                    placeholder.setVisibility(View.VISIBLE);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Intent intent = new Intent();
                intent.setAction("MicroPlatformReceiverAction2");
                intent.putExtra("index", index);
                intent.putExtra("name", editText.getText().toString());
                sendBroadcast(intent);
                return false;
            }
        });

        Const.addStack(this);

        showSoftInputFromWindow(this, editText);
    }

    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Requests that the soft keyboard be shown whenever this window has focus; the focus calls
        // above make the text box its target.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Paired with Const.addStack in onCreate.
        Const.removeStack(this);
        //关闭动画
        overridePendingTransition(0, 0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Runs only for touches not consumed by a child view, so tapping outside the text box
        // closes the screen without sending the name.
        finish();
        return super.onTouchEvent(event);

    }
}
