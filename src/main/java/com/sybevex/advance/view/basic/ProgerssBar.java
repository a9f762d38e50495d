/*
 * Overlays a centred white status label on an inflated progress bar of a fixed size.
 * setProgressBar forwards the value to the bar and shows the success text only at exactly 100,
 * clearing it otherwise. The attribute constructors create no child views, so updates on such an
 * instance do nothing.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class ProgerssBar extends FrameLayout {
    public ProgressBar progressBar;
    public TextView textView;
    int m_height;
    int m_width;

    public ProgerssBar (Context context, AttributeSet attrs) {
        super(context, attrs);
        m_height = 0;
        m_width = 0;

    }

    public ProgerssBar (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        m_height = 0;
        m_width = 0;

    }
    public ProgerssBar(Context context,int width, int height) {
        super(context);
        m_height = height;
        m_width = width;
        initOhterProgressView();
        initTextView();
    }

    private GradientDrawable setBgAndCircular(int color, int boderColor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置形状
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变类型
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        gradientDrawable.setStroke(2,boderColor);

        // The radius is a quarter of the stored height passed through UIUtils.getCWidth.
        int cWidth = (int) UIUtils.getCWidth((int) ((float)m_height * 0.25f));
        gradientDrawable.setCornerRadius(cWidth);

        gradientDrawable.setColor(color);
        return  gradientDrawable;

    }

    private void initOhterProgressView(){
        Context ctx = getContext();
        LayoutInflater inflater =  (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressBar = (ProgressBar) inflater.inflate(R.layout.view_updateprogressbar, null);
        progressBar.setX(0);progressBar.setY(0);
        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(m_width, m_height);
        addView(progressBar,frameLayout);

    }
    private void initTextView(){

        // The success text is set before measuring so FontUtils.getHeight sees a real line of
        // text. It is cleared once the label is placed, so the label starts empty.
        textView = new TextView(getContext());
        textView.setText(R.string.Success);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setX(0);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);

        int textHeight = FontUtils.getHeight(textView);
        // Centres the label vertically: a 40 high bar with 16 high text puts it at y 12.
        float y = (m_height- textHeight) * 0.5f;
        textView.setY(y);

        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(m_width, textHeight);
        addView(textView,frameLayout);
        textView.setText("");

    }
    public void setProgressBar(int number){

        // progressBar is null when an attribute constructor was used, because those skip creating
        // the children.
        if(progressBar == null)
            return;
        if(number == 100){
            textView.setText(R.string.Success);
        }else{
            textView.setText("");
        }
        progressBar.setProgress(number);
    }

}
