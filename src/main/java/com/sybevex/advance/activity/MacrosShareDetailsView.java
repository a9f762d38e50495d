/*
 * Shows a centred confirmation dialog for adding a shared macro, or for replacing an existing one
 * with it. Its input comes from the public static fields macrosData, removeIndex and isReplace,
 * which must be set before the window first gains focus because the init methods read them then.
 * The layout is built once, on the first onWindowFocusChanged, because the centring math needs
 * contentView's measured size. OK writes the change into S_Macros.macrosDatas, closes the activity
 * and broadcasts a refresh request. Cancel only closes it.
 */
package com.sybevex.advance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.macros.MacrosContentFragment;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.macros.S_MacrosData;
import com.sybevex.advance.utils.ActivityHook;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.macros.MacrosShareEditView;

public class MacrosShareDetailsView extends BaseActivity {

    FrameLayout contentView;

    FrameLayout bgView;
    BasicStyleButton cancelButton;
    BasicStyleButton okButton;

    MacrosShareEditView addMacrosEditView;
    MacrosShareEditView beforeMacrosEditView;

    TextView title;
    TextView replaceTitle;

    /**
     * Shared across instances. In replace mode, removeIndex must be a valid index into
     * S_Macros.macrosDatas; both initBeforeMacrosEditView and the OK handler use it.
     */
    public static S_MacrosData macrosData;
    public static int removeIndex = 0;
    public static boolean isReplace = false;

    /**
     * All four margins equal the same scaled value of 23.
     */
    private int magrin_top = UIUtils.getCWidth(23);
    private int magrin_bottom = magrin_top;
    private int magrin_left = magrin_bottom;
    private int magrin_right = magrin_left;

    private int EditViewHeight = UIUtils.getCWidth(40);
    private int magrin_editView = UIUtils.getCWidth(10);

    /**
     * Points to this activity so the OK listener can call sendBroadcast on it.
     */
    private MacrosShareDetailsView me;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ActivityHook.hookOrientation(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macrossharedetailsview);

        contentView = (FrameLayout) findViewById(R.id.contentView);

        me = this;
        Const.addStack(this);
    }

    /**
     * Guards against building the layout again on later focus changes, which would add duplicate
     * views to bgView.
     */
    private boolean isInitFlag = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (isInitFlag) {
            return;
        }
        isInitFlag = true;

        // The order matters: bgView comes first because every later view is sized from it.
        // updateIsReplaceLocal must run after the title, the before-view, the replace title and
        // the add-view all exist.
        initBgView();
        initLabel();
        initBeforeMacrosEditView();
        initReplaceTitle();
        initAddMacrosEditView();
        updateIsReplaceLocal();
        initCancelButton();
        initOKButton();

    }

    @Override
    public void finish() {
        super.finish();
        Const.removeStack(this);
        // Passing 0, 0 turns off the close animation.
        overridePendingTransition(0, 0);
    }

    private class CancelButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    private class OkButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // In replace mode, the old entry is removed by index and the new one is appended, so
            // the replacement ends up at the end of the list rather than at removeIndex.
            if (isReplace == false) {
                S_Macros.macrosDatas.add(macrosData);
            } else {
                S_Macros.macrosDatas.remove(removeIndex);
                S_Macros.macrosDatas.add(macrosData);
            }
            finish();
            Intent intent = new Intent();
            intent.setAction("MacrosContentReceiverAction");
            intent.putExtra("MacrosAction", MacrosContentFragment.MacrosAction.MacrosAction_SettingView_Adapter_Refresh.ordinal());
            me.sendBroadcast(intent);
        }
    }

    private void initBgView() {
        bgView = new FrameLayout(this);

        int width = (int) (UIUtils.getCWidth(406));
        int height = (int) (UIUtils.getCWidth(284));

        // Centres the 406×284 (scaled) panel inside contentView; if contentView is 1000 wide and
        // the panel 406, x = 297.
        int x = (int) ((contentView.getWidth() - width) * 0.5f);
        int y = (int) ((contentView.getHeight() - height) * 0.5f);

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.setX(x);
        bgView.setY(y);
        bgView.setBackgroundResource(R.drawable.shape_fillet);
        contentView.addView(bgView, layoutParams);
    }

    private void initLabel() {
        title = new TextView(this);
        title.setText(getString(R.string.FindMacrosTisp));
        title.setTextSize(16f);
        title.setTextColor(ColorUtils.title_Normal_Color);
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        title.setTypeface(FontUtils.getTypeface());

        int width = FrameUtils.getWidth(bgView);
        int height = (int) FontUtils.getHeight(title);

        int x = 0;
        int y = magrin_top;

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        title.setX(x);
        title.setY(y);
        bgView.addView(title, layoutParams);
    }

    private void initAddMacrosEditView() {

        int width = FrameUtils.getWidth(bgView) - magrin_editView - magrin_editView;
        int height = EditViewHeight;
        int x = magrin_editView;
        // Centres the view vertically in bgView. In replace mode, updateIsReplaceLocal later moves
        // it below replaceTitle.
        int y = (int) ((FrameUtils.getHeight(bgView) - EditViewHeight) * 0.5f);

        addMacrosEditView = new MacrosShareEditView(this, width, height, macrosData);
        addMacrosEditView.setX(x);
        addMacrosEditView.setY(y);

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(addMacrosEditView, layoutParams);

        addMacrosEditView.updateWidth();
    }

    private void initReplaceTitle() {

        // replaceTitle stays null when not replacing; updateIsReplaceLocal checks isReplace before
        // touching it.
        if (isReplace == false) {
            return;
        }

        replaceTitle = new TextView(this);
        replaceTitle.setText(getString(R.string.Replacewith));
        replaceTitle.setTextSize(16f);
        replaceTitle.setTextColor(ColorUtils.title_Normal_Color);
        replaceTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        replaceTitle.setTypeface(FontUtils.getTypeface());

        int width = FrameUtils.getWidth(bgView);
        int height = (int) FontUtils.getHeight(replaceTitle);

        int x = 0;
        int y = magrin_top;

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        replaceTitle.setX(x);
        replaceTitle.setY(y);
        bgView.addView(replaceTitle, layoutParams);
    }

    private void initBeforeMacrosEditView() {

        if (isReplace == false) {
            return;
        }
        int width = FrameUtils.getWidth(bgView) - magrin_editView - magrin_editView;
        int height = EditViewHeight;
        int x = magrin_editView;
        int y = (int) ((FrameUtils.getHeight(bgView) - EditViewHeight) * 0.5f);

        // Shows the entry that will be replaced, read from the shared list before any change is
        // made.
        S_MacrosData data = S_Macros.macrosDatas.get(removeIndex);

        beforeMacrosEditView = new MacrosShareEditView(this, width, height, data);
        beforeMacrosEditView.setX(x);
        beforeMacrosEditView.setY(y);

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(beforeMacrosEditView, layoutParams);

        beforeMacrosEditView.updateWidth();
    }

    private void initCancelButton() {
        int width = UIUtils.getCustomizeButton_Width();
        int height = UIUtils.getCustomizeButton_Height();
        // Places the button's right edge one button margin to the left of bgView's centre; the OK
        // button starts the same distance to the right of it. Both sit 30 scaled units above
        // bgView's bottom.
        int x = (int) (FrameUtils.getWidth(bgView) * 0.5f) - width - UIUtils.getCustomizeButton_Margin();
        int y = FrameUtils.getHeight(bgView) - height - UIUtils.getCWidth(30);

        String buttonText = getResources().getString(R.string.NO);

        cancelButton = new BasicStyleButton(this, buttonText, width, height);
        cancelButton.setX(x);
        cancelButton.setY(y);
        cancelButton.enable_bgColor = 0;

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(cancelButton, layoutParams);

        cancelButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

        cancelButton.setOnClickListener(new CancelButtonClick());
    }

    private void initOKButton() {
        int width = UIUtils.getCustomizeButton_Width();
        int height = UIUtils.getCustomizeButton_Height();
        int x = (int) (FrameUtils.getWidth(bgView) * 0.5f) + UIUtils.getCustomizeButton_Margin();
        int y = FrameUtils.getHeight(bgView) - height - UIUtils.getCWidth(30);

        String buttonText = getResources().getString(R.string.OK);

        okButton = new BasicStyleButton(this, buttonText, width, height);
        okButton.setX(x);
        okButton.setY(y);
        okButton.enable_bgColor = 0;

        FrameLayout.LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(width, height);
        bgView.addView(okButton, layoutParams);

        okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

        okButton.setOnClickListener(new OkButtonClick());
    }

    private void updateIsReplaceLocal() {
        // Stacks the replace-mode views from the top down, with a gap of magrin_top after each:
        // title, then the current macro, then "Replace with", then the new macro. Without this
        // step they would overlap, because the views were first placed using only their centred or
        // top positions.
        if (isReplace) {
            beforeMacrosEditView.setY(FrameUtils.getMaxY(title) + magrin_top);
            replaceTitle.setY(FrameUtils.getMaxY(beforeMacrosEditView) + magrin_top);
            addMacrosEditView.setY(FrameUtils.getMaxY(replaceTitle) + magrin_top);
        }
    }


}
