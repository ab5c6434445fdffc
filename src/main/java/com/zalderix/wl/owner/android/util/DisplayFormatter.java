/*
 * Builds the user-facing text for prices, units, addresses, contacts and common-resource lookups,
 * returning plain strings or StyledText spans with sizes and colors. Prices go through
 * FormatUtil.priceTrans and transport units through DataUtil's cached map. Good types, pay types,
 * time units, exception types and weight units are found by scanning the DataManager list on every
 * call, and return "" when no id matches.
 */
package com.zalderix.wl.owner.android.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.CommonRes;
import com.zalderix.wl.owner.android.data.DataManager;
import com.heaven7.core.util.StyledText;
import com.heaven7.java.visitor.PredicateVisitor;
import com.heaven7.java.visitor.collection.VisitServices;

import static com.zalderix.wl.owner.android.util.DataUtil.getTransportUnit;
import static com.zalderix.wl.owner.android.util.FormatUtil.priceTrans;

public final class DisplayFormatter {

    public static String unitPrice(String price, String unitId) {
        // For example, price "12" with a unit id named 车 gives "12.00元/车"; an id missing from the
        // map appends the text null, and a non-numeric price shows "??".
        return priceTrans(price) + "元/" + getTransportUnit(unitId);
    }

    public static CharSequence styledUnitPriceByName(String price, String unitName) {
        // Two spans: the formatted price at 17dip and the unit suffix at 12dip.
        return new StyledText().appendDip(priceTrans(price), 17).appendDip("元/" + unitName, 12);
    }

    public static String unitPriceByName(String price, String unitName) {
        return priceTrans(price) + "元/" + unitName;
    }

    /**
     * 获取单位,如 元/车
     */
    public static String unit(String unitId) {
        return "元/" + getTransportUnit(unitId);
    }

    public static String simpleUnit(String unitId) {
        return getTransportUnit(unitId);
    }

    public static CharSequence unitPriceTwoLine(String price, String unitId) {
        // The embedded newline puts the price and the unit on separate lines, at 17dip and 13dip.
        return new StyledText()
                .appendDip(priceTrans(price) + "\n", 17)
                .appendDip("元/" + getTransportUnit(unitId), 13);
    }

    /**
     * 获取承运吨位单位一体显示,如【2吨】
     */
    public static String carryWeight(String unitId, String number) {
        // Goes through transport, so a null id or number gives "【null】".
        return "【" + transport(unitId, number) + "】";
    }

    /**
     * 获取承运吨位单位一体显示,如2吨,1.5辆
     */
    public static String transport(String unitId, String number) {
        // If either argument is null this returns null rather than partial text.
        if (unitId != null && number != null) {
            return number + getTransportUnit(unitId);
        } else {
            return null;
        }
    }

    /**
     * 获取里程描述,如约1481公里
     */
    public static String mileage(String value) {
        return "约" + value + "公里";
    }

    /**
     * 发货公司名
     */
    public static CharSequence supplyCompany(@NonNull String value) {
        return "发货单位：" + value;
    }

    /**
     * 货物标签
     */
    public static CharSequence label(String value) {
        return "标签：" + value;
    }

    /**
     * 订货时间
     */
    public static CharSequence orderTime(String value) {
        return "订货时间：" + value;
    }

    /**
     * 货物类型
     */
    public static CharSequence goodType(String format, String typeId, @Nullable Integer colorValue) {
        CommonRes.Item item = VisitServices.from(DataManager.get().getCommonRes().getGoodTypeItems())
                .query(new PredicateVisitor<CommonRes.Item>() {
                    @Override
                    public Boolean visit(CommonRes.Item o, Object param) {
                        // Matches the item whose id equals typeId; when nothing matches, item
                        // stays null and the method returns "".
                        return o.getId().equals(typeId);
                    }
                });
        if (item != null) {
            // An explicit color wins; otherwise items named "单车货" use #A28DFF and all others use
            // #FF7474.
            int color = colorValue == null ? (item.getName().equals("单车货") ?
                    Color.parseColor("#A28DFF") : Color.parseColor("#FF7474")) : colorValue;
            // The format string receives the item name as its only argument, so it needs one %s
            // slot.
            return new StyledText().appendForeground(String.format(format, item.getName()), color);
        }
        return "";
    }

    /**
     * 付款方式
     */
    public static String payType(String payType) {
        CommonRes.Item item = VisitServices.from(DataManager.get().getCommonRes().getPayTypeItems())
                .query(new PredicateVisitor<CommonRes.Item>() {
                    @Override
                    public Boolean visit(CommonRes.Item o, Object param) {
                        return o.getId().equals(payType);
                    }
                });
        if (item != null) {
            // Prefixes the matched name with "付款方式："; an unknown id gives "" with no label.
            return "付款方式：" + item.getName();
        }
        return "";
    }

    /**
     * 路耗描述 2.00%
     */
    public static String roadConsume(String roadConsume) {
        return "路耗：" + roadConsume;
    }

    /**
     * 联系人+电话
     */
    public static CharSequence contact(@NonNull Activity activity, @NonNull String contact, @NonNull String phone) {
        // The phone number is tinted with the c_888888 color resource, resolved against the
        // activity, and two spaces separate it from the name.
        @ColorInt int color = ActivityCompat.getColor(activity, R.color.c_888888);
        return new StyledText().append(contact + "  ").appendForeground(phone, color);
    }

    /**
     * 有效期
     */
    public static String validDate(String value) {
        return "有效期：" + value;
    }


    /**
     * 数值+时间单位
     */
    public static String time(String timeId, String info) {
        CommonRes.Item item = VisitServices.from(DataManager.get().getCommonRes().getTimeUnitItems())
                .query(new PredicateVisitor<CommonRes.Item>() {
                    @Override
                    public Boolean visit(CommonRes.Item o, Object param) {
                        return o.getId().equals(timeId);
                    }
                });
        if (item != null) {
            // Appends the unit name directly after the number: info "3" with a unit named 天 gives
            // "3天".
            return info + item.getName();
        }
        return "";
    }

    /**
     * 异常描述
     */
    public static String exceptionDesc(String exceptionTypeId) {
        CommonRes.Item item = VisitServices.from(DataManager.get().getCommonRes().getExceptionItems())
                .query(new PredicateVisitor<CommonRes.Item>() {
                    @Override
                    public Boolean visit(CommonRes.Item o, Object param) {
                        return o.getId().equals(exceptionTypeId);
                    }
                });
        if (item != null) {
            return item.getName();
        }
        return "";
    }

    /**
     * 拼接运输地址 地区间用·分隔
     */
    public static String concatAddr(@Nullable String area, @NonNull String pre, @Nullable String addr) {
        // Without an area no address is built, and null is returned.
        if (TextUtils.isEmpty(area)) {
            return null;
        }
        if (TextUtils.isEmpty(addr)) {
            // With no addr the result is area·pre, and an empty pre still leaves the trailing dot.
            return area + "·" + pre;
        } else {
            if (TextUtils.isEmpty(pre)) {
                // When addr is present but pre is empty, addr is dropped and only area is
                // returned.
                return area;
            } else {
                // For example, area "A", pre "B" and addr "C" give "A·B·C".
                return area + "·" + pre + "·" + addr;
            }
        }
    }

    /**
     * 获取地址,优先级 addr>pre>area
     */
    public static String address(@Nullable String area, @Nullable String pre, @Nullable String addr) {
        if (!TextUtils.isEmpty(addr)) {
            return addr;
        }
        if (!TextUtils.isEmpty(pre)) {
            return pre;
        }
        // When addr and pre are both empty this falls back to area, and an empty area becomes null
        // rather than "".
        return TextUtils.isEmpty(area) ? null : area;
    }

    /**
     * 获取货物重量单位
     */
    public static String weightUnit(String unitId) {
        // The same lookup as DataUtil.getTransportUnit, but it rescans the list on each call and
        // returns "" instead of null on a miss.
        CommonRes.Item item = VisitServices.from(DataManager.get().getCommonRes().getTransportUnitItems())
                .query(new PredicateVisitor<CommonRes.Item>() {
                    @Override
                    public Boolean visit(CommonRes.Item o, Object param) {
                        return o.getId().equals(unitId);
                    }
                });
        if (item != null) {
            return item.getName();
        }
        return "";
    }

    public static String userName(String userName) {
        // Null becomes "", while every other string, including "", is returned unchanged; phone
        // below follows the same rule.
        if (userName == null) {
            return "";
        }
        return userName;
    }

    public static String phone(String mobileNo) {
        if (mobileNo == null) {
            return "";
        }
        return mobileNo;
    }
}
