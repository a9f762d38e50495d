package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the leader-line layouts for the mapping screen. Every Mapping here takes six points, then
 * a MappingButtonDirection, then two KeyMap values. Design x values go through
 * UIUtils.getMappingSize with the screen width. Design y values go through UIUtils.getCWidth and
 * then have startHeight added, so a caller can move a whole layout up or down by changing
 * startHeight alone.
 */
public class MappingsEngineer {

    /**
     * Returns a new list on each call with six back-side lines: three ending on the left (R1, R2,
     * P1) and three ending on the right (L1, L2, P2).
     */
    public static List<Mapping> getUltimateWired_BackMappings(int screenWidth, int startHeight) {
        List<Mapping> list = new ArrayList<>();
        Mapping mapping;
        // Points run from the start of the line outward. Used points fill the leading slots and
        // unused trailing slots stay at (0,0); those zeros are neither scaled nor shifted by
        // startHeight. The sixth point sits at the outer end of the line at the height of the last
        // used point, here (128, 184) in design units.
        list.add(mapping = new Mapping(
                new Point(UIUtils.getMappingSize(242, screenWidth), UIUtils.getCWidth(200) + startHeight),
                new Point(UIUtils.getMappingSize(224, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(184) + startHeight),

                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R1,
                KeyMap.KeyMap_R1));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(242, screenWidth), UIUtils.getCWidth(214) + startHeight),
                new Point(UIUtils.getMappingSize(224, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(232) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));
        // The two KeyMap arguments differ here (P1 then N), while R1 and R2 pass the same value
        // twice.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(282, screenWidth), UIUtils.getCWidth(300) + startHeight),
                new Point(UIUtils.getMappingSize(258, screenWidth), UIUtils.getCWidth(280) + startHeight),
                new Point(UIUtils.getMappingSize(127, screenWidth), UIUtils.getCWidth(280) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(127, screenWidth), UIUtils.getCWidth(280) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
        // Right-hand entries reuse the y values of their left counterparts, with x roughly
        // reflected about 348 in design units: 242 becomes 456, 224 becomes 474, 128 becomes 568.
        // Moving one side without the other breaks that symmetry.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(456, screenWidth), UIUtils.getCWidth(200) + startHeight),
                new Point(UIUtils.getMappingSize(474, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(184) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(456, screenWidth), UIUtils.getCWidth(214) + startHeight),
                new Point(UIUtils.getMappingSize(474, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(232) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));
        // Same pairing as P1: P2 then N.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(414, screenWidth), UIUtils.getCWidth(300) + startHeight),
                new Point(UIUtils.getMappingSize(440, screenWidth), UIUtils.getCWidth(280) + startHeight),
                new Point(UIUtils.getMappingSize(569, screenWidth), UIUtils.getCWidth(280) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(569, screenWidth), UIUtils.getCWidth(280) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_P2, KeyMap.KeyMap_N));
        return list;
    }

    /**
     * Returns a new list on each call with thirteen top-side lines. Six end at the left edge near
     * x 144 to 146, and seven end at the right edge near x 567 to 573. In every entry the
     * direction argument matches the side the line ends on.
     */
    public static List<Mapping> getUltimateWired_TopMappings(int screenWidth, int startHeight) {
        List<Mapping> list = new ArrayList<>();
        Log.d("MappingEngineer", String.valueOf(startHeight));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(324, screenWidth), UIUtils.getCWidth(252) + startHeight),
                new Point(UIUtils.getMappingSize(284, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(216) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select,
                KeyMap.KeyMap_Select));

        // Start and end share y 254, so this line is straight. Only two points are used, and slots
        // three to five stay at (0,0).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(260, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(UIUtils.getMappingSize(146, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(146, screenWidth), UIUtils.getCWidth(254) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));


        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(303, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(292) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(290, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(278, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(330) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));
        // This line takes two bends, so four points are used and only the fifth slot stays at
        // (0,0).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(322, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(302, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(266, screenWidth), UIUtils.getCWidth(366) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(366) + startHeight),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(366) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(302, screenWidth), UIUtils.getCWidth(332) + startHeight),
                new Point(UIUtils.getMappingSize(258, screenWidth), UIUtils.getCWidth(404) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(404) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(404) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));
        // The two KeyMap arguments differ here (Share then Swap), while the other top entries pass
        // the same value twice.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(346, screenWidth), UIUtils.getCWidth(252) + startHeight),
                new Point(UIUtils.getMappingSize(432, screenWidth), UIUtils.getCWidth(178) + startHeight),
                new Point(UIUtils.getMappingSize(571, screenWidth), UIUtils.getCWidth(178) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(571, screenWidth), UIUtils.getCWidth(178) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share,
                KeyMap.KeyMap_Swap));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(372, screenWidth), UIUtils.getCWidth(252) + startHeight),
                new Point(UIUtils.getMappingSize(412, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(216) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start,
                KeyMap.KeyMap_Start));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(412, screenWidth), UIUtils.getCWidth(258) + startHeight),
                new Point(UIUtils.getMappingSize(437, screenWidth), UIUtils.getCWidth(258) + startHeight),
                new Point(UIUtils.getMappingSize(502, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(330) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(434, screenWidth), UIUtils.getCWidth(285) + startHeight),
                new Point(UIUtils.getMappingSize(506, screenWidth), UIUtils.getCWidth(368) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(368) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(368) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(432, screenWidth), UIUtils.getCWidth(236) + startHeight),
                new Point(UIUtils.getMappingSize(452, screenWidth), UIUtils.getCWidth(236) + startHeight),
                new Point(UIUtils.getMappingSize(470, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(254) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(455, screenWidth), UIUtils.getCWidth(260) + startHeight),
                new Point(UIUtils.getMappingSize(482, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(292) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(386, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(482, screenWidth), UIUtils.getCWidth(404) + startHeight),
                new Point(UIUtils.getMappingSize(567, screenWidth), UIUtils.getCWidth(404) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(573, screenWidth), UIUtils.getCWidth(404) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));
        return list;
    }
}
