package com.privenex.httpmodule.encryption;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the account server client's encoders: the MD5 of a text as lower-case hex, and a
 * number written in base 62 (0-9, A-Z, a-z).
 */
public class PoEncoder {
    private static final String BASE62 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public static String makeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getBase62Encode(long value) {
        if (value == 0) return "0";
        StringBuilder sb = new StringBuilder();
        for (long v = value; v > 0; v /= 62) sb.append(BASE62.charAt((int) (v % 62)));
        return sb.reverse().toString();
    }
}
