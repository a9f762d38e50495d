/*
 * Supplies a custom typeface from the font resource gt, and measures text width and line height
 * with a Paint set to a given typeface and size. getTypeface returns null in the cases its own
 * checks cover, so callers must handle null.
 */
package com.sybevex.advance.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sybevex.advance.R;

public class FontUtils {
    public  static Context m_content;
    public static Typeface typeface;
    public static void initContent(Context content) {
        m_content = content;
    }
    public static Typeface getTypeface(){
        // Returns null when LanguageUtils.isZh() is true or when initContent has not run.
        // Otherwise it loads the font on every call and also stores it in the static typeface.
        if(LanguageUtils.isZh()){
            return null;
        }
        if(m_content==null){
            return null;
        }
        typeface =  ResourcesCompat.getFont(m_content,R.font.gt );
        if(typeface==null)return null;
        return typeface;
    }


    public static int getWidth(TextView textView) {
        return getWidth(textView.getText().toString(),
                textView.getTypeface(),
                textView.getTextSize());
    }
    public static int getWidth(String text, Typeface typeface, float size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        // measureText returns the advance width as a float, which is truncated: 57.8 becomes 57.
        return (int) paint.measureText(text);
    }

    public static int getHeight(TextView textView) {
        return getHeight(textView.getText().toString(),
                textView.getTypeface(),
                textView.getTextSize());
    }
    public static int getHeight(String text, Typeface typeface, float size) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height covers the font's full top-to-bottom extent, so it depends only on typeface
        // and size and not on the characters. It is rounded up: top -29.3 and bottom 7.6 give
        // 36.9, returned as 37.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

}
