/*
 * Turns a KeyMap button code into a lowercase resource name, then into a resource id from
 * ResourcesUtil. getMapKeyString picks a base label from the connected controller model (PIDVID
 * checks). When allowed, it lets the current GamepadManager mode override that label through three
 * helpers. The image methods wrap the label as "mapping_" plus name plus a state suffix. Nothing
 * is cached: each call reads the model and mode afresh. Codes are matched with ==, so a combined
 * mask such as KeyMap_A | KeyMap_B matches no branch and yields an empty name.
 */
package com.sybevex.advance.mode.mapping;

import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.utils.LanguageUtils;
import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.ResourcesUtil;

public class MappingImageEngineer {
    /**
     * Builds the name with hasCode on, so the platform helpers apply when not selected. In Switch
     * mode the Xinput helper can still name Start, Select, L3 and R3 as menu, view, ls and rs,
     * because the Switch helper leaves those keys empty; the four checks below turn them back into
     * start, select, l3 and r3.
     */
    public static int getKeyMapImage(int keyCode, boolean is_selected,
                                           boolean is_focused){
        String resourcesName = MappingImageEngineer.getMapKeyString(keyCode, is_selected,false);
        if(!is_selected && GamepadManager.getMode()==GamepadManager.GamepadPlatform.GamepadPlatform_Switch
                && resourcesName.equals("menu")){
            resourcesName = "start";
        }
        if(!is_selected && GamepadManager.getMode()==GamepadManager.GamepadPlatform.GamepadPlatform_Switch
                && resourcesName.equals("view")){
            resourcesName = "select";
        }
        if(!is_selected && GamepadManager.getMode()==GamepadManager.GamepadPlatform.GamepadPlatform_Switch
                && resourcesName.equals("ls")){
            resourcesName = "l3";
        }
        if(!is_selected && GamepadManager.getMode()==GamepadManager.GamepadPlatform.GamepadPlatform_Switch
                && resourcesName.equals("rs")){
            resourcesName = "r3";
        }
        // The suffix is _normal whenever not focused, _highlight when focused and selected, and
        // _selection when focused only. For example KeyMap_A, not selected but focused, gives a
        // and then mapping_a_selection.
        String resourcesName2 = "mapping_"+resourcesName + (is_focused?(is_selected?"_highlight":"_selection"):"_normal");
        return ResourcesUtil.getResources(resourcesName2);
    }

    /**
     * Uses the selected form and the long label; platform overrides then apply only when
     * isXboxWired holds.
     */
    public static String getMapKeyString(int keyCode) {
        return getMapKeyString(keyCode,true,false);
    }
    /**
     * Passes hasCode true, so the platform helpers may override the label.
     */
    public static String getMapKeyString(int keyCode, boolean is_selected, boolean isShort) {
        return getMapKeyString( keyCode, is_selected, isShort,true);

    }
        /**
         * Picks one base label by comparing keyCode with each KeyMap code in turn. Most buttons
         * get a model-specific label only when is_selected is true, while Home and Logo take their
         * isThree label in any state, and KeyMap_View, carrying Logo's value, takes the Logo
         * branch. A code that matches no branch, such as KeyMap_BT_CON, leaves the builder empty,
         * and since no helper names it either, the result is an empty string.
         */
        public static String getMapKeyString(int keyCode, boolean is_selected, boolean isShort, boolean hasCode) {
            StringBuilder stringBuilder = new StringBuilder();
            if (keyCode == KeyMap.KeyMap_A) {
                // The isPs4Pro/isPs5 test runs before the isXBoxOne/isXBoxOneS test. In the
                // selected state the latter swaps the letters, so A yields b and B yields a, and X
                // and Y below trade the same way.
                if ((PIDVID.isPs4Pro() ||
                        PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("Aps");
                } else if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && is_selected) {
                    stringBuilder.append("B");
                } else {
                    stringBuilder.append("A");
                }
            } else if (keyCode == KeyMap.KeyMap_B) {
                if ((PIDVID.isPs4Pro() ||
                        PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("Bps");
                } else if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && is_selected) {
                    stringBuilder.append("A");
                } else {
                    stringBuilder.append("B");
                }
            } else if (keyCode == KeyMap.KeyMap_Down) {
                stringBuilder.append("DOWN");
            } else if (keyCode == KeyMap.KeyMap_Home) {
                if (PIDVID.isThree()) {
                    stringBuilder.append("xbox");
                } else {
                    stringBuilder.append("HOME");
                }
            } else if (keyCode == KeyMap.KeyMap_L1) {
                // For shoulders and sticks the four-model test (isXBoxOne, isXBoxOneS,
                // isUltimateWired, isThree) comes first. A non-selected L1 always gets the bare
                // label l, whatever the model.
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("Lb");
                } else if ((PIDVID.isPs4Pro() ||
                        PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("L1");
                } else {
                    stringBuilder.append("L");
                }
            } else if (keyCode == KeyMap.KeyMap_L2) {
                // isSwitchPro changes only the triggers here, giving zl and zr when selected.
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("Lt");
                } else if (PIDVID.isSwitchPro() && is_selected) {
                    stringBuilder.append("Zl");
                } else {
                    stringBuilder.append("L2");
                }
            } else if (keyCode == KeyMap.KeyMap_L3) {
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("Ls");
                } else {
                    stringBuilder.append("L3");
                }
            } else if (keyCode == KeyMap.KeyMap_Left) {
                stringBuilder.append("LEFT");
            } else if (keyCode == KeyMap.KeyMap_P1) {
                stringBuilder.append("P1");
            } else if (keyCode == KeyMap.KeyMap_P2) {
                stringBuilder.append("P2");
            } else if (keyCode == KeyMap.KeyMap_R1) {
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("Rb");
                } else if ((PIDVID.isPs4Pro()||
                        PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("R1");
                } else {
                    stringBuilder.append("R");
                }
            } else if (keyCode == KeyMap.KeyMap_R2) {
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("Rt");
                } else if (PIDVID.isSwitchPro() && is_selected) {
                    stringBuilder.append("Zr");
                } else {
                    stringBuilder.append("R2");
                }
            } else if (keyCode == KeyMap.KeyMap_R3) {
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("Rs");
                } else {
                    stringBuilder.append("R3");
                }
            } else if (keyCode == KeyMap.KeyMap_Right) {
                stringBuilder.append("RIGHT");
            } else if (keyCode == KeyMap.KeyMap_Share) {
                // Share has four outcomes, in check order: isSwitchPro, then isPs4Pro or isPs5,
                // then isXBoxOneS alone, then the plain share label.
                if (PIDVID.isSwitchPro() && is_selected)
                    stringBuilder.append("ScreenShot");
                else if ((PIDVID.isPs4Pro() ||
                        PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("startps");
                } else if (PIDVID.isXBoxOneS() && is_selected) {
                    stringBuilder.append("share_xboxs");
                } else {
                    stringBuilder.append("SHARE");
                }
            } else if (keyCode == KeyMap.KeyMap_Up) {
                stringBuilder.append("UP");
            } else if (keyCode == KeyMap.KeyMap_X) {
                if ((PIDVID.isPs4Pro() ||
                        PIDVID.isPs5()) && is_selected)
                    stringBuilder.append("Xps");
                else if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()
                ) && is_selected) {
                    stringBuilder.append("Y");
                } else {
                    stringBuilder.append("X");
                }
            } else if (keyCode == KeyMap.KeyMap_Y) {
                if ((PIDVID.isPs4Pro() ||
                        PIDVID.isPs5()) && is_selected)
                    stringBuilder.append("Yps");
                else if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()
                ) && is_selected) {
                    stringBuilder.append("X");
                } else {
                    stringBuilder.append("Y");
                }
            } else if (keyCode == KeyMap.KeyMap_Start) {
                // Unlike the other keys, Start and Select split the two PS models, so isPs4Pro and
                // isPs5 get optionsps4/optionsps5 and shareps4/shareps5.
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("menu");
                } else if ((PIDVID.isPs4Pro()) && is_selected) {
                    stringBuilder.append("optionsps4");
                } else if ((PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("optionsps5");
                } else {
                    stringBuilder.append("start");
                }
            } else if (keyCode == KeyMap.KeyMap_Select) {
                if ((PIDVID.isXBoxOne() || PIDVID.isXBoxOneS() || PIDVID.isUltimateWired() || PIDVID.isThree()) && is_selected) {
                    stringBuilder.append("view");
                } else if ((PIDVID.isPs4Pro()) && is_selected) {
                    stringBuilder.append("shareps4");
                } else if ((PIDVID.isPs5()) && is_selected) {
                    stringBuilder.append("shareps5");
                } else {
                    stringBuilder.append("select");
                }
            } else if (keyCode == KeyMap.KeyMap_Logo) {
                if (PIDVID.isThree()) {
                    stringBuilder.append("xbox");
                } else {
                    stringBuilder.append("LOGO");
                }
            } else if (keyCode == KeyMap.KeyMap_Turbo) {
                // The five mode-like codes below take a _cn form only when LanguageUtils.isZh()
                // and isShort are both true; is_selected and the model play no part. With isShort
                // false, as the one-argument overload passes, KeyMap_N always gives null.
                if ( LanguageUtils.isZh() && isShort) {
                    stringBuilder.append("Turbo_cn");
                } else {
                    stringBuilder.append("Turbo");
                }
            } else if (keyCode == KeyMap.KeyMap_ScreenShot) {
                stringBuilder.append("Screenshot");
            } else if (keyCode == KeyMap.KeyMap_N) {
                if ( LanguageUtils.isZh() && isShort) {
                    stringBuilder.append("Null_cn");
                } else {
                    stringBuilder.append("Null");
                }
            } else if (keyCode == KeyMap.KeyMap_Turbo_Auto) {
                if ( LanguageUtils.isZh() && isShort) {
                    stringBuilder.append("Hold_cn");
                } else {
                    stringBuilder.append("Hold");
                }
            } else if (keyCode == KeyMap.KeyMap_Turbo_3) {//连发
                if ( LanguageUtils.isZh() && isShort) {
                    stringBuilder.append("Burst_cn");
                } else {
                    stringBuilder.append("Burst");
                }
            } else if (keyCode == KeyMap.KeyMap_Swap) {
                if ( LanguageUtils.isZh() && isShort) {
                    stringBuilder.append("swap_cn");
                } else {
                    stringBuilder.append("swap");
                }
            }

            // Overrides run only when hasCode is true and either the entry is not selected or
            // isXboxWired holds. The helpers run in a fixed order and each non-empty answer
            // replaces the previous one, so Dinput beats Switch, which beats Xinput; Switch and
            // Dinput never both answer, since each needs its own mode. For example, L1 not
            // selected in Switch mode may get LB from Xinput, which Switch replaces with L, so the
            // result is l.
            if ((!is_selected || PIDVID.isXboxWired()) && hasCode) {
                StringBuilder stringBuilder1 = getXinputModeMapKeyString(keyCode);
                if(stringBuilder1.length() > 0){
                    stringBuilder = stringBuilder1;
                }

                StringBuilder stringBuilder2 = getSwitchModeMapKeyString(keyCode);
                if(stringBuilder2.length() > 0){
                    stringBuilder = stringBuilder2;
                }

                StringBuilder stringBuilder3 = getDinputModeMapKeyString(keyCode);
                if(stringBuilder3.length() > 0){
                    stringBuilder = stringBuilder3;
                }
            }


            // Every result is lowercased, so labels such as Aps, DOWN and Turbo_cn come out as
            // aps, down and turbo_cn, matching the lowercase names getFocusKeyMapImage compares
            // against.
            return  stringBuilder.toString().toLowerCase();
        }

        /**
         * Gives the LB-style names for shoulders, triggers, sticks, Start and Select in any mode,
         * except that outside Xinput mode isPro2, isUltimateBT and isPro3 get nothing. The codes
         * tested are distinct, so at most one name is appended.
         */
        private static StringBuilder getXinputModeMapKeyString(int keyCode){
            StringBuilder stringBuilder = new StringBuilder();
            if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Xinput && PIDVID.isPro2()) {
                return stringBuilder;
            }
            if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Xinput && (PIDVID.isUltimateBT()
                    || PIDVID.isPro3())) {
                return stringBuilder;
            }
            if (keyCode == KeyMap.KeyMap_L1) {
                stringBuilder.append("LB");
            }
            if (keyCode == KeyMap.KeyMap_L2) {
                stringBuilder.append("LT");
            }
            if (keyCode == KeyMap.KeyMap_L3) {
                stringBuilder.append("LS");
            }
            if (keyCode == KeyMap.KeyMap_R1) {
                stringBuilder.append("RB");
            }
            if (keyCode == KeyMap.KeyMap_R2) {
                stringBuilder.append("RT");
            }
            if (keyCode == KeyMap.KeyMap_R3) {
                stringBuilder.append("RS");
            }

            if (keyCode == KeyMap.KeyMap_Start) {
                stringBuilder.append("menu");
            }
            if (keyCode == KeyMap.KeyMap_Select) {
                stringBuilder.append("view");
            }
            return stringBuilder;
        }

        /**
         * Answers only in Switch mode and only for the four shoulder and trigger codes. Start,
         * Select and the sticks stay empty, so the Xinput answer for them survives.
         */
        private static StringBuilder getSwitchModeMapKeyString(int keyCode){
            StringBuilder stringBuilder = new StringBuilder();
            if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
                return stringBuilder;
            }
            if (keyCode == KeyMap.KeyMap_L1) {
                stringBuilder.append("L");
            }
            if (keyCode == KeyMap.KeyMap_L2) {
                stringBuilder.append("ZL");
            }
            if (keyCode == KeyMap.KeyMap_R1) {
                stringBuilder.append("R");
            }
            if (keyCode == KeyMap.KeyMap_R2) {
                stringBuilder.append("ZR");
            }
            return stringBuilder;
        }

        /**
         * Answers only in Dinput mode and never for isXboxWired. Start gives menu, the same as the
         * Xinput helper, while Select gets dinputselect instead of view.
         */
        private static StringBuilder getDinputModeMapKeyString(int keyCode){
            StringBuilder stringBuilder = new StringBuilder();
            if (GamepadManager.getMode() != GamepadManager.GamepadPlatform.GamepadPlatform_Dinput || PIDVID.isXboxWired()) {
                return stringBuilder;
            }

            if (keyCode == KeyMap.KeyMap_Select) {
                stringBuilder.append("dinputselect");
            }

            if (keyCode == KeyMap.KeyMap_Start) {
                stringBuilder.append("menu");
            }



            return stringBuilder;
        }

        /**
         * Builds the selected-state name for a _selection image. For most models hasCode is false,
         * so no platform override applies. For isXboxWired the name is rebuilt with hasCode true,
         * and because isXboxWired also opens the override block in the selected state, the helpers
         * apply; in Xinput mode, for example, L1 resolves to lb and the id for
         * mapping_lb_selection is returned.
         */
        public static int getFocusKeyMapImageWithTypeImage(int keyCode) {
            String resourcesName =  MappingImageEngineer.getMapKeyString(keyCode,true,false, false);
            String resourcesName2 = "mapping_"+
                    (
                            PIDVID.isXboxWired() ?
                    MappingImageEngineer.getMapKeyString(keyCode,true,false, true)
                            :resourcesName
            )+ "_selection";
            return ResourcesUtil.getResources(resourcesName2);
        }

        /**
         * Uses the non-selected base labels without overrides, so L1 and R1 come out as l and r
         * and the face keys as a, b, x and y, then chooses a focus suffix by model, starting from
         * _focus.
         */
        public static int getFocusKeyMapImage(int keyCode) {
            String resourcesName =  MappingImageEngineer.getMapKeyString(keyCode,false,false, false);
            String type = "_focus";
            // The name tests run on the lowercased label. For isUltimateWired or isThree,
            // shoulders, triggers, p1 and p2 take _ultimate_focus, and the face keys take
            // _focus_ultimatewired in the next check.
            if(PIDVID.isUltimateWired() || PIDVID.isThree()){
                if(resourcesName.equals("l")
                        || resourcesName.equals("l2")
                        || resourcesName.equals("p1")
                        || resourcesName.equals("p2")
                        || resourcesName.equals("r")
                        || resourcesName.equals("r2")){
                    type = "_ultimate_focus";
                }
            }
            if(PIDVID.isUltimateWired() || PIDVID.isThree()) {
                if (resourcesName.equals("a")
                        || resourcesName.equals("b")
                        || resourcesName.equals("x")
                       || resourcesName.equals("y") ){
                    type = "_focus_ultimatewired";
                }
            }

            // This check runs after the one above, so a model for which isUltimateWired/isThree
            // and isUltimateBT/isPro3 both hold ends with _focus_ultimate_bt for a, b, x and y.
            if(PIDVID.isUltimateBT() || PIDVID.isPro3()) {
                if (resourcesName.equals("a")
                        || resourcesName.equals("b")
                        || resourcesName.equals("x")
                        || resourcesName.equals("y") ){
                    type = "_focus_ultimate_bt";
                }
            }

            // The rename to share happens after the suffix is chosen, so start and select keep
            // _focus. For example, on isThree KeyMap_Start gives start and then
            // mapping_share_focus, the same name KeyMap_Share produces.
            if(PIDVID.isUltimateWired() || PIDVID.isThree()){
                if(resourcesName.equals("select")
                        || resourcesName.equals("start")){
                    resourcesName = "share";
                }
            }
            String resourcesName2 ;
            resourcesName2 = "mapping_"+resourcesName + (type);
            return ResourcesUtil.getResources(resourcesName2);
        }
}
