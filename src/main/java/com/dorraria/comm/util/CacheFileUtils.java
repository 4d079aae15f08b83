/*
 * Chooses app-private directories for cached and stored files. getCacheFile and getStorageFile try
 * candidate roots in a fixed order and hand each one to createSubDir. createSubDir accepts a root
 * only when isValidDirectory passes, then reuses or creates the named subdirectory.
 * createImageFile and getImageFile build paths inside the image cache subdirectory, and
 * getImageFile names its file from a URL via getChildPath.
 */
package com.dorraria.comm.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.util.Set;

public class CacheFileUtils {

    //子文件目录的名称
    public static final String imageDir = "/image";
    public static final String fileDir = "/file";
    public static final String videoDir = "/video";
    public static final String audioDir = "/audio";
    public static final String tempDir = "/temp";

    /**
     * Accepts null and swallows any exception from close, so it can sit in a finally block without
     * hiding the original error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Prefers the external cache root and falls back to the internal one; returns null for a null
     * context or when neither root yields the subdirectory.
     */
    public static File getCacheFile(Context context, String target) {
        if (context == null) {
            return null;
        }

        //Try get subdir in external cache dir
        File externalSubDir = createSubDir(context.getExternalCacheDir(), target);
        if (externalSubDir != null) {
            return externalSubDir;
        }

        // Try get subdir in internal cache dir
        File internalSubDir = createSubDir(context.getCacheDir(), target);
        if (internalSubDir != null) {
            return internalSubDir;
        }

        return null;
    }

    /**
     * Tries four roots in this order: internal files, external files, internal cache, external
     * cache. Returns the first whose subdirectory exists or can be created, else null.
     */
    public static File getStorageFile(Context context, String target) {
        if (context == null) {
            return null;
        }

        //Try get subdir in internal files dir
        File internalSubDir = createSubDir(context.getFilesDir(), target);
        if (internalSubDir != null) {
            return internalSubDir;
        }

        //Try get subdir in external files dir
        File externalSubDir = createSubDir(context.getExternalFilesDir(null), target);
        if (externalSubDir != null) {
            return externalSubDir;
        }

        //Try get subdir in internal cache dir
        File cacheInternalSubDir = createSubDir(context.getCacheDir(), target);
        if (cacheInternalSubDir != null) {
            return cacheInternalSubDir;
        }

        // Try get subdir in external cache dir
        File cacheExternalSubDir = createSubDir(context.getExternalCacheDir(), target);
        if (cacheExternalSubDir != null) {
            return cacheExternalSubDir;
        }

        return null;
    }

    /**
     * Named by the current millisecond plus ".jpg", so two calls in one millisecond share a path.
     * If no cache directory is usable, dir is null and the File is only that bare relative name.
     */
    public static File createImageFile() {
        File dir = getCacheFile(ResUtils.getContext(), imageDir);

        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    public static String getChildPath(String url) {
        String result = url;
        try {
            // The name ends at the first "?", and its last "/" is looked for before it.
            int queryIndex = url.indexOf("?");
            if (queryIndex < 0) {
                queryIndex = url.length();
            }
            int slashIndex = url.lastIndexOf("/", queryIndex);
            if (slashIndex > 0) {
                result = url.substring(slashIndex + 1, queryIndex);
            }
        } catch (Exception e) {
            Logger.error("getChildPath() called with: url = " + url + ", e: " + e);
        }
        Logger.debug("getChildPath() called with: result = " + result);
        return result;
    }

    /**
     * The file name comes from getChildPath, so URLs that differ only in their query share one
     * path.
     */
    public static File getImageFile(String url) {
        return new File(getCacheFile(ResUtils.getContext(), imageDir), getChildPath(url));
    }

    public static final String tmpSuffix = ".tmp";

    /**
     * Checks run in order and the first failure returns false; a null from listFiles rejects
     * directories that exist but cannot be listed.
     */
    public static boolean isValidDirectory(File directory) {
        if (directory == null) {
            return false;
        }

        if (!directory.exists()) {
            return false;
        }

        if (!directory.isDirectory()) {
            return false;
        }

        if (directory.listFiles() == null) {
            return false;
        }

        if (!directory.canRead()) {
            return false;
        }

        if (!directory.canWrite()) {
            return false;
        }

        return true;
    }

    /**
     * Does not check isFile, so a readable and writable directory also passes.
     */
    public static boolean isFileAccessible(File file) {
        if (file == null) {
            return false;
        }

        if (!file.exists()) {
            return false;
        }

        if (!file.canRead()) {
            return false;
        }

        if (!file.canWrite()) {
            return false;
        }

        return true;
    }

    /**
     * The root must pass isValidDirectory before the subdirectory is touched; an existing
     * subdirectory is reused, otherwise mkdirs creates it along with any missing parents.
     */
    private static File createSubDir(File topDir, String target) {
        if (isValidDirectory(topDir)) {
            File subDir = new File(topDir, target);
            if (subDir.exists() || subDir.mkdirs()) {
                return subDir;
            }
        }

        return null;
    }

    /**
     * Returns null if the asset can't be opened or read. available() sizes a single read call, and
     * the bytes are decoded with the platform default charset.
     */
    public static String readAssetAsString(Context context, String assetFilePath) {
        String result = null;
        InputStream stream = null;
        try {
            stream = context.getResources().getAssets().open(assetFilePath);
            int length = stream.available();
            byte[] buffer = new byte[length];
            stream.read(buffer);
            result = new String(buffer);
        } catch (Exception ignored) {
        } finally {
            closeQuietly(stream);
        }

        return result;
    }

    /**
     * Only logs: on Android Q and later it lists each external volume name with its Downloads
     * content URI, and on older versions it does nothing.
     */
    public static void checkMediaVolumes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Set<String> externalVolumeNames = MediaStore.getExternalVolumeNames(ResUtils.getContext());
            for (String volumeName : externalVolumeNames) {
                Logger.debug("CacheStoreUtil test() called volumeName: " + volumeName);
                Uri contentUri = MediaStore.Downloads.getContentUri(volumeName);
                Logger.debug("CacheStoreUtil test() called contentUri: " + contentUri);
            }
        }
    }
}
