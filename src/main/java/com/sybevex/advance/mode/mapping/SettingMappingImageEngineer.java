/*
 * Finds the settings-screen drawable id for a mapped key. It takes the key's base name from
 * MappingImageEngineer and rewrites that name for the connected controller model reported by
 * PIDVID. For a few keys it also checks the gamepad platform mode. It then asks ResourcesUtil for
 * "settingmapping_" + name + "_highlight" or "_normal".
 */
package com.sybevex.advance.mode.mapping;

import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;

public class SettingMappingImageEngineer {
    public static int getKeyMapImage(int mapkey, boolean isDown, boolean isHighlight) {
        int image;
        // s must be non-null, because every check below calls s.equals on it.
        String s = MappingImageEngineer.getMapKeyString(mapkey, isDown, true);
        String suffix;
        if (isHighlight) {
            suffix = "_highlight";
        } else {
            suffix = "_normal";
        }
        // The rewrites run in sequence on the possibly already changed s. For example, with a PS5,
        // isDown true and s equal to "l", the name becomes "l1" and the lookup is
        // "settingmapping_l1_highlight" when highlighted.
        if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && s.equals("home") && isDown) {
            s = "home_ps";
        }
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("startps") && isDown) {
            s = "home_ps";
        }
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("l") && isDown) {
            s = "l1";
        }
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("r") && isDown) {
            s = "r1";
        }
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("home") && isDown) {
            s = "menu_ps";
        }
        if ((PIDVID.isSwitchPro()) && s.equals("share_xboxs") && isDown) {
            s = "screenshot";
        }

        // These four rewrites apply only when isDown is false and GamepadManager reports the
        // Switch platform; for example, "ls" becomes "l3".
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("ls") && !isDown && (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch)) {
            s = "l3";
        }

        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("rs") && !isDown && (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch)) {
            s = "r3";
        }
        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("view") && !isDown && (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch)) {
            s = "select";
        }

        if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && s.equals("menu") && !isDown && (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch)) {
            s = "start";
        }

        image = ResourcesUtil.getResources("settingmapping_" + s + suffix);
        return image;
    }

}
