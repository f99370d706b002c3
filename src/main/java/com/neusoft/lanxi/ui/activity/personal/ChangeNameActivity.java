/*
 * Edits one text value and saves it to the server. With a "memberId" extra the value is a family
 * member's name. With an "employeeId" extra it is an employee's name, mobile phone or e-mail,
 * chosen by which of the "MOBILE_PHONE" and "MAIL" extras is present. initView reads the extras
 * into fields and sets the title, hint and input type. initData then fills the edit box from those
 * fields, so it needs initView to have run first. rightTv validates the text and posts the
 * request, and onSuccess shows a dialog on success and then finishes with RESULT_OK.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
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
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangeNameActivity extends BaseActivity {
    /**
     * Read from the "memberId" extra and sent in the 202007 member request. That request is used
     * whenever employeeId is blank, even when this is null.
     */
    private String memberId;
    @Bind(R.id.right_text_tv)
    TextView rightTv;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    @Bind(R.id.name_edt)
    EditText nameEdt;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    /**
     * Holds the text last submitted by rightTv in every mode. The member request sends it as
     * "lastName" and the employee request sends it as "value".
     */
    private String lastName;
    private String name;
    /**
     * A non-blank employeeId switches every later check and the request to the employee variant.
     */
    private String employeeId;
    /**
     * MOBILE_PHONE and MAIL hold the value passed in. When non-blank they pick the edit mode,
     * pre-fill the box and turn on the matching format check in rightTv.
     */
    private String MOBILE_PHONE;
    private String MAIL;

    private  static final int RESULTCODE4 = 4;

    private  String firstName;

    @Override
    protected int initLayout() {
        return R.layout.activity_change_name;
    }

    /**
     * Bound to the whole left_layout rather than only the icon. It finishes first, then hides the
     * keyboard with the decor view's token, which needs no focused view.
     */
    @OnClick(R.id.left_layout)
    void leftClick(){
            finish();
            // 隐藏软键盘，输入法不再管理软键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);


        if (getIntent() != null){
            memberId = getIntent().getStringExtra("memberId");
            if(StringUtils.isNotBlank(memberId)){
                toolbarTitleTv.setText(R.string.change_name);
            }
            if(getIntent().getStringExtra("name")!=null){
                name = getIntent().getStringExtra("name");
            }
            if(getIntent().getStringExtra("employeeId")!=null){
                employeeId = getIntent().getStringExtra("employeeId");
            }
            if(getIntent().getStringExtra("MOBILE_PHONE")!=null){
                MOBILE_PHONE =  getIntent().getStringExtra("MOBILE_PHONE");
            }
            if(getIntent().getStringExtra("MAIL")!=null){
                MAIL =  getIntent().getStringExtra("MAIL");
            }

            // The title blocks run in order and later ones win. With employeeId, MOBILE_PHONE and
            // MAIL all set, the e-mail title and hint replace the phone ones, while the phone
            // input type stays. In other cases the title text is not set here.
            if(StringUtils.isNotBlank(employeeId)){
                if(!StringUtils.isNotBlank(MOBILE_PHONE)){
                    if(StringUtils.isNotBlank(name)){
                        toolbarTitleTv.setText(R.string.change_name);
                    }
                }
            }
            if(StringUtils.isNotBlank(employeeId)){
                if(StringUtils.isNotBlank(MOBILE_PHONE)){
                        toolbarTitleTv.setText(R.string.revise_phone_no);
                        nameEdt.setHint(R.string.input_employee_phone_no);
                        nameEdt.setInputType(InputType.TYPE_CLASS_PHONE);
                }
            }
            if(StringUtils.isNotBlank(employeeId)){
                if(StringUtils.isNotBlank(MAIL)){
                    toolbarTitleTv.setText(R.string.revise_employee_email);
                    nameEdt.setHint(R.string.input_employee_email);
                }
            }

        }

        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(getResources().getString(R.string.saveTwo));
        rightTv.setTextColor(getResources().getColor(R.color.blue));
        // The task runs on the Timer's thread after 300 ms. toggleSoftInput flips the keyboard
        // state, so the keyboard is shown only if it is hidden at that moment.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
            /*弹出编辑框键盘*/
                InputMethodManager inputManager = (InputMethodManager)linearLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 300);

    }


    @OnClick(R.id.right_text_tv)
    void rightTv(){
        // Checks run top to bottom, and only the first failing one shows a toast. For example,
        // with employeeId "5", MOBILE_PHONE set and an empty box, the first test fails for lack of
        // memberId and the second because a phone is present, so the third shows
        // employee_phone_null. The employee empty-name test applies only when a "name" extra was
        // passed. The phone and e-mail format tests depend only on MOBILE_PHONE or MAIL, not on
        // employeeId.
        if (StringUtils.isNotBlank(memberId) && nameEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast(R.string.name_can_not_null);
        } else if(StringUtils.isNotBlank(employeeId) && !StringUtils.isNotBlank(MOBILE_PHONE)
                && StringUtils.isNotBlank(name) && nameEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast(R.string.name_can_not_null);
        } else if (StringUtils.isNotBlank(employeeId) && StringUtils.isNotBlank(MOBILE_PHONE)
                && nameEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast(R.string.employee_phone_null);
        } else if (StringUtils.isNotBlank(employeeId) && StringUtils.isNotBlank(MAIL)
                && nameEdt.getText().toString().length() == 0){
            ViewUtils.showShortToast(R.string.employee_email_null);
        } else if(StringUtils.isNotBlank(MOBILE_PHONE) && !CommUtils.checkMobile(nameEdt.getText().toString())){
            ViewUtils.showShortToast(R.string.not_phone_no);
        } else  if(StringUtils.isNotBlank(MAIL) && !CommUtils.checkEmail(nameEdt.getText().toString())){
            ViewUtils.showShortToast(R.string.mail_form_false);
        }else {
            // Phone takes precedence when both extras are set, giving team "MOBILE_PHONE";
            // otherwise the team is "MAIL", else "NAME". All three employee variants share action
            // id 2020110, so onSuccess cannot tell them apart.
            if(StringUtils.isNotBlank(employeeId)){
                if(StringUtils.isNotBlank(MOBILE_PHONE)){
                    HashMap<String, String> params = new HashMap<>();
                    String schema = AppContext.userInfo.getSchema();
                    lastName = nameEdt.getText().toString();
                    params.put("employeeId", employeeId);
                    params.put("team", "MOBILE_PHONE");
                    params.put("schema",schema);
                    params.put("value", lastName);
                    RequestManager.getInstance().postObject(params, this, 2020110);
                } else if(StringUtils.isNotBlank(MAIL)){
                    HashMap<String, String> params = new HashMap<>();
                    String schema = AppContext.userInfo.getSchema();
                    lastName = nameEdt.getText().toString();
                    params.put("employeeId", employeeId);
                    params.put("team", "MAIL");
                    params.put("schema",schema);
                    params.put("value", lastName);
                    RequestManager.getInstance().postObject(params, this, 2020110);
                } else{
                    HashMap<String, String> params = new HashMap<>();
                    String schema = AppContext.userInfo.getSchema();
                    lastName = nameEdt.getText().toString();
                    params.put("employeeId", employeeId);
                    params.put("team", "NAME");
                    params.put("schema",schema);
                    params.put("value", lastName);
                    RequestManager.getInstance().postObject(params, this, 2020110);
                }
            } else{
                // Member variant: keyed by the logged-in userId plus memberId, with the text sent
                // as "lastName" under action 202007.
                HashMap<String, String> params = new HashMap<>();
                String userId = AppContext.userInfo.getUserId();
                String schema = AppContext.userInfo.getSchema();
                lastName = nameEdt.getText().toString();
                params.put("userId", userId);
                params.put("memberId", memberId);
                params.put("schema",schema);
                params.put("lastName", lastName);
                RequestManager.getInstance().postObject(params, this, 202007);
            }
            // 隐藏软键盘，输入法不再管理软键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        }
    }


    /**
     * Both action ids are handled the same way: the body is parsed as ResultData<String>, and only
     * the header's error code decides what happens.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId) {
            case 202007:
                final ResultData<String> nameData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<String>>(){});
                // A null result, header or error code is ignored without feedback. So is any code
                // other than "KEY_SUCCESS" or "USER_NAME_MSG".
                if (nameData != null && nameData.getHeader() != null && nameData.getHeader().getErrorCode() != null) {
                    final String errorCode = nameData.getHeader().getErrorCode().toString();
                    if (errorCode.equals("KEY_SUCCESS")){
                        //修改名字成功
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                saveSuccessDialog.dismiss();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        timer.schedule(task, 2000);
                    }else if(errorCode.equals("USER_NAME_MSG")){
                        // USER_NAME_MSG shows the name-length message in every mode, including
                        // phone and e-mail edits.
                        ViewUtils.showLongToast(R.string.name_out_of_length);
                    }
                }
                break;
            case 2020110:
                // Same parsing and handling as the 202007 case above.
                final ResultData<String> nameDataCompany = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<String>>(){});
                if (nameDataCompany != null && nameDataCompany.getHeader() != null && nameDataCompany.getHeader().getErrorCode() != null) {
                    final String errorCode = nameDataCompany.getHeader().getErrorCode().toString();
                    if (errorCode.equals("KEY_SUCCESS")){
                        final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                        saveSuccessDialog.setCancelable(false);
                        saveSuccessDialog.setCanceledOnTouchOutside(false);
                        saveSuccessDialog.show();
                        final Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                saveSuccessDialog.dismiss();
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        };
                        timer.schedule(task, 2000);
                    }else if(errorCode.equals("USER_NAME_MSG")){
                        ViewUtils.showLongToast(R.string.name_out_of_length);
                    }
                }
                break;
        }
    }

    /**
     * Later assignments win: a non-blank name is set first, then MOBILE_PHONE, then MAIL, so the
     * box shows the value for the mode chosen in initView. A blank or missing name leaves the box
     * unchanged unless one of the other two is set.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.getStringExtra("name") != null){
            if(StringUtils.isNotBlank(intent.getStringExtra("name"))){
                nameEdt.setText(intent.getStringExtra("name"));
            }
        }
        if(StringUtils.isNotBlank(MOBILE_PHONE)){
            nameEdt.setText(MOBILE_PHONE);
        }
        if(StringUtils.isNotBlank(MAIL)){
            nameEdt.setText(MAIL);
        }
        // Places the cursor after the pre-filled text so editing starts at the end.
        nameEdt.setSelection(nameEdt.getText().length());
        intent.getIntExtra("memberId",0);
    }
}
