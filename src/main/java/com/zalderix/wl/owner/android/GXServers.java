/*
 * Holds relative backend endpoint paths and builds the base URLs for the shipper API, a second API
 * root and the H5 pages. Every base URL goes through server(), so the system property "wl.server"
 * can point them at another host while keeping their paths. The getters read the property on each
 * call. The H5_* constants are built once, when the class initializes, so the property must
 * already be set by then to affect them.
 */
package com.zalderix.wl.owner.android;

public final class GXServers {

    //发送注册验证码（短信）
    public static final String SMS_SEND = "v1/common/sms/send";
    //验证注册码（短信）
    public static final String SMS_VERIFY = "v1/common/sms/verify";
    //账号登录
    public static final String USER_LOGIN = "v1/user/login";
    //退出登录\用户注销
    public static final String USER_LOGIN_OUT = "v1/user/logout";
    //修改密码
    public static final String MODIFY_PWD = "v1/user/editPassword";
    //查询用户信息
    public static final String USER_INFO = "v1/user/info";
    //提交意见反馈
    public static final String USER_FEEDBACK = "v1/feedback/save";
    //版本升级
    public static final String UPDATE_VERSION = "v1/common/version";
    //获取港口进行中的报价
    public static final String QUOTE_ALL = "v1/index/portquote";
    //获取公司报价
    public static final String QUOTE_FOR_COMPANY = "v1/index/quoteForCompany";
    //申请注销
    public static final String USER_UNSUBSCRIBE = "v1/user/unsubscribe";
    //用户切换身份
    public static final String USER_SWITCH_IDENTITY = "v1/user/switchIdentity";
    //获取活动信息
    public static final String POPUP_INFO = "v1/indexPopup/info";
    //标记活动信息为已读
    public static final String POPUP_INFO_READ = "v1/indexPopup/read";
    // 获取账户基本信息
    public static final String ACCOUNT = "v1/index/account";
    // 获取货源统计信息
    public static final String STATISTICS_DATA = "v1/index/data/statistic";
    // 获取功能字典等基础数据
    public static final String DICT = "v1/dict";
    // 货源测算
    public static final String GOOD_SOURCE_FEE = "v1/source/fee";
    // 保存或更新货源
    public static final String GOOD_SAVE_OR_UPDATE = "v1/source/saveOrUpdate";
    // 货源列表
    public static final String GOODS_LIST = "v1/source/list";
    // 查看货源详情
    public static final String GOOD_DETAIL = "v1/source/detail";
    // 删除货源
    public static final String GOOD_OP_DELETE = "v1/source/delete";
    // 上架
    public static final String GOOD_OP_UP_SHELF = "v1/source/upShelf";
    // 下架
    public static final String GOOD_OP_DOWN_SHELF = "v1/source/downShelf";
    // 地址列表
    public static final String ADDRESS_LIST = "v1/address/list";
    // 删除地址
    public static final String DELETE_ADDRESS = "v1/address/delete";
    // 保存地址
    public static final String SAVE_ADDRESS = "v1/address/save";
    // 更新地址
    public static final String UPDATE_ADDRESS = "v1/address/update";
    // h5 地址
    public static final String H5_DECLARE = getH5Url() + "/help/disclaimer.html?title=免责声明";
    /**
     * Like H5_DECLARE, each H5 link is the H5 base plus a page path, and some add a title query
     * parameter; the value is fixed when the class loads.
     */
    public static final String H5_LAW = getH5Url() + "/help/legal1.html?title=法律声明及隐私保护";
    public static final String H5_ABOUT = getH5Url() + "/help/about.html?title=关于我们";
    public static final String H5_PORTOCAL = getH5Url() + "/help/registAgreementForShipper.html?title=登录/注册协议";
    public static final String H5_SHARE_GOODS = getH5Url() + "/goods/share.html";

    /**
     * Unlike the getters, this constant does not go through server(), so "wl.server" never changes
     * it.
     */
    public static final String BASE_URL_TEST = "http://log-test.shipper.example/app/shipper/api/";

    /**
     * Computed on each call, so a later change to "wl.server" affects later calls.
     */
    public static final String getAPIUrl() {
        return server("https://log.shipper.example/app/shipper/api/");
    }

    public static final String getOtherAPIUrl() {
        return server("https://log.shipper.example/app/api/");
    }

    public static final String getH5Url() {
        return server("https://log.shipper.example/app/h5");
    }

    /**
     * When the system property "wl.server" (e.g. "http://127.0.0.1:8080/") is set, it replaces the
     * scheme and host of url; the path is kept.
     */
    private static String server(String url) {
        String server = System.getProperty("wl.server");
        // A missing or empty property leaves the URL unchanged.
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server.replaceAll("/+$", "") + url.substring(path);
    }
}
