/*
 * Holds a page of AppraiseContentData entries with the current page number and the page count,
 * each in a plain field with a getter and setter.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class AppraiseAllData extends Data {
    private ArrayList<AppraiseContentData> isBeanList;
    private int currentPage;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * This is an ordinary field even though it is declared after its accessors. Like currentPage,
     * it is 0 until set, so an unset count reads as zero pages.
     */
    private int pageCount;

    public ArrayList<AppraiseContentData> getIsBeanList() {
        return isBeanList;
    }

    public void setIsBeanList(ArrayList<AppraiseContentData> isBeanList) {
        this.isBeanList = isBeanList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
