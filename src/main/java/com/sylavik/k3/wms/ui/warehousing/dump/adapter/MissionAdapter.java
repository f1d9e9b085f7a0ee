/*
 * RecyclerView adapter that copies the out and in lists into one list of its own at construction,
 * so later changes to the caller's lists do not show here. Each row shows a flag, then material id
 * and name on one line and place, container and quantity on the next. A click passes the row
 * position and its item to the listener.
 */
package com.sylavik.k3.wms.ui.warehousing.dump.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.util.DecimalUtils;
import com.zhou.framework.bind.ItemClickListener;

import java.util.ArrayList;

/**
 * The dump lines: the out lines ("-") first, then the in lines ("+"); a tap hands the line on.
 */
public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.Holder> {
    private final ArrayList<InnertransItem> items = new ArrayList<>();
    private final ItemClickListener<InnertransItem> listener;

    public MissionAdapter(ArrayList<InnertransItem> outItems, ArrayList<InnertransItem> inItems, ItemClickListener<InnertransItem> listener) {
        // Out lines come first: with 2 out lines and 3 in lines, positions 0 and 1 are out lines
        // and positions 2 to 4 are in lines. The flag shown still comes from each item's ioFlag,
        // not from its position.
        items.addAll(outItems);
        items.addAll(inItems);
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dump_mission, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        InnertransItem item = items.get(position);
        // Only an ioFlag of exactly "-" shows the out flag; any other value, null included, shows
        // the in flag.
        holder.flag.setText("-".equals(item.getIoFlag()) ? R.string.dump_out_flag : R.string.dump_in_flag);
        holder.text.setText(item.getMaterialId() + "  " + item.getMaterialName() + "\n"
                + item.getPlaceId() + " / " + item.getContainerId() + "  " + DecimalUtils.toPlainString(item.getQty()));
        // item is fixed when the row is bound, but the position is read at click time, so it
        // reflects moves since binding and is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the two TextViews once per view, so every later bind reuses them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView flag;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.tv_io_flag);
            text = itemView.findViewById(R.id.tv_mission);
        }
    }
}
