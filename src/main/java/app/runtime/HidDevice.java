package app.runtime;

import android.hardware.usb.UsbDevice;

/** A HID device the game talks to: open, reports both ways, pause and close. */
public interface HidDevice {
    int getId();

    UsbDevice getDevice();

    boolean open();

    int write(byte[] data);

    int sendFeatureReport(byte[] report);

    boolean getFeatureReport(byte[] report);

    void setPaused(boolean paused);

    void shutdown();

    void close();
}
