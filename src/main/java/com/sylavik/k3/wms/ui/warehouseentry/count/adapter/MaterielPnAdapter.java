/*
 * Backs a single-choice list of materials whose rows are CheckedTextViews from the platform's
 * simple_list_item_single_choice layout. The selection is kept as a row index in selectedPosition.
 * getView checks only the row at that index, and callers read or change the index through the
 * getter and setter.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;

import java.util.List;

/**
 * The materials found for one scanned code, one checkable row each; the tapped row is the selected one.
 */
public class MaterielPnAdapter extends BaseAdapter {
    private final Context context;
    private final List<MaterialDto> materialDtos;
    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    private int selectedPosition = 0;

    public MaterielPnAdapter(Context context, List<MaterialDto> materialDtos) {
        this.context = context;
        this.materialDtos = materialDtos;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // This only stores the index. The rows show the new check once the list redraws its views,
        // for example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return materialDtos.size();
    }

    @Override
    public Object getItem(int position) {
        return materialDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        MaterialDto material = materialDtos.get(position);
        view.setText(material.getMaterialId() + "  " + material.getMaterialName());
        // The checked state is set on every call because a recycled convertView keeps the state of
        // the row it showed before.
        view.setChecked(position == selectedPosition);
        return view;
    }
}
