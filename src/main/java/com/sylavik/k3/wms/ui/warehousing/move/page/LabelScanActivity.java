/*
 * Collects up to five label codes for one material and hands them back to the calling screen as an
 * activity result. initView reads the material's tag configs from the intent extras and shows one
 * row per configured column. Each Enter on a label field goes through handleLabelInput, which
 * fixes checkState and scanMode on first use. It then either checks one code at a time against the
 * server (mode 1) or splits a combined code into per-item TagDto entries (mode 2). In mode 1 a
 * passed check leads to queryStoreTag, which fills labelMap and calls submitResult; in mode 2
 * onKey calls submitResult after every scan. scanMode, checkState, labelMap and qrDtos carry over
 * between scans, and once checkState or scanMode is non-zero no shown code sets it back to 0.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.CheckTagZKInParamDto;
import com.sylavik.k3.wms.model.GetStoreTagInParamDto;
import com.sylavik.k3.wms.model.GetStoreTagOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CustMaterialTagConfigDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;
import com.sylavik.k3.wms.util.StringSplitUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnKeyListener so that one onKey method handles Enter on all five label fields.
 */
public class LabelScanActivity extends BaseToolbarActivity implements View.OnKeyListener {
    /**
     * Each tvRkN captions row N; initView casts its parent to LinearLayout and shows that parent,
     * so the layout must keep each caption directly inside a LinearLayout row.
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
     * etLabelN receives the code for column N; the column number, not the field, is what keys
     * labelMap and picks the TagDto setter.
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
    @BindView(R.id.sure_btn)
    Button sureBtn;
    /**
     * 显示的标签列数
     */
    private int tagColumnCount = 0;
    /**
     * Supplies both tagConfigs and the material id that is matched against the container's storage
     * rows before each check request.
     */
    private CustMaterialTagConfigDto materialTagConfig;
    /**
     * Its storage rows supply the container, customer and place ids sent in both check requests.
     */
    private CheckContainerResponse containerResponse;
    /**
     * Stays null when there are no extras or no material config, and in that case no row is shown.
     */
    private List<TagConfigDto> tagConfigs;
    /**
     * Column number to accepted code, used in mode 1 only; it is returned whole as the "map"
     * extra.
     */
    private HashMap<Integer, String> labelMap;
    /**
     * One TagDto per item in combined mode; entry i receives part i of each multi-part scan.
     */
    ArrayList<TagDto> qrDtos = new ArrayList<>();
    /**
     * Columns shown by initView, in config order; submitResult in mode 1 needs a value for each of
     * them in labelMap.
     */
    private List<Integer> columnNums;
    /**
     * 扫描模式 1-逐个 2-二维码组合
     */
    private int scanMode = 0;
    /**
     * 可选状态 1-全部为唯一码 2-无唯一码（必须逐个） 3-部分为唯一码
     */
    private int checkState = 0;
    /**
     * 唯一码标签
     */
    private List<Integer> uniqueColumns = new ArrayList<>();
    /**
     * Column numbers outside 1..5 show no row and are not counted in tagColumnCount, but a UNIQUE
     * one still goes into uniqueColumns. Example: configs for columns 1 and 3 show rows 1 and 3,
     * give columnNums [1, 3] and tagColumnCount 2.
     */
    @SuppressLint("UseSparseArrays")
    @Override
    protected void initView(Bundle savedInstanceState) {
        labelMap = new HashMap<>();
        columnNums = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            materialTagConfig = (CustMaterialTagConfigDto) bundle.getSerializable("CustMaterialTagConfigDto");
            containerResponse = (CheckContainerResponse) bundle.getSerializable("CheckContainerResponse");
            tagConfigs = materialTagConfig != null ? materialTagConfig.getTagConfigDtos() : null;
            if (tagConfigs != null) {
                for (TagConfigDto tagConfigDto : tagConfigs) {
                    if ("UNIQUE".equals(tagConfigDto.getTagProperty())) {
                        uniqueColumns.add(tagConfigDto.getColumnNum());
                    }
                    switch (tagConfigDto.getColumnNum()) {
                        case 1:
                            ((LinearLayout) tvRk1.getParent()).setVisibility(View.VISIBLE);
                            tvRk1.setText(tagConfigDto.getTagDesc());
                            columnNums.add(1);
                            tagColumnCount++;
                            break;
                        case 2:
                            ((LinearLayout) tvRk2.getParent()).setVisibility(View.VISIBLE);
                            tvRk2.setText(tagConfigDto.getTagDesc());
                            columnNums.add(2);
                            tagColumnCount++;
                            break;
                        case 3:
                            ((LinearLayout) tvRk3.getParent()).setVisibility(View.VISIBLE);
                            tvRk3.setText(tagConfigDto.getTagDesc());
                            columnNums.add(3);
                            tagColumnCount++;
                            break;
                        case 4:
                            ((LinearLayout) tvRk4.getParent()).setVisibility(View.VISIBLE);
                            tvRk4.setText(tagConfigDto.getTagDesc());
                            columnNums.add(4);
                            tagColumnCount++;
                            break;
                        case 5:
                            ((LinearLayout) tvRk5.getParent()).setVisibility(View.VISIBLE);
                            tvRk5.setText(tagConfigDto.getTagDesc());
                            columnNums.add(5);
                            tagColumnCount++;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * All five fields share the activity's listener, hidden ones included.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        etLabel1.setOnKeyListener(this);
        etLabel2.setOnKeyListener(this);
        etLabel3.setOnKeyListener(this);
        etLabel4.setOnKeyListener(this);
        etLabel5.setOnKeyListener(this);
        sureBtn.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_scan;
    }

    /**
     * Reacting only to ACTION_UP makes one Enter press, which sends both a down and an up event,
     * handle the scan once.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_label1:
                    handleLabelInput(1, etLabel1);
                    // In mode 2 a submit is tried after every scan; submitResult returns early
                    // until the entries hold enough columns. In mode 1 the submit comes from
                    // queryStoreTag instead.
                    if (scanMode == 2) {
                        submitResult();
                    }
                    break;
                case R.id.et_label2:
                    handleLabelInput(2, etLabel2);
                    if (scanMode == 2) {
                        submitResult();
                    }
                    break;
                case R.id.et_label3:
                    handleLabelInput(3, etLabel3);
                    if (scanMode == 2) {
                        submitResult();
                    }
                    break;
                case R.id.et_label4:
                    handleLabelInput(4, etLabel4);
                    if (scanMode == 2) {
                        submitResult();
                    }
                    break;
                case R.id.et_label5:
                    handleLabelInput(5, etLabel5);
                    if (scanMode == 2) {
                        submitResult();
                    }
                    break;
            }
        }
        // Returning false lets the field go on with its default key handling.
        return false;
    }

    /**
     * @param columnNum 当前标签所在位置
     * @param editText  当前扫描输入框
     */
    private void handleLabelInput(final int columnNum, final NoAutoPopInputMethodEditText editText) {
        //获取可选和扫描模式
        if (checkState == 0) {
            // checkState 0 means not yet derived. It is computed once, on the first scan, from the
            // configs. Example: 3 configs, 2 of them UNIQUE → uniqueCount 2 → state 3.
            int uniqueCount = 0;
            for (TagConfigDto tagConfigDto : tagConfigs) {
                if ("UNIQUE".equals(tagConfigDto.getTagProperty())) {
                    ++uniqueCount;
                }
            }
            if (uniqueCount == tagConfigs.size()) {
                checkState = 1;
            } else if (uniqueCount == 0) {
                // With no UNIQUE column, mode 1 is fixed here and the mode-choosing block below is
                // skipped.
                checkState = 2;
                scanMode = 1;
            } else {
                checkState = 3;
            }
        }
        //二选一 等于0的情况  验证该标签
        if (scanMode == 0) {
            // When all columns are UNIQUE, the first scan's part count picks the mode: more than
            // one part gives 2, exactly one gives 1, and any other count leaves 0 so the next scan
            // decides.
            if (checkState == 1 && StringSplitUtils.splitByDelimiters(editText.getText().toString()).length > 1) {
                scanMode = 2;
            }
            if (checkState == 1 && StringSplitUtils.splitByDelimiters(editText.getText().toString()).length == 1) {
                scanMode = 1;
            }
            // With a mix of column types, the mode is chosen only when the scanned column is
            // UNIQUE. Scanning a non-unique column first leaves mode 0, shows the toast and
            // processes nothing, because every later branch needs mode 1 or 2.
            if (checkState == 3 && scanMode == 0) {
                for (TagConfigDto tagConfigDto : tagConfigs) {
                    if (tagConfigDto.getColumnNum() == columnNum && "UNIQUE".equals(tagConfigDto.getTagProperty())) {
                        if (StringSplitUtils.splitByDelimiters(editText.getText().toString()).length > 1) {
                            scanMode = 2;
                        } else {
                            scanMode = 1;
                        }
                    }
                }
                if (scanMode == 0) {
                    ToastUtils.showError(R.string.scan_unique_first);
                }
            }
        }
        //逐个扫描 进行标签校验
        if (scanMode == 1 && StringSplitUtils.splitByDelimiters(editText.getText().toString()).length == 1) {
            WmStorageBatchPropertyDto dto = null;
            // The last storage row whose material id matches is used. If none matches, the method
            // returns with no toast and no progress dialog.
            for (WmStorageBatchPropertyDto wmStorageBatchPropertyDto : containerResponse.getStorageDtos()) {
                if (wmStorageBatchPropertyDto.getMaterialId().equals(materialTagConfig.getMaterialId())) {
                    dto = wmStorageBatchPropertyDto;
                }
            }
            if (dto == null) {
                return;
            }
            // This dialog is dismissed in onError below or once queryStoreTag's own request ends.
            showProgressDialog(getResources().getString(R.string.in_progress));
            final CheckTagZKInParamDto checkparam = new CheckTagZKInParamDto();
            checkparam.setContainerId(dto.getContainerId());
            checkparam.setCustId(dto.getCustId());
            checkparam.setPlaceId(dto.getPlaceId());
            checkparam.setMaterialId(dto.getMaterialId());
            List<TagDto> entries = new ArrayList<>();
            TagDto tag = new TagDto();
            tag.setColumnNum(columnNum);
            // The code goes only into the TagDto field that matches its column; the other fields
            // are left unset.
            switch (columnNum) {
                case 1:
                    tag.setTagCode(editText.getText().toString());
                    break;
                case 2:
                    tag.setTagCode02(editText.getText().toString());
                    break;
                case 3:
                    tag.setTagCode03(editText.getText().toString());
                    break;
                case 4:
                    tag.setTagCode04(editText.getText().toString());
                    break;
                case 5:
                    tag.setTagCode05(editText.getText().toString());
                    break;
            }
            entries.add(tag);
            checkparam.setTagDtos(entries);
            // Only the one scanned tag is checked, under the request name "AppCheckTagZK".
            BaseRequest<CheckTagZKInParamDto> checkrequest = new BaseRequest<>("AppCheckTagZK");
            checkrequest.setData(checkparam);
            ServiceManager.getApiService().checkTagZk(checkrequest).subscribe(new SubscriberWrapper(new ResponseCallback<Object>() {
                @Override
                protected void onSuccess(Object response) {
                    // The progress dialog stays open here. queryStoreTag shows it again and
                    // dismisses it when its own request ends; the code is recorded for the column
                    // only once that query accepts it.
                    queryStoreTag(editText.getText().toString(), columnNum, editText, checkparam);
                    // This toast shows as soon as the stock query is started, before its result
                    // arrives.
                    ToastUtils.showMessage(getString(R.string.label) + editText.getText().toString() + getString(R.string.check_pass));
                }

                @Override
                protected void onError(final ApiException e) {
                    ToastUtils.showMessage(getString(R.string.label) + editText.getText().toString() + getString(R.string.check_not_pass) + e.getErrorMessage());
                    // Dropping the column's earlier code keeps submitResult from counting a column
                    // whose latest scan failed.
                    labelMap.remove(columnNum);
                    editText.getText().clear();
                    editText.requestFocus();
                    super.onError(e);
                    dismissProgressDialog();
                }
            }));
        }

        if (scanMode == 2) {
            if (StringSplitUtils.splitByDelimiters(editText.getText().toString()).length > 1) {
                // The first multi-part scan sets the number of entries; each later one must have
                // the same part count. Example: a 3-part scan creates 3 entries, and a later
                // 2-part scan in another column shows rk_label_num_err and changes nothing.
                if (qrDtos.size() == 0 || StringSplitUtils.splitByDelimiters(editText.getText().toString()).length == qrDtos.size()) {
                    for (int i = 0; i < StringSplitUtils.splitByDelimiters(editText.getText().toString()).length; i++) {
                        // New entries are only created while qrDtos is still empty, because later
                        // scans must match its size.
                        if (qrDtos.size() < (i + 1)) {
                            qrDtos.add(new TagDto());
                        }
                        switch (columnNum) {
                            case 1:
                                qrDtos.get(i).setTagCode(StringSplitUtils.splitByDelimiters(editText.getText().toString())[i]);
                                break;
                            case 2:
                                qrDtos.get(i).setTagCode02(StringSplitUtils.splitByDelimiters(editText.getText().toString())[i]);
                                break;
                            case 3:
                                qrDtos.get(i).setTagCode03(StringSplitUtils.splitByDelimiters(editText.getText().toString())[i]);
                                break;
                            case 4:
                                qrDtos.get(i).setTagCode04(StringSplitUtils.splitByDelimiters(editText.getText().toString())[i]);
                                break;
                            case 5:
                                qrDtos.get(i).setTagCode05(StringSplitUtils.splitByDelimiters(editText.getText().toString())[i]);
                                break;
                        }
                    }
                } else {
                    ToastUtils.showError(R.string.rk_label_num_err);
                    // onKey still calls submitResult after this return.
                    return;
                }

            } else {
                // A single value in combined mode is copied into that column of every entry, so it
                // applies to all items, unless the column is UNIQUE, which raises the error toast
                // instead. With no entries yet, nothing is stored.
                for (TagConfigDto tagConfigDto : tagConfigs) {
                    // Only the config for the scanned column decides how a single value is
                    // handled.
                    if (tagConfigDto.getColumnNum() != columnNum) {
                        continue;
                    }
                    if ("UNIQUE".equals(tagConfigDto.getTagProperty())) {
                        //组合模式下存在唯一码配置时提示错误
                        ToastUtils.showError(R.string.rk_label_err_type2);
                    } else {
                        for (TagDto tagDto : qrDtos) {
                            switch (columnNum) {
                                case 1:
                                    tagDto.setTagCode(editText.getText().toString());
                                    break;
                                case 2:
                                    tagDto.setTagCode02(editText.getText().toString());
                                    break;
                                case 3:
                                    tagDto.setTagCode03(editText.getText().toString());
                                    break;
                                case 4:
                                    tagDto.setTagCode04(editText.getText().toString());
                                    break;
                                case 5:
                                    tagDto.setTagCode05(editText.getText().toString());
                                    break;
                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * 查询库存标签，并校验当前码是否与已扫唯一码重复
     */
    private void queryStoreTag(final String tagCode, final int columnNum, final NoAutoPopInputMethodEditText editText, CheckTagZKInParamDto checkparam) {
        // The dialog is shown again here and closed on every exit path of this method.
        showProgressDialog(R.string.in_progress);
        GetStoreTagInParamDto tagInCgParam = new GetStoreTagInParamDto();
        tagInCgParam.setMaterialId(checkparam.getMaterialId());
        tagInCgParam.setCustId(checkparam.getCustId());
        // Without a customer id no query is sent, so the code is not recorded for its column.
        if (tagInCgParam.getCustId() == null) {
            ToastUtils.showError(R.string.getCustIdError);
            dismissProgressDialog();
            return;
        }
        // The stock lookup uses the code passed in, while the checks below read the field's text
        // as it is when the reply arrives.
        tagInCgParam.setTagCode(tagCode);
        BaseRequest<GetStoreTagInParamDto> storerequest = new BaseRequest<>("AppGetStoreTag");
        storerequest.setData(tagInCgParam);
        ServiceManager.getApiService().getStoreTag(storerequest).subscribe(new SubscriberWrapper(new ResponseCallback<GetStoreTagOutParamDto>() {
            @Override
            protected void onSuccess(GetStoreTagOutParamDto responseDate) {
                // A new code must differ from the code stored for every other UNIQUE column.
                // Example: UNIQUE column 1 holds "X"; scanning "X" into column 2 clears that field
                // and returns without storing it.
                for (Integer uniqueColumn : uniqueColumns) {
                    if (labelMap.containsKey(uniqueColumn) && labelMap.get(uniqueColumn) != null) {
                        // A rescan of the same column may repeat its own earlier code, since it
                        // simply replaces it.
                        if (uniqueColumn != columnNum) {
                            if (editText.getText().toString().equals(labelMap.get(uniqueColumn))) {
                                ToastUtils.showMessage("不能与唯一码" + labelMap.get(uniqueColumn) + "相同");
                                editText.setText("");
                                editText.requestFocus();
                                dismissProgressDialog();
                                return;
                            }
                        }
                    }
                }

                // The scanned code is stored for its column; with no stock tag, only it is stored.
                labelMap.put(columnNum, editText.getText().toString());
                if (responseDate != null) {
                    // In mode 1, each non-empty code on the stock tag is stored for its column,
                    // even if that column is hidden. One scan can therefore complete every column
                    // and may overwrite the scanned column's value.
                    if (scanMode == 1) {

                        if (!TextUtils.isEmpty(responseDate.getTagCode())) {
                            labelMap.put(1, responseDate.getTagCode());
                            // getVisibility reads the field's own flag, not that of the row
                            // initView shows or leaves hidden.
                            if (etLabel1.getVisibility() == View.VISIBLE) {
                                etLabel1.setText(responseDate.getTagCode());
                            }
                        }
                        if (!TextUtils.isEmpty(responseDate.getTagCode02())) {
                            labelMap.put(2, responseDate.getTagCode02());
                            if (etLabel2.getVisibility() == View.VISIBLE) {
                                etLabel2.setText(responseDate.getTagCode02());
                            }
                        }
                        if (!TextUtils.isEmpty(responseDate.getTagCode03())) {
                            labelMap.put(3, responseDate.getTagCode03());
                            if (etLabel3.getVisibility() == View.VISIBLE) {
                                etLabel3.setText(responseDate.getTagCode03());
                            }
                        }
                        if (!TextUtils.isEmpty(responseDate.getTagCode04())) {
                            labelMap.put(4, responseDate.getTagCode04());
                            if (etLabel4.getVisibility() == View.VISIBLE) {
                                etLabel4.setText(responseDate.getTagCode04());
                            }
                        }
                        if (!TextUtils.isEmpty(responseDate.getTagCode05())) {
                            labelMap.put(5, responseDate.getTagCode05());
                            if (etLabel5.getVisibility() == View.VISIBLE) {
                                etLabel5.setText(responseDate.getTagCode05());
                            }
                        }
                    }
                }
                dismissProgressDialog();
                // The activity finishes only if every column in columnNums now has a value.
                submitResult();
            }

            @Override
            protected void onError(final ApiException e) {
                // labelMap is left unchanged, so an earlier accepted code for this column stays.
                editText.setText("");
                editText.requestFocus();
                dismissProgressDialog();
                ToastUtils.showMessage(e.getErrorMessage());
                super.onError(e);
            }
        }));
    }

    /**
     * Called from onKey in mode 2 and from queryStoreTag in mode 1; with scanMode 0 it does
     * nothing.
     */
    public void submitResult() {
        if (scanMode == 1) {
            // allScanned becomes true only when columnNums is non-empty and every column in it has
            // a stored value; an empty columnNums never finishes.
            boolean allScanned = false;
            for (Integer num : columnNums) {
                if (labelMap.containsKey(num) && labelMap.get(num) != null) {
                    allScanned = true;
                } else {
                    allScanned = false;
                    break;
                }
            }
            if (allScanned) {
                ToastUtils.showMessage(R.string.lable_add_success);
                Intent intent = new Intent();
                // The map goes out as a Serializable extra, and "TYPE" tells the caller which
                // extra holds the result.
                intent.putExtra("map", labelMap);
                intent.putExtra("TYPE", "map");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // Combined mode counts the filled columns of the first entry only, and that count must
        // equal tagColumnCount. Example: tagColumnCount 3 with only column 1 scanned gives count
        // 1, so it returns and waits for more scans.
        if (scanMode == 2) {

            if (qrDtos != null && qrDtos.get(0) != null) {
                int count = 0;
                if (qrDtos.get(0).getTagCode() != null && !"".equals(qrDtos.get(0).getTagCode())) {
                    count++;
                }
                if (qrDtos.get(0).getTagCode02() != null && !"".equals(qrDtos.get(0).getTagCode02())) {
                    count++;
                }
                if (qrDtos.get(0).getTagCode03() != null && !"".equals(qrDtos.get(0).getTagCode03())) {
                    count++;
                }
                if (qrDtos.get(0).getTagCode04() != null && !"".equals(qrDtos.get(0).getTagCode04())) {
                    count++;
                }
                if (qrDtos.get(0).getTagCode05() != null && !"".equals(qrDtos.get(0).getTagCode05())) {
                    count++;
                }
                //扫描的组码中的标签个数 与当前商品所需的标签个数 是否相同
                if (count != tagColumnCount) {
                    return;
                }
            }

            // Same last-match lookup as in handleLabelInput.
            WmStorageBatchPropertyDto dto = null;
            for (WmStorageBatchPropertyDto wmStorageBatchPropertyDto : containerResponse.getStorageDtos()) {
                if (wmStorageBatchPropertyDto.getMaterialId().equals(materialTagConfig.getMaterialId())) {
                    dto = wmStorageBatchPropertyDto;
                }
            }
            CheckTagZKInParamDto checkTagZKInParamDto = new CheckTagZKInParamDto();
            checkTagZKInParamDto.setContainerId(dto.getContainerId());
            checkTagZKInParamDto.setCustId(dto.getCustId());
            checkTagZKInParamDto.setPlaceId(dto.getPlaceId());
            checkTagZKInParamDto.setMaterialId(dto.getMaterialId());
            // All entries are checked together in one request.
            checkTagZKInParamDto.setTagDtos(qrDtos);
            BaseRequest<CheckTagZKInParamDto> checkRequest = new BaseRequest<>("AppCheckTagZK");
            checkRequest.setData(checkTagZKInParamDto);
            showProgressDialog(getResources().getString(R.string.in_progress));
            ServiceManager.getApiService().checkTagZk(checkRequest).subscribe(new SubscriberWrapper(new ResponseCallback<Object>() {

                @Override
                protected void onSuccess(Object response) {
                    dismissProgressDialog();
                    ToastUtils.showMessage(R.string.lable_add_success);
                    Intent intent = new Intent();
                    // The caller gets the entry list, "TYPE" set to "QRDtos" and the item count
                    // under "num".
                    intent.putExtra("QRDtos", qrDtos);
                    intent.putExtra("TYPE", "QRDtos");
                    intent.putExtra("num", qrDtos.size());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                protected void onError(final ApiException e) {
                    // qrDtos is kept as it is, so later scans overwrite the same entries and each
                    // one retries the submit.
                    dismissProgressDialog();
                    ToastUtils.showMessage(getString(R.string.check_error) + e.getErrorMessage());
                    super.onError(e);
                }
            }));

        }
    }
}
