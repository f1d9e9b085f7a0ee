/*
 * Holds the shared state of one dump flow in a single process-wide object, so screens can pass
 * data without bundles. ScanDumpSheetActivity stores the server response for the scanned order,
 * and DumpMissionActivity stores the tapped item before opening the confirm screen. Values stay
 * until they are overwritten, and nothing here resets them between orders or synchronizes access.
 */
package com.sylavik.k3.wms.ui.warehousing.dump.data;

import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.SubmitItoOnestep;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto1;

import java.util.ArrayList;
import java.util.List;

public class DumpDataStore {
    /**
     * Response from the last successful order query; it is replaced on the next query.
     */
    private GetItoInfoResponse itoInfo;
    private ScanMaterielResponse scanMateriel;
    private SubmitItoOnestep submitOnestep;
    private InnertransItem currentItem;
    private String placeId;
    private String containerId;
    /**
     * The list is created once and returned directly by its getter, with no setter. Callers change
     * its contents in place, and those contents outlive a single order unless a caller clears
     * them.
     */
    private List<TagActionDto1> tagActions = new ArrayList<>();
    /**
     * Same rules as tagActions: one shared list, changed in place through its getter.
     */
    private List<String> scannedCodes = new ArrayList<>();
    /**
     * Set when an item is tapped in the mission list; kept separate from currentItem.
     */
    private InnertransItem selectedItem;

    private DumpDataStore() {
    }

    /**
     * The instance is created once, on the first getInstance call, when the JVM initializes this
     * holder class.
     */
    private static class InstanceHolder {
        private static final DumpDataStore instance = new DumpDataStore();
    }

    public static DumpDataStore getInstance() {
        return DumpDataStore.InstanceHolder.instance;
    }

    public SubmitItoOnestep getSubmitOnestep() {
        return submitOnestep;
    }

    public void setSubmitOnestep(SubmitItoOnestep submitOnestep) {
        this.submitOnestep = submitOnestep;
    }

    public InnertransItem getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(InnertransItem currentItem) {
        this.currentItem = currentItem;
    }

    public ScanMaterielResponse getScanMateriel() {
        return scanMateriel;
    }

    public void setScanMateriel(ScanMaterielResponse scanMateriel) {
        this.scanMateriel = scanMateriel;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public InnertransItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(InnertransItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    public GetItoInfoResponse getItoInfo() {
        return itoInfo;
    }

    public void setItoInfo(GetItoInfoResponse itoInfo) {
        this.itoInfo = itoInfo;
    }

    public List<TagActionDto1> getTagActions() {
        return tagActions;
    }

    public List<String> getScannedCodes() {
        return scannedCodes;
    }
}
