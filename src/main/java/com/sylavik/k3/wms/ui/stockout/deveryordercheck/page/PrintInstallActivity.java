/*
 * Edits the review print settings and the case-code mode and stores them as booleans in the
 * printInstall preferences, which FScanOrderActivity reads when routing. loadPrintSettings reads
 * the checkbox values into fields and sets the radio buttons and spinners directly. initView
 * applies those checkbox values, and initData fills the three spinners and then selects again.
 * savePrintSettings writes everything on the save button, on back and on any options item, so
 * leaving by any of these paths keeps the current state.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class PrintInstallActivity extends BaseToolbarActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.fahuo_order_cb)
    CheckBox fahuoOrderCb;
    @BindView(R.id.packed_order_cb)
    CheckBox packedOrderCb;
    @BindView(R.id.xiangtie_cb)
    CheckBox xiangtieCb;
    @BindView(R.id.xiangtie_ll)
    LinearLayout xiangtieLl;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.time_print_rb)
    RadioButton timePrintRb;
    @BindView(R.id.after_check_print_rb)
    RadioButton afterCheckPrintRb;
    @BindView(R.id.auto_sp)
    Spinner autoSp;
    @BindView(R.id.handwrite_sp)
    Spinner handwriteSp;
    @BindView(R.id.before_sp)
    Spinner beforeSp;
    @BindView(R.id.manual_input_casecode_rb)
    RadioButton rbManualInputCasecode;
    @BindView(R.id.auto_create_casecode_rb)
    RadioButton rbAutoCreateCasecode;
    @BindView(R.id.original_pack_casecode_rb)
    RadioButton rbOriginalPackCasecode;

    /**
     * Filled by loadPrintSettings and unboxed in initView, so loadPrintSettings must run before
     * they are applied, or setChecked would receive null.
     */
    private Boolean fahuoOrderChecked;
    private Boolean packedOrderChecked;
    private Boolean xiangtieChecked;
    private Boolean timePrintChecked;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_install;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //布局初始化
        loadPrintSettings();
        fahuoOrderCb.setChecked(fahuoOrderChecked);
        packedOrderCb.setChecked(packedOrderChecked);
        xiangtieCb.setChecked(xiangtieChecked);
        // Only timePrintRb is stored; afterCheckPrintRb is set to its opposite, so the default
        // false selects printing after check.
        timePrintRb.setChecked(timePrintChecked);
        afterCheckPrintRb.setChecked(!timePrintChecked);
        xiangtieLl.setVisibility(xiangtieChecked ? View.VISIBLE : View.GONE);
        // The listener is attached after the saved value is applied, so restoring xiangtieCb does
        // not also overwrite timePrintRb.
        xiangtieCb.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        //打印类型初始化
        List<String> datas = new ArrayList<>();
        // Position 0 is Bluetooth print and position 1 the other option; both loadPrintSettings
        // and savePrintSettings depend on this order.
        datas.add(getResources().getString(R.string.bluetooth_print));
        datas.add(getResources().getString(R.string.no_bluetooth_print));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, datas);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        autoSp.setAdapter(dataAdapter);
        // One adapter serves all three spinners, so they always offer the same two choices.
        handwriteSp.setAdapter(dataAdapter);
        beforeSp.setAdapter(dataAdapter);
        // Setting the adapter selects index 0, so the saved selections are applied again.
        loadPrintSettings();
    }


    @OnClick(R.id.save_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                savePrintSettings();
                // Saves, then closes; finish does not go through onBackPressed, so the save runs
                // once on this path.
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.xiangtie_cb:
                xiangtieLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Checking the box-label option also checks timed print; unchecking it sets
                // timePrintRb to unchecked.
                timePrintRb.setChecked(isChecked);
                break;
        }
    }

    /**
     * 保存复核打印设置页面
     */
    public void savePrintSettings() {
        SpUtils spUtils = SpUtils.getInstance("printInstall");
        spUtils.putBoolean("fahuoOrderCb", fahuoOrderCb.isChecked());
        spUtils.putBoolean("packedOrderCb", packedOrderCb.isChecked());
        spUtils.putBoolean("xiangtieCb", xiangtieCb.isChecked());
        spUtils.putBoolean("timePrintRb", timePrintRb.isChecked());
        // rbAutoCreateCasecode and rbOriginalCasecode are the keys FScanOrderActivity reads to
        // choose between original-pack, auto-create and manual box numbers.
        spUtils.putBoolean("rbAutoCreateCasecode", rbAutoCreateCasecode.isChecked());
        spUtils.putBoolean("rbManualInputCasecode", rbManualInputCasecode.isChecked());
        spUtils.putBoolean("rbOriginalCasecode", rbOriginalPackCasecode.isChecked());

        // Each spinner is stored as true when its selected text equals the Bluetooth print label;
        // loadPrintSettings maps true back to position 0 and false to position 1.
        spUtils.putBoolean("autoPrintStyle", ((String)autoSp.getSelectedItem()).equals(getResources().getString(R.string.bluetooth_print)));
        spUtils.putBoolean("handwritePrintStyle", ((String)handwriteSp.getSelectedItem()).equals(getResources().getString(R.string.bluetooth_print)));
        spUtils.putBoolean("beforePrintStyle", ((String)beforeSp.getSelectedItem()).equals(getResources().getString(R.string.bluetooth_print)));
    }

    /**
     * 加载打印设置页面
     */
    public void loadPrintSettings() {
        SpUtils spUtils = SpUtils.getInstance("printInstall");
        fahuoOrderChecked = spUtils.getBoolean("fahuoOrderCb", false);
        packedOrderChecked = spUtils.getBoolean("packedOrderCb", false);
        xiangtieChecked = spUtils.getBoolean("xiangtieCb", false);
        timePrintChecked = spUtils.getBoolean("timePrintRb", false);
        rbAutoCreateCasecode.setChecked(spUtils.getBoolean("rbAutoCreateCasecode", false));
        rbManualInputCasecode.setChecked(spUtils.getBoolean("rbManualInputCasecode", false));
        rbOriginalPackCasecode.setChecked(spUtils.getBoolean("rbOriginalCasecode", false));

        // Example: with no saved value the default false selects position 1, the non-Bluetooth
        // option.
        autoSp.setSelection( spUtils.getBoolean("autoPrintStyle", false) ? 0 : 1 );
        handwriteSp.setSelection( spUtils.getBoolean("handwritePrintStyle", false) ? 0 : 1 );
        beforeSp.setSelection( spUtils.getBoolean("beforePrintStyle", false) ? 0 : 1 );
    }

    @Override
    public void onBackPressed() {
        // Back saves the current choices before the screen closes.
        savePrintSettings();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item selection saves first, then falls to the default handling.
        savePrintSettings();
        return super.onOptionsItemSelected(item);
    }
}
