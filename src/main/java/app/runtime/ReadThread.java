package app.runtime;

import java.util.Arrays;

/** Reads input reports from a USB HID device's IN endpoint and hands them to its manager while the device runs. */
public final class ReadThread extends Thread {
    public final UsbHidDevice device;

    public ReadThread(UsbHidDevice device) {
        this.device = device;
    }

    @Override
    public void run() {
        UsbHidDevice hid = this.device;
        byte[] packet = new byte[hid.inEndpoint.getMaxPacketSize()];
        while (hid.running) {
            int read;
            try {
                // A 1000 ms timeout lets the loop see running cleared by close().
                read = hid.connection.bulkTransfer(hid.inEndpoint, packet, packet.length, 1000);
            } catch (Exception e) {
                return;
            }
            // A timeout or error gives a negative count; reports read while paused are dropped.
            if (read > 0 && !hid.paused) {
                hid.manager.HIDDeviceInputReport(hid.deviceId, Arrays.copyOf(packet, read));
            }
        }
    }
}
