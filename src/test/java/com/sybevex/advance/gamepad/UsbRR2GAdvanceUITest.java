package com.sybevex.advance.gamepad;

import static org.junit.Assert.assertEquals;

import com.sybevex.advance.mode.structure.BarRecord;
import com.sybevex.advance.mode.structure.MapKeyRecord;
import com.sybevex.advance.mode.structure.UsbRR2GAdvance;
import com.sybevex.advance.mode.vibration.S_Vibration;
import com.sybevex.advance.utils.HIDChannel;
import com.sybevex.advance.utils.PIDVID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flag of a receiver pad's configuration, as StatusAndSettingsFragment's timer writes it
 * (GamepadManager.PrepareWrite): off while every part is at its default, on after one change.
 * The default layout here (Share mapped to Swap) gets down to the vibration, the last part looked at.
 * Reading a PS4 pad's lamp writes back only the channel shown in place of 0.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbRR2GAdvanceUITest {

    @Test
    public void untouchedConfigurationIsStoredOff() {
        HIDChannel.setGamepadType(HIDChannel.gamepad_type_USBRR2G_CY);   // loads advance-lib
        PIDVID.current_PID = PIDVID.ps5_PID;
        MapKeyRecord map = UsbRR2GAdvance.getMapKey();
        map.setFlag(BasicAdvanceUI.flag_enable);
        map.getMode().setKey(UsbRR2GAdvanceUI.emptyKey.clone());
        UsbRR2GAdvance.setMapKey(map);
        GamepadManager.PrepareRefreshUI();

        GamepadManager.PrepareWrite();
        assertEquals(0, UsbRR2GAdvance.getFlag());
        S_Vibration.l_value = 4;
        GamepadManager.PrepareWrite();
        assertEquals(BasicAdvanceUI.flag_enable, UsbRR2GAdvance.getFlag());

        // A PS4 lamp read with red at 0 stores red as 10 and keeps the pad's green and blue.
        PIDVID.current_PID = PIDVID.ps4Pro_PID;
        BarRecord bar = new BarRecord();
        bar.setBar(100 << 8 | 200 << 16);
        UsbRR2GAdvance.setPs4bar(bar);
        GamepadManager.PrepareRefreshUI();
        assertEquals(10 | 100 << 8 | 200 << 16, UsbRR2GAdvance.getPs4bar().getBar() & 0xFFFFFF);
    }
}
