/*
 * Builds a date wheel dialog from values collected by a Builder and reports the chosen date,
 * together with an opaque param, to a DateWheelCallback. The Builder only gathers fields for the
 * helper. Each call to show() creates, configures and displays a new dialog.
 */
package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalderix.wl.owner.android.R;

import java.util.Date;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

public class DateWheelHelper {


    private Activity activity;
    private Object param;
    private Date startDate;
    private Date endDate;
    private DateWheelCallback callback;
    private int showFlag;

    /**
     * Each builder field is copied, so later changes to the builder do not affect this helper.
     */
    protected DateWheelHelper(Builder builder){
        activity = builder.activity;
        param = builder.param;
        startDate = builder.startDate;
        endDate = builder.endDate;
        callback = builder.callback;
        showFlag = builder.showFlag;
    }

    /**
     * Every setter returns the builder for chaining, and fields that are never set stay null or 0.
     */
    public static class Builder{
        private Activity activity;
        private Object param;
        private Date startDate;
        private Date endDate;
        private DateWheelCallback callback;
        private int showFlag;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setParam(Object param) {
            this.param = param;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setCallback(DateWheelCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setShowFlag(int showFlag) {
            this.showFlag = showFlag;
            return this;
        }

        public DateWheelHelper build(){
            return new DateWheelHelper(this);
        }
    }

    /**
     * Returns the shown dialog so the caller can dismiss or adjust it.
     */
    public DateTimeWheelDialog show(){
        // 创建对话框
        DateTimeWheelDialog dialog = new DateTimeWheelDialog(activity);
        dialog.setWheelItemViewLayoutId(R.layout.view_wheel_item);
        dialog.setLayoutId(R.layout.wheel_dialog_base2);
        dialog.setItemVerticalSpace(24);
        dialog.show();

        // 控制UI
        dialog.configShowUI(showFlag);

        // 设置按钮
        dialog.setCancelButton("取消", null); // null时取消按键默认
        // The selected date is passed along with the stored param, so one callback can serve
        // several fields that are told apart by param. callback is read when OK is pressed, not
        // when show() runs.
        dialog.setOKButton("确认", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View view, @NonNull Date selectedTime) {
                callback.onClickOk(selectedTime, param);
                return false;
            }
        });

        // 设置日期
        dialog.setDateArea(startDate, endDate, true);
        // The selection starts at the current time, not at startDate; setDateArea above bounds the
        // wheels between startDate and endDate.
        dialog.updateSelectedDate(new Date());
        return dialog;
    }

    public Activity getActivity() {
        return activity;
    }

    public Object getParam() {
        return param;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public DateWheelCallback getCallback() {
        return callback;
    }

    /**
     * This value is passed unchanged to configShowUI in show().
     */
    public int getShowFlag() {
        return showFlag;
    }
}
