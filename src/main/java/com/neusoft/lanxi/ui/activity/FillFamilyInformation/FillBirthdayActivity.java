/*
 * Lets the user pick a birth date on three wheel pickers (year, month, day), shows the resulting
 * age, stores the date in the shared family data and opens WeightAndHeightActivity with the age.
 * Each wheel's endSelect listener rebuilds a "year-month-day" string from the shared fields
 * selectYear, month and selectDay, parses it and computes the age with CommUtils.getAge. The month
 * and year listeners also rebuild the day list to fit the month's length. The age falls into one
 * of three bands that drive a three-image carousel: selectPsotion picks a direction, setAn orders
 * the images by mPosition and animates them, and getPosition then advances mPosition one slot.
 */
package com.neusoft.lanxi.ui.activity.FillFamilyInformation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.common.widget.wheel.WheelViewTwo;
import com.neusoft.lanxi.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:选择出生年月日
 */
public class FillBirthdayActivity extends BaseActivity {
    /**
     * View fields are assigned by the generated ViewBinder when the activity binds its views and
     * are nulled again on unbind.
     */
    @Bind(R.id.fl_images)
    FrameLayout flLmages;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.family_who)
    TextView familyTv;
    @Bind(R.id.family_age)
    TextView familyAgeTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.right_icon_iv)
    ImageView rightIconIv;
    @Bind(R.id.left_icon_iv)
    ImageView leftIconIv;
    /**
     * month holds the month number as bare text such as "7"; monthDate holds the "yyyy-M-d" text
     * that is handed to the date parser.
     */
    private String month, monthDate;

    /**
     * Today's date, read once in initView to preselect the month and day wheels.
     */
    private int nowMonth, nowDay, nowYear;

    /**
     * These may hold either a wheel label ("number space unit") or a bare number; every reader
     * strips the part from the first space on before using them.
     */
    private String selectDay, selectYear;

    /**
     * Year last chosen on the year wheel, used for the leap-year tests. It stays 0 until that
     * wheel ends a selection, and 0 passes the % 400 test, so February then gets 29 days.
     */
    private int year2;
    /**
     * Zero-padded two-digit forms of the month and day, for example "07" and "05", rebuilt by
     * next() and by every listener.
     */
    String month1, selectDay1;
    private int sex;

    /**
     * Length of the current day list, 28 to 31.
     */
    private int thesize = 31;
    /**
     * Last computed age, read by next() for the "old" extra.
     */
    private int age = 36;

    @Bind(R.id.year_wheelview)
    WheelViewTwo yearData;
    @Bind(R.id.month_wheelview)
    WheelViewTwo monthData;
    @Bind(R.id.day_wheelview)
    WheelViewTwo dayData;

    private static final int SELECTED_BACKGROUND_COLOR = 0xFF3490CA;//所选项的颜色(蓝色)
    /**
     * Zero-based index of the selected day on dayData. The month and year listeners use it to
     * reselect the same day after rebuilding the list, clamping it when the new month is shorter.
     */
    private int dayId = 0;
    /**
     * Carousel slot 0 to 2: slot p shows image p+1 in the center at full scale.
     */
    private int mPosition;
    /**
     * Width of image1, known only after its first layout; setAnim places the images at 0, this
     * width and twice this width.
     */
    private float widthAn;
    /**
     * The three images ordered left, center, right for the current mPosition, as refilled by
     * initAnOrder.
     */
    private List<ImageView> mOrder;
    /**
     * true moves each image one slot to the right (the right one wraps to the left); false moves
     * them one slot to the left.
     */
    private boolean mDirection = true;

    /**
     * Set to this activity in initView and cleared in onDestroy.
     */
    public static FillBirthdayActivity instance = null;

    @OnClick(R.id.text_left)
    void setLeft() {
        // Manual rotation from the left button; it does not check the age band.
        mDirection = true;
        setAn();
    }

    @OnClick(R.id.text_right)
    void setRight() {
        mDirection = false;
        setAn();
    }

    @OnClick(R.id.next_btn)
    void next() {
        // Until a listener sets it, the year defaults to "1980 ", the same year as the wheel's
        // default index 80. substring(0, 4) keeps four digits whether selectYear holds a label or
        // a bare number.
        if (selectYear == null) {
            selectYear = "1980 ";
        }
        String year = selectYear.substring(0, 4);
        // "\\d*" also matches empty strings, so each find loop skips them and keeps the last run
        // of digits; with month "7" this gives month1 "7". If no digits are found the field keeps
        // whatever value it held before.
        String regex = "\\d*";
        Pattern p = Pattern.compile(regex);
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
        // Pads to two digits: day "5" becomes "05" and month "7" becomes "07".
        if (Integer.parseInt(selectDay1) < 10) {
            selectDay1 ="0"+ selectDay1;
        }
        if (Integer.parseInt(month1) < 10) {
            month1 ="0"+ month1;
        }
        // The birthday is stored without separators, for example 1980, 07 and 05 give "19800705".
        AppContext.getAddfamilydata().setBirthday(year + month1 + selectDay1);
        Intent intent = new Intent(mContext, WeightAndHeightActivity.class);
        // age stays 36 unless a wheel has ended a selection. 36 is the lower edge of the
        // middle age band.
        intent.putExtra("old",age);
        // This activity is not finished here, so pressing back returns to it with the same
        // selection.
        startActivity(intent);
    }
    @OnClick(R.id.left_layout)
    void leftClick(){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this activity, so a newer
        // instance that has already replaced it is not removed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_modify_birthday;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setSupportActionBar(mToolbar);
        // The toolbar's own title is hidden so that only toolbarTitleTv shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(R.string.add_family);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        //默认选中当前的月份和天数
        Calendar c = Calendar.getInstance();
        nowYear = c.get(Calendar.YEAR);
        nowDay = c.get(Calendar.DAY_OF_MONTH);
        nowMonth = c.get(Calendar.MONTH) + 1;
        month = nowMonth + "";
        selectDay = nowDay + "";
        // The first displayed age uses 1980 with today's month and day, matching the year wheel's
        // default index 80 (1900 + 80 = 1980).
        monthDate = "1980-" + nowMonth + "-" + nowDay;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // If parsing fails, date stays null and is passed on to CommUtils.getAge just below.
            date = dateFormat.parse(monthDate);
            String string = date.toLocaleString().split(" ")[0];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        familyAgeTv.setText("--" + CommUtils.getAge(date) + getResources().getString(R.string.old));
        instance = this;
        // sex is compared below with the R.string.man resource id; if it stays 0 or holds any
        // other value, the female images are used.
        if (AppContext.getAddfamilydata().getSex() > 0) {
            sex = AppContext.getAddfamilydata().getSex();
        }
        // mPosition still holds its default 0 here, so this call does nothing and setAn does not
        // run before mOrder exists.
        selectPsotion(0);
        if (AppContext.getAddfamilydata().getRelationship() != null) {
            familyTv.setText(AppContext.getAddfamilydata().getRelationship() + getResources().getString(R.string.years));
        } else {
            familyTv.setText(AppContext.getAddfamilydata().getPname() + getResources().getString(R.string.years));
        }

        // The year list runs from 1900 to 2016 inclusive, 117 entries, so index 80 is 1980. Every
        // label in all three lists is "number space unit", which the listeners rely on when they
        // cut at the first space.
        listYear = new ArrayList<>();
        for (int i = 1900; i <= 2016; i++) {
            listYear.add(String.valueOf(i) + " " + getResources().getString(R.string.pickerview_year));
        }
        listMonth = new ArrayList<>();
        for (int j = 1; j < 13; j++) {
            listMonth.add(String.valueOf(j) + " " + getResources().getString(R.string.pickerview_month));
        }
        listDay = new ArrayList<>();
        for (int k = 1; k <= 31; k++) {
            listDay.add(String.valueOf(k) + " " + getResources().getString(R.string.pickerview_day));
        }
        yearData.setData(listYear);
        yearData.setDefault(80);
        yearData.setTextGravity(2);
        yearData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);

        monthData.setData(listMonth);
        monthData.setTextGravity(0);
        monthData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        // Wheel indexes are zero-based, so month m and day d select indexes m-1 and d-1.
        monthData.setDefault(nowMonth - 1);

        dayData.setTextGravity(1);
        dayData.setData(listDay);
        dayData.setSelectedBackgroundColor(SELECTED_BACKGROUND_COLOR);
        dayData.setDefault(nowDay - 1);
        dayId = nowDay - 1;
        // Each wheel gets the same handler; any message it receives blanks the age number (see
        // handler).
        yearData.setHandler(handler);
        yearData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // An empty text skips the date and age update, but the switch below still rebuilds
                // the day list for the current month.
                if (text.length() > 0) {
                    selectYear = text;
                    // Cuts the label at the first space, so "1990 " plus the unit gives year1
                    // "1990" and year2 1990.
                    String year1 = selectYear.substring(0, selectYear.indexOf(" "));
                    year2 = Integer.valueOf(year1);
                    int d = month.indexOf(" ");
                    if (d > 0) {
                        month = month.substring(0, month.indexOf(" "));
                    }
                    int b = selectDay.indexOf(" ");
                    if (b > 0) {
                        selectDay = selectDay.substring(0, selectDay.indexOf(" "));
                    }
                    // SimpleDateFormat is lenient by default, so a string such as "1990-2-30"
                    // parses and rolls over into March instead of throwing.
                    monthDate = year1 + "-" + month + "-" + selectDay;
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = null;
                    try {
                        date = dateFormat.parse(monthDate);
                        String string = date.toLocaleString().split(" ")[0];
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    age = CommUtils.getAge(date);
                    // Bands: 35 or under is slot 0, 36 to 70 is slot 1, above 70 is slot 2; for
                    // example, age 40 selects slot 1. These are the same thresholds as in
                    // setAgeBand.
                    if (age <= 35) {
                        selectPsotion(0);
                    } else if (age >= 36 && age <= 70) {
                        selectPsotion(1);
                    } else {
                        selectPsotion(2);
                    }
                    familyAgeTv.setText("--" + CommUtils.getAge(date) + "岁");
                    String regex = "\\d*";
                    Pattern p = Pattern.compile(regex);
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
                        selectDay1 = "0"+selectDay1;
                    }
                    if (Integer.parseInt(month1) < 10) {
                        month1 = "0"+month1;
                    }
                    // date2 and the three log lines only record year2 and the padded month and
                    // day; nothing reads date2.
                    Date date2 = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)) {
                    };
                    Log.e("++++", "" + year2);
                    Log.e("++++", month1);
                    Log.e("++++", selectDay1);
                }

                // Rebuilds the day list to the length of the chosen month, so a year change can
                // switch February between 28 and 29 days. In this listener only the 28-day branch
                // also clamps dayId and selectDay; for example dayId 30 (the 31st) becomes index
                // 27 and selectDay "28".
                switch (month) {
                    case "1":
                    case "3":
                    case "5":
                    case "7":
                    case "8":
                    case "10":
                    case "12":
                        thesize = 31;
                        listDay = new ArrayList<>();
                        for (int k = 1; k <= thesize; k++) {
                            listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        dayData.setDefault(dayId);
                        break;
                    case "2":
                        if ((year2 % 4 == 0 && year2 % 100 != 0) || (year2 % 400 == 0)) {
                            thesize = 29;
                            listDay = new ArrayList<>();
                            for (int k = 1; k <= thesize; k++) {
                                listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                            }
                            dayData.setData(listDay);
                            if (dayId + 1 > 29) {
                                dayData.setDefault(28);
                            } else {
                                dayData.setDefault(dayId);
                            }
                        } else {
                            thesize = 28;
                            listDay = new ArrayList<>();
                            for (int k = 1; k <= thesize; k++) {
                                listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                            }
                            dayData.setData(listDay);
                            if (dayId + 1 > 28) {
                                dayData.setDefault(27);
                                dayId = 27;
                                selectDay = "28";
                            } else {
                                dayData.setDefault(dayId);
                            }
                        }
                        break;
                    case "4":
                    case "6":
                    case "9":
                    case "11":
                        thesize = 30;
                        listDay = new ArrayList<>();
                        for (int k = 1; k <= thesize; k++) {
                            listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        if (dayId + 1 > 30) {
                            dayData.setDefault(29);
                        } else {
                            dayData.setDefault(dayId);
                        }
                        break;
                }
            }
        });

        monthData.setHandler(handler);
        monthData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // Takes the month number from a label of the form "number space one-character
                // unit": length 3 means one digit, length 4 means two. Any other length leaves
                // month unchanged.
                if (text.length() == 3) {
                    month = text.substring(0, 1);
                } else if (text.length() == 4) {
                    month = text.substring(0, 2);
                }
                /**
                 *
                 * 当月份改变的时候 天数必须随之改变
                 *
                 */
                if (month.equals("1") || month.equals("3") || month.equals("5") ||
                        month.equals("7") || month.equals("8") || month.equals("10") || month.equals("12")) {
                    // For 31-day months the old dayId always fits (its largest value is 30), so no
                    // clamp is needed.
                    thesize = 31;
                    listDay = new ArrayList<>();
                    for (int k = 1; k <= thesize; k++) {
                        listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                    }
                    dayData.setData(listDay);
                    dayData.setDefault(dayId);
                } else if (month.equals("4") || month.equals("6") || month.equals("9") || month.equals("11")) {
                    thesize = 30;
                    listDay = new ArrayList<>();
                    for (int k = 1; k <= thesize; k++) {
                        listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                    }
                    dayData.setData(listDay);
                    // A 31st (dayId 30) is clamped to index 29, and selectDay becomes "30" so the
                    // age text below uses a day that exists.
                    if (dayId + 1 > 30) {
                        dayData.setDefault(29);
                        dayId = 29;
                        selectDay = "30";
                    } else {
                        dayData.setDefault(dayId);
                    }

                } else {
                    // February: leap when divisible by 4 but not 100, or divisible by 400. For
                    // example 2000 gives 29 days and 1900 gives 28.
                    if ((year2 % 4 == 0 && year2 % 100 != 0) || (year2 % 400 == 0)) {
                        thesize = 29;
                        listDay = new ArrayList<>();
                        for (int k = 1; k <= thesize; k++) {
                            listDay.add(k + " 日");
                        }
                        dayData.setData(listDay);
                        if (dayId + 1 > 29) {
                            dayData.setDefault(28);
                            dayId = 28;
                            selectDay = "29";
                        } else {
                            dayData.setDefault(dayId);
                        }
                    } else {
                        thesize = 28;
                        listDay = new ArrayList<>();
                        for (int k = 1; k <= thesize; k++) {
                            listDay.add(k + " " + getResources().getString(R.string.pickerview_day));
                        }
                        dayData.setData(listDay);
                        if (dayId + 1 > 28) {
                            dayData.setDefault(27);
                            dayId = 27;
                            selectDay = "28";
                        } else {
                            dayData.setDefault(dayId);
                        }
                    }
                }
                // From here selectYear is cut to the bare number, for example "1980", so next()
                // still reads four digits with substring(0, 4).
                if (selectYear == null) {
                    selectYear = "1980 ";
                }
                int numberIndexY = selectYear.indexOf(" ");
                if (numberIndexY > 0) {
                    selectYear = selectYear.substring(0, selectYear.indexOf(" "));
                }
                int numberIndexD = selectDay.indexOf(" ");
                if (numberIndexD > 0) {
                    selectDay = selectDay.substring(0, selectDay.indexOf(" "));
                }
                // The string is rebuilt after any clamp above, so the age uses the adjusted day.
                monthDate = selectYear + "-" + month + "-" + selectDay;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = dateFormat.parse(monthDate);
                    String string = date.toLocaleString().split(" ")[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                familyAgeTv.setText("--" + CommUtils.getAge(date) + getResources().getString(R.string.old));
                String regex = "\\d*";
                Pattern p = Pattern.compile(regex);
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
                    selectDay1 = "0"+selectDay1;
                }
                if (Integer.parseInt(month1) < 10) {
                    month1 = "0"+month1;
                }
                Date date2 = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)) {
                };
                Log.e("++++", "" + year2);
                Log.e("++++", month1);
                Log.e("++++", selectDay1);
                // Updates age and moves the carousel to the new band.
                setAgeBand(date);
            }
        });

        dayData.setHandler(handler);
        dayData.setOnSelectListener(new WheelViewTwo.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {
            }

            @Override
            public void endSelect(int id, String text) {
                // Keeps the raw label and its index; dayId lets later month or year changes
                // restore this day on the rebuilt list.
                selectDay = text;
                dayId = id;
                int numberIndexM = month.indexOf(" ");
                if (numberIndexM > 0) {
                    month = month.substring(0, month.indexOf(" "));
                }
                // Same year default as in next(), applied when the year wheel has not ended a
                // selection yet.
                if (selectYear == null) {
                    selectYear = "1980 ";
                }
                int numberIndexY = selectYear.indexOf(" ");
                if (numberIndexY > 0) {
                    selectYear = selectYear.substring(0, selectYear.indexOf(" "));
                }
                int numberIndexD = selectDay.indexOf(" ");
                if (numberIndexD > 0) {
                    selectDay = selectDay.substring(0, selectDay.indexOf(" "));
                }
                monthDate = selectYear + "-" + month + "-" + selectDay;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = dateFormat.parse(monthDate);
                    String string = date.toLocaleString().split(" ")[0];
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                familyAgeTv.setText("--" + CommUtils.getAge(date) + getResources().getString(R.string.old));
                String regex = "\\d*";
                Pattern p = Pattern.compile(regex);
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
                    selectDay1 = "0"+selectDay1;
                }
                if (Integer.parseInt(month1) < 10) {
                    month1 = "0"+month1;
                }
                Date date2 = new Date(year2, Integer.parseInt(month1), Integer.parseInt(selectDay1)) {
                };
                Log.e("++++", "" + year2);
                Log.e("++++", month1);
                Log.e("++++", selectDay1);
                // Unlike the year listener, this one and the month listener delegate the band
                // choice to setAgeBand.
                setAgeBand(date);
            }
        });
        // Starts at slot 1, the middle band, which matches the default age of 36. The layout
        // listener below places image2 in the center at full scale and scales image1 and image3
        // down.
        mOrder = new ArrayList<>();
        mPosition = 1;
        if (sex == R.string.man) {
            image1.setImageResource(R.mipmap.c1);
            image2.setImageResource(R.mipmap.c2);
            image3.setImageResource(R.mipmap.c3);
        } else {
            image1.setImageResource(R.mipmap.woman1_2x);
            image2.setImageResource(R.mipmap.woman2_2x);
            image3.setImageResource(R.mipmap.woman3_2x);
        }
        // The image width is 0 until layout, so the placement waits for the first global layout
        // and the listener removes itself so it runs once. removeOnGlobalLayoutListener exists
        // from API 16 (JELLY_BEAN); older versions use the older method name.
        image1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    image1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    image1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // Lays the images out left to right with image1 at 0, image2 at one width and
                // image3 at two widths; the sides are scaled to 0.8 so image2 stands out.
                widthAn = image1.getWidth();
                image2.setTranslationX(widthAn);
                image3.setTranslationX(widthAn * 2);
                image1.setScaleX(0.8f);
                image1.setScaleY(0.8f);

                image3.setScaleX(0.8f);
                image3.setScaleY(0.8f);
            }
        });
    }


    /**
     * Age 35 or under goes to slot 0, 36 to 70 to slot 1 and anything else to slot 2; for example,
     * age 71 goes to slot 2.
     */
    private void setAgeBand(Date date) {
        age = CommUtils.getAge(date);
        if (age <= 35) {
            selectPsotion(0);
        } else if (age <= 70) {
            selectPsotion(1);
        } else {
            selectPsotion(2);
        }
    }

    //滑动
    void selectPsotion(int p) {
        // Chooses the direction that reaches p in one step of getPosition. For example, from slot
        // 1, p 0 sets true (1 becomes 0), and from slot 2, p 0 sets false (2 wraps to 0). When p
        // already equals mPosition, nothing is animated.
        if (mPosition != p) {
            if (p == 0) {
                if (mPosition == 2) {
                    mDirection = false;
                } else {
                    mDirection = true;
                }
            } else if (p == 1) {
                if (mPosition == 2) {
                    mDirection = true;
                } else {
                    mDirection = false;
                }
            } else if (p == 2) {
                if (mPosition == 0) {
                    mDirection = true;
                } else {
                    mDirection = false;
                }
            }
            setAn();
        }

    }

    /**
     * Lists the images as left, center, right for the current slot: slot 1 gives image1, image2,
     * image3, and each slot rotates this by one.
     */
    void initAnOrder() {
        mOrder.clear();
        if (mPosition == 0) {
            mOrder.add(image3);
            mOrder.add(image1);
            mOrder.add(image2);
        } else if (mPosition == 1) {
            mOrder.add(image1);
            mOrder.add(image2);
            mOrder.add(image3);
        } else if (mPosition == 2) {
            mOrder.add(image2);
            mOrder.add(image3);
            mOrder.add(image1);
        }
    }


    //设置动画
    void setAn() {
        // The order must be taken from the slot before this step, because getPosition at the end
        // changes mPosition.
        initAnOrder();
        // Raises the two images that do not wrap around, with the second call ending on top. The
        // image that crosses from one edge to the other is left underneath.
        if (mDirection) {
            mOrder.get(0).bringToFront();
            mOrder.get(1).bringToFront();
        } else {
            mOrder.get(1).bringToFront();
            mOrder.get(2).bringToFront();
        }
        setAnim(mOrder.get(0), 1, mDirection);
        setAnim(mOrder.get(1), 2, mDirection);
        setAnim(mOrder.get(2), 3, mDirection);
        getPosition();
    }

    //执行一次动画后算出position
    void getPosition() {
        // true lowers the slot with a wrap from 0 to 2; false raises it with a wrap from 2 to 0.
        // This keeps initAnOrder's next order in step with where the images were moved.
        if (mDirection) {
            if (mPosition == 0) {
                mPosition = 2;
            } else {
                mPosition--;
            }
        } else {
            if (mPosition == 2) {
                mPosition = 0;
            } else {
                mPosition++;
            }
        }
    }

    /**
     * Type is the image's current place, 1 left, 2 center, 3 right. With direction true, left
     * moves to the center and grows from 0.8 to 1, center moves right and shrinks, and right wraps
     * to 0. With false, each image moves one place left and right grows into the center. x
     * animates from its current value to the target; scale animates from lodScale to newScale over
     * 1000 ms. While widthAn is still 0, every target x is 0.
     */
    public void setAnim(ImageView v, int Type, boolean direction) {
        float translationX;
        float lodScale;
        float newScale;
        if (direction) {
            if (Type == 1) {
                translationX = widthAn;
                lodScale = 0.8f;
                newScale = 1f;
            } else if (Type == 2) {
                translationX = widthAn * 2;
                lodScale = 1f;
                newScale = 0.8f;
            } else {
                translationX = 0;
                lodScale = 0.8f;
                newScale = 0.8f;
            }
        } else {
            if (Type == 1) {
                translationX = widthAn * 2;
                lodScale = 0.8f;
                newScale = 0.8f;
            } else if (Type == 2) {
                translationX = 0;
                lodScale = 1f;
                newScale = 0.8f;
            } else {
                translationX = widthAn;
                lodScale = 0.8f;
                newScale = 1f;
            }
        }
        PropertyValuesHolder tlX = PropertyValuesHolder.ofFloat("x", translationX);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", lodScale, newScale);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", lodScale, newScale);
        ObjectAnimator customAnim = ObjectAnimator.ofPropertyValuesHolder(v, tlX, pvhScaleX, pvhScaleY);
        customAnim.setDuration(1000);
        customAnim.start();
    }

    /**
     * listDay is replaced with a new list whenever the month or year changes; listYear and
     * listMonth are built once in initView.
     */
    List<String> listYear, listMonth, listDay;

    /**
     * Whatever message arrives replaces the age text with a space and the unit, dropping the
     * number until the next endSelect writes it again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            familyAgeTv.setText(" " + FillBirthdayActivity.this.getResources().getString(R.string.old));
        }
    };
}
