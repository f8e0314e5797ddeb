/*
 * Converts a password to Base64 text and back with Apache Commons Codec. Both directions use the
 * platform default charset, and a null input returns null. testCodec prints one encode/decode
 * round trip to standard output.
 */
package com.synonia.cwzx.utils;

import java.io.IOException;

/**
 * 口令的可逆编码与解码
 */
public class PasswordCipher {
    public PasswordCipher() {
    }

    public static String encode(String v) {
        if (v == null) {
            return null;
        } else
            return new String(org.apache.commons.codec.binary.Base64.encodeBase64(v.getBytes()));
    }

    /**
     * No key is involved, so any Base64 decoder reverses encode.
     */
    public static String decode(String pwd) throws IOException {
        if (pwd == null) {
            return null;
        } else
            return new String(org.apache.commons.codec.binary.Base64.decodeBase64(pwd.getBytes()));
    }

    public static void testCodec(String[] args) {
        String s = "sfjdsdemouserelk说了点附近的数量";
        String m = PasswordCipher.encode(s);
        System.out.println(m);
        try {
            System.out.println(PasswordCipher.decode(m));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
