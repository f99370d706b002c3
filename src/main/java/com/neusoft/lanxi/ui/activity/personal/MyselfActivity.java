/*
 * Personal page that shows the signed-in user's avatar, name, phone and device count, and sends
 * taps on its rows to other screens. initView sets up the toolbar, the orders and company rows and
 * the cached avatar, then shows a progress bar. Each resume posts two requests through
 * RequestManager: user info as action 202005 and settings as 402003. onSuccess dispatches on that
 * id to fill the views. The replies set state that later taps read: click gates personalDataLl,
 * mName picks the screen it opens, personSettingInfo goes to settings and companyId goes to the
 * company page.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.PersonSettingInfoData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceListActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.FamilySexNameActivity;
import com.neusoft.lanxi.ui.activity.FillFamilyInformation.HowToContactActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人页面
 */

public class MyselfActivity extends BaseActivity {
    /**
     * These request codes tag the settings and profile-editor launches, but onActivityResult
     * matches only on the result code RESULTCODE4 and not on either of them.
     */
    private final static int REQUESTCODE1 = 1;
    private static final int REQUESTCODE3 = 3;
    private static final int RESULTCODE4=4;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    //中间的标题
    @Bind(R.id.center_tv)
    TextView toolbarTitleTv;

    //左边的返回的图片按钮
    @Bind(R.id.left_back_btn)
    ImageView leftBackBtn;

    //自定义的有消息后的动画的布局
    @Bind(R.id.img_btn_message_ani)
    ImageView imgBtnMessageAni;

    //右边跳转消息界面的按钮

    @Bind(R.id.right_message_btn)
    ImageView mRightMessageBtn;
    //头像
    @Bind(R.id.head_iv)
    ImageView headIv;
    //名字
    @Bind(R.id.name_tv)
    TextView nameTv;
    //电话
    @Bind(R.id.call_tv)
    TextView callTv;
    @Bind(R.id.number_two_tv)
    TextView numberTwoTv;
    @Bind(R.id.name_left_tv)
    TextView nameLeftTv;
    @Bind(R.id.name_right_tv)
    TextView nameRightTv;

    /**
     * Set by startMessageAni from the drawable it loads into imgBtnMessageAni; the drawable is
     * read back to sum its frame durations.
     */
    private AnimationDrawable animationDrawable;
    //创建资料
    @Bind(R.id.creat_info_tv)
    TextView creatInfoTv;
    //包裹名称的布局
    @Bind(R.id.head_name_ll)
    LinearLayout headNameLl;
    /**
     * Filled from a successful 402003 reply and null until then; settingLl passes it on as it is.
     */
    private PersonSettingInfoData personSettingInfo;
    /**
     * False at start and set true by every onSuccess or onFailure; personalDataLl clears it, so
     * the row handles one tap per server reply.
     */
    private boolean click;
    /**
     * Stays null until a 202005 reply has both name parts, and then holds last name plus first
     * name; personalDataLl and equipmentManageLl read it.
     */
    public String mName=null;
    private LinearLayout my_orders_ll;
    private LinearLayout compayLayout;
    /**
     * Set only when the reply's employee has a non-blank GONGSI_ID; in that case the company row
     * is visible and passes this id on.
     */
    private String companyId;
    @Override
    protected int initLayout() {
        return R.layout.activity_myself;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The company and orders rows have no bound field, so they are looked up directly from the
        // inflated layout.
        compayLayout= (LinearLayout) findViewById(R.id.company_maself);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.me);
        leftBackBtn.setImageResource(R.mipmap.blue_return2x);
        my_orders_ll = (LinearLayout) findViewById(R.id.my_orders_ll);
        my_orders_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyselfActivity.this, OtherStatusActivity.class);
                intent.putExtra("familyName", getResources().getString(R.string.my_oeders));
                intent.putExtra("DeviceInforActivity", "DeviceInforActivity");
                // The orders page URL carries the server host, the user's openId and userId, the
                // server URL and the tenant; when userInfo is null the tap does nothing.
                if (AppContext.userInfo != null) {
                    intent.putExtra("url", AppContant.SERVER_HOST + "html/order-list.html?openId=" + AppContext.userInfo.getOpenId() + "&userId=" + AppContext.userInfo.getUserId() +
                            "&serverUrl=" + AppContant.SERVER_HOST + "&tenant=" + AppContant.TENANT);
                    startActivity(intent);
                }
            }
        });
        // Shows the last cached avatar URL at once, before the network reply. An empty stored
        // value skips Glide and keeps the layout's default image.
        //设置头像
        if(!mSharePref.getString("headPicture","").equals("")) {
            Glide.with(this)
                    .load(mSharePref.getString("headPicture", ""))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.mipmap.family_user0)
                    .dontAnimate()
                    .into(headIv);
        }
        compayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CompanyMyselfActivity.class);
                intent.putExtra("companyId",companyId);
                startActivity(intent);
            }
        });
        // Stays up until the first onSuccess or onFailure hides it.
        showProgressBar("", true, true);
    }

    @OnClick(R.id.left_back_btn)
    void leftClick() {
        finish();
    }


    /**
     * 点击跳转消息界面
     */
    @OnClick(R.id.right_message_btn)
    void rightTv() {
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
        // Opening the message screen resets the button to the plain icon, replacing any
        // has-message icon.
        mRightMessageBtn.setImageResource(R.mipmap.ic_blue_message_2x);
    }

    /**
     * 个人资料
     */
    @OnClick(R.id.personal_data_ll)
    void personalDataLl() {
        // Taps are ignored until a server reply has arrived. The flag is cleared first, so even a
        // tap that opens nothing (no name and loginSign neither 1 nor 2) is used up until the next
        // reply.
        if (click) {
            click = false;
           // With no name yet, the user is sent to a form that depends on the login type, with the
           // shared add-family data marked isMy = 1. Otherwise the profile editor opens for a
           // result.
           if (mName==null){
                if (AppContext.loginSign==1) {
                    Intent intent=new Intent(this, FamilySexNameActivity.class);
                    AppContext.getAddfamilydata().setIsMy(1);
                    startActivity(intent);
                }else if (AppContext.loginSign==2){
                    Intent intent=new Intent(this, HowToContactActivity.class);
                    AppContext.getAddfamilydata().setIsMy(1);
                    startActivity(intent);
                }
            }else {
               Intent intent=new Intent(this, BasicInformationActivity2.class);
               // Passes the name shown on screen, which onActivityResult may have replaced since
               // the last reply.
               intent.putExtra("name", nameTv.getText());
               startActivityForResult(intent,REQUESTCODE3);
            }
        }
    }

    /**
     * 健康日历
     */
    @OnClick(R.id.family_calendar_ll)
    void familyCalendarLl() {
       Intent intent=new Intent(this, FamilyCalendarActivity.class);
        startActivity(intent);
    }

    /**
     * 健康天气
     */
    @OnClick(R.id.family_weather_ll)
    void familyWeatherLl() {
        Intent intent=new Intent(this, FamilyWeatherActivity.class);
        startActivity(intent);
    }

    /**
     * 健康收藏
     */
    @OnClick(R.id.collect_ll)
    void collectLl() {
        Intent intent=new Intent(this, CollectActivity.class);
        startActivity(intent);
    }

    /**
     * 设备管理
     */
    @OnClick(R.id.equipment_manage_ll)
    void equipmentManageLl() {
        Intent intent=new Intent(this, DeviceListActivity.class);
        // Sends state 1 and the current mName, which is still null if no full name has loaded.
        intent.putExtra("state",1);
        intent.putExtra("name",mName);
        startActivity(intent);
    }

    /**
     * 设置
     */
    @OnClick(R.id.setting_ll)
    void settingLl() {
        Intent intent=new Intent(this, SettingActivity.class);
        // May pass null if the 402003 reply has not arrived or was not KEY_SUCCESS.
        intent.putExtra("personSettingInfo",personSettingInfo);
        startActivityForResult(intent, REQUESTCODE1);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 判断是否有消息
         */
        if (AppContext.hasMessage) {
            mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
        } else {
            mRightMessageBtn.setImageResource(R.mipmap.messsage_blue);
        }
        // Refetches both requests on every resume, so edits made on other screens show when the
        // user comes back.
        initData();
    }

    @Override
    protected void initData() {
        // AppContext.userInfo must be non-null here, since its getters are called without a check.
        // The user id is sent as both userId and memberId.
        Map<String, String> userInfoParams = new HashMap<>();
        userInfoParams.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
        userInfoParams.put("memberId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
        userInfoParams.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
        RequestManager.getInstance().postObject(userInfoParams, this, 202005);
        Map<String, String> settingParams = new HashMap<>();
        settingParams.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
        // Unlike the user-info request, the schema here goes in as returned and is not passed
        // through formatObject.
        settingParams.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(settingParams, this, 402003);
    }

    /**
     * Posts the same two requests, with the same parameters and action ids, as initData.
     */
    private void restartLoad() {
        //用户接口
        Map<String, String> userInfoParams = new HashMap<>();
        userInfoParams.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
        userInfoParams.put("memberId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
        userInfoParams.put("schema", StringUtils.formatObject(AppContext.userInfo.getSchema()));
        RequestManager.getInstance().postObject(userInfoParams, this, 202005);
        //设置接口
        Map<String, String> settingParams = new HashMap<>();
        settingParams.put("userId", StringUtils.formatObject(AppContext.userInfo.getUserId()));
        settingParams.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(settingParams, this, 402003);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onResume after onRestart, and onResume calls initData, so a return from
        // the stopped state posts each request from both methods.
        restartLoad();
    }

    @Override
   protected void startMessageAni() {
        // The animation plays in its own image view while the message button is hidden; the
        // delayed runnable below swaps them back.
        imgBtnMessageAni.setImageResource(R.drawable.doctor_message_animation);
        imgBtnMessageAni.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) imgBtnMessageAni.getDrawable();
        mRightMessageBtn.setVisibility(View.INVISIBLE);
        animationDrawable.start();
        // The total run time is the sum of every frame's duration. For example, three frames of
        // 100 ms give 300 ms, after which the animation view is removed and the button shows the
        // has-message icon.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imgBtnMessageAni.setVisibility(View.GONE);
                mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);
                mRightMessageBtn.setVisibility(View.VISIBLE);
            }
        }, duration);
    }

    /**
     * 更换图标
     */
    @Override
    protected void changeMessageIcon() {
        // Guarded because the field is null before binding and after unbind.
        if (mRightMessageBtn != null)
            mRightMessageBtn.setImageResource(R.mipmap.ic_blue_has_message_2x);

    }
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Either reply re-enables the personal-data row and hides the progress bar, so the first
        // of the two replies to arrive does both.
        click = true;
        hideProgressBar();
        switch (actionId) {
            case 202005:
                // Only this branch forwards to the base class's onSuccess.
                super.onSuccess(response, headers, url, actionId);
                ResultData<BasicData> basicData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                // Needs a header; the KEY_SUCCESS branch also needs a body before any field is read.
                if (null != basicData.getHeader()) {
                    if ("KEY_SUCCESS".equals(basicData.getHeader().getErrorCode()) && null != basicData.getBody()) {
                        if (basicData.getBody().getEmployee()!=null){
                            if (StringUtils.isNotBlank(basicData.getBody().getEmployee().getGONGSI_ID())){
                                compayLayout.setVisibility(View.VISIBLE);
                                companyId = basicData.getBody().getEmployee().getGONGSI_ID();
                            }else {
                                compayLayout.setVisibility(View.GONE);
                            }
                        }

                        //加载头像
                        if(null != basicData.getBody().getBean().getAppPictureUrl()){
                            if (headIv!=null) {
                                headIv.setImageResource(R.mipmap.family_user0);
                            }
                            Glide.with(this)
                                 .load(basicData.getBody().getBean().getPictureUrl())
                                 .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                 .error(R.mipmap.family_user0)
                                 .dontAnimate()
                                 .into(headIv);
                            SharedPreferences.Editor edit=mSharePref.edit();
                            edit.putString("headPicture",AppContant.USER_HEAD_PIC+basicData.getBody().getBean().getAppPictureUrl());

                            // commit writes the preference synchronously on this thread before
                            // continuing.
                            edit.commit();
                        }
                        //如果姓名额不为空就显示姓名　否则显示添加资料
                        if (null != basicData.getBody().getBean().getFirstName() && null != basicData.getBody().getBean().getLastName()) {
                            headNameLl.setVisibility(View.VISIBLE);
                            nameLeftTv.setVisibility(View.VISIBLE);
                            nameRightTv.setVisibility(View.VISIBLE);
                            nameTv.setText(basicData.getBody().getBean().getLastName() + basicData.getBody().getBean().getFirstName());
                            AppContext.myName = basicData.getBody().getBean().getLastName() + basicData.getBody().getBean().getFirstName();
                            mName = (basicData.getBody().getBean().getLastName() + basicData.getBody().getBean().getFirstName()).toString();
                            creatInfoTv.setVisibility(View.GONE);
                        } else {
                            // If either part is missing, the create-info prompt shows and mName
                            // keeps whatever value it had before.
                            creatInfoTv.setVisibility(View.VISIBLE);
                        }
                        //如果电话不为空显示电话　否则不显示
                        if (null != basicData.getBody().getBean().getCall()) {
                            callTv.setText(basicData.getBody().getBean().getCall());
                        }
                    } else if ("KEY_NO_EXIST".equals(basicData.getHeader().getErrorCode())) {
                        ViewUtils.showShortToast(R.string.message_not_exist);
                    }
                }
                break;
            case 402003:
                ResultData<PersonSettingInfoData> personSettingInfoData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<PersonSettingInfoData>>() {
                });
                // Only a KEY_SUCCESS reply updates personSettingInfo; the device count is shown
                // through formatObject.
                if (null != personSettingInfoData && "KEY_SUCCESS".equals(personSettingInfoData.getHeader().getErrorCode())) {
                    personSettingInfo = personSettingInfoData.getBody();
                    if (null != personSettingInfo && null != numberTwoTv) {
                        numberTwoTv.setText(StringUtils.formatObject(personSettingInfoData.getBody().getDevicesNum()));
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launched screen returning result code 4 sets the shown name from its "name" extra,
        // whatever the request code; mName is not changed.
        if(resultCode==RESULTCODE4){
            String s = data.getStringExtra("name");
            nameTv.setText(s);
        }
    }

    /**
     * Writes the string's bytes to an app-private file, replacing its contents; I/O errors are
     * printed and not rethrown.
     */
    private void saveFile(String data, String fileName){
        try {
            FileOutputStream outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // A failed request re-enables the row and hides the progress bar, and the views keep their
        // earlier values.
        super.onFailure(errorMsg, url, actionId);
        hideProgressBar();
        click = true;
    }
}
