/*
 * Builds a tile with an icon above a one-line caption, and turns touches into a delayed press
 * highlight and a click callback. The six-argument constructor lays out both children from the
 * given width and height. The attribute constructors add no children, so highlight changes do
 * nothing and setText only stores the title. A press lights the tile only if the finger is still
 * down after a set delay. A release inside the bounds runs the registered FunctionButtonClick.
 */
package com.sybevex.advance.view.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.utils.ViewPointUtil;

public class FunctionButton extends FrameLayout {
    /**
     * Handler bound to the looper of the thread that creates the view; it runs the delayed press
     * highlight.
     */
    private Handler handler = new Handler();
    private ImageView imageView;
    private TextView textView;
    /**
     * Set on release or cancel, so a delayed highlight posted by a press does not fire once the
     * finger is up.
     */
    private boolean isTouchesEnded = false;
    /**
     * Drawable resource ids for the idle and pressed icon, swapped by setHightlight.
     */
    int imageName;
    int imageHighlightName;
    String title;
    FunctionButtonClick block;
    public FunctionButton(Context context, int width, int height, int imageName, int imageHighlightName, String title){
        super(context);
        this.imageName = imageName;
        this.imageHighlightName = imageHighlightName;
        this.title = title;
        setBackgroundColor(Color.rgb(43,43,43));
        initImageView(width,height);
        initTextView(width,height);
        setClickable(true);

    }
    public FunctionButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }
    public FunctionButton(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    private void initImageView(int width,int height){
        imageView = new ImageView(getContext());
        imageView.setImageResource(imageName);
        int Iwidth = UIUtils.getCWidth(156);
        int Iheight = UIUtils.getCWidth(78);
        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(Iwidth, Iheight);
        // Centres the icon horizontally and lifts it 30 scaled units above the vertical centre,
        // leaving room for the caption. For example, height 300 and icon height 78 with a lift of
        // 30 (unscaled) give y = 111 - 30 = 81.
        int y = (int) ((height - Iheight) * 0.5F - UIUtils.getCWidth(30));
        imageView.setX((int) ((width - Iwidth) * 0.5F));
        imageView.setY(y);
        addView(imageView, frameLayout);
    }
    private void initTextView(int width,int height){
        textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextSize(18);
        textView.setTypeface(FontUtils.getTypeface());
        textView.setTextColor(ColorUtils.title_Normal_Color);
        int textHeight = FontUtils.getHeight(textView);
        // Pins the caption 30 scaled units above the bottom edge; the text view spans the full
        // width, so centred alignment centres it within the tile.
        int y = height - textHeight - UIUtils.getCWidth(30);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        textView.setX(0);
        textView.setY(y);


        LayoutParams frameLayout = ViewCalculatUtil.getFrameLayout(width, textHeight);
        addView(textView, frameLayout);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Reset first so the runnable posted below can still highlight this new press.
                isTouchesEnded = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTouchesEnded){
                            setHightlight(true);
                        }
                    }
                }, Const.TouchInHighlightTimer);
                break;
            case MotionEvent.ACTION_UP:
                isTouchesEnded = true;
                setHightlight(false);
                // Event coordinates are relative to this view, so a release dragged outside the
                // bounds only removes the highlight and does not click.
                if (ViewPointUtil.isTouchPointInView((int) event.getX(),(int) event.getY(),getWidth(),getHeight())){
                    click();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchesEnded = true;
                setHightlight(false);
                break;
            default:
                break;
        }
        // After setClickable(true) from the main constructor, super returns true, so the rest of
        // the gesture keeps arriving here.
        return super.onTouchEvent(event);
    }

    private void setHightlight(boolean status) {
        Log.d("", "setHightlight: ");
        // Children exist only when the six-argument constructor ran.
        if (imageView == null || textView == null){
            return;
        }
        if (status){
            imageView.setImageResource(imageHighlightName);
            textView.setTextColor(ColorUtils.title_Highlight_Color);
            setBackgroundColor(ColorUtils.ThemeColor);
        }else {
            imageView.setImageResource(imageName);
            textView.setTextColor(ColorUtils.title_Normal_Color);
            setBackgroundColor(Color.rgb(43,43,43));
        }
    }
    /**
     * Does nothing until setOnClick has supplied a callback.
     */
    private void click() {
        if (block == null){
            return;
        }
        block.functionButtonClick();
    }
    public void setOnClick(FunctionButtonClick block){
        this.block = block;
    }
    public  void setText(String title){
        this.title = title;
        if (textView != null){
            textView.setText(title);
        }
        invalidate();
    }
    public interface FunctionButtonClick {
        void functionButtonClick();
    }
}
