/*
 * Lets an operator scan tag codes into up to five label columns configured for the current item,
 * checks them against format rules and the server, and records each accepted set as quantity.
 * initView reads the column configs and shows their rows, and every Enter key-up goes through
 * onKey to onLabelEntered, which on the first entry of a cycle fixes uniqueMode and scanMode. In
 * single mode each code is checked by verifyLabelOnServer and kept in tagCodes until
 * checkAllLabels sees every column filled and calls saveUniqueLabels. In multi mode codes are
 * spread over tagDtos rows, and once the first row is complete checkTagsRemote checks them all and
 * calls saveNonUniqueLabels. Both saves append to the shared DumpDataStore submit object, update
 * the matching SubmitPickPlace row in the local database, refresh the entered count and call
 * resetInput, and the screen closes with a result when the entered count equals the needed one.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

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
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.dbentity.SubmitPickPlace;
import com.sylavik.k3.wms.dbentity.SubmitPickPlaceDao;
import com.sylavik.k3.wms.model.CheckTagItoInParamDto;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemConfigData;
import com.sylavik.k3.wms.model.SubmitItoOnestep;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import com.sylavik.k3.wms.ui.warehousing.dump.data.DumpDataStore;
import com.sylavik.k3.wms.ui.warehousing.move.dto.GreenTagConfigDto;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.DecimalUtils;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.util.StringSplitUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * K3 码放标签录入
 */
public class ConfirmDumpLabelActivity extends BaseToolbarActivity implements View.OnKeyListener {

    /**
     * One input field per label column, numbered 1 to 5; onKey maps each field's view id back to
     * its column number.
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
     * Captions of the five column rows; initView writes the configured tag description into each
     * shown one and makes its parent row visible.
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
     * Shows the quantity stored so far for the current item; updateDumpedNum compares its text
     * with tvNeedDumpNum to decide when to close.
     */
    @BindView(R.id.tv_dump_in_num)
    TextView tvDumpInNum;
    /**
     * Shows the item quantity to be handled, set once in initData.
     */
    @BindView(R.id.tv_need_dump_num)
    TextView tvNeedDumpNum;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * Label column configs of the selected item; every validation step reads them for the column's
     * regex rule and its UNIQUE property.
     */
    private List<GreenTagConfigDto> tagConfigs;
    /**
     * Single mode only: maps a column number to the code that passed the server check. A code is
     * put here only on server success and removed on failure or on a cancelled weak-check dialog.
     */
    private HashMap<Integer, String> tagCodes = new HashMap<>();
    /**
     * Returned by onKey for an Enter key-up. It starts false and is set true by resetInput, by
     * multi mode and by each rejected entry, and it is never set back to false, so from then on
     * every Enter key-up in a field is consumed.
     */
    private boolean keyConsumed;
    /**
     * Configured column numbers in config order; used to pick the field that gets focus and, in
     * single mode, to know which columns must be filled.
     */
    private List<Integer> columnNums = new ArrayList<>();

    /**
     * Number of configs with a column from 1 to 5; multi mode needs this many filled code slots in
     * the first row before checking remotely. A column configured twice counts twice.
     */
    private int tagCount = 0;
    /**
     * Config of the item chosen on the previous screen; its item, order and item ids are stamped
     * on every TagDto sent for checking.
     */
    private InnertransItemConfigData itemConfig;
    /**
     * Multi mode rows: row i holds the i-th code of each column entered with several codes, and a
     * column entered with one code puts it in every row. Each row becomes one TagActionDto and one
     * unit of quantity.
     */
    ArrayList<TagDto> tagDtos = new ArrayList<>();
    /**
     * 0 until the first entry of a cycle decides it, 1 for single-label entry checked one code at
     * a time, 2 for multi-label entry spread over tagDtos; resetInput sets it back to 0.
     */
    private int scanMode = 0;
    /**
     * Computed once per cycle from tagConfigs: 1 when every column is UNIQUE, 2 when none is
     * (which also forces single mode), 3 when mixed; 0 means not yet computed.
     */
    private int uniqueMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.dump_scan_label_layout;
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The item extra indexes the shared list of item configs; Bundle.getInt gives 0 when the
        // extra is missing, so the first config is used then.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            itemConfig = AppDataHolder.getInstance().getInnertransItemConfigs().get(extras.getInt("item"));
            tagConfigs = itemConfig != null ? itemConfig.getTagZcDatas() : null;
            // Without configs no row is shown and no field gets focus.
            if (tagConfigs == null) return;
            // Only column numbers 1 to 5 show a row, enter columnNums and raise tagCount; any
            // other number is skipped.
            for (GreenTagConfigDto dto : tagConfigs) {
                switch (dto.getColumnNum()) {
                    case 1:
                        ((LinearLayout) tvRk1.getParent()).setVisibility(View.VISIBLE);
                        tvRk1.setText(dto.getTagDesc());
                        columnNums.add(1);
                        tagCount++;
                        break;
                    case 2:
                        ((LinearLayout) tvRk2.getParent()).setVisibility(View.VISIBLE);
                        tvRk2.setText(dto.getTagDesc());
                        columnNums.add(2);
                        tagCount++;
                        break;
                    case 3:
                        ((LinearLayout) tvRk3.getParent()).setVisibility(View.VISIBLE);
                        tvRk3.setText(dto.getTagDesc());
                        columnNums.add(3);
                        tagCount++;
                        break;
                    case 4:
                        ((LinearLayout) tvRk4.getParent()).setVisibility(View.VISIBLE);
                        tvRk4.setText(dto.getTagDesc());
                        columnNums.add(4);
                        tagCount++;
                        break;
                    case 5:
                        ((LinearLayout) tvRk5.getParent()).setVisibility(View.VISIBLE);
                        tvRk5.setText(dto.getTagDesc());
                        columnNums.add(5);
                        tagCount++;
                        break;
                }
            }
            // Focus goes to the lowest configured column number, whatever the order of the
            // configs; resetInput repeats this after each save.
            if (columnNums.contains(1)) {
                etLabel1.requestFocus();
            } else if (columnNums.contains(2)) {
                etLabel2.requestFocus();
            } else if (columnNums.contains(3)) {
                etLabel3.requestFocus();
            } else if (columnNums.contains(4)) {
                etLabel4.requestFocus();
            } else if (columnNums.contains(5)) {
                etLabel5.requestFocus();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The shared store outlives this screen, so tag actions and scanned unique codes from an
        // earlier visit are dropped before any new entry is checked for duplicates.
        DumpDataStore dataStore = DumpDataStore.getInstance();
        dataStore.getTagActions().clear();
        dataStore.getScannedCodes().clear();
        // All five fields share onKey, which tells them apart by view id.
        etLabel1.setOnKeyListener(this);
        etLabel2.setOnKeyListener(this);
        etLabel3.setOnKeyListener(this);
        etLabel4.setOnKeyListener(this);
        etLabel5.setOnKeyListener(this);
        InnertransItem item = dataStore.getCurrentItem();
        // The needed quantity is shown as plain text; updateDumpedNum closes the screen only when
        // the entered total prints as the same string.
        tvNeedDumpNum.setText(DecimalUtils.toPlainString(item.getQty()));
    }

    /**
     * 检查所有标签列是否都已录入，录入完整后保存
     */
    public void checkAllLabels() {
        // Single mode: saves once every configured column holds a code that passed the server
        // check. Called from verifyLabelOnServer after each accepted code, so the set is saved
        // when the last missing column is accepted.
        if (scanMode == 1) {
            boolean allFilled = true;
            for (Integer number : columnNums) {
                if (!tagCodes.containsKey(number) || tagCodes.get(number) == null) {
                    allFilled = false;
                }
            }
            if (allFilled) {
                ToastUtils.showMessage(R.string.lable_add_success);
                saveUniqueLabels();
            }
        }

        if (scanMode == 2) {    // 多个标签输入模式
            // Only the first TagDto is counted, since each column fills every TagDto at once.
            // Example: with three columns configured and codes entered for columns 1 and 3, the
            // count is 2, so nothing is sent yet. With no TagDto filled yet, nothing is sent.
            if (tagDtos.isEmpty()) return;
            if (tagDtos != null && tagDtos.get(0) != null) {
                int labelCount = 0;
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode()))
                    labelCount++;
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode02()))
                    labelCount++;
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode03()))
                    labelCount++;
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode04()))
                    labelCount++;
                if (!TextUtils.isEmpty(tagDtos.get(0).getTagCode05()))
                    labelCount++;
                if (labelCount != tagCount) return;
            }
            // Reached only when the first row has as many filled slots as there are configured
            // columns.
            checkTagsRemote();
        }

    }

    /**
     * 远程验证所有的标签
     */
    private void checkTagsRemote() {
        // Every row is stamped with the customer id from preferences and the ids of the selected
        // item config before all rows go out in one AppCheckTagIto request.
        CheckTagItoInParamDto checkTagInParamDto = new CheckTagItoInParamDto();

        for (TagDto dto : tagDtos) {
            dto.setCustId(SpUtils.getInstance().getString("SCUSTID"));
            dto.setItem(String.valueOf(itemConfig.getItem()));
            dto.setOrderId(itemConfig.getItoId());
            dto.setItemId(itemConfig.getItoItemId());
        }
        checkTagInParamDto.setTagDtos(tagDtos);

        BaseRequest<CheckTagItoInParamDto> request = new BaseRequest<>("AppCheckTagIto");
        request.setData(checkTagInParamDto);

        showProgressDialog(getResources().getString(R.string.in_progress));

        // On success the rows are stored by saveNonUniqueLabels. On error they stay in tagDtos and
        // scanMode stays 2, so the next Enter in a field runs the count check and this request
        // again.
        ServiceManager.getApiService().checkTagIto(request).subscribe(new SubscriberWrapper(new ResponseCallback<Object>() {
            @Override
            protected void onSuccess(Object obj) {
                dismissProgressDialog();
                ToastUtils.showMessage(R.string.lable_add_success);
                saveNonUniqueLabels();
            }

            @Override
            protected void onError(ApiException apiEx) {
                dismissProgressDialog();
                ToastUtils.showMessage(getString(R.string.check_error) + apiEx.getErrorMessage());
                super.onError(apiEx);
            }
        }));

    }

    /**
     * Stores one completed single-mode set: one TagActionDto goes to the shared submit object, its
     * codes go to the local SubmitPickPlace row, and the quantity grows by the material's
     * transRatio.
     */
    private void saveUniqueLabels() {
        DumpDataStore dataStore = DumpDataStore.getInstance();
        // The first scanned material supplies transRatio, the quantity that one label set adds.
        MaterialDto material = dataStore.getScanMateriel().getMaterialDtos().get(0);
        SubmitItoOnestep onestep = dataStore.getSubmitOnestep();
        InnertransItem item = dataStore.getCurrentItem();
        // The cached record keeps the place and container stored by the dump screen as PlaceId and
        // ContainerId. Together with ToItemId and Item they pick one record.
        String sPid = dataStore.getPlaceId();
        String sCid = dataStore.getContainerId();    // 其实是要码放的容器

        // The submit action takes order, stock, material, batch, place and container from the
        // current item, unlike the local record below.
        TagActionDto action = new TagActionDto();
        action.setCustId(SpUtils.getInstance().getString("SCUSTID"));
        action.setOrderId(item.getOrderId());
        action.setItem(String.valueOf(item.getItem()));
        action.setStockId(item.getStockId());
        action.setMaterialId(item.getMaterialId());
        action.setBatchCode(item.getBatchCode());
        action.setPlaceId(item.getPlaceId());
        action.setContainerId(item.getContainerId());
        // The action is marked unique when any configured column is UNIQUE, not only one that was
        // entered.
        for (GreenTagConfigDto configDto : tagConfigs) {
            if ("UNIQUE".equals(configDto.getTagProperty())) {
                action.setUnique(true);
            }
        }
        // The codes of the UNIQUE columns go into scannedCodes, whatever column was entered last.
        for (Integer integer : tagCodes.keySet()) {
            // hasUniqueColumn decides per column whether its code joins scannedCodes, which
            // onLabelEntered later checks for duplicates.
            boolean hasUniqueKey = hasUniqueColumn(integer);
            switch (integer) {
                case 1:
                    action.setTagCode(tagCodes.get(integer));
                    if (hasUniqueKey) dataStore.getScannedCodes().add(tagCodes.get(integer));
                    break;
                case 2:
                    action.setTagCode02(tagCodes.get(integer));
                    if (hasUniqueKey) dataStore.getScannedCodes().add(tagCodes.get(integer));
                    break;
                case 3:
                    action.setTagCode03(tagCodes.get(integer));
                    if (hasUniqueKey) dataStore.getScannedCodes().add(tagCodes.get(integer));
                    break;
                case 4:
                    action.setTagCode04(tagCodes.get(integer));
                    if (hasUniqueKey) dataStore.getScannedCodes().add(tagCodes.get(integer));
                    break;
                case 5:
                    action.setTagCode05(tagCodes.get(integer));
                    if (hasUniqueKey) dataStore.getScannedCodes().add(tagCodes.get(integer));
                    break;
            }
        }

        // The shared submit object collects every saved set across cycles; its tag list is created
        // on first use.
        List<TagActionDto> tags = onestep.getTags();
        if (tags == null) {
            tags = new ArrayList<>();
            onestep.setTags(tags);
        }
        tags.add(action);


        DaoSession session = DaoManager.getInstance().renewSession();
        SubmitPickPlaceDao pickPlaceDao = session
                .getSubmitPickPlaceDao();
        List<SubmitPickPlace> cachedSPPList = pickPlaceDao
                .queryBuilder().where(SubmitPickPlaceDao.Properties.ToItemId.eq(item.getToItemId()),
                        SubmitPickPlaceDao.Properties.Item.eq(item.getItem()),
                        SubmitPickPlaceDao.Properties.PlaceId.eq(sPid),
                        SubmitPickPlaceDao.Properties.ContainerId.eq(sCid))
                .list();
        // No row yet for this item, place and container: a new one starts at transRatio and holds
        // this set's codes as its only TagActionDto1.
        if (cachedSPPList.size() == 0) {
            SubmitPickPlace pickPlace = new SubmitPickPlace(null, item.getToItemId(),
                    item.getItem(), sPid, sCid,
                    material.getTransRatio(),
                    new ArrayList<TagActionDto1>());
            TagActionDto1 action1 = new TagActionDto1();
            action1.setTagCode(action.getTagCode());
            action1.setTagCode02(action.getTagCode02());
            action1.setTagCode03(action.getTagCode03());
            action1.setTagCode04(action.getTagCode04());
            action1.setTagCode05(action.getTagCode05());
            action1.setToItemId(String.valueOf(pickPlace.getToItemId()));
            pickPlace.getTags().add(action1);
            pickPlaceDao.insert(pickPlace);

            updateDumpedNum(material.getTransRatio());
        } else {
            SubmitPickPlace place = cachedSPPList.get(0);
            // Existing row: quantity grows by transRatio but is capped at the item quantity.
            // Example: item quantity 10, stored 9, transRatio 2 gives a total of 11, so 10 is
            // stored and shown.
            BigDecimal total = place.getQty().add(material.getTransRatio());
            place.setQty(item.getQty().compareTo(total) >= 0 ? total : item.getQty());
            TagActionDto1 action1 = new TagActionDto1();
            action1.setTagCode(action.getTagCode());
            action1.setTagCode02(action.getTagCode02());
            action1.setTagCode03(action.getTagCode03());
            action1.setTagCode04(action.getTagCode04());
            action1.setTagCode05(action.getTagCode05());
            action1.setToItemId(String.valueOf(place.getToItemId()));
            // The codes are appended to the row's tag list before save writes the row back.
            place.getTags().add(action1);
            pickPlaceDao.save(place);

            // The capped total is what updateDumpedNum compares with the needed quantity.
            updateDumpedNum(place.getQty());
        }
        ToastUtils.showMessage(R.string.label_store);

        DaoManager.getInstance().renewSession().getSubmitPickPlaceDao().loadAll();
        // Clearing the fields and modes starts the next set.
        resetInput();
    }

    /**
     * 判断当前列是否为 UNIQUE
     *
     * @return true 为当前列是唯一的标签输入列
     */
    private boolean hasUniqueColumn(int column) {
        // True when any config has this column number and the UNIQUE property; the loop runs
        // through all configs without stopping early.
        boolean hasTheTag = false;
        for (GreenTagConfigDto config : tagConfigs) {
            if ((config.getColumnNum().intValue() == column)
                    && ("UNIQUE".equals(config.getTagProperty()))) {
                hasTheTag = true;
            }
        }
        return hasTheTag;
    }

    /**
     * Stores a multi-mode batch after the server accepted it: one TagActionDto per row goes to the
     * shared submit object, and the local SubmitPickPlace row grows by the row count.
     */
    private void saveNonUniqueLabels() {
        DumpDataStore dataStore = DumpDataStore.getInstance();
        MaterialDto material = dataStore.getScanMateriel().getMaterialDtos().get(0);
        SubmitItoOnestep onestep = dataStore.getSubmitOnestep();
        InnertransItem item = dataStore.getCurrentItem();
        String sPid = dataStore.getPlaceId();
        String sCid = dataStore.getContainerId();    // 其实是要码放的容器

        // Every action copies the item's ids and the five code slots of one row, empty slots
        // included.
        List<TagActionDto> actions = new ArrayList<>();
        for (TagDto tagDto : tagDtos) {
            TagActionDto action = new TagActionDto();
            action.setCustId(SpUtils.getInstance().getString("SCUSTID"));
            action.setOrderId(item.getOrderId());
            action.setItem(String.valueOf(item.getItem()));
            action.setStockId(item.getStockId());
            action.setMaterialId(item.getMaterialId());
            action.setBatchCode(item.getBatchCode());
            action.setPlaceId(item.getPlaceId());
            action.setContainerId(item.getContainerId());
            action.setTagCode(tagDto.getTagCode());
            action.setTagCode02(tagDto.getTagCode02());
            action.setTagCode03(tagDto.getTagCode03());
            action.setTagCode04(tagDto.getTagCode04());
            action.setTagCode05(tagDto.getTagCode05());
            actions.add(action);
        }
        // Appends this batch to the existing list, creating it on first use, so earlier units are
        // kept.
        if (onestep.getTags() == null) onestep.setTags(new ArrayList<>());
        onestep.getTags().addAll(actions);

        DaoSession session = DaoManager.getInstance().renewSession();
        SubmitPickPlaceDao pickPlaceDao = session
                .getSubmitPickPlaceDao();
        session.getInnertransItemDao();

        //插码放结果
        // 判断是否有记录.
        List<SubmitPickPlace> cachedSPPList = pickPlaceDao
                .queryBuilder().where(SubmitPickPlaceDao.Properties.ToItemId.eq(item.getToItemId()),
                        SubmitPickPlaceDao.Properties.Item.eq(item.getItem()),
                        SubmitPickPlaceDao.Properties.PlaceId.eq(sPid),
                        SubmitPickPlaceDao.Properties.ContainerId.eq(sCid))
                .list();
        // No cached row for this item, place and container: a new one starts at the row count with
        // an empty tag list, since codes of this mode are kept only in the submit object.
        if (cachedSPPList.size() == 0) {
            SubmitPickPlace pickPlace = new SubmitPickPlace(null, item.getToItemId(),
                    item.getItem(), sPid, sCid,
                    new BigDecimal(tagDtos.size()),
                    new ArrayList<TagActionDto1>());
            pickPlaceDao.insert(pickPlace);
            //更新入库数量
            updateDumpedNum(pickPlace.getQty());
        } else {
            SubmitPickPlace place = cachedSPPList.get(0);
            // Existing row: the row count is added and capped at the item quantity. Example: item
            // quantity 7, stored 5 and three rows give a total of 8, so 7 is stored.
            BigDecimal total = place.getQty().add(new BigDecimal(tagDtos.size()));
            place.setQty(item.getQty().compareTo(total) >= 0 ? total : item.getQty());
            pickPlaceDao.save(place);
            //更新入库数量
            updateDumpedNum(place.getQty());
        }
        ToastUtils.showMessage(R.string.label_store);
        // Resets fields, rows and modes for the next batch.
        resetInput();
    }

    /**
     * Ends a cycle: collected codes and rows are dropped and both modes go back to 0, so the next
     * entry decides the mode again.
     */
    private void resetInput() {

        tagCodes.clear();
        // Stays true from here on; no code sets it back to false.
        keyConsumed = true;
        tagDtos.clear();
        scanMode = 0;
        uniqueMode = 0;

        etLabel1.setText(null);
        etLabel2.setText(null);
        etLabel3.setText(null);
        etLabel4.setText(null);
        etLabel5.setText(null);

        // Focus returns to the lowest configured column, with field 5 as the fallback when none of
        // 1 to 4 is configured.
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
     * Shows the new total and closes the screen with needNum and inNum once the total equals the
     * needed quantity.
     */
    private void updateDumpedNum(BigDecimal total) {
        tvDumpInNum.setText(String.valueOf(total));
        // The comparison is on the displayed strings, so the values must print alike: a total
        // shown as 10.0 does not equal a need shown as 10.
        if (TextUtils.equals(tvDumpInNum.getText().toString(), tvNeedDumpNum.getText().toString())) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("needNum", TextUtils.isEmpty(tvNeedDumpNum.getText().toString()) ? "" : tvNeedDumpNum.getText().toString());
            bundle.putString("inNum", TextUtils.isEmpty(tvDumpInNum.getText().toString()) ? "" : tvDumpInNum.getText().toString());
            intent.putExtras(bundle);
            // Same result extras as the confirm button, returned as RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is handled; its key-down and every other key return false and
        // take the default path.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_label1:
                    onLabelEntered(1, etLabel1);
                    // Multi mode checks the rows here after each entry, while single mode checks
                    // from the server callback instead.
                    if (scanMode == 2) checkAllLabels();    // 除单个标签输入模式外都需要进行提交时进行检查
                    return keyConsumed;
                case R.id.et_label2:
                    onLabelEntered(2, etLabel2);
                    if (scanMode == 2) checkAllLabels();    // 除单个标签输入模式外都需要进行提交时进行检查
                    return keyConsumed;
                case R.id.et_label3:
                    onLabelEntered(3, etLabel3);
                    if (scanMode == 2) checkAllLabels();    // 除单个标签输入模式外都需要进行提交时进行检查
                    return keyConsumed;
                case R.id.et_label4:
                    onLabelEntered(4, etLabel4);
                    if (scanMode == 2) checkAllLabels();    // 除单个标签输入模式外都需要进行提交时进行检查
                    return keyConsumed;
                case R.id.et_label5:
                    onLabelEntered(5, etLabel5);
                    if (scanMode == 2) checkAllLabels();    // 除单个标签输入模式外都需要进行提交时进行检查
                    return keyConsumed;
                default:
                    return keyConsumed;
            }
        }
        return false;
    }

    /**
     * 当列的标签录入时触发 这里需要首先确立扫描模式
     *
     * @param column    列
     * @param etCurText 列的输入框
     */
    private void onLabelEntered(int column, NoAutoPopInputMethodEditText etCurText) {
        // uniqueMode is computed on the first entry after a reset by counting UNIQUE configs. With
        // an empty config list the count 0 equals the size 0, so mode 1 is chosen.
        if (uniqueMode == 0) {
            int uniqueCount = 0;
            for (GreenTagConfigDto config : tagConfigs) {
                if ("UNIQUE".equals(config.getTagProperty())) uniqueCount++;
            }
            if (uniqueCount == tagConfigs.size()) {   // 表示全部都是唯一的标签,全部需要扫描
                uniqueMode = 1;
            } else if (uniqueCount == 0) {                                                       // 表示没有一个是唯一的标签,全部都是一单包装多标签,可以同时录入
                // No UNIQUE column: every entry is a single label, so scanMode is fixed to 1 right
                // away.
                uniqueMode = 2;
                scanMode = 1;
            } else {
                uniqueMode = 3;
            }
        }

        // The mode is still open, so the text of this entry decides it.
        if (scanMode == 0) {
            // 判断是扫描多个标签的情况还是扫描一个标签
            // 如果是识别到分隔符,直接判定为是批量输入的情况,否则有2种可能,1:就是一个的标签情况, 2:需要批量操作标签,但是因为当个标签重复被忽略了分隔符的问题
            if ((uniqueMode == 1) && (StringSplitUtils.splitByDelimiters(etCurText.getText().toString()).length > 1)) {     // 批量输入标签的情况
                scanMode = 2;                                    // 5列标签都是唯一,又输入了多个标签,判定为是多订单多标签录入
            }

            if ((uniqueMode == 1) && (StringSplitUtils.splitByDelimiters(etCurText.getText().toString()).length == 1)) {
                scanMode = 1;                                                               // 全部唯一且只输入了一个标签,判定为单个标签录入
            }

            // Mixed columns: only an entry in a UNIQUE column decides, by the same code count. An
            // entry in a non-unique column leaves the mode at 0, shows scan_unique_first and is
            // otherwise ignored.
            if (uniqueMode == 3 && scanMode == 0) {
                for (GreenTagConfigDto config : tagConfigs) {
                    if ((config.getColumnNum().intValue() == column) && ("UNIQUE".equals(config.getTagProperty()))) {
                        if (StringSplitUtils.splitByDelimiters(etCurText.getText().toString()).length > 1) {
                            scanMode = 2;                   // 多订单多标签
                        } else {
                            scanMode = 1;                   // 单个标签
                        }
                    }
                }
                if (scanMode == 0) {
                    ToastUtils.showError(R.string.scan_unique_first);
                }
            }
        }

        // Single mode, decided now or earlier in the cycle: for a UNIQUE column a code already in
        // scannedCodes is refused before any format or server check.
        if (scanMode == 1) {
            // 判断唯一标签是否存放在集合之中
            if (hasUniqueColumn(column)) {
                if (DumpDataStore.getInstance().getScannedCodes().contains(etCurText.getText().toString())) {
                    ToastUtils.showError(R.string.unique_num_exist);
                    return;
                }
            }
            validateSingleLabel(column, etCurText);       // 单个标签模式
        }

        // Multi mode: several codes fill the rows one per row, and a single code is meant for
        // every row.
        if (scanMode == 2) {
            if (StringSplitUtils.splitByDelimiters(etCurText.getText().toString()).length > 1) {
                validateMultiLabels(column, etCurText);
            } else {
                validateUniqueLabels(column, etCurText);
            }
            // The key is consumed even when the entry was rejected.
            keyConsumed = true;
        }


    }

    /**
     * 扫码模式为单个标签的情况
     *
     * @param column  列
     * @param etLabel 录入标签的 edittext
     */
    private void validateSingleLabel(int column, NoAutoPopInputMethodEditText etLabel) {
        // In single mode a field holding several codes is ignored and the key consumed.
        String[] labels = StringSplitUtils.splitByDelimiters(etLabel.getText().toString());
        if (labels.length != 1) {
            keyConsumed = true;
            return;
        }

        // Empty text is refused with a hint before any check.
        if (TextUtils.isEmpty(etLabel.getText().toString())) {
            ToastUtils.showError(R.string.input_label_hint);
            keyConsumed = true;
            return;
        }

        // The config of the entered column picks the format rule; the code then goes to
        // verifyLabelOnServer unless the rule rejects it.
        for (GreenTagConfigDto configDto : tagConfigs) {
            if (configDto.getColumnNum() == column) {
                // 输入一个标签的情况
                switch (configDto.getRegexCheck()) {
                    case "STRONGCHECK":
                        // STRONGCHECK: the whole text must match the column's regex, otherwise it
                        // is selected for rescan and never sent.
                        if (!Pattern.compile(configDto.getRegexExpression()).matcher(etLabel.getText().toString()).matches()) {
                            ToastUtils.showError("标签 " + etLabel.getText().toString() + " 格式不正确，请检查！");

                            etLabel.selectAll();

                            etLabel.requestFocus();
                            keyConsumed = true;
                            return;
                        }
                        verifyLabelOnServer(column, etLabel);  // 服务端验证
                        break;
                    // WEAKCHECK: a mismatch asks the user; OK sends the code to the server anyway,
                    // Cancel drops any stored code of this column and selects the text.
                    case "WEAKCHECK":
                        if (!Pattern.compile(configDto.getRegexExpression()).matcher(etLabel.getText().toString()).matches()) {
                            ToastUtils.showError("标签 " + etLabel.getText().toString() + " 格式不正确，仍然添加？");
                            new MaterialDialog.Builder(this)
                                    .title(R.string.hint)
                                    .content(R.string.label_error_hint)
                                    .positiveText(R.string.abs_ok)
                                    .negativeText(R.string.cancel)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            verifyLabelOnServer(column, etLabel);      // 服务端验证
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            etLabel.requestFocus();
                                            etLabel.selectAll();
                                            if (tagCodes.containsKey(column)) {
                                                tagCodes.remove(column);
                                            }
                                            keyConsumed = true;
                                        }
                                    })
                                    .build()
                                    .show();
                        } else {
                            verifyLabelOnServer(column, etLabel);  // 服务端验证
                        }
                        break;
                    // Any other rule sends the code straight to the server.
                    default:
                        verifyLabelOnServer(column, etLabel);
                }


            }
        }
    }

    /**
     * 服务端验证单个标签
     *
     * @param column  列
     * @param etLabel 标签 EditText
     */
    private void verifyLabelOnServer(int column, final NoAutoPopInputMethodEditText etLabel) {
        // Checks one code by itself: a single TagDto carries the code in the slot of its column.
        showProgressDialog(getResources().getString(R.string.in_progress));

        final DumpDataStore dataStore = DumpDataStore.getInstance();

        List<TagDto> tagDtoList = new ArrayList<>();
        TagDto tagDto = new TagDto();

        tagDto.setItem(String.valueOf(itemConfig.getItem()));
        tagDto.setOrderId(itemConfig.getItoId());
        tagDto.setItemId(itemConfig.getItoItemId());
        // The relation id comes from the item selected in the shared store.
        tagDto.setRelationItemId(dataStore.getSelectedItem().getId());
        tagDto.setColumnNum(column);
        tagDto.setContainerId(dataStore.getContainerId());   // 虽然是 containerId 字段,但是是要存放的容器

        // Example: a code entered in column 3 goes to TagCode03, and the other slots stay empty.
        switch (column) {
            case 1:
                tagDto.setTagCode(etLabel.getText().toString());
                break;
            case 2:
                tagDto.setTagCode02(etLabel.getText().toString());
                break;
            case 3:
                tagDto.setTagCode03(etLabel.getText().toString());
                break;
            case 4:
                tagDto.setTagCode04(etLabel.getText().toString());
                break;
            case 5:
                tagDto.setTagCode05(etLabel.getText().toString());
                break;
        }
        tagDtoList.add(tagDto);

        BaseRequest<CheckTagItoInParamDto> request = new BaseRequest<>("AppCheckTagIto");
        CheckTagItoInParamDto param = new CheckTagItoInParamDto();
        param.setTagDtos(tagDtoList);
        request.setData(param);

        ServiceManager.getApiService()
                .checkTagIto(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<Object>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        ToastUtils.showMessage(getString(R.string.label) + etLabel.getText().toString() + getString(R.string.check_pass));

                        // The code is kept only after the server accepts it; checkAllLabels may
                        // then save the set and reset the fields.
                        tagCodes.put(column, etLabel.getText().toString());
                        checkAllLabels();
                        // The progress dialog closes after checkAllLabels, so a save runs while it
                        // is still shown.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException apiEx) {
                        dismissProgressDialog();
                        ToastUtils.showMessage(getString(R.string.label) + etLabel.getText().toString() + getString(R.string.check_not_pass) + apiEx.getErrorMessage());

                        // On failure the column is cleared in tagCodes and its text selected for
                        // rescan.
                        tagCodes.remove(column);
                        etLabel.selectAll();
                        etLabel.requestFocus();
                        super.onError(apiEx);
                    }
                }));


    }

    /**
     * Multi-code entry for one column: checks the code count and the column's format rule, then
     * spreads the codes over the rows with fillTagDtos.
     */
    private void validateMultiLabels(int column, NoAutoPopInputMethodEditText etLabel) {
        // The first multi-code column fixes the row count and later ones must match it. Example:
        // codes for three units in column 1 make three rows, and two codes entered later in column
        // 2 are refused with rk_label_num_err.
        if ((tagDtos.size() != 0) && (StringSplitUtils.splitByDelimiters(etLabel.getText().toString()).length != tagDtos.size())) {
            ToastUtils.showError(R.string.rk_label_num_err);
            keyConsumed = true;
            return;
        }

        for (GreenTagConfigDto configDto : tagConfigs) {
            if (configDto.getColumnNum() == column) {
                // STRONGCHECK rejects the whole field if any label fails, WEAKCHECK asks before
                // adding, and any other rule adds the labels unchecked.
                switch (configDto.getRegexCheck()) {
                    // A single code failing the regex leaves every row unchanged and selects the
                    // field for rescan.
                    case "STRONGCHECK":
                        String[] regexLabelList = StringSplitUtils.splitByDelimiters(etLabel.getText().toString());
                        for (String label : regexLabelList) {
                            if (!Pattern.compile(configDto.getRegexExpression()).matcher(label).matches()) {
                                ToastUtils.showError(
                                        "标签 " + etLabel.getText().toString() + " 格式不正确，请检查！");
                                etLabel.selectAll();
                                etLabel.requestFocus();
                                keyConsumed = true;
                                return;
                            }
                        }
                        fillTagDtos(column, etLabel);       // 正则验证通过
                        break;
                    case "WEAKCHECK":
                        boolean allMatched = true;
                        // In WEAKCHECK a dialog is shown for each failing label, and nothing is
                        // filled unless the user confirms.
                        for (String label : StringSplitUtils.splitByDelimiters(etLabel.getText().toString())) {
                            if (!Pattern.compile(configDto.getRegexExpression())
                                    .matcher(label).matches()) {
                                allMatched = false;
                                ToastUtils.showError("标签 " + etLabel.getText().toString() + " 格式不正确，仍然添加？");

                                new MaterialDialog.Builder(this)
                                        .title(R.string.hint)
                                        .content(R.string.label_error_hint)
                                        .positiveText(R.string.abs_ok)
                                        .negativeText(R.string.cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // Confirming fills all codes of the field, the
                                                // failing ones included.
                                                fillTagDtos(column, etLabel);
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                etLabel.requestFocus();
                                                etLabel.selectAll();
                                                // Cancel clears this column in tagCodes and in every
                                                // existing row.
                                                tagCodes.remove(column);
                                                for (TagDto dto : tagDtos) {
                                                    switch (column) {
                                                        case 1:
                                                            dto.setTagCode(null);
                                                            break;
                                                        case 2:
                                                            dto.setTagCode02(null);
                                                            break;
                                                        case 3:
                                                            dto.setTagCode03(null);
                                                            break;
                                                        case 4:
                                                            dto.setTagCode04(null);
                                                            break;
                                                        case 5:
                                                            dto.setTagCode05(null);
                                                            break;
                                                    }
                                                }

                                            }
                                        })
                                        .build()
                                        .show();

                            }
                        }
                        // With every code matching, the rows are filled without asking.
                        if (allMatched) {
                            fillTagDtos(column, etLabel);   // 正则验证通过
                        }
                        break;
                    default:
                        fillTagDtos(column, etLabel);
                }
            }
        }
    }

    /**
     * 填充 TagDto
     *
     * @param column  列
     * @param etLabel 输入的 editText
     */
    private void fillTagDtos(int column, NoAutoPopInputMethodEditText etLabel) {
        // Code i of the field goes to row i, adding rows when there are fewer. Example: three
        // codes in column 2 with no rows yet create three rows, each with one code in TagCode02.
        for (int i = 0; i < StringSplitUtils.splitByDelimiters(etLabel.getText().toString()).length; i++) {
            if (tagDtos.size() < i + 1) {
                tagDtos.add(new TagDto());
            }

            switch (column) {
                case 1:
                    tagDtos.get(i).setTagCode(StringSplitUtils.splitByDelimiters(etLabel.getText().toString())[i]);
                    break;
                case 2:
                    tagDtos.get(i).setTagCode02(StringSplitUtils.splitByDelimiters(etLabel.getText().toString())[i]);
                    break;
                case 3:
                    tagDtos.get(i).setTagCode03(StringSplitUtils.splitByDelimiters(etLabel.getText().toString())[i]);
                    break;
                case 4:
                    tagDtos.get(i).setTagCode04(StringSplitUtils.splitByDelimiters(etLabel.getText().toString())[i]);
                    break;
                case 5:
                    tagDtos.get(i).setTagCode05(StringSplitUtils.splitByDelimiters(etLabel.getText().toString())[i]);
                    break;
            }
        }
    }

    /**
     * Single code in multi mode: it is shared by all rows, so a UNIQUE column is refused;
     * otherwise the column's format rule is applied and the code is written to every row.
     */
    private void validateUniqueLabels(int column, final NoAutoPopInputMethodEditText etLabel) {
        for (GreenTagConfigDto configDto : tagConfigs) {
            // Only the config of this column counts: a UNIQUE one produces an error toast.
            if (configDto.getColumnNum() != column) continue;
            if ("UNIQUE".equals(configDto.getTagProperty())) {
                ToastUtils.showError(R.string.rk_label_err_type2);
                continue;
            }
            // The inner loop again picks the configs of the entered column to apply their rule.
            for (GreenTagConfigDto configDto2 : tagConfigs) {
                if (configDto2.getColumnNum() == column) {
                    // 输入一个标签的情况
                    switch (configDto2.getRegexCheck()) {
                        case "STRONGCHECK":
                            if (!Pattern.compile(configDto2.getRegexExpression())
                                    .matcher(etLabel.getText().toString())
                                    .matches()) {
                                ToastUtils.showError("标签 " + etLabel.getText().toString() + " 格式不正确，请检查！");
                                etLabel.selectAll();
                                etLabel.requestFocus();
                                // A STRONGCHECK mismatch returns without touching the rows.
                                return;
                            }
                            setTagCodeForAll(column, etLabel);
                            break;
                        case "WEAKCHECK":
                            if (!Pattern.compile(configDto2.getRegexExpression())
                                    .matcher(etLabel.getText().toString())
                                    .matches()) {
                                ToastUtils.showError("标签 " + etLabel.getText().toString() + " 格式不正确，仍然添加？");
                                new MaterialDialog.Builder(this)
                                        .title(R.string.hint)
                                        .content(R.string.label_error_hint)
                                        .positiveText(R.string.abs_ok)
                                        .negativeText(R.string.cancel)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                // Confirming writes the code to every row despite
                                                // the mismatch.
                                                setTagCodeForAll(column, etLabel);
                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                etLabel.requestFocus();
                                                etLabel.selectAll();

                                                // Cancel clears this column in tagCodes and in every
                                                // existing row.
                                                tagCodes.remove(column);
                                                for (TagDto dto : tagDtos) {
                                                    switch (column) {
                                                        case 1:
                                                            dto.setTagCode(null);
                                                            break;
                                                        case 2:
                                                            dto.setTagCode02(null);
                                                            break;
                                                        case 3:
                                                            dto.setTagCode03(null);
                                                            break;
                                                        case 4:
                                                            dto.setTagCode04(null);
                                                            break;
                                                        case 5:
                                                            dto.setTagCode05(null);
                                                            break;
                                                    }
                                                }
                                            }
                                        })
                                        .build()
                                        .show();
                                // Focus moves back to the field while the dialog is open.
                                etLabel.requestFocus();
                            } else {
                                setTagCodeForAll(column, etLabel);
                            }
                            break;
                        default:
                            setTagCodeForAll(column, etLabel);
                    }
                }
            }
        }
    }

    /**
     * Writes one code into the slot of the column in every existing row. Example: with three rows,
     * a code entered in column 4 sets TagCode04 of all three. With no rows yet nothing is written,
     * so the shared code has to be entered again after a multi-code column has created the rows.
     */
    private void setTagCodeForAll(int column, final NoAutoPopInputMethodEditText etLabel) {
        for (TagDto dto : tagDtos) {
            switch (column) {
                case 1:
                    dto.setTagCode(etLabel.getText().toString());
                    break;
                case 2:
                    dto.setTagCode02(etLabel.getText().toString());
                    break;
                case 3:
                    dto.setTagCode03(etLabel.getText().toString());
                    break;
                case 4:
                    dto.setTagCode04(etLabel.getText().toString());
                    break;
                case 5:
                    dto.setTagCode05(etLabel.getText().toString());
                    break;
            }
        }
    }

    /**
     * Closes the screen with the needed and entered quantities as shown, whether or not they are
     * equal.
     */
    @OnClick(R.id.sure_btn)
    public void onClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("needNum", TextUtils.isEmpty(tvNeedDumpNum.getText().toString()) ? "" : tvNeedDumpNum.getText().toString());
        bundle.putString("inNum", TextUtils.isEmpty(tvDumpInNum.getText().toString()) ? "" : tvDumpInNum.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Leaving by back clears the shared tag actions and scanned codes, as initData does on entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DumpDataStore dataStore = DumpDataStore.getInstance();
        dataStore.getTagActions().clear();
        dataStore.getScannedCodes().clear();
    }
}
