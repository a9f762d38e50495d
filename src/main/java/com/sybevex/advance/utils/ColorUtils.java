/*
 * Holds the app's palette as packed ARGB ints built with android.graphics.Color, which any class
 * reads through these statics. The fields are public and not final, so any code can reassign one
 * at runtime and every later reader sees the new value.
 */
package com.sybevex.advance.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * Color.rgb always sets alpha to 0xff, so only the argb entries differ in alpha.
     * UsbSetting_Color has alpha 0x00 and is fully transparent, though it shares its RGB with the
     * opaque UsbSetting_Color1; title_highlightColor at 0xa7 is partly transparent. Some fields
     * hold equal values, such as ThemeColor and seekBarRoundFinish_Color, but reassigning one
     * leaves the other unchanged.
     */
    public static int
            getMenuDarkGreyBackground = Color.rgb(0x70, 0x70, 0x70),
            getMenuDarkGreyBackground1 = Color.rgb(0x46, 0x46, 0x46),
            ThemeColor = Color.rgb(0x29, 0x67, 0x85),
            bgColor = Color.rgb(0x17, 0x17, 0x17),
            dialogbox_Bg = Color.rgb(0x26, 0x26, 0x26),
            BasicStyleButtonDefauleColor = Color.rgb(0xb0, 0xb0, 0xb0),
            getMenuGreyBackground = Color.rgb(0xee, 0xee, 0xee),
            title_Normal_Color = Color.rgb(0xbb, 0xbb, 0xbb),
            title_Focus_Color = Color.rgb(0x80, 0xd5, 0xff),
            title_Highlight_Color = Color.rgb(0xff, 0xff, 0xff),
            title_Highlight_Color1 = Color.rgb(0xaa, 0xaa, 0xaa),
            title_UnEnable_Color = Color.rgb(0x50, 0x50, 0x50),
            appVersion_Color = Color.rgb(0x66, 0x66, 0x66),
            seekBarRoundFinish_Color = Color.rgb(0x29, 0x67, 0x85),
            seekBarRoundUnfinish_Color = Color.rgb(0x50, 0x50, 0x50),
            seekBarLineFinish_Color = Color.rgb(0x74, 0x74, 0x74),
            seekBarLineUnfinish_Color = Color.rgb(0x50, 0x50, 0x50),
            seekBarTypeUnfinish_Color = Color.rgb(0x50, 0x50, 0x50),
            seekBarTypeFinish_Color =  Color.rgb(0xbb, 0xbb, 0xbb),
            seekBarUpdateFinish_Color =  Color.rgb(0x80, 0xd5, 0xff),
            TextView_Color = Color.rgb(0x9a,0x9a,0x9a),
            UsbSetting_Color = Color.argb(0x00, 0x25, 0x54, 0x6b),
            UsbSetting_Color1 = Color.argb(0xff, 0x25, 0x54, 0x6b),
            title_highlightColor = Color.argb(0xa7, 0xff, 0x00, 0x00),
            button_bg = Color.rgb(0x2b, 0x2b, 0x2b),
            button_text = Color.rgb(0x3e, 0x3e, 0x3e),
            button_bg1 = Color.rgb(0xe8, 0xe8, 0xe8)
    ;
}
