/*
 * Resizes existing views by rewriting their current layout params. Each setter reads the view's
 * params, casts them to the parent layout's params class, keeps the MATCH_PARENT and WRAP_CONTENT
 * sentinels as given, and passes every other width, height and margin through
 * UIUtils.getInstance().getWidth. It then writes the params back with setLayoutParams. The
 * Relative variant always sets margins, while the Linear, Constraint and Frame variants set them
 * only when layoutState is true, and their two-size overloads pass zeros with false so existing
 * margins stay untouched. Text size goes through the same conversion and is applied in pixels, and
 * two factories build bare params without any conversion.
 */
package com.sybevex.advance.utils;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ViewCalculatUtil {

    /**
     * The view's params must already be RelativeLayout.LayoutParams, which means its parent is a
     * RelativeLayout; otherwise the cast throws ClassCastException. A view whose params are still
     * null is left unchanged.
     */
    public static void setViewLayoutParam(View mView, int width, int height,
                                          int top, int bottom, int left, int right) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        if (layoutParams != null) {
            // MATCH_PARENT and FILL_PARENT are both -1 and WRAP_CONTENT is -2; these are flags
            // rather than sizes, so they are copied as is, since converting them would turn them
            // into ordinary numbers.
            if (width == LayoutParams.MATCH_PARENT ||
                    width == LayoutParams.WRAP_CONTENT ||
                    width == LayoutParams.FILL_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LayoutParams.MATCH_PARENT ||
                    height == LayoutParams.WRAP_CONTENT ||
                    height == LayoutParams.FILL_PARENT) {
                layoutParams.height = height;
            } else {
                // Height goes through getWidth as well, so width and height share one conversion.
                layoutParams.height = UIUtils.getInstance().getWidth(height);
            }
            // Margins are written unconditionally here, so passing 0 for a side sets that margin
            // to getWidth(0) instead of keeping the old value.
            layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
            layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
            layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
            layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);

            // Reassigning the params is what requests a new layout; changing the fields alone
            // would not be applied until something else triggers one.
            mView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only width and height change; margins keep their old values because layoutState is false.
     */
    public static void setViewLineLayoutParam(View view, int width, int height) {
        setViewLineLayoutParam(view, width, height, 0, 0, 0, 0, false);
    }


    public static void setViewLineLayoutParam(View view, int width, int height,
                                              int top, int bottom, int left, int right, boolean layoutState) {
        // Requires LinearLayout.LayoutParams, meaning a LinearLayout parent, or the cast throws
        // ClassCastException; null params leave the view unchanged.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            if (width == LayoutParams.MATCH_PARENT ||
                    width == LayoutParams.WRAP_CONTENT ||
                    width == LayoutParams.FILL_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LayoutParams.MATCH_PARENT ||
                    height == LayoutParams.WRAP_CONTENT ||
                    height == LayoutParams.FILL_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);
            }
            // With layoutState false the four margin arguments are ignored entirely.
            if (layoutState) {
                layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
                layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
                layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
                layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);
            }

            view.setLayoutParams(layoutParams);
        }
    }

    public static void setViewConstraintLayoutParam(View view, int width, int height) {
        setViewConstraintLayoutParam(view, width, height, 0, 0, 0, 0, false);
    }


    public static void setViewConstraintLayoutParam(View view, int width, int height,
                                                    int top, int bottom, int left, int right, boolean layoutState) {
        // Requires ConstraintLayout.LayoutParams; since the same params object is modified, only
        // size and margins change and any existing constraints are kept.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            if (width == LayoutParams.MATCH_PARENT ||
                    width == LayoutParams.WRAP_CONTENT ||
                    width == LayoutParams.FILL_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LayoutParams.MATCH_PARENT ||
                    height == LayoutParams.WRAP_CONTENT ||
                    height == LayoutParams.FILL_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);
            }
            if (layoutState) {
                layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
                layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
                layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
                layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);
            }

            view.setLayoutParams(layoutParams);
        }
    }


    public static void setViewFrameLayoutParam(View view, int width, int height) {
        setViewFrameLayoutParam(view, width, height, 0, 0, 0, 0, false);
    }


    public static void setViewFrameLayoutParam(View view, int width, int height,
                                               int top, int bottom, int left, int right, boolean layoutState) {
        // Requires FrameLayout.LayoutParams; gravity and other fields already on the params are
        // kept because the same object is modified.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            if (width == LayoutParams.MATCH_PARENT ||
                    width == LayoutParams.WRAP_CONTENT ||
                    width == LayoutParams.FILL_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = UIUtils.getInstance().getWidth(width);
            }
            if (height == LayoutParams.MATCH_PARENT ||
                    height == LayoutParams.WRAP_CONTENT ||
                    height == LayoutParams.FILL_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = UIUtils.getInstance().getWidth(height);
            }
            if (layoutState) {
                layoutParams.topMargin = UIUtils.getInstance().getWidth(top);
                layoutParams.bottomMargin = UIUtils.getInstance().getWidth(bottom);
                layoutParams.leftMargin = UIUtils.getInstance().getWidth(left);
                layoutParams.rightMargin = UIUtils.getInstance().getWidth(right);
            }

            view.setLayoutParams(layoutParams);
        }
    }


    /**
     * Width and height are used as given, with no getWidth conversion, so callers pass pixels or
     * the sentinel values.
     */
    public static FrameLayout.LayoutParams getFrameLayout(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }


    public static LinearLayout.LayoutParams getLineLayout(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static void setTextSize(TextView view, int textSize) {
        // COMPLEX_UNIT_PX makes the converted value a raw pixel size, so the system font scale is
        // not applied on top of it.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getInstance().getWidth(textSize));
    }

}
