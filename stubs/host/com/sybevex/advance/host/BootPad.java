/*
 * A stand-in pad (Pad) with a boot loader, for the firmware update; not the vendor's boot
 * loader. Asked for BOOT, the pad restarts in its boot loader: it drops the link and advertises
 * as the boot device 8bt, with the boot service FF20/FF21. The boot loader takes new firmware
 * (FLASH), whose first four bytes, little-endian, are its version, tells the version of the
 * firmware it holds and the pad's PID, and on JUMP restarts the pad in that firmware, under its
 * own name again. The packets are advance-lib's (their layout is at the top of
 * src/main/cpp/link.c).
 */
package com.sybevex.advance.host;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BootPad extends Pad {

    public static final int BOOT = 20, FLASH = 21, JUMP = 22, FIRMWARE = 23, PID = 24;

    /** The pad while it runs its boot loader. */
    public final Pad loader = new Pad("8bt") {
        @Override
        protected byte[] answer(int cmd, ByteBuffer data) {
            return boot(cmd, data);
        }
    };
    /** The pad's PID, in the app's numbers (PIDVID). */
    public int pid = 2;

    private final Handler main = new Handler(Looper.getMainLooper());

    public BootPad(String name) {
        super(name);
    }

    @Override
    protected byte[] answer(int cmd, ByteBuffer data) {
        if (cmd != BOOT) {
            return super.answer(cmd, data);
        }
        restart(this, loader);
        return new byte[]{0};
    }

    /** What the boot loader does with a command and its data; null for a command it does not know. */
    protected byte[] boot(int cmd, ByteBuffer data) {
        ByteBuffer b = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        switch (cmd) {
            case BOOT:
                return new byte[]{1};
            case FLASH:
                if (data.limit() < 4) {
                    return null;
                }
                version = data.getInt(0);
                return new byte[0];
            case FIRMWARE:
                return b.putInt(version).array();
            case PID:
                return b.putInt(pid).array();
            case JUMP:
                restart(loader, this);
                return new byte[0];
            default:
                return null;
        }
    }

    /** Once its answer is out, the pad leaves one program and comes up in the other. */
    private void restart(Pad from, Pad to) {
        main.post(() -> {
            from.off();
            to.on();
        });
    }
}
