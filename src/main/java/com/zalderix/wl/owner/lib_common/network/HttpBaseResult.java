package com.zalderix.wl.owner.lib_common.network;

/**
 * The common answer envelope: {"code": .., "msg": ..}; HttpResult adds "data".
 */
public class HttpBaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * True when the code is one of {@link AppConfig#getSuccessCodes()}.
     */
    public boolean isSuccess() {
        return AppConfig.get().getSuccessCodes().contains(code);
    }

    public boolean isTokenInvalid() {
        return AppConfig.get().isTokenInvalid(code);
    }
}
