/*
 * Draws one key-mapping entry as a rounded, bordered cell and handles presses on it. When
 * PIDVID.isMicro() is false it uses the Mapping path (initEdge, setImage, setHightlight); when
 * true it uses the Mapping1 path (initEdge1, setText, setHightlight1), which also shows a text
 * label. setMapping or setMapping1 stores the model and draws the cell, and onSizeChanged redraws
 * the border once the height is known. A press held past Const.TouchInHighlightTimer highlights
 * the cell. Release clears the highlight and, if the finger is still inside, opens a settings
 * activity for the entry's type.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.activity.MappingSettingsActivity;
import com.sybevex.advance.activity.MicroSettingActivity;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.mode.mapping.Mapping1;
import com.sybevex.advance.mode.mapping.MappingImageEngineer;
import com.sybevex.advance.mode.mapping.MappingKeyBoardImage;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewPointUtil;

public class MappingImageView extends FrameLayout {
    private static final String TAG = "MappingImageView";

    private ImageView contentImageView;

    private TextView contentTextView;

    /**
     * When false, no background is ever drawn and onTouchEvent ignores all input.
     */
    private boolean m_edge;

    private Mapping mapping;

    private Mapping1 mapping1;

    /**
     * Set by setMapping/setMapping1. When true, a highlighted cell gets a fully transparent fill
     * and stroke, the image comes from the type image, and touch highlighting is skipped.
     */
    private boolean m_isType;

    /**
     * Shared between onTouchEvent and the delayed runnable: false on ACTION_DOWN, true on UP or
     * CANCEL, so the runnable highlights only while the finger is still down.
     */
    private boolean isTouchesEnded = false;

    /**
     * Created on the constructing thread's Looper; the long-press check is posted to it.
     */
    private Handler handler = new Handler();

    private int m_imageWidthHeight;

    /**
     * The image view is added before the text view, so FrameLayout draws the label on top of the
     * image.
     */
    public MappingImageView(Context context, boolean edge, int imageWidthHeight , int width , int height) {
        super(context);
        m_imageWidthHeight = imageWidthHeight;
        m_edge = edge;
        initContentImageView(imageWidthHeight , width , height);
        initContentTextView(context , width , height);
        setClickable(true);
    }

    /**
     * These XML constructors create no child views and leave m_edge false, so such an instance
     * draws no border and ignores touches.
     */
    public MappingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // setBgAndCircular sizes its corner radius from getHeight(), which is 0 before layout, so
        // the border is rebuilt here. Only one of the two calls acts, depending on
        // PIDVID.isMicro().
        super.onSizeChanged(w, h, oldw, oldh);
        initEdge(m_edge);
        initEdge1(m_edge);
    }

    private void initContentImageView(int imageWidthHeight ,int width , int height){
        if (contentImageView != null) {
            return;
        }
        contentImageView = new ImageView(getContext());
        contentImageView.setX(0);
        // Centers the image band vertically; e.g. height 60 and imageWidthHeight 40 give y = 10.
        contentImageView.setY((int)(0.5f * (height - imageWidthHeight)));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = imageWidthHeight;
        // CENTER does not scale the drawable; it is centered in the width × imageWidthHeight box.
        contentImageView.setScaleType(ImageView.ScaleType.CENTER);
        addView(contentImageView , params);
    }

    private void initContentTextView(Context context , int width , int height){
        if (contentTextView != null) {
            return;
        }
        // Outside isMicro mode contentTextView stays null.
        if (!PIDVID.isMicro()) {
            return;
        }
        contentTextView = new TextView(getContext());
        // setTextSize(float) treats the value as sp.
        contentTextView.setTextSize(UIUtils.getCWidth(6));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = height;
        Typeface typeface = FontUtils.getTypeface();
        contentTextView.setTypeface(typeface);
        contentTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        contentTextView.setGravity(Gravity.CENTER);
        addView(contentTextView , params);
    }

    private void initEdge(boolean edge){
        if (PIDVID.isMicro()) return;
        if (!edge) {
            return;
        }

        // With no model yet, the default border (transparent fill, lineColor stroke) is drawn.
        if (mapping == null) {
            setBgAndCircular(0 , MappingContentView.lineColor);
            return;
        }

        if (!mapping.isHighlight) {
            //边框设置为默认线条颜色
            setBgAndCircular(0 , MappingContentView.lineColor);
        }else {
            // Highlighted type entries get fill and stroke 0, i.e. fully transparent; other
            // highlighted entries are filled and stroked with lineColor_highlight.
            if (m_isType) {
                setBgAndCircular(0, 0);
            }else {
                setBgAndCircular(MappingContentView.lineColor_highlight, MappingContentView.lineColor_highlight);
            }
        }
    }

    private void initEdge1(boolean edge){
        if (!PIDVID.isMicro()) {
            return;
        }
        if (!edge) {
            return;
        }

        // Same colour choice as initEdge, but read from mapping1 for isMicro mode.
        if (mapping1 == null) {
            setBgAndCircular(0 , MappingContentView.lineColor);
            return;
        }

        if (!mapping1.isHighlight) {
            //边框设置为默认线条颜色
            setBgAndCircular(0 , MappingContentView.lineColor);
        }else {
            if (m_isType) {
                setBgAndCircular(0, 0);
            }else {
                setBgAndCircular(MappingContentView.lineColor_highlight, MappingContentView.lineColor_highlight);
            }
        }
    }

    private void setBgAndCircular(int backgroundColor , int strokeColor){
        if (!m_edge) {
            return;
        }
        // The 2-pixel stroke uses the quarter-height corner radius; e.g. height 80 gives radius
        // 20. A colour of 0 is transparent ARGB.
        GradientDrawable gradient=new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setStroke(2,strokeColor);
        gradient.setCornerRadius((int) (this.getHeight() * 0.25f));
        gradient.setColor(backgroundColor);
        setBackground(gradient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!m_edge) {
            // Returning false on DOWN means this view receives no further events of the gesture.
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //判断手指是否是点击or长按
                //记录up or down 状态
                isTouchesEnded = false;
                // After the timer the runnable applies the highlight only if no UP or CANCEL has
                // set isTouchesEnded. Just one of setHightlight and setHightlight1 acts, by mode.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       if (!isTouchesEnded) {
                           //仍处于 down 状态 -> 长按, 设置高亮
                           setHightlight(true);
                           setHightlight1(true);
                       }
                    }
                }, Const.TouchInHighlightTimer);
                break;
            case MotionEvent.ACTION_UP:
                isTouchesEnded = true;
                setHightlight(false);
                setHightlight1(false);
                //判断命中的点是否在view 范围内
                if (ViewPointUtil.isTouchPointInView((int) event.getX() , (int) event.getY() , this.getWidth() , this.getHeight())) {
                    click();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchesEnded = true;
                setHightlight(false);
                setHightlight1(false);
                break;
        }
        // The constructor calls setClickable(true), so the superclass consumes ACTION_DOWN and the
        // later UP or CANCEL reaches this method.
        return super.onTouchEvent(event);
    }

    /**
     * The border follows the isHighlight argument. Image selection reads the field this.m_isType
     * and mapping, so mapping must already be set.
     */
    private void setImage(boolean isHighlight, boolean m_isType) {
        if (PIDVID.isMicro()) return;
        if (!isHighlight) {
            //边框设置为默认线条颜色
            setBgAndCircular(0 , MappingContentView.lineColor);
        }else {
            if (m_isType) {
                setBgAndCircular(0, 0);
            }else {
                setBgAndCircular(MappingContentView.lineColor_highlight, MappingContentView.lineColor_highlight);
            }
        }
        if (contentImageView != null) {
            if (this.m_isType) {
                // A focused type entry uses the focus variant of its type image instead of the
                // highlight-dependent one.
                if (mapping.isFocus) {
                    contentImageView.setImageResource(MappingImageEngineer.getFocusKeyMapImageWithTypeImage(mapping.getTypeImage()));
                }else {
                    contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping.getTypeImage(), this.m_isType, isHighlight));
                }
            }else {
                contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping.getMappingImage(), this.m_isType, isHighlight));
            }
        }
    }

    /**
     * The isMicro counterpart of setImage. It chooses between showing an image and showing a text
     * label for mapping1.
     */
    private void setText(boolean isHighlight, boolean m_isType) {
        if (!PIDVID.isMicro()) {
            return;
        }
        if (!isHighlight) {
            //边框设置为默认线条颜色
            setBgAndCircular(0 , MappingContentView.lineColor);
        }else {
            if (m_isType) {
                setBgAndCircular(0, 0);
            }else {
                setBgAndCircular(MappingContentView.lineColor_highlight, MappingContentView.lineColor_highlight);
            }
        }
        // Type entries use the same image rules as setImage, but read from mapping1.
        if (contentImageView != null) {
            if (this.m_isType) {
                if (mapping1.isFocus) {
                    contentImageView.setImageResource(MappingImageEngineer.getFocusKeyMapImageWithTypeImage(mapping1.getTypeImage()));
                }else {
                    contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping1.getTypeImage(), this.m_isType, isHighlight));
                }
            }else {
                //单个方向键、数字键和空键显示图片, 其余显示文字
                if ((mapping1.getMappingImage()[0] == KeyBoard.keyboard_up ||
                        mapping1.getMappingImage()[0] == KeyBoard.keyboard_down ||
                        mapping1.getMappingImage()[0] == KeyBoard.keyboard_left ||
                        mapping1.getMappingImage()[0] == KeyBoard.keyboard_right) &&
                        (mapping1.getMappingImage()[1] == KeyBoard.keyboard_null) ||
                        MappingKeyBoardImage.isNumber(mapping1.getMappingImage()) ||
                        (mapping1.getMappingImage()[0] == KeyBoard.keyboard_null)){
                    // Because && binds tighter than ||, this branch covers: a single direction key
                    // (second slot keyboard_null), any entry MappingKeyBoardImage.isNumber
                    // accepts, or an empty first slot. E.g. [keyboard_up, keyboard_null] shows an
                    // image, while keyboard_up plus another key falls to the text branch.
                    contentTextView.setText("");
                    if (contentImageView != null) {
                        contentImageView.setVisibility(View.VISIBLE);
                        if (mapping1.getMappingImage()[0] == KeyBoard.keyboard_up){
                            contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(KeyMap.KeyMap_Up, this.m_isType, isHighlight));
                        }else if (mapping1.getMappingImage()[0] == KeyBoard.keyboard_down){
                            contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(KeyMap.KeyMap_Down, this.m_isType, isHighlight));
                        }else if (mapping1.getMappingImage()[0] == KeyBoard.keyboard_left){
                            contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(KeyMap.KeyMap_Left, this.m_isType, isHighlight));
                        }else if (mapping1.getMappingImage()[0] == KeyBoard.keyboard_right){
                            contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(KeyMap.KeyMap_Right, this.m_isType, isHighlight));
                        }else if (mapping1.getMappingImage()[0] == KeyBoard.keyboard_null){
                            contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(KeyMap.KeyMap_N, this.m_isType, isHighlight));
                        }else {
                            // Number entries take this branch; their image name from
                            // MappingKeyBoardImage.getImage is resolved through ResourcesUtil.
                            contentImageView.setImageResource(ResourcesUtil.getResources(MappingKeyBoardImage.getImage(mapping1.getMappingImage())));
                        }
                    }
                }else{
                    if (contentTextView != null) {
                        // INVISIBLE rather than GONE keeps the image's layout space while the
                        // label is shown.
                        contentImageView.setVisibility(View.INVISIBLE);
                        // A lone key shows just its label; if the second slot holds a key, "+..."
                        // is appended to mark a combination.
                        if (mapping1.getMappingImage()[1] == KeyMap.KeyMap_N){
                            contentTextView.setText(MappingKeyBoardImage.getImage(mapping1.getMappingImage()[0]));
                        }else {
                            contentTextView.setText(MappingKeyBoardImage.getImage(mapping1.getMappingImage()[0]) + "+...");
                        }
                        if (isHighlight) {
                            // The label colour follows the highlight state, matching the border
                            // set above.
                            contentTextView.setTextColor(ColorUtils.title_Highlight_Color);
                        }else {
                            contentTextView.setTextColor(ColorUtils.seekBarLineFinish_Color);
                        }
                    }
                }
            }
        }
    }

    /**
     * A press highlight is applied only to non-type entries whose model is not already
     * highlighted, so a persistent highlight is never cleared by ACTION_UP. mapping must be
     * non-null here.
     */
    private void setHightlight(boolean isHighlight){
        if (PIDVID.isMicro()) return;
        //已处于高亮状态时不再改变
        if (mapping.isHighlight) {
            return;
        }
        if (m_isType) {
            return;
        }
        setImage(isHighlight , m_isType);
    }

    private void setHightlight1(boolean isHighlight){
        if (!PIDVID.isMicro()) {
            return;
        }
        //已处于高亮状态时不再改变
        if (mapping1.isHighlight) {
            return;
        }
        if (m_isType) {
            return;
        }
        setText(isHighlight , m_isType);
    }

    /**
     * Must be called before any touch in non-isMicro mode, because the highlight path reads
     * mapping.
     */
    public void setMapping(Mapping mapping, boolean isType) {
        this.mapping = mapping;
        this.m_isType = isType;
        setImage(this.mapping.isHighlight, isType);
    }

    /**
     * The isMicro counterpart of setMapping; mapping1 must be set before touches for the same
     * reason.
     */
    public void setMapping1(Mapping1 mapping1, boolean isType) {
        this.mapping1 = mapping1;
        this.m_isType = isType;
        setText(this.mapping1.isHighlight, isType);
    }

    /**
     * 单击的时候-跳转到对应的设置页面
     */
    private void click(){
        // isMicro mode opens MicroSettingActivity with both the type and the mapping value. The
        // other mode opens MappingSettingsActivity with only the type under "KeyMap".
        if (PIDVID.isMicro()) {
            Intent intent = new Intent(this.getContext(), MicroSettingActivity.class);
            intent.putExtra("KeyMap" , mapping1.type);
            intent.putExtra("mapping" , mapping1.mapping);
            getContext().startActivity(intent);
        }else {
            Intent intent = new Intent(this.getContext(), MappingSettingsActivity.class);
            intent.putExtra("KeyMap" , mapping.type);
            getContext().startActivity(intent);
        }
    }
}
