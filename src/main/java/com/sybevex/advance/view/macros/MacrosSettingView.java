/*
 * Shows every saved macro as a list row and turns a tap into a request to edit that macro.
 * ListViewAdapter builds each row fresh from S_Macros.macrosDatas: the macro's trigger-key icon, a
 * label, a details-mode MacrosEditView preview of its key sequence, and a divider line. A tap
 * becomes a broadcast carrying the row index, guarded by the shared Const.m_run flag. RefreshUI
 * installs a new adapter so all rows are rebuilt from the current data.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybevex.advance.R;
import com.sybevex.advance.fragment.macros.MacrosContentFragment;
import com.sybevex.advance.mode.macros.S_Macros;
import com.sybevex.advance.mode.macros.S_MacrosData;
import com.sybevex.advance.mode.mapping.MappingImageEngineer;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.Const;
import com.sybevex.advance.utils.FontUtils;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

import java.util.List;

public class MacrosSettingView extends FrameLayout {

    private static final String TAG = "MacrosSettingView";
    public ListView listView;
    public ListViewAdapter adapter;

    /**
     * Horizontal inset of row content; it is also subtracted on the right when sizing the key
     * preview.
     */
    private int magrin_left = UIUtils.getCWidth(23);
    private int magrin_right = magrin_left;

    public MacrosSettingView(Context context) {
        super(context);
    }

    /**
     * Only this constructor builds the list; with the other two, listView and adapter stay null.
     */
    public MacrosSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initListView();
    }

    public MacrosSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initListView()
    {
         listView = new ListView(getContext());
         // Rows draw their own divider line, so the list's divider is hidden.
         listView.setDividerHeight(0);
        FrameLayout.LayoutParams temps = ViewCalculatUtil.getFrameLayout(-1, -1);
        addView(listView,temps);

        // R.layout.view_test is passed on to ArrayAdapter, but getView builds each row in code.
        adapter  = new ListViewAdapter(getContext(), R.layout.view_test, S_Macros.macrosDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Handles a tap only while Const.m_run is 0 and sets it to 1 first, so further
                // taps do nothing while it stays 1.
                if (Const.m_run == 0) {
                    Const.m_run = 1;
                    longClick(i);
                }
            }
        });

    }

    /**
     * Sends an edit request as a broadcast. It carries the EditMacros ordinal under "MacrosAction"
     * and the tapped position, which indexes S_Macros.macrosDatas, under "S_MacrosData_Index".
     */
    private void longClick(int i)
    {
        Intent intent = new Intent();
        intent.setAction("MacrosContentReceiverAction");
        intent.putExtra("MacrosAction", MacrosContentFragment.MacrosAction.MacrosAction_EditMacros.ordinal());
        intent.putExtra("S_MacrosData_Index", i);
        getContext().sendBroadcast(intent);
    }

    /**
     * Builds the drawable name for a macro's trigger key as "macrosdetails_<name>_macro", where
     * name is the mapping name, remapped for some devices. For example, name "home" with isPs5()
     * true gives "macrosdetails_menups_macro"; with isXBoxOne() true, both "home" and "logo"
     * become "startps".
     */
    public static String getMacrosKeyString(int macrosKey)
    {

        String temp = MappingImageEngineer.getMapKeyString(macrosKey);

        if ((PIDVID.isPs5() || PIDVID.isPs4Pro()) && temp.equals("logo")) {
            temp = "menups";
        }
        if ((PIDVID.isPs5() || PIDVID.isPs4Pro()) && temp.equals("home")) {
            temp = "menups";
        }
        if ((PIDVID.isXBoxOneS() || PIDVID.isXBoxOne()) && temp.equals("home")) {
            temp = "startps";
        }

        temp = "macrosdetails_" + (((PIDVID.isXBoxOneS() || PIDVID.isXBoxOne()) && temp.equals("logo")) ? "startps" : temp);

        temp += "_macro";

        return temp;
    }



    public class ListViewAdapter extends ArrayAdapter<S_MacrosData>
    {
        private int resourceId;

        public ListViewAdapter(@NonNull Context context, int resource, @NonNull List<S_MacrosData> objects) {
            super(context, resource, objects);
            resourceId = resource;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            S_MacrosData macrosData = getItem(position);

            FrameLayout frameLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams temp = ViewCalculatUtil.getFrameLayout(-1,UIUtils.getCWidth(65));
            frameLayout.setLayoutParams(temp);

            ImageView imageView = new ImageView(getContext());
            int resources =  ResourcesUtil.getResources(getMacrosKeyString(macrosData.macrosKey));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),resources);
            // Logs the key value and falls back to the placeholder image when the key's drawable
            // decodes to null.
            if (bitmap == null) {
                Log.d(TAG, "macrosData.macrosKey :: + " + macrosData.macrosKey);
                bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.zwt);
            }

            imageView.setImageBitmap(bitmap);
            int m_width = bitmap.getWidth();
            int m_height = bitmap.getHeight();
            imageView.setX(magrin_left);
            imageView.setY(UIUtils.getCWidth(21));

            temp = ViewCalculatUtil.getFrameLayout(m_width,m_height);
            frameLayout.addView(imageView,temp);

            TextView textView = new TextView(getContext());
            textView.setText(getResources().getString(R.string.MacrosKey));
            textView.setTextSize(12.0f);
            textView.setTypeface(FontUtils.getTypeface());
            textView.setX(FrameUtils.getMaxX(imageView) + UIUtils.getCWidth(2));
            textView.setY(imageView.getY());
            textView.setTextColor(ColorUtils.getMenuDarkGreyBackground);
            m_width = FontUtils.getWidth(textView);
            m_height = FontUtils.getHeight(textView);
            temp = ViewCalculatUtil.getFrameLayout(m_width,m_height);
            frameLayout.addView(textView,temp);


            // getWidth() here is the outer MacrosSettingView's width, since ArrayAdapter has no
            // such method; a width of 0 before layout would make the preview overflow at its
            // second key.
            m_width = getWidth() - magrin_left - magrin_right;
            MacrosEditView mapkeyEditView = new MacrosEditView(getContext(),m_width );
            // Details mode means no cursor and no tap handlers, and overflow ends in a "more"
            // image instead of growing the row.
            mapkeyEditView.isMacrosDetailsType = true;
            mapkeyEditView.setX(imageView.getX());
            mapkeyEditView.setY(FrameUtils.getMaxY(imageView) + UIUtils.getCWidth(5));
            temp = ViewCalculatUtil.getFrameLayout(m_width,-2);
            frameLayout.addView(mapkeyEditView,temp);

            // Set after the preview is added to the row, so it already has layout params.
            mapkeyEditView.setCurrentMapKeys(macrosData.macrosKeys);

            ImageView lineView = new ImageView(getContext());
            lineView.setX(mapkeyEditView.getX());
            // Divider 2 pixels tall near the bottom of the 65-unit row, as wide as the preview.
            lineView.setY(UIUtils.getCWidth(62));
            lineView.setBackgroundColor(ColorUtils.title_UnEnable_Color);
            temp = ViewCalculatUtil.getFrameLayout(m_width,2);
            frameLayout.addView(lineView,temp);

            return frameLayout;
        }
    }


    /**
     * Detaches the old adapter and installs a new one over S_Macros.macrosDatas so every row is
     * rebuilt; it needs listView, which only the AttributeSet constructor builds.
     */
    public void RefreshUI()
    {
        listView.setAdapter(null);
        adapter = null;
        adapter  = new ListViewAdapter(getContext(), R.layout.view_test, S_Macros.macrosDatas);
        listView.setAdapter(adapter);
    }


}
