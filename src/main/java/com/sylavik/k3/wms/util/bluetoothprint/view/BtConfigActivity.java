/*
 * Shows the paired Bluetooth devices and returns the tapped one to the caller. initData fills the
 * device list and a parallel list of labels, each a name, a line break, then an address. The click
 * listener set in initView reads the device at the tapped position and finishes with RESULT_OK.
 */
package com.sylavik.k3.wms.util.bluetoothprint.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylavik.k3.wms.R;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择打印机: 列出已配对的蓝牙设备, 点选后把地址和名称带回
 */
public class BtConfigActivity extends BaseToolbarActivity {
    private final List<BluetoothDevice> devices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bt_config;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ListView deviceLv = findViewById(R.id.device_lv);
        // The positions match because devices and the labels are filled in the same loop and in
        // the same order.
        deviceLv.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = devices.get(position);
            Intent intent = new Intent();
            // The caller must read these exact key strings.
            intent.putExtra("Bluetooth Device Adrress", device.getAddress());
            intent.putExtra("Bluetooth Device Name", device.getName());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<String> names = new ArrayList<>();
        // A device with no Bluetooth adapter leaves both lists empty, so the error toast below
        // shows and the list stays blank.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                devices.add(device);
                names.add(device.getName() + "\n" + device.getAddress());
            }
        }
        if (devices.isEmpty()) {
            ToastUtils.showError(R.string.bt_no_paired_device);
        }
        ListView deviceLv = findViewById(R.id.device_lv);
        deviceLv.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_view, names));
    }
}
