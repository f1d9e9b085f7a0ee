/*
 * Read-only holder of version fields: name, forced-update flag, update notes and download URL.
 */
package com.sylavik.k3.wms.model;

public class NewVersion {
    /**
     * versionCode has no accessor, so code outside this class cannot read it.
     */
    private int versionCode;
    private String versionName;
    private boolean forceUpdate;
    private String updateContent;
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
