/*
 * Shows a panel where the user picks one of three stored controller profile slots and, on some
 * controllers, opens a mode-switching screen. Nothing is laid out until the first non-zero size:
 * onSizeChanged then builds the title, a centred row of three slot tiles and the optional mode
 * button. The family that PIDVID reports (Pro2, UltimateWired/Three or UltimateBT/Pro3) picks the
 * store that names and highlights come from. Each family has its own pair of name and status
 * updaters. Selecting a slot goes through setCurslotAndUI, which writes the slot into that
 * family's store, asks its UI to refresh and broadcasts a refresh action.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.PlatformSwitchBannerController;
import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.Pro2AdvanceUI;
import com.sybevex.advance.gamepad.UltimateBTUI;
import com.sybevex.advance.gamepad.UltimateWiredAdvanceUI;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.mode.structure.S_Pro2Advance;
import com.sybevex.advance.mode.structure.UltimateBTAdvance;
import com.sybevex.advance.mode.structure.UltimateWiredAdvance;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;
import com.sybevex.advance.view.basic.BasicStyleButton;
import com.sybevex.advance.view.basic.LeftImageStyleButton;

public class SwitchSelectedProfileView extends FrameLayout {

    private static final String TAG = SwitchSelectedProfileView.class.getSimpleName() ;

    /**
     * Returning true consumes every touch that reaches the panel's own background, so touches on
     * empty areas do not reach views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true ;
    }

    /**
     * Holds this view for the inner listener classes. Only the Context-only constructor assigns
     * it; the other two constructors leave it null.
     */
    private FrameLayout me ;

    private TextView titleLabel ;
    /**
     * Tiles 1, 2 and 3 map to slot indexes 0, 1 and 2 in every updater and in the click handler.
     */
    private Pro2ProfileView pro2ProfileView1 ;
    private Pro2ProfileView pro2ProfileView2 ;
    private Pro2ProfileView pro2ProfileView3 ;

    private LeftImageStyleButton switchModeButton ;

    /**
     * Design-unit margin scaled by UIUtils.getCWidth. Only the title's x position uses it.
     */
    private int magrin_left = UIUtils.getCWidth( 43 ) ;

    /**
     * Only this constructor sets the background colour and me; the XML-style constructors do
     * neither.
     */
    public SwitchSelectedProfileView(Context context) {
        super(context);
        setBackgroundColor( ColorUtils.bgColor );
        me = this;
    }

    public SwitchSelectedProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchSelectedProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes onSizeChanged build the children once, so later resizes neither duplicate nor
     * reposition them.
     */
    private boolean initFlag = false ;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is skipped because the tile and button positions are derived from
        // the real size.
        if (w != 0&&h!=0) {
            if (!initFlag) {
                int b_height = h ;
                int b_width = w ;

                initTitleLabel( b_height ) ;
                // Must run after the view has a width, because the tiles are centred on b_width.
                // It also fills names and highlights once the tiles exist.
                initProfileView( b_width , b_height ) ;
                initSwitchModeButton( b_width ) ;

                initFlag = true ;
            }
        }
    }

    //初始化 标题
    private void initTitleLabel( int b_height ){
        titleLabel = new TextView( getContext() );
        titleLabel.setTypeface(FontUtils.getTypeface());
        titleLabel.setTextColor(ColorUtils.title_Normal_Color);
        titleLabel.setText(R.string.SelectedProfile);
        titleLabel.setTextSize( 18 );
        // All sizes here are design units converted by UIUtils.getCWidth, so the layout scales
        // with the screen.
        int t_width = UIUtils.getCWidth( 200 );
        int t_height = UIUtils.getCWidth( 30);

        int t_x = magrin_left ;
        int t_y = UIUtils.getCWidth( 34 ) ;

        titleLabel.setX( t_x );
        titleLabel.setY( t_y );

        LayoutParams params = ViewCalculatUtil.getFrameLayout( t_width , t_height ) ;

        this.addView( titleLabel , params );
    }

    private void initProfileView( int b_width , int b_height ){

        // The gap separates neighbouring tiles. With the scaled values 20 and 204 and a view 1000
        // px wide, the tiles sit at x = 174, 398 and 622.
        int gap = UIUtils.getCWidth( 20 ) ;
        int profileView_width = UIUtils.getCWidth( 204 ) ;
        int profileView_height = UIUtils.getCWidth( 190 ) ;

        // Centres the middle tile, for example (1000 - 204) * 0.5 = 398.
        int profileView_x = (int)( ( b_width  - profileView_width  ) * 0.50f ) ;
        int profileView_y = UIUtils.getCWidth( 115) ;


        // The middle tile is created first because the left and right tiles are positioned
        // relative to it.
        pro2ProfileView2 = new Pro2ProfileView( getContext() , profileView_width , profileView_height , 1 ) ;
        pro2ProfileView2.setX( profileView_x );
        pro2ProfileView2.setY( profileView_y );
        this.addView( pro2ProfileView2 , ViewCalculatUtil.getFrameLayout( profileView_width , profileView_height )  );

        pro2ProfileView2.setClickable( true );
        // All three tiles use the same listener class, which tells them apart by object identity.
        pro2ProfileView2.setOnClickListener( new Pro2ProfileViewClick());



        pro2ProfileView1 = new Pro2ProfileView( getContext() , profileView_width , profileView_height , 0 ) ;
        // Places the left tile one tile width plus one gap to the left of the centre tile: 398 -
        // 204 - 20 = 174.
        pro2ProfileView1.setX( profileView_x - profileView_width - gap);
        pro2ProfileView1.setY( profileView_y );
        this.addView( pro2ProfileView1 ,  ViewCalculatUtil.getFrameLayout( profileView_width , profileView_height ) );

        pro2ProfileView1.setClickable( true );
        pro2ProfileView1.setOnClickListener( new Pro2ProfileViewClick());




        // The right tile starts one gap past the right edge that FrameUtils.getMaxX reports for
        // the centre tile.
        profileView_x = (int) ( FrameUtils.getMaxX( pro2ProfileView2 ) + gap ) ;

        pro2ProfileView3 = new Pro2ProfileView( getContext() , profileView_width , profileView_height , 2 ) ;
        pro2ProfileView3.setX( profileView_x  );
        pro2ProfileView3.setY( profileView_y );
        this.addView( pro2ProfileView3 ,  ViewCalculatUtil.getFrameLayout( profileView_width , profileView_height ) );

        pro2ProfileView3.setClickable( true );
        pro2ProfileView3.setOnClickListener( new Pro2ProfileViewClick());

        // If none of these families matches, the tiles keep their initial text and no tile is
        // highlighted.
        if( PIDVID.isPro2() ){
            updateName();
        } else if (PIDVID.isUltimateWired()||PIDVID.isThree()) {
            updateNameUltimateWired();
        }else if (PIDVID.isUltimateBT()||PIDVID.isPro3()){
            updateNameUltimateBT();
        }
    }

    private void initSwitchModeButton( int b_width  ){

        // The button exists only for families other than UltimateWired, Three, UltimateBT and
        // Pro3. For those families switchModeButton stays null.
        if ( ! PIDVID.isUltimateWired() && ! PIDVID.isThree() &&  ! PIDVID.isUltimateBT() && ! PIDVID.isPro3() ) {
            int margin_top = UIUtils.getCWidth( 34 ) ;
            int bWidth = UIUtils.getCWidth( 108 ) ;
            int bHeight = UIUtils.getCWidth(30) ;
            int margin_right = UIUtils.getCWidth( 30 ) ;
            // Right-aligns the button: its x is the view width minus the scaled button width (108)
            // and the right margin (30).
            int bX = b_width - bWidth - margin_right ;
            int bY = margin_top ;

            switchModeButton = new LeftImageStyleButton( getContext() , getResources().getString( R.string.switchMode ) , "platform_switchmode" , bWidth , bHeight );
            switchModeButton.setX(bX);
            switchModeButton.setY(bY);

            // The enabled and highlighted image names and colours are assigned before
            // updateStyleWith, which applies them.
            switchModeButton.enable_LeftImage = "platform_switchmode" ;
            switchModeButton.highlight_LeftImage = "platform_switchmode_highlight" ;

            switchModeButton.enable_bgColor = ColorUtils.bgColor;
            switchModeButton.enable_titleColor = 0xff747474;
            switchModeButton.enable_borderColor = 0xff747474;

            this.addView( switchModeButton , ViewCalculatUtil.getFrameLayout( bWidth , bHeight ) );
            // Applies the enabled style after the fields above are set and the button is attached.
            switchModeButton.updateStyleWith(BasicStyleButton.StyleButtonStatus.StyleButtonStatus_enable);

            switchModeButton.setOnClickListener(new SwitchModeButtonClick());
        }
    }

    /**
     * Maps the clicked tile to slot 0, 1 or 2. If the view is none of the tiles, 3 remains and is
     * passed to the flag lookup.
     */
    public class Pro2ProfileViewClick implements OnClickListener{

        @Override
        public void onClick(View view) {
            int currentClickView = 3 ;
            if(view== pro2ProfileView1 )
                currentClickView = 0 ;
            if(view== pro2ProfileView2 )
                currentClickView = 1 ;
            if(view== pro2ProfileView3 )
                currentClickView = 2 ;

            if (PIDVID.isPro2()) {
                // Only an enabled slot becomes current. Clicks on other slots change nothing
                // except the profile-name refresh below.
                if (S_Pro2Advance.getFlag(currentClickView) == BasicAdvanceUI.flag_enable)//该档位不存在，忽略点击事件
                    setCurslotAndUI(currentClickView);
            } else if (PIDVID.isUltimateWired() || PIDVID.isThree()) {
                if (UltimateWiredAdvance.getFlag(currentClickView) == BasicAdvanceUI.flag_enable)
                    setCurslotAndUI(currentClickView);
            }else if (PIDVID.isUltimateBT()||PIDVID.isPro3()){
                if (UltimateBTAdvance.getFlag(currentClickView) == BasicAdvanceUI.flag_enable)
                    setCurslotAndUI(currentClickView);
            }

            // Runs on every click, accepted or not. Const.statusAndSettingsFragment must already
            // be set when a tile is clicked.
            Const.statusAndSettingsFragment.updateProfileName();

        }
    }

    //切换模式
    private class SwitchModeButtonClick implements OnClickListener{

        @Override
        public void onClick(View v) {
            // Opens PlatformSwitchBannerController as a new activity from this view's context.
            Intent intent = new Intent( me.getContext() , PlatformSwitchBannerController.class );
            SwitchSelectedProfileView.this.getContext().startActivity( intent );
        }
    }

    /**
     * Detaches this panel from its parent, which must be a ViewGroup, and clears the shared Const
     * flag that marks the panel as shown.
     */
    public class CloseButtonClick implements OnClickListener{

        @Override
        public void onClick(View v) {
            ((ViewGroup)(SwitchSelectedProfileView.this.getParent())).removeView( me );
            Const.isBeinSelectedProfileView = false ;
        }
    }

    /**
     * Pro2 naming. An enabled slot shows its decoded file name, or Plan1, Plan2 or Plan3 when that
     * name decodes to an empty string. Any other flag shows NotUsedProfile. Each tile then updates
     * its create-profile overlay, and updateStatus highlights the active slot.
     */
    public void updateName() {

        if( S_Pro2Advance.getFlag(0) == BasicAdvanceUI.flag_enable ){
            String proName  = S_Files.unicode2String( S_Pro2Advance.getFileName(0) );
            pro2ProfileView1.profileName.setText( proName );

            // This fallback still runs after the empty name was set, so the default plan label is
            // what remains on screen.
            if( proName.equals(""))
                pro2ProfileView1.profileName.setText(R.string.Plan1);
        }else{
            pro2ProfileView1.profileName.setText(R.string.NotUsedProfile);
        }

        if( S_Pro2Advance.getFlag(1) == BasicAdvanceUI.flag_enable  ){
            String proName  = S_Files.unicode2String( S_Pro2Advance.getFileName(1) );
            pro2ProfileView2.profileName.setText( proName );

            if( proName.equals(""))
                pro2ProfileView2.profileName.setText(R.string.Plan2);
        }else{
            pro2ProfileView2.profileName.setText(R.string.NotUsedProfile);
        }

        if( S_Pro2Advance.getFlag(2) ==  BasicAdvanceUI.flag_enable){
            String proName  = S_Files.unicode2String( S_Pro2Advance.getFileName(2) );
            pro2ProfileView3.profileName.setText( proName );

            if( proName.equals( "") )
                pro2ProfileView3.profileName.setText(R.string.Plan3);
        }else{
            pro2ProfileView3.profileName.setText(R.string.NotUsedProfile);
        }

        // Runs after all three names are set, so each tile acts on its final text and state.
        pro2ProfileView1.autoHiddenCreateProfileView();
        pro2ProfileView2.autoHiddenCreateProfileView();
        pro2ProfileView3.autoHiddenCreateProfileView();

        updateStatus();
    }




    /**
     * Same naming rules as updateName, but read from UltimateWiredAdvance, and ending with
     * updateStatusUltimate.
     */
    public void updateNameUltimateWired() {

        long flag0 = UltimateWiredAdvance.getFlag(0);
        Log.d("SwitchSelect","第一个槽的flag:" + flag0);
        if( flag0 == BasicAdvanceUI.flag_enable ){
            String proName  = S_Files.unicode2String( UltimateWiredAdvance.getFileName(0) );
            pro2ProfileView1.profileName.setText( proName );
            if( proName.equals(""))
                pro2ProfileView1.profileName.setText(R.string.Plan1);
        }else{
            pro2ProfileView1.profileName.setText(R.string.NotUsedProfile);
        }

        if( UltimateWiredAdvance.getFlag(1) == BasicAdvanceUI.flag_enable  ){
            String proName  = S_Files.unicode2String( UltimateWiredAdvance.getFileName(1) );
            pro2ProfileView2.profileName.setText( proName );
            if( proName.equals(""))
                pro2ProfileView2.profileName.setText(R.string.Plan2);
        }else{
            pro2ProfileView2.profileName.setText(R.string.NotUsedProfile);
        }

        if( UltimateWiredAdvance.getFlag(2) ==  BasicAdvanceUI.flag_enable){
            String proName  = S_Files.unicode2String( UltimateWiredAdvance.getFileName(2) );
            pro2ProfileView3.profileName.setText( proName );
            if( proName.equals( "") )
                pro2ProfileView3.profileName.setText(R.string.Plan3);
        }else{
            pro2ProfileView3.profileName.setText(R.string.NotUsedProfile);
        }

        pro2ProfileView1.autoHiddenCreateProfileView();
        pro2ProfileView2.autoHiddenCreateProfileView();
        pro2ProfileView3.autoHiddenCreateProfileView();

        updateStatusUltimate();
    }


    /**
     * Same naming rules as updateName, but read from UltimateBTAdvance, and ending with
     * updateStatusUltimateBT.
     */
    public void updateNameUltimateBT() {

        long flag0 = UltimateBTAdvance.getFlag(0);
        Log.d("SwitchSelect","第一个槽的flag:" + flag0);
        if( flag0 == BasicAdvanceUI.flag_enable ){
            String proName  = S_Files.unicode2String( UltimateBTAdvance.getFileName(0) );
            pro2ProfileView1.profileName.setText( proName );
            if( proName.equals(""))
                pro2ProfileView1.profileName.setText(R.string.Plan1);
        }else{
            pro2ProfileView1.profileName.setText(R.string.NotUsedProfile);
        }
        long flag1 = UltimateBTAdvance.getFlag(1);
        Log.d("SwitchSelect","第一个槽的flag:" + flag1);
        if( flag1 == BasicAdvanceUI.flag_enable  ){
            String proName  = S_Files.unicode2String( UltimateBTAdvance.getFileName(1) );
            pro2ProfileView2.profileName.setText( proName );
            if( proName.equals(""))
                pro2ProfileView2.profileName.setText(R.string.Plan2);
        }else{
            pro2ProfileView2.profileName.setText(R.string.NotUsedProfile);
        }

        if( UltimateBTAdvance.getFlag(2) ==  BasicAdvanceUI.flag_enable){
            String proName  = S_Files.unicode2String( UltimateBTAdvance.getFileName(2) );
            pro2ProfileView3.profileName.setText( proName );
            if( proName.equals( "") )
                pro2ProfileView3.profileName.setText(R.string.Plan3);
        }else{
            pro2ProfileView3.profileName.setText(R.string.NotUsedProfile);
        }

        pro2ProfileView1.autoHiddenCreateProfileView();
        pro2ProfileView2.autoHiddenCreateProfileView();
        pro2ProfileView3.autoHiddenCreateProfileView();

        updateStatusUltimateBT();
    }

    /**
     * Highlights the tile for the current Pro2 slot. While Const.isFirstAutoActivatiPlan1 is
     * false, the first call can also enable slot 0 and make it current. The flag is then set to
     * true, so this happens at most once until something resets it.
     */
    public void updateStatus(){

            Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT status = Pro2AdvanceUI.getCurrentProfile();
        if (!Const.isFirstAutoActivatiPlan1) {
            // The ordinal test treats NONE and every constant declared after it the same way, so
            // reordering the enum changes which states trigger activating slot 0.
            if ( status.ordinal() >= Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal()) {
                Log.d("","OKFlag");
                S_Pro2Advance.setFlag(0, BasicAdvanceUI.flag_enable);
                setCurslotAndUI(0);
                // Re-read after setCurslotAndUI so that the highlight reflects the newly selected
                // slot.
                status = Pro2AdvanceUI.getCurrentProfile();
                }
            // Set whether or not slot 0 was activated, so later calls never retry.
            Const.isFirstAutoActivatiPlan1 = true ;
        }
        Log.d("","22updateStatus: "+status+"   "+S_Pro2Advance.getFlag(0));
        // At most one of the three tests can match, so at most one tile is highlighted. Any other
        // status clears all three.
        if( status ==  Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_1 )
            pro2ProfileView1.updateStatus( true );
        else
            pro2ProfileView1.updateStatus( false );

        if( status ==  Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_2 )
            pro2ProfileView2.updateStatus( true );
        else
            pro2ProfileView2.updateStatus( false );

        if( status ==  Pro2AdvanceUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3)
            pro2ProfileView3.updateStatus( true );
        else
            pro2ProfileView3.updateStatus( false );
    }

    /**
     * UltimateWired version of updateStatus. CONFIG_SLOT_RECORD_DEFAULT and later constants
     * trigger activating slot 0, and RECORD_0, RECORD_1 and RECORD_2 map to the three tiles.
     */
    public void updateStatusUltimate(){
        UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired curSlot = UltimateWiredAdvanceUI.getCurrentProfile();
        Log.d( "查看当前槽",String.valueOf(curSlot) );
        if (!Const.isFirstAutoActivatiPlan1) {
            if ( curSlot.ordinal() >= UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_DEFAULT.ordinal()) {
                Log.d( "设置flag","SwitchSelected" );
                UltimateWiredAdvance.setFlag(0, BasicAdvanceUI.flag_enable);
                setCurslotAndUI(0);
                // Re-read after setCurslotAndUI so that the highlight shows slot 0 once it has
                // been applied.
                curSlot = UltimateWiredAdvanceUI.getCurrentProfile();
            }
            Const.isFirstAutoActivatiPlan1 = true ;
        }

        if( curSlot ==  UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_0 ){
            pro2ProfileView1.updateStatus( true );
        }
        else {
            pro2ProfileView1.updateStatus( false );
        }
        if( curSlot ==  UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_1 )
            pro2ProfileView2.updateStatus( true );
        else
            pro2ProfileView2.updateStatus( false );

        if( curSlot ==  UltimateWiredAdvanceUI.CONFIG_SLOT_STATE_SWIFT_UltimateWired.CONFIG_SLOT_RECORD_2)
            pro2ProfileView3.updateStatus( true );
        else
            pro2ProfileView3.updateStatus( false );
    }


    /**
     * UltimateBT version of updateStatus. CONFIG_SLOT_SWIFT_NONE and later constants trigger
     * activating slot 0, and SWIFT_1, SWIFT_2 and SWIFT_3 map to the tiles.
     */
    public void updateStatusUltimateBT(){
        UltimateBTUI.CONFIG_SLOT_STATE_SWIFT currentProfile = UltimateBTUI.getCurrentProfile();
        Log.d( "查看当前槽",String.valueOf(currentProfile) );
        if (!Const.isFirstAutoActivatiPlan1) {
            if ( currentProfile.ordinal() >= UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_NONE.ordinal()) {
                Log.d( "设置flag","SwitchSelected" );
                UltimateBTAdvance.setFlag(0, BasicAdvanceUI.flag_enable);
                setCurslotAndUI(0);
                currentProfile = UltimateBTUI.getCurrentProfile();
            }
            // Shares the same once-only flag as the other two status methods, so only the first of
            // them to run can auto-activate.
            Const.isFirstAutoActivatiPlan1 = true ;
        }
        if( currentProfile ==  UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_1 ){
            pro2ProfileView1.updateStatus( true );
        }
        else {
            pro2ProfileView1.updateStatus( false );
        }
        if( currentProfile ==  UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_2 )
            pro2ProfileView2.updateStatus( true );
        else
            pro2ProfileView2.updateStatus( false );

        if( currentProfile ==  UltimateBTUI.CONFIG_SLOT_STATE_SWIFT.CONFIG_SLOT_SWIFT_3)
            pro2ProfileView3.updateStatus( true );
        else
            pro2ProfileView3.updateStatus( false );
    }

    /**
     * Order matters: GamepadManager.PrepareWrite runs first, then the family's store records the
     * slot, then its UI is marked for refresh, and finally the broadcast goes out. If no family
     * matches, only PrepareWrite and the broadcast run.
     */
    public void setCurslotAndUI( int currentSlot ){
        GamepadManager.PrepareWrite();
        if( PIDVID.isPro2())  {
            S_Pro2Advance.setCurslot( currentSlot );
            Pro2AdvanceUI.PrepareRefreshUI();
        } else if (PIDVID.isUltimateWired()||PIDVID.isThree()) {
            UltimateWiredAdvance.setCurslot( currentSlot );
            UltimateWiredAdvanceUI.PrepareRefreshUI() ;
        }else if (PIDVID.isUltimateBT()||PIDVID.isPro3()){
            UltimateBTAdvance.setCurslot( currentSlot );
            UltimateBTUI.PrepareRefreshUI() ;
        }

        sendRefresh();
    }

    /**
     * Tells other screens that the current slot changed, through an implicit broadcast rather than
     * a direct call.
     */
    private void sendRefresh(){
        Intent intent = new Intent();//广播主界面刷新UI
        // Receivers must register for exactly this action string, or they will not see the
        // refresh.
        intent.setAction( "PlatformContentReceiverAction" ) ;
        getContext().sendBroadcast( intent );
    }

}
