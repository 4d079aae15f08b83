// Stands in for: the backend's stored content; finds and reads the data files shipped next to this
// source in stubs/server/backend (study.json, words.json, offline/). Part of the local replacement server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class DataFiles {
    private static final String REL = "stubs/server/backend";

    private DataFiles() {
    }

    /** The folder holding the data files: -Dbackend.data=DIR, else found upward from the working directory or the class files. */
    static File dir() {
        String prop = System.getProperty("backend.data");
        if (prop != null) return new File(prop);
        for (File start : new File[]{new File(System.getProperty("user.dir")), classDir()}) {
            for (File d = start == null ? null : start.getAbsoluteFile(); d != null; d = d.getParentFile()) {
                File f = new File(d, REL);
                if (new File(f, "study.json").isFile()) return f;
            }
        }
        throw new IllegalStateException(REL + " not found; set -Dbackend.data");
    }

    static File file(String name) {
        return new File(dir(), name);
    }

    static JsonElement readJson(String name) {
        try {
            return JsonParser.parseString(Files.readString(file(name).toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static File classDir() {
        try {
            return new File(DataFiles.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }
}
