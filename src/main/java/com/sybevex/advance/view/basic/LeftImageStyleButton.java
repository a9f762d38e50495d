/*
 * Extends the styled button with an icon drawn to the left of the title, centring icon, margin and
 * title together as one group. Each draw first recomputes imageName_X and titleLabel_x. It then
 * lets the parent draw the background and title, and finally draws the icon. updateStyleWith swaps
 * in the icon name set for the new state before handing over to the parent.
 */
package com.sybevex.advance.view.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

public class LeftImageStyleButton extends BasicStyleButton {
    private static final String TAG = "LeftImageStyleButton";
    private String imageName;
    public String disEnable_LeftImage;
    public String enable_LeftImage;
    public String selected_LeftImage;
    public String highlight_LeftImage;
    public int imageName_X = 0;
    public int imageAndTitleMagrin = UIUtils.getCWidth(3);
    public int image_Width = 0;
    /**
     * Kept here because the parent's copy is private. It is used when the view has no laid-out
     * width yet.
     */
    private int m_width;
    public LeftImageStyleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public LeftImageStyleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public LeftImageStyleButton(Context context, String title,String image, int width, int height) {
        super(context,title,width,height);
        m_width = width;
        imageName = image;

        // The constructor's image doubles as the disabled icon, so switching back to disEnable
        // restores it.
        disEnable_LeftImage = imageName;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before super.onDraw draws the title, so the title and the icon both use the
        // fresh titleLabel_x and imageName_X.
        updateSubViewCenter();
        super.onDraw(canvas);
        drawImage(canvas);

    }


    private void drawImage(Canvas canvas) {
        // The icon is a square of image_Width, or of the scaled default of 14 when image_Width is
        // 0, and is centred vertically.
        int img_Width = UIUtils.getCWidth(14);
        img_Width = image_Width == 0 ? img_Width : image_Width;

        int imgage_Y = (int) ((getHeight() - img_Width) * 0.5f);
        int image_x = imageName_X;
        Rect dst = new Rect();
        dst.left = image_x;
        dst.top = imgage_Y;
        dst.right = dst.left + img_Width;
        dst.bottom = dst.top + img_Width;

        Paint imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        // The bitmap is looked up by name through ResourcesUtil and decoded again on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getResources(imageName));
        canvas.drawBitmap(bitmap, null, dst, imagePaint);

    }

    public void updateSubViewCenter(){
        int img_Width = UIUtils.getCWidth(14);
        img_Width = image_Width == 0 ? img_Width : image_Width;
        int text_Width = getTextPaintWidth();
        // Layout uses image_Width, or the default icon width when it is 0. If the scaled values were
        // 14, 60 and 3, the group is 77 wide. In a 200 view the icon sits at 61 and the title at
        // 78.
        int width = img_Width + text_Width + imageAndTitleMagrin;

        int image_x = (int) (((getWidth() == 0 ? m_width : getWidth()) - width) * 0.5f);
        imageName_X = image_x;
        titleLabel_x = imageName_X + img_Width + imageAndTitleMagrin;
    }

    @Override
    public void updateStyleWith(StyleButtonStatus status) {
        // Each state replaces imageName only when its own icon name is non-null; otherwise the
        // previous icon stays. The name is set before super.updateStyleWith, whose invalidate
        // redraws with it.
        if(status == StyleButtonStatus.StyleButtonStatus_disEnable && disEnable_LeftImage != null){

            imageName = disEnable_LeftImage;

        }
        if(status == StyleButtonStatus.StyleButtonStatus_enable && enable_LeftImage != null){
            imageName = enable_LeftImage;
        }
        if(status == StyleButtonStatus.StyleButtonStatus_Selected && selected_LeftImage != null){
            imageName = selected_LeftImage;
        }
        if(status == StyleButtonStatus.StyleButtonStatus_Highlight && highlight_LeftImage != null){
            imageName = highlight_LeftImage;
        }
        super.updateStyleWith(status);
    }
}
