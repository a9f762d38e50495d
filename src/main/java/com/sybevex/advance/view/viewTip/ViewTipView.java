/*
 * Activity showing a fixed tip panel with a single button that closes it. onCreate sizes and
 * colours the panel and then calls initokButton, which places the button from the panel's size and
 * adds it as a child of the panel.
 */
package com.sybevex.advance.view.viewTip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.BaseActivity;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;

public class ViewTipView extends BaseActivity {

    private Context m_Context;
    FrameLayout bgView;
    private TextView textView;
    private BasicStyleButton okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewtip);

        bgView=findViewById(R.id.bgView);
        bgView.setBackgroundResource(R.drawable.shape_fillet);
        // The panel is given its size here, before initokButton runs, because the button position
        // is computed from this panel's width and height.
        ViewCalculatUtil.setViewFrameLayoutParam(bgView, 300, 200);
        textView=findViewById(R.id.textView);
        textView.setTextColor(ColorUtils.title_Normal_Color);
        initokButton();
    }

    private void initokButton(){
        int w = UIUtils.getCustomizeButton_Width();
        int h = UIUtils.getCustomizeButton_Height();
        // Horizontal centre of the panel minus half the button width centres the button; for a
        // panel width of 600 and w of 200, x = 300 - 100 = 200.
        int x= (int) (FrameUtils.getWidth(bgView)*0.5f)-(w/2);
        // Puts the button's bottom edge a scaled 30 units above the panel's bottom edge.
        int y = FrameUtils.getHeight(bgView) - h - UIUtils.getCWidth(30);

        String str =getResources().getString(R.string.yes);
        okButton = new BasicStyleButton(this, str, w, h);
        okButton.setX(x);
        okButton.setY(y);
        okButton.enable_bgColor = 0;
        FrameLayout.LayoutParams buttonLayoutParams = ViewCalculatUtil.getFrameLayout(w,h);
        bgView.addView(okButton,buttonLayoutParams);
        okButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

        okButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Closing is the button's only action; no result is set for the caller.
                finish();
            }
        });
    }
}
