/*
 * Runs one USB interface as a HID device. open gets a connection from the manager, claims the
 * interface, takes the first IN and first OUT endpoints and starts a read thread. write uses bulk
 * transfers on the OUT endpoint, and feature reports use control transfers, with received reports
 * passed to the manager under deviceId. close stops the thread and drops the connection; the I/O
 * methods need a successful open first.
 */
package app.runtime;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.Arrays;

import org.libsdl.app.HIDDeviceManager;

public final class UsbHidDevice implements HidDevice {
    public HIDDeviceManager manager;
    public UsbDevice device;
    /**
     * Selects the interface claimed in open and released in close; controlIndex is the index
     * argument of each control transfer.
     */
    public int interfaceNumber;
    public UsbDeviceConnection connection;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public ReadThread readThread;
    public boolean running;
    public int deviceId;
    public boolean paused;
    public int controlIndex;

    @Override
    public boolean getFeatureReport(byte[] report) {
        int length = report.length;
        byte reportId = report[0];
        int offset;
        // A leading report id of 0 is not sent to the device.
        if (reportId == 0) {
            length--;
            offset = 1;
        } else {
            offset = 0;
        }
        // With id 0 the bytes land from index 1 on, so report[0] stays 0. A 9-byte array therefore
        // asks for 8 bytes, with a 1000 ms timeout.
        int transferred = this.connection.controlTransfer(161, 1, reportId | 768, this.controlIndex, report, offset, length, 1000);
        if (transferred < 0) {
            logDeviceDetails();
            return false;
        }
        // Counts the id byte back in. If 8 bytes are read, that becomes 9 of 9 and the whole array
        // goes to the manager; if 5 are read, that becomes 6 and only those are copied.
        if (offset != 0) {
            length++;
            transferred++;
        }
        byte[] received = report;
        if (transferred != length) {
            received = Arrays.copyOfRange(report, 0, transferred);
        }
        this.manager.HIDDeviceFeatureReport(this.deviceId, received);
        return true;
    }

    @Override
    public boolean open() {
        this.connection = this.manager.g.openDevice(this.device);
        if (this.connection == null) {
            logDeviceDetails();
            return false;
        }
        UsbInterface iface = this.device.getInterface(this.interfaceNumber);
        // Forces the claim; on failure, close releases and closes the connection.
        if (!this.connection.claimInterface(iface, true)) {
            logDeviceDetails();
            close();
            return false;
        }
        // Keeps the first endpoint of each direction; without both, the device is closed again.
        for (int i = 0; i < iface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = iface.getEndpoint(i);
            int direction = endpoint.getDirection();
            if (direction != UsbConstants.USB_DIR_OUT) {
                if (direction == UsbConstants.USB_DIR_IN && this.inEndpoint == null) {
                    this.inEndpoint = endpoint;
                }
            } else if (this.outEndpoint == null) {
                this.outEndpoint = endpoint;
            }
        }
        if (this.inEndpoint == null || this.outEndpoint == null) {
            logDeviceDetails();
            close();
            return false;
        }
        // running is set before the thread starts, and close clears it first.
        this.running = true;
        ReadThread readThread = new ReadThread(this);
        this.readThread = readThread;
        readThread.start();
        return true;
    }

    @Override
    public int sendFeatureReport(byte[] report) {
        int length = report.length;
        int offset = 0;
        byte reportId = report[0];
        if (reportId == 0) {
            length--;
            offset = 1;
        }
        if (this.connection.controlTransfer(33, 9, reportId | 768, this.controlIndex, report, offset, length, 1000) < 0) {
            logDeviceDetails();
            return -1;
        }
        // On success the result is always report.length: a 9-byte array with id 0 sends 8 bytes
        // and returns 9.
        if (offset != 0) {
            return length + 1;
        }
        return length;
    }

    @Override
    public int write(byte[] data) {
        // A short or failed write is logged, and the count, negative on failure, is still
        // returned.
        int written = this.connection.bulkTransfer(this.outEndpoint, data, data.length, 1000);
        if (written != data.length) {
            logDeviceDetails();
        }
        return written;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void shutdown() {
        close();
        // With connection and manager both null afterwards, neither I/O nor open can work again.
        this.manager = null;
    }

    @Override
    public UsbDevice getDevice() {
        return this.device;
    }

    /** Builds the device's description; the result is not used. */
    public void logDeviceDetails() {
        UsbDevice usbDevice = this.device;
        if (usbDevice.getManufacturerName() == null) {
            String.format("%x", Integer.valueOf(usbDevice.getVendorId()));
        }
        if (usbDevice.getProductName() == null) {
            String.format("%x", Integer.valueOf(usbDevice.getProductId()));
        }
        String.format("%x", Integer.valueOf(usbDevice.getVendorId()));
        String.format("%x", Integer.valueOf(usbDevice.getProductId()));
    }

    @Override
    public void close() {
        // Interrupts and joins until the thread ends; an interrupted join is ignored and retried.
        this.running = false;
        if (this.readThread != null) {
            while (this.readThread.isAlive()) {
                this.readThread.interrupt();
                try {
                    this.readThread.join();
                } catch (InterruptedException e) {
                }
            }
            this.readThread = null;
        }
        // The interface is released before the connection closes; a repeated close finds the
        // fields null and does nothing.
        if (this.connection != null) {
            UsbInterface iface = this.device.getInterface(this.interfaceNumber);
            this.connection.releaseInterface(iface);
            this.connection.close();
            this.connection = null;
        }
    }

    public String getDeviceDescription() {
        // For example, vendor 1234, product 5678 and interface 0 give name/4d2/162e/0.
        return String.format("%s/%x/%x/%d", this.device.getDeviceName(), Integer.valueOf(this.device.getVendorId()), Integer.valueOf(this.device.getProductId()), Integer.valueOf(this.interfaceNumber));
    }

    @Override
    public int getId() {
        return this.deviceId;
    }
}
