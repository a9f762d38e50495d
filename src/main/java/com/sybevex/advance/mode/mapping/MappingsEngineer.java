package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the mapping list for the Xbox One S layout, placing each button's
 * points from the given mapping size and vertical offset.
 */
public class MappingsEngineer {

    /**
     * Returns a new list of 18 mappings on every call, in a fixed order: seven left, seven right,
     * two bottom, two top. X values are scaled with mappingSize through getMappingSize. Y values
     * go through getCWidth and only then have offsetY added, so offsetY shifts the whole layout
     * vertically without being scaled itself.
     */
    public static List<Mapping> getxBoxOneS_Mappings(int mappingSize, int offsetY) {

        List<Mapping> mapList = new ArrayList<>();

        // Every left-side entry ends at raw x 143. Its line points run from the label toward that
        // x, and the last used line point always equals the sender point. Moving one of them
        // without the other leaves a gap between the line and the sender.
        Point left_label = new Point(UIUtils.getMappingSize(287, mappingSize), offsetY + UIUtils.getCWidth(91));
        Point left_bezierLine1 = new Point(UIUtils.getMappingSize(237, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(35));
        // (0, 0) fills line slots that a mapping does not use. L2 uses only two line points, so
        // slots three and four stay at the origin.
        Point left_bezierLine3 = new Point(0, 0);
        Point left_bezierLine4 = new Point(0, 0);
        Point left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(35));
        // Both key arguments are L2. Only the four face-button mappings pass two different keys.
        Mapping mapping_l2 = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);

        // Each field is reassigned to a fresh Point instead of being changed with set(), so no
        // Point object is shared between two Mapping instances.
        left_label = new Point(UIUtils.getMappingSize(259, mappingSize), offsetY + UIUtils.getCWidth(102));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(234, mappingSize), offsetY + UIUtils.getCWidth(73));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(73));
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(73));
        Mapping mapping_l1 = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);

        left_label = new Point(UIUtils.getMappingSize(323, mappingSize), offsetY + UIUtils.getCWidth(152));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(283, mappingSize), offsetY + UIUtils.getCWidth(111));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(111));
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(111));
        Mapping mapping_select = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);

        // L3 uses a single line point. Label, line point and sender all sit at raw y 149, so the
        // line runs straight from x 272 to x 143.
        left_label = new Point(UIUtils.getMappingSize(272, mappingSize), offsetY + UIUtils.getCWidth(149));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(149));
        left_bezierLine2 = new Point(0, 0);
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(149));
        Mapping mapping_l3 = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);

        // Worked example of a three-point line in raw units, before scaling. The path goes from
        // the label at (308, 182) to (271, 182), steps down to (263, 187), then runs across to
        // (143, 187), where the sender sits.
        left_label = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(182));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(271, mappingSize), offsetY + UIUtils.getCWidth(182));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(263, mappingSize), offsetY + UIUtils.getCWidth(187));
        left_bezierLine3 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(187));
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(187));
        Mapping mapping_dpad_up = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);

        left_label = new Point(UIUtils.getMappingSize(288, mappingSize), offsetY + UIUtils.getCWidth(201));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(262, mappingSize), offsetY + UIUtils.getCWidth(225));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(225));
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(225));
        Mapping mapping_dpad_left = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);

        left_label = new Point(UIUtils.getMappingSize(325, mappingSize), offsetY + UIUtils.getCWidth(201));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(311, mappingSize), offsetY + UIUtils.getCWidth(201));
        // The path drops from raw y 201 to 263 between these two points. That makes this the
        // longest diagonal on the left side.
        left_bezierLine2 = new Point(UIUtils.getMappingSize(232, mappingSize), offsetY + UIUtils.getCWidth(263));
        left_bezierLine3 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(263));
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(263));
        Mapping mapping_dpad_right = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);

        // The right side mirrors the left: every sender sits at raw x 551, and the last used line
        // point again equals the sender.
        Point right_label = new Point(UIUtils.getMappingSize(406, mappingSize), offsetY + UIUtils.getCWidth(91));
        Point right_bezierLine1 = new Point(UIUtils.getMappingSize(480, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point right_bezierLine3 = new Point(0, 0);
        Point right_bezierLine4 = new Point(0, 0);
        Point right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(35));
        Mapping mapping_r2 = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);

        right_label = new Point(UIUtils.getMappingSize(434, mappingSize), offsetY + UIUtils.getCWidth(102));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(477, mappingSize), offsetY + UIUtils.getCWidth(73));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(73));
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(73));
        Mapping mapping_r1 = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);

        right_label = new Point(UIUtils.getMappingSize(419, mappingSize), offsetY + UIUtils.getCWidth(129));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(436, mappingSize), offsetY + UIUtils.getCWidth(111));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(111));
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(111));
        // The two key arguments differ here: X comes first and Y second. The variable name lists
        // them in the same order.
        Mapping mapping_x_Y = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_Y);

        right_label = new Point(UIUtils.getMappingSize(439, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine2 = new Point(0, 0);
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(149));
        Mapping mapping_a_B = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_B);

        right_label = new Point(UIUtils.getMappingSize(399, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(416, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(461, mappingSize), offsetY + UIUtils.getCWidth(187));
        right_bezierLine3 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(187));
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(187));
        Mapping mapping_y_X = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_X);

        right_label = new Point(UIUtils.getMappingSize(420, mappingSize), offsetY + UIUtils.getCWidth(177));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(476, mappingSize), offsetY + UIUtils.getCWidth(225));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(225));
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(225));
        // The label sits at raw y 177 while the line starts at y 225. The line is therefore not
        // anchored at the label's height.
        Mapping mapping_b_A = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_A);

        right_label = new Point(UIUtils.getMappingSize(368, mappingSize), offsetY + UIUtils.getCWidth(152));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(375, mappingSize), offsetY + UIUtils.getCWidth(152));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(490, mappingSize), offsetY + UIUtils.getCWidth(263));
        right_bezierLine3 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(263));
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(263));
        // The name says plus, but both key arguments are Start.
        Mapping mapping_plus = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);


        // Bottom entries use the same raw x for label, line point and sender, so each line is
        // vertical and ends at raw y 240. D-pad down is placed here rather than with the other
        // d-pad directions on the left.
        Point bottom_label = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(215));
        Point bottom_bezierLine1 = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(240));
        Point bottom_bezierLine2 = new Point(0, 0);
        Point bottom_bezierLine3 = new Point(0, 0);
        Point bottom_bezierLine4 = new Point(0, 0);
        Point bottom_sender = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(240));
        Mapping mapping_dpad_down = new Mapping(
                bottom_label, bottom_bezierLine1, bottom_bezierLine2, bottom_bezierLine3, bottom_bezierLine4, bottom_sender,
                MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);

        // R3's label sits higher than d-pad down's (raw y 198 against 215), so its vertical line
        // is longer.
        bottom_label = new Point(UIUtils.getMappingSize(383, mappingSize), offsetY + UIUtils.getCWidth(198));
        bottom_bezierLine1 = new Point(UIUtils.getMappingSize(383, mappingSize), offsetY + UIUtils.getCWidth(240));
        bottom_bezierLine2 = new Point(0, 0);
        bottom_bezierLine3 = new Point(0, 0);
        bottom_bezierLine4 = new Point(0, 0);
        bottom_sender = new Point(UIUtils.getMappingSize(383, mappingSize), offsetY + UIUtils.getCWidth(240));
        Mapping mapping_r3 = new Mapping(
                bottom_label, bottom_bezierLine1, bottom_bezierLine2, bottom_bezierLine3, bottom_bezierLine4, bottom_sender,
                MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);

        // Top senders sit at raw y 90. Home's line runs left from the label at x 347, then up at x
        // 307 from y 109 to 90.
        Point top_label = new Point(UIUtils.getMappingSize(347, mappingSize), offsetY + UIUtils.getCWidth(120));
        Point top_bezierLine1 = new Point(UIUtils.getMappingSize(319, mappingSize), offsetY + UIUtils.getCWidth(120));
        Point top_bezierLine2 = new Point(UIUtils.getMappingSize(307, mappingSize), offsetY + UIUtils.getCWidth(109));
        Point top_bezierLine3 = new Point(UIUtils.getMappingSize(307, mappingSize), offsetY + UIUtils.getCWidth(90));
        Point top_bezierLine4 = new Point(0, 0);
        Point top_sender = new Point(UIUtils.getMappingSize(307, mappingSize), offsetY + UIUtils.getCWidth(90));
        Mapping mapping_home = new Mapping(
                top_label, top_bezierLine1, top_bezierLine2, top_bezierLine3, top_bezierLine4, top_sender,
                MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Home, KeyMap.KeyMap_Home);

        // Share starts straight up from its label at x 347, then bends right to x 387 before
        // rising to the sender.
        top_label = new Point(UIUtils.getMappingSize(347, mappingSize), offsetY + UIUtils.getCWidth(167));
        top_bezierLine1 = new Point(UIUtils.getMappingSize(347, mappingSize), offsetY + UIUtils.getCWidth(148));
        top_bezierLine2 = new Point(UIUtils.getMappingSize(387, mappingSize), offsetY + UIUtils.getCWidth(109));
        top_bezierLine3 = new Point(UIUtils.getMappingSize(387, mappingSize), offsetY + UIUtils.getCWidth(90));
        top_bezierLine4 = new Point(0, 0);
        top_sender = new Point(UIUtils.getMappingSize(387, mappingSize), offsetY + UIUtils.getCWidth(90));
        Mapping mapping_share = new Mapping(
                top_label, top_bezierLine1, top_bezierLine2, top_bezierLine3, top_bezierLine4, top_sender,
                MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Share, KeyMap.KeyMap_Share);

        // The list order is the insertion order below. Moving an add shifts the index of every
        // later entry, so keep the left, right, bottom and top groups in this sequence.
        mapList.add(mapping_l2);
        mapList.add(mapping_l1);
        mapList.add(mapping_select);
        mapList.add(mapping_l3);
        mapList.add(mapping_dpad_up);
        mapList.add(mapping_dpad_left);
        mapList.add(mapping_dpad_right);

        mapList.add(mapping_r2);
        mapList.add(mapping_r1);
        mapList.add(mapping_x_Y);
        mapList.add(mapping_a_B);
        mapList.add(mapping_y_X);
        mapList.add(mapping_b_A);
        mapList.add(mapping_plus);

        mapList.add(mapping_dpad_down);
        mapList.add(mapping_r3);

        mapList.add(mapping_home);
        mapList.add(mapping_share);

        return mapList;
    }

}
