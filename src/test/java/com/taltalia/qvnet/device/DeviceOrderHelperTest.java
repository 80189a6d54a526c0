package com.taltalia.qvnet.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video channel's binary orders as QvPlayerCore sends and reads them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceOrderHelperTest {

    /** Unlock: method, 0, channel, force, 12 reserved bytes, then the password; the reply tells a wrong password apart. */
    @Test
    public void unlockOrder() {
        // Method 3, channel 2, force true: header {3,0,2,1}, then 12 zero bytes, then the six
        // password bytes, giving 4+12+6 = 22 bytes.
        byte[] order = DeviceOrderHelper.SendUnlockData(3, 2, true, "123456");
        assertEquals(22, order.length);
        assertArrayEquals(new byte[]{3, 0, 2, 1}, new byte[]{order[0], order[1], order[2], order[3]});
        for (int i = 4; i < 16; i++) assertEquals(0, order[i]);
        assertEquals("123456", new String(order, 16, 6));

        // {0,0} is success (0), {1,2} gives -10029, {1,1} gives -1, and a one-byte reply also
        // gives -1.
        assertEquals(0, DeviceOrderHelper.ReceiveUnlockData(new byte[]{0, 0}));
        assertEquals(-10029, DeviceOrderHelper.ReceiveUnlockData(new byte[]{1, 2}));
        assertEquals(-1, DeviceOrderHelper.ReceiveUnlockData(new byte[]{1, 1}));
        assertEquals(-1, DeviceOrderHelper.ReceiveUnlockData(new byte[]{0}));
    }

    /** Frame rate levels 0..2 go out as they are (others as 0) and come back only with a zero status. */
    @Test
    public void fpsLevels() {
        assertArrayEquals(new byte[]{2}, DeviceOrderHelper.SendFpsSetData(2));
        // Level 7 is outside 0..2, so it is sent as 0.
        assertArrayEquals(new byte[]{0}, DeviceOrderHelper.SendFpsSetData(7));
        // Status 0 with level 1 returns 1; status 1 or level 5 returns -1.
        assertEquals(1, DeviceOrderHelper.ReceiveFpsGetData(new byte[]{0, 1}));
        assertEquals(-1, DeviceOrderHelper.ReceiveFpsGetData(new byte[]{1, 1}));
        assertEquals(-1, DeviceOrderHelper.ReceiveFpsGetData(new byte[]{0, 5}));
        assertTrue(DeviceOrderHelper.ReceiveFpsSetData(new byte[]{0}));
        assertFalse(DeviceOrderHelper.ReceiveFpsSetData(new byte[]{3}));
    }

    /** Channel switch and type: wire 1 is analog (1), wire 0 digital (2), anything else unknown (3); both reply forms. */
    @Test
    public void channelOrders() {
        assertArrayEquals(new byte[]{4, 1}, DeviceOrderHelper.SendChannelsSwitchChannel(4, true));
        // Three-byte form: status 0 with wire 1 is analog (1) and wire 0 is digital (2); status 1
        // is unknown (3) even with wire 1.
        assertEquals(1, DeviceOrderHelper.ReceiveChannelTypeData(new byte[]{0, 0, 1}));
        assertEquals(2, DeviceOrderHelper.ReceiveChannelTypeData(new byte[]{0, 0, 0}));
        assertEquals(3, DeviceOrderHelper.ReceiveChannelTypeData(new byte[]{1, 0, 1}));
        // With channel 3, the two-byte reply {3,0} reads as digital, {0,3,1} as analog, and
        // {0,4,1}, whose second byte is not 3, as unknown.
        assertEquals(2, DeviceOrderHelper.ReceiveChannelTypeData(3, new byte[]{3, 0}));
        assertEquals(1, DeviceOrderHelper.ReceiveChannelTypeData(3, new byte[]{0, 3, 1}));
        assertEquals(3, DeviceOrderHelper.ReceiveChannelTypeData(3, new byte[]{0, 4, 1}));
        // The third byte is the PTZ enable value; 9 in the middle byte does not affect it.
        assertEquals(0, DeviceOrderHelper.ReceivePTZEnableTypeData(new byte[]{0, 9, 0}));
        assertEquals(1, DeviceOrderHelper.ReceivePTZEnableTypeData(new byte[]{0, 9, 1}));
        assertEquals(DeviceOrderHelper.DEVICE_HANG_UP_SHARE_PERIOD, DeviceOrderHelper.ReceiveHangUpData(new byte[]{8}));
        assertEquals(-1, DeviceOrderHelper.ReceiveHangUpData(new byte[0]));
    }

    /** Smart light: the channel sits at index 5 out and 6 back; state flags are the low bits; status 1 is -10. */
    @Test
    public void smartLightOrders() {
        // From input {9,9,1,2,3,4} with channel 2, the order begins 1,1,2,3,4, has the channel at
        // index 5, and is 20 bytes long.
        byte[] set = DeviceOrderHelper.SendSmartLightSetData(new byte[]{9, 9, 1, 2, 3, 4}, 2, 1);
        assertArrayEquals(new byte[]{1, 1, 2, 3, 4, 2}, java.util.Arrays.copyOf(set, 6));
        assertEquals(20, set.length);
        assertEquals(2, DeviceOrderHelper.SendSmartLightGetData(2)[5]);

        // Reply with status 0, value 7 at index 1, flags 0b101 at index 2 (read as
        // true,false,true) and channel 2 at index 6.
        byte[] reply = new byte[21];
        reply[1] = 7;
        reply[2] = 0b101;
        reply[6] = 2;
        Pair<Integer, boolean[]> got = DeviceOrderHelper.ReceiveSmartLightGetData(2, reply);
        assertEquals(7, (int) got.first);
        assertArrayEquals(new boolean[]{true, false, true}, got.second);
        // Channel 3 does not match the 2 at index 6, so the value comes back as -1.
        assertEquals(-1, (int) DeviceOrderHelper.ReceiveSmartLightGetData(3, reply).first);
        // Status 1 makes the set reply -10 and the get flags all false; a null reply gives -2.
        reply[0] = 1;
        assertEquals(-10, DeviceOrderHelper.ReceiveSmartLightSetData(2, reply));
        assertArrayEquals(new boolean[3], DeviceOrderHelper.ReceiveSmartLightGetData(2, reply).second);
        assertEquals(-2, DeviceOrderHelper.ReceiveSmartLightSetData(2, null));
    }
}
