/*
 * Shows a gamepad picture, overlays the buttons that are pressed, and draws lines from each button
 * to small child views that show what it is mapped to. The first size change lays out the picture
 * rectangle and builds one list of mapping entries: mappings for most devices, or mappings1 when
 * PIDVID.isMicro(). The first draw adds the child views for each entry. Each later draw sets focus
 * from the Key bits and trigger values that readKeyWith decodes from HID reports. Mapping values
 * and highlight flags are kept in step with the static S_KeyMappings and S_MicroMapping lists.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.iInterface.ReadKeysAndJoyInterface;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.Mapping;
import com.sybevex.advance.mode.mapping.Mapping1;
import com.sybevex.advance.mode.mapping.MappingButtonDirection;
import com.sybevex.advance.mode.mapping.MappingImageEngineer;
import com.sybevex.advance.mode.mapping.MappingsEngineer;
import com.sybevex.advance.mode.mapping.MicroMapping;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.mapping.S_Mappings;
import com.sybevex.advance.mode.mapping.S_MicroMapping;
import com.sybevex.advance.mode.structure.MicroKey;
import com.sybevex.advance.mode.structure.MicroTurn;
import com.sybevex.advance.mode.triggers.S_Triggers;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.PointUtils;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered as a ReadKeysAndJoyInterface listener, so HIDChannel hands raw report bytes to
 * readKeyWith. Every size and offset passes through UIUtils scaling calls, so the numbers in the
 * code are design units, not pixels.
 */
public class BasicMappingContentView extends FrameLayout implements ReadKeysAndJoyInterface{


    private final String tag = "MappingContentView";

    /**
     * Decoded once in the one-argument constructor and stretched over bgRect, or over
     * bgRect_Xboxwired for the Xbox wired device.
     */
    public Bitmap bgBitmap;
    /**
     * Stays null until the first onSizeChanged. Its null check there is what makes the layout run
     * only once.
     */
    public Rect bgRect;
    /**
     * Created only when PIDVID.isXboxWired(); drawBg uses it in place of bgRect for that device.
     */
    public Rect bgRect_Xboxwired;

    /**
     * Static, so the scaled line width is taken once for all instances. Shared by drawLine and
     * drawLine1.
     */
    public static int LineWidth = UIUtils.getCWidth(1);
    public static int lineColor = Color.rgb(112, 112, 112);
    public static int lineColor_highlight = ColorUtils.ThemeColor;
    /**
     * Only one of the two lists is built: mappings when the device is not Micro, mappings1 when it
     * is. Every method checks PIDVID.isMicro() before choosing one.
     */
    public List<Mapping> mappings = null;
    public List<Mapping1> mappings1 = null;

    /**
     * initRect creates these as empty (0,0,0,0) rectangles. The matching bitmap is drawn into them
     * only while its button is pressed.
     */
    public Rect l2Rect;
    public Rect l1Rect;
    public Rect r2Rect;
    public Rect r1Rect;
    public Rect upRect;
    public Rect downRect;
    public Rect leftRect;
    public Rect rightRect;
    public Rect selectRect;
    public Rect startRect;
    public Rect aRect;
    public Rect bRect;
    public Rect xRect;
    public Rect yRect;
    public Rect shareRect;
    public Rect homeRect;
    public Rect l3Rect;
    public Rect r3Rect;
    public Rect p1Rect;
    public Rect p2Rect;

    /**
     * Pressed-state overlay images, one per rect above, decoded once in initMappingBitmap.
     */
    public Bitmap l2Bitmap;
    public Bitmap l1Bitmap;
    public Bitmap r2Bitmap;
    public Bitmap r1Bitmap;
    public Bitmap upBitmap;
    public Bitmap downBitmap;
    public Bitmap leftBitmap;
    public Bitmap rightBitmap;
    public Bitmap selectBitmap;
    public Bitmap startBitmap;
    public Bitmap aBitmap;
    public Bitmap bBitmap;
    public Bitmap xBitmap;
    public Bitmap yBitmap;
    public Bitmap shareBitmap;
    public Bitmap homeBitmap;
    public Bitmap l3Bitmap;
    public Bitmap r3Bitmap;
    public Bitmap p1Bitmap;
    public Bitmap p2Bitmap;

    /**
     * When true, drawKeyImage and drawKeyImage1 draw every overlay and focus every entry, whatever
     * the input.
     */
    private boolean debugShow = false;
    /**
     * Button bit mask built from report bytes 0 to 3 in readKeyWith. Each overlay is shown when
     * (Key & its KeyMap bit) > 0.
     */
    private long Key = 0;
    /**
     * Left and right trigger values, 0 to 255, from report bytes 9 and 8. They are compared
     * against S_Triggers start values to decide if L2 or R2 counts as pressed.
     */
    private long trigger_left = 0;
    private long trigger_right = 0;

    /**
     * Only this constructor does the full setup. It enables reports, loads all bitmaps, may start
     * the polling timer and registers as a listener. The matching teardown is removeTimer and
     * removeReadKeysAndJoyDelegate.
     */
    public BasicMappingContentView(Context context) {
        super(context);
        setBackgroundColor(ColorUtils.bgColor);
        initBgBitmap();
        setWillNotDraw(false);
        // Micro devices also get the separate HIDChannel micro report switch turned on below.
        GamepadManager.isReportEnable(1);
        if (PIDVID.isMicro()) {
            HIDChannel.setMicroReportEnable(1);
        }
        initMappingBitmap();
        initTimer();
        initReadKeysAndJoyDelegate();

    }

    /**
     * Does only the FrameLayout setup: no bitmaps, timer or listener are set up here.
     */
    public BasicMappingContentView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public BasicMappingContentView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once, on the first size change. Later size changes keep the first rectangles and
        // mapping lists.
        if (bgRect == null) {
            bgRect = new Rect();
            int cw = UIUtils.getInstance().getWidth(332);
            int ch = UIUtils.getInstance().getWidth(222);
            // Centres horizontally and sits below centre by a scaled 38. For example, taking
            // scaled sizes as given, a 1000 by 800 view with cw 332 and ch 222 gives left 334, top
            // 289 + 38 = 327, right 666, bottom 549.
            bgRect.left = (int) ((getWidth() - cw) * 0.5f);
            bgRect.top = (int) ((getHeight() - ch) * 0.5f) + UIUtils.getInstance().getWidth(38);
            bgRect.right = bgRect.left + cw;
            bgRect.bottom = bgRect.top + ch;

            if (PIDVID.isXboxWired()) {
                bgRect_Xboxwired = new Rect();
                int cw_ = UIUtils.getInstance().getWidth(326);
                int ch_ = UIUtils.getInstance().getWidth(311);

                bgRect_Xboxwired.left = (int)((getWidth() - cw_) * 0.5f);
                bgRect_Xboxwired.top = (int)((getHeight() - ch_) * 0.5f) + UIUtils.getInstance().getWidth(38);
                // Moves the top up again by the gap between the two tops. In the 800-high example,
                // bgRect.top is 327 and this top is first 244 + 38 = 282, so the gap is 45 and the
                // final top is 237, making the taller picture rise above the shared centre.
                bgRect_Xboxwired.top = bgRect_Xboxwired.top - (bgRect.top - bgRect_Xboxwired.top);
                bgRect_Xboxwired.right = bgRect_Xboxwired.left + cw_;
                bgRect_Xboxwired.bottom = bgRect_Xboxwired.top + ch_;
            }

            // The device checks that follow overwrite bgRect in turn, so if more than one matched,
            // the last matching block would set the final rectangle. This one pins the top near
            // the view's top edge instead of centring.
            if (PIDVID.isUltimateWired()) {
                int cw_ = UIUtils.getInstance().getWidth(326);
                int ch_ = UIUtils.getInstance().getWidth(294);
                bgRect.left = (int) ((getWidth() - cw_) * 0.5f);
                bgRect.top = UIUtils.getCWidth(10);
                bgRect.right = bgRect.left + cw_;
                bgRect.bottom = bgRect.top + ch_;
            }

            // Same centring as the default but with a 326 by 231 size and a 25 offset.
            if (PIDVID.isUltimateBT() || PIDVID.isThree() || PIDVID.isPro3()) {
                int cw_ = UIUtils.getInstance().getWidth(326);
                int ch_ = UIUtils.getInstance().getWidth(231);
                bgRect.left = (int) ((getWidth() - cw_) * 0.5f);
                bgRect.top = (int) ((getHeight() - ch_) * 0.5f) + UIUtils.getInstance().getWidth(25);
                bgRect.right = bgRect.left + cw_;
                bgRect.bottom = bgRect.top + ch_;
            }

            // Micro uses the smallest picture, 285 by 160, with only a 10 offset below centre.
            if (PIDVID.isMicro()) {
                int cw_ = UIUtils.getInstance().getWidth(285);
                int ch_ = UIUtils.getInstance().getWidth(160);
                bgRect.left = (int) ((getWidth() - cw_) * 0.5f);
                bgRect.top = (int) ((getHeight() - ch_) * 0.5f) + UIUtils.getInstance().getWidth(10);
                bgRect.right = bgRect.left + cw_;
                bgRect.bottom = bgRect.top + ch_;
            }
            // Rects are created after bgRect, all empty. A subclass can override initRect to give
            // them real bounds.
            initRect();
        }
        // Runs on every size change but builds each list only while it is null. It must come after
        // the bgRect block, because the list builders read bgRect.top.
        if (mappings == null && !PIDVID.isMicro()) {
            initMappings();
        }
        if (mappings1 == null && PIDVID.isMicro()) {
            initMappings1();
        }
    }

    /**
     * Decodes the image found by ResourcesUtil under the name "mapping_bg". Protected, so a
     * subclass can swap the background.
     */
    protected void initBgBitmap(){
        bgBitmap = BitmapFactory.decodeResource(getResources(), ResourcesUtil.getImage("mapping_bg"));

    }

    /**
     * Passes the full view width and a vertical reference 90 scaled units above the picture top.
     * MappingsEngineer places each entry's points relative to these.
     */
    protected void initMappings(){
        this.mappings = MappingsEngineer.getPro2_Mappings(getWidth(), bgRect.top - UIUtils.getCWidth(90));
    }

    /**
     * Micro variant: same scheme with a 110 offset, producing Mapping1 entries.
     */
    protected void initMappings1(){
        this.mappings1 = MappingsEngineer.getMicro_Mappings(getWidth(), bgRect.top - UIUtils.getCWidth(110));
    }

    /**
     * Each overlay image comes from MappingImageEngineer's focus image for a KeyMap code. These
     * bitmaps are kept for the life of the view.
     */
    protected void initMappingBitmap(){
        l2Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_R2));
        l1Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_R1));
        r2Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_L2));
        r1Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_L1));
        upBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Up));
        downBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Down));
        leftBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Left));
        rightBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Right));
        selectBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Select));
        startBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Start));

        // For these devices the select and start overlays both reuse the Share image, replacing
        // the ones just decoded.
        if (PIDVID.isXboxWired() || PIDVID.isUltimateBT() || PIDVID.isPro3()){
            selectBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Share));
            startBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Share));
        }
        aBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_A));
        bBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_B));
        xBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_X));
        yBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Y));

        shareBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Share));
        homeBitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_Home));

        p1Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_P1));
        p2Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_P2));
        l3Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_L3));
        r3Bitmap = BitmapFactory.decodeResource(getResources(), MappingImageEngineer.getFocusKeyMapImage(KeyMap.KeyMap_R3));
    }

    protected void initRect(){
        // Fresh zero-size Rect objects for all twenty overlays. Because none stays null, every
        // drawBitmap call in drawKeyImage runs whenever its button is pressed.
        l2Rect = new Rect(0,0,0,0);
        l1Rect = new Rect(0,0,0,0);
        r2Rect = new Rect(0,0,0,0);
        r1Rect = new Rect(0,0,0,0);
        upRect = new Rect(0,0,0,0);
        downRect = new Rect(0,0,0,0);
        leftRect = new Rect(0,0,0,0);
        rightRect = new Rect(0,0,0,0);
        selectRect = new Rect(0,0,0,0);
        startRect = new Rect(0,0,0,0);
        aRect = new Rect(0,0,0,0);
        bRect = new Rect(0,0,0,0);
        xRect = new Rect(0,0,0,0);
        yRect = new Rect(0,0,0,0);
        shareRect = new Rect(0,0,0,0);
        homeRect = new Rect(0,0,0,0);
        l3Rect = new Rect(0,0,0,0);
        r3Rect = new Rect(0,0,0,0);
        p1Rect = new Rect(0,0,0,0);
        p2Rect = new Rect(0,0,0,0);
    }
    /**
     * Shared by initMappingsButton and initMappingsButton1. Only one of them passes its isMicro
     * check, so the flag means child views are added at most once per view.
     */
    private boolean initMappingsButtonFlag =false;
    /**
     * Adds three child views for each entry: the button box, a direction arrow and a wider box for
     * the mapped value. It is called from onDraw because the list only exists after onSizeChanged,
     * and the flag stops later draws from adding duplicates.
     */
    private void initMappingsButton(){
        if (PIDVID.isMicro()) return;
        if (mappings == null) return;
        if (initMappingsButtonFlag) return;
        initMappingsButtonFlag = true;

        // All three pieces are laid out along the entry's buttonDirection. Each step moves the
        // running keyButtonX and keyButtonY outward from keyButtonPoint.
        int keyButtonWith = UIUtils.getCWidth(20);
        int keyButtonHeight = UIUtils.getCWidth(20);
        int distanceSpace = UIUtils.getCWidth(8);
        int kb_sd_distanceSpace = UIUtils.getCWidth(66);
        int sd_height = UIUtils.getCWidth(24);

        // Runs before any view is created, so each view's first setMapping call already sees the
        // current mapping values and highlight flags.
        handleMappingsHighlight();
        for (int i = 0; i < mappings.size(); i++) {
            Mapping mapping = mappings.get(i);
            int keyButtonX = mapping.keyButtonPoint.x;
            int keyButtonY = mapping.keyButtonPoint.y;
            // Left places the button box to the left of the point, centred on it vertically.
            // Taking scaled sizes as given, a point of (200,100) gives x = 200 - 8 - 20 = 172 and
            // y = 100 - 10 = 90.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left){
                keyButtonX = keyButtonX - distanceSpace - keyButtonWith;
                keyButtonY = (int) (mapping.keyButtonPoint.y - keyButtonHeight * 0.5);
            }
            // Right puts the box's left edge a gap past the point. With point (200,100) this gives
            // x = 208 and y = 90.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right){
                keyButtonX = keyButtonX + distanceSpace;
                keyButtonY = (int) (mapping.keyButtonPoint.y - keyButtonHeight * 0.5);
            }
            // Bottom centres the box horizontally under the point. With point (200,100) this gives
            // x = 190 and y = 108.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom){
                keyButtonX = (int) (mapping.keyButtonPoint.x - keyButtonWith * 0.5);
                keyButtonY = keyButtonY + distanceSpace;
            }
            // Top mirrors bottom. With point (200,100) this gives x = 190 and y = 100 - 8 - 20 =
            // 72.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top){
                keyButtonX = (int) (mapping.keyButtonPoint.x - keyButtonWith * 0.5);
                keyButtonY = keyButtonY - distanceSpace - keyButtonHeight;
            }

            FrameLayout.LayoutParams lky_frameLayoutParams = ViewCalculatUtil.getFrameLayout(keyButtonWith, keyButtonHeight);
            // The second size argument is the drawn width; the first is the standard button width.
            MappingImageView mappingImageView = new MappingImageView(getContext(), false, keyButtonWith, keyButtonWith,keyButtonHeight);
            mappingImageView.setX(keyButtonX);


            // For PS devices, start and select get a box 46 units wider that is shifted 24 left.
            // The view built above is replaced before it is added, so only this wider one reaches
            // the layout.
            if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && (mapping.type == KeyMap.KeyMap_Start || mapping.type == KeyMap.KeyMap_Select)) {
                lky_frameLayoutParams = ViewCalculatUtil.getFrameLayout(keyButtonWith + UIUtils.getCWidth(46), keyButtonHeight);
                mappingImageView = new MappingImageView(getContext(), false, keyButtonWith, keyButtonWith + UIUtils.getCWidth(46) ,keyButtonHeight);
                mappingImageView.setX(keyButtonX - UIUtils.getCWidth(24));
            }

            mappingImageView.setY(keyButtonY);

            // Storing the view on the entry lets updateMappings refresh it later without searching
            // the child list.
            addView(mappingImageView, lky_frameLayoutParams);
            mapping.typeButton = mappingImageView;
            mappingImageView.setMapping(mapping,true);

            // The arrow sits in the gap beyond the button box. In the left example it goes at x =
            // 172 - 8 - 10 = 154; in the right example at x = 208 + 20 + 8 = 236.
            MappingDirectionView view = new MappingDirectionView(getContext());
            view.direction = mapping.buttonDirection;
            int directionViewWidth = UIUtils.getCWidth(10);
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left){
                keyButtonX = keyButtonX - distanceSpace - directionViewWidth;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right){
                keyButtonX = keyButtonX + keyButtonWith + distanceSpace;
            }
            // Side arrows are 10 wide and as tall as the button. Bottom and top arrows turn this
            // around to 20 wide and 10 tall. In the bottom example the arrow goes at y = 108 + 20
            // + 8 = 136.
            int directionViewHeight;
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom){
                keyButtonY = keyButtonY + keyButtonHeight + distanceSpace;
                directionViewWidth = keyButtonHeight;
                directionViewHeight = UIUtils.getCWidth(10);
                keyButtonX = keyButtonX;
            }else{
                directionViewHeight = keyButtonHeight;
            }

            // This must come after the else above, which first set height to the button height for
            // top entries too. In the top example the arrow ends up at y = 72 - 8 - 10 = 54.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top){
                directionViewHeight = UIUtils.getCWidth(10);
                keyButtonX = keyButtonX;
                keyButtonY = keyButtonY - distanceSpace - directionViewHeight;
                directionViewWidth = keyButtonHeight;
            }

            view.setX(keyButtonX);
            view.setY(keyButtonY);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            lp.width = directionViewWidth;
            lp.height = directionViewHeight;
            addView(view,lp);
            mapping.mappingDirectionView = view;

            // The value box (66 by 24) sits past the arrow and is shifted up 2 so its centre lines
            // up with the 20-high button. In the left example it goes at x = 154 - 8 - 66 = 80, y
            // = 88; in the right example at x = 236 + 10 + 8 = 254, y = 88.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left){
                keyButtonX = keyButtonX - distanceSpace - kb_sd_distanceSpace;
                keyButtonY = (int) (keyButtonY - (sd_height - keyButtonHeight) * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right){
                keyButtonX = keyButtonX + directionViewWidth + distanceSpace;
                keyButtonY = (int) (keyButtonY - (sd_height - keyButtonHeight) * 0.5);
            }
            // Bottom and top centre the value box on the original point: x = 200 - 33 = 167. The
            // bottom y is 136 + 10 + 8 = 154 and the top y is 54 - 8 - 24 = 22.
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom){
                keyButtonX = (int) (mapping.keyButtonPoint.x - kb_sd_distanceSpace * 0.5);
                keyButtonY = keyButtonY + directionViewHeight + distanceSpace;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top){
                keyButtonX = (int) (mapping.keyButtonPoint.x - kb_sd_distanceSpace * 0.5);
                keyButtonY = keyButtonY - distanceSpace - sd_height;
            }


            // The true flag marks this as the value box. setMapping is then called with false,
            // against true for the button box above.
            FrameLayout.LayoutParams sl_frameLayoutParams = ViewCalculatUtil.getFrameLayout(kb_sd_distanceSpace, sd_height);
            MappingImageView scale_mappingImageView = new MappingImageView(getContext(), true, keyButtonWith, kb_sd_distanceSpace, sd_height);
            scale_mappingImageView.setX(keyButtonX);
            scale_mappingImageView.setY(keyButtonY);
            addView(scale_mappingImageView, sl_frameLayoutParams);
            mapping.mappingButton = scale_mappingImageView;
            scale_mappingImageView.setMapping(mapping,false);


        }
    }

    /**
     * Micro counterpart of initMappingsButton. It uses the same three-view layout per entry, calls
     * setMapping1, and also adds a text label and the turn switch image.
     */
    private void initMappingsButton1(){
        if (!PIDVID.isMicro()) return;
        if (mappings1 == null) return;
        if (initMappingsButtonFlag) return;
        initMappingsButtonFlag = true;

        int keyButtonWith = UIUtils.getCWidth(20);
        int keyButtonHeight = UIUtils.getCWidth(20);
        int distanceSpace = UIUtils.getCWidth(8);
        int kb_sd_distanceSpace = UIUtils.getCWidth(66);
        int sd_height = UIUtils.getCWidth(24);

        handleMappingsHighlight1();
        for (int i = 0; i < mappings1.size(); i++) {
            Mapping1 mapping = mappings1.get(i);
            int keyButtonX = mapping.keyButtonPoint.x;
            int keyButtonY = mapping.keyButtonPoint.y;
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left){
                keyButtonX = keyButtonX - distanceSpace - keyButtonWith;
                keyButtonY = (int) (mapping.keyButtonPoint.y - keyButtonHeight * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right){
                keyButtonX = keyButtonX + distanceSpace;
                keyButtonY = (int) (mapping.keyButtonPoint.y - keyButtonHeight * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom){
                keyButtonX = (int) (mapping.keyButtonPoint.x - keyButtonWith * 0.5);
                keyButtonY = keyButtonY + distanceSpace;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top){
                keyButtonX = (int) (mapping.keyButtonPoint.x - keyButtonWith * 0.5);
                keyButtonY = keyButtonY - distanceSpace - keyButtonHeight;
            }

            FrameLayout.LayoutParams lky_frameLayoutParams = ViewCalculatUtil.getFrameLayout(keyButtonWith, keyButtonHeight);
            MappingImageView mappingImageView = new MappingImageView(getContext(), false, keyButtonWith, keyButtonWith,keyButtonHeight);
            mappingImageView.setX(keyButtonX);


            if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && (mapping.type == KeyMap.KeyMap_Start || mapping.type == KeyMap.KeyMap_Select)) {
                lky_frameLayoutParams = ViewCalculatUtil.getFrameLayout(keyButtonWith + UIUtils.getCWidth(46), keyButtonHeight);
                mappingImageView = new MappingImageView(getContext(), false, keyButtonWith, keyButtonWith + UIUtils.getCWidth(46) ,keyButtonHeight);
                mappingImageView.setX(keyButtonX - UIUtils.getCWidth(24));
            }

            mappingImageView.setY(keyButtonY);

            addView(mappingImageView, lky_frameLayoutParams);
            mapping.typeButton = mappingImageView;
            mappingImageView.setMapping1(mapping,true);

            MappingDirectionView view = new MappingDirectionView(getContext());
            view.direction = mapping.buttonDirection;
            int directionViewWidth = UIUtils.getCWidth(10);
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left){
                keyButtonX = keyButtonX - distanceSpace - directionViewWidth;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right){
                keyButtonX = keyButtonX + keyButtonWith + distanceSpace;
            }
            int directionViewHeight;
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom){
                keyButtonY = keyButtonY + keyButtonHeight + distanceSpace;
                directionViewWidth = keyButtonHeight;
                directionViewHeight = UIUtils.getCWidth(10);
                keyButtonX = keyButtonX;
            }else{
                directionViewHeight = keyButtonHeight;
            }

            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top){
                directionViewHeight = UIUtils.getCWidth(10);
                keyButtonX = keyButtonX;
                keyButtonY = keyButtonY - distanceSpace - directionViewHeight;
                directionViewWidth = keyButtonHeight;
            }

            view.setX(keyButtonX);
            view.setY(keyButtonY);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            lp.width = directionViewWidth;
            lp.height = directionViewHeight;
            addView(view,lp);
            mapping.mappingDirectionView = view;

            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Left){
                keyButtonX = keyButtonX - distanceSpace - kb_sd_distanceSpace;
                keyButtonY = (int) (keyButtonY - (sd_height - keyButtonHeight) * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Right){
                keyButtonX = keyButtonX + directionViewWidth + distanceSpace;
                keyButtonY = (int) (keyButtonY - (sd_height - keyButtonHeight) * 0.5);
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Bottom){
                keyButtonX = (int) (mapping.keyButtonPoint.x - kb_sd_distanceSpace * 0.5);
                keyButtonY = keyButtonY + directionViewHeight + distanceSpace;
            }
            if (mapping.buttonDirection == MappingButtonDirection.MappingButtonDirection_Top){
                keyButtonX = (int) (mapping.keyButtonPoint.x - kb_sd_distanceSpace * 0.5);
                keyButtonY = keyButtonY - distanceSpace - sd_height;
            }


            FrameLayout.LayoutParams sl_frameLayoutParams = ViewCalculatUtil.getFrameLayout(kb_sd_distanceSpace, sd_height);
            MappingImageView scale_mappingImageView = new MappingImageView(getContext(), true, keyButtonWith, kb_sd_distanceSpace, sd_height);
            scale_mappingImageView.setX(keyButtonX);
            scale_mappingImageView.setY(keyButtonY);
            addView(scale_mappingImageView, sl_frameLayoutParams);
            mapping.mappingButton = scale_mappingImageView;
            scale_mappingImageView.setMapping1(mapping,false);

            // The label and the switch are placed at fixed scaled positions, not relative to any
            // entry. The label shows the R.string.noclose text.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(UIUtils.getCWidth(110), LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(getContext());
            textView.setX(UIUtils.getCWidth(290));
            textView.setY(UIUtils.getCWidth(285));
            textView.setTextSize(UIUtils.getCWidth(6));
            textView.setTextColor(ColorUtils.seekBarLineFinish_Color);
            textView.setTypeface(FontUtils.getTypeface());
            textView.setText(R.string.noclose);
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            addView(textView, frameLayoutParams);


            // turn_iv is removed and rebuilt on each pass through the loop, so only one switch
            // image remains in the layout afterwards.
            if (turn_iv != null){
                removeView(turn_iv);
                turn_iv = null;
            }

            LayoutParams layoutParams = new LayoutParams(UIUtils.getCWidth(34), UIUtils.getCWidth(16));
            turn_iv = new ImageView(getContext());
            turn_iv.setX(UIUtils.getCWidth(412));
            turn_iv.setY(UIUtils.getCWidth(287));
            // The image follows the static MicroTurn.turn value: 1 shows "turn_on", any other
            // value shows "turn_off".
            if (MicroTurn.turn == 1){
                turn_iv.setImageResource(ResourcesUtil.getResources("turn_on"));
            } else {
                turn_iv.setImageResource(ResourcesUtil.getResources("turn_off"));
            }
            addView(turn_iv, layoutParams);


            // A click flips MicroTurn.turn between 1 and 0, swaps the image to match, and then
            // calls GamepadManager.PrepareWrite().
            turn_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MicroTurn.turn == 1){
                        MicroTurn.turn = 0;
                        turn_iv.setImageResource(ResourcesUtil.getResources("turn_off"));
                    }
                    else {
                        MicroTurn.turn = 1;
                        turn_iv.setImageResource(ResourcesUtil.getResources("turn_on"));
                    }
                    GamepadManager.PrepareWrite();
                }
            });

        }
    }

    /**
     * Public and reassigned in initMappingsButton1. updateMappings1 calls it directly, so it must
     * already exist when that runs.
     */
    public ImageView turn_iv;

    /**
     * For each entry, takes the value from the first static entry of the same type. It marks the
     * entry highlighted when that value differs from its own type, then lets the device rules
     * override the result. Entries with no static match keep their current values.
     */
    private void handleMappingsHighlight(){
        if (PIDVID.isMicro()) return;
        if (this.mappings == null) return;
        List<S_Mappings> s_keyMappings = S_KeyMappings.keyMappings;
        if (s_keyMappings != null){
            for (Mapping mappings : this.mappings){
                for (int j = 0; j < s_keyMappings.size(); j++){
                    S_Mappings s_mappings = s_keyMappings.get(j);
                    if (s_mappings.type == mappings.type){
                        mappings.mapping = s_mappings.mapping;
                        // The base rule is that a button mapped to itself is plain and one mapped
                        // elsewhere is highlighted. For example, type A with mapping A gives
                        // false, and A with mapping B gives true, before the device rules run.
                        if (s_mappings.type != mappings.mapping){
                            mappings.isHighlight = true;
                        }else{
                            mappings.isHighlight = false;
                        }
                        // Each rule method returns at once unless its device check passes. Because
                        // they run in this fixed order, a later method can override an earlier one
                        // for a device that matches more than one check.
                        handlePro2(mappings);
                        handleXboxWired(mappings);
                        handlePs(mappings);
                        handlexbox(mappings);
                        handleswitch(mappings);
                        handleUltimateWired(mappings);
                        handleUltimateBT(mappings);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Micro variant. It does not copy values from S_MicroMapping; it only re-runs handleMicro for
     * entries whose type appears there, so entries without a match keep their flag.
     */
    private void handleMappingsHighlight1(){
        if (!PIDVID.isMicro()) return;
        if (mappings1 == null) return;
        List<MicroMapping> s_keyMappings = S_MicroMapping.keyMappings;
        if (s_keyMappings != null){
            for (Mapping1 mappings : this.mappings1){
                for (int j = 0; j < s_keyMappings.size(); j++){
                    MicroMapping s_mappings = s_keyMappings.get(j);
                    if (s_mappings.type == mappings.type){
                        handleMicro(mappings);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Marks every Micro entry highlighted, then clears the flag when the entry's first two slots
     * equal that button's default pair. mapping must hold at least two slots.
     */
    private void handleMicro(Mapping1 mapping) {
        if (!PIDVID.isMicro()) return;
        mapping.isHighlight = true;

        // Example: an Up entry holding keyboard_c then KeyMap_N matches its default, so it is
        // drawn plain; any other first key leaves it highlighted.
        if (mapping.type == KeyMap.KeyMap_Up &&
                mapping.mapping[0] == KeyBoard.keyboard_c && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Down &&
                mapping.mapping[0] == KeyBoard.keyboard_d && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Left &&
                mapping.mapping[0] == KeyBoard.keyboard_e && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Right &&
                mapping.mapping[0] == KeyBoard.keyboard_f && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Select &&
                mapping.mapping[0] == KeyBoard.keyboard_n && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Start &&
                mapping.mapping[0] == KeyBoard.keyboard_o && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_A &&
                mapping.mapping[0] == KeyBoard.keyboard_g && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_B &&
                mapping.mapping[0] == KeyBoard.keyboard_j && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_X &&
                mapping.mapping[0] == KeyBoard.keyboard_h && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Y &&
                mapping.mapping[0] == KeyBoard.keyboard_i && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_L1 &&
                mapping.mapping[0] == KeyBoard.keyboard_k && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_R1 &&
                mapping.mapping[0] == KeyBoard.keyboard_m && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_L2 &&
                mapping.mapping[0] == KeyBoard.keyboard_l && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_R2 &&
                mapping.mapping[0] == KeyBoard.keyboard_r && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Logo &&
                mapping.mapping[0] == KeyBoard.keyboard_s && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Share &&
                mapping.mapping[0] == KeyBoard.keyboard_null && mapping.mapping[1] == KeyMap.KeyMap_N) {
            mapping.isHighlight = false;
        }

    }

    /**
     * Applies only when current_PID equals pro2_PID. Empty paddles, Logo on Home and Share on
     * ScreenShot count as defaults, so they are drawn plain.
     */
    private void handlePro2(Mapping mapping) {
        if (PIDVID.current_PID == PIDVID.pro2_PID) {
            if (mapping.type == KeyMap.KeyMap_P1 && mapping.mapping == KeyMap.KeyMap_N){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_P2 && mapping.mapping == KeyMap.KeyMap_N){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Logo && mapping.mapping == KeyMap.KeyMap_Home){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_ScreenShot){
                mapping.isHighlight = false;
            }

            // Share on Turbo is plain unless Pro2AdvanceUI reports switch mode, where it is
            // highlighted.
            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Turbo){
                mapping.isHighlight = false;
                if (Pro2AdvanceUI.isSwitchMode()) mapping.isHighlight = true;
            }

            // In this mode, A mapped to B, B to A, X to Y and Y to X count as defaults and are
            // plain. Mapping a face button to its own letter is highlighted, which is the opposite
            // of the base rule.
            if (Pro2AdvanceUI.getCurrentMode() == Pro2AdvanceUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M) {
                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = true;
                }
            }
        }
    }

    /**
     * Same rule set as handlePro2, but gated on the UltimateBT and Pro3 devices and on
     * UltimateBTUI's mode instead.
     */
    private void handleUltimateBT(Mapping mapping) {
        if (PIDVID.isUltimateBT() ||  PIDVID.isPro3()){
            if (mapping.type == KeyMap.KeyMap_P1 && mapping.mapping == KeyMap.KeyMap_N){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_P2 && mapping.mapping == KeyMap.KeyMap_N){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Logo && mapping.mapping == KeyMap.KeyMap_Home){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_ScreenShot){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Turbo){
                mapping.isHighlight = false;
                if (UltimateBTUI.getCurrentMode() == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_Switch) {
                    mapping.isHighlight = true;
                }
            }
            if (UltimateBTUI.getCurrentMode() == UltimateBTUI.GAMEPAD_MODE_SWIFT.GAMEPAD_MODE_SWIFT_XINPUT_M) {
                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = true;
                }
            }

        }
    }

    /**
     * For the Xbox wired device, empty paddles, Share on Swap and Logo on Home count as defaults.
     */
    private void handleXboxWired(Mapping mapping){
        if (!PIDVID.isXboxWired()) return;
        if (mapping.type == KeyMap.KeyMap_P1 && mapping.mapping == KeyMap.KeyMap_N){
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_P2 && mapping.mapping == KeyMap.KeyMap_N){
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Swap){
            mapping.isHighlight = false;
        }

        if (mapping.type == KeyMap.KeyMap_Logo && mapping.mapping == KeyMap.KeyMap_Home){
            mapping.isHighlight = false;
        }

    }

    /**
     * PS devices follow the mode reported by GamepadManager. In Switch mode, Share on ScreenShot
     * is plain and Share on Share is highlighted. In Xinput mode, the face buttons are treated as
     * swapped and Turbo on Share is plain.
     */
    private void handlePs(Mapping mapping) {
        if (PIDVID.isPs4Pro() || PIDVID.isPs5()) {
            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_ScreenShot) {
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Share) {
                    mapping.isHighlight = true;
                }
            }

            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Turbo){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Share){
                    mapping.isHighlight = true;
                }
            }
        }
    }

    /**
     * Xbox One and One S in Xinput mode: swapped face pairs and Share on Turbo are plain, and
     * same-letter face mappings are highlighted.
     */
    private void handlexbox(Mapping mapping){
        if (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) {
            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Turbo){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = true;
                }
            }
        }
    }

    /**
     * Switch Pro uses the Xinput rules of handlexbox plus Share on Share as highlighted, and in
     * Switch mode the same Share rules as handlePs.
     */
    private void handleswitch(Mapping mapping){
        if (PIDVID.isSwitchPro()) {
            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Turbo){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_A && mapping.mapping == KeyMap.KeyMap_A){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_B && mapping.mapping == KeyMap.KeyMap_B){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_X && mapping.mapping == KeyMap.KeyMap_X){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Y && mapping.mapping == KeyMap.KeyMap_Y){
                    mapping.isHighlight = true;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Share){
                    mapping.isHighlight = true;
                }
            }

            if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_ScreenShot){
                    mapping.isHighlight = false;
                }

                if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Share){
                    mapping.isHighlight = true;
                }
            }
        }
    }

    /**
     * The UltimateWired and Three devices share the Xbox wired default set: empty paddles, Logo on
     * Home and Share on Swap.
     */
    private void handleUltimateWired(Mapping mapping){
        if (PIDVID.isUltimateWired() || PIDVID.isThree()){
            if (mapping.type == KeyMap.KeyMap_P1 && mapping.mapping == KeyMap.KeyMap_N){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_P2 && mapping.mapping == KeyMap.KeyMap_N){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Logo && mapping.mapping == KeyMap.KeyMap_Home){
                mapping.isHighlight = false;
            }

            if (mapping.type == KeyMap.KeyMap_Share && mapping.mapping == KeyMap.KeyMap_Swap){
                mapping.isHighlight = false;
            }
        }
    }

    /**
     * The child views are added before anything is drawn. Within this method, the background is
     * drawn first, then the pressed overlays, then the lines, so the lines sit on top of the
     * overlays; Android draws child views after onDraw, so the boxes sit above all of it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        initMappingsButton();
        initMappingsButton1();
        super.onDraw(canvas);
        drawBg(canvas);
        drawKeyImage(canvas);
        drawKeyImage1(canvas);
        drawLine(canvas);
    }

    /**
     * Uses the full bitmap (null source rect) scaled into the destination rect. bgRect_Xboxwired
     * is only non-null for Xbox wired, which is the only case that reads it.
     */
    private void drawBg(Canvas canvas) {
        Paint paint = new Paint();
        if (PIDVID.isXboxWired()){
            canvas.drawBitmap(bgBitmap,null,bgRect_Xboxwired,paint);
        }else{
            canvas.drawBitmap(bgBitmap,null,bgRect,paint);
        }


    }

    /**
     * Picks the list by device and draws one path per entry. Both null checks return before any
     * drawing if the list for this device has not been built yet.
     */
    private void drawLine(Canvas canvas) {
        if (!PIDVID.isMicro() && this.mappings == null) return;
        if (PIDVID.isMicro() && this.mappings1 == null) return;
        if (PIDVID.isMicro()){
            if (this.mappings1 == null) return;
            for (Mapping1 mapping: this.mappings1){
                drawLine1(canvas, mapping);
            }
        }
        else{
            if (this.mappings == null) return;
            for (Mapping mapping: this.mappings){
                drawLine(canvas, mapping);
            }
        }

    }
    /**
     * Draws up to five connected points as one stroked path. Any point that PointUtils.isOrigin
     * accepts is skipped, so entries can use fewer points.
     */
    private void drawLine(Canvas canvas, Mapping mapping) {
        Path path = new Path();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LineWidth);
        paint.setAntiAlias(true);
        // The path starts at point1 only when that point is used. Later points extend it with
        // straight segments in order 2 to 5.
        if (!PointUtils.isOrigin(mapping.point1)) {
            path.moveTo(mapping.point1.x,mapping.point1.y);
        }

        if (!PointUtils.isOrigin(mapping.point2)) {
            path.lineTo(mapping.point2.x,mapping.point2.y);
        }

        if (!PointUtils.isOrigin(mapping.point3)) {
            path.lineTo(mapping.point3.x,mapping.point3.y);
        }

        if (!PointUtils.isOrigin(mapping.point4)) {
            path.lineTo(mapping.point4.x,mapping.point4.y);
        }

        if (!PointUtils.isOrigin(mapping.point5)) {
            path.lineTo(mapping.point5.x,mapping.point5.y);
        }

        // Colour priority: a pressed button (isFocus) uses the title highlight colour, otherwise a
        // highlighted entry uses the theme colour, otherwise the grey default.
        if (mapping.isFocus){
            paint.setColor(ColorUtils.title_Highlight_Color);
        }else if (mapping.isHighlight){
            paint.setColor(BasicMappingContentView.lineColor_highlight);
        } else{
            paint.setColor(BasicMappingContentView.lineColor);
        }

        canvas.drawPath(path,paint);
    }


    /**
     * Same drawing as drawLine, for Mapping1 entries on Micro devices.
     */
    private void drawLine1(Canvas canvas, Mapping1 mapping) {
        Path path = new Path();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(LineWidth);
        paint.setAntiAlias(true);
        if (!PointUtils.isOrigin(mapping.point1)) {
            path.moveTo(mapping.point1.x,mapping.point1.y);
        }

        if (!PointUtils.isOrigin(mapping.point2)) {
            path.lineTo(mapping.point2.x,mapping.point2.y);
        }

        if (!PointUtils.isOrigin(mapping.point3)) {
            path.lineTo(mapping.point3.x,mapping.point3.y);
        }

        if (!PointUtils.isOrigin(mapping.point4)) {
            path.lineTo(mapping.point4.x,mapping.point4.y);
        }

        if (!PointUtils.isOrigin(mapping.point5)) {
            path.lineTo(mapping.point5.x,mapping.point5.y);
        }

        if (mapping.isFocus){
            paint.setColor(ColorUtils.title_Highlight_Color);
        }else if (mapping.isHighlight){
            paint.setColor(BasicMappingContentView.lineColor_highlight);
        } else{
            paint.setColor(BasicMappingContentView.lineColor);
        }

        canvas.drawPath(path,paint);
    }


    /**
     * Clears focus on every entry, then for each pressed button draws its overlay and sets focus
     * on the matching entry, so drawLine, which runs after this, colours exactly the pressed
     * buttons.
     */
    private void drawKeyImage(Canvas canvas){
        if (PIDVID.isMicro()) return;
        if (mappings == null) return;
        Paint paint = new Paint();
        //清除掉focus
        for (Mapping ma : mappings){
            ma.isFocus = false;
        }
        // Triggers count as pressed only above the S_Triggers start value, so small trigger values
        // below that value show nothing.
        if(l2Rect != null){
            if (debugShow || trigger_left > S_Triggers.l_start_value){
                canvas.drawBitmap(l2Bitmap,null,l2Rect, paint);
                // getMapping returns a throwaway entry when the type is not in the list, so this
                // never needs a null check.
                getMapping(KeyMap.KeyMap_L2).isFocus = true;
            }
        }
        if(l1Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_L1) > 0){
                canvas.drawBitmap(l1Bitmap,null,l1Rect, paint);
                getMapping(KeyMap.KeyMap_L1).isFocus = true;
            }
        }
        if(r2Rect != null){
            if (debugShow || trigger_right > S_Triggers.r_start_value){
                canvas.drawBitmap(r2Bitmap,null,r2Rect, paint);
                getMapping(KeyMap.KeyMap_R2).isFocus = true;
            }
        }
        if(r1Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_R1) > 0){
                canvas.drawBitmap(r1Bitmap,null,r1Rect, paint);
                getMapping(KeyMap.KeyMap_R1).isFocus = true;
            }
        }
        if(upRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Up) > 0){
                canvas.drawBitmap(upBitmap,null,upRect, paint);
                getMapping(KeyMap.KeyMap_Up).isFocus = true;
            }
        }
        if(downRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Down) > 0){
                canvas.drawBitmap(downBitmap,null,downRect, paint);
                getMapping(KeyMap.KeyMap_Down).isFocus = true;
            }
        }
        if(leftRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Left) > 0){
                canvas.drawBitmap(leftBitmap,null,leftRect, paint);
                getMapping(KeyMap.KeyMap_Left).isFocus = true;
            }
        }
        if(rightRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Right) > 0){
                canvas.drawBitmap(rightBitmap,null,rightRect, paint);
                getMapping(KeyMap.KeyMap_Right).isFocus = true;
            }
        }
        if(selectRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Select) > 0){
                canvas.drawBitmap(selectBitmap,null,selectRect, paint);
                getMapping(KeyMap.KeyMap_Select).isFocus = true;
            }
        }
        if(startRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Start) > 0){
                canvas.drawBitmap(startBitmap,null,startRect, paint);
                getMapping(KeyMap.KeyMap_Start).isFocus = true;
            }
        }
        if(aRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_A) > 0){
                canvas.drawBitmap(aBitmap,null,aRect, paint);
                getMapping(KeyMap.KeyMap_A).isFocus = true;
            }
        }
        if(bRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_B) > 0){
                canvas.drawBitmap(bBitmap,null,bRect, paint);
                getMapping(KeyMap.KeyMap_B).isFocus = true;
            }
        }
        if(xRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_X) > 0){
                canvas.drawBitmap(xBitmap,null,xRect, paint);
                getMapping(KeyMap.KeyMap_X).isFocus = true;
            }
        }
        if(yRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Y) > 0){
                canvas.drawBitmap(yBitmap,null,yRect, paint);
                getMapping(KeyMap.KeyMap_Y).isFocus = true;
            }
        }
        if(shareRect != null){
            // The share overlay is keyed on the KeyMap_Turbo bit but focuses the KeyMap_Share
            // entry.
            if (debugShow || (Key & KeyMap.KeyMap_Turbo) > 0){
                canvas.drawBitmap(shareBitmap,null,shareRect, paint);
                getMapping(KeyMap.KeyMap_Share).isFocus = true;
            }
        }
        // This block focuses the Logo entry; the later homeRect block draws the same image again
        // and also focuses the Home entry.
        if(homeRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Home) > 0){
                if (PIDVID.isUltimateWired() || PIDVID.isThree()) return;
                canvas.drawBitmap(homeBitmap,null,homeRect, paint);
                getMapping(KeyMap.KeyMap_Logo).isFocus = true;
            }
        }
        if(l3Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_L3) > 0){
                canvas.drawBitmap(l3Bitmap,null,l3Rect, paint);
                getMapping(KeyMap.KeyMap_L3).isFocus = true;
            }
        }
        if(r3Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_R3) > 0){
                canvas.drawBitmap(r3Bitmap,null,r3Rect, paint);
                getMapping(KeyMap.KeyMap_R3).isFocus = true;
            }
        }
        if(p1Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_P1) > 0){
                canvas.drawBitmap(p1Bitmap,null,p1Rect, paint);
                getMapping(KeyMap.KeyMap_P1).isFocus = true;
            }
        }
        if(p2Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_P2) > 0){
                canvas.drawBitmap(p2Bitmap,null,p2Rect, paint);
                getMapping(KeyMap.KeyMap_P2).isFocus = true;
            }
        }

        if(homeRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Home) > 0){
                if (PIDVID.isUltimateWired() || PIDVID.isThree()) return;
                canvas.drawBitmap(homeBitmap,null,homeRect, paint);
                getMapping(KeyMap.KeyMap_Home).isFocus = true;
            }
        }
        // The list is new and empty, so updateMappings copies no values. It only recomputes
        // highlights, refreshes the child views, writes values back to S_KeyMappings and requests
        // another draw.
        List<S_Mappings> s_keyMappings = new ArrayList<>();
        updateMappings(s_keyMappings);
    }

    /**
     * Micro counterpart of drawKeyImage. It uses getMapping1 and ends by syncing from
     * S_MicroMapping.
     */
    private void drawKeyImage1(Canvas canvas){
        if (!PIDVID.isMicro()) return;
        if (mappings1 == null) return;
        Paint paint = new Paint();
        //清除掉focus
        for (Mapping1 ma : mappings1){

            ma.isFocus = false;

        }
        if(l2Rect != null){
            if (debugShow || trigger_left > S_Triggers.l_start_value){
                canvas.drawBitmap(l2Bitmap,null,l2Rect, paint);
                getMapping1(KeyMap.KeyMap_L2).isFocus = true;
            }
        }
        if(l1Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_L1) > 0){
                canvas.drawBitmap(l1Bitmap,null,l1Rect, paint);
                getMapping1(KeyMap.KeyMap_L1).isFocus = true;
            }
        }
        if(r2Rect != null){
            if (debugShow || trigger_right > S_Triggers.r_start_value){
                canvas.drawBitmap(r2Bitmap,null,r2Rect, paint);
                getMapping1(KeyMap.KeyMap_R2).isFocus = true;
            }
        }
        if(r1Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_R1) > 0){
                canvas.drawBitmap(r1Bitmap,null,r1Rect, paint);
                getMapping1(KeyMap.KeyMap_R1).isFocus = true;
            }
        }
        if(upRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Up) > 0){
                canvas.drawBitmap(upBitmap,null,upRect, paint);
                getMapping1(KeyMap.KeyMap_Up).isFocus = true;
            }
        }
        if(downRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Down) > 0){
                canvas.drawBitmap(downBitmap,null,downRect, paint);
                getMapping1(KeyMap.KeyMap_Down).isFocus = true;
            }
        }
        if(leftRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Left) > 0){
                canvas.drawBitmap(leftBitmap,null,leftRect, paint);
                getMapping1(KeyMap.KeyMap_Left).isFocus = true;
            }
        }
        if(rightRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Right) > 0){
                canvas.drawBitmap(rightBitmap,null,rightRect, paint);
                getMapping1(KeyMap.KeyMap_Right).isFocus = true;
            }
        }
        if(selectRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Select) > 0){
                canvas.drawBitmap(selectBitmap,null,selectRect, paint);
                getMapping1(KeyMap.KeyMap_Select).isFocus = true;
            }
        }
        if(startRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Start) > 0){
                canvas.drawBitmap(startBitmap,null,startRect, paint);
                getMapping1(KeyMap.KeyMap_Start).isFocus = true;
            }
        }
        if(aRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_A) > 0){
                canvas.drawBitmap(aBitmap,null,aRect, paint);
                getMapping1(KeyMap.KeyMap_A).isFocus = true;
            }
        }
        if(bRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_B) > 0){
                canvas.drawBitmap(bBitmap,null,bRect, paint);
                getMapping1(KeyMap.KeyMap_B).isFocus = true;
            }
        }
        if(xRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_X) > 0){
                canvas.drawBitmap(xBitmap,null,xRect, paint);
                getMapping1(KeyMap.KeyMap_X).isFocus = true;
            }
        }
        if(yRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Y) > 0){
                canvas.drawBitmap(yBitmap,null,yRect, paint);
                getMapping1(KeyMap.KeyMap_Y).isFocus = true;
            }
        }
        if(shareRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Turbo) > 0){
                canvas.drawBitmap(shareBitmap,null,shareRect, paint);
                getMapping1(KeyMap.KeyMap_Share).isFocus = true;
            }
        }
        if(homeRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Home) > 0){
                if (PIDVID.isUltimateWired() || PIDVID.isThree()) return;
                canvas.drawBitmap(homeBitmap,null,homeRect, paint);
                getMapping1(KeyMap.KeyMap_Logo).isFocus = true;
            }
        }
        if(l3Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_L3) > 0){
                canvas.drawBitmap(l3Bitmap,null,l3Rect, paint);
                getMapping1(KeyMap.KeyMap_L3).isFocus = true;
            }
        }
        if(r3Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_R3) > 0){
                canvas.drawBitmap(r3Bitmap,null,r3Rect, paint);
                getMapping1(KeyMap.KeyMap_R3).isFocus = true;
            }
        }
        if(p1Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_P1) > 0){
                canvas.drawBitmap(p1Bitmap,null,p1Rect, paint);
                getMapping1(KeyMap.KeyMap_P1).isFocus = true;
            }
        }
        if(p2Rect != null){
            if (debugShow || (Key & KeyMap.KeyMap_P2) > 0){
                canvas.drawBitmap(p2Bitmap,null,p2Rect, paint);
                getMapping1(KeyMap.KeyMap_P2).isFocus = true;
            }
        }

        if(homeRect != null){
            if (debugShow || (Key & KeyMap.KeyMap_Home) > 0){
                if (PIDVID.isUltimateWired() || PIDVID.isThree()) return;
                canvas.drawBitmap(homeBitmap,null,homeRect, paint);
                getMapping1(KeyMap.KeyMap_Home).isFocus = true;
            }
        }
        List<MicroMapping> s_keyMappings = new ArrayList<>();
        // Passing the static list makes each Micro draw refresh mappings1 from S_MicroMapping and
        // then write the same values back.
        updateMappings1(S_MicroMapping.keyMappings);
    }

    /**
     * 更新最新的mapping
     */
    private void updateS_KeyMappings(){
        // Copies each list entry's mapping value into every static entry of the same type. It does
        // nothing while the list is missing or the static list is empty.
        if (this.mappings == null) return;
        if (S_KeyMappings.keyMappings.size() == 0) return;
        for (Mapping mapping : this.mappings){
            for (S_Mappings sMappings : S_KeyMappings.keyMappings){
                if (sMappings.type == mapping.type){
                    sMappings.mapping = mapping.mapping;
                }
            }
        }
    }

    /**
     * Each matching static entry gets a new MicroKey built from the first four slots of the
     * entry's mapping, widened to long. The entry's array must hold at least four values.
     */
    private void updateS_KeyMappings1(){
        if (S_MicroMapping.keyMappings.size() == 0) return;
        if (this.mappings1 == null) return;
        for (Mapping1 mapping : this.mappings1){
            for (MicroMapping sMappings : S_MicroMapping.keyMappings){
                if (sMappings.type == mapping.type){
                    MicroKey key = new MicroKey();
                    long[] mm = new long[4];
                    for (int i = 0; i<4; i++) {
                        mm[i] = mapping.mapping[i];
                    }
                    key.setKey(mm);
                    sMappings.mapping = key;
                }
            }
        }
    }


    /**
     * Public entry point for new mapping values. For each type, the last matching element of
     * s_keyMappings wins because the inner loop does not stop at the first match. Each entry's two
     * child views must already exist, which initMappingsButton ensures.
     */
    public void updateMappings(List<S_Mappings> s_keyMappings){
        if (PIDVID.isMicro()) return;
        if (this.mappings == null) return;
        for (Mapping mapping : this.mappings){
            for (S_Mappings s_mappings : s_keyMappings){
                if (mapping.type == s_mappings.type){
                    mapping.mapping = s_mappings.mapping;
                }
            }
        }

        // Recomputes highlight for every entry, not only the changed ones, with the same base rule
        // and device overrides as handleMappingsHighlight.
        for (Mapping mapping : this.mappings){
            if (mapping.type != mapping.mapping){
                mapping.isHighlight = true;
            }else{
                mapping.isHighlight = false;
            }
            handlePro2(mapping);
            handleXboxWired(mapping);
            handlePs(mapping);
            handlexbox(mapping);
            handleswitch(mapping);
            handleUltimateWired(mapping);
            handleUltimateBT(mapping);
            // Pushes the new value and flag into both child views: true for the button box, false
            // for the value box.
            mapping.typeButton.setMapping(mapping,true);
            mapping.mappingButton.setMapping(mapping,false);
        }
        // Runs after the child views are updated, so S_KeyMappings ends with the same values the
        // screen shows.
        updateS_KeyMappings();

        invalidate();
    }

    /**
     * Micro counterpart of updateMappings. It also refreshes the turn switch image from
     * MicroTurn.turn, so turn_iv must already exist from initMappingsButton1.
     */
    public void updateMappings1(List<MicroMapping> s_keyMappings){
        if (!PIDVID.isMicro()) return;
        if (this.mappings1 == null) return;

        if (MicroTurn.turn == 1){
            turn_iv.setImageResource(ResourcesUtil.getResources("turn_on"));
        } else {
            turn_iv.setImageResource(ResourcesUtil.getResources("turn_off"));
        }

        for (Mapping1 mapping : this.mappings1){
            for (MicroMapping s_mappings : s_keyMappings){
                if (mapping.type == s_mappings.type){
                    // Copies the first four long key values into a new int array; the cast keeps
                    // only the low 32 bits of each.
                    int[] mm = new int[4];
                    for (int i = 0; i<4; i++) {
                        mm[i] = (int)s_mappings.mapping.getKey()[i];
                    }
                    mapping.mapping = mm;
                }
            }
        }

        // Micro entries get only handleMicro; none of the non-Micro device rules apply to them.
        for (Mapping1 mapping : this.mappings1){
            handleMicro(mapping);
            mapping.typeButton.setMapping1(mapping,true);
            mapping.mappingButton.setMapping1(mapping,false);
        }
        updateS_KeyMappings1();
        invalidate();
    }

    /**
     * Linear search by type. When nothing matches, a new unlisted Mapping is returned, so a focus
     * set on it is simply lost rather than throwing.
     */
    private Mapping getMapping(int type){
        for (Mapping mapping : this.mappings){
            if (mapping.type == type){
                return mapping;
            }
        }
        return new Mapping();
    }

    /**
     * Same lookup over mappings1, with a new Mapping1 as the fallback.
     */
    private Mapping1 getMapping1(int type){
        for (Mapping1 mapping : this.mappings1){
            if (mapping.type == type){
                return mapping;
            }
        }
        return new Mapping1();
    }

    /**
     * The task runs on the Timer's own thread and only posts a message. The handler then calls
     * timer() on the looper of the thread that built this view.
     */
    TimerTask timerTask;
    private Timer pollTimer;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timer();
        }
    };

    /**
     * Each tick asks HIDChannel for keys and joystick data, except on Xbox One S and Micro, where
     * ticks do nothing. Results come back through readKeyWith.
     */
    private void timer(){
        if (PIDVID.isXBoxOneS() || PIDVID.isMicro()){
            return;
        }
        HIDChannel.readKeysAndJoy();
    }

    /**
     * The listed devices get no polling timer at all. The timerTask check stops a second call from
     * starting a second timer.
     */
    private void initTimer(){
        if (PIDVID.isXboxWired() || PIDVID.isThree() || PIDVID.isPro2CY() || PIDVID.isUsbRR2G() || PIDVID.isUltimateWired() || PIDVID.isUltimateBT() || PIDVID.isPro3() || PIDVID.isMicro()){
            return;
        }
        if (timerTask != null) return;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };
        pollTimer = new Timer();
        // First tick after 50 ms, then every 50 ms until removeTimer runs.
        pollTimer.schedule(timerTask, 50, 50);
    }

    /**
     * Cancels the task and its Timer. Calling this again, or before any task exists, does nothing.
     */
    public void removeTimer(){
        if (timerTask == null){
            return;
        }
        // Timer.cancel also ends the Timer's background thread. Both fields are nulled so
        // initTimer could start a fresh timer later.
        timerTask.cancel();
        timerTask = null;
        if (pollTimer != null){
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * HIDChannel keeps this view in a static list. It stays there, and keeps getting reports,
     * until removeReadKeysAndJoyDelegate is called.
     */
    private void initReadKeysAndJoyDelegate() {
        Log.d("TAG", "读取按键的代理");
        HIDChannel.readKeysAndJoyInterfaceList.add(this);
    }

    /**
     * Removing this view stops further readKeyWith calls and drops the reference held by
     * HIDChannel's list.
     */
    public void removeReadKeysAndJoyDelegate() {
        HIDChannel.readKeysAndJoyInterfaceList.remove(this);
    }

    /**
     * Expects at least ten bytes. Bytes 0 to 3 form the button mask, byte 8 is the right trigger
     * and byte 9 is the left trigger.
     */
    @Override
    public void readKeyWith(byte[] bytes) {
        // Java bytes are signed, so adding 256 to negative values gives the unsigned 0 to 255
        // value. For example, 0x80 reads as -128 and becomes 128.
        int data0 = bytes[0];
        if (data0 < 0){
            data0 = data0 + 256;
        }

        int data1 = bytes[1];;
        if (data1 < 0){
            data1 = data1 + 256;
        }

        int data2 = bytes[2];
        if (data2 < 0){
            data2 = data2 + 256;
        }

        int data3 = bytes[3];
        if (data3 < 0){
            data3 = data3 + 256;
        }

        // Little-endian: byte 0 gives the lowest eight bits. For example, bytes 0x01 and 0x80 with
        // zeros after give 1 | 128 << 8 = 0x8001, which is 32769.
        Key = data0 | data1 << 8 | data2 << 16 | data3 << 24;

        int data9 = bytes[9];
        if (data9 < 0) {
            data9 = data9 + 256;
        }
        // The left trigger comes from byte 9 and the right from byte 8, each stored as 0 to 255.
        trigger_left = data9;

        int data8 = bytes[8];
        if (data8 < 0) {
            data8 = data8 + 256;
        }
        trigger_right = data8;

        // Asks for a redraw so drawKeyImage can show the new pressed state.
        invalidate();
    }

    /**
     * Empty hook with no caller here; a subclass may override it.
     */
    protected void initbgRect() {}

}
