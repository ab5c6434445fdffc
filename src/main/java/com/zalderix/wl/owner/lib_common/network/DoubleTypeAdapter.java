/*
 * Gson adapter that reads numbers leniently as Double and writes values whose integer part is -1
 * as JSON null.
 */
package com.zalderix.wl.owner.lib_common.network;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        // intValue truncates toward zero, so -1.5 (intValue -1) is also written as null, while
        // -0.5 is kept.
        if (value != null && -1 != value.intValue()) {
            out.value(value);
        } else {
            out.nullValue();
        }
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        // A JSON null has to be consumed with nextNull before returning, or the reader is left on
        // that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // 空字符串或非法数字均按 0 处理
            String value = in.nextString();
            if (TextUtils.isEmpty(value)) {
                return 0;
            } else {
                return Double.parseDouble(value);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
