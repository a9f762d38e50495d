/*
 * Shows three image buttons in one row: LS on the left, the d-pad in the middle and RS on the
 * right, each vertically centred in the height given to the constructor. The constructor adds the
 * buttons at X 0, then updateLocalX spreads them across the given width. A tap is turned into a
 * DpadType and passed to the delegate unless the view is disabled. The owner then sets dpadStatus
 * and calls updateStatus, which gives the chosen control its selection image and the other two
 * their highlight images.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.macros.Macros.MacrosStatus;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.DrawableUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.iOSHighlightImageView;
import com.sybevex.advance.view.macros.MacrosDisplayView.DpadType;

public class MacrosDpadTypeView extends FrameLayout {

    private iOSHighlightImageView dpadImageButton;
    private iOSHighlightImageView LSImageButton;
    private iOSHighlightImageView RSImageButton;
    /**
     * Which control is shown as chosen. It is read only by updateStatus, so a change shows nothing
     * until updateStatus runs again, and clicks never change it.
     */
    public DpadType dpadStatus;
    public MacrosDpadTypeViewDelegate delegate;
    /**
     * Starts disabled, so taps are ignored until updateStatus is called with another status.
     */
    private MacrosStatus currentStatus = MacrosStatus.MacrosStatus_disEnable;


    /**
     * Row size fixed at construction. It drives the vertical centring of each button and the
     * horizontal spread in updateLocalX.
     */
    private int m_width,m_height;


    public MacrosDpadTypeView(Context context,int width,int height) {
        super(context);

        m_width = width;
        m_height = height;
        initDpadButton();
        initLSImageButton();
        initRSImageButton();

        updateLocalX();
    }

    private void initBg(){
        Drawable drawable = DrawableUtils.setBgAndCircular(ColorUtils.bgColor,ColorUtils.title_UnEnable_Color,2,(int)(0.2f*m_height));
        setBackground(drawable);
    }



    private void initDpadButton() {
        // The decoded bitmap's pixel size becomes the button's layout size, so the button is
        // exactly as large as its image.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.macroslist_normal_dpad);
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int imageLocalX = 0;
        // Centred vertically: a height of 80 with a 50-pixel image gives Y = 15. An image taller
        // than the row gets a negative Y and extends past both edges.
        int imageLocalY = (int) (0.5f*(m_height - imageHeight));

        dpadImageButton = new iOSHighlightImageView(getContext());
        dpadImageButton.setImageBitmap(image);
        // X is 0 only until updateLocalX repositions every button once all three exist.
        dpadImageButton.setX(imageLocalX);
        dpadImageButton.setY(imageLocalY);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(imageWidth,imageHeight);
        addView(dpadImageButton,layoutParams);

        dpadImageButton.setOnClickListener(  new ButtonClick());
    }

    private void initLSImageButton() {

        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.macroslist_normal_ls);
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int imageLocalX = 0;
        int imageLocalY = (int) (0.5f*(m_height - imageHeight));

        LSImageButton = new iOSHighlightImageView(getContext());
        LSImageButton.setImageBitmap(image);
        LSImageButton.setX(imageLocalX);
        LSImageButton.setY(imageLocalY);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(imageWidth,imageHeight);
        addView(LSImageButton,layoutParams);

        LSImageButton.setOnClickListener(  new ButtonClick());
    }

    private void initRSImageButton() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.macroslist_normal_rs);
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int imageLocalX = 0;
        int imageLocalY = (int) (0.5f*(m_height - imageHeight));

        RSImageButton = new iOSHighlightImageView(getContext());
        RSImageButton.setImageBitmap(image);
        RSImageButton.setX(imageLocalX);
        RSImageButton.setY(imageLocalY);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(imageWidth,imageHeight);
        addView(RSImageButton,layoutParams);

        RSImageButton.setOnClickListener(  new ButtonClick());
    }


    private void updateLocalX(){
        // The leftover width is split into two equal gaps. For example, a width of 300 with three
        // 60-wide buttons gives margin 60: LS at 0 to 60, the d-pad at 120 to 180 and RS at 240 to
        // 300, by the widths FrameUtils reports.
        int totalWidth = FrameUtils.getWidth(dpadImageButton) + FrameUtils.getWidth(LSImageButton) + FrameUtils.getWidth(RSImageButton);
        int margin = (m_width - totalWidth)/2;
        // The d-pad is placed from LS's right edge and RS from the d-pad's right edge, so these
        // three lines must stay in this order.
        LSImageButton.setX(0);
        dpadImageButton.setX(FrameUtils.getMaxX(LSImageButton) + margin);
        RSImageButton.setX(FrameUtils.getMaxX(dpadImageButton) + margin);

    }


    /**
     * Disabled shows all three normal images regardless of dpadStatus. Any other status gives the
     * control matching dpadStatus its selection image and the other two their highlight images. If
     * dpadStatus is null or unmatched, the images stay as they were while currentStatus is still
     * updated.
     */
    public  void updateStatus(MacrosStatus status) {

        currentStatus = status;
        if (MacrosStatus.MacrosStatus_disEnable == status){
            dpadImageButton.setImageResource(R.mipmap.macroslist_normal_dpad);
            LSImageButton.setImageResource(R.mipmap.macroslist_normal_ls);
            RSImageButton.setImageResource(R.mipmap.macroslist_normal_rs);
        }else {
            if (dpadStatus == DpadType.dpadType_Dpad){
                dpadImageButton.setImageResource(R.mipmap.macroslist_selection_dpad);
                LSImageButton.setImageResource(R.mipmap.macroslist_highlight_ls);
                RSImageButton.setImageResource(R.mipmap.macroslist_highlight_rs);
            } else if (dpadStatus == DpadType.dpadType_LS){
                dpadImageButton.setImageResource(R.mipmap.macroslist_highlight_dpad);
                LSImageButton.setImageResource(R.mipmap.macroslist_selection_ls);
                RSImageButton.setImageResource(R.mipmap.macroslist_highlight_rs);
            } else if (dpadStatus == DpadType.dpadType_RS){
                dpadImageButton.setImageResource(R.mipmap.macroslist_highlight_dpad);
                LSImageButton.setImageResource(R.mipmap.macroslist_highlight_ls);
                RSImageButton.setImageResource(R.mipmap.macroslist_selection_rs);
            }
        }


    }

    //MARK: - Click
    public class ButtonClick implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Each button has its own ButtonClick, and the clicked view is matched by identity to
            // pick the DpadType. When disabled, or with no delegate, the tap does nothing. The
            // handler changes no images or state itself.
            if (currentStatus == MacrosStatus.MacrosStatus_disEnable) return ;

            if (v == dpadImageButton ) {
                if (delegate != null) {
                    delegate.MacrosDpadTypeViewClick(DpadType.dpadType_Dpad);
                }
            }
            if (v == LSImageButton ) {
                if (delegate != null) {
                    delegate.MacrosDpadTypeViewClick(DpadType.dpadType_LS);
                }
            }
            if (v == RSImageButton ) {
                if (delegate != null) {
                    delegate.MacrosDpadTypeViewClick(DpadType.dpadType_RS);
                }
            }
        }
    }

    /**
     * Implemented by the owner to learn which control was tapped. It is called only while the view
     * is not disabled.
     */
    public interface MacrosDpadTypeViewDelegate {
        void MacrosDpadTypeViewClick(DpadType status);
    }

}
