package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds fixed Mapping lists for a controller screen. Each Mapping pairs a KeyMap key with six
 * screen points, which are worked out from design-unit coordinates.
 */
public class MappingsEngineer {

    //ps5 mappings
    public static List<Mapping> getps5_Mappings(int deviceW, int cStatusbarHeight) {
        // A new list is built on every call. It holds 18 entries in a fixed order: seven left-side
        // keys (L2 to L3), seven right-side keys (R2 to R3), Home at the bottom, then Select,
        // Share and Start at the top.
        List<Mapping> mappings = new ArrayList<>();
        //MappingButtonDirection_Left
        //l2 L2
        Point point1 = new Point(UIUtils.getMappingSize((int) (185 + 67), deviceW), UIUtils.getCWidth(70 + 21) + cStatusbarHeight);
        // x values go through getMappingSize with deviceW. y values go through getCWidth, and
        // cStatusbarHeight is added after that conversion, so it must already be in screen units.
        // For example, L2's first point is getMappingSize(252, deviceW) on x (185 + 67) and
        // getCWidth(91) + cStatusbarHeight on y (70 + 21).
        Point point2 = new Point(UIUtils.getMappingSize((int) (185) + 12 , deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point3 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        // Unused slots hold (0,0). Unlike every used point, they are not scaled and get no status
        // bar offset.
        Point point4 = new Point(0,0);
        Point point5 = new Point(0,0);
        // point6 repeats the last used point in every entry. Here that is point3, at design (143,
        // 35).
        Point point6 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        // Both key arguments are the same KeyMap value in every entry of this list.
        Mapping mapping = new Mapping(point1, point2, point3, point4, point5, point6, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);
        mappings.add(mapping);
        //l1 L1
        Point point1_1 = new Point(UIUtils.getMappingSize((int) (185 + 54), deviceW), UIUtils.getCWidth(83 + 14) + cStatusbarHeight);
        // The left column ends at design x 143 on rows 35, 73, 111, 149, 187, 225 and 263, which
        // are 38 units apart. The right column uses the same seven rows, so moving a row on one
        // side breaks the match with the other.
        Point point2_2 = new Point(UIUtils.getMappingSize((int) (185 + 32), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point3_3 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point4_4 = new Point(0,0);
        Point point5_5 = new Point(0,0);
        Point point6_6 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Mapping mapping1 = new Mapping(point1_1, point2_2, point3_3, point4_4, point5_5, point6_6, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);
        mappings.add(mapping1);
        //up
        Point point1_2 = new Point(UIUtils.getMappingSize((int) (185 + 65), deviceW), UIUtils.getCWidth(129) + cStatusbarHeight);
        Point point2_3 = new Point(UIUtils.getMappingSize((int) (185 + 50), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point3_4 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point4_5 = new Point(0,0);
        Point point5_6 = new Point(0,0);
        Point point6_7 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Mapping mapping2 = new Mapping(point1_2, point2_3, point3_4, point4_5, point5_6, point6_7, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);
        mappings.add(mapping2);
        //left
        Point point1_3 = new Point(UIUtils.getMappingSize((int) (185 + 46), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // Left needs only two used points. Slots 3 to 5 stay (0,0), and point6 repeats point2.
        Point point2_4 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point3_5 = new Point(0,0);
        Point point4_6 = new Point(0,0);
        Point point5_7 = new Point(0,0);
        Point point6_8 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Mapping mapping3 = new Mapping(point1_3, point2_4, point3_5, point4_6, point5_7, point6_8, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);
        mappings.add(mapping3);
        //right
        Point point1_4 = new Point(UIUtils.getMappingSize((int) (185 + 80), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point2_5 = new Point(UIUtils.getMappingSize((int) (185 + 70), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // Right ends on row 187 rather than its anchor row 149, so it takes an extra point at x
        // 218. That x uses 141 + 77 as its base, not the 185 offset used elsewhere.
        Point point3_6 = new Point(UIUtils.getMappingSize((int) (141 + 77), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point4_7 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point5_8 = new Point(0,0);
        Point point6_9 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Mapping mapping4 = new Mapping(point1_4, point2_5, point3_6, point4_7, point5_8, point6_9, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);
        mappings.add(mapping4);
        //down
        Point point1_5 = new Point(UIUtils.getMappingSize((int) (185 + 62), deviceW), UIUtils.getCWidth(180) + cStatusbarHeight);
        Point point2_6 = new Point(UIUtils.getMappingSize((int) (185 + 17), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point3_7 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point4_8 = new Point(0,0);
        Point point5_9 = new Point(0,0);
        Point point6_10 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Mapping mapping5 = new Mapping(point1_5, point2_6, point3_7, point4_8, point5_9, point6_10, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);
        mappings.add(mapping5);
        //l3
        Point point1_6 = new Point(UIUtils.getMappingSize((int) (185 + 113), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        Point point2_7 = new Point(UIUtils.getMappingSize((int) (185 + 81), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        // L3 uses four points: it turns at row 198, drops to x 197 on row 263, and ends at x 143.
        Point point3_8 = new Point(UIUtils.getMappingSize((int) (185 + 12), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point4_9 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point5_10 = new Point(0,0);
        Point point6_11 = new Point(UIUtils.getMappingSize(143, deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Mapping mapping6 = new Mapping(point1_6, point2_7, point3_8, point4_9, point5_10, point6_11, MappingButtonDirection.MappingButtonDirection_Left,  KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);
        mappings.add(mapping6);

        //MappingButtonDirection_Right
        //r2 R2
        Point point1_e = new Point(UIUtils.getMappingSize((int) (185 + 255), deviceW), UIUtils.getCWidth(70 + 23) + cStatusbarHeight);
        // Right-side entries end at design x 551 (185 + 366), where the left ones end at 143.
        Point point2_f = new Point(UIUtils.getMappingSize((int) (185 + 306), deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point3_g = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Point point4_h = new Point(0,0);
        Point point5_i = new Point(0,0);
        Point point6_j = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(35) + cStatusbarHeight);
        Mapping mapping7 = new Mapping(point1_e, point2_f, point3_g, point4_h, point5_i, point6_j, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);
        mappings.add(mapping7);
        //r1 R1
        Point point1_k = new Point(UIUtils.getMappingSize((int) (185 + 268), deviceW), UIUtils.getCWidth(73 + 23) + cStatusbarHeight);
        Point point2_l = new Point(UIUtils.getMappingSize((int) (185 + 286), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point3_m = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Point point4_n = new Point(0,0);
        Point point5_o = new Point(0,0);
        Point point6_p = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(73) + cStatusbarHeight);
        Mapping mapping8 = new Mapping(point1_k, point2_l, point3_m, point4_n, point5_o, point6_p, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);
        mappings.add(mapping8);
        //X
        Point point1_q = new Point(UIUtils.getMappingSize((int) (185 + 258), deviceW), UIUtils.getCWidth(111 + 18) + cStatusbarHeight);
        // X leaves from its anchor at y 129 (111 + 18) and meets row 111 at x 450 before running
        // out to x 551.
        Point point2_r = new Point(UIUtils.getMappingSize((int) (185 + 265), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point3_s = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Point point4_t = new Point(0,0);
        Point point5_u = new Point(0,0);
        Point point6_v = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(111) + cStatusbarHeight);
        Mapping mapping9 = new Mapping(point1_q, point2_r, point3_s, point4_t, point5_u, point6_v, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_X, KeyMap.KeyMap_X);
        mappings.add(mapping9);
        //A
        Point point1_w = new Point(UIUtils.getMappingSize((int) (185 + 282), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // A, like Left, has only two used points, so point6 repeats point2 at (551, 149).
        Point point2_x = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point3_y = new Point(0,0);
        Point point4_z = new Point(0,0);
        Point point5_a = new Point(0,0);
        Point point6_b = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Mapping mapping10 = new Mapping(point1_w, point2_x, point3_y, point4_z, point5_a, point6_b, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_A, KeyMap.KeyMap_A);
        mappings.add(mapping10);
        //Y
        Point point1_c1 = new Point(UIUtils.getMappingSize((int) (185 + 239), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        Point point2_d1 = new Point(UIUtils.getMappingSize((int) (185 + 251), deviceW), UIUtils.getCWidth(149) + cStatusbarHeight);
        // Y starts on row 149 like A but ends one row lower on 187, so it has four used points
        // instead of two.
        Point point3_4_e = new Point(UIUtils.getMappingSize((int) (185 + 296), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point4_5_f = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Point point5_6_g = new Point(0,0);
        Point point6_7_h = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(187) + cStatusbarHeight);
        Mapping mapping11 = new Mapping(point1_c1, point2_d1, point3_4_e, point4_5_f, point5_6_g, point6_7_h, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
        mappings.add(mapping11);
        //B
        Point point1_i1 = new Point(UIUtils.getMappingSize((int) (185 + 258), deviceW), UIUtils.getCWidth(180) + cStatusbarHeight);
        Point point2_j1 = new Point(UIUtils.getMappingSize((int) (185 + 311), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point3_k1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Point point4_l1 = new Point(0,0);
        Point point5_m1 = new Point(0,0);
        Point point6_n1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(225) + cStatusbarHeight);
        Mapping mapping12 = new Mapping(point1_i1, point2_j1, point3_k1, point4_l1, point5_m1, point6_n1, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_B, KeyMap.KeyMap_B);
        mappings.add(mapping12);
        //r3
        Point point1_o1 = new Point(UIUtils.getMappingSize((int) (185 + 209), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        Point point2_p1 = new Point(UIUtils.getMappingSize((int) (185 + 238), deviceW), UIUtils.getCWidth(198) + cStatusbarHeight);
        // R3 turns at x 423 on row 198 and drops to row 263 at x 490, matching L3's shape on the
        // other side.
        Point point3_q1 = new Point(UIUtils.getMappingSize((int) (185 + 305), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point4_r1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Point point5_s1 = new Point(0,0);
        Point point6_t1 = new Point(UIUtils.getMappingSize((int) (185 + 366), deviceW), UIUtils.getCWidth(263) + cStatusbarHeight);
        Mapping mapping13 = new Mapping(point1_o1, point2_p1, point3_q1, point4_r1, point5_s1, point6_t1, MappingButtonDirection.MappingButtonDirection_Right,  KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);
        mappings.add(mapping13);

        //MappingButtonDirection_Bottom
        //home
        Point point1_u1 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(201) + cStatusbarHeight);
        // Home's second point lies straight below its first at x 347 (185 + 162), going from y 201
        // to 242.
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
        // The top entries each move straight up from y 105 to y 85 at a fixed x: 273 for Select,
        // 347 for Share and 419 for Start.
        Point point2_b2 = new Point(UIUtils.getMappingSize((int) (185 + 88), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Point point3_c2 = new Point(0,0);
        Point point4_d2 = new Point(0,0);
        Point point5_e2 = new Point(0,0);
        Point point6_f2 = new Point(UIUtils.getMappingSize((int) (185 + 88), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Mapping mapping15 = new Mapping(point1_a2, point2_b2, point3_c2, point4_d2, point5_e2, point6_f2, MappingButtonDirection.MappingButtonDirection_Top,  KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
        mappings.add(mapping15);
        //share
        Point point1_g2 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(105) + cStatusbarHeight);
        // Share uses the same x as Home, 347, so the two sit on one vertical line above and below.
        Point point2_h2 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Point point3_i2 = new Point(0,0);
        Point point4_j2 = new Point(0,0);
        Point point5_k2 = new Point(0,0);
        Point point6_l2 = new Point(UIUtils.getMappingSize((int) (185 + 162), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Mapping mapping16 = new Mapping(point1_g2, point2_h2, point3_i2, point4_j2, point5_k2, point6_l2, MappingButtonDirection.MappingButtonDirection_Top,  KeyMap.KeyMap_Share, KeyMap.KeyMap_Share);
        mappings.add(mapping16);
        //start
        Point point1_m2 = new Point(UIUtils.getMappingSize((int) (185 + 234), deviceW), UIUtils.getCWidth(105) + cStatusbarHeight);
        // Start, at x 419 (185 + 234), is the last entry added, so it is always the final item in
        // the list.
        Point point2_n2 = new Point(UIUtils.getMappingSize((int) (185 + 234), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Point point3_o2 = new Point(0,0);
        Point point4_p2 = new Point(0,0);
        Point point5_q2 = new Point(0,0);
        Point point6_r2 = new Point(UIUtils.getMappingSize((int) (185 + 234), deviceW), UIUtils.getCWidth(85) + cStatusbarHeight);
        Mapping mapping17 = new Mapping(point1_m2, point2_n2, point3_o2, point4_p2, point5_q2, point6_r2, MappingButtonDirection.MappingButtonDirection_Top,  KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
        mappings.add(mapping17);
        return mappings;
    }


}
