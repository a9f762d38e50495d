/*
 * Opens a key-mapping settings screen for one key combination and reports the chosen mapping back.
 * onCreate reads a four-slot "mapping" extra and registers a broadcast receiver. It then builds
 * seven side-menu entries tagged 0 to 6 and shows the page that initMapping chooses for the
 * incoming combination. Menu clicks swap pages in R.id.my_content through getFiagment, which keeps
 * one fragment per tag, and each fragment gets this activity through its microSettingActivity
 * field. When a MicroSettingActivityReceiverAction broadcast arrives, the receiver converts its
 * four marks, passes them on by broadcast and through Const.microPlatformContentFragment, and
 * closes the screen.
 */
package com.sybevex.advance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.microMapping.FMapping;
import com.sybevex.advance.fragment.microMapping.HotKeyMapping;
import com.sybevex.advance.fragment.microMapping.LettersMapping;
import com.sybevex.advance.fragment.microMapping.NumberMapping;
import com.sybevex.advance.fragment.microMapping.NumericMapping;
import com.sybevex.advance.fragment.microMapping.OthersMapping;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.MicroGetMapping;

import java.util.ArrayList;
import java.util.List;

public class MicroSettingActivity extends BaseActivity{

    /**
     * Action the receiver is registered for; handling one such broadcast ends this screen.
     */
    public static final String MicroSettingActivityReceiverAction = "MicroSettingActivityReceiverAction";

    private MicroSettingActivityReceiver receiver = new MicroSettingActivityReceiver();
    /**
     * True only between initReceiver and the first removeReceiver, so the receiver is unregistered
     * at most once.
     */
    private boolean receiverRegistered = false;

    /**
     * Overwritten in onCreate (1) and again in initMapping, which always adds a page and sets the
     * matching tag.
     */
    public int currentTag = 110;
    /**
     * Side-menu entries. Each one holds a TextView with id textView as its label and carries its
     * page index (0 to 5, or 6 for back) as its view tag.
     */
    View letters,numeric,fMenu,number,others,hotkey,back;
    /**
     * Page fragments, null until first shown, then reused by getFiagment on every later visit.
     */
    LettersMapping lettersMapping;
    NumericMapping numericMapping;
    FMapping fMapping;
    NumberMapping numberMapping;
    OthersMapping othersMapping;
    HotKeyMapping hotKeyMapping;
    int lastTag = 0;
    /**
     * Slot 0 holds the main key and slot 1 the second key, or KeyMap_N when there is none; slots 2
     * and 3 are not read here. onCreate replaces this default with the "mapping" extra.
     */
    public int[] mappings = {KeyMap.KeyMap_N,KeyMap.KeyMap_N,KeyMap.KeyMap_N,KeyMap.KeyMap_N};
    private static final String TAG = "MicroSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initMenus runs, because initMenus looks up the menu views.
        // initMapping runs last because it highlights those views and commits a fragment
        // transaction.
        setContentView(R.layout.activity_microsettingmappingsetting);

        mappings = getIntent().getIntArrayExtra("mapping");
        initReceiver();
        this.currentTag = 1;
        initMenus();
        super.onCreate(savedInstanceState);
        Const.addStack(this);
        initMapping();
    }
    /**
     * True when slot 0 is one of the number-row or punctuation keys (the same set isnumber lists)
     * and slot 1 is left or right shift. For example, {keyboard_1, keyboard_lshift} gives true,
     * while {keyboard_a, keyboard_lshift} gives false and leads to the hotkey page.
     */
    private boolean isshift(){
        int type = mappings[0];
        if(type == KeyBoard.keyboard_wave
                || type == KeyBoard.keyboard_1
                || type == KeyBoard.keyboard_2
                || type == KeyBoard.keyboard_3
                || type == KeyBoard.keyboard_4
                || type == KeyBoard.keyboard_5
                || type == KeyBoard.keyboard_6
                || type == KeyBoard.keyboard_7
                || type == KeyBoard.keyboard_8
                || type == KeyBoard.keyboard_9
                || type == KeyBoard.keyboard_0
                || type == KeyBoard.keyboard_sub
                || type == KeyBoard.keyboard_equal
                || type == KeyBoard.keyboard_leftbracket
                || type == KeyBoard.keyboard_rightbracket
                || type == KeyBoard.keyboard_verticalline
                || type == KeyBoard.keyboard_semicolon
                || type == KeyBoard.keyboard_quote
                || type == KeyBoard.keyboard_comma
                || type == KeyBoard.keyboard_dot
                || type == KeyBoard.keyboard_question
        ){
            if(mappings[1] == KeyBoard.keyboard_lshift
                    || mappings[1] == KeyBoard.keyboard_rshift){
                return true;
            }
        }
        return false;
    }
    private void initMapping() {
        // A single key (slot 1 is KeyMap_N) or a shifted symbol opens its category page. Any other
        // combination opens the hotkey page (tag 5). The category checks run letters, numeric, F,
        // number, others, and the first match wins. A single key that no category lists also
        // opens the hotkey page.
        if(mappings[1] == KeyMap.KeyMap_N || isshift()){
            if(isletters(mappings[0])){
                lettersMapping = new LettersMapping();
                lettersMapping.microSettingActivity = this;
                // On first display the container is empty, so add is used here. Later switches use
                // replace in menuViewClick. The back-reference is set before commit, so it is in
                // place when the fragment starts.
                getSupportFragmentManager().beginTransaction().add(R.id.my_content,lettersMapping).commit();
                setMenusStatus(letters,true,true);
                currentTag = 0;
                lastTag = 0;

            }
            else if(isnumeric(mappings[0])){
                numericMapping = new NumericMapping();
                numericMapping.microSettingActivity = this;
                getSupportFragmentManager().beginTransaction().add(R.id.my_content,numericMapping).commit();
                setMenusStatus(numeric,true,true);
                currentTag = 1;
                lastTag = 1;
            }
            else if(isf(mappings[0])){
                fMapping = new FMapping();
                fMapping.microSettingActivity = this;
                getSupportFragmentManager().beginTransaction().add(R.id.my_content,fMapping).commit();
                setMenusStatus(fMenu,true,true);
                currentTag = 2;
                lastTag = 2;
            }
            else if(isnumber(mappings[0])){
                numberMapping = new NumberMapping();
                numberMapping.microSettingActivity = this;
                getSupportFragmentManager().beginTransaction().add(R.id.my_content,numberMapping).commit();
                setMenusStatus(number,true,true);
                currentTag = 3;
                lastTag = 3;
            }
            else if(isothers(mappings[0])){
                othersMapping = new OthersMapping();
                othersMapping.microSettingActivity = this;
                getSupportFragmentManager().beginTransaction().add(R.id.my_content,othersMapping).commit();
                setMenusStatus(others,true,true);
                currentTag = 4;
                lastTag = 4;
            }
            else {
                hotKeyMapping = new HotKeyMapping();
                hotKeyMapping.microSettingActivity = this;
                getSupportFragmentManager().beginTransaction().add(R.id.my_content,hotKeyMapping).commit();
                setMenusStatus(hotkey,true,true);
                currentTag = 5;
                lastTag = 5;
            }
        }
        else {
            // Example: {keyboard_c, keyboard_lctrl} fails both tests above and opens the hotkey
            // page.
            hotKeyMapping = new HotKeyMapping();
            hotKeyMapping.microSettingActivity = this;
            getSupportFragmentManager().beginTransaction().add(R.id.my_content,hotKeyMapping).commit();
            setMenusStatus(hotkey,true,true);
            currentTag = 5;
            lastTag = 5;
        }
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MicroSettingActivityReceiverAction);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
    }

    /**
     * Turns the four marks of an incoming broadcast into mapping values, forwards them with the
     * type this screen was opened for, and closes the screen.
     */
    public class MicroSettingActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                // A missing mark arrives as -1 and is still passed through
                // MicroGetMapping.getMapping like any other value.
                int mark0 = intent.getIntExtra("mark0", -1);
                int mark1 = intent.getIntExtra("mark1", -1);
                int mark2 = intent.getIntExtra("mark2", -1);
                int mark3 = intent.getIntExtra("mark3", -1);

                // The type comes from the "KeyMap" extra of the intent that launched this
                // activity, not from the broadcast, and defaults to 0.
                int idex = MicroSettingActivity.this.getIntent().getIntExtra("KeyMap", 0);
                int mapping0 = MicroGetMapping.getMapping(mark0);
                int mapping1 = MicroGetMapping.getMapping(mark1);
                int mapping2 = MicroGetMapping.getMapping(mark2);
                int mapping3 = MicroGetMapping.getMapping(mark3);


                // The same four values go out twice: as a MicroContentReceiverAction broadcast and
                // by a direct setjson call.
                Intent microContentIntent = new Intent();
                microContentIntent.setAction("MicroContentReceiverAction");
                microContentIntent.putExtra("type", idex);
                microContentIntent.putExtra("mapping0", mapping0);
                microContentIntent.putExtra("mapping1", mapping1);
                microContentIntent.putExtra("mapping2", mapping2);
                microContentIntent.putExtra("mapping3", mapping3);
                sendBroadcast(microContentIntent);

                // Const.microPlatformContentFragment is called without a null check, so it must be
                // set while this screen is open.
                Const.microPlatformContentFragment.setjson(idex, mapping0, mapping1, mapping2, mapping3);
                // finish also unregisters this receiver, so no further broadcasts reach this
                // screen.
                finish();
            }
        }
    }

    /**
     * Tags 0 to 5 match the page indices used by currentTag and getFiagment. Tag 6 marks the back
     * entry, and the order of adds sets the order of the menus list.
     */
    private void initMenus(){
        letters = findViewById(R.id.lettersmapping1);
        letters.setTag(0);
        getTextViewInMenu(letters).setText(R.string.lettersmapping);
        menus.add(letters);

        numeric = findViewById(R.id.numericmapping1);
        numeric.setTag(1);
        getTextViewInMenu(numeric).setText(R.string.numericmapping);
        menus.add(numeric);

        fMenu = findViewById(R.id.fmapping1);
        fMenu.setTag(2);
        getTextViewInMenu(fMenu).setText(R.string.fmapping);
        menus.add(fMenu);

        number = findViewById(R.id.numbermapping1);
        number.setTag(3);
        getTextViewInMenu(number).setText(R.string.numbermapping);
        menus.add(number);

        others = findViewById(R.id.othersmapping1);
        others.setTag(4);
        getTextViewInMenu(others).setText(R.string.othersmapping);
        menus.add(others);

        hotkey = findViewById(R.id.hotkeymapping1);
        hotkey.setTag(5);
        getTextViewInMenu(hotkey).setText(R.string.hotkeymapping);
        menus.add(hotkey);

        back = findViewById(R.id.backmapping1);
        back.setTag(6);
        getTextViewInMenu(back).setText(R.string.menu_previous);
        menus.add(back);

        for(int i = 0;i < menus.size();i ++){
            // Each click is routed through menusClick, which acts on the view's tag.
            menus.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menusClick(v);
                }
            });
        }
    }
    /**
     * Each menu entry must contain a TextView with id textView; otherwise this returns null and
     * setText or setSelected throws.
     */
    private TextView getTextViewInMenu(View v){
        TextView t = (TextView)v.findViewById(R.id.textView);
        return t;
    }
    List<View> menus = new ArrayList<>();
    private void menusClick(View v){
        int tag = (int)v.getTag();
        // Clicking the page already shown does nothing, so its fragment is not replaced with
        // itself.
        if(tag == currentTag){
            return;
        }
        // The back entry (tag 6) closes the screen instead of switching pages.
        if(tag == 6){
            finish();
        }
        else {
            menuViewClick(v,tag);
        }
    }
    private void menuViewClick(View v, int tag){
        // Const.hotkey is cleared on every page switch, as it is in finish.
        Const.hotkey = 0;
        // Clears every entry first so that only the clicked entry stays highlighted after the next
        // call.
        setMenusSelected(false);
        setMenusStatus(v,true,true);
        // replace removes whichever page is in the container. The incoming page is the cached
        // instance if one exists.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_content,getFiagment(tag)).commit();
        this.currentTag = tag;
        lastTag = currentTag;
    }
    private void setMenusSelected(boolean able){
        for(int i = 0;i < menus.size();i ++){
            View v = menus.get(i);
            v.setSelected(able);
            TextView t = getTextViewInMenu(v);
            t.setSelected(able);
        }
    }
    /**
     * Marks the entry and its label selected, which is how the active page is shown in the menu.
     */
    private void setMenusStatus(View v,boolean select,boolean able){
        v.setSelected(true);
        TextView t = getTextViewInMenu(v);
        t.setSelected(true);
    }
    /**
     * Returns the cached fragment for tags 0 to 5, creating it and setting its back-reference on
     * first use.
     */
    private Fragment getFiagment(int tag){
        if(tag == 0){
            if(lettersMapping == null){
                lettersMapping = new LettersMapping();
                lettersMapping.microSettingActivity = this;
            }
            return lettersMapping;
        }
        else if(tag == 1){
            if (numericMapping == null){
                numericMapping = new NumericMapping();
                numericMapping.microSettingActivity = this;
            }
            return numericMapping;
        }
        else if(tag == 2){
            if (fMapping == null){
                fMapping = new FMapping();
                fMapping.microSettingActivity = this;
            }
            return fMapping;
        }
        else if(tag == 3){
            if (numberMapping == null){
                numberMapping = new NumberMapping();
                numberMapping.microSettingActivity = this;
            }
            return numberMapping;
        }
        else if(tag == 4){
            if (othersMapping == null){
                othersMapping = new OthersMapping();
                othersMapping.microSettingActivity = this;
            }
            return othersMapping;
        }
        else if(tag == 5){
            if (hotKeyMapping == null){
                hotKeyMapping = new HotKeyMapping();
                hotKeyMapping.microSettingActivity = this;
            }
            return hotKeyMapping;
        }
        // Menu clicks never reach this with tag 6, because menusClick finishes first; any other
        // tag gets an empty Fragment.
        return new Fragment();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so Const.hotkey is also cleared when the receiver or the back
        // entry ends the screen.
        Const.hotkey = 0;
        removeReceiver();
    }

    /**
     * Safe to call more than once: the flag makes later calls return early, because
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     */
    public void removeReceiver() {
        if (!receiverRegistered) {
            return;
        }
        receiverRegistered = false;
        unregisterReceiver(receiver);
        Log.d(TAG, "removeReceiver: ");
    }

    /**
     * initMapping checks this fourth, after letters, numeric and F keys. It covers editing,
     * navigation and modifier keys plus keyboard_null.
     */
    private boolean isothers(int type){
        if (type == KeyBoard.keyboard_prtscr){return true;}
        if (type == KeyBoard.keyboard_scolllock){return true;}
        if (type == KeyBoard.keyboard_pause){return true;}
        if (type == KeyBoard.keyboard_lctrl){return true;}
        if (type == KeyBoard.keyboard_lshift){return true;}
        if (type == KeyBoard.keyboard_caps){return true;}
        if (type == KeyBoard.keyboard_enter){return true;}
        if (type == KeyBoard.keyboard_lalt){return true;}
        if (type == KeyBoard.keyboard_esc){return true;}
        if (type == KeyBoard.keyboard_tab){return true;}
        if (type == KeyBoard.keyboard_back){return true;}
        if (type == KeyBoard.keyboard_space){return true;}
        if (type == KeyBoard.keyboard_ins){return true;}
        if (type == KeyBoard.keyboard_home){return true;}
        if (type == KeyBoard.keyboard_pageup){return true;}
        if (type == KeyBoard.keyboard_del){return true;}
        if (type == KeyBoard.keyboard_end){return true;}
        if (type == KeyBoard.keyboard_pagedown){return true;}
        if (type == KeyBoard.keyboard_up){return true;}
        if (type == KeyBoard.keyboard_down){return true;}
        if (type == KeyBoard.keyboard_left){return true;}
        if (type == KeyBoard.keyboard_right){return true;}
        if (type == KeyBoard.keyboard_null){return true;}
        return false;
    }
    /**
     * This set is the same as the slot-0 set in isshift, so a shifted symbol such as
     * {keyboard_comma, keyboard_rshift} opens the number page (tag 3).
     */
    private boolean isnumber(int type){
        if(type == KeyBoard.keyboard_wave){return true;}
        if(type == KeyBoard.keyboard_1){return true;}
        if(type == KeyBoard.keyboard_2){return true;}
        if(type == KeyBoard.keyboard_3){return true;}
        if(type == KeyBoard.keyboard_4){return true;}
        if(type == KeyBoard.keyboard_5){return true;}
        if(type == KeyBoard.keyboard_6){return true;}
        if(type == KeyBoard.keyboard_7){return true;}
        if(type == KeyBoard.keyboard_8){return true;}
        if(type == KeyBoard.keyboard_9){return true;}
        if(type == KeyBoard.keyboard_0){return true;}
        if(type == KeyBoard.keyboard_sub){return true;}
        if(type == KeyBoard.keyboard_equal){return true;}
        if(type == KeyBoard.keyboard_leftbracket){return true;}
        if(type == KeyBoard.keyboard_rightbracket){return true;}
        if(type == KeyBoard.keyboard_verticalline){return true;}
        if(type == KeyBoard.keyboard_semicolon){return true;}
        if(type == KeyBoard.keyboard_quote){return true;}
        if(type == KeyBoard.keyboard_comma){return true;}
        if(type == KeyBoard.keyboard_dot){return true;}
        if(type == KeyBoard.keyboard_question){return true;}
        return false;
    }
    /**
     * F1 to F12 open the F page (tag 2).
     */
    private boolean isf(int type){
        if(type == KeyBoard.keyboard_f1){return true;}
        if(type == KeyBoard.keyboard_f2){return true;}
        if(type == KeyBoard.keyboard_f3){return true;}
        if(type == KeyBoard.keyboard_f4){return true;}
        if(type == KeyBoard.keyboard_f5){return true;}
        if(type == KeyBoard.keyboard_f6){return true;}
        if(type == KeyBoard.keyboard_f7){return true;}
        if(type == KeyBoard.keyboard_f8){return true;}
        if(type == KeyBoard.keyboard_f9){return true;}
        if(type == KeyBoard.keyboard_f10){return true;}
        if(type == KeyBoard.keyboard_f11){return true;}
        if(type == KeyBoard.keyboard_f12){return true;}
        return false;
    }
    /**
     * Keypad keys open the numeric page (tag 1). This check runs before isf, isnumber and
     * isothers.
     */
    private boolean isnumeric(int type){
        if(type == KeyBoard.keyboardpad_numlock){return true;}
        if(type == KeyBoard.keyboardpad_div){return true;}
        if(type == KeyBoard.keyboardpad_mul){return true;}
        if(type == KeyBoard.keyboardpad_sub){return true;}
        if(type == KeyBoard.keyboardpad_add){return true;}
        if(type == KeyBoard.keyboardpad_enter){return true;}
        if(type == KeyBoard.keyboardpad_1){return true;}
        if(type == KeyBoard.keyboardpad_2){return true;}
        if(type == KeyBoard.keyboardpad_3){return true;}
        if(type == KeyBoard.keyboardpad_4){return true;}
        if(type == KeyBoard.keyboardpad_5){return true;}
        if(type == KeyBoard.keyboardpad_6){return true;}
        if(type == KeyBoard.keyboardpad_7){return true;}
        if(type == KeyBoard.keyboardpad_8){return true;}
        if(type == KeyBoard.keyboardpad_9){return true;}
        if(type == KeyBoard.keyboardpad_0){return true;}
        if(type == KeyBoard.keyboardpad_dot){return true;}
        return false;
    }
    /**
     * Checked first by initMapping. Keys a to z open the letters page (tag 0).
     */
    private boolean isletters(int type){
        if (type == KeyBoard.keyboard_a){return true;}
        if (type == KeyBoard.keyboard_b){return true;}
        if (type == KeyBoard.keyboard_c){return true;}
        if (type == KeyBoard.keyboard_d){return true;}
        if (type == KeyBoard.keyboard_e){return true;}
        if (type == KeyBoard.keyboard_f){return true;}
        if (type == KeyBoard.keyboard_g){return true;}
        if (type == KeyBoard.keyboard_h){return true;}
        if (type == KeyBoard.keyboard_i){return true;}
        if (type == KeyBoard.keyboard_j){return true;}
        if (type == KeyBoard.keyboard_k){return true;}
        if (type == KeyBoard.keyboard_l){return true;}
        if (type == KeyBoard.keyboard_m){return true;}
        if (type == KeyBoard.keyboard_n){return true;}
        if (type == KeyBoard.keyboard_o){return true;}
        if (type == KeyBoard.keyboard_p){return true;}
        if (type == KeyBoard.keyboard_q){return true;}
        if (type == KeyBoard.keyboard_r){return true;}
        if (type == KeyBoard.keyboard_s){return true;}
        if (type == KeyBoard.keyboard_t){return true;}
        if (type == KeyBoard.keyboard_u){return true;}
        if (type == KeyBoard.keyboard_v){return true;}
        if (type == KeyBoard.keyboard_w){return true;}
        if (type == KeyBoard.keyboard_x){return true;}
        if (type == KeyBoard.keyboard_y){return true;}
        if (type == KeyBoard.keyboard_z){return true;}
        return false;
    }
}
