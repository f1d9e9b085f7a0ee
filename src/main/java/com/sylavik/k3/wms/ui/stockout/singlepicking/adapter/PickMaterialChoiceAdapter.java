/*
 * Lists materials to choose from, one row per material with its id and name, and lets
 * SelectableAdapter style each row's background by position.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.base.SelectableAdapter;
import com.sylavik.k3.wms.model.PickMaterial;

import java.util.List;

/**
 * The materials one scanned code matched, to choose one; the chosen row is highlighted.
 */
public class PickMaterialChoiceAdapter extends SelectableAdapter {
    private final Context context;
    /**
     * Held as passed, not copied; getCount and getView read it live.
     */
    private final List<PickMaterial> materials;

    public PickMaterialChoiceAdapter(Context context, List<PickMaterial> materials) {
        this.context = context;
        this.materials = materials;
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row view skips inflation; its text and background are set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_pick_material_choice, parent, false);
        PickMaterial material = materials.get(position);
        ((TextView) view.findViewById(R.id.tv_material)).setText(material.getMaterialId() + "  " + material.getMaterialName());
        applyItemBackground(context, position, view);
        return view;
    }
}
