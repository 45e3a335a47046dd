// Stand-in for SDL's Java HIDDeviceManager (org.libsdl.app): holds the UsbManager and records the reports devices hand to the native side.
package org.libsdl.app;

import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Owner of the HID devices; keeps every report it receives, in order. */
public class HIDDeviceManager {
	public UsbManager g;
	public final List<byte[]> inputReports = Collections.synchronizedList(new ArrayList<>());
	public final List<byte[]> featureReports = Collections.synchronizedList(new ArrayList<>());

	public void HIDDeviceInputReport(int deviceId, byte[] report) {
		inputReports.add(report);
	}

	public void HIDDeviceFeatureReport(int deviceId, byte[] report) {
		featureReports.add(report);
	}
}
