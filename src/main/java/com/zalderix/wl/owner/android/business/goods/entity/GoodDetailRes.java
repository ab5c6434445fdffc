/*
 * A flat data holder for one goods source. It carries the goods, price and quantity values, both
 * addresses with their contacts, payment and timing, and the terms texts, plus the owner company
 * and the permitted operations. Every value except permissions and the owner is a String, so
 * numbers and codes arrive and leave as text, and any arithmetic or comparison is left to the
 * caller. Most fields have a getter and setter pair. transportUnitName, leftAmount,
 * timingUnitName, sendProvinceCity, receiveProvinceCity and permissions have getters only, so only
 * code that writes fields directly can fill them, and a form built through the setters leaves them
 * null.
 */
package com.zalderix.wl.owner.android.business.goods.entity;

import java.util.List;

/**
 * A good source: answer of v1/source/detail and the form of v1/source/saveOrUpdate.
 */
public class GoodDetailRes {

    /**
     * The id is text rather than an int and stays null until it is set or read in.
     */
    private String id;
    private String sourceType;
    private String sourceSupplier;
    private String label;
    private String sourceOrderTime;
    private String consignee;
    private String sourceKinds;
    private String sourceBrand;
    /**
     * ownerFreight and freight are kept apart; the class neither derives one from the other nor
     * checks that they agree.
     */
    private String ownerFreight;
    private String freight;
    private String collectFee;
    /**
     * Money and quantity values are held as strings such as "10.5". They must be parsed before
     * they are added or compared, and parsing a null value throws.
     */
    private String sourceGoodsWorth;
    private String amount;
    /**
     * transportUnit holds the unit code, and the getter-only transportUnitName holds its display
     * text. Setting the code does not update the name.
     */
    private String transportUnit;
    private String vehicleSpecification;
    private String due;
    private String sourceDescribe;
    private String messageFee;
    private String addAmount;
    /**
     * The send address is split into province, city, county and street parts, plus contact name,
     * phone and warehouse. The getter-only sendProvinceCity is a separate field and is not
     * computed from these parts.
     */
    private String sendProvince;
    private String sendCity;
    private String sendCounty;
    private String sendAddress;
    private String sendName;
    private String sendPhone;
    private String sendWarehouse;
    /**
     * The receive side mirrors the send side without a warehouse. receiveProvinceCity is likewise
     * stored on its own rather than built from the parts.
     */
    private String receiveProvince;
    private String receiveCity;
    private String receiveCounty;
    private String receiveAddress;
    private String receiveName;
    private String receivePhone;
    private String commonReceiveId;
    private String payType;
    /**
     * timing pairs with timingUnit the same way transportUnit pairs with its name: the unit code
     * can be set, but timingUnitName cannot.
     */
    private String timing;
    private String timingUnit;
    private String sourcePathLoss;
    private String claimArrange;
    private String transitArrange;
    private String otherArrange;
    private String transportUnitName;
    /**
     * There is no setter, and the value is never derived from amount here; it holds only what was
     * read in.
     */
    private String leftAmount;
    private String timingUnitName;
    private String sendProvinceCity;
    private String receiveProvinceCity;
    /**
     * May be null. The getter returns this same list, so a caller that changes it changes this
     * object.
     */
    private List<String> permissions;
    /**
     * Null when absent. It is replaced as a whole through setSourceOwner and is not merged.
     */
    private GoodDetailResSourceOwner sourceOwner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceSupplier() {
        return sourceSupplier;
    }

    public void setSourceSupplier(String sourceSupplier) {
        this.sourceSupplier = sourceSupplier;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSourceOrderTime() {
        return sourceOrderTime;
    }

    public void setSourceOrderTime(String sourceOrderTime) {
        this.sourceOrderTime = sourceOrderTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getSourceKinds() {
        return sourceKinds;
    }

    public void setSourceKinds(String sourceKinds) {
        this.sourceKinds = sourceKinds;
    }

    public String getSourceBrand() {
        return sourceBrand;
    }

    public void setSourceBrand(String sourceBrand) {
        this.sourceBrand = sourceBrand;
    }

    public String getOwnerFreight() {
        return ownerFreight;
    }

    public void setOwnerFreight(String ownerFreight) {
        this.ownerFreight = ownerFreight;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCollectFee() {
        return collectFee;
    }

    public void setCollectFee(String collectFee) {
        this.collectFee = collectFee;
    }

    public String getSourceGoodsWorth() {
        return sourceGoodsWorth;
    }

    public void setSourceGoodsWorth(String sourceGoodsWorth) {
        this.sourceGoodsWorth = sourceGoodsWorth;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransportUnit() {
        return transportUnit;
    }

    public void setTransportUnit(String transportUnit) {
        this.transportUnit = transportUnit;
    }

    public String getVehicleSpecification() {
        return vehicleSpecification;
    }

    public void setVehicleSpecification(String vehicleSpecification) {
        this.vehicleSpecification = vehicleSpecification;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getSourceDescribe() {
        return sourceDescribe;
    }

    public void setSourceDescribe(String sourceDescribe) {
        this.sourceDescribe = sourceDescribe;
    }

    public String getMessageFee() {
        return messageFee;
    }

    public void setMessageFee(String messageFee) {
        this.messageFee = messageFee;
    }

    public String getAddAmount() {
        return addAmount;
    }

    public void setAddAmount(String addAmount) {
        this.addAmount = addAmount;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendCounty() {
        return sendCounty;
    }

    public void setSendCounty(String sendCounty) {
        this.sendCounty = sendCounty;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendWarehouse() {
        return sendWarehouse;
    }

    public void setSendWarehouse(String sendWarehouse) {
        this.sendWarehouse = sendWarehouse;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveCounty() {
        return receiveCounty;
    }

    public void setReceiveCounty(String receiveCounty) {
        this.receiveCounty = receiveCounty;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getCommonReceiveId() {
        return commonReceiveId;
    }

    public void setCommonReceiveId(String commonReceiveId) {
        this.commonReceiveId = commonReceiveId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTiming() {
        return timing;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public String getTimingUnit() {
        return timingUnit;
    }

    public void setTimingUnit(String timingUnit) {
        this.timingUnit = timingUnit;
    }

    public String getSourcePathLoss() {
        return sourcePathLoss;
    }

    public void setSourcePathLoss(String sourcePathLoss) {
        this.sourcePathLoss = sourcePathLoss;
    }

    public String getClaimArrange() {
        return claimArrange;
    }

    public void setClaimArrange(String claimArrange) {
        this.claimArrange = claimArrange;
    }

    public String getTransitArrange() {
        return transitArrange;
    }

    public void setTransitArrange(String transitArrange) {
        this.transitArrange = transitArrange;
    }

    public String getOtherArrange() {
        return otherArrange;
    }

    public void setOtherArrange(String otherArrange) {
        this.otherArrange = otherArrange;
    }

    public String getTransportUnitName() {
        // Returns null on any instance that was only filled through the setters, since this field
        // has no setter.
        return transportUnitName;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public String getTimingUnitName() {
        return timingUnitName;
    }

    public String getSendProvinceCity() {
        return sendProvinceCity;
    }

    public String getReceiveProvinceCity() {
        return receiveProvinceCity;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public GoodDetailResSourceOwner getSourceOwner() {
        return sourceOwner;
    }

    public void setSourceOwner(GoodDetailResSourceOwner sourceOwner) {
        this.sourceOwner = sourceOwner;
    }
}
