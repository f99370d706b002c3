/*
 * Builds year, month and day wheels unless the type is HOURS_MINS, and hour and minute wheels
 * unless it is YEAR_MONTH_DAY, then loads the current date. The year and month wheels share
 * dayUpdater, so settling either one rebuilds the day wheel through updateDays. The calendar field
 * holds the time last given to setTime. onSubmit overwrites only the fields that have wheels, then
 * formats the result for OnTimeSelectListener.
 */
package com.neusoft.lanxi.common.widget.wheel.WheelView3d;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：按 Type 显示年月日、时分或两者的滚轮（年份1900到2100，日数随年月变化）。
 * 确定时把所选时间以文字交给 OnTimeSelectListener：ALL 为“yyyy-MM-dd HH:mm”，
 * 其余为“yyyy-MM-dd HH:mm:ss”，未显示的部分取 setTime 给的时间。
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    private final Type type;
    /**
     * Supplies the parts of the submitted time that have no wheel.
     */
    private final Calendar calendar = Calendar.getInstance();
    private PickerWheel year;
    private PickerWheel month;
    private PickerWheel day;
    private PickerWheel hour;
    private PickerWheel minute;
    private OnTimeSelectListener onTimeSelectListener;

    private final OnItemSelectedListener dayUpdater = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            updateDays();
        }
    };

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        if (type != Type.HOURS_MINS) {
            year = addWheel();
            // A setTime year outside 1900..2100 finds no match, and the wheel stays where it was.
            year.setAdapter(PickerWheel.ListAdapter.range(1900, 2100), "%d");
            year.setOnItemSelectedListener(dayUpdater);
            month = addWheel();
            month.setAdapter(PickerWheel.ListAdapter.range(1, 12), "%02d");
            month.setOnItemSelectedListener(dayUpdater);
            day = addWheel();
        }
        if (type != Type.YEAR_MONTH_DAY) {
            hour = addWheel();
            hour.setAdapter(PickerWheel.ListAdapter.range(0, 23), "%02d");
            minute = addWheel();
            minute.setAdapter(PickerWheel.ListAdapter.range(0, 59), "%02d");
        }
        // Fills the day wheel for the first time, through updateDays, and selects today.
        setTime(new Date());
    }

    public void setTime(Date date) {
        // A null date is ignored and the wheels are left as they are.
        if (date == null) {
            return;
        }
        calendar.setTime(date);
        if (year != null) {
            year.select(calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so add 1 to match the 1..12 items.
            month.select(calendar.get(Calendar.MONTH) + 1);
            // This must come after year and month are selected and before the day, so the day list
            // fits the month. February 2024 gives 29 days.
            updateDays();
            day.select(calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (hour != null) {
            hour.select(calendar.get(Calendar.HOUR_OF_DAY));
            minute.select(calendar.get(Calendar.MINUTE));
        }
    }

    public void setCyclic(boolean cyclic) {
        PickerWheel[] wheels = {year, month, day, hour, minute};
        for (PickerWheel wheel : wheels) {
            if (wheel != null) {
                wheel.setCyclic(cyclic);
            }
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    /**
     * 日滚轮的天数跟随所选年月，原来选的日超出时取月末
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() resets every field so the maximum is computed for exactly this month. Year 2023
        // month 2 becomes set(2023, 1, 1), which gives 28.
        c.clear();
        c.set((Integer) year.getSelectedItem(), (Integer) month.getSelectedItem() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read before the adapter is replaced. It is null on the first call, when the day wheel
        // has no adapter yet.
        Integer selected = (Integer) day.getSelectedItem();
        day.setAdapter(PickerWheel.ListAdapter.range(1, days), "%02d");
        // Keeps the chosen day where possible; 31 becomes 30 when April is chosen.
        day.select(selected == null ? 1 : Math.min(selected, days));
    }

    @Override
    protected void onSubmit() {
        if (year != null) {
            // The month wheel is 1-based, while Calendar expects zero-based months.
            calendar.set((Integer) year.getSelectedItem(), (Integer) month.getSelectedItem() - 1,
                    (Integer) day.getSelectedItem());
        }
        if (hour != null) {
            calendar.set(Calendar.HOUR_OF_DAY, (Integer) hour.getSelectedItem());
            calendar.set(Calendar.MINUTE, (Integer) minute.getSelectedItem());
            // Seconds are zeroed only when time wheels exist. For YEAR_MONTH_DAY the hour, minute
            // and second come from the setTime date.
            calendar.set(Calendar.SECOND, 0);
        }
        // ALL drops seconds; the other two types include them.
        String pattern = type == Type.ALL ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
        if (onTimeSelectListener != null) {
            // SimpleDateFormat uses the default locale and time zone.
            onTimeSelectListener.onTimeSelect(new SimpleDateFormat(pattern).format(calendar.getTime()));
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }
}
