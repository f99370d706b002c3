/*
 * Shows and edits a member's breakfast, lunch and dinner time ranges on three swipeable clock
 * pages. initView reads the member id from the intent and hides the save controls unless
 * AppContext.isAmin is set. initData posts a load request, and onSuccess fills the three text
 * views and the six start/end fields, then builds three ClockRangeData pages for a
 * ClockPagerAdapter. A radio group, the view pager and the flow indicator are kept in step through
 * two listeners, and dragging a clock reports a range string that is split back into the start/end
 * fields. save posts those fields, and on success a dialog is shown that a Timer closes, finishing
 * the activity, two seconds later.
 */
package com.neusoft.lanxi.ui.activity.HealthyArchives;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.FlowIndicator;
import com.neusoft.lanxi.model.ClockRangeData;
import com.neusoft.lanxi.model.EatTimeData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.adapter.ClockPagerAdapter;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EatTimeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.morning_tv)
    TextView morningTv;
    @Bind(R.id.noon_tv)
    TextView noonTv;
    @Bind(R.id.night_tv)
    TextView nightTv;
    @Bind(R.id.clock_range_tv)
    TextView clockRangeTv;
    @Bind(R.id.tab_time_change_rg)
    RadioGroup tabTimeChangeRg;
    @Bind(R.id.clock_view_paper)
    ViewPager clockViewPaper;
    @Bind(R.id.clock_indicator)
    FlowIndicator clockIndicator;
    @Bind(R.id.eat_time_save)
    Button saveBtn;
    @Bind(R.id.eattime_view)
    View eattimeView;
    @Bind(R.id.eat_time_radiobutton1)
    RadioButton radioButton1;
    @Bind(R.id.eat_time_radiobutton2)
    RadioButton radioButton2;
    @Bind(R.id.eat_time_radiobutton3)
    RadioButton radioButton3;

    private ClockPagerAdapter clockPagerAdapter;
    /**
     * Member whose times are shown. It comes from the intent's "userId" extra and is sent as
     * memberId, while the requests' userId is the logged-in user's id.
     */
    private String userId;
    private SaveSuccessDialog saveSuccessDialog;
    /**
     * Set only after a successful save. onDestroy cancels it so the delayed dismiss-and-finish
     * task does not run if the activity is destroyed first.
     */
    private Timer saveTimer;
    /**
     * The six start/end strings are seeded from the load reply and overwritten by clock drags.
     * save sends them exactly as they stand, which is why save first requires a successful load.
     */
    private String breakFastStart;
    private String breakFastEnd;
    private String lunchStart;
    private String lunchEnd;
    private String dinnerStart;
    private String dinnerEnd;

    /**
     * Reply of the last load. It stays non-null only when the load header was KEY_SUCCESS, and
     * save uses that as its go-ahead.
     */
    ResultData<EatTimeData> eatTimeData;

    @Override
    protected int initLayout() {
        return R.layout.activity_eat_time;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitleTv.setText(R.string.eat_time);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);

        // Non-admin viewers get a read-only screen: the save panel is hidden here, save() does
        // nothing, and the clock pages are built non-editable.
        if (!AppContext.isAmin) {
            eattimeView.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
        }


        // Without the extra, userId stays null and is put into both requests as the memberId
        // value.
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // 显示加载进度条
        showProgressBar("", true, true);
        // Action id 2040019 tags this as the load request, and onSuccess picks its branch by the
        // same id.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("schema", AppContext.userInfo.getSchema());
        mMap.put("userId", AppContext.userInfo.getUserId());
        mMap.put("memberId", userId);
        RequestManager.getInstance().postObject(mMap, this, 2040019);
    }

    /**
     * Both the back icon and the cancel button leave without saving, so any dragged times in the
     * start/end fields are dropped.
     */
    @OnClick(R.id.left_icon_iv)
    void back() {
        finish();
    }

    @OnClick(R.id.eat_time_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.eat_time_save)
    void save() {
        // Non-admins have no visible save button, but this check also keeps any other call from
        // posting.
        if (AppContext.isAmin) {
            // eatTimeData is non-null only after a successful load, so fields never filled from
            // the server are not sent.
            if (eatTimeData != null) {
                // 显示加载进度条
                showProgressBar("", true, true);
                Map<String, String> mMap = new HashMap<String, String>();
                mMap.put("breakfastSTime", breakFastStart);
                mMap.put("breakfastETime", breakFastEnd);
                mMap.put("lunchSTime", lunchStart);
                mMap.put("lunchETime", lunchEnd);
                mMap.put("dinnerSTime", dinnerStart);
                mMap.put("dinnerETime", dinnerEnd);
                mMap.put("schema", AppContext.userInfo.getSchema());
                mMap.put("userId", AppContext.userInfo.getUserId());
                mMap.put("memberId", userId);
                // 2040018 marks the reply to this save request in onSuccess.
                RequestManager.getInstance().postObject(mMap, this, 2040018);
            } else {
                ViewUtils.showShortToast(mContext.getResources().getString(R.string.get_eat_time_fail));
            }
        }
    }


    /**
     * Receives the range text from a dragged clock page. Only for admins, it updates that meal's
     * text view, the shared caption and the meal's start/end fields.
     */
    private ClockPagerAdapter.OnTimeIntervalChangeListener onTimeIntervalChangeListener= new ClockPagerAdapter.OnTimeIntervalChangeListener() {
        @Override
        public void onTimeIntervalChange(int mornNoonNight, String time) {
            // mornNoonNight is the page index set on each ClockRangeData (0 breakfast, 1 lunch, 2
            // dinner). Other values are ignored.
            switch (mornNoonNight){
                case 0:
                    if (AppContext.isAmin) {
                        morningTv.setText(time);
                        clockRangeTv.setText(time);
                        // The text is split around the first "-", skipping one character on each
                        // side. For "7:30 - 8:30", indexOf("-") is 5, so the start is substring(0,
                        // 4) = "7:30" and the end is substring(7) = "8:30".
                        breakFastStart = time.substring(0, time.indexOf("-") - 1);
                        breakFastEnd = time.substring(time.indexOf("-") + 2, time.length());
                        Log.e("+++", breakFastStart);
                        Log.e("+++", breakFastEnd);
                    }
                    break;
                case 1:
                    if (AppContext.isAmin) {
                        noonTv.setText(time);
                        clockRangeTv.setText(time);
                        lunchStart = time.substring(0, time.indexOf("-") - 1);
                        lunchEnd = time.substring(time.indexOf("-") + 2, time.length());
                        Log.e("+++", lunchStart);
                        Log.e("+++", lunchEnd);
                    }
                    break;
                case 2:
                    if (AppContext.isAmin) {
                        nightTv.setText(time);
                        clockRangeTv.setText(time);
                        dinnerStart = time.substring(0, time.indexOf("-") - 1);
                        dinnerEnd = time.substring(time.indexOf("-") + 2, time.length());
                        Log.e("+++", dinnerStart);
                        Log.e("+++", dinnerEnd);
                    }
                    break;

            }

        }
    };

    /**
     * Radio buttons drive the pager: each checked id maps to page 0, 1 or 2, and the indicator is
     * moved to match.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener= new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.eat_time_radiobutton1:
                    clockViewPaper.setCurrentItem(0);
                    clockIndicator.setSeletion(0);
                    break;
                case R.id.eat_time_radiobutton2:
                    clockViewPaper.setCurrentItem(1);
                    clockIndicator.setSeletion(1);
                    break;
                case R.id.eat_time_radiobutton3:
                    clockViewPaper.setCurrentItem(2);
                    clockIndicator.setSeletion(2);
                    break;

            }
            Log.e("点击单选那妞","单选按钮id"+checkedId);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener= new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Swipes drive the radio group. The caption takes the stored text of the shown meal, and
        // checking the matching button fires onCheckedChangeListener, which asks for this same
        // page.
        @Override
        public void onPageSelected(int position) {
            switch (position){//position:正在显示页的索引
                case 0:
                    clockRangeTv.setText(morningTv.getText());
                    radioButton1.setChecked(true);
                    break;
                case 1:
                    clockRangeTv.setText(noonTv.getText());
                    radioButton2.setChecked(true);
                    break;
                case 2:
                    clockRangeTv.setText(nightTv.getText());
                    radioButton3.setChecked(true);
                    break;
            }
            // Repeats what the radio listener does for the same position, so the pager and
            // indicator agree whichever control moved first.
            clockViewPaper.setCurrentItem(position);
            clockIndicator.setSeletion(position);
            Log.e("滑动时钟", "滑动时钟" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Dispatches replies by action id: 2040019 is the load from initData and 2040018 is the save
     * from save(). Other ids are ignored.
     */
    @Override
    public void onSuccess(String successString, Map<String, String> headers, String url, int actionId) {
        ResultData<EatTimeData> mData;
        switch (actionId) {
            case 2040019:
                // Only the load branch passes the reply on to BaseActivity.onSuccess.
                super.onSuccess(successString, headers, url, actionId);
                // 关闭进度条
                hideProgressBar();
                eatTimeData = JsonUtils.fromJsonGeneric(successString, new TypeReference< ResultData<EatTimeData> >() {});
                if (eatTimeData != null && eatTimeData.getHeader().getErrorCode().equals("KEY_SUCCESS")){
                    // The text views show start and end joined by a bare "-", while the start/end
                    // fields keep the two parts separately for save.
                    morningTv.setText(StringUtils.formatObject(eatTimeData.getBody().getBreakfastSTime()) + "-" + StringUtils.formatObject(eatTimeData.getBody().getBreakfastETime()));
                    clockRangeTv.setText(StringUtils.formatObject(eatTimeData.getBody().getBreakfastSTime()) + "-" + StringUtils.formatObject(eatTimeData.getBody().getBreakfastETime()));
                    breakFastStart = StringUtils.formatObject(eatTimeData.getBody().getBreakfastSTime());
                    breakFastEnd = StringUtils.formatObject(eatTimeData.getBody().getBreakfastETime());
                    noonTv.setText(StringUtils.formatObject(eatTimeData.getBody().getLunchSTime()) + "-" + StringUtils.formatObject(eatTimeData.getBody().getLunchETime()));
                    lunchStart = StringUtils.formatObject(eatTimeData.getBody().getLunchSTime());
                    lunchEnd = StringUtils.formatObject(eatTimeData.getBody().getLunchETime());
                    nightTv.setText(StringUtils.formatObject(eatTimeData.getBody().getDinnerSTime()) + "-" + StringUtils.formatObject(eatTimeData.getBody().getDinnerETime()));
                    dinnerStart = StringUtils.formatObject(eatTimeData.getBody().getDinnerSTime());
                    dinnerEnd = StringUtils.formatObject(eatTimeData.getBody().getDinnerETime());

                    // Each meal's clock start falls back to a default (7:30, 11:30, 17:30) when
                    // the reply's start time is null or empty after formatting. Only start times
                    // feed the clocks.
                    String breakFastTime;
                    if (eatTimeData.getBody().getBreakfastSTime()!=null && StringUtils.formatObject(eatTimeData.getBody().getBreakfastSTime()).length()>0){
                        breakFastTime=eatTimeData.getBody().getBreakfastSTime();
                    }else {
                        breakFastTime="7:30";
                    }

                    String lunchTime;
                    if (eatTimeData.getBody().getLunchSTime()!=null && StringUtils.formatObject(eatTimeData.getBody().getLunchSTime()).length()>0){
                        lunchTime=eatTimeData.getBody().getLunchSTime();
                    }else {
                        lunchTime="11:30";
                    }

                    String dinnerTimeString;
                    if (eatTimeData.getBody().getDinnerSTime()!=null && StringUtils.formatObject(eatTimeData.getBody().getDinnerSTime()).length()>0){
                        dinnerTimeString=eatTimeData.getBody().getDinnerSTime();
                    }else {
                        dinnerTimeString="17:30";
                    }

                    // Turns "H:MM" into the clock's initial value. The hour part is parsed, then 1
                    // is added when the minutes are exactly "30", else 0.5. So "7:30" gives 8.0
                    // and "7:00" gives 7.5.
                    float breakFastTimeData = Float.parseFloat(breakFastTime.substring(0, breakFastTime.indexOf(":")));
                    if (breakFastTime.substring(breakFastTime.indexOf(":") + 1, breakFastTime.length()).equals("30")) {
                        breakFastTimeData = breakFastTimeData + 1f;
                    } else {
                        breakFastTimeData = breakFastTimeData + 0.5f;
                    }

                    // Same rule as breakfast: the default "11:30" gives 12.0 and "12:15" gives
                    // 12.5.
                    float lunchTimeData = Float.parseFloat(lunchTime.substring(0, lunchTime.indexOf(":")));
                    if (lunchTime.substring(lunchTime.indexOf(":") + 1, lunchTime.length()).equals("30")) {
                        lunchTimeData = lunchTimeData + 1f;
                    } else {
                        lunchTimeData = lunchTimeData + 0.5f;
                    }

                    // Same rule again: the default "17:30" gives 18.0.
                    float dinnerTimeData = Float.parseFloat(dinnerTimeString.substring(0, dinnerTimeString.indexOf(":")));
                    if (dinnerTimeString.substring(dinnerTimeString.indexOf(":") + 1, dinnerTimeString.length()).equals("30")) {
                        dinnerTimeData = dinnerTimeData + 1f;
                    } else {
                        dinnerTimeData = dinnerTimeData + 0.5f;
                    }

                    // Three pages in fixed order 0, 1, 2, matching the radio buttons and the
                    // indices handled by both listeners. The start and end values are passed to
                    // ClockRangeData as given, and editing is allowed only for admins.
                    List<ClockRangeData> listToday = new ArrayList<ClockRangeData>();
                    ClockRangeData clockRangeData1 = new ClockRangeData();
                    clockRangeData1.setMornNoonNight(0);
                    clockRangeData1.setThemeColor(R.color.blue);
                    clockRangeData1.setInitTime(breakFastTimeData);
                    clockRangeData1.setStartTime(0);
                    clockRangeData1.setEndTime(10);
                    if (AppContext.isAmin) {
                        clockRangeData1.setEditable(true);
                    } else {
                        clockRangeData1.setEditable(false);
                    }
                    ClockRangeData clockRangeData2 = new ClockRangeData();
                    clockRangeData2.setMornNoonNight(1);
                    clockRangeData2.setThemeColor(R.color.yellow);
                    clockRangeData2.setInitTime(lunchTimeData);
                    clockRangeData2.setStartTime(10);
                    clockRangeData2.setEndTime(4);
                    if (AppContext.isAmin) {
                        clockRangeData2.setEditable(true);
                    } else {
                        clockRangeData2.setEditable(false);
                    }
                    ClockRangeData clockRangeData3 = new ClockRangeData();
                    clockRangeData3.setMornNoonNight(2);
                    clockRangeData3.setThemeColor(R.color.purple);
                    clockRangeData3.setInitTime(dinnerTimeData);
                    clockRangeData3.setStartTime(4);
                    clockRangeData3.setEndTime(12);
                    if (AppContext.isAmin) {
                        clockRangeData3.setEditable(true);
                    } else {
                        clockRangeData3.setEditable(false);
                    }
                    listToday.add(clockRangeData1);
                    listToday.add(clockRangeData2);
                    listToday.add(clockRangeData3);

                    // The listener is attached before the first button is checked, so that check
                    // runs it and moves the pager and indicator to index 0.
                    tabTimeChangeRg.setOnCheckedChangeListener(onCheckedChangeListener);
                    radioButton1.setChecked(true);

                    clockPagerAdapter = new ClockPagerAdapter(mContext, listToday);
                    // A limit of 3 keeps all three pages alive, so each clock keeps its state
                    // while swiped away.
                    clockViewPaper.setOffscreenPageLimit(3);
                    clockViewPaper.setAdapter(clockPagerAdapter);//设置适配器
                    clockViewPaper.addOnPageChangeListener(onPageChangeListener);

                    // The interval listener is set on the new adapter, so drags on the rebuilt
                    // pages reach the start/end fields.
                    clockPagerAdapter.setOnTimeIntervalChangeListener(onTimeIntervalChangeListener);

                    // The indicator's dot count follows the page list size, which is three here.
                    clockIndicator.setCount(listToday.size());

                }
                else if (eatTimeData != null && eatTimeData.getHeader().getErrorCode().equals("KEY_FAIL")) {
                    // A fetch failure clears eatTimeData below, so save() will not post.
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.get_eat_time_fail));
                }
                // This also covers error codes other than KEY_FAIL, which show no toast but still
                // clear the stored reply.
                if (eatTimeData != null && !eatTimeData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    eatTimeData = null;
                }
                break;
            case 2040018:
                hideProgressBar();
                // The save reply is parsed with the same type as the load reply, and only its
                // header error code is read.
                mData = JsonUtils.fromJsonGeneric(successString, new TypeReference< ResultData<EatTimeData> >() {});
                if (mData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {

                    // Back and outside touches do not close the dialog, so it stays until the
                    // timer task closes it.
                    saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);//不响应back按钮
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();

                    TimerTask task = new TimerTask(){
                        public void run() {
                            saveSuccessDialog.dismiss();
                            EatTimeActivity.this.finish();
                        }
                    };
                    // The Timer runs the task once, on its own thread, after 2000 ms. onDestroy
                    // cancels it if the activity is destroyed first.
                    saveTimer = new Timer();
                    saveTimer.schedule(task, 2000);

                } else {
                    // On a non-success header the activity stays open with the dragged times still
                    // in place.
                    ViewUtils.showShortToast(mContext.getResources().getString(R.string.save_fail));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Canceling drops a still-pending dismiss-and-finish task. The dialog is then dismissed so
        // it is not left showing after the activity.
        if (saveTimer != null) {
            saveTimer.cancel();
        }
        if (saveSuccessDialog != null && saveSuccessDialog.isShowing()) {
            saveSuccessDialog.dismiss();
        }
        super.onDestroy();
    }


}
