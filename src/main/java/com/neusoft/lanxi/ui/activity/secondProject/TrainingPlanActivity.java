/*
 * Shows a member's training plan as a row of seven day cells, plus a short list of sport health
 * articles, all filled from three POST requests through RequestManager. initView finds the views,
 * sizes the day cells, wires the click listeners and sends the week request and the article
 * request. The week response fills the day cells and then asks for the list of today's cell.
 * Tapping one of the first four cells re-highlights it and loads that date's list. onSuccess
 * routes each response by the action id given when it was posted. The day click handlers depend on
 * weekDatas, which stays null until a week response succeeds.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ScrollListView;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SportPlanHealthyInfoData;
import com.neusoft.lanxi.model.TrainingPlanListData;
import com.neusoft.lanxi.model.TrainingWeekData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.activity.comunity.HealthyInforDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.adapter.SportPlanHealthyInfoAdapter;
import com.neusoft.lanxi.ui.adapter.TrainingPlanAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrainingPlanActivity extends BaseActivity{
    ScrollListView trainingPlanLv;
    ScrollListView healthyInfoLv;
    LinearLayout back;
    TextView toolbarTitleTv;
    Toolbar mToolbar;
    TextView rightTitleTv;
    /**
     * Seven day cells in slot order Monday to Sunday, fed by weekDatas indices 0 to 6; the week
     * response overwrites their labels with the server's weekday strings.
     */
    LinearLayout mondayLl;
    LinearLayout tuesDayLl;
    LinearLayout sportHealthyInfoLl;
    LinearLayout thrusDayLl;
    LinearLayout saturdayLl;
    LinearLayout sunDayLl;
    LinearLayout wednesdayLl;
    LinearLayout friDayLl;
    TextView mondayTV;
    TextView tuesdaytV;
    TextView wednesdayTv;
    TextView fridayTv;
    TextView thursdayTv;
    TextView saturdayTv;
    TextView sundayTv;
    ImageView leftIconIv;
    FrameLayout noPlanListFl;
    /**
     * Each slot has a select sign, shown for status 3, and a circle dot, shown for any other
     * nonzero status.
     */
    ImageView oneSelectIv;
    ImageView oneCircleIv;
    ImageView twoCircleIv;
    ImageView twoSelectIV;
    ImageView threeCircleIv;
    ImageView threeSelectIv;
    ImageView fourCircleIv;
    ImageView fourSelectIv;
    ImageView  fiveCircleIv;
    ImageView  fiveSelectIv;
    ImageView  sixCircleIv;
    ImageView  sixSelectIv;
    ImageView  sivenCircleIv;
    ImageView  sivenSelectIv;

    /**
     * Screen width in pixels, read once in initView and used only to size the day cells.
     */
    int width;
    /**
     * Status of the week entry whose weekday equals the today1 string, taken from the last
     * successful week response.
     */
    private  int status;
    /**
     * Plan items from the last successful list response; the adapter gets the same list.
     */
    private ArrayList<TrainingPlanListData.SportDetailData> data;
    /**
     * Comes from each successful list response and is passed on to ExercisePlanActivity; it stays
     * null until the first list arrives.
     */
    private String suggestionId;
    /**
     * Member whose plan is shown. initView replaces it with the launching intent's memberId extra,
     * and it goes into every week and list request and into the screens opened from here.
     */
    private String memberId="334443";
    private String motionSchemeId;
    /**
     * Entries of the last successful week response, or null before one arrives; the day click
     * handlers read indices 0 to 3 from it.
     */
    private ArrayList<TrainingWeekData.WeekData> weekDatas;
    /**
     * Both adapters are created in initView, then refilled and set on their lists again for each
     * matching response.
     */
    private TrainingPlanAdapter trainingPlanAdapter;
    private SportPlanHealthyInfoAdapter sportPlanHealthyInfoAdapter;
    @Override
    protected int initLayout() {
        return R.layout.activity_sport_plan;
    }

    /**
     * Sets up the screen in a fixed order: find the views, size the cells, read memberId, then
     * send the requests and attach the listeners. The listeners only act on data from later
     * responses.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sportPlanHealthyInfoAdapter =new SportPlanHealthyInfoAdapter();
        // Reads the current display width in pixels so the seven cells can share the row.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        // The day views must be found before the shared layout params are applied below, or those
        // fields would still be null.
        findid();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Integer division gives each cell a square side. For example, a 1080 px wide screen gives
        // (1080 - 90) / 7 = 990 / 7 = 141 px. The 90 px is left over for spacing.
        lp.height=(width-90)/7;
        lp.width=(width-90)/7;
        tuesDayLl.setLayoutParams(lp);
        wednesdayLl.setLayoutParams(lp);
        thrusDayLl.setLayoutParams(lp);
        friDayLl.setLayoutParams(lp);
        saturdayLl.setLayoutParams(lp);
        sunDayLl.setLayoutParams(lp);
        trainingPlanAdapter=new TrainingPlanAdapter();
        // getStringExtra returns null when the extra is missing, so the "334443" default is
        // replaced either way.
        if(getIntent() !=null){
            memberId = getIntent().getStringExtra("memberId");
        }
        // The toolbar views and the Monday cell are looked up here rather than in findid, so
        // Monday gets the shared params only after its lookup.
        rightTitleTv =(TextView)findViewById(R.id.right_text_tv);
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbarTitleTv=(TextView)findViewById(R.id.toolbar_title_tv);
        leftIconIv=(ImageView)findViewById(R.id.left_icon_iv);
        back=(LinearLayout)findViewById(R.id.left_layout);
        mondayLl =(LinearLayout)findViewById(R.id.monday_ll);
        mondayLl.setLayoutParams(lp);
        trainingPlanLv = (ScrollListView)findViewById(R.id.training_plan_lv);
        healthyInfoLv =(ScrollListView)findViewById(R.id.healthy_info_lv);
        toolbarTitleTv.setText(R.string.sport_plan);
        rightTitleTv.setText(R.string.scheme);
        rightTitleTv.setTextColor(getResources().getColor(R.color.training_plan));
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The scheme button opens ExercisePlanActivity. It sends whatever suggestionId the latest
        // list response gave, which is null before any list has loaded.
        rightTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainingPlanActivity.this,ExercisePlanActivity.class);
                intent.putExtra("suggestionId",suggestionId);
                intent.putExtra("memberId",memberId);
                startActivity(intent);
            }
        });
        // One progress bar covers both startup requests. It is hidden when the week response
        // arrives, whether or not it succeeds, or in onFailure.
        showProgressBar("",true,false);
        // A successful week response chains into sendTrainingList for today, so the plan list is
        // not requested directly here.
        sendWeek();//训练计划本周周信息
        sendSportHealthy();

        //所有监听事件
        //列表监听
        trainingPlanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Plan items open a detail screen only when the logged-in user is the member being
                // viewed; taps are ignored on another member's plan.
                if (AppContext.userInfo.getUserId().equals(memberId)) {
                    TrainingPlanListData.SportDetailData videoData = (TrainingPlanListData.SportDetailData) trainingPlanAdapter.getItem(position);
                    // Information type 1 opens SportPlanInforActivity and every other type opens
                    // SportMusicInforActivity. Both get the same extras, with userId set to
                    // memberId.
                    if (videoData.getInfomationType() == 1) {
                        Intent intent = new Intent(TrainingPlanActivity.this, SportPlanInforActivity.class);
                        if (videoData != null) {
                            if (videoData.getMotionSchemeId() != null) {
                                intent.putExtra("motionSchemeId", videoData.getMotionSchemeId());
                            }
                            if (videoData.getCurriculumId() != null) {
                                intent.putExtra("curriculumId", videoData.getCurriculumId());
                            }
                        }
                        intent.putExtra("userId", memberId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TrainingPlanActivity.this, SportMusicInforActivity.class);
                        if (videoData != null) {
                            if (videoData.getMotionSchemeId() != null) {
                                intent.putExtra("motionSchemeId", videoData.getMotionSchemeId());
                            }
                            if (videoData.getCurriculumId() != null) {
                                intent.putExtra("curriculumId", videoData.getCurriculumId());
                            }
                        }
                        intent.putExtra("userId", memberId);
                        startActivity(intent);
                    }
                }
            }
        });
        //健康资讯的条目
        healthyInfoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SportPlanHealthyInfoData.SportPlanHealthyData sportPlanHealthyData
                        =(SportPlanHealthyInfoData.SportPlanHealthyData)sportPlanHealthyInfoAdapter.getItem(position);
                // Items whose table name is "Ic" open HealthyInforDetailActivity, with the
                // curriculum id sent as "scienceId". The rest are routed by information type to
                // one of two course screens, which get it as "curriculumId".
                if(sportPlanHealthyData.getTableName().equals("Ic")){
                    Intent intent =new Intent(TrainingPlanActivity.this,HealthyInforDetailActivity.class);
                    intent.putExtra("scienceId",sportPlanHealthyData.getCURRICULUM_ID());
                    startActivity(intent);
                } else if(sportPlanHealthyData.getINFOMATION_TYPE()==1){//图文直播
                    Intent intent =new Intent(TrainingPlanActivity.this, LineCourseDetailActivity.class);
                    intent.putExtra("curriculumId",sportPlanHealthyData.getCURRICULUM_ID());
                    startActivity(intent);
                }else{//视频直播，录播
                    Intent intent =new Intent(TrainingPlanActivity.this, LineCourseVideoActivity.class);
                    intent.putExtra("curriculumId",sportPlanHealthyData.getCURRICULUM_ID());
                    startActivity(intent);
                }
            }
        });

        //周一监听
        mondayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights this cell with the week background drawable and white text. The white
                // marker images are set only on markers that are not INVISIBLE, which keeps the
                // dot or sign chosen by the week response.
                mondayLl.setBackground(getResources().getDrawable(R.drawable.training_plan_weekbg));
                mondayTV.setTextColor(getResources().getColor(R.color.white));
                if(oneCircleIv.getVisibility() !=View.INVISIBLE){
                    oneCircleIv.setImageResource(R.mipmap.plan_point_white);
                }
                if(oneSelectIv.getVisibility()!=View.INVISIBLE){
                    oneSelectIv.setImageResource(R.mipmap.plan_sign_white);
                }
                // Only the other three of the first four cells are reset. Friday to Sunday have no
                // click listeners and keep the look set by the week response.
                setTuesday();
                setWednesday();
                setThrusday();
                // weekDatas must already hold the week response. Index 0 is the first slot, three
                // days before today, and its take time is the date sent as "dateTime".
                if(weekDatas != null){
                    sendTrainingList(weekDatas.get(0).getTakeTime());
                }
            }
        });
        //周二监听
        tuesDayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same highlight-and-reset pattern as the Monday handler, for the second slot.
                tuesDayLl.setBackground(getResources().getDrawable(R.drawable.training_plan_weekbg));
                tuesdaytV.setTextColor(getResources().getColor(R.color.white));
                if(twoCircleIv.getVisibility() !=View.INVISIBLE){
                    twoCircleIv.setImageResource(R.mipmap.plan_point_white);
                }
                if(twoSelectIV.getVisibility()!=View.INVISIBLE){
                    twoSelectIV.setImageResource(R.mipmap.plan_sign_white);
                }
                setMonday();
                setWednesday();
                setThrusday();
                // Index 1 is the second slot.
                if(weekDatas != null){
                    sendTrainingList(weekDatas.get(1).getTakeTime());
                }

            }
        });
        wednesdayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, for the third slot.
                wednesdayLl.setBackground(getResources().getDrawable(R.drawable.training_plan_weekbg));
                wednesdayTv.setTextColor(getResources().getColor(R.color.white));
                if(threeCircleIv.getVisibility() !=View.INVISIBLE){
                    threeCircleIv.setImageResource(R.mipmap.plan_point_white);
                }
                if(threeSelectIv.getVisibility()!=View.INVISIBLE){
                    threeSelectIv.setImageResource(R.mipmap.plan_sign_white);
                }
                setMonday();
                setTuesday();
                setThrusday();
                // Index 2 is the third slot.
                if(weekDatas != null){
                    sendTrainingList(weekDatas.get(2).getTakeTime());
                }

            }
        });
        thrusDayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern, for the fourth slot.
                thrusDayLl.setBackground(getResources().getDrawable(R.drawable.training_plan_weekbg));
                thursdayTv.setTextColor(getResources().getColor(R.color.white));
                if(fourCircleIv.getVisibility() !=View.INVISIBLE){
                    fourCircleIv.setImageResource(R.mipmap.plan_point_white);
                }
                if(fourSelectIv.getVisibility() != View.INVISIBLE){
                    fourSelectIv.setImageResource(R.mipmap.plan_sign_white);
                }
                setMonday();
                setTuesday();
                setWednesday();
                // Index 3 is the fourth slot, today.
                if(weekDatas != null){
                    sendTrainingList(weekDatas.get(3).getTakeTime());
                }
            }
        });
    }
    /**
     * Asks for the week entries of memberId. Its response, under action id 2030091, fills the day
     * cells and triggers today's list request.
     */
    private void sendWeek() {
        HashMap<String, String> params =new HashMap<>();
        // schema and userId are added only when the logged-in user info and those values exist.
        // memberId is always put, even when null.
        if(AppContext.userInfo != null){
            if(AppContext.userInfo.getSchema() !=null){
                params.put("schema",AppContext.userInfo.getSchema());
            }
            if(AppContext.userInfo.getUserId() !=null){
                params.put("userId", AppContext.userInfo.getUserId());
            }
        }
        params.put("memberId",memberId);
        RequestManager.getInstance().postObject(params,this, 2030091);
    }
    /**
     * Asks for the first page of sport articles, capped at two items. The response comes back
     * under action id 2060021.
     */
    private void sendSportHealthy() {
        HashMap<String, String> params =new HashMap<>();
        if(AppContext.userInfo != null){
            if(AppContext.userInfo.getSchema()!=null){
                params.put("schema", AppContext.userInfo.getSchema());
            }
        }
        params.put("pageNo","1");
        params.put("pageSize","2");
        // The same fixed label filters both the information and the course results.
        params.put("infoLable","运动");
        params.put("courseLable","运动");
        RequestManager.getInstance().postObject(params,this, 2060021);
    }

    //训练项目列表
    private void sendTrainingList(String date) {
        // Builds the same user and member params as sendWeek and adds the chosen day's take time
        // as dateTime. The response comes back under action id 203009.
        HashMap<String, String> params =new HashMap<>();
        if(AppContext.userInfo != null){
            if(AppContext.userInfo.getSchema() !=null){
                params.put("schema",AppContext.userInfo.getSchema());
            }
            if(AppContext.userInfo.getUserId() !=null){
                params.put("userId", AppContext.userInfo.getUserId());
            }
        }
        params.put("memberId",memberId);
        params.put("dateTime",date);
        RequestManager.getInstance().postObject(params,this, 203009);
        // The progress bar is shown after posting. Only a successful list response or onFailure
        // hides it.
        showProgressBar("",true,false);
    }
    /**
     * Parses each response into the ResultData type that matches its action id, and acts only when
     * the header error code is KEY_SUCCESS. The base class handler runs first for every response.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        super.onSuccess(response, headers, url, actionId);
        switch (actionId){
            // Article response: the section is shown and the adapter bound only for a non-empty
            // list. A null or empty list hides the section, and a non-success code leaves the
            // screen as it was.
            case 2060021://运动健康资讯
                ResultData<SportPlanHealthyInfoData> data1=JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<SportPlanHealthyInfoData>>(){});
                if(data1 !=null && data1.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    Log.d("response",response);
                    if(data1.getBody().getList() != null){
                        if(data1.getBody().getList().size()>0){
                            sportHealthyInfoLl.setVisibility(View.VISIBLE);
                            // The adapter is set on the list again after its data changes, so each
                            // response rebuilds the list rows.
                            sportPlanHealthyInfoAdapter.setData(data1.getBody().getList());
                            healthyInfoLv.setAdapter(sportPlanHealthyInfoAdapter);
                        }else{
                          sportHealthyInfoLl.setVisibility(View.GONE);
                        }
                    }else{
                        sportHealthyInfoLl.setVisibility(View.GONE);
                    }
                }
                break;
            case 2030091:
                // Week response.
                ResultData<TrainingWeekData> resultData=JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<TrainingWeekData>>(){});
                // The startup progress bar is hidden here before the result is checked, so a
                // failed parse or error code also clears it.
                hideProgressBar();
                if(resultData !=null && resultData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    weekDatas = resultData.getBody().getBean();
                    // Stops at the first entry labeled as today; if none matches, status keeps its
                    // previous value.
                    for (int i=0;i<weekDatas.size();i++){
                        if(weekDatas.get(i).getWeekday().equals(getString(R.string.today1))){
                            status= weekDatas.get(i).getStatus();
                            break;
                        }
                    }
                    // The code expects exactly seven entries, three days back to three ahead, so
                    // index 3 (the Thursday slot) is today and the last three are days to come.
                    mondayTV.setText(weekDatas.get(0).getWeekday());
                    // Per-slot marker rule, the same for all seven slots: status 3 shows the sign
                    // and turns the label blue, status 0 shows nothing, and any other value shows
                    // the gray dot. For example, statuses 3, 0, 1 in the first three slots give a
                    // sign on Monday, nothing on Tuesday and a dot on Wednesday.
                    if(weekDatas.get(0).getStatus() ==3){
                        oneSelectIv.setVisibility(View.VISIBLE);
                        oneSelectIv.setImageResource(R.mipmap.plan_sign);
                        mondayTV.setTextColor(getResources().getColor(R.color.blue));
                    } else  if(weekDatas.get(0).getStatus() !=0){
                        oneCircleIv.setVisibility(View.VISIBLE);
                        oneCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }

                    tuesdaytV.setText(weekDatas.get(1).getWeekday());
                    if(weekDatas.get(1).getStatus() ==3){
                        tuesdaytV.setTextColor(getResources().getColor(R.color.blue));
                        twoSelectIV.setVisibility(View.VISIBLE);
                        twoSelectIV.setImageResource(R.mipmap.plan_sign);
                    }else  if(weekDatas.get(1).getStatus() !=0){
                        twoCircleIv.setVisibility(View.VISIBLE);
                        twoCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }

                    wednesdayTv.setText(weekDatas.get(2).getWeekday());
                    if(weekDatas.get(2).getStatus() ==3){
                        threeSelectIv.setVisibility(View.VISIBLE);
                        threeSelectIv.setImageResource(R.mipmap.plan_sign);
                        wednesdayTv.setTextColor(getResources().getColor(R.color.blue));
                    }else  if(weekDatas.get(2).getStatus() !=0){
                       threeCircleIv.setVisibility(View.VISIBLE);
                        threeCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }
                    thursdayTv.setText(weekDatas.get(3).getWeekday());
                    if(weekDatas.get(3).getStatus() ==3){
                        fourSelectIv.setVisibility(View.VISIBLE);
                        fourSelectIv.setImageResource(R.mipmap.plan_sign);
                        thursdayTv.setTextColor(getResources().getColor(R.color.blue));
                    }else if(weekDatas.get(3).getStatus() !=0){
                        fourCircleIv.setVisibility(View.VISIBLE);
                        fourCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }
                    fridayTv.setText(weekDatas.get(4).getWeekday());
                    if(weekDatas.get(4).getStatus() ==3){
                        fiveSelectIv.setVisibility(View.VISIBLE);
                        fiveSelectIv.setImageResource(R.mipmap.plan_sign);
                        fridayTv.setTextColor(getResources().getColor(R.color.blue));
                    }else  if(weekDatas.get(4).getStatus() !=0){
                        fiveCircleIv.setVisibility(View.VISIBLE);
                        fiveCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }
                    saturdayTv.setText(weekDatas.get(5).getWeekday());
                    if(weekDatas.get(5).getStatus() ==3){
                        sixSelectIv.setVisibility(View.VISIBLE);
                        sixSelectIv.setImageResource(R.mipmap.plan_sign);
                        saturdayTv.setTextColor(getResources().getColor(R.color.blue));
                    }else if(weekDatas.get(5).getStatus() !=0){
                        sixCircleIv.setVisibility(View.VISIBLE);
                        sixCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }
                    sundayTv.setText(weekDatas.get(6).getWeekday());
                    if(weekDatas.get(6).getStatus() ==3){
                        sivenSelectIv.setVisibility(View.VISIBLE);
                        sivenSelectIv.setImageResource(R.mipmap.plan_sign);
                        sundayTv.setTextColor(getResources().getColor(R.color.blue));
                    }else if(weekDatas.get(6).getStatus() !=0){
                        sivenCircleIv.setVisibility(View.VISIBLE);
                        sivenCircleIv.setImageResource(R.mipmap.plan_point_gary);
                    }
                // Today's list is requested by matching the today1 label rather than by fixed
                // index. With no match, no list request is sent and the plan list stays empty.
                for (int i=0;i<weekDatas.size();i++){
                     if(weekDatas.get(i).getWeekday().equals(getResources().getString(R.string.today1))){
                         sendTrainingList(weekDatas.get(i).getTakeTime());
                         break;
                     }
                }
                }
                // These steps run for every 2030091 response, successful or not. Friday to Sunday
                // get the sport_plan color, and the Thursday slot, today, is highlighted.
                setFriday1();
                setSaturday1();
                setSunday1();
                thrusDayLl.setBackground(getResources().getDrawable(R.drawable.training_plan_weekbg));
                thursdayTv.setTextColor(getResources().getColor(R.color.white));
                // The Thursday highlight mirrors thrusDayLl's click handler; today's list was
                // requested above.
                if(fourCircleIv.getVisibility() !=View.INVISIBLE){
                    fourCircleIv.setImageResource(R.mipmap.plan_point_white);
                }
                if(fourSelectIv.getVisibility()!=View.INVISIBLE){
                    fourSelectIv.setImageResource(R.mipmap.plan_sign_white);
                }
                break;
            // Training list response for the selected date.
            case 203009:
                ResultData<TrainingPlanListData> data=JsonUtils.fromJsonGeneric(response,new TypeReference<ResultData<TrainingPlanListData>>(){});
                if(data != null && data.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    hideProgressBar();

                  // "SUGGESTION" hides the scheme button. No branch makes it visible again, so
                  // once hidden it stays hidden for the life of the screen.
                  suggestionId=data.getBody().getSuggestionId();
                    if(suggestionId.equals("SUGGESTION")){
                        rightTitleTv.setVisibility(View.GONE);
                    }
                    this.data=data.getBody().getBean();
                    // A null or empty list shows the no-plan frame, and a non-empty list hides it.
                    // The adapter is refilled with the same value in both cases.
                    if(data.getBody().getBean()!=null){
                        if(data.getBody().getBean().size()==0){
                            noPlanListFl.setVisibility(View.VISIBLE);
                        }else{
                            noPlanListFl.setVisibility(View.GONE);
                        }
                    }else{
                        noPlanListFl.setVisibility(View.VISIBLE);
                    }
                    trainingPlanAdapter.setData(data.getBody().getBean());
                    trainingPlanLv.setAdapter(trainingPlanAdapter);
                }
                break;
        }
    }


    /**
     * Looks up the day cells, their labels and markers, and the two container views used by the
     * response handlers. initView calls it before touching any of these fields.
     */
    private void findid(){
        sportHealthyInfoLl=(LinearLayout)findViewById(R.id.sport_healthy_info_ll);
        noPlanListFl=(FrameLayout)findViewById(R.id.no_plan_list_fl);
        oneSelectIv=(ImageView) findViewById(R.id.one_select_iv);
        oneCircleIv=(ImageView)findViewById(R.id.monday_point_iv);
        twoCircleIv=(ImageView)findViewById(R.id.two_circle_iv);
        twoSelectIV=(ImageView) findViewById(R.id.two_select_iv);
        threeCircleIv=(ImageView) findViewById(R.id.three_circle_iv);
        threeSelectIv=(ImageView) findViewById(R.id.three_select_iv);
        fourCircleIv=(ImageView)findViewById(R.id.four_circle_iv);
        fourSelectIv=(ImageView)findViewById(R.id.four_select_iv);
        fiveCircleIv=(ImageView)findViewById(R.id.five_circle_iv);
        fiveSelectIv=(ImageView)findViewById(R.id.five_select_iv);
        sixCircleIv=(ImageView)findViewById(R.id.six_circle_iv);
        sixSelectIv=(ImageView)findViewById(R.id.six_select_iv);
        sivenCircleIv=(ImageView) findViewById(R.id.siven_circle_iv);
        sivenSelectIv=(ImageView) findViewById(R.id.siven_select_iv);
        tuesDayLl =(LinearLayout)findViewById(R.id.tuesday_ll);
        thrusDayLl =(LinearLayout)findViewById(R.id.thursday_ll);
        wednesdayLl = (LinearLayout)findViewById(R.id.wednesday_ll);
        friDayLl = (LinearLayout)findViewById(R.id.friday_ll);
        saturdayLl = (LinearLayout)findViewById(R.id.saturday_ll);
        sunDayLl =(LinearLayout)findViewById(R.id.sunday_ll);
        mondayTV = (TextView)findViewById(R.id.monday_tv);
        tuesdaytV = (TextView)findViewById(R.id.tuesday_tv);
        wednesdayTv =(TextView)findViewById(R.id.wednesday_tv);
        thursdayTv = (TextView)findViewById(R.id.thursday_tv);
        fridayTv= (TextView)findViewById(R.id.friday_tv);
        saturdayTv =(TextView)findViewById(R.id.saturday_tv);
        sundayTv = (TextView)findViewById(R.id.sunday_tv);
        }

    /**
     * Returns the Monday cell to its unselected look: white background, blue text, and the gray
     * dot or blue sign, again only on markers that are not INVISIBLE. The other three reset
     * methods below follow the same pattern for their cells.
     */
    private void setMonday(){
        mondayLl.setBackgroundColor(getResources().getColor(R.color.white));
        mondayTV.setTextColor(getResources().getColor(R.color.blue));
        if(oneCircleIv.getVisibility() !=View.INVISIBLE){
            oneCircleIv.setImageResource(R.mipmap.plan_point_gary);
        }
        if(oneSelectIv.getVisibility()!=View.INVISIBLE){
            oneSelectIv.setImageResource(R.mipmap.plan_sign);
        }
    }
    private void setTuesday(){
        tuesDayLl.setBackgroundColor(getResources().getColor(R.color.white));
        tuesdaytV.setTextColor(getResources().getColor(R.color.blue));
        if( twoCircleIv.getVisibility() !=View.INVISIBLE){
            twoCircleIv.setImageResource(R.mipmap.plan_point_gary);
        }
        if(twoSelectIV.getVisibility()!=View.INVISIBLE){
            twoSelectIV.setImageResource(R.mipmap.plan_sign);
        }
    }
    private void setWednesday(){
        wednesdayLl.setBackgroundColor(getResources().getColor(R.color.white));
        wednesdayTv.setTextColor(getResources().getColor(R.color.blue));
        if(threeCircleIv.getVisibility() !=View.INVISIBLE){
            threeCircleIv.setImageResource(R.mipmap.plan_point_gary);
        }
        if(threeSelectIv.getVisibility()!=View.INVISIBLE){
            threeSelectIv.setImageResource(R.mipmap.plan_sign);
        }
    }
    private void setThrusday(){
        thrusDayLl.setBackgroundColor(getResources().getColor(R.color.white));
        thursdayTv.setTextColor(getResources().getColor(R.color.blue));
        if(fourCircleIv.getVisibility() != View.INVISIBLE){
            fourCircleIv.setImageResource(R.mipmap.plan_point_gary);
        }
        if(fourSelectIv.getVisibility()!=View.INVISIBLE){
            fourSelectIv.setImageResource(R.mipmap.plan_sign);
        }
    }
    /**
     * Gives the Friday cell the sport_plan text color and the blue dot image. Saturday and Sunday
     * below get the same treatment; none of the three gets a background or sign change.
     */
    private void setFriday1(){
        fridayTv.setTextColor(getResources().getColor(R.color.sport_plan));
        if( fiveCircleIv.getVisibility() !=View.INVISIBLE){
            fiveCircleIv.setImageResource(R.mipmap.plan_point_blue);
        }
    }
    private void setSaturday1(){
        saturdayTv.setTextColor(getResources().getColor(R.color.sport_plan));
        if(sixCircleIv.getVisibility() !=View.INVISIBLE){
            sixCircleIv.setImageResource(R.mipmap.plan_point_blue);
        }
    }
    private void setSunday1(){
        sundayTv.setTextColor(getResources().getColor(R.color.sport_plan));
        if( sivenCircleIv.getVisibility() !=View.INVISIBLE){
            sivenCircleIv.setImageResource(R.mipmap.plan_point_blue);
        }
    }

    /**
     * Any failed request, whatever its action id, shows the network timeout toast and hides the
     * progress bar, so a failed list or week request does not leave the spinner up.
     */
    @Override
    public void onFailure(String errorMsg, String url, int actionId) {
        super.onFailure(errorMsg, url, actionId);
        ViewUtils.showShortToast(R.string.network_timeout);
        hideProgressBar();
    }
}
