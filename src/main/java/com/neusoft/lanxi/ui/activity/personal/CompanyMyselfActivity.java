/*
 * Shows an employee's company profile: initView, every onResume and the retry panel post a profile
 * request keyed by the organization id from the launching intent, and onSuccess fills the photo,
 * name, number, birthday, sex, department, job, phone and mail rows from the reply. Tapping name,
 * sex, birthday, phone or mail opens an edit screen for a result, passing the current text and the
 * employeeId taken from the last reply. When there is no network, initData replaces the scroll
 * view with a retry panel. A picture-grid adapter can set a preset avatar and upload it as Base64.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.net.RequestParams;
import com.neusoft.lanxi.common.utils.CalendarViewUtils;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.CompanyPersonData;
import com.neusoft.lanxi.model.PersonData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.popup.PopupUtils;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息主界面
 */
public class CompanyMyselfActivity extends BaseActivity {

    /**
     * 更换姓名
     */
    private static final int REQUESTCODE3 = 3;
    /**
     * 性别
     */
    private static final int REQUESTCODE14 = 14;

    /**
     * 生日
     */
    private static final int REQUESTCODE7 = 7;

    private static final int REQUESTCODE5 = 5;
    private static final int REQUESTCODE9 = 9;
    private static final int REQUESTCODE11 = 11;
    private static final int REQUESTCODE13 = 13;

    private LinearLayout addCompanyLayout;
    private GridView gridView;

    /**
     * Set to the current time in milliseconds when initView runs.
     */
    public Long mTime;
    private SimpleDateFormat mFormat;
    private CalendarViewUtils mCalendar;

    private PopupcurrencyUtils popout;
    private PopupWindow picPop;


    private boolean isBaseInfor;
    /**
     * 是否是自己
     */
    private boolean isMyself;

    private String firstName, lastName;

    /**
     * Retry panel shown in place of myScrollView when initData finds no network. initView sets its
     * click handler.
     */
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;

    @Bind(R.id.healthy_scrollView)
    ScrollView myScrollView;

    @Bind(R.id.company_name_tv)
    TextView nameTv;
    @Bind(R.id.company_head_iv)
    ImageView headIv;
    @Bind(R.id.company_sex_tv)
    TextView sexTv;
    @Bind(R.id.company_birthday_number_tv)
    TextView birthdayTv;
    /**
     * These rows are found with findViewById in initView instead of being bound, so they stay null
     * until initView has run.
     */
    private TextView employeeNo;
    private LinearLayout companyDepartment;
    private TextView companyDepartmentEdt;
    private ImageView companyDepartmentIv;
    private LinearLayout companyJob;
    private TextView companyJobEdt;
    private ImageView companyJobIv;
    private LinearLayout companyPhone;
    private TextView companyPhoneEdt;
    private ImageView companyPhoneIv;

    private LinearLayout companyEmail;
    private TextView companyEmailEdt;
    private ImageView companyEmailIv;
    /**
     * Organization id from the launching intent's companyId extra, sent as orgId by companyInfo;
     * it stays null when the extra is absent.
     */
    private String companyId;

    private String userId, schema;
    LinearLayout selectBirthday;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.root_ll_two)
    LinearLayout rootLayout;
    private String memberId;
    private ResultData<PersonData> personInfor;
    private File doc;
    private File photo;
    public int mState = 0;
    private String userIdNow;

    /**
     * Body of the most recent successful profile reply, replaced on each success.
     */
    CompanyPersonData mData;

    private String sex;
    private int sexId;
    private String base64;
    private String fileName;
    private String fileNameStringJson;
    private int verifyCode;
    private String pictureName = "";


    @Override
    protected int initLayout() {
        return R.layout.activity_company_mself;
    }
    private String name;
    /**
     * Taken from the last successful profile reply and passed to every edit screen. It is null
     * until the first reply arrives.
     */
    private String employeeId;
    /**
     * The generated binder calls this from the name row. It sends the displayed name to the editor
     * and waits for a result under REQUESTCODE3.
     */
    @OnClick(R.id.company_name_ll)
    void name() {
        Intent intent = new Intent(CompanyMyselfActivity.this, ChangeNameActivity.class);
        intent.putExtra("name",nameTv.getText());
        intent.putExtra("employeeId",employeeId);
        startActivityForResult(intent, REQUESTCODE3);
    }
    @OnClick(R.id.company_sex_ll)
    void sexLl(){
        // Sends the displayed label, which onSuccess sets from SEX, instead of the numeric code.
        Intent intent = new Intent(CompanyMyselfActivity.this, ChangeSexActivity2.class);
        intent.putExtra("employeeId",employeeId);
        intent.putExtra("sex",sexTv.getText().toString());
        startActivityForResult(intent,REQUESTCODE14);
    }
    @OnClick(R.id.left_layout)
    void leftClick(){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both checks are needed: getStringExtra returns null when the key is missing, and
        // companyId then keeps its null default.
        if (this.getIntent() != null && this.getIntent().getStringExtra("companyId") != null) {
            companyId = this.getIntent().getStringExtra("companyId");
        }

        //设置toolbar
        setSupportActionBar(mToolbar);
        // The platform title is hidden so that toolbarTitleTv, which onSuccess fills with the name
        // plus a suffix, is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        Calendar c = Calendar.getInstance();
        mTime = c.getTimeInMillis();

        employeeNo= (TextView) findViewById(R.id.remark_tv);
        addCompanyLayout = ((LinearLayout) this.findViewById(R.id.company_add_layout));

        companyDepartment = (LinearLayout) findViewById(R.id.department);
        companyDepartmentEdt= (TextView) findViewById(R.id.company_department);
        companyDepartmentIv = (ImageView) findViewById(R.id.department_gong5_iv);

        companyJob = (LinearLayout) findViewById(R.id.department_job);
        companyJobEdt= (TextView) findViewById(R.id.job);
        companyJobIv = (ImageView) findViewById(R.id.department_company_gong6_iv);


        companyPhone = (LinearLayout) findViewById(R.id.mobile_phone_ll);
        companyPhoneEdt= (TextView) findViewById(R.id.company_mobile_phone_number_tv);
        companyPhoneIv = (ImageView) findViewById(R.id.company_gong5_iv);

        companyEmail = (LinearLayout) findViewById(R.id.company_phone_ll);
        companyEmailEdt= (TextView) findViewById(R.id.phone_number_tv);
        companyEmailIv = (ImageView) findViewById(R.id.company_gong6_iv);

        // The birthday row is wired by hand here rather than through the binder. It passes the
        // currently displayed date to the picker screen under REQUESTCODE7.
        selectBirthday = (LinearLayout) findViewById(R.id.birthday_ll);
        //设置生日点击事件
        selectBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyMyselfActivity.this, SettingBirthdayActivity.class);
                intent.putExtra("birthday",birthdayTv.getText().toString());
                intent.putExtra("employeeId",employeeId);
                startActivityForResult(intent,REQUESTCODE7);
            }
        });
        // Read without a null check on AppContext.userInfo. In contrast, companyInfo checks it
        // before use.
        userId = StringUtils.formatObject(AppContext.userInfo.getUserId());
        schema = StringUtils.formatObject(AppContext.userInfo.getSchema());

        //重新加载点击事件
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initData() only rechecks connectivity and switches views. It sends no request,
                // so the profile is requested here once the network is available.
                initData();
                if (CommUtils.isNetworkAvailable(mContext)) {
                    companyInfo();
                    // The spinner is shown only when a request was actually sent; onSuccess or
                    // onFailure hides it again.
                    showProgressBar("", true, true);
                }
            }
        });
        isBaseInfor = false;
        // The first profile request. onResume sends another one, and each reply goes through
        // onSuccess.
        companyInfo();
        showProgressBar("", true, true);
        // The phone row reuses ChangeNameActivity with a MOBILE_PHONE extra. A row still showing
        // the "--" placeholder, which stays when the reply had no phone, is sent as an empty
        // string so the editor opens blank.
        companyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyMyselfActivity.this, ChangeNameActivity.class);
                if (companyPhoneEdt.getText().equals("--")){
                    intent.putExtra("MOBILE_PHONE","");
                }else {
                    intent.putExtra("MOBILE_PHONE",companyPhoneEdt.getText());
                }
                intent.putExtra("employeeId",employeeId);
                startActivityForResult(intent, REQUESTCODE3);
            }
        });
        // Same pattern as the phone row, using a MAIL extra, with "--" sent as an empty string.
        companyEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyMyselfActivity.this, ChangeNameActivity.class);
                if (companyEmailEdt.getText().equals("--")){
                    intent.putExtra("MAIL","");
                }else {
                    intent.putExtra("MAIL",companyEmailEdt.getText());
                }
                intent.putExtra("employeeId",employeeId);
                startActivityForResult(intent, REQUESTCODE3);
            }
        });
    }

    @Override
    protected void initData() {
        // Only switches visibility between the retry panel and the content. With no network it
        // also hides the spinner and returns early, because no reply will arrive to hide it.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            myScrollView.setVisibility(View.GONE);
            hideProgressBar();
            return;
        } else {
            networkLyayout.setVisibility(View.GONE);
            myScrollView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        // Only the profile action id set in companyInfo is handled. Any other id, including the
        // avatar upload's 12, skips the switch and only hides the spinner.
        switch (actionId) {
            case 20810403:
                ResultData<CompanyPersonData> basicData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<CompanyPersonData>>() {
                });
                // The UI is updated only when the header exists and its error code is KEY_SUCCESS.
                // Any other code leaves the screen unchanged but still reaches hideProgressBar.
                if (basicData.getHeader() != null && basicData.getHeader().getErrorCode() != null) {
                    if (basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                        mData = basicData.getBody();
                        // Saved before the rows are filled so that later edit screens can send it
                        // back.
                        employeeId=mData.getInfo().getEMPLOYEE_ID();
                        //头像图片
                        if (StringUtils.isNotBlank(mData.getInfo().getAPPPHOTO())) {
                            ImageManager.loadImage(mData.getInfo().getAPPPHOTO(),
                                    headIv, getResources().
                                            getDrawable(R.mipmap.family_user0),
                                    getResources().getDrawable(R.mipmap.family_user0));
                        } else {
                            headIv.setImageResource(R.mipmap.family_user0);
                        }
                        //名字
                        if (StringUtils.isNotBlank(mData.getInfo().getNAME()) ) {
                            nameTv.setText(mData.getInfo().getNAME());
                            toolbarTitleTv.setText(mData.getInfo().getNAME()+getResources().getString(R.string.information));
                        }
                        //工号
                        if (StringUtils.isNotBlank(mData.getInfo().getEMPLOYEE_NO())) {
                            employeeNo.setText(mData.getInfo().getEMPLOYEE_NO());
                        }
                        //生日
                        if (StringUtils.isNotBlank(mData.getInfo().getBIRTHDAY())) {
                            birthdayTv.setText(mData.getInfo().getBIRTHDAY());
                        }
                        //性别
                        if (mData.getInfo().getSEX()==1) {
                            sexTv.setText(R.string.man);
                        } else {
                            sexTv.setText(R.string.woman);
                        }
                        //部门
                        if (StringUtils.isNotBlank(mData.getInfo().getBUMEN_NAME())) {
                            companyDepartmentEdt.setText(mData.getInfo().getBUMEN_NAME() );
                        }
                        //任职
                        if (StringUtils.isNotBlank(mData.getInfo().getSTATION())) {
                            companyJobEdt.setText(mData.getInfo().getSTATION());
                        }
                        //电话
                        if (StringUtils.isNotBlank(mData.getInfo().getMOBILE_PHONE()) ) {
                            companyPhoneEdt.setText(mData.getInfo().getMOBILE_PHONE());
                        }
                        //邮箱
                        if (StringUtils.isNotBlank(mData.getInfo().getMAIL())) {
                            companyEmailEdt.setText(mData.getInfo().getMAIL());
                        }

                    }
                }
                break;

        }
        // Runs for every action id, so the spinner shown before companyInfo is always cleared on
        // success.
        hideProgressBar();
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        // Every failure shows the same timeout toast, whatever errorMsg says.
        ViewUtils.showShortToast(R.string.network_timeout);
        hideProgressBar();

    }

    /**
     * In PopAdapter the last entry acts as a "more" tile. With these six ids, taps on positions
     * 0–4 set a preset avatar, and position 5 opens the picture window instead.
     */
    private int[] imgRes = {R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3, R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6};

    private PopAdapter popadapter;

    /**
     * 上传头像
     *
     * @param idCardBitmap
     */
    private void postPhoto(Bitmap idCardBitmap) {
        // Writes the bitmap to a file kept in photo, then separately encodes it as PNG into
        // memory. PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        photo = CommUtils.saveBitmapFile(idCardBitmap, "idCard.jpg");
        RequestParams carParams = new RequestParams();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        idCardBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        carParams.put("imageName", pictureName);
        // The Base64 text is sent after an "s," prefix, and pictureName is sent as imageName.
        carParams.put("base64Str", "s," + base64);
        // Action id 12 has no case in onSuccess, so a successful upload only hides the spinner.
        RequestManager.getInstance().uploadObject(carParams, CompanyMyselfActivity.this, 12);
    }
    /**
     * 调节屏幕透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window, from 0 (transparent) to 1 (opaque), to dim the
        // screen behind a popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Returns the window to full opacity once the popup closes.
            backgroundAlpha(1f);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the profile request again every time the screen returns to the front, so changes
        // saved in an edit screen appear when it closes.
        companyInfo();
    }

    private void companyInfo() {
        HashMap<String, String> params = new HashMap<>();
        // userId and schema are added only when a logged-in user with an id exists. Otherwise the
        // request carries only orgId.
        if (AppContext.userInfo != null
                && AppContext.userInfo.getUserId() != null) {
            params.put("userId", AppContext.userInfo.getUserId());
            params.put("schema", AppContext.userInfo.getSchema());
        }

        // Added unconditionally, so a null companyId is put into the map as a null value.
        params.put("orgId", companyId);
        RequestManager.getInstance().postObject(params, this, 20810403);
    }

    class PopAdapter extends BaseAdapter {
        private int[] list;
        private Context con;
        private LayoutInflater inflater = null;

        public PopAdapter(Context con, int[] res) {
            this.con = con;
            this.list = res;
            // The inflater is resolved once from the passed context and reused for every row.
            inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the whole array and redraws the grid. getCount then reflects the new length.
         */
        public void update(int[] data) {
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the grid provides one and inflates pic_pop_item only for
            // new rows.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.pic_pop_item, parent, false);
            }
            final int res = list[position];
            ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            iv_pic.setImageResource(res);
            // The listener is replaced each time the row is bound, so a recycled row always uses
            // its current position and resource.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup is closed before either branch runs, so the picture window or
                    // upload starts with the grid already gone.
                    picPop.dismiss();
                    // The last position is compared against the current array, so after update
                    // with a new array its last entry becomes the "more" tile.
                    if (position != list.length - 1) {
                        Bitmap bp = BitmapFactory.decodeResource(getResources(), res);
                        // The header image changes at once, before the upload, and does not depend
                        // on the upload succeeding.
                        headIv.setImageResource(res);
                        //上传适配器的头像
                        postPhoto(bp);
                    } else {
                        // Centered on rootLayout, which therefore has to be bound before any tile
                        // can be tapped.
                        PopupWindow pop = PopupUtils.getPicWindow(CompanyMyselfActivity.this);
                        pop.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                    }
                }
            });
            return convertView;
        }

    }
}
