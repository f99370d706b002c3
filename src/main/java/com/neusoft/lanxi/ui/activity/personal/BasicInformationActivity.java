/*
 * Shows and edits the basic profile of one family member, chosen by the memberId extra. initView
 * reads the extras and wires the views. initData then either shows the no-network layout or calls
 * baseInfor, whose 202005 reply fills the text views and sets isAdmin, isMyself, sexId and
 * verifyCode, which most click handlers check before opening an editor. Each editable row starts
 * its own edit activity, and onRestart repeats the query unless isBaseInfor is set after a gallery
 * or camera result. A new head picture, taken from the grid popup or cropped from a photo, is
 * uploaded as base64 under action 12, and its returned file name is saved with 202006, which then
 * refreshes the profile. removeBtn either deletes the member (202015) or associates the user
 * (202016).
 */
package com.neusoft.lanxi.ui.activity.personal;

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
import com.neusoft.lanxi.ui.activity.HealthyArchives.FollowHimActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyInforActivity;
import com.neusoft.lanxi.ui.activity.IdentifyLoginActivity;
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
 * 个人信息
 */
public class BasicInformationActivity extends BaseActivity {
    /**
     * Shown instead of myScrollView when initData finds no network; initView makes a tap on it
     * call initData again.
     */
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;
    /**
     * Images in the head picture grid. PopAdapter treats the last entry differently: tapping it
     * opens the picture source window instead of uploading that image, so the entry that plays
     * that role must stay last.
     */
    private int[] imgRes = new int[]{R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3, R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6};
    @Bind(R.id.head_iv)
    ImageView headIv;
    private static final int REQUESTCODE3 = 3;
    /**
     * Built on the first showPicPopupWindow and reused afterwards. poponDismissListener records in
     * dismissTime when it closes.
     */
    private PopupWindow picPop;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    private PopupWindow mPopupWindow;
    /**
     * The edit request codes have no case in onActivityResult. Their results reach the screen only
     * through the profile query that onRestart runs.
     */
    private static final int REQUESTCODE5 = 5;
    private static final int REQUESTCODE7 = 7;
    private static final int REQUESTCODE9 = 9;
    private static final int REQUESTCODE11 = 11;
    private static final int REQUESTCODE13 = 13;
    private static final int REQUESTCODE14 = 14;

    private String base64;
    private File photo;

    /**
     * Sent as imageName with every head upload. Each successful profile query replaces it with the
     * bean's appPictureUrl; before that it keeps its initial value.
     */
    private String pictureName = "";
    private SimpleDateFormat mFormat;
    private CalendarViewUtils mCalendar;
    private String name;
    /**
     * The member shown here, taken from the intent extra. It is sent with the query, update,
     * associate and delete requests and passed to each edit screen.
     */
    private String memberId;
    /**
     * The logged-in user's id, copied in initView. isMyself becomes true when it equals memberId.
     */
    private String userId;
    private String schema;

    private String sex;
    private ResultData<PersonData> personInfor;
    /**
     * The userId of the profile bean. The birthday row compares userId with it instead of using
     * isMyself.
     */
    private String userIdNow;


    private String fileName;
    /**
     * While true, onRestart skips the profile query. onActivityResult resets it on every result
     * and sets it only in the gallery and camera cases.
     */
    private boolean isBaseInfor;
    private String firstName;
    private String lastName;
    private String fileNameStringJson;

    /**
     * Taken from the profile. When it is 2, an admin tapping the mobile row is sent to
     * IdentifyLoginActivity rather than to ChangePhoneActivity.
     */
    private int verifyCode;

    @Bind(R.id.root_ll)
    LinearLayout rootLayout;

    private GridView gridView;

    private PopAdapter popadapter;

    @Bind(R.id.mobile_phone_ll)
    LinearLayout mobilePhoneLl;

    @Bind(R.id.phone_ll)
    LinearLayout phoneLl;

    @Bind(R.id.worry_phone_ll)
    LinearLayout worryPhoneLl;

    @Bind(R.id.mobile_phone_number_tv)
    TextView mobilePhoneNumberTv;

    @Bind(R.id.remark_tv)
    TextView remarkTv;

    @Bind(R.id.birthday_number_tv)
    TextView birthdayTv;

    @Bind(R.id.worry_phone_number_tv)
    TextView worryPhoneNumberTv;

    @Bind(R.id.care_her_ll)
    LinearLayout careHerLl;

    @Bind(R.id.gong5_iv)
    ImageView imageView5;

    LinearLayout selectBirthday;

    /**
     * Set from the profile: sex 1 gives 1, any other value gives 2. It picks the he or she wording
     * of every refusal toast and is passed to FollowHimActivity. Until the first query it is 0,
     * which selects the she wording.
     */
    private int sexId;
    /**
     * Copied from the profile bean. The value 1 lets the user edit another member's rows, and
     * together with isMyself it gates most edit handlers.
     */
    private int isAdmin;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    private LinearLayout addCompanyLayout;

    LinearLayout usingEquipment;

    TextView usingEquipmentTv;
    TextView careOfHimPersonTv;

    private LinearLayout companyDepartment;

    private LinearLayout companyJob;

    private LinearLayout companyPhone;

    private LinearLayout companyEmail;

    private TextView companyDepartmentEdt;
    private ImageView companyDepartmentIv;

    private TextView companyJobEdt;
    private ImageView companyJobIv;

    private TextView companyPhoneEdt;
    private ImageView companyPhoneIv;

    private TextView companyEmailEdt;
    private ImageView companyEmailIv;

    @Bind(R.id.remove_from_family_btn)
    Button removeBtn;

    @Bind(R.id.follow_him_textview)
    TextView followHim;

    @Bind(R.id.phone_number_tv)
    TextView phoneNumberTv;

    /**
     * Set to true only in a successful query where userId equals memberId; nothing in this class
     * sets it back to false.
     */
    private boolean isMyself;
    View line1;
    View line2;
    View line3;
    private PopupcurrencyUtils popout;

    public Long mTime;

    private File doc;
     /**
      * Time at which the grid popup last closed, set by poponDismissListener. head compares the
      * next tap with it to tell whether that tap is the one that closed the popup.
      */
     long dismissTime;
    long clickTime;

    /**
     * 关注他人
     */
    @OnClick(R.id.care_her_ll)
    void follow(){
        // No permission check here, unlike the edit rows. memberId travels under the key userId,
        // and sexId under the key sex.
        Intent intent = new Intent(mContext,FollowHimActivity.class);
        intent.putExtra("sex",sexId);
        intent.putExtra("userId",memberId);
            startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_basic_information;
    }

    /**
     * 设置姓名
     */
    @OnClick(R.id.name_ll)
    void name() {
        // Only an admin (isAdmin 1) or the member themself may edit; anyone else gets a toast
        // worded by sexId. The sex, phone, emergency and head handlers follow the same pattern.
        if (isAdmin == 1 || isMyself) {
            Intent intent = new Intent(this, ChangeNameActivity.class);
            intent.putExtra("name", nameTv.getText());
            intent.putExtra("memberId",memberId);
            startActivityForResult(intent, REQUESTCODE3);
        } else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_name_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_name_she);
            }
        }

    }

    @OnClick(R.id.mobile_phone_ll)
    void mobilePhoneLl() {
        // The user's own mobile number cannot be edited here. The tap only hides imageView5, which
        // a successful query has already set to GONE for them.
        if (isMyself) {
            imageView5.setVisibility(View.INVISIBLE);
        } else if (isAdmin == 1) {
            // With verifyCode 2 the admin goes to IdentifyLoginActivity with the current number
            // and flag 1. Any other value opens ChangePhoneActivity.
            if (verifyCode == 2) {
                Intent intent = new Intent(this, IdentifyLoginActivity.class);
                intent.putExtra("userPhone", mobilePhoneNumberTv.getText());
                intent.putExtra("flag", 1);
                startActivity(intent);
            } else {
                // mState tells ChangePhoneActivity which number it edits: 1 for the mobile row, 2
                // for phone_ll, 3 for worry_phone_ll.
                mState = 1;
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                // The text "--" counts as no number, so no current number is put into the intent.
                if (mobilePhoneNumberTv.getText().equals("--")){
                    intent.putExtra("state", mState);
                    intent.putExtra("memberId",memberId);
                }else {
                    intent.putExtra("mobilePhone", mobilePhoneNumberTv.getText());
                    intent.putExtra("state", mState);
                    intent.putExtra("memberId", memberId);
                }
                startActivityForResult(intent, REQUESTCODE9);
            }
        }else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_phone_he);
            }else {
                ViewUtils.showShortToast(R.string.can_not_revise_phone_she);
            }
        }
    }

    @OnClick(R.id.phone_ll)
    void phoneLl() {
        if (isAdmin == 1 || isMyself) {
            mState = 2;
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            // Same "--" rule as the mobile row, with the number passed under the key phone.
            if (phoneNumberTv.getText().equals("--")){
                intent.putExtra("state", mState);
                intent.putExtra("memberId",memberId);
            }else {
                intent.putExtra("phone", phoneNumberTv.getText());
                intent.putExtra("state", mState);
                intent.putExtra("memberId", memberId);
            }
            startActivityForResult(intent, REQUESTCODE11);
        }else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_line_phone_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_line_phone_she);
            }
        }
    }

    @OnClick(R.id.worry_phone_ll)
    void worryPhoneLl() {
        if (isAdmin == 1 || isMyself) {
            mState = 3;
            Intent intent = new Intent(this, ChangePhoneActivity.class);
            // Unlike the other two phone rows, the current text is passed without the "--" check.
            intent.putExtra("worryPhone", worryPhoneNumberTv.getText());
            intent.putExtra("state", mState);
            intent.putExtra("memberId",memberId);
            startActivityForResult(intent, REQUESTCODE13);
        } else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_emergency_phone_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_emergency_phone_she);
            }
        }
    }

    @OnClick(R.id.remark_ll)
    void remarkLl() {
        // Not gated by isAdmin or isMyself, so any viewer can open the remark editor. A remark
        // equal to the did_not_set string counts as empty and is not passed.
        Intent intent = new Intent(this, ChangeRemarkActivity.class);
        if (remarkTv.getText().equals(mContext.getResources().getString(R.string.did_not_set))) {
            intent.putExtra("memberId",memberId);
        } else {
            intent.putExtra("remark", remarkTv.getText());
            intent.putExtra("memberId",memberId);
        }
        startActivityForResult(intent, REQUESTCODE5);
    }

    @OnClick(R.id.using_equipment_ll)
    void usingEquipmentLl(){
        // Needs personInfor from a successful 202005 query, so the tap does nothing before that.
        Intent intent = new Intent(this, DeviceListActivity.class);
        intent.putExtra("state",2);
        if (personInfor == null || personInfor.getBody() == null) {
            return;
        }
        intent.putExtra("userId",personInfor.getBody().getMemberId());
        startActivity(intent);
    }

    @OnClick(R.id.remove_from_family_btn)
    void removeBtn() {
        // The button's label chooses the action. The associate_myself label, which the query sets
        // only for a non-admin viewing another member, sends 202016 at once. Any other label asks
        // for confirmation before deleteFamily runs.
        if (removeBtn.getText().equals(getResources().getString(R.string.associate_myself))) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("memberId", memberId);
            map.put("schema", schema);
            RequestManager.getInstance().postObject(map, this, 202016);
        }else {
            popout = new PopupcurrencyUtils(this);
            // The question is built from the member's name as loaded by the last query.
            popout.setTitleText(getResources().getString(R.string.are_you_sure) + name + getResources().getString(R.string.from_family));
            popout.setPositiveText(getResources().getString(R.string.sure));
            popout.setNegativeText(getResources().getString(R.string.cancel_no_blank));

            // Shown at the bottom centre of root_ll; the click listener is set right after
            // showing.
            popout.showAtLocation(findViewById(R.id.root_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popout.setmItemClickListener(new PopupcurrencyUtils.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0:// 确定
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

    @OnClick(R.id.sex_ll)
    void sexLl() {
        if (isAdmin == 1 || isMyself) {
            Intent intent = new Intent(this, ChangeSexActivity2.class);
            intent.putExtra("memberId",memberId);
            // Sends the displayed sex text, not sexId.
            intent.putExtra("sex", sexTv.getText().toString());
            startActivityForResult(intent, REQUESTCODE14);
        } else{
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_sex_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_sex_she);
            }
        }
    }

    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.healthy_scrollView)
    ScrollView myScrollView;
    /**
     * 更换头像
     */
    @OnClick(R.id.head_iv)
    void head() {
        if (isAdmin == 1 || isMyself) {
            // dismissTime stays 0 until the popup has closed once, so the first tap skips this
            // block and opens the popup further down.
            if (dismissTime > 0){
                clickTime = System.currentTimeMillis();
                //两次点击间隔小于100毫秒
                long time = clickTime - dismissTime;
                // Example: the tap on headIv lands outside the open popup, which closes at 1000 ms
                // and sets dismissTime. The click arrives at 1040 ms; 40 < 100, so tapCount
                // becomes 1 and dismissTime is cleared. The popup is not reopened below, and the
                // tap only closes it. picPop is non-null here because dismissTime is set only by
                // its dismiss listener.
                if (clickTime - dismissTime < 100) {
                    tapCount++;
                    //隐藏PopupWindow
                    picPop.dismiss();
                    dismissTime = 0;
                } else {
                    dismissOnTap = 0;
                    showPicPopupWindow(headIv);
                }
            }if (picPop!=null && picPop.isShowing()) {
                if (dismissOnTap != 0) {
                    picPop.dismiss();
                }
            } else {
                // Opens the popup only when this tap did not close it. A nonzero count is then
                // cleared for the next tap.
                if (tapCount == 0) {
                    showPicPopupWindow(headIv);
                }
                if (tapCount > 0) {
                    tapCount =0;
                }
            }
        }else {
            if (sexId == 1) {
                ViewUtils.showShortToast(R.string.can_not_revise_photo_he);
            } else {
                ViewUtils.showShortToast(R.string.can_not_revise_photo_she);
            }
        }
    }

    boolean isShow =false;
    /**
     * Counts taps that arrive within 100 ms of the popup closing; head resets it to 0 in the same
     * call.
     */
    int tapCount = 0;
    /**
     * Starts at 1. head sets it to 0 when it reopens the popup itself, so the check that follows
     * leaves the popup open.
     */
    int dismissOnTap = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, whatever the result code, so only the gallery and camera cases
        // below leave it true.
        isBaseInfor = false;
        // A cancelled result changes nothing except the reset above.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // REQUEST_GALLERY and REQUEST_TAKE_PHOTO do not set the picture. They start the
                // crop, whose result comes back as REQUEST_CROP.
                case ImageChooseUtils.REQUEST_GALLERY://选择照片
                    isBaseInfor = true;
                    /*拿到图片调用系统裁剪程序，将图片路径传入*/
                    ImageChooseUtils.doCropPhoto(this, ImageChooseUtils.getGalleryUri(this, data), true);

                    break;
                case ImageChooseUtils.REQUEST_TAKE_PHOTO://拍照
                    isBaseInfor = true;
                    // The crop is posted to run 100 ms later on this thread's looper rather than
                    // started at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            ImageChooseUtils.doCropPhoto(BasicInformationActivity.this, ImageChooseUtils.getTakeUri(), true);
                        }
                    }, 100);

                    break;
                case ImageChooseUtils.REQUEST_CROP://裁剪完成
                    // Cleared, so the next return (from an editor) queries the profile again.
                    isBaseInfor = false;
                    // The cropped bitmap is written as a JPEG named after the current
                    // milliseconds, e.g. <external storage>/<package>/cache/tamp/<millis>.jpg.
                    Bitmap headPhoto = ImageChooseUtils.getCropBitmap(data);
                    String imagePath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName() +
                            "/cache/tamp/" + System.currentTimeMillis() + ".jpg";

                    //创建文件夹
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + this.getPackageName() +
                            "/cache/tamp/");
                    // mkdirs creates every missing folder in the path before the JPEG is saved
                    // into it.
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    //保存bitmap文件
                    boolean status = ImageChooseUtils.saveJPGE_After(headPhoto, 100, imagePath);
                    // If saving fails, nothing is uploaded and the head picture stays as it was.
                    if (status) {
                        // The compressed bitmap read back from the file is what headIv shows and
                        // what is uploaded. It is encoded as PNG, where the quality argument is
                        // ignored, and then as base64 with Base64.DEFAULT, which wraps lines.
                        Bitmap map = CommUtils.compressImage(imagePath);
                        headIv.setImageBitmap(map);
                        photo = CommUtils.saveBitmapFile(map, "idCard.jpg");

                        RequestParams carParams = new RequestParams();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        map.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] photoBytes = baos.toByteArray();
                        base64 = Base64.encodeToString(photoBytes, Base64.DEFAULT);
                        //发起网络请求
                        showProgressBar("", false, false);
                        carParams.put("imageName", pictureName);
                        // The base64 text is sent after an "s," prefix. The reply comes to
                        // onSuccess under action 12, the same as postPhoto.
                        carParams.put("base64Str", "s," + base64);
                        RequestManager.getInstance().uploadObject(carParams, this, 12);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查询基本信息
     */
    private void baseInfor() {
        // Reads the user id and schema from AppContext.userInfo each time it is called; the reply
        // is handled under 202005.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", AppContext.userInfo.getUserId());
        map.put("memberId", memberId);
        map.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(map, this, 202005);
    }

    @OnClick(R.id.left_layout)
    void leftClick() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.e("response", "initView");
        // The toolbar's own title is hidden, and toolbarTitleTv shows the title instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.basic_information);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        Calendar c = Calendar.getInstance();
        mTime = c.getTimeInMillis();

        // These views have no binding, so they are looked up here. The 202005 reply uses
        // usingEquipment, line1 to line3, usingEquipmentTv and careOfHimPersonTv, so this must run
        // before that reply arrives.
        addCompanyLayout = (LinearLayout) findViewById(R.id.company_add_layout);

        companyDepartment = (LinearLayout) findViewById(R.id.department);
        companyDepartmentEdt = (TextView)findViewById(R.id.company_department);
        companyDepartmentIv = (ImageView)findViewById(R.id.department_gong5_iv);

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
        // This row is wired here rather than by binding. It checks userId against userIdNow
        // instead of isMyself; before the first successful query userIdNow is null, so equals
        // returns false and only an admin gets through.
        selectBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdmin == 1 || userId.equals(userIdNow)) {
                    Intent intent = new Intent(BasicInformationActivity.this, SettingBirthdayActivity.class);
                    intent.putExtra("birthday", birthdayTv.getText().toString());
                    intent.putExtra("memberId",memberId);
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

        // memberId and sex come from the launching intent. Sex "1" or "2" sets the follow label
        // until the profile query sets it again; any other value leaves the label as it is.
        if (getIntent() != null) {
            memberId = getIntent().getStringExtra("memberId");
            sex = getIntent().getStringExtra("sex");
            if (sex.equals("1")) {
                followHim.setText(R.string.follow_user_man);
            } else if (sex.equals("2")) {
                followHim.setText(R.string.follow_user_woman);
            }
        }
        // Copied once here for the remove, associate and self checks.
        userId = StringUtils.formatObject(AppContext.userInfo.getUserId());
        schema = StringUtils.formatObject(AppContext.userInfo.getSchema());

        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        isBaseInfor = false;
    }

    @Override
    protected void initData() {
        // The progress bar is shown first and hidden again either here, when there is no network,
        // or by the 202005 reply or onFailure.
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

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the profile each time the user comes back from an edit screen, because those
        // results are not handled in onActivityResult.
        if (!isBaseInfor) {
            baseInfor();
        }
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {

        // Dispatches on the action id given to RequestManager. Only 202005 and 202016 also pass
        // the response on to BaseActivity.onSuccess.
        switch (actionId){
            // 上传头像图片
            case 12:
                HeadPictureData headPictureData = JsonUtils.fromJsonGeneric(response, new TypeReference<HeadPictureData>() {
                });if (headPictureData != null && headPictureData.getMessage() != null ){fileNameStringJson = headPictureData.getMessage();SetImageFileNameData fileNameData = JsonUtils.fromJsonGeneric(fileNameStringJson, new TypeReference<SetImageFileNameData>() {
                });if (fileNameData != null) {fileName = fileNameData.getFileName();HashMap<String, String> map = new HashMap<>();map.put("userId", AppContext.userInfo.getUserId());map.put("memberId", memberId);map.put("schema", AppContext.userInfo.getSchema());map.put("fileName", fileName);RequestManager.getInstance().postObject(map, this, 202006);
                }
                }
                break;
                // 查询个人信息
            case 202005:
                // Hidden before parsing, so the bar goes away even when the reply cannot be used.
                hideProgressBar();
                super.onSuccess(response, headers, url, actionId);
                // On KEY_SUCCESS the screen is filled from the bean. The name is lastName followed
                // by firstName, e.g. "Lee" and "Sam" give "LeeSam". For the member themself,
                // isMyself is set and the remove, follow, device, separator and arrow views are
                // hidden. For another member, removeBtn is hidden when deviceNumber > 0, gets the
                // remove_from_family label for an admin, gets associate_myself when
                // AppContext.isShowMyself is set and wechatFlg is empty, and is hidden otherwise.
                // KEY_NO_EXIST shows a toast.
                personInfor = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<PersonData>>() {
                });if (personInfor != null && personInfor.getHeader() != null && personInfor.getHeader().getErrorCode() != null) {if (personInfor.getHeader().getErrorCode().equals("KEY_SUCCESS")) {Log.e("response",response);userIdNow = personInfor.getBody().getBean().getUserId();if (StringUtils.isNotBlank(personInfor.getBody().getBean().getPictureUrl())) {ImageManager.loadImage(personInfor.getBody().getBean().getPictureUrl(), headIv);}pictureName = personInfor.getBody().getBean().getAppPictureUrl();name = personInfor.getBody().getBean().getLastName() + personInfor.getBody().getBean().getFirstName().toString();nameTv.setText(StringUtils.formatObject(name));isAdmin = personInfor.getBody().getBean().getIsAdmin();if (isAdmin != 1){imageView5.setVisibility(View.INVISIBLE);}mobilePhoneNumberTv.setText(StringUtils.formatObject(personInfor.getBody().getBean().getPhone()));if (personInfor.getBody().getBean().getCall() != null) {remarkTv.setText(StringUtils.formatObject(personInfor.getBody().getBean().getCall()));}birthdayTv.setText(StringUtils.formatObject(personInfor.getBody().getBean().getBirthDay()));if (personInfor.getBody().getBean().getSex() == 1) {sexTv.setText(R.string.man);sexId = 1;followHim.setText(R.string.follow_user_man);} else {sexId = 2;followHim.setText(R.string.follow_user_woman);sexTv.setText(R.string.women);}verifyCode = personInfor.getBody().getBean().getVerifyCode();if (personInfor.getBody().getBean().getTel() != null){phoneNumberTv.setText(personInfor.getBody().getBean().getTel().toString());}worryPhoneNumberTv.setText(StringUtils.formatObject(personInfor.getBody().getBean().getEmergencyNumber()));if (userId.equals(memberId)){isMyself = true;removeBtn.setVisibility(View.GONE);careHerLl.setVisibility(View.GONE);line1.setVisibility(View.GONE);line2.setVisibility(View.GONE);line3.setVisibility(View.GONE);usingEquipment.setVisibility(View.GONE);imageView5.setVisibility(View.GONE);}else {usingEquipmentTv.setText(""+personInfor.getBody().getBean().getDeviceNumber());if (personInfor.getBody().getBean().getDeviceNumber() > 0) {removeBtn.setVisibility(View.GONE);} else {removeBtn.setVisibility(View.VISIBLE);}careOfHimPersonTv.setText(String.valueOf(personInfor.getBody().getBean().getWechatNumber()));if (isAdmin == 1) {removeBtn.setText(R.string.remove_from_family);} else if(AppContext.isShowMyself) {if (personInfor.getBody().getBean().getWechatFlg().length() == 0) {removeBtn.setText(getResources().getString(R.string.associate_myself));}else {removeBtn.setVisibility(View.GONE);}}else{removeBtn.setVisibility(View.GONE);}}} else if (personInfor.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {ViewUtils.showShortToast(R.string.message_not_exist);}}
                break;
                // 设置头像
            case 202006:
                hideProgressBar();
                // On KEY_SUCCESS the profile is queried again, which reloads pictureUrl into
                // headIv. Other codes show save_fail, and a reply without a body shows nothing.
                ResultData<Object> headPhoto = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });if (headPhoto.getHeader() != null && headPhoto.getHeader().getErrorCode() != null && headPhoto.getBody() != null) {if (headPhoto.getHeader().getErrorCode().equals("KEY_SUCCESS")) {ViewUtils.showShortToast(R.string.image_sucess);baseInfor();} else {ViewUtils.showLongToast(getString(R.string.save_fail));}}
                break;
            case 202016:
                super.onSuccess(response, headers, url, actionId);
                // KEY_SUCCESS and USER_NO_EXIST each show their own toast; the screen is not
                // refreshed.
                ResultData<Object> associate = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });if (associate.getHeader() != null && associate.getHeader().getErrorCode() != null && associate.getBody() != null) {if (associate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {ViewUtils.showShortToast(R.string.associate_sucess);} else if (associate.getHeader().getErrorCode().equals("USER_NO_EXIST")) {ViewUtils.showShortToast(R.string.already_exist_not_claim);}}
                break;
                // 删除家庭成员
            case 202015:
                hideProgressBar();
                // On KEY_SUCCESS a dialog that cannot be cancelled is shown. After 2000 ms a Timer
                // task dismisses it, finishes HealthyInforActivity and then this activity. Other
                // codes show delete_fail.
                ResultData<Object> deleteFamily = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<Object>>() {
                });if (deleteFamily != null && deleteFamily.getHeader() != null && deleteFamily.getHeader().getErrorCode() != null) {if (deleteFamily.getHeader().getErrorCode().equals("KEY_SUCCESS")) {final DeleteSuccessDialog d = new DeleteSuccessDialog(this);d.setCancelable(false);d.setCanceledOnTouchOutside(false);d.show();TimerTask task = new TimerTask() {@Override
                    public void run() {d.dismiss();AppManager.getInstance().finishActivity(HealthyInforActivity.class);finish();
                    }
                    };Timer timer = new Timer();timer.schedule(task, 2000);} else {ViewUtils.showLongToast(R.string.delete_fail);}}
                break;
            default:
                break;
        }
    }

    /**
     * 删除成员
     */
    private void deleteFamily() {
        // Called only from the confirm choice of the removeBtn popup; the reply arrives as 202015.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("memberId", memberId);
        map.put("schema", schema);
        RequestManager.getInstance().postObject(map, this, 202015);
    }

    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        // Every failed request, whatever its action id, shows the network_timeout toast and hides
        // the progress bar.
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(R.string.network_timeout);
        hideProgressBar();
    }

    /**
     * 显示popWindow
     */
    public void showPicPopupWindow(View parent) {
        View layout = LayoutInflater.from(this).inflate(R.layout.pic_grid_pop, null);
        gridView = (GridView) layout.findViewById(R.id.gv_pic);
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The adapter is created and attached once; later calls only hand imgRes to it again.
        if (popadapter == null) {
            popadapter = new PopAdapter(this, imgRes);
            gridView.setAdapter(popadapter);
        } else {
            popadapter.update(imgRes);
        }
        if (picPop == null) {
            // Size is the screen width minus 30 by two thirds of the screen height minus 50. For
            // example, a 1080 x 1920 display gives 1050 x 1230.
            picPop = new PopupWindow(layout, manager.getDefaultDisplay().getWidth() - 30, (manager.getDefaultDisplay().getHeight()) * 2 / 3 - 50);
        }
        // 设置允许在外点击消失

        picPop.setBackgroundDrawable(new BitmapDrawable());
        /*添加pop窗口关闭事件*/
        picPop.setOnDismissListener(new poponDismissListener());

        // Outside touches close the popup; the background drawable set above lets this work on
        // older platform versions.
        picPop.setOutsideTouchable(true);
        /*背景变暗*/
        backgroundAlpha(0.8f);

        //计算要偏移的距离
        int yoff = -manager.getDefaultDisplay().getWidth() / 3 + picPop.getWidth();
        // Shown below the parent view, shifted 50 px to the left.
        picPop.showAsDropDown(parent, -50, 0);
    }

    /**
     * Grid adapter over drawable resource ids. Each cell shows one image, and tapping a cell
     * closes picPop before acting on it.
     */
    class PopAdapter extends BaseAdapter

    {

        private LayoutInflater inflater = null;
        private int[] list;
        private Context con;

        public PopAdapter(Context con, int[] list) {
            this.con = con;
            this.list = list;
            inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Swaps in a new id array and asks the grid to redraw.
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
            // A given convertView is reused and only inflated when null. The click listener is set
            // again on each call, so it always uses the current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pic_pop_item, parent, false);

            }
            final int res = list[position];
            ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            iv_pic.setImageResource(res);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picPop.dismiss();
                    // Every cell except the last decodes its resource, shows it in headIv at once
                    // and uploads it. The last cell opens the picture source window for an admin
                    // or the member themself, and does nothing else for others.
                    if (position != list.length - 1) {
                        Bitmap bp = BitmapFactory.decodeResource(getResources(), res);
                        headIv.setImageResource(res);
                        postPhoto(bp);
                    } else if (isAdmin == 1 || isMyself) {
                        PopupWindow pop = PopupUtils.getPicWindow(BasicInformationActivity.this);
                        pop.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Set by the three phone handlers just before they start ChangePhoneActivity.
     */
    public int mState = 0;

    /**
     * Same upload as the crop path in onActivityResult: saved to idCard.jpg, encoded as PNG and
     * base64 with the "s," prefix, named by pictureName, sent under action 12.
     */
    private void postPhoto(Bitmap map) {
        photo = CommUtils.saveBitmapFile(map, "idCard.jpg");

        RequestParams carParams = new RequestParams();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        map.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] photoBytes = baos.toByteArray();
        base64 = Base64.encodeToString(photoBytes, Base64.DEFAULT);

        //发起网络请求
        showProgressBar("", false, false);
        carParams.put("imageName", pictureName);
        carParams.put("base64Str", "s," + base64);
        RequestManager.getInstance().uploadObject(carParams, this, 12);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of the popup; 0.8 dims it and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Runs for every dismissal, both outside touches and the dismiss calls in head and
         * PopAdapter, so the window is always undimmed and dismissTime refreshed.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            dismissTime = System.currentTimeMillis();
        }
    }
}
