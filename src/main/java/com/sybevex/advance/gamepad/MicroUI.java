/*
 * Converts between the per-button mapping list held in S_MicroMapping.keyMappings and the flat key
 * array stored in the MapKeyRecord from MicroAdvance, and copies the turn value between MicroTurn
 * and MicroAdvance. PrepareRefreshUI loads stored state into those static fields, and PrepareWrite
 * pushes them back, so the static list must hold at least 20 entries, from a read or one of the
 * preset builders, before any write. Each of the 20 buttons owns four consecutive longs in the
 * flat array, in the fixed order A, B, X, Y, L1, R1, L2, R2, L3, R3, Select, Start, Share, Logo,
 * Up, Down, Left, Right, P1, P2. The preset builders return 20-entry lists in that same order, and
 * isNotEmptyConfig compares the stored array with emptyKey to tell whether anything was changed.
 */
package com.sybevex.advance.gamepad;

import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.MicroMapping;
import com.sybevex.advance.mode.mapping.S_MicroMapping;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.MicroAdvance;
import com.sybevex.advance.mode.structure.MicroKey;
import com.sybevex.advance.mode.structure.MicroTurn;
import com.sybevex.advance.mode.structure.MicroTurnRecord;

import java.util.ArrayList;
import java.util.List;

public class MicroUI extends BasicAdvanceUI {

	/**
	 * Flat 80-long reference layout, 20 slots of four, in the same slot order getMapping writes:
	 * slot 0 (A) starts with keyboard_g at index 0, slot 14 (Up) starts with keyboard_c at index
	 * 56, and slots 8, 9, 18 and 19 are all KeyMap_N. It holds the same key codes that
	 * getEmptyConfig builds as a list, including keyboard_null in slot 12 (Share).
	 */
	static long[] emptyKey = {
			KeyBoard.keyboard_g, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_j, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_h, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_i, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_k, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_m, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_r, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_n, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_o, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_null, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_s, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_c, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_d, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_e, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyBoard.keyboard_f, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
			KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N };

	/**
	 * Implemented in native code, so its behaviour cannot be read from this class.
	 */
	public native static boolean isSync();
	public native static boolean isReset(int mode);


	/**
	 * Native counterpart of isReset; takes the same mode argument.
	 */
	public native static void setReset(int mode);

	/**
	 * 刷新用户界面
	 */
	public static void PrepareRefreshUI() {
		// Replaces the static mapping list with one freshly built from the stored record, so any
		// edits to the list that were not yet written are discarded.
		readMappings();
		readTurn();
	}

	/**
	 * 准备写入数据
	 */
	public static void PrepareWrite() {
		// Both writes read the static fields, so calling this before PrepareRefreshUI or a preset
		// assignment leaves getMapping with no list to read.
		writeMappings();
		writeTurn();
	}

	private static void readMappings() {
		// Decoding depends on the record's flag: an unflagged record yields the built-in defaults
		// instead of its stored keys.
		S_MicroMapping.keyMappings = getS_Mapping(MicroAdvance.getMapKey());
	}

	private static void readTurn() {
		// Copies the turn value out of the stored record into the shared static used while
		// editing.
		MicroTurn.turn = MicroAdvance.getTurn().getTurn();
	}

	private static void writeMappings() {
		// Read-modify-write: the existing record is fetched so that only its flag and key array
		// change before it is stored back.
		MapKeyRecord key = MicroAdvance.getMapKey();
		// Setting flag_enable here is what makes a later getS_Mapping decode the stored keys
		// rather than fall back to the defaults.
		key.setFlag(flag_enable);
		key.getMode().setKey(getMapping());
		MicroAdvance.setMapKey(key);
	}

	private static void writeTurn() {
		// Same read-modify-write pattern as writeMappings, changing only the turn value.
		MicroTurnRecord turn = MicroAdvance.getTurn();
		turn.setTurn(MicroTurn.turn);
		MicroAdvance.setTurn(turn);
	}

	private static long[] getMappings(long[] longs, long[] shorts, int j) {
		// Turns a slot number into an array offset; slot 14 (Up) becomes offset 56, filling
		// indexes 56 to 59.
		j *= 4;
		longs[j + 0] = shorts[0];
		longs[j + 1] = shorts[1];
		longs[j + 2] = shorts[2];
		longs[j + 3] = shorts[3];
		// Returns the same array it was given, already filled in place; shorts must hold at least
		// four values.
		return longs;
	}

	public static long[] getMapping() {
		// The result has four longs per list entry but never fewer than 80; a 20-entry list gives
		// 80, a 25-entry list gives 100, though only the first 80 positions are ever filled.
		int size = 4 * S_MicroMapping.keyMappings.size();
		size = size < 80 ? 80 : size;
		// Fresh long arrays start at zero, so a slot whose type matches none of the tests below
		// stays all zeros.
		long[] keys = new long[size];
		// Reads exactly the first 20 entries, so the list must hold at least 20; entries past
		// index 19 are ignored.
		for (int i = 0; i < 20; i++) {
			// Placement follows each entry's type, not its list position, so a reordered list
			// still writes to the right slots; if two entries share a type, the later one
			// overwrites the earlier slot.
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_A) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 0);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_B) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 1);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_X) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 2);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Y) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 3);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_L1) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 4);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_R1) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 5);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_L2) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 6);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_R2) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 7);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_L3) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 8);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_R3) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 9);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Select) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 10);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Start) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 11);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Share) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 12);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Logo) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 13);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Up) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 14);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Down) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 15);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Left) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 16);
			}
			if (S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_Right) {
				keys = getMappings(keys, S_MicroMapping.keyMappings.get(i).mapping
						.getKey(), 17);
			}
			// P1 and P2 take the last two slots, 18 and 19, covering indexes 72 to 79.
			if(S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_P1)
			{
				keys = getMappings(keys,S_MicroMapping.keyMappings.get(i).mapping.getKey(), 18);
			}
			if(S_MicroMapping.keyMappings.get(i).type == KeyMap.KeyMap_P2)
			{
				keys = getMappings(keys,S_MicroMapping.keyMappings.get(i).mapping.getKey(), 19);
			}
		}
		// Becomes the record's key array in writeMappings, and is decoded again in getS_Mapping
		// using the same four-per-slot layout.
		return keys;
	}

	public static List<MicroMapping> getS_Mapping(MapKeyRecord mapkey) {
		List<MicroMapping> temp_keyMappings = new ArrayList<MicroMapping>();
		long[] keys;
		MicroKey K = new MicroKey();
		// One all-KeyMap_N key object is shared by the L3, R3, P1 and P2 entries in the default
		// branch, so a change made on that object shows in all four.
		K.setKey(new long[] { KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		// Any record not marked with flag_enable is treated as never written, and a default list
		// is built instead of reading the key array.
		if (mapkey.getFlag() != flag_enable) {
			MicroKey Up = new MicroKey();
			Up.setKey(new long[] { KeyBoard.keyboard_c, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
					KeyMap.KeyMap_N });
			MicroKey Down = new MicroKey();
			Down.setKey(new long[] { KeyBoard.keyboard_d, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
					KeyMap.KeyMap_N });
			MicroKey Left = new MicroKey();
			Left.setKey(new long[] { KeyBoard.keyboard_e, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
					KeyMap.KeyMap_N });
			MicroKey Right = new MicroKey();
			Right.setKey(new long[] { KeyBoard.keyboard_f, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
					KeyMap.KeyMap_N });
			MicroKey A = new MicroKey();
			A.setKey(new long[] { KeyBoard.keyboard_g, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey X = new MicroKey();
			X.setKey(new long[] { KeyBoard.keyboard_h, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey Y = new MicroKey();
			Y.setKey(new long[] { KeyBoard.keyboard_i, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey B = new MicroKey();
			B.setKey(new long[] { KeyBoard.keyboard_j, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey L1 = new MicroKey();
			L1.setKey(new long[] { KeyBoard.keyboard_k, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey L2 = new MicroKey();
			L2.setKey(new long[] { KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey R1 = new MicroKey();
			R1
					.setKey(new long[] { KeyBoard.keyboard_m, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
							KeyMap.KeyMap_N });
			MicroKey back = new MicroKey();
			back.setKey(new long[] { KeyBoard.keyboard_n, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
					KeyMap.KeyMap_N });
			MicroKey go = new MicroKey();
			go.setKey(new long[] { KeyBoard.keyboard_o, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey R2 = new MicroKey();
			R2.setKey(new long[] { KeyBoard.keyboard_r, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
			MicroKey star = new MicroKey();
			star
					.setKey(new long[] { KeyBoard.keyboard_s, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
							KeyMap.KeyMap_N });
			MicroKey mo = new MicroKey();
			// This default differs from getEmptyConfig and emptyKey only in the Share slot, which
			// here holds keyboard_t rather than keyboard_null.
			mo.setKey(new long[] { KeyBoard.keyboard_t, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });

			// List order matches the slot order used by getMapping and by the decoding branch
			// below, so reading and writing a list round-trips slot for slot.
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_A, A));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_B, B));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_X, X));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Y, Y));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L1, L1));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R1, R1));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L2, L2));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R2, R2));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L3, K));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R3, K));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Select, back));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Start, go));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Share, mo));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, star));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Up, Up));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Down, Down));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Left, Left));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Right, Right));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P1, K));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P2, K));
		} else {
			// Only the first 80 longs are read, so a flagged record must carry at least 80 keys.
			keys = mapkey.getMode().getKey();
			// Each slot gets its own new key object here, unlike the shared K in the default
			// branch.
			MicroKey[] mkeys = new MicroKey[20];
			for (int i = 0; i < 20; i++) {
				long[] keyss = new long[4];
				// Slot i starts at offset 4i; slot 19 (P2) reads indexes 76 to 79.
				int j = i * 4;
				keyss[0] = keys[j];
				keyss[1] = keys[j + 1];
				keyss[2] = keys[j + 2];
				keyss[3] = keys[j + 3];
				MicroKey key = new MicroKey();
				key.setKey(keyss);
				mkeys[i] = key;
			}
			// The array index fixes each button's type: mkeys[0] is always A and mkeys[19] is
			// always P2, mirroring the slot numbers getMapping writes.
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_A, mkeys[0]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_B, mkeys[1]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_X, mkeys[2]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Y, mkeys[3]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L1, mkeys[4]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R1, mkeys[5]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L2, mkeys[6]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R2, mkeys[7]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L3, mkeys[8]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R3, mkeys[9]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Select, mkeys[10]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Start, mkeys[11]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Share, mkeys[12]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, mkeys[13]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Up, mkeys[14]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Down, mkeys[15]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Left, mkeys[16]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Right, mkeys[17]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P1, mkeys[18]));
			temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P2, mkeys[19]));
		}
		return temp_keyMappings;
	}

	/**
	 * Pairs a button type with its key object; the object itself is stored, not copied, so later
	 * changes to Keys show through the returned mapping.
	 */
	public static MicroMapping getS_Mappings(int V, MicroKey Keys) {
		MicroMapping key = new MicroMapping();
		key.type = V;
		key.mapping = Keys;
		return key;
	}

	/**
	 * Stores flag_enable when the stored key array differs anywhere from emptyKey, and zero when
	 * it matches emptyKey everywhere it is compared.
	 */
	private static void wirteFlag() {
		if (isNotEmptyConfig())
			MicroAdvance.setFlag(flag_enable);
		else
			MicroAdvance.setFlag(0L);
	}

	/**
	 * Builds the 20-entry list whose flat form equals emptyKey, so writing this list unchanged
	 * makes isNotEmptyConfig return false.
	 */
	public static List<MicroMapping> getEmptyConfig() {
		List<MicroMapping> temp_keyMappings = new ArrayList<MicroMapping>();
		MicroKey K = new MicroKey();
		// One shared all-KeyMap_N key object serves the L3, R3, P1 and P2 entries.
		K.setKey(new long[] { KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		
		MicroKey Up = new MicroKey();
		Up.setKey(new long[] { KeyBoard.keyboard_c, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Down = new MicroKey();
		Down.setKey(new long[] { KeyBoard.keyboard_d, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Left = new MicroKey();
		Left.setKey(new long[] { KeyBoard.keyboard_e, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Right = new MicroKey();
		Right.setKey(new long[] { KeyBoard.keyboard_f, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey A = new MicroKey();
		A.setKey(new long[] { KeyBoard.keyboard_g, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey X = new MicroKey();
		X.setKey(new long[] { KeyBoard.keyboard_h, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Y = new MicroKey();
		Y.setKey(new long[] { KeyBoard.keyboard_i, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey B = new MicroKey();
		B.setKey(new long[] { KeyBoard.keyboard_j, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey L1 = new MicroKey();
		L1.setKey(new long[] { KeyBoard.keyboard_k, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey L2 = new MicroKey();
		L2.setKey(new long[] { KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey R1 = new MicroKey();
		R1.setKey(new long[] { KeyBoard.keyboard_m, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey back = new MicroKey();
		back.setKey(new long[] { KeyBoard.keyboard_n, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey go = new MicroKey();
		go.setKey(new long[] { KeyBoard.keyboard_o, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey R2 = new MicroKey();
		R2.setKey(new long[] { KeyBoard.keyboard_r, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey star = new MicroKey();
		star.setKey(new long[] { KeyBoard.keyboard_s, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey mo = new MicroKey();
		// Share gets keyboard_null here, matching slot 12 of emptyKey.
		mo
				.setKey(new long[] { KeyBoard.keyboard_null, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
						KeyMap.KeyMap_N });

		// 映射按键
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_A, A));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_B, B));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_X, X));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Y, Y));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L1, L1));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R1, R1));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L2, L2));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R2, R2));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L3, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R3, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Select, back));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Start, go));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Share, mo));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, star));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Up, Up));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Down, Down));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Left, Left));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Right, Right));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P1, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P2, K));
		return temp_keyMappings;
	}

	/************************************************
	 * 超级记忆
	 */

	public static List<MicroMapping> getsuperMemo() {
		// Builds a preset list in the same 20-entry order; several buttons carry multi-key
		// entries, using up to three of the four positions and padding the rest with KeyMap_N.
		List<MicroMapping> temp_keyMappings = new ArrayList<MicroMapping>();
		MicroKey K = new MicroKey();
		K.setKey(new long[] { KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Up = new MicroKey();
		// Each key object always holds four codes; single-key buttons such as this one fill only
		// the first position.
		Up.setKey(new long[] { KeyBoard.keyboard_del, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey Down = new MicroKey();
		// Three codes in one entry: keyboard_lshift, keyboard_lctrl and keyboard_x, with KeyMap_N
		// in the fourth position.
		Down.setKey(new long[] { KeyBoard.keyboard_lshift, KeyBoard.keyboard_lctrl,
				KeyBoard.keyboard_x, KeyMap.KeyMap_N });
		MicroKey Left = new MicroKey();
		Left.setKey(new long[] { KeyBoard.keyboard_lalt, KeyBoard.keyboard_c, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey Right = new MicroKey();
		Right.setKey(new long[] { KeyBoard.keyboard_lalt, KeyBoard.keyboard_g, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey A = new MicroKey();
		A.setKey(new long[] { KeyBoard.keyboard_2, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey X = new MicroKey();
		X.setKey(new long[] { KeyBoard.keyboard_4, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Y = new MicroKey();
		Y.setKey(new long[] { KeyBoard.keyboard_lalt, KeyBoard.keyboard_p, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey B = new MicroKey();
		B.setKey(new long[] { KeyBoard.keyboard_1, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey L1 = new MicroKey();
		L1.setKey(new long[] { KeyBoard.keyboard_enter, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey L2 = new MicroKey();
		// From L2 onward, apart from Share, this preset reuses the same single keys as the
		// defaults: l, m, n, o, r and s.
		L2.setKey(new long[] { KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey R1 = new MicroKey();
		R1
				.setKey(new long[] { KeyBoard.keyboard_m, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
						KeyMap.KeyMap_N });
		MicroKey back = new MicroKey();
		back
				.setKey(new long[] { KeyBoard.keyboard_n, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
						KeyMap.KeyMap_N });
		MicroKey go = new MicroKey();
		go.setKey(new long[] { KeyBoard.keyboard_o, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey R2 = new MicroKey();
		R2.setKey(new long[] { KeyBoard.keyboard_r, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey star = new MicroKey();
		star.setKey(new long[] { KeyBoard.keyboard_s, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey mo = new MicroKey();
		mo.setKey(new long[] { KeyBoard.keyboard_t, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });

		// 映射按键
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_A, A));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_B, B));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_X, X));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Y, Y));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L1, L1));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R1, R1));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L2, L2));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R2, R2));
		// L3, R3, P1 and P2 are left on the shared all-KeyMap_N key object, as in the other
		// presets.
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L3, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R3, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Select, back));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Start, go));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Share, mo));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, star));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Up, Up));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Down, Down));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Left, Left));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Right, Right));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P1, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P2, K));
		return temp_keyMappings;
	}

	/************************************************
	 * anki
	 */

	public static List<MicroMapping> getanki() {
		// Builds another preset list in the same 20-entry order, also mixing single keys with two-
		// and three-key entries.
		List<MicroMapping> temp_keyMappings = new ArrayList<MicroMapping>();
		MicroKey K = new MicroKey();
		K.setKey(new long[] { KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Up = new MicroKey();
		// Two-key entry: keyboard_lctrl followed by keyboard_del, padded with two KeyMap_N values.
		Up
				.setKey(new long[] { KeyBoard.keyboard_lctrl, KeyBoard.keyboard_del,
						KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey Down = new MicroKey();
		Down.setKey(new long[] { KeyBoard.keyboard_lshift, KeyBoard.keyboard_2, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey Left = new MicroKey();
		Left
				.setKey(new long[] { KeyBoard.keyboard_lctrl, KeyBoard.keyboard_z, KeyMap.KeyMap_N,
						KeyMap.KeyMap_N });
		MicroKey Right = new MicroKey();
		// Uses a keypad code rather than a main-keyboard code; Start below does the same with
		// keyboardpad_mul.
		Right.setKey(new long[] { KeyBoard.keyboardpad_sub, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey A = new MicroKey();
		A.setKey(new long[] { KeyBoard.keyboard_2, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey X = new MicroKey();
		// Three-key entry; Y below also uses three codes, with KeyMap_N only in the last position.
		X.setKey(new long[] { KeyBoard.keyboard_lctrl, KeyBoard.keyboard_lshift,
				KeyBoard.keyboard_d, KeyMap.KeyMap_N });
		MicroKey Y = new MicroKey();
		Y.setKey(new long[] { KeyBoard.keyboard_lctrl, KeyBoard.keyboard_lalt, KeyBoard.keyboard_n,
				KeyMap.KeyMap_N });
		MicroKey B = new MicroKey();
		B.setKey(new long[] { KeyBoard.keyboard_1, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey L1 = new MicroKey();
		L1.setKey(new long[] { KeyBoard.keyboard_space, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey L2 = new MicroKey();
		L2.setKey(new long[] { KeyBoard.keyboard_l, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey R1 = new MicroKey();
		// R1 here reuses keyboard_4, so this preset does not keep the default R1 key.
		R1.setKey(new long[] { KeyBoard.keyboard_4, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey back = new MicroKey();
		back.setKey(new long[] { KeyBoard.keyboard_e, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey go = new MicroKey();
		go.setKey(new long[] { KeyBoard.keyboardpad_mul, KeyMap.KeyMap_N, KeyMap.KeyMap_N,
				KeyMap.KeyMap_N });
		MicroKey R2 = new MicroKey();
		R2.setKey(new long[] { KeyBoard.keyboard_r, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey star = new MicroKey();
		star.setKey(new long[] { KeyBoard.keyboard_s, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });
		MicroKey mo = new MicroKey();
		// Share is keyboard_t, as in the getS_Mapping default, not the keyboard_null used by
		// getEmptyConfig.
		mo.setKey(new long[] { KeyBoard.keyboard_t, KeyMap.KeyMap_N, KeyMap.KeyMap_N, KeyMap.KeyMap_N });

		// 映射按键
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_A, A));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_B, B));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_X, X));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Y, Y));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L1, L1));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R1, R1));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L2, L2));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R2, R2));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_L3, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_R3, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Select, back));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Start, go));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Share, mo));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Logo, star));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Up, Up));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Down, Down));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Left, Left));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_Right, Right));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P1, K));
		temp_keyMappings.add(getS_Mappings(KeyMap.KeyMap_P2, K));
		return temp_keyMappings;
	}

	public static boolean isNotEmptyConfig() {
		long[] keys;
		// Compares what is stored in the record, not the in-memory S_MicroMapping list, so edits
		// are seen only after PrepareWrite.
		MapKeyRecord mapkey = MicroAdvance.getMapKey();
		keys = mapkey.getMode().getKey();
		// Walks the stored array index by index against emptyKey, so stored and reference slots
		// line up only while the stored array keeps the 80-long layout.
		for (int i = 0; i < keys.length; i++) {
			// Returns at the first differing position; for example, a stored A slot starting with
			// keyboard_2 instead of keyboard_g differs at index 0.
			if (keys[i] != emptyKey[i]) {
				return true;
			}
		}
		// Reached only when every compared position equals emptyKey, meaning the stored mapping
		// matches the reference layout.
		return false;
	}
}
