/*
 * Connects to a Bluetooth label printer and prints a box label built from data handed in by the
 * calling screen. initData reads the barcode number and print data from the intent extras and
 * makes sure the local adapter is switched on. The scan button opens BtConfigActivity for a
 * device, and its result (request code 1) opens a JQPrinter at the chosen address. Only then is
 * the print button shown. Printing inflates a label layout, fills it from the response map and
 * passes it to BluetoothPrintHelper. A receiver registered after the first successful open closes
 * the printer when that device's ACL link drops.
 */
package com.sylavik.k3.wms.util.bluetoothprint.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.App;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskPrintDataResponse;
import com.sylavik.k3.wms.util.UserUtils;
import com.sylavik.k3.wms.util.bluetoothprint.helper.BarcodeBitmapEncoder;
import com.sylavik.k3.wms.util.bluetoothprint.helper.BluetoothPrintHelper;
import com.sylavik.k3.wms.util.bluetoothprint.printer.JQPrinter;
import com.sylavik.k3.wms.util.bluetoothprint.printer.Port;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.util.ToastUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 连接打印机界面
 */
public class ConnectActivity extends BaseToolbarActivity {

    @BindView(R.id.scan_btn)
    Button scanBtn;
    @BindView(R.id.print_btn)
    Button printBtn;

    /**
     * While true, initData switches Bluetooth on directly with enable(); only when false is the
     * system dialog started under request code 0.
     */
    private boolean autoEnableBluetooth = true;
    private BluetoothAdapter bluetoothAdapter = null;
    private JQPrinter printer = null;
    private App app = null;
    private long lastClickTime = 0;
    /**
     * Serialized response from the intent extra "print"; its data is read as a map whose entries
     * fill the label.
     */
    private AskPrintDataResponse printData;
    private String barcodeNum = "";
    /**
     * Address of the printer currently opened, compared by disconnectReceiver against the address
     * of the device that dropped.
     */
    private String printerAddress;
    /**
     * Guards registerReceiver and unregisterReceiver, so the receiver is added at most once and
     * only removed if it was added.
     */
    private boolean receiverRegistered = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        scanBtn.setText("请选择打印机");
        printBtn.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the activity must be started with both
        // "barcodeNum" and "print" extras.
        barcodeNum = bundle.getString("barcodeNum");
        printData = (AskPrintDataResponse) bundle.getSerializable("print");

        app = (App) getApplication();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null) {
            ToastUtils.showError("本地没有找到蓝牙硬件或驱动");
            finish();
            return;
        } else {
            // Stores the adapter on the application object so it is shared with
            // BluetoothPrintHelper, which receives the same App instance.
            app.bluetoothAdapter = bluetoothAdapter;
        }

        if (!bluetoothAdapter.isEnabled()) {
            ToastUtils.showMessage("正在开启蓝牙");
            if(!autoEnableBluetooth) {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
            } else {
                bluetoothAdapter.enable();
                ToastUtils.showMessage("本地蓝牙已打开");
            }
        } else {
            ToastUtils.showMessage("本地蓝牙已打开");
        }
    }

    /**
     * Closes the printer and turns Bluetooth off, then ends the whole process with System.exit(0),
     * not just this screen; it is reached only when the enable dialog is refused.
     */
    private void shutdownApp() {
        if(printer != null) {
            if(!printer.close()) {
                Toast.makeText(this, "打印机关闭失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "打印机关闭成功", Toast.LENGTH_SHORT).show();
            }
            printer = null;
        }
        if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
            Toast.makeText(this, "关闭蓝牙成功", Toast.LENGTH_LONG).show();
        }
        finish();
        System.exit(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the enable-Bluetooth dialog and code 1 is the printer picker started from the
        // scan button.
        if(requestCode == 0) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showMessage("蓝牙已打开");
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.showMessage("不允许蓝牙开启");
                shutdownApp();
                return;
            }
        } else if(requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String address = data.getStringExtra("Bluetooth Device Adrress");
                if(address != null) {
                    scanBtn.setText("名称:" + data.getStringExtra("Bluetooth Device Name")+"\r\n"+"地址:"+address);
                    // Discovery is cancelled before connecting because an ongoing scan slows down
                    // and can disrupt a new Bluetooth connection.
                    if(bluetoothAdapter.isDiscovering()) {
                        bluetoothAdapter.cancelDiscovery();
                    }
                    // A printer left open by an earlier pick is closed before the field is
                    // replaced, so no old connection stays open.
                    if(printer != null) {
                        printer.close();
                    }

                    printer = new JQPrinter(bluetoothAdapter, address);
                    printerAddress = address;

                    // If checkReady fails, the method returns before publishing the printer or
                    // showing the print button. The printer field still holds the opened instance.
                    if(printer.open(JQPrinter.PRINTER_TYPE.ULT113x)) {
                        if(!printer.checkReady()){
                            return;
                        }

                    } else {
                        ToastUtils.showMessage("打印机打开失败");
                        return;
                    }
                    app.printer = printer;
                    Log.e("JQ", "printer open ok");

                    // The print button becomes visible only here, after open and checkReady
                    // succeed, which is why the print branch of onClick can use printer without a
                    // null check.
                    printBtn.setVisibility(View.VISIBLE);

                    // ACTION_ACL_DISCONNECTED is broadcast for any remote device, so the receiver
                    // checks which device dropped. It is registered once, until onDestroy.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    if (!receiverRegistered) {
                        registerReceiver(disconnectReceiver,filter);
                        receiverRegistered = true;
                    }

                }
            } else {
                scanBtn.setText("选择打印机");
            }
        }
    }

    @OnClick({R.id.scan_btn, R.id.print_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.print_btn:
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }

                // Re-checks the port before printing. If the link was lost, the screen drops back
                // to the "select printer" state and shows the port state.
                if (printer.getPortState() != Port.PORT_STATE.PORT_OPEND) {
                    scanBtn.setText("选择打印机");
                    printBtn.setVisibility(View.GONE);
                    ToastUtils.showMessage("Fail:" + printer.getPortState());
                } else {
                    BluetoothPrintHelper print = new BluetoothPrintHelper(app, this);

                    View view = inflatePrintView(printData);
                    print.print(barcodeNum, view);
                }
                break;
            case R.id.scan_btn:
                if (bluetoothAdapter == null) {
                    return;
                }
                scanBtn.setText("请等待");
                printBtn.setVisibility(View.GONE);
                // The result comes back to onActivityResult under request code 1; until then the
                // button reads as waiting and printing is hidden.
                jumpActivityForResult(mContext, BtConfigActivity.class, 1);

                break;
        }
    }

    /**
     * Inflates the label layout without a parent and fills it from the map keys box_id, sum_qty,
     * service_name, service_linkman, send_time and creator. Keys not listed are ignored. Values
     * are cast directly, so box_id and the text fields must be Strings and sum_qty a Double.
     */
    public View inflatePrintView(AskPrintDataResponse datas) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.check_change_box_print_model, null);

        TextView tv_barcode = view.findViewById(R.id.tv_barcode);
        ImageView iv_barcode = view.findViewById(R.id.iv_barcode);
        TextView tv_box_num = view.findViewById(R.id.tv_box_num);
        TextView tv_house_id = view.findViewById(R.id.tv_house_id);
        TextView tv_sum_goods_count = view.findViewById(R.id.tv_sum_goods_count);
        TextView tv_receive_side = view.findViewById(R.id.tv_receive_side);
        TextView tv_receive_people = view.findViewById(R.id.tv_receive_people);
        TextView tv_send_out_goods_time = view.findViewById(R.id.tv_send_out_goods_time);
        TextView tv_create_people = view.findViewById(R.id.tv_create_people);

        Iterator it = ((LinkedHashMap) datas.getData()).entrySet().iterator();
        while(it.hasNext()){
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            if ("box_id".equals(key)) {
                // One box_id value feeds three views: its text, its barcode image and the box
                // number.
                tv_barcode.setText((String) entry.getValue());
                iv_barcode.setImageBitmap(createBarcodeBitmap((String) entry.getValue()));
                tv_box_num.setText((String) entry.getValue());
            }

            // Set on every loop pass from the logged-in user, whatever the key, so it stays unset
            // only when the map is empty.
            tv_house_id.setText(UserUtils.getUser().getHouseId());

            if ("sum_qty".equals(key)) {
                Double d = (Double) entry.getValue();
                // The Double is printed as Java formats it, so a quantity of 3 shows as "3.0".
                tv_sum_goods_count.setText(String.valueOf(d));
            }

            if ("service_name".equals(key)) {
                tv_receive_side.setText((String) entry.getValue());
            }

            if ("service_linkman".equals(key)) {
                tv_receive_people.setText((String) entry.getValue());
            }

            if ("send_time".equals(key)) {
                tv_send_out_goods_time.setText((String) entry.getValue());
            }

            if ("creator".equals(key)) {
                tv_create_people.setText((String) entry.getValue());
            }
        }
        return view;
    }
    /**
     * Encodes the string as a 400 by 60 pixel one-dimensional barcode. It returns null if encoding
     * throws, and ImageView then shows no image.
     */
    public Bitmap createBarcodeBitmap(String barCodeStr) {
        Bitmap bitmap = null;
        WindowManager manager = this.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();// 屏幕宽（像素）
        int height = manager.getDefaultDisplay().getHeight();// 屏幕高（像素）
        //创建一维码
        BarcodeBitmapEncoder encoder = new BarcodeBitmapEncoder(400,60);
        try {
            bitmap = encoder.encode(barCodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the flag is checked first.
        if (receiverRegistered) {
            unregisterReceiver(disconnectReceiver);
        }
        super.onDestroy();
    }

    private final BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Only the printer's own disconnect closes it; other devices may come and go.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)
                    && device != null && device.getAddress().equals(printerAddress)) {
                if(printer != null) {
                    // Only an open printer is closed; the toast is shown even when there is no
                    // printer or it was already closed.
                    if(printer.isOpen) {
                        printer.close();
                    }
                }
                ToastUtils.showMessage("蓝牙连接已经断开");
            }
        }
    };

}
