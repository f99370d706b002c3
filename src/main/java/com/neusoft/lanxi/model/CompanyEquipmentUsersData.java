/*
 * Holds one page of users for a device: schema text, page number, device id and a list of inner
 * UserDetailData records. UserDetailData is a non-static inner class that itself extends Data, so
 * each record needs an enclosing instance to be created.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class CompanyEquipmentUsersData extends Data {
    private String schema;
    /**
     * An int that reads 0 on a new instance until setPageNo is called.
     */
    private int pageNo;
    private String deviceId;
    private ArrayList<UserDetailData> users;


    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the stored list without copying it; null until setUsers is called.
     */
    public ArrayList<UserDetailData> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UserDetailData> users) {
        this.users = users;
    }

    public class UserDetailData extends Data {


        private String PICTURE_URL;
        private String FIRSTNAME;
        /**
         * Held as a long, the only field in the record that is neither a String nor an int.
         */
        private long UPD_YMD_HMS;
        private String APPPHOTO;

        private String WECHAT_NAME;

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

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        /**
         * An int here but a String in CompanyEquipmentInfoData.EquipmentUserData; being declared
         * below its accessors changes nothing.
         */
        private int USER_ID;

        public String getPICTURE_URL() {
            return PICTURE_URL;
        }

        public void setPICTURE_URL(String PICTURE_URL) {
            this.PICTURE_URL = PICTURE_URL;
        }

        public String getWECHAT_NAME() {
            return WECHAT_NAME;
        }

        public void setWECHAT_NAME(String WECHAT_NAME) {
            this.WECHAT_NAME = WECHAT_NAME;
        }

        /**
         * LASTNAME and FIRSTNAME are stored separately, and nothing here joins them into one name.
         */
        private String LASTNAME;

        public String getLASTNAME() {
            return LASTNAME;
        }

        public void setLASTNAME(String LASTNAME) {
            this.LASTNAME = LASTNAME;
        }

        public long getUPD_YMD_HMS() {
            return UPD_YMD_HMS;
        }

        public void setUPD_YMD_HMS(long UPD_YMD_HMS) {
            this.UPD_YMD_HMS = UPD_YMD_HMS;
        }
    }
}
