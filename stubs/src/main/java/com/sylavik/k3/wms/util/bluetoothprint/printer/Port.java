// Stand-in for the JQ label printer SDK (a device, not served as a library): the port states the app reads.
package com.sylavik.k3.wms.util.bluetoothprint.printer;

public class Port {
    public enum PORT_STATE {
        PORT_OPEND,
        PORT_CLOSED
    }
}
