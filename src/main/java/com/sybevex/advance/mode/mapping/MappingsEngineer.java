/*
 * Static builders that each return a new list of button-mapping entries for one controller layout
 * or view (front, top or back), converting fixed design coordinates to screen coordinates. In
 * every builder the first argument goes to UIUtils.getMappingSize with each design x, and the
 * second argument is added to UIUtils.getCWidth of each design y after that conversion. Each entry
 * gets six points, a MappingButtonDirection side and key codes; path slots an entry does not use
 * are (0,0) and get no offset. No state is kept between calls. Several builders branch on
 * PIDVID.isXboxWired() or PIDVID.current_PID, so their length and key order depend on the
 * controller at call time, and list indices follow add order.
 */
package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;

import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the mapping list for the Xbox One S layout, placing each button's
 * points from the given mapping size and vertical offset.
 */
public class MappingsEngineer {

    /**
     * Builds 18 entries: seven Left, seven Right, two Bottom and two Top. Each entry is first
     * built into its own local and only appended in the add block at the end, so list order comes
     * from that block and not from the order of construction. x values are getMappingSize(designX,
     * mappingSize). y values are offsetY + getCWidth(designY), so offsetY is added after
     * conversion and is never passed through getCWidth. For example, the L2 end point becomes
     * (getMappingSize(143, mappingSize), offsetY + getCWidth(35)).
     */
    public static List<Mapping> getxBoxOneS_Mappings(int mappingSize, int offsetY) {

        // The list is created empty and filled only at the end, so an exception while building any
        // Point or Mapping leaves nothing returned.
        List<Mapping> mapList = new ArrayList<>();

        // L2 path in design units runs (287,91) to (237,35), then along y 35 to (143,35). The
        // third slot is the last real path point, so the fourth and fifth stay (0,0), and the
        // sixth argument repeats the end (143,35). With offsetY = 40, every converted y gains 40
        // while the two (0,0) slots stay at the origin, because no offset is applied to them.
        Point left_label = new Point(UIUtils.getMappingSize(287, mappingSize), offsetY + UIUtils.getCWidth(91));
        Point left_bezierLine1 = new Point(UIUtils.getMappingSize(237, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point left_bezierLine3 = new Point(0, 0);
        Point left_bezierLine4 = new Point(0, 0);
        Point left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(35));
        Mapping mapping_l2 = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);

        // Reassigning the left_* locals does not change mapping_l2, because each slot receives a
        // new Point object and mapping_l2 was given the earlier ones. L1 runs (259,102) to
        // (234,73) to (143,73), so its end row sits 38 design units below the L2 row at 35.
        left_label = new Point(UIUtils.getMappingSize(259, mappingSize), offsetY + UIUtils.getCWidth(102));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(234, mappingSize), offsetY + UIUtils.getCWidth(73));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(73));
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(73));
        Mapping mapping_l1 = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);

        // Select runs (323,152) up to (283,111) and then left to (143,111). The Left end rows so
        // far are 35, 73 and 111, 38 apart, and the later Left entries continue that spacing: 149,
        // 187, 225 and 263, which is 35 + 6 × 38.
        left_label = new Point(UIUtils.getMappingSize(323, mappingSize), offsetY + UIUtils.getCWidth(152));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(283, mappingSize), offsetY + UIUtils.getCWidth(111));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(111));
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(111));
        Mapping mapping_select = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);

        // L3 has only two real points, (272,149) straight across to (143,149) on the same row. The
        // second slot is therefore already the end, and slots three to five are (0,0).
        left_label = new Point(UIUtils.getMappingSize(272, mappingSize), offsetY + UIUtils.getCWidth(149));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(149));
        left_bezierLine2 = new Point(0, 0);
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(149));
        Mapping mapping_l3 = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);

        // Up is a four-point path: from (272+36 =) (308,182) left to (271,182), a short dip to
        // (263,187), then along y 187 to (143,187). Only the fifth slot is (0,0) here, because the
        // third and fourth slots carry the bend.
        left_label = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(182));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(271, mappingSize), offsetY + UIUtils.getCWidth(182));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(263, mappingSize), offsetY + UIUtils.getCWidth(187));
        left_bezierLine3 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(187));
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(187));
        Mapping mapping_dpad_up = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);

        // Left runs from (288,201) diagonally down to (262,225), then along row 225 to (143,225).
        // Its first point lies above the row where it ends, so the path descends to reach its row.
        left_label = new Point(UIUtils.getMappingSize(288, mappingSize), offsetY + UIUtils.getCWidth(201));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(262, mappingSize), offsetY + UIUtils.getCWidth(225));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(225));
        left_bezierLine3 = new Point(0, 0);
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(225));
        Mapping mapping_dpad_left = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);

        // Right starts at (325,201), steps to (311,201), takes a long diagonal down to (232,263)
        // and finishes along y 263 at (143,263), the lowest Left row. This gives it four real
        // points, with only slot five left at (0,0).
        left_label = new Point(UIUtils.getMappingSize(325, mappingSize), offsetY + UIUtils.getCWidth(201));
        left_bezierLine1 = new Point(UIUtils.getMappingSize(311, mappingSize), offsetY + UIUtils.getCWidth(201));
        left_bezierLine2 = new Point(UIUtils.getMappingSize(232, mappingSize), offsetY + UIUtils.getCWidth(263));
        left_bezierLine3 = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(263));
        left_bezierLine4 = new Point(0, 0);
        left_sender = new Point(UIUtils.getMappingSize(143, mappingSize), offsetY + UIUtils.getCWidth(263));
        Mapping mapping_dpad_right = new Mapping(
                left_label, left_bezierLine1, left_bezierLine2, left_bezierLine3, left_bezierLine4, left_sender,
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);

        // The Right side reuses the Left row values 35 to 263 but ends at x 551 instead of 143. R2
        // runs (406,91) to (480,35) to (551,35); its right_* locals are new declarations and are
        // reassigned for each later Right entry.
        Point right_label = new Point(UIUtils.getMappingSize(406, mappingSize), offsetY + UIUtils.getCWidth(91));
        Point right_bezierLine1 = new Point(UIUtils.getMappingSize(480, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(35));
        Point right_bezierLine3 = new Point(0, 0);
        Point right_bezierLine4 = new Point(0, 0);
        Point right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(35));
        Mapping mapping_r2 = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);

        // R1 runs (434,102) up to (477,73) and then right to (551,73), mirroring the L1 path
        // across the layout.
        right_label = new Point(UIUtils.getMappingSize(434, mappingSize), offsetY + UIUtils.getCWidth(102));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(477, mappingSize), offsetY + UIUtils.getCWidth(73));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(73));
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(73));
        Mapping mapping_r1 = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);

        // This entry runs (419,129) to (436,111) to (551,111). Its two key arguments differ,
        // KeyMap_X then KeyMap_Y, unlike the matching pairs of most entries. mapping_y_X below
        // carries the same two keys in the reverse order.
        right_label = new Point(UIUtils.getMappingSize(419, mappingSize), offsetY + UIUtils.getCWidth(129));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(436, mappingSize), offsetY + UIUtils.getCWidth(111));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(111));
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(111));
        Mapping mapping_x_Y = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_Y);

        // This is a straight two-point path from (439,149) to (551,149), with KeyMap_A then
        // KeyMap_B as its pair. mapping_b_A below holds the reverse pair, so both orderings appear
        // in this layout.
        right_label = new Point(UIUtils.getMappingSize(439, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine2 = new Point(0, 0);
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(149));
        Mapping mapping_a_B = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_B);

        // This path goes (399,149) to (416,149), down diagonally to (461,187), then along y 187 to
        // (551,187), using four real points. Its key pair is KeyMap_Y then KeyMap_X.
        right_label = new Point(UIUtils.getMappingSize(399, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(416, mappingSize), offsetY + UIUtils.getCWidth(149));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(461, mappingSize), offsetY + UIUtils.getCWidth(187));
        right_bezierLine3 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(187));
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(187));
        Mapping mapping_y_X = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_X);

        // This path runs from (420,177) down to (476,225) and along row 225 to (551,225). Its key
        // pair is KeyMap_B then KeyMap_A.
        right_label = new Point(UIUtils.getMappingSize(420, mappingSize), offsetY + UIUtils.getCWidth(177));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(476, mappingSize), offsetY + UIUtils.getCWidth(225));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(225));
        right_bezierLine3 = new Point(0, 0);
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(225));
        Mapping mapping_b_A = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_A);

        // This entry carries KeyMap_Start for both keys. Its path is (368,152) to (375,152), then
        // a long diagonal to (490,263) and along the bottom Right row to (551,263).
        right_label = new Point(UIUtils.getMappingSize(368, mappingSize), offsetY + UIUtils.getCWidth(152));
        right_bezierLine1 = new Point(UIUtils.getMappingSize(375, mappingSize), offsetY + UIUtils.getCWidth(152));
        right_bezierLine2 = new Point(UIUtils.getMappingSize(490, mappingSize), offsetY + UIUtils.getCWidth(263));
        right_bezierLine3 = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(263));
        right_bezierLine4 = new Point(0, 0);
        right_sender = new Point(UIUtils.getMappingSize(551, mappingSize), offsetY + UIUtils.getCWidth(263));
        Mapping mapping_plus = new Mapping(
                right_label, right_bezierLine1, right_bezierLine2, right_bezierLine3, right_bezierLine4, right_sender,
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);


        // Bottom entries use a vertical path. x stays 308 while y grows from 215 to 240, so the
        // end lies below the first point. The second point is already the end, and the sixth
        // repeats (308,240).
        Point bottom_label = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(215));
        Point bottom_bezierLine1 = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(240));
        Point bottom_bezierLine2 = new Point(0, 0);
        Point bottom_bezierLine3 = new Point(0, 0);
        Point bottom_bezierLine4 = new Point(0, 0);
        Point bottom_sender = new Point(UIUtils.getMappingSize(308, mappingSize), offsetY + UIUtils.getCWidth(240));
        Mapping mapping_dpad_down = new Mapping(
                bottom_label, bottom_bezierLine1, bottom_bezierLine2, bottom_bezierLine3, bottom_bezierLine4, bottom_sender,
                MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);

        // R3 runs vertically at x 383 from y 198 down to 240. It ends on the same 240 row as the
        // D-pad down entry, so both Bottom ends sit at one height.
        bottom_label = new Point(UIUtils.getMappingSize(383, mappingSize), offsetY + UIUtils.getCWidth(198));
        bottom_bezierLine1 = new Point(UIUtils.getMappingSize(383, mappingSize), offsetY + UIUtils.getCWidth(240));
        bottom_bezierLine2 = new Point(0, 0);
        bottom_bezierLine3 = new Point(0, 0);
        bottom_bezierLine4 = new Point(0, 0);
        bottom_sender = new Point(UIUtils.getMappingSize(383, mappingSize), offsetY + UIUtils.getCWidth(240));
        Mapping mapping_r3 = new Mapping(
                bottom_label, bottom_bezierLine1, bottom_bezierLine2, bottom_bezierLine3, bottom_bezierLine4, bottom_sender,
                MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);

        // Top entries run upward, with y shrinking. Home goes from (347,120) left to (319,120),
        // bends up to (307,109) and rises to (307,90), using four real points.
        Point top_label = new Point(UIUtils.getMappingSize(347, mappingSize), offsetY + UIUtils.getCWidth(120));
        Point top_bezierLine1 = new Point(UIUtils.getMappingSize(319, mappingSize), offsetY + UIUtils.getCWidth(120));
        Point top_bezierLine2 = new Point(UIUtils.getMappingSize(307, mappingSize), offsetY + UIUtils.getCWidth(109));
        Point top_bezierLine3 = new Point(UIUtils.getMappingSize(307, mappingSize), offsetY + UIUtils.getCWidth(90));
        Point top_bezierLine4 = new Point(0, 0);
        Point top_sender = new Point(UIUtils.getMappingSize(307, mappingSize), offsetY + UIUtils.getCWidth(90));
        Mapping mapping_home = new Mapping(
                top_label, top_bezierLine1, top_bezierLine2, top_bezierLine3, top_bezierLine4, top_sender,
                MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Home, KeyMap.KeyMap_Home);

        // Share starts at (347,167), rises to (347,148), crosses right to (387,109) and up to
        // (387,90). The two Top ends therefore share the y 90 row at x 307 and x 387, 80 design
        // units apart.
        top_label = new Point(UIUtils.getMappingSize(347, mappingSize), offsetY + UIUtils.getCWidth(167));
        top_bezierLine1 = new Point(UIUtils.getMappingSize(347, mappingSize), offsetY + UIUtils.getCWidth(148));
        top_bezierLine2 = new Point(UIUtils.getMappingSize(387, mappingSize), offsetY + UIUtils.getCWidth(109));
        top_bezierLine3 = new Point(UIUtils.getMappingSize(387, mappingSize), offsetY + UIUtils.getCWidth(90));
        top_bezierLine4 = new Point(0, 0);
        top_sender = new Point(UIUtils.getMappingSize(387, mappingSize), offsetY + UIUtils.getCWidth(90));
        Mapping mapping_share = new Mapping(
                top_label, top_bezierLine1, top_bezierLine2, top_bezierLine3, top_bezierLine4, top_sender,
                MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Share, KeyMap.KeyMap_Share);

        // The Left entries are appended first, as indices 0 to 6: L2, L1, Select, L3, Up, Left,
        // Right. Any code that reads entries by position depends on this order.
        mapList.add(mapping_l2);
        mapList.add(mapping_l1);
        mapList.add(mapping_select);
        mapList.add(mapping_l3);
        mapList.add(mapping_dpad_up);
        mapList.add(mapping_dpad_left);
        mapList.add(mapping_dpad_right);

        // The Right entries take indices 7 to 13: R2, R1, the X/Y entry, A/B, Y/X, B/A and the
        // Start entry.
        mapList.add(mapping_r2);
        mapList.add(mapping_r1);
        mapList.add(mapping_x_Y);
        mapList.add(mapping_a_B);
        mapList.add(mapping_y_X);
        mapList.add(mapping_b_A);
        mapList.add(mapping_plus);

        // The Bottom entries take indices 14 and 15.
        mapList.add(mapping_dpad_down);
        mapList.add(mapping_r3);

        // The Top entries come last at indices 16 and 17, for 18 entries in total.
        mapList.add(mapping_home);
        mapList.add(mapping_share);

        return mapList;
    }


    /**
     * Builds the same first 16 entries as getxBoxOneS_Mappings, with the same design coordinates
     * and order, but passes each Point inline instead of through locals. width is the
     * getMappingSize argument and height is added to each converted y. It then adds a single Top
     * Home entry with a plain vertical path and no Share entry, returning 17 entries. A coordinate
     * change in one of these two builders does not reach the other.
     */
    public static List<Mapping> getxBoxOne_Mappings(int width, int height) {
        List<Mapping> mappings = new ArrayList<>();
        // Index 0 is L2: (287,91) to (237,35) to (143,35). The arguments are the first point, two
        // real path points, two (0,0) slots and the repeated end, then the direction and keys.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(287, width), UIUtils.getCWidth(91) + height),
                new Point(UIUtils.getMappingSize(237, width), UIUtils.getCWidth(35) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(35) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(35) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_L2,KeyMap.KeyMap_L2));

        // Index 1 is L1: (259,102) to (234,73) to (143,73), one 38-unit row below L2.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(259, width), UIUtils.getCWidth(102) + height),
                new Point(UIUtils.getMappingSize(234, width), UIUtils.getCWidth(73) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(73) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(73) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_L1,KeyMap.KeyMap_L1));

        // Index 2 is Select: (323,152) up to (283,111), then left to (143,111).
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(323, width), UIUtils.getCWidth(152) + height),
                new Point(UIUtils.getMappingSize(283, width), UIUtils.getCWidth(111) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(111) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(111) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Select,KeyMap.KeyMap_Select));

        // Index 3 is L3, a straight path from (272,149) to (143,149). Three (0,0) slots follow the
        // second point because that point is already the end.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(272, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(149) + height),
                new Point(0, 0),new Point(0,0),new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(149) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_L3,KeyMap.KeyMap_L3));

        // Index 4 is Up: (308,182), (271,182), (263,187), (143,187). This is four real path
        // points, so only slot five is (0,0).
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(182) + height),
                new Point(UIUtils.getMappingSize(271, width), UIUtils.getCWidth(182) + height),
                new Point(UIUtils.getMappingSize(263, width), UIUtils.getCWidth(187) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(187) + height),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(187) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Up,KeyMap.KeyMap_Up));

        // Index 5 is Left: from (288,201) down to (262,225) and along row 225 to (143,225).
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(288, width), UIUtils.getCWidth(201) + height),
                new Point(UIUtils.getMappingSize(262, width), UIUtils.getCWidth(225) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(225) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(225) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Left,KeyMap.KeyMap_Left));

        // Index 6 is Right: (325,201) to (311,201), diagonally down to (232,263), then to
        // (143,263) on the lowest Left row.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(325, width), UIUtils.getCWidth(201) + height),
                new Point(UIUtils.getMappingSize(311, width), UIUtils.getCWidth(201) + height),
                new Point(UIUtils.getMappingSize(232, width), UIUtils.getCWidth(263) + height),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(263) + height), new Point(0,0),
                new Point(UIUtils.getMappingSize(143, width), UIUtils.getCWidth(263) + height),MappingButtonDirection.MappingButtonDirection_Left,KeyMap.KeyMap_Right,KeyMap.KeyMap_Right));


        // Index 7 starts the Right entries with R2. They end at x 551, mirroring the Left end
        // column at 143: (406,91) to (480,35) to (551,35).
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(406, width), UIUtils.getCWidth(91) + height),
                new Point(UIUtils.getMappingSize(480, width), UIUtils.getCWidth(35) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(35) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(35) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_R2,KeyMap.KeyMap_R2));

        // Index 8 is R1: (434,102) to (477,73) to (551,73).
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(434, width), UIUtils.getCWidth(102) + height),
                new Point(UIUtils.getMappingSize(477, width), UIUtils.getCWidth(73) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(73) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(73) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_R1,KeyMap.KeyMap_R1));

        // Index 9 runs (419,129) to (436,111) to (551,111), with the unequal key pair KeyMap_X
        // then KeyMap_Y.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(419, width), UIUtils.getCWidth(129) + height),
                new Point(UIUtils.getMappingSize(436, width), UIUtils.getCWidth(111) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(111) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(111) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_X,KeyMap.KeyMap_Y));

        // Index 10 is a straight path from (439,149) to (551,149), with key pair KeyMap_A then
        // KeyMap_B.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(439, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(149) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(149) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_A,KeyMap.KeyMap_B));

        // Index 11 runs (399,149), (416,149), (461,187), (551,187), with key pair KeyMap_Y then
        // KeyMap_X.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(399, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(416, width), UIUtils.getCWidth(149) + height),
                new Point(UIUtils.getMappingSize(461, width), UIUtils.getCWidth(187) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(187) + height),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(187) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_Y,KeyMap.KeyMap_X));

        // Index 12 runs (420,177) to (476,225) to (551,225), with key pair KeyMap_B then KeyMap_A.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(420, width), UIUtils.getCWidth(177) + height),
                new Point(UIUtils.getMappingSize(476, width), UIUtils.getCWidth(225) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(225) + height),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(225) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_B,KeyMap.KeyMap_A));

        // Index 13 carries KeyMap_Start twice, on the path (368,152), (375,152), (490,263),
        // (551,263).
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(368, width), UIUtils.getCWidth(152) + height),
                new Point(UIUtils.getMappingSize(375, width), UIUtils.getCWidth(152) + height),
                new Point(UIUtils.getMappingSize(490, width), UIUtils.getCWidth(263) + height),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(263) + height),new Point(0,0),
                new Point(UIUtils.getMappingSize(551, width), UIUtils.getCWidth(263) + height),MappingButtonDirection.MappingButtonDirection_Right,KeyMap.KeyMap_Start,KeyMap.KeyMap_Start));

        // Index 14 is the Bottom D-pad down entry, a vertical path at x 308 from y 215 down to
        // 240.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(215) + height),
                new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(240) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(308, width), UIUtils.getCWidth(240) + height),MappingButtonDirection.MappingButtonDirection_Bottom,KeyMap.KeyMap_Down,KeyMap.KeyMap_Down));

        // Index 15 is the Bottom R3 entry, vertical at x 383 from y 198 down to the same 240 row.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(383, width), UIUtils.getCWidth(198) + height),
                new Point(UIUtils.getMappingSize(383, width), UIUtils.getCWidth(240) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(383, width), UIUtils.getCWidth(240) + height),MappingButtonDirection.MappingButtonDirection_Bottom,KeyMap.KeyMap_R3,KeyMap.KeyMap_R3));

        // Index 16 is Home. Unlike the four-point Home path of the S variant, this one rises
        // straight from (347,120) to (347,90), and no Share entry follows.
        mappings.add(new Mapping(new Point(UIUtils.getMappingSize(347, width), UIUtils.getCWidth(120) + height),
                new Point(UIUtils.getMappingSize(347, width), UIUtils.getCWidth(90) + height),
                new Point(0,0),new Point(0,0),new Point(0,0),
                new Point(UIUtils.getMappingSize(347, width), UIUtils.getCWidth(90) + height),MappingButtonDirection.MappingButtonDirection_Top,KeyMap.KeyMap_Home,KeyMap.KeyMap_Home));
        return mappings;
    }


    // Mapping lines for the Switch Pro layout; x is scaled by type, y is offset by maxHeight.
    public static List<Mapping> getswitchPro_Mappings(int type, int maxHeight) {
        // Builds 18 entries: seven Left, seven Right, two Bottom and two Top. The six reused
        // locals mP1 to mP6 match the six point arguments in order. Each block reassigns all six
        // to new Points and adds its Mapping immediately, so later reassignments cannot touch an
        // entry already in the list. Every key pair here repeats one key. Home sits on the Right
        // side, and Select and Start are the Top entries.
        List<Mapping> arr = new ArrayList<Mapping>();

        // L2 uses the same path as the Xbox layouts: (287,91) to (237,35) to (143,35), with
        // maxHeight added to each converted y. For example, maxHeight = 60 gives the end y 60 +
        // getCWidth(35).
        Point mP1 = new Point(UIUtils.getMappingSize(287, type), UIUtils.getCWidth(91)+maxHeight);
        Point mP2 = new Point(UIUtils.getMappingSize(237, type), UIUtils.getCWidth(35)+maxHeight);
        Point mP3 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(35)+maxHeight);
        Point mP4 = new Point(0, 0);
        Point mP5 = new Point(0, 0);
        Point mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(35)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));

        // L1 runs (254,97) up to (234,73), then left to (143,73). Its first point differs from the
        // Xbox L1 point (259,102), although the path ends on the same row.
        mP1 = new Point(UIUtils.getMappingSize(254, type), UIUtils.getCWidth(97)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(234,type), UIUtils.getCWidth(73)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(73)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(73)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));

        // This Left entry carries KeyMap_Share on a four-point path: (325,154) to (311,154),
        // diagonally to (273,111), then along y 111 to (143,111). It takes the 111 row that the
        // Xbox layouts give to Select.
        mP1 = new Point(UIUtils.getMappingSize(325, type), UIUtils.getCWidth(154)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(311, type), UIUtils.getCWidth(154)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(273,type), UIUtils.getCWidth(111)+maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(111)+maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(111)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Share, KeyMap.KeyMap_Share));

        // L3 is a straight path from (266,149) to (143,149). mP3 to mP5 are reset to (0,0) so that
        // values left from the Share entry are not reused.
        mP1 = new Point(UIUtils.getMappingSize(266,type), UIUtils.getCWidth(149)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(149)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(149)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));


        // Up uses four points: (302,177), (273,177), (263,187), (143,187). Its first point sits
        // six units left of and five above the Xbox Up point (308,182).
        mP1 = new Point(UIUtils.getMappingSize(302, type), UIUtils.getCWidth(177) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(273, type), UIUtils.getCWidth(177) + maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(263, type), UIUtils.getCWidth(187) + maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(187) + maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(187) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));

        // Left runs from (283,201) down to (249,225) and along row 225 to (143,225).
        mP1 = new Point(UIUtils.getMappingSize(283, type), UIUtils.getCWidth(201) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(249, type), UIUtils.getCWidth(225) + maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(225) + maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(225) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));

        // Right runs (320,197) to (303,197), diagonally to (232,263), then to (143,263) on the
        // lowest Left row.
        mP1 = new Point(UIUtils.getMappingSize(320, type), UIUtils.getCWidth(197) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(303, type), UIUtils.getCWidth(197) + maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(232, type), UIUtils.getCWidth(263) + maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(263) + maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(143, type), UIUtils.getCWidth(263) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

        // The Right side starts with R2: (406,91) to (480,35) to (551,35), with x 551 as the Right
        // end column.
        mP1 = new Point(UIUtils.getMappingSize(406, type), UIUtils.getCWidth(91)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(480, type), UIUtils.getCWidth(35)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(35)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(35)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));

        // R1 runs (438,97) to (477,73) to (551,73).
        mP1 = new Point(UIUtils.getMappingSize(438,type), UIUtils.getCWidth(97)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(477,type), UIUtils.getCWidth(73)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(73)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(73)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));

        // X runs (423,129) to (436,111) to (551,111). Unlike the Xbox layouts, both keys are
        // KeyMap_X.
        mP1 = new Point(UIUtils.getMappingSize(423, type), UIUtils.getCWidth(129)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(436, type), UIUtils.getCWidth(111)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(111)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(111)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

        // A is a straight path from (447,149) to (551,149), and both keys are KeyMap_A.
        mP1 = new Point(UIUtils.getMappingSize(447, type), UIUtils.getCWidth(149)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(149)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0,0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551, type), UIUtils.getCWidth(149)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        // Y uses four points: (404,149), (416,149), diagonally to (461,187), then (551,187).
        mP1 = new Point(UIUtils.getMappingSize(404, type), UIUtils.getCWidth(149)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(416,type), UIUtils.getCWidth(149)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(461,type), UIUtils.getCWidth(187)+maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(187)+maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(187)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

        // B runs from (423,180) down to (476,225) and along row 225 to (551,225).
        mP1 = new Point(UIUtils.getMappingSize(423, type), UIUtils.getCWidth(180)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(476,type), UIUtils.getCWidth(225)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(225)+maxHeight);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(225)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));

        // Home is a Right entry here, on the lowest Right row: (368,152), (375,152), (490,263),
        // (551,263).
        mP1 = new Point(UIUtils.getMappingSize(368, type), UIUtils.getCWidth(152)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(375, type), UIUtils.getCWidth(152)+maxHeight);
        mP3 = new Point(UIUtils.getMappingSize(490, type), UIUtils.getCWidth(263)+maxHeight);
        mP4 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(263)+maxHeight);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(551,type), UIUtils.getCWidth(263)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Home, KeyMap.KeyMap_Home));


        // The Bottom D-pad down entry is vertical at x 300 from y 210 down to 250. Its end is 10
        // units lower than the Xbox down end at 240.
        mP1 = new Point(UIUtils.getMappingSize(300, type), UIUtils.getCWidth(210) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(300, type), UIUtils.getCWidth(250) + maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(300, type), UIUtils.getCWidth(250) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));

        // The Bottom R3 entry is vertical at x 385 from y 198 down to 250, so both Bottom ends
        // share the 250 row.
        mP1 = new Point(UIUtils.getMappingSize(385, type), UIUtils.getCWidth(198) + maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(385, type), UIUtils.getCWidth(250) + maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0, 0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(385, type), UIUtils.getCWidth(250) + maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));


        // The Top Select entry rises at x 309 from y 127 to 84. Because y shrinks, the path points
        // upward.
        mP1 = new Point(UIUtils.getMappingSize(309,type), UIUtils.getCWidth(127)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(309, type), UIUtils.getCWidth(84)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0,0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(309,type), UIUtils.getCWidth(84)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));


        // The Top Start entry rises at x 382 from y 127 to 84. The two Top ends are therefore 382
        // − 309 = 73 design units apart on one row.
        mP1 = new Point(UIUtils.getMappingSize(382,type), UIUtils.getCWidth(127)+maxHeight);
        mP2 = new Point(UIUtils.getMappingSize(382,type), UIUtils.getCWidth(84)+maxHeight);
        mP3 = new Point(0, 0);
        mP4 = new Point(0,0);
        mP5 = new Point(0, 0);
        mP6 = new Point(UIUtils.getMappingSize(382,type), UIUtils.getCWidth(84)+maxHeight);
        arr.add(new Mapping(mP1, mP2, mP3, mP4, mP5, mP6, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));



        return arr;
    }
 


    //ps5 mappings
    public static List<Mapping> getps5_Mappings(int deviceW, int cStatusbarHeight) {
        // Builds 18 entries: seven Left, seven Right, one Bottom Home entry and three Top entries.
        // Most design x values are written as 185 plus an amount, for example 185 + 67 = 252 for
        // the first L2 point; the (int) casts leave those int sums unchanged. Some y values are
        // sums too, such as 70 + 21 = 91. Every Point has its own local and every key pair repeats
        // one key. cStatusbarHeight is added to each converted y after getCWidth.
        List<Mapping> mappings = new ArrayList<>();
        //MappingButtonDirection_Left
        //l2 L2
        Point point1 = new Point(UIUtils.getMappingSize((int) (185 + 67), deviceW), UIUtils.getCWidth(70 + 21) + cStatusbarHeight);
        // L2 starts at (252,91), then goes to (197,35), because (int) (185) + 12 = 197, then along
        // y 35 to (143,35). The first point's own line is not numbered here, and the fourth and
        // fifth slots are (0,0).
        Point point2 = new Point(UIUtils.getMappingSize((int) (185) + 12 , deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point3 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point4 = new Point(0,0);
        Point point5 = new Point(0,0);
        Point point6 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        // The entry is added at index 0 with direction Left and KeyMap_L2 for both keys. The sixth
        // point, point6, repeats point3's coordinates as a separate object.
        Mapping mapping = new Mapping(point1, point2, point3, point4, point5, point6, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);
        mappings.add(mapping);
        //l1 L1
        Point point1_1 = new Point(UIUtils.getMappingSize((int) (185 + 54), deviceW), UIUtils.getCWidth(83 + 14) + cStatusbarHeight);
        // L1 starts at (239,97), where 185 + 54 = 239 and 83 + 14 = 97. It rises to (217,73), from
        // 185 + 32, then runs left to (143,73).
        Point point2_2 = new Point(UIUtils.getMappingSize((int) (185 + 32), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point3_3 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point4_4 = new Point(0,0);
        Point point5_5 = new Point(0,0);
        Point point6_6 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Mapping mapping1 = new Mapping(point1_1, point2_2, point3_3, point4_4, point5_5, point6_6, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);
        mappings.add(mapping1);
        //up
        Point point1_2 = new Point(UIUtils.getMappingSize((int) (185 + 65), deviceW), UIUtils.getCWidth(129) + cStatusbarHeight);
        // Up starts at (250,129), where 185 + 65 = 250. It goes to (235,111) and then (143,111),
        // so this layout gives the 111 row to Up, where the Xbox layouts use it for Select.
        Point point2_3 = new Point(UIUtils.getMappingSize((int) (185 + 50), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point3_4 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point4_5 = new Point(0,0);
        Point point5_6 = new Point(0,0);
        Point point6_7 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Mapping mapping2 = new Mapping(point1_2, point2_3, point3_4, point4_5, point5_6, point6_7, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);
        mappings.add(mapping2);
        //left
        Point point1_3 = new Point(UIUtils.getMappingSize((int) (185 + 46), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // Left is straight, from (231,149), where 185 + 46 = 231, to (143,149). Slots three to
        // five are (0,0).
        Point point2_4 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point3_5 = new Point(0,0);
        Point point4_6 = new Point(0,0);
        Point point5_7 = new Point(0,0);
        Point point6_8 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Mapping mapping3 = new Mapping(point1_3, point2_4, point3_5, point4_6, point5_7, point6_8, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);
        mappings.add(mapping3);
        //right
        Point point1_4 = new Point(UIUtils.getMappingSize((int) (185 + 80), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // Right has four real points: (265,149), (255,149), then (218,187), whose x sum starts
        // from 141 rather than 185 (141 + 77 = 218), and finally (143,187).
        Point point2_5 = new Point(UIUtils.getMappingSize((int) (185 + 70), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point3_6 = new Point(UIUtils.getMappingSize((int) (141 + 77), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point4_7 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point5_8 = new Point(0,0);
        Point point6_9 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Mapping mapping4 = new Mapping(point1_4, point2_5, point3_6, point4_7, point5_8, point6_9, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);
        mappings.add(mapping4);
        //down
        Point point1_5 = new Point(UIUtils.getMappingSize((int) (185 + 62), deviceW), UIUtils.getCWidth(180) + cStatusbarHeight);
        // Down runs from (247,180) down to (202,225) and then to (143,225). In this layout Down is
        // a Left entry, whereas the Xbox and Switch Pro builders give it a Bottom entry.
        Point point2_6 = new Point(UIUtils.getMappingSize((int) (185 + 17), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point3_7 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point4_8 = new Point(0,0);
        Point point5_9 = new Point(0,0);
        Point point6_10 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Mapping mapping5 = new Mapping(point1_5, point2_6, point3_7, point4_8, point5_9, point6_10, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);
        mappings.add(mapping5);
        //l3
        Point point1_6 = new Point(UIUtils.getMappingSize((int) (185 + 113), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        // L3 uses four points: (298,198) from 185 + 113, (266,198), (197,263) from 185 + 12, then
        // (143,263) on the lowest Left row.
        Point point2_7 = new Point(UIUtils.getMappingSize((int) (185 + 81), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        Point point3_8 = new Point(UIUtils.getMappingSize((int) (185 + 12), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point4_9 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point5_10 = new Point(0,0);
        Point point6_11 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Mapping mapping6 = new Mapping(point1_6, point2_7, point3_8, point4_9, point5_10, point6_11, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);
        mappings.add(mapping6);

        //MappingButtonDirection_Right
        //r2 R2
        Point point1_e = new Point(UIUtils.getMappingSize((int) (185 + 255), deviceW), UIUtils.getCWidth(70 + 23) + cStatusbarHeight);
        // R2 starts at (440,93), where 185 + 255 = 440 and 70 + 23 = 93. It goes to (491,35) and
        // then (551,35), where 185 + 366 = 551 gives the same Right end column as the other
        // layouts.
        Point point2_f = new Point(UIUtils.getMappingSize((int) (185 + 306), deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point3_g = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point4_h = new Point(0,0);
        Point point5_i = new Point(0,0);
        Point point6_j = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Mapping mapping7 = new Mapping(point1_e, point2_f, point3_g, point4_h, point5_i, point6_j, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);
        mappings.add(mapping7);
        //r1 R1
        Point point1_k = new Point(UIUtils.getMappingSize((int) (185 + 268), deviceW), UIUtils.getCWidth(73 + 23) + cStatusbarHeight);
        // R1 starts at (453,96), where 185 + 268 = 453 and 73 + 23 = 96. It goes to (471,73), from
        // 185 + 286, then to (551,73).
        Point point2_l = new Point(UIUtils.getMappingSize((int) (185 + 286), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point3_m = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point4_n = new Point(0,0);
        Point point5_o = new Point(0,0);
        Point point6_p = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Mapping mapping8 = new Mapping(point1_k, point2_l, point3_m, point4_n, point5_o, point6_p, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);
        mappings.add(mapping8);
        //X
        Point point1_q = new Point(UIUtils.getMappingSize((int) (185 + 258), deviceW), UIUtils.getCWidth(111 + 18) + cStatusbarHeight);
        // X starts at (443,129), where 111 + 18 = 129. It goes to (450,111) and then along row 111
        // to (551,111).
        Point point2_r = new Point(UIUtils.getMappingSize((int) (185 + 265), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point3_s = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point4_t = new Point(0,0);
        Point point5_u = new Point(0,0);
        Point point6_v = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Mapping mapping9 = new Mapping(point1_q, point2_r, point3_s, point4_t, point5_u, point6_v, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_X, KeyMap.KeyMap_X);
        mappings.add(mapping9);
        //A
        Point point1_w = new Point(UIUtils.getMappingSize((int) (185 + 282), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // A is a straight path from (467,149), where 185 + 282 = 467, to (551,149). Three (0,0)
        // slots follow.
        Point point2_x = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point3_y = new Point(0,0);
        Point point4_z = new Point(0,0);
        Point point5_a = new Point(0,0);
        Point point6_b = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Mapping mapping10 = new Mapping(point1_w, point2_x, point3_y, point4_z, point5_a, point6_b, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_A, KeyMap.KeyMap_A);
        mappings.add(mapping10);
        //Y
        Point point1_c1 = new Point(UIUtils.getMappingSize((int) (185 + 239), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // Y uses four points: (424,149), (436,149), then (481,187) from 185 + 296, then (551,187).
        Point point2_d1 = new Point(UIUtils.getMappingSize((int) (185 + 251), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point3_4_e = new Point(UIUtils.getMappingSize((int) (185 + 296), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point4_5_f = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point5_6_g = new Point(0,0);
        Point point6_7_h = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Mapping mapping11 = new Mapping(point1_c1, point2_d1, point3_4_e, point4_5_f, point5_6_g, point6_7_h, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
        mappings.add(mapping11);
        //B
        Point point1_i1 = new Point(UIUtils.getMappingSize((int) (185 + 258), deviceW), UIUtils.getCWidth(180) + cStatusbarHeight);
        // B runs from (443,180) down to (496,225), from 185 + 311, then to (551,225).
        Point point2_j1 = new Point(UIUtils.getMappingSize((int) (185 + 311), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point3_k1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point4_l1 = new Point(0,0);
        Point point5_m1 = new Point(0,0);
        Point point6_n1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Mapping mapping12 = new Mapping(point1_i1, point2_j1, point3_k1, point4_l1, point5_m1, point6_n1, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_B, KeyMap.KeyMap_B);
        mappings.add(mapping12);
        //r3
        Point point1_o1 = new Point(UIUtils.getMappingSize((int) (185 + 209), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        // R3 is a Right entry in this layout rather than a Bottom one: (394,198), (423,198),
        // (490,263), (551,263).
        Point point2_p1 = new Point(UIUtils.getMappingSize((int) (185 + 238), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        Point point3_q1 = new Point(UIUtils.getMappingSize((int) (185 + 305), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point4_r1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point5_s1 = new Point(0,0);
        Point point6_t1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Mapping mapping13 = new Mapping(point1_o1, point2_p1, point3_q1, point4_r1, point5_s1, point6_t1, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);
        mappings.add(mapping13);

        //MappingButtonDirection_Bottom
        //home
        Point point1_u1 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(201) + cStatusbarHeight);
        // Home is the only Bottom entry. It is vertical at x 347, from 185 + 162, running from y
        // 201 down to 242.
        Point point2_v1 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(242) + cStatusbarHeight);
        Point point3_w1 = new Point(0,0);
        Point point4_x1 = new Point(0,0);
        Point point5_y1 = new Point(0,0);
        Point point6_z1 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(242) + cStatusbarHeight);
        Mapping mapping14 = new Mapping(point1_u1, point2_v1, point3_w1, point4_x1, point5_y1, point6_z1, MappingButtonDirection.MappingButtonDirection_Bottom,  KeyMap.KeyMap_Home, KeyMap.KeyMap_Home);
        mappings.add(mapping14);

        //MappingButtonDirection_Top
        //select
        Point point1_a2 = new Point(UIUtils.getMappingSize((int) (185 + 88), deviceW), UIUtils.getCWidth(105) + cStatusbarHeight);
        // The three Top entries all rise from y 105 to 85. Select sits at x 273, from 185 + 88.
        Point point2_b2 = new Point(UIUtils.getMappingSize((int) (185 + 88), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Point point3_c2 = new Point(0,0);
        Point point4_d2 = new Point(0,0);
        Point point5_e2 = new Point(0,0);
        Point point6_f2 = new Point(UIUtils.getMappingSize((int) (185 + 88), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Mapping mapping15 = new Mapping(point1_a2, point2_b2, point3_c2, point4_d2, point5_e2, point6_f2, MappingButtonDirection.MappingButtonDirection_Top,  KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
        mappings.add(mapping15);
        //share
        Point point1_g2 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(105) + cStatusbarHeight);
        // Share sits at x 347, the same column as the Home entry. Its path rises while Home's
        // descends.
        Point point2_h2 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Point point3_i2 = new Point(0,0);
        Point point4_j2 = new Point(0,0);
        Point point5_k2 = new Point(0,0);
        Point point6_l2 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Mapping mapping16 = new Mapping(point1_g2, point2_h2, point3_i2, point4_j2, point5_k2, point6_l2, MappingButtonDirection.MappingButtonDirection_Top,  KeyMap.KeyMap_Share, KeyMap.KeyMap_Share);
        mappings.add(mapping16);
        //start
        Point point1_m2 = new Point(UIUtils.getMappingSize((int) (185 + 234), deviceW), UIUtils.getCWidth(105) + cStatusbarHeight);
        // Start sits at x 419, from 185 + 234, so the three Top ends lie at x 273, 347 and 419, 74
        // and 72 units apart.
        Point point2_n2 = new Point(UIUtils.getMappingSize((int) (185 + 234), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Point point3_o2 = new Point(0,0);
        Point point4_p2 = new Point(0,0);
        Point point5_q2 = new Point(0,0);
        Point point6_r2 = new Point(UIUtils.getMappingSize((int) (185 + 234), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Mapping mapping17 = new Mapping(point1_m2, point2_n2, point3_o2, point4_p2, point5_q2, point6_r2, MappingButtonDirection.MappingButtonDirection_Top,  KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
        mappings.add(mapping17);
        return mappings;
    }




    /**
     * Builds 18 entries in the same key order as getps5_Mappings: seven Left, seven Right, one
     * Bottom Home entry and three Top entries, with each key pair repeating one key. x values are
     * plain literals rather than 185-based sums, and several points differ slightly from the PS5
     * ones. Named locals hold only the path points; the (0,0) slots and the sixth point are
     * created inline. Each sixth point repeats the last real path point as a separate new Point.
     */
    public static List<Mapping>  getps4Pro_Mappings(int scale, int hightOffset) {

        List<Mapping> mappings = new ArrayList<>();


        // L2 runs (253,96) to (197,35) to (143,35). The PS5 L2 starts at (252,91), so the two
        // builders cannot be swapped without moving the first point.
        Point l2CenP_point = new Point(UIUtils.getMappingSize(253, scale), UIUtils.getCWidth(96) + hightOffset);
        Point l2StartP_point = new Point(UIUtils.getMappingSize(197, scale), UIUtils.getCWidth(35) + hightOffset);
        Point l2EndP_point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(35) + hightOffset);

        Mapping ps4Pro_l2button = new Mapping(
                l2CenP_point,
                l2StartP_point,
                l2EndP_point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(35) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L2,
                KeyMap.KeyMap_L2);
        mappings.add(ps4Pro_l2button);


        // L1 runs (239,97) to (217,73), where 71 + 2 = 73, then to (143,73). The sixth point
        // writes 73 directly and lands on the same row.
        Point l1CenP_point = new Point(UIUtils.getMappingSize(239, scale), UIUtils.getCWidth(97) + hightOffset);
        Point l1StartP_point = new Point(UIUtils.getMappingSize(217, scale), UIUtils.getCWidth(71 + 2) + hightOffset);
        Point l1EndP_point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(71 + 2) + hightOffset);

        Mapping ps4Pro_l1button = new Mapping(
                l1CenP_point,
                l1StartP_point,
                l1EndP_point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(73) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L1,
                KeyMap.KeyMap_L1);
        mappings.add(ps4Pro_l1button);

        // Up runs (250,129) to (235,111) and then along row 111 to (143,111).
        Point upCenP_point = new Point(UIUtils.getMappingSize(250, scale), UIUtils.getCWidth(129) + hightOffset);
        Point upStartP_point = new Point(UIUtils.getMappingSize(235, scale), UIUtils.getCWidth(111) + hightOffset);
        Point upEndP_point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(111) + hightOffset);

        Mapping ps4pro_upbutton = new Mapping(
                upCenP_point,
                upStartP_point,
                upEndP_point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(111) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Up,
                KeyMap.KeyMap_Up);
        mappings.add(ps4pro_upbutton);


        // Left has just two real points, (231,149) and (143,149), so the second is the end and
        // three (0,0) slots follow.
        Point leftCenP_point = new Point(UIUtils.getMappingSize(231, scale), UIUtils.getCWidth(149) + hightOffset);
        Point leftStartP_point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(149) + hightOffset);


        Mapping ps4pro_leftbutton = new Mapping(
                leftCenP_point,
                leftStartP_point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(149) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Left,
                KeyMap.KeyMap_Left);
        mappings.add(ps4pro_leftbutton);


        // Right uses four points: (262,149), (252,149), diagonally down to (218,187), then
        // (143,187). The fifth slot is the only (0,0).
        Point rightCenP_point = new Point(UIUtils.getMappingSize(262, scale), UIUtils.getCWidth(149) + hightOffset);
        Point rightStartP_point = new Point(UIUtils.getMappingSize(252, scale), UIUtils.getCWidth(149) + hightOffset);
        Point rightUPP_point = new Point(UIUtils.getMappingSize(218, scale), UIUtils.getCWidth(187) + hightOffset);
        Point rightEndP_point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(187) + hightOffset);


        Mapping ps4pro_rightbutton = new Mapping(
                rightCenP_point,
                rightStartP_point,
                rightUPP_point,
                rightEndP_point,
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(187) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Right,
                KeyMap.KeyMap_Right);
        mappings.add(ps4pro_rightbutton);


        // Down is a Left entry on row 225: (247,180) to (202,225) to (143,225).
        Point downCenP_point = new Point(UIUtils.getMappingSize(247, scale), UIUtils.getCWidth(180) + hightOffset);
        Point downCenP_P1Point = new Point(UIUtils.getMappingSize(202, scale), UIUtils.getCWidth(225) + hightOffset);
        Point downCenP_P2Point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(225) + hightOffset);


        Mapping ps4pro_downbutton = new Mapping(
                downCenP_point,
                downCenP_P1Point,
                downCenP_P2Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(225) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Down,
                KeyMap.KeyMap_Down);
        mappings.add(ps4pro_downbutton);


        // L3 runs (298,195), (266,195), (197,263), (143,263). Its first two points are three units
        // higher than the PS5 ones at y 198.
        Point L3CenP_point = new Point(UIUtils.getMappingSize(298, scale), UIUtils.getCWidth(195) + hightOffset);
        Point L3CenP_P1Point = new Point(UIUtils.getMappingSize(266, scale), UIUtils.getCWidth(195) + hightOffset);
        Point L3CenP_P2Point = new Point(UIUtils.getMappingSize(197, scale), UIUtils.getCWidth(263) + hightOffset);
        Point L3CenP_P3Point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(263) + hightOffset);

        Mapping ps4pro_L3button = new Mapping(
                L3CenP_point,
                L3CenP_P1Point,
                L3CenP_P2Point,
                L3CenP_P3Point,
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(263) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L3,
                KeyMap.KeyMap_L3);

        mappings.add(ps4pro_L3button);


        // R2 runs (440,96) to (491,35) to (551,35), which starts at row 96 where PS5 uses 93.
        Point R2CenP_point = new Point(UIUtils.getMappingSize(440, scale), UIUtils.getCWidth(96) + hightOffset);
        Point R2CenP_P1Point = new Point(UIUtils.getMappingSize(491, scale), UIUtils.getCWidth(35) + hightOffset);
        Point R2CenP_P2Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(35) + hightOffset);

        Mapping ps4Pro_r2button = new Mapping(
                R2CenP_point,
                R2CenP_P1Point,
                R2CenP_P2Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(35) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R2,
                KeyMap.KeyMap_R2);
        mappings.add(ps4Pro_r2button);


        // R1 runs (452,97) to (471,73) to (551,73).
        Point r1CenP_point = new Point(UIUtils.getMappingSize(452, scale), UIUtils.getCWidth(97) + hightOffset);
        Point r1CenP_P1Point = new Point(UIUtils.getMappingSize(471, scale), UIUtils.getCWidth(73) + hightOffset);
        Point r1CenP_P2Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(73) + hightOffset);

        Mapping ps4Pro_r1button = new Mapping(
                r1CenP_point,
                r1CenP_P1Point,
                r1CenP_P2Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(73) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R1,
                KeyMap.KeyMap_R1);
        mappings.add(ps4Pro_r1button);


        // X runs (443,129) to (450,111) to (551,111).
        Point xCenP_point = new Point(UIUtils.getMappingSize(443, scale), UIUtils.getCWidth(129) + hightOffset);
        Point xCenP_P1Point = new Point(UIUtils.getMappingSize(450, scale), UIUtils.getCWidth(111) + hightOffset);
        Point xCenP_P2Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(111) + hightOffset);

        Mapping ps4Pro_xbutton = new Mapping(
                xCenP_point,
                xCenP_P1Point,
                xCenP_P2Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(111) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_X,
                KeyMap.KeyMap_X);
        mappings.add(ps4Pro_xbutton);


        // A is straight, from (467,149) to (551,149).
        Point aCenP_point = new Point(UIUtils.getMappingSize(467, scale), UIUtils.getCWidth(149) + hightOffset);
        Point aCenP_P1Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(149) + hightOffset);


        Mapping ps4Pro_abutton = new Mapping(
                aCenP_point,
                aCenP_P1Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(149) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_A,
                KeyMap.KeyMap_A);
        mappings.add(ps4Pro_abutton);


        // Y uses four points: (424,149), (436,149), (481,187), (551,187).
        Point yCenP_point = new Point(UIUtils.getMappingSize(424, scale), UIUtils.getCWidth(149) + hightOffset);
        Point yCenP_P1Point = new Point(UIUtils.getMappingSize(436, scale), UIUtils.getCWidth(149) + hightOffset);
        Point yCenP_P2Point = new Point(UIUtils.getMappingSize(481, scale), UIUtils.getCWidth(187) + hightOffset);
        Point yCenP_P3Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(187) + hightOffset);


        Mapping ps4Pro_ybutton = new Mapping(
                yCenP_point,
                yCenP_P1Point,
                yCenP_P2Point,
                yCenP_P3Point,
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(187) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_Y,
                KeyMap.KeyMap_Y);
        mappings.add(ps4Pro_ybutton);


        // B runs (443,180) down to (496,225) and then along row 225 to (551,225).
        Point bCenP_point = new Point(UIUtils.getMappingSize(443, scale), UIUtils.getCWidth(180) + hightOffset);
        Point bCenP_P1Point = new Point(UIUtils.getMappingSize(496, scale), UIUtils.getCWidth(225) + hightOffset);
        Point bCenP_P2Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(225) + hightOffset);


        Mapping ps4Pro_bbutton = new Mapping(
                bCenP_point,
                bCenP_P1Point,
                bCenP_P2Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(225) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_B,
                KeyMap.KeyMap_B);
        mappings.add(ps4Pro_bbutton);


        // R3 is a Right entry: (394,195), (423,195), (490,263), (551,263).
        Point r3CenP_point = new Point(UIUtils.getMappingSize(394, scale), UIUtils.getCWidth(195) + hightOffset);
        Point r3CenP_P1Point = new Point(UIUtils.getMappingSize(423, scale), UIUtils.getCWidth(195) + hightOffset);
        Point r3CenP_P2Point = new Point(UIUtils.getMappingSize(490, scale), UIUtils.getCWidth(263) + hightOffset);
        Point r3CenP_P3Point = new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(263) + hightOffset);


        Mapping ps4Pro_r3button = new Mapping(
                r3CenP_point,
                r3CenP_P1Point,
                r3CenP_P2Point,
                r3CenP_P3Point,
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(551, scale), UIUtils.getCWidth(263) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R3,
                KeyMap.KeyMap_R3);
        mappings.add(ps4Pro_r3button);


        // Home is the single Bottom entry, vertical at x 347 from y 201 down to 242.
        Point homeCenP_point = new Point(UIUtils.getMappingSize(347, scale), UIUtils.getCWidth(201) + hightOffset);
        Point homeCenP_P1Point = new Point(UIUtils.getMappingSize(347, scale), UIUtils.getCWidth(242) + hightOffset);

        Mapping ps4Pro_homebutton = new Mapping(
                homeCenP_point,
                homeCenP_P1Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(347, scale), UIUtils.getCWidth(242) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_Home,
                KeyMap.KeyMap_Home);
        mappings.add(ps4Pro_homebutton);


        // Select rises at x 283 from y 110 to 85.
        Point selectCenP_point = new Point(UIUtils.getMappingSize(283, scale), UIUtils.getCWidth(110) + hightOffset);
        Point selectCenP_P1Point = new Point(UIUtils.getMappingSize(283, scale), UIUtils.getCWidth(85) + hightOffset);
        Mapping ps4Pro_selectbutton = new Mapping(
                selectCenP_point,
                selectCenP_P1Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(283, scale), UIUtils.getCWidth(85) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_Select,
                KeyMap.KeyMap_Select);
        mappings.add(ps4Pro_selectbutton);


        // This Top entry carries KeyMap_Share for both keys and rises at x 347, the Home column,
        // from y 110 to 85.
        Point touchCenP_point = new Point(UIUtils.getMappingSize(347, scale), UIUtils.getCWidth(110) + hightOffset);
        Point touchCenP_P1Point = new Point(UIUtils.getMappingSize(347, scale), UIUtils.getCWidth(85) + hightOffset);

        Mapping ps4Pro_touchbutton = new Mapping(
                touchCenP_point,
                touchCenP_P1Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(347, scale), UIUtils.getCWidth(85) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_Share,
                KeyMap.KeyMap_Share);
        mappings.add(ps4Pro_touchbutton);


        // Start rises at x 411 from y 110 to 85, so the Top ends lie at x 283, 347 and 411, 64
        // units apart each.
        Point startCenP_point = new Point(UIUtils.getMappingSize(411, scale), UIUtils.getCWidth(110) + hightOffset);
        Point startCenP_P1Point = new Point(UIUtils.getMappingSize(411, scale), UIUtils.getCWidth(85) + hightOffset);

        Mapping ps4Pro_startbutton = new Mapping(
                startCenP_point,
                startCenP_P1Point,
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(411, scale), UIUtils.getCWidth(85) + hightOffset),
                MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_Start,
                KeyMap.KeyMap_Start);
        mappings.add(ps4Pro_startbutton);


        return mappings;
    }





    /**
     * Builds the front list for this layout: 19 entries when PIDVID.isXboxWired() is true and 20
     * otherwise. The Right entry with KeyMap_Logo and KeyMap_Home is added only in the non-wired
     * case. Each branch reads isXboxWired() again. The wired choice shifts the Select and Start
     * first points by 10 and 8 design units and changes which face keys the four face paths carry.
     * p1 to p6 and mapping are reused and fully reassigned for each entry.
     */
    public static List<Mapping> getPro2_Mappings(int scale, int startTop) {
        List<Mapping> mappings =new ArrayList<>();

        // The six locals are declared without values; Java's definite-assignment rule then
        // requires the first entry to set each of them before use, which it does.
        Point p1;
        Point p2;
        Point p3;
        Point p4;
        Point p5;
        Point p6;

        // L2 runs (280,93) to (212,34) to (144,34). This layout ends Left paths at x 144 and Right
        // ones at x 552, with startTop added to each converted y.
        p1 = new Point(UIUtils.getMappingSize(280, scale), UIUtils.getCWidth(93)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(212, scale), UIUtils.getCWidth(34)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(34)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(34)+ startTop);
        Mapping mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);
        mappings.add(mapping);

        // L1 runs (246,96) to (218,72) to (144,72), on a row 38 below L2.
        p1 = new Point(UIUtils.getMappingSize(246, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(218, scale), UIUtils.getCWidth(72)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(72)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(72)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);
        mappings.add(mapping);

        // For wired controllers, Select starts at (325,142) and bends at (299,111); otherwise it
        // starts 10 units further right at (335,142) and bends at (309,111). Both branches end at
        // (144,111) and add exactly one entry at index 2, so later indices do not depend on this
        // choice.
        if (PIDVID.isXboxWired()) {
            p1 = new Point(UIUtils.getMappingSize(325, scale), UIUtils.getCWidth(142)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(299, scale), UIUtils.getCWidth(111)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(111)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(111)+ startTop);
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                    KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
            mappings.add(mapping);
        } else {
            p1 = new Point(UIUtils.getMappingSize(335, scale), UIUtils.getCWidth(142)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(309, scale), UIUtils.getCWidth(111)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(111)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(111)+ startTop);
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                    KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
            mappings.add(mapping);
        }

        // Up uses four points: (261,130), (236,130), (217,149), (144,149).
        p1 = new Point(UIUtils.getMappingSize(261, scale), UIUtils.getCWidth(130)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(236, scale), UIUtils.getCWidth(130)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(217, scale), UIUtils.getCWidth(149)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(149)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(149)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);
        mappings.add(mapping);

        // Left runs (242,149) down to (203,187) and then along row 187 to (144,187).
        p1 = new Point(UIUtils.getMappingSize(242, scale), UIUtils.getCWidth(149)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(203, scale), UIUtils.getCWidth(187)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(187)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(187)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);
        mappings.add(mapping);

        // Right uses four points: (273,147), (261,147), a long diagonal to (189,225), then
        // (144,225).
        p1 = new Point(UIUtils.getMappingSize(273, scale), UIUtils.getCWidth(147)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(261, scale), UIUtils.getCWidth(147)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(189, scale), UIUtils.getCWidth(225)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(225)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(225)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);
        mappings.add(mapping);

        // Down is a Left entry: (260,173) drops 7 units to (260,180), then runs diagonally to
        // (181,263) and along the row to (144,263).
        p1 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(173)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(180)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(181, scale), UIUtils.getCWidth(263)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(263)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(263)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);
        mappings.add(mapping);

        // This entry pairs KeyMap_Share with KeyMap_Turbo on the lowest Left row: (260,210),
        // (260,217), (181,301), (144,301). It takes index 7.
        p1 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(210)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(217)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(181, scale), UIUtils.getCWidth(301)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(301)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(301)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
               KeyMap.KeyMap_Share, KeyMap.KeyMap_Turbo);
        mappings.add(mapping);

        // R2 runs (408,93) to (476,34) to (552,34), mirroring L2 on the Right column at 552.
        p1 = new Point(UIUtils.getMappingSize(408, scale), UIUtils.getCWidth(93)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(476, scale), UIUtils.getCWidth(34)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(34)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(34)+ startTop);;
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);
        mappings.add(mapping);

        // R1 runs (444,96) to (478,72) to (552,72).
        p1 = new Point(UIUtils.getMappingSize(444, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(478, scale), UIUtils.getCWidth(72)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(72)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(72)+ startTop);;
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);
        mappings.add(mapping);

        // Start gets one entry at index 10 either way: (368,142) and (394,111) when wired,
        // (360,142) and (386,111) otherwise. Both paths end at (552,111).
        if (PIDVID.isXboxWired()) {
            p1 = new Point(UIUtils.getMappingSize(368, scale), UIUtils.getCWidth(142)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(394, scale), UIUtils.getCWidth(111)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(111)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(111)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
            mappings.add(mapping);
        } else {
            p1 = new Point(UIUtils.getMappingSize(360, scale), UIUtils.getCWidth(142)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(386, scale), UIUtils.getCWidth(111)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(111)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(111)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
            mappings.add(mapping);
        }

        // The four face entries fill indices 11 to 14 in both branches, on paths ending at rows
        // 149, 187, 225 and 263. Wired controllers get Y, B, X, A on those rows in that order;
        // others get X, A, Y, B. A change to one branch's points therefore needs the matching
        // change in the other.
        if (PIDVID.isXboxWired()) {
            // Wired Y takes the 149-row path: (444,125), (478,125), (502,149), (552,149).
            p1 = new Point(UIUtils.getMappingSize(444, scale), UIUtils.getCWidth(125)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(478, scale), UIUtils.getCWidth(125)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(502, scale), UIUtils.getCWidth(149)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
            mappings.add(mapping);

            // Wired B takes the 187-row path: (468,149) to (508,187) to (552,187).
            p1 = new Point(UIUtils.getMappingSize(468, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(508, scale), UIUtils.getCWidth(187)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                   KeyMap.KeyMap_B, KeyMap.KeyMap_B);
            mappings.add(mapping);

            // Wired X takes the 225-row path: (418,149) to (433,149) to (510,225), then to the
            // Right end of row 225.
            p1 = new Point(UIUtils.getMappingSize(418, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(433, scale), UIUtils.getCWidth(149)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(510, scale), UIUtils.getCWidth(225)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(553, scale), UIUtils.getCWidth(225)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(225)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_X, KeyMap.KeyMap_X);
            mappings.add(mapping);

            // Wired A takes the lowest face path: (432,182) to (513,263) to (552,263).
            p1 = new Point(UIUtils.getMappingSize(432, scale), UIUtils.getCWidth(182)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(513, scale), UIUtils.getCWidth(263)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(263)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(263)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                   KeyMap.KeyMap_A, KeyMap.KeyMap_A);
            mappings.add(mapping);
        } else {
            // Non-wired X takes the 149-row path that wired Y uses.
            p1 = new Point(UIUtils.getMappingSize(444, scale), UIUtils.getCWidth(125)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(478, scale), UIUtils.getCWidth(125)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(502, scale), UIUtils.getCWidth(149)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_X, KeyMap.KeyMap_X);
            mappings.add(mapping);

            // Non-wired A takes the 187-row path that wired B uses.
            p1 = new Point(UIUtils.getMappingSize(468, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(508, scale), UIUtils.getCWidth(187)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_A, KeyMap.KeyMap_A);
            mappings.add(mapping);

            // Non-wired Y takes the 225-row path: (418,149), (433,149), (510,225), (552,225).
            p1 = new Point(UIUtils.getMappingSize(418, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(433, scale), UIUtils.getCWidth(149)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(510, scale), UIUtils.getCWidth(225)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(225)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(225)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
            mappings.add(mapping);

            // Non-wired B takes the 263-row path: (432,182) to (513,263) to (552,263).
            p1 = new Point(UIUtils.getMappingSize(432, scale), UIUtils.getCWidth(182)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(513, scale), UIUtils.getCWidth(263)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(263)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(263)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_B, KeyMap.KeyMap_B);
            mappings.add(mapping);
        }

        // Only non-wired controllers get this Right entry, which pairs KeyMap_Logo with
        // KeyMap_Home on row 301: (433,213), (433,217), (515,301), (552,301). Adding it at index
        // 15 moves L3, R3 and the two Top entries to 16–19; without it they sit at 15–18.
        if (!PIDVID.isXboxWired()) {
            p1 = new Point(UIUtils.getMappingSize(433, scale), UIUtils.getCWidth(213)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(433, scale), UIUtils.getCWidth(217)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(515, scale), UIUtils.getCWidth(301)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(301)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(301)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Logo, KeyMap.KeyMap_Home);
            mappings.add(mapping);
        }

        // L3 is a Bottom entry, vertical at x 302 from y 196 down to 222.
        p1 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(196)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(222)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(222)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);
        mappings.add(mapping);

        // R3 is a Bottom entry, vertical at x 391 from y 196 down to 222, so both Bottom ends
        // share row 222.
        p1 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(196)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(222)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(222)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);
        mappings.add(mapping);

        // This Top entry sits at x 302, the L3 column, and rises only from y 96 to 92. It pairs
        // KeyMap_P2 with KeyMap_N.
        p1 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(92)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(92)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_P2, KeyMap.KeyMap_N);
        mappings.add(mapping);

        // This Top entry sits at x 391, the R3 column, with the same 96-to-92 rise. It pairs
        // KeyMap_P1 with KeyMap_N.
        p1 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(92)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(92)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_P1, KeyMap.KeyMap_N);
        mappings.add(mapping);

        return mappings;
    }

/**
 * Builds the button mapping lists for the Pro 2 back and top button layouts.
 */

	public static List<Mapping> getPro2_BackMappings(int dx, int dy) {
		// Builds six entries: R1, R2, L1, L2, then the P2 and P1 entries, each P entry paired with
		// KeyMap_N. R1, R2 and P1 get the Left direction and L1, L2 and P2 the Right direction,
		// the reverse of the front list. Left paths end at x 128 and Right ones at x 568, further
		// out than the front list's 144 and 552. Each Point has its own local, six per entry in
		// argument order, from p1 to p36.
		List<Mapping> mappings = new ArrayList<Mapping>();
		/**
		 * Figure transform
		 * 把原始坐标转到视窗坐标
		 * 	point: 点相对于背景图左上角的坐标
		 * 	dy: 垂直偏移
		 * 	dx: 传给水平坐标换算的参数
		 */
		Point p1 = new Point(UIUtils.getMappingSize(246, dx), UIUtils.getCWidth(93) + dy);
		// R1 is straight, from (246,93) to (128,93). p3 to p5 are (0,0) and p6 repeats (128,93).
		// The numbered line is its second point; p1 sits on the unnumbered line above.
		Point p2 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(93) + dy);
		Point p3 = new Point(0, 0);
		Point p4 = new Point(0, 0);
		Point p5 = new Point(0, 0);
		Point p6 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(93) + dy);
		Mapping mapping1 = new Mapping(p1, p2, p3, p4, p5, p6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);
		mappings.add(mapping1);
		
		// R2 runs (257,108) down to (202,141), then left to (128,141).
		Point p7 = new Point(UIUtils.getMappingSize(257, dx), UIUtils.getCWidth(108) + dy);
		Point p8 = new Point(UIUtils.getMappingSize(202, dx), UIUtils.getCWidth(141) + dy);
		Point p9 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(141) + dy);
		Point p10 = new Point(0, 0);
		Point p11 = new Point(0, 0);
		Point p12 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(141) + dy);
		Mapping mapping2 = new Mapping(p7, p8, p9, p10, p11, p12, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);
		mappings.add(mapping2);
		
		// L1 is straight on the Right side, from (448,93) to (568,93), on the same row as R1.
		Point p13 = new Point(UIUtils.getMappingSize(448, dx), UIUtils.getCWidth(93) + dy);
		Point p14 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(93) + dy);
		Point p15 = new Point(0, 0);
		Point p16 = new Point(0, 0);
		Point p17 = new Point(0, 0);
		Point p18 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(93) + dy);
		Mapping mapping3 = new Mapping(p13, p14, p15, p16, p17, p18, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);
		mappings.add(mapping3);
		
		// L2 runs (436,108) to (498,141) to (568,141), mirroring R2.
		Point p19 = new Point(UIUtils.getMappingSize(436, dx), UIUtils.getCWidth(108) + dy);
		Point p20 = new Point(UIUtils.getMappingSize(498, dx), UIUtils.getCWidth(141) + dy);
		Point p21 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(141) + dy);
		Point p22 = new Point(0, 0);
		Point p23 = new Point(0, 0);
		Point p24 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(141) + dy);
		Mapping mapping4 = new Mapping(p19, p20, p21, p22, p23, p24, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);
		mappings.add(mapping4);
		
		// This entry pairs KeyMap_P2 with KeyMap_N on a straight Right path from (418,189) to
		// (568,189).
		Point p25 = new Point(UIUtils.getMappingSize(418, dx), UIUtils.getCWidth(189) + dy);
		Point p26 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(189) + dy);
		Point p27 = new Point(0, 0);
		Point p28 = new Point(0, 0);
		Point p29 = new Point(0, 0);
		Point p30 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(189) + dy);
		Mapping mapping5 = new Mapping(p25, p26, p27, p28, p29, p30, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_P2, KeyMap.KeyMap_N);
		mappings.add(mapping5);
		
		// This entry pairs KeyMap_P1 with KeyMap_N on a straight Left path from (272,189) to
		// (128,189), the same row as the P2 entry.
		Point p31 = new Point(UIUtils.getMappingSize(272, dx), UIUtils.getCWidth(189) + dy);
		Point p32 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(189) + dy);
		Point p33 = new Point(0, 0);
		Point p34 = new Point(0, 0);
		Point p35 = new Point(0, 0);
		Point p36 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(189) + dy);
		Mapping mapping6 = new Mapping(p31, p32, p33, p34, p35, p36, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_P1, KeyMap.KeyMap_N);
		mappings.add(mapping6);
		
		return mappings;
	}
	
	public static List<Mapping> getPro2_TopMappings(int dx, int dy) {
		// Builds the top-view list with the same design coordinates, branch choices and key
		// assignments as getPro2_Mappings, minus L2, L1, R2, R1 and the P entries. That leaves 13
		// entries when wired and 14 otherwise, since the Logo/Home entry is non-wired only. The
		// two methods share these numbers but not code, so a coordinate or key change in one must
		// be copied to the other. Locals declared inside branch blocks can be redeclared with the
		// same names in the else branch.
		List<Mapping> mappings = new ArrayList<Mapping>();
		
		// Select is index 0 in both branches; only its first two points move, by 10 units, between
		// the wired and non-wired layouts.
		if (PIDVID.isXboxWired()) {
			// Wired Select runs (325,142) to (299,111) to (144,111).
			Point p1 = new Point(UIUtils.getMappingSize(325, dx), UIUtils.getCWidth(142) + dy);
			Point p2 = new Point(UIUtils.getMappingSize(299, dx), UIUtils.getCWidth(111) + dy);
			Point p3 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Point p4 = new Point(0, 0);
			Point p5 = new Point(0, 0);
			Point p6 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping1 = new Mapping(p1, p2, p3, p4, p5, p6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
			mappings.add(mapping1);
		} else {
			// Non-wired Select runs (335,142) to (309,111) to (144,111).
			Point p1 = new Point(UIUtils.getMappingSize(335, dx), UIUtils.getCWidth(142) + dy);
			Point p2 = new Point(UIUtils.getMappingSize(309, dx), UIUtils.getCWidth(111) + dy);
			Point p3 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Point p4 = new Point(0, 0);
			Point p5 = new Point(0, 0);
			Point p6 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping1 = new Mapping(p1, p2, p3, p4, p5, p6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
			mappings.add(mapping1);
		}
		
		// Up at index 1 uses four points: (261,130), (236,130), (217,149), (144,149).
		Point p7 = new Point(UIUtils.getMappingSize(261, dx), UIUtils.getCWidth(130) + dy);
		Point p8 = new Point(UIUtils.getMappingSize(236, dx), UIUtils.getCWidth(130) + dy);
		Point p9 = new Point(UIUtils.getMappingSize(217, dx), UIUtils.getCWidth(149) + dy);
		Point p10 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(149) + dy);
		Point p11 = new Point(0, 0);
		Point p12 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(149) + dy);
		Mapping mapping2 = new Mapping(p7, p8, p9, p10, p11, p12, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);
		mappings.add(mapping2);
		
		// Left at index 2 runs (242,149) to (203,187) to (144,187).
		Point p13 = new Point(UIUtils.getMappingSize(242, dx), UIUtils.getCWidth(149) + dy);
		Point p14 = new Point(UIUtils.getMappingSize(203, dx), UIUtils.getCWidth(187) + dy);
		Point p15 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(187) + dy);
		Point p16 = new Point(0, 0);
		Point p17 = new Point(0, 0);
		Point p18 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(187) + dy);
		Mapping mapping3 = new Mapping(p13, p14, p15, p16, p17, p18, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);
		mappings.add(mapping3);
		
		// Right at index 3 runs (273,147), (261,147), (189,225), (144,225).
		Point p19 = new Point(UIUtils.getMappingSize(273, dx), UIUtils.getCWidth(147) + dy);
		Point p20 = new Point(UIUtils.getMappingSize(261, dx), UIUtils.getCWidth(147) + dy);
		Point p21 = new Point(UIUtils.getMappingSize(189, dx), UIUtils.getCWidth(225) + dy);
		Point p22 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(225) + dy);
		Point p23 = new Point(0, 0);
		Point p24 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(225) + dy);
		Mapping mapping4 = new Mapping(p19, p20, p21, p22, p23, p24, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);
		mappings.add(mapping4);
		
		// Down at index 4 is a Left entry: (260,173), (260,180), (181,263), (144,263).
		Point p25 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(173) + dy);
		Point p26 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(180) + dy);
		Point p27 = new Point(UIUtils.getMappingSize(181, dx), UIUtils.getCWidth(263) + dy);
		Point p28 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(263) + dy);
		Point p29 = new Point(0, 0);
		Point p30 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(263) + dy);
		Mapping mapping5 = new Mapping(p25, p26, p27, p28, p29, p30, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);
		mappings.add(mapping5);
		
		// Index 5 pairs KeyMap_Share with KeyMap_Turbo on row 301: (260,210), (260,217),
		// (181,301), (144,301).
		Point p31 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(210) + dy);
		Point p32 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(217) + dy);
		Point p33 = new Point(UIUtils.getMappingSize(181, dx), UIUtils.getCWidth(301) + dy);
		Point p34 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(301) + dy);
		Point p35 = new Point(0, 0);
		Point p36 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(301) + dy);
		Mapping mapping6 = new Mapping(p31, p32, p33, p34, p35, p36, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Share, KeyMap.KeyMap_Turbo);
		mappings.add(mapping6);
		
		// Start at index 6 starts at (368,142) and bends at (394,111) when wired, or at (360,142)
		// and (386,111) otherwise, ending at (552,111) either way.
		if (PIDVID.isXboxWired()) {
			Point p37 = new Point(UIUtils.getMappingSize(368, dx), UIUtils.getCWidth(142) + dy);
			Point p38 = new Point(UIUtils.getMappingSize(394, dx), UIUtils.getCWidth(111) + dy);
			Point p39 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Point p40 = new Point(0, 0);
			Point p41 = new Point(0, 0);
			Point p42 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping7 = new Mapping(p37, p38, p39, p40, p41, p42, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
			mappings.add(mapping7);
		} else {
			Point p37 = new Point(UIUtils.getMappingSize(360, dx), UIUtils.getCWidth(142) + dy);
			Point p38 = new Point(UIUtils.getMappingSize(386, dx), UIUtils.getCWidth(111) + dy);
			Point p39 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Point p40 = new Point(0, 0);
			Point p41 = new Point(0, 0);
			Point p42 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping7 = new Mapping(p37, p38, p39, p40, p41, p42, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
			mappings.add(mapping7);
		}
		
		// The face entries take indices 7 to 10. Wired controllers put Y, B, X, A on the paths
		// ending at rows 149, 187, 225 and 263; others put X, A, Y, B there.
		if (PIDVID.isXboxWired()) {
			Point p43 = new Point(UIUtils.getMappingSize(444, dx), UIUtils.getCWidth(125) + dy);
			Point p44 = new Point(UIUtils.getMappingSize(478, dx), UIUtils.getCWidth(125) + dy);
			Point p45 = new Point(UIUtils.getMappingSize(502, dx), UIUtils.getCWidth(149) + dy);
			Point p46 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Point p47 = new Point(0, 0);
			Point p48 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Mapping mapping8 = new Mapping(p43, p44, p45, p46, p47, p48, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
			mappings.add(mapping8);
			
			Point p49 = new Point(UIUtils.getMappingSize(468, dx), UIUtils.getCWidth(149) + dy);
			Point p50 = new Point(UIUtils.getMappingSize(508, dx), UIUtils.getCWidth(187) + dy);
			Point p51 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Point p52 = new Point(0, 0);
			Point p53 = new Point(0, 0);
			Point p54 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Mapping mapping9 = new Mapping(p49, p50, p51, p52, p53, p54, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B);
			mappings.add(mapping9);
			
			Point p55 = new Point(UIUtils.getMappingSize(418, dx), UIUtils.getCWidth(149) + dy);
			Point p56 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(149) + dy);
			Point p57 = new Point(UIUtils.getMappingSize(510, dx), UIUtils.getCWidth(225) + dy);
			Point p58 = new Point(UIUtils.getMappingSize(553, dx), UIUtils.getCWidth(225) + dy);
			Point p59 = new Point(0, 0);
			Point p60 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(225) + dy);
			Mapping mapping10 = new Mapping(p55, p56, p57, p58, p59, p60, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X);
			mappings.add(mapping10);
			
			Point p61 = new Point(UIUtils.getMappingSize(432, dx), UIUtils.getCWidth(182) + dy);
			Point p62 = new Point(UIUtils.getMappingSize(513, dx), UIUtils.getCWidth(263) + dy);
			Point p63 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Point p64 = new Point(0, 0);
			Point p65 = new Point(0, 0);
			Point p66 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Mapping mapping11 = new Mapping(p61, p62, p63, p64, p65, p66, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A);
			mappings.add(mapping11);
		} else {
			// In this non-wired branch, p43 and the following locals are new declarations scoped
			// to the else block, mirroring the names of the wired block.
			Point p43 = new Point(UIUtils.getMappingSize(444, dx), UIUtils.getCWidth(125) + dy);
			Point p44 = new Point(UIUtils.getMappingSize(478, dx), UIUtils.getCWidth(125) + dy);
			Point p45 = new Point(UIUtils.getMappingSize(502, dx), UIUtils.getCWidth(149) + dy);
			Point p46 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Point p47 = new Point(0, 0);
			Point p48 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Mapping mapping8 = new Mapping(p43, p44, p45, p46, p47, p48, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X);
			mappings.add(mapping8);
			
			Point p49 = new Point(UIUtils.getMappingSize(468, dx), UIUtils.getCWidth(149) + dy);
			Point p50 = new Point(UIUtils.getMappingSize(508, dx), UIUtils.getCWidth(187) + dy);
			Point p51 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Point p52 = new Point(0, 0);
			Point p53 = new Point(0, 0);
			Point p54 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Mapping mapping9 = new Mapping(p49, p50, p51, p52, p53, p54, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A);
			mappings.add(mapping9);
			
			Point p55 = new Point(UIUtils.getMappingSize(418, dx), UIUtils.getCWidth(149) + dy);
			Point p56 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(149) + dy);
			Point p57 = new Point(UIUtils.getMappingSize(510, dx), UIUtils.getCWidth(225) + dy);
			Point p58 = new Point(UIUtils.getMappingSize(553, dx), UIUtils.getCWidth(225) + dy);
			Point p59 = new Point(0, 0);
			Point p60 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(225) + dy);
			Mapping mapping10 = new Mapping(p55, p56, p57, p58, p59, p60, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
			mappings.add(mapping10);
			
			Point p61 = new Point(UIUtils.getMappingSize(432, dx), UIUtils.getCWidth(182) + dy);
			Point p62 = new Point(UIUtils.getMappingSize(513, dx), UIUtils.getCWidth(263) + dy);
			Point p63 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Point p64 = new Point(0, 0);
			Point p65 = new Point(0, 0);
			Point p66 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Mapping mapping11 = new Mapping(p61, p62, p63, p64, p65, p66, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B);
			mappings.add(mapping11);
		}
		
		// Only non-wired controllers get the Logo/Home entry at index 11, which pushes L3 and R3
		// to 12 and 13.
		if (!PIDVID.isXboxWired()) {
			Point p67 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(213) + dy);
			Point p68 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(217) + dy);
			Point p69 = new Point(UIUtils.getMappingSize(515, dx), UIUtils.getCWidth(301) + dy);
			Point p70 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(301) + dy);
			Point p71 = new Point(0, 0);
			Point p72 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(301) + dy);
			Mapping mapping12 = new Mapping(p67, p68, p69, p70, p71, p72, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Logo, KeyMap.KeyMap_Home);
			mappings.add(mapping12);
		}
		
		// L3 is a Bottom entry, vertical at x 302 from y 196 down to 222.
		Point p73 = new Point(UIUtils.getMappingSize(302, dx), UIUtils.getCWidth(196) + dy);
		Point p74 = new Point(UIUtils.getMappingSize(302, dx), UIUtils.getCWidth(222) + dy);
		Point p75 = new Point(0, 0);
		Point p76 = new Point(0, 0);
		Point p77 = new Point(0, 0);
		Point p78 = new Point(UIUtils.getMappingSize(302, dx), UIUtils.getCWidth(222) + dy);
		Mapping mapping13 = new Mapping(p73, p74, p75, p76, p77, p78, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);
		mappings.add(mapping13);
		
		// R3 is a Bottom entry, vertical at x 391 from y 196 down to 222.
		Point p79 = new Point(UIUtils.getMappingSize(391, dx), UIUtils.getCWidth(196) + dy);
		Point p80 = new Point(UIUtils.getMappingSize(391, dx), UIUtils.getCWidth(222) + dy);
		Point p81 = new Point(0, 0);
		Point p82 = new Point(0, 0);
		Point p83 = new Point(0, 0);
		Point p84 = new Point(UIUtils.getMappingSize(391, dx), UIUtils.getCWidth(222) + dy);
		Mapping mapping14 = new Mapping(p79, p80, p81, p82, p83, p84, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);
		mappings.add(mapping14);
		
		return mappings;
	}


    /**
     * Builds six back-view entries in the order R1, R2, P1, L1, L2, P2. This differs from
     * getPro2_BackMappings, which adds L1 and L2 before its P entries. R1, R2 and P1 get the Left
     * direction and end at x 128 or 127; L1, L2 and P2 get the Right direction and end at x 568 or
     * 569. The P entries pair with KeyMap_N, and the end rows are 184, 232 and 280.
     */
    public static List<Mapping> getUltimateWired_BackMappings(int screenWidth, int startHeight) {
        List<Mapping> list = new ArrayList<>();
        Mapping mapping;
        // R1 starts at (242,200) and rises to (224,184) before running left to (128,184). The
        // assignment inside add also stores this entry in mapping, which the method does not read
        // again.
        list.add(mapping = new Mapping(
                new Point(UIUtils.getMappingSize(242, screenWidth), UIUtils.getCWidth(200) + startHeight),
                new Point(UIUtils.getMappingSize(224, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(184) + startHeight),

                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R1,
                KeyMap.KeyMap_R1));
        // R2 starts at (242,214) and drops to (224,232) before running left to (128,232). This
        // mirrors R1 above and below the space between the two first points.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(242, screenWidth), UIUtils.getCWidth(214) + startHeight),
                new Point(UIUtils.getMappingSize(224, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(128, screenWidth), UIUtils.getCWidth(232) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));
        // This entry pairs KeyMap_P1 with KeyMap_N: (282,300) rises to (258,280) and runs left to
        // (127,280).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(282, screenWidth), UIUtils.getCWidth(300) + startHeight),
                new Point(UIUtils.getMappingSize(258, screenWidth), UIUtils.getCWidth(280) + startHeight),
                new Point(UIUtils.getMappingSize(127, screenWidth), UIUtils.getCWidth(280) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(127, screenWidth), UIUtils.getCWidth(280) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
        // L1 on the Right mirrors R1: (456,200) to (474,184) to (568,184).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(456, screenWidth), UIUtils.getCWidth(200) + startHeight),
                new Point(UIUtils.getMappingSize(474, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(184) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(184) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));
        // L2 mirrors R2: (456,214) drops to (474,232) and runs right to (568,232).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(456, screenWidth), UIUtils.getCWidth(214) + startHeight),
                new Point(UIUtils.getMappingSize(474, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(232) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(568, screenWidth), UIUtils.getCWidth(232) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));
        // This entry pairs KeyMap_P2 with KeyMap_N: (414,300) to (440,280) to (569,280).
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
     * Builds 13 top-view entries with no Bottom or Top entries and no PIDVID branching. The Left
     * entries are Select, L3, Up, Left, Right and Down; the Right entries are the Share/Swap
     * entry, Start, X, A, Y, B and R3. Left paths end at x 144 or 146 and Right ones at x 571 to
     * 573. startHeight is added to each converted y.
     */
    public static List<Mapping> getUltimateWired_TopMappings(int screenWidth, int startHeight) {
        List<Mapping> list = new ArrayList<>();
        // Writes startHeight to the debug log under the tag MappingEngineer on every call; the
        // returned list does not depend on it.
        Log.d("MappingEngineer", String.valueOf(startHeight));
        // Select runs (324,252) up to (284,216) and left to (144,216). This is index 0.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(324, screenWidth), UIUtils.getCWidth(252) + startHeight),
                new Point(UIUtils.getMappingSize(284, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(216) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select,
                KeyMap.KeyMap_Select));

        // L3 is straight, from (260,254) to (146,254), and ends two units right of the other Left
        // ends at 144.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(260, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(UIUtils.getMappingSize(146, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(146, screenWidth), UIUtils.getCWidth(254) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));


        // Up is straight, from (303,292) to (144,292). Three (0,0) slots follow the second point.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(303, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(292) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));
        // Left runs (290,310) down to (278,330) and along row 330 to (144,330).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(290, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(278, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(330) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));
        // Right uses four points: (322,310), (302,310), a diagonal to (266,366), then (144,366).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(322, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(302, screenWidth), UIUtils.getCWidth(310) + startHeight),
                new Point(UIUtils.getMappingSize(266, screenWidth), UIUtils.getCWidth(366) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(366) + startHeight),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(366) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));
        // Down is a Left entry on the lowest Left row: (302,332) to (258,404) to (144,404).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(302, screenWidth), UIUtils.getCWidth(332) + startHeight),
                new Point(UIUtils.getMappingSize(258, screenWidth), UIUtils.getCWidth(404) + startHeight),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(404) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(144, screenWidth), UIUtils.getCWidth(404) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));
        // This entry pairs KeyMap_Share with KeyMap_Swap on the highest Right row: (346,252) rises
        // to (432,178) and runs to (571,178).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(346, screenWidth), UIUtils.getCWidth(252) + startHeight),
                new Point(UIUtils.getMappingSize(432, screenWidth), UIUtils.getCWidth(178) + startHeight),
                new Point(UIUtils.getMappingSize(571, screenWidth), UIUtils.getCWidth(178) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(571, screenWidth), UIUtils.getCWidth(178) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share,
                KeyMap.KeyMap_Swap));
        // Start runs (372,252) to (412,216) to (572,216), on the same row as Select on the Left.
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(372, screenWidth), UIUtils.getCWidth(252) + startHeight),
                new Point(UIUtils.getMappingSize(412, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(216) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(216) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start,
                KeyMap.KeyMap_Start));
        // X uses four points: (412,258), (437,258), (502,330), (572,330).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(412, screenWidth), UIUtils.getCWidth(258) + startHeight),
                new Point(UIUtils.getMappingSize(437, screenWidth), UIUtils.getCWidth(258) + startHeight),
                new Point(UIUtils.getMappingSize(502, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(330) + startHeight),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(330) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));
        // A runs (434,285) down to (506,368) and along to (572,368).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(434, screenWidth), UIUtils.getCWidth(285) + startHeight),
                new Point(UIUtils.getMappingSize(506, screenWidth), UIUtils.getCWidth(368) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(368) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(368) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        // Y uses four points: (432,236), (452,236), (470,254), (572,254).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(432, screenWidth), UIUtils.getCWidth(236) + startHeight),
                new Point(UIUtils.getMappingSize(452, screenWidth), UIUtils.getCWidth(236) + startHeight),
                new Point(UIUtils.getMappingSize(470, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(254) + startHeight),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(254) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

        // B runs (455,260) to (482,292) to (572,292).
        list.add(new Mapping(
                new Point(UIUtils.getMappingSize(455, screenWidth), UIUtils.getCWidth(260) + startHeight),
                new Point(UIUtils.getMappingSize(482, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(292) + startHeight),
                new Point(0, 0),
                new Point(0, 0),
                new Point(UIUtils.getMappingSize(572, screenWidth), UIUtils.getCWidth(292) + startHeight),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
        // R3 is a Right entry here: (386,310) to (482,404), with the third argument at x 567 and
        // the sixth point at (573,404).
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


    // Builds the list of button mappings for the ultimate layout, placing each button's points
    // according to a size scale and a vertical offset.
    public static List<Mapping> getUltimate_Mappings(int sacle, int offset) {
        // Builds the full front list for this layout. Entries before and after the middle block
        // are fixed; the middle depends on whether PIDVID.current_PID equals PIDVID.threerare_PID.
        // For any other PID, a Share/Swap entry comes first and Start, X, A, Y, B end on rows 382,
        // 306, 344, 230, 268. For the matching PID, Share is left out and Y, B, X, A, Start end on
        // rows 192, 230, 268, 306, 344, each face path moving up one 38-unit row. That gives 18
        // entries against 19 otherwise.
        List<Mapping> temp = new ArrayList<>();
        // Logs the offset at debug level on each call; the list does not depend on the log.
        Log.d("MappingEngineer", String.valueOf(offset));

        // Index 0 is Select: (318,213) up to (299,192), then left to (144,192). The local names
        // are reused for every entry and fill the six arguments in order.
        Point timerPoint = new Point(UIUtils.getMappingSize(318, sacle), UIUtils.getCWidth(213) + offset);
        Point namePoint = new Point(UIUtils.getMappingSize(299, sacle), UIUtils.getCWidth(192) + offset);
        Point arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(192) + offset);
        Point buttonPoint = new Point(0, 0);
        Point turboPoint = new Point(0, 0);
        Point noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(192) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));

        // L3 runs (253,222) down to (245,230) and left to (144,230).
        timerPoint = new Point(UIUtils.getMappingSize(253, sacle), UIUtils.getCWidth(222) + offset);
        namePoint = new Point(UIUtils.getMappingSize(245, sacle), UIUtils.getCWidth(230) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(230) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(230) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));

        // Up uses four points: (304,256), (256,256), (244,268), (144,268). The fourth real point
        // sits in the slot held by buttonPoint.
        timerPoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(256) + offset);
        namePoint = new Point(UIUtils.getMappingSize(256, sacle), UIUtils.getCWidth(256) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(244, sacle), UIUtils.getCWidth(268) + offset);
        buttonPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(268) + offset);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(268) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));

        // Left uses four points: (289,273), (276,273), (243,306), (144,306).
        timerPoint = new Point(UIUtils.getMappingSize(289, sacle), UIUtils.getCWidth(273) + offset);
        namePoint = new Point(UIUtils.getMappingSize(276, sacle), UIUtils.getCWidth(273) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(243, sacle), UIUtils.getCWidth(306) + offset);
        buttonPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(306) + offset);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(306) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));

        // Right uses four points: (322,273), (304,273), (235,344), (144,344).
        timerPoint = new Point(UIUtils.getMappingSize(322, sacle), UIUtils.getCWidth(273) + offset);
        namePoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(273) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(235, sacle), UIUtils.getCWidth(344) + offset);
        buttonPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(344) + offset);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(344) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

        // Down is a Bottom entry, vertical at x 305 from y 292 down to 325. It is index 5, the
        // last entry before the PID-dependent block.
        timerPoint = new Point(UIUtils.getMappingSize(305, sacle), UIUtils.getCWidth(292) + offset);
        namePoint = new Point(UIUtils.getMappingSize(305, sacle), UIUtils.getCWidth(325) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(305, sacle), UIUtils.getCWidth(325) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));

        // This entry is added only when the PID differs from threerare_PID. It pairs KeyMap_Share
        // with KeyMap_Swap at index 6 and is the only path in this method with five real points:
        // (350,214), (386,178), (488,178), (502,192), (552,192).
        if (PIDVID.current_PID != PIDVID.threerare_PID) {
            timerPoint = new Point(UIUtils.getMappingSize(350, sacle), UIUtils.getCWidth(214) + offset);
            namePoint = new Point(UIUtils.getMappingSize(386, sacle), UIUtils.getCWidth(178) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(488, sacle), UIUtils.getCWidth(178) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(502, sacle), UIUtils.getCWidth(192) + offset);
            turboPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));
        }

        // With threerare_PID, this block starts at index 6 because no Share entry precedes it. The
        // five entries keep their first points from the other branch but end one row higher.
        if (PIDVID.current_PID == PIDVID.threerare_PID) {
            // Y takes the 192 row that Share uses for other PIDs: (444,198), (472,198), (478,192),
            // (552,192).
            timerPoint = new Point(UIUtils.getMappingSize(444, sacle), UIUtils.getCWidth(198) + offset);
            namePoint = new Point(UIUtils.getMappingSize(472, sacle), UIUtils.getCWidth(198) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(478, sacle), UIUtils.getCWidth(192) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

            // B runs (465,225) to (470,230) to (552,230), a row 38 above its 268 end in the other
            // branch.
            timerPoint = new Point(UIUtils.getMappingSize(465, sacle), UIUtils.getCWidth(225) + offset);
            namePoint = new Point(UIUtils.getMappingSize(470, sacle), UIUtils.getCWidth(230) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));


            // X uses four points: (424,222), (436,222), (482,268), (552,268).
            timerPoint = new Point(UIUtils.getMappingSize(424, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(436, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(482, sacle), UIUtils.getCWidth(268) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

            // A runs (441,252) down to (495,306) and along to (552,306).
            timerPoint = new Point(UIUtils.getMappingSize(441, sacle), UIUtils.getCWidth(252) + offset);
            namePoint = new Point(UIUtils.getMappingSize(495, sacle), UIUtils.getCWidth(306) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

            // Start runs (376,222), (386,222), (508,344), (552,344); it is the last of the five at
            // index 10.
            timerPoint = new Point(UIUtils.getMappingSize(376, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(386, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(508, sacle), UIUtils.getCWidth(344) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));
        } else {
            // For other PIDs, Start comes first in this block at index 7 and ends on the lowest
            // row: (376,222), (386,222), (542,382), (552,382).
            timerPoint = new Point(UIUtils.getMappingSize(376, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(386, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(542, sacle), UIUtils.getCWidth(382) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(382) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(382) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));

            // X uses four points: (424,222), (436,222), (518,306), (552,306).
            timerPoint = new Point(UIUtils.getMappingSize(424, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(436, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(518, sacle), UIUtils.getCWidth(306) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

            // A runs (441,252) to (528,344) to (552,344).
            timerPoint = new Point(UIUtils.getMappingSize(441, sacle), UIUtils.getCWidth(252) + offset);
            namePoint = new Point(UIUtils.getMappingSize(528, sacle), UIUtils.getCWidth(344) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

            // Y uses four points: (444,198), (472,198), (502,230), (552,230).
            timerPoint = new Point(UIUtils.getMappingSize(444, sacle), UIUtils.getCWidth(198) + offset);
            namePoint = new Point(UIUtils.getMappingSize(472, sacle), UIUtils.getCWidth(198) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(502, sacle), UIUtils.getCWidth(230) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

            // B runs (465,225) to (508,268) to (552,268), the last entry of this branch at index
            // 11.
            timerPoint = new Point(UIUtils.getMappingSize(465, sacle), UIUtils.getCWidth(225) + offset);
            namePoint = new Point(UIUtils.getMappingSize(508, sacle), UIUtils.getCWidth(268) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
        }


        // R3 is a Bottom entry, vertical at x 388 from y 286 down to 325. It shares the 325 end
        // row with the Down entry at x 305.
        timerPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(286) + offset);
        namePoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(325) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(325) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));

        // R1 is added after R3, not with the other Right entries, so its index is 11 or 12
        // depending on the PID branch. Its path is (454,164), (470,154), (552,154).
        timerPoint = new Point(UIUtils.getMappingSize(454, sacle), UIUtils.getCWidth(164) + offset);
        namePoint = new Point(UIUtils.getMappingSize(470, sacle), UIUtils.getCWidth(154) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(154) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(154) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));

        // R2 runs (432,156) up to (472,116) and right to (552,116), on a row 38 above R1.
        timerPoint = new Point(UIUtils.getMappingSize(432, sacle), UIUtils.getCWidth(156) + offset);
        namePoint = new Point(UIUtils.getMappingSize(472, sacle), UIUtils.getCWidth(116) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(116) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(116) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));

        // This Top entry pairs KeyMap_P2 with KeyMap_N and rises only four units at x 304, from y
        // 175 to 171.
        timerPoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(175) + offset);
        namePoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(171) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(171) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_P2, KeyMap.KeyMap_N));

        // L1 mirrors R1 on the Left: (238,164), (226,154), (144,154).
        timerPoint = new Point(UIUtils.getMappingSize(238, sacle), UIUtils.getCWidth(164) + offset);
        namePoint = new Point(UIUtils.getMappingSize(226, sacle), UIUtils.getCWidth(154) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(154) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(154) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));

        // L2 mirrors R2: (266,156) up to (226,116) and left to (144,116).
        timerPoint = new Point(UIUtils.getMappingSize(266, sacle), UIUtils.getCWidth(156) + offset);
        namePoint = new Point(UIUtils.getMappingSize(226, sacle), UIUtils.getCWidth(116) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(116) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(116) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));

        // This Top entry pairs KeyMap_P1 with KeyMap_N at x 388, the R3 column, and is the final
        // entry.
        timerPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(175) + offset);
        namePoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(171) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(171) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
        return temp;
    }

// Builders that create lists of button mappings for the Ultimate layouts, placing each
// button's points from a scale value and a vertical offset.

    public static List<Mapping> getUltimate_TopMappings(int mappingScale, int offsetY) {
        // Repeats the opening part of getUltimate_Mappings with the same coordinates, the same
        // PIDVID.current_PID check and the same keys, then adds R3. The R1, R2, L1, L2 and P
        // entries are left out, giving 12 entries for threerare_PID and 13 otherwise. The six
        // reused locals fill the six arguments in order, like their counterparts in
        // getUltimate_Mappings. Coordinate edits made in one method are not shared with the other.
        List<Mapping> mappings = new ArrayList<>();
        // All six locals are declared together and assigned fresh Points for each entry before it
        // is added.
        Point imagePoint, mapPoint, endPoint, controlPoint1, controlPoint2, mapEndPoint;
        //Select
        Log.d("MappingEngineer", String.valueOf(offsetY));
        // Index 0 is Select: (318,213) to (299,192) to (144,192), with offsetY added after each
        // getCWidth conversion.
        imagePoint     = new Point(UIUtils.getMappingSize(318, mappingScale), UIUtils.getCWidth(213) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(299, mappingScale), UIUtils.getCWidth(192) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(192) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(192) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));
        //Left Stick
        imagePoint     = new Point(UIUtils.getMappingSize(253, mappingScale), UIUtils.getCWidth(222) + offsetY);
        // L3 at index 1 runs (253,222) to (245,230) to (144,230).
        mapPoint       = new Point(UIUtils.getMappingSize(245, mappingScale), UIUtils.getCWidth(230) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(230) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(230) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));
        //Left Up
        imagePoint     = new Point(UIUtils.getMappingSize(304, mappingScale), UIUtils.getCWidth(256) + offsetY);
        // Up at index 2 uses four points, ending with (244,268) and (144,268).
        mapPoint       = new Point(UIUtils.getMappingSize(256, mappingScale), UIUtils.getCWidth(256) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(244, mappingScale), UIUtils.getCWidth(268) + offsetY);
        controlPoint1  = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(268) + offsetY);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(268) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));
        //Left Left
        imagePoint     = new Point(UIUtils.getMappingSize(289, mappingScale), UIUtils.getCWidth(273) + offsetY);
        // Left at index 3 goes (289,273), (276,273), (243,306), (144,306).
        mapPoint       = new Point(UIUtils.getMappingSize(276, mappingScale), UIUtils.getCWidth(273) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(243, mappingScale), UIUtils.getCWidth(306) + offsetY);
        controlPoint1  = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(306) + offsetY);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(306) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));
        //Left Right
        imagePoint     = new Point(UIUtils.getMappingSize(322, mappingScale), UIUtils.getCWidth(273) + offsetY);
        // Right at index 4 goes (322,273), (304,273), (235,344), (144,344).
        mapPoint       = new Point(UIUtils.getMappingSize(304, mappingScale), UIUtils.getCWidth(273) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(235, mappingScale), UIUtils.getCWidth(344) + offsetY);
        controlPoint1  = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(344) + offsetY);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(344) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));
        //Left Down
        imagePoint     = new Point(UIUtils.getMappingSize(305, mappingScale), UIUtils.getCWidth(292) + offsetY);
        // Down at index 5 is a Bottom entry, vertical at x 305 from y 292 to 325. endPoint is
        // reset to (0,0) here so that the previous entry's value is not reused.
        mapPoint       = new Point(UIUtils.getMappingSize(305, mappingScale), UIUtils.getCWidth(325) + offsetY);
        endPoint       = new Point(0, 0);
        controlPoint1  = new Point(0,0);
        controlPoint2  = new Point(0,0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(305, mappingScale), UIUtils.getCWidth(325) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));
        //Share
        if(PIDVID.current_PID != PIDVID.threerare_PID){
            imagePoint = new Point(UIUtils.getMappingSize(350, mappingScale), UIUtils.getCWidth(214) + offsetY);
            // The Share/Swap entry is added at index 6 only when the PID is not threerare_PID. It
            // uses all five path slots and ends at (552,192).
            mapPoint = new Point(UIUtils.getMappingSize(386, mappingScale), UIUtils.getCWidth(178) + offsetY);
            endPoint = new Point(UIUtils.getMappingSize(488, mappingScale), UIUtils.getCWidth(178) + offsetY);
            controlPoint1 = new Point(UIUtils.getMappingSize(502, mappingScale), UIUtils.getCWidth(192) + offsetY);
            controlPoint2 = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            mapEndPoint   = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            mappings.add(new Mapping(imagePoint, mapPoint, endPoint, controlPoint1, controlPoint2, mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));
        }
        // This condition is the exact opposite of the one above, so exactly one of the Share entry
        // and this five-entry block's row shift applies. Here Y takes the 192 row.
        if(PIDVID.current_PID == PIDVID.threerare_PID){
            //Y
            imagePoint     = new Point(UIUtils.getMappingSize(444, mappingScale), UIUtils.getCWidth(198) + offsetY);
            // Y runs (444,198), (472,198), (478,192), (552,192).
            mapPoint       = new Point(UIUtils.getMappingSize(472, mappingScale), UIUtils.getCWidth(198) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(478, mappingScale), UIUtils.getCWidth(192) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));
            //B
            imagePoint     = new Point(UIUtils.getMappingSize(465, mappingScale), UIUtils.getCWidth(225) + offsetY);
            // B runs (465,225) to (470,230) to (552,230).
            mapPoint       = new Point(UIUtils.getMappingSize(470, mappingScale), UIUtils.getCWidth(230) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
            //X
            imagePoint     = new Point(UIUtils.getMappingSize(424, mappingScale), UIUtils.getCWidth(222) + offsetY);
            // X runs (424,222), (436,222), (482,268), (552,268).
            mapPoint       = new Point(UIUtils.getMappingSize(436, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(482, mappingScale), UIUtils.getCWidth(268) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));
            //A
            imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(252) + offsetY);
            // A runs (441,252) to (495,306) to (552,306).
            mapPoint       = new Point(UIUtils.getMappingSize(495, mappingScale), UIUtils.getCWidth(306) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));
            //Start
            imagePoint     = new Point(UIUtils.getMappingSize(376, mappingScale), UIUtils.getCWidth(222) + offsetY);
            // Start runs (376,222), (386,222), (508,344), (552,344).
            mapPoint       = new Point(UIUtils.getMappingSize(386, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(508, mappingScale), UIUtils.getCWidth(344) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(344) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(344) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));
        }
        else {
            //Start
            imagePoint     = new Point(UIUtils.getMappingSize(376, mappingScale), UIUtils.getCWidth(222) + offsetY);
            // For other PIDs, Start follows Share at index 7 and ends on row 382: (376,222),
            // (386,222), (542,382), (552,382).
            mapPoint       = new Point(UIUtils.getMappingSize(386, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(542, mappingScale), UIUtils.getCWidth(382) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(382) + offsetY);
            controlPoint2  = new Point(0, 0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(382) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));
            //X
            imagePoint     = new Point(UIUtils.getMappingSize(424, mappingScale), UIUtils.getCWidth(222) + offsetY);
            // X runs (424,222), (436,222), (518,306), (552,306).
            mapPoint       = new Point(UIUtils.getMappingSize(436, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(518, mappingScale), UIUtils.getCWidth(306) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            controlPoint2  = new Point(0, 0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));
            //A
            imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(252) + offsetY);
            // A runs (441,252) to (528,344) to (552,344).
            mapPoint       = new Point(UIUtils.getMappingSize(528, mappingScale), UIUtils.getCWidth(344) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(344) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(344) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));
            //Y
            imagePoint     = new Point(UIUtils.getMappingSize(444, mappingScale), UIUtils.getCWidth(198) + offsetY);
            // Y runs (444,198), (472,198), (502,230), (552,230).
            mapPoint       = new Point(UIUtils.getMappingSize(472, mappingScale), UIUtils.getCWidth(198) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(502, mappingScale), UIUtils.getCWidth(230) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));
            //B
            imagePoint     = new Point(UIUtils.getMappingSize(465, mappingScale), UIUtils.getCWidth(225) + offsetY);
            // B runs (465,225) to (508,268) to (552,268).
            mapPoint       = new Point(UIUtils.getMappingSize(508, mappingScale), UIUtils.getCWidth(268) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
        }
        //R3
        imagePoint     = new Point(UIUtils.getMappingSize(388, mappingScale), UIUtils.getCWidth(286) + offsetY);
        // R3 is the last entry, a Bottom vertical path at x 388 from y 286 down to 325, at index
        // 11 or 12.
        mapPoint       = new Point(UIUtils.getMappingSize(388, mappingScale), UIUtils.getCWidth(325) + offsetY);
        endPoint       = new Point(0, 0);
        controlPoint1  = new Point(0,0);
        controlPoint2  = new Point(0,0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(388, mappingScale), UIUtils.getCWidth(325) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));
        return mappings;
    }

    /**
     * Builds six back-view entries in the order R1, R2, P1, L1, L2, P2, matching the key order and
     * directions of getUltimateWired_BackMappings. The end rows here are 114, 164 and 214 instead
     * of 184, 232 and 280. R1, R2 and P1 get the Left direction and end at x 128 or 127; L1, L2
     * and P2 get the Right direction and end at x 568 or 569.
     */
    public static List<Mapping> getUltimateBt_BackMappings(int mappingScale, int offsetY) {
        List<Mapping> mappings = new ArrayList<>();
        Point imagePoint, mapPoint, endPoint, controlPoint1, controlPoint2, mapEndPoint;
        //R1
        imagePoint     = new Point(UIUtils.getMappingSize(251, mappingScale), UIUtils.getCWidth(129) + offsetY);
        // R1 starts at (251,129) and rises to (236,114) before running left to (128,114). Its
        // first point sits on the unnumbered line above.
        mapPoint       = new Point(UIUtils.getMappingSize(236, mappingScale), UIUtils.getCWidth(114) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(114) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(114) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));
        //R2
        imagePoint     = new Point(UIUtils.getMappingSize(251, mappingScale), UIUtils.getCWidth(150) + offsetY);
        // R2 starts at (251,150) and drops to (237,164) before running left to (128,164).
        mapPoint       = new Point(UIUtils.getMappingSize(237, mappingScale), UIUtils.getCWidth(164) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(164) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(164) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));
        //P1
        imagePoint     = new Point(UIUtils.getMappingSize(278, mappingScale), UIUtils.getCWidth(234) + offsetY);
        // This entry pairs KeyMap_P1 with KeyMap_N: (278,234) rises to (258,214) and runs left to
        // (127,214).
        mapPoint       = new Point(UIUtils.getMappingSize(258, mappingScale), UIUtils.getCWidth(214) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(127, mappingScale), UIUtils.getCWidth(214) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(127, mappingScale), UIUtils.getCWidth(214) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint,  MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
        //L1
        imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(129) + offsetY);
        // L1 mirrors R1 on the Right: (441,129) to (456,114) to (568,114).
        mapPoint       = new Point(UIUtils.getMappingSize(456, mappingScale), UIUtils.getCWidth(114) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(114) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(114) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));
        //L2
        imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(150) + offsetY);
        // L2 mirrors R2: (441,150) drops to (455,164) and runs to (568,164).
        mapPoint       = new Point(UIUtils.getMappingSize(455, mappingScale), UIUtils.getCWidth(164) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(164) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(164) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));
        //P2
        imagePoint     = new Point(UIUtils.getMappingSize(414, mappingScale), UIUtils.getCWidth(234) + offsetY);
        // This entry pairs KeyMap_P2 with KeyMap_N: (414,234) to (434,214) to (569,214).
        mapPoint       = new Point(UIUtils.getMappingSize(434, mappingScale), UIUtils.getCWidth(214) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(569, mappingScale), UIUtils.getCWidth(214) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(569, mappingScale), UIUtils.getCWidth(214) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint,  MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_P2, KeyMap.KeyMap_N));
        return mappings;
    }



    /**
     * Builds 13 top-view entries in the same key order and directions as
     * getUltimateWired_TopMappings: six Left, then seven Right ending with R3. It uses its own
     * coordinates, with most paths ending higher than in the wired variant. Each Mapping is built
     * inline with all six points on one argument line. offset is logged, then added to each
     * converted y.
     */
    public static List<Mapping> getUltimateBt_TopMappings(int shift, int offset) {
        List<Mapping> mappings = new ArrayList<>();
        // Writes the offset to the debug log under the tag MappingEngineer on every call, before
        // any entry is built.
        Log.d("MappingEngineer", String.valueOf(offset));
        // Index 0 is Select: (316,180) rises to (282,146) and runs left to (144,146).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(316, shift), UIUtils.getCWidth(180) + offset), new Point(UIUtils.getMappingSize(282, shift), UIUtils.getCWidth(146) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(146) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(146) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));

        // L3 is straight, from (252,184) to (146,184). The remaining three path slots are (0,0).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(252, shift), UIUtils.getCWidth(184) + offset), new Point(UIUtils.getMappingSize(146, shift), UIUtils.getCWidth(184) + offset), new Point(0, 0),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(146, shift), UIUtils.getCWidth(184) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));

        // Up is straight, from (303,222) to (144,222).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(303, shift), UIUtils.getCWidth(222) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(222) + offset), new Point(0, 0),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(222) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));

        // Left runs (286,240) down to (266,260) and along to (144,260).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(286, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(266, shift), UIUtils.getCWidth(260) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(260) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(260) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));

        // Right uses four points: (318,240), (302,240), (244,298), (144,298).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(318, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(302, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(244, shift), UIUtils.getCWidth(298) + offset),
                new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(298) + offset), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(298) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

        // Down is a Left entry: (302,258) to (224,336) to (144,336).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(302, shift), UIUtils.getCWidth(258) + offset), new Point(UIUtils.getMappingSize(224, shift), UIUtils.getCWidth(336) + offset), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(336) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(144, shift), UIUtils.getCWidth(336) + offset),
                MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));

        // This entry pairs KeyMap_Share with KeyMap_Swap on the highest Right row: (351,179) rises
        // to (422,108) and runs to (571,108).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(351, shift), UIUtils.getCWidth(179) + offset), new Point(UIUtils.getMappingSize(422, shift), UIUtils.getCWidth(108) + offset), new Point(UIUtils.getMappingSize(571, shift), UIUtils.getCWidth(108) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(571, shift), UIUtils.getCWidth(108) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));

        // Start runs (376,178) to (408,146) to (572,146), on the same row as Select.
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(376, shift), UIUtils.getCWidth(178) + offset), new Point(UIUtils.getMappingSize(408, shift), UIUtils.getCWidth(146) + offset), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(146) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(146) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));

        // X uses four points: (451,160), (472,160), (496,184), (572,184).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(451, shift), UIUtils.getCWidth(160) + offset), new Point(UIUtils.getMappingSize(472, shift), UIUtils.getCWidth(160) + offset), new Point(UIUtils.getMappingSize(496, shift), UIUtils.getCWidth(184) + offset),
                new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(184) + offset), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(184) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

        // A runs (472,190) to (504,222) to (572,222).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(472, shift), UIUtils.getCWidth(190) + offset), new Point(UIUtils.getMappingSize(504, shift), UIUtils.getCWidth(222) + offset), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(222) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(222) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

        // Y uses four points: (427,186), (442,186), (518,260), (572,260).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(427, shift), UIUtils.getCWidth(186) + offset), new Point(UIUtils.getMappingSize(442, shift), UIUtils.getCWidth(186) + offset), new Point(UIUtils.getMappingSize(518, shift), UIUtils.getCWidth(260) + offset),
                new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(260) + offset), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(260) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

        // B runs (446,219) to (525,298) to (572,298).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(446, shift), UIUtils.getCWidth(219) + offset), new Point(UIUtils.getMappingSize(525, shift), UIUtils.getCWidth(298) + offset), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(298) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(572, shift), UIUtils.getCWidth(298) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));

        // R3 is a Right entry: (392,240) to (488,336), with the third argument at x 567 and the
        // sixth point at (573,336).
        mappings.add(new Mapping(
                new Point(UIUtils.getMappingSize(392, shift), UIUtils.getCWidth(240) + offset), new Point(UIUtils.getMappingSize(488, shift), UIUtils.getCWidth(336) + offset), new Point(UIUtils.getMappingSize(567, shift), UIUtils.getCWidth(336) + offset),
                new Point(0, 0), new Point(0, 0), new Point(UIUtils.getMappingSize(573, shift), UIUtils.getCWidth(336) + offset),
                MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));
        return mappings;
    }


    /**
     * Builds 19 entries in this order: seven Left (L1, L2, Select, L3, Up, Left, Right), the
     * Bottom Down entry, eight Right (R1, R2, the Share/Swap entry, X, A, Y, B, Start), the Bottom
     * R3 entry and two Top P entries. Many first-point y values are written as 6 plus an amount,
     * for example 6 + 90 = 96. The end rows run from 49 in 38-unit steps: 49, 87, 125, 163 and so
     * on up to 315.
     */
    public static List<Mapping> getUltimatebt_Mappings(int scale,int Y_OFFSET) {
        List<Mapping> mappings = new ArrayList<>();
        // Logs Y_OFFSET at debug level under the tag MappingEngineer; the list does not depend on
        // it.
        Log.d("MappingEngineer",String.valueOf(Y_OFFSET));
        //L1
        Point point1 = new Point(UIUtils.getMappingSize(238,scale), Y_OFFSET+UIUtils.getCWidth(6 + 90));
        // L1 starts at (238,96), where 6 + 90 = 96, then goes to (229,87) and left to (144,87).
        // Its first point is on the unnumbered line above.
        Point point2 = new Point(UIUtils.getMappingSize(229,scale), Y_OFFSET+UIUtils.getCWidth(87));

        // point3 ends the L1 path, so point4 and point5 are (0,0) and point6 repeats (144,87).
        Point point3 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(87));
        Point point4 =new Point( 0,0);
        Point point5 =new Point( 0,0);

        Point point6 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(87));
        Mapping l1_mapping=new Mapping(
                point1, point2, point3, point4, point5, point6,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L1,
                KeyMap.KeyMap_L1);
        mappings.add(l1_mapping);
        //L2
        Point point7 = new Point(UIUtils.getMappingSize(266,scale), Y_OFFSET+UIUtils.getCWidth(6 + 84));
        // L2 starts at (266,90), where 6 + 84 = 90, then rises to (225,49) and runs left to
        // (144,49). Its end row is 38 above L1's.
        Point point8 = new Point(UIUtils.getMappingSize(225,scale), Y_OFFSET+UIUtils.getCWidth(49));

        Point point9 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(49));
        Point point10 =new Point( 0,0);
        Point point11 =new Point( 0,0);

        Point point12 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(49));
        Mapping l2_mapping=new Mapping(
                point7, point8, point9, point10, point11, point12,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L2,
                KeyMap.KeyMap_L2);
        mappings.add(l2_mapping);
        //select
        Point point19 = new Point(UIUtils.getMappingSize(318,scale), Y_OFFSET+UIUtils.getCWidth(6 + 141));
        // Select is one of two entries here that use all five path slots: (318,147) from 6 + 141,
        // (301,130), (238,130), (205,163), then (144,163). point24 repeats that end.
        Point point20 = new Point(UIUtils.getMappingSize(301,scale), Y_OFFSET+UIUtils.getCWidth(130));

        Point point21 =new Point( UIUtils.getMappingSize(238,scale), Y_OFFSET+UIUtils.getCWidth(130));
        Point point22 =new Point( UIUtils.getMappingSize(205,scale), Y_OFFSET+UIUtils.getCWidth(163));
        Point point23 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(163));

        Point point24 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(163));
        Mapping select_mapping=new Mapping(
                point19, point20, point21, point22, point23,point24,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Select,
                KeyMap.KeyMap_Select);
        mappings.add(select_mapping);
        //L3
        Point point25 = new Point(UIUtils.getMappingSize(253,scale), Y_OFFSET+UIUtils.getCWidth(6 + 146));
        // L3 starts at (253,152), where 6 + 146 = 152, and drops to (204,201) before running left
        // to (144,201).
        Point point26 = new Point(UIUtils.getMappingSize(204,scale), Y_OFFSET+UIUtils.getCWidth(201));

        Point point27 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(201));
        Point point28 =new Point( 0,0);
        Point point29 =new Point( 0,0);

        Point point30 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(201));
        Mapping l3_mapping=new Mapping(
                point25, point26, point27, point28,point29,point30,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L3,
                KeyMap.KeyMap_L3);
        mappings.add(l3_mapping);
        //up
        Point point31 = new Point(UIUtils.getMappingSize(302,scale), Y_OFFSET+UIUtils.getCWidth(6 + 184));
        // Up uses four points: (302,190) from 6 + 184, (256,190), a diagonal to (207,239), then
        // (144,239).
        Point point32 = new Point(UIUtils.getMappingSize(256,scale), Y_OFFSET+UIUtils.getCWidth(190));

        Point point33 =new Point( UIUtils.getMappingSize(207,scale), Y_OFFSET+UIUtils.getCWidth(239));
        Point point34 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(239));
        Point point35 =new Point( 0,0);

        Point point36 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(239));
        Mapping up_mapping=new Mapping(
                point31, point32, point33, point34,point35,point36,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Up,
                KeyMap.KeyMap_Up);
        mappings.add(up_mapping);
        //left
        Point point37 = new Point(UIUtils.getMappingSize(285,scale), Y_OFFSET+UIUtils.getCWidth(6 + 203));
        // Left uses four points: (285,209) from 6 + 203, (268,209), (200,277), (144,277).
        Point point38 = new Point(UIUtils.getMappingSize(268,scale), Y_OFFSET+UIUtils.getCWidth(209));

        Point point39 =new Point( UIUtils.getMappingSize(200,scale), Y_OFFSET+UIUtils.getCWidth(277));
        Point point40 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(277));
        Point point41 =new Point( 0,0);

        Point point42 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(277));
        Mapping left_mapping=new Mapping(
                point37, point38, point39, point40,point41,point42,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Left,
                KeyMap.KeyMap_Left);
        mappings.add(left_mapping);
        //right
        Point point43 = new Point(UIUtils.getMappingSize(320,scale), Y_OFFSET+UIUtils.getCWidth(6 + 203));
        // Right uses four points: (320,209), (304,209), a long diagonal to (198,315), then
        // (144,315) on the lowest Left row.
        Point point44 = new Point(UIUtils.getMappingSize(304,scale), Y_OFFSET+UIUtils.getCWidth(209));

        Point point45 =new Point( UIUtils.getMappingSize(198,scale), Y_OFFSET+UIUtils.getCWidth(315));
        Point point46 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(315));
        Point point47 =new Point( 0,0);

        Point point48 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(315));
        Mapping right_mapping=new Mapping(
                point43, point44, point45, point46,point47,point48,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Right,
                KeyMap.KeyMap_Right);
        mappings.add(right_mapping);
        //down
        Point point49 = new Point(UIUtils.getMappingSize(302,scale), Y_OFFSET+UIUtils.getCWidth(6 + 219));
        // Down is a Bottom entry, vertical at x 302 from y 225 (6 + 219) down to 260. It takes
        // index 7, between the Left and Right groups.
        Point point50 = new Point(UIUtils.getMappingSize(302,scale), Y_OFFSET+UIUtils.getCWidth(260));

        Point point51 =new Point( 0,0);
        Point point52 =new Point( 0,0);
        Point point53 =new Point( 0,0);

        Point point54 =new Point( UIUtils.getMappingSize(302,scale), Y_OFFSET+UIUtils.getCWidth(260));
        Mapping down_mapping=new Mapping(
                point49, point50, point51, point52,point53,point54,
                MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_Down,
                KeyMap.KeyMap_Down);
        mappings.add(down_mapping);
        //R1
        Point point61 = new Point(UIUtils.getMappingSize(455,scale), Y_OFFSET+UIUtils.getCWidth(6 + 90));
        // R1 starts the Right group at index 8: (455,96), (466,87), (552,87), mirroring L1.
        Point point62 = new Point(UIUtils.getMappingSize(466,scale), Y_OFFSET+UIUtils.getCWidth(87));

        Point point63 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(87));
        Point point64 =new Point( 0,0);
        Point point65 =new Point( 0,0);

        Point point66 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(87));
        Mapping r1_mapping=new Mapping(
                point61, point62, point63, point64, point65, point66,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R1,
                KeyMap.KeyMap_R1);
        mappings.add(r1_mapping);
        //R2
        Point point67 = new Point(UIUtils.getMappingSize(428,scale), Y_OFFSET+UIUtils.getCWidth(6 + 84));
        // R2 runs (428,90) up to (468,49) and right to (552,49), mirroring L2.
        Point point68 = new Point(UIUtils.getMappingSize(468,scale), Y_OFFSET+UIUtils.getCWidth(49));

        Point point69 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(49));
        Point point70 =new Point( 0,0);
        Point point71 =new Point( 0,0);

        Point point72 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(49));
        Mapping r2_mapping=new Mapping(
                point67, point68, point69, point70, point71, point72,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R2,
                KeyMap.KeyMap_R2);
        mappings.add(r2_mapping);
        //mode
        Point point73 = new Point(UIUtils.getMappingSize(350,scale), Y_OFFSET+UIUtils.getCWidth(6 + 141));
        // This entry pairs KeyMap_Share with KeyMap_Swap and, like Select, uses all five path
        // slots: (350,147), (387,110), (488,110), (503,125), (552,125).
        Point point74 = new Point(UIUtils.getMappingSize(387,scale), Y_OFFSET+UIUtils.getCWidth(110));

        Point point75 =new Point( UIUtils.getMappingSize(488,scale), Y_OFFSET+UIUtils.getCWidth(110));
        Point point76 =new Point( UIUtils.getMappingSize(503,scale), Y_OFFSET+UIUtils.getCWidth(125));
        Point point77 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(125));

        Point point78 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(125));
        Mapping mode_mapping=new Mapping(
                point73, point74, point75, point76,point77,point78,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_Share,
                KeyMap.KeyMap_Swap);
        mappings.add(mode_mapping);
        //X
        Point point79 = new Point(UIUtils.getMappingSize(451,scale), Y_OFFSET+UIUtils.getCWidth(6 + 124));
        // X uses four points: (451,130) from 6 + 124, (474,130), (507,163), (552,163).
        Point point80 = new Point(UIUtils.getMappingSize(474,scale), Y_OFFSET+UIUtils.getCWidth(130));

        Point point81 =new Point( UIUtils.getMappingSize(507,scale), Y_OFFSET+UIUtils.getCWidth(163));
        Point point82 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(163));
        Point point83 =new Point( 0,0);
        Point point84 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(163));
        Mapping x_mapping=new Mapping(
                point79, point80, point81, point82,point83,point84,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_X,
                KeyMap.KeyMap_X);
        mappings.add(x_mapping);
        //A
        Point point85 = new Point(UIUtils.getMappingSize(471,scale), Y_OFFSET+UIUtils.getCWidth(6 + 155));
        // A runs (471,161), where 6 + 155 = 161, down to (511,201) and along to (552,201).
        Point point86 = new Point(UIUtils.getMappingSize(511,scale), Y_OFFSET+UIUtils.getCWidth(201));

        Point point87 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(201));
        Point point88 =new Point( 0,0);
        Point point89 =new Point( 0,0);

        Point point90 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(201));
        Mapping A_mapping=new Mapping(
                point85, point86, point87, point88, point89, point90,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_A,
                KeyMap.KeyMap_A);
        mappings.add(A_mapping);
        //Y
        Point point91 = new Point(UIUtils.getMappingSize(427,scale), Y_OFFSET+UIUtils.getCWidth(6 + 148));
        // Y uses four points: (427,154) from 6 + 148, (439,154), a diagonal to (524,239), then
        // (552,239).
        Point point92 = new Point(UIUtils.getMappingSize(439,scale), Y_OFFSET+UIUtils.getCWidth(154));
        Point point93 =new Point( UIUtils.getMappingSize(524,scale), Y_OFFSET+UIUtils.getCWidth(239));
        Point point94 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(239));
        Point point95 =new Point( 0,0);

        Point point96 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(239));
        Mapping y_mapping=new Mapping(
                point91, point92, point93, point94,point95,point96,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_Y,
                KeyMap.KeyMap_Y);
        mappings.add(y_mapping);
        //B
        Point point97 = new Point(UIUtils.getMappingSize(447,scale), Y_OFFSET+UIUtils.getCWidth(6 + 182));
        // B runs (447,188), where 6 + 182 = 188, to (536,277) and on to (552,277).
        Point point98 = new Point(UIUtils.getMappingSize(536,scale), Y_OFFSET+UIUtils.getCWidth(277));

        Point point99 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(277));
        Point point100 =new Point( 0,0);
        Point point101 =new Point( 0,0);

        Point point102 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(277));
        Mapping b_mapping=new Mapping(
                point97, point98, point99, point100, point101, point102,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_B,
                KeyMap.KeyMap_B);
        mappings.add(b_mapping);
        //start
        Point point103 = new Point(UIUtils.getMappingSize(378,scale), Y_OFFSET+UIUtils.getCWidth(6 + 148));
        // Start uses four points: (378,154), (386,154), a long diagonal to (547,315), then
        // (552,315) on the lowest Right row.
        Point point104 = new Point(UIUtils.getMappingSize(386,scale), Y_OFFSET+UIUtils.getCWidth(154));
        Point point105 =new Point( UIUtils.getMappingSize(547,scale), Y_OFFSET+UIUtils.getCWidth(315));
        Point point106 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(315));
        Point point107 =new Point( 0,0);
        Point point108 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(315));
        Mapping start_mapping=new Mapping(
                point103, point104, point105, point106, point107, point108,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_Start,
                KeyMap.KeyMap_Start);
        mappings.add(start_mapping);
        //R3
        Point point109 = new Point(UIUtils.getMappingSize(392,scale), Y_OFFSET+UIUtils.getCWidth(6 + 204));
        // R3 is a Bottom entry, vertical at x 392 from y 210 (6 + 204) down to 260, the same end
        // row as Down.
        Point point110 = new Point(UIUtils.getMappingSize(392,scale), Y_OFFSET+UIUtils.getCWidth(260));
        Point point111 =new Point( 0,0);
        Point point112 =new Point( 0,0);
        Point point113 =new Point( 0,0);

        Point point114 =new Point( UIUtils.getMappingSize(392,scale), Y_OFFSET+UIUtils.getCWidth(260));
        Mapping r3_mapping=new Mapping(
                point109, point110, point111, point112, point113, point114,
                MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_R3,
                KeyMap.KeyMap_R3);
        mappings.add(r3_mapping);
        //p2
        Point point115 = new Point(UIUtils.getMappingSize(304,scale), Y_OFFSET+UIUtils.getCWidth(105));
        // This Top entry pairs KeyMap_P2 with KeyMap_N at x 304, rising from y 105 to 101; its y
        // values do not use the 6 + form.
        Point point116 = new Point(UIUtils.getMappingSize(304,scale), Y_OFFSET+UIUtils.getCWidth(101));
        Point point117 =new Point( 0,0);
        Point point118 =new Point( 0,0);
        Point point119 =new Point( 0,0);

        Point point120 =new Point( UIUtils.getMappingSize(304,scale), Y_OFFSET+UIUtils.getCWidth(101));
        Mapping p2_mapping=new Mapping(
                point115, point116, point117, point118, point119, point120,
                MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_P2,
                KeyMap.KeyMap_N);
        mappings.add(p2_mapping);
        //p1
        Point point121 = new Point(UIUtils.getMappingSize(388,scale), Y_OFFSET+UIUtils.getCWidth(105));
        // This Top entry pairs KeyMap_P1 with KeyMap_N at x 388 and is the last entry, index 18.
        Point point122 = new Point(UIUtils.getMappingSize(388,scale), Y_OFFSET+UIUtils.getCWidth(101));
        Point point123 =new Point( 0,0);
        Point point124 =new Point( 0,0);
        Point point125 =new Point( 0,0);

        Point point126 =new Point( UIUtils.getMappingSize(388,scale), Y_OFFSET+UIUtils.getCWidth(101));
        Mapping p1_mapping=new Mapping(
                point121, point122, point123, point124, point125, point126,
                MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_P1,
                KeyMap.KeyMap_N);
        mappings.add(p1_mapping);
        return mappings;
    }


    // Builds the button mappings of the Micro layout; size scales the x coordinates, diff shifts the y coordinates.
    public static List<Mapping1> getMicro_Mappings(int size, int diff){
        // Builds 16 Mapping1 entries, eight Left and eight Right, each from six points, a
        // direction, one KeyMap value and a four-slot int array. The array's first slot holds a
        // KeyBoard constant and the other three hold KeyMap_N, and a new array is created for each
        // entry. Each entry has its own brace block, so keys, pad, point, path, padding, padding2
        // and imgPoint can be declared again in the next block. diff is added to each converted y.
        List<Mapping1> list  = new ArrayList<>();

        // Logs diff at debug level under the tag MappingEngineer on every call.
        Log.d("MappingEngineer",String.valueOf(diff));

        {
            // The L1 entry's array starts with KeyBoard.keyboard_k. Its path runs (263,111) up to
            // (239,87) and left to (144,87), and imgPoint repeats that end.
            int[] keys = new int[]{KeyBoard.keyboard_k, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(263,size), UIUtils.getCWidth(111)+diff);
            Point point = new Point(UIUtils.getMappingSize(239,size), UIUtils.getCWidth(87)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(87)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(87)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, keys);
            list.add(mapping1);
        }
        {
            // The L2 entry's array starts with KeyBoard.keyboard_l; its path is (298,111),
            // (236,49), (144,49).
            int[] keys = new int[]{KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(298,size), UIUtils.getCWidth(111)+diff);
            Point point = new Point(UIUtils.getMappingSize(236,size), UIUtils.getCWidth(49)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(49)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(49)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, keys);
            list.add(mapping1);
        }
        {
            // The Select entry's array starts with KeyBoard.keyboard_n; its path is (320,148),
            // (297,125), (144,125).
            int[] keys = new int[]{KeyBoard.keyboard_n, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(320,size), UIUtils.getCWidth(148)+diff);
            Point point = new Point(UIUtils.getMappingSize(297,size), UIUtils.getCWidth(125)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(125)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(125)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, keys);
            list.add(mapping1);
        }
        {
            // The Up entry's array starts with KeyBoard.keyboard_c. Its path is straight, from
            // (276,163) to (144,163), so path, padding and padding2 are (0,0).
            int[] keys = new int[]{KeyBoard.keyboard_c, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(276,size), UIUtils.getCWidth(163)+diff);
            Point point = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(163)+diff);
            Point path = new Point(0,0);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(163)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, keys);
            list.add(mapping1);
        }
        {
            // The Left entry's array starts with KeyBoard.keyboard_e; its path is (248,193),
            // (240,201), (144,201).
            int[] keys = new int[]{KeyBoard.keyboard_e, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(248,size), UIUtils.getCWidth(193)+diff);
            Point point = new Point(UIUtils.getMappingSize(240,size), UIUtils.getCWidth(201)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(201)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(201)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, keys);
            list.add(mapping1);
        }
        {
            // The Right entry's array starts with KeyBoard.keyboard_f. It uses four points,
            // (298,193), (278,193), (232,239), (144,239), with the fourth real point in the slot
            // named padding.
            int[] keys = new int[]{KeyBoard.keyboard_f, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(298,size), UIUtils.getCWidth(193)+diff);
            Point point = new Point(UIUtils.getMappingSize(278,size), UIUtils.getCWidth(193)+diff);
            Point path = new Point(UIUtils.getMappingSize(232,size), UIUtils.getCWidth(239)+diff);
            Point padding = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(239)+diff);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(239)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, keys);
            list.add(mapping1);
        }
        {
            // The Down entry's array starts with KeyBoard.keyboard_d; its path is (276,213),
            // (212,277), (144,277).
            int[] keys = new int[]{KeyBoard.keyboard_d, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(276,size), UIUtils.getCWidth(213)+diff);
            Point point = new Point(UIUtils.getMappingSize(212,size), UIUtils.getCWidth(277)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(277)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(277)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, keys);
            list.add(mapping1);
        }
        {
            // The Share entry's array starts with KeyBoard.keyboard_null instead of a letter
            // constant. Its path runs (327,225) to (237,315) to (144,315), the lowest Left row.
            int[] keys = new int[]{KeyBoard.keyboard_null, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(327,size), UIUtils.getCWidth(225)+diff);

            Point point = new Point(UIUtils.getMappingSize(237,size), UIUtils.getCWidth(315)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(315)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(315)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Share, keys);
            list.add(mapping1);
        }
        {
            int[] keys = new int[]{KeyBoard.keyboard_m, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            // The R1 entry starts the Right group, with KeyBoard.keyboard_m in its array. Its path
            // is (425,111), (449,87), (552,87).
            Point pad = new Point(UIUtils.getMappingSize(425,size), UIUtils.getCWidth(111)+diff);
            Point point = new Point(UIUtils.getMappingSize(449,size), UIUtils.getCWidth(87)+diff);
            Point path = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(87)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(87)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, keys);
            list.add(mapping1);
        }

        {
            // The R2 entry's array starts with KeyBoard.keyboard_r; its path is (397,111),
            // (459,49), (552,49).
            int[] keys = new int[]{KeyBoard.keyboard_r, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(397,size), UIUtils.getCWidth(111)+diff);
            Point point = new Point(UIUtils.getMappingSize(459,size), UIUtils.getCWidth(49)+diff);
            Point path = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(49)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(49)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, keys);
            list.add(mapping1);
        }
        {
            // The Start entry's array starts with KeyBoard.keyboard_o; its path is (373,148),
            // (392,125), (552,125), mirroring Select.
            int[] keys = new int[]{KeyBoard.keyboard_o, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(373,size), UIUtils.getCWidth(148)+diff);
            Point point = new Point(UIUtils.getMappingSize(392,size), UIUtils.getCWidth(125)+diff);
            Point path = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(125)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(125)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, keys);
            list.add(mapping1);
        }
        {
            // The X entry's array starts with KeyBoard.keyboard_h; its path is straight, from
            // (432,163) to (552,163).
            int[] keys = new int[]{KeyBoard.keyboard_h, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(432,size), UIUtils.getCWidth(163)+diff);
            Point point = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(163)+diff);
            Point path = new Point(0,0);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(163)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, keys);
            list.add(mapping1);
        }

        {
            // The A entry's array starts with KeyBoard.keyboard_g; its path is (460,193),
            // (468,201), (552,201).
            int[] keys = new int[]{KeyBoard.keyboard_g, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(460,size), UIUtils.getCWidth(193)+diff);
            Point point = new Point(UIUtils.getMappingSize(468,size), UIUtils.getCWidth(201)+diff);
            Point path = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(201)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(201)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, keys);
            list.add(mapping1);
        }

        {
            // The Y entry's array starts with KeyBoard.keyboard_i. Its four points are (402,193),
            // (422,193), (468,239), (552,239).
            int[] keys = new int[]{KeyBoard.keyboard_i, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(402,size), UIUtils.getCWidth(193)+diff);
            Point point = new Point(UIUtils.getMappingSize(422,size), UIUtils.getCWidth(193)+diff);
            Point path = new Point(UIUtils.getMappingSize(468,size), UIUtils.getCWidth(239)+diff);
            Point padding = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(239)+diff);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(239)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, keys);
            list.add(mapping1);
        }

        {
            // The B entry's array starts with KeyBoard.keyboard_j; its path is (430,230),
            // (477,277), (552,277).
            int[] keys = new int[]{KeyBoard.keyboard_j, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(430,size), UIUtils.getCWidth(230)+diff);
            Point point = new Point(UIUtils.getMappingSize(477,size), UIUtils.getCWidth(277)+diff);
            Point path = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(277)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(277)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, keys);
            list.add(mapping1);
        }

        {
            // The Logo entry's array starts with KeyBoard.keyboard_s. Its path (367,225),
            // (457,315), (552,315) mirrors the Share entry on the lowest Right row.
            int[] keys = new int[]{KeyBoard.keyboard_s, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(367,size), UIUtils.getCWidth(225)+diff);
            Point point = new Point(UIUtils.getMappingSize(457,size), UIUtils.getCWidth(315)+diff);
            Point path = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(315)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(315)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Logo, keys);
            list.add(mapping1);
        }
        return list;
    }

}
