/*
 * A bean with one property, fileName, which is read and written through its getter and setter.
 */
package com.neusoft.lanxi.ui.adapter;

/**
 * 图片上传应答中 message 字段的内容：服务器保存的文件名。
 */
public class SetImageFileNameData {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
