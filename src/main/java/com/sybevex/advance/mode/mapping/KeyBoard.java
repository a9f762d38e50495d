/*
 * Holds keyboard key codes as static int fields, one per key, grouped into runs: letters, digits,
 * control and punctuation keys, F1 to F12, navigation and arrow keys, F13 to F24, the numeric
 * keypad and the modifier keys. Nothing in the class reads or converts them. The fields are static
 * but not final, so they are not compile-time constants. They cannot serve as switch case labels,
 * and an assignment anywhere changes the value every reader sees.
 */
package com.sybevex.advance.mode.mapping;

/**
 * Within each run the codes rise by one per key, so a key's code is the run's first code plus its
 * offset. The runs are declared in a fixed order, but F13 to F24 lie numerically above the keypad
 * block declared after them.
 */
public class KeyBoard {
    /**
     * Zero lies below the lowest key code 0x04, so it never equals any other field in this class.
     */
    public static  int  keyboard_null =0;
    /**
     * Letters a to z run without a gap from 0x04 to 0x1d, so the code of the n-th letter (a = 0)
     * is 0x04 + n; for example y is 24 after a and gives 0x04 + 24 = 0x1c.
     */
    public static  int  keyboard_a = 0x04;//                  [  4]  [  4] 键盘a和A
    public static  int  keyboard_b = 0x05;//                  [  5]  [  5] 键盘b和B
    public static  int  keyboard_c = 0x06;//                  [  6]  [  6] 键盘c和C
    public static  int  keyboard_d = 0x07;//                  [  7]  [  7] 键盘d和D
    public static  int  keyboard_e = 0x08;//                  [  8]  [  8] 键盘e和E
    public static  int  keyboard_f = 0x09;//                  [  9]  [  9] 键盘f和F
    public static  int  keyboard_g = 0x0a;//                  [ 10]  [ 10] 键盘g和G
    public static  int  keyboard_h = 0x0b;//                  [ 11]  [ 11] 键盘h和H
    public static  int  keyboard_i = 0x0c;//                  [ 12]  [ 12] 键盘i和I
    public static  int  keyboard_j = 0x0d;//                  [ 13]  [ 13] 键盘j和J
    public static  int  keyboard_k = 0x0e;//                  [ 14]  [ 14] 键盘k和K
    public static  int  keyboard_l = 0x0f;//                  [ 15]  [ 15] 键盘l和L
    public static  int  keyboard_m = 0x10;//                  [ 16]  [ 16] 键盘m和M
    public static  int  keyboard_n = 0x11;//                  [ 17]  [ 17] 键盘n和N
    public static  int  keyboard_o = 0x12;//                  [ 18]  [ 18] 键盘o和O
    public static  int  keyboard_p = 0x13;//                  [ 19]  [ 19] 键盘p和P
    public static  int  keyboard_q = 0x14;//                  [ 20]  [ 20] 键盘q和Q
    public static  int  keyboard_r = 0x15;//                  [ 21]  [ 21] 键盘r和R
    public static  int  keyboard_s = 0x16;//                  [ 22]  [ 22] 键盘s和S
    public static  int  keyboard_t = 0x17;//                  [ 23]  [ 23] 键盘t和T
    public static  int  keyboard_u = 0x18;//                  [ 24]  [ 24] 键盘u和U
    public static  int  keyboard_v = 0x19;//                  [ 25]  [ 25] 键盘v和V
    public static  int  keyboard_w = 0x1a;//                  [ 26]  [ 26] 键盘w和W
    public static  int  keyboard_x = 0x1b;//                  [ 27]  [ 27] 键盘x和X
    public static  int  keyboard_y = 0x1c;//                  [ 28]  [ 28] 键盘y和Y
    public static  int  keyboard_z = 0x1d;//                  [ 29]  [ 29] 键盘z和Z
    /**
     * Digits run 1 to 9 and then 0, so for d from 1 to 9 the code is 0x1d + d (5 gives 0x22),
     * while 0 takes the next code after 9, 0x27, rather than 0x1e.
     */
    public static  int  keyboard_1 = 0x1e;//                  [ 30]  [ 30] 键盘1和！
    public static  int  keyboard_2 = 0x1f;//                  [ 31]  [ 31] 键盘2和@
    public static  int  keyboard_3 = 0x20;//                  [ 32]  [ 32] 键盘3和#
    public static  int  keyboard_4 = 0x21;//                  [ 33]  [ 33] 键盘4和$
    public static  int  keyboard_5 = 0x22;//                  [ 34]  [ 34] 键盘5和%
    public static  int  keyboard_6 = 0x23;//                  [ 35]  [ 35] 键盘6和^
    public static  int  keyboard_7 = 0x24;//                  [ 36]  [ 36] 键盘7和&
    public static  int  keyboard_8 = 0x25;//                  [ 37]  [ 37] 键盘8和*
    public static  int  keyboard_9 = 0x26;//                  [ 38]  [ 38] 键盘9和（
    public static  int  keyboard_0 = 0x27;//                  [ 39]  [ 39] 键盘0和）
    /**
     * From Enter through the closing bracket the codes stay contiguous, 0x28 to 0x30, one per key
     * in declaration order.
     */
    public static  int  keyboard_enter = 0x28;//                  [ 40]  [ 40] 键盘Enter(回车
    public static  int  keyboard_esc = 0x29;//                  [ 41]  [ 41] 键盘ESC
    public static  int  keyboard_back = 0x2a;//                  [ 42]  [ 42] 键盘Backspace(退格)
    public static  int  keyboard_tab = 0x2b;//                  [ 43]  [ 43] 键盘Tab
    public static  int  keyboard_space = 0x2c;//                  [ 44]  [ 44] 键盘Spacebar(空格)
    public static  int  keyboard_sub = 0x2d;//                  [ 45]  [ 45] 键盘-和_
    public static  int  keyboard_equal = 0x2e;//                  [ 46]  [ 46] 键盘=和+
    public static  int  keyboard_leftbracket = 0x2f;//                  [ 47]  [ 47] 键盘[和{
    public static  int  keyboard_rightbracket = 0x30;//                  [ 48]  [ 48] 键盘]和}
    public static  int  keyboard_verticalline = 0x31;//                  [49]  [ 49] 键盘\|
    /**
     * No field holds 0x32, the value between keyboard_verticalline and this one, so the run
     * resumes at 0x33 and a loop stepping from 0x31 to 0x38 meets one value that matches nothing
     * here.
     */
    public static  int  keyboard_semicolon = 0x33;//                  [51]  [ 51] 键盘;和:
    public static  int  keyboard_quote = 0x34;//                  [52]  [ 52] 键盘'和"
    public static  int  keyboard_wave = 0x35;//                  [53]  [ 53] 键盘`和~
    public static  int  keyboard_comma = 0x36;//                  [54]  [ 54] 键盘,和<
    public static  int  keyboard_dot = 0x37;//                  [55]  [ 55] 键盘.和>
    public static  int  keyboard_question = 0x38;//                  [56]  [ 56] 键盘/和?
    public static  int  keyboard_caps = 0x39;//                  [57]  [ 57] 键盘caps Lock
    /**
     * F1 to F12 are contiguous, so Fn is 0x39 + n; for example F7 gives 0x39 + 7 = 0x40, and F12
     * gives 0x45.
     */
    public static  int  keyboard_f1 = 0x3a;//                  [58]  [ 58] 键盘F1
    public static  int  keyboard_f2 = 0x3b;//                  [59]  [ 59] 键盘F2
    public static  int  keyboard_f3 = 0x3c;//                  [60]  [ 60] 键盘F3
    public static  int  keyboard_f4 = 0x3d;//                  [61]  [ 61] 键盘F4
    public static  int  keyboard_f5 = 0x3e;//                  [62]  [ 62] 键盘F5
    public static  int  keyboard_f6 = 0x3f;//                  [63]  [ 63] 键盘F6
    public static  int  keyboard_f7 = 0x40;//                  [64]  [ 64] 键盘F7
    public static  int  keyboard_f8 = 0x41;//                  [65]  [ 65] 键盘F8
    public static  int  keyboard_f9 = 0x42;//                  [66]  [ 66] 键盘F9
    public static  int  keyboard_f10 = 0x43;//                  [67]  [ 67] 键盘F10
    public static  int  keyboard_f11 = 0x44;//                  [68]  [ 68] 键盘F11
    public static  int  keyboard_f12 = 0x45;//                  [69]  [ 69] 键盘F12
    /**
     * Print Screen through the Up arrow continue from F12 without a gap, 0x46 to 0x52, and the
     * four arrows come in the order right, left, down, up.
     */
    public static  int  keyboard_prtscr = 0x46;//                  [70]  [ 70] 键盘PrintScreen
    public static  int  keyboard_scolllock = 0x47;//                  [71]  [ 71] 键盘Scroll Lock
    public static  int  keyboard_pause = 0x48;//                  [72]  [ 72] 键盘Pause
    public static  int  keyboard_ins = 0x49;//                  [73]  [ 73] 键盘Insert
    public static  int  keyboard_home = 0x4a;//                  [74]  [ 74] 键盘Home
    public static  int  keyboard_pageup = 0x4b;//                  [75]  [ 75] 键盘PageUp
    public static  int  keyboard_del = 0x4c;//                  [76]  [ 76] 键盘DELETE
    public static  int  keyboard_end = 0x4d;//                  [77]  [ 77] 键盘End
    public static  int  keyboard_pagedown = 0x4e;//                  [78]  [ 78] 键盘PageDown
    public static  int  keyboard_right = 0x4f;//                  [79]  [ 79] 键盘RightArrow右箭头
    public static  int  keyboard_left = 0x50;//                  [80]  [ 80] 键盘LeftArrow左箭头
    public static  int  keyboard_down = 0x51;//                  [81]  [ 81] 键盘DownArrow下箭头
    public static  int  keyboard_up = 0x52;//                  [82]  [ 82] 键盘UpArrow上箭头
    /**
     * F13 to F24 jump to 0x68 to 0x73, so Fn for n from 13 is 0x5b + n (F13 gives 0x5b + 13 =
     * 0x68, F24 gives 0x73). These values sit above the whole keypad block declared below them.
     */
    public static  int  keyboard_f13 = 0x68;
    public static  int  keyboard_f14 = 0x69;
    public static  int  keyboard_f15 = 0x6A;
    public static  int  keyboard_f16 = 0x6B;
    public static  int  keyboard_f17 = 0x6C;
    public static  int  keyboard_f18 = 0x6D;
    public static  int  keyboard_f19 = 0x6E;
    public static  int  keyboard_f20 = 0x6F;
    public static  int  keyboard_f21 = 0x70;
    public static  int  keyboard_f22 = 0x71;
    public static  int  keyboard_f23 = 0x72;
    public static  int  keyboard_f24 = 0x73;

    /**
     * The keypad block spans 0x53 to 0x63 and fills only part of the space between the Up arrow
     * (0x52) and F13 (0x68), so 0x64 to 0x67 have no field.
     */
    public static  int  keyboardpad_numlock = 0x53;//                  [83]  [ 83] 键盘Keypad  Num Lock和Clear
    public static  int  keyboardpad_div = 0x54;//                  [84]  [ 84] 键盘小键盘/
    public static  int  keyboardpad_mul = 0x55;//                  [85]  [ 85] 键盘小键盘*
    public static  int  keyboardpad_sub = 0x56;//                  [86]  [ 86] 键盘小键盘-
    public static  int  keyboardpad_add = 0x57;//                  [87]  [ 87] 键盘小键盘+
    public static  int  keyboardpad_enter = 0x58;//                  [88]  [ 88] 键盘小键盘enter
    /**
     * Keypad digits follow the same 1-to-9-then-0 order as the main row: for d from 1 to 9 the
     * code is 0x58 + d (keypad 7 gives 0x5f), and keypad 0 takes 0x62 after keypad 9.
     */
    public static  int  keyboardpad_1 = 0x59;//                  [89]  [ 89] 键盘小键盘1和End
    public static  int  keyboardpad_2 = 0x5a;//                  [90]  [ 90] 键盘小键盘2和DownArrow
    public static  int  keyboardpad_3 = 0x5b;//                  [91]  [ 91] 键盘小键盘3和PageDn
    public static  int  keyboardpad_4 = 0x5c;//                  [92]  [ 92] 键盘小键盘4和LeftArrow
    public static  int  keyboardpad_5 = 0x5d;//                  [93]  [ 93] 键盘小键盘5
    public static  int  keyboardpad_6 = 0x5e;//                  [94]  [ 94] 键盘小键盘6和RightArrow
    public static  int  keyboardpad_7 = 0x5f;//                  [95]  [ 95] 键盘小键盘7和Home
    public static  int  keyboardpad_8 = 0x60;//                  [96]  [ 96] 键盘小键盘8和UpArrow
    public static  int  keyboardpad_9 = 0x61;//                  [97]  [ 97] 键盘小键盘9和PageUp
    public static  int  keyboardpad_0 = 0x62;//                  [98]  [ 98] 键盘小键盘0和Insert
    public static  int  keyboardpad_dot = 0x63;//                  [99]  [ 99] 键盘小键盘.和Del

    /**
     * The modifier codes sit apart from every other run, at 0xe0 and above. The left-hand keys
     * come first (ctrl, shift, alt, win at 0xe0 to 0xe3) and the right-hand ones start at 0xe4, so
     * a right key's code is its left counterpart's plus 4; for example rshift 0xe5 = lshift 0xe1 +
     * 4.
     */
    public static  int keyboard_lctrl = 0xe0;//                              [224]  [224] 键盘LeftControl          左ctrl
    public static  int keyboard_lshift = 0xe1;//                              [225]  [225] 键盘LeftShift             左shift
    public static  int keyboard_lalt = 0xe2;//                              [226]  [226] 键盘LeftAlt               左alt
    public static  int keyboard_lwin = 0xe3;//                              [227]  [227] 键盘Left Windows         左win
    public static  int keyboard_rctrl = 0xe4;//                              [228]  [228] 键盘Right Control         右ctrl
    public static  int keyboard_rshift = 0xe5;//                              [229]  [229] 键盘Right Shift           右shift
    public static  int keyboard_ralt = 0xe6;//                              [230]  [230] 键盘Right Alt             右alt
}
