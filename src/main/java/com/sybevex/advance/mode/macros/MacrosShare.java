/*
 * Converts a macro between its in-memory form and a shareable text line, and moves that text
 * through the system clipboard. Share builds the line from a header (a string resource plus a
 * platform tag), a trigger-key tag such as "|A=" and the step codes, then copies it.
 * isGetShearPlate reads the clipboard into pasteString and checks it for a marker resource, and
 * loadMacros and getShearPlateMode parse such text back. All state is static, and init must supply
 * a Context before any method that reads resources or the clipboard.
 */
package com.sybevex.advance.mode.macros;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.sybevex.advance.R;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.MappingImageEngineer;
import com.sybevex.advance.utils.PIDVID;

import java.util.ArrayList;

public class MacrosShare {

    private final static String TAG = "MacrosShare";

    /**
     * Set by init. Every resource lookup and clipboard call dereferences it, so those methods fail
     * until init has run.
     */
    public static Context m_context;

    public static boolean isFlog = true;

    public static void init(Context m_context) {
        MacrosShare.m_context = m_context;
    }

    /**
     * Walks macrosKeys once and emits each step's code. Each Timer step becomes "T" plus the next
     * unused timer value, adjacent non-End steps are joined with "&", and each End is written as
     * "+". Example: keys [A, Timer, End, B, End] with timers [100] give the steps "A&T100+B",
     * because the trailing End is dropped.
     */
    public static void Share(S_MacrosData s_MacrosData) {

        String shearplate = getHeadString();

        shearplate += getMacrosKeyString(s_MacrosData.macrosKey);

        // Counts the Timer steps already written, so the n-th Timer step reads the n-th entry of
        // macrosTimers.
        int timerIndex = 0;

        for (int index = 0; index < s_MacrosData.macrosKeys.size(); index++) {

            Log.d(TAG, " " + index + "  " + s_MacrosData.macrosKeys.get(index));

            Macros.MacrosMapKey macrosMapKey = s_MacrosData.macrosKeys.get(index);

            // A final End adds nothing, so the text never ends with "+". An End anywhere else
            // still becomes "+" below.
            if (index == s_MacrosData.macrosKeys.size() - 1 && macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End) {
                break;
            }

            // getMacrosString gives nothing for a Timer step and getMacrosTimer gives nothing for
            // any other step, so a step adds either its code or its timer text. A Timer step with
            // no value left adds nothing.
            shearplate += getMacrosString(macrosMapKey);

            shearplate += getMacrosTimer(macrosMapKey, s_MacrosData.macrosTimers, timerIndex);

            // Adds "&" only between two steps where neither is an End, because End is already
            // written as "+" and the separators would otherwise double up.
            if (index + 1 < s_MacrosData.macrosKeys.size()
                    && macrosMapKey != Macros.MacrosMapKey.MacrosMapKey_End
                    && s_MacrosData.macrosKeys.get(index + 1) != Macros.MacrosMapKey.MacrosMapKey_End) {
                shearplate += "&";
            }

            // Incremented after the timer text is appended, so the current Timer step used the
            // index before the increment.
            if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer)
                timerIndex++;

        }

        Log.d(TAG, "shearplate: " + shearplate);

        copyShearPlate(shearplate);
    }

    /**
     * Requires init to have run. The mode tag follows the title, e.g. the title plus " M=X " in
     * Xinput mode.
     */
    public static String getHeadString() {
        return m_context.getString(R.string.ShareTitle) + getMode();
    }

    /**
     * Builds " M=" plus one letter and a trailing space: A for Dinput, S for Switch and X for
     * Xinput. Any other platform gives " M= ". getShearPlateMode reads that letter back.
     */
    public static String getMode() {

        String string = " M=";

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Dinput) {
            string = " M=A";
        }

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Switch) {
            string += "S";
        }

        if (GamepadManager.getMode() == GamepadManager.GamepadPlatform.GamepadPlatform_Xinput) {
            string += "X";
        }

        string += " ";

        return string;
    }

    public static String getMacrosKeyString(int keyMap) {

        String keyStr = MappingImageEngineer.getMapKeyString(keyMap, true, false);
        // && binds tighter than ||, so each test is the first name alone or the Xbox One/One S
        // model check together with a letter. On those models the face letters are crossed: "b" is
        // shared as A, "a" as B, "y" as X and "x" as Y.
        if (keyStr.equals("aps")
                || (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && keyStr.equals("b")) {
            return "|A=";
        } else if (keyStr.equals("bps") ||
                (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && keyStr.equals("a")) {
            return "|B=";
        } else if (keyStr.equals("xps") ||
                (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && keyStr.equals("y")) {
            return "|X=";
        } else if (keyStr.equals("yps") ||
                (PIDVID.isXBoxOne() || PIDVID.isXBoxOneS()) && keyStr.equals("x")) {
            return "|Y=";
        } else if (keyStr.equals("lb") || keyStr.equals("l1")) {
            return "|L=";

        } else if (keyStr.equals("lt") || keyStr.equals("zl")) {
            return "|L2=";

        } else if (keyStr.equals("ls")) {
            return "|L3=";

        } else if (keyStr.equals("rb") || keyStr.equals("r1")) {
            return "|R=";
        } else if (keyStr.equals("rt") || keyStr.equals("zr")) {
            return "|R2=";
        } else if (keyStr.equals("rs")) {
            return "|R3=";
        } else if (keyStr.equals("screenshot") || (PIDVID.isPs4Pro() || PIDVID.isPs5()) && keyStr.equals("home")) {
            return "|SHARE=";
        } else if (keyStr.equals("menu") || keyStr.equals("optionsps4") || keyStr.equals("optionsps5")) {
            return "|START=";
        } else if (keyStr.equals("view") || keyStr.equals("shareps4") || keyStr.equals("shareps5")) {
            return "|SELECT=";
        } else if ((PIDVID.isPs4Pro() || PIDVID.isPs5()) && keyStr.equals("startps")) {
            return "|HOME=";
        } else {
            // Any other name is written as-is between "|" and "=". On load, getMacrosKeyWithString
            // recognises it only if its uppercased form is one of the names it lists.
            return "|" + MappingImageEngineer.getMapKeyString(keyMap, true, false) + "=";
        }

    }

    /**
     * Returns the short step code that getMacrosMapKeyWithString maps back. End gives "+", and a
     * key with no code, such as Timer, gives an empty string so that Share can append its timer
     * text instead.
     */
    public static String getMacrosString(Macros.MacrosMapKey macrosMapKey) {

        String string = "";

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_End) {
            string = "+";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_A) {
            string = "A";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_B) {
            string = "B";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_X) {
            string = "X";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Y) {
            string = "Y";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L1) {
            string = "L1";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L2) {
            string = "L2";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_L3) {
            string = "L3";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R1) {
            string = "R1";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R2) {
            string = "R2";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_R3) {
            string = "R3";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Up) {
            string = "U";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Down) {
            string = "D";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Left) {
            // In step codes "L" and "R" mean the left and right directions, unlike the trigger
            // tags, where they mean L1 and R1. The shoulder steps use "L1" and "R1".
            string = "L";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Right) {
            string = "R";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Left_Up) {
            string = "UL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Right_Up) {
            string = "UR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Left_Down) {
            string = "DL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Right_Down) {
            string = "DR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Up) {
            string = "LU";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Down) {
            string = "LD";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Left) {
            string = "LL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Right) {
            string = "LR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up) {
            string = "LUL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Right_Up) {
            string = "LUR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Left_Down) {
            string = "LDL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_LS_Right_Down) {
            string = "LDR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Up) {
            string = "RU";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Down) {
            string = "RD";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Left) {
            string = "RL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Right) {
            string = "RR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up) {
            string = "RUL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Right_Up) {
            string = "RUR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Left_Down) {
            string = "RDL";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_RS_Right_Down) {
            string = "RDR";
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_N) {
            string = "N";
        }

        return string;
    }

    /**
     * Returns "T" plus the value at index only for a Timer step, e.g. "T250". A non-Timer step, or
     * an index past the end of the list, gives an empty string.
     */
    public static String getMacrosTimer(Macros.MacrosMapKey macrosMapKey, ArrayList<Integer> list, int index) {

        String string = "";

        if (index >= list.size()) {
            return string;
        }

        if (macrosMapKey == Macros.MacrosMapKey.MacrosMapKey_Timer) {
            string = "T" + list.get(index).toString();
        }


        return string;
    }

    /**
     * Places the text on the clipboard as a plain-text clip. Returns false if any exception is
     * thrown, including when init has not run.
     */
    public static boolean copyShearPlate(String text) {
        try {
            ClipboardManager clip = (ClipboardManager) m_context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData newPlainText = ClipData.newPlainText("8BitDo_Macros", text);
            clip.setPrimaryClip(newPlainText);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Holds the text of the last clip read by isGetShearPlate, whether or not that text carried
     * the share marker.
     */
    public static String pasteString = "";

    /**
     * Reads the first item of the primary clip into pasteString and reports whether it contains
     * the share marker. An empty or missing clip returns false. A non-text item whose getText is
     * null throws inside the try and also returns false.
     */
    public static boolean isGetShearPlate() {

        try {
            ClipboardManager clip = (ClipboardManager) m_context.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData newPlainText = clip.getPrimaryClip();

            if (newPlainText != null && newPlainText.getItemCount() > 0) {

                pasteString = newPlainText.getItemAt(0).getText().toString();

                Log.d(TAG, "getFromClipboard text=" + pasteString);

                return isShearPlateHasMacrosString(pasteString);
            }
        } catch (Exception e) {

            Log.d(TAG, "isGetShearPlate: e: " + e);

            return false;
        }


        return false;
    }


    /**
     * Parses text in the form Share produces. The trigger name sits between the first "|" and the
     * next "=", and the rest is split into groups on "+" and into steps on "&". Example:
     * "|A=A&T100+B" gives key KeyMap_A, keys [A, Timer, B, End] and timers [100].
     */
    public static S_MacrosData loadMacros(String string) {

        S_MacrosData s_MacrosData = new S_MacrosData();

        ArrayList<Macros.MacrosMapKey> macrosKeys = new ArrayList<>();
        ArrayList<Integer> macrosTimers = new ArrayList<>();

        // The result holds these same two list objects, so the adds below fill it directly.
        s_MacrosData.macrosKeys = macrosKeys;
        s_MacrosData.macrosTimers = macrosTimers;


        // Everything up to and including the first "|" is dropped, which removes the header. With
        // no "|" the index is -1 and the whole text is kept.
        int startIndex = string.indexOf("|");

        // + 1 去掉 | 字符
        string = string.substring(startIndex + 1);

        Log.d(TAG, "截取宏字符串是: " + string);

        // 先解析出宏按键的东西
        startIndex = string.indexOf("=");

        // Uppercased so that the lookup ignores case. getMacrosKeyWithString returns 0 for a name
        // it does not know.
        String macrosKeyString = string.substring(0, startIndex).toUpperCase();

        int macrosKey = getMacrosKeyWithString(macrosKeyString);

        Log.d(TAG, "宏按键是: " + macrosKey);

        s_MacrosData.macrosKey = macrosKey;

        // + 1 去掉 等号
        string = string.substring(startIndex + 1);

        Log.d(TAG, "宏指令字符串是: " + string);

        // 先分解成大步骤
        // + 可以有多次
        String[] onceSteps = string.split("\\+");

        for (int onceIndex = 0; onceIndex < onceSteps.length; onceIndex++) {

            Log.d(TAG, "第一个: " + onceIndex + " 步骤是: " + onceSteps[onceIndex]);

            // A group with no "&" yields a one-element array, so every group produces at least one
            // step; an empty group gives MacrosMapKey_N.
            String[] twiceSteps = onceSteps[onceIndex].split("&");

            if (twiceSteps.length > 0) {

                for (int twiceIndex = 0; twiceIndex < twiceSteps.length; twiceIndex++) {

                    Log.d(TAG, "分解出的是" + " " + twiceSteps[twiceIndex]);

                    // Any token containing a "T" is treated as a timer. None of the step codes
                    // contains a T, so only tokens such as "T100" match.
                    if (isTimerString(twiceSteps[twiceIndex].toUpperCase())) {

                        int timer = getTimer(twiceSteps[twiceIndex].toUpperCase());

                        // The value and its Timer step are added together, which keeps the n-th
                        // Timer step paired with the n-th timer value, as Share expects.
                        macrosTimers.add(timer);

                        macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_Timer);

                    } else {
                        // Unknown tokens become MacrosMapKey_N rather than being skipped, so the
                        // step count matches the token count.
                        Macros.MacrosMapKey macrosMapKey = getMacrosMapKeyWithString(twiceSteps[twiceIndex].toUpperCase());
                        macrosKeys.add(macrosMapKey);
                    }


                }

            }

            // Closes each group with End unless its last step is a Timer, in which case no End
            // follows, as in the example above.
            if (macrosKeys.get(macrosKeys.size() - 1) != Macros.MacrosMapKey.MacrosMapKey_Timer)
                macrosKeys.add(Macros.MacrosMapKey.MacrosMapKey_End);

        }

        Log.d(TAG, "解析完毕: ");

        for (int index = 0; index < s_MacrosData.macrosKeys.size(); index++) {
            Log.d(TAG, "s_macrosData.macrosKeys: " + index + "  " + s_MacrosData.macrosKeys.get(index));
        }

        for (int index = 0; index < s_MacrosData.macrosTimers.size(); index++) {
            Log.d(TAG, "s_macrosData.macrosTimers: " + index + "  " + s_MacrosData.macrosTimers.get(index));
        }

        return s_MacrosData;
    }

    /**
     * Tests only whether the isExistShare string resource appears anywhere in the text. The rest
     * of the format is not checked.
     */
    public static boolean isShearPlateHasMacrosString(String string) {

        Log.d(TAG, "isShearPlateHasMacrosString: " + string);

        Log.d(TAG, "isExistShare: " + m_context.getString(R.string.isExistShare));

        Log.d(TAG, "index: " + string.indexOf(m_context.getString(R.string.isExistShare)));

        if (string.indexOf(m_context.getString(R.string.isExistShare)) != -1) {
            System.out.println("是个宏字符串");
            return true;
        }

        return false;
    }

    /**
     * True when the text contains " M=", the tag that getMode writes.
     */
    public static boolean isShearPlateMode(String string) {

        if (string.indexOf(" M=") != -1) {
            System.out.println("是个模式");
            return true;
        }

        return false;
    }

    /**
     * Reads the one character after " M=". The text must contain " M=" followed by at least one
     * character, or substring throws. A space, which getMode writes for other platforms, gives
     * GamepadPlatform_None.
     */
    public static GamepadManager.GamepadPlatform getShearPlateMode(String string) {

        int startIndex = string.indexOf(" M=");

        String gamepadModeString = string.substring(startIndex + 3, startIndex + 4);


        if (gamepadModeString.contains("S")) {
            return GamepadManager.GamepadPlatform.GamepadPlatform_Switch;
        }

        if (gamepadModeString.contains("X")) {
            return GamepadManager.GamepadPlatform.GamepadPlatform_Xinput;
        }

        if (gamepadModeString.contains("A")) {
            return GamepadManager.GamepadPlatform.GamepadPlatform_Dinput;
        }


        return GamepadManager.GamepadPlatform.GamepadPlatform_None;
    }


    /**
     * Maps uppercased trigger tags to KeyMap values, with "L" and "R" meaning L1 and R1 to match
     * the "|L=" and "|R=" tags that getMacrosKeyString writes. Unknown names give 0.
     */
    private static int getMacrosKeyWithString(String macrosKeyString) {

        if (macrosKeyString.equals("LOGO")) {
            return KeyMap.KeyMap_Logo;
        }

        if (macrosKeyString.equals("SHARE")) {
            return KeyMap.KeyMap_Share;
        }

        if (macrosKeyString.equals("START")) {
            return KeyMap.KeyMap_Start;
        }

        if (macrosKeyString.equals("SELECT")) {
            return KeyMap.KeyMap_Select;
        }

        if (macrosKeyString.equals("HOME")) {
            return KeyMap.KeyMap_Home;
        }

        if (macrosKeyString.equals("A")) {
            return KeyMap.KeyMap_A;
        }

        if (macrosKeyString.equals("B")) {
            return KeyMap.KeyMap_B;
        }

        if (macrosKeyString.equals("X")) {
            return KeyMap.KeyMap_X;
        }

        if (macrosKeyString.equals("Y")) {
            return KeyMap.KeyMap_Y;
        }

        if (macrosKeyString.equals("L")) {
            return KeyMap.KeyMap_L1;
        }

        if (macrosKeyString.equals("L2")) {
            return KeyMap.KeyMap_L2;
        }

        if (macrosKeyString.equals("L3")) {
            return KeyMap.KeyMap_L3;
        }

        if (macrosKeyString.equals("R")) {
            return KeyMap.KeyMap_R1;
        }

        if (macrosKeyString.equals("R2")) {
            return KeyMap.KeyMap_R2;
        }

        if (macrosKeyString.equals("R3")) {
            return KeyMap.KeyMap_R3;
        }

        if (macrosKeyString.equals("P1")) {
            return KeyMap.KeyMap_P1;
        }

        if (macrosKeyString.equals("P2")) {
            return KeyMap.KeyMap_P2;
        }

        return 0;
    }

    /**
     * Starts from MacrosMapKey_N, so any code not listed maps to it. At most one test can match,
     * because the codes are distinct.
     */
    private static Macros.MacrosMapKey getMacrosMapKeyWithString(String macrosKeyString) {

        Macros.MacrosMapKey macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_N;

        if (macrosKeyString.equals("+")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_End;
        }

        if (macrosKeyString.equals("A")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_A;
        }

        if (macrosKeyString.equals("B")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_B;
        }

        if (macrosKeyString.equals("X")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_X;
        }

        if (macrosKeyString.equals("Y")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Y;
        }

        if (macrosKeyString.equals("L1")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_L1;
        }

        if (macrosKeyString.equals("L2")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_L2;
        }

        if (macrosKeyString.equals("L3")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_L3;
        }

        if (macrosKeyString.equals("R1")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_R1;
        }

        if (macrosKeyString.equals("R2")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_R2;
        }

        if (macrosKeyString.equals("R3")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_R3;
        }

        if (macrosKeyString.equals("U")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Up;
        }

        if (macrosKeyString.equals("D")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Down;
        }

        if (macrosKeyString.equals("L")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Left;
        }

        if (macrosKeyString.equals("R")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Right;
        }

        if (macrosKeyString.equals("UL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Left_Up;
        }

        if (macrosKeyString.equals("UR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Right_Up;
        }

        if (macrosKeyString.equals("DL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Left_Down;
        }

        if (macrosKeyString.equals("DR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_Right_Down;
        }

        if (macrosKeyString.equals("LU")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Up;
        }

        if (macrosKeyString.equals("LD")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Down;
        }

        if (macrosKeyString.equals("LL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Left;
        }

        if (macrosKeyString.equals("LR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Right;
        }

        if (macrosKeyString.equals("LUL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Left_Up;
        }

        if (macrosKeyString.equals("LUR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Right_Up;
        }

        if (macrosKeyString.equals("LDL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Left_Down;
        }

        if (macrosKeyString.equals("LDR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_LS_Right_Down;
        }

        if (macrosKeyString.equals("RU")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Up;
        }

        if (macrosKeyString.equals("RD")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Down;
        }

        if (macrosKeyString.equals("RL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Left;
        }

        if (macrosKeyString.equals("RR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Right;
        }

        if (macrosKeyString.equals("RUL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Left_Up;
        }

        if (macrosKeyString.equals("RUR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Right_Up;
        }

        if (macrosKeyString.equals("RDL")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Left_Down;
        }

        if (macrosKeyString.equals("RDR")) {
            macrosMapKey = Macros.MacrosMapKey.MacrosMapKey_RS_Right_Down;
        }


        return macrosMapKey;
    }


    /**
     * Expects an uppercased token. loadMacros uppercases before calling, so "t100" is also treated
     * as a timer.
     */
    private static boolean isTimerString(String twiceSteps) {

        if (twiceSteps.indexOf("T") != -1) {
            return true;
        }

        return false;
    }

    /**
     * Drops the first character, taken to be the T, strips newlines and tabs, and parses the rest,
     * so "T100\n" gives 100. If parsing fails, as for "T" alone or "T1.5", it returns
     * S_Macros.timer_Default_index.
     */
    private static int getTimer(String twiceSteps) {

        int defaultTimer = S_Macros.timer_Default_index;

        twiceSteps = twiceSteps.substring(1).replace("\n", "").replace("\t", "");

        Log.d(TAG, "timerString: " + twiceSteps);


        try {
            int timer = Integer.parseInt(twiceSteps);

            defaultTimer = timer;

        } catch (Exception r) {

            Log.e(TAG, "转化时间错误: " + defaultTimer);

        }


        return defaultTimer;
    }


}
