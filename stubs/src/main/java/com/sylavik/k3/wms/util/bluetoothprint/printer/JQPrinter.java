// Stand-in for the JQ Bluetooth label printer SDK (a device, not served as a library): it "connects" to the
// device address through the Bluetooth adapter and keeps what is printed, one line per command, so a test
// can read the printed labels (getPrinted()).
package com.sylavik.k3.wms.util.bluetoothprint.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JQPrinter {
    public enum PRINTER_TYPE {
        ULT113x
    }

    public boolean isOpen;
    private final BluetoothAdapter adapter;
    private final String address;
    private final List<String> page = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();

    public JQPrinter(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
    }

    /** Opens the port to the printer at the address; false for an address the adapter rejects. */
    public boolean open(PRINTER_TYPE type) {
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        isOpen = device != null;
        return isOpen;
    }

    /** Ready when the port is open (paper and cover are always fine here). */
    public boolean checkReady() {
        return isOpen;
    }

    public boolean close() {
        isOpen = false;
        return true;
    }

    public Port.PORT_STATE getPortState() {
        return isOpen ? Port.PORT_STATE.PORT_OPEND : Port.PORT_STATE.PORT_CLOSED;
    }

    /** Starts a label page of the given size in printer dots. */
    public boolean pageStart(int width, int height) {
        if (!isOpen) return false;
        page.clear();
        page.add("PAGE " + width + "x" + height);
        return true;
    }

    public boolean drawText(int x, int y, int size, String text) {
        if (!isOpen) return false;
        page.add("TEXT " + x + "," + y + " " + size + " " + text);
        return true;
    }

    public boolean drawBarcode128(int x, int y, int height, String code) {
        if (!isOpen) return false;
        page.add("CODE128 " + x + "," + y + " " + height + " " + code);
        return true;
    }

    /** Ends the page and prints it. */
    public boolean pagePrint() {
        if (!isOpen || page.isEmpty()) return false;
        printed.addAll(page);
        printed.add("PRINT");
        page.clear();
        return true;
    }

    /** What this printer has printed (stand-in only). */
    public List<String> getPrinted() {
        return Collections.unmodifiableList(printed);
    }
}
