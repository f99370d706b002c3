/*
 * Shows a home doctor's profile and their course list. initView sets up the toolbar and the course
 * grid, reads the doctor id from the "doctorid" extra and calls adddoctordetail(), which posts a
 * request tagged 205008 and shows a progress bar. The reply comes back through onSuccess or
 * onFailure, which fill the bound views or show a toast and then hide the bar. The grid first
 * shows at most two courses from list2, while CourselineData keeps the full list so
 * showAllCourses() can swap it in later.
 */
package com.neusoft.lanxi.ui.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.LogUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.ScrollGridView;
import com.neusoft.lanxi.model.CourseDetailData;
import com.neusoft.lanxi.model.HealthyManagerListData;
import com.neusoft.lanxi.model.HomedoctordetailData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.adapter.CourseAdapter;
import com.neusoft.lanxi.ui.adapter.HomeDoctorCourseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeDoctorDetailActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_zhiwei)
    TextView mzhiwei;
    @Bind(R.id.tv_city)
    TextView mcity;
    @Bind(R.id.tv_greet)
    TextView mgreet;
    @Bind(R.id.tv_introduce)
    TextView mintroduce;
    @Bind(R.id.doctor_image)
    ImageView mphoto;
    @Bind(R.id.layout_moive)
    LinearLayout mmoive;
    @Bind(R.id.Layout_coment_more)
    LinearLayout moremoive;
    /**
     * Schema of the signed-in user, sent as the "schema" parameter; stays null unless both user
     * values are present.
     */
    private String SchemaId;


    HomeDoctorCourseAdapter homeDoctorCourseAdapter;
    @Override
    protected int initLayout() {
        return R.layout.activity_home_doctor_detail;
    }
    /**
     * Doctor id from the "doctorid" extra, 0 when the extra is missing; sent as the "userId"
     * request parameter.
     */
    private int mumid;

    private String userId;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rightTv = (TextView) findViewById(R.id.right_text_tv);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The title starts as the name passed in the intent; onSuccess replaces it with the
        // server's name when one comes back.
        if (getIntent() != null) {
            toolbarTitleTv.setText(getIntent().getStringExtra("name"));
        }


        courseGv = (ScrollGridView) findViewById(R.id.course_gv);
        homeDoctorCourseAdapter = new HomeDoctorCourseAdapter();
        courseGv.setAdapter(homeDoctorCourseAdapter);

        // Index i is looked up in CourselineData, the full list, even while the grid shows only
        // list2; positions 0 and 1 match because list2 is filled from the start of the same
        // response list.
        courseGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HomeDoctorDetailActivity.this, LineCourseDetailActivity.class);
                intent.putExtra("curriculumId", CourselineData.get(i).getCurriculumId());
                startActivity(intent);
            }
        });

        // Read after the listeners are attached and just before the request that needs it.
        mumid=getIntent().getIntExtra("doctorid",0);
        adddoctordetail();
    }
    LinearLayout back;
    ImageView leftIconIv;
    TextView toolbarTitleTv;
    TextView rightTv;
    Toolbar mToolbar;
    ScrollGridView courseGv;
    private CourseAdapter courseAdapter;
    /**
     * Full course list from the last response; starts empty, so before any reply showAllCourses()
     * only shows the no-more toast.
     */
    private ArrayList<CourseDetailData> CourselineData = new ArrayList<CourseDetailData>();
    //下接更多

    @OnClick(R.id.tv_coment_more)
    void showAllCourses() {
  if(CourselineData.size()>2) {
      homeDoctorCourseAdapter.setData(CourselineData);
      moremoive.setVisibility(View.GONE);
  }else{
      ViewUtils.showShortToast(getString(R.string.moive_no_more));
  }

    }


    /**
     * Preview list for the grid: the first one or two courses of the response.
     */
    private ArrayList<CourseDetailData> list2 = new ArrayList<CourseDetailData>();

    /**
     * Sends the doctor id as "userId", not the signed-in user's id, together with the user's
     * schema. The result arrives with what == 205008; the progress bar shown here is hidden in
     * onFailure and in the 205008 branch of onSuccess.
     */
    private void adddoctordetail() {
        HashMap<String, String> params = new HashMap<>();
        // Both values are copied only when both are non-null; otherwise SchemaId keeps its earlier
        // value, which is null on the first call.
        if(AppContext.userInfo.getSchema()!=null&&AppContext.userInfo.getUserId()!=null) {
            SchemaId = AppContext.userInfo.getSchema();
            userId = AppContext.userInfo.getUserId();
        }
        params.put("userId",mumid+"");
        params.put("schema", SchemaId);
        RequestManager.getInstance().postObject(params, this, 205008);
        showProgressBar("", true, false);
    }

    @Override
    public void onFailure(String result, String method, int what) {
        super.onFailure(result, method, what);
        ViewUtils.showShortToast(R.string.network_timeout);
        LogUtils.i(TAG, "Service+faill" + result.toString());
        hideProgressBar();
    }

    @Override
    public void onSuccess(String result, Map<String, String> info, String method, int what) {
        super.onSuccess(result, info, method, what);
        switch (what) {
            case 205008: {
                // The TypeReference keeps the generic parameter, so fastjson builds a
                // HomedoctordetailData body, not a plain map.
                ResultData<HomedoctordetailData> mDate = JsonUtils.fromJsonGeneric(result,
                        new TypeReference<ResultData<HomedoctordetailData>>() {
                        });
                LogUtils.i(TAG, "SERVICEDOCTORDETAIL+success" + result);
                // Only a header code of "KEY_SUCCESS" fills the screen; "KEY_FAIL" shows a toast,
                // and a null result or any other code only hides the progress bar.
                if (mDate != null && mDate.getHeader() != null && mDate.getHeader().getErrorCode() != null && mDate.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    HealthyManagerListData personal =mDate.getBody().getIsBean();
                    if(personal!=null) {
                        if(personal.getName()!=null) {
                            nameTv.setText(mDate.getBody().getIsBean().getName());
                            toolbarTitleTv.setText(mDate.getBody().getIsBean().getName());
                        }
                        if (personal.getPictureUrl2() != null) {
                            ImageManager.loadImage(AppContant.SERVICE_PIC + personal.getPictureUrl2(), mphoto);
                        }
                        // City and hospital are joined with two spaces; department and title are
                        // joined with none.
                        mcity.setText(personal.getCityNm() + "  " + personal.getHospitalName());
                        mzhiwei.setText(personal.getDepName() + personal.getTitle());
                        mintroduce.setText(personal.getIntroduce());
                        mgreet.setText(personal.getGreet());
                    }
                    // Falls back to an empty list so later size() and get() calls on
                    // CourselineData never meet null.
                    CourselineData = mDate.getBody().getOnList() != null ? mDate.getBody().getOnList() : new ArrayList<CourseDetailData>();
                    if (mDate.getBody().getOnList() != null) {

                        // Three cases by course count: 1 or 2 courses all go into list2; 0 hides
                        // the course section; more than 2, e.g. 5, puts only items 0 and 1 into
                        // list2 and keeps all 5 in CourselineData for showAllCourses().
                        if (mDate.getBody().getOnList().size() <= 2 && mDate.getBody().getOnList().size() > 0) {
                            mmoive.setVisibility(View.VISIBLE);
                            list2.addAll(mDate.getBody().getOnList());
                            CourselineData = mDate.getBody().getOnList();
                        } else if(mDate.getBody().getOnList().size() == 0){
                            mmoive.setVisibility(View.GONE);
                        }else{
                            mmoive.setVisibility(View.VISIBLE);
                            list2.add(mDate.getBody().getOnList().get(0));
                            list2.add(mDate.getBody().getOnList().get(1));
                            CourselineData = mDate.getBody().getOnList();
                        }
                        // The grid shows only the preview here; showAllCourses() swaps in the full
                        // list on request.
                        homeDoctorCourseAdapter.setData(list2);

                    }

                } else if (mDate != null && mDate.getHeader() != null && "KEY_FAIL".equals(mDate.getHeader().getErrorCode())) {
                    ViewUtils.showShortToast(R.string.fail);
                }
                // Runs for success, KEY_FAIL and any other code alike; replies with other request
                // codes go to default and leave the bar unchanged.
                hideProgressBar();
                break;
            }
            default:
                break;
        }
    }
}
