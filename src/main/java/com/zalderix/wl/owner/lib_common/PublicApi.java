package com.zalderix.wl.owner.lib_common;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * 公共接口类，其它组建暴露的全局跳转实现方式，即：其它模块通过本接口跳转到该模块指定 Activity、Fragment 等
 */
public interface PublicApi {
    /**
     * 订单统计
     */
    void toStatistics(Context context, String goodId);

    /**
     * 登录页
     */
    void toLogin(Context context, Object data);

    /**
     * 主页
     */
    void toMain(Context context);

    /**
     * 退出APP
     */
    void exitApp(Context context);

    /**
     * 注销登录
     */
    void loginOut(Context context);

    /**
     * 去报价
     */
    void toQuote(Context context);

    /**
     * 客服页
     */
    void toOnlineService(Context context);

    /**
     * 设置
     */
    void toSettings(Context context);

    /**
     * 报价反馈
     */
    void toFeedback(Context context);

    /**
     * 修改密码
     */
    void toModifyPwd(Context context);

    /**
     * 地址列表
     */
    void toAddressList(Context context, int addressType, int requestCode);

    /**
     * 新增地址
     */
    void toNewAddress(Context context, int addressType, int requestCode);

    /**
     * 修改地址
     */
    void toUpdateAddress(Context context, Object address, int requestCode);

    /**
     * 发货单
     */
    void toPublishGoods(Context context);

    /**
     * 批量修改货源
     */
    void toModifyGoodSource(FragmentActivity fragmentActivity, String goodSourceId, String status);

    /**
     * 批量复制货源
     */
    void toCopyGoodSource(FragmentActivity fragmentActivity, String goodSourceId);


    /**
     * H5
     */
    void toH5(Context context, String url);

    /**
     * 协议 Activity
     */
    void toProtocol(Context context, String id, String title, String content);
}
