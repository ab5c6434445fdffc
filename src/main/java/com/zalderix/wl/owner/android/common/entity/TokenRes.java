package com.zalderix.wl.owner.android.common.entity;

/**
 * Login answer: {"token": ".."}; kept in Caches under "token".
 */
public class TokenRes {

    private String token;

    public String getToken() {
        return token;
    }
}
