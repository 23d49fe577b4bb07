package com.bumptech.glide;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes a channel field that the server sends encoded (Base64).
 */
public final class d_2 {
    public static String t(Context context, String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
