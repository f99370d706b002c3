/*
 * Runs two requests through RequestManager. Action 401002 asks for a verify code for the typed
 * number, and action 401005 submits the number and code; onSuccess handles both replies by action
 * id. Each click handler first checks that the number is non-empty and passes
 * CommUtils.checkMobile, and otherwise shows a toast and sends nothing. The code button stays
 * unclickable from the click until the 401002 reply arrives, after which a CountDownUtil runs on
 * it unless the reply was KEY_FAIL. A successful bind opens BasicInformationActivity, passing on
 * the memberId and sex extras, and closes this screen.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.CountDownUtil;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * This screen binds a new phone number. It first requests a verify code for the entered number,
 * then submits the number and code for the member named by the "memberId" extra.
 */
public class UserInfoMyselfChangePhoneActivity extends BaseActivity {
    @Bind(R.id.regist_phone_edt)
    EditText registPhoneEdt;
    @Bind(R.id.identify_edt)
    EditText identifyEdt;
    @Bind(R.id.test_phone_no)
    Button testPhoneNoBtn;
    @Bind(R.id.get_identify_tv)
    TextView getView;
    /**
     * These toolbar views are looked up in initView rather than bound.
     */
    TextView rightTv;
    String phone;
    String identify;
    Toolbar mToolbar;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    private CountDownUtil countDownUtil;
    private boolean phoneSign = false;
    private boolean identifySign = false;
    public String state;
    private static final int RESULTCODE2 =2;
    private static final int RESULTCODE14 =14;
    LinearLayout back;
    @Override
    protected int initLayout() {
        return R.layout.activity_change_phone_number;
    }
    /**
     * A click on the code link calls this overload; the private no-argument overload below sends
     * the request.
     */
    @OnClick(R.id.get_identify_tv)
    void getIdentify(TextView textView){
        phone = registPhoneEdt.getText().toString();
        if(phone==null||phone.length()==0){
            ViewUtils.showShortToast(R.string.no_phone_no);
        }else{
            if(!CommUtils.checkMobile(phone)){
                ViewUtils.showShortToast(R.string.not_phone_no);
            }else {
                // Disabled before sending so that a second tap cannot start another code request;
                // the 401002 branch of onSuccess makes it clickable again.
                getView.setClickable(false);
                getIdentify();

            }

        }


    }
    @Override
   protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
          /*设置显示view*/
        rightTv = (TextView) findViewById(R.id.right_text_tv);
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
            leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
            setSupportActionBar(mToolbar);
            // 去掉 默认 title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            leftIconIv .setImageResource(R.mipmap.blue_return2x);

            // The whole left layout, not only the icon, closes the screen.
            back = (LinearLayout) findViewById(R.id.left_layout);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            toolbarTitleTv .setTextColor(getResources().getColor(R.color.light_black));
            toolbarTitleTv.setText(R.string.bound_phone);


    }
    private void getIdentify(){
        HashMap<String, String> params = new HashMap<>();
        // Only the typed number and the fixed tenant are sent; the reply comes back to onSuccess
        // as action 401002.
        params.put("userCode",registPhoneEdt.getText().toString());
        params.put("tenant", AppContant.TENANT);
        RequestManager.getInstance().postObject(params, this, 401002);

    }


    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId){
            case 401002:
                ResultData<BodyData> verifyCode= JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<BodyData>>() {});
                // Each of the four known error codes gets its own toast; any other code shows none
                // but still re-enables the button below.
                if (verifyCode.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.vertify_sucess);
                } else if (verifyCode.getHeader().getErrorCode().equals("PASSWORD_ERROR")) {
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                } else if (verifyCode.getHeader().getErrorCode().equals("VERIFY_TOO_FREQUENTLY")) {
                    ViewUtils.showShortToast(R.string.verify_frequent);
                } else if (verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    ViewUtils.showShortToast(R.string.failure);
                }
                getView.setClickable(true);
                // The countdown starts on getView with 120 and 1 for every reply except KEY_FAIL,
                // including the frequency and password errors.
                if (!verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    countDownUtil = new CountDownUtil(getView,120,1);
                    countDownUtil.start();
                }
                break;
            case 401005:
                ResultData<BasicData> basicData;
                basicData= JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<BasicData>>() {});
               // Nothing happens unless the result, its header, its error code and its body are
               // all present, and an unlisted error code is ignored as well.
               if(basicData!=null&&basicData.getHeader()!=null&&basicData.getHeader().getErrorCode()!=null&&basicData.getBody()!=null){
                   if(basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")){

                       // memberId and sex are copied from this screen's own intent, so
                       // BasicInformationActivity receives the same member this screen was opened
                       // with.
                       Intent intent = new Intent(UserInfoMyselfChangePhoneActivity.this, BasicInformationActivity.class);
                       intent.putExtra("memberId", getIntent().getStringExtra("memberId"));
                       intent.putExtra("sex", getIntent().getStringExtra("sex"));
                       startActivity(intent);
                       // Finishing here keeps the back button from returning to this screen after
                       // a successful bind.
                       finish();

                   }else if(basicData.getHeader().getErrorCode().equals("USER_BINDING")){
                       ViewUtils.showShortToast(R.string.user_bind);


                   }else if(basicData.getHeader().getErrorCode().equals("VERIFY_ERROR")){
                       ViewUtils.showShortToast(R.string.verify_error);


                   }else if(basicData.getHeader().getErrorCode().equals("KEY_FAIL")){
                       ViewUtils.showShortToast(R.string.fail);

                   }
               }

                break;

        }
    }
    @OnClick(R.id.test_phone_no)
     void testPhoneNo(){
        // Same checks, in the same order, as getIdentify: an empty number gets the no_phone_no
        // toast, an invalid one gets not_phone_no, and only a valid one is submitted. The code
        // field is not checked here.
        if(registPhoneEdt.getText().toString() == null || registPhoneEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast(R.string.no_phone_no);
        }else{
            if(!CommUtils.checkMobile(registPhoneEdt.getText().toString())){
                ViewUtils.showShortToast(R.string.not_phone_no);
            }else {
                testPhoneNumber();
            }
        }
    }
    private void testPhoneNumber(){
        HashMap<String, String> params = new HashMap<>();
        // The user id is the member's, handed on with the intent; the schema is the logged-in user's.
        params.put("userId", getIntent().getStringExtra("memberId"));
        params.put("userCode", registPhoneEdt.getText().toString());
        params.put("verifyCode", identifyEdt.getText().toString());
        // The schema is read from AppContext.userInfo as it stands at submit time.
        params.put("schema",  AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 401005);
    }
}
