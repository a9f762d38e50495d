/*
 * Lays out a macro's key sequence as a row of key images that wraps to new lines within a fixed
 * width. setCurrentMapKeys stores the list and rebuilds every child. The rebuild drops some End
 * separators, picks a drawable per key from the image-name builders, and places each image after
 * the previous child. When a line wraps, it grows the view's height and tells the delegate. In
 * edit mode (isMacrosDetailsType false), a cursor image trails the last key and can blink via a
 * Timer that hands each tick to a Handler, and tapping a Timer key image reports its
 * position-based tag.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.macros.Macros;
import com.sybevex.advance.utils.FrameUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;
import com.sybevex.advance.utils.ViewCalculatUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MacrosEditView extends FrameLayout {
    private static final String TAG = "MacrosEditView";

    /**
     * Callbacks to the owner: the new layout height after a line wraps, and the tag of a tapped
     * Timer key image (0 for the first Timer shown, 1 for the next, and so on).
     */
    public interface MacrosEditViewDelegate
    {
        public void MacrosEditViewHeight(int height);
        public void MacrosEditViewTimerClickBlock(int timerTag);
    }
    public MacrosEditViewDelegate delegate;

    /**
     * Selects the details image set and suppresses the cursor and Timer taps; it is read during
     * each rebuild, so set it before calling setCurrentMapKeys.
     */
    public boolean isMacrosDetailsType = false;
    /**
     * When true, a line overflow ends the layout with a "more" image instead of growing the view,
     * just as in details mode.
     */
    public boolean isMaxHeight = false;
    /**
     * Wrap width in pixels. Only the (Context, int) constructor sets it, so with the other
     * constructors it stays 0 and every image after the first counts as overflowing.
     */
    private int m_width;

    /**
     * Created by addCursor in edit mode only; it stays null in details mode, and the blink methods
     * dereference it.
     */
    private  MacrosEditCursorView cursor = null;
    private ArrayList<Macros.MacrosMapKey> currentMapKeys = new ArrayList<>();

    /**
     * Counter handed out as tags to Timer images; reset to 0 at the start of each rebuild.
     */
    private int timerTag = 0;


    public MacrosEditView(Context context,int width) {
        super(context);
        m_width = width;
    }

    public MacrosEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MacrosEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the details-mode drawable name from the prefix plus either the key's ordinal, "add"
     * for End or "timer" for Timer, then a device suffix for some keys. For example,
     * MacrosMapKey_L2 when PIDVID.isSwitchPro() is true gives "macrosdetails_" + L2's ordinal +
     * "_switch"; keys outside the listed sets get no suffix.
     */
    private String getDetailsImage(Macros.MacrosMapKey macrosMapKey)
    {
        String macrosKey = "macrosdetails_";

        if (macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_End &&
                macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_Timer)
        {
            macrosKey += String.valueOf(macrosMapKey.ordinal());
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End)
        {
            macrosKey += "add";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer)
        {
            macrosKey += "timer";
        }

        // A, B, X, Y, L1 and R1 take "_ps" when isPs4Pro or isPs5 holds; the checks below add
        // "_switch" to L2/R2 and "_xbox" to L1 through R3 in the same way.
        if (PIDVID.isPs4Pro() || PIDVID.isPs5())
        {
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_A ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_B ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_X ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Y ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L1 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R1)
            {
                macrosKey += "_ps";
            }
        }

        if (PIDVID.isSwitchPro())
        {
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L2 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R2)
            {
                macrosKey += "_switch";
            }
        }

        if (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS())
        {
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L1 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R1 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L2 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R2 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L3 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R3)
            {
                macrosKey += "_xbox";
            }
        }

        return  macrosKey;
    }

    /**
     * Same naming scheme as getDetailsImage but with the edit-mode prefix, so both image sets are
     * looked up with the same ordinals and suffixes.
     */
    private String getEditImage(Macros.MacrosMapKey macrosMapKey)
    {
        String macrosKey = "macroseditcenter_";

        if (macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_End &&
                macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_Timer)
        {
            macrosKey += String.valueOf(macrosMapKey.ordinal());
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End)
        {
            macrosKey += "add";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer)
        {
            macrosKey += "timer";
        }

        if (PIDVID.isPs4Pro() || PIDVID.isPs5())
        {
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_A ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_B ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_X ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Y ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L1 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R1)
            {
                macrosKey += "_ps";
            }
        }

        if (PIDVID.isSwitchPro())
        {
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L2 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R2)
            {
                macrosKey += "_switch";
            }
        }

        if (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS())
        {
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L1 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R1 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L2 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R2 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L3 ||
                    macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R3)
            {
                macrosKey += "_xbox";
            }
        }

        return  macrosKey;
    }


    /**
     * Resolves the name for the current mode to a resource id through ResourcesUtil, which addView
     * then decodes into each image's bitmap.
     */
    private int getImage(Macros.MacrosMapKey macrosMapKey)
    {
        if (isMacrosDetailsType)
        {
            return ResourcesUtil.getResources(getDetailsImage(macrosMapKey));
        }
        else
        {
            return ResourcesUtil.getResources(getEditImage(macrosMapKey));
        }
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, and rebuilds all children from it
     * at once.
     */
    public void setCurrentMapKeys( ArrayList<Macros.MacrosMapKey> macrosMapKeysReal)
    {
        currentMapKeys = macrosMapKeysReal;
        addView();
    }


    /**
     * Moves the cursor just past the most recently added child: its left edge goes 5 scaled units
     * right of that child's right edge, and its top is level with the child's top. Returns early
     * when there is no cursor, as in details mode.
     */
    private void calculationCursorPosition()
    {
        if (cursor == null) return;
        View netView = null;
        netView = (View)getChildAt(getChildCount()-1);
        if (netView.equals(MacrosEditCursorView.class))
        {
            netView.setX(0);
            netView.setY(0);
        }
        else
        {
            cursor.setX(FrameUtils.getMaxX(netView) + UIUtils.getCWidth(5));
            cursor.setY(FrameUtils.getMinY(netView));
        }
    }


    /**
     * Rebuilds in two passes. The first copies the keys to display, dropping End entries by the
     * neighbour rules. The second places each kept key's image left to right, wrapping when it
     * would reach m_width.
     */
    private void addView()
    {
        // Clears the old key images and the old cursor; the cursor is recreated below so it is the
        // first child and key images follow it.
        this.removeAllViews();
        timerTag = 0;

        if (!isMacrosDetailsType)
        {
            addCursor();
        }

        // netX/netY is the top-left of the next image; count is the 1-based and index the 0-based
        // position in currentMapKeys.
        int netX = 0,netY = 0;
        int count = 0,index = 0;
        // Vertical gap between wrapped lines.
        int magrCWidth = UIUtils.getCWidth(3);

        ArrayList<Macros.MacrosMapKey> keys = new ArrayList<>();

        for (Macros.MacrosMapKey macrosMapKey : currentMapKeys) {
            count++;

            if (macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_End )
            {
                keys.add(macrosMapKey);
            }
            else if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End
                    && currentMapKeys.size() > count )
            {
                // Reached only for an End that is not the last entry (size > count), so index+1 is
                // in range; an End at the very end is never displayed. Neighbours beyond either
                // end of the list default to End.
                Macros.MacrosMapKey lastKey = index > 0 ? currentMapKeys.get(index -1) : Macros.MacrosMapKey.MacrosMapKey_End;
                Macros.MacrosMapKey last2Key = Macros.MacrosMapKey.MacrosMapKey_End;
                Macros.MacrosMapKey nextKey = currentMapKeys.get(index+1);
                Macros.MacrosMapKey next2Key = Macros.MacrosMapKey.MacrosMapKey_End;
                if (index + 2 < currentMapKeys.size())
                {
                    next2Key = currentMapKeys.get(index+2);
                }
                if (index - 2 >= 0)
                {
                    last2Key = currentMapKeys.get(index-2);
                }
                // Whether this End separator is shown depends on the keys around it
                if ((lastKey.ordinal() >= Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal()
                        || nextKey.ordinal() >= Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal()
                        || next2Key != Macros.MacrosMapKey.MacrosMapKey_End
                        || (last2Key != Macros.MacrosMapKey.MacrosMapKey_End && last2Key != Macros.MacrosMapKey.MacrosMapKey_Timer))
                        && nextKey != Macros.MacrosMapKey.MacrosMapKey_Timer
                        && (lastKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal()
                        || lastKey.ordinal() >= Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up.ordinal()
                        || nextKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal()
                        || nextKey.ordinal() >= Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up.ordinal()
                        || (next2Key != Macros.MacrosMapKey.MacrosMapKey_End && next2Key != Macros.MacrosMapKey.MacrosMapKey_Timer)
                        || last2Key != Macros.MacrosMapKey.MacrosMapKey_End)
                        && nextKey != Macros.MacrosMapKey.MacrosMapKey_Timer
                        && (lastKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up.ordinal()
                        || lastKey.ordinal() >= Macros.MacrosMapKey.MacrosMapKey_A.ordinal()
                        || nextKey.ordinal() < Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up.ordinal()
                        || nextKey.ordinal() >= Macros.MacrosMapKey.MacrosMapKey_A.ordinal()
                        || next2Key != Macros.MacrosMapKey.MacrosMapKey_End
                        || (last2Key != Macros.MacrosMapKey.MacrosMapKey_End && last2Key != Macros.MacrosMapKey.MacrosMapKey_Timer))
                        && nextKey != Macros.MacrosMapKey.MacrosMapKey_Timer)
                {
                    // Kept only when all three bands pass. Each band hides the End when lastKey
                    // and nextKey fall in the same ordinal range (below LS_Left_Up, from
                    // LS_Left_Up up to RS_Left_Up, or from RS_Left_Up up to A) and the keys two
                    // away are End or Timer, as that band allows. An End followed by Timer is
                    // always hidden. For example, in [k1, End, k2] with k1 and k2 both in the LS
                    // band, last2 and next2 default to End, so the middle band fails and the End
                    // is dropped.
                    keys.add(macrosMapKey);
                }
            }

            index++;
        }

        int i = 0;
        for (Macros.MacrosMapKey macrosMapKey : keys)
        {
            // Each kept key becomes its own ImageView, decoded from the current mode's drawable.
            ImageView view = new ImageView(getContext());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),getImage(macrosMapKey));
            view.setImageBitmap(bitmap);

            // Non-End images get 6 extra pixels of width as spacing; End separators sit flush.
            int magrCW = (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End) ? 0 : 6;
            int width = bitmap.getWidth() + magrCW;
            int height = bitmap.getHeight();

            // The first image stays at (0,0). Later ones start at the right edge of the last
            // child, which is the previous key image because the cursor was added before any key.
            if (i != 0)
            {
                netX = (int)FrameUtils.getMaxX(getChildAt(getChildCount() - 1));

                if (netX + width >= m_width)
                {

                    netY = (int)FrameUtils.getMaxY(getChildAt(getChildCount() - 1)) + magrCWidth;
                    // In details or capped mode, the last placed image is replaced with the "more"
                    // image and the rest of the list is not drawn.
                    if (isMacrosDetailsType || isMaxHeight)
                    {
                        ImageView imageView = (ImageView)getChildAt(getChildCount()-1);
                        imageView.setImageResource(R.mipmap.macrosdetails_more);
                        return;
                    }

                    // Otherwise the view grows to cover the new line. getLayoutParams() must be
                    // non-null here, so the view needs layout params before a list that wraps is
                    // set.
                    getLayoutParams().height = height + netY ;

                    if (delegate != null)
                    {
                        delegate.MacrosEditViewHeight(getLayoutParams().height);
                    }
                    netX = 0;
                }
            }
            view.setX(netX);
            view.setY(netY);
            i++;
            // The frame size includes the 6-pixel spacing for non-End keys, so each image sits in
            // a slightly wider frame.
            FrameLayout.LayoutParams temp = ViewCalculatUtil.getFrameLayout(width,height);
            addView(view,temp);

            // Only Timer images get a tap handler, and only in edit mode.
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer)
                addTimerClick(view);

            // Runs after every placement so the cursor ends up just after the final image.
            calculationCursorPosition();

        }


    }

    /**
     * Adds the cursor as a black-backed image at (0,0). Its width is the cursor image's own, and
     * its height is taken from the macroseditcenter_8 image so it matches that edit image.
     */
    public void addCursor()
    {
        cursor = new MacrosEditCursorView(getContext());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.macroseditcenter_cursor);
        cursor.setImageBitmap(bitmap);
        cursor.setBackgroundColor(0xff000000);
        cursor.setX(0);
        cursor.setY(0);
        FrameLayout.LayoutParams temp = ViewCalculatUtil.getFrameLayout(bitmap.getWidth(), BitmapFactory.decodeResource(getResources(), R.mipmap.macroseditcenter_8).getHeight());
        addView(cursor,temp);
    }

    /**
     * Tags the view with the next Timer index so the click handler can report which Timer was
     * tapped; the index counts only Timer images actually shown.
     */
    private void addTimerClick(ImageView imageView)
    {
        if (isMacrosDetailsType) return;

        imageView.setTag(timerTag);
        imageView.setOnClickListener(new TimerClick());
        timerTag++;
    }

    private class TimerClick implements OnClickListener
    {
        @Override
        public void onClick(View view) {
            // The tag is the Integer set in addTimerClick; it is unboxed here and passed on only
            // if a delegate is attached.
            int timer = (int)view.getTag();
            if (delegate != null)
            {
                delegate.MacrosEditViewTimerClickBlock(timer);
            }
        }
    }



    /**
     * Cursor blink machinery: the Timer runs on its own thread, so each tick goes through the
     * handler to toggle visibility on the thread that created this view, whose Looper the
     * no-argument Handler binds to.
     */
    TimerTask timerTask;
    Timer cursorTimer;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            timer();
        }
    };

    /**
     * Separate subclass used only as the cursor's type.
     */
    private class MacrosEditCursorView extends AppCompatImageView
    {
        public MacrosEditCursorView(Context context) {
            super(context);
        }
    }


    /**
     * Toggles the cursor on each tick, giving a 500 ms on / 500 ms off blink; cursor must be
     * non-null.
     */
    private void timer()
    {
        if (cursor.getVisibility() ==View.VISIBLE)
        {
            cursor.setVisibility(View.INVISIBLE);
        }
        else
        {
            cursor.setVisibility(View.VISIBLE);
        }
    }


    private void initTimer()
    {
        // Prevents a second Timer from starting while one is running.
        if (timerTask != null) return;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        };

        cursorTimer = new Timer();
        // First tick after 500 ms, then every 500 ms.
        cursorTimer.schedule(timerTask,500,500);
    }

    /**
     * Stops both the task and its Timer thread and clears them so initTimer can start again; does
     * nothing when no timer is running.
     */
    public void removeTimer()
    {
        if (timerTask == null) return;

        timerTask.cancel();
        timerTask = null;
        cursorTimer.cancel();
        cursorTimer = null;
    }

    /**
     * Turning on starts blinking with the cursor shown; turning off stops the timer and hides the
     * cursor. Both paths use cursor, so call this only after setCurrentMapKeys has built it in
     * edit mode.
     */
    public void isCursorTimerEnable(boolean isEnable)
    {
        if (isEnable)
        {
            initTimer();
            cursor.setVisibility(View.VISIBLE);
        }
        else
        {
            removeTimer();
            cursor.setVisibility(View.INVISIBLE);
        }
    }
}
