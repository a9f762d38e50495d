/*
 * Lists saved key-mapping profiles as selectable rows under an add bar and a header row, keeping
 * the active mapping set in S_MicroMapping.keyMappings in step with the selection. Profiles sit in
 * list (a name plus JSON data, saved through DataSP), and their names are mirrored by position in
 * file_name, so each add, delete or rename must change both. The field index holds the selection:
 * -1 for none, 99 for the header row, otherwise a position in list. Selecting a profile parses it
 * with getList and calls GamepadManager.PrepareWrite, while mapping edits from broadcasts or
 * setjson are turned back into JSON by sendmessage and saved to the selected profile.
 */
package com.sybevex.advance.fragment.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.sybevex.advance.R;
import com.sybevex.advance.activity.MainActivity;
import com.sybevex.advance.fragment.BasicFragment;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.gamepad.MicroUI;
import com.sybevex.advance.mode.MicroMappingJson;
import com.sybevex.advance.mode.mapping.MicroMapping;
import com.sybevex.advance.mode.mapping.S_MicroMapping;
import com.sybevex.advance.mode.structure.MicroData;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.DataSP;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.platform.AddView;
import com.sybevex.advance.view.platform.PlatFormNameView;
import com.sybevex.advance.view.platform.PlatFormView;
import com.sybevex.advance.view.platform.RecommendPlatFormView;
import com.sybevex.advance.view.viewTip.ViewTispView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MicroPlatformContentFragment extends BasicFragment implements PlatFormView.PlatFormViewClick, RecommendPlatFormView.onRecommendClick, AddView.onKeyBoardClick {
    private static final String TAG = "MicroPlatformContent";
    /**
     * Action for deleting the profile at the int extra "index"; handled by MicroPlatformReceiver.
     */
    public static final String MicroPlatformReceiverAction="MicroPlatformReceiverAction";
    /**
     * Action asking to save the current mappings into the selected profile; handled by
     * MicroPlatformReceiver1.
     */
    public static final String MicroPlatformReceiverAction1="MicroPlatformReceiverAction1";
    /**
     * Action for renaming the profile at extra "index" to extra "name"; handled by
     * MicroPlatformReceiver2.
     */
    public static final String MicroPlatformReceiverAction2="MicroPlatformReceiverAction2";
    /**
     * Action carrying one mapping change as the extras "type" and "mapping0" to "mapping3";
     * handled by MicroMappingReceiver.
     */
    public static final String MicroMappingReceiverAction="MicroMappingReceiverAction";
    FrameLayout frameLayout;
    public MainActivity mainActivity;
    /**
     * The selected profile: -1 for none, 99 for the header row, otherwise a position shared by
     * list, file_name and platFormViews. It is copied into Const.platformindex whenever the
     * selection changes.
     */
    int index;
    ScrollView scrollView;
    LinearLayout linearLayout;
    /**
     * Row views rebuilt by initplatname, one per entry of file_name and in the same order, so one
     * position picks the same profile in all three lists.
     */
    List<PlatFormView> platFormViews;
    List<String> file_name;
    PlatFormNameView platFormNameView;
    private MicroPlatformReceiver receiver=new MicroPlatformReceiver();
    private MicroMappingReceiver receiver3=new MicroMappingReceiver();
    private MicroPlatformReceiver1 receiver1=new MicroPlatformReceiver1();
    private MicroPlatformReceiver2 receiver2=new MicroPlatformReceiver2();
    /**
     * Stored profiles in display order; replaced by whatever DataSP.getMicroObject returns each
     * time initdata runs.
     */
    List<MicroData>list;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        frameLayout = (FrameLayout)inflater.inflate(R.layout.fragment_micro_platform_content,container,false);
        Const.microPlatformContentFragment=this;
        HIDChannel.setMicroReportEnable(0);
        // Must start at -1, because initdata appends a new profile from the current mappings only
        // when index is still -1 after its search.
        index=-1;
        file_name=new ArrayList<String>();
        platFormViews=new ArrayList<PlatFormView>();
        list=new ArrayList<>();
        // Order matters: initView creates linearLayout and scrollView, which initplatname (reached
        // from initdata and the receivers) fills and scrolls.
        initView();
        initReceiver();
        initdata();
        return frameLayout;
    }
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MicroPlatformReceiverAction);
        getContext().registerReceiver(receiver, intentFilter,Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(MicroPlatformReceiverAction1);
        getContext().registerReceiver(receiver1, intentFilter1,Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(MicroPlatformReceiverAction2);
        getContext().registerReceiver(receiver2, intentFilter2,Context.RECEIVER_NOT_EXPORTED);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction(MicroMappingReceiverAction);
        getContext().registerReceiver(receiver3, intentFilter3,Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeReceiver();
    }
    private void removeReceiver() {
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(receiver1);
        getActivity().unregisterReceiver(receiver2);
        getActivity().unregisterReceiver(receiver3);
    }

    /**
     * Builds the fixed layout: the add bar, whose click reaches onMark; the header row at 66
     * scaled units; and below them a 642 by 198 ScrollView wrapping the vertical LinearLayout that
     * initplatname fills with profile rows.
     */
    private void initView() {
        AddView addView = new AddView(getContext());
        addView.setX(UIUtils.getCWidth(22));
        addView.setY(UIUtils.getCWidth(20));
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(UIUtils.getCWidth(540), UIUtils.getCWidth(30));
        addView.onKeyBoardClick=this;
        this.frameLayout.addView(addView, frameLayout);

        FrameLayout.LayoutParams frameLayout2 = new FrameLayout.LayoutParams(UIUtils.getCWidth(534), UIUtils.getCWidth(30));
        platFormNameView = new PlatFormNameView(getContext(), getResources().getString(R.string.Profile));
        platFormNameView.setX(UIUtils.getCWidth(22));
        platFormNameView.setY(UIUtils.getCWidth(66));
        // Choosing the header row selects an empty mapping set that is not stored as a profile;
        // index 99 makes every save path skip writing into list.
        platFormNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 and 99 are not row positions, so only a real row gets its highlight cleared.
                if (index!=-1&&index!=99){
                    platFormViews.get(index).setunClick();
                }
                index=99;
                Const.platformindex=index;
                S_MicroMapping.keyMappings = MicroUI.getEmptyConfig();
                GamepadManager.PrepareWrite();
                platFormNameView.setTouch(1);
            }
        });
        this.frameLayout.addView(platFormNameView, frameLayout2);
        FrameLayout.LayoutParams frameLayout3 = new FrameLayout.LayoutParams(UIUtils.getCWidth(642), UIUtils.getCWidth(198));
        scrollView = new ScrollView(getContext());
        scrollView.setX(UIUtils.getCWidth(22));
        scrollView.setY(UIUtils.getCWidth(112));
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(Color.WHITE);
        scrollView.setVerticalScrollbarThumbDrawable(shapeDrawable);
        this.frameLayout.addView(scrollView, frameLayout3);
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, frameLayout3);
    }

    /**
     * Deletes a profile by position. The bounds test against both lists leaves them untouched on a
     * missing extra (-1) or a stale position. After removal, the selection moves to the header row
     * with an empty mapping set, since the old position may no longer exist. The status screen is
     * then told by broadcast before the rows are rebuilt.
     */
    public class MicroPlatformReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent!=null){
                int index1 = intent.getIntExtra("index", -1);
                if (list.size()>0&&file_name.size()>0&&index1>=0&&index1<list.size()&&index1<file_name.size()){
                    list.remove(index1);
                    file_name.remove(index1);
                    DataSP.saveMicroObject(list);
                    index=99;
                    Const.platformindex=index;
                    S_MicroMapping.keyMappings = MicroUI.getEmptyConfig();
                    GamepadManager.PrepareWrite();
                    platFormNameView.setTouch(1);
                    Intent intent1=new Intent();
                    intent1.setAction("StatusAndSettingsFragmentReceiverAction");
                    getContext().sendBroadcast(intent1);
                    initplatname();
                }
            }
        }
    }
    /**
     * Saves the active mappings as JSON into the selected profile and persists the whole list;
     * nothing is saved while the header row (99) is selected.
     */
    public class MicroPlatformReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent !=null){
                if (index==99){
                    return;
                }
                String sendmessage = sendmessage(S_MicroMapping.keyMappings);
                list.get(index).setData(sendmessage);
                DataSP.saveMicroObject(list);
            }
        }
    }
    /**
     * Renames the profile at extra "index" and selects it; missing or out-of-range positions are
     * ignored. initdata then reloads list and names from storage, and if Const.platformindex is
     * not -1, that value replaces the index set here.
     */
    public class MicroPlatformReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent !=null){
                int index2 = intent.getIntExtra("index", -1);
                if (index2<0||index2>=list.size()){
                    return;
                }
                index = index2;
                String name = intent.getStringExtra("name");
                list.get(index).setName(name);
                DataSP.saveMicroObject(list);
                initdata();
            }
        }
    }
    /**
     * Applies one mapping change: every entry of the active set whose type equals the extra "type"
     * gets the four keys, each extra defaulting to 0 when absent. The in-memory set changes even
     * with the header row selected, but only a real profile selection is saved.
     */
    public class MicroMappingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "写入配置成功");
            if (intent!=null){
                int type = intent.getIntExtra("type", 0);
                int mapping0 = intent.getIntExtra("mapping0", 0);
                int mapping1 = intent.getIntExtra("mapping1", 0);
                int mapping2 = intent.getIntExtra("mapping2", 0);
                int mapping3 = intent.getIntExtra("mapping3", 0);
                for (MicroMapping microMapping:S_MicroMapping.keyMappings){
                    if (microMapping.type==type){
                        // The int extras widen to long for the key array.
                        long[] key={mapping0,mapping1,mapping2,mapping3};
                        microMapping.mapping.setKey(key);
                    }
                }
                if (index==99){
                    return;
                }
                String sendmessage = sendmessage(S_MicroMapping.keyMappings);
                list.get(index).setData(sendmessage);
                DataSP.saveMicroObject(list);
            }
        }
    }
    @Override
    public void onRecommend(String s) {
        if (s.equals("anki")){
            platFormNameView.setTouch(0);
            if (file_name.contains("anki")){
                index = file_name.indexOf("anki");
                Const.platformindex=index;
                MicroData microData = list.get(index);
                String data = microData.data;
                // Empty stored data leaves keyMappings as it was and only shows a toast.
                if (data!=null&&!data.equals("")){
                    S_MicroMapping.keyMappings =getList(data);
                }else {
                    Toast.makeText(getContext(), R.string.emptyprofile,Toast.LENGTH_SHORT).show();
                }
                GamepadManager.PrepareWrite();
            }else {
                S_MicroMapping.keyMappings = MicroUI.getanki();
                // The new profile is appended, so its position equals the count before the add;
                // initplatname copies it into Const.platformindex when it highlights the row.
                index = file_name.size();
                MicroData microData = new MicroData();
                microData.setData(sendmessage(S_MicroMapping.keyMappings));
                microData.setName("anki");
                list.add(microData);
                DataSP.saveMicroObject(list);
                file_name.add("anki");
            }
        }else if (s.equals("SuperMemo")){
            platFormNameView.setTouch(0);
            if (file_name.contains("SuperMemo")){
                index = file_name.indexOf("SuperMemo");
                Const.platformindex=index;
                MicroData microData = list.get(index);
                String data = microData.data;
                if (data!=null&&!data.equals("")){
                    S_MicroMapping.keyMappings =getList(data);
                }else {
                    Toast.makeText(getContext(), R.string.emptyprofile,Toast.LENGTH_SHORT).show();
                }
                GamepadManager.PrepareWrite();
            }else {
                S_MicroMapping.keyMappings = MicroUI.getsuperMemo();
                index = file_name.size();
                MicroData microData = new MicroData();
                microData.setData(sendmessage(S_MicroMapping.keyMappings));
                microData.setName("SuperMemo");
                list.add(microData);
                DataSP.saveMicroObject(list);
                file_name.add("SuperMemo");
            }
        }
        initplatname();
        GamepadManager.PrepareWrite();
        Intent intent=new Intent();
        intent.setAction("MainActivityReceiverAction");
        getContext().sendBroadcast(intent);
        Intent intent1=new Intent(getContext(), ViewTispView.class);
        intent1.putExtra("text","save");
        intent1.putExtra("index",-1);
        getContext().startActivity(intent1);
    }
    @Override
    public void onMark() {
        createnew();
    }
    /**
     * Appends an empty profile and selects it. The name is the ProfileName string plus the
     * smallest number, from 1 up, not yet taken. Example: with ProfileName1 and ProfileName3
     * taken, the loop stops at 2. index is set to the old size before the add, which is exactly
     * the new entry's position.
     */
    public void createnew() {
        platFormNameView.setTouch(0);
        index=file_name.size();
        int length=1;
        while (file_name.contains(this.getResources().getString(R.string.ProfileName)+length)){
            length++;
        }
        MicroData microData = new MicroData();
        S_MicroMapping.keyMappings = MicroUI.getEmptyConfig();
        microData.setData(sendmessage(S_MicroMapping.keyMappings));
        microData.setName(this.getResources().getString(R.string.ProfileName)+length);
        list.add(microData);
        DataSP.saveMicroObject(list);
        file_name.add(this.getResources().getString(R.string.ProfileName)+length);
        GamepadManager.PrepareWrite();
        initplatname();
    }
    /**
     * Reloads profiles from DataSP, rebuilds file_name from their names, then picks the selection.
     * With nothing stored, one profile is made from the current mappings. If Const.platformindex
     * is set, it is reused as it is. Otherwise the first stored profile whose mappings compare
     * equal to the active set is selected, and if none matches, a new profile holding the active
     * set is appended.
     */
    private void initdata() {
        file_name = new ArrayList<String>();
        list = DataSP.getMicroObject();
        if (list != null) {
            for (MicroData microData : list) {
                file_name.add(microData.getName());
            }
            if (Const.platformindex!=-1){
                index=Const.platformindex;
                initplatname();
            }else {
                if (list.size()>0){
                    for (int i=0;i<list.size();i++){
                        List<MicroMapping> list2 = getList(list.get(i).data);
                        boolean compare = compare(list2,S_MicroMapping.keyMappings);
                        if (compare){
                            Log.d(TAG, "i:"+i);
                            index=i;
                            break;
                        }
                    }
                }
                if (index==-1){
                    index=file_name.size();
                    MicroData microData = new MicroData();
                    microData.setData(sendmessage(S_MicroMapping.keyMappings));
                    // Both name expressions run before file_name.add, so they agree. Example: with
                    // 2 profiles stored, the new one sits at position 2 with suffix 3.
                    microData.setName(this.getResources().getString(R.string.ProfileName)+(file_name.size()+1));
                    file_name.add(this.getResources().getString(R.string.ProfileName)+(file_name.size()+1));
                    list.add(microData);
                    DataSP.saveMicroObject(list);
                }
                initplatname();
            }
        } else {
            list =new ArrayList<MicroData>();
            index=file_name.size();
            MicroData microData = new MicroData();
            microData.setData(sendmessage(S_MicroMapping.keyMappings));
            // file_name is empty here, so the only profile gets position 0 and suffix 1.
            microData.setName(this.getResources().getString(R.string.ProfileName)+(file_name.size()+1));
            file_name.add(this.getResources().getString(R.string.ProfileName)+(file_name.size()+1));
            list.add(microData);
            DataSP.saveMicroObject(list);
            initplatname();
        }
    }
    /**
     * Rebuilds every row from file_name and wires each row's clicks to onPlatFormViewClick. It
     * highlights the row at index and copies index into Const.platformindex; with index -1 or 99,
     * no row is highlighted.
     */
    private void initplatname() {
        linearLayout.removeAllViews();
        FrameLayout.LayoutParams frameLayout2 = new FrameLayout.LayoutParams(UIUtils.getCWidth(642), UIUtils.getCWidth(30));
        frameLayout2.setMargins(0, UIUtils.getCWidth(16),0,0);
        platFormViews=new ArrayList<PlatFormView>();
        for (int i=0;i<file_name.size();i++){
            PlatFormView platFormView = new PlatFormView(getContext(), i, file_name.get(i));
            platFormView.PlatFormViewClick=this;
            // The top margin is set to 0 before the first row is added and to 16 scaled units
            // before each later row.
            if (i==0){
                frameLayout2.setMargins(0, 0,0,0);
            }else {
                frameLayout2.setMargins(0, UIUtils.getCWidth(16),0,0);
            }
            linearLayout.addView(platFormView, frameLayout2);
            platFormViews.add(platFormView);
            if (index==i){
                platFormView.setClick();
                Const.platformindex=index;
            }
        }
        Log.d(TAG, "当前的配置:"+index+"---当前的大小:"+file_name.size());
        if (index!=99){
            // Each row step is 30 units of height plus a 16 margin, 46 in all, and 140 is
            // subtracted so the selected row lands below the top. Example: index 5 scrolls to 230
            // minus 140, which is 90 units. Rows 0 to 3 give negative targets, which
            // ScrollView.scrollTo clamps to the top.
            scrollView.scrollTo(0,(index*UIUtils.getCWidth(46))-UIUtils.getCWidth(140));
        }
    }

    @Override
    public void onPlatFormViewClick(int position) {
        if (index==99){
            platFormNameView.setTouch(0);
        }else if (index!=-1){
            platFormViews.get(index).setunClick();
        }
        index=position;
        Const.platformindex=index;
        String data = list.get(index).data;
        if (data!=null&&!data.equals("")){
            S_MicroMapping.keyMappings = getList(data);
        }else {
            Toast.makeText(getContext(), R.string.emptyprofile,Toast.LENGTH_SHORT).show();
        }
        GamepadManager.PrepareWrite();
    }
    /**
     * Returns false as soon as any pair of entries with the same type differs in one of the four
     * keys; otherwise returns true. Types present in only one list are never checked, so lists
     * that share no type, or an empty list, count as equal. Each key array needs at least four
     * elements.
     */
    private boolean compare(List<MicroMapping> list, List<MicroMapping> keyMappings) {
        for (MicroMapping microMapping:list){
            for (MicroMapping microMapping1:keyMappings){
                if (microMapping.type==microMapping1.type){
                    if (microMapping.mapping.getKey()[0]!=microMapping1.mapping.getKey()[0]){
                        return false;
                    }
                    if (microMapping.mapping.getKey()[1]!=microMapping1.mapping.getKey()[1]){
                        return false;
                    }
                    if (microMapping.mapping.getKey()[2]!=microMapping1.mapping.getKey()[2]){
                        return false;
                    }
                    if (microMapping.mapping.getKey()[3]!=microMapping1.mapping.getKey()[3]){
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Parses a JSON array of objects holding type and mapping0 to mapping3 into MicroMapping
     * entries, widening the int keys to long. On a JSONException the trace is printed and the
     * entries parsed so far are returned, possibly none.
     */
    private List<MicroMapping> getList(String substring) {
        List<MicroMapping> list=new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(substring);
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                MicroMapping microMapping = new MicroMapping();
                microMapping.type = jsonObject.getInt("type");
                long[] key={jsonObject.getInt("mapping0"),jsonObject.getInt("mapping1"),jsonObject.getInt("mapping2"),jsonObject.getInt("mapping3")};
                microMapping.mapping.setKey(key);
                list.add(microMapping);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Does the same update as MicroMappingReceiver, but through a direct call. It sets the four
     * keys on each active entry of the given type, then saves the selected profile unless the
     * header row (99) is selected.
     */
    public void setjson(int type, int key0, int key1, int key2, int key3) {
        for (MicroMapping microMapping:S_MicroMapping.keyMappings){
            if (microMapping.type==type){
                long[] key={key0,key1,key2,key3};
                microMapping.mapping.setKey(key);
            }
        }
        if (index==99){
            return;
        }
        String sendmessage = sendmessage(S_MicroMapping.keyMappings);
        list.get(index).setData(sendmessage);
        DataSP.saveMicroObject(list);
        Log.d(TAG, "写入配置成功1");
    }
    /**
     * Turns mappings into a JSON array through Gson, one object per entry with its type and first
     * four keys in fields named like the keys getList reads back. It is static, so it needs no
     * fragment instance; each key array must have at least four elements.
     */
    public static String sendmessage(List<MicroMapping> keyMappings) {
        List<MicroMappingJson> list=new ArrayList<>();
        for (MicroMapping microMapping:keyMappings){
            MicroMappingJson microMappingJson = new MicroMappingJson();
            microMappingJson.type = microMapping.type;
            microMappingJson.mapping0 = microMapping.mapping.getKey()[0];
            microMappingJson.mapping1 = microMapping.mapping.getKey()[1];
            microMappingJson.mapping2 = microMapping.mapping.getKey()[2];
            microMappingJson.mapping3 = microMapping.mapping.getKey()[3];
            list.add(microMappingJson);
        }
        String json = new Gson().toJson(list);
        return json;
    }
}
