/*
 * Turns text into the hex spelling of its MD5 digest, a fixed-length fingerprint of any string.
 */
package com.health.fatfighter.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers.
 */
public class CryptUtils {

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lower-case hex characters ("" for null).
     */
    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking after the shift drops the sign bits of negative bytes, so byte 0xA7
                // gives 'a' and then '7'. Each nibble always gives exactly one character, so
                // leading zeros are kept.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
