package com.dalrolio.android.services;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Base64 (RFC 4648, no line breaks) of text. */
public final class Base64Coder {
    private Base64Coder() {
    }

    /** The Base64 form of the string's UTF-8 bytes. */
    public static String encodeString(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
