/*
 * Carries one person's record as an inner Employee object: ids, name, station, GONGSI and BUMEN
 * ids and names, photo links, phone, mail, birthday, certificate number and sex. Employee is a
 * non-static inner class, so it needs an enclosing CompanyPersonData to be created, and info stays
 * null until setInfo is called. Every value is a plain field behind a getter and setter.
 */
package com.neusoft.lanxi.model;

/**
 * 企业版——人员信息
 *
 */
public class CompanyPersonData extends Data {

    /**
     * Null on a new instance, so check the result of getInfo() for null before using its fields.
     */
    private Employee info;

    public Employee getInfo() {
        return info;
    }

    public void setInfo(Employee info) {
        this.info = info;
    }
    public class Employee{

        private String STATION;
        private String NAME;
        private String USER_ID;
        /**
         * USER_ID and EMPLOYEE_ID are separate strings, and nothing here ties one to the other.
         */
        private String EMPLOYEE_ID;
        /**
         * PICTURE_URL and APPPHOTO are two separate image links, each with its own accessors.
         */
        private String PICTURE_URL;
        private String EMPLOYEE_NO;
        /**
         * Ids and names are kept side by side (GONGSI_ID with GONGSI_NAME, BUMEN_ID with
         * BUMEN_NAME) and each is set on its own, so a pair can disagree.
         */
        private String GONGSI_ID;
        private String BUMEN_ID;
        private String APPPHOTO;
        private String MOBILE_PHONE;
        private String MAIL;
        /**
         * Kept as a String, not a date type, so any date handling has to parse it first.
         */
        private String BIRTHDAY;
        /**
         * The only int in Employee; it reads 0 when never set, and nothing here limits its range.
         */
        private int SEX;

        private String GONGSI_NAME;
        private String BUMEN_NAME;

        public String getAPPPHOTO() {
            return APPPHOTO;
        }

        public void setAPPPHOTO(String APPPHOTO) {
            this.APPPHOTO = APPPHOTO;
        }

        public String getBUMEN_ID() {
            return BUMEN_ID;
        }

        public void setBUMEN_ID(String BUMEN_ID) {
            this.BUMEN_ID = BUMEN_ID;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }


        public String getBUMEN_NAME() {
            return BUMEN_NAME;
        }

        public void setBUMEN_NAME(String BUMEN_NAME) {
            this.BUMEN_NAME = BUMEN_NAME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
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



        public String getGONGSI_ID() {
            return GONGSI_ID;
        }

        public void setGONGSI_ID(String GONGSI_ID) {
            this.GONGSI_ID = GONGSI_ID;
        }

        public String getEMPLOYEE_ID() {
            return EMPLOYEE_ID;
        }

        public void setEMPLOYEE_ID(String EMPLOYEE_ID) {
            this.EMPLOYEE_ID = EMPLOYEE_ID;
        }

        public String getMAIL() {
            return MAIL;
        }

        public void setMAIL(String MAIL) {
            this.MAIL = MAIL;
        }

        public String getGONGSI_NAME() {
            return GONGSI_NAME;
        }

        public void setGONGSI_NAME(String GONGSI_NAME) {
            this.GONGSI_NAME = GONGSI_NAME;
        }


        public String getSTATION() {
            return STATION;
        }

        public void setSTATION(String STATION) {
            this.STATION = STATION;
        }

        public String getMOBILE_PHONE() {
            return MOBILE_PHONE;
        }

        public void setMOBILE_PHONE(String MOBILE_PHONE) {
            this.MOBILE_PHONE = MOBILE_PHONE;
        }




        public String getEMPLOYEE_NO() {
            return EMPLOYEE_NO;
        }

        public void setEMPLOYEE_NO(String EMPLOYEE_NO) {
            this.EMPLOYEE_NO = EMPLOYEE_NO;
        }

        /**
         * Declared after other fields' accessors, which does not affect behavior.
         */
        private String CERTIFICATE_NO;

        public String getCERTIFICATE_NO() {
            return CERTIFICATE_NO;
        }

        public void setCERTIFICATE_NO(String CERTIFICATE_NO) {
            this.CERTIFICATE_NO = CERTIFICATE_NO;
        }

        public int getSEX() {
            return SEX;
        }

        public void setSEX(int SEX) {
            this.SEX = SEX;
        }

    }


}
