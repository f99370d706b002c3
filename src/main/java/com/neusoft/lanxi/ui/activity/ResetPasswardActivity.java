/*
 * Lets a user set a new password after verification. initView reads the account and verification
 * extras from the launching intent. sure checks both entries, and resetPassward posts the MD5 hash
 * as action 402005. On a success code, onSuccess opens LoginActivity and closes this screen. The
 * @Bind fields are filled through the binder, and initView uses mToolbar right away.
 */
package com.neusoft.lanxi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswardActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.new_passward_edt)
    EditText newPasswardEdt;
    /**
     * Raw text captured by sure; resetPassward later hashes passwardAgain, which by then equals
     * this value.
     */
    String newPassward;
    @Bind(R.id.passward_again_edt)
    EditText passwardAgainEdt;
    String passwardAgain;
    private View title_underline;
    /**
     * Extras from the launching intent, null when absent; they are sent to the server unchanged.
     */
    private String userCode;
    private String identify;
    private String userId;
    private String schema;

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_passward;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.reset_passward);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        if(getIntent()!=null){
            userCode = getIntent().getStringExtra("userCode");
            identify = getIntent().getStringExtra("identify");
            userId = getIntent().getStringExtra("userId");
            schema = getIntent().getStringExtra("schema");
        }
        // Looked up directly rather than through @Bind, and hidden for this screen.
        title_underline = findViewById(R.id.title_underline);
        title_underline.setVisibility(View.GONE);
    }

    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @OnClick(R.id.sure_btn)
    void sure() {
        newPassward = newPasswardEdt.getText().toString();
        passwardAgain = passwardAgainEdt.getText().toString();
        //判断新密码输入是否合法
        if (newPassward.length() == 0) {
            ViewUtils.showShortToast(R.string.input_new_passward);
        } else if (newPassward.length() < 6) {
            ViewUtils.showShortToast(R.string.password_make_up);
        } else if (!CommUtils.checkPassWord(newPassward.trim())) {
            ViewUtils.showShortToast(R.string.password_make_up);
        } else if (passwardAgain.length() == 0) {
            ViewUtils.showShortToast(R.string.input_passward_again);
        } else if (passwardAgain.length() < 6) {
            ViewUtils.showShortToast(R.string.password_make_up);
        } else if (!CommUtils.checkPassWord(passwardAgain.trim())) {
            ViewUtils.showShortToast(R.string.password_make_up);
        } else if (!newPassward.equals(passwardAgain)) {
            ViewUtils.showShortToast(R.string.two_passward_different);
        } else {
            resetPassward();
        }
    }


    private void resetPassward() {
        HashMap<String, String> params = new HashMap<>();
        // Only the hash of the password is sent; passwardAgain and newPassward are identical once
        // sure reaches this call.
        params.put("newPsd", CommUtils.md5Encode(passwardAgain));
        params.put("userCode", userCode);
        params.put("verifyCode", identify);
        params.put("userId", userId);
        params.put("schema", schema);
        // A non-null schema on the global user replaces the schema taken from the intent.
        if (AppContext.userInfo.getSchema() != null) {
            params.put("schema", AppContext.userInfo.getSchema());
        }
        RequestManager.getInstance().postObject(params, this, 402005);
    }

    //修改密码成功时跳转到登录页面，
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 402005:
                ResultData<BodyData> resetPassward = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BodyData>>() {
                });
                // On success the login screen opens and this one finishes. Codes other than
                // KEY_SUCCESS and VERIFY_ERROR leave the screen with no message.
                if (resetPassward.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    ViewUtils.showShortToast(R.string.revise_passward_sucess);
                }else if(resetPassward.getHeader().getErrorCode().equals("VERIFY_ERROR")){
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.verify_error));
                }
                break;
        }

    }
}
