/*
 * Shows one user's monthly blood sugar report: it reads a user id, year and month from the
 * launching intent, posts one report request, and fills the whole screen from the parsed response
 * in onSuccess. The response handler builds a two-line daily trend chart with an auto-scaled axis,
 * the reading-slot and level breakdowns, min/max readings, follow-up and medication lists,
 * questionnaire answers and advice lines. It then posts a second "read" request through hasRead
 * and clears a stored push flag. The userId, year and month fields are set in initData and read
 * later by both hasRead and onSuccess, so initData must run first. onScroll restyles the toolbar
 * as the page scrolls.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.neusoft.lanxi.common.widget.ScrollListView;
import com.neusoft.lanxi.common.widget.fancychart.FancyChart;
import com.neusoft.lanxi.common.widget.fancychart.data.ChartData;
import com.neusoft.lanxi.common.widget.pullpushlayout.ScrollUtils;
import com.neusoft.lanxi.model.FancyChartDataFromService;
import com.neusoft.lanxi.model.FollowupData;
import com.neusoft.lanxi.model.GluRptData;
import com.neusoft.lanxi.model.HealthyReportData;
import com.neusoft.lanxi.model.MedRecordData;
import com.neusoft.lanxi.model.MonthlyReportBloodSugarData;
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
 * Registers itself as the scroll view's listener so scroll offsets reach onScroll, and overrides
 * the BaseActivity hooks initLayout, initView, initData and onSuccess. The views found in initView
 * are written to only when the report response arrives.
 */
public class BloodSugarAnalysisReportActivity extends BaseActivity implements MyScrollView.OnScrollListener {//健康管理 健康档案-血糖和血压数据分析月报-血糖报告
    /**
     * Scroll container whose vertical offset drives the toolbar styling in onScroll.
     */
    MyScrollView myScrollView;
    private ImageView leftIconIv;
    private ImageView rightIconIv;
    private TextView toolbarTitleTv;
    private Toolbar mToolbar;
    @Bind(R.id.healthy_sugar_tilte_view)
    View titleView;

    private CircleImageView user_header;
    private TextView tv_username;
    private TextView tv_disease_history;
    private TextView tv_diseaseName;
    private TextView tv_report_time;
    private TextView tv_month;
    private TextView tv_month_content;
    private FancyChart fancychart;
    private ColorfulRingChartView crChartView;
    private TextView tv_total;
    private TextView tv_cntBreakfastF;
    private TextView tv_cntBreakfastR;
    private TextView tv_cntLunchF;
    private TextView tv_cntLunchR;
    private TextView tv_cntDinnerF;
    private TextView tv_cntDinnerR;
    private TextView tv_cntHs;
    private TextView tv_cntDawn;
    private ColorfulRingProgressView crpv1;
    private ColorfulRingProgressView crpv2;
    private ColorfulRingProgressView crpv3;
    private ColorfulRingProgressView crpv4;
    private TextView tvPercent1;
    private TextView tvPercent2;
    private TextView tvPercent3;
    private TextView tvPercent4;
    private TextView tv_gluAvgEmt;
    private TextView tv_gluMaxF;
    private TextView tv_gluMaxTimeF;
    private TextView tv_gluMinF;
    private TextView tv_gluMinTimeF;
    private TextView tv_gluMaxR;
    private TextView tv_gluMaxTimeR;
    private TextView tv_gluMinR;
    private TextView tv_gluMinTimeR;
    /**
     * Both list adapters are created empty in initView and attached to their lists only when the
     * response holds matching rows.
     */
    private ScrollListView listview_followup;
    private FollowUpListAdapter followUpListAdapter;
    private ScrollListView listview_medicine_state;
    private MedicineStateAdapter medicineStateAdapter;
    private TextView tv_compliance;
    private TextView tv_adverseReaction;
    private TextView tv_frequency;
    private TextView tv_tast;
    private TextView tv_froot;
    private TextView tv_meat;
    private TextView tv_fruit;
    private TextView tv_vegetables;
    private TextView tv_dietaryAdvice1;
    private TextView tv_dietaryAdvice2;
    private TextView tv_dietaryAdvice3;
    private TextView tv_exercise_time;
    private TextView tv_sports;
    private TextView tv_sportAdvice1;
    private TextView tv_sportAdvice2;
    private TextView tv_sportAdvice3;
    private TextView tv_measureAdvice1;
    private TextView tv_measureAdvice2;
    private TextView tv_measureAdvice3;

    /**
     * Report owner's id, read only from the intent's "userId" extra; initData sends no request
     * while it is null, and hasRead falls back to it when no logged-in user id is known.
     */
    private String userId;
    /**
     * Year and month of the report as strings, either from the serialized HealthyReportData extra
     * or from plain string extras; month may come without a leading zero, such as "3".
     */
    private String year;
    private String month;
    /**
     * Serialized report summary passed by the caller; when present its year and month take
     * priority over the plain "year" and "month" extras.
     */
    private HealthyReportData mData;

    /**
     * Layout resource that holds every view id looked up in initView.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_bloodsugar_analaysis_report;
    }

    /**
     * Looks up every view once and sets the static toolbar styling; data is not loaded here, so
     * fields such as tv_total keep their layout text until onSuccess runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener must be registered here, before the first scroll, or onScroll would never
        // restyle the toolbar.
        myScrollView = (MyScrollView) findViewById(R.id.bloodsugar_scroll);
        myScrollView.setOnScrollListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Starting background for the toolbar at the top of the page; onScroll replaces it with a
        // color as soon as the user scrolls.
        mToolbar.setBackgroundResource(R.mipmap.peronfile_bg_top);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar's own title is turned off because the text is shown in the separate
        // toolbarTitleTv view, whose color onScroll switches.
        actionBar.setDisplayShowTitleEnabled(false);

        toolbarTitleTv = (TextView) findViewById(R.id.sugar_toolbar_title_tv);
        toolbarTitleTv.setTextColor(Color.WHITE);
        toolbarTitleTv.setText(R.string.blood_sugar_analysis);

        leftIconIv = (ImageView) findViewById(R.id.sugar_healthy_back);
        // The back icon only closes this screen; no result is returned to the caller.
        leftIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        user_header = (CircleImageView) findViewById(R.id.user_header);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_disease_history = (TextView) findViewById(R.id.tv_disease_history);
        tv_diseaseName = (TextView) findViewById(R.id.tv_diseaseName);

        tv_report_time = (TextView) findViewById(R.id.tv_report_time);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_month_content = (TextView) findViewById(R.id.tv_month_content);
        // The month description text is fixed here, while the month label itself (tv_month) is
        // filled from the response.
        tv_month_content.setText(R.string.boold_sugar_monthly_analysis);
        fancychart = (FancyChart) findViewById(R.id.fancychart);
        fancychart.setType(0);
        crChartView = (ColorfulRingChartView) findViewById(R.id.crChartView);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_cntBreakfastF = (TextView) findViewById(R.id.tv_cntBreakfastF);
        tv_cntBreakfastR = (TextView) findViewById(R.id.tv_cntBreakfastR);
        tv_cntLunchF = (TextView) findViewById(R.id.tv_cntLunchF);
        tv_cntLunchR = (TextView) findViewById(R.id.tv_cntLunchR);
        tv_cntDinnerF = (TextView) findViewById(R.id.tv_cntDinnerF);
        tv_cntDinnerR = (TextView) findViewById(R.id.tv_cntDinnerR);
        tv_cntHs = (TextView) findViewById(R.id.tv_cntHs);
        tv_cntDawn = (TextView) findViewById(R.id.tv_cntDawn);

        crpv1 = (ColorfulRingProgressView) findViewById(R.id.crpv1);
        crpv2 = (ColorfulRingProgressView) findViewById(R.id.crpv2);
        crpv3 = (ColorfulRingProgressView) findViewById(R.id.crpv3);
        crpv4 = (ColorfulRingProgressView) findViewById(R.id.crpv4);

        tvPercent1 = (TextView) findViewById(R.id.tvPercent1);
        tvPercent2 = (TextView) findViewById(R.id.tvPercent2);
        tvPercent3 = (TextView) findViewById(R.id.tvPercent3);
        tvPercent4 = (TextView) findViewById(R.id.tvPercent4);

        tv_gluAvgEmt = (TextView) findViewById(R.id.tv_gluAvgEmt);
        tv_gluMaxF = (TextView) findViewById(R.id.tv_gluMaxF);
        tv_gluMaxTimeF = (TextView) findViewById(R.id.tv_gluMaxTimeF);
        tv_gluMinF = (TextView) findViewById(R.id.tv_gluMinF);
        tv_gluMinTimeF = (TextView) findViewById(R.id.tv_gluMinTimeF);
        tv_gluMaxR = (TextView) findViewById(R.id.tv_gluMaxR);
        tv_gluMaxTimeR = (TextView) findViewById(R.id.tv_gluMaxTimeR);
        tv_gluMinR = (TextView) findViewById(R.id.tv_gluMinR);
        tv_gluMinTimeR = (TextView) findViewById(R.id.tv_gluMinTimeR);

        // Focus is turned off on both nested lists so they don't take focus inside the scroll
        // view; their adapters are attached only in onSuccess.
        listview_followup = (ScrollListView) findViewById(R.id.listview_followup);
        listview_followup.setFocusable(false);
        followUpListAdapter = new FollowUpListAdapter();

        listview_medicine_state = (ScrollListView) findViewById(R.id.listview_medicine_state);
        listview_medicine_state.setFocusable(false);
        medicineStateAdapter = new MedicineStateAdapter();

        tv_compliance = (TextView) findViewById(R.id.tv_compliance);
        tv_adverseReaction = (TextView) findViewById(R.id.tv_adverseReaction);

        tv_frequency = (TextView) findViewById(R.id.tv_frequency);
        tv_tast = (TextView) findViewById(R.id.tv_tast);
        tv_froot = (TextView) findViewById(R.id.tv_froot);
        tv_meat = (TextView) findViewById(R.id.tv_meat);
        tv_fruit = (TextView) findViewById(R.id.tv_fruit);
        tv_vegetables = (TextView) findViewById(R.id.tv_vegetables);
        tv_dietaryAdvice1 = (TextView) findViewById(R.id.tv_dietaryAdvice1);
        tv_dietaryAdvice2 = (TextView) findViewById(R.id.tv_dietaryAdvice2);
        tv_dietaryAdvice3 = (TextView) findViewById(R.id.tv_dietaryAdvice3);

        tv_exercise_time = (TextView) findViewById(R.id.tv_exercise_time);
        tv_sports = (TextView) findViewById(R.id.tv_sports);
        tv_sportAdvice1 = (TextView) findViewById(R.id.tv_sportAdvice1);
        tv_sportAdvice2 = (TextView) findViewById(R.id.tv_sportAdvice2);
        tv_sportAdvice3 = (TextView) findViewById(R.id.tv_sportAdvice3);
        tv_measureAdvice1 = (TextView) findViewById(R.id.tv_measureAdvice1);
        tv_measureAdvice2 = (TextView) findViewById(R.id.tv_measureAdvice2);
        tv_measureAdvice3 = (TextView) findViewById(R.id.tv_measureAdvice3);
    }

    /**
     * A new intent delivered to this running instance reloads the report for the new extras
     * instead of creating a second screen.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, because initData reads getIntent(); without it the
        // old year, month and userId would be requested again.
        setIntent(intent);
        initData();
    }

    /**
     * Maps the scroll offset to the toolbar look. At 190 or more the background gets a full alpha
     * of 255, and the icon and title turn blue. Below 190 the icon and title color depend on 180
     * minus the offset, and the background alpha argument grows with the offset.
     */
    @Override
    public void onScroll(int scrollY) {
        // Past this offset the toolbar is fully colored and titleView is visible, whatever the
        // exact value.
        if (scrollY >= 190) {
            int baseColor = getResources().getColor(R.color.primary);
            mToolbar.setBackgroundColor(ScrollUtils
                    .getColorWithAlpha(255f, baseColor));
            toolbarTitleTv.setTextColor(getResources().getColor(R.color.blue));
            leftIconIv.setImageResource(R.mipmap.blue_return2x);
            titleView.setVisibility(View.VISIBLE);
        } else {
            // alphaReverse shrinks as the page scrolls and is clamped at 0. For example, offset
            // 100 gives 80, so the icon and title stay white and titleView stays hidden. Offset
            // 170 gives 10, which is below 20, so the blue icon and title and titleView appear.
            int alphaMax = 180;
            int alphaReverse = alphaMax - scrollY;
            if (alphaReverse < 0) {
                alphaReverse = 0;
            }
            int baseColor = getResources().getColor(R.color.primary);
            // Below 20 means an offset above 160, so between 161 and 189 the icons already match
            // the fully scrolled state while the background is still partly transparent.
            if (alphaReverse < 20) {
                leftIconIv.setImageResource(R.mipmap.blue_return2x);
                toolbarTitleTv.setTextColor(getResources().getColor(R.color.blue));
                titleView.setVisibility(View.VISIBLE);
            } else {
                leftIconIv.setImageResource(R.mipmap.white_return2x);
                toolbarTitleTv.setTextColor(getResources().getColor(R.color.white));
                titleView.setVisibility(View.GONE);
            }
            // The alpha argument rises in proportion to the offset. For example, offset 100 gives
            // about 0.39 and offset 189 gives about 0.74, so the background darkens gradually
            // until the 190 branch takes over.
            float toolbarAlpha = scrollY / 255.0f;
            mToolbar.setBackgroundColor(ScrollUtils.getColorWithAlpha(toolbarAlpha,
                    baseColor));
        }
    }

    /**
     * Collects userId, year and month from the current intent and posts the report request tagged
     * 2010051, which onSuccess matches. If any of the three is missing, nothing is sent and no
     * progress bar appears.
     */
    @Override
    protected void initData() {
        // The intent extras are the only source of these values; if getIntent() were null, the
        // fields would keep their previous values.
        if (this.getIntent() != null) {
            mData = (HealthyReportData) this.getIntent().getSerializableExtra("mData");
            // A HealthyReportData extra wins over the plain extras. The plain "year" and "month"
            // strings are read only when it is absent.
            if (mData != null) {
                year = mData.getYear();
                month = mData.getMonth();
            } else {
                year = this.getIntent().getStringExtra("year");
                month = this.getIntent().getStringExtra("month");
            }

            // userId is read from the intent in both cases, so a caller passing only mData still
            // has to add the "userId" extra, or no request is made.
            userId = getIntent().getStringExtra("userId");
        }

        // TextUtils.isEmpty treats null and "" alike, so missing or blank year and month both stop
        // the request here. This also ensures month is non-null whenever hasRead or onSuccess
        // later uses it.
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && userId != null) {
            Map nMap = new HashMap();
            // The schema entry is added only when the logged-in user info carries one; otherwise
            // the request goes out without that key.
            if (AppContext.userInfo != null && AppContext.userInfo.getSchema() != null) {
                nMap.put("schema", AppContext.userInfo.getSchema());
            }
            nMap.put("userId", userId);
            nMap.put("year", year);
            // Month is sent as two digits. For example, "3" becomes "03", while "11" and an
            // already padded "03" are sent unchanged.
            if (month.length() > 1) {
                nMap.put("month", month);
            } else {
                nMap.put("month", "0" + month);
            }
            // The response comes back asynchronously to onSuccess with actionId 2010051, so the
            // view filling happens there and not here.
            RequestManager.getInstance().postObject(nMap, this, 2010051);
            // Shown after posting and hidden at the end of the 2010051 branch in onSuccess,
            // whether or not the server reported success.
            showProgressBar("", true, false);
        }
    }

    /**
     * Posts the "read" request tagged 4030203 for the report just loaded. It is only called from
     * onSuccess after a successful report, so year and month have already been checked as
     * non-empty by initData. Its response reaches onSuccess, which matches it only in the default
     * branch and ignores it.
     */
    private void hasRead() {
        Map map = new HashMap();
        if (AppContext.userInfo != null && AppContext.userInfo.getSchema() != null) {
            map.put("schema", AppContext.userInfo.getSchema());
        }
        // The logged-in user's id is preferred over the report owner's id; userId from the intent
        // is used only when no logged-in id exists.
        if (AppContext.userInfo != null && AppContext.userInfo.getUserId() != null) {
            map.put("userId", AppContext.userInfo.getUserId());
        } else {
            map.put("userId", userId);
        }
        // type and itemType are fixed values sent with every read request and are not derived from
        // the report.
        map.put("type", "1");
        map.put("itemType", "2");

        // paraJson is built by string concatenation with the values left unquoted, so numeric
        // strings become JSON numbers. For example, userId "42" and month "05" give
        // {"userId":42,"month":5,...}. The leading zero is removed because 05 would not be a valid
        // JSON number.
        if (month.startsWith("0")) {
            String resultMonth = month.replace("0", "");
            map.put("paraJson", "{\"userId\":" + userId + ",\"month\":" +
                    resultMonth + ",\"year\":" + year + "}");//参数（userId，year，month）(传字符串)
        } else {
            map.put("paraJson", "{\"userId\":" + userId + ",\"month\":" +
                    month + ",\"year\":" + year + "}");//参数（userId，year，month）(传字符串)
        }
        // The request goes out without a progress bar, so the user is not blocked while it runs.
        RequestManager.getInstance().postObject(map, this, 4030203);
    }

    /**
     * Dispatches responses by actionId. Only 2010051, the report request from initData, is
     * handled. It parses a ResultData wrapper and, on "KEY_SUCCESS", fills every section from the
     * body in order. Any other header shows the server's error message instead.
     */
    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int
            actionId) {
        super.onSuccess(response, headers, url, actionId);
        // The read request's actionId 4030203 has no case of its own and falls to default, so its
        // response is not checked.
        switch (actionId) {
            case 2010051:
                //获取数据解析
                ResultData<MonthlyReportBloodSugarData> extendsData = JsonUtils
                        .fromJsonGeneric(
                                response, new TypeReference<ResultData<MonthlyReportBloodSugarData>>() {
                                });

                // A success header first fires hasRead, so the report is marked read as soon as it
                // parses, even before the views are filled. extendsData being null, for example
                // after a failed parse, skips both this branch and the error toast.
                if (extendsData != null && extendsData.getHeader().getErrorCode().equals(
                        "KEY_SUCCESS")) {

                    //调用已读接口
                    hasRead();
                    // gluRpt may be null even on success. Every later section checks it and shows
                    // zeros, "no data" text or hidden rows instead.
                    GluRptData gluRpt = extendsData.getBody().getGluRpt();

                    // Shows the last name and first name joined with no separator when at least
                    // one is non-empty; otherwise the name is cleared.
                    if (gluRpt != null && (!TextUtils.isEmpty(gluRpt.getLastname()) || !TextUtils.isEmpty(gluRpt.getFirstname()))) {
                        tv_username.setText(gluRpt.getLastname() + gluRpt.getFirstname());
                    } else {
                        tv_username.setText("");
                    }
                    // The header image is loaded only when a picture URL is present, so an empty
                    // URL leaves the layout's default image in place.
                    if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getPictureUrl())) {
                        ImageManager.loadImage(gluRpt.getAppPhoto(), user_header);
                    }
                    // The disease-history line is always cleared; only tv_diseaseName is filled
                    // from customInfo.
                    tv_disease_history.setText("");
                    // Shows level, a space and then name when customInfo has either field; a
                    // report with neither clears the line.
                    if (extendsData.getBody().getCustomInfo() != null &&
                            (!TextUtils.isEmpty(extendsData.getBody().getCustomInfo()
                                    .getDiseaseName()) || !TextUtils.isEmpty(extendsData.getBody()
                                    .getCustomInfo().getDiseaseLevel()))) {
                        tv_diseaseName.setText(extendsData.getBody().getCustomInfo()
                                .getDiseaseLevel() + " " + extendsData.getBody().getCustomInfo()
                                .getDiseaseName());
                    } else {
                        tv_diseaseName.setText("");
                    }
                    // Builds the report time as year, year suffix, two-digit month and month
                    // suffix. For example, month "3" is shown with a "0" prefix, matching the
                    // padding in initData.
                    if (!TextUtils.isEmpty(year) || !TextUtils.isEmpty(month)) {
                        if (month.length() > 1) {
                            tv_report_time.setText(year + getResources().getString(R
                                    .string.pickerview_year) + month + getResources().getString(R
                                    .string.pickerview_month));
                        } else {
                            tv_report_time.setText(year + getResources().getString(R
                                    .string.pickerview_year) + "0" + month + getResources()
                                    .getString(R.string.pickerview_month));
                        }
                    } else {
                        tv_report_time = (TextView) findViewById(R.id.tv_report_time);
                    }
                    // The month label pads single-digit months the same way; an empty month leaves
                    // only the localized "monthly" suffix.
                    if (TextUtils.isEmpty(month)) {
                        tv_month.setText("" + getResources().getString(R.string.monthly));
                    } else if (month.length() > 1) {
                        tv_month.setText(month + getResources().getString(R.string.monthly));
                    } else {
                        tv_month.setText("0" + month + getResources().getString(R.string
                                .monthly));
                    }

                    // Without gluRpt, both chart lines are filled with the placeholder -1 for
                    // every day of the month, and the axis falls back to the default range.
                    if (gluRpt == null) {
                        //折线图
                        int day = CommUtils.getDaysByYearAndMonth(year, month);
                        // One placeholder string per day of the month; the count comes from
                        // CommUtils for the report's year and month.
                        List<String> fdata = new ArrayList<>();
                        for (int i = 1; i <= day; i++) {
                            fdata.add("-1");
                        }

                        // The first series is the upper value per day and uses the first of the
                        // two color strings; the second series below uses the other.
                        ChartData entries2 = new ChartData("#F9AE88");
                        for (int i = 1; i <= day; i++) {
                            // Each value is scaled by 10 and truncated, so the placeholder -1
                            // becomes -10, below the default minimum of 30. A real reading such as
                            // 6.8 becomes 68.
                            entries2.addPoint(i, (int) (Float.parseFloat(fdata.get(i - 1)) * 10));
                            entries2.addXValue(i, "" + i);
                        }
                        fancychart.addData(entries2);

                        // The second, lower series is built the same way, again all placeholders.
                        List<String> ndata = new ArrayList<>();
                        for (int i = 1; i <= day; i++) {
                            ndata.add("-1");
                        }
                        ChartData entries3 = new ChartData("#48c9ef");
                        for (int i = 1; i <= day; i++) {
                            entries3.addPoint(i, (int) (Float.parseFloat(ndata.get(i - 1)) * 10));
                            entries3.addXValue(i, "" + i);
                        }
                        fancychart.addData(entries3);
                        // Default axis in scaled units: 30 to 100 with steps of 10, which is 3.0
                        // to 10.0 before scaling.
                        fancychart.setMax(100);
                        fancychart.setMin(30);
                        fancychart.setUnitSpace(10);
                        fancychart.invalidate();

                    } else {
                        //折线图
                        String trendEmt = gluRpt.getTrendEmt();
                        //解析后台返回的图表数据
                        List<FancyChartDataFromService> fancyCharts = new ArrayList<>();
                        // Starting bounds of 10 and 3 match the default axis of 100 and 30.
                        // Readings outside them widen the range, and only then does the axis get
                        // rescaled below.
                        float max = 10;
                        float min = 3;
                        // An empty trend string draws the same placeholder-only chart and default
                        // axis as the case with no gluRpt.
                        if (TextUtils.isEmpty(trendEmt)) {
                            int day = CommUtils.getDaysByYearAndMonth(year, month);
                            List<String> fdata = new ArrayList<>();
                            for (int i = 1; i <= day; i++) {
                                fdata.add("-1");
                            }

                            ChartData entries2 = new ChartData("#F9AE88");
                            for (int i = 1; i <= day; i++) {
                                entries2.addPoint(i, (int) (Float.parseFloat(fdata.get(i - 1)) * 10));
                                entries2.addXValue(i, "" + i);
                            }
                            fancychart.addData(entries2);

                            List<String> ndata = new ArrayList<>();
                            for (int i = 1; i <= day; i++) {
                                ndata.add("-1");
                            }
                            ChartData entries3 = new ChartData("#48c9ef");
                            for (int i = 1; i <= day; i++) {
                                entries3.addPoint(i, (int) (Float.parseFloat(ndata.get(i - 1)) * 10));
                                entries3.addXValue(i, "" + i);
                            }
                            fancychart.addData(entries3);
                            fancychart.setMax(100);
                            fancychart.setMin(30);
                            fancychart.setUnitSpace(10);
                            fancychart.invalidate();
                        } else {
                            // trendEmt is a list of day entries separated by ';'. Each entry holds
                            // day, lower value and upper value separated by ','. For example,
                            // "5,6.1,8.2;6,5.9,7.5" yields two points for days 5 and 6.
                            if (trendEmt.contains(";")) {
                                List<String> charfdata = Arrays.asList(trendEmt.split(";"));
                                for (String item : charfdata) {
                                    FancyChartDataFromService serviceInfoData = new
                                            FancyChartDataFromService();
                                    // Entries with fewer than three comma fields are dropped
                                    // without error; fields after the third are ignored.
                                    if (item != null && item.contains(",") && item.split
                                            (",").length > 2) {
                                        serviceInfoData.setDay(item.split(",")[0]);
                                        serviceInfoData.setDownData(item.split(",")[1]);
                                        serviceInfoData.setUpData(item.split(",")[2]);
                                        fancyCharts.add(serviceInfoData);
                                    }
                                }
                            } else {
                                // Without any ';', the whole string is treated as a single day
                                // entry and parsed with the same three-field rule.
                                List<String> charfdata = Arrays.asList(trendEmt);
                                for (String item : charfdata) {
                                    FancyChartDataFromService serviceInfoData = new
                                            FancyChartDataFromService();
                                    if (item != null && item.contains(",") && item.split
                                            (",").length > 2) {
                                        serviceInfoData.setDay(item.split(",")[0]);
                                        serviceInfoData.setDownData(item.split(",")[1]);
                                        serviceInfoData.setUpData(item.split(",")[2]);
                                        fancyCharts.add(serviceInfoData);

                                    }
                                }
                            }

                            // The plotting loops below read fdata by position i-1, so exactly one
                            // value per day must be added. Each day gets its matching entry's
                            // upper value, or "-1" when no entry matches.
                            int day = CommUtils.getDaysByYearAndMonth(year, month);
                            ChartData entries2 = new ChartData("#F9AE88");
                            List<String> fdata = new ArrayList<>();
                            boolean isGenZh = false;
                            // For each day from 1 to the month length, every parsed entry is
                            // scanned. The scan also pushes min and max outward for each value
                            // found.
                            for (int i = 1; i <= day; i++) {
                                for (FancyChartDataFromService item : fancyCharts) {
                                    // The day field must match the unpadded day number. "5"
                                    // matches day 5, but "05" never matches, so that day falls
                                    // back to "-1".
                                    if (item.getDay().equals("" + i)) {
                                        fdata.add(item.getUpData());
                                        if (min > Float.parseFloat(item.getUpData())) {
                                            min = Float.parseFloat(item.getUpData());
                                        }

                                        if (max < Float.parseFloat(item.getUpData())) {
                                            max = Float.parseFloat(item.getUpData());
                                        }
                                        isGenZh = true;
                                    }
                                }
                                // isGenZh records whether any entry matched this day and is reset
                                // here for the next day. The placeholder is added only when
                                // nothing matched.
                                if (isGenZh) {
                                    isGenZh = false;
                                } else {
                                    fdata.add("-1");
                                }
                            }

                            // Converts the collected strings to scaled integer points. For
                            // example, "8.2" becomes 82, and "-1" becomes -10.
                            for (int i = 1; i <= day; i++) {
                                entries2.addPoint(i, (int) (Float.parseFloat(fdata.get(i - 1)) * 10));
                                entries2.addXValue(i, "" + i);
                            }
                            fancychart.addData(entries2);

                            // The flag is reset before the second pass so the lower-value loop
                            // starts from the same state as the upper one.
                            isGenZh = false;
                            // Same per-day collection as above but with the lower values. min and
                            // max keep widening across both series, so the axis covers the lower
                            // and upper lines together.
                            List<String> ndata = new ArrayList<>();
                            for (int i = 1; i <= day; i++) {
                                for (FancyChartDataFromService item : fancyCharts) {
                                    if (item.getDay().equals("" + i)) {
                                        ndata.add(item.getDownData());
                                        if (min > Float.parseFloat(item.getDownData())) {
                                            min = Float.parseFloat(item.getDownData());
                                        }

                                        if (max < Float.parseFloat(item.getDownData())) {
                                            max = Float.parseFloat(item.getDownData());
                                        }
                                        isGenZh = true;
                                    }
                                }
                                if (isGenZh) {
                                    isGenZh = false;
                                } else {
                                    ndata.add("-1");
                                }
                            }
                            // The lower series is drawn in the second color with the same day
                            // labels 1 to the month length.
                            ChartData entries3 = new ChartData("#48c9ef");
                            for (int i = 1; i <= day; i++) {
                                entries3.addPoint(i, (int) (Float.parseFloat(ndata.get(i - 1)) * 10));
                                entries3.addXValue(i, "" + i);
                            }
                            fancychart.addData(entries3);

                            // The axis is rescaled only when some reading falls outside 3 to 10;
                            // otherwise the defaults in the else branch apply.
                            if (max > 10 || min < 3) {
                                // The data span, rounded up, picks a step size in 1 to 5. For
                                // example, min 3 and max 18.4 give ceil(15.4) = 16, which selects
                                // step 3.
                                int itemCount = (int) Math.ceil(max - min);
                                int unitSpace;
                                // Spans of 32 or more use step 5, 24 to 31 use 4, 16 to 23 use 3,
                                // 8 to 15 use 2, and anything smaller uses 1.
                                if (itemCount >= 32) {
                                    unitSpace = 5;
                                } else if (itemCount >= 24 && itemCount < 32) {
                                    unitSpace = 4;
                                } else if (itemCount >= 16 && itemCount < 24) {
                                    unitSpace = 3;
                                } else if (itemCount >= 8 && itemCount < 16) {
                                    unitSpace = 2;
                                } else {
                                    unitSpace = 1;
                                }

                                // The window is seven steps tall and ends at the highest reading.
                                // For example, max 40 and step 5 give a minimum of 5, so the axis
                                // runs from 5 to 40.
                                min = max - unitSpace * 7;
                                // A window that would go below zero is shifted up to start at 0.
                                // For example, max 18.4 and step 3 give -2.6, so the axis becomes
                                // 0 to 21.
                                if (min < 0) {
                                    min = 0;
                                    max = unitSpace * 7;
                                }

                                // Bounds and step are scaled by 10 like the points. The 0 to 21
                                // example becomes setMax 210, setMin 0 and setUnitSpace 30.
                                fancychart.setMax((int) (max * 10));
                                fancychart.setMin((int) (min * 10));
                                fancychart.setUnitSpace(unitSpace * 10);
                                fancychart.invalidate();
                            } else {
                                // Same default axis as the placeholder chart: 30 to 100 scaled,
                                // with steps of 10.
                                fancychart.setMax(100);
                                fancychart.setMin(30);
                                fancychart.setUnitSpace(10);
                                fancychart.invalidate();
                            }
                        }
                    }

                    // The ring chart and the eight slot counts come from the same eight gluRpt
                    // counters, so tv_total always equals their sum.
                    if (gluRpt != null) {
                        crChartView.setData8(gluRpt.getCntBreakfastF(), gluRpt.getCntBreakfastR(),
                                gluRpt.getCntLunchF(), gluRpt.getCntLunchR(), gluRpt
                                        .getCntDinnerF(),
                                gluRpt.getCntDinnerR(), gluRpt.getCntHs(), gluRpt.getCntDawn());
                        // The counts are int values, so this is a numeric sum before being turned
                        // into text. For example, counts 3, 2, 4, 1, 0, 0, 2 and 0 show "12".
                        tv_total.setText("" + (gluRpt.getCntBreakfastF() + gluRpt
                                .getCntBreakfastR() + gluRpt
                                .getCntLunchF() + gluRpt.getCntLunchR() + gluRpt
                                .getCntDinnerF() + gluRpt
                                .getCntDinnerR() + gluRpt.getCntHs() + gluRpt.getCntDawn()));
                        tv_cntBreakfastF.setText("" + gluRpt.getCntBreakfastF());
                        tv_cntBreakfastR.setText("" + gluRpt.getCntBreakfastR());
                        tv_cntLunchF.setText("" + gluRpt.getCntLunchF());
                        tv_cntLunchR.setText("" + gluRpt.getCntLunchR());
                        tv_cntDinnerF.setText("" + gluRpt.getCntDinnerF());
                        tv_cntDinnerR.setText("" + gluRpt.getCntDinnerR());
                        tv_cntHs.setText("" + gluRpt.getCntHs());
                        tv_cntDawn.setText("" + gluRpt.getCntDawn());

                        // The level rings use four separate counters, whose total can differ from
                        // the eight-slot total above.
                        int total = gluRpt.getCntNormal() + gluRpt.getCntLow() + gluRpt
                                .getCntHigh() + gluRpt
                                .getCntSerious();
                        // Each ring gets its count's share of the total as a truncated percent.
                        // For example, 7 of 12 gives 58. With a total of 0, the double division
                        // gives NaN and the int cast turns it into 0.
                        crpv1.setPercent((int) ((gluRpt.getCntNormal() * 100.0) / total));
                        crpv2.setPercent((int) ((gluRpt.getCntLow() * 100.0) / total));
                        crpv3.setPercent((int) ((gluRpt.getCntHigh() * 100.0) / total));
                        crpv4.setPercent((int) ((gluRpt.getCntSerious() * 100.0) / total));
                        // The labels next to the rings show the raw counts, not the percentages
                        // that were passed to the rings.
                        tvPercent1.setText("" + gluRpt.getCntNormal());
                        tvPercent2.setText("" + gluRpt.getCntLow());
                        tvPercent3.setText("" + gluRpt.getCntHigh());
                        tvPercent4.setText("" + gluRpt.getCntSerious());
                    } else {
                        // Without gluRpt, every count, ring and label is reset to zero, so a
                        // report without data still shows a full, empty layout.
                        crChartView.setData8(0, 0,
                                0, 0, 0,
                                0, 0, 0);
                        tv_total.setText("0");
                        tv_cntBreakfastF.setText("0");
                        tv_cntBreakfastR.setText("0");
                                tv_cntLunchF.setText("0");
                                tv_cntLunchR.setText("0");
                                tv_cntDinnerF.setText("0");
                                tv_cntDinnerR.setText("0");
                                        tv_cntHs.setText("0");
                                        tv_cntDawn.setText("0");

                                                crpv1.setPercent(0);
                                                crpv2.setPercent(0);
                                                crpv3.setPercent(0);
                                                crpv4.setPercent(0);
                                                tvPercent1.setText("0");
                                                tvPercent2.setText("0");
                                                tvPercent3.setText("0");
                                                tvPercent4.setText("0");
                                            }

                                            // Each average, min and max field, and its time, falls
                                            // back to the localized "no data" string when gluRpt
                                            // is missing or the value is empty.
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluAvgEmt())) {
                                                tv_gluAvgEmt.setText(gluRpt.getGluAvgEmt());
                                            } else {
                                                tv_gluAvgEmt.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            // The F fields are checked and filled separately from
                                            // the R fields below; each of the eight views falls
                                            // back on its own.
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMaxF())) {
                                                tv_gluMaxF.setText(gluRpt.getGluMaxF());
                                            } else {
                                                tv_gluMaxF.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMaxTimeF())) {
                                                tv_gluMaxTimeF.setText(gluRpt.getGluMaxTimeF());
                                            } else {
                                                tv_gluMaxTimeF.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMinF())) {
                                                tv_gluMinF.setText(gluRpt.getGluMinF());
                                            } else {
                                                tv_gluMinF.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMinTimeF())) {
                                                tv_gluMinTimeF.setText(gluRpt.getGluMinTimeF());
                                            } else {
                                                tv_gluMinTimeF.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMaxR())) {
                                                tv_gluMaxR.setText(gluRpt.getGluMaxR());
                                            } else {
                                                tv_gluMaxR.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMaxTimeR())) {
                                                tv_gluMaxTimeR.setText(gluRpt.getGluMaxTimeR());
                                            } else {
                                                tv_gluMaxTimeR.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMinR())) {
                                                tv_gluMinR.setText(gluRpt.getGluMinR());
                                            } else {
                                                tv_gluMinR.setText(getResources().getString(R.string.default_no_data));
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getGluMinTimeR())) {
                                                tv_gluMinTimeR.setText(gluRpt.getGluMinTimeR());
                                            } else {
                                                tv_gluMinTimeR.setText(getResources().getString(R.string.default_no_data));
                                            }

                                            // The follow-up list is attached and shown only when
                                            // it has rows; an empty or missing list hides the
                                            // whole list view.
                                            List<FollowupData> followupList = extendsData.getBody().getFollowupList();
                                            if (followupList != null && followupList.size() > 0) {
                                                listview_followup.setAdapter(followUpListAdapter);
                                                followUpListAdapter.setData(followupList);
                                                listview_followup.setVisibility(View.VISIBLE);
                                            } else {
                                                listview_followup.setVisibility(View.GONE);
                                            }

                                            // Medication rows are attached when present; an empty
                                            // or missing list hides the list view.
                                            List<MedRecordData> medRecordList = extendsData.getBody().getMedRecordList();
                                            if (medRecordList != null && medRecordList.size() > 0) {
                                                listview_medicine_state.setAdapter(medicineStateAdapter);
                                                medicineStateAdapter.setData(medRecordList);
                                            } else {
                                                listview_medicine_state.setVisibility(View.GONE);
                                            }

                                            // Compliance and adverse reaction text are cleared,
                                            // not given a placeholder, when missing.
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getCompliance())) {
                                                tv_compliance.setText(gluRpt.getCompliance());
                                            } else {
                                                tv_compliance.setText("");
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getAdverseReaction())) {
                                                tv_adverseReaction.setText(gluRpt.getAdverseReaction());
                                            } else {
                                                tv_adverseReaction.setText("");
                                            }

                                            // Questionnaire answers are matched to views by their
                                            // question item id. Items with other ids are skipped,
                                            // and views whose id is absent keep their current
                                            // text.
                                            List<RecordInfoData> recordInfoList = extendsData.getBody().getRecordInfo();
                                            if (recordInfoList != null && recordInfoList.size() > 0) {
                                                for (RecordInfoData item : recordInfoList) {
                                                    if (item != null) {
                                                        // Each handled id writes to exactly one view. If the
                                                        // same id appears twice, the later item's result
                                                        // overwrites the earlier one.
                                                        switch (item.getQuestionItemId()) {
                                                            case 900101210://测量频度
                                                                // An empty frequency answer is formatted into the
                                                                // same per-day string with "0", so the view never
                                                                // shows a blank count.
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_frequency.setText(getResources().getString(R.string
                                                                            .default_value_per_day_frequency1, "0"));
                                                                } else {
                                                                    tv_frequency.setText(getResources().getString(R.string
                                                                            .default_value_per_day_frequency1, item.getResult()));
                                                                }
                                                                break;
                                                            // Text answers such as taste and sport type show the
                                                            // localized "no value" string when empty, while the
                                                            // quantity answers show "0" with their unit suffix.
                                                            case 900101302://口味
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_tast.setText(getResources().getString(R.string
                                                                            .default_no_value));
                                                                } else {
                                                                    tv_tast.setText(item.getResult());
                                                                }
                                                                break;
                                                            // The food quantities share the same per-day suffix;
                                                            // only the target view differs between these four
                                                            // cases.
                                                            case 900101201://果
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_froot.setText("0" + getResources().getString(R.string
                                                                            .default_value_per_day1));
                                                                } else {
                                                                    tv_froot.setText(item.getResult() + getResources().getString(R
                                                                            .string.default_value_per_day1));
                                                                }
                                                                break;
                                                            case 900101202://肉
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_meat.setText("0" + getResources().getString(R.string
                                                                            .default_value_per_day1));
                                                                } else {
                                                                    tv_meat.setText(item.getResult() + getResources().getString(R
                                                                            .string.default_value_per_day1));
                                                                }
                                                                break;
                                                            case 900101204://蔬菜
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_vegetables.setText("0" + getResources().getString(R.string
                                                                            .default_value_per_day1));
                                                                } else {
                                                                    tv_vegetables.setText(item.getResult() + getResources()
                                                                            .getString(R.string.default_value_per_day1));
                                                                }
                                                                break;
                                                            case 900101206://水果
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_fruit.setText("0" + getResources().getString(R.string
                                                                            .default_value_per_day1));
                                                                } else {
                                                                    tv_fruit.setText(item.getResult() + getResources()
                                                                            .getString(R.string.default_value_per_day1));
                                                                }
                                                                break;
                                                            // Sport type is shown as returned, with no unit
                                                            // suffix.
                                                            case 900103002://运动类型
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_sports.setText(getResources().getString(R.string
                                                                            .default_no_value));
                                                                } else {
                                                                    tv_sports.setText(item.getResult());
                                                                }
                                                                break;
                                                            // Exercise time uses its own suffix string, with "0"
                                                            // when the answer is empty.
                                                            case 900103003://运动时间
                                                                if (TextUtils.isEmpty(item.getResult())) {
                                                                    tv_exercise_time.setText("0" + getResources().getString(R
                                                                            .string.default_value_excise1));
                                                                } else {
                                                                    tv_exercise_time.setText(item.getResult() + getResources()
                                                                            .getString(R.string.default_value_excise1));
                                                                }
                                                                break;
                                                        }
                                                    }
                                                }
                                            }

                                            // Each advice line is shown only when it has text and
                                            // is hidden otherwise, so missing advice leaves no
                                            // blank row.
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getDietaryAdvice1())) {
                                                tv_dietaryAdvice1.setText(gluRpt.getDietaryAdvice1());
                                                tv_dietaryAdvice1.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_dietaryAdvice1.setVisibility(View.GONE);

                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getDietaryAdvice2())) {
                                                tv_dietaryAdvice2.setText(gluRpt.getDietaryAdvice2());
                                                tv_dietaryAdvice2.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_dietaryAdvice2.setVisibility(View.GONE);
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getDietaryAdvice3())) {
                                                tv_dietaryAdvice3.setText(gluRpt.getDietaryAdvice3());
                                                tv_dietaryAdvice3.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_dietaryAdvice3.setVisibility(View.GONE);
                                            }
                                            // Only two sport advice slots are filled from gluRpt.
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getSportAdvice1())) {
                                                tv_sportAdvice1.setText(gluRpt.getSportAdvice1());
                                                tv_sportAdvice1.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_sportAdvice1.setVisibility(View.GONE);
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getSportAdvice2())) {
                                                tv_sportAdvice2.setText(gluRpt.getSportAdvice2());
                                                tv_sportAdvice2.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_sportAdvice2.setVisibility(View.GONE);
                                            }
                                            // two sport slots: the third line stays hidden
                                            tv_sportAdvice3.setVisibility(View.GONE);

                                            // Measurement advice lines get a "·" bullet prefix
                                            // that the dietary and sport lines don't get.
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getMeasureAdvice1())) {
                                                tv_measureAdvice1.setText("·" + gluRpt.getMeasureAdvice1());
                                                tv_measureAdvice1.setVisibility(View.VISIBLE);

                                            } else {
                                                tv_measureAdvice1.setVisibility(View.GONE);
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getMeasureAdvice2())) {
                                                tv_measureAdvice2.setText("·" + gluRpt.getMeasureAdvice2());
                                                tv_measureAdvice2.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_measureAdvice2.setVisibility(View.GONE);
                                            }
                                            if (gluRpt != null && !TextUtils.isEmpty(gluRpt.getMeasureAdvice3())) {
                                                tv_measureAdvice3.setText("·" + gluRpt.getMeasureAdvice3());
                                                tv_measureAdvice3.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_measureAdvice3.setVisibility(View.GONE);
                                            }

                                            // After a successful report, the stored push flag for
                                            // the logged-in user is set to false, along with the
                                            // in-memory hasPushMessage flag.
                                            SharedPreferences sharedPreferences = AppContext.getInstance().getSharePref();
                                            SharedPreferences.Editor edit = sharedPreferences.edit();
                                            // The key combines a fixed prefix with the logged-in
                                            // user's id, so each account has its own flag; without
                                            // a logged-in id, neither flag is changed.
                                            if (AppContext.userInfo != null && AppContext.userInfo.getUserId() != null) {
                                                edit.putBoolean("blood_pressure_sugar_push" + AppContext.userInfo.getUserId(), false);
                                                edit.commit();
                                                AppContext.getInstance().hasPushMessage = false;
                                            }
                                        } else if (extendsData != null) {
                                            // Server-side failures show the header's error message
                                            // as a short toast, and the screen keeps whatever it
                                            // showed before.
                                            ViewUtils.showShortToast(extendsData.getHeader().getErrorMsg());
                                        }
                                        // Runs for every 2010051 response, successful or not,
                                        // ending the progress bar that initData started.
                                        hideProgressBar();

                                        break;
                                    // Responses to the read request (4030203) and any other action
                                    // id end here without effect.
                                    default:
                                        break;
                                }
                            }

}
