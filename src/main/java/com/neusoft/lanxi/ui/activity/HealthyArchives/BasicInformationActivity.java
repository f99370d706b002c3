/*
 * Shows one family member's basic profile (name, avatar, mobile, landline and emergency phones,
 * sex, birthday, remark) and opens editor screens for its fields. initView reads memberId and sex
 * from the launching Intent and the current user from AppContext. initData checks the network and
 * calls baseInfor; its 202005 response fills the views and sets isAdmin, isMyself, sexId and
 * verifyCode, which the click handlers use to allow an edit or show a he/she toast. onRestart
 * reloads the profile unless a photo pick is in progress. A new avatar is uploaded as base64
 * (request 12), its returned file name is saved with 202006, which reloads the profile; 202015
 * removes the member and 202016 associates them.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.neusoft.lanxi.common.AppManager;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.net.RequestParams;
import com.neusoft.lanxi.common.utils.CalendarViewUtils;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ImageChooseUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.HeadPictureData;
import com.neusoft.lanxi.model.PersonData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.DeviceManage.DeviceListActivity;
import com.neusoft.lanxi.ui.activity.IdentifyLoginActivity;
import com.neusoft.lanxi.ui.activity.personal.ChangeNameActivity;
import com.neusoft.lanxi.ui.activity.personal.ChangePhoneActivity;
import com.neusoft.lanxi.ui.activity.personal.ChangeRemarkActivity;
import com.neusoft.lanxi.ui.activity.personal.ChangeSexActivity2;
import com.neusoft.lanxi.ui.activity.personal.SettingBirthdayActivity;
import com.neusoft.lanxi.ui.adapter.SetImageFileNameData;
import com.neusoft.lanxi.ui.dialog.DeleteSuccessDialog;
import com.neusoft.lanxi.ui.popup.PopupUtils;
import com.neusoft.lanxi.ui.popup.PopupcurrencyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All request results arrive through onSuccess and onFailure, keyed by the integer request codes
 * passed to RequestManager.
 */
public class BasicInformationActivity extends BaseActivity {

    /**
     * Shown instead of myScrollView when initData finds no network; tapping it retries initData.
     */
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;

    @Bind(R.id.healthy_scrollView)
    ScrollView myScrollView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.root_ll)
    LinearLayout rootLayout;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.head_iv)
    ImageView headIv;
    @Bind(R.id.mobile_phone_ll)
    LinearLayout mobilePhoneLl;
    @Bind(R.id.phone_ll)
    LinearLayout phoneLl;
    @Bind(R.id.worry_phone_ll)
    LinearLayout worryPhoneLl;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    /**
     * Hidden when the viewer is not an admin and removed entirely on the user's own profile.
     */
    @Bind(R.id.gong5_iv)
    ImageView imageView5;
    @Bind(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @Bind(R.id.mobile_phone_number_tv)
    TextView mobilePhoneNumberTv;
    @Bind(R.id.remark_tv)
    TextView remarkTv;
    @Bind(R.id.worry_phone_number_tv)
    TextView worryPhoneNumberTv;
    @Bind(R.id.care_her_ll)
    LinearLayout careHerLl;
    @Bind(R.id.birthday_number_tv)
    TextView birthdayTv;
    @Bind(R.id.remove_from_family_btn)
    Button removeBtn;
    @Bind(R.id.follow_him_textview)
    TextView followHim;

    /**
     * These and the fields below are found with findViewById in initView rather than bound by
     * annotation.
     */
    TextView usingEquipmentTv, careOfHimPersonTv;
    /**
     * memberId is the profile being shown; sex is the raw Intent extra, compared against "1" and
     * "2" in initView.
     */
    private String memberId, sex;
    /**
     * Set once in initView to the creation time in epoch milliseconds.
     */
    public Long mTime;
    LinearLayout usingEquipment;
    /**
     * companyEmailEdt is looked up from phone_number_tv, so it is the same view as phoneNumberTv.
     */
    private TextView companyDepartmentEdt, companyJobEdt, companyPhoneEdt, companyEmailEdt;
    /**
     * companyPhone is looked up from mobile_phone_ll, so it is the same view as mobilePhoneLl.
     */
    private LinearLayout addCompanyLayout, companyDepartment, companyJob, companyPhone, companyEmail;
    View line1, line2, line3;
    private ImageView companyDepartmentIv, companyJobIv, companyPhoneIv, companyEmailIv;
    LinearLayout selectBirthday;

    /**
     * Passes sexId, which is 1 or 2 once the profile has loaded and 0 before that, and memberId as
     * the "userId" extra.
     */
    @OnClick(R.id.care_her_ll)
    void follow() {
        Intent intent = new Intent(mContext, FollowHimActivity.class);
        intent.putExtra("sex", sexId);
        intent.putExtra("userId", memberId);
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_basic_information;
    }

    /**
     * Editable only by an admin or on the user's own profile. Otherwise the toast is chosen by
     * sexId: 1 gives the "he" string, any other value, including 0 before the profile loads, gives
     * the "she" string.
     */
    @OnClick(R.id.name_ll)
    void name() {
        if (isAdmin == 1 || isMyself) {
            Intent intent = new Intent(this, ChangeNameActivity.class);
            intent.putExtra("name", nameTv.getText());
            intent.putExtra("memberId", memberId);
            startActivityForResult(intent, REQUESTCODE3);
        } else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_name_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_name_she);
            }

        }

    }

    /**
     * On the user's own profile this only hides imageView5 and opens nothing. An admin goes to
     * IdentifyLoginActivity when verifyCode is 2, otherwise to ChangePhoneActivity. Anyone else
     * gets a toast.
     */
    @OnClick(R.id.mobile_phone_ll)
    void mobilePhoneLl() {
        if (isMyself) {
            imageView5.setVisibility(View.INVISIBLE);
        } else {
            if (isAdmin == 1) {
                if (verifyCode == 2) {
                    Intent intent = new Intent(this, IdentifyLoginActivity.class);
                    intent.putExtra("userPhone", mobilePhoneNumberTv.getText());
                    intent.putExtra("flag", 1);
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("sex", sex);
                    startActivity(intent);
                } else {
                    // mState tells ChangePhoneActivity which number is edited: 1 mobile here, 2
                    // landline in phoneLl, 3 emergency in worryPhoneLl.
                    mState = 1;
                    Intent intent = new Intent(this, ChangePhoneActivity.class);
                    // The text "--" is taken to mean no number is set, so the editor gets no
                    // current value to prefill.
                    if (mobilePhoneNumberTv.getText().equals("--")) {
                        intent.putExtra("state", mState);
                        intent.putExtra("memberId", memberId);
                    } else {
                        intent.putExtra("mobilePhone", mobilePhoneNumberTv.getText());
                        intent.putExtra("state", mState);
                        intent.putExtra("memberId", memberId);
                    }
                    startActivityForResult(intent, REQUESTCODE9);

                }
            } else {
                if (sexId == 1) {
                    ViewUtils.showShortToast(R.string.can_not_revise_phone_he);
                } else {
                    ViewUtils.showShortToast(R.string.can_not_revise_phone_she);
                }
            }
        }
    }

    @OnClick(R.id.phone_ll)
    void phoneLl() {
        if (isAdmin == 1 || isMyself) {
            mState = 2;
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            if (phoneNumberTv.getText().equals("--")) {
                intent.putExtra("state", mState);
                intent.putExtra("memberId", memberId);
            } else {
                intent.putExtra("phone", phoneNumberTv.getText());
                intent.putExtra("state", mState);
                intent.putExtra("memberId", memberId);
            }
            startActivityForResult(intent, REQUESTCODE11);
        } else {

            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_line_phone_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_line_phone_she);
            }
        }
    }

    /**
     * Unlike the other phone rows, the current emergency number is always passed, even when it
     * reads "--".
     */
    @OnClick(R.id.worry_phone_ll)
    void worryPhoneLl() {
        if (isAdmin == 1 || isMyself) {
            mState = 3;
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            intent.putExtra("worryPhone", worryPhoneNumberTv.getText());
            intent.putExtra("state", mState);
            intent.putExtra("memberId", memberId);
            startActivityForResult(intent, REQUESTCODE13);
        } else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_emergency_phone_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_emergency_phone_she);
            }
        }
    }

    /**
     * Any viewer may edit the remark. When the label equals the did_not_set string, no current
     * remark is passed.
     */
    @OnClick(R.id.remark_ll)
    void remarkLl() {
        Intent intent = new Intent(this, ChangeRemarkActivity.class);
        if (remarkTv.getText().equals(mContext.getResources().getString(R.string.did_not_set))) {
            intent.putExtra("memberId", memberId);
        } else {
            intent.putExtra("remark", remarkTv.getText());
            intent.putExtra("memberId", memberId);
        }
        startActivityForResult(intent, REQUESTCODE5);
    }

    /**
     * The Intent is built before the check, but nothing opens until a profile response has been
     * stored in personInfor.
     */
    @OnClick(R.id.using_equipment_ll)
    void usingEquipmentLl() {
        Intent intent = new Intent(this, DeviceListActivity.class);
        intent.putExtra("state", 2);
        if (personInfor == null || personInfor.getBody() == null) {
            return;
        }
        intent.putExtra("userId", personInfor.getBody().getMemberId());
        startActivity(intent);
    }

    /**
     * The button's label decides the action. With the associate_myself label it sends the 202016
     * associate request. Otherwise it shows a confirmation whose title embeds name from the last
     * profile load; position 0 calls deleteFamily and position 1 only closes the popup.
     */
    @OnClick(R.id.remove_from_family_btn)
    void removeBtn() {
        if (removeBtn.getText()
                .equals(getResources().getString(R.string.associate_myself))) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId);
            params.put("memberId", memberId);
            params.put("schema", schema);
            RequestManager.getInstance().postObject(params, this, 202016);
        } else {
            popout = new PopupcurrencyUtils(this);
            popout.setTitleText(getResources().getString(R.string.are_you_sure) + name + getResources().getString(R.string.from_family));
            popout.setPositiveText(getResources().getString(R.string.sure));
            popout.setNegativeText(getResources().getString(R.string.cancel_no_blank));
            popout.showAtLocation(findViewById(R.id.root_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0:
                            deleteFamily();
                            popout.dismiss();
                            break;
                        case 1:
                            popout.dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Replaced with a new popup on each tap of the remove button.
     */
    private PopupcurrencyUtils popout;

    /**
     * Passes the sex label as currently displayed, not the numeric sexId.
     */
    @OnClick(R.id.sex_ll)
    void sexLl() {
        if (isAdmin == 1 || isMyself) {
            Intent intent = new Intent(this, ChangeSexActivity2.class);
            intent.putExtra("memberId", memberId);
            intent.putExtra("sex", sexTv.getText().toString());
            startActivityForResult(intent, REQUESTCODE14);
        } else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_sex_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_sex_she);
            }

        }
    }


    /**
     * Request codes for the editor screens. onActivityResult acts only on REQUEST_TAKE_PHOTO,
     * REQUEST_GALLERY and REQUEST_CROP. Results for these codes only clear isBaseInfor, so the
     * next onRestart reloads the profile.
     */
    private static final int REQUESTCODE3 = 3, REQUESTCODE5 = 5, REQUESTCODE9 = 9, REQUESTCODE11 = 11, REQUESTCODE13 = 13,
            REQUESTCODE14 = 14, REQUESTCODE7 = 7;

    /**
     * Last phone-editor mode chosen: 1, 2 or 3 as set by the phone row handlers; 0 until one of
     * them runs.
     */
    public int mState = 0;
    /**
     * fileName comes from the upload response. pictureName is the app picture URL from the profile
     * and is sent as imageName with each upload; it is empty until the profile loads.
     */
    private String fileName, firstName, lastName, fileNameStringJson, pictureName = "";


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, including cancelled ones and the editor request codes, so the
        // next onRestart reloads the profile. Only the two pick cases set it back.
        isBaseInfor = false;
        if (resultCode == Activity.RESULT_OK) {
            Bitmap idCardBitmap;
            switch (requestCode) {
                // REQUEST_TAKE_PHOTO is the camera result. Cropping starts 100 ms later on the main
                // thread through a Handler.
                case ImageChooseUtils.REQUEST_TAKE_PHOTO:
                    isBaseInfor = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageChooseUtils.doCropPhoto(BasicInformationActivity.this,
                                    ImageChooseUtils.getTakeUri(), true);

                        }
                    }, 100);

                    break;
                // REQUEST_GALLERY is the gallery result; the picked image is cropped at once.
                case ImageChooseUtils.REQUEST_GALLERY:
                    isBaseInfor = true;
                    ImageChooseUtils.doCropPhoto(this,
                            ImageChooseUtils.getGalleryUri(BasicInformationActivity.this, data),
                            true);
                    break;
                // REQUEST_CROP is the cropped image. It is written as JPEG at quality 100 to
                // <external storage>/<package>/cache/tamp/<millis>.jpg, creating the folder first. It is
                // then read back through CommUtils.compressImage before it is shown and uploaded.
                case ImageChooseUtils.REQUEST_CROP:
                    // Cleared, so the next return (from an editor) queries the profile again.
                    isBaseInfor = false;
                    // Same upload steps as postPhoto, preceded by a round trip through a file on
                    // external storage.
                    Bitmap headPhoto = ImageChooseUtils.getCropBitmap(data);
                    String imagePath = Environment.getExternalStorageDirectory() + "/"
                            + getPackageName() + "/cache/tamp/" + System.currentTimeMillis() + ".jpg";
                    File file = new File(Environment.getExternalStorageDirectory() + "/"
                            + getPackageName() + "/cache/tamp/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Nothing is shown or uploaded if the JPEG cannot be written, and no progress
                    // bar is started in that case.
                    boolean saveBitmap = ImageChooseUtils.saveJPGE_After(headPhoto, 100, imagePath);
                    if (saveBitmap) {
                        idCardBitmap = CommUtils.compressImage(imagePath);
                        headIv.setImageBitmap(idCardBitmap);
                        photo = CommUtils.saveBitmapFile(idCardBitmap,
                                "idCard.jpg");

                        RequestParams carParams = new RequestParams();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Re-encoded as PNG before base64. PNG is lossless, so the 100 quality
                        // argument has no effect. Base64.DEFAULT output contains line breaks.
                        idCardBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] bytes = baos.toByteArray();
                        base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                        // This progress bar is hidden in onSuccess case 12 or 202006, or in
                        // onFailure.
                        showProgressBar("", false, false);
                        carParams.put("imageName", pictureName);
                        // The server receives the base64 text prefixed with "s,".
                        carParams.put("base64Str", "s," + base64);
                        RequestManager.getInstance().uploadObject(carParams, this, 12);
                    }
                    break;
            }
        }

    }

    private File doc;
    /**
     * Set by the photo pick results until the crop comes back. While set, onRestart does not reload
     * the profile, so the old picture URL does not replace the new avatar in headIv.
     */
    private boolean isBaseInfor;

    /**
     * Requests the profile (code 202005) for memberId as seen by the logged-in user. It reads the
     * user id and schema from AppContext each time rather than the cached userId and schema
     * fields.
     */
    private void baseInfor() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("memberId", memberId);
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 202005);
    }

    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    /**
     * Reads the launch extras and caches the user identity; the data load itself happens in
     * initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        /**
         * 设置标题
         */
        setSupportActionBar(mToolbar);
        // The built-in title is turned off because the title is shown in toolbarTitleTv instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.basic_information);
        /**
         * 标题栏左侧图片
         */
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        Calendar c = Calendar.getInstance();
        mTime = c.getTimeInMillis();

        addCompanyLayout = (LinearLayout) findViewById(R.id.company_add_layout);
        companyDepartment = (LinearLayout) findViewById(R.id.department);
        companyDepartmentEdt = (TextView) findViewById(R.id.company_department);
        companyDepartmentIv = (ImageView) findViewById(R.id.department_gong5_iv);
        companyJob = (LinearLayout) findViewById(R.id.department_job);
        companyJobEdt = (TextView) findViewById(R.id.job);
        companyJobIv = (ImageView) findViewById(R.id.department_company_gong6_iv);
        companyPhone = (LinearLayout) findViewById(R.id.mobile_phone_ll);
        companyPhoneEdt = (TextView) findViewById(R.id.company_mobile_phone_number_tv);
        companyPhoneIv = (ImageView) findViewById(R.id.company_gong5_iv);
        companyEmail = (LinearLayout) findViewById(R.id.company_phone_ll);
        companyEmailEdt = (TextView) findViewById(R.id.phone_number_tv);
        companyEmailIv = (ImageView) findViewById(R.id.company_gong6_iv);
        line1 = findViewById(R.id.line_equipment);
        line2 = findViewById(R.id.line_careof);
        line3 = findViewById(R.id.line3);
        usingEquipmentTv = (TextView) findViewById(R.id.using_equipment_tv);
        careOfHimPersonTv = (TextView) findViewById(R.id.care_of_him_person_tv);
        usingEquipment = (LinearLayout) findViewById(R.id.using_equipment_ll);
        selectBirthday = (LinearLayout) findViewById(R.id.birthday_ll);
        // The birthday permission test compares userId with userIdNow, the profile's own user id,
        // instead of isMyself. Before the profile loads userIdNow is null, so only an admin would
        // pass, and isAdmin is still 0 then.
        selectBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdmin == 1 || userId.equals(userIdNow)) {
                    Intent intent = new Intent(BasicInformationActivity.this, SettingBirthdayActivity.class);
                    intent.putExtra("birthday", birthdayTv.getText().toString());
                    intent.putExtra("memberId", memberId);
                    startActivityForResult(intent, REQUESTCODE7);
                } else {
                    if (sexId == 1) {
                        ViewUtils.showShortToast(R.string.can_not_revise_birthday_he);
                    } else {
                        ViewUtils.showShortToast(R.string.can_not_revise_birthday_she);
                    }
                }
            }
        });
        // The launcher must supply a "sex" extra: if it is missing, sex is null and sex.equals
        // throws. A value other than "1" or "2" leaves followHim as laid out until the profile
        // loads.
        if (getIntent() != null) {
            memberId = getIntent().getStringExtra("memberId");
            sex = getIntent().getStringExtra("sex");
            if (sex.equals("1")) {
                followHim.setText(R.string.follow_user_man);
            } else if (sex.equals("2")) {
                followHim.setText(R.string.follow_user_woman);
            }
        }

        // Cached for the delete (202015) and associate (202016) requests.
        userId = StringUtils.formatObject(AppContext.userInfo.getUserId());
        schema = StringUtils.formatObject(AppContext.userInfo.getSchema());

        //网络的监听
        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        isBaseInfor = false;
    }

    /**
     * Offline, the progress bar is hidden at once. Online, it stays up until the 202005 response
     * or onFailure hides it.
     */
    @Override
    protected void initData() {
        showProgressBar("", false, false);
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            myScrollView.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            networkLyayout.setVisibility(View.GONE);
            myScrollView.setVisibility(View.VISIBLE);
            baseInfor();
        }
    }

    /**
     * Reloads on every return to this screen so edits made in the editor activities show up. A
     * photo pick in progress skips the reload, so the old picture URL does not overwrite the
     * avatar just set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isBaseInfor == false) {
            baseInfor();
        }
    }

    /**
     * Removes memberId from the user's family; the result is handled in onSuccess case 202015.
     */
    private void deleteFamily() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("memberId", memberId);
        params.put("schema", schema);
        RequestManager.getInstance().postObject(params, this, 202015);
    }

    private ResultData<PersonData> personInfor;

    /**
     * 请求成功
     *
     * @param response 请求返回的数据
     * @param url      请求url
     * @param requestCode  请求码
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int requestCode) {
        switch (requestCode) {
            // The response's message is itself a JSON string holding the stored file name. When it
            // is found, the 202006 request is sent and the break leaves the progress bar up for
            // that response. Otherwise the bar is hidden here.
            case 12:
                HeadPictureData headPictrueData = JsonUtils.fromJsonGeneric(response, new TypeReference<HeadPictureData>() {
                });
                if (headPictrueData != null) {
                    if (headPictrueData.getMessage() != null) {
                        if (headPictrueData.getMessage() != null) {
                            fileNameStringJson = headPictrueData.getMessage();
                            SetImageFileNameData setImageFileNameData = JsonUtils.fromJsonGeneric(fileNameStringJson, new TypeReference<SetImageFileNameData>() {
                            });
                            if (setImageFileNameData != null && setImageFileNameData.getFileName() != null) {
                                fileName = setImageFileNameData.getFileName();
                                HashMap<String, String> params = new HashMap<>();
                                params.put("userId", AppContext.userInfo.getUserId());
                                params.put("memberId", memberId);
                                params.put("schema", AppContext.userInfo.getSchema());
                                params.put("fileName", fileName);
                                RequestManager.getInstance().postObject(params, this, 202006);
                                break;
                            }
                        }
                    }
                }
                hideProgressBar();
                break;
            // Fills every view from the profile bean. Only KEY_SUCCESS updates the screen,
            // KEY_NO_EXIST shows a toast, and any other code is ignored.
            case 202005:
                hideProgressBar();
                super.onSuccess(response, headers, url, requestCode);
                personInfor = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<PersonData>>() {
                });
                if (personInfor != null) {
                    if (personInfor.getHeader() != null) {
                        if (personInfor.getHeader().getErrorCode() != null) {
                            if (personInfor.getHeader()
                                    .getErrorCode()
                                    .equals("KEY_SUCCESS")) {
                                Log.e("response", response);
                                userIdNow = personInfor.getBody().getBean().getUserId();
                                if (StringUtils.isNotBlank(personInfor.getBody().getBean().getPictureUrl())) {
                                    ImageManager.loadImage(personInfor.getBody().getBean().getPictureUrl(), headIv);
                                }
                                pictureName = personInfor.getBody().getBean().getAppPictureUrl();
                                // The display name is last name followed directly by first name
                                // with no separator; for example, last name X and first name Y
                                // show as "XY".
                                name = personInfor.getBody().getBean().getLastName() + personInfor.getBody().getBean().getFirstName().toString();
                                nameTv.setText(StringUtils
                                        .formatObject(name));
                                isAdmin = personInfor.getBody().getBean().getIsAdmin();
                                if (isAdmin != 1) {
                                    imageView5.setVisibility(View.INVISIBLE);
                                }
                                mobilePhoneNumberTv.setText(StringUtils.formatObject(personInfor.getBody().getBean().getPhone()));
                                if (personInfor.getBody().getBean().getCall() != null) {
                                    remarkTv.setText(StringUtils.formatObject(personInfor.getBody().getBean().getCall()));
                                }
                                birthdayTv.setText(StringUtils.formatObject(personInfor.getBody()
                                        .getBean()
                                        .getBirthDay()));
                                // Any sex value other than 1 is shown as female and stores sexId
                                // 2.
                                if (personInfor.getBody().getBean().getSex() == 1) {
                                    sexTv.setText(R.string.man);
                                    sexId = 1;
                                    followHim.setText(R.string.follow_user_man);
                                } else {
                                    sexId = 2;
                                    followHim.setText(R.string.follow_user_woman);
                                    sexTv.setText(R.string.women);
                                }
                                verifyCode = personInfor.getBody()
                                        .getBean()
                                        .getVerifyCode();
                                // With a null landline, phoneNumberTv keeps whatever text it
                                // already had.
                                if (personInfor.getBody().getBean().getTel() != null) {
                                    phoneNumberTv.setText(personInfor.getBody().getBean().getTel().toString());
                                }
                                worryPhoneNumberTv.setText(StringUtils
                                        .formatObject(personInfor.getBody().getBean().getEmergencyNumber()));
                                // On the user's own profile, removal, following, the device row,
                                // its divider lines and imageView5 are hidden, and isMyself opens
                                // the field editors.
                                if (userId.equals(memberId)) {
                                    isMyself = true;
                                    removeBtn.setVisibility(View.GONE);
                                    careHerLl.setVisibility(View.GONE);
                                    line1.setVisibility(View.GONE);
                                    line2.setVisibility(View.GONE);
                                    line3.setVisibility(View.GONE);
                                    usingEquipment.setVisibility(View.GONE);
                                    imageView5.setVisibility(View.GONE);
                                } else {
                                    //使用设备
                                    usingEquipmentTv.setText("" + personInfor
                                            .getBody()
                                            .getBean().getDeviceNumber());
                                    // Any device hides the remove button. For example,
                                    // deviceNumber 2 gives GONE and 0 gives VISIBLE. The branches
                                    // below only change its text or hide it, so an admin with
                                    // devices still sees no button.
                                    if (personInfor.getBody().getBean().getDeviceNumber() > 0) {
                                        removeBtn.setVisibility(View.GONE);
                                    } else {
                                        removeBtn.setVisibility(View.VISIBLE);
                                    }
                                    careOfHimPersonTv.setText(personInfor.getBody().getBean().getWechatNumber()+ "");
                                    if (isAdmin == 1) {
                                        removeBtn.setText(R.string.remove_from_family);
                                    } else if (AppContext.isShowMyself && personInfor.getBody().getBean().getWechatFlg().length() == 0) {
                                        removeBtn.setText(getResources().getString(R.string.associate_myself));
                                    } else {
                                        removeBtn.setVisibility(View.GONE);
                                    }
                                }
                            } else if (personInfor.getHeader()
                                    .getErrorCode()
                                    .equals("KEY_NO_EXIST")) {
                                ViewUtils.showShortToast(R.string.message_not_exist);
                            }
                        }
                    }
                }
                break;
            // Requires a non-null body as well as KEY_SUCCESS. Success reloads the profile so the
            // new picture URL is picked up.
            case 202006:
                hideProgressBar();
                ResultData<Object> resultData11 = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (resultData11 == null) {
                    break;
                }
                if (resultData11.getHeader() == null) {
                    break;
                }
                if (resultData11.getHeader().getErrorCode() == null) {
                    break;
                }
                if (resultData11.getBody() == null) {
                    break;
                }
                if (resultData11.getHeader()
                        .getErrorCode()
                        .equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.image_sucess);
                    baseInfor();
                } else {
                    ViewUtils.showLongToast(getString(R.string.save_fail));
                }
                break;
            // On success a non-cancelable dialog shows. A Timer task then runs once after 2000 ms,
            // dismisses it and finishes both HealthyInforActivity and this screen.
            case 202015:
                hideProgressBar();
                ResultData<Object> result = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (result == null) {
                    break;
                }
                if (result.getHeader() == null) {
                    break;
                }
                if (result.getHeader().getErrorCode() == null) {
                    break;
                }
                if (result.getHeader()
                        .getErrorCode()
                        .equals("KEY_SUCCESS")) {
                    final DeleteSuccessDialog mSuccessDialog = new DeleteSuccessDialog(this);
                    mSuccessDialog.setCancelable(false);
                    mSuccessDialog.setCanceledOnTouchOutside(false);
                    mSuccessDialog.show();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            mSuccessDialog.dismiss();
                            AppManager.getInstance()
                                    .finishActivity(HealthyInforActivity.class);
                            finish();
                        }
                    };
                    Timer mTimer = new Timer();
                    mTimer.schedule(task, 2000);
                } else {
                    ViewUtils.showLongToast(R.string.delete_fail);
                }
                break;
            // No progress bar is shown for this request, so none is hidden. Codes other than
            // KEY_SUCCESS and USER_NO_EXIST give no feedback.
            case 202016:
                super.onSuccess(response, headers, url, requestCode);
                ResultData<Object> resultData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });
                if (resultData == null) {
                    break;
                }
                if (resultData.getHeader() == null) {
                    break;
                }
                if (resultData.getHeader().getErrorCode() == null) {
                    break;
                }
                if (resultData.getBody() == null) {
                    break;
                }
                if (resultData.getHeader()
                        .getErrorCode()
                        .equals("KEY_SUCCESS")) {
                    ViewUtils.showShortToast(R.string.associate_sucess);
                } else if (resultData.getHeader()
                        .getErrorCode()
                        .equals("USER_NO_EXIST")) {
                    ViewUtils.showShortToast(R.string.already_exist_not_claim);
                }
                break;
        }
    }

    /**
     * Every failed request, whatever its code, shows the same timeout toast and hides the progress
     * bar.
     */
    @Override
    public void onFailure(String errorMsg, String url, int requestCode) {
        super.onFailure(errorMsg, url, requestCode);
        ViewUtils.showShortToast(R.string.network_timeout);
        hideProgressBar();

    }

    private GridView gridView;
    private PopupWindow mPopupWindow;
    private CalendarViewUtils mCalendar;
    private PopupWindow picPop;
    private PopAdapter popadapter;
    private File photo;
    private String base64;

    /**
     * Preset avatars for the picker grid. The last position does not set a picture; it opens
     * PopupUtils' picture window instead.
     */
    private int[] imgRes = {R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3, R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6};
    private String userId, userIdNow, schema, name;
    /**
     * isAdmin is 1 for an admin viewer. All three stay 0 until a 202005 success.
     */
    private int isAdmin, sexId, verifyCode;
    private SimpleDateFormat mFormat;
    private boolean isMyself;


    /**
     * The adapter and the PopupWindow are each created on the first call only. Later calls inflate
     * a fresh layout but keep the first window and its content, refreshing the existing adapter.
     */
    public void showPicPopupWindow(View v) {
        View viewPop = LayoutInflater.from(this).inflate(R.layout.pic_grid_pop, null);
        gridView = (GridView) viewPop.findViewById(R.id.gv_pic);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (popadapter == null) {
            popadapter = new PopAdapter(this, imgRes);
            gridView.setAdapter(popadapter);
        } else {
            popadapter.update(imgRes);
        }
        if (picPop == null) {
            wm.getDefaultDisplay().getHeight();
            // The popup is sized from the display. For example, on 1080x1920 it is 1050 wide and
            // 1920*2/3-50 = 1230 high.
            picPop = new PopupWindow(viewPop, wm.getDefaultDisplay().getWidth() - 30, ((wm.getDefaultDisplay().getHeight() * 2) / 3) - 50);
        }
        picPop.setBackgroundDrawable(new BitmapDrawable());
        picPop.setOnDismissListener(new poponDismissListener());
        picPop.setOutsideTouchable(true);
        // Dims the activity window while the popup is open; poponDismissListener restores full
        // opacity.
        backgroundAlpha(0.8f);
        int xPos = -wm.getDefaultDisplay().getWidth() / 3 + picPop.getWidth();
        picPop.showAsDropDown(v, -50
                , 0);
    }

    /**
     * Uploads a preset avatar chosen in PopAdapter with the same request 12 used for a cropped
     * photo.
     */
    private void postPhoto(Bitmap idCardBitmap) {
        photo = CommUtils.saveBitmapFile(idCardBitmap, "idCard.jpg");
        RequestParams carParams = new RequestParams();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        idCardBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        showProgressBar("", false, false);
        carParams.put("imageName", pictureName);
        carParams.put("base64Str", "s," + base64);
        RequestManager.getInstance().uploadObject(carParams, this, 12);
    }

    //设置手机屏幕透明
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Tap state for head(). dismissTime is set by poponDismissListener, clickCount marks a tap
     * that only closed the popup, and showFlag 0 keeps head() from closing a popup it has just
     * reopened.
     */
    long dismissTime;
    int clickCount = 0;
    int showFlag = 1;
    long clickTime;

    /**
     * An outside touch on the avatar first dismisses the popup, which records dismissTime, and
     * then delivers this click. For example, a click 40 ms after the dismiss is taken as the
     * closing tap: clickCount becomes 1, the popup stays closed, and clickCount resets to 0. A
     * click 500 ms after the dismiss reopens the popup with showFlag 0. That branch leaves
     * dismissTime set, so later taps keep reopening through it.
     */
    @OnClick(R.id.head_iv)
    void head() {
        if (isAdmin == 1 || isMyself) {
            if (dismissTime > 0) {
                clickTime = System.currentTimeMillis();
                long l = clickTime - dismissTime;
                if (clickTime - dismissTime < 100) {
                    clickCount++;
                    picPop.dismiss();
                    dismissTime = 0;
                } else {
                    showFlag = 0;
                    showPicPopupWindow(headIv);
                }

            }
            if (picPop != null && picPop.isShowing()) {
                if (showFlag != 0) {
                    picPop.dismiss();
                }
            } else {
                if (clickCount == 0) {
                    showPicPopupWindow(headIv);
                }
                if (clickCount > 0) {
                    clickCount = 0;
                }
            }
        } else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_photo_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_photo_she);
            }
        }
    }


    //选择设置头像
    class PopAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;
        private Context con;
        private int[] list;

        public PopAdapter(Context con, int[] list) {
            this.con = con;
            this.list = list;
            inflater = (LayoutInflater) con
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the backing array and asks the grid to redraw.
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

            // Recycled cells are reused, but the image and click listener are reset every time, so
            // a cell always acts on its current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pic_pop_item, parent, false);
            }

            final int res = list[position];
            ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            iv_pic.setImageResource(res);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Every tap closes the popup first. A preset is shown at once and then
                    // uploaded; the last cell opens the picture window only for an admin or the
                    // user's own profile.
                    picPop.dismiss();
                    if (position != list.length - 1) {
                        Bitmap bp = BitmapFactory.decodeResource(getResources(), res);
                        headIv.setImageResource(res);
                        postPhoto(bp);
                    } else {
                        if (isAdmin == 1 || isMyself) {
                            PopupWindow popupWindow = PopupUtils.getPicWindow(BasicInformationActivity.this);
                            popupWindow.showAtLocation(rootLayout,
                                    Gravity.CENTER, 0, 0);
                        }
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Runs on every popup close, whether from a grid tap or an outside touch. The recorded time
     * lets head() tell a closing tap from a new one.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            dismissTime = System.currentTimeMillis();
        }
    }

}
