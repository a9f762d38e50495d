/*
 * Holds one macro step's key in mapKey, which starts as MacrosMapKey_N, and provides its list
 * image in three states. Each public image method passes mapKey and a MacrosStatus to
 * getImageWith. getImageWith assembles a resource name from a state prefix, the key's ordinal and
 * a controller-specific suffix chosen through PIDVID. ResourcesUtil then turns that name into an
 * id.
 */
package com.sybevex.advance.mode.macros;

import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;

public class Macros {
    public MacrosMapKey mapKey;

    public Macros() {
        mapKey = MacrosMapKey.MacrosMapKey_N;
    }

    public int disEnableImage() {
        String imageName = getImageWith(mapKey, MacrosStatus.MacrosStatus_disEnable);
        int imageId = ResourcesUtil.getResources(imageName);
        return imageId;
    }

    public int enableImage() {
        String imageName = getImageWith(mapKey, MacrosStatus.MacrosStatus_Enable);
        int imageId = ResourcesUtil.getResources(imageName);
        return imageId;
    }

    public int selectedImage() {
        String imageName = getImageWith(mapKey, MacrosStatus.MacrosStatus_Selected);
        int imageId = ResourcesUtil.getResources(imageName);
        return imageId;
    }

    /**
     * Example: mapKey A (ordinal 24) in the Enable state on a PS5 gives
     * "macroslist_highlight_24_ps", and in the disEnable state on another controller gives
     * "macroslist_normal_24".
     */
    private String getImageWith(MacrosMapKey mapKey, MacrosStatus status) {
        int current = mapKey.ordinal();

        String imageName = "";
        // disEnable uses the normal prefix, while Enable and Selected share "macroslist_" and add
        // "highlight_" or "selection_" respectively.
        if ((status == MacrosStatus.MacrosStatus_disEnable)) {
            imageName = "macroslist_normal_";
        } else {
            imageName = "macroslist_";
        }
        if ((status == MacrosStatus.MacrosStatus_Enable)) {
            imageName = imageName + "highlight_";
        }
        if ((status == MacrosStatus.MacrosStatus_Selected)) {
            imageName = imageName + "selection_";
        }
        // The name is built from the enum ordinal, so inserting or reordering MacrosMapKey values
        // changes which image is loaded.
        imageName = imageName + String.valueOf(current);
        // The three suffix checks are separate ifs, and each appends its suffix when both its
        // controller test and its key set match.
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5())&& (current == MacrosMapKey.MacrosMapKey_A.ordinal() ||
                current == MacrosMapKey.MacrosMapKey_B.ordinal() || current == MacrosMapKey.MacrosMapKey_X.ordinal()
                || current == MacrosMapKey.MacrosMapKey_Y.ordinal() || current == MacrosMapKey.MacrosMapKey_L1.ordinal()
                || current == MacrosMapKey.MacrosMapKey_R1.ordinal())) {
            imageName = imageName + "_ps";
        }

        if (PIDVID.isSwitchPro() && (current == MacrosMapKey.MacrosMapKey_L2.ordinal() || current == MacrosMapKey.MacrosMapKey_R2.ordinal())) {
            imageName = imageName + "_switch";
        }

        if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && (current == MacrosMapKey.MacrosMapKey_L1.ordinal() || current == MacrosMapKey.MacrosMapKey_R1.ordinal() ||
                current == MacrosMapKey.MacrosMapKey_L2.ordinal() || current == MacrosMapKey.MacrosMapKey_R2.ordinal()
                || current == MacrosMapKey.MacrosMapKey_L3.ordinal() || current == MacrosMapKey.MacrosMapKey_R3.ordinal())) {
            imageName = imageName + "_xbox";
        }

        return imageName;
    }


    public enum MacrosStatus {
        MacrosStatus_disEnable, MacrosStatus_Enable, MacrosStatus_Selected
    }

    /**
     * Ordinals serve as numeric indices: D-pad 0 to 7, left stick 8 to 15, right stick 16 to 23,
     * then buttons from A at 24 to R3 at 33, so keep this order.
     */
    public enum MacrosMapKey {
        MacrosMapKey_Left_Up,
        MacrosMapKey_Up,
        MacrosMapKey_Right_Up,
        MacrosMapKey_Left,
        MacrosMapKey_Right,
        MacrosMapKey_Left_Down,
        MacrosMapKey_Down,
        MacrosMapKey_Right_Down,

        MacrosMapKey_LS_Left_Up,
        MacrosMapKey_LS_Up,
        MacrosMapKey_LS_Right_Up,
        MacrosMapKey_LS_Left,
        MacrosMapKey_LS_Right,
        MacrosMapKey_LS_Left_Down,
        MacrosMapKey_LS_Down,
        MacrosMapKey_LS_Right_Down,

        MacrosMapKey_RS_Left_Up,
        MacrosMapKey_RS_Up,
        MacrosMapKey_RS_Right_Up,
        MacrosMapKey_RS_Left,
        MacrosMapKey_RS_Right,
        MacrosMapKey_RS_Left_Down,
        MacrosMapKey_RS_Down,
        MacrosMapKey_RS_Right_Down,


        MacrosMapKey_A,
        MacrosMapKey_B,
        MacrosMapKey_X,
        MacrosMapKey_Y,
        MacrosMapKey_L1,
        MacrosMapKey_R1,
        MacrosMapKey_L2,
        MacrosMapKey_R2,
        MacrosMapKey_L3,
        MacrosMapKey_R3,
        /**
         * Timer, End and N take ordinals 34, 35 and 36; N is what a new Macros starts with.
         */
        MacrosMapKey_Timer,
        MacrosMapKey_End,
        MacrosMapKey_N }
}
