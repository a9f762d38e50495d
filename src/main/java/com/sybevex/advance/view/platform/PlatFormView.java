/*
 * Builds one row of a platform list in a FrameLayout: a name bar, then an edit icon and a delete
 * icon placed by x offset. Tapping the name bar when the row is not selected marks it with
 * setClick and then passes index to the PlatFormViewClick listener. The icons swap to their touch
 * images while pressed, and on release start MicroChangeNameView to rename the row or ViewTispView
 * with "del" to delete it, each carrying index. A selected row stays selected until outside code
 * calls setunClick.
 */
package com.sybevex.advance.view.platform;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sybevex.advance.activity.MicroChangeNameView;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.view.viewTip.ViewTispView;

public class PlatFormView extends FrameLayout {


    String name;

    public PlatFormViewClick PlatFormViewClick;

    String TAG = PlatFormView.class.getSimpleName();

    /**
     * 1 once the row is selected; while 1, taps on the name bar are ignored.
     */
    public int click = 0; //0 no 1 yes
    /**
     * Row position, passed to the listener and put in both the rename and delete intents.
     */
    int index;

    public PlatFormView(Context context, AttributeSet attrs, int defStyleAttr, int index, String name) {
        super(context, attrs, defStyleAttr);
        this.name = name;
        this.index = index;
        initView(context);
    }

    public PlatFormView(Context context, int index, String name) {
        this(context, null, 0, index, name);
    }

    public PlatFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0, null);
    }

    public PlatFormNameView platFormNameView;

    private void initView(Context context) {

        // The icon size is 25 by 29 and the bar 534 by 30 units; the one iLayoutParams object is
        // passed to both icons.
        LayoutParams iLayoutParams = new LayoutParams(UIUtils.getCWidth(25), UIUtils.getCWidth(29));
        LayoutParams vLayoutParams = new LayoutParams(UIUtils.getCWidth(534), UIUtils.getCWidth(30));

        platFormNameView = new PlatFormNameView(context, name);
        addView(platFormNameView, vLayoutParams);
        platFormNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unselected row reacts; setClick runs before click(), so the listener
                // already sees this row as marked.
                if (click == 0) {
                    setClick();
                    click();
                }
            }
        });

        final ImageView edit_iv = new ImageView(context);
        // The edit icon sits at x 568 and the delete icon at 609, to the right of the 534-wide
        // bar.
        edit_iv.setX(UIUtils.getCWidth(568));
        edit_iv.setImageResource(ResourcesUtil.getResources("edit_micro"));
        addView(edit_iv, iLayoutParams);

        edit_iv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true on down lets the listener receive the up event that restores
                    // the image and may start the activity.
                    case MotionEvent.ACTION_DOWN:
                        edit_iv.setImageResource(ResourcesUtil.getResources("edit_micro_touch"));
                        return true;
                    case MotionEvent.ACTION_UP:
                        edit_iv.setImageResource(ResourcesUtil.getResources("edit_micro"));
                        // On release the normal image returns, and if the point passes the bounds
                        // check the rename activity starts with the row's name and index.
                        if (event.getX() < UIUtils.getCWidth(54) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(56) && event.getY() > 0) {
                            Intent intent =new Intent(context, MicroChangeNameView.class);
                            intent.putExtra("Name", name);
                            intent.putExtra("index", index);
                            context.startActivity(intent);
                        }
                        break;
                }
                return false;
            }
        });

        final ImageView del_iv = new ImageView(context);
        del_iv.setX(UIUtils.getCWidth(609));
        del_iv.setImageResource(ResourcesUtil.getResources("delete_micro"));
        del_iv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        del_iv.setImageResource(ResourcesUtil.getResources("delete_micro_touch"));
                        return true;
                    case MotionEvent.ACTION_UP:
                        del_iv.setImageResource(ResourcesUtil.getResources("delete_micro"));
                        // A release that passes the bounds check starts ViewTispView with text
                        // "del" and this row's index.
                        if (event.getX() < UIUtils.getCWidth(54) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(56) && event.getY() > 0) {
                            Intent intent = new Intent(context, ViewTispView.class);
                            intent.putExtra("text", "del");
                            intent.putExtra("index", index);
                            context.startActivity(intent);
                        }
                        break;
                }
                return false;
            }
        });
        addView(del_iv, iLayoutParams);


    }

    /**
     * Sets the flag and highlights the name bar; this does not call the listener by itself.
     */
    public void setClick() {
        this.click = 1;
        platFormNameView.setTouch(1);
    }

    /**
     * The only way to clear the selection, after which the name bar can be tapped again.
     */
    public void setunClick() {
        this.click = 0;
        platFormNameView.setTouch(0);
    }

    private void click() {
        if (PlatFormViewClick != null) {
            PlatFormViewClick.onPlatFormViewClick(index);
        }
    }

    public interface PlatFormViewClick {
        void onPlatFormViewClick(int index);
    }
}
