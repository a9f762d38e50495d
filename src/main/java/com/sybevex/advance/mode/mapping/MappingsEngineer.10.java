package com.sybevex.advance.mode.mapping;

import android.graphics.Point;
import android.util.Log;

import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

// Builders that create lists of button mappings for the Ultimate layouts, placing each
// button's points from a scale value and a vertical offset.
public class MappingsEngineer {

    /**
     * Builds the top-view list. mappingScale feeds only the x values, through getMappingSize.
     * Every y is getCWidth(y) plus offsetY, so offsetY is added after conversion and is not
     * converted itself. Each call returns a new list with new Points: 13 entries, or 12 when the
     * current PID equals threerare_PID, because Share is then left out.
     */
    public static List<Mapping> getUltimate_TopMappings(int mappingScale, int offsetY) {
        List<Mapping> mappings = new ArrayList<>();
        Point imagePoint, mapPoint, endPoint, controlPoint1, controlPoint2, mapEndPoint;
        //Select
        Log.d("MappingEngineer", String.valueOf(offsetY));
        // Left-column labels end at x 144 and step down 38 per row: 192, 230, 268, 306, 344. An
        // added or moved entry should keep that step.
        imagePoint     = new Point(UIUtils.getMappingSize(318, mappingScale), UIUtils.getCWidth(213) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(299, mappingScale), UIUtils.getCWidth(192) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(192) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(192) + offsetY);
        // In every entry here, mapEndPoint repeats the last non-zero point among endPoint,
        // controlPoint1 and controlPoint2. For Bottom entries it repeats mapPoint. Keep them in
        // step when moving a label.
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select));
        //Left Stick
        imagePoint     = new Point(UIUtils.getMappingSize(253, mappingScale), UIUtils.getCWidth(222) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(245, mappingScale), UIUtils.getCWidth(230) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(230) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(230) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3));
        //Left Up
        imagePoint     = new Point(UIUtils.getMappingSize(304, mappingScale), UIUtils.getCWidth(256) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(256, mappingScale), UIUtils.getCWidth(256) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(244, mappingScale), UIUtils.getCWidth(268) + offsetY);
        // In this entry endPoint sits at the row height (244, 268) but not at the column.
        // controlPoint1 carries the column x 144, and mapEndPoint copies controlPoint1 rather than
        // endPoint.
        controlPoint1  = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(268) + offsetY);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(268) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up));
        //Left Left
        imagePoint     = new Point(UIUtils.getMappingSize(289, mappingScale), UIUtils.getCWidth(273) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(276, mappingScale), UIUtils.getCWidth(273) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(243, mappingScale), UIUtils.getCWidth(306) + offsetY);
        controlPoint1  = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(306) + offsetY);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(306) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left));
        //Left Right
        imagePoint     = new Point(UIUtils.getMappingSize(322, mappingScale), UIUtils.getCWidth(273) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(304, mappingScale), UIUtils.getCWidth(273) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(235, mappingScale), UIUtils.getCWidth(344) + offsetY);
        controlPoint1  = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(344) + offsetY);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(144, mappingScale), UIUtils.getCWidth(344) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right));
        //Left Down
        imagePoint     = new Point(UIUtils.getMappingSize(305, mappingScale), UIUtils.getCWidth(292) + offsetY);
        // Bottom entries leave endPoint and both control points at (0,0), and mapPoint equals
        // mapEndPoint. Down (x 305) and R3 (x 388) share the row at y 325.
        mapPoint       = new Point(UIUtils.getMappingSize(305, mappingScale), UIUtils.getCWidth(325) + offsetY);
        endPoint       = new Point(0, 0);
        controlPoint1  = new Point(0,0);
        controlPoint2  = new Point(0,0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(305, mappingScale), UIUtils.getCWidth(325) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down));
        //Share
        if(PIDVID.current_PID != PIDVID.threerare_PID){
            imagePoint = new Point(UIUtils.getMappingSize(350, mappingScale), UIUtils.getCWidth(214) + offsetY);
            mapPoint = new Point(UIUtils.getMappingSize(386, mappingScale), UIUtils.getCWidth(178) + offsetY);
            endPoint = new Point(UIUtils.getMappingSize(488, mappingScale), UIUtils.getCWidth(178) + offsetY);
            controlPoint1 = new Point(UIUtils.getMappingSize(502, mappingScale), UIUtils.getCWidth(192) + offsetY);
            // This is the only entry that sets both control points. Its mapEndPoint matches
            // controlPoint2.
            controlPoint2 = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            mapEndPoint   = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            // This is the only top entry that passes two different keys (Share, then Swap). Every
            // other top entry repeats the same key.
            mappings.add(new Mapping(imagePoint, mapPoint, endPoint, controlPoint1, controlPoint2, mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Share, KeyMap.KeyMap_Swap));
        }
        // Without Share, Y takes the top right-hand row. The right column then runs 192, 230, 268,
        // 306, 344. In the other branch it runs 192 to 382, with Share at 192.
        if(PIDVID.current_PID == PIDVID.threerare_PID){
            //Y
            imagePoint     = new Point(UIUtils.getMappingSize(444, mappingScale), UIUtils.getCWidth(198) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(472, mappingScale), UIUtils.getCWidth(198) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(478, mappingScale), UIUtils.getCWidth(192) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(192) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));
            //B
            imagePoint     = new Point(UIUtils.getMappingSize(465, mappingScale), UIUtils.getCWidth(225) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(470, mappingScale), UIUtils.getCWidth(230) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
            //X
            imagePoint     = new Point(UIUtils.getMappingSize(424, mappingScale), UIUtils.getCWidth(222) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(436, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(482, mappingScale), UIUtils.getCWidth(268) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));
            //A
            imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(252) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(495, mappingScale), UIUtils.getCWidth(306) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));
            //Start
            imagePoint     = new Point(UIUtils.getMappingSize(376, mappingScale), UIUtils.getCWidth(222) + offsetY);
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
            mapPoint       = new Point(UIUtils.getMappingSize(386, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(542, mappingScale), UIUtils.getCWidth(382) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(382) + offsetY);
            controlPoint2  = new Point(0, 0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(382) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start));
            //X
            imagePoint     = new Point(UIUtils.getMappingSize(424, mappingScale), UIUtils.getCWidth(222) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(436, mappingScale), UIUtils.getCWidth(222) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(518, mappingScale), UIUtils.getCWidth(306) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            controlPoint2  = new Point(0, 0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(306) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X));
            //A
            imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(252) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(528, mappingScale), UIUtils.getCWidth(344) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(344) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(344) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A));
            //Y
            imagePoint     = new Point(UIUtils.getMappingSize(444, mappingScale), UIUtils.getCWidth(198) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(472, mappingScale), UIUtils.getCWidth(198) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(502, mappingScale), UIUtils.getCWidth(230) + offsetY);
            controlPoint1  = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(230) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y));
            //B
            imagePoint     = new Point(UIUtils.getMappingSize(465, mappingScale), UIUtils.getCWidth(225) + offsetY);
            mapPoint       = new Point(UIUtils.getMappingSize(508, mappingScale), UIUtils.getCWidth(268) + offsetY);
            endPoint       = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            controlPoint1  = new Point(0,0);
            controlPoint2  = new Point(0,0);
            mapEndPoint    = new Point(UIUtils.getMappingSize(552, mappingScale), UIUtils.getCWidth(268) + offsetY);
            mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B));
        }
        //R3
        imagePoint     = new Point(UIUtils.getMappingSize(388, mappingScale), UIUtils.getCWidth(286) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(388, mappingScale), UIUtils.getCWidth(325) + offsetY);
        endPoint       = new Point(0, 0);
        controlPoint1  = new Point(0,0);
        controlPoint2  = new Point(0,0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(388, mappingScale), UIUtils.getCWidth(325) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3));
        return mappings;
    }

    /**
     * Builds the back-view list, always 6 entries, using the same x and y rules as the top list. R
     * buttons go in the left column with direction Left, and L buttons go in the right column with
     * direction Right. Image and map x values mirror around 346, so each pair sums to 692, for
     * example 251+441, 236+456 and 278+414.
     */
    public static List<Mapping> getUltimateBt_BackMappings(int mappingScale, int offsetY) {
        List<Mapping> mappings = new ArrayList<>();
        Point imagePoint, mapPoint, endPoint, controlPoint1, controlPoint2, mapEndPoint;
        //R1
        imagePoint     = new Point(UIUtils.getMappingSize(251, mappingScale), UIUtils.getCWidth(129) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(236, mappingScale), UIUtils.getCWidth(114) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(114) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(114) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1));
        //R2
        imagePoint     = new Point(UIUtils.getMappingSize(251, mappingScale), UIUtils.getCWidth(150) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(237, mappingScale), UIUtils.getCWidth(164) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(164) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(128, mappingScale), UIUtils.getCWidth(164) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2));
        //P1
        imagePoint     = new Point(UIUtils.getMappingSize(278, mappingScale), UIUtils.getCWidth(234) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(258, mappingScale), UIUtils.getCWidth(214) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(127, mappingScale), UIUtils.getCWidth(214) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(127, mappingScale), UIUtils.getCWidth(214) + offsetY);
        // P1 passes KeyMap_N as its second key instead of repeating KeyMap_P1. P2 does the same.
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint,  MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_P1, KeyMap.KeyMap_N));
        //L1
        imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(129) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(456, mappingScale), UIUtils.getCWidth(114) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(114) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(114) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1));
        //L2
        imagePoint     = new Point(UIUtils.getMappingSize(441, mappingScale), UIUtils.getCWidth(150) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(455, mappingScale), UIUtils.getCWidth(164) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(164) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(568, mappingScale), UIUtils.getCWidth(164) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2));
        //P2
        imagePoint     = new Point(UIUtils.getMappingSize(414, mappingScale), UIUtils.getCWidth(234) + offsetY);
        mapPoint       = new Point(UIUtils.getMappingSize(434, mappingScale), UIUtils.getCWidth(214) + offsetY);
        endPoint       = new Point(UIUtils.getMappingSize(569, mappingScale), UIUtils.getCWidth(214) + offsetY);
        controlPoint1  = new Point(0, 0);
        controlPoint2  = new Point(0, 0);
        mapEndPoint    = new Point(UIUtils.getMappingSize(569, mappingScale), UIUtils.getCWidth(214) + offsetY);
        mappings.add(new Mapping(imagePoint,mapPoint,endPoint,controlPoint1,controlPoint2,mapEndPoint,  MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_P2, KeyMap.KeyMap_N));
        return mappings;
    }

}
