/*
 * Lets the user pick a birth date on three wheels (year, month and day), shows the resulting age
 * as the wheels move, and posts the chosen date to the server. initView reads the current birthday
 * from the intent, fills the wheels and installs one end-of-selection listener per wheel. The
 * listeners share the selected year, month, day and day index through fields, rebuild the day list
 * when the year or month changes, and recompute the age. rightTv sends the request with action id
 * 202009, and onSuccess handles that reply with a two-second success dialog before finishing with
 * RESULT_OK.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.ViewUtils;
import com.neusoft.lanxi.common.widget.wheel.WheelViewTwo;
import com.neusoft.lanxi.model.BasicData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.SaveSuccessDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 设置生日
 */

public class SettingAgeActivity extends BaseActivity {

    /**
     * Bound to the toolbar's left layout; closes the screen without sending anything.
     */
    @OnClick(R.id.left_layout)
    void back() {
        finish();
    }

    /**
     * The year, month and day wheels; their end-of-selection listeners in initView drive all of
     * the date state below.
     */
    @Bind(R.id.year_wheelview)
    WheelViewTwo yearData;

    @Bind(R.id.month_wheelview)
    WheelViewTwo monthData;

    @Bind(R.id.day_wheelview)
    WheelViewTwo dayData;

    @Bind(R.id.right_text_tv)
    TextView rightTv;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;

    @Bind(R.id.age_tv)
    TextView ageTv;

    public String dateTime;
    private int nowYear;
    private int nowDay;
    /**
     * Holds the year as it comes from the intent, e.g. '1985', until the year wheel is moved.
     * After that it holds the wheel's whole label, the number plus a space and the unit. Its first
     * four characters are the year in either case.
     */
    private String selectYear;
    /**
     * Set once the year wheel has been moved. From then on, dates are built from year1 instead of
     * selectYear, because selectYear then carries the unit text.
     */
    private boolean isYearSelect;
    private String year1;
    /**
     * Month digits: two digits from the intent (e.g. '07'), or no leading zero after a month wheel
     * pick (e.g. '7').
     */
    private String month;
    private String selectDay;
    /**
     * Numeric selected year, used by the February leap-year checks in both the year and month
     * listeners.
     */
    private int year2;
    /**
     * Last digit run that the regex loops found in month and selectDay. The wheel listeners
     * zero-pad these values, while rightTv sends them as extracted.
     */
    String month1;
    String selectDay1;
    private String monthDate;
    private int monthOfYearNow;
    private int ageMonth;
    private int myAge;
    List<String> listYear;
    List<String> listMonth;
    List<String> listDay;
    private String birthday;
    /**
     * Number of entries in the day wheel's current list; dayId is clamped to stay below it.
     */
    private int thesize = 31;
    /**
     * Zero-based index of the selected day, i.e. day number minus one. It is kept across day-list
     * rebuilds, so the same day stays selected whenever the new month has it.
     */
    private int dayId;

    private static final int SELECTED_BACKGROUND_COLOR = 0xFF3490CA;
    public String dateTime2;
    private int year3;

    @Override
    protected int initLayout() {
        return R.layout.activity_setting_age;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setSupportActionBar(mToolbar);
        // The title is shown in toolbarTitleTv, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.setting_age);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(R.string.saveTwo);
        rightTv.setTextColor(getResources().getColor(R.color.blue_log_out));
        Calendar now = Calendar.getInstance();
        SimpleDateFormat currentDataYear=new SimpleDateFormat("yyyy");

        // Current year as 'yyyy' text; it sets the last entry of the year wheel.
        mTimeYear=currentDataYear.format(now.getTime());

        if (getIntent()!=null) {
            // The birthday arrives under the extra key 'brithday' as 'yyyy-MM-dd', and the
            // substrings rely on that layout. For example, '1985-07-03' gives year '1985', month
            // '07', day '03' and dayId 2.
            birthday = getIntent().getStringExtra("brithday");
            selectYear = birthday.substring(0, 4);
            month =birthday.substring(5, 7);
            selectDay = birthday.substring(8);
            dayId = Integer.valueOf(selectDay) - 1;
        }


        monthOfYearNow = now.get(Calendar.MONTH) + 1;
        monthDate = selectYear + "-" + month + "-" + selectDay;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        // The parsed date feeds getAge below. On ParseException it stays null and only the stack
        // trace is printed.
        try {
            date = format.parse(monthDate);
            String dates = date.toLocaleString().split(" ")[0];
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ageTv.setText(CommUtils.getAge(date)+"");

        listYear = new ArrayList<>();
        // One entry per year from 1900 through the current year, each made of the number, a space
        // and the unit string; the listeners split labels on that space.
        for (int i = 1900; i <=Integer.parseInt(mTimeYear) ; i++) {
            listYear.add(String.valueOf(i) + " " + getResources().getString(R.string.pickerview_year));
        }
        listMonth = new ArrayList<>();
        // Twelve entries, 1 to 12, so the wheel index is always the month number minus one.
        for (int i =1; i < 13; i++) {
            listMonth.add(String.valueOf(i) + " " + getResources().getString(R.string.pickerview_month));
        }
        listDay = new ArrayList<>();
        // Days of the birthday's month at first; the listeners rebuild this list when month or year changes.
        Calendar monthCal = Calendar.getInstance();
        // clear() drops the current time fields, so only the year and month set next decide the
        // maximum. For example, February 1985 gives 28 days and February 1988 gives 29.
        monthCal.clear();
        monthCal.set(Integer.parseInt(selectYear), Integer.parseInt(month) - 1, 1);
        thesize = monthCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= thesize; i++) {
            listDay.add(String.valueOf(i) + " " + getResources().getString(R.string.pickerview_day));
        }
        yearData.setData(listYear);
        // Year entries start at 1900, so the index is the year minus 1900; for example, 1985
        // selects index 85.
        yearData.setDefault(Integer.parseInt(selectYear)-1900);
        // the year of the current birthday, used for the leap year check
        year2 = Integer.parseInt(selectYear);
        // 设置字体方向
        yearData.setTextGravity(2);
        //设置选中的背景颜色
        yearData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);

        monthData.setData(listMonth);
        // 设置字体方向
        monthData.setTextGravity(0);
        //设置选中的背景颜色
        monthData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        // Month and day indexes are zero-based: month '07' selects index 6 and day '03' selects
        // index 2.
        monthData.setDefault(Integer.parseInt(month)-1);

        dayData.setTextGravity(1);
        dayData.setData(listDay);
        dayData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        dayData.setDefault(Integer.parseInt(selectDay)-1);

        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowDay = c.get(Calendar.DAY_OF_MONTH);

        // All three wheels share this handler, whose handleMessage only calls the default Handler
        // behaviour.
        yearData.setHandler(handler);
        yearData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // An empty label skips the date and age update, but the day list below is still
                // rebuilt for the current month.
                if (text.length() > 0) {
                    selectYear = text;
                    isYearSelect = true;
                    // year1 is the label text before its first space, so '1985' plus a space and
                    // the unit gives '1985'.
                    year1 = selectYear.substring(0, selectYear.indexOf(" "));
                    year2 = Integer.valueOf(year1);
                    // The new year is combined with the current month and day. SimpleDateFormat is
                    // lenient by default, so an out-of-range day such as February 29 in 1985 rolls
                    // over to March 1 instead of throwing.
                    String dates = year1 + "-" + month + "-" + selectDay;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = format.parse(dates);
                        String str = date.toLocaleString().split(" ")[0];
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    ageTv.setText(CommUtils.getAge(date)+"");
                    year3 = nowYear - year2 + 1;

                    // '\\d*' also produces empty matches, so the loops keep only the last
                    // non-empty digit run: '07' gives '07' and '7' gives '7'.
                    String regEx = "\\d*";   //表示0个或多个
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(month);
                    Matcher m1 = p.matcher(selectDay);
                    while (m.find()) {
                        if (!"".equals(m.group())) {
                            month1 = m.group();
                        }
                    }
                    while (m1.find()) {
                        if (!"".equals(m1.group())) {
                            selectDay1 = m1.group();
                        }
                    }
                    // Pads a one-digit value read as a number, e.g. day '3' becomes '03'.
                    if (Integer.parseInt(selectDay1) < 10) {
                        selectDay1 = "0" + selectDay1;
                    }
                    if (Integer.parseInt(month1) < 10) {
                        month1 = "0" + month1;
                    }


                    Date date_ndt = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)) {
                    };
                    Log.e("++++", year2 + "");
                    Log.e("++++", month1);
                    Log.e("++++", selectDay1);

                }
                // month goes through parseInt, so '07' and '7' both reach case '7'. The switch
                // sets the day count for that month in the selected year.
                switch (String.valueOf(Integer.parseInt(month))) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        thesize = 31;
                        // Each branch rebuilds the day list and reselects dayId, clamped to the
                        // month's last index where the month is shorter than 31 days.
                        listDay = new ArrayList<String>();
                        for (int i = 1; i <= thesize; i++) {
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        dayData.setDefault(dayId);

                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        thesize = 30;
                        listDay = new ArrayList<String>();
                        for (int i = 1; i <= thesize; i++) {
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        // Clamps to the last day. Day 31 (dayId 30) in a 30-day month selects
                        // index 29, day 30. dayId and selectDay are clamped after the switch.
                        if (dayId + 1 > 30) {
                            dayData.setDefault(29);
                        } else {
                            dayData.setDefault(dayId);
                        }
                        break;
                    case "2":
                        boolean isLeap = false;//闰年
                        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by
                        // 400, is a leap year. So 1988 and 2000 are leap years and 1900 is not.
                        if ((year2 % 4 == 0) && (year2 % 100 != 0) || (year2 % 400 == 0)) {
                            isLeap = true;

                        }
                        if (isLeap) {
                            thesize = 29;
                            listDay = new ArrayList<String>();
                            for (int i = 1; i <= thesize; i++) {
                                listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                            }
                            dayData.setData(listDay);
                            // A selected day of 30 or 31 (dayId 29 or 30) falls back to index 28,
                            // i.e. day 29.
                            if (dayId + 1 > 29) {
                                dayData.setDefault(28);
                            } else {
                                dayData.setDefault(dayId);
                            }
                        } else {
                            thesize = 28;
                            listDay = new ArrayList<String>();
                            for (int i = 1; i <= thesize; i++) {
                                listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                            }
                            dayData.setData(listDay);
                            if (dayId + 1 > 28) {
                                dayData.setDefault(27);

                            } else {
                                dayData.setDefault(dayId);
                            }

                        }
                        break;
                }
                // Keeps dayId and selectDay in line with a shortened list: dayId 30 with thesize
                // 28 becomes dayId 27 and selectDay '28'. Later dates and the request then use a
                // day that exists.
                if (dayId >= thesize) {
                    dayId = thesize - 1;
                    selectDay = String.valueOf(thesize);
                }


            }

            @Override
            public void selecting(int id, String text) {
            }
        });


        monthData.setHandler(handler);
        monthData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {

                // A label is the month number, a space and the unit. With a one-character unit, a
                // one-digit month gives length 3 and a two-digit month gives length 4; any other
                // length leaves month unchanged.
                if (text.length() == 3) {
                    month = text.substring(0, 1);
                } else if (text.length() == 4) {
                    month = text.substring(0, 2);
                }


                // Same day-count choice as the year listener's switch, but it compares the
                // unpadded month text directly. Anything that is neither a 31-day nor a 30-day
                // month is handled as February.
                if (month.equals("1") || month.equals("3") || month.equals("5") || month.equals("7") || month.equals("8") || month.equals("10") || month.equals("12")) {
                    thesize = 31;
                    listDay = new ArrayList<String>();
                    for (int i = 1; i <= thesize; i++) {
                        listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                    }
                    dayData.setData(listDay);
                    dayData.setDefault(dayId);
                } else if (month.equals("4") || month.equals("6") || month.equals("9") || month.equals("11")) {
                    thesize = 30;

                    listDay = new ArrayList<String>();
                    for (int i = 1; i <= thesize; i++) {
                        listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                    }
                    dayData.setData(listDay);
                    if (dayId + 1 > 30) {
                        dayData.setDefault(29);
                    } else {
                        dayData.setDefault(dayId);
                    }

                } else {
                    boolean isLeap = false;//闰年
                    if ((year2 % 4 == 0) && (year2 % 100 != 0) || (year2 % 400 == 0)) {
                        isLeap = true;

                    }
                    if (isLeap) {
                        thesize = 29;
                        listDay = new ArrayList<String>();
                        for (int i = 1; i <= thesize; i++) {
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);

                        if (dayId + 1 > 29) {
                            dayData.setDefault(28);
                        } else {
                            dayData.setDefault(dayId);

                        }
                    } else {
                        thesize = 28;
                        listDay = new ArrayList<String>();
                        for (int i = 1; i <= thesize; i++) {
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);

                        if (dayId + 1 > 28) {
                            dayData.setDefault(27);
                        } else {
                            dayData.setDefault(dayId);
                        }

                    }
                }
                // The clamp runs before monthDate is built, so the age below is computed from a
                // day that exists in the newly chosen month.
                if (dayId >= thesize) {
                    dayId = thesize - 1;
                    selectDay = String.valueOf(thesize);
                }
                // After a year pick, selectYear holds the wheel label with its unit, so year1
                // supplies the plain year instead.
                if (isYearSelect) {
                    monthDate = year1 + "-" + month + "-" + selectDay;
                } else {
                    monthDate = selectYear + "-" + month + "-" + selectDay;
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format.parse(monthDate);
                    String str = date.toLocaleString().split(" ")[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }

               ageTv.setText(CommUtils.getAge(date)+"");

                String regEx = "\\d*";   //表示0个或多个
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(month);
                Matcher m1 = p.matcher(selectDay);
                while (m.find()) {
                    if (!"".equals(m.group())) {
                        month1 = m.group();
                    }
                }
                while (m1.find()) {
                    if (!"".equals(m1.group())) {
                        selectDay1 = m1.group();
                    }
                }
                if (Integer.parseInt(selectDay1) < 10) {
                    selectDay1 = "0" + selectDay1;
                }
                if (Integer.parseInt(month1) < 10) {
                    month1 = "0" + month1;
                }


                Date date_ndt = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)) {
                };
                Log.e("++++", year2 + "");
                Log.e("++++", month1);
                Log.e("++++", selectDay1);


            }

            @Override
            public void selecting(int id, String text) {
            }
        });


        dayData.setHandler(handler);
        dayData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // id is the wheel index, so dayId stays equal to the day number minus one.
                // selectDay keeps only the digits before the space, e.g. '12' plus a space and the
                // unit gives '12'.
                dayId = id;
                selectDay = text;
                selectDay = selectDay.substring(0, selectDay.indexOf(" "));

                // The date is built from the same year source the month listener uses, so the age
                // stays correct whichever wheel moved last.
                if (isYearSelect) {
                    monthDate = year1 + "-" + month + "-" + selectDay;
                } else {
                    monthDate = selectYear + "-" + month + "-" + selectDay;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format.parse(monthDate);
                    String str = date.toLocaleString().split(" ")[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                ageTv.setText(CommUtils.getAge(date)+"");

                String regEx = "\\d*";   //表示0个或多个
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(month);
                Matcher m1 = p.matcher(selectDay);
                while (m.find()) {
                    if (!"".equals(m.group())) {
                        month1 = m.group();
                    }
                }
                while (m1.find()) {
                    if (!"".equals(m1.group())) {
                        selectDay1 = m1.group();
                    }
                }
                if (Integer.parseInt(selectDay1) < 10) {
                    selectDay1 = "0" + selectDay1;
                }
                if (Integer.parseInt(month1) < 10) {
                    month1 = "0" + month1;
                }


                Date date_ndt = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)) {
                };
                Log.e("++++", year2 + "");
                Log.e("++++", month1);
                Log.e("++++", selectDay1);

            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.right_text_tv)
    void rightTv() {
        // The first four characters are the year both for the intent form '1985' and for a year
        // wheel label.
        String year = selectYear.substring(0, 4);

        String regEx = "\\d*";   //表示0个或多个
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(month);
        Matcher m1 = p.matcher(selectDay);
        // Takes the digit runs of month and selectDay without padding. The date sent is
        // '1985-07-03' while month still holds the intent value, and '1985-7-03' after a month
        // wheel pick.
        while (m.find()) {
            if (!"".equals(m.group())) {
                month1 = m.group();
            }
        }
        while (m1.find()) {
            if (!"".equals(m1.group())) {
                selectDay1 = m1.group();
            }
        }


        HashMap<String, String> params = new HashMap<>();
        // userId and memberId both carry the logged-in user's id; schema comes from the same user
        // info.
        params.put("userId", AppContext.userInfo.getUserId());
        params.put("memberId", AppContext.userInfo.getUserId());
        params.put("schema", AppContext.userInfo.getSchema());
        params.put("birthDay", year+"-"+month1+"-"+selectDay1);

        // 202009 is the action id that onSuccess switches on to recognise the reply to this
        // request.
        RequestManager.getInstance().postObject(params, this, 202009);
    }
    public String mTimeYear;


    @Override
    public void onSuccess(final String response, Map<String, String> headers, String url, int actionId) {
        // Only replies for action 202009 are handled; any other id does nothing here.
        switch (actionId) {
            case 202009:
                // The response JSON is read into a ResultData whose body is typed as BasicData.
                ResultData<BasicData> basicData = JsonUtils.fromJsonGeneric(response, new TypeReference<ResultData<BasicData>>() {
                });
                // Nothing happens unless the header, its error code and the body are all present.
                // An error code of 'KEY_SUCCESS' then shows the dialog, and any other code shows
                // the save-failure toast.
                if (basicData.getHeader() != null && basicData.getHeader().getErrorCode() != null && basicData.getBody() != null) {
                        if (basicData.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                            final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                            saveSuccessDialog.setCancelable(false);
                            saveSuccessDialog.setCanceledOnTouchOutside(false);
                            saveSuccessDialog.show();
                            // The user cannot dismiss the dialog, so it stays up for 2000 ms. Then it
                            // is dismissed and the activity finishes with RESULT_OK and an empty intent.
                            final Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    // The task runs once on the Timer's background thread;
                                    // cancelling the timer first lets that thread end after this
                                    // single run.
                                    timer.cancel();
                                    saveSuccessDialog.dismiss();
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            };
                            timer.schedule(task, 2000);
                        } else {
                            ViewUtils.showLongToast(R.string.save_fail);
                    }
                }
                break;

        }
    }
}
