/*
 * Holds app-wide mutable static state: the selected device model, the current user's login and
 * profile fields, the BLE device map and service, and the key names used for stored preferences.
 * Nothing here is set up by a constructor, so each field keeps its initial value until other code
 * assigns it.
 */
package com.meldafen.ecglib.constant;

import com.meldafen.ecglib.model.BleConnectInfo;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.services.BluetoothLeService;

import java.util.HashMap;

public class UtilConstants {


	/*-========================= 选择设备类型 ==============================-*/
	/**
	 * 使用哪个设备，194为ECG用户版
	 */
	public static int DEVICE_TYPE = UtilConstants.EL_194;
	/**
	 * EL_194 is a compile-time constant, so DEVICE_TYPE above already starts as 194 even though it
	 * is declared first.
	 */
	public final static int EL_191 = 191;
	public final static int EL_194 = 194;

	public static String uPwd;
	public static String uName;
	public static String uCode;
	public static String uPlatform = "11";
	public static String name;
	public static int sex;// 1->男生，2->女生
	public static String age;
	/**
	 * devRssiValues is a raw HashMap, so callers must cast the values they read.
	 */
	public static HashMap devRssiValues = new HashMap();
	public static InstitBean institBean = new InstitBean();
	/**
	 * Maps a String key to the connection state of one device.
	 */
	public static HashMap<String, BleConnectInfo> mBluetoothDeviceList = new HashMap<String, BleConnectInfo>();
	public static final String DEVICE_MAC = "deviceMac";
	public static String DEVICE_SN = "";//序列号
	public static String deviceMac;// 设备Mac地址
	public static BluetoothLeService mBluetoothLeService;
	public static String isAutoLogin;// 1,自动登陆。 0手动登陆

	/** 该key是否已经登录过了 */
	public static final String KEY_HAS_LOGIN = "has_login";
	/** 用户Id键 */
	public static final String KEY_USER_ID = "userId";
	/** token键 */
	public static final String KEY_TOKEN = "token";
	/** 用户名的键 */
	public static final String KEY_ACCOUNT = "account";
	/**
	 * Preference key for the patient id.
	 */
	public static final String KEY_PATIENT_ID = "patientId";

	/** 用户名 */
	public static final String KEY_USER_NAME = "user_name";
	/** sex */
	public static final String KEY_USER_GENDER = "user_gender";
	/** user_birthday */
	public static final String KEY_USER_BIRTHDAY = "user_birthday";
	/** 设置是否仅在Wifi的环境下才允许上传心电数据 */
	public static final String KEY_JUST_WIFI_UPLOAD = "just_wifi_upload";
	/** SharePreference的名字 */
	public static final String SHARE_PREF = "zrq_share.pref";

}
