/*
 * Carries a list of source place ids and one target place id, both fixed when the object is built.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class PlaceMergeRequest {
    private List<String> sourcePlaces;
    private String targetPlaceId;

    public PlaceMergeRequest(List<String> sourcePlaces, String targetPlaceId) {
        this.sourcePlaces = sourcePlaces;
        this.targetPlaceId = targetPlaceId;
    }
}
