/*
 * Parcelable wrapper that lets a list of NoPutawayContainer travel in an Intent. writeList writes
 * each element by its runtime type; NoPutawayContainer is Serializable, so each element goes in as
 * a Serializable and is read back with that class's loader.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The containers of a checked put-away order that are not put away yet.
 */
public class CheckPutawayIdOutParam implements Parcelable {
    private List<NoPutawayContainer> noPickContainerDtos = new ArrayList<>();

    public CheckPutawayIdOutParam() {
    }

    protected CheckPutawayIdOutParam(Parcel in) {
        // Reads into the list the field initializer already created, keeping the written order.
        in.readList(noPickContainerDtos, NoPutawayContainer.class.getClassLoader());
    }

    public List<NoPutawayContainer> getNoPickContainerDtos() {
        return noPickContainerDtos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(noPickContainerDtos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework rebuilds the object through this public static field, which must keep
     * the name CREATOR.
     */
    public static final Creator<CheckPutawayIdOutParam> CREATOR = new Creator<CheckPutawayIdOutParam>() {
        @Override
        public CheckPutawayIdOutParam createFromParcel(Parcel in) {
            return new CheckPutawayIdOutParam(in);
        }

        @Override
        public CheckPutawayIdOutParam[] newArray(int size) {
            return new CheckPutawayIdOutParam[size];
        }
    };
}
