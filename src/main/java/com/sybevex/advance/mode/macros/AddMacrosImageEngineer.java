/*
 * Maps macro key indices to UI resources. getImage builds a resource name from the key string
 * given by MappingImageEngineer and the controller type reported by PIDVID, then looks the name up
 * through ResourcesUtil. getAddTimerString gives a short label for a Macros.MacrosMapKey ordinal.
 */
package com.sybevex.advance.mode.macros;

import android.content.Context;
import android.util.Log;

import com.sybevex.advance.R;
import com.sybevex.advance.mode.mapping.MappingImageEngineer;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;

public class AddMacrosImageEngineer {
    public AddMacrosImageEngineer() {
    }

    /**
     * Defaults to the highlighted image, the same result as passing isEnable true.
     */
    public static int getImage(int keyIndex) {
        return getImage(keyIndex, true);
    }

    public static int getImage(int keyIndex, boolean isEnable) {
        String returnString = "";
        // The prefix is chosen before the key part, so every returned name starts with
        // "addmacros_highlight_" or "addmacros_".
        if (isEnable) {
            returnString = "addmacros_highlight_";
        } else {
            returnString = "addmacros_";
        }

        String keyString = MappingImageEngineer.getMapKeyString(keyIndex);
        // On PS4 Pro or PS5, both share and home use the menups image; for example, key string
        // "home" with isEnable true gives "addmacros_highlight_menups".
        if (((PIDVID.isPs4Pro())||(PIDVID.isPs5())) && keyString.equals("share")) {
            returnString = returnString + "menups";
        } else if (((PIDVID.isPs4Pro())||(PIDVID.isPs5())) && keyString.equals("home")) {
            returnString = returnString + "menups";
        } else if (PIDVID.isSwitchPro() && keyString.equals("screenshot")) {
            returnString = returnString + "menu";
        } else if ((PIDVID.isXBoxOneS() || PIDVID.isXBoxOne()) && keyString.equals("home")) {
            returnString = returnString + "startps";
        } else {
            returnString = returnString + keyString;
        }
        Log.d("AddMacrosImageEngineer", returnString);
        // Returns the resource id that ResourcesUtil finds for the assembled name, after logging
        // the name.
        return ResourcesUtil.getResources(returnString);
    }


    /**
     * Direction ranges return a localized string from context, and A through R3 return a fixed
     * label with a trailing space (L1 gives "L ", R1 gives "R "). Right-stick directions, Timer,
     * End, N and out-of-range values return an empty string.
     */
    public static String getAddTimerString(int index, Context context){
        int keyIndex=index;

        String returnString="";


        // Relies on enum order: the eight D-pad entries have ordinals 0 to 7 and the left-stick
        // entries 8 to 15.
        if(keyIndex >= Macros.MacrosMapKey.MacrosMapKey_Left_Up.ordinal()&&keyIndex<=Macros.MacrosMapKey.MacrosMapKey_Right_Down.ordinal()){
            returnString=context.getString(R.string.MacrosTimer_Dpad);
        }else  if(keyIndex >= Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up.ordinal()&&keyIndex<=Macros.MacrosMapKey.MacrosMapKey_LS_Right_Down.ordinal()){
            returnString=context.getString(R.string.MacrosTimer_LeftStick);
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_A.ordinal()){
            returnString="A ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_B.ordinal()){
            returnString="B ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_X.ordinal()){
            returnString="X ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_Y.ordinal()){
            returnString="Y ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_L1.ordinal()){
            returnString="L ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_R1.ordinal()){
            returnString="R ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_L2.ordinal()){
            returnString="L2 ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_R2.ordinal()){
            returnString="R2 ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_L3.ordinal()){
            returnString="L3 ";
        }else  if(keyIndex==Macros.MacrosMapKey.MacrosMapKey_R3.ordinal()){
            returnString="R3 ";
        }

        return returnString;
    }
}
