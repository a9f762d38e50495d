/*
 * Builds a fixed-size card for one macro: its trigger-key icon at the top left, the macro label
 * beside it, and a details-mode MacrosEditView listing its keys below. The constructor creates
 * them in this order because the label is placed from the icon's right edge and the key list from
 * the icon's bottom edge. updateWidth then shrinks the card to its content and recentres it within
 * the original width.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.macros.S_MacrosData;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

public class MacrosShareEditView extends FrameLayout {

    private static final String TAG = "MacrosShareEditView";

    int m_width;
    int m_height;
    S_MacrosData macrosData;
    MacrosEditView editView;
    ImageView imageView;
    TextView textView;

    public MacrosShareEditView(Context context,int m_width,int m_height,S_MacrosData macrosData) {
        super(context);
        this.m_width = m_width;
        this.m_height = m_height;
        this.macrosData = macrosData;

        initImageView();
        initLabel();
        initEditView();
    }

    private void initImageView() {
        imageView = new ImageView(getContext());
        // The icon name comes from the same builder the settings list uses; a drawable that
        // decodes to null falls back to the placeholder.
        int resources = ResourcesUtil.getResources(MacrosSettingView.getMacrosKeyString(macrosData.macrosKey));
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),resources);
        if (bitmap == null) {
            Log.d(TAG, "macrosData.macrosKey :: + " + macrosData.macrosKey);
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zwt);
        }
        imageView.setImageBitmap(bitmap);
        int m_width = bitmap.getWidth();
        int m_height = bitmap.getHeight();
        imageView.setX(0);
        imageView.setY(0);
        FrameLayout.LayoutParams temp = ViewCalculatUtil.getFrameLayout(m_width,m_height);
        addView(imageView,temp);

    }

    private void initLabel() {
        textView = new TextView(getContext());
        textView.setText(getResources().getString(R.string.MacrosKey));
        textView.setTextSize(12.0f);
        textView.setTypeface(FontUtils.getTypeface());
        textView.setX(FrameUtils.getMaxX(imageView) + UIUtils.getCWidth(2));
        textView.setY(imageView.getY());
        int m_width = FontUtils.getWidth(textView);
        int m_height = FontUtils.getHeight(textView);
        textView.setTextColor(ColorUtils.title_Normal_Color);
        FrameLayout.LayoutParams temp = ViewCalculatUtil.getFrameLayout(m_width,m_height);
        addView(textView,temp);

    }

    private void initEditView()
    {
        // The key list spans the card's full width and the height left below the icon.
        int m_width = this.m_width ;
        editView = new MacrosEditView(getContext(),m_width );
        editView.isMacrosDetailsType = true;
        editView.setX(imageView.getX());
        editView.setY(FrameUtils.getMaxY(imageView) + UIUtils.getCWidth(5));
        int m_height = (int)(this.m_height - FrameUtils.getMaxY(imageView));
        FrameLayout.LayoutParams temp = ViewCalculatUtil.getFrameLayout(m_width,m_height);
        addView(editView,temp);

        // Filled after being added, so the list already has layout params.
        editView.setCurrentMapKeys(macrosData.macrosKeys);
    }

    /**
     * Finds the rightmost edge among the label and the key images, then shrinks the card's width
     * to it and shifts the card right by half the unused space. For example, with m_width 400 and
     * content reaching x 300, the card moves 50 pixels right and becomes 300 wide. It needs layout
     * params, so call it once the card is attached.
     */
    public void updateWidth() {
        int width = (int) FrameUtils.getMaxX(textView);

        // The key list sits at x 0 of the card, so its children's right edges are already in card
        // coordinates.
        for (int i = 0; i < editView.getChildCount(); i++) {
            View view = editView.getChildAt(i);
            if (FrameUtils.getMaxX(view) > width) {
                width = (int)FrameUtils.getMaxX(view);
            }
        }

        int temp = (int) (m_width - width);
        setX(getX() + temp * 0.5f);
        getLayoutParams().width = width;
    }
}
