/*
 * Collects an emergency contact number while adding a family member and posts the whole member
 * record to the server. Earlier screens leave their answers in the shared AppContext add-family
 * data. A click on next or an Enter key-down validates the number, stores it there and calls
 * saveData, which copies those values into a parameter map and posts it under action id 2020022.
 * The reply arrives in onSuccess or onFailure, which set or clear the isClick guard. On success
 * the activity either closes along with the earlier screens or opens AddEquipmentActivity for the
 * new member.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SaveData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.AddEquipmentActivity;

import java.util.HashMap;
import java.util.Map;

public class EmergentPhoneNoActivity extends BaseActivity{

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.lil_root)
    LinearLayout lil_root;

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.next_btn)
    Button nextBtn;

    @Bind(R.id.emergency_phone_no_edt)
    EditText emergencyPhoneNoEdt;
    @Bind(R.id.emergency_phone_no_state_tv)
    TextView emergencyPhoneNoStateTv;

    /**
     * Guards against sending the save twice: it is set before each save and cleared in onFailure
     * or when the server answers without success.
     */
    private boolean isClick ;

    /**
     * Text of the number field at the last next click or Enter press.
     */
    String emergencyPhone;
    String emergencyPhoneState;
    TextView whoTv;

    @Override
    protected int initLayout() {
        return R.layout.activity_emergent_phone_no;
    }

    /**
     * Only runs while isClick is false; it is set to true while a save is pending and cleared again
     * when the save fails, so after a successful save this click does nothing.
     */
    @OnClick(R.id.next_btn)
    void tpAddEquipmentActivity() {
        if (!isClick) {
            emergencyPhone = emergencyPhoneNoEdt.getText().toString();
            if(CommUtils.checkMobile(emergencyPhone)){
                AppContext.getAddfamilydata().setEmergency_number(emergencyPhoneNoEdt.getText().toString());
                isClick = true;
                saveData();
                showProgressBar("",true,true);
            }
        }
    }

    /**
     * The back arrow closes only this screen; the earlier add-family screens stay open.
     */
    @OnClick(R.id.left_layout)
    void leftClick(){
        finish();
    }

    /**
     * Request values kept between calls. Each is overwritten only when its source is non-null, so
     * a null source keeps the value from an earlier save in this activity, or null on the first
     * save, and null values still go into the map.
     */
    private String openId;
    private String schema;
    private String user_id;
    private String pname;
    private String relationship;
    private String mobile_phone;
    private String teleNo;
    private String sex;
    private String birthday;
    private String emergency_number;
    private String height;
    private String weight;
    private String isMy;

    public void saveData(){
        if(AppContext.userInfo.getOpenId() != null){
            openId = AppContext.userInfo.getOpenId();
        }
        if(AppContext.userInfo.getSchema() != null){
            schema = AppContext.userInfo.getSchema();
        }
        if(AppContext.userInfo.getUserId() != null){
            user_id = AppContext.userInfo.getUserId();
        }
        if(AppContext.getAddfamilydata().getPname() != null){
            pname = AppContext.getAddfamilydata().getPname();
        }
        if (AppContext.getAddfamilydata().getRelationship() != null){
            relationship = AppContext.getAddfamilydata().getRelationship();
        }

        if (AppContext.getAddfamilydata().getMobile_phone() != null){
            mobile_phone = AppContext.getAddfamilydata().getMobile_phone();
        }
        // When loginSign is 1 and the record is the user's own (isMy 1), the account's user code
        // replaces the entered mobile number, if the user code is set.
        if(AppContext.loginSign == 1){
            if(AppContext.getAddfamilydata().getIsMy() == 1){
                if(AppContext.userInfo.getUserCode() != null){
                    mobile_phone = AppContext.userInfo.getUserCode();
                }
            }
        }

        if (AppContext.getAddfamilydata().getPhone() != null){
            teleNo = StringUtils.formatObject(AppContext.getAddfamilydata().getPhone());
        }
        // getSex is compared with the resource id R.string.women; a match maps to "2" and every
        // other value maps to "1".
        if (( AppContext.getAddfamilydata().getSex()) == (R.string.women)){
            sex = "2";
        }else {
            sex = "1";
        }
        if (AppContext.getAddfamilydata().getBirthday() != null){
            birthday = AppContext.getAddfamilydata().getBirthday();
        }
        if(AppContext.getAddfamilydata().getEmergency_number() != null){
            emergency_number = AppContext.getAddfamilydata().getEmergency_number();
        }
        if(AppContext.getAddfamilydata().getHeight() != null){
            height = AppContext.getAddfamilydata().getHeight();
        }
        if(AppContext.getAddfamilydata().getWeight() != null){
            weight = AppContext.getAddfamilydata().getWeight();
        }
        // isMy is only refreshed for positive values; zero or below leaves the previous value.
        if(AppContext.getAddfamilydata().getIsMy() > 0){
            isMy = String.valueOf(AppContext.getAddfamilydata().getIsMy());
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("openId",openId);
        params.put("schema",schema);
        params.put("user_id",user_id);
        params.put("pname",pname);
        params.put("relationship",relationship);
        params.put("mobile_phone",mobile_phone);
        params.put("teleNo",teleNo);
        params.put("sex",sex);
        params.put("birthday",birthday);
        params.put("emergency_number",emergency_number);
        params.put("height",height);
        params.put("weight",weight);
        params.put("isMy",isMy);

        // The reply comes back through onSuccess or onFailure with this same action id, which is
        // how onSuccess picks its branch.
        RequestManager.getInstance().postObject(params, EmergentPhoneNoActivity.this,
                2020022);
    }


    /**
     * Closes each earlier add-family screen that still has a non-null static instance, so going
     * back does not return to them.
     */
    private void finishAll() {
        if(FamilySexNameActivity.instance !=null) {
            FamilySexNameActivity.instance.finish();
        }
        if(FillBirthdayActivity.instance !=null) {
            FillBirthdayActivity.instance.finish();
        }
        if(HowToContactActivity.instance !=null) {
            HowToContactActivity.instance.finish();
        }
        if(WeightAndHeightActivity.instance !=null) {
            WeightAndHeightActivity.instance.finish();
        }
        if(WriteFamilyiInformationActivity.instance !=null) {
            WriteFamilyiInformationActivity.instance.finish();
        }
    }
    /**
     * 家庭成员信息保存 请求成功
     * @param dataResult 数据
     * @param headers 头部信息
     * @param url 请求接口
     * @param actionId 请求码
     */
    @Override
    public void onSuccess(String dataResult, Map<String, String> headers, String url, int actionId) {
        // isClick is set true here, false once the reply is parsed, and true again only for
        // KEY_SUCCESS, so any other error code leaves next and Enter usable for a retry.
        isClick = true;
        super.onSuccess(dataResult, headers, url, actionId);
        hideProgressBar();
        switch (actionId) {
            case 2020022:
                ResultData<SaveData> saveResult = JsonUtils.fromJsonGeneric(dataResult,
                        new TypeReference<ResultData<SaveData>>() {});
                isClick = false;
                if(saveResult.getHeader().getErrorCode().equals("KEY_SUCCESS")){//完成保存
                    isClick = true;

                    // When the equipment flag is "yes" (initView then labels the button
                    // finish_the), the flow just closes; otherwise the equipment screen opens for
                    // the new member.
                    if("yes".equals(AppContext.getAddfamilydata().getEquipMent())){
                        finishAll();
                        finish();
                    }else {
                        // The equipment screen gets state 1, the member id from the reply body,
                        // the sex code computed in saveData and the member name; the earlier
                        // screens close after startActivity.
                        Intent intent = new Intent(EmergentPhoneNoActivity.this, AddEquipmentActivity.class);
                        intent.putExtra("state", 1);
                        intent.putExtra("userId", saveResult.getBody().getMemberId());
                        intent.putExtra("sex",sex);
                        intent.putExtra("name",AppContext.getAddfamilydata().getPname());
                        startActivity(intent);
                        finishAll();
                        finish();
                    }
                }else if(saveResult.getHeader().getErrorCode().equals("KEY_FAIL")){
                    // Only KEY_FAIL shows the server message; any other code shows nothing and
                    // closes nothing.
                    ViewUtils.showShortToast(saveResult.getHeader().getErrorMsg().toString());
                }

                break;
        }
    }

    /**
     *
     * 点击enter 键的方法
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter on key-down saves while isClick is false, without the progress bar; the event
        // still goes on to super.
        if (!isClick && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            emergencyPhone = emergencyPhoneNoEdt.getText().toString();
            if(CommUtils.checkMobile(emergencyPhone)){
                AppContext.getAddfamilydata().setEmergency_number(emergencyPhoneNoEdt.getText().toString());
                isClick = true;
                saveData();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A failed request clears isClick so next and Enter can send the save again.
     */
    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        isClick = false;


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        whoTv = (TextView)findViewById(R.id.who_tv);
        if(AppContext.getAddfamilydata() != null && AppContext.getAddfamilydata().getEquipMent() != null){
            if(AppContext.getAddfamilydata().getEquipMent().equals("yes")){
                nextBtn.setText(R.string.finish_the);
            }
        }

        // The label reads "you" for the user's own record, otherwise the relationship, and falls
        // back to the member name when no relationship is set.
        if(AppContext.getAddfamilydata().getIsMy()  == 1){//本人
            whoTv.setText(R.string.you);
        }else {
            if(AppContext.getAddfamilydata().getRelationship() != null)
            whoTv.setText(AppContext.getAddfamilydata().getRelationship().toString());
            else{
                whoTv.setText(AppContext.getAddfamilydata().getPname());

            }
        }


        setSupportActionBar(mToolbar);
        //去掉显示activity title的行为
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.add_family); //设置标题 tv 文字显示的属性

        leftIconIv.setImageResource(R.mipmap.blue_return2x);//设置左侧返回键的图标属性

        // Both callbacks refresh the hint and the button style. afterTextChanged runs after
        // onTextChanged for each edit, so its result is what stays on screen.
        emergencyPhoneNoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!CommUtils.checkMobile(s.toString())){
                    emergencyPhoneNoStateTv.setText(R.string.phone_invalid);
                }else {
                    emergencyPhoneNoStateTv.setText("");
                }


                if(start == 0) {
                    emergencyPhoneNoStateTv.setText("");
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                    nextBtn.setTextColor(getResources().getColor(R.color.white1));
                }else{
                    nextBtn.setBackgroundResource(R.drawable.white_outside_line);
                }
                nextBtn.setTextColor(getResources().getColor(R.color.white));

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(!CommUtils.checkMobile(s.toString())){
                    emergencyPhoneNoStateTv.setText(R.string.phone_invalid);
                }else {
                    emergencyPhoneNoStateTv.setText("");
                }

                // An empty field clears the invalid hint set just above, so a blank field is not
                // shown as an error.
                if(s.length()==0) {
                    emergencyPhoneNoStateTv.setText("");
                    nextBtn.setBackgroundResource(R.drawable.outline_forbid_bg_btn);
                    nextBtn.setTextColor(getResources().getColor(R.color.white1));
                }else{
                    nextBtn.setBackgroundResource(R.drawable.white_outside_line);
                    nextBtn.setTextColor(getResources().getColor(R.color.white));
                    nextBtn.setEnabled(true);
                }

            }
        });


        // Runs after each layout pass and takes the gap between the window root height and the
        // lil_root height as the keyboard height. With a 1920 px root and lil_root at 1200 px the
        // gap is 720, above 100, so layout is requested again. A gap of 100 or less is logged as
        // the keyboard being hidden.
        lil_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //比较Activity根布局与当前布局的大小
                int heightDiff = lil_root.getRootView().getHeight() - lil_root.getHeight();
                Log.v(TAG,"detailMainRL.getRootView().getHeight() = "+lil_root.getRootView().getHeight());
                Log.v(TAG,"detailMainRL.getHeight() = "+lil_root.getHeight());
                if (heightDiff > 100) {
                    lil_root.requestLayout();

                }else{
                    Log.v(TAG,"键盘收起状态");
                }
            }
        });
    }

}
