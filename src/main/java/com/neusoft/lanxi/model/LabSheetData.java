/*
 * Carries a List of InspectListData under labSheet together with a path String. They are stored
 * side by side, and nothing here links the path to the list.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class LabSheetData extends Data {

    private List<InspectListData> labSheet;
    private String path;

    public List<InspectListData> getLabSheet() {
        return labSheet;
    }

    public void setLabSheet(List<InspectListData> labSheet) {
        this.labSheet = labSheet;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
