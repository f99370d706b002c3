/*
 * Lets the user pick a family member bound to an ECG device, runs an ECG test for that member,
 * then uploads the report file and posts the analysis values. initData requests the member list
 * (action 20800307) and onSuccess shows it in the list; clicking a member with complete details
 * starts EcgActivity for a result. onActivityResult keeps the returned analysis and uploads the
 * report file (action 500000); when that upload succeeds, onSuccess posts the analysis values with
 * the upload's result as pic (action 500001). The fields userid, deviceNo and responses carry
 * state between these steps, so the final post depends on a member click and an activity result
 * having come first.
 */
package com.neusoft.lanxi.ui.activity.DeviceManage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.meldafen.ecglib.model.EcgAnalyzeResponse;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.ui.EcgActivity;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.DateUtil;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.UIHelper;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BindingEcgDeviceUserData;
import com.neusoft.lanxi.model.DeviceDetailedData;
import com.neusoft.lanxi.model.DeviceUserListData;
import com.neusoft.lanxi.model.EcgAnalyzeData;
import com.neusoft.lanxi.model.EcgAnalyzeDtoData;
import com.neusoft.lanxi.model.EcgAnalyzeRespData;
import com.neusoft.lanxi.model.RequestData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.FamilyListAdapter;
import com.neusoft.lanxi.ui.adapter.commAdapter.CommonListViewAdapter;
import com.neusoft.lanxi.ui.adapter.commAdapter.ViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcgFamilyListActiy extends BaseActivity {

    /**
     * Read from the "deviceId" intent extra in initView, which replaces this default, and sent
     * with the member-list request.
     */
    private String deviceId = "";
    /**
     * Filled from the member-list response and given to the list's adapter, so a clicked row's
     * position indexes the same member here.
     */
    private List<BindingEcgDeviceUserData> mList;
    /**
     * Static, created once with the application context and shared by every screen instance.
     */
    private static RequestQueue mSingleQueue;
    private ResultData<DeviceUserListData> familyListData;
    private ListView myFamilyList;
    private FamilyListAdapter familyListAdapter;

    /**
     * Sent as "devicesn" in the analysis post.
     */
    private String deviceNo = "";
    private ResultData<DeviceDetailedData> mData;
    private String ReportPath;
    /**
     * Set in onActivityResult; the upload-success branch of onSuccess checks it before posting,
     * and it is null until an ECG result has arrived.
     */
    private EcgAnalyzeResponse responses;
    private String userName;
    private String sex;
    private int age;
    /**
     * Set on each member click and later sent as "userid", so the post reports whichever member
     * was clicked last.
     */
    private int userid;
    private String userId;

    private String buttonNo;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;

    /**
     * The view binder attaches this to the left icon through a debounced listener.
     */
    @OnClick(R.id.left_icon_iv)
    void back() {

        finish();

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_ecg_family_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//隐藏标题
        deviceId = getIntent().getStringExtra("deviceId");
        deviceNo = getIntent().getStringExtra("deviceNo");
        if (mSingleQueue == null) {
            mSingleQueue = Volley.newRequestQueue(getApplicationContext());
        }
        myFamilyList = (ListView) this.findViewById(R.id.my_family_list);

        toolbarTitleTv.setText(R.string.select_family_list);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        // Replaces the binder's debounced listener on the same icon; this one calls finish
        // directly.
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The no-network panel acts as a retry button that requests the member list again.
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        myFamilyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /** 用户选择检测用户 */
                BindingEcgDeviceUserData bedu = mList.get(position);

                // Stored in fields rather than locals because the analysis post made after the ECG
                // test reads userid.
                age = bedu.getAge();
                sex = bedu.getSex();
                userName = bedu.getUserName();
                userid = bedu.getUserId();
                // A member with age 0, or an empty sex or name, gets the incomplete-info toast
                // instead of the ECG screen.
                if (age > 0 && !TextUtils.isEmpty(sex)
                        && !TextUtils.isEmpty(userName)) {
                    InstitBean institBean = new InstitBean();
                    institBean.setUserID(userid + "");
                    institBean.setAge(age);
                    // Only the sex value "2" maps to 2; any other value, for example "1" or "F",
                    // maps to 1.
                    if (TextUtils.isEmpty(sex)) {
                        institBean.setSex(1);
                    } else if (sex.equals("2")) {
                        institBean.setSex(2);
                    } else {
                        institBean.setSex(1);
                    }
                    institBean
                            .setUserName(TextUtils.isEmpty(userName) ? ""
                                    : userName);
                    institBean.setMechanismNumber("YOUR_MECHANISM_NUMBER");
                    institBean
                            .setMechanismPassword("YOUR_MECHANISM_PASSWORD");
                    Intent intent = new Intent();
                    intent.putExtra("InstitBean", institBean);
                    intent.setClass(EcgFamilyListActiy.this, EcgActivity.class);
                    // onActivityResult does not check this request code; it acts on the result
                    // code alone.
                    startActivityForResult(intent, 1);
                } else {
                    UIHelper.ToastMessage(
                            EcgFamilyListActiy.this,
                            EcgFamilyListActiy.this
                                    .getResources()
                                    .getString(
                                            R.string.userinfo_uncomplete));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Shown before the branch; the offline branch hides it at once, otherwise onSuccess or
        // onFailure hides it.
        showProgressBar("", true, false);

        // Offline: show the retry panel and hide the list without sending a request.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            myFamilyList.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            Map mMap = new HashMap();
            mMap.put("deviceId", deviceId);
            mMap.put("schema", AppContext.userInfo.getSchema());
            // query the users bound to this ECG device
            RequestManager.getInstance().postObject(mMap, this, 20800307);
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        // Runs for every action id, so a failed file upload or data post also hides the list and
        // shows the retry panel.
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        myFamilyList.setVisibility(View.GONE);
        hideProgressBar();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        hideProgressBar();
        EcgAnalyzeRespData ecg;
        switch (actionId) {
            case 20800307: // users bound to the ECG device
                familyListData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<DeviceUserListData>>() {
                });
                // The list is shown before the error code is checked; for codes other than the two
                // handled below, it stays visible with whatever adapter it had.
                myFamilyList.setVisibility(View.VISIBLE);
                networkLyayout.setVisibility(View.GONE);
                if (familyListData != null
                        && familyListData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    familyListAdapter = new FamilyListAdapter();
                    mList = familyListData.getBody().getUserList();
                    // The adapter is built on mList itself, so row positions match the indexes
                    // used by the click handler.
                    myFamilyList.setAdapter(new CommonListViewAdapter<BindingEcgDeviceUserData>(this, R.layout.item_family_list, mList) {
                        @Override
                        public void convert(ViewHolder holder, BindingEcgDeviceUserData item) {
                            holder.setText(R.id.item_family_name, item.getUserName());
                            // The photo value passes through formatObject before loading.
                            ImageManager.loadImage(StringUtils.formatObject(item.getAppPhoto()), holder.getImageView(R.id.item_family_image));
                        }
                    });

                } else if (familyListData != null && familyListData.getHeader().getErrorCode().equals("syserr")) {
                    networkLyayout.setVisibility(View.VISIBLE);
                    myFamilyList.setVisibility(View.GONE);
                    hideProgressBar();
                }

                break;
            case 500000: // ECG report file uploaded
                // Posting needs the ECG result kept by onActivityResult with a non-empty
                // diagnosis; otherwise only the exception toast appears and nothing is posted.
                if (responses != null && !TextUtils.isEmpty(responses.getDGSResult())) {
                    ecg = JsonUtils.fromJson(response, EcgAnalyzeRespData.class);
                    String pic = ecg.getResult();
                    // The upload response's result becomes the "pic" value of the analysis post,
                    // linking the data to the uploaded file.
                    jsonObjectRequestPost(responses,pic);
                } else {
                    UIHelper.ToastMessage(EcgFamilyListActiy.this, getResources().getString(R.string.ecg_exception));
                }
                break;
            // Final step of the chain; only a toast confirms the post.
            case 500001: // ECG analysis data posted
                UIHelper.ToastMessage(EcgFamilyListActiy.this, getResources().getString(R.string.data_post_success));
                break;
            default:
                break;
        }
    }


    /**
     * Uploads the ECG report file with its extension and file type "1"; success arrives in
     * onSuccess as action 500000.
     */
    private void doUploadTest(String path) {

        // The extension is the text after the last dot of the file name. For example, "report.pdf"
        // gives "pdf". A name without a dot gives an empty extension.
        String fileName = new File(path).getName();
        String endFormat = fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.') + 1);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("extension", endFormat);
        params.put("fileType", "1");
        File file = new File(path);
        // A missing file gets a toast and no upload, so action 500000 never fires and the analysis
        // is not posted.
        if (!file.exists()){
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.pic_unknow), Toast.LENGTH_SHORT).show();
        }else {
            RequestManager.getInstance().put(this, file, params, 500000);
        }

    }

    private void postEcgData() {
        EcgAnalyzeDtoData data = new EcgAnalyzeDtoData();
        String json = JsonUtils.toJsonString(data);
        System.out.print(json);
    }


    /**
     * Builds a flat map of the ECG analysis values plus device and member details and posts it as
     * action 500001.
     */
    private void jsonObjectRequestPost(EcgAnalyzeResponse responses, String pic) {
        // RequestData and EcgAnalyzeData are built here, but only the params map is sent.
        RequestData data = new RequestData();
        EcgAnalyzeData ecgdata = new EcgAnalyzeData();
        data.setData(ecgdata);
        HashMap<String, Object> params = new HashMap<>();
        params.put("qTc",responses.getQTc());
        params.put("rV5",responses.getRV5());
        params.put("sV1",responses.getSV1());
        params.put("rV6",responses.getRV6());
        params.put("sV2",responses.getSV2());
        // A null diagnosis is sent as an empty string.
        params.put("dGSResult",responses.getDGSResult()==null?"":responses.getDGSResult());
        params.put("deviceType","7");
        params.put("devicesn",deviceNo);
        // The test time is taken when this post is built, after the upload has finished.
        params.put("testTime", DateUtil.formatTimeOfDossier());
        params.put("battery","0");
        params.put("pic",pic);
        params.put("mnc","");
        params.put("lac","");
        params.put("cellid","");
        // userid comes from the member clicked before the ECG test started.
        params.put("userid",userid+"");//用心电设备绑定的用户编号
        params.put("qT",responses.getQT());
        params.put("pR",responses.getPR());
        params.put("twaveAxis",responses.getTwaveAxis());
        params.put("rwaveAxis",responses.getRwaveAxis());
        params.put("pwaveAxis",responses.getPwaveAxis());
        params.put("heartRate",responses.getHeartRate());
        params.put("pwaveT",responses.getPwaveT());
        params.put("qRSwaveT",responses.getQRSwaveT());

        RequestManager.getInstance().postObject(params, this, 500001);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 starts the upload; other results, such as a cancelled test, leave
        // ReportPath and responses as they were.
        if (resultCode == 100) {
            ReportPath = data.getStringExtra("ReportPath");
            responses = (EcgAnalyzeResponse) data
                    .getSerializableExtra("result");
            // 上传ECG文件
            doUploadTest(ReportPath);
        }
    }
}
