package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MappingsEngineer {
    // Builds the button mappings of the Micro layout; size scales the x coordinates, diff shifts the y coordinates.
    public static List<Mapping1> getMicro_Mappings(int size, int diff){
        // A new list and new Points are built on every call, so one caller's changes to the result
        // do not reach the next call.
        List<Mapping1> list  = new ArrayList<>();

        Log.d("MappingEngineer",String.valueOf(diff));

        {
            // Every entry uses a four-slot keys array, with one keyboard key first and KeyMap_N in
            // the other three slots.
            int[] keys = new int[]{KeyBoard.keyboard_k, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            // x goes through getMappingSize with size, and y through getCWidth. diff is added
            // after getCWidth, so it is in scaled units, not design units. Left-side labels end at
            // design x 144 and right-side ones at 552.
            Point pad = new Point(UIUtils.getMappingSize(263,size), UIUtils.getCWidth(111)+diff);
            // In design numbers, point is 24 left of and 24 above pad. From point, path and
            // imgPoint run level to x 144 at the same y 87.
            Point point = new Point(UIUtils.getMappingSize(239,size), UIUtils.getCWidth(87)+diff);
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(87)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            // In this method imgPoint always equals the last point of the chain that is not (0,0).
            // Moving a label means changing both values.
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(87)+diff);
            // All six Point arguments have the same type, so the order pad, point, path, padding,
            // padding2, imgPoint is held only by position. A swap still compiles but draws a
            // different line.
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, keys);
            list.add(mapping1);
        }
        {
            int[] keys = new int[]{KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(298,size), UIUtils.getCWidth(111)+diff);
            Point point = new Point(UIUtils.getMappingSize(236,size), UIUtils.getCWidth(49)+diff);
            // Label rows step by 38 design units: 49, 87, 125, 163, 201, 239, 277, 315. L2 takes
            // the top row, above L1.
            Point path = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(49)+diff);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(49)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, keys);
            list.add(mapping1);
        }
        {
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
            int[] keys = new int[]{KeyBoard.keyboard_c, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(276,size), UIUtils.getCWidth(163)+diff);
            Point point = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(163)+diff);
            // Unlike the other points, path is (0,0) here and is not shifted by diff. pad, point
            // and imgPoint all sit on row 163, and point is already at x 144.
            Point path = new Point(0,0);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(163)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, keys);
            list.add(mapping1);
        }
        {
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
            int[] keys = new int[]{KeyBoard.keyboard_f, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(298,size), UIUtils.getCWidth(193)+diff);
            Point point = new Point(UIUtils.getMappingSize(278,size), UIUtils.getCWidth(193)+diff);
            // Right bends twice. It runs level from pad x 298 to point x 278, then 46 left and 46
            // down to path (232,239), then level to padding at x 144. Here padding, not path,
            // matches imgPoint.
            Point path = new Point(UIUtils.getMappingSize(232,size), UIUtils.getCWidth(239)+diff);
            Point padding = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(239)+diff);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(144,size), UIUtils.getCWidth(239)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, keys);
            list.add(mapping1);
        }
        {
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
            // Share is the only entry whose first slot is keyboard_null instead of a letter key.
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
            // Right-side entries use direction Right and end their labels at design x 552, on the
            // same rows as their left counterparts.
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
            int[] keys = new int[]{KeyBoard.keyboard_h, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(432,size), UIUtils.getCWidth(163)+diff);
            Point point = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(163)+diff);
            // As with Up, path is (0,0), and point already lies on row 163 at x 552.
            Point path = new Point(0,0);
            Point padding = new Point(0,0);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(163)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, keys);
            list.add(mapping1);
        }

        {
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
            int[] keys = new int[]{KeyBoard.keyboard_i, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N};
            Point pad = new Point(UIUtils.getMappingSize(402,size), UIUtils.getCWidth(193)+diff);
            Point point = new Point(UIUtils.getMappingSize(422,size), UIUtils.getCWidth(193)+diff);
            // Y mirrors Right. It runs level from 402 to 422, then 46 right and 46 down to
            // (468,239), then level to padding at 552, which matches imgPoint.
            Point path = new Point(UIUtils.getMappingSize(468,size), UIUtils.getCWidth(239)+diff);
            Point padding = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(239)+diff);
            Point padding2 = new Point(0,0);
            Point imgPoint = new Point(UIUtils.getMappingSize(552,size), UIUtils.getCWidth(239)+diff);
            Mapping1 mapping1 = new Mapping1(pad,point,path,padding,padding2,imgPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, keys);
            list.add(mapping1);
        }

        {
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
        // The list holds 16 entries: the eight Left mappings first, then the eight Right ones. The
        // n-th left and n-th right entry share a label row, as with L1 and R1 at 87 or Share and
        // Logo at 315.
        return list;
    }

}
