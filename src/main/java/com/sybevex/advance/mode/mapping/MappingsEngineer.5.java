package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static builder of Mapping lists. Each entry pairs a chain of points with a
 * MappingButtonDirection and two KeyMap values.
 */
public class MappingsEngineer {

    /**
     * Returns a new list on every call, holding 18 entries in the order they are added. Every x
     * goes through getMappingSize with scale. Every y goes through getCWidth and then has
     * hightOffset added, so hightOffset moves all points up or down by the same amount and scale
     * never touches y.
     */
    public static List<Mapping>  getps4Pro_Mappings(int scale, int hightOffset) {

        List<Mapping> mappings = new ArrayList<>();


        // Layout of a Mapping's point arguments: the first is the Cen point, and the next ones
        // trace the path outward. Unused trailing path slots are Point(0, 0). The sixth argument
        // always repeats the last real path point, so moving an end point means changing both
        // places.
        Point l2CenP_point = new Point(UIUtils.getMappingSize(253, scale), UIUtils.getCWidth(96) + hightOffset);
        Point l2StartP_point = new Point(UIUtils.getMappingSize(197, scale), UIUtils.getCWidth(35) + hightOffset);
        // Left-side paths all end at x 143. Their rows are y 35, 73, 111, 149, 187, 225 and 263,
        // each 38 below the last, and the right side uses the same rows.
        Point l2EndP_point = new Point(UIUtils.getMappingSize(143, scale), UIUtils.getCWidth(35) + hightOffset);

        // Both KeyMap arguments name the same key in every entry built here.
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


        Point l1CenP_point = new Point(UIUtils.getMappingSize(239, scale), UIUtils.getCWidth(97) + hightOffset);
        // 71 + 2 gives 73, which keeps the 38 step from row 35. It also matches the getCWidth(73)
        // in the sixth argument below, so keep the two equal if either changes.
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

        // The Cen point sits at y 129, so the first segment slants up to row 111 before running
        // flat to x 143.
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


        // Left needs only two points because its Cen point is already on row 149. Slots three to
        // five stay zero.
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


        // Right bends twice: flat from x 262 to 252 on row 149, then slanting down to row 187 at x
        // 218, then flat to 143. With four path points, only the fifth slot is zero.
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


        // Down slants from its Cen point at row 180 down to row 225 before running flat to the
        // edge.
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


        // L3 uses four path points. A short flat run on row 195 comes first, then a slant down to
        // row 263.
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


        // The right side mirrors the left. Paths run out to x 551 with direction Right, and they
        // end on the same rows as the left column.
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


        // A sits on row 149 already, so one straight segment to x 551 is enough.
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


        // The Y path starts left of its Cen point's column and bends down to row 187, the same
        // shape as Right on the other side.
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


        // Home sits at x 347, which is midway between the two edge columns: (143 + 551) / 2 = 347.
        // Both points share that x, so the path is vertical, running down from row 201 to 242 with
        // direction Bottom.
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


        // Select, this Share entry and Start sit at x 283, 347 and 411, which is 64 either side of
        // the middle column. Each one rises from row 110 to row 85 with direction Top.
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


        // The variable is named touch, but the KeyMap passed is KeyMap_Share.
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


        // The list order is L2, L1, Up, Left, Right, Down, L3, R2, R1, X, A, Y, B, R3, Home,
        // Select, Share, Start.
        return mappings;
    }



}
