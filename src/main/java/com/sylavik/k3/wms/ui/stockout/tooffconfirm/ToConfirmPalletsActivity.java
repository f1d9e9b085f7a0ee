/*
 * Confirms pallets in three steps. Entering a container lists the DOs of its pick order, and
 * choosing one loads that DO's lines on the container into the upper list. Each PN scan adds one
 * unit's transRatio to the matching line's checked quantity, capped at the line's quantity.
 * Confirm requires every line to be checked, moves a copy of the lines with their total into the
 * confirmed list and clears the inputs. Submit sends only the confirmed pallets not yet saved and
 * marks them saved on success.
 */
package com.sylavik.k3.wms.ui.stockout.tooffconfirm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.model.DoSelectDto;
import com.sylavik.k3.wms.model.GetContainerStorageInParamDto;
import com.sylavik.k3.wms.model.GetContainerStorageOutParamDto;
import com.sylavik.k3.wms.model.GetPickOrderDosInParamDto;
import com.sylavik.k3.wms.model.GetPickOrderDosOutParamDto;
import com.sylavik.k3.wms.model.PickConfirmInParamDto;
import com.sylavik.k3.wms.model.ScannedPallents;
import com.sylavik.k3.wms.model.WmDoItemDetail;
import com.sylavik.k3.wms.ui.stockout.tooffconfirm.adapter.ConfirmedAdapter;
import com.sylavik.k3.wms.ui.stockout.tooffconfirm.adapter.DoIdAdapter;
import com.sylavik.k3.wms.ui.stockout.tooffconfirm.adapter.PallentsAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认托盘: scan a pallet and choose the DO of its pick order, check the DO's lines on it by PN (or
 * edit a line's quantity), confirm the pallet into the list below, and submit the confirmed pallets.
 * A submitted (saved) pallet cannot be swiped out of the list.
 */
public class ToConfirmPalletsActivity extends BaseToolbarActivity implements View.OnKeyListener {

    /** The scan type of a PN ("scan_pn_type" 外部编码). */
    private static final String SCAN_TYPE_PN = "0";

    /**
     * Bound by ButterKnife, which needs these fields to be non-private.
     */
    @BindView(R.id.et_container)
    NoAutoPopInputMethodEditText etContainer;
    @BindView(R.id.et_pn)
    NoAutoPopInputMethodEditText etPn;
    @BindView(R.id.rlv_detail)
    RecyclerView mRecyclerView;

    /**
     * Lines of the container and DO being checked now; emptied after each confirm.
     */
    private PallentsAdapter pallentsAdapter;
    /**
     * Confirmed pallets; each carries a saved flag that submitPallets sets.
     */
    private ConfirmedAdapter confirmedAdapter;
    /**
     * Container and DO of the lines on show. Both are set together, only when their storage loads,
     * and are copied into each confirmed pallet.
     */
    private String containerId;
    private String doId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_confirm_pallets;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both fields share onKey, which tells them apart by view id.
        etContainer.setOnKeyListener(this);
        etPn.setOnKeyListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pallentsAdapter = new PallentsAdapter(R.layout.item_pallents, new ArrayList<>());
        // The edit button opens the quantity dialog; any other child click shows the line's batch
        // property.
        pallentsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WmDoItemDetail item = pallentsAdapter.getItem(position);
            if (view.getId() == R.id.bt_edit) {
                editQty(item, position);
            } else {
                ViewUtils.showBatchProperty(this, item.getCustId(), item.getMaterialId(), item.getWmBatchPropertyId());
            }
        });
        mRecyclerView.setAdapter(pallentsAdapter);

        RecyclerView confirmedView = findViewById(R.id.rlv_confirmed);
        confirmedView.setLayoutManager(new LinearLayoutManager(this));
        confirmedAdapter = new ConfirmedAdapter(R.layout.item_confirmed, new ArrayList<>());
        confirmedView.setAdapter(confirmedAdapter);
        // The touch helper routes swipe gestures on the confirmed list to confirmedAdapter through
        // its callback, and enableSwipeItem turns swiping on.
        new ItemTouchHelper(new ItemDragAndSwipeCallback(confirmedAdapter)).attachToRecyclerView(confirmedView);
        confirmedAdapter.enableSwipeItem();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts once per Enter press, on release; other keys, and the Enter press itself, fall
        // through unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (v.getId() == R.id.et_container) {
                if (!ViewUtils.checkEmpty(etContainer, R.string.container_hint)) {
                    getPickOrderDos(etContainer.getText().toString().trim());
                }
            } else if (!ViewUtils.checkEmpty(etPn, R.string.pn_hint)) {
                scanPn(etPn.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    @OnClick({R.id.bt_confirm, R.id.bt_submit})
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm) {
            confirmPallet();
        } else {
            submitPallets();
        }
    }

    /** The DOs of the pallet's pick order; the one chosen shows its lines on the pallet. */
    private void getPickOrderDos(final String container) {
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().getPickOrderDos(new BaseRequest<>("AppCkGetPickOrderDos", new GetPickOrderDosInParamDto(container)))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<GetPickOrderDosOutParamDto>(this) {
                    @Override
                    protected void onSuccess(GetPickOrderDosOutParamDto data) {
                        // Each DO becomes a dialog row; tapping one closes the dialog and loads
                        // that DO's lines on the same container.
                        final List<DoSelectDto> dos = data.getDoSelectDtos();
                        DoIdAdapter adapter = new DoIdAdapter(R.layout.item_do_id, dos);
                        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                .title(R.string.choose_do)
                                .adapter(adapter, new LinearLayoutManager(mContext))
                                .show();
                        adapter.setOnItemClickListener((a, view, position) -> {
                            dialog.dismiss();
                            // container is the text entered at scan time, not whatever the field
                            // holds now.
                            getContainerStorage(container, dos.get(position).getDoId());
                        });
                    }
                }));
    }

    private void getContainerStorage(final String container, final String chosenDoId) {
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().getContainerStorage(new BaseRequest<>("AppCkGetContainerStorage", new GetContainerStorageInParamDto(container, chosenDoId)))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<GetContainerStorageOutParamDto>(this) {
                    @Override
                    protected void onSuccess(GetContainerStorageOutParamDto data) {
                        // Set only on success, so a failed load keeps the previous container, DO
                        // and lines together.
                        containerId = container;
                        doId = chosenDoId;
                        // Replaces any lines from an earlier container, dropping checks that were
                        // not confirmed.
                        pallentsAdapter.setNewData(data.getWmDoItemDetails());
                        // Focus moves to the PN field, ready for the first scan.
                        etPn.requestFocus();
                    }
                }));
    }

    /** A PN scan checks one unit (its transRatio) of the pallet's line of that material. */
    private void scanPn(String pn) {
        // With no lines loaded there is nothing to check, so the user is asked for a container
        // first.
        if (pallentsAdapter.getData().isEmpty()) {
            ToastUtils.showError(R.string.container_hint);
            return;
        }
        ScanMaterielRequest request = new ScanMaterielRequest();
        request.setPn(pn);
        request.setScanType(SCAN_TYPE_PN);
        // The customer of the first line is sent for the whole pallet.
        request.setCustId(pallentsAdapter.getData().get(0).getCustId());
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().scanMateriel(new BaseRequest<>("AppPnGetInfo", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<ScanMaterielResponse>(this) {
                    @Override
                    protected void onSuccess(ScanMaterielResponse data) {
                        List<WmDoItemDetail> lines = pallentsAdapter.getData();
                        // Returned materials are tried in order against the lines in order. The
                        // first match gets one check and the scan ends, so a PN checks at most one
                        // line.
                        for (MaterialDto material : data.getMaterialDtos()) {
                            for (int i = 0; i < lines.size(); i++) {
                                if (lines.get(i).getMaterialId().equals(material.getMaterialId())) {
                                    checkLine(lines.get(i), i, material.getTransRatio());
                                    return;
                                }
                            }
                        }
                        // Reached only when no returned material matches any line.
                        ToastUtils.showError(R.string.pn_not_in_do);
                    }
                }));
    }

    private void checkLine(WmDoItemDetail line, int position, BigDecimal transRatio) {
        // A null checked quantity counts as zero. With qty 10, checked 6 and transRatio 4 the
        // total is 10 and is accepted; the next such scan gives 14 and is refused.
        BigDecimal aqty = (line.getAqty() == null ? BigDecimal.ZERO : line.getAqty()).add(transRatio);
        if (aqty.compareTo(line.getQty()) > 0) {
            ToastUtils.showError(R.string.over_qty);
            return;
        }
        // Marks the line as checked, which confirmPallet requires of every line.
        line.setFirstEnter(true);
        line.setAqty(aqty);
        // mqty is what remains to check, 0 in the example; mdqty restarts from the checked total
        // and replaces any edited value.
        line.setMqty(line.getQty().subtract(aqty));
        line.setMdqty(aqty);
        pallentsAdapter.notifyItemChanged(position);
    }

    private void editQty(final WmDoItemDetail line, final int position) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.edit_qty)
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(getString(R.string.edit_qty), line.getMdqty() == null ? "" : line.getMdqty().toPlainString(), false,
                        (dialog, input) -> {
                            BigDecimal qty = new BigDecimal(input.toString());
                            // An edit above the line's quantity is refused and the line stays
                            // unchanged.
                            if (qty.compareTo(line.getQty()) > 0) {
                                ToastUtils.showError(R.string.over_qty);
                                return;
                            }
                            // Only mdqty changes; aqty, mqty and the checked flag stay as they
                            // are, so editing alone does not make the pallet confirmable.
                            line.setMdqty(qty);
                            pallentsAdapter.notifyItemChanged(position);
                        })
                .show();
    }

    /** Every line of the pallet must have been checked; the pallet joins the confirmed list. */
    private void confirmPallet() {
        List<WmDoItemDetail> lines = pallentsAdapter.getData();
        if (lines.isEmpty()) {
            ToastUtils.showError(R.string.container_hint);
            return;
        }
        // Totals mdqty over all lines, so 4 and 6 give "10"; an unchecked line ends the method
        // before its mdqty is added.
        BigDecimal sum = BigDecimal.ZERO;
        for (WmDoItemDetail line : lines) {
            if (!line.isFirstEnter()) {
                ToastUtils.showError(R.string.pallet_not_checked);
                return;
            }
            sum = sum.add(line.getMdqty());
        }
        // The lines are copied so the confirmed pallet keeps its own list after the upper list is
        // replaced.
        confirmedAdapter.addData(new ScannedPallents(containerId, doId, sum.toPlainString(), new ArrayList<>(lines)));
        // A fresh list clears the upper view; containerId and doId keep their values until the
        // next load.
        pallentsAdapter.setNewData(new ArrayList<>());
        etContainer.setText(null);
        etPn.setText(null);
        // Focus returns to the container field for the next pallet.
        etContainer.requestFocus();
    }

    private void submitPallets() {
        final List<ScannedPallents> unsaved = new ArrayList<>();
        // Pallets already saved are left out, so a pallet is not sent again after a successful
        // submit.
        for (ScannedPallents pallents : confirmedAdapter.getData()) {
            if (!pallents.isSaved()) {
                unsaved.add(pallents);
            }
        }
        // With nothing new to send, no request is made.
        if (unsaved.isEmpty()) {
            ToastUtils.showError(R.string.no_pallet_to_submit);
            return;
        }
        showProgressDialog(R.string.loading);
        ServiceManager.getApiService().confirmPick(new BaseRequest<>("AppCkConfirmPick", new PickConfirmInParamDto(unsaved)))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<Void>(this) {
                    @Override
                    protected void onSuccess(Void data) {
                        // Only the pallets that were sent are marked. On failure none are, and the
                        // next submit sends them again.
                        for (ScannedPallents pallents : unsaved) {
                            pallents.setSaved(true);
                        }
                        // The whole list is redrawn, since the saved pallets may sit anywhere in
                        // it.
                        confirmedAdapter.notifyDataSetChanged();
                        ToastUtils.showMessage(R.string.submit_success);
                    }
                }));
    }
}
