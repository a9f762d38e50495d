package com.sybevex.advance.mode.mapping;

import android.graphics.Point;

import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the mapping entries for one controller view. Each Mapping gets a chain of points p1 to
 * p6, a MappingButtonDirection and two KeyMap values. Every entry gets fresh Point objects, so no
 * two entries share a Point instance even though the p1..p6 variables are reused.
 */
public class MappingsEngineer {

    /**
     * x values pass through getMappingSize with scale, y values through getCWidth plus startTop.
     * So scale never moves a point vertically and startTop never moves one horizontally. For
     * example, L2's p1 is getMappingSize(280, scale) across and getCWidth(93) + startTop down.
     */
    public static List<Mapping> getPro2_Mappings(int scale, int startTop) {
        List<Mapping> mappings =new ArrayList<>();

        Point p1;
        Point p2;
        Point p3;
        Point p4;
        Point p5;
        Point p6;

        // Left-side chains end at x 144 and right-side chains at x 552. The label rows are at y
        // 34, 72, 111, 149, 187, 225, 263 and 301, mostly 38 apart (72 to 111 is 39). A new row
        // below Share would go near 339.
        p1 = new Point(UIUtils.getMappingSize(280, scale), UIUtils.getCWidth(93)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(212, scale), UIUtils.getCWidth(34)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(34)+ startTop);
        // Slots a chain does not use are set to (0,0). p5 is (0,0) in every entry built here.
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        // p6 holds the same coordinates as the last non-zero point of the chain, which is p3 for
        // this entry.
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(34)+ startTop);
        Mapping mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(246, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(218, scale), UIUtils.getCWidth(72)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(72)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(72)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);
        mappings.add(mapping);

        // Select's points differ between branches only in x: 325 and 299 when wired, 335 and 309
        // otherwise. All y values and the 144 end are the same in both branches.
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

        // Up has one more bend than L2, L1 or Select, so its chain runs through p4. p6 repeats p4
        // rather than p3.
        p1 = new Point(UIUtils.getMappingSize(261, scale), UIUtils.getCWidth(130)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(236, scale), UIUtils.getCWidth(130)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(217, scale), UIUtils.getCWidth(149)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(149)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(149)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(242, scale), UIUtils.getCWidth(149)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(203, scale), UIUtils.getCWidth(187)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(187)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(187)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(273, scale), UIUtils.getCWidth(147)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(261, scale), UIUtils.getCWidth(147)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(189, scale), UIUtils.getCWidth(225)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(225)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(225)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(173)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(180)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(181, scale), UIUtils.getCWidth(263)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(263)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(263)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
                KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);
        mappings.add(mapping);

        // Share's p1 and p2 share x 260 and differ only in y, 210 to 217. The chain then runs to
        // row 301 and ends at x 144.
        p1 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(210)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(260, scale), UIUtils.getCWidth(217)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(181, scale), UIUtils.getCWidth(301)+ startTop);
        p4 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(301)+ startTop);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(144, scale), UIUtils.getCWidth(301)+ startTop);
        // The two KeyMap arguments differ here (Share, Turbo). The same happens for Logo/Home and
        // for the P2 and P1 entries. Most other entries pass the same key twice.
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Left,
               KeyMap.KeyMap_Share, KeyMap.KeyMap_Turbo);
        mappings.add(mapping);

        // Right-side entries use MappingButtonDirection_Right and end at x 552. Their rows match
        // the left side: R2 at 34, R1 at 72, Start at 111.
        p1 = new Point(UIUtils.getMappingSize(408, scale), UIUtils.getCWidth(93)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(476, scale), UIUtils.getCWidth(34)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(34)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(34)+ startTop);;
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(444, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(478, scale), UIUtils.getCWidth(72)+ startTop);
        p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(72)+ startTop);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(72)+ startTop);;
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);
        mappings.add(mapping);

        // Start shifts with the controller type the same way Select does. It uses x 368 and 394
        // when wired, 360 and 386 otherwise, while all y values stay the same.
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

        // The face-button branches keep the same four slots and change which key sits in each.
        // When wired, the rows at y 149, 187, 225 and 263 hold Y, B, X, A. Otherwise they hold X,
        // A, Y, B. Moving a key means swapping its KeyMap argument, not its points.
        if (PIDVID.isXboxWired()) {
            p1 = new Point(UIUtils.getMappingSize(444, scale), UIUtils.getCWidth(125)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(478, scale), UIUtils.getCWidth(125)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(502, scale), UIUtils.getCWidth(149)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
            mappings.add(mapping);

            p1 = new Point(UIUtils.getMappingSize(468, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(508, scale), UIUtils.getCWidth(187)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                   KeyMap.KeyMap_B, KeyMap.KeyMap_B);
            mappings.add(mapping);

            p1 = new Point(UIUtils.getMappingSize(418, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(433, scale), UIUtils.getCWidth(149)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(510, scale), UIUtils.getCWidth(225)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(553, scale), UIUtils.getCWidth(225)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(225)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_X, KeyMap.KeyMap_X);
            mappings.add(mapping);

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
            p1 = new Point(UIUtils.getMappingSize(444, scale), UIUtils.getCWidth(125)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(478, scale), UIUtils.getCWidth(125)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(502, scale), UIUtils.getCWidth(149)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(149)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_X, KeyMap.KeyMap_X);
            mappings.add(mapping);

            p1 = new Point(UIUtils.getMappingSize(468, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(508, scale), UIUtils.getCWidth(187)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);
            p4 = new Point(0, 0);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(187)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_A, KeyMap.KeyMap_A);
            mappings.add(mapping);

            p1 = new Point(UIUtils.getMappingSize(418, scale), UIUtils.getCWidth(149)+ startTop);
            p2 = new Point(UIUtils.getMappingSize(433, scale), UIUtils.getCWidth(149)+ startTop);
            p3 = new Point(UIUtils.getMappingSize(510, scale), UIUtils.getCWidth(225)+ startTop);
            p4 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(225)+ startTop);
            p5 = new Point(0, 0);;
            p6 = new Point(UIUtils.getMappingSize(552, scale), UIUtils.getCWidth(225)+ startTop);;
            mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Right,
                    KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
            mappings.add(mapping);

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

        // Logo/Home is added only when isXboxWired() is false. That makes the list 19 entries when
        // wired and 20 otherwise. L3, R3, P2 and P1 sit one index later in the non-wired list.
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

        // Bottom entries use only p1 and p2, and p6 repeats p2. The chain drops 26 units, from y
        // 196 to 222, at a fixed x. L3 uses x 302 and R3 uses x 391.
        p1 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(196)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(222)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(222)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(196)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(222)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(222)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Bottom,
                KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);
        mappings.add(mapping);

        // Top entries reuse the stick x values 302 and 391. Their p2 is 4 units above p1, y 96 to
        // 92, which is why the direction is Top. p6 repeats p2.
        p1 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(92)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(302, scale), UIUtils.getCWidth(92)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_P2, KeyMap.KeyMap_N);
        mappings.add(mapping);

        p1 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(96)+ startTop);
        p2 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(92)+ startTop);
        p3 = new Point(0, 0);
        p4 = new Point(0, 0);
        p5 = new Point(0, 0);;
        p6 = new Point(UIUtils.getMappingSize(391, scale), UIUtils.getCWidth(92)+ startTop);
        mapping =new Mapping(p1,p2,p3,p4,p5,p6,MappingButtonDirection.MappingButtonDirection_Top,
                KeyMap.KeyMap_P1, KeyMap.KeyMap_N);
        mappings.add(mapping);

        // The list order is L2, L1, Select, Up, Left, Right, Down, Share, R2, R1, Start, the four
        // face buttons, Logo when not wired, L3, R3, P2, P1.
        return mappings;
    }
    }
