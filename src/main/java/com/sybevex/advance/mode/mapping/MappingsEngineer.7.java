package com.sybevex.advance.mode.mapping;

import android.graphics.Point;

import com.sybevex.advance.utils.PIDVID;
import com.sybevex.advance.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the button mapping lists for the Pro 2 back and top button layouts.
 */
public class MappingsEngineer {

	/**
	 * Builds a new list of six back-layout entries in the order R1, R2, L1, L2, P2, P1. The
	 * Left-direction entries carry R keys and end at x 128. The Right-direction entries carry L
	 * keys and end at x 568. The mirroring is in the data itself, so keep each key paired with the
	 * side it is drawn on.
	 */
	public static List<Mapping> getPro2_BackMappings(int dx, int dy) {
		List<Mapping> mappings = new ArrayList<Mapping>();
		/**
		 * Figure transform
		 * 把原始坐标转到视窗坐标
		 * 	point: 点相对于背景图左上角的坐标
		 * 	dy: 垂直偏移
		 * 	dx: 传给水平坐标换算的参数
		 */
		Point p1 = new Point(UIUtils.getMappingSize(246, dx), UIUtils.getCWidth(93) + dy);
		Point p2 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(93) + dy);
		Point p3 = new Point(0, 0);
		Point p4 = new Point(0, 0);
		Point p5 = new Point(0, 0);
		Point p6 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(93) + dy);
		// Each Mapping takes six points. The used points come first as a leader path, the unused
		// middle slots hold (0,0), and the sixth point repeats the last used point. Here p6 equals
		// p2, so R1 is one horizontal leader from 246 to 128 at y 93.
		Mapping mapping1 = new Mapping(p1, p2, p3, p4, p5, p6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R1, KeyMap.KeyMap_R1);
		mappings.add(mapping1);
		
		Point p7 = new Point(UIUtils.getMappingSize(257, dx), UIUtils.getCWidth(108) + dy);
		Point p8 = new Point(UIUtils.getMappingSize(202, dx), UIUtils.getCWidth(141) + dy);
		Point p9 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(141) + dy);
		Point p10 = new Point(0, 0);
		Point p11 = new Point(0, 0);
		Point p12 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(141) + dy);
		Mapping mapping2 = new Mapping(p7, p8, p9, p10, p11, p12, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_R2, KeyMap.KeyMap_R2);
		mappings.add(mapping2);
		
		// The L1 leader runs right from 448 to 568 at y 93. It has the same height as R1 on the
		// left side and uses the Right direction.
		Point p13 = new Point(UIUtils.getMappingSize(448, dx), UIUtils.getCWidth(93) + dy);
		Point p14 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(93) + dy);
		Point p15 = new Point(0, 0);
		Point p16 = new Point(0, 0);
		Point p17 = new Point(0, 0);
		Point p18 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(93) + dy);
		Mapping mapping3 = new Mapping(p13, p14, p15, p16, p17, p18, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L1, KeyMap.KeyMap_L1);
		mappings.add(mapping3);
		
		// The L2 leader starts at (436, 108), slants down to (498, 141), then runs flat to 568. It
		// mirrors R2, which bends at 202 and ends at 128.
		Point p19 = new Point(UIUtils.getMappingSize(436, dx), UIUtils.getCWidth(108) + dy);
		Point p20 = new Point(UIUtils.getMappingSize(498, dx), UIUtils.getCWidth(141) + dy);
		Point p21 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(141) + dy);
		Point p22 = new Point(0, 0);
		Point p23 = new Point(0, 0);
		Point p24 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(141) + dy);
		Mapping mapping4 = new Mapping(p19, p20, p21, p22, p23, p24, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_L2, KeyMap.KeyMap_L2);
		mappings.add(mapping4);
		
		Point p25 = new Point(UIUtils.getMappingSize(418, dx), UIUtils.getCWidth(189) + dy);
		Point p26 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(189) + dy);
		Point p27 = new Point(0, 0);
		Point p28 = new Point(0, 0);
		Point p29 = new Point(0, 0);
		Point p30 = new Point(UIUtils.getMappingSize(568, dx), UIUtils.getCWidth(189) + dy);
		// The two KeyMap arguments differ here (P2 and N). In most entries they are equal, so
		// check both when changing a key.
		Mapping mapping5 = new Mapping(p25, p26, p27, p28, p29, p30, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_P2, KeyMap.KeyMap_N);
		mappings.add(mapping5);
		
		Point p31 = new Point(UIUtils.getMappingSize(272, dx), UIUtils.getCWidth(189) + dy);
		Point p32 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(189) + dy);
		Point p33 = new Point(0, 0);
		Point p34 = new Point(0, 0);
		Point p35 = new Point(0, 0);
		Point p36 = new Point(UIUtils.getMappingSize(128, dx), UIUtils.getCWidth(189) + dy);
		Mapping mapping6 = new Mapping(p31, p32, p33, p34, p35, p36, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_P1, KeyMap.KeyMap_N);
		mappings.add(mapping6);
		
		return mappings;
	}
	
	/**
	 * Builds a new list of top-layout entries. Left leaders end at x 144 and right leaders end at
	 * x 552. L3 and R3 drop straight down with the Bottom direction. The wired Xbox check changes
	 * positions, key labels and the entry count.
	 */
	public static List<Mapping> getPro2_TopMappings(int dx, int dy) {
		List<Mapping> mappings = new ArrayList<Mapping>();
		
		if (PIDVID.isXboxWired()) {
			Point p1 = new Point(UIUtils.getMappingSize(325, dx), UIUtils.getCWidth(142) + dy);
			Point p2 = new Point(UIUtils.getMappingSize(299, dx), UIUtils.getCWidth(111) + dy);
			Point p3 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Point p4 = new Point(0, 0);
			Point p5 = new Point(0, 0);
			Point p6 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping1 = new Mapping(p1, p2, p3, p4, p5, p6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
			mappings.add(mapping1);
		} else {
			// The non-wired Select leader starts 10 units further right than the wired one (335
			// against 325, bend at 309 against 299). Both end at (144, 111).
			Point p1 = new Point(UIUtils.getMappingSize(335, dx), UIUtils.getCWidth(142) + dy);
			Point p2 = new Point(UIUtils.getMappingSize(309, dx), UIUtils.getCWidth(111) + dy);
			Point p3 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Point p4 = new Point(0, 0);
			Point p5 = new Point(0, 0);
			Point p6 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping1 = new Mapping(p1, p2, p3, p4, p5, p6, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Select, KeyMap.KeyMap_Select);
			mappings.add(mapping1);
		}
		
		// This leader has four used points: it runs 261 to 236 at y 130, slants to (217, 149),
		// then runs flat to 144. Only p11 is padding, and p12 repeats p10.
		Point p7 = new Point(UIUtils.getMappingSize(261, dx), UIUtils.getCWidth(130) + dy);
		Point p8 = new Point(UIUtils.getMappingSize(236, dx), UIUtils.getCWidth(130) + dy);
		Point p9 = new Point(UIUtils.getMappingSize(217, dx), UIUtils.getCWidth(149) + dy);
		Point p10 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(149) + dy);
		Point p11 = new Point(0, 0);
		Point p12 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(149) + dy);
		Mapping mapping2 = new Mapping(p7, p8, p9, p10, p11, p12, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Up, KeyMap.KeyMap_Up);
		mappings.add(mapping2);
		
		Point p13 = new Point(UIUtils.getMappingSize(242, dx), UIUtils.getCWidth(149) + dy);
		Point p14 = new Point(UIUtils.getMappingSize(203, dx), UIUtils.getCWidth(187) + dy);
		Point p15 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(187) + dy);
		Point p16 = new Point(0, 0);
		Point p17 = new Point(0, 0);
		Point p18 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(187) + dy);
		Mapping mapping3 = new Mapping(p13, p14, p15, p16, p17, p18, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Left, KeyMap.KeyMap_Left);
		mappings.add(mapping3);
		
		Point p19 = new Point(UIUtils.getMappingSize(273, dx), UIUtils.getCWidth(147) + dy);
		Point p20 = new Point(UIUtils.getMappingSize(261, dx), UIUtils.getCWidth(147) + dy);
		Point p21 = new Point(UIUtils.getMappingSize(189, dx), UIUtils.getCWidth(225) + dy);
		Point p22 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(225) + dy);
		Point p23 = new Point(0, 0);
		Point p24 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(225) + dy);
		Mapping mapping4 = new Mapping(p19, p20, p21, p22, p23, p24, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Right, KeyMap.KeyMap_Right);
		mappings.add(mapping4);
		
		Point p25 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(173) + dy);
		Point p26 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(180) + dy);
		Point p27 = new Point(UIUtils.getMappingSize(181, dx), UIUtils.getCWidth(263) + dy);
		Point p28 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(263) + dy);
		Point p29 = new Point(0, 0);
		Point p30 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(263) + dy);
		Mapping mapping5 = new Mapping(p25, p26, p27, p28, p29, p30, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Down, KeyMap.KeyMap_Down);
		mappings.add(mapping5);
		
		Point p31 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(210) + dy);
		Point p32 = new Point(UIUtils.getMappingSize(260, dx), UIUtils.getCWidth(217) + dy);
		Point p33 = new Point(UIUtils.getMappingSize(181, dx), UIUtils.getCWidth(301) + dy);
		Point p34 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(301) + dy);
		Point p35 = new Point(0, 0);
		Point p36 = new Point(UIUtils.getMappingSize(144, dx), UIUtils.getCWidth(301) + dy);
		// The second KeyMap (Turbo) differs from the first (Share). This is one of the entries
		// where the two keys are not equal.
		Mapping mapping6 = new Mapping(p31, p32, p33, p34, p35, p36, MappingButtonDirection.MappingButtonDirection_Left, KeyMap.KeyMap_Share, KeyMap.KeyMap_Turbo);
		mappings.add(mapping6);
		
		if (PIDVID.isXboxWired()) {
			Point p37 = new Point(UIUtils.getMappingSize(368, dx), UIUtils.getCWidth(142) + dy);
			Point p38 = new Point(UIUtils.getMappingSize(394, dx), UIUtils.getCWidth(111) + dy);
			Point p39 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Point p40 = new Point(0, 0);
			Point p41 = new Point(0, 0);
			Point p42 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping7 = new Mapping(p37, p38, p39, p40, p41, p42, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
			mappings.add(mapping7);
		} else {
			// Start mirrors Select. When not wired it sits 8 units further left (360 against 368),
			// and both variants end at (552, 111).
			Point p37 = new Point(UIUtils.getMappingSize(360, dx), UIUtils.getCWidth(142) + dy);
			Point p38 = new Point(UIUtils.getMappingSize(386, dx), UIUtils.getCWidth(111) + dy);
			Point p39 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Point p40 = new Point(0, 0);
			Point p41 = new Point(0, 0);
			Point p42 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(111) + dy);
			Mapping mapping7 = new Mapping(p37, p38, p39, p40, p41, p42, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Start, KeyMap.KeyMap_Start);
			mappings.add(mapping7);
		}
		
		// Both branches use identical points for the four face-button leaders and differ only in
		// their KeyMap labels. Wired, top to bottom, they read Y, B, X, A; otherwise they read X,
		// A, Y, B. A coordinate change here has to be made in both branches.
		if (PIDVID.isXboxWired()) {
			Point p43 = new Point(UIUtils.getMappingSize(444, dx), UIUtils.getCWidth(125) + dy);
			Point p44 = new Point(UIUtils.getMappingSize(478, dx), UIUtils.getCWidth(125) + dy);
			Point p45 = new Point(UIUtils.getMappingSize(502, dx), UIUtils.getCWidth(149) + dy);
			Point p46 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Point p47 = new Point(0, 0);
			Point p48 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Mapping mapping8 = new Mapping(p43, p44, p45, p46, p47, p48, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
			mappings.add(mapping8);
			
			Point p49 = new Point(UIUtils.getMappingSize(468, dx), UIUtils.getCWidth(149) + dy);
			Point p50 = new Point(UIUtils.getMappingSize(508, dx), UIUtils.getCWidth(187) + dy);
			Point p51 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Point p52 = new Point(0, 0);
			Point p53 = new Point(0, 0);
			Point p54 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Mapping mapping9 = new Mapping(p49, p50, p51, p52, p53, p54, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B);
			mappings.add(mapping9);
			
			Point p55 = new Point(UIUtils.getMappingSize(418, dx), UIUtils.getCWidth(149) + dy);
			Point p56 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(149) + dy);
			// p58 is at x 553 while the sixth point p60 is at x 552, so here the sixth point is
			// not a copy of the last used point. The same values appear in both branches.
			Point p57 = new Point(UIUtils.getMappingSize(510, dx), UIUtils.getCWidth(225) + dy);
			Point p58 = new Point(UIUtils.getMappingSize(553, dx), UIUtils.getCWidth(225) + dy);
			Point p59 = new Point(0, 0);
			Point p60 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(225) + dy);
			Mapping mapping10 = new Mapping(p55, p56, p57, p58, p59, p60, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X);
			mappings.add(mapping10);
			
			Point p61 = new Point(UIUtils.getMappingSize(432, dx), UIUtils.getCWidth(182) + dy);
			Point p62 = new Point(UIUtils.getMappingSize(513, dx), UIUtils.getCWidth(263) + dy);
			Point p63 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Point p64 = new Point(0, 0);
			Point p65 = new Point(0, 0);
			Point p66 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Mapping mapping11 = new Mapping(p61, p62, p63, p64, p65, p66, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A);
			mappings.add(mapping11);
		} else {
			Point p43 = new Point(UIUtils.getMappingSize(444, dx), UIUtils.getCWidth(125) + dy);
			Point p44 = new Point(UIUtils.getMappingSize(478, dx), UIUtils.getCWidth(125) + dy);
			Point p45 = new Point(UIUtils.getMappingSize(502, dx), UIUtils.getCWidth(149) + dy);
			Point p46 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Point p47 = new Point(0, 0);
			Point p48 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(149) + dy);
			Mapping mapping8 = new Mapping(p43, p44, p45, p46, p47, p48, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_X, KeyMap.KeyMap_X);
			mappings.add(mapping8);
			
			Point p49 = new Point(UIUtils.getMappingSize(468, dx), UIUtils.getCWidth(149) + dy);
			Point p50 = new Point(UIUtils.getMappingSize(508, dx), UIUtils.getCWidth(187) + dy);
			Point p51 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Point p52 = new Point(0, 0);
			Point p53 = new Point(0, 0);
			Point p54 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(187) + dy);
			Mapping mapping9 = new Mapping(p49, p50, p51, p52, p53, p54, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_A, KeyMap.KeyMap_A);
			mappings.add(mapping9);
			
			Point p55 = new Point(UIUtils.getMappingSize(418, dx), UIUtils.getCWidth(149) + dy);
			Point p56 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(149) + dy);
			Point p57 = new Point(UIUtils.getMappingSize(510, dx), UIUtils.getCWidth(225) + dy);
			Point p58 = new Point(UIUtils.getMappingSize(553, dx), UIUtils.getCWidth(225) + dy);
			Point p59 = new Point(0, 0);
			Point p60 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(225) + dy);
			Mapping mapping10 = new Mapping(p55, p56, p57, p58, p59, p60, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Y, KeyMap.KeyMap_Y);
			mappings.add(mapping10);
			
			Point p61 = new Point(UIUtils.getMappingSize(432, dx), UIUtils.getCWidth(182) + dy);
			Point p62 = new Point(UIUtils.getMappingSize(513, dx), UIUtils.getCWidth(263) + dy);
			Point p63 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Point p64 = new Point(0, 0);
			Point p65 = new Point(0, 0);
			Point p66 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(263) + dy);
			Mapping mapping11 = new Mapping(p61, p62, p63, p64, p65, p66, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_B, KeyMap.KeyMap_B);
			mappings.add(mapping11);
		}
		
		// The Logo/Home entry is added only when the controller is not wired Xbox. The wired list
		// therefore holds 13 entries and the other list 14, and list positions after this point
		// shift by one between the two cases.
		if (!PIDVID.isXboxWired()) {
			Point p67 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(213) + dy);
			Point p68 = new Point(UIUtils.getMappingSize(433, dx), UIUtils.getCWidth(217) + dy);
			Point p69 = new Point(UIUtils.getMappingSize(515, dx), UIUtils.getCWidth(301) + dy);
			Point p70 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(301) + dy);
			Point p71 = new Point(0, 0);
			Point p72 = new Point(UIUtils.getMappingSize(552, dx), UIUtils.getCWidth(301) + dy);
			// The two KeyMap arguments differ here (Logo and Home).
			Mapping mapping12 = new Mapping(p67, p68, p69, p70, p71, p72, MappingButtonDirection.MappingButtonDirection_Right, KeyMap.KeyMap_Logo, KeyMap.KeyMap_Home);
			mappings.add(mapping12);
		}
		
		// A Bottom-direction leader keeps x fixed at 302 and drops from y 196 to 222. The sixth
		// point repeats p74, as in the other entries.
		Point p73 = new Point(UIUtils.getMappingSize(302, dx), UIUtils.getCWidth(196) + dy);
		Point p74 = new Point(UIUtils.getMappingSize(302, dx), UIUtils.getCWidth(222) + dy);
		Point p75 = new Point(0, 0);
		Point p76 = new Point(0, 0);
		Point p77 = new Point(0, 0);
		Point p78 = new Point(UIUtils.getMappingSize(302, dx), UIUtils.getCWidth(222) + dy);
		Mapping mapping13 = new Mapping(p73, p74, p75, p76, p77, p78, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_L3, KeyMap.KeyMap_L3);
		mappings.add(mapping13);
		
		// This mirrors the L3 entry at x 391 with the same vertical drop from 196 to 222.
		Point p79 = new Point(UIUtils.getMappingSize(391, dx), UIUtils.getCWidth(196) + dy);
		Point p80 = new Point(UIUtils.getMappingSize(391, dx), UIUtils.getCWidth(222) + dy);
		Point p81 = new Point(0, 0);
		Point p82 = new Point(0, 0);
		Point p83 = new Point(0, 0);
		Point p84 = new Point(UIUtils.getMappingSize(391, dx), UIUtils.getCWidth(222) + dy);
		Mapping mapping14 = new Mapping(p79, p80, p81, p82, p83, p84, MappingButtonDirection.MappingButtonDirection_Bottom, KeyMap.KeyMap_R3, KeyMap.KeyMap_R3);
		mappings.add(mapping14);
		
		return mappings;
	}
}
