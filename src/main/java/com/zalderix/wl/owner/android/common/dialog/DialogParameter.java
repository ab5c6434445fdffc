/*
 * Holds dialog texts and content styling and can travel inside a Bundle or Intent as a Parcelable.
 * Instances are made with the nested Builder, and afterwards only the content size and the colour
 * resource can still be changed. writeToParcel and the Parcel constructor must handle the seven
 * fields in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.zalderix.wl.owner.android.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogParameter implements Parcelable {
    /**
     * The Parcelable contract requires this static field; Android reads it to recreate instances
     * from a Parcel.
     */
    public static final Creator<DialogParameter> CREATOR = new Creator<DialogParameter>() {
        @Override
        public DialogParameter createFromParcel(Parcel source) {
            return new DialogParameter(source);
        }

        @Override
        public DialogParameter[] newArray(int size) {
            return new DialogParameter[size];
        }
    };
    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private String highLightText;
    /**
     * Stays 0 when never set, whether the instance comes from the Builder or from a Parcel.
     */
    private float contentSize;
    /**
     * A colour resource id; it stays 0 when unset, and 0 is never a valid resource id.
     */
    private int contentColorRes;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getHighLightText() {
        return highLightText;
    }

    public float getContentSize() {
        return contentSize;
    }

    public void setContentSize(float contentSize) {
        this.contentSize = contentSize;
    }

    public int getContentColorRes() {
        return contentColorRes;
    }

    public void setContentColorRes(int contentColorRes) {
        this.contentColorRes = contentColorRes;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null: Parcel.writeString records null and readString returns it, so texts
        // that were never set come back as null.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.okText);
        dest.writeString(this.cancelText);
        dest.writeString(this.highLightText);
        dest.writeFloat(this.contentSize);
        dest.writeInt(this.contentColorRes);
    }

    protected DialogParameter(Parcel in) {
        // Reads in exactly the order they were written: title, content, okText, cancelText,
        // highLightText, then the float and the int. A new field must go in at the same position
        // in both methods.
        this.title = in.readString();
        this.content = in.readString();
        this.okText = in.readString();
        this.cancelText = in.readString();
        this.highLightText = in.readString();
        this.contentSize = in.readFloat();
        this.contentColorRes = in.readInt();
    }

    protected DialogParameter(Builder builder) {
        // Copies every Builder field, so later changes to the Builder do not affect this instance.
        this.title = builder.title;
        this.content = builder.content;
        this.okText = builder.okText;
        this.cancelText = builder.cancelText;
        this.highLightText = builder.highLightText;
        this.contentColorRes = builder.contentColorRes;
        this.contentSize = builder.contentSize;
    }

    /**
     * Each setter returns the same Builder so calls can chain, as in new
     * Builder().setTitle(t).setOkText(o).build(). Fields left unset stay null or 0.
     */
    public static class Builder {
        private String title;
        private String content;
        private String okText;
        private String cancelText;
        private String highLightText;
        private float contentSize;
        private int contentColorRes;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setHighLightText(String highLightText) {
            this.highLightText = highLightText;
            return this;
        }

        public Builder setContentSize(float contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setContentColorRes(int contentColorRes) {
            this.contentColorRes = contentColorRes;
            return this;
        }

        public DialogParameter build() {

            return new DialogParameter(this);
        }
    }
}
