package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed list of callout lines for the top view, one Mapping per button, with the
 * left-side buttons first and then the right-side buttons.
 */
public class MappingsEngineer {

    /**
     * x values pass through getMappingSize with shift, and y values pass through getCWidth with
     * offset added afterwards. This means offset is in already-scaled units, so y = getCWidth(180)
     * + offset, not getCWidth(180 + offset). Each call returns a new list.
     */
    public static List<Mapping> getUltimateBt_TopMappings(int shift, int offset) {
        List<Mapping> mappings = new ArrayList<>();
        // This logs offset on every call.
        Log.d("MappingEngineer", String.valueOf(offset));
        // The first five points are used in order and padded at the end with (0,0). The sixth
        // point sits on the row of the last used point. Most rows use three points; Right, X and Y
        // use four; L3 and Up use two. Keep the unused slots at the tail.
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(316, shift), UIUtils.getCWidth(180) + offset), new Point(UIUtils.getMappingSize(282, shift), UIUtils.getCWidth(146) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(146) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(146) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));

        // This row has only a start and an end point, so the third slot is already padding.
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(252, shift), UIUtils.getCWidth(184) + offset), new Point(UIUtils.getMappingSize(146, shift), UIUtils.getCWidth(184) + offset), new Point(0, 0),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(146, shift), UIUtils.getCWidth(184) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(303, shift), UIUtils.getCWidth(222) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(222) + offset), new Point(0, 0),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(222) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(286, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(266, shift), UIUtils.getCWidth(260) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(260) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(260) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));

        // The four-point rows step down to a lower row (240 to 298) before running out to x 144.
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(318, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(302, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(244, shift), UIUtils.getCWidth(298) + offset),
                new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(298) + offset), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(298) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(302, shift), UIUtils.getCWidth(258) + offset), new Point(UIUtils.getMappingSize(224, shift), UIUtils.getCWidth(336) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(336) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(336) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));

        // Right-side rows end near x 572, and left-side rows end at x 144. The direction argument
        // follows that side.
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(351, shift), UIUtils.getCWidth(179) + offset), new Point(UIUtils.getMappingSize(422, shift), UIUtils.getCWidth(108) + offset), new Point(UIUtils.getMappingSize(571, shift), UIUtils.getCWidth(108) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(571, shift), UIUtils.getCWidth(108) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(376, shift), UIUtils.getCWidth(178) + offset), new Point(UIUtils.getMappingSize(408, shift), UIUtils.getCWidth(146) + offset), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(146) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(146) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(451, shift), UIUtils.getCWidth(160) + offset), new Point(UIUtils.getMappingSize(472, shift), UIUtils.getCWidth(160) + offset), new Point(UIUtils.getMappingSize(496, shift), UIUtils.getCWidth(184) + offset),
                new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(184) + offset), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(184) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(472, shift), UIUtils.getCWidth(190) + offset), new Point(UIUtils.getMappingSize(504, shift), UIUtils.getCWidth(222) + offset), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(222) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(222) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(427, shift), UIUtils.getCWidth(186) + offset), new Point(UIUtils.getMappingSize(442, shift), UIUtils.getCWidth(186) + offset), new Point(UIUtils.getMappingSize(518, shift), UIUtils.getCWidth(260) + offset),
                new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(260) + offset), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(260) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(446, shift), UIUtils.getCWidth(219) + offset), new Point(UIUtils.getMappingSize(525, shift), UIUtils.getCWidth(298) + offset), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(298) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(298) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));

        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(392, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(488, shift), UIUtils.getCWidth(336) + offset), new Point(UIUtils.getMappingSize(567, shift), UIUtils.getCWidth(336) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(573, shift), UIUtils.getCWidth(336) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));
        // List order is left group then right group, matching the order the rows were added.
        return mappings;
    }
}
