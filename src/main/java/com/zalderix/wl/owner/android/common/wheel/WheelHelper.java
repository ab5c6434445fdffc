/*
 * Shows a column wheel dialog with up to five columns built from lists set on a Builder, and
 * forwards the confirmed selections, with the activity and param, to a WheelCallback. show() turns
 * each list into an array, creates and shows a new dialog, then sets its items and buttons. A list
 * that is never set stays null and gives a null array for that column.
 */
package com.zalderix.wl.owner.android.common.wheel;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalderix.wl.owner.android.R;

import java.lang.reflect.Array;
import java.util.List;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

public class WheelHelper {

    private Activity activity;
    private List<? extends IWheel> list1;
    private List<? extends IWheel> list2;
    private List<? extends IWheel> list3;
    private List<? extends IWheel> list4;
    private List<? extends IWheel> list5;
    private Object param;
    private WheelCallback wheelCallback;

    /**
     * Builder fields are copied by reference, so the lists are shared with the caller rather than
     * duplicated.
     */
    protected WheelHelper(Builder builder){
        this.activity = builder.activity;
        this.list1 = builder.list1;
        this.list2 = builder.list2;
        this.list3 = builder.list3;
        this.list4 = builder.list4;
        this.list5 = builder.list5;
        this.param = builder.param;
        this.wheelCallback = builder.wheelCallback;
    }

    /**
     * Builds an array whose component type is the runtime class of the first element. For example,
     * if the first of three elements is of class X, the result is an X[3] holding all three. A
     * null list gives null. Every element must be an X or a subclass of X, or toArray throws
     * ArrayStoreException.
     */
    private static IWheel[] getArray(List<? extends IWheel> list){
        IWheel[] array = null;
        if(list != null){
            // array typed by the runtime class of the first element
            array = (IWheel[]) Array.newInstance(list.get(0).getClass(), list.size());
        }
        // The array length equals the list size, so toArray fills array itself.
        return (array != null) ? list.toArray(array) : array;
    }

    /**
     * Every setter returns the builder for chaining, and fields that are never set stay null.
     */
    public static class Builder{
        private Activity activity;
        private List<? extends IWheel> list1;
        private List<? extends IWheel> list2;
        private List<? extends IWheel> list3;
        private List<? extends IWheel> list4;
        private List<? extends IWheel> list5;
        private Object param;
        private WheelCallback wheelCallback;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setList1(List<? extends IWheel> list1) {
            this.list1 = list1;
            return this;
        }

        public Builder setList2(List<? extends IWheel> list2) {
            this.list2 = list2;
            return this;
        }

        public Builder setList3(List<? extends IWheel> list3) {
            this.list3 = list3;
            return this;
        }

        public Builder setList4(List<? extends IWheel> list4) {
            this.list4 = list4;
            return this;
        }

        public Builder setList5(List<? extends IWheel> list5) {
            this.list5 = list5;
            return this;
        }

        public Builder setParam(Object param) {
            this.param = param;
            return this;
        }

        public Builder setWheelCallback(WheelCallback wheelCallback) {
            this.wheelCallback = wheelCallback;
            return this;
        }

        public WheelHelper build(){
            return new WheelHelper(this);
        }
    }

    /**
     * Each call builds new arrays and a new dialog, so changes made to the lists between calls
     * appear in the next dialog.
     */
    public ColumnWheelDialog show(){
        // 设置数据, 每一列最好是长度相等的列表
        IWheel[] items1 = getArray(list1);
        IWheel[] items2 = getArray(list2);
        IWheel[] items3 = getArray(list3);
        IWheel[] items4 = getArray(list4);
        IWheel[] items5 = getArray(list5);
        // 创建对话框
        ColumnWheelDialog dialog = new ColumnWheelDialog(activity);
        dialog.setWheelItemViewLayoutId(R.layout.view_wheel_item);
        dialog.setContentLayoutId(R.layout.wheel_dialog_base2);
        // 显示对话框.
        dialog.show();
        // 设置字体大小
        dialog.setTextSize(17f);
        // 取消按钮
        dialog.setCancelButton("取消", null); // null时取消按键默认

        // 设置各列数据
        dialog.setItems(items1, items2, items3, items4, items5);

        // The five selections are passed unchanged to wheelCallback, and param lets one callback
        // tell which field opened the dialog. wheelCallback is read when OK is pressed, not when
        // show() runs.
        dialog.setOKButton("确认", new ColumnWheelDialog.OnClickCallBack<IWheel,IWheel,IWheel,IWheel,IWheel>() {
            @Override
            public boolean callBack(@Nullable View view,
                                    @Nullable final IWheel selected1,
                                    @Nullable final IWheel selected2,
                                    @Nullable final IWheel selected3,
                                    @Nullable final IWheel selected4,
                                    @Nullable final IWheel selected5) {
                wheelCallback.onClickOk(activity, selected1, selected2, selected3, selected4, selected5, param);
                return false;
            }
        });
        return dialog;
    }

}
