package com.dorraria.comm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies src over dest (creating its folder); false when either is missing or the copy fails. */
    public static boolean copyFile(File src, File dest) {
        if (src == null || dest == null || !src.isFile()) return false;
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            Logger.error("copyFile() called e: " + e);
            return false;
        }
    }

    /** The folder at path, made if needed; null when it cannot be made. */
    public static File getOrCreateDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
