/*
 * Lets the user pick a birthday on three wheels for year, month and day, shows the resulting age,
 * and posts the chosen date to the server. initView takes the starting date from the intent, or
 * uses today, then fills the wheels and installs end-of-selection listeners. Each listener updates
 * the shared selection fields (selectYear or year1, month, selectDay, dayId) and recomputes the
 * age, and the year and month listeners also rebuild the day wheel to the month's length. rightTv
 * turns those fields into a yyyy-MM-dd string and sends it either as an employee value or as a
 * member's birthDay, depending on whether an employeeId arrived in the intent. onSuccess handles
 * the reply by request id: it shows a success dialog and closes with RESULT_OK two seconds later,
 * or it toasts the server's error message.
 */
package com.neusoft.lanxi.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.StringUtils;
import com.neusoft.lanxi.common.widget.wheel.WheelViewTwo;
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

public class SettingBirthdayActivity extends BaseActivity {
    /**
     * The three date wheels; their item texts are a number, a space and a unit suffix, which the
     * listeners below cut back to the number.
     */
    @Bind(R.id.year_wheelview)
    WheelViewTwo yearData;
    @Bind(R.id.month_wheelview)
    WheelViewTwo monthData;
    @Bind(R.id.day_wheelview)
    WheelViewTwo dayData;

    /**
     * Receives server replies, told apart by the request id that rightTv passed: 202009 for a
     * member's birthDay save and 2020110 for an employee's value save.
     */
    @Override
    public void onSuccess(String resultInfo, Map<String, String> headInfo, String source, int id) {
        switch (id) {
            case 202009:
                ResultData<Object> resultPerson = JsonUtils.fromJsonGeneric(resultInfo, new TypeReference<ResultData<Object>>() {
                });
                // A reply without header, error code or body is ignored silently: no dialog, no
                // toast, and the screen stays open.
                if (resultPerson.getHeader() == null || resultPerson.getHeader().getErrorCode() == null
                        || resultPerson.getBody() == null) {
                    return;
                }

                if (resultPerson.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    // The dialog stays up for 2000 ms; the one-shot task then cancels its own
                    // Timer so the timer thread ends, dismisses the dialog and finishes with
                    // RESULT_OK and an empty intent for the caller.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            saveSuccessDialog.dismiss();
                            Intent intent = new Intent();
                            SettingBirthdayActivity.this.setResult(RESULT_OK, intent);
                            SettingBirthdayActivity.this.finish();
                        } };
                    timer.schedule(task, 2000);
                } else {
                    // Any other error code shows the server's message and leaves the screen open
                    // for another try.
                    Toast.makeText(this, resultPerson.getHeader().getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Same handling as the member case, for the employee save.
            case 2020110:
                ResultData<Object> resultCompany = JsonUtils.fromJsonGeneric(resultInfo, new TypeReference<ResultData<Object>>() {});
                if (resultCompany.getHeader() == null || resultCompany.getHeader().getErrorCode() == null
                        || resultCompany.getBody() == null) {
                    return;
                }

                if (resultCompany.getHeader().getErrorCode().equals("KEY_SUCCESS")) {
                    final SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(this);
                    saveSuccessDialog.setCancelable(false);
                    saveSuccessDialog.setCanceledOnTouchOutside(false);
                    saveSuccessDialog.show();
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            saveSuccessDialog.dismiss();
                            Intent intent = new Intent();
                            SettingBirthdayActivity.this.setResult(RESULT_OK, intent);
                            SettingBirthdayActivity.this.finish();
                        }
                    };
                    timer.schedule(task, 2000);
                } else {
                    Toast.makeText(this, resultCompany.getHeader().getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                 break;
        }

    }
    @Bind(R.id.right_text_tv)
    TextView rightTv;
    /**
     * Member to update, from the intent; used only when no employeeId was passed.
     */
    private String memberId;
    /**
     * Intent value, expected as yyyy-MM-dd; replaced by today's date when it has seven characters
     * or fewer.
     */
    private String birthday;
    /**
     * Holds the bare four-digit year from the intent until the year wheel is used, then the
     * wheel's full item text with its suffix; the first four characters give the year in both
     * cases.
     */
    private String selectYear;
    /**
     * Read from the intent; when non-blank the save goes to the employee route.
     */
    private String employeeId;
    /**
     * Month number: two digits such as "07" from the intent, unpadded such as "7" after the month
     * wheel is used.
     */
    private String month;
    /**
     * Day number as text, digits only, e.g. "15".
     */
    private String selectDay;
    /**
     * Zero-based index of the chosen day, used to reselect the day when the day wheel's list is
     * rebuilt.
     */
    private int dayId;
    /**
     * Date string built by the month and day listeners for the age calculation.
     */
    private String monthDate;
    /**
     * Set once the year wheel has reported a selection; from then on year1, not selectYear,
     * supplies the year for the age date.
     */
    private boolean isYearSelect;
    /**
     * Digit-only copies of month and selectDay, given a leading zero before they go into a date
     * string.
     */
    String month1;
    String selectDay1;
    private String birthdayYearT;
    /**
     * Back button: closes the screen. If the window's soft input mode is SOFT_INPUT_STATE_VISIBLE,
     * it is set to SOFT_INPUT_STATE_HIDDEN, both on the window and in the local params object.
     */
    @OnClick(R.id.left_layout)
    void leftClick() {
        // finish() only schedules the close, so the soft input adjustment below still runs on this
        // window.
        finish();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        }
    }
    @OnClick(R.id.right_text_tv)
    void rightTv() {
        // Works whether selectYear holds "1990" from the intent or a wheel text that starts with
        // "1990".
        String year = selectYear.substring(0,4);
        // keep only the digits of the selected month and day
        String regEx="\\d*";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(month);
        Matcher m1 = p.matcher(selectDay);
        // The pattern also matches empty strings between characters, hence the check; the last
        // non-empty digit run wins, so "07" stays "07" and "7" stays "7".
        while (m.find()){
            if (!"".equals(m.group())) {
                month1 = m.group();
            }
        }
        while (m1.find()){
            if (!"".equals(m1.group())) {
                selectDay1 = m1.group();
            }
        }
        // A non-blank employeeId chooses the employee request; otherwise the member's birthDay is
        // saved.
        if (StringUtils.isNotBlank(employeeId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("employeeId", employeeId);
            params.put("team", "BIRTHDAY");
            params.put("schema", AppContext.userInfo.getSchema());
            // Pads only single characters that contain no zero, e.g. "7" becomes "07"; two-digit
            // values pass unchanged.
            if (month1.indexOf("0") < 0 && month1.length() == 1) {
                month1 = "0" + month1;
            }
            if (selectDay1.indexOf("0") < 0 && selectDay1.length() == 1) {
                selectDay1 = "0" + selectDay1;
            }
            // Sends e.g. "1990-07-15" as value together with team BIRTHDAY; the reply reaches
            // onSuccess with id 2020110.
            params.put("value", year + "-" + month1 + "-" + selectDay1);
            RequestManager.getInstance().postObject(params, this, 2020110);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", AppContext.userInfo.getUserId());
            params.put("memberId", memberId);
            params.put("schema", AppContext.userInfo.getSchema());
            // The member branch pads month1 and selectDay1 to two digits as well.
            if (month1.length() == 1) {
                month1 = "0" + month1;
            }
            if (selectDay1.length() == 1) {
                selectDay1 = "0" + selectDay1;
            }
            // The reply reaches onSuccess with id 202009.
            params.put("birthDay", year + "-" + month1 + "-" + selectDay1);
            RequestManager.getInstance().postObject(params, this, 202009);
        }
    }
    private int myAge;

    @Override
    protected int initLayout() {
        return R.layout.activity_setting_birthday;
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    @Bind(R.id.age_tv)
    TextView ageTv;

    /**
     * Opaque ARGB colour drawn behind the selected row of all three wheels.
     */
    private static final int SELECTED_BACKGROUND_COLOR = 0xFF3490CA;
    /**
     * Item texts for the wheels; listDay is replaced whenever the day count changes.
     */
    List<String> listYear;
    List<String> listMonth;
    List<String> listDay;
    private int nowDay;
    private int nowYear;
    private int monthOfYearNow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // toolbarTitleTv draws the title, so the action bar's own title is hidden.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.setting_birthday);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        final Calendar now = Calendar.getInstance();
        SimpleDateFormat currentDataYear = new SimpleDateFormat("yyyy");
        mTimeYear = currentDataYear.format(now.getTime());
        monthOfYearNow = now.get(Calendar.MONTH) + 1;//现在月份
        if (getIntent() != null) {
            memberId = getIntent().getStringExtra("memberId");
            birthday = getIntent().getStringExtra("birthday");
            // A birthday shorter than a full date (none recorded yet) starts the wheels at today.
            if (birthday.length() <= 7) {
                birthday = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
            }
            // For "1990-07-15": selectYear "1990", month "07", selectDay "15".
            if (birthday.length()>7) {
                selectYear = birthday.substring(0, 4);
                // Seeds year2 so the February length check in the year and month listeners has a
                // year before the year wheel is touched.
                year2 = Integer.parseInt(selectYear);
                month = birthday.substring(5, 7);
                selectDay = birthday.substring(8);
                // employeeId stays null when the extra is absent.
                if(getIntent().getStringExtra("employeeId") != null){
                    employeeId = getIntent().getStringExtra("employeeId");
                }
            }
            if(selectDay != null){
                // E.g. day "15" gives index 14.
                dayId = Integer.valueOf(selectDay) - 1;
            }
        }
        String time = selectYear + "-" + month + "-" + selectDay;
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        // A parse failure is only printed; date then stays null and is still passed to getAge.
        try {
            date = format2.parse(time);
            String dateStr2=date.toLocaleString().split(" ")[0];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ageTv.setText(CommUtils.getAge(date) + "");
        toolbarTitleTv.setTextColor(getResources().getColor(R.color.light_black));
        rightTv.setText(R.string.saveTwo);
        rightTv.setTextColor(getResources().getColor(R.color.blue_log_out));
        listYear = new ArrayList<>();
        // One entry per year from 1900 to the current year inclusive, so a year's index is the
        // year minus 1900.
        for (int yearStart = 1900;yearStart <= Integer.parseInt(mTimeYear); yearStart++){
            listYear.add(String.valueOf(yearStart) + " " + getResources().getString(R.string.pickerview_year));
        }
       listMonth = new ArrayList<>();
        for (int i = 1;i < 13;i++){
            listMonth.add(String.valueOf(i) + " " + getResources().getString(R.string.pickerview_month));
        }
        listDay = new ArrayList<>();
        // The day wheel starts with 31 entries whatever the month; it is trimmed only when the
        // year or month wheel finishes a selection.
        for(int i = 1; i<= 31;i++){
            listDay.add(String.valueOf(i) + " " + getResources().getString(R.string.pickerview_day));
        }

        yearData.setData(listYear);
        // E.g. 1990 selects index 90; month and day likewise use their value minus one.
        yearData.setDefault(Integer.parseInt(selectYear)-1900);
        yearData.setTextGravity(2);
        yearData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        monthData.setData(listMonth);
        monthData.setTextGravity(0);
        monthData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        monthData.setDefault(Integer.parseInt(month)-1);
        dayData.setTextGravity(1);
        dayData.setData(listDay);
        dayData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        dayData.setDefault(Integer.parseInt(selectDay)-1);
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowDay = c.get(Calendar.DAY_OF_MONTH);
        yearData.setHandler(handler);
        yearData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            // Runs when the year wheel settles: records the year, refreshes the age and rebuilds
            // the day list so that February follows the new year's leap status.
            public void endSelect(int id, String text) {
                if (text.length() > 0) {
                    selectYear = text;
                    isYearSelect = true;
                    // year1 keeps the text before the first space, the bare year that later date
                    // strings need.
                    year1 = selectYear.substring(0, selectYear.indexOf(" "));
                    year2 = Integer.valueOf(year1);
                    // Uses the current month and selectDay so the age matches the full date on the
                    // wheels.
                    String time = year1 + "-" + month + "-" + selectDay;
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = format2.parse(time);
                        String dateStr2 = date.toLocaleString().split(" ")[0];
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ageTv.setText(CommUtils.getAge(date)+"");
                    year3 = nowYear - year2+1;
                    // Same digit extraction as in rightTv, followed by zero padding of values
                    // under 10.
                    String regEx="\\d*";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(month);
                    Matcher m1 = p.matcher(selectDay);
                    while (m.find()){
                        if (!"".equals(m.group())) {
                            month1 = m.group();
                        }
                    }
                    while (m1.find()){
                        if (!"".equals(m1.group())) {
                            selectDay1 = m1.group();
                        }
                    }
                    if(Integer.parseInt(selectDay1)<10){
                        selectDay1 = "0" + selectDay1;
                    }
                    if(Integer.parseInt(month1)<10){
                        month1 = "0" + month1;
                    }

                    Date date1 = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)){};
                    Log.e("++++", year2 + "");
                    Log.e("++++", month1);
                    Log.e("++++", selectDay1);
                }
                // Cases match the unpadded month number, e.g. "7"; a padded value such as "07"
                // is normalised first.
                switch (String.valueOf(Integer.parseInt(month))){
                    // In 31-day months the previous day index fits, so it is restored unchanged.
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        thesize = 31;
                        listDay = new ArrayList<>();
                        for (int i = 1;i <= thesize;i++){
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
                        listDay = new ArrayList<>();
                        for (int i = 1;i <= thesize;i++){
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        // Clamps a 31st to the 30th: dayId 30 becomes index 29.
                        if((dayId+1)>30){
                            dayData.setDefault(29);
                        }else {
                            dayData.setDefault(dayId);
                        }
                        break;
                    case "2":
                        // Gregorian leap rule: 2000 and 1996 give 29 days, 1900 and 1990 give 28.
                        if ((year2 % 4 == 0 && year2 % 100 != 0) || year2 % 400 == 0) {
                            thesize = 29;
                            listDay = new ArrayList<>();
                            for (int i = 1;i <= thesize;i++){
                                listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                            }
                            dayData.setData(listDay);
                            if((dayId+1)>29){
                                dayData.setDefault(28);
                            }else {
                                dayData.setDefault(dayId);
                            }
                        }else {
                            thesize = 28;
                            listDay = new ArrayList<>();
                            for (int i = 1; i <= thesize; i++) {
                                listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                            }
                            dayData.setData(listDay);
                            // E.g. the 30th (dayId 29) becomes the 28th, index 27.
                            if ((dayId + 1) > 28) {
                                dayData.setDefault(27);
                            } else {
                                dayData.setDefault(dayId);
                            }
                        }
                        break;

                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        monthData.setHandler(handler);
        monthData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            // Runs when the month wheel settles; the same day-count rules as the year listener
            // apply, with year2 deciding February.
            public void endSelect(int id, String text){
                // The number is cut by text length: three characters mean a one-digit month and
                // four a two-digit month, which assumes a one-character suffix after the space;
                // any other length leaves month as it was.
                if(text.length() ==3) {
                    month = text.substring(0, 1);
                }else if(text.length() == 4){
                    month = text.substring(0, 2);
                }
                // Compared with the unpadded numbers taken from the wheel text.
                if(month.equals("1")||month.equals("3")||month.equals("5")||month.equals("7")||month.equals("8")||month.equals("10")||month.equals("12")){
                    thesize = 31;
                    listDay = new ArrayList<>();
                    for (int i = 1;i <= thesize;i++){
                        listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                    }
                    dayData.setData(listDay);
                    dayData.setDefault(dayId);
                }else if(month.equals("4")||month.equals("6")||month.equals("9")||month.equals("11")){
                    thesize = 30;
                    listDay = new ArrayList<>();
                    for (int i = 1;i <= thesize;i++){
                        listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                    }
                    dayData.setData(listDay);
                    if((dayId+1)>30){
                        dayData.setDefault(29);
                    }else {
                        dayData.setDefault(dayId);
                    }
                }else {
                    // Every other value, February included, is sized by the leap rule on year2.
                    if ((year2 % 4 == 0 && year2 % 100 != 0) || year2 % 400 == 0) {
                        thesize = 29;
                        listDay = new ArrayList<>();
                        for (int i = 1;i <= thesize;i++){
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        if((dayId+1)>29){
                            dayData.setDefault(28);
                        }else {
                            dayData.setDefault(dayId);
                        }
                    }else {
                        thesize = 28;
                        listDay = new ArrayList<>();
                        for (int i = 1;i <= thesize;i++){
                            listDay.add(i + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        if((dayId+1)>28){
                            dayData.setDefault(27);
                        }else {
                            dayData.setDefault(dayId);
                        }
                    }
                }
                // Once the year wheel has been used, selectYear carries the suffix and would not
                // parse as yyyy, so year1 supplies the year instead.
                if (isYearSelect) {
                    monthDate = year1 + "-" + month + "-" + selectDay;
                } else {
                    monthDate = selectYear + "-" + month + "-" + selectDay;
                }
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format2.parse(monthDate);
                    String dateStr2 = date.toLocaleString().split(" ")[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ageTv.setText(CommUtils.getAge(date)+"");

                String regEx="\\d*";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(month);
                Matcher m1 = p.matcher(selectDay);
                while (m.find()){
                    if (!"".equals(m.group())) {
                        month1 = m.group();
                    }
                }
                while (m1.find()){
                    if (!"".equals(m1.group())) {
                        selectDay1 = m1.group();
                    }
                }
                if(Integer.parseInt(selectDay1)<10){
                    selectDay1 = "0" + selectDay1;
                }
                if(Integer.parseInt(month1)<10){
                    month1 = "0" + month1;
                }

                Date date1 = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)){};
                Log.e("++++", year2 + "");
                Log.e("++++", month1);
                Log.e("++++", selectDay1);
                }

            public void selecting(int id,String text){
            }
        });

        dayData.setHandler(handler);
        dayData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            // Runs when the day wheel settles; its id is kept as dayId and later given back to
            // setDefault when the day list is rebuilt.
            public void endSelect(int id, String text){
                dayId = id;
                selectDay = text;
                // Keeps the text before the first space, e.g. "15".
                selectDay = selectDay.substring(0, selectDay.indexOf(" "));
                if (isYearSelect) {
                    monthDate = year1 + "-" + month + "-" + selectDay;
                } else {
                    monthDate = selectYear + "-" + month + "-" + selectDay;
                }
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = format2.parse(monthDate);
                    String dateStr2 = date.toLocaleString().split(" ")[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ageTv.setText(CommUtils.getAge(date)+"");

                String regEx="\\d*";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(month);
                Matcher m1 = p.matcher(selectDay);
                while (m.find()){
                    if (!"".equals(m.group())) {
                        month1 = m.group();
                    }
                }
                while (m1.find()){
                    if (!"".equals(m1.group())) {
                        selectDay1 = m1.group();
                    }
                }
                if(Integer.parseInt(selectDay1)<10){
                    selectDay1 = "0" + selectDay1;
                }
                if(Integer.parseInt(month1)<10){
                    month1 = "0" + month1;
                }

                Date date1 = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)){};
                Log.e("++++", year2 + "");
                Log.e("++++", month1);
                Log.e("++++", selectDay1);
            }

            public void selecting(int id,String text){
            }
        });
    }
    private int year3;
    /**
     * Selected year as a number, from the intent or the year wheel, used to decide February's
     * length.
     */
    private int year2;
    /**
     * Number of entries last put into the day list; 31 matches the initial list.
     */
    private int thesize = 31;

    /**
     * Current year as text, set in initView and used as the upper bound of the year list.
     */
    public String mTimeYear;
    /**
     * Passed to every wheel through setHandler; it adds no handling of its own.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Bare year from the last year-wheel selection; read only after isYearSelect is set.
     */
    private String year1;
}
