/*
 * Shows and edits the signed-in user's own profile: name, birthday, sex, three phone numbers and
 * an avatar. initData asks the server for the profile (action 202005) and onSuccess fills the text
 * views; each row tap opens an editor screen for a result, and onActivityResult copies the
 * returned value back into the matching view. The avatar comes from a popup grid of built-in
 * pictures or from camera or gallery plus crop, and is sent as a Base64 upload (action 12); that
 * reply yields a file name which is registered with action 202006, after which the profile is
 * fetched again. isResume, pictureName, mTime and the popup timing fields are shared between these
 * callbacks.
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
import com.neusoft.lanxi.common.utils.ImageChooseUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.BasicInformationData;
import com.neusoft.lanxi.model.HeadPictureData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.SetImageFileNameData;
import com.neusoft.lanxi.ui.popup.PopupUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BasicInformationActivity2 extends BaseActivity {
    /**
     * Request codes for the editor screens; each picks the view onActivityResult updates: 1 name,
     * 5 birthday, 7 sex, 3 mobile phone, 9 phone, 10 emergency phone.
     */
    private static final int REQUESTCODE1 = 1;
    private static final int REQUESTCODE5 = 5;
    private static final int REQUESTCODE7 = 7;
    private static final int REQUESTCODE3 = 3;
    private static final int REQUESTCODE9 = 9;
    private static final int REQUESTCODE10 = 10;
    private static final int REQUESTCODE11 = 11;
    /**
     * Set by a camera, gallery or crop result so that onRestart skips reloading the profile;
     * cleared by every other activity result, by initView and by each server response.
     */
    private boolean isResume;
    @Bind(R.id.birthday_number_tv2)
    TextView birthdayNumberTv2;
    @Bind(R.id.no_network)
    LinearLayout networkLyayout;
    @Bind(R.id.healthy_scrollView)
    ScrollView myScrollView;
    @Bind(R.id.right_text_tv)
    TextView rightTv;
    @Bind(R.id.worry_phone_number_tv2)
    TextView worryPhoneNumberTv2;
    @Bind(R.id.phone_number_tv2)
    TextView phoneNumberTv2;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.root_ll2)
    LinearLayout rootLayout2;
    @Bind(R.id.phone_ll2)
    LinearLayout phoneLl2;
    @Bind(R.id.mobile_phone_gone_tv)
    TextView mobilePhoneGoneTv;
    @Bind(R.id.mobile_phone_gone_ll)
    LinearLayout mobilePhoneGoneLl;
    @Bind(R.id.worry_phone_ll2)
    LinearLayout worryPhoneLl2;
    /**
     * Written from the avatar bitmap before each upload; base64 keeps the last encoded upload
     * body.
     */
    private File doc;
    private File mIdCard;
    private String memberId;
    private String base64;
    public String fileName;
    private String fileNameStringJson;
    @Bind(R.id.name_tv2)
    TextView nameTv2;
    @Bind(R.id.sex_tv2)
    TextView sexTv2;
    @Bind(R.id.head_iv2)
    ImageView headIv2;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    private CalendarViewUtils mCalendar;
    private SimpleDateFormat mFormat;
    /**
     * Creation time in milliseconds, set once in initView; it prefixes the saved avatar file name,
     * so every upload from this instance reuses the name mTime + "idCard.jpg".
     */
    public Long mTime;

    @OnClick(R.id.left_layout)
    void back() {
        // Hands the displayed name back to the caller as RESULT_OK even when nothing was edited,
        // so the caller always gets the current name.
        Intent intent = new Intent();
        intent.putExtra("name", nameTv2.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_basic_information2;
    }

    @OnClick(R.id.name_ll2)
    void name() {
        Intent intent = new Intent(BasicInformationActivity2.this,
                ChangeNameActivity2.class);
        // Sends the current text as a CharSequence; the edited name comes back under "name" with
        // REQUESTCODE1.
        intent.putExtra("name", nameTv2.getText());
        startActivityForResult(intent, REQUESTCODE1);
    }

    @OnClick(R.id.birthday_ll2)
    void birthdayLl() {
        Intent intent = new Intent(BasicInformationActivity2.this,
                SettingAgeActivity.class);
        // The birthday goes out under the key "brithday", while onActivityResult reads the new
        // value under a different key, "birthDay".
        intent.putExtra("brithday", birthdayNumberTv2.getText());
        startActivityForResult(intent, REQUESTCODE5);
    }

    @OnClick(R.id.sex_ll2)
    void sexLl() {
        Intent intent = new Intent(BasicInformationActivity2.this,
                ChangeSexActivity2.class);
        intent.putExtra("sex", sexTv2.getText());
        // The editor gets the user's own id as memberId, the same id initData sends for both
        // userId and memberId.
        intent.putExtra("memberId", AppContext.userInfo.getUserId());
        startActivityForResult(intent, REQUESTCODE7);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the profile from the server unless isResume was set by
        // a camera, gallery or crop result.
        if (!isResume) {
            initData();
        }
    }

    @OnClick(R.id.mobile_phone_gone_ll)
    void mobilePhoneLl() {
        // Only loginSign 2 may change the mobile number; any other login type just sees a toast.
        // mState is passed as the "state" extra: 1 here, 2 for phone_ll2 and 3 for the emergency
        // row.
        if (AppContext.loginSign == 2) {
            mState = 1;
            Intent intent = new Intent(BasicInformationActivity2.this,
                    ChangePhoneActivity2.class);
            intent.putExtra("mobilePhone", mobilePhoneGoneTv.getText());
            intent.putExtra("state", mState);
            startActivityForResult(intent, REQUESTCODE3);
        } else {
            ViewUtils.showShortToast(R.string.can_not_revise_phone1);
        }

    }

    @OnClick(R.id.phone_ll2)
    void phoneLl() {
        mState = 2;
        Intent intent = new Intent(BasicInformationActivity2.this,
                ChangePhoneActivity2.class);
        // When the view shows "--" no "phone" extra is sent at all; the new value is read back
        // under "tel".
        if (!phoneNumberTv2.getText().equals("--")) {
            intent.putExtra("phone", phoneNumberTv2.getText());
        }
        intent.putExtra("state", mState);
        startActivityForResult(intent, REQUESTCODE9);

    }

    @OnClick(R.id.worry_phone_ll2)
    void worryPhoneLl() {
        mState = 3;
        Intent intent = new Intent(BasicInformationActivity2.this,
                ChangePhoneActivity2.class);
        // Unlike phoneLl, the shown text is passed even when it is "--"; the reply is read under
        // "worryPhone".
        intent.putExtra("worryPhone", worryPhoneNumberTv2.getText());
        intent.putExtra("state", mState);
        startActivityForResult(intent, REQUESTCODE10);
    }

    @OnClick(R.id.head_ll)
    void head() {

        // A tap within 100 ms of the popup closing is taken as the same touch that closed it by
        // tapping outside, so the popup stays closed and tapCount records that. dismissTime is set only by the
        // dismiss listener and reset to 0 here, so each dismissal is checked once.
        if (dismissTime > 0) {

            clickTime = System.currentTimeMillis();
            if (clickTime - dismissTime < 100) {
                tapCount++;

                picPop.dismiss();
                dismissTime = 0;

            } else {
                dismissOnTap = 0;
                showPicPopupWindow(headIv2);

            }

        }

        // A popup still showing is closed unless the check above just reopened it (dismissOnTap == 0). When
        // it is hidden, it opens only if the current tap was not swallowed (tapCount == 0), and tapCount is then
        // cleared for the next tap.
        if ((picPop != null && picPop.isShowing())) {
            if (dismissOnTap != 0) {
                picPop.dismiss();
            }
        } else {
            if (tapCount == 0) {
                showPicPopupWindow(headIv2);
            }
            if (tapCount > 0) {

                tapCount = 0;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result and set again only by the three photo cases below, so any
        // non-photo result lets onRestart reload the profile again.
        isResume = false;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request codes REQUEST_TAKE_PHOTO, REQUEST_GALLERY and REQUEST_CROP are the
                // camera, gallery and crop steps, each handled under RESULT_OK only.
                case ImageChooseUtils.REQUEST_TAKE_PHOTO: // 拍照成功后
                    isResume = true;
                    // The crop for a camera shot is started 100 ms later through a Handler on the
                    // main thread, while the gallery case starts it at once.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            ImageChooseUtils.doCropPhoto(
                                    BasicInformationActivity2.this,
                                    ImageChooseUtils.getTakeUri(), true);
                        }
                    }, 100);
                    break;
                case ImageChooseUtils.REQUEST_GALLERY: // 相册选取成功后
                    isResume = true;
                    ImageChooseUtils.doCropPhoto(BasicInformationActivity2.this,
                            ImageChooseUtils.getGalleryUri(
                                    BasicInformationActivity2.this, data), true);
                    break;
                case ImageChooseUtils.REQUEST_CROP:  // 裁剪成功后
                    isResume = true;
                    Bitmap headPhoto = ImageChooseUtils.getCropBitmap(data);
                    // The cropped bitmap is written as a JPEG at quality 100 to <external
                    // storage>/<package>/cache/tamp/<millis>.jpg; the folder is created first when
                    // missing.
                    String imagePath = Environment.getExternalStorageDirectory()
                            + "/" + getPackageName() + "/cache/tamp/"
                            + System.currentTimeMillis() + ".jpg";
                    File dir = new File(Environment.getExternalStorageDirectory()
                            + "/" + getPackageName() + "/cache/tamp/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    boolean saveResult = ImageChooseUtils.saveJPGE_After(
                            headPhoto, 100, imagePath);

                    // Only a successful save continues: the file is re-read through
                    // CommUtils.compressImage, kept as doc, then PNG-encoded to Base64 and
                    // uploaded the same way postPhoto does; nothing is uploaded if the save
                    // failed.
                    if (saveResult) {
                        Bitmap idCardBitmap = CommUtils.compressImage(imagePath);
                        doc = CommUtils
                                .saveBitmapFile(idCardBitmap, mTime
                                        + "idCard.jpg");

                        RequestParams carParams = new RequestParams();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        idCardBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] idCardByte = baos.toByteArray();

                        base64 = Base64.encodeToString(idCardByte, Base64.DEFAULT);
                        carParams.put("imageName", pictureName);
                        // The body carries an "s," prefix and imageName carries pictureName, the
                        // avatar name from the last profile load, which is empty before one
                        // arrives. Action id 12 routes the reply to the first case of onSuccess.
                        carParams.put("base64Str", "s," + base64);
                        RequestManager.getInstance().uploadObject(carParams,
                                BasicInformationActivity2.this,
                                12);
                        showProgressBar("", false, false);

                    }


                    break;
                default:
                    break;
            }
            // The text-edit results are checked after the switch; each reads one extra from data,
            // so a RESULT_OK reply for these codes is expected to carry an Intent.
            if (requestCode == REQUESTCODE1) {
                nameTv2.setText(data.getStringExtra("name"));
            }
            if (requestCode == REQUESTCODE5) {
                birthdayNumberTv2.setText(data.getStringExtra("birthDay"));
            }
            if (requestCode == REQUESTCODE7) {
                sexTv2.setText(data.getStringExtra("sex"));
            }
            // REQUESTCODE3 belongs to the mobile-phone row, so its reply fills mobilePhoneGoneTv.
            if (requestCode == REQUESTCODE3) {
                mobilePhoneGoneTv.setText(data.getStringExtra("mobilePhone"));
            }
            if (requestCode == REQUESTCODE9) {
                phoneNumberTv2.setText(data.getStringExtra("tel"));
            }
            if (requestCode == REQUESTCODE10) {
                worryPhoneNumberTv2.setText(data.getStringExtra("worryPhone"));
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //智能手机设置toolbar
        setSupportActionBar(mToolbar);
        //去除默认的title显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(mContext.getResources().getString(R.string.personal_infor));
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setVisibility(View.GONE);
        Calendar c = Calendar.getInstance();
        mTime = c.getTimeInMillis();
        // Tapping the no-network panel retries the load; initData then shows or hides the panel
        // again by connectivity.
        networkLyayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BasicInformationActivity2.this.showProgressBar("", true, false);
                initData();
            }
        });
        isResume = false;
    }

    @Override
    protected void initData() {

        // The progress bar is shown before the network check and hidden either on the offline path
        // or when onSuccess finishes.
        showProgressBar("", false, false);
        if (!CommUtils.isNetworkAvailable(mContext)) {
            networkLyayout.setVisibility(View.VISIBLE);
            myScrollView.setVisibility(View.GONE);
            hideProgressBar();
            return;
        } else {
            networkLyayout.setVisibility(View.GONE);
            myScrollView.setVisibility(View.VISIBLE);
        }
        // The user's own id goes in as both userId and memberId, so this screen loads the
        // signed-in user's own record; action 202005 routes the reply to onSuccess.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("memberId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        RequestManager.getInstance().postObject(params, this, 202005);

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers,
                          String url, int actionId) {
        // Every reply clears isResume and reaches hideProgressBar at the end, including action 12,
        // even though that case starts another request.
        isResume = false;
        switch (actionId) {
            case 12:
                // Upload reply: its message field is itself a JSON string holding the stored file
                // name, which is parsed a second time and then registered for the user with action
                // 202006. A null result at either stage ends the chain with no request and no
                // message.
                HeadPictureData headPictureData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<HeadPictureData>() {
                        });
                if (headPictureData != null && headPictureData.getMessage() != null
                        && headPictureData.getMessage() != null) {
                    fileNameStringJson = headPictureData.getMessage();
                    SetImageFileNameData fileNameData = JsonUtils
                            .fromJsonGeneric(fileNameStringJson,
                                    new TypeReference<SetImageFileNameData>() {
                                    });
                    if (fileNameData != null) {
                        fileName = fileNameData.getFileName();

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("userId", AppContext.userInfo.getUserId());
                        params.put("memberId", AppContext.userInfo.getUserId());
                        params.put("schema", AppContext.userInfo.getSchema());
                        params.put("fileName", fileName);
                        RequestManager.getInstance().postObject(params, this, 202006);

                    }

                }

                break;
            case 202006:
                hideProgressBar();
                ResultData<Object> headPhoto = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<Object>>() {
                        });
                // The header, its error code and the body must all be present; only KEY_SUCCESS
                // shows the success toast and fetches the profile again, so the view shows the
                // stored avatar.
                if (headPhoto.getHeader() != null
                        && headPhoto.getHeader().getErrorCode() != null
                        && headPhoto.getBody() != null) {
                    if (headPhoto.getHeader().getErrorCode()
                            .equals("KEY_SUCCESS")) {
                        ViewUtils.showShortToast(R.string.image_sucess);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("userId", AppContext.userInfo.getUserId());
                        params.put("memberId", AppContext.userInfo.getUserId());
                        params.put("schema", AppContext.userInfo.getSchema());
                        RequestManager.getInstance().postObject(params, this, 202005);
                    }
                }

                break;
            case 202005:
                // super.onSuccess is called only for this action.
                super.onSuccess(response, headers, url, actionId);
                ResultData<BasicData> basicData = JsonUtils.fromJsonGeneric(
                        response, new TypeReference<ResultData<BasicData>>() {
                        });
                if (basicData.getHeader() != null
                        && basicData.getHeader().getErrorCode() != null
                        && basicData.getBody() != null) {
                    if (basicData.getHeader().getErrorCode()
                            .equals("KEY_SUCCESS")) {
                        Log.e("response", response);
                        BasicInformationData data = basicData.getBody()
                                .getBean();

                        // pictureName changes only when the app picture name is present, and the
                        // image is loaded only when the picture URL is non-blank; pictureName is
                        // then sent as imageName with the next avatar upload.
                        if (data.getAppPictureUrl() != null) {
                            if (StringUtils.isNotBlank(data.getPictureUrl())) {

                                ImageManager.loadImage(data.getPictureUrl(), headIv2);
                            }
                            pictureName = data.getAppPictureUrl();
                        }

                        // The name is shown only when both parts are present, last name first with
                        // no separator, e.g. last "X" and first "Y" give "XY".
                        if (data.getFirstName() != null
                                && data.getLastName() != null) {
                            nameTv2.setText(data.getLastName() + data.getFirstName());
                        }

                        // Each field is overwritten only by a non-null value, so a missing one
                        // leaves the earlier text in place.
                        if (data.getBirthDay() != null) {
                            birthdayNumberTv2.setText(data.getBirthDay());
                        }
                        if (data.getPhone() != null) {
                            mobilePhoneGoneTv.setText(data.getPhone());
                        }
                        if (data.getEmergencyNumber() != null) {
                            worryPhoneNumberTv2.setText(data
                                    .getEmergencyNumber());
                        }
                        if (data.getTel() != null) {
                            phoneNumberTv2.setText(data.getTel());
                        }
                        // Sex is coded "1" or "2" and shown as 男 or 女; any other code leaves
                        // sexTv2 unchanged.
                        if (data.getSex() != null) {

                            if (data.getSex().equals("1")) {
                                sexTv2.setText("男");
                            } else if (data.getSex().equals("2")) {
                                sexTv2.setText("女");
                            }
                        }

                    } else if (basicData.getHeader().getErrorCode()
                            .equals("KEY_NO_EXIST")) {
                        // KEY_NO_EXIST shows a not-found toast; any other error code only leads to
                        // hiding the progress bar.
                        ViewUtils.showShortToast(R.string.message_not_exist);
                    }
                }

                break;
        }
        hideProgressBar();
    }

    private GridView gridView;
    private PopAdapter popadapter;
    /**
     * Six built-in avatar pictures for the grid; the last position picks no picture but opens the
     * PopupUtils picture window.
     */
    private int[] imgRes = {R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3,
            R.mipmap.pic4, R.mipmap.pic5, R.mipmap.pic6};
    public String state = "2";
    /**
     * Built once in showPicPopupWindow and reused on later calls.
     */
    private PopupWindow picPop;
    public int mState = 0;
    /**
     * tapCount, dismissTime, clickTime and dismissOnTap are the state head() uses to tell a tap
     * that closed the popup from a tap meant to open it; dismissTime is stamped by
     * poponDismissListener.
     */
    int tapCount = 0;
    long dismissTime;
    long clickTime;
    int dismissOnTap = 1;
    /**
     * Avatar name from the last profile load, sent as imageName with uploads; empty until a
     * profile with an app picture name arrives.
     */
    private String pictureName = "";

    /**
     * gridview的pop显示
     */
    public void showPicPopupWindow(View parent) {
        // Shows the avatar picker, darkening the window to 0.8 alpha until the dismiss listener
        // restores it and stamps dismissTime.
        View layout = LayoutInflater.from(this).inflate(
                R.layout.pic_grid_pop, null);
        gridView = (GridView) layout.findViewById(R.id.gv_pic);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (popadapter == null) {
            popadapter = new PopAdapter(this, imgRes);
            gridView.setAdapter(popadapter);
        } else {
            popadapter.update(imgRes);
        }
        if (picPop == null) {
            // Sized from the display: width minus 30 px and two thirds of the height minus 50 px,
            // e.g. a 1080×1920 display gives 1050×1230.
            picPop = new PopupWindow(layout, wm.getDefaultDisplay().getWidth() - 30, wm.getDefaultDisplay().getHeight()*2/3 - 50);
        }
        // A background drawable plus outside touch lets a touch outside the popup dismiss it,
        // which fires the dismiss listener.
        picPop.setBackgroundDrawable(new BitmapDrawable());
        picPop.setOnDismissListener(new poponDismissListener());
        picPop.setOutsideTouchable(true);
        backgroundAlpha(0.8f);
        int xPos = -wm.getDefaultDisplay().getWidth() / 3
                + picPop.getWidth();
        // Shown below the header view, shifted 50 px to the left.
        picPop.showAsDropDown(parent, -50, 0);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            dismissTime = System.currentTimeMillis();
        }
    }

    /**
     * popgridview的adapter
     */
    class PopAdapter extends BaseAdapter {
        /**
         * The inflater is fetched from the given context; list holds drawable resource ids, one
         * per grid cell.
         */
        private LayoutInflater inflater;
        private Context con;
        private int[] list;

        public PopAdapter(Context con, int[] list) {
            this.inflater = null;
            this.con = con;
            this.list = list;
            inflater = (LayoutInflater) con
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Swaps in a new array and redraws; showPicPopupWindow passes the same imgRes on every
         * call.
         */
        public void update(int[] data) {
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id boxed as an Integer; getItemId just returns the
            // position.
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row is reused and only bound again; a new one is inflated only when
            // convertView is null.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pic_pop_item, parent, false);
            }
            final int res = list[position];

            ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            iv_pic.setImageResource(res);

            // Each bind replaces the row's listener, so a recycled row acts for its current
            // position. Any tap closes the popup first; positions 0 to 4 show the picture at once
            // and upload it, while the last position opens the PopupUtils picture window centred
            // on the root layout.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    picPop.dismiss();
                    if (position != list.length - 1) {
                        Bitmap bp = BitmapFactory.decodeResource(
                                BasicInformationActivity2.this.getResources(), res);
                        headIv2.setImageResource(res);
                        postPhoto(bp);

                    } else {
                        PopupWindow pop = PopupUtils.getPicWindow(BasicInformationActivity2.this);
                        pop.showAtLocation(rootLayout2, Gravity.CENTER,
                                0, 0);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * 头像上传
     */
    private void postPhoto(Bitmap idCardBitmap) {
        // Same upload as the crop path: saved as doc under mTime + "idCard.jpg", PNG-encoded into
        // Base64 with an "s," prefix and sent as action 12 with pictureName as imageName; the
        // reply chain in onSuccess then registers the file and reloads.
        doc = CommUtils.saveBitmapFile(idCardBitmap,
                mTime + "idCard.jpg");

        RequestParams carParams = new RequestParams();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        idCardBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] idCardByte = baos.toByteArray();

        base64 = Base64.encodeToString(idCardByte, Base64.DEFAULT);
        showProgressBar("", false, false);
        carParams.put("imageName", pictureName);
        carParams.put("base64Str", "s," + base64);
        RequestManager.getInstance().uploadObject(carParams,
                BasicInformationActivity2.this,
                12);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 1 is opaque, and 0.8 dims it while the
        // picker shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
