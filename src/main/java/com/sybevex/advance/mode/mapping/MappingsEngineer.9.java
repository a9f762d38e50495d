package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;

import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static factory for the ultimate layout's mapping list. It holds no state, and every call builds
 * a new list.
 */
public class MappingsEngineer {

    // Builds the list of button mappings for the ultimate layout, placing each button's points
    // according to a size scale and a vertical offset.
    public static List<Mapping> getUltimate_Mappings(int sacle, int offset) {
        // The list order is the order in which entries are added below, and it depends on the
        // device. When current_PID equals threerare_PID, the Share/Swap entry is left out and the
        // face buttons come as Y, B, X, A, Start. For any other PID, Share/Swap is added and the
        // face buttons come as Start, X, A, Y, B. That gives 18 entries for threerare_PID and 19
        // otherwise, so code that indexes into the result cannot assume a fixed position for any
        // entry after Down.
        List<Mapping> temp = new ArrayList<>();
        // Only the vertical offset is logged; the scale is not.
        Log.d("MappingEngineer", String.valueOf(offset));

        // Only x goes through getMappingSize with the scale. y goes through getCWidth, and offset
        // is then added unscaled. So offset moves every entry up or down without touching
        // horizontal placement. For example, with offset 40 this timer sits at y = getCWidth(213)
        // + 40.
        Point timerPoint = new Point(UIUtils.getMappingSize(318, sacle), UIUtils.getCWidth(213) + offset);
        Point namePoint = new Point(UIUtils.getMappingSize(299, sacle), UIUtils.getCWidth(192) + offset);
        Point arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(192) + offset);
        // Points left at (0, 0) are neither scaled nor shifted by offset, so they stay at the
        // origin whatever sacle and offset are.
        Point buttonPoint = new Point(0, 0);
        Point turboPoint = new Point(0, 0);
        // Left-side entries line up their arrow, button and note bar on x 144, and right-side
        // entries on x 552. Rows on these columns step by 38 units: 116, 154, 192, 230, 268, 306,
        // 344, 382.
        Point noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(192) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));

        // Every entry gets new Point objects, so no two entries hold the same instance even where
        // their values match.
        timerPoint = new Point(UIUtils.getMappingSize(253, sacle), UIUtils.getCWidth(222) + offset);
        namePoint = new Point(UIUtils.getMappingSize(245, sacle), UIUtils.getCWidth(230) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(230) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(230) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));

        timerPoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(256) + offset);
        namePoint = new Point(UIUtils.getMappingSize(256, sacle), UIUtils.getCWidth(256) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(244, sacle), UIUtils.getCWidth(268) + offset);
        buttonPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(268) + offset);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(268) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));

        timerPoint = new Point(UIUtils.getMappingSize(289, sacle), UIUtils.getCWidth(273) + offset);
        namePoint = new Point(UIUtils.getMappingSize(276, sacle), UIUtils.getCWidth(273) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(243, sacle), UIUtils.getCWidth(306) + offset);
        buttonPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(306) + offset);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(306) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));

        timerPoint = new Point(UIUtils.getMappingSize(322, sacle), UIUtils.getCWidth(273) + offset);
        namePoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(273) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(235, sacle), UIUtils.getCWidth(344) + offset);
        buttonPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(344) + offset);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(344) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));

        // Bottom and Top entries leave the arrow and button at the origin and place the note bar
        // on the name point.
        timerPoint = new Point(UIUtils.getMappingSize(305, sacle), UIUtils.getCWidth(292) + offset);
        namePoint = new Point(UIUtils.getMappingSize(305, sacle), UIUtils.getCWidth(325) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(305, sacle), UIUtils.getCWidth(325) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));

        // Share is paired with Swap in the two KeyMap arguments, while most other entries pass the
        // same KeyMap twice.
        if (PIDVID.current_PID != PIDVID.threerare_PID) {
            timerPoint = new Point(UIUtils.getMappingSize(350, sacle), UIUtils.getCWidth(214) + offset);
            namePoint = new Point(UIUtils.getMappingSize(386, sacle), UIUtils.getCWidth(178) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(488, sacle), UIUtils.getCWidth(178) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(502, sacle), UIUtils.getCWidth(192) + offset);
            // This is the only entry with a turbo point away from the origin, and it shares x 552,
            // y 192 with its note bar.
            turboPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));
        }

        // Both branches add the same five KeyMaps, Y, B, X, A and Start, only in a different
        // order. On threerare_PID each of them sits one row (38 units) higher: X at 268 instead of
        // 306, A at 306 instead of 344, Start at 344 instead of 382.
        if (PIDVID.current_PID == PIDVID.threerare_PID) {
            timerPoint = new Point(UIUtils.getMappingSize(444, sacle), UIUtils.getCWidth(198) + offset);
            namePoint = new Point(UIUtils.getMappingSize(472, sacle), UIUtils.getCWidth(198) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(478, sacle), UIUtils.getCWidth(192) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(192) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

            timerPoint = new Point(UIUtils.getMappingSize(465, sacle), UIUtils.getCWidth(225) + offset);
            namePoint = new Point(UIUtils.getMappingSize(470, sacle), UIUtils.getCWidth(230) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));


            timerPoint = new Point(UIUtils.getMappingSize(424, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(436, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(482, sacle), UIUtils.getCWidth(268) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

            timerPoint = new Point(UIUtils.getMappingSize(441, sacle), UIUtils.getCWidth(252) + offset);
            namePoint = new Point(UIUtils.getMappingSize(495, sacle), UIUtils.getCWidth(306) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

            timerPoint = new Point(UIUtils.getMappingSize(376, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(386, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(508, sacle), UIUtils.getCWidth(344) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));
        } else {
            // Start takes the lowest row, 382, which is one step below the lowest row any
            // left-side entry uses (344).
            timerPoint = new Point(UIUtils.getMappingSize(376, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(386, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(542, sacle), UIUtils.getCWidth(382) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(382) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(382) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));

            timerPoint = new Point(UIUtils.getMappingSize(424, sacle), UIUtils.getCWidth(222) + offset);
            namePoint = new Point(UIUtils.getMappingSize(436, sacle), UIUtils.getCWidth(222) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(518, sacle), UIUtils.getCWidth(306) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(306) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));

            timerPoint = new Point(UIUtils.getMappingSize(441, sacle), UIUtils.getCWidth(252) + offset);
            namePoint = new Point(UIUtils.getMappingSize(528, sacle), UIUtils.getCWidth(344) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(344) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));

            // Y and B come after X and A in this branch, although they sit in higher rows (230 and
            // 268) than X and A.
            timerPoint = new Point(UIUtils.getMappingSize(444, sacle), UIUtils.getCWidth(198) + offset);
            namePoint = new Point(UIUtils.getMappingSize(472, sacle), UIUtils.getCWidth(198) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(502, sacle), UIUtils.getCWidth(230) + offset);
            buttonPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(230) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));

            timerPoint = new Point(UIUtils.getMappingSize(465, sacle), UIUtils.getCWidth(225) + offset);
            namePoint = new Point(UIUtils.getMappingSize(508, sacle), UIUtils.getCWidth(268) + offset);
            arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            buttonPoint = new Point(0, 0);
            turboPoint = new Point(0, 0);
            noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(268) + offset);
            temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
        }


        // R3 shares x 388 with P1, and Down at x 305 sits next to P2 at 304. The bottom pair and
        // the top pair therefore stack on nearly the same two columns.
        timerPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(286) + offset);
        namePoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(325) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(325) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));

        timerPoint = new Point(UIUtils.getMappingSize(454, sacle), UIUtils.getCWidth(164) + offset);
        namePoint = new Point(UIUtils.getMappingSize(470, sacle), UIUtils.getCWidth(154) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(154) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(154) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));

        timerPoint = new Point(UIUtils.getMappingSize(432, sacle), UIUtils.getCWidth(156) + offset);
        namePoint = new Point(UIUtils.getMappingSize(472, sacle), UIUtils.getCWidth(116) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(116) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(552, sacle), UIUtils.getCWidth(116) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));

        timerPoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(175) + offset);
        namePoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(171) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(304, sacle), UIUtils.getCWidth(171) + offset);
        // Top entries place the timer 4 units below the name (175 against 171). Bottom entries
        // instead place the timer above the name.
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_P2, KeyMap.KeyMap_N));

        timerPoint = new Point(UIUtils.getMappingSize(238, sacle), UIUtils.getCWidth(164) + offset);
        namePoint = new Point(UIUtils.getMappingSize(226, sacle), UIUtils.getCWidth(154) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(154) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(154) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));

        timerPoint = new Point(UIUtils.getMappingSize(266, sacle), UIUtils.getCWidth(156) + offset);
        namePoint = new Point(UIUtils.getMappingSize(226, sacle), UIUtils.getCWidth(116) + offset);
        arrPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(116) + offset);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(144, sacle), UIUtils.getCWidth(116) + offset);
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));

        timerPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(175) + offset);
        namePoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(171) + offset);
        arrPoint = new Point(0, 0);
        buttonPoint = new Point(0, 0);
        turboPoint = new Point(0, 0);
        noteBarPoint = new Point(UIUtils.getMappingSize(388, sacle), UIUtils.getCWidth(171) + offset);
        // P1 and P2 both pass KeyMap_N as the second KeyMap. Lookups on that second value alone
        // cannot tell them apart.
        temp.add(new Mapping(timerPoint, namePoint, arrPoint, buttonPoint, turboPoint, noteBarPoint, MappingButtonDirection.MappingButtonDirection_Top, KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
        // The returned ArrayList is created on each call and is mutable. A caller may change it
        // without affecting what later calls return.
        return temp;
    }
}
