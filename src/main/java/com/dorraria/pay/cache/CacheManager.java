/*
 * All entry points are synchronized on the class and share the static dir and maxBytes that
 * configure sets. Each key maps to a file named from its MD5 hex with a ".c" suffix. Clearing and
 * trimming only touch ".c" files, so the version file is never removed. get, saveString and remove
 * go through fileFor, read and write, and each save is followed by trim.
 */
package com.dorraria.pay.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Small disk cache of strings with an expiry: one file per key under the configured directory,
 * holding the expiry time (ms) on its first line and the value after it. A different appVersion
 * empties the directory; past maxBytes the oldest entries are dropped. Nothing is kept before
 * configure runs.
 */
public class CacheManager {
    private static final String VERSION_FILE = "cache.version";
    private static File dir;
    private static long maxBytes;

    /**
     * Until this runs, dir is null and every other call returns without effect. On the first run
     * there is no version file, so read gives null, the comparison fails and the directory is
     * cleared.
     */
    public static synchronized void configure(File cacheDir, int appVersion, long maxSize) {
        dir = cacheDir;
        maxBytes = maxSize;
        File version = new File(dir, VERSION_FILE);
        if (!String.valueOf(appVersion).equals(read(version))) {
            File[] files = dir.listFiles();
            // Only entry files are deleted; the version file and any other files stay.
            if (files != null) for (File f : files) if (f.getName().endsWith(".c")) f.delete();
            write(version, String.valueOf(appVersion));
        }
    }

    public static synchronized void saveString(String key, String value, long ttlMillis) {
        if (dir == null || key == null || value == null) return;
        // The first line holds the absolute expiry. Saving at 1,000,000 ms with a ttl of 60,000
        // stores 1060000. A ttl of 0 or less makes the entry expired at once.
        write(fileFor(key), (System.currentTimeMillis() + ttlMillis) + "\n" + value);
        // Trimming right after the write removes the oldest entries first. It reaches the entry
        // just written only if dropping every older one still leaves the total above maxBytes.
        trim();
    }

    public static synchronized void remove(String key) {
        if (dir != null && key != null) fileFor(key).delete();
    }

    /**
     * The value, or null when missing or expired (an expired entry is deleted).
     */
    public static synchronized String get(String key) {
        if (dir == null || key == null) return null;
        File file = fileFor(key);
        String text = read(file);
        // A file with no newline (empty or not in this format) counts as missing but is not
        // deleted.
        int nl = text == null ? -1 : text.indexOf('\n');
        if (nl < 0) return null;
        try {
            // The stored expiry must be strictly later than now. An unparsable expiry falls
            // through to deletion, just like an expired one.
            if (Long.parseLong(text.substring(0, nl)) > System.currentTimeMillis()) return text.substring(nl + 1);
        } catch (NumberFormatException ignored) {
        }
        file.delete();
        return null;
    }

    private static void trim() {
        // The total counts entry files only. Files are sorted oldest-modified first and deleted
        // until the total is at or below maxBytes.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".c"));
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // "%032x" pads the 128-bit digest to 32 hex digits, so leading zeros are kept and
            // every name has the same length.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)) + ".c");
        } catch (Exception e) {
            // If the MD5 digest cannot be produced, the name falls back to the key's hashCode in
            // hex.
            return new File(dir, Integer.toHexString(key.hashCode()) + ".c");
        }
    }

    private static String read(File file) {
        if (!file.isFile()) return null;
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length. If the stream ends early, the loop stops
            // and only the n bytes actually read become the string.
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
            return new String(data, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(File file, String text) {
        // Opening the stream replaces any earlier content. An IOException is swallowed, so a
        // failed save simply leaves nothing readable behind.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
