/*
 * Gson adapter for integers that reads leniently and uses -1 to mark an empty value.
 */
package com.zalderix.wl.owner.lib_common.network;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        // Any value whose intValue is -1 is written as null, so a real -1 read from the server
        // does not survive a round trip.
        if (value != null && -1 != value.intValue()) {
            out.value(value);
        } else {
            out.nullValue();
        }
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        // A JSON null must be consumed here, or the reader is left on that token.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // 空字符串读为 -1，写出时 -1 会被序列化为 null；非法数字按 0 处理
            String value = in.nextString();
            if (TextUtils.isEmpty(value)) {
                return -1;
            } else {
                // parseInt rejects decimals, so 3.0 or "3.0" falls to the catch and reads as 0,
                // and so does a value outside int range.
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            return 0;
        }

    }
}
