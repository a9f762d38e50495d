package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the on-screen mapping layout for the xBoxOne controller. Coordinates are in design units
 * and are converted per call, so the list is rebuilt for each width and height.
 */
public class MappingsEngineer {
    /**
     * The x values go through UIUtils.getMappingSize(x, width). The y values go through
     * UIUtils.getCWidth(y) and then have height added, so height shifts every y by the same amount
     * rather than scaling it. A new list is returned on every call.
     */
    public static List<Mapping> getxBoxOne_Mappings(int width, int height) {
        List<Mapping> mappings = new ArrayList<>();
        // Each Mapping takes six points, then a side, then two keys. Unused middle points are
        // (0,0). The sixth point always repeats the last non-zero point. Left-side entries all end
        // at x 143, so if a path's end changes, the sixth point must change with it.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(287, width), UIUtils.getCWidth(91) + height),
                new Point(UIUtils.getMappingSize(237, width), UIUtils.getCWidth(35) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(35) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(35) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_L2,KeyMap.KeyMap_L2));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(259, width), UIUtils.getCWidth(102) + height),
                new Point(UIUtils.getMappingSize(234, width), UIUtils.getCWidth(73) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(73) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(73) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_L1,KeyMap.KeyMap_L1));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(323, width), UIUtils.getCWidth(152) + height),
                new Point(UIUtils.getMappingSize(283, width), UIUtils.getCWidth(111) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(111) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(111) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Select,KeyMap.KeyMap_Select));

        // This path has only one segment, so three middle slots stay (0,0). Its endpoint keeps the
        // start's y of 149, making the segment horizontal.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(272, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(149) + height),
                new Point(0, 0),new Point(0,0),new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(149) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_L3,KeyMap.KeyMap_L3));

        // This is a three-segment path, so the fourth point is used. It steps from y 182 to y 187
        // before running out to x 143.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(182) + height),
                new Point(UIUtils.getMappingSize(271, width), UIUtils.getCWidth(182) + height),
                new Point(UIUtils.getMappingSize(263, width), UIUtils.getCWidth(187) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(187) + height),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(187) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Up,KeyMap.KeyMap_Up));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(288, width), UIUtils.getCWidth(201) + height),
                new Point(UIUtils.getMappingSize(262, width), UIUtils.getCWidth(225) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(225) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(225) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Left,KeyMap.KeyMap_Left));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(325, width), UIUtils.getCWidth(201) + height),
                new Point(UIUtils.getMappingSize(311, width), UIUtils.getCWidth(201) + height),
                new Point(UIUtils.getMappingSize(232, width), UIUtils.getCWidth(263) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(263) + height), new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(263) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Right,KeyMap.KeyMap_Right));


        // Right-side entries mirror the left side and all end at x 551.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(406, width), UIUtils.getCWidth(91) + height),
                new Point(UIUtils.getMappingSize(480, width), UIUtils.getCWidth(35) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(35) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(35) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_R2,KeyMap.KeyMap_R2));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(434, width), UIUtils.getCWidth(102) + height),
                new Point(UIUtils.getMappingSize(477, width), UIUtils.getCWidth(73) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(73) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(73) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_R1,KeyMap.KeyMap_R1));

        // Here the two keys differ: X is paired with Y. Among the face buttons, A pairs with B, Y
        // with X and B with A. Every other entry repeats the same key twice.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(419, width), UIUtils.getCWidth(129) + height),
                new Point(UIUtils.getMappingSize(436, width), UIUtils.getCWidth(111) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(111) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(111) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_X,KeyMap.KeyMap_Y));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(439, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(149) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(149) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_A,KeyMap.KeyMap_B));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(399, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(416, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(461, width), UIUtils.getCWidth(187) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(187) + height),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(187) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_Y,KeyMap.KeyMap_X));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(420, width), UIUtils.getCWidth(177) + height),
                new Point(UIUtils.getMappingSize(476, width), UIUtils.getCWidth(225) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(225) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(225) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_B,KeyMap.KeyMap_A));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(368, width), UIUtils.getCWidth(152) + height),
                new Point(UIUtils.getMappingSize(375, width), UIUtils.getCWidth(152) + height),
                new Point(UIUtils.getMappingSize(490, width), UIUtils.getCWidth(263) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(263) + height),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(263) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_Start,KeyMap.KeyMap_Start));

        // Bottom entries run straight down to y 240. The x value stays fixed across the start,
        // endpoint and sixth point.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(215) + height),
                new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(240) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(240) + height),MappingButtonDirection.MappingButtonDirection_Bottom,KeyMap.KeyMap_Down,KeyMap.KeyMap_Down));

        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(383, width), UIUtils.getCWidth(198) + height),
                new Point(UIUtils.getMappingSize(383, width), UIUtils.getCWidth(240) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(383, width), UIUtils.getCWidth(240) + height),MappingButtonDirection.MappingButtonDirection_Bottom,KeyMap.KeyMap_R3,KeyMap.KeyMap_R3));

        // This is the only top entry. Its y goes up from 120 to 90 before height is added, while x
        // stays at 347.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(347, width), UIUtils.getCWidth(120) + height),
                new Point(UIUtils.getMappingSize(347, width), UIUtils.getCWidth(90) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(347, width), UIUtils.getCWidth(90) + height),MappingButtonDirection.MappingButtonDirection_Top,KeyMap.KeyMap_Home,KeyMap.KeyMap_Home));
        return mappings;
    }
}
