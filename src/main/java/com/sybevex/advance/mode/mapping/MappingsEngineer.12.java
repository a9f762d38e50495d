package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MappingsEngineer {

    /**
     * Builds one Mapping per control from six points, a MappingButtonDirection and two KeyMap
     * values. X values are design units scaled by UIUtils.getMappingSize with scale. Y values go
     * through UIUtils.getCWidth and then have Y_OFFSET added, so Y_OFFSET is in output units and
     * is never scaled. Entries are added in a fixed order: the Left ones and down, then the Right
     * ones and R3, then p2 and p1. Inserting an entry shifts the index of every later one.
     */
    public static List<Mapping> getUltimatebt_Mappings(int scale,int Y_OFFSET) {
        List<Mapping> mappings = new ArrayList<>();
        // Writes Y_OFFSET to the debug log under the tag "MappingEngineer" on every call.
        Log.d("MappingEngineer",String.valueOf(Y_OFFSET));
        //L1
        Point point1 = new Point(UIUtils.getMappingSize(238,scale), Y_OFFSET+UIUtils.getCWidth(6 + 90));
        Point point2 = new Point(UIUtils.getMappingSize(229,scale), Y_OFFSET+UIUtils.getCWidth(87));

        // Every Left-direction mapping ends at design x 144; only the end y differs between them.
        Point point3 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(87));
        // Slots after the last used point are left at (0,0). L1 uses only three points, so point4
        // and point5 stay zero.
        Point point4 =new Point( 0,0);
        Point point5 =new Point( 0,0);

        // The sixth point repeats the last used point (here point3). When moving the end of a
        // mapping, change both points or they will disagree.
        Point point6 =new Point( UIUtils.getMappingSize(144,scale), Y_OFFSET+UIUtils.getCWidth(87));
        Mapping l1_mapping=new Mapping(
                point1, point2, point3, point4, point5, point6,
                MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L1,
                KeyMap.KeyMap_L1);
        mappings.add(l1_mapping);
        //L2
        Point point7 = new Point(UIUtils.getMappingSize(266,scale), Y_OFFSET+UIUtils.getCWidth(6 + 84));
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
        Point point20 = new Point(UIUtils.getMappingSize(301,scale), Y_OFFSET+UIUtils.getCWidth(130));

        Point point21 =new Point( UIUtils.getMappingSize(238,scale), Y_OFFSET+UIUtils.getCWidth(130));
        // Select uses all five leading slots, so no point is zero and point24 repeats point23.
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
        Point point32 = new Point(UIUtils.getMappingSize(256,scale), Y_OFFSET+UIUtils.getCWidth(190));

        // Up, left and right use four points, leaving only the fifth slot at (0,0).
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
        // Down is a vertical pair at design x 302, with y going from 225 (6 + 219) to 260. Only
        // two points are used and the direction is Bottom.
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
        Point point62 = new Point(UIUtils.getMappingSize(466,scale), Y_OFFSET+UIUtils.getCWidth(87));

        // Every Right-direction mapping ends at design x 552. R1 ends at the same design y (87) as
        // L1, and R2 at the same y (49) as L2.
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
        Point point74 = new Point(UIUtils.getMappingSize(387,scale), Y_OFFSET+UIUtils.getCWidth(110));

        Point point75 =new Point( UIUtils.getMappingSize(488,scale), Y_OFFSET+UIUtils.getCWidth(110));
        Point point76 =new Point( UIUtils.getMappingSize(503,scale), Y_OFFSET+UIUtils.getCWidth(125));
        Point point77 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(125));

        Point point78 =new Point( UIUtils.getMappingSize(552,scale), Y_OFFSET+UIUtils.getCWidth(125));
        // Here the two key arguments differ (KeyMap_Share and KeyMap_Swap); most other entries
        // pass the same key twice.
        Mapping mode_mapping=new Mapping(
                point73, point74, point75, point76,point77,point78,
                MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_Share,
                KeyMap.KeyMap_Swap);
        mappings.add(mode_mapping);
        //X
        Point point79 = new Point(UIUtils.getMappingSize(451,scale), Y_OFFSET+UIUtils.getCWidth(6 + 124));
        Point point80 = new Point(UIUtils.getMappingSize(474,scale), Y_OFFSET+UIUtils.getCWidth(130));

        // X uses four points, so point83 is (0,0) and point84 repeats point82.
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
        Point point92 = new Point(UIUtils.getMappingSize(439,scale), Y_OFFSET+UIUtils.getCWidth(154));
        // Y runs from design x 439 to 524 while y runs from 154 to 239, both a change of 85.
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
        // R3 has the same vertical shape as down, at design x 392 with y going from 210 (6 + 204)
        // to 260.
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

}
