/*
 * Image button that shows one of three images supplied by its Macros object, chosen by a
 * MacrosStatus, and remembers the last status it was given.
 */
package com.sybevex.advance.view.macros;

import android.content.Context;
import android.util.AttributeSet;

import com.sybevex.advance.mode.macros.Macros;
import com.sybevex.advance.mode.macros.Macros.MacrosStatus;
import com.sybevex.advance.view.basic.iOSHighlightImageView;

public class MacrosDisplaySettingButton extends iOSHighlightImageView {

    public MacrosStatus currentStatus = MacrosStatus.MacrosStatus_disEnable;
    /**
     * Must be set before updateState is called, because every branch there reads its image from
     * it.
     */
    public Macros macros;

    public MacrosDisplaySettingButton(Context context) {
        super(context);
    }

    public MacrosDisplaySettingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MacrosDisplaySettingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Picks the image for the status from macros. A status matching no branch leaves the image
     * unchanged but is still stored in currentStatus.
     */
    public void updateState(MacrosStatus status) {

        if (status == MacrosStatus.MacrosStatus_disEnable){
            setImageResource(macros.disEnableImage());
        }
        if (status == MacrosStatus.MacrosStatus_Enable){
            setImageResource(macros.enableImage());
        }
        if (status == MacrosStatus.MacrosStatus_Selected){
            setImageResource(macros.selectedImage());
        }
        currentStatus = status;
    }
}
