/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView), which no Maven registry serves.
 * Year-month-day only: a dialog with the platform DatePicker, starting at setDate (or today) within setRangDate
 * (an end before the start is not used); submit gives the picked day (00:00) to OnTimeSelectListener.
 * Sizes, colours, labels and the cyclic/dialog flags only style the real wheels and are not used here.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private OnTimeSelectListener timeSelectListener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private DatePicker datePicker;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.titleText, builder.cancelText, builder.submitText, builder.outSideCancelable);
        timeSelectListener = builder.timeSelectListener;
        date = builder.date;
        startDate = builder.startDate;
        endDate = builder.endDate;
    }

    @Override
    protected View createContentView() {
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null && (startDate == null || !endDate.before(startDate))) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar selected = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        return datePicker;
    }

    @Override
    protected void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        timeSelectListener.onTimeSelect(picked.getTime(), null);
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener timeSelectListener;
        private String titleText = "";
        private String cancelText = "取消";
        private String submitText = "确定";
        private boolean outSideCancelable = true;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
