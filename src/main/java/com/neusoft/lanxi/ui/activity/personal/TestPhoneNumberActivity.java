/*
 * Requests a verification code for the phone number passed in the intent and throttles repeat
 * requests with a countdown on the request view. A tap disables the view and posts userCode plus a
 * fixed tenant with action id 401002. onSuccess maps the reply's error code to a toast and makes
 * the view clickable again. Unless the code is KEY_FAIL, it then starts a CountDownUtil on that
 * view with 120 and 1.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CountDownUtil;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class TestPhoneNumberActivity extends BaseActivity{

    private TextView getIdentifyTv;
    private EditText identifyEdt;
    private Button testPhoneNoBtn;
    private String phone;
    private CountDownUtil countDownUtil;
    private String userIdNow;
    private TextView titleTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_test_phone_number;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Base setup runs before the extras are read; phone and userIdNow stay null if the extras
        // are absent.
        super.initView(savedInstanceState);
        if(null!=getIntent()){
            phone = getIntent().getStringExtra("phoneNumber");
            userIdNow  = getIntent().getStringExtra("userIdNow");
        }
        getIdentifyTv = (TextView) findViewById(R.id.get_identify_tv);
        testPhoneNoBtn = (Button) findViewById(R.id.test_phone_no);
        identifyEdt = (EditText) findViewById(R.id.identify_edt);
        titleTv = (TextView) findViewById(R.id.title_myblood_pressure);
        titleTv.setText("验证手机");
        getIdentifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable before posting so a second tap cannot send another request;
                // onSuccess makes it clickable again.
                getIdentifyTv.setClickable(false);
                getIdentify();
            }
        });

        testPhoneNoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    private void getIdentify(){
        HashMap<String,String> params = new HashMap<>();
        params.put("userCode",phone);
        // The tenant is the same fixed value on every request.
        params.put("tenant","63050");
        RequestManager.getInstance().postObject(params,this,401002);

    }
    private void testPhoneNo(){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId",userIdNow);
        params.put("userCode",phone);
    }
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId){
            case 401002:
                ResultData<BodyData> verifyCode = JsonUtils.fromJsonGeneric(response, new com.alibaba.fastjson.TypeReference<ResultData<BodyData>>() {
                });
                // Codes other than the four listed show no toast but still reach the countdown
                // below.
                if(verifyCode.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    ViewUtils.showShortToast(R.string.vertify_sucess);
                }else if(verifyCode.getHeader().getErrorCode().equals("PASSWORD_ERROR")){
                    ViewUtils.showShortToast(R.string.passward_error_input_again);
                }else if(verifyCode.getHeader().getErrorCode().equals("VERIFY_TOO_FREQUENTLY")){
                    ViewUtils.showShortToast(R.string.verify_frequent);
                }else if(verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")){
                    ViewUtils.showShortToast(R.string.failure);
                }
                // Made clickable again for every reply to this action, so after KEY_FAIL the user
                // can request again at once.
                getIdentifyTv.setClickable(true);
                // For example, VERIFY_TOO_FREQUENTLY or PASSWORD_ERROR still starts the countdown,
                // while KEY_FAIL does not.
                if(!verifyCode.getHeader().getErrorCode().equals("KEY_FAIL")){
                    countDownUtil = new CountDownUtil(getIdentifyTv,120,1);
                    countDownUtil.start();
                }
                break;
        }

    }
}
