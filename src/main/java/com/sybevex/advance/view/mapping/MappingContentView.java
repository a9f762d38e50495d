/*
 * Picks the front-side mapping list for the connected controller through a series of PIDVID
 * checks. Each list is built from the view width and an anchor a fixed number of scaled units
 * above bgRect.top: 90 units in most cases, 110 for Micro and 155 for Three. The checks run in
 * sequence, and each match replaces mappings, so the last matching check sets the result. bgRect
 * must already be set before initMappings runs.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import com.sybevex.advance.mode.mapping.MappingsEngineer;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

public class MappingContentView extends BasicMappingContentView {
    public MappingContentView(Context context) {
        super(context);
    }

    public MappingContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MappingContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initMappings() {
        Log.d("BasicMappingContentView", "初始化");
        // Pro2 is the default; any later matching check replaces it.
        mappings = MappingsEngineer.getPro2_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));

        if (PIDVID.isPs4Pro()) {
            mappings = MappingsEngineer.getps4Pro_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        if (PIDVID.isPs5()) {
            mappings = MappingsEngineer.getps5_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        if (PIDVID.isSwitchPro()) {
            mappings = MappingsEngineer.getswitchPro_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        if (PIDVID.isXBoxOne()) {
            mappings = MappingsEngineer.getxBoxOne_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        if (PIDVID.isXBoxOneS()) {
            mappings = MappingsEngineer.getxBoxOneS_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        if (PIDVID.isUltimateWired()) {
            mappings = MappingsEngineer.getUltimate_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        if (PIDVID.isUltimateBT() || PIDVID.isPro3()) {
            mappings = MappingsEngineer.getUltimatebt_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(90));
        }

        // Micro fills mappings1 rather than mappings, so mappings keeps whatever an earlier check
        // chose.
        if (PIDVID.isMicro()) {
            mappings1 = MappingsEngineer.getMicro_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(110));
        }

        if (PIDVID.isThree()) {
            // Three reuses the Ultimate mapping set but anchors it 155 units above the background.
            mappings = MappingsEngineer.getUltimate_Mappings(this.getWidth(), bgRect.top - UIUtils.getCWidth(155));
        }

        initbgRect();

    }

    /**
     * Replaces bgRect with a new Rect that has the same edges; when bgRect is null, nothing
     * changes.
     */
    protected void initbgRect() {
        if (bgRect == null) return;

        Rect rect = new Rect();
        rect.top = bgRect.top;
        rect.bottom = bgRect.bottom;
        rect.left = bgRect.left;
        rect.right = bgRect.right;
        bgRect = rect;
    }

}
