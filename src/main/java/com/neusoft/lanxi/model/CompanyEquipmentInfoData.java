/*
 * Groups one device's data: its id, a nested detail record, the list of users attached to it and a
 * user count kept as text. Both nested types are inner, non-static classes, so creating one
 * directly needs an enclosing instance, as in outer.new DeviceDetailData(). All members are plain
 * fields with getters and setters, and nothing here computes or checks values.
 */
package com.neusoft.lanxi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyEquipmentInfoData extends Data {

    private String deviceId;

    /**
     * Null until setDeviceDetail is called, so callers reading its nested fields should check for
     * null first.
     */
    private DeviceDetailData deviceDetail;
    private ArrayList<EquipmentUserData> users;
    /**
     * Stored apart from users, and nothing keeps it equal to users.size(): a list of 3 users with
     * usersSize "5" stays exactly as set.
     */
    private String usersSize;

    public String getUsersSize() {
        return usersSize;
    }

    public void setUsersSize(String usersSize) {
        this.usersSize = usersSize;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceDetailData getDeviceDetail() {
        return deviceDetail;
    }

    public void setDeviceDetail(DeviceDetailData deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; it is null
     * until setUsers is called.
     */
    public ArrayList<EquipmentUserData> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<EquipmentUserData> users) {
        this.users = users;
    }

    /**
     * Per-user record with string name parts, photo links and an id; it implements Serializable,
     * unlike DeviceDetailData.
     */
    public class EquipmentUserData implements Serializable{
        private String FIRSTNAME;
        private String APPPHOTO;

        /**
         * Held as a String here, while CompanyEquipmentUsersData.UserDetailData keeps USER_ID as
         * an int, so comparing ids across the two needs a conversion.
         */
        private String USER_ID;

        private String PICTURE_URL;

        private String LASTNAME;

        public String getFIRSTNAME() {
            return FIRSTNAME;
        }

        public void setFIRSTNAME(String FIRSTNAME) {
            this.FIRSTNAME = FIRSTNAME;
        }

        public String getAPPPHOTO() {
            return APPPHOTO;
        }

        public void setAPPPHOTO(String APPPHOTO) {
            this.APPPHOTO = APPPHOTO;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getPICTURE_URL() {
            return PICTURE_URL;
        }

        public void setPICTURE_URL(String PICTURE_URL) {
            this.PICTURE_URL = PICTURE_URL;
        }

        public String getLASTNAME() {
            return LASTNAME;
        }

        public void setLASTNAME(String LASTNAME) {
            this.LASTNAME = LASTNAME;
        }
    }

    /**
     * Device detail record in which status and type each appear twice, once as an int and once as
     * a String code, and the two forms are stored independently.
     */
    public class DeviceDetailData {

        /**
         * Int fields read 0 when never set, so a status of 0 cannot be told apart from an unset
         * one.
         */
        private int DEVICE_STATUS;

        private String DEVICE_MODEL;

        private String DEVICE_NO;

        private String DEVICE_NAME;

        private int DEVICE_TYPE;

        private String DEVICE_TYPE_CODE;

        private String QRCODE_IMG_URL;

        private String DEVICE_STATUS_CODE;

        private String REMARKS;

        private String PICTURE_URL;

        /**
         * Kept separate from REMARKS, and each has its own accessor pair.
         */
        private String DI_REMARKS;

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getDI_REMARKS() {
            return DI_REMARKS;
        }

        public void setDI_REMARKS(String DI_REMARKS) {
            this.DI_REMARKS = DI_REMARKS;
        }

        public String getPICTURE_URL() {
            return PICTURE_URL;
        }

        public void setPICTURE_URL(String PICTURE_URL) {
            this.PICTURE_URL = PICTURE_URL;
        }

        public String getPOWER() {
            return POWER;
        }

        public void setPOWER(String POWER) {
            this.POWER = POWER;
        }

        /**
         * Declared after its accessors; field order has no effect on how they behave.
         */
        private String POWER;

        public int getDEVICE_TYPE() {
            return DEVICE_TYPE;
        }

        public void setDEVICE_TYPE(int DEVICE_TYPE) {
            this.DEVICE_TYPE = DEVICE_TYPE;
        }

        public int getDEVICE_STATUS() {
            return DEVICE_STATUS;
        }

        public void setDEVICE_STATUS(int DEVICE_STATUS) {
            this.DEVICE_STATUS = DEVICE_STATUS;
        }

        public String getDEVICE_MODEL() {
            return DEVICE_MODEL;
        }

        public void setDEVICE_MODEL(String DEVICE_MODEL) {
            this.DEVICE_MODEL = DEVICE_MODEL;
        }

        public String getDEVICE_NO() {
            return DEVICE_NO;
        }

        public void setDEVICE_NO(String DEVICE_NO) {
            this.DEVICE_NO = DEVICE_NO;
        }

        public String getDEVICE_NAME() {
            return DEVICE_NAME;
        }

        public void setDEVICE_NAME(String DEVICE_NAME) {
            this.DEVICE_NAME = DEVICE_NAME;
        }

        public String getDEVICE_TYPE_CODE() {
            return DEVICE_TYPE_CODE;
        }

        public void setDEVICE_TYPE_CODE(String DEVICE_TYPE_CODE) {
            this.DEVICE_TYPE_CODE = DEVICE_TYPE_CODE;
        }

        public String getQRCODE_IMG_URL() {
            return QRCODE_IMG_URL;
        }

        public void setQRCODE_IMG_URL(String QRCODE_IMG_URL) {
            this.QRCODE_IMG_URL = QRCODE_IMG_URL;
        }

        public String getDEVICE_STATUS_CODE() {
            return DEVICE_STATUS_CODE;
        }

        public void setDEVICE_STATUS_CODE(String DEVICE_STATUS_CODE) {
            this.DEVICE_STATUS_CODE = DEVICE_STATUS_CODE;
        }
    }

}
