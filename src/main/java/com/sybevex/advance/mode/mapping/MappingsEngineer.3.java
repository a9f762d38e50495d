package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MappingsEngineer {

    // Mapping lines for the Switch Pro layout; x is scaled by type, y is offset by maxHeight.
    public static List<Mapping> getswitchPro_Mappings(int type, int maxHeight) {
        List<Mapping> arr = new ArrayList<Mapping>();

        // In each route the points run from mP1 to the label end. Any unused slots up to mP5 stay
        // (0,0), and mP6 repeats the final point, so moving an end point means editing both. A
        // route cannot have more than five points.
        Point mP1 = new Point(UIUtils.getMappingSize(287, type), UIUtils.getCWidth(91)+maxHeight);
        Point mP2 = new Point(UIUtils.getMappingSize(237, type), UIUtils.getCWidth(35)+maxHeight);
        Point mP3 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(35)+maxHeight);
        Point mP4 = new Point(0, 0);
        Point mP5 = new Point(0, 0);
        Point mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(35)+maxHeight);
        // Left routes all end at x 143, in rows 38 apart in getCWidth units: 35, 73, 111, 149,
        // 187, 225, 263. L2 takes the first row, and each following left entry takes the next one.
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));

        // This route starts below its row (97) and bends up to row 73, so the diagonal runs from
        // (254,97) to (234,73) before the flat run to x 143.
        mP1 = new Point(UIUtils.getMappingSize(254, type), UIUtils.getCWidth(97)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(234,type), UIUtils.getCWidth(73)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(73)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(73)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));

        // Share needs four points. It runs flat from 325 to 311 at y 154, then goes diagonally up
        // to row 111, then flat to x 143.
        mP1 = new Point(UIUtils.getMappingSize(325, type), UIUtils.getCWidth(154)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(311, type), UIUtils.getCWidth(154)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(273,type), UIUtils.getCWidth(111)+maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(111)+maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(111)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Share, KeyMap.KeyMap_Share));

        // The start y equals the row y (149), so this route is a single horizontal segment with
        // only two points.
        mP1 = new Point(UIUtils.getMappingSize(266,type), UIUtils.getCWidth(149)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(149)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(149)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));


        // Up starts with a short flat run at y 177 and then drops to row 187. Starting straight at
        // 187 would remove the first segment.
        mP1 = new Point(UIUtils.getMappingSize(302, type), UIUtils.getCWidth(177) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(273, type), UIUtils.getCWidth(177) + maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(263, type), UIUtils.getCWidth(187) + maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(187) + maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(187) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));

        mP1 = new Point(UIUtils.getMappingSize(283, type), UIUtils.getCWidth(201) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(249, type), UIUtils.getCWidth(225) + maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(225) + maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(225) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));

        // Right takes the last left row (263). This is the longest diagonal on this side: y goes
        // from 197 to 263.
        mP1 = new Point(UIUtils.getMappingSize(320, type), UIUtils.getCWidth(197) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(303, type), UIUtils.getCWidth(197) + maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(232, type), UIUtils.getCWidth(263) + maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(263) + maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(263) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

        // Right routes use the same seven rows as the left side but end at x 551. Their start
        // points are not exact mirrors of the left ones, so each one has to be edited separately.
        mP1 = new Point(UIUtils.getMappingSize(406, type), UIUtils.getCWidth(91)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(480, type), UIUtils.getCWidth(35)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(35)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(35)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));

        mP1 = new Point(UIUtils.getMappingSize(438,type), UIUtils.getCWidth(97)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(477,type), UIUtils.getCWidth(73)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(73)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(73)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));

        mP1 = new Point(UIUtils.getMappingSize(423, type), UIUtils.getCWidth(129)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(436, type), UIUtils.getCWidth(111)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(111)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(111)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

        mP1 = new Point(UIUtils.getMappingSize(447, type), UIUtils.getCWidth(149)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(149)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0,0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(149)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        mP1 = new Point(UIUtils.getMappingSize(404, type), UIUtils.getCWidth(149)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(416,type), UIUtils.getCWidth(149)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(461,type), UIUtils.getCWidth(187)+maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(187)+maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(187)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

        mP1 = new Point(UIUtils.getMappingSize(423, type), UIUtils.getCWidth(180)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(476,type), UIUtils.getCWidth(225)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(225)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(225)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));

        // Home takes the last right row (263). After this entry all seven row slots on both sides
        // are in use.
        mP1 = new Point(UIUtils.getMappingSize(368, type), UIUtils.getCWidth(152)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(375, type), UIUtils.getCWidth(152)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(490, type), UIUtils.getCWidth(263)+maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(263)+maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(263)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Home, KeyMap.KeyMap_Home));


        // With every side row taken, Down and R3 drop vertically to y 250 instead of joining a
        // column. The x value is the same in all three of their points.
        mP1 = new Point(UIUtils.getMappingSize(300, type), UIUtils.getCWidth(210) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(300, type), UIUtils.getCWidth(250) + maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(300, type), UIUtils.getCWidth(250) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));

        mP1 = new Point(UIUtils.getMappingSize(385, type), UIUtils.getCWidth(198) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(385, type), UIUtils.getCWidth(250) + maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(385, type), UIUtils.getCWidth(250) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));


        // Select and Start rise vertically from y 127 to y 84. Their ends sit at x 309 and 382,
        // between the two side columns.
        mP1 = new Point(UIUtils.getMappingSize(309,type), UIUtils.getCWidth(127)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(309, type), UIUtils.getCWidth(84)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0,0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(309,type), UIUtils.getCWidth(84)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));


        mP1 = new Point(UIUtils.getMappingSize(382,type), UIUtils.getCWidth(127)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(382,type), UIUtils.getCWidth(84)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0,0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(382,type), UIUtils.getCWidth(84)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));



        return arr;
    }
 
}
