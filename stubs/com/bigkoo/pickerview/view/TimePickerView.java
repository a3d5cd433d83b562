// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served here.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker: one wheel each for year, month, day, hour, minute and second, as the
 * builder's type switches them on. The chosen date is kept inside the builder's range.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker[] wheels = new NumberPicker[6];
    private int startYear;
    private int endYear;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        startYear = pickerOptions.startDate != null ? pickerOptions.startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        endYear = pickerOptions.endDate != null ? pickerOptions.endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR;
        if (endYear < startYear) endYear = startYear;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel();
        }
        NumberPicker.OnValueChangeListener dayRefresher = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshDays(wheels[2].getValue());
            }
        };
        wheels[0].setOnValueChangedListener(dayRefresher);
        wheels[1].setOnValueChangedListener(dayRefresher);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        setDate(date);
    }

    /** Selects this date in the wheels. */
    public void setDate(Calendar date) {
        int year = Math.max(startYear, Math.min(endYear, date.get(Calendar.YEAR)));
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) years[i] = (startYear + i) + LABELS[0];
        fillWheel(wheels[0], years, year - startYear);
        fillWheel(wheels[1], numbers(1, 12, LABELS[1]), date.get(Calendar.MONTH));
        refreshDays(date.get(Calendar.DAY_OF_MONTH) - 1);
        fillWheel(wheels[3], numbers(0, 23, LABELS[3]), date.get(Calendar.HOUR_OF_DAY));
        fillWheel(wheels[4], numbers(0, 59, LABELS[4]), date.get(Calendar.MINUTE));
        fillWheel(wheels[5], numbers(0, 59, LABELS[5]), date.get(Calendar.SECOND));
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshDays(int dayIndex) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + wheels[0].getValue(), wheels[1].getValue(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int visibility = wheels[2].getVisibility();
        fillWheel(wheels[2], numbers(1, max, LABELS[2]), dayIndex);
        wheels[2].setVisibility(visibility);
    }

    private static String[] numbers(int from, int to, String label) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            int n = from + i;
            texts[i] = (n < 10 ? "0" + n : String.valueOf(n)) + label;
        }
        return texts;
    }

    /** The date the wheels show, kept inside the builder's range. */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue() + 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (mPickerOptions.startDate != null && c.before(mPickerOptions.startDate)) {
            return mPickerOptions.startDate.getTime();
        }
        if (mPickerOptions.endDate != null && c.after(mPickerOptions.endDate)) {
            return mPickerOptions.endDate.getTime();
        }
        return c.getTime();
    }

    @Override
    public void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }
}
