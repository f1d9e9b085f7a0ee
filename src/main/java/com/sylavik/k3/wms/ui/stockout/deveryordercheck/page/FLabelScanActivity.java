/*
 * Drives label scanning for one material during a check task. It reads the material's scan result
 * and request from the launching intent, shows one input row per configured label column (1 to 5),
 * and posts scanned codes as label sets to the AppCkWmDoCheckScanTag service. Each Enter goes from
 * onKey to handleLabelInput, which fixes the scan mode for the current set, checks the code
 * against its column's pattern, and either stores one code per column in scannedCodes (with an
 * optional AppGetStoreTag lookup) or spreads a separated list over tagDtos, one entry per label.
 * autoSubmitIfComplete submits once every column is filled, and a successful reply updates the
 * quantities, adds groups to the scanned list and resets the per-set state. When the remaining
 * quantity reaches zero, the screen either returns its counts to the caller or asks for a waybill
 * number and calls AppCkWmDoCheckAutoFinish.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.GetStoreTagInParamDto;
import com.sylavik.k3.wms.model.GetStoreTagOutParamDto;
import com.sylavik.k3.wms.model.ScannedTagItem;
import com.sylavik.k3.wms.model.WmDoCheckScanTagInParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder.CheckDataHolder;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter.CheckLabelAdapter;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AfterAllFinishRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.IfNeedTransOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.IfNeedTransOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import com.sylavik.k3.wms.util.DecimalUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Acts as the key listener for all five label inputs and for the waybill input in the dialog, so
 * onKey tells them apart by view id.
 */
public class FLabelScanActivity extends BaseToolbarActivity implements View.OnKeyListener {

    @BindView(R.id.dl)
    DrawerLayout dl;


    @BindView(R.id.sure_btn)
    Button sureBtn;
    /**
     * Input for label column 1. Throughout the class, column number n maps to etLabel n, to
     * tagCode (n = 1) or tagCode0n, and to tvRk n.
     */
    @BindView(R.id.et_label1)
    NoAutoPopInputMethodEditText etLabel1;
    @BindView(R.id.et_label2)
    NoAutoPopInputMethodEditText etLabel2;
    @BindView(R.id.et_label3)
    NoAutoPopInputMethodEditText etLabel3;
    @BindView(R.id.et_label4)
    NoAutoPopInputMethodEditText etLabel4;
    @BindView(R.id.et_label5)
    NoAutoPopInputMethodEditText etLabel5;
    /**
     * Caption for column 1. initView makes its parent row visible only when a config for column 1
     * exists, and casts that parent to LinearLayout, so the layout must nest it that way.
     */
    @BindView(R.id.tv_rk1)
    TextView tvRk1;
    @BindView(R.id.tv_rk2)
    TextView tvRk2;
    @BindView(R.id.tv_rk3)
    TextView tvRk3;
    @BindView(R.id.tv_rk4)
    TextView tvRk4;
    @BindView(R.id.tv_rk5)
    TextView tvRk5;
    /**
     * Shows the checked quantity. Its text is sent back to the caller as "alreadyCheckNum", or "0"
     * when empty.
     */
    @BindView(R.id.already_check_tv)
    TextView alreadyCheckTv;
    /**
     * Shows the remaining quantity. Its text is sent back to the caller as "shouldCheck", or "0"
     * when empty.
     */
    @BindView(R.id.should_check_tv)
    TextView shouldCheckTv;
    /**
     * Lists the submitted label sets, one group per set, through scannedAdapter.
     */
    @BindView(R.id.rlv_scanned)
    RecyclerView rlvScanned;

    /**
     * Set only when the intent carries extras. The material id and customer id come from its first
     * ScanMatInfoDto, and so do the starting quantities.
     */
    private ScanPnResponse scanPnResponse;

    /**
     * Its mergetag, scanVal, boxId, pickOrderId and reviewTaskId are copied into every
     * AppCkWmDoCheckScanTag request.
     */
    private ScanPnRequest scanPnRequest;

    /**
     * Stays null when extras are missing or the response has no configs. initView then returns
     * before showing any row.
     */
    private List<TagConfigDto> tagConfigs; // 该物料对应的扫描配置数据


    /**
     * Used only in one-by-one mode, keyed by column 1 to 5. After a store lookup it can also hold
     * codes for columns that have no visible row. resetScanState clears it after each successful
     * submit.
     */
    private HashMap<Integer, String> scannedCodes = new HashMap<>(); // 按列号放置扫描的数据

    /**
     * Kept in the order of tagConfigs, not in numeric order. focusNextLabel cycles through it, and
     * focusCurrentLabel always returns focus to its first entry.
     */
    private List<Integer> columnNums = new ArrayList<>(); // 当前显示的标签列号

    private CheckLabelAdapter scannedAdapter; // 扫描标签数据展示；

    /**
     * Used only in batch mode. Entry i holds the i-th scanned code of every column, so one entry
     * is one label set to submit.
     */
    ArrayList<TagDto> tagDtos = new ArrayList<>();

    /**
     * 扫描方式；0：未确定；1：逐个扫描；2：一次扫描多个标签
     */
    private int scanMode = 0;

    /**
     * 标签属性状态；0：未判断；1：全部为唯一码；2：全部不是唯一码；3：混合
     */
    private int uniqueState = 0;

    /**
     * Counts only configs whose column is 1 to 5. In batch mode it is compared with the number of
     * filled codes in the first TagDto.
     */
    private int requiredCount = 0;// 需要输入的标签列数

    /**
     * Column numbers whose tagProperty is "UNIQUE". They are used for the same-set duplicate check
     * and for removing codes from the shared list after a failed submit.
     */
    private List<Integer> uniqueColumns = new ArrayList<>();// 列表中的唯一型

    /**
     * Returned by onKey, so true consumes the Enter event. Only the shared unique-code check in
     * handleLabelInput sets it.
     */
    private boolean hasError = false; // 是否有输入错误；

    /**
     * refreshScannedList sets it to false when it starts a new group, and the submit success
     * handler sets it back to true afterwards.
     */
    private boolean firstScan = true; // 是不是第一次扫描

    /**
     * The same list object is shared with scannedAdapter. Groups are only appended to it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<List<ScannedTagItem>> scannedGroups = new ArrayList<>();

    /**
     * Reads the two serialized objects, shows the starting quantities, then reveals only the label
     * rows that have a config and records their column numbers. If extras or configs are missing
     * it returns early, which leaves every row hidden and no adapter set.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void initView(Bundle savedInstanceState) {
        etLabel1.requestFocus();

        // 获取上一界面传入的数据
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        scanPnResponse = (ScanPnResponse) extras.getSerializable("ScanPnResponse");
        scanPnRequest = (ScanPnRequest) extras.getSerializable("ScanPnRequest");
        tagConfigs = scanPnResponse.getScanPnDto().getTagConfigDtos();

        // 刷新已校验数量和剩余数量
        BigDecimal alCheckQty = scanPnResponse.getScanPnDto().getSumCheckQty();
        // Remaining = sumQty - sumCheckQty. For example, a sum of 10 with 4 already checked shows
        // 4 checked and 6 remaining.
        BigDecimal remainQty = scanPnResponse.getScanPnDto().getSumQty().subtract(alCheckQty);
        alreadyCheckTv.setText(DecimalUtils.toPlainString(alCheckQty));
        shouldCheckTv.setText(DecimalUtils.toPlainString(remainQty));

        if (tagConfigs == null) {
            return;
        }
        // 初始化标签布局和获取唯一码标签列
        for (TagConfigDto tagConfig : tagConfigs) {
            // Unique columns are collected before the range check. A unique config outside 1 to 5
            // is therefore listed but gets no row and does not count toward requiredCount.
            if ("UNIQUE".equals(tagConfig.getTagProperty())) {
                uniqueColumns.add(tagConfig.getColumnNum());
            }
            // A column number that appears in two configs is added to columnNums twice and counted
            // twice in requiredCount.
            switch (tagConfig.getColumnNum()) {
                case 1:
                    ((LinearLayout) tvRk1.getParent()).setVisibility(View.VISIBLE);
                    tvRk1.setText(tagConfig.getTagDesc());
                    columnNums.add(1);
                    requiredCount++;
                    break;
                case 2:
                    ((LinearLayout) tvRk2.getParent()).setVisibility(View.VISIBLE);
                    tvRk2.setText(tagConfig.getTagDesc());
                    columnNums.add(2);
                    requiredCount++;
                    break;
                case 3:
                    ((LinearLayout) tvRk3.getParent()).setVisibility(View.VISIBLE);
                    tvRk3.setText(tagConfig.getTagDesc());
                    columnNums.add(3);
                    requiredCount++;
                    break;
                case 4:
                    ((LinearLayout) tvRk4.getParent()).setVisibility(View.VISIBLE);
                    tvRk4.setText(tagConfig.getTagDesc());
                    columnNums.add(4);
                    requiredCount++;
                    break;
                case 5:
                    ((LinearLayout) tvRk5.getParent()).setVisibility(View.VISIBLE);
                    tvRk5.setText(tagConfig.getTagDesc());
                    columnNums.add(5);
                    requiredCount++;
                    break;
            }
        }

        // The adapter holds scannedGroups itself, so later changes to that list only need a
        // notifyDataSetChanged.
        scannedAdapter = new CheckLabelAdapter(R.layout.item_tag_scanned, scannedGroups);
        rlvScanned.setAdapter(scannedAdapter);
    }

    /**
     * Sends the Enter key of every label input to onKey. The waybill input registers itself later,
     * when showTransOrderDialog inflates it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 监听标签输入框的回车
        etLabel1.setOnKeyListener(this);
        etLabel2.setOnKeyListener(this);
        etLabel3.setOnKeyListener(this);
        etLabel4.setOnKeyListener(this);
        etLabel5.setOnKeyListener(this);
    }

    /**
     * Submits the current set once it is complete. In one-by-one mode every column in columnNums
     * needs a non-null entry in scannedCodes. For example, with columns [1, 3], {1:"A"} waits
     * while {1:"A", 3:"B"} submits. In batch mode, the filled codes of the first TagDto must equal
     * requiredCount.
     */
    public void autoSubmitIfComplete() {
        if (scanMode == 1) {
            boolean complete = true;
            for (Integer columnNum : columnNums) {
                if (scannedCodes.containsKey(columnNum) && scannedCodes.get(columnNum)
                        != null) {
                    continue;
                }
                complete = false;
                break;
            }

            if (complete) {
                submitScanTags(1);
            }

        }

        if (scanMode == 2) {
            // 还没有标签数据时不提交
            if (tagDtos != null && tagDtos.isEmpty()) {
                return;
            }

            // Only the first entry is counted. Multi-code input must match the existing entry
            // count, and a single code is written to every entry, so the first entry stands for
            // the whole list. For example, with requiredCount 2 and codes in tagCode and
            // tagCode03, the count is 2 and every TagDto is submitted.
            if (tagDtos != null && tagDtos.get(0) != null) {
                int count = 0;
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode())) {
                    count++;
                }
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode02())) {
                    count++;
                }
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode03())) {
                    count++;
                }
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode04())) {
                    count++;
                }
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode05())) {
                    count++;
                }

                if (count != requiredCount) {
                    return;
                }
            }

            submitScanTags(2);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key release is handled, so one Enter press is processed once. Batch mode submits
        // from here, or from OK on a list with a code off its pattern. One-by-one mode submits from
        // saveLabelCode and queryStoreTag once the code is stored, which may be after a server
        // round trip.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_label1:
                    handleLabelInput(1, etLabel1);
                    if (scanMode == 2) {
                        autoSubmitIfComplete();
                    }
                    break;
                case R.id.et_label2:
                    handleLabelInput(2, etLabel2);
                    if (scanMode == 2) {
                        autoSubmitIfComplete();
                    }

                    break;
                case R.id.et_label3:
                    handleLabelInput(3, etLabel3);
                    if (scanMode == 2) {
                        autoSubmitIfComplete();
                    }

                    break;
                case R.id.et_label4:
                    handleLabelInput(4, etLabel4);
                    if (scanMode == 2) {
                        autoSubmitIfComplete();
                    }

                    break;
                case R.id.et_label5:
                    handleLabelInput(5, etLabel5);
                    if (scanMode == 2) {
                        autoSubmitIfComplete();
                    }

                    break;
                // Enter in the waybill field works like the dialog's OK button and passes the
                // dialog stored in transOrderDialog.
                case R.id.trans_order_et:
                    confirmTransOrder(transOrderDialog);
                    break;
            }
            // On the waybill field hasError keeps its last value, because only handleLabelInput
            // changes it.
            return hasError;
        } else {
            return false;
        }
    }

    /**
     * 标签输入处理：区分逐个扫描和一次扫描多个标签
     *
     * @param columnNum 列号；即目前扫的是第几列。
     * @param et        当前输入框
     */
    private void handleLabelInput(int columnNum, NoAutoPopInputMethodEditText et) {
        // The whole input text is compared with unique codes recorded from earlier sets. A list of
        // codes is therefore compared as one string, and only the config of the scanned column
        // decides whether the check applies.
        List<String> uniqueTagCodes = CheckDataHolder.getInstance().getUniqueTagCodes();
        for (TagConfigDto tagConfig : tagConfigs) {
            if (tagConfig.getColumnNum() == columnNum && "UNIQUE".equals(tagConfig.getTagProperty())
                    && uniqueTagCodes.contains(et.getText().toString())) {
                ToastUtils.showError(R.string.unique_num_exist);
                et.requestFocus();
                hasError = true;
                return;
            }
        }

        // Cleared before any later check, so an input rejected only for its format still lets the
        // key event through.
        hasError = false;

        // Worked out once per set, because resetScanState sets it back to 0. For example, with
        // three configs: all three "UNIQUE" gives 1, none gives 2 and forces one-by-one mode at
        // once, and one or two gives 3. The count is compared with every config, including those
        // outside 1 to 5.
        if (uniqueState == 0) {
            int count = 0;
            for (TagConfigDto tagConfig : tagConfigs) {
                if ("UNIQUE".equals(tagConfig.getTagProperty())) {
                    count++;
                }
            }
            if (count == tagConfigs.size()) {
                uniqueState = 1;
            } else if (count == 0) {
                uniqueState = 2;
                scanMode = 1;
            } else {
                uniqueState = 3;
            }
        }

        // The first Enter of a set fixes the mode from its number of split codes. For example,
        // "A1,A2" gives 2 codes and batch mode, and "A1" gives one-by-one mode. In the mixed state
        // the mode stays 0 when the scanned column has no config.
        if (scanMode == 0) {
            if (uniqueState == 1 && splitCodes(et.getText().toString()).length > 1) {
                scanMode = 2;
            }
            if (uniqueState == 1 && splitCodes(et.getText().toString()).length == 1) {
                scanMode = 1;
            }
            if (uniqueState == 3 && scanMode == 0) {
                for (TagConfigDto tagConfig : tagConfigs) {
                    if (tagConfig.getColumnNum() == columnNum) {
                        if (splitCodes(et.getText().toString()).length > 1) {
                            scanMode = 2;
                        } else {
                            scanMode = 1;
                        }
                    }
                }
            }
        }

        // One-by-one mode checks the format, then stores the code locally or through the store
        // lookup. The focus then moves on.
        if (scanMode == 1) {
            //逐个扫描：进行校验，与储位存储，切换到下一扫描输入框

            validateLabelInput(columnNum, et);
        }

        // Batch mode spreads a separated list by position over tagDtos. A single code is written
        // to every existing entry.
        if (scanMode == 2) {
            if (splitCodes(et.getText().toString()).length > 1) {
                // 一次性扫描多个标签，且扫描的数量与前面的数量一致，则一次新增，否则进行提示。
                if (tagDtos.size() != 0 && splitCodes(et.getText().toString()).length != tagDtos.size()) {
                    ToastUtils.showError(R.string.rk_label_num_err);
                    return;
                }

                for (TagConfigDto tagConfig : tagConfigs) {
                    if (tagConfig.getColumnNum() == columnNum) {
                        // A column without a check rule skips the check, as in validateLabelInput.
                        if (tagConfig.getRegexCheck() == null) {
                            tagConfig.setRegexCheck("");
                        }
                        // A column without a rule, now "", falls to default and is written
                        // unchecked.
                        switch (tagConfig.getRegexCheck()) {
                            case "STRONGCHECK": // 需要校验
                                // One code that does not match rejects the whole list, and no
                                // entry is changed.
                                for (String tagCode : splitCodes(et.getText().toString())) {
                                    if (!TextUtils.isEmpty(tagConfig.getRegexExpression()) && !Pattern
                                            .compile(tagConfig.getRegexExpression()).matcher(tagCode).matches()) {
                                        ToastUtils.showMessage("标签 " + et.getText()
                                                .toString() + " 格式不正确，请检查！");
                                        et.selectAll();
                                        et.requestFocus();
                                        return;
                                    }
                                }

                                fillTagDtos(columnNum, et);
                                break;
                            case "WEAKCHECK":
                                // Every code is checked before the column is written, and any
                                // mismatch asks once for the whole list.
                                boolean allMatch = true;
                                for (String tagCode : splitCodes(et.getText().toString())) {
                                    if (!TextUtils.isEmpty(tagConfig.getRegexExpression()) && !Pattern
                                            .compile(tagConfig.getRegexExpression()).matcher(tagCode).matches()) {
                                        allMatch = false;
                                    }
                                }
                                if (!allMatch) {
                                    // show() does not block, so the focus call below runs
                                    // before the user answers. OK writes the column through
                                    // fillTagDtos and submits a complete set. Cancel clears
                                    // this column from scannedCodes and from every TagDto.
                                    new MaterialDialog.Builder(FLabelScanActivity.this)
                                            .title(R.string.hint)
                                            .content(R.string.label_error_hint)
                                            .positiveText(R.string.abs_ok)
                                            .negativeText(R.string.cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                                    fillTagDtos(columnNum, et);
                                                    autoSubmitIfComplete();

                                                }
                                            })
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    et.requestFocus();
                                                    et.selectAll();

                                                    scannedCodes.remove(columnNum);
                                                    for (TagDto tagDto : tagDtos) {
                                                        switch (columnNum) {
                                                            case 1:
                                                                tagDto.setTagCode(null);
                                                                break;
                                                            case 2:
                                                                tagDto.setTagCode02(null);
                                                                break;
                                                            case 3:
                                                                tagDto.setTagCode03(null);
                                                                break;
                                                            case 4:
                                                                tagDto.setTagCode04(null);
                                                                break;
                                                            case 5:
                                                                tagDto.setTagCode05(null);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }).build().show();

                                    et.requestFocus();
                                } else {
                                    fillTagDtos(columnNum, et);
                                }

                                break;
                            default:
                                // Any other rule value writes the list unchecked.
                                fillTagDtos(columnNum, et);
                                break;

                        }
                    }
                }

            } else {
                // 校验不规则标签类型；
                for (TagConfigDto tagConfig : tagConfigs) {
                    // Only the scanned column's config decides, so the code is applied once.
                    if (tagConfig.getColumnNum() != columnNum) {
                        continue;
                    }
                    // One code cannot be copied to every label of a unique column. An error is
                    // shown and the column is left unchanged.
                    if ("UNIQUE".equals(tagConfig.getTagProperty())) {
                        ToastUtils.showError(R.string.rk_label_err_type2);
                        continue;
                    }
                    // Finds the same column's config again. With one config per column this runs
                    // once for the scanned code.
                    for (TagConfigDto columnConfig : tagConfigs) {
                        if (columnConfig.getColumnNum() == columnNum) {
                            if (columnConfig.getRegexCheck() == null) {
                                columnConfig.setRegexCheck("");
                            }
                            switch (columnConfig.getRegexCheck()) {
                                case "STRONGCHECK": // 需要校验
                                    // An empty expression skips the check. A mismatch stops here
                                    // without writing any entry.
                                    if (!TextUtils.isEmpty(columnConfig.getRegexExpression()) && !Pattern
                                            .compile(columnConfig.getRegexExpression()).matcher(et.getText().toString())
                                            .matches()) {
                                        ToastUtils.showMessage("标签 " + et.getText()
                                                .toString() + " 格式不正确，请检查！");
                                        et.selectAll();
                                        et.requestFocus();
                                        return;
                                    }
                                    applyLabelCodeToAll(columnNum, et);
                                    break;
                                case "WEAKCHECK":
                                    // On a mismatch the dialog asks first. Unlike the list case,
                                    // OK here only writes the column, and the submit check runs
                                    // again on the next Enter in batch mode. Cancel clears this
                                    // column from scannedCodes and from every TagDto.
                                    if (!TextUtils.isEmpty(columnConfig.getRegexExpression())) {
                                        if (!Pattern.compile(columnConfig.getRegexExpression()).matcher(et.getText()
                                                .toString()).matches()) {
                                            new MaterialDialog.Builder(FLabelScanActivity.this)
                                                    .title(R.string.hint)
                                                    .content(R.string.label_error_hint)
                                                    .positiveText(R.string.abs_ok)
                                                    .negativeText(R.string.cancel)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog, DialogAction which) {

                                                            applyLabelCodeToAll(columnNum, et);

                                                        }
                                                    })
                                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                                            et.requestFocus();
                                                            et.selectAll();

                                                            scannedCodes.remove(columnNum);
                                                            for (TagDto tagDto : tagDtos) {
                                                                switch (columnNum) {
                                                                    case 1:
                                                                        tagDto.setTagCode(null);
                                                                        break;
                                                                    case 2:
                                                                        tagDto.setTagCode02(null);
                                                                        break;
                                                                    case 3:
                                                                        tagDto.setTagCode03(null);
                                                                        break;
                                                                    case 4:
                                                                        tagDto.setTagCode04(null);
                                                                        break;
                                                                    case 5:
                                                                        tagDto.setTagCode05(null);
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                    }).build().show();

                                            et.requestFocus();
                                        } else {
                                            applyLabelCodeToAll(columnNum, et);
                                        }
                                    } else {
                                        applyLabelCodeToAll(columnNum, et);
                                    }
                                    break;
                                default:
                                    // With no rule, or an unknown rule, the single code is applied
                                    // to every entry unchecked.
                                    applyLabelCodeToAll(columnNum, et);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验标签格式，并按储位管理方式保存
     *
     * @param columnNum 列号，即标签扫描的第几列的序号
     * @param et        当前列的输入框对象
     */
    @SuppressWarnings("WeakerAccess")
    private void validateLabelInput(int columnNum, NoAutoPopInputMethodEditText et) {

        // 逐个扫描标签逻辑走到这里来
        for (TagConfigDto tagConfig : tagConfigs) {
            if (tagConfig.getColumnNum() == columnNum) {// 根据columnNum找到对应扫码输入框的规则
                // "NOSTORE" stores the code locally through saveLabelCode. Any other value, null
                // included, first looks the code up on the server through queryStoreTag.
                final String storeManage = tagConfig.getStoreManage();

                // 先校验标签格式
                if (tagConfig.getRegexCheck() == null) {
                    // A switch on a null String throws NullPointerException, so a missing rule is
                    // turned into "", which reaches default.
                    tagConfig.setRegexCheck("");
                }

                switch (tagConfig.getRegexCheck()) {
                    // 强校验规则；
                    case "STRONGCHECK":
                        // An empty expression skips the check. A mismatch leaves the text selected
                        // so the next scan replaces it, and nothing is stored.
                        if (!TextUtils.isEmpty(tagConfig.getRegexExpression()) && !Pattern
                                .compile(tagConfig.getRegexExpression()).matcher(et.getText().toString()).matches()) {
                            ToastUtils.showMessage("标签 " + et.getText().toString() + " 格式不正确，请检查！");
                            et.selectAll();
                            et.requestFocus();
                            return;
                        }

                        // 如果无需存储，直接存
                        if (TextUtils.equals(storeManage, "NOSTORE")) {
                            saveLabelCode(et.getText().toString(), columnNum, et);
                        } else {
                            // 如果需要与储位绑定，查询并存储
                            queryStoreTag(et.getText().toString(), columnNum, et);
                        }
                        break;
                    // 弱校验
                    case "WEAKCHECK":
                        // A weak rule with no expression stores the code without asking.
                        if (!TextUtils.isEmpty(tagConfig.getRegexExpression())) {
                            if (!Pattern.compile(tagConfig.getRegexExpression()).matcher(et.getText().toString())
                                    .matches()) {
                                // The dialog does not block, so focus is requested right away.
                                // Confirming stores the code by the column's store management, as
                                // for a matching code, and cancelling drops this column's stored code.
                                new MaterialDialog.Builder(FLabelScanActivity.this)
                                        .title(R.string.hint)
                                        .content(R.string.label_error_hint)
                                        .positiveText(R.string.abs_ok)
                                        .negativeText(R.string.cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {

                                                if (TextUtils.equals(storeManage, "NOSTORE")) {
                                                    saveLabelCode(et.getText().toString(), columnNum, et);
                                                } else {
                                                    queryStoreTag(et.getText().toString(), columnNum, et);
                                                }

                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                et.requestFocus();
                                                et.selectAll();

                                                // Cancel removes any code this column already held,
                                                // so the set cannot become complete with the code
                                                // that was rejected.
                                                scannedCodes.remove(columnNum);
                                            }
                                        }).build().show();

                                et.requestFocus();
                            } else {
                                if (TextUtils.equals(storeManage, "NOSTORE")) {
                                    saveLabelCode(et.getText().toString(), columnNum, et);
                                } else {
                                    // 如果需要与储位绑定，查询并存储
                                    queryStoreTag(et.getText().toString(), columnNum, et);
                                }
                            }
                        } else {
                            if (TextUtils.equals(storeManage, "NOSTORE")) {
                                saveLabelCode(et.getText().toString(), columnNum, et);
                            } else {
                                // 如果需要与储位绑定，查询并存储
                                queryStoreTag(et.getText().toString(), columnNum, et);
                            }
                        }
                        break;
                    // No rule, or an unknown one, stores the code unchecked by the same
                    // store-management choice.
                    default:
                        if (TextUtils.equals(storeManage, "NOSTORE")) {
                            saveLabelCode(et.getText().toString(), columnNum, et);
                        } else {
                            // 如果需要与储位绑定，查询并存储
                            queryStoreTag(et.getText().toString(), columnNum, et);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 无储位绑定
     *
     * @param tagCode   输入框的值
     * @param columnNum 列号
     * @param et        输入框的对象
     */
    private void saveLabelCode(String tagCode, int columnNum, NoAutoPopInputMethodEditText et) {
        // 校验唯一性
        for (Integer uniqueColumn : uniqueColumns) {
            // Rejects a code already held by another unique column of the same set. For example,
            // if column 1 is unique and holds "U1", entering "U1" in column 2 clears that input
            // and stores nothing.
            if (scannedCodes.containsKey(uniqueColumn) && scannedCodes.get(uniqueColumn) != null && uniqueColumn
                    != columnNum) {
                if (et.getText().toString().equals(scannedCodes.get(uniqueColumn))) {
                    ToastUtils.showMessage("不能与唯一码" + scannedCodes.get(uniqueColumn) + "相同");
                    et.setText("");
                    et.requestFocus();
                    dismissProgressDialog();
                    return;
                }
            }
        }

        // Order matters here. The code is stored and focus moved before autoSubmitIfComplete,
        // which may start the submit. The unique code is appended to the shared list afterwards;
        // a failed submit takes the set's unique codes off it again.
        scannedCodes.put(columnNum, et.getText().toString());
        focusNextLabel(columnNum);
        dismissProgressDialog();
        autoSubmitIfComplete();

        // 如果是唯一码，需要添加到全部数据中
        for (TagConfigDto tagConfig : tagConfigs) {
            if (tagConfig.getColumnNum() == columnNum) {
                if ("UNIQUE".equals(tagConfig.getTagProperty())) {
                    CheckDataHolder.getInstance().getUniqueTagCodes().add(et.getText().toString());
                }
            }
        }
    }

    /**
     * 处理一次扫描的多个标签
     *
     * @param columnNum 列号，即标签扫描的第几列的序号
     * @param et        当前列的输入框对象
     */
    @SuppressWarnings("WeakerAccess")
    private void fillTagDtos(int columnNum, NoAutoPopInputMethodEditText et) {
        // The i-th split code goes into entry i, and missing entries are created. For example,
        // "A,B" in column 2 with an empty list creates two TagDtos with tagCode02 "A" and "B".
        // scannedCodes is not touched.
        for (int i = 0; i < splitCodes(et.getText().toString()).length; i++) {
            if (tagDtos.size() < i + 1) {
                tagDtos.add(new TagDto());
            }
            // 设置标签。
            switch (columnNum) {
                case 1:
                    tagDtos.get(i).setTagCode(splitCodes(et.getText().toString())[i]);
                    break;
                case 2:
                    tagDtos.get(i).setTagCode02(splitCodes(et.getText().toString())[i]);
                    break;
                case 3:
                    tagDtos.get(i).setTagCode03(splitCodes(et.getText().toString())[i]);
                    break;
                case 4:
                    tagDtos.get(i).setTagCode04(splitCodes(et.getText().toString())[i]);
                    break;
                case 5:
                    tagDtos.get(i).setTagCode05(splitCodes(et.getText().toString())[i]);
                    break;
            }
        }
        // Focus moves on even when the list had fewer codes than the existing entries, which
        // leaves the later entries' values in place.
        focusNextLabel(columnNum);
    }

    /**
     * 单个标签应用到所有标签数组，用于一次扫描多个标签的情况
     *
     * @param columnNum 列号，即标签扫描的第几列的序号
     * @param et        当前列的输入框对象
     */
    @SuppressWarnings("WeakerAccess")
    private void applyLabelCodeToAll(int columnNum, NoAutoPopInputMethodEditText et) {
        // Writes the same text into this column of every existing TagDto. When tagDtos is empty
        // nothing is written and only the focus moves.
        for (TagConfigDto tagConfig : tagConfigs) {
            if (tagConfig.getColumnNum() == columnNum) {
                // 唯一码不能应用到所有标签
                if ("UNIQUE".equals(tagConfig.getTagProperty())) {
                    ToastUtils.showError(R.string.rk_label_err_type2);
                    continue;
                }

                // 标签应用到所有标签数组
                for (TagDto tagDto : tagDtos) {
                    switch (columnNum) {
                        case 1:
                            tagDto.setTagCode(et.getText().toString());
                            break;
                        case 2:
                            tagDto.setTagCode02(et.getText().toString());
                            break;
                        case 3:
                            tagDto.setTagCode03(et.getText().toString());
                            break;
                        case 4:
                            tagDto.setTagCode04(et.getText().toString());
                            break;
                        case 5:
                            tagDto.setTagCode05(et.getText().toString());
                            break;
                    }
                }
            }
        }
        focusNextLabel(columnNum);
    }

    /**
     * 查询库存标签，显示结果并自动跳转下一步
     *
     * @param tagCode   标签
     * @param columnNum 列号
     * @param et        当前输入框对象
     */
    private void queryStoreTag(final String tagCode, final int columnNum, final NoAutoPopInputMethodEditText et) {

        // The dialog opened here is closed on every exit path below, including the early return
        // for a missing customer.
        showProgressDialog(R.string.in_progress);

        BaseRequest<GetStoreTagInParamDto> request = new BaseRequest<>("AppGetStoreTag");

        GetStoreTagInParamDto getStoreTagInParamDto = new GetStoreTagInParamDto();
        // Material and customer both come from the first ScanMatInfoDto of the response passed in
        // from the intent.
        getStoreTagInParamDto
                .setMaterialId(scanPnResponse.getScanPnDto()
                        .getScanMatInfoDtos().get(0).getMaterial().getMaterialId());
        getStoreTagInParamDto.setCustId(scanPnResponse.getScanPnDto().getScanMatInfoDtos().get(0).getCustId());

        // Without a customer id no request is sent, and the code is not stored.
        if (getStoreTagInParamDto.getCustId() == null) {
            ToastUtils.showError(R.string.getCustIdError);
            dismissProgressDialog();
            return;
        }

        getStoreTagInParamDto.setTagCode(tagCode);
        request.setData(getStoreTagInParamDto);

        // AppGetStoreTag looks up the label record for this material, customer and code. The
        // outcome arrives later in onSuccess or onError.
        ServiceManager.getApiService().getStoreTag(request).subscribe(
                new SubscriberWrapper(new ResponseCallback<GetStoreTagOutParamDto>() {
                    @Override
                    protected void onSuccess(GetStoreTagOutParamDto outParam) {
                        // A null body means the label does not exist. The input keeps its text and
                        // the focus, and nothing is stored.
                        if (outParam == null) {
                            ToastUtils.showMessage("不存在此标签。");
                            et.requestFocus();
                            dismissProgressDialog();
                            return;
                        }
                        // 校验唯一性
                        for (Integer uniqueColumn : uniqueColumns) {
                            if (scannedCodes.containsKey(uniqueColumn) && scannedCodes.get(uniqueColumn)
                                    != null && uniqueColumn != columnNum) {
                                if (et.getText().toString().equals(scannedCodes.get(uniqueColumn))) {
                                    ToastUtils.showMessage("不能与唯一码" + scannedCodes.get(uniqueColumn) + "相同");
                                    et.setText("");
                                    et.requestFocus();
                                    dismissProgressDialog();
                                    return;
                                }
                            }
                        }

                        if (outParam == null) {
                            scannedCodes.put(columnNum, et.getText().toString());
                        } else {
                            // Codes come from the server record, not from the typed text. Every
                            // non-empty code is stored under its column and shown in its input
                            // when that input is visible. For example, scanning column 1 can fill
                            // columns 1 and 2 at once, so a two-column set completes with one
                            // scan.
                            if (scanMode == 1) {
                                if (!TextUtils.isEmpty(outParam.getTagCode())) {
                                    scannedCodes.put(1, outParam.getTagCode());
                                    if (etLabel1.getVisibility() == View.VISIBLE) {
                                        etLabel1.setText(outParam.getTagCode());
                                    }
                                }
                                if (!TextUtils.isEmpty(outParam.getTagCode02())) {
                                    scannedCodes.put(2, outParam.getTagCode02());
                                    if (etLabel2.getVisibility() == View.VISIBLE) {
                                        etLabel2.setText(outParam.getTagCode02());
                                    }
                                }
                                if (!TextUtils.isEmpty(outParam.getTagCode03())) {
                                    scannedCodes.put(3, outParam.getTagCode03());
                                    if (etLabel3.getVisibility() == View.VISIBLE) {
                                        etLabel3.setText(outParam.getTagCode03());
                                    }
                                }
                                if (!TextUtils.isEmpty(outParam.getTagCode04())) {
                                    scannedCodes.put(4, outParam.getTagCode04());
                                    if (etLabel4.getVisibility() == View.VISIBLE) {
                                        etLabel4.setText(outParam.getTagCode04());
                                    }
                                }
                                if (!TextUtils.isEmpty(outParam.getTagCode05())) {
                                    scannedCodes.put(5, outParam.getTagCode05());
                                    if (etLabel5.getVisibility() == View.VISIBLE) {
                                        etLabel5.setText(outParam.getTagCode05());
                                    }
                                }
                            }
                        }

                        // The same order as saveLabelCode. The focus moves first, the progress
                        // dialog closes, then the submit may start before the unique code is
                        // recorded.
                        focusNextLabel(columnNum);
                        dismissProgressDialog();
                        autoSubmitIfComplete();

                        // 如果是唯一码，需要添加到全部数据中
                        for (TagConfigDto tagConfig : tagConfigs) {
                            if (tagConfig.getColumnNum() == columnNum) {
                                if ("UNIQUE".equals(tagConfig.getTagProperty())) {
                                    CheckDataHolder.getInstance().getUniqueTagCodes().add(et.getText().toString());
                                }
                            }
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The input is cleared for a rescan. Codes already stored for other
                        // columns of the set are kept.
                        et.setText("");
                        et.requestFocus();
                        dismissProgressDialog();
                        ToastUtils.showMessage(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 自动跳到下一扫描框同时判断循环范围
     *
     * @param currColumnNum 当前列号
     */
    @SuppressWarnings("WeakerAccess")
    private void focusNextLabel(int currColumnNum) {
        // Finds the column's position in columnNums and focuses the next one, wrapping around
        // after the last. For example, with [1, 3, 4], column 3 goes to 4 and column 4 goes back
        // to 1. A column that is not listed counts as position 0. columnNums must not be empty.
        int index = 0;
        for (int i = 0; i < columnNums.size(); i++) {
            if (currColumnNum == columnNums.get(i)) {
                index = i;
            }
        }

        if (index >= columnNums.size() - 1) {
            switch (columnNums.get(0)) {
                case 1:
                    etLabel1.requestFocus();
                    break;
                case 2:
                    etLabel2.requestFocus();
                    break;
                case 3:
                    etLabel3.requestFocus();
                    break;
                case 4:
                    etLabel4.requestFocus();
                    break;
                case 5:
                    etLabel5.requestFocus();
                    break;
            }
        } else {
            switch (columnNums.get(index + 1)) {
                case 1:
                    etLabel1.requestFocus();
                    break;
                case 2:
                    etLabel2.requestFocus();
                    break;
                case 3:
                    etLabel3.requestFocus();
                    break;
                case 4:
                    etLabel4.requestFocus();
                    break;
                case 5:
                    etLabel5.requestFocus();
                    break;
            }
        }
    }

    /**
     * In batch mode each TagDto becomes a group of its own. Otherwise, when firstScan is true, a
     * new row group is built from scannedCodes, and else entries are merged into the last group
     * by tagDesc, replacing the code of any entry with the same description. This must run before
     * resetScanState, which clears scannedCodes and tagDtos.
     */
    private void refreshScannedList() {
        if (scanMode == 2) {
            for (TagDto tagDto : tagDtos) {
                // Index column - 1 picks that column's code, so tagCode is column 1 and tagCode05
                // is column 5.
                String[] codes = {tagDto.getTagCode(), tagDto.getTagCode02(), tagDto.getTagCode03(),
                        tagDto.getTagCode04(), tagDto.getTagCode05()};
                List<ScannedTagItem> group = new ArrayList<>();
                for (TagConfigDto tagConfig : tagConfigs) {
                    // Each group lists every configured column in config order, null codes
                    // included. Configs outside 1 to 5 are skipped.
                    if (tagConfig.getColumnNum() >= 1 && tagConfig.getColumnNum() <= 5) {
                        group.add(new ScannedTagItem(tagConfig.getTagName(), tagConfig.getTagDesc(),
                                codes[tagConfig.getColumnNum() - 1]));
                    }
                }
                scannedGroups.add(group);
            }
            scannedAdapter.notifyDataSetChanged();
            return;
        }
        if (firstScan) {
            List<ScannedTagItem> scanBarcodeList = new ArrayList<>();

            // Items follow the map's iteration order. Keys without a matching config, such as
            // codes for hidden columns filled by a store lookup, produce no item.
            Iterator<Map.Entry<Integer, String>> iterator = scannedCodes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                Integer key = entry.getKey();

                for (TagConfigDto tagConfig : tagConfigs) {
                    if (tagConfig.getColumnNum() == key.intValue()) {
                        scanBarcodeList.add(new ScannedTagItem(tagConfig.getTagName(), tagConfig.getTagDesc(),
                                entry.getValue()));
                    }
                }
            }

            scannedGroups.add(scanBarcodeList);

            firstScan = false;
            scannedAdapter.notifyDataSetChanged();
        } else {
            List<ScannedTagItem> scanBarcodeList = scannedGroups.get(scannedGroups.size() - 1);
            for (Map.Entry<Integer, String> entry : scannedCodes.entrySet()) {
                Integer key = entry.getKey();
                for (TagConfigDto tagConfig : tagConfigs) {
                    if (tagConfig.getColumnNum() == key.intValue()) {
                        ScannedTagItem tagItem = new ScannedTagItem(tagConfig.getTagName(), tagConfig.getTagDesc(),
                                entry.getValue());
                        boolean replaced = false;
                        for (ScannedTagItem scannedTagItem : scanBarcodeList) {
                            // Entries are matched by tagDesc, not by column number, so two columns
                            // with the same description share one item.
                            if (TextUtils.equals(scannedTagItem.getTagDesc(), tagItem.getTagDesc())) {
                                replaced = true;
                                scannedTagItem.setTagCode(tagItem.getTagCode());
                            }
                        }
                        if (!replaced) {
                            scanBarcodeList.add(tagItem);
                        }
                    }
                }
            }
            scannedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提交扫描标签
     */
    @SuppressWarnings("SameParameterValue")
    private void submitScanTags(int scanType) {

        showProgressDialog(getResources().getString(R.string.in_progress));

        // 获取物料ID
        String materialId = scanPnResponse.getScanPnDto().getScanMatInfoDtos().get(0)
                .getMaterial().getMaterialId();

        WmDoCheckScanTagInParamDto paramDto = new WmDoCheckScanTagInParamDto();
        paramDto.setMergetag(scanPnRequest.getMergetag());
        paramDto.setScanVal(scanPnRequest.getScanVal());
        paramDto.setBoxId(scanPnRequest.getBoxId());
        paramDto.setPickOrderId(scanPnRequest.getPickOrderId());
        paramDto.setReviewTaskId(scanPnRequest.getReviewTaskId());

        List<TagActionDto> tags;
        // One-by-one mode sends a single tag built from scannedCodes. Keys outside 1 to 5 are
        // ignored.
        if (scanType == 1) {
            TagActionDto tagActionDto = new TagActionDto();
            tagActionDto.setMaterialId(materialId);
            for (Integer key : scannedCodes.keySet()) {
                switch (key) {
                    case 1:
                        tagActionDto.setTagCode(scannedCodes.get(key));
                        break;
                    case 2:
                        tagActionDto.setTagCode02(scannedCodes.get(key));
                        break;
                    case 3:
                        tagActionDto.setTagCode03(scannedCodes.get(key));
                        break;
                    case 4:
                        tagActionDto.setTagCode04(scannedCodes.get(key));
                        break;
                    case 5:
                        tagActionDto.setTagCode05(scannedCodes.get(key));
                        break;
                }
            }
            tags = new ArrayList<>();
            tags.add(tagActionDto);
            paramDto.setTags(tags);
        }


        // Batch mode sends one tag per TagDto with all five code fields copied, empty ones
        // included.
        if (scanType == 2) {
            tags = new ArrayList<>();
            for (TagDto tagDto : tagDtos) {
                TagActionDto tagActionDto = new TagActionDto();
                tagActionDto.setMaterialId(materialId);
                tagActionDto.setTagCode(tagDto.getTagCode());
                tagActionDto.setTagCode02(tagDto.getTagCode02());
                tagActionDto.setTagCode03(tagDto.getTagCode03());
                tagActionDto.setTagCode04(tagDto.getTagCode04());
                tagActionDto.setTagCode05(tagDto.getTagCode05());
                tags.add(tagActionDto);
            }
            paramDto.setTags(tags);
        }

        BaseRequest<WmDoCheckScanTagInParamDto> request = new BaseRequest<>("AppCkWmDoCheckScanTag");
        request.setData(paramDto);
        ServiceManager.getApiService().scanCheckTag(request).subscribe(
                new SubscriberWrapper(new ResponseCallback<ScanPnResponse>() {
                    @Override
                    protected void onSuccess(ScanPnResponse data) {
                        dismissProgressDialog();

                        // updateProgress may finish the screen or start the finish request. The
                        // list refresh and reset still run after it, and the reset happens only
                        // after refreshScannedList has read scannedCodes and tagDtos.
                        updateProgress(data);
                        refreshScannedList();

                        if (scanMode == 1) {
                            resetScanState();
                        }

                        if (scanMode == 2) {
                            resetScanState();
                        }

                        firstScan = true;
                        // Runs after resetScanState, so the first entry of columnNums has the
                        // focus in the end, even if the reset focused a lower column number.
                        focusCurrentLabel();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showMessage(e.getErrorMessage());

                        // The unique codes of this set are taken off the shared list, so they can
                        // be scanned again. Only the one-by-one paths record codes there, and
                        // they do it before this answer arrives.
                        List<String> uniqueCodes = CheckDataHolder.getInstance().getUniqueTagCodes();
                        if (scanType == 1) {
                            for (Integer uniqueColumn : uniqueColumns) {
                                uniqueCodes.remove(scannedCodes.get(uniqueColumn));
                            }
                        }
                        focusCurrentLabel();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Returns the focus to the first column in columnNums and passes that input to
     * onKeyDownselectAll. columnNums must not be empty.
     */
    private void focusCurrentLabel() {
        // 获取焦点
        switch (columnNums.get(0)) {
            case 1:
                etLabel1.requestFocus();
                onKeyDownselectAll(etLabel1);
                break;
            case 2:
                etLabel2.requestFocus();
                onKeyDownselectAll(etLabel2);
                break;
            case 3:
                etLabel3.requestFocus();
                onKeyDownselectAll(etLabel3);
                break;
            case 4:
                etLabel4.requestFocus();
                onKeyDownselectAll(etLabel4);
                break;
            case 5:
                etLabel5.requestFocus();
                onKeyDownselectAll(etLabel5);
                break;
        }
    }

    private void updateProgress(ScanPnResponse scanPnResponse) {
        BigDecimal scanQty = scanPnResponse.getScanPnDto().getScanQty();
        BigDecimal sumCheckQty = scanPnResponse.getScanPnDto().getSumCheckQty();
        // The checked count shown is sumCheckQty + scanQty. For example, 4 + 2 shows 6.
        alreadyCheckTv.setText(DecimalUtils.toPlainString(sumCheckQty.add(scanQty)));
        // The remaining count is the first material's lackqty from the reply.
        BigDecimal lackqty = scanPnResponse.getScanPnDto().getScanMatInfoDtos().get(0).getLackqty();
        shouldCheckTv.setText(DecimalUtils.toPlainString(lackqty));
        // compareTo treats 0 and 0.00 as equal, so any zero scale counts as done. A finished order
        // goes on to the waybill step. Otherwise the screen returns its counts exactly as the OK
        // button does.
        if (BigDecimal.ZERO.compareTo(lackqty) == 0) {
            // 判断是否需要提交运单操作
            if (scanPnResponse.getScanPnDto().getAllFinished()) {
                checkNeedTransOrder(2);
            } else {
                //完成我已结束按钮的功能
                CheckDataHolder.getInstance().getUniqueTagCodes().clear();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("shouldCheck",
                        TextUtils.isEmpty(shouldCheckTv.getText().toString()) ? "0" : shouldCheckTv.getText().toString());
                bundle.putString("alreadyCheckNum",
                        TextUtils.isEmpty(alreadyCheckTv.getText().toString()) ? "0" : alreadyCheckTv.getText().toString());

                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();


                ToastUtils.showMessage(getResources().getString(R.string.current_materiel_check_finish));
            }

        }
    }

    /**
     * 判断是否需要提交运单
     */
    private void checkNeedTransOrder(final int type) {
        // Type decides lastbox: 1, 2 and 4 send true, 3 and 5 send false, and any other value
        // leaves it unset. Only 2 is passed here.
        showProgressDialog(R.string.in_progress);

        IfNeedTransOrderRequest request = new IfNeedTransOrderRequest();
        switch (type) {
            case 1:
                request.setLastbox(true);
                break;
            case 2:
                request.setLastbox(true);
                break;
            case 3:
                request.setLastbox(false);
                break;
            case 4:
                request.setLastbox(true);
                break;
            case 5:
                request.setLastbox(false);
                break;
        }

        // The box id comes from the shared holder, not from scanPnRequest.
        request.setBoxId(CheckDataHolder.getInstance().getBoxId());

        BaseRequest<IfNeedTransOrderRequest> baseRequest = new BaseRequest<>("StartInputBoxMail");
        baseRequest.setData(request);

        ServiceManager.getApiService().checkNeedTransOrder(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<IfNeedTransOrderResponse>() {
                    @Override
                    protected void onSuccess(IfNeedTransOrderResponse data) {
                        dismissProgressDialog();
                        Integer result = data.getResult();
                        // Stored before the result check, so a later dialog can prefill its mail
                        // number.
                        transOrderResponse = data;
                        // A result of 0 stops with the server message unless data is "2". Every
                        // other result continues.
                        if (result == 0 && !TextUtils.equals(data.getData(), "2")) {
                            ToastUtils.showMessage(data.getMessage());
                            return;
                        }
                        if (type == 2) {
                            // A mail number together with a waybillGetWay of "03" finishes at once
                            // with that number. Otherwise the user is asked for one.
                            if (!TextUtils.isEmpty(data.getMailNo()) && TextUtils.equals(data.getWaybillGetWay(), "03")) {
                                submitAutoFinish(data.getMailNo());
                            } else {
                                showTransOrderDialog();
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showMessage(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 显示输入运单号的对话框
     */
    private void showTransOrderDialog() {
        // Inflates a new input each time and prefills it from transOrderResponse, which only
        // checkNeedTransOrder sets. It needs an earlier successful check.
        View view = getLayoutInflater().inflate(R.layout.scan_trans_order_dialog_layout, null);
        transOrderEditText = view.findViewById(R.id.trans_order_et);
        transOrderEditText.setText(transOrderResponse.getMailNo());
        transOrderEditText.setOnKeyListener(this);
        // Any older dialog is closed, so onKey and the buttons always work on the current one.
        if (transOrderDialog != null) {
            transOrderDialog.dismiss();
        }
        transOrderDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(getResources().getString(R.string.truck_id_hint))
                .setCancelable(false)
                .setView(view)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        confirmTransOrder(dialog);
                    }
                })
                .create();

        transOrderDialog.show();
    }

    /**
     * The dialog now shown, or null before the first one. onKey passes it to confirmTransOrder
     * when Enter is pressed in its input.
     */
    private AlertDialog transOrderDialog;

    /**
     * The input inside the current waybill dialog. It is replaced each time the dialog is rebuilt.
     */
    private EditText transOrderEditText;

    /**
     * The last successful reply of checkNeedTransOrder. Its mail number prefills every rebuilt
     * dialog.
     */
    private IfNeedTransOrderResponse transOrderResponse;

    /**
     * 提交运单获取完成
     */
    private void confirmTransOrder(DialogInterface dialogInterface) {
        // Rejects an empty number, then one that does not fit the configured pattern. The dialog
        // is closed right after the finish request starts, without waiting for the reply.
        String trafficNum = transOrderEditText.getText().toString();
        if (TextUtils.isEmpty(trafficNum)) {
            ToastUtils.showMessage(R.string.truck_id_hint);
            return;
        }

        if (!isValidTrafficNum(trafficNum)) {
            ToastUtils.showMessage(R.string.trans_order_prompt2);
            return;
        }

        submitAutoFinish(trafficNum);

        dialogInterface.dismiss();

    }


    /**
     * Sends the box, merge tag, review task and waybill number from the shared holder to
     * AppCkWmDoCheckAutoFinish. Success opens FScanOrderActivity through jumpActivity.
     */
    private void submitAutoFinish(String trafficNum) {
        showProgressDialog(R.string.in_progress);

        AfterAllFinishRequest request = new AfterAllFinishRequest();

        CheckDataHolder holder = CheckDataHolder.getInstance();

        request.setBoxId(holder.getBoxId());
        request.setMergetag(holder.getMergetag());

        // 复核任务ID
        request.setReviewTaskId(holder.getReviewTaskId());

        request.setTrafficNum(trafficNum);

        BaseRequest<AfterAllFinishRequest> baseRequest = new BaseRequest<>("AppCkWmDoCheckAutoFinish");
        baseRequest.setData(request);

        ServiceManager.getApiService().afterAllFinish(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<com.sylavik.k3.wms.base.Void>() {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void data) {
                        dismissProgressDialog();
                        jumpActivity(mContext, FScanOrderActivity.class);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showMessage(e.getErrorMessage());
                        // On failure the dialog is rebuilt and prefilled with the server's mail
                        // number, not with the text the user typed.
                        showTransOrderDialog();
                        super.onError(e);
                    }
                }));
    }


    /**
     * An empty or missing pattern accepts any number. Otherwise the whole number must match, so a
     * pattern that fits only part of it fails.
     */
    private boolean isValidTrafficNum(String trafficNum) {
        String trafficnumReg = CheckDataHolder.getInstance().getCheckConfig().getTrafficnumReg();
        if (TextUtils.isEmpty(trafficnumReg)) {
            return true;
        }

        return Pattern.compile(trafficnumReg).matcher(trafficNum).matches();
    }

    /**
     * Clears per-set state, including the mode and unique state, so the next set detects them
     * again. scannedGroups and the shared unique-code list are kept. The focus goes to the lowest
     * visible column number, falling back to column 5.
     */
    private void resetScanState() {
        scannedCodes.clear();
        tagDtos.clear();
        scanMode = 0;
        uniqueState = 0;

        etLabel1.setText(null);
        etLabel2.setText(null);
        etLabel3.setText(null);
        etLabel4.setText(null);
        etLabel5.setText(null);

        if (columnNums.contains(1)) {
            etLabel1.requestFocus();
        } else if (columnNums.contains(2)) {
            etLabel2.requestFocus();
        } else if (columnNums.contains(3)) {
            etLabel3.requestFocus();
        } else if (columnNums.contains(4)) {
            etLabel4.requestFocus();
        } else {
            etLabel5.requestFocus();
        }
    }

    /**
     * Turns every listed separator into a comma, then splits. Separators count only inside the
     * trimmed text. For example, "A; B" becomes "A,,B" and gives ["A", "", "B"], "A,B," gives
     * ["A", "B"], and an empty text gives one empty code.
     */
    private String[] splitCodes(String codes) {
        codes = codes.trim();
        List<String> splits = new ArrayList<>();
        splits.add(",");
        splits.add("，");
        splits.add("；");
        splits.add(";");
        splits.add("\r\n");
        splits.add("\n");
        splits.add("\r");
        splits.add("\t");
        splits.add(" ");
        for (String s : splits) {
            if (codes.contains(s)) {
                codes = codes.replaceAll(s, ",");
            }
        }
        return codes.split(",");
    }


    /**
     * The OK button clears the shared unique codes and returns both counts with RESULT_OK.
     * img_back falls to default and does nothing here.
     */
    @Override
    @OnClick({R.id.sure_btn, R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                CheckDataHolder.getInstance().getUniqueTagCodes().clear();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("shouldCheck",
                        TextUtils.isEmpty(shouldCheckTv.getText().toString()) ? "0" : shouldCheckTv.getText().toString());
                bundle.putString("alreadyCheckNum",
                        TextUtils.isEmpty(alreadyCheckTv.getText().toString()) ? "0" : alreadyCheckTv.getText().toString());

                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Returns the same result as the OK button before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        CheckDataHolder.getInstance().getUniqueTagCodes().clear();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("shouldCheck",
                TextUtils.isEmpty(shouldCheckTv.getText().toString()) ? "0" : shouldCheckTv.getText().toString());
        bundle.putString("alreadyCheckNum",
                TextUtils.isEmpty(alreadyCheckTv.getText().toString()) ? "0" : alreadyCheckTv.getText().toString());

        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    /**
     * 返回时把校验数量带回上一界面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home button returns the same result as OK. True is returned for every item,
        // so no other handler sees them.
        if (item.getItemId() == android.R.id.home) {
            CheckDataHolder.getInstance().getUniqueTagCodes().clear();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("shouldCheck",
                    TextUtils.isEmpty(shouldCheckTv.getText().toString()) ? "0" : shouldCheckTv.getText().toString());
            bundle.putString("alreadyCheckNum",
                    TextUtils.isEmpty(alreadyCheckTv.getText().toString()) ? "0" : alreadyCheckTv.getText().toString());

            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();

        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The layout that holds the five label rows, the counts, the scanned list and the OK button.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.f_scan_label_layout;
    }
}
