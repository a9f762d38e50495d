/*
 * Supplies the back-side mapping screen for the connected controller, chosen through PIDVID device
 * checks. It picks the mapping list, the background bitmap and the rectangles for the r1, r2, l1,
 * l2, p1 and p2 parts, all placed relative to bgRect. initMappings relies on bgRect already being
 * set. It computes the mapping anchor from the unadjusted bgRect, then lets initbgRect move
 * bgRect, and then calls initRect so the part rectangles are placed against the moved background.
 * Offsets go through UIUtils.getCWidth, so the layout scales with it.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.mapping.MappingsEngineer;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

public class MappingBackContentView extends BasicMappingContentView {
    public MappingBackContentView(Context context) {
        super(context);
    }

    public MappingBackContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingBackContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The mapping anchor is 128 scaled units above the current bgRect.top, read before initbgRect
     * changes bgRect; reversing these calls would move the mappings as well.
     */
    protected void initMappings() {
        // UltimateBT, Three and Pro3 share one mapping set; any device matching none of the checks
        // falls back to the Pro2 set.
        if (PIDVID.isUltimateWired()) {
            mappings = MappingsEngineer.getUltimateWired_BackMappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(128));
        } else if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            mappings = MappingsEngineer.getUltimateBt_BackMappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(128));
        } else {
            mappings = MappingsEngineer.getPro2_BackMappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(128));
        }
        initbgRect();
        initRect();
    }

    protected void initBgBitmap() {
        // The resource found by name is the default; each later matching check replaces it, so
        // when several checks match, the last one decides.
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("mapping_back_bg"));

        // For Pro2 the image follows the platform reported by GamepadManager.getMode(); a mode
        // that matches none of the three keeps the default image.
        if (PIDVID.isPro2()) {
            if (GamepadManager.GamepadPlatform.GamepadPlatform_Switch == GamepadManager.getMode()) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_switch);
            }

            if (GamepadManager.GamepadPlatform.GamepadPlatform_Xinput == GamepadManager.getMode()) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_windows);
            }
            if (GamepadManager.GamepadPlatform.GamepadPlatform_Dinput == GamepadManager.getMode()) {
                bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_android);
            }
        }
        if (PIDVID.isUltimateWired()) {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_ultimatewired);
        }
        if (PIDVID.isThree()) {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_three);
        }

        if (PIDVID.isThreerare()) {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_threerare);
        }

        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.mapping_back_bg_ultimate_bt);
        }

    }

    /**
     * Every rectangle is bgRect's left/top plus a scaled offset. Most sizes come from the part
     * bitmaps, so those bitmaps must be loaded before this runs.
     */
    protected void initRect() {
        int r2left = bgRect.left + UIUtils.getCWidth(50), r2top = bgRect.top + UIUtils.getCWidth(11);
        if (PIDVID.isUltimateWired()) {
            r2left = bgRect.left + UIUtils.getCWidth(42);
            r2top = bgRect.top + UIUtils.getCWidth(74);
        }
        // r2Rect takes its width and height from l2Bitmap.
        r2Rect = new Rect(r2left, r2top, r2left + l2Bitmap.getWidth(), r2top + l2Bitmap.getHeight());

        // For this device group the size is a fixed 43 by 20 scaled units instead of a bitmap
        // size, and r2top keeps the value chosen above.
        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            r2left = bgRect.left + UIUtils.getCWidth(44);
            r2Rect = new Rect(r2left, r2top,
                    r2left + UIUtils.getCWidth(43), r2top + UIUtils.getCWidth(20));
        }

        int r1left = bgRect.left + UIUtils.getCWidth(43), r1top = bgRect.top;
        // r1Rect takes its size from l1Bitmap; the UltimateWired branch then moves it down 64
        // units and takes its width from l2Bitmap.
        r1Rect = new Rect(r1left, r1top, r1left + l1Bitmap.getWidth(), r1top + l1Bitmap.getHeight());
        if (PIDVID.isUltimateWired()) {
            r1top = bgRect.top + UIUtils.getCWidth(64);
            r1Rect = new Rect(r1left, r1top, r1left + l2Bitmap.getWidth(), r1top + l1Bitmap.getHeight());
        }

        // The height still comes from l1Bitmap, and only the left edge and the width are fixed for
        // this group.
        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            r1left = bgRect.left + UIUtils.getCWidth(44);
            r1Rect = new Rect(r1left, r1top,
                    r1left + UIUtils.getCWidth(43), r1top + l1Bitmap.getHeight());
        }

        int l2left = bgRect.left + UIUtils.getCWidth(235), l2top = bgRect.top + UIUtils.getCWidth(11);
        if (PIDVID.isUltimateWired()) {
            l2left = bgRect.left + UIUtils.getCWidth(239);
            l2top = bgRect.top + UIUtils.getCWidth(74);
        }
        // l2Rect takes its size from r2Bitmap.
        l2Rect = new Rect(l2left, l2top, l2left + r2Bitmap.getWidth(), l2top + r2Bitmap.getHeight());

        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            l2left = bgRect.left + UIUtils.getCWidth(239);
            l2Rect = new Rect(l2left, l2top,
                    l2left + UIUtils.getCWidth(43), l2top + UIUtils.getCWidth(20));
        }

        int l1left = bgRect.left + UIUtils.getCWidth(222), l1top = bgRect.top;
        // l1Rect takes its size from r1Bitmap; the UltimateWired branch keeps that height but uses
        // r2Bitmap's width.
        l1Rect = new Rect(l1left, l1top, l1left + r1Bitmap.getWidth(), l1top + r1Bitmap.getHeight());
        if (PIDVID.isUltimateWired()) {
            l1top = bgRect.top + UIUtils.getCWidth(64);
            l1left = bgRect.left + UIUtils.getCWidth(239);
            l1Rect = new Rect(l1left, l1top, l1left + r2Bitmap.getWidth(), l1top + r1Bitmap.getHeight());
        }

        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            l1left = bgRect.left + UIUtils.getCWidth(239);
            l1Rect = new Rect(l1left, l1top,
                    l1left + UIUtils.getCWidth(43), l1top + r1Bitmap.getHeight());
        }

        // p1 and p2 only have their positions chosen per device; their sizes always come from
        // p1Bitmap and p2Bitmap.
        int p1left = bgRect.left + UIUtils.getCWidth(68), p1top = bgRect.top + UIUtils.getCWidth(87);
        if (PIDVID.isUltimateWired()) {
            p1left = bgRect.left + UIUtils.getCWidth(70);
            p1top = bgRect.top + UIUtils.getCWidth(159);
        }

        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            p1left = bgRect.left + UIUtils.getCWidth(70);
            p1top = bgRect.top + UIUtils.getCWidth(95);
        }

        p1Rect = new Rect(p1left, p1top, p1left + p1Bitmap.getWidth(), p1top + p1Bitmap.getHeight());
        int p2left = bgRect.left + UIUtils.getCWidth(228), p2top = bgRect.top + UIUtils.getCWidth(87);

        // XboxWired moves p2 two units left of the default; a later matching device check replaces
        // this value.
        if (PIDVID.isXboxWired()) {
            p2left = bgRect.left + UIUtils.getCWidth(226);
        }

        if (PIDVID.isUltimateWired()) {
            p2left = bgRect.left + UIUtils.getCWidth(218);
            p2top = bgRect.top + UIUtils.getCWidth(159);
        }

        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
            p2left = bgRect.left + UIUtils.getCWidth(219);
            p2top = bgRect.top + UIUtils.getCWidth(95);
        }

        p2Rect = new Rect(p2left, p2top, p2left + p2Bitmap.getWidth(), p2top + p2Bitmap.getHeight());
    }

    /**
     * Devices outside these four have bgRect shifted up by 38 scaled units with its height kept.
     * For example, top 200 and bottom 500 become 162 and 462 when getCWidth(38) is 38. Each call
     * shifts the rectangle again.
     */
    protected void initbgRect() {
        if (bgRect != null && !PIDVID.isUltimateWired() && !PIDVID.isThree() && !PIDVID.isUltimateBT() && !PIDVID.isPro3()) {
            Rect rect = new Rect();
            rect.top = bgRect.top - UIUtils.getCWidth(38);
            rect.bottom = bgRect.bottom - UIUtils.getCWidth(38);
            rect.left = bgRect.left;
            rect.right = bgRect.right;
            bgRect = rect;
        }

        // bgRect_Xboxwired moves its top down by 2 units and its bottom up by 36 units, so it
        // loses 38 units of height on each call.
        if (bgRect_Xboxwired != null) {
            Rect rect2 = new Rect();
            rect2.top = bgRect_Xboxwired.top + UIUtils.getCWidth(2);
            rect2.bottom = bgRect_Xboxwired.bottom - UIUtils.getCWidth(36);
            rect2.left = bgRect_Xboxwired.left;
            rect2.right = bgRect_Xboxwired.right;
            bgRect_Xboxwired = rect2;
        }
    }
}
