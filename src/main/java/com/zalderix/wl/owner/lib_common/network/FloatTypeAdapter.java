/*
 * Float version of DoubleTypeAdapter: it reads numbers leniently as Float and writes values whose
 * integer part is -1 as null.
 */
package com.zalderix.wl.owner.lib_common.network;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        // Any value from -1.0 down to just above -2.0 truncates to -1 and is written as null.
        if (value != null && -1 != value.intValue()) {
            out.value(value);
        } else {
            out.nullValue();
        }
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Reads both string and number tokens, so 2.5 and "2.5" both give 2.5f.
            String value = in.nextString();
            if (TextUtils.isEmpty(value)) {
                // This returns an Integer 0, not a Float; text such as "abc" gives the same result
                // through the catch below.
                return 0;
            } else {
                return Float.parseFloat(value);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
