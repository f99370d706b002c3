/*
 * Banner entry holding an information content string and a picture URL, each null until set.
 */
package com.neusoft.lanxi.model;

/**
 * 轮播图
 */
public class BannerList extends Data{
    private String infomationContent;
    /**
     * Stored as given; no URL format is checked.
     */
    private String pictureUrl;

    public String getInfomationContent() {
        return infomationContent;
    }

    public void setInfomationContent(String infomationContent) {
        this.infomationContent = infomationContent;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
