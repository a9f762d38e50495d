/*
 * Each test picks a controller family through PIDVID.current_PID, clears the slots it uses, then
 * runs the screen's refresh-then-write ticks and checks GamepadManager's sync and reset answers,
 * or round-trips a profile through save/read or copy/delete. The *Advance and S_* classes are
 * reached through static calls, so a test sets up every slot it relies on rather than counting on
 * a fresh state. connect() runs before each test so that the library is loaded before any model
 * call.
 */
package com.sybevex.advance.mode.structure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybevex.advance.gamepad.BasicAdvanceUI;
import com.sybevex.advance.gamepad.GamepadManager;
import com.sybevex.advance.mode.file.S_Files;
import com.sybevex.advance.mode.mapping.KeyBoard;
import com.sybevex.advance.mode.mapping.KeyMap;
import com.sybevex.advance.mode.mapping.S_KeyMappings;
import com.sybevex.advance.mode.mapping.S_MicroMapping;
import com.sybevex.advance.mode.sticks.S_Sticks;
import com.sybevex.advance.utils.DataSP;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The configuration model of advance-lib, driven as the screens drive it: GamepadManager's
 * PrepareRefreshUI/PrepareWrite/isSync/isReset/setReset (StatusAndSettingsFragment) and the
 * profile calls of the *Advance classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceModelTest {
    /**
     * The flag value that marks a slot or a record as in use; every "set" here stores it and every
     * "in use" check compares against it.
     */
    private static final long ON = BasicAdvanceUI.flag_enable;

    /** The link's first native call on connect (SHBLEUtils), which loads advance-lib. */
    @Before
    public void connect() {
        // Runs before every test, so each test may call into the models right away.
        HIDChannel.setGamepadType(HIDChannel.gamepad_type_pro2);
    }

    /** A Pro2 whose three slots are read, slot 0 in use and edited, as FunctionSelectionActivity leaves it. */
    private static void pro2Loaded() {
        // Chooses the family GamepadManager works on; the second test switches families with
        // nothing but this field and the emptied slots.
        PIDVID.current_PID = PIDVID.pro2_PID;
        S_Pro2Advance.emptySLOT();
        S_Pro2Advance.setCurslot(0);
        S_Pro2Advance.setFlag(0, ON);
        // Feeds the model's own bytes back in, the same call the third test makes just before it
        // reads getCRC.
        S_Pro2Advance.setPro2Structure(S_Pro2Advance.getPro2Structure());
    }

    /** One tick of StatusAndSettingsFragment.timer after the screen shows the model. */
    private static void refreshAndTick() {
        // The order of one tick: the screen state is filled from the model, then written back, so
        // with no edit in between isSync stays false.
        GamepadManager.PrepareRefreshUI();
        GamepadManager.PrepareWrite();
    }

    @Test
    public void changedMappingIsUnsyncedUntilReset() {
        pro2Loaded();
        refreshAndTick();
        assertFalse(GamepadManager.isSync());
        assertFalse(GamepadManager.isReset(1));

        S_KeyMappings.keyMappings.get(0).mapping = KeyMap.KeyMap_B;
        GamepadManager.PrepareWrite();
        assertTrue(GamepadManager.isSync());
        // Only the mapping page is flagged; page 2 stays false because nothing outside the
        // mappings was touched.
        assertTrue(GamepadManager.isReset(1));
        assertFalse(GamepadManager.isReset(2));

        // The reset changes the model, but the screen state only shows A again after the refresh
        // in the following tick.
        GamepadManager.setReset(1);
        refreshAndTick();
        assertEquals(KeyMap.KeyMap_A, S_KeyMappings.keyMappings.get(0).mapping);
        assertFalse(GamepadManager.isSync());
        assertFalse(GamepadManager.isReset(1));
    }

    @Test
    public void everyFamilyReadsItsDefaultsInSyncAndResetsAPage() {
        // Pro2 is left out here because the first test covers it; the loop empties both Ultimate
        // models on every round, whatever the pid, so an edit from one round cannot carry into the
        // next.
        int[] pids = {PIDVID.ultimateBT_PID, PIDVID.ultimateWired_PID, PIDVID.xboxWired_PID,
                PIDVID.ps4Pro_PID, PIDVID.Micro_PID};
        for (int pid : pids) {
            PIDVID.current_PID = pid;
            UltimateBTAdvance.emptySLOT();
            UltimateBTAdvance.setCurslot(0);
            UltimateWiredAdvance.emptySLOT();
            UltimateWiredAdvance.setCurslot(0);
            refreshAndTick();
            assertFalse("pid " + pid, GamepadManager.isSync());

            // Micro's change is a key mapping, which the test expects on page 1, while every other
            // family's change is a stick value on page 2; for example, Micro_PID gives page 1.
            int page = pid == PIDVID.Micro_PID ? 1 : 2;
            if (pid == PIDVID.Micro_PID) {
                // The key array is changed in place, with no setter call, and PrepareWrite still
                // has to notice it.
                S_MicroMapping.keyMappings.get(0).mapping.getKey()[0] = KeyBoard.keyboard_a;
            } else {
                // The test relies on 100 differing from the stick's default end value.
                S_Sticks.l_end_value = 100;
            }
            GamepadManager.PrepareWrite();
            assertTrue("pid " + pid, GamepadManager.isSync());
            assertTrue("pid " + pid, GamepadManager.isReset(page));

            GamepadManager.setReset(page);
            refreshAndTick();
            assertFalse("pid " + pid, GamepadManager.isSync());
            assertFalse("pid " + pid, GamepadManager.isReset(page));
        }
    }

    @Test
    public void savedStructureRestoresCrcAndRecords() {
        // DataSP is given the application before savePro2Datas and readPro2Datas use it.
        DataSP.initContent(RuntimeEnvironment.getApplication());
        pro2Loaded();
        // Slot 1 gets a flag, a name and a stick record, and all three are checked after the
        // restore.
        S_Pro2Advance.setFlag(1, ON);
        S_Pro2Advance.setFileName(1, S_Files.string2int("Race"));
        JoyRecord joy = new JoyRecord();
        joy.setFlag(ON);
        joy.setLeftEndValue(90);
        S_Pro2Advance.setJoy(1, joy);
        byte[] data = S_Pro2Advance.getPro2Structure();
        S_Pro2Advance.setPro2Structure(data);
        int crc = S_Pro2Advance.getCRC();
        S_Pro2Advance.savePro2Datas();

        // Clearing the slots turns isLoad_ALL_SLOT false, so the true value after the read can
        // only come from readPro2Datas.
        S_Pro2Advance.emptySLOT();
        assertFalse(S_Pro2Advance.isLoad_ALL_SLOT());
        // The read is given the CRC taken before saving and must report that it restored the data.
        assertTrue(S_Pro2Advance.readPro2Datas(crc));

        assertEquals(crc, S_Pro2Advance.getCRC());
        assertTrue(S_Pro2Advance.isLoad_ALL_SLOT());
        assertArrayEquals(data, S_Pro2Advance.getPro2Structure());
        assertEquals("Race", S_Files.unicode2String(S_Pro2Advance.getFileName(1)));
        assertEquals(90, S_Pro2Advance.getJoy(1).getLeftEndValue());
        assertEquals(ON, S_Pro2Advance.getFlag(1));
    }

    @Test
    public void copyAndDeleteSlots() {
        PIDVID.current_PID = PIDVID.ultimateBT_PID;
        UltimateBTAdvance.emptySLOT();
        UltimateBTAdvance.setFlag(0, ON);
        UltimateBTAdvance.setFileName(0, S_Files.string2int("One"));
        MapKeyRecord map = UltimateBTAdvance.getMapKey(0);
        map.setFlag(ON);
        map.getMode().getKey()[0] = KeyMap.KeyMap_Y;
        UltimateBTAdvance.setMapKey(0, map);

        // The copy takes over slot 0's flag, name and first mapped key (Y), as the three checks
        // after it show.
        UltimateBTAdvance.copyConfig(0, 2);
        assertEquals(ON, UltimateBTAdvance.getFlag(2));
        assertEquals("One", S_Files.unicode2String(UltimateBTAdvance.getFileName(2)));
        assertEquals(KeyMap.KeyMap_Y, UltimateBTAdvance.getMapKey(2).getMode().getKey()[0]);

        // Deleting slot 0 clears its flag, empties its name and clears its mapping flag, while the
        // copy in slot 2 keeps its flag.
        UltimateBTAdvance.deleteCurslot(0);
        assertEquals(0, UltimateBTAdvance.getFlag(0));
        assertEquals("", S_Files.unicode2String(UltimateBTAdvance.getFileName(0)));
        assertEquals(0, UltimateBTAdvance.getMapKey(0).getFlag());
        assertEquals(ON, UltimateBTAdvance.getFlag(2));

        // Pro2ProfileView and UltimateWiredAdvanceUI also ask for slots 3 and 4.
        assertEquals(0, UltimateBTAdvance.getFlag(3));
        // Slot 4 answers with a full record: 20 keys in a mode and a 32-element name.
        assertEquals(20, UltimateWiredAdvance.getMapKey(4).getMode().getKey().length);
        assertEquals(32, UltimateBTAdvance.getFileName(4).length);
    }
}
