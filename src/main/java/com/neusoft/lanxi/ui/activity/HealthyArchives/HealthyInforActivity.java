/*
 * Shows and links out from one family member's health record. initView finds extra views, reads
 * memberId and headurl from the launching intent and the logged-in user's id and schema from
 * AppContext, and wires the listeners. initData and loadData post the same request with action id
 * 202004; onSuccess parses the reply into healthyData and fills every section, while onFailure
 * shows the no-network panel instead. Most click handlers open a detail screen only once
 * healthyData is set. onScroll records scrollY, and the lifecycle and message-icon methods reuse
 * it to choose blue or white toolbar icons.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.ImageChooseUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.MyScrollView;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.pullpushlayout.ScrollUtils;
import com.neusoft.lanxi.model.GridviewImageData;
import com.neusoft.lanxi.model.HealthyData;
import com.neusoft.lanxi.model.HealthyFileData;
import com.neusoft.lanxi.model.HealthyIntectData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.TestData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.MessageActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;
import com.neusoft.lanxi.ui.adapter.IntectAdapter;
import com.neusoft.lanxi.ui.popup.PopupUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request results arrive through onSuccess and onFailure, matched by action id. Scroll offsets
 * arrive through onScroll once initView registers this activity with myScrollView.
 */
public class HealthyInforActivity extends BaseActivity implements MyScrollView.OnScrollListener {
    /**
     * Each Bind field is assigned by HealthyInforActivity$$ViewBinder.bind from the matching id
     * and set back to null by its unbind.
     */
    @Bind(R.id.healthy_photo)
    ImageView titlePhotoImage;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.healthy_scrollView)
    MyScrollView myScrollView;

    @Bind(R.id.personal_photo)
    ImageView photoImage;

    @Bind(R.id.healthy_name)
    TextView nameTv;

    @Bind(R.id.healthy_age)
    TextView ageTv;

    @Bind(R.id.personal_phone)
    TextView phoneTv;

    @Bind(R.id.sex_iamge)
    ImageView sexImageView;

    @Bind(R.id.height_layout)
    LinearLayout heightLayout;

    @Bind(R.id.height_text)
    TextView heightTv;

    @Bind(R.id.waist_text)
    TextView waistTv;

    @Bind(R.id.eattime_text)
    TextView eatTimeTv;

    @Bind(R.id.blood_text)
    TextView bloodTv;

    @Bind(R.id.sugar_text)
    TextView sugarTv;

    @Bind(R.id.make_infor)
    LinearLayout makeLayout;

    @Bind(R.id.make_text)
    TextView makeTv;

    @Bind(R.id.bad_habit)
    LinearLayout habitLayout;

    @Bind(R.id.bad_habit_text)
    TextView badHabitTv;

    @Bind(R.id.allergy_infor)
    LinearLayout allergyLayout;

    @Bind(R.id.allergy_text)
    TextView allergyTv;

    @Bind(R.id.healthy_back)
    ImageView leftIconIv;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.past_infor)
    LinearLayout pastLayout;

    @Bind(R.id.past_text)
    TextView pastTv;

    @Bind(R.id.intect_gridview)
    GridView intectGridView;

    @Bind(R.id.healthy_horizontal)
    HorizontalScrollView intectScrollview;

    @Bind(R.id.doctor_text1)
    TextView doctorTv;

    @Bind(R.id.doctor_text2)
    TextView doctorTwoTv;

    @Bind(R.id.lanxi_report_text)
    TextView lanxiReportTv;

    @Bind(R.id.health_layout)
    FrameLayout mhealth_layout;

    @Bind(R.id.img_btn_message)
    ImageButton mImgBtnMessage;

    @Bind(R.id.healthy_tilte_view)
    View titleView;

    @Bind(R.id.img_btn_message_ani)
    ImageView img_btn_message_ani;

    @Bind(R.id.no_network)
    LinearLayout networkLyayout;


    /**
     * One adapter instance lives as long as the activity. onSuccess gives it a fresh list and sets
     * it on the grid after each reply, and the grid's item listener reads items back from it by
     * position.
     */
    IntectAdapter intectAdapter = new IntectAdapter();

    private ArrayList<GridviewImageData> Imagelist = new ArrayList<>();
    /**
     * Reset to 180 and recomputed inside onScroll on every scroll. Apart from that it is only
     * written to the log.
     */
    int alphaReverse = 180;
    List<HealthyIntectData> intectList = new ArrayList<>();
    /**
     * Device ids from the last successful reply. Each one is set only when the matching
     * measurement has a test time, so until then the test handlers send null as the deviceId
     * extra.
     */
    private String bmiDeviceId, bloodDeviceId, preDeviceId;
    private String memberId;
    private String fileName, imagePath;
    private String base64, fileNameStringJson;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView12, imageView13;
    /**
     * Null until the first successful reply. Nearly every profile click handler checks it, so taps
     * made before the data arrives do nothing.
     */
    HealthyData healthyData;
    /**
     * Filled from AppContext.userInfo in initView and sent with every request. If userInfo is
     * null, userId stays 0 and schema stays null.
     */
    private int userId;
    private String schema;
    private List<String> listname = new ArrayList<String>();
    private List<String> listurl = new ArrayList<String>();

    private LinearLayout test_blood, test_sugar, test_fat, layout_short_test;
    private TextView blood_text, sugar_text, fat_text;
    private TextView fat_time;
    private TextView blood_time;
    private TextView sugar_time;
    private View blood_view, sugar_view, fat_view;
    private AnimationDrawable animationDrawable;
    private String headurl;
    /**
     * Set in onSuccess to the user name, or to name(call) when a call name exists, and passed as
     * the familyName extra by the test handlers.
     */
    private String titlename;
    private ImageView iv_doctor_arrow;

    @OnClick(R.id.healthy_back)
    void back() {
        finish();
    }

    @OnClick(R.id.healthy_information)

    void healthyInfor() {
        // Sends the memberId taken from the launching intent, together with the record's sex.
        if (healthyData != null) {
            Intent intent = new Intent(mContext, BasicInformationActivity.class);
            intent.putExtra("memberId", memberId);
            intent.putExtra("sex", healthyData.getSex());
            startActivity(intent);
        }
    }

    @OnClick(R.id.height_layout)
    void jumpHeight() {
        // The memberId extra here carries healthyData's user id, not the memberId from the intent
        // that healthyInfor sends.
        if (healthyData != null) {
            Intent intent = new Intent(mContext, ReviseHeightActivity.class);
            intent.putExtra("sex", healthyData.getSex());
            intent.putExtra("age", healthyData.getAge());
            intent.putExtra("memberId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.waist_layout)
    void waist() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, WaistActivity.class);
            intent.putExtra("memberId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.time_eat)
    void eatTime() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, EatTimeActivity.class);
            intent.putExtra("userId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.blood_infor)
    void shortTarget() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, ShortTargetActivity.class);
            intent.putExtra("userId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.sugar_infor)
    void sugarShort() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, SugarShortActivity.class);
            intent.putExtra("userId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.make_infor)
    void make_infor() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, DrugRecordActivity.class);
            intent.putExtra("userId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.bad_habit)
    void badHabit() {
        // bad_habit, allergy_infor and past_infor all open BadHabitActivity1. Only the state extra
        // differs: 1 here, 2 for allergy_infor and 3 for past_infor.
        if (healthyData != null) {
            Intent intent = new Intent(mContext, BadHabitActivity1.class);
            intent.putExtra("userId", healthyData.getUserId());
            intent.putExtra("state", "1");
            startActivity(intent);
        }
    }

    @OnClick(R.id.allergy_infor)
    void allergy_infor() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, BadHabitActivity1.class);
            intent.putExtra("userId", healthyData.getUserId());
            intent.putExtra("state", "2");
            startActivity(intent);
        }

    }

    @OnClick(R.id.past_infor)
    void past_infor() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, BadHabitActivity1.class);
            intent.putExtra("userId", healthyData.getUserId());
            intent.putExtra("state", "3");
            startActivity(intent);
        }

    }

    @OnClick(R.id.healthy_test_inspect)
    void testInspect() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, TestInspectActivity.class);
            intent.putExtra("userId", healthyData.getUserId());
            // The log shows the userId field, which is the logged-in user's id, while the extra
            // carries healthyData's user id.
            Log.i("HealthyInforActivity", "userId:" + userId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.healthy_add_inspect)
    void addInspect() {
        // AppContext.isAmin is set by onSuccess from the record's isAdmin flag, so before the
        // first reply whatever value it already held decides. Users who are not admins get only a
        // toast. Admins get the popup from PopupUtils.getPicWindow, centred over mhealth_layout.
        if (!AppContext.isAmin) {
            ViewUtils.showShortToast(R.string.cannot_edit_this_infomation);
        } else {
            PopupWindow pop = PopupUtils.getPicWindow(HealthyInforActivity.this);
            pop.showAtLocation(mhealth_layout, Gravity.CENTER, 0, 0);
        }
    }

    //家庭医生
    @OnClick(R.id.doctor_layout)
    void homeDoctor() {
        // Both doctor rows open HomeDoctorActivity. The only difference is the manager extra:
        // manager here, doctor for the exclusive-doctor row.
        if (healthyData != null) {
            Intent intent = new Intent(mContext, HomeDoctorActivity.class);
            intent.putExtra("userId", healthyData.getUserId());
            intent.putExtra("manager", "manager");
            startActivity(intent);
        }
    }

    //专属医生
    @OnClick(R.id.ll_exclusive_doctor)
    void homeExclusiveDoctor() {
        if (healthyData != null) {
            Intent intent = new Intent(mContext, HomeDoctorActivity.class);
            intent.putExtra("manager", "doctor");
            intent.putExtra("userId", healthyData.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.lanxi_report_layout)
    void healthyReport() {
        if (healthyData != null) {
            Log.e("+++", alphaReverse + "");
            Intent intent = new Intent(mContext, HealthyReportActivity.class);
            intent.putExtra("user_id", healthyData.getUserId());
            // The photo URL is always built by prefixing AppContant.USER_HEAD_PIC here, whereas
            // onSuccess loads a photo beginning with http: as it stands.
            intent.putExtra("img_url", AppContant.USER_HEAD_PIC + StringUtils.formatObject(healthyData.getAppPhoto()));
            startActivity(intent);
        }
    }

    @OnClick(R.id.img_btn_message)
    void healthyNews() {
        // Opens the message list with no extras and needs no loaded record.
        Intent intent = new Intent(mContext, MessageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.blood_test)
    void testboold() {
        // The four test handlers do not wait for healthyData. They send memberId, titlename and a
        // device id, any of which may still be null. This row sends preDeviceId with difference 1.
        Intent intent = new Intent(mContext, OtherStatusActivity.class);
        intent.putExtra("familyName", titlename);
        intent.putExtra("memberId", memberId);
        intent.putExtra("deviceId", preDeviceId);
        intent.putExtra("difference", "1");
        startActivity(intent);
    }

    @OnClick(R.id.sugar_test)
    void testsugar() {
        // sugar_test sends bloodDeviceId, which onSuccess fills in the same block that fills the
        // sugar row.
        Intent intent = new Intent(mContext, OtherStatusActivity.class);
        intent.putExtra("difference", "2");
        intent.putExtra("familyName", titlename);
        intent.putExtra("memberId", memberId);
        intent.putExtra("deviceId", bloodDeviceId);
        startActivity(intent);
    }

    @OnClick(R.id.fat_test)
    void testfat() {
        // fat_test sends bmiDeviceId with difference 4.
        Intent intent = new Intent(mContext, OtherStatusActivity.class);
        intent.putExtra("difference", "4");
        intent.putExtra("familyName", titlename);
        intent.putExtra("memberId", memberId);
        intent.putExtra("deviceId", bmiDeviceId);
        startActivity(intent);

    }

    @OnClick(R.id.fat_infor)
    void targetfat() {
        // Unlike the other test handlers, this one sends no device id or family name, only
        // memberId and an extra naming this activity.
        Intent intent = new Intent(mContext, OtherStatusActivity.class);
        intent.putExtra("difference", "7");
        intent.putExtra("memberId", memberId);
        intent.putExtra("DeviceInforActivity", "HealthyInforActivity");
        startActivity(intent);

    }

    @Override
    protected int initLayout() {
        // initLayout supplies the layout that BaseActivity inflates for this screen.
        return R.layout.activity_healthy_infor;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // super.initView runs first. The views found below have no Bind field, so they are looked
        // up here by hand.
        super.initView(savedInstanceState);
        iv_doctor_arrow = (ImageView) findViewById(R.id.iv_doctor_arrow);
        test_blood = (LinearLayout) findViewById(R.id.blood_test);
        test_sugar = (LinearLayout) findViewById(R.id.sugar_test);
        test_fat = (LinearLayout) findViewById(R.id.fat_test);
        layout_short_test = (LinearLayout) findViewById(R.id.layout_short_test);
        blood_view = findViewById(R.id.blood_view);
        sugar_view = findViewById(R.id.sugar_view);
        fat_view = findViewById(R.id.fat_view);
        blood_text = (TextView) findViewById(R.id.test_blood_text);
        sugar_text = (TextView) findViewById(R.id.test_sugar_text);
        fat_text = (TextView) findViewById(R.id.test_fat_text);
        fat_time = (TextView) findViewById(R.id.test_fat_time);
        blood_time = (TextView) findViewById(R.id.test_blood_time);
        sugar_time = (TextView) findViewById(R.id.test_sugar_time);


        // This needs myScrollView already bound. A null field here would throw before anything
        // else in this method runs.
        myScrollView.setOnScrollListener(this);



        if (getIntent() != null) {
            // memberId identifies which family member's record to request. headurl is optional.
            memberId = getIntent().getStringExtra("memberId");
            headurl = getIntent().getStringExtra("headurl");
        }

        if (headurl != null) {
            // Shows the avatar passed in by the caller straight away. onSuccess later loads the
            // record's own photo into the same view, replacing this one.
            Glide.with(this)
                    .load(headurl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.mipmap.family_user0)
                    .dontAnimate()
                    .into(photoImage);
        }

        if (AppContext.userInfo != null) {
            // Integer.valueOf parses the stored user id, so a value that is not a number throws
            // here.
            userId = Integer.valueOf(AppContext.userInfo.getUserId());
            schema = AppContext.userInfo.getSchema();
        }


        intectGridView.setFocusable(false);   //去掉焦点框
        // A transparent selector keeps a tapped thumbnail from being highlighted.
        intectGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));   //去掉选中颜色

        intectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {                         // 给grid中的每个图片添加Item点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped position maps to the adapter item's id, which is sent as sheetId
                // together with the record's user id.
                if (healthyData != null) {
                    Intent intent = new Intent(mContext, AddInspectActivity.class);
                    intent.putExtra("sheetId", intectAdapter.getItem(position).getId());
                    intent.putExtra("userId", healthyData.getUserId());
                    startActivity(intent);
                }

            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        // Clears any keyboard left open from the previous screen. It does nothing unless a view
        // currently has focus.
        hideSoftKeyboard();

        networkLyayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network panel simply retries the load.
                initData();
            }
        });

        mImgBtnMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After opening the message screen, this listener resets the button to the plain
                // white icon, whatever the scroll position.
                Intent intent = new Intent(HealthyInforActivity.this, MessageActivity.class);
                startActivity(intent);
                mImgBtnMessage.setImageResource(R.mipmap.massege_white);
            }
        });


    }


    @Override
    protected void initData() {
        // The progress bar is hidden again by the offline branch, by onSuccess or by onFailure.
        showProgressBar("", true, false);
        if (!CommUtils.isNetworkAvailable(mContext)) {
            // When offline no request is sent. The record is swapped for the panel, and a tap on
            // the panel calls this method again.
            networkLyayout.setVisibility(View.VISIBLE);
            myScrollView.setVisibility(View.GONE);
            hideProgressBar();
        } else {
            HashMap<String, Object> mMap = new HashMap<String, Object>();
            mMap.put("userId", userId);
            mMap.put("memberId", memberId);
            mMap.put("schema", schema);

            // Passing this as the callback routes the reply to onSuccess or onFailure with 202004,
            // which is the only case onSuccess handles.
            RequestManager.getInstance().postObject(mMap, this, 202004);
        }
    }

    /**
     * The last offset reported by onScroll. It is 0 until the first scroll, so lifecycle calls
     * before any scrolling choose the white-icon branch.
     */
    private int scrollY;

    @Override
    public void onScroll(int scrollY) {
        this.scrollY = scrollY;
        // At 190 or more the toolbar gets the primary colour at alpha 255, and the blue icons and
        // the title are shown.
        if (scrollY >= 190) {
            int baseColor = getResources().getColor(R.color.primary);
            float alpha = 255;
            mToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
            leftIconIv.setImageResource(R.mipmap.blue_return2x);
            tv_name.setVisibility(View.VISIBLE);
            if (AppContext.hasMessage) {
                mImgBtnMessage.setImageResource(R.mipmap.ic_blue_has_message_2x);
            } else {
                mImgBtnMessage.setImageResource(R.mipmap.messsage_blue);
            }
            titleView.setVisibility(View.VISIBLE);
        } else {
            alphaReverse = 180;
            // alphaReverse is 180 minus the offset, clamped at 0. For example, scrollY 100 gives
            // 80 and scrollY 185 gives 0; the clamp only applies for offsets from 181 to 189.
            alphaReverse = alphaReverse - scrollY;
            if (alphaReverse < 0) {
                alphaReverse = 0;
            }

            int baseColor = getResources().getColor(R.color.primary);
            // alphaReverse below 20 means scrollY is above 160. Between 161 and 189 the icons turn
            // blue and the title appears before the toolbar reaches the full-alpha branch.
            if (alphaReverse < 20) {
                leftIconIv.setImageResource(R.mipmap.blue_return2x);
                tv_name.setVisibility(View.VISIBLE);
                if (AppContext.hasMessage) {
                    mImgBtnMessage.setImageResource(R.mipmap.ic_blue_has_message_2x);
                } else {
                    mImgBtnMessage.setImageResource(R.mipmap.messsage_blue);
                }
                titleView.setVisibility(View.VISIBLE);

            } else {
                leftIconIv.setImageResource(R.mipmap.white_return2x);
                // The title photo is hidden here, and no branch in this class makes it visible
                // again.
                titlePhotoImage.setVisibility(View.GONE);
                tv_name.setVisibility(View.GONE);
                if (AppContext.hasMessage) {
                    mImgBtnMessage.setImageResource(R.mipmap.massege_white2x);
                } else {
                    mImgBtnMessage.setImageResource(R.mipmap.massege_white);
                }
                titleView.setVisibility(View.GONE);
            }
            // The cast makes this a floating-point division: scrollY 100 gives about 0.39, not 0.
            float alpha = (float) scrollY / 255;
            mToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        }
    }

    @Override
    public void onFailure(String error, String url, int actionId) {
        // onFailure does not check actionId. Any failed request toasts a timeout and replaces the
        // record with the no-network panel.
        super.onFailure(error, url, actionId);
        ViewUtils.showShortToast(getString(R.string.network_timeout));
        networkLyayout.setVisibility(View.VISIBLE);
        myScrollView.setVisibility(View.GONE);
        hideProgressBar();
    }

    /**
     * Sends the same request as initData, but skips the network check and the progress bar. It is
     * called from onResume, so the record reloads each time the screen comes back.
     */
    private void loadData(){
        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("userId", userId);
        mMap.put("memberId", memberId);
        mMap.put("schema", schema);

        RequestManager.getInstance().postObject(mMap, this, 202004);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the icons and title are reset here, using a threshold of 190. The toolbar colour
        // keeps whatever onScroll last set.
        Log.e("+++", "restart" + alphaReverse);
        mImgBtnMessage.setVisibility(View.VISIBLE);
        if (scrollY > 190) {
            leftIconIv.setImageResource(R.mipmap.blue_return2x);
            tv_name.setVisibility(View.VISIBLE);
            if (AppContext.hasMessage) {
                mImgBtnMessage.setImageResource(R.mipmap.ic_blue_has_message_2x);
            } else {
                mImgBtnMessage.setImageResource(R.mipmap.messsage_blue);
            }
            titleView.setVisibility(View.VISIBLE);
        } else {
            leftIconIv.setImageResource(R.mipmap.white_return2x);
            titlePhotoImage.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            if (AppContext.hasMessage) {
                mImgBtnMessage.setImageResource(R.mipmap.massege_white2x);
            } else {
                mImgBtnMessage.setImageResource(R.mipmap.massege_white);
            }
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void startMessageAni() {
        // The animation drawable replaces the button only while it plays. The button is made
        // invisible rather than gone, so the toolbar layout does not shift.
        img_btn_message_ani.setImageResource(R.drawable.doctor_message_animation);
        img_btn_message_ani.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) img_btn_message_ani.getDrawable();
        mImgBtnMessage.setVisibility(View.INVISIBLE);
        animationDrawable.start();
        // Sums every frame's duration. For example, three frames of 100 ms give 300 ms, after
        // which the runnable restores the button.
        int totalDuration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            totalDuration = totalDuration + animationDrawable.getDuration(i);
        }
        // Handler() binds to the current thread's looper. The runnable always sets a has-message
        // icon, blue above 190 and white otherwise, whatever AppContext.hasMessage holds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_btn_message_ani.setVisibility(View.GONE);
                if (scrollY > 190) {
                    mImgBtnMessage.setImageResource(R.mipmap.ic_blue_has_message_2x);
                } else {
                    mImgBtnMessage.setImageResource(R.mipmap.massege_white2x);
                }
                mImgBtnMessage.setVisibility(View.VISIBLE);
            }
        }, totalDuration);

    }

    @Override
    protected void changeMessageIcon() {
        // The null check covers a call that arrives after the views have been unbound.
        if (mImgBtnMessage != null) {
            if (scrollY > 190) {
                mImgBtnMessage.setImageResource(R.mipmap.ic_blue_has_message_2x);
            } else {
                mImgBtnMessage.setImageResource(R.mipmap.massege_white2x);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means edits made on the detail screens show up when the user returns.
        loadData();
        Log.e("+++", "onResume" + alphaReverse);
        mImgBtnMessage.setVisibility(View.VISIBLE);
        // This uses 160, the same point at which onScroll switches to blue icons through
        // alphaReverse dropping below 20.
        if (scrollY > 160) {
            leftIconIv.setImageResource(R.mipmap.blue_return2x);
            tv_name.setVisibility(View.VISIBLE);
            if (AppContext.hasMessage) {
                mImgBtnMessage.setImageResource(R.mipmap.ic_blue_has_message_2x);
            } else {
                mImgBtnMessage.setImageResource(R.mipmap.messsage_blue);
            }
            titleView.setVisibility(View.VISIBLE);
        } else {
            leftIconIv.setImageResource(R.mipmap.white_return2x);
            titlePhotoImage.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            if (AppContext.hasMessage) {
                mImgBtnMessage.setImageResource(R.mipmap.massege_white2x);
            } else {
                mImgBtnMessage.setImageResource(R.mipmap.massege_white);
            }
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ImageChooseUtils.REQUEST_TAKE_PHOTO:// 拍照
                Handler handler = new Handler();
                // Cropping of a new photo is started 100 ms later instead of right away.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageChooseUtils.doCropPhoto(HealthyInforActivity.this, ImageChooseUtils.getTakeUri(), true);
                    }
                }, 100);

                break;
            case ImageChooseUtils.REQUEST_GALLERY:// 从相册中选择
                // A gallery choice goes straight to cropping, with its URI taken from the returned
                // data.
                ImageChooseUtils.doCropPhoto(this, ImageChooseUtils.getGalleryUri(this, data), true);
                break;
            case ImageChooseUtils.REQUEST_CROP:// 裁剪头像返回
                Bitmap headPhoto = ImageChooseUtils.getCropBitmap(data);
                // Each crop is saved to a new file named by the current time in milliseconds,
                // under the app's cache/tamp folder on external storage.
                imagePath = Environment.getExternalStorageDirectory() + "/"
                        + getPackageName() + "/cache/tamp/"
                        + System.currentTimeMillis() + ".jpg";
                File dirs = new File(Environment.getExternalStorageDirectory()
                        + "/" + getPackageName() + "/cache/tamp/");
                // mkdirs creates any missing parent folders. Without it, saving into a fresh
                // install's folder would fail.
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                Log.i("imagePath", imagePath);
                boolean isSaveSuc = ImageChooseUtils.saveJPGE_After(headPhoto,
                        100, imagePath);

                // Nothing happens if the save fails, or if no record has loaded. Otherwise the
                // saved file is compressed in place and sent to AddInspectActivity as a
                // serializable GridviewImageData under serinfo, with the user id.
                if (isSaveSuc) {
                    CommUtils.compressImage(imagePath);
                    GridviewImageData image = new GridviewImageData();
                    image.setPath(imagePath);
                    if (healthyData != null) {
                        image.setImagename(healthyData.getUserId());

                        Intent intent = new Intent(HealthyInforActivity.this, AddInspectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("serinfo", image);
                        bundle.putString("userId", healthyData.getUserId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                }

                break;
        }
    }

    @Override
    public void onSuccess(String info, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(info, headers, url, actionId);
        // The progress bar is hidden before the action id is checked, so it is hidden for every
        // reply.
        hideProgressBar();
        switch (actionId) {
            case 202004:
                ResultData<HealthyFileData> mData;
                mData = JsonUtils.fromJsonGeneric(info, new TypeReference<ResultData<HealthyFileData>>() {
                });

                // When mData is null, or the error code is neither KEY_SUCCESS nor KEY_NO_EXIST,
                // nothing more is done and the current screen state stays.
                if (mData != null && mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    healthyData = mData.getBody().getHealthyData();
                    // A successful reply swaps the no-network panel back for the record.
                    networkLyayout.setVisibility(View.GONE);
                    myScrollView.setVisibility(View.VISIBLE);
                    // Only an isAdmin of exactly 1 grants admin rights. The flag is stored in the
                    // shared AppContext, where addInspect reads it.
                    if (healthyData.getIsAdmin() != null && healthyData.getIsAdmin().equals("1")) {
                        AppContext.isAmin = true;
                        iv_doctor_arrow.setVisibility(View.VISIBLE);
                    } else {
                        AppContext.isAmin = false;
                        iv_doctor_arrow.setVisibility(View.VISIBLE);

                    }
                    // Each quick-test row appears only when its test time is non-empty. This block
                    // only ever makes views visible, so a row shown by an earlier reply stays
                    // visible.
                    if (!TextUtils.isEmpty(mData.getBody().getPreTestTime())) {
                        test_blood.setVisibility(View.VISIBLE);
                        blood_view.setVisibility(View.VISIBLE);
                        layout_short_test.setVisibility(View.VISIBLE);
                        // The text is preSbp/preDbp in mmHg followed by the heart rate and the
                        // per-minute unit, e.g. "120/80mmHg 70".
                        blood_text.setText(mData.getBody().getPreSbp() + "/" + mData.getBody().getPreDbp() + "mmHg " + mData.getBody().getPreHeartRate() + getString(R.string.times_min));
                        blood_time.setText(mData.getBody().getPreTestTime());
                        preDeviceId = mData.getBody().getPreDeviceId();
                    }
                    if (!TextUtils.isEmpty(mData.getBody().getBloodTestTime())) {
                        test_sugar.setVisibility(View.VISIBLE);
                        sugar_view.setVisibility(View.VISIBLE);
                        layout_short_test.setVisibility(View.VISIBLE);
                        // Shows the value followed by the time-interval name in parentheses, then
                        // records bloodDeviceId for testsugar.
                        sugar_text.setText(mData.getBody().getBloodHeartRate() + "(" + mData.getBody().getBloodTimeIntervalName() + ")");
                        sugar_time.setText(mData.getBody().getBloodTestTime());
                        bloodDeviceId = mData.getBody().getBloodDeviceId();
                    }
                    if (!TextUtils.isEmpty(mData.getBody().getBmiTestTime())) {
                        test_fat.setVisibility(View.VISIBLE);
                        fat_view.setVisibility(View.VISIBLE);
                        layout_short_test.setVisibility(View.VISIBLE);
                        // Joins the BMI and fat-rate values, each followed by a parenthesised
                        // label from string resources, then records bmiDeviceId for testfat.
                        fat_text.setText(mData.getBody().getBmiBmi() + "(" + getString(R.string.body) + ") " + mData.getBody().getBmiFatRate() + "(" + getString(R.string.balance) + ")");
                        fat_time.setText(mData.getBody().getBmiTestTime());
                        bmiDeviceId = mData.getBody().getBmiDeviceId();
                    }
                    // An empty or null photo shows the default avatar in both the large and the
                    // title image.
                    if (TextUtils.isEmpty(healthyData.getAppPhoto())) {
                        photoImage.setImageResource(R.mipmap.family_user0);
                        titlePhotoImage.setImageResource(R.mipmap.family_user0);
                    } else {
                        String picUrl = healthyData.getAppPhoto();
                        // A value beginning with http: is loaded as it stands. Any other value is
                        // treated as a path under AppContant.USER_HEAD_PIC. Both images fall back
                        // to the default avatar.
                        if (picUrl.startsWith("http:")) {
                            ImageManager.loadImage(StringUtils.formatObject(healthyData.getAppPhoto()), photoImage, null,
                                    getResources().getDrawable(R.mipmap.family_user0));
                            ImageManager.loadImage(StringUtils.formatObject(healthyData.getAppPhoto()), titlePhotoImage, null,
                                    getResources().getDrawable(R.mipmap.family_user0));
                        } else {
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + StringUtils.formatObject(healthyData.getAppPhoto()), photoImage, null,
                                    getResources().getDrawable(R.mipmap.family_user0));
                            ImageManager.loadImage(AppContant.USER_HEAD_PIC + StringUtils.formatObject(healthyData.getAppPhoto()), titlePhotoImage, null,
                                    getResources().getDrawable(R.mipmap.family_user0));
                        }
                    }
                    tv_name.setText(StringUtils.formatObject(healthyData.getUserName()));

                    // A null or empty call name leaves the plain user name. Otherwise, for
                    // example, name Li with call Dad gives Li(Dad) in both nameTv and titlename.
                    if (healthyData.getCall() == null || "".equals(healthyData.getCall())) {
                        nameTv.setText(StringUtils.formatObject(healthyData.getUserName()));
                        titlename = StringUtils.formatObject(healthyData.getUserName());
                    } else {
                        nameTv.setText(StringUtils.formatObject(healthyData.getUserName()) + "(" + StringUtils.formatObject(healthyData.getCall()) + ")");
                        titlename = StringUtils.formatObject(healthyData.getUserName()) + "(" + StringUtils.formatObject(healthyData.getCall()) + ")";

                    }

                    // Sex 1 and 2 choose an icon. Any other value leaves whatever icon the view
                    // already shows.
                    if (healthyData.getSex().equals("1")) {
                        sexImageView.setImageResource(R.mipmap.sign_man);
                    } else if (healthyData.getSex().equals("2")) {
                        sexImageView.setImageResource(R.mipmap.sign_women);
                    }
                    ageTv.setText(StringUtils.formatObject(healthyData.getAge()));

                    if (healthyData.getAppPhoto() != null) {
                    }
                    // The text is written when either value is present, so one missing value is
                    // filled in by StringUtils.formatObject.
                    if (healthyData.getAppHeight() != null || healthyData.getAppWeight() != null) {
                        heightTv.setText(StringUtils.formatObject(healthyData.getAppHeight()) + "cm/" + StringUtils.formatObject(healthyData.getAppWeight()) + "kg");
                    }

                    if (healthyData.getAppWaistline() != null || healthyData.getAppHipline() != null) {
                        String waist = healthyData.getAppWaistline();
                        // Only values longer than four characters are rounded to one decimal
                        // place, half up. For example, 85.25 becomes 85.3, while 85.5 is kept as
                        // it is. BigDecimal throws on text that is not a number.
                        if (waist != null && waist.length() > 4) {
                            BigDecimal b = new BigDecimal(waist);
                            waist = String.valueOf(b.setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        String hipline = StringUtils.formatObject(healthyData.getAppHipline());
                        if (hipline.length() > 4) {
                            BigDecimal a = new BigDecimal(hipline);
                            hipline = String.valueOf(a.setScale(1, BigDecimal.ROUND_HALF_UP));
                        }
                        waistTv.setText(StringUtils.formatObject(waist + "cm/" + hipline + "cm"));

                    }
                    // All six meal start and end times are needed to build the schedule. If any
                    // one is null, the placeholder string is shown instead.
                    if (healthyData.getBreakfastSTime() == null
                            || healthyData.getBreakfastETime() == null
                            || healthyData.getLunchSTime() == null
                            || healthyData.getLunchETime() == null
                            || healthyData.getDinnerSTime() == null
                            || healthyData.getDinnerETime() == null) {
                        eatTimeTv.setText(getString(R.string.healthy_eattime));
                    } else {
                        eatTimeTv.setText(StringUtils.formatObject(healthyData.getBreakfastSTime() + "-" + StringUtils.formatObject(healthyData.getBreakfastETime())
                                + getString(R.string.mornning) + StringUtils.formatObject(healthyData.getLunchSTime()) + "-" + StringUtils.formatObject(healthyData.getLunchETime())
                                + getString(R.string.afternoon_two) + StringUtils.formatObject(healthyData.getDinnerSTime()) + "-" + StringUtils.formatObject(healthyData.getDinnerETime()) + getString(R.string.night)));
                    }

                    //blood
                    String sbpLowerLimit = StringUtils.formatObject(healthyData.getSbpLowerLimit());
                    String sbpUpperLimit = StringUtils.formatObject(healthyData.getSbpUpperLimit());
                    String dbpLowerLimit = StringUtils.formatObject(healthyData.getDbpLowerLimit());
                    String dbpUpperLimit = StringUtils.formatObject(healthyData.getDbpUpperLimit());
                    // A limit counts as present when it is neither empty nor the literal text
                    // null. One present limit is enough to show the whole range text, with the
                    // others in their formatted form.
                    if ((!sbpLowerLimit.equals("null") && sbpLowerLimit.length() > 0)
                            || (!sbpUpperLimit.equals("null") && sbpUpperLimit.length() > 0)
                            || (!dbpLowerLimit.equals("null") && dbpLowerLimit.length() > 0)
                            || (!dbpUpperLimit.equals("null") && dbpUpperLimit.length() > 0)) {
                        bloodTv.setText(sbpLowerLimit + "-" + sbpUpperLimit + getString(R.string.healthy_gao) + dbpLowerLimit + "-" + dbpUpperLimit + getString(R.string.healthy_di));
                    } else {
                        bloodTv.setText(getString(R.string.healthy_blood));
                    }
                    //sugar
                    String ifgLowerLimit = StringUtils.formatObject(healthyData.getIfgLowerLimit());
                    String ifgUpperLimit = StringUtils.formatObject(healthyData.getIfgUpperLimit());
                    String ppbsLowerLimit = StringUtils.formatObject(healthyData.getPpbsLowerLimit());
                    String ppbsUpperLimit = StringUtils.formatObject(healthyData.getPpbsUpperLimit());
                    // The same rule as for blood limits, applied to the fasting and after-meal
                    // sugar ranges.
                    if ((!ifgLowerLimit.equals("null") && ifgLowerLimit.length() > 0)
                            || (!ifgUpperLimit.equals("null") && ifgUpperLimit.length() > 0)
                            || (!ppbsLowerLimit.equals("null") && ppbsLowerLimit.length() > 0)
                            || (!ppbsUpperLimit.equals("null") && ppbsUpperLimit.length() > 0)) {
                        sugarTv.setText(ifgLowerLimit + "-" + ifgUpperLimit + getString(R.string.eattime_before) + ppbsLowerLimit + "-" + ppbsUpperLimit + getString(R.string.eattime_after));
                    } else {
                        sugarTv.setText(getString(R.string.healthy_eattime_before));
                    }
                    makeTv.setText(StringUtils.formatObject(healthyData.getMedicalRecords()));

                    // An empty or null value shows a dash, both here and for allergy and history
                    // below.
                    if (healthyData.getNohabits() != null && healthyData.getNohabits().length() > 0) {
                        badHabitTv.setText(StringUtils.formatObject(healthyData.getNohabits()));
                    } else {
                        badHabitTv.setText("-");
                    }

                    if (healthyData.getAllergy() != null && healthyData.getAllergy().length() > 0) {
                        allergyTv.setText(StringUtils.formatObject(healthyData.getAllergy()));
                    } else {
                        allergyTv.setText("-");
                    }


                    if (healthyData.getHistory() != null && healthyData.getHistory().length() > 0) {
                        pastTv.setText(StringUtils.formatObject(healthyData.getHistory()));
                    } else {
                        pastTv.setText("-");
                    }


                    if (healthyData.getLsList() != null && healthyData.getLsList().size() > 0) {
                        intectGridView.setVisibility(View.VISIBLE);
                        // The list is rebuilt on every response, so a reload replaces the previous
                        // items.
                        intectList = new ArrayList<>();
                        // Each entry becomes a grid item holding its sheet id, its name when
                        // non-empty, and its picture URL.
                        for (int i = 0; i < healthyData.getLsList().size(); i++) {
                            HealthyIntectData healthyIntectData = new HealthyIntectData();
                            healthyIntectData.setId(healthyData.getLsList().get(i).getSheetId());
                            if (healthyData.getLsList().get(i).getSheetName() != null && healthyData.getLsList().get(i).getSheetName().length() > 0) {
                                healthyIntectData.setName(healthyData.getLsList().get(i).getSheetName());
                            }
                            String image = healthyData.getLsList().get(i).getPictureUrl();

                            if (image != null && image.length() > 0) {
                                // Only the first entry of a comma-separated URL list is kept, so
                                // a,b gives a. A value starting with a comma has indexOf 0 and is
                                // kept whole.
                                if (image.indexOf(",") > 0) {
                                    healthyIntectData.setUrl(image.substring(0, image.indexOf(",")));
                                } else {
                                    healthyIntectData.setUrl(image);
                                }

                            }

                            intectList.add(healthyIntectData);

                        }
                        intectAdapter.setData(intectList);

                        //动态计算gridview的宽
                        int size = intectList.size();
                        // Each column is 70 dp plus 1 dp. For example, 3 items at density 2.0 give
                        // a width of 3 × 71 × 2 = 426 px and columns of 140 px. The grid is as
                        // wide as all its items, so the surrounding horizontal scroller can scroll
                        // it.
                        int length = 70;
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;
                        int gridviewWidth = (int) (size * (length + 1) * density);
                        int itemWidth = (int) (length * density);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, FrameLayout.LayoutParams.MATCH_PARENT);
                        intectGridView.setLayoutParams(params);
                        intectGridView.setColumnWidth(itemWidth);
                        intectGridView.setHorizontalSpacing(2);
                        intectGridView.setStretchMode(GridView.NO_STRETCH);
                        // One row only: the column count equals the number of items, and
                        // NO_STRETCH keeps each column at the computed width.
                        intectGridView.setNumColumns(size);
                        intectGridView.setAdapter(intectAdapter);

                    } else {
                        intectGridView.setVisibility(View.GONE);
                    }

                    if (healthyData.getDocList() != null && healthyData.getDocList().size() > 0) {
                        String docNameOne = "";
                        String docNameTwo = "";
                        for (int i = 0; i < healthyData.getDocList().size(); i++) {
                            Log.w("type", "type" + healthyData.getDocList().get(i).getHealth_manager_type());
                            // Doctors with type 0 or 3 are listed in doctorTwoTv, those with type
                            // 1 or 2 in doctorTv, and any other type is skipped.
                            if ("0".equals(healthyData.getDocList().get(i).getHealth_manager_type())
                                    || "3".equals(healthyData.getDocList().get(i).getHealth_manager_type())) {
                                docNameTwo += healthyData.getDocList().get(i).getDname() + ",";
                            } else {
                                if ("1".equals(healthyData.getDocList().get(i).getHealth_manager_type())
                                        || "2".equals(healthyData.getDocList().get(i).getHealth_manager_type())) {
                                    docNameOne += healthyData.getDocList().get(i).getDname() + ",";
                                }
                            }
                        }
                        if (docNameOne.length() > 0) {
                            // Each name was added with a trailing comma, so the last character is
                            // cut. For example, A,B, becomes A,B.
                            doctorTv.setText(docNameOne.substring(0, docNameOne.length() - 1));
                            doctorTv.setTextColor(mContext.getResources().getColor(R.color.family_image_background));
                        } else {
                            doctorTv.setText(mContext.getResources().getString(R.string.nothing));
                            doctorTv.setTextColor(mContext.getResources().getColor(R.color.healthy_text_light));

                        }
                        if (docNameTwo.length() > 0) {
                            doctorTwoTv.setText(docNameTwo.substring(0, docNameTwo.length() - 1));
                            doctorTwoTv.setTextColor(mContext.getResources().getColor(R.color.family_image_background));
                        } else {
                            doctorTwoTv.setText(mContext.getResources().getString(R.string.nothing));
                            doctorTwoTv.setTextColor(mContext.getResources().getColor(R.color.healthy_text_light));
                        }
                    } else {
                            // With no doctor list at all, both rows show the nothing text in the
                            // light colour.
                            doctorTv.setText(mContext.getResources().getString(R.string.nothing));
                        doctorTv.setTextColor(mContext.getResources().getColor(R.color.healthy_text_light));
                            doctorTwoTv.setText(mContext.getResources().getString(R.string.nothing));
                        doctorTwoTv.setTextColor(mContext.getResources().getColor(R.color.healthy_text_light));
                    }


                    // A missing report count is shown as 0, the same as an explicit 0.
                    if (healthyData.getReport() == null || healthyData.getReport().equals("0")) {
                        lanxiReportTv.setText("0" + mContext.getResources().getString(R.string.share));
                    } else {
                        lanxiReportTv.setText(StringUtils.formatObject(healthyData.getReport()) + mContext.getResources().getString(R.string.share));
                    }

                } else if (mData != null && mData.getHeader().getErrorCode().equals("KEY_NO_EXIST")) {
                    // KEY_NO_EXIST only adds a toast. The views keep whatever they showed before.
                    ViewUtils.showShortToast(R.string.message_not_exist);
                    hideProgressBar();
                }

                break;
        }
    }

    // hide the soft keyboard
    void hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so the call is skipped.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

}
