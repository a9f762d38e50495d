/*
 * Lays out the top-view button mapping screen. initMappings picks a mapping set from
 * MappingsEngineer according to which PIDVID check passes, then adjusts the background rectangles
 * with initbgRect and places every button rectangle with initRect. Each button rectangle starts at
 * a fixed offset from bgRect's top-left and takes its bitmap's size, and device-specific branches
 * then overwrite some or all of those positions. The fields filled here (mappings, bgRect,
 * bgRect_Xboxwired, the button rects and bgBitmap) are inherited from BasicMappingContentView.
 * initRect reads bgRect after initbgRect has moved it, so the call order inside initMappings
 * matters.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.sybevex.advance.mode.mapping.MappingsEngineer;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

public class MappingTopContentView extends BasicMappingContentView {



    public MappingTopContentView(Context context) {
        super(context);
    }


    public MappingTopContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingTopContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initMappings() {
        // The checks run in order and the first match wins, so a device for which several PIDVID
        // checks pass gets the earlier set. The second argument is bgRect.top before initbgRect
        // shifts it, minus getCWidth(128), or minus getCWidth(162) for isThree.
        if (PIDVID.isUltimateWired())
        	mappings = MappingsEngineer.getUltimateWired_TopMappings(getWidth(), bgRect.top - UIUtils.getCWidth(128));
        else if (PIDVID.isUltimateBT() || PIDVID.isPro3())
        	mappings = MappingsEngineer.getUltimateBt_TopMappings(getWidth(), bgRect.top - UIUtils.getCWidth(128));
        else if (PIDVID.isThree())
        	mappings = MappingsEngineer.getUltimate_TopMappings(getWidth(), bgRect.top - UIUtils.getCWidth(162));
        else
            mappings = MappingsEngineer.getPro2_TopMappings(getWidth(), bgRect.top - UIUtils.getCWidth(128));
        // initbgRect runs after the mapping call, so the mappings see the unshifted top. It must
        // run before initRect, because initRect reads bgRect.left and bgRect.top for every button
        // position.
        initbgRect();
        initRect();
    }
    
    /**
     * Each branch builds a new Rect from the current field and assigns it back, so every call
     * shifts again from the last result and the shifts add up over repeated calls.
     */
    @Override
    protected void initbgRect(){
    	 // Only devices outside all four checks are moved up by getCWidth(38). isUltimateWired is
    	 // left out of both branches, so its bgRect keeps its position.
    	 if(bgRect!=null && !PIDVID.isUltimateWired() && !PIDVID.isThree() && !PIDVID.isUltimateBT() && !PIDVID.isPro3()) {
    		 Rect bgRectf = new Rect();
             bgRectf.top = bgRect.top - UIUtils.getCWidth(38);
             bgRectf.bottom = bgRect.bottom - UIUtils.getCWidth(38);
             bgRectf.left = bgRect.left ;
             bgRectf.right = bgRect.right ;
             bgRect = bgRectf;
    	 }
    	 // isUltimateBT, isThree and isPro3 get a smaller upward shift of getCWidth(8). Left and
    	 // right stay the same, so only the vertical position changes.
    	 if(PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
    		 Rect bgRectf = new Rect();
             bgRectf.top = bgRect.top - UIUtils.getCWidth(8);
             bgRectf.bottom = bgRect.bottom - UIUtils.getCWidth(8);
             bgRectf.left = bgRect.left ;
             bgRectf.right = bgRect.right ;
             bgRect = bgRectf;
    	 }
    	 // The top moves down by getCWidth(2) and the bottom moves up by getCWidth(36), so the
    	 // rect loses height at both ends. For example, if getCWidth returned its argument, a rect
    	 // spanning 100 to 300 would become 102 to 264.
    	 if(bgRect_Xboxwired != null) {
    		 Rect bgRectf = new Rect();
             bgRectf.top = bgRect_Xboxwired.top + UIUtils.getCWidth(2);
             bgRectf.bottom = bgRect_Xboxwired.bottom - UIUtils.getCWidth(36);
             bgRectf.left = bgRect_Xboxwired.left ;
             bgRectf.right = bgRect_Xboxwired.right ;
             bgRect_Xboxwired = bgRectf;
    	 }
    }

    /**
     * Decodes the background named mapping_top_bg through ResourcesUtil, replacing bgBitmap on
     * each call.
     */
    @Override
    protected void initBgBitmap() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("mapping_top_bg"));
    }

    /**
     * Every rect is derived from bgRect and a button bitmap, so bgRect and each of those bitmaps
     * except homeBitmap must be non-null before this runs. The raw X/Y locals are kept so that
     * later branches can rebuild rects from the base positions.
     */
    @Override
    protected void initRect() {
        // Base layout, shared by all devices: the top-left is bgRect's top-left plus a getCWidth
        // offset. For example, up sits at (bgRect.left + getCWidth(68), bgRect.top +
        // getCWidth(32)).
        int upX = bgRect.left + UIUtils.getCWidth(68);
        int upY = bgRect.top + UIUtils.getCWidth(32);
        upRect = new Rect(upX, upY, upX + upBitmap.getWidth(), upY + upBitmap.getHeight());

        int downX = bgRect.left + UIUtils.getCWidth(68);
        int downY = bgRect.top + UIUtils.getCWidth(69);
        downRect = new Rect(downX, downY, downX + downBitmap.getWidth(), downY + downBitmap.getHeight());

        int leftX = bgRect.left + UIUtils.getCWidth(50);
        int leftY = bgRect.top + UIUtils.getCWidth(50);
        leftRect = new Rect(leftX, leftY, leftX + leftBitmap.getWidth(), leftY + leftBitmap.getHeight());

        int rightX = bgRect.left + UIUtils.getCWidth(87);
        int rightY = bgRect.top + UIUtils.getCWidth(50);
        rightRect = new Rect(rightX, rightY, rightX + rightBitmap.getWidth(), rightY + rightBitmap.getHeight());

        int yX = bgRect.left + UIUtils.getCWidth(220);
        int yY = bgRect.top + UIUtils.getCWidth(45);
        yRect = new Rect(yX, yY, yX + yBitmap.getWidth(), yY + yBitmap.getHeight());

        int xX = bgRect.left + UIUtils.getCWidth(246);
        int xY = bgRect.top + UIUtils.getCWidth(22);
        xRect = new Rect(xX, xY, xX + xBitmap.getWidth(), xY + xBitmap.getHeight());

        int bX = bgRect.left + UIUtils.getCWidth(246);
        int bY = bgRect.top + UIUtils.getCWidth(68);
        bRect = new Rect(bX, bY, bX + bBitmap.getWidth(), bY + bBitmap.getHeight());

        int aX = bgRect.left + UIUtils.getCWidth(272);
        int aY = bgRect.top + UIUtils.getCWidth(45);
        aRect = new Rect(aX, aY, aX + aBitmap.getWidth(), aY + aBitmap.getHeight());

        int l3X = bgRect.left + UIUtils.getCWidth(106);
        int l3Y = bgRect.top + UIUtils.getCWidth(93);
        l3Rect = new Rect(l3X, l3Y, l3X + l3Bitmap.getWidth(), l3Y + l3Bitmap.getHeight());

        int r3X = bgRect.left + UIUtils.getCWidth(201);
        int r3Y = bgRect.top + UIUtils.getCWidth(93);
        r3Rect = new Rect(r3X, r3Y, r3X + r3Bitmap.getWidth(), r3Y + r3Bitmap.getHeight());

        int shareX = bgRect.left + UIUtils.getCWidth(67);
        int shareY = bgRect.top + UIUtils.getCWidth(105);
        shareRect = new Rect(shareX, shareY, shareX + shareBitmap.getWidth(), shareY + shareBitmap.getHeight());

        int homeX = bgRect.left + UIUtils.getCWidth(248);
        int homeY = bgRect.top + UIUtils.getCWidth(102);
        // When homeBitmap is null, homeRect is not rebuilt and keeps whatever value it already
        // had.
        if (homeBitmap != null)
        	homeRect = new Rect(homeX, homeY, homeX + homeBitmap.getWidth(), homeY + homeBitmap.getHeight());

        int selectX = bgRect.left + UIUtils.getCWidth(138);
        int selectY = bgRect.top + UIUtils.getCWidth(51);
        selectRect = new Rect(selectX, selectY, selectX + selectBitmap.getWidth(), selectY + selectBitmap.getHeight());

        int startX = bgRect.left + UIUtils.getCWidth(170);
        int startY = bgRect.top + UIUtils.getCWidth(51);
        // startRect takes its width and height from selectBitmap, so start and select share a size
        // and differ only in their x offset, getCWidth(170) against getCWidth(138).
        startRect = new Rect(startX, startY, startX + selectBitmap.getWidth(), startY + selectBitmap.getHeight());

        if (PIDVID.isXboxWired()) {
            // Xbox layout: A/B and X/Y swap positions
            Rect tempRect = aRect;
            aRect = bRect;
            bRect = tempRect;
            tempRect = xRect;
            xRect = yRect;
            yRect = tempRect;
            // These shifts apply to the already swapped rects. For example, aRect now moves
            // getCWidth(2) left from the base position of b.
            aRect = new Rect(aRect.left - UIUtils.getCWidth(2), aRect.top, aRect.right - UIUtils.getCWidth(2), aRect.bottom);
            bRect = new Rect(bRect.left - UIUtils.getCWidth(1), bRect.top, bRect.right - UIUtils.getCWidth(1), bRect.bottom);
            yRect = new Rect(yRect.left - UIUtils.getCWidth(2), yRect.top, yRect.right - UIUtils.getCWidth(2), yRect.bottom);
            xRect = new Rect(xRect.left - UIUtils.getCWidth(2), xRect.top, xRect.right - UIUtils.getCWidth(2), xRect.bottom);
            shareRect = new Rect(shareRect.left + UIUtils.getCWidth(2), shareRect.top, shareRect.right + UIUtils.getCWidth(2), shareRect.bottom);
            upRect = new Rect(upRect.left + UIUtils.getCWidth(1), upRect.top, upRect.right + UIUtils.getCWidth(1), upRect.bottom);
            downRect = new Rect(downRect.left + UIUtils.getCWidth(2), downRect.top, downRect.right + UIUtils.getCWidth(2), downRect.bottom);
            leftRect = new Rect(leftRect.left + UIUtils.getCWidth(2), leftRect.top, leftRect.right + UIUtils.getCWidth(2), leftRect.bottom);
            // Select grows up by getCWidth(3) and left by getCWidth(2) while keeping its right and
            // bottom edges. Start becomes a copy of it moved right by getCWidth(44), so its left
            // edge is selectX - getCWidth(2) + getCWidth(44).
            selectRect = new Rect(selectX - UIUtils.getCWidth(2), selectY - UIUtils.getCWidth(3), selectX + selectBitmap.getWidth(), selectY + selectBitmap.getHeight());
            startRect = new Rect(selectRect.left + UIUtils.getCWidth(44), selectRect.top, selectRect.right + UIUtils.getCWidth(44), selectRect.bottom);
        }

        // This branch rebuilds from the raw locals, not from the rects above. Face buttons take
        // their partner's base coordinates moved getCWidth(74) down: a uses b's spot and y uses
        // x's. The d-pad moves getCWidth(43) right and getCWidth(127) down, and homeRect keeps its
        // base position.
        if (PIDVID.isUltimateWired()) {
            aRect = new Rect(bX, UIUtils.getCWidth(74) + bY, bX + aBitmap.getWidth(), bY + UIUtils.getCWidth(74) + aBitmap.getHeight());
            bRect = new Rect(aX - UIUtils.getCWidth(3), UIUtils.getCWidth(74) + aY, aX + bBitmap.getWidth() - UIUtils.getCWidth(3), aY + UIUtils.getCWidth(74) + bBitmap.getHeight());
            yRect = new Rect(xX, UIUtils.getCWidth(74) + xY, xX + yBitmap.getWidth(), UIUtils.getCWidth(74) + xY + yBitmap.getHeight());
            xRect = new Rect(yX + UIUtils.getCWidth(3), UIUtils.getCWidth(74) + yY, yX + xBitmap.getWidth() + UIUtils.getCWidth(3), UIUtils.getCWidth(74) + yY + xBitmap.getHeight());
            upRect = new Rect(upX + UIUtils.getCWidth(43), upY + UIUtils.getCWidth(127), upX + upBitmap.getWidth() + UIUtils.getCWidth(43), upY + UIUtils.getCWidth(127) + upBitmap.getHeight());
            downRect = new Rect(downX + UIUtils.getCWidth(43), downY + UIUtils.getCWidth(127), downX + downBitmap.getWidth() + UIUtils.getCWidth(43), downY + UIUtils.getCWidth(127)
                    + downBitmap.getHeight());
            leftRect = new Rect(leftX + UIUtils.getCWidth(43), leftY + UIUtils.getCWidth(127), leftX + leftBitmap.getWidth() + UIUtils.getCWidth(43), leftY + UIUtils.getCWidth(127)
                    + leftBitmap.getHeight());
            rightRect = new Rect(rightX + UIUtils.getCWidth(43), rightY + UIUtils.getCWidth(127), rightX + rightBitmap.getWidth() + UIUtils.getCWidth(43), rightY + UIUtils.getCWidth(127)
                    + rightBitmap.getHeight());
            l3Rect = new Rect(l3X - UIUtils.getCWidth(49), l3Y + UIUtils.getCWidth(24), l3X + l3Bitmap.getWidth() - UIUtils.getCWidth(49), l3Y + UIUtils.getCWidth(24) + l3Bitmap.getHeight());
            r3Rect = new Rect(r3X - UIUtils.getCWidth(6), r3Y + UIUtils.getCWidth(77), r3X + r3Bitmap.getWidth() - UIUtils.getCWidth(6), r3Y + UIUtils.getCWidth(77) + r3Bitmap.getHeight());
            selectRect = new Rect(selectX - UIUtils.getCWidth(7), selectY + UIUtils.getCWidth(72), selectX - UIUtils.getCWidth(7) + selectBitmap.getWidth(), selectY + UIUtils.getCWidth(72)
                    + selectBitmap.getHeight());
            // Within this method, this is the only place where startRect is sized from
            // startBitmap, so startBitmap must be non-null on this path.
            startRect = new Rect(startX + UIUtils.getCWidth(10), startY + UIUtils.getCWidth(72), startX + UIUtils.getCWidth(10) + startBitmap.getWidth(), startY + UIUtils.getCWidth(72)
                    + startBitmap.getHeight());
            shareRect = new Rect(shareX + UIUtils.getCWidth(88), shareY + UIUtils.getCWidth(18), shareX + UIUtils.getCWidth(88) + shareBitmap.getWidth(), shareY + UIUtils.getCWidth(18)
                    + shareBitmap.getHeight());
        }

        // This branch first moves the local coordinates and then rebuilds every rect from them,
        // homeRect included when its bitmap exists. If an earlier branch also matched, its result
        // is replaced. Face buttons are not swapped here. For example, up ends at x = bgRect.left
        // + getCWidth(68) + getCWidth(41) and y = bgRect.top + getCWidth(32) + getCWidth(60).
        if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
        	selectX = selectX-UIUtils.getCWidth(8);
        	selectY = selectY+UIUtils.getCWidth(7);
        	
        	startX = startX+UIUtils.getCWidth(12);
            startY = startY+UIUtils.getCWidth(7);
            
            homeX = homeX-UIUtils.getCWidth(95);
            homeY = homeY-UIUtils.getCWidth(76);
            
            shareX = shareX+UIUtils.getCWidth(89);
            shareY = shareY-UIUtils.getCWidth(47);
            
            l3X = l3X-UIUtils.getCWidth(54);
            l3Y = l3Y-UIUtils.getCWidth(42);
            
            r3X = r3X-UIUtils.getCWidth(3);
            r3Y = r3Y+UIUtils.getCWidth(13);
            
            upX = upX+UIUtils.getCWidth(41);
            upY = upY+UIUtils.getCWidth(60);
            downX = downX+UIUtils.getCWidth(41);
            downY = downY+UIUtils.getCWidth(63);
            
            leftX = leftX+UIUtils.getCWidth(41);
            leftY = leftY+UIUtils.getCWidth(61);
        	
            rightX = rightX+UIUtils.getCWidth(41);
            rightY = rightY+UIUtils.getCWidth(61);

            xX = xX+UIUtils.getCWidth(4);
            xY = xY+UIUtils.getCWidth(7);

            yX = yX+UIUtils.getCWidth(6);
            yY = yY+UIUtils.getCWidth(9);
            
            aY = aY+UIUtils.getCWidth(9);
            aX = aX+UIUtils.getCWidth(2);
            
            bX = bX+UIUtils.getCWidth(4);
            bY = bY+UIUtils.getCWidth(9);
        	
        	// The sizes still come from each button's bitmap, and start again uses selectBitmap's
        	// size.
        	upRect = new Rect(upX, upY, upX + upBitmap.getWidth(), upY + upBitmap.getHeight());
            downRect = new Rect(downX, downY , downX + downBitmap.getWidth(), downY + downBitmap.getHeight());
            leftRect = new Rect(leftX, leftY, leftX + leftBitmap.getWidth(), leftY + leftBitmap.getHeight());
            rightRect = new Rect(rightX, rightY, rightX + rightBitmap.getWidth(), rightY + rightBitmap.getHeight());
            yRect = new Rect(yX, yY, yX + yBitmap.getWidth(), yY + yBitmap.getHeight());
            xRect = new Rect(xX, xY, xX + xBitmap.getWidth(), xY + xBitmap.getHeight());
            bRect = new Rect(bX, bY, bX + bBitmap.getWidth(), bY + bBitmap.getHeight());
            aRect = new Rect(aX, aY, aX + aBitmap.getWidth(), aY + aBitmap.getHeight());
            l3Rect = new Rect(l3X, l3Y, l3X + l3Bitmap.getWidth(), l3Y + l3Bitmap.getHeight());
            r3Rect = new Rect(r3X, r3Y, r3X + r3Bitmap.getWidth(), r3Y + r3Bitmap.getHeight());
            shareRect = new Rect(shareX, shareY, shareX + shareBitmap.getWidth(), shareY + shareBitmap.getHeight());
            if (homeBitmap != null)
            	homeRect = new Rect(homeX, homeY, homeX + homeBitmap.getWidth(), homeY + homeBitmap.getHeight());
            selectRect = new Rect(selectX, selectY, selectX + selectBitmap.getWidth(), selectY + selectBitmap.getHeight());
            startRect = new Rect(startX, startY, startX + selectBitmap.getWidth(), startY + selectBitmap.getHeight());
        }
    }

}
