/*
 * Builds one profile-slot card: a bordered dark panel with a name bar and rename icon, three dots
 * showing the slot index, Copy and Delete buttons, and a dimmed overlay with a Create Profile
 * button. The constructor builds each piece in a fixed order, because every later piece is placed
 * from the bounds of an earlier one. updateStatus switches between the highlighted and plain
 * looks. When highlighted, it reads the per-slot enable flags from the store for the connected
 * model (chosen through PIDVID). Rename, Copy and Delete open activities that receive
 * currentProfileIndex, while Create sets the slot flag itself and asks the parent to refresh.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.ChangeProfileNameView;
import com.sybevex.advance.activity.basic.CopyConfigDialogView;
import com.sybevex.advance.activity.basic.TitleDialogView;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.iOSHighlightImageView;

public class Pro2ProfileView extends FrameLayout {
    /**
     * Inner panel, inset by one scaled unit on every side, so a one-unit rim of this view's own
     * background shows around it; updateStatus paints that rim with the theme colour when the card
     * is highlighted.
     */
    FrameLayout bgView;

    TextView profileName;
    iOSHighlightImageView renameImageView;
    private FrameLayout platformButtonBgView;
    BasicStyleButton copyButton;


    BasicStyleButton deleteButton;

    private BasicStyleButton createButton;
    /**
     * Distance of Copy and Delete from the card's horizontal centre line, so the gap between them
     * is twice this value.
     */
    int magrin = UIUtils.getCWidth(8);

    /**
     * Translucent layer over the whole card that holds the Create Profile button. It is added
     * last, so it draws above every other child, and it starts visible until
     * autoHiddenCreateProfileView hides it.
     */
    private FrameLayout createFrameLayout;


    public  Pro2ProfileView(Context context, int w, int h,int currentProfileIndex){
        super(context);
        // Field initialisers have already set both slot values to the Pro2 none ordinal; wired and
        // Three models switch profileNone to their own default-record ordinal, while the
        // currentProfileIndex set here is replaced by the parameter below.
        if (PIDVID.isUltimateWired() || PIDVID.isThree()){
            profileNone = UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_DEFAULT.ordinal();
            this.currentProfileIndex = UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_DEFAULT.ordinal();
        }

        me = this;
        // This must be set before any drawable is built, since setBgAndCircular derives every
        // corner radius from it.
        m_height = h;
        this.currentProfileIndex = currentProfileIndex;
        // Keep this order: the rename icon is placed from the name bar's width, the dot strip from
        // the name bar's bottom, both buttons from the strip's bottom, Delete from Copy's right
        // edge, and the overlay comes last so it sits on top.
        initBgView(w-UIUtils.getCWidth(1)*2,h -UIUtils.getCWidth(1)*2);
        initProfileName(w);
        initPlatformButtonBgView(w,h);
        initCopyButton(w,h);
        initDeleteButton(w,h);
        initCreateFrameLayout(w,h);


        // Starts plain; the plain branch never touches the overlay, so it stays visible until a
        // highlighted update checks the slot flag.
        updateStatus(false);
    }

    public Pro2ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copy of the last argument given to updateStatus, written at the end of that method.
     */
    public boolean isHightlight = false;

    public Pro2ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void initBgView(int w,int h){
        bgView = new FrameLayout(getContext());
        bgView.setX(UIUtils.getCWidth(1));bgView.setY(UIUtils.getCWidth(1));

        bgView.setBackgroundColor(Color.rgb(27,27,27));
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(w,h);
        this.addView(bgView,layoutParams);

    }

    private void initProfileName(int w){
        profileName = new TextView(getContext());
        profileName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        profileName.setText(R.string.NotUsedProfile);
        profileName.setTextColor(ColorUtils.title_Normal_Color);
        profileName.setTextSize(14);

        // The name bar is 42 units tall and as wide as the outer card; the 42-unit-square rename
        // icon covers its right end.
        int h = UIUtils.getCWidth(42);
        profileName.setX(0);profileName.setY(0);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(w,h);
        profileName.setGravity(Gravity.CENTER);
        profileName.setBackgroundColor(ColorUtils.bgColor);
        bgView.addView(profileName,layoutParams);

        // Long names stay on one line and are cut with an ellipsis at the end.
        profileName.setSingleLine();
        profileName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));

        initRenameImageView();

    }
    private void initRenameImageView(){
        renameImageView = new iOSHighlightImageView(getContext());

        int w = UIUtils.getCWidth(42); int h =UIUtils.getCWidth(42);
        // Right-aligns the icon within the name bar, so profileName must already be added with its
        // size.
        renameImageView.setX(FrameUtils.getWidth(profileName)-w);
        renameImageView.setY(0);
        renameImageView.setImageResource(R.mipmap.platform_rename_normal);
        renameImageView.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(w,h);
        bgView.addView(renameImageView,layoutParams);

        // autoHiddenCreateProfileView turns clickability off while the slot is unused, so taps on
        // the icon only open the rename screen for enabled slots.
        renameImageView.setOnClickListener(new EditButtonClick());

        renameImageView.setClickable(true);
    }

    /**
     * Index treated as no slot: no dot lights for it. It defaults to the Pro2 none ordinal, and
     * the constructor replaces it for wired and Three models.
     */
    public int profileNone  =  Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal();
    /**
     * Slot this card stands for; it is passed to every dialog and every flag read or write.
     */
    public int currentProfileIndex  =  Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal();
    /**
     * Card height from the constructor, used only for corner radii.
     */
    public int m_height = 0;

    private void initPlatformButtonBgView(int w,int h){
        int W = UIUtils.getCWidth(84);int H = UIUtils.getCWidth(28);

        // The strip sits 36 units below the name bar and is centred across the card width w.
        int Y = (int) (FrameUtils.getMaxY(profileName)+UIUtils.getCWidth(36));

        platformButtonBgView = new FrameLayout(getContext());
        platformButtonBgView.setX((int)((w - W)*0.5f));platformButtonBgView.setY(Y);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(W,H);
        bgView.addView(platformButtonBgView,layoutParams);
        GradientDrawable drawable = setBgAndCircular(0xFF2B2B2B,0xFF2B2B2B);//初始化的时候，背景是灰色
        platformButtonBgView.setBackground(drawable);

    }





    /**
     * Removes the old dots first, so repeated calls never stack views. Dot k (left 0, centre 1,
     * right 2) lights when currentProfileIndex >= k and the index is not profileNone, so slot n
     * shows n+1 lit dots: index 1 lights left and centre, and right stays 0xFF505050. Lit dots
     * take the theme colour when selected and 0xFF3A3A3A otherwise. On models outside the five
     * listed, all three stay 0xFF505050.
     */
    private void initSelectedCircular(int currentProfileIndex,boolean isSelected){
        platformButtonBgView.removeAllViews();
        int CircularWidth = UIUtils.getCWidth(14);int CircularHeight = UIUtils.getCWidth(14);
        View view0 = new View(getContext());
        // The centre dot is centred in the strip; the side dots sit one dot width plus 8 units to
        // either side of it.
        int X =(int) ((FrameUtils.getWidth(platformButtonBgView)-CircularWidth)*0.5f);
        int Y =(int) ((FrameUtils.getHeight(platformButtonBgView)-CircularHeight)*0.5f);
        view0.setX(X);view0.setY(Y);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(CircularWidth,CircularHeight);
        platformButtonBgView.addView(view0,layoutParams);
        // The edge colour argument here is the int 0, so the edge adds no colour.
        GradientDrawable drawable = setBgAndCircular(0xFF505050,0000000000);
        if ((PIDVID.isPro2() ||PIDVID.isUltimateWired()||PIDVID.isThree()||PIDVID.isUltimateBT()||PIDVID.isPro3())){
            if (currentProfileIndex>= 1  &&  currentProfileIndex != profileNone){
                if (isSelected){
                    drawable = setBgAndCircular(ColorUtils.ThemeColor,0000000000);
                }else {
                    drawable = setBgAndCircular(0xFF3A3A3A,0000000000);
                }

            }
        }



        view0.setBackground(drawable);

        View view1 = new View(getContext());
        view1.setX(X-CircularWidth-UIUtils.getCWidth(8));view1.setY(Y);
        LayoutParams layoutParams1 = ViewCalculatUtil.getFrameLayout(CircularWidth,CircularHeight);
        platformButtonBgView.addView(view1,layoutParams1);
        GradientDrawable drawable1 = setBgAndCircular(0xFF505050,0000000000);
        if ((PIDVID.isPro2() ||PIDVID.isUltimateWired()||PIDVID.isThree()||PIDVID.isUltimateBT()||PIDVID.isPro3())){
            if (currentProfileIndex>= 0  &&  currentProfileIndex != profileNone){
                if (isSelected){
                    drawable1 = setBgAndCircular(ColorUtils.ThemeColor,0000000000);
                }else {
                    drawable1 = setBgAndCircular(0xFF3A3A3A,0000000000);
                }

            }
        }

        view1.setBackground(drawable1);

        View view2 = new View(getContext());
        view2.setX(X+CircularWidth+UIUtils.getCWidth(8));view2.setY(Y);
        LayoutParams layoutParams2 = ViewCalculatUtil.getFrameLayout(CircularWidth,CircularHeight);
        platformButtonBgView.addView(view2,layoutParams2);
        GradientDrawable drawable2 = setBgAndCircular(0xFF505050,0000000000);
        if ((PIDVID.isPro2() ||PIDVID.isUltimateWired()||PIDVID.isThree()||PIDVID.isUltimateBT()||PIDVID.isPro3())){

            if (currentProfileIndex>= 2  &&  currentProfileIndex != profileNone){
                if (isSelected){
                    drawable2 = setBgAndCircular(ColorUtils.ThemeColor,0000000000);
                }else {
                    drawable2 = setBgAndCircular(0xFF3A3A3A,0000000000);
                }

            }
        }

        view2.setBackground(drawable2);
    }

    //设置背景颜色和边框颜色
    private GradientDrawable setBgAndCircular(int colorBg,int colorCircular){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);//设置矩形，默认为矩形
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);//线性渐变的类型。默认为线性渐变
        drawable.setStroke(0, colorCircular);//设置边框的宽度和颜色
        drawable.setCornerRadius((int)(m_height*0.25f));//设置圆角的半径
        drawable.setColor(colorBg);//设置背景颜色，默认透明
        return drawable;
    }

    private void initCopyButton(int w,int h){

        int W = UIUtils.getCWidth(74);int H = UIUtils.getCWidth(26);
        // Puts Copy's right edge magrin left of centre, mirroring Delete's left edge magrin right
        // of centre. For example, with w = 300, W = 74 and magrin = 8, X = 150 − 8 − 74 = 68, Copy
        // ends at 142, and Delete starts at 142 + 16 = 158.
        int X = (int) (w*0.5f-magrin-W);
        int Y = (int) (FrameUtils.getMaxY(platformButtonBgView)+UIUtils.getCWidth(24));

        copyButton = new BasicStyleButton(getContext(),getResources().getString(R.string.Copy),W,H);
        copyButton.setX(X);copyButton.setY(Y);
        copyButton.enable_borderColor = ColorUtils.getMenuDarkGreyBackground;
        copyButton.enable_titleColor = ColorUtils.getMenuDarkGreyBackground;
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(W,H);
        // The buttons go on the outer card, not bgView, so their coordinates ignore the one-unit
        // inset.
        this.addView(copyButton,layoutParams);
        copyButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        copyButton.setOnClickListener(new CopyButtonClick());
    }

    private void initDeleteButton(int w,int h){
        int W = UIUtils.getCWidth(74);int H = UIUtils.getCWidth(26);
        int X = (int) FrameUtils.getMaxX(copyButton)+magrin+magrin;
        int Y = (int) (FrameUtils.getMaxY(platformButtonBgView)+UIUtils.getCWidth(24));
        deleteButton = new BasicStyleButton(getContext(),getResources().getString(R.string.Delete),W,H);
        deleteButton.setX(X);deleteButton.setY(Y);
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(W,H);
        this.addView(deleteButton,layoutParams);
        deleteButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        deleteButton.setClickable(true); deleteButton.setOnClickListener(new DeleteButtonClick());
    }

    private void initCreateFrameLayout(int w,int h){

        createFrameLayout = new FrameLayout(getContext());
        LayoutParams layoutParams = ViewCalculatUtil.getFrameLayout(w,h);

        // Alpha 0x64 (100 of 255) darkens the card beneath while leaving it faintly visible.
        createFrameLayout.setBackgroundColor(Color.argb(0x64,0x00,0x00,0x00));
        this.addView(createFrameLayout,layoutParams);

        //创建 Profile
        int createW = UIUtils.getCWidth(100);int createH = UIUtils.getCWidth(26);
        createButton = new BasicStyleButton(getContext(),getResources().getString(R.string.CreateProfile),createW,createH);
        // The Create button is centred in the full card area.
        createButton.setX((w-createW)*0.5f);createButton.setY((h-createH)*0.5f);
        LayoutParams layoutParams1 = ViewCalculatUtil.getFrameLayout(createW,createH);
        createFrameLayout.addView(createButton,layoutParams1);
        createButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);
        createButton.setOnClickListener(new CreateButtonClick());


    }
    //主控制
    public void updateStatus(boolean isHightlight){
        // The highlighted path needs Const.statusAndSettingsFragment to be set. Copy and Delete
        // are shown first, and autoCopyButtonVisibility may then hide Copy again, so that call
        // must come after these setVisibility lines.
        if (isHightlight){
            Const.statusAndSettingsFragment.updateProfileName();//设置父界面的ProfileName
            profileName.setTextColor(ColorUtils.title_Normal_Color);
            profileName.setBackgroundColor(ColorUtils.ThemeColor);
            renameImageView.setImageResource(R.mipmap.platform_rename_highlight);
            copyButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            this.setBackgroundColor(ColorUtils.ThemeColor);
            //圆圈高亮，的显示方式
            initSelectedCircular(currentProfileIndex,true);
            //copy的可用性
            autoCopyButtonVisibility();
            // Shows the overlay and hides the dots when the current slot's flag is not enabled.
            autoHiddenCreateProfileView();



        }else {
            // The plain path reads no flags and leaves the overlay and Delete's position as they
            // were.
            profileName.setTextColor(ColorUtils.title_UnEnable_Color);
            profileName.setBackgroundColor(Color.rgb(17,17,17));
            renameImageView.setImageResource(R.mipmap.platform_rename_normal);
            //圆圈不高亮，
            initSelectedCircular(currentProfileIndex ,false);
            copyButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            this.setBackgroundColor(Color.rgb(17,17,17));


        }
        this.isHightlight = isHightlight;
    }

    /**
     * copy 自动隐藏显示
     */
    private void autoCopyButtonVisibility(){
        // Copy needs a free slot to copy into, so slots 0, 1 and 2 are read from the store for the
        // connected model; on any other model all three stay 0.
        long f0 = 0;
        long  f1 = 0;
        long  f2 = 0;
        if (PIDVID.isPro2()){
            f0 = S_Pro2Advance.getFlag(0);
            f1 = S_Pro2Advance.getFlag(1);
            f2 = S_Pro2Advance.getFlag(2);
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()){
            f0 = UltimateWiredAdvance.getFlag(0);
            f1 = UltimateWiredAdvance.getFlag(1);
            f2 = UltimateWiredAdvance.getFlag(2);
        }else   if (PIDVID.isUltimateBT() || PIDVID.isPro3()){
            f0 = UltimateBTAdvance.getFlag(0);
            f1 = UltimateBTAdvance.getFlag(1);
            f2 = UltimateBTAdvance.getFlag(2);
        }


        // When all three slots are full, Copy is hidden and Delete is centred: X = copyMaxX +
        // magrin − width/2 = w/2 − W/2, e.g. 150 − 37 = 113 for w = 300 and W = 74. Otherwise
        // Delete returns to its place magrin right of centre.
        if (f0 == BasicAdvanceUI.flag_enable && f1 ==BasicAdvanceUI.flag_enable && f2 == BasicAdvanceUI.flag_enable){
            copyButton.setVisibility(INVISIBLE);
            int deletebuttonX =(int) ((int) FrameUtils.getMaxX(copyButton)+magrin - (FrameUtils.getWidth(deleteButton)*0.5f));
            deleteButton.setX(deletebuttonX);
        }else {
            copyButton.setVisibility(VISIBLE);
            int deletebuttonX =(int) FrameUtils.getMaxX(copyButton)+magrin+magrin;
            deleteButton.setX(deletebuttonX);
        }

    }

    /**
     * Public so callers can refresh after the slot's flag changes. Only currentProfileIndex's flag
     * is read: enabled hides the overlay, shows the dots and allows renaming, and any other value
     * shows the overlay, hides the dots and blocks renaming.
     */
    public void autoHiddenCreateProfileView(){
        long f0 = 0;
        if (PIDVID.isPro2()){
            f0 = S_Pro2Advance.getFlag(currentProfileIndex);
        } else if (PIDVID.isUltimateWired() || PIDVID.isThree()){
            f0 = UltimateWiredAdvance.getFlag(currentProfileIndex);
        }else   if (PIDVID.isUltimateBT() || PIDVID.isPro3()){
            f0 = UltimateBTAdvance.getFlag(currentProfileIndex);
        }

        if (f0 == BasicAdvanceUI.flag_enable) {
            createFrameLayout.setVisibility(INVISIBLE);
            platformButtonBgView.setVisibility(VISIBLE);
            renameImageView.setClickable(true);
        }else {

            createFrameLayout.setVisibility(VISIBLE); platformButtonBgView.setVisibility(INVISIBLE);
            renameImageView.setClickable(false);
        }




    }


    private class EditButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            editProfileName();
        }
    }
    /**
     * Set to this in the four-argument constructor; the listeners take their Context from it.
     */
    private Pro2ProfileView me;
    private class CopyButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {

            // Repeats the all-slots-full test from autoCopyButtonVisibility, so a tap while every
            // slot is used shows a toast instead of opening the copy dialog.
            long f0 = 0;
            long  f1 = 0;
            long  f2 = 0;
            if (PIDVID.isPro2()){
                f0 = S_Pro2Advance.getFlag(0);
                f1 = S_Pro2Advance.getFlag(1);
                f2 = S_Pro2Advance.getFlag(2);
            } else if (PIDVID.isUltimateWired() || PIDVID.isThree()){
                f0 = UltimateWiredAdvance.getFlag(0);
                f1 = UltimateWiredAdvance.getFlag(1);
                f2 = UltimateWiredAdvance.getFlag(2);
            }else   if (PIDVID.isUltimateBT() || PIDVID.isPro3()){
                f0 = UltimateBTAdvance.getFlag(0);
                f1 = UltimateBTAdvance.getFlag(1);
                f2 = UltimateBTAdvance.getFlag(2);
            }


            if (f0 == BasicAdvanceUI.flag_enable && f1 ==BasicAdvanceUI.flag_enable && f2 == BasicAdvanceUI.flag_enable){
                Toast.makeText(me.getContext(),getResources().getString(R.string.copySlotMaxTisp), Toast.LENGTH_LONG).show();
            }else {
                // The copy dialog receives the source slot under the key currentProfileIndex.
                Intent intent = new Intent(me.getContext(),CopyConfigDialogView.class);
                intent.putExtra("currentProfileIndex",currentProfileIndex);
                me.getContext().startActivity(intent);
            }
        }
    }

    private class DeleteButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Deletion is left to TitleDialogView; this passes only the cancel option, ok type 1,
            // the slot and the title, and clears no flag itself.
            Intent intent = new Intent(me.getContext(),TitleDialogView.class);
            intent.putExtra(TitleDialogView.isCancelString,true);
            intent.putExtra(TitleDialogView.OktypeString,1);//删除flag
            intent.putExtra(TitleDialogView.currentProfileIndexString,currentProfileIndex);//传递flag删除
            intent.putExtra(TitleDialogView.titleString,getResources().getString(R.string.deleteProfile));
            me.getContext().startActivity(intent);
        }
    }

    private class CreateButtonClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Marks the slot as used in the connected model's store; on other models nothing is
            // set, but the refresh below still runs.
            if (PIDVID.isPro2()){
                S_Pro2Advance.setFlag(currentProfileIndex,BasicAdvanceUI.flag_enable);
            }else if ( PIDVID.isUltimateWired() || PIDVID.isThree()) {
                Log.d("设置flag","Pro2");
                UltimateWiredAdvance.setFlag(currentProfileIndex, BasicAdvanceUI.flag_enable);
            }else   if (PIDVID.isUltimateBT() || PIDVID.isPro3()){
                Log.d("设置flag","Pro2");
                UltimateBTAdvance.setFlag(currentProfileIndex,BasicAdvanceUI.flag_enable);
            }

            //创建完成后更新状态
            SwitchSelectedProfileView mViewGroup = (SwitchSelectedProfileView) getParent();//获取父视图
            // getParent() is cast before the null check, so the card must sit directly inside a
            // SwitchSelectedProfileView: any other parent throws ClassCastException, while a
            // detached card gives null and skips the refresh.
            if (null != mViewGroup){
                mViewGroup.setCurslotAndUI(currentProfileIndex);
            }
            Log.d("TAG", "mViewGroup: "+mViewGroup);
        }
    }

    /**
     * 重命名ProfileName
     */
    private void editProfileName(){
        // The rename activity gets the shown text under Name and the slot under
        // currentProfileIndex; nothing here writes the new name back.
        Intent intent = new Intent(getContext(),ChangeProfileNameView.class);
        intent.putExtra("Name",profileName.getText());
        intent.putExtra("currentProfileIndex",currentProfileIndex);
        getContext().startActivity(intent);
    }
}
