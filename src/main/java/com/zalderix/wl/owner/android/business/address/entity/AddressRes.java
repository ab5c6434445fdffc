/*
 * Holds one address record and lets it cross between Android components as a Parcelable. Plain
 * getters and setters hold the state. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The two lists
 * must change together: adding, removing or reordering a field on only one side shifts every later
 * read onto the wrong value.
 */
package com.zalderix.wl.owner.android.business.address.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A send (addressType 1) or receive (2) address of v1/address/*.
 */
public class AddressRes implements Parcelable {

    /**
     * The server id is an int here and defaults to 0 when an instance is built with the no-arg
     * constructor and never set.
     */
    private int id;
    /**
     * Expected to be 1 or 2, but no code here checks the value, so any int is stored and parcelled
     * as given.
     */
    private int addressType;
    private String linkMan;
    private String phone;
    /**
     * The region ids are kept as strings next to their display names below. An id and its name are
     * set separately, so they disagree if only one of them is updated.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String address;
    private String companyName;
    private String storeAddress;
    private String creditNoOrCertificateNo;
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getCreditNoOrCertificateNo() {
        return creditNoOrCertificateNo;
    }

    public void setCreditNoOrCertificateNo(String creditNoOrCertificateNo) {
        this.creditNoOrCertificateNo = creditNoOrCertificateNo;
    }

    /**
     * The getter keeps the is-prefixed field name, so the property reads as isIsDefault and its
     * setter as setIsDefault.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
    public AddressRes() {
    }

    /**
     * Parcel carries no field names, so order is the only link to writeToParcel. A null written by
     * writeString comes back as null from readString.
     */
    protected AddressRes(Parcel in) {
        id = in.readInt();
        addressType = in.readInt();
        linkMan = in.readString();
        phone = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        countyId = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        address = in.readString();
        companyName = in.readString();
        storeAddress = in.readString();
        creditNoOrCertificateNo = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written in writeToParcel.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(addressType);
        dest.writeString(linkMan);
        dest.writeString(phone);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(countyId);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeString(address);
        dest.writeString(companyName);
        dest.writeString(storeAddress);
        dest.writeString(creditNoOrCertificateNo);
        // The flag travels as one byte: true is written as 1 and false as 0.
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so there are no special contents to
        // report.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild instances, for example from an Intent
     * extra. createFromParcel only delegates to the Parcel constructor.
     */
    public static final Creator<AddressRes> CREATOR = new Creator<AddressRes>() {
        @Override
        public AddressRes createFromParcel(Parcel in) {
            return new AddressRes(in);
        }

        @Override
        public AddressRes[] newArray(int size) {
            // Only allocates the array; its elements stay null until the caller fills them.
            return new AddressRes[size];
        }
    };
}
