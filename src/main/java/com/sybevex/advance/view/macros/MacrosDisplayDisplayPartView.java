/*
 * Builds a fixed layout inside a ScrollView whose FrameLayout child holds four views: an
 * add-macros image at the top left, a delete button at the top right with a save button under it,
 * and a MacrosEditView filling the gap between them. Every child is placed with absolute setX/setY
 * offsets computed from the width handed to init. Later steps read the positions of views placed
 * by earlier ones, so the init steps must keep their order.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;

public class MacrosDisplayDisplayPartView extends FrameLayout {

    /**
     * Top, right and left margins all share one scaled value, UIUtils.getCWidth(23). The add
     * button's Y is taken from magrin_right, so it lands at the same offset as the top margin.
     */
    private int magrin_left = UIUtils.getCWidth(23);
    private int magrin_right = magrin_left;
    private int magrin_top = magrin_right;
    /**
     * Gap kept on each side of the edit view: between it and the add button on the left, and
     * between it and the delete button on the right.
     */
    private int editMagrin  = UIUtils.getCWidth(17);

    /**
     * Besides holding the content, this field is the flag onSizeChanged checks, so the children
     * are built only once.
     */
    private ScrollView scrollView;
    private FrameLayout scrollView_FrameLayout;

    private ImageView addMacrosButton;
    private BasicStyleButton saveButton;
    private BasicStyleButton deleteButton;

    private MacrosEditView editView;


    /**
     * The constructors build nothing. Children appear only once onSizeChanged reports a non-zero
     * size.
     */
    public MacrosDisplayDisplayPartView(Context context) {
        super(context);
    }

    public MacrosDisplayDisplayPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MacrosDisplayDisplayPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Positions are worked out from the width, so a pass with a zero size is skipped rather
        // than laying out against 0. A later size change keeps the views built at the first one.
        if (w == 0 || h == 0 || scrollView != null) return;

        init(w);
    }


    /**
     * The save button is placed from deleteButton's bottom edge. The edit view is placed from
     * addMacrosButton's right edge and deleteButton's left edge. Both must therefore be positioned
     * before initSaveButton and initEditView run.
     */
    private void init(int m_width) {

        initScrollView();
        initAddMacrosButton();
        intiDeleteButton(m_width);
        initSaveButton(m_width);

        initEditView(m_width);
    }


    private void initScrollView() {
        scrollView = new ScrollView(getContext());
        // fillViewport stretches the FrameLayout child to at least the viewport's height, so the
        // absolutely positioned children have the whole area to sit in.
        scrollView.setFillViewport(true);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        // Consume all touches so the user cannot scroll this view
        scrollView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }});
        addView(scrollView);

        scrollView_FrameLayout = new FrameLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(scrollView_FrameLayout,layoutParams);

    }



    private void initAddMacrosButton() {
        int addButtonWidth = UIUtils.getCWidth(38);
        int addButtonHeight  = UIUtils.getCWidth(38);
        int addButtonX = magrin_left;
        int addButtonY = magrin_right;

        addMacrosButton = new ImageView(getContext());
        addMacrosButton.setImageResource(R.mipmap.addmacros_highlight_add);
        addMacrosButton.setX(addButtonX);
        addMacrosButton.setY(addButtonY);

        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(addButtonWidth,addButtonHeight);
        scrollView_FrameLayout.addView(addMacrosButton,layoutParams);
    }


    private void intiDeleteButton(int m_width) {
        int deleteButtonWidth = UIUtils.getCWidth(64);
        int deleteButtonHeight = UIUtils.getCWidth(24);
        // The button is right-aligned, with its right edge magrin_right in from the width. For
        // example, a width of 1000, a margin of 40 and a button width of 110 give X = 850.
        int deleteButtonX = m_width - magrin_right - deleteButtonWidth;
        int deleteButtonY = magrin_top;

        deleteButton = new BasicStyleButton(getContext(),"delete",deleteButtonWidth,deleteButtonHeight);
        deleteButton.setX(deleteButtonX);
        deleteButton.setY(deleteButtonY);

        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(deleteButtonWidth,deleteButtonHeight);
        scrollView_FrameLayout.addView(deleteButton,layoutParams);

    }

    private void initSaveButton(int m_width) {
        int saveButtonWidth = UIUtils.getCWidth(64);
        int saveButtonHeight = UIUtils.getCWidth(24);
        int saveButtonX = m_width - magrin_right - saveButtonWidth;
        // Stacked under the delete button with a scaled gap of 9. This reads deleteButton's frame,
        // so intiDeleteButton must already have run.
        int saveButtonY = (int) (FrameUtils.getMaxY(deleteButton) + UIUtils.getCWidth(9));

        saveButton = new BasicStyleButton(getContext(),"save",saveButtonWidth,saveButtonHeight);
        saveButton.setX(saveButtonX);
        saveButton.setY(saveButtonY);
        // The colour fields are filled in before updateStyleWith, so they are in place when the
        // button is put into its starting disabled style.
        saveButton. disEnable_titleColor = ColorUtils.title_UnEnable_Color;
        saveButton. disEnable_borderColor = Color.rgb(43,43,43);
        saveButton. disEnable_bgColor = Color.rgb(43,43,43);
        saveButton. enable_bgColor = ColorUtils.ThemeColor;
        saveButton. selected_borderColor = ColorUtils.ThemeColor;
        saveButton. selected_titleColor = Color.WHITE;

        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(saveButtonWidth,saveButtonHeight);
        scrollView_FrameLayout.addView(saveButton,layoutParams);
        saveButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_disEnable);


    }


    private void initEditView(int m_width) {

        int editX = (int) (FrameUtils.getMaxX(addMacrosButton) + editMagrin);
        int editY = magrin_top;
        // The width is whatever space is left between the two neighbours minus a gap on each side.
        // If the add button ends at 100, editMagrin is 30 and the delete button starts at 500,
        // then editX = 130 and editWidth = 500 - 30 - 130 = 340.
        int editWidth = (int)(FrameUtils.getMinX(deleteButton) - editMagrin - editX);
        // Only the width is fixed, and it is also passed to the MacrosEditView constructor.
        // WRAP_CONTENT lets the edit view decide its own height.
        int editHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        editView = new MacrosEditView(getContext(), editWidth);
        editView.setBackgroundColor(Color.BLUE);
        editView.setX(editX);
        editView.setY(editY);

        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(editWidth,editHeight);
        scrollView_FrameLayout.addView(editView,layoutParams);
    }


}
