package util;

import java.io.File;

public class FileUtils {

    /**
     * The directory at path, made with its parents when missing; null when it cannot be made.
     */
    public static File getOrCreateDir(String path) {
        if (path == null) return null;
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) return dir;
        return null;
    }
}
