package com.neusoft.lanxi.common;

/**
 * 全局常量：服务器地址、图片/音视频前缀、分享地址与服务器返回的错误码。
 * Every address derives from HOST, read from the system property "lanxi.host" (default: the
 * stand-in server on loopback), so no run calls a fixed outside address.
 */
public class AppContant {

    /**
     * 服务器根地址，以"/"结尾
     */
    public static final String HOST = System.getProperty("lanxi.host", "http://127.0.0.1:8090/");

    /**
     * 业务服务器（MainServlet.json 及 html 页面）
     */
    public static final String SERVER_HOST = HOST;
    /**
     * 图片删除所在的服务器
     */
    public static final String SERVER_HOST1 = HOST;
    /**
     * 天气服务（GET，参数拼在 URL 后）
     */
    public static final String WEAHTER_SERVER_HOST = HOST + "weather";
    /**
     * 文件上传地址（心电报告等）
     */
    public static final String UPLOAD_FILE_URL = HOST + "Business/serviceInterface/uploadFile.json";
    /**
     * 心电分析结果接收地址（actionId 500001）
     */
    public static final String ECG_RECEIVER_URL = HOST + "hbadapter/hpyecg/ecgReceiver.do";
    /**
     * 支付接口，拼在 SERVER_HOST 之后
     */
    public static final String PAY = "web/weixin/pay.action";

    /** 药品图片等资源 */
    public static final String RES_SERVER_HOST = HOST + "upload/res/";
    /** 用户头像 */
    public static final String USER_HEAD_PIC = HOST + "upload/userHead/";
    /** 健康管理师头像 */
    public static final String HM_HEAD_PIC = HOST + "upload/hmHead/";
    /** 课程图片 */
    public static final String LESSON_PIC = HOST + "upload/lesson/";
    /** 课程视频、音频 */
    public static final String LESSON_VIDEO = HOST + "upload/lessonVideo/";
    /** 健康资讯图片 */
    public static final String HEALTH_PIC = HOST + "upload/health/";
    /** 设备图片 */
    public static final String DEVICE_PIC = HOST + "upload/device/";
    /** 服务页图片 */
    public static final String SERVICE_PIC = HOST + "upload/service/";
    /** 服务页视频 */
    public static final String SERVICE_VIDEO = HOST + "upload/serviceVideo/";
    /** 医生列表头像 */
    public static final String SERVICE_DOCTER_LIST_PIC = HOST + "upload/doctor/";
    /** 化验单图片 */
    public static final String DIAGNOSIS_PIC = HOST + "upload/diagnosis/";
    /** 用药图片 */
    public static final String MEDICINE_DRUG_PIC = HOST + "upload/medicine/";
    /** 运动计划音频 */
    public static final String AUDIO_RESOURCE = HOST + "upload/audio/";

    /** 课程分享页，后接 "curriculumId=..." */
    public static final String SHARE_OF_LINECOURSE = HOST + "html/course-detail.html?";
    /** 健康资讯分享页，后接 "scienceId=..." */
    public static final String SHARE_OF_HALTHYINFO = HOST + "html/health-informationItemOne-detailToApp.html?";
    /** 分享图标 */
    public static final String SHARE_OF_HALTHYINFO_ICON = HOST + "upload/share_icon.png";

    /** 租户 */
    public static final String TENANT = "YOUR_TENANT_ID";
    /** 应用名，也是下载目录名 */
    public static final String APP_NAME = "lanxi";

    /**
     * 服务器返回的已知错误码（"syserr" 不在其中：BaseActivity 对它单独提示）
     */
    public enum ErrorCode {
        KEY_SUCCESS, KEY_FAIL, KEY_NO_EXIST, CURRENT_USER_NO_EXIST, DEVICE_LIST_NULL,
        PASSWORD_ERROR, PASSWORD_FAIL, USER_BINDING, USER_EXIST, USER_NO_EXIST, USER_NAME_MSG,
        USER_PHONE_MSG, USER_PHONE_TEL_MSG, VERIFY_ERROR, VERIFY_NOT_EXIST, VERIFY_TOO_FREQUENTLY
    }
}
