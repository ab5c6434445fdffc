/*
 * Response envelope whose JSON data field holds the typed payload; through ListDataOwner it also
 * gives out that payload's list.
 */
package com.zalderix.wl.owner.lib_common.network;

import com.google.gson.annotations.SerializedName;
import com.heaven7.android.component.network.list.ListDataOwner;

import java.util.List;

public class HttpResult<T> extends HttpBaseResult implements ListDataOwner {

    @SerializedName("data")
    private T result;

    public T getResult() {
        return result;
    }

    @Override
    public List<?> getListData() {
        // Returns the payload if it is a List, asks it for its list if it is itself a
        // ListDataOwner, and otherwise returns null, for example when the payload is a plain
        // object or the data field is missing.
        if (result instanceof List) {
            return (List<?>) result;
        } else if (result instanceof ListDataOwner) {
            return ((ListDataOwner) result).getListData();
        }
        return null;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public HttpResult() {
    }

    public HttpResult(T result) {
        this.result = result;
    }
}
