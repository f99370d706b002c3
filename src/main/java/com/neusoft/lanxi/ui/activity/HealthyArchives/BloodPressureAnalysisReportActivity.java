/*
 * Shows one user's monthly blood-pressure report. initData takes year, month and userId from the
 * launching intent, or year and month from a serialized HealthyReportData, and posts a request
 * under action id 2010041. onSuccess parses the ResultData reply and fills the page: header, a
 * two-line daily trend chart, count rings, min/max/average figures, follow-up and medicine lists,
 * questionnaire answers and advice lines. After a successful parse it calls hasRead for a second
 * request (4030203) and clears a per-user push flag in shared preferences. onScroll fades the
 * toolbar colour in with scroll distance, and onNewIntent reruns initData so a reused instance
 * reloads with the new extras.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.MyScrollView;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.common.widget.ColorfulRingChartView;
import com.neusoft.lanxi.common.widget.ColorfulRingProgressView;
import com.neusoft.lanxi.common.widget.LineGraphicView;
import com.neusoft.lanxi.common.widget.ScrollListView;
import com.neusoft.lanxi.common.widget.fancychart.FancyChart;
import com.neusoft.lanxi.common.widget.fancychart.FancyChartPointListener;
import com.neusoft.lanxi.common.widget.fancychart.data.ChartData;
import com.neusoft.lanxi.common.widget.fancychart.data.Point;
import com.neusoft.lanxi.common.widget.pullpushlayout.ScrollUtils;
import com.neusoft.lanxi.model.BloodPressureMonthData;
import com.neusoft.lanxi.model.BpRpData;
import com.neusoft.lanxi.model.FancyChartDataFromService;
import com.neusoft.lanxi.model.FollowupData;
import com.neusoft.lanxi.model.HealthyReportData;
import com.neusoft.lanxi.model.MedRecordData;
import com.neusoft.lanxi.model.RecordInfoData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.FollowUpListAdapter;
import com.neusoft.lanxi.ui.adapter.MedicineStateAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压分析(报告)页面
 */
public class BloodPressureAnalysisReportActivity extends
        BaseActivity implements MyScrollView.OnScrollListener{

    /**
     * Assigned and given this activity as its scroll listener in initView; onScroll is driven by
     * it.
     */
    MyScrollView myScrollView;
    /**
     * Title strip shown only once the page has scrolled far enough that the toolbar text turns
     * blue (see onScroll).
     */
    @Bind(R.id.healthy_blood_tilte_view)
    View tilteView;

    /**
     * Kept exactly as received; month may have one or two characters and is zero-padded only where
     * it is sent or shown, not stored.
     */
    private String year ;
    private String month ;
    private Toolbar mToolbar;
    private TextView toolbarTitleTv;
    private ImageView rightIconIv;
    /**
     * When the intent carries this object, its year and month take precedence over the plain
     * "year" and "month" extras.
     */
    private HealthyReportData mData;
    private ImageView leftIconIv;
    /**
     * Always read from the "userId" extra; initData sends no request while it is null.
     */
    private String userId;
    private CircleImageView user_header;
    private TextView tv_username;
    private TextView tv_disease_history;
    private TextView tv_diseaseName;
    private TextView tv_report_time;
    private FancyChart fancychart;
    private TextView tv_month;
    private TextView tv_month_content;
    private ColorfulRingChartView crChartView;
    private TextView tv_total;
    private TextView tv_cntEmt;
    private TextView tv_cntAm;
    private TextView tv_cntNoon;
    private TextView tv_cntPm;
    private TextView tv_cntEve;
    private TextView tvPercent1;
    private TextView tvPercent2;
    private TextView tvPercent3;
    private TextView tvPercent4;
    private TextView tvPercent5;
    private TextView tvPercent6;
    private ColorfulRingProgressView crpv1;
    private ColorfulRingProgressView crpv2;
    private ColorfulRingProgressView crpv3;
    private ColorfulRingProgressView crpv4;
    private ColorfulRingProgressView crpv5;
    private ColorfulRingProgressView crpv6;
    private TextView tv_bpAvgEmt;
    private TextView tv_ppAvg;
    private TextView tv_bpMax;
    private TextView tv_bpMaxTime;
    private TextView tv_ppMax;
    private TextView tv_ppMaxTime;
    private TextView tv_bpMin;
    private TextView tv_bpMinTime;
    private TextView tv_ppMin;
    private TextView tv_ppMinTime;
    private ImageView iv_about_average_pressure_difference;
    private ScrollListView listview_followup;
    private FollowUpListAdapter followUpListAdapter ;
    private ScrollListView listview_medicine_state;
    private MedicineStateAdapter medicineStateAdapter;
    private TextView tv_compliance;
    private TextView tv_adverseReaction;
    private TextView tv_tast;
    private TextView tv_frequency;
    private TextView tv_sports;
    private TextView tv_dietaryAdvice1;
    private TextView tv_dietaryAdvice2;
    private TextView tv_dietaryAdvice3;
    private TextView tv_sportAdvice1;
    private TextView tv_sportAdvice2;
    private TextView tv_sportAdvice3;
    private TextView tv_measureAdvice1;
    private TextView tv_measureAdvice2;
    private TextView tv_measureAdvice3;
    private TextView tv_exercise_time;
    /**
     * This popup and popupWindow2 are inflated lazily on the first tap and reused after that.
     */
    private View view;
    private PopupWindow popupWindow;
    private TextView tv_froot;
    private TextView tv_meat;
    private TextView tv_vegetables;
    private TextView tv_fruit;
    private View view2;
    private PopupWindow popupWindow2;
    private LineGraphicView linegraphicview_pressure_statical;


    @Override
    protected int initLayout() {
        return R.layout.acitivity_bloodpressure_analaysis_report;
    }
    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);

        myScrollView = (MyScrollView) findViewById(R.id.bloodpress_scroll);

        // Registers this activity so its onScroll receives the scroll view's vertical offset.
        myScrollView.setOnScrollListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar starts with an image background; onScroll later replaces it with a colour.
        mToolbar.setBackgroundResource(R.mipmap.peronfile_bg_top);
        setSupportActionBar(mToolbar);
        // The action bar's own title is hidden because blood_toolbar_title_tv serves as the
        // visible title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv = (TextView) findViewById(R.id.blood_toolbar_title_tv);

        toolbarTitleTv.setTextColor(Color.WHITE);

        toolbarTitleTv.setText(R.string.blood_presure_analysis);

        leftIconIv = (ImageView) findViewById(R.id.blood_healthy_back);
        leftIconIv.setImageResource(R.mipmap.white_return2x);
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        user_header = (CircleImageView)findViewById(R.id.user_header);
        tv_username = (TextView)findViewById(R.id.tv_username);
        tv_disease_history = (TextView)findViewById(R.id.tv_disease_history);
        tv_diseaseName = (TextView)findViewById(R.id.tv_diseaseName);
        tv_report_time = (TextView)findViewById(R.id.tv_report_time);
        fancychart = (FancyChart)findViewById(R.id.fancychart);
        fancychart.setType(1);

        fancychart.setOnPointClickListener(new FancyChartPointListener() {
            @Override
            public void onClick(Point p) {

            }
        });

        tv_month = (TextView)findViewById(R.id.tv_month);
        tv_month_content = (TextView)findViewById(R.id.tv_month_content);
        tv_month_content.setText(R.string.boold_pressure_monthly_analysis);
        crChartView = (ColorfulRingChartView)findViewById(R.id.crChartView);
        tv_total = (TextView)findViewById(R.id.tv_total);
        tv_cntEmt = (TextView)findViewById(R.id.tv_cntEmt);
        tv_cntAm = (TextView)findViewById(R.id.tv_cntAm);
        tv_cntNoon = (TextView)findViewById(R.id.tv_cntNoon);
        tv_cntPm = (TextView)findViewById(R.id.tv_cntPm);
        tv_cntEve = (TextView)findViewById(R.id.tv_cntEve);

        tvPercent1 = (TextView)findViewById(R.id.tvPercent1);
        tvPercent2 = (TextView)findViewById(R.id.tvPercent2);
        tvPercent3 = (TextView)findViewById(R.id.tvPercent3);
        tvPercent4 = (TextView)findViewById(R.id.tvPercent4);
        tvPercent5 = (TextView)findViewById(R.id.tvPercent5);
        tvPercent6 = (TextView)findViewById(R.id.tvPercent6);

        crpv1 = (ColorfulRingProgressView) findViewById(R.id.crpv1);
        crpv2 = (ColorfulRingProgressView) findViewById(R.id.crpv2);
        crpv3 = (ColorfulRingProgressView) findViewById(R.id.crpv3);
        crpv4 = (ColorfulRingProgressView) findViewById(R.id.crpv4);
        crpv5 = (ColorfulRingProgressView) findViewById(R.id.crpv5);
        crpv6 = (ColorfulRingProgressView) findViewById(R.id.crpv6);

        tv_bpAvgEmt = (TextView)findViewById(R.id.tv_bpAvgEmt);
        tv_ppAvg = (TextView)findViewById(R.id.tv_ppAvg);
        tv_bpMax = (TextView)findViewById(R.id.tv_bpMax);
        tv_bpMaxTime = (TextView)findViewById(R.id.tv_bpMaxTime);
        tv_ppMax = (TextView)findViewById(R.id.tv_ppMax);
        tv_ppMaxTime = (TextView)findViewById(R.id.tv_ppMaxTime);
        tv_bpMin = (TextView)findViewById(R.id.tv_bpMin);
        tv_bpMinTime = (TextView)findViewById(R.id.tv_bpMinTime);
        tv_ppMin = (TextView)findViewById(R.id.tv_ppMin);
        tv_ppMinTime = (TextView)findViewById(R.id.tv_ppMinTime);
        iv_about_average_pressure_difference = (ImageView)findViewById(R.id.iv_about_average_pressure_difference);
        // One tap opens both explanation popups at once, both anchored below the same icon.
        iv_about_average_pressure_difference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWindow(v);
                showWindow2(v);
            }
        });

        listview_followup = (ScrollListView)findViewById(R.id.listview_followup);
        // The list sits inside the scroll view and is made non-focusable so it does not take focus
        // when it gets filled.
        listview_followup.setFocusable(false);
        // Both adapters are created here but attached in onSuccess only when the reply contains
        // items for them.
        followUpListAdapter = new FollowUpListAdapter();

        listview_medicine_state = (ScrollListView)findViewById(R.id.listview_medicine_state);
        listview_medicine_state.setFocusable(false);
        medicineStateAdapter = new MedicineStateAdapter();

        tv_compliance = (TextView)findViewById(R.id.tv_compliance);
        tv_adverseReaction = (TextView)findViewById(R.id.tv_adverseReaction);
        tv_frequency = (TextView)findViewById(R.id.tv_frequency);
        tv_tast = (TextView)findViewById(R.id.tv_tast);
        tv_froot = (TextView)findViewById(R.id.tv_froot);
        tv_meat= (TextView)findViewById(R.id.tv_meat);
        tv_fruit= (TextView)findViewById(R.id.tv_fruit);
        tv_vegetables= (TextView)findViewById(R.id.tv_vegetables);
        tv_dietaryAdvice1 = (TextView)findViewById(R.id.tv_dietaryAdvice1);
        tv_dietaryAdvice2 = (TextView)findViewById(R.id.tv_dietaryAdvice2);
        tv_dietaryAdvice3 = (TextView)findViewById(R.id.tv_dietaryAdvice3);

        tv_exercise_time = (TextView)findViewById(R.id.tv_exercise_time);//每日运动多少分钟
        tv_sports = (TextView)findViewById(R.id.tv_sports);
        tv_sportAdvice1 = (TextView)findViewById(R.id.tv_sportAdvice1);
        tv_sportAdvice2 = (TextView)findViewById(R.id.tv_sportAdvice2);
        tv_sportAdvice3 = (TextView)findViewById(R.id.tv_sportAdvice3);
        tv_measureAdvice1 = (TextView)findViewById(R.id.tv_measureAdvice1);
        tv_measureAdvice2 = (TextView)findViewById(R.id.tv_measureAdvice2);
        tv_measureAdvice3 = (TextView)findViewById(R.id.tv_measureAdvice3);
        listview_medicine_state = (ScrollListView)findViewById(R.id.listview_medicine_state);

    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        this.initData();
    }

    /**
     * 根据MyScrollView的滚动距离动态调整toolbar的背景色与透明度
     * @param scrollY
     */
    @Override
    public void onScroll(int scrollY) {
        // 255 is used two ways: it is passed directly as the alpha value once scrollY reaches 190,
        // and below that it is the divisor that turns scrollY into toolbarAlpha.
        float scale = 255.0f;

        if(scrollY>=190){
            int tbBuyColor = getResources().getColor(R.color.primary);
            mToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(scale, tbBuyColor));
            toolbarTitleTv.setTextColor(getResources().getColor(R.color.blue));
            leftIconIv.setImageResource(R.mipmap.blue_return2x);
            tilteView.setVisibility(View.VISIBLE);
        }
        //ScrollView滑动高度小于190
        else{
            // Below 190 the icon colour switches on alphaReverse = 180 - scrollY, clamped at 0.
            // For example, scrollY 100 gives 80, so the icon and title stay white and the strip is
            // hidden; scrollY 170 gives 10 (below 20), so they turn blue and the strip appears.
            int alphaMax = 180;
            int alphaReverse = alphaMax - scrollY;

            if (alphaReverse < 0) {
                alphaReverse = 0;
            }
            int tbBuyColor = getResources().getColor(R.color.primary);
            if(alphaReverse < 20){
                leftIconIv.setImageResource(R.mipmap.blue_return2x);
                toolbarTitleTv.setTextColor(getResources().getColor(R.color.blue));
                tilteView.setVisibility(View.VISIBLE);
            }else{
                leftIconIv.setImageResource(R.mipmap.white_return2x);
                toolbarTitleTv.setTextColor(getResources().getColor(R.color.white));
                tilteView.setVisibility(View.GONE);
            }

            // The fraction grows with the scroll distance: scrollY 100 gives about 0.39, and just
            // below 190 it reaches about 0.74. It is passed to ScrollUtils.getColorWithAlpha
            // together with the primary colour.
            float toolbarAlpha = ((float)scrollY / scale);

            mToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(toolbarAlpha, tbBuyColor));

        }
    }
    @Override
    protected void initData(){
        super.initData();

        // When a HealthyReportData extra is present, its year and month win over the
        // "year"/"month" extras; userId comes only from its own extra.
        if (getIntent() != null) {
            mData = (HealthyReportData)getIntent().getSerializableExtra("mData");
            mData = (HealthyReportData)getIntent().getSerializableExtra("mData");
            if(mData!=null){
                year = mData.getYear();
                month = mData.getMonth();
            }else{
                year = getIntent().getStringExtra("year");
                month = getIntent().getStringExtra("month");
            }
            userId = getIntent().getStringExtra("userId");
        }

        // With an empty year or month or a null userId, no request is posted and no progress bar
        // appears, so the page keeps its layout defaults.
        if(!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && userId != null){

            Map<String,String> nMap = new HashMap<String,String>();
            if(AppContext.userInfo != null && AppContext.userInfo.getSchema() != null){
                nMap.put("schema", AppContext.userInfo.getSchema());
            }
            nMap.put("userId",userId);
            nMap.put("year",year);

            // The server receives a two-digit month: "3" is sent as "03", and "11" is sent
            // unchanged.
            if(month.length()>1){
                nMap.put("month",month);
            }else{
                nMap.put("month","0"+month);
            }
            // The action id 2010041 routes the reply to the matching case in onSuccess; the
            // progress bar shown next is hidden only there.
            RequestManager.getInstance().postObject(nMap, BloodPressureAnalysisReportActivity.this, 2010041);
            showProgressBar("",true,false);
        }
    }

    /**
     * Posts a follow-up request carrying the report's user, year and month. The logged-in user's
     * id goes in "userId" when known, otherwise the report's userId. onSuccess calls it after a
     * successful parse; month is non-empty by then because initData sent the first request only in
     * that case.
     */
    private void hasRead() {
        Map<String, String> map = new HashMap<String, String>();
        if (AppContext.userInfo != null && AppContext.userInfo.getSchema() != null) {
            map.put("schema", AppContext.userInfo.getSchema());
        }
        if (AppContext.userInfo != null && AppContext.userInfo.getUserId() != null) {
            map.put("userId", AppContext.userInfo.getUserId());
        } else {
            map.put("userId", userId);
        }

        map.put("type", "1");
        map.put("itemType", "1");
        // Inside paraJson the month is sent without padding: "03" becomes "3" because every "0" is
        // removed. Months not starting with "0", such as "10", are kept whole. userId, month and
        // year are concatenated unquoted, so they appear as bare JSON values.
        if (month.startsWith("0")) {
            String tempMonth = month.replace("0", "");
            map.put("paraJson", "{\"userId\":" + userId + ",\"month\":" + tempMonth + ",\"year\":" + year
                    + "}");
        } else {
            map.put("paraJson", "{\"userId\":" + userId + ",\"month\":" + month + ",\"year\":" + year
                    + "}");
        }
        // Replies to 4030203 fall through to the default case in onSuccess and are not read.
        RequestManager.getInstance().postObject(map, BloodPressureAnalysisReportActivity.this, 4030203);

    }
    @Override
    public void onSuccess(String response, Map<String,String> headers, String tag,int actionId){
        super.onSuccess(response, headers, tag,actionId);
        // Only action 2010041 is handled; every other action id, including the hasRead reply, is
        // ignored.
        switch(actionId){
            case 2010041:
                ResultData<BloodPressureMonthData> monthData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BloodPressureMonthData>>(){});
                // Only a header error code of "KEY_SUCCESS" fills the page. Any other non-null
                // reply shows its error message as a toast. A null parse shows nothing. The
                // progress bar is hidden at the end in all three cases.
                if(monthData != null && monthData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    //解析基本信息
                    BpRpData bpRpData = monthData.getBody().getBpRp();

                    hasRead();

                    // The name is lastname followed directly by firstname, with no separator; when
                    // both are empty the field is cleared.
                    if(bpRpData != null && (!TextUtils.isEmpty(bpRpData.getLastname()) || !TextUtils.isEmpty(bpRpData.getFirstname()))){
                        tv_username.setText(bpRpData.getLastname()+bpRpData.getFirstname());
                    }else{
                        tv_username.setText("");
                    }

                   if(bpRpData != null && !TextUtils.isEmpty(bpRpData.getPictureUrl())){
                       ImageManager.loadImage(bpRpData.getAppPhoto(), user_header);
                    }
                    tv_disease_history.setText("");
                    // The diagnosis text is the disease level followed by the disease name, shown
                    // when either one is non-empty.
                    if(monthData.getBody().getCustomInfo()!=null && (!TextUtils.isEmpty(monthData.getBody().getCustomInfo().getDiseaseName()) || !TextUtils.isEmpty(monthData.getBody().getCustomInfo().getDiseaseLevel()))){
                        tv_diseaseName.setText(monthData.getBody().getCustomInfo().getDiseaseLevel() + monthData.getBody().getCustomInfo().getDiseaseName());
                    }else{
                        tv_diseaseName.setText("");
                    }
                    // The report time is year + year suffix + two-digit month + month suffix; for
                    // example month "3" is shown as "03" before the month suffix.
                    if(TextUtils.isEmpty(year) && TextUtils.isEmpty(month)){
                        tv_report_time.setText(getResources().getString(R.string.pickerview_year)+getResources().getString(R.string.pickerview_month));
                    }else{
                        if(month.length()>1){
                            tv_report_time.setText(year+getResources().getString(R.string.pickerview_year)+month+getResources().getString(R.string.pickerview_month));
                        }else{
                            tv_report_time.setText(year+getResources().getString(R.string.pickerview_year)+"0"+month+getResources().getString(R.string.pickerview_month));
                        }

                    }

                    if(TextUtils.isEmpty(month)){
                        tv_month.setText(""+getResources().getString(R.string.monthly));
                    }else{
                        if(month.length()>1){
                            tv_month.setText(month + getResources().getString(R.string.monthly));
                        }else{
                            tv_month.setText("0"+month + getResources().getString(R.string.monthly));
                        }

                    }

                    //解析FancyChart数据
                    if(bpRpData != null){
                        // The axis starts at 40..160 with a step of 20, and only changes when a
                        // real reading falls outside that range.
                        String trendEmt = bpRpData.getTrendEmt();
                        List<FancyChartDataFromService> trendEmts = new ArrayList<FancyChartDataFromService>();
                        int minValue = 40;//图表纵坐标最小值，也是应该出现的第一个数据
                        int maxValue = 160;//图表纵坐标最大值，也是应该出现的最后一个数据
                        int interval = 20;//纵坐标每个刻度间隔值
                        // trendEmt holds records separated by ";", each with the fields
                        // day,down,up. For example, "5,80,120;6,85,130" gives day 5 with down 80
                        // and up 120. Records with fewer than three comma fields are dropped. A
                        // string without ";" is handled as one record.
                        if(!TextUtils.isEmpty(trendEmt)){
                            if(trendEmt.contains(";")){

                                List<String> resList = Arrays.asList(trendEmt.split(";"));

                                for(String rLineString : resList){
                                    FancyChartDataFromService service = new FancyChartDataFromService();
                                    if(rLineString!=null && rLineString.contains(",")){
                                        if(rLineString.split(",").length > 2){
                                            service.setDay(rLineString.split(",")[0]);
                                            service.setDownData(rLineString.split(",")[1]);
                                            service.setUpData(rLineString.split(",")[2]);
                                            trendEmts.add(service);
                                        }
                                    }
                                }
                            }else{
                                List<String> resList = Arrays.asList(trendEmt);

                                for(String rLineString : resList){
                                    FancyChartDataFromService service = new FancyChartDataFromService();
                                    if(rLineString!=null && rLineString.contains(",")){
                                        if(rLineString.split(",").length > 2){
                                            service.setDay(rLineString.split(",")[0]);
                                            service.setDownData(rLineString.split(",")[1]);
                                            service.setUpData(rLineString.split(",")[2]);
                                            trendEmts.add(service);
                                        }
                                    }
                                }
                            }
                        }
                        // Sets the number of x slots: one point per calendar day of the requested
                        // month.
                        int days = CommUtils.getDaysByYearAndMonth(year, month);


                        //处理成u第一条线
                        ChartData chartData = new ChartData("#F9AE88");
                        List<String> trendEmtsUp = new ArrayList<String>();
                        boolean isExist = false;
                        // Builds one value per day from 1 to days, taking the up field of the
                        // record whose day string equals the day number. isExist records whether
                        // any match was found, and a day without a reading gets "0", so the list
                        // index stays day minus one.
                        for(int i=1;i<=days;i++){
                            for(FancyChartDataFromService service : trendEmts){
                                if(service.getDay().equals(""+i)){
                                    trendEmtsUp.add(service.getUpData());
                                    // minValue only moves down to the smallest real reading and
                                    // maxValue only moves up to the largest. Days filled with "0"
                                    // never touch these bounds.
                                    if(minValue > Integer.parseInt(service.getUpData())){
                                        minValue = Integer.parseInt(service.getUpData());
                                    }
                                    if(maxValue < Integer.parseInt(service.getUpData())){
                                        maxValue = Integer.parseInt(service.getUpData());
                                    }
                                    isExist = true;
                                }
                            }
                            if(isExist){
                                isExist = false;
                            }else{
                                trendEmtsUp.add("0");
                            }

                        }
                        // Index i-1 holds day i; each value is parsed as a float and truncated to
                        // int, and the x label is the day number itself.
                        for(int i=1;i<=days;i++){
                            chartData.addPoint(i,(int)Float.parseFloat(trendEmtsUp.get(i-1)));
                            chartData.addXValue(i, ""+i);
                        }
                        // Both series are added before any setMax/setMin/invalidate call, so the
                        // rescaling below applies to both lines.
                        fancychart.addData(chartData);


                        //处理第二条线
                        List<String> trendEmtsDown = new ArrayList<String>();
                        isExist = false;
                        // Same day-by-day fill as the first line, but with the down field; these
                        // readings can also widen minValue and maxValue.
                        for(int i=1;i<=days;i++){
                            for(FancyChartDataFromService service : trendEmts){
                                if(service.getDay().equals(""+i)){
                                    trendEmtsDown.add(service.getDownData());
                                    if(minValue > Integer.parseInt(service.getDownData())){
                                        minValue = Integer.parseInt(service.getDownData());
                                    }
                                    if(maxValue < Integer.parseInt(service.getDownData())){
                                        maxValue = Integer.parseInt(service.getDownData());
                                    }
                                    isExist = true;
                                }
                            }
                            if(isExist){
                                isExist = false;
                            }else{
                                trendEmtsDown.add("0");
                            }

                        }

                       ChartData chartData2 = new ChartData("#48c9ef");

                       for(int i=1;i<=days;i++){
                            chartData2.addPoint(i,(int)Float.parseFloat(trendEmtsDown.get(i-1)));
                            chartData2.addXValue(i, ""+i);
                        }

                        fancychart.addData(chartData2);

                        // Rescales only when a reading leaves 40..160. maxValue is rounded up to
                        // the next multiple of ten, even when it already is one, and minValue is
                        // rounded down. The span then picks a step of 50, 40, 30 or the default
                        // 20, and the axis always covers six steps below the new max. For example,
                        // max 185 and min 60 give 190 and 60, a span of 130 and a step of 30, so
                        // the axis runs 10..190.
                        if(maxValue > 160|| minValue < 40){
                            maxValue = (maxValue/10+1)*10;
                            minValue = minValue/10*10;
                            int intervalNew = maxValue-minValue;
                            if(intervalNew>=240){
                                interval = 50;
                            }else if(intervalNew>=180 && intervalNew<240){
                                interval = 40;
                            }else if(intervalNew>=120 && intervalNew<180){
                                interval = 30;
                            }
                            minValue = maxValue - interval *6;
                            // When six steps would go below zero, the axis is pinned to start at
                            // 0. For example, max 170 and min 30 give 170 and 30, a span of 140
                            // and a step of 30; 170 - 180 is -10, so the axis becomes 0..180.
                            if(minValue<0){
                                minValue = 0;
                                maxValue = interval *6;
                            }

                            fancychart.setMax(maxValue);
                            fancychart.setMin(minValue);
                            fancychart.setUnitSpace(interval);
                            fancychart.invalidate();
                        }else{
                            fancychart.invalidate();
                        }
                    }
                    //解析CrChartView数据
                    if(bpRpData != null){
                        // The ring chart takes five slot counts, and tv_total shows their sum.
                        crChartView.setData5(bpRpData.getCntEmt(),bpRpData.getCntAm(),bpRpData.getCntNoon(),bpRpData.getCntPm(),bpRpData.getCntEve());
                        tv_total.setText(""+(bpRpData.getCntEmt()+bpRpData.getCntAm()+bpRpData.getCntNoon()+bpRpData.getCntPm()+bpRpData.getCntEve()));
                        tv_cntEmt.setText(""+bpRpData.getCntEmt());
                        tv_cntAm.setText(""+bpRpData.getCntAm());
                        tv_cntNoon.setText(""+bpRpData.getCntNoon());
                        tv_cntPm.setText(""+bpRpData.getCntPm());
                        tv_cntEve.setText(""+bpRpData.getCntEve());
                        // Each ring percent is its count over the sum of the six level counts,
                        // truncated toward zero: 7 of 30 gives 23. When all six counts are zero,
                        // the double division gives NaN, which the int cast turns into 0, so every
                        // ring shows 0.
                        int totel = bpRpData.getCntNormal()+bpRpData.getCntLow() + bpRpData.getCntHigh() + bpRpData.getCntMild() + bpRpData.getCntMid() + bpRpData.getCntSerious();
                        crpv1.setPercent((int)(bpRpData.getCntNormal()*100.0/totel));
                        crpv2.setPercent((int)(bpRpData.getCntLow()*100.0/totel));
                        crpv3.setPercent((int)(bpRpData.getCntHigh()*100.0/totel));
                        crpv4.setPercent((int)(bpRpData.getCntMild()*100.0/totel));
                        crpv5.setPercent((int)(bpRpData.getCntMid()*100.0/totel));
                        crpv6.setPercent((int)(bpRpData.getCntSerious()*100.0/totel));

                        // These labels show the raw counts, while the rings above show the
                        // percentages.
                        tvPercent1.setText(""+bpRpData.getCntNormal());
                        tvPercent2.setText(""+bpRpData.getCntLow());
                        tvPercent3.setText(""+bpRpData.getCntHigh());
                        tvPercent4.setText(""+bpRpData.getCntMild());
                        tvPercent5.setText(""+bpRpData.getCntMid());
                        tvPercent6.setText(""+bpRpData.getCntSerious());

                    }else {
                        // With no bpRpData, every count, ring and label is explicitly reset to
                        // zero.
                        crChartView.setData5(0,0,0,0,0);

                        tv_total.setText("0");
                        tv_cntEmt.setText("0");
                        tv_cntAm.setText("0");
                        tv_cntNoon.setText("0");
                        tv_cntPm.setText("0");
                        tv_cntEve.setText("0");

                        crpv1.setPercent( 0);
                        crpv2.setPercent( 0);
                        crpv3.setPercent( 0);
                        crpv4.setPercent( 0);
                        crpv5.setPercent( 0);
                        crpv6.setPercent( 0);

                        tvPercent1.setText("0");
                        tvPercent2.setText("0");
                        tvPercent3.setText("0");
                        tvPercent4.setText("0");
                        tvPercent5.setText("0");
                        tvPercent6.setText("0");
                    }
                    //解析bpRpData
                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getBpAvgEmt())){
                        tv_bpAvgEmt.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_bpAvgEmt.setText(bpRpData.getBpAvgEmt());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getPpAvg())){
                        tv_ppAvg.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_ppAvg.setText(bpRpData.getPpAvg());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getBpMax())){
                        tv_bpMax.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_bpMax.setText(bpRpData.getBpMax());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getBpMaxTime())){
                        tv_bpMaxTime.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_bpMaxTime.setText(bpRpData.getBpMaxTime());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getPpMax())){
                        tv_ppMax.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_ppMax.setText(bpRpData.getPpMax());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getPpMaxTime())){
                        tv_ppMaxTime.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_ppMaxTime.setText(bpRpData.getPpMaxTime());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getBpMin())){
                        tv_bpMin.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_bpMin.setText(bpRpData.getBpMin());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getBpMinTime())){
                        tv_bpMinTime.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_bpMinTime.setText(bpRpData.getBpMinTime());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getPpMin())){
                        tv_ppMin.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_ppMin.setText(bpRpData.getPpMin());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getPpMinTime())){
                        tv_ppMinTime.setText(getResources().getString(R.string.default_no_data));
                    }else{
                        tv_ppMinTime.setText(bpRpData.getPpMinTime());
                    }
                    //解析复诊记录
                    List<FollowupData> listFollow = monthData.getBody().getFollowupList();
                    // Lists are attached only when they have entries; otherwise the list view is
                    // hidden.
                    if(listFollow != null && listFollow.size() > 0){
                        listview_followup.setAdapter(followUpListAdapter);
                        followUpListAdapter.setData(listFollow);
                    }else{
                        listview_followup.setVisibility(View.GONE);
                    }
                    //解析服药记录

                    List<MedRecordData> listMedrecords = monthData.getBody().getMedRecordList();
                    if(listMedrecords != null && listMedrecords.size() > 0){
                        listview_medicine_state.setAdapter(medicineStateAdapter);
                        medicineStateAdapter.setData(listMedrecords);
                    }else{
                        listview_medicine_state.setVisibility(View.GONE);
                    }

                    // A missing compliance or adverse-reaction value clears the text rather than
                    // showing a placeholder.
                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getCompliance())){
                        tv_compliance.setText("");
                    }else{
                        tv_compliance.setText(bpRpData.getCompliance());
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getAdverseReaction())){
                        tv_adverseReaction.setText("");
                    }else{
                        tv_adverseReaction.setText(bpRpData.getAdverseReaction());
                    }
                    //解析RecordInfo数据

                    List<RecordInfoData> recordInfoList = monthData.getBody().getRecordInfo();
                    // Each answer is routed to one view by its question item id. Null entries and
                    // unknown ids are skipped, and if an id appears twice the later entry
                    // overwrites the earlier one. Ids missing from the list leave their views
                    // untouched.
                    if(recordInfoList != null && recordInfoList.size() >0){
                        for(RecordInfoData data : recordInfoList){
                            if(data == null){
                                continue;
                            }
                            switch(data.getQuestionItemId()){
                                case 900101204:
                                    // Count-type answers show "0" plus the unit when the result is
                                    // empty; text answers (900101302, 900103002) show
                                    // default_no_value instead.
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_vegetables.setText("0"+getResources().getString(R.string.default_value_per_day1));
                                    }else{
                                        tv_vegetables.setText(data.getResult()+getResources().getString(R.string.default_value_per_day1));
                                    }
                                    break;
                                case 900101206:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_fruit.setText("0"+getResources().getString(R.string.default_value_per_day1));
                                    }else{
                                        tv_fruit.setText(data.getResult()+getResources().getString(R.string.default_value_per_day1));
                                    }
                                    break;
                                case 900101201:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_froot.setText("0"+getResources().getString(R.string.default_value_per_day1));
                                    }else{
                                        tv_froot.setText(data.getResult()+getResources().getString(R.string.default_value_per_day1));
                                    }
                                    break;
                                case 900101202:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_meat.setText("0"+getResources().getString(R.string.default_value_per_day1));
                                    }else{
                                        tv_meat.setText(data.getResult()+getResources().getString(R.string.default_value_per_day1));
                                    }
                                    break;
                                case 900101302:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_tast.setText(getResources().getString(R.string.default_no_value));
                                    }else{
                                        tv_tast.setText(data.getResult());
                                    }
                                    break;
                                case 900101210:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        // The frequency text comes from a format string with the
                                        // result as its argument, or "0" when the result is empty.
                                        tv_frequency.setText(getResources().getString(R.string.default_value_per_day_frequency1,"0"));
                                    }else{
                                        tv_frequency.setText(getString(R.string.default_value_per_day_frequency1,data.getResult()));
                                    }
                                    break;
                                case 900103002:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_sports.setText(getResources().getString(R.string.default_no_value));
                                    }else{
                                        tv_sports.setText(data.getResult());
                                    }
                                    break;
                                case 900103003:
                                    if(TextUtils.isEmpty(data.getResult())){
                                        tv_exercise_time.setText("0"+getResources().getString(R.string.default_value_excise1));
                                    }else{
                                        tv_exercise_time.setText(data.getResult()+getResources().getString(R.string.default_value_excise1));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    //解析adviceInfo
                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getDietaryAdvice1())){
                        tv_dietaryAdvice1.setVisibility(View.GONE);
                    }else{
                        tv_dietaryAdvice1.setText(bpRpData.getDietaryAdvice1());
                        tv_dietaryAdvice1.setVisibility(View.VISIBLE);
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getDietaryAdvice2())){
                        tv_dietaryAdvice2.setVisibility(View.GONE);
                    }else{
                        tv_dietaryAdvice2.setText(bpRpData.getDietaryAdvice2());
                        tv_dietaryAdvice2.setVisibility(View.VISIBLE);
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getDietaryAdvice3())){
                        tv_dietaryAdvice3.setVisibility(View.GONE);
                    }else{
                        tv_dietaryAdvice3.setText(bpRpData.getDietaryAdvice3());
                        tv_dietaryAdvice3.setVisibility(View.VISIBLE);
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getSportAdvice1())){
                        tv_sportAdvice1.setVisibility(View.GONE);
                    }else{
                        tv_sportAdvice1.setText(bpRpData.getSportAdvice1());
                        tv_sportAdvice1.setVisibility(View.VISIBLE);
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getSportAdvice2())){
                        tv_sportAdvice2.setVisibility(View.GONE);
                    }else{
                        tv_sportAdvice2.setText(bpRpData.getSportAdvice2());
                        tv_sportAdvice2.setVisibility(View.VISIBLE);
                    }

                    // two sport slots: the third line stays hidden
                    tv_sportAdvice3.setVisibility(View.GONE);

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getMeasureAdvice1())){
                        tv_measureAdvice1.setVisibility(View.GONE);
                    }else{
                        // Measurement advice lines are shown with a leading "·" bullet, unlike the
                        // dietary and sport lines.
                        tv_measureAdvice1.setText("·"+bpRpData.getMeasureAdvice1());
                        tv_measureAdvice1.setVisibility(View.VISIBLE);
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getMeasureAdvice2())){
                        tv_measureAdvice2.setVisibility(View.GONE);
                    }else{
                        tv_measureAdvice2.setText("·"+bpRpData.getMeasureAdvice2());
                        tv_measureAdvice2.setVisibility(View.VISIBLE);
                    }

                    if(bpRpData == null || TextUtils.isEmpty(bpRpData.getMeasureAdvice3())){
                        tv_measureAdvice3.setVisibility(View.GONE);
                    }else{
                        tv_measureAdvice3.setText("·"+bpRpData.getMeasureAdvice3());
                        tv_measureAdvice3.setVisibility(View.VISIBLE);
                    }

                    // After a successful report, the "blood_pressure_sugar_push" flag keyed by the
                    // logged-in user id is set to false and AppContext.hasPushMessage is cleared.
                    // Without a known user id neither is changed. commit writes synchronously on
                    // this thread.
                    SharedPreferences share = AppContext.getInstance().getSharePref();
                    SharedPreferences.Editor editor = share.edit();
                    if (AppContext.userInfo != null && AppContext.userInfo.getUserId() != null) {
                        editor.putBoolean("blood_pressure_sugar_push" + AppContext.userInfo.getUserId(), false);
                        editor.commit();
                        AppContext.getInstance().hasPushMessage = false;
                    }
                }else if(monthData != null){
                    ViewUtils.showShortToast(monthData.getHeader().getErrorMsg());
                }
                // Runs for success, error and null replies alike, so the spinner from initData
                // never stays up after a 2010041 reply.
                hideProgressBar();
                break;

            default:
                break;
        }
    }
    /**
     * Inflates the first explanation popup once and reuses it. It is not focusable, and it is
     * sized to its content.
     */
    private void showWindow(View parent) {
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popup_about_blood_pressure, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        popupWindow.setOutsideTouchable(true);
        // Outside touches are allowed to dismiss the popup; a background drawable is set because
        // PopupWindow on older Android versions only reacts to outside touches when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        // Shifts the popup left by half the icon width times AppContext.sScale. For example, width
        // 40 and sScale 2 give an x offset of -40.
        popupWindow.showAsDropDown(parent, -(int) (iv_about_average_pressure_difference.getWidth() * AppContext.sScale)/2, 0);

    }
    /**
     * Second popup shown by the same tap; it follows the same lazy creation and outside-touch
     * setup as showWindow.
     */
    private void showWindow2(View parent) {
        if (popupWindow2 == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view2 = layoutInflater.inflate(R.layout.popup_about_blood_pressure2, null);
            popupWindow2 = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());


        // The x offset is minus half the icon width, computed with integer division, plus 4 *
        // sScale. For example, width 41 and sScale 2 give -20 + 8.0, which casts to -12.
        popupWindow2.showAsDropDown(parent, (int) (-iv_about_average_pressure_difference.getWidth()/2 + 4 *AppContext.sScale), 0);

    }



}
