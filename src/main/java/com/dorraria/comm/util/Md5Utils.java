/*
 * Computes MD5 digests of streams, files and byte arrays and renders them as lowercase hex.
 * checkFileMd5 hashes a file with getFileMd5 and compares the hex with an expected string through
 * checkMd5.
 */
package com.dorraria.comm.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {

    public static boolean checkFileMd5(File file, String md5) {
        String fileMd5 = getFileMd5(file);
        return checkMd5(fileMd5, md5);
    }

    /**
     * A null or empty value on either side gives false. The comparison is exact and
     * case-sensitive, so the expected value must be lowercase hex to match.
     */
    private static boolean checkMd5(String fileMd5, String md5) {
        boolean result = false;
        if (!TextUtils.isEmpty(fileMd5) && !TextUtils.isEmpty(md5)) {
            result = TextUtils.equals(fileMd5, md5);
        }
        Logger.info("checkMd5() called with: result = " + result);
        if (!result) {
            Logger.error("checkMd5() called with: error");
        }
        return result;
    }

    public static byte[] digestStream(InputStream in) throws Exception {
        byte[] buffer = new byte[4096];
        int len;
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // Reads 4096-byte chunks until read returns -1, skipping zero-length reads, then closes
        // the stream it was given.
        do {
            len = in.read(buffer);
            if (len > 0) {
                digest.update(buffer, 0, len);
            }
        } while (len != -1);
        in.close();
        return digest.digest();
    }

    public static byte[] digest(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");

        digest.update(data, 0, data.length);

        return digest.digest();
    }

    public static String toHex(byte[] data) {
        int stringLen = data.length;

        char[] hexChars = hexChars();
        StringBuilder hexString = new StringBuilder(stringLen * 2);
        for (int i = 0; i < stringLen; i++) {
            // The byte is sign-extended, but both nibbles are masked with 0xF; for example, 0xAB
            // (-85) gives 'a' then 'b'.
            int b = data[i];

            hexString.append(hexChars[(b >> 4) & 0xF]);
            hexString.append(hexChars[b & 0xF]);
        }

        return hexString.toString();
    }

    public static String getFileMd5(File file) {
        String result = null;

        long st = System.currentTimeMillis();
        // A missing or empty file, or any read error, yields null; the elapsed time is logged
        // either way.
        if (file.exists() && file.length() > 0) {
            try {
                byte[] bytes = Md5Utils.digestStream(new FileInputStream(file));
                result = Md5Utils.toHex(bytes);
            } catch (Exception e) {
                Logger.error("getMD5Checksum() called with: e = " + e);
            }
        }
        long duration = System.currentTimeMillis() - st;

        Logger.debug("getMD5Checksum() called with: time = " + duration + ", result: " + result);

        return result;
    }

    /**
     * Returns null if hashing throws, for example on null data.
     */
    public static String getMd5(byte[] data) {
        try {
            return Md5Utils.toHex(Md5Utils.digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new array is returned on every call.
     */
    public static char[] hexChars() {
        return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
    }

}
