// Stands in for: the backend's offline word database file (offline/newDB): an SQLite file in the schema
// the app's Room database WordDbHelp reads (table WORD_DICT, version 1, its identity hash), built once
// from words.json with sqlite-jdbc. Part of the local replacement server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

final class WordDb {
    static final String FILE_NAME = "word_dict.db";
    private static final String[] COLUMNS = {"word_name", "phonetic", "memorySkill", "speech", "simple_speech",
            "phrases", "derivations", "variant", "synonyms", "antonyms", "similar"};
    private static byte[] bytes;

    private WordDb() {
    }

    static synchronized byte[] bytes() throws Exception {
        if (bytes == null) bytes = build();
        return bytes;
    }

    private static byte[] build() throws Exception {
        File f = File.createTempFile("word_dict", ".db");
        Files.delete(f.toPath());
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + f.getAbsolutePath());
             Statement s = c.createStatement()) {
            // the statements WordDbHelp_Impl creates the database with
            s.execute("CREATE TABLE IF NOT EXISTS `WORD_DICT` (`word_name` TEXT NOT NULL, `phonetic` TEXT, `memorySkill` TEXT, `speech` TEXT, `simple_speech` TEXT, `phrases` TEXT, `derivations` TEXT, `variant` TEXT, `synonyms` TEXT, `antonyms` TEXT, `similar` TEXT, PRIMARY KEY(`word_name`))");
            s.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            s.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e604d6db69f7d1d76d68326d0ac412d')");
            s.execute("PRAGMA user_version = 1");
            try (PreparedStatement ins = c.prepareStatement(
                    "INSERT INTO WORD_DICT (" + String.join(",", COLUMNS) + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)")) {
                for (JsonElement e : DataFiles.readJson("words.json").getAsJsonArray()) {
                    JsonObject w = e.getAsJsonObject();
                    for (int i = 0; i < COLUMNS.length; i++) {
                        JsonElement v = w.get(COLUMNS[i]);
                        ins.setString(i + 1, v == null || v.isJsonNull() ? null : v.getAsString());
                    }
                    ins.executeUpdate();
                }
            }
        }
        byte[] b = Files.readAllBytes(f.toPath());
        Files.deleteIfExists(f.toPath());
        return b;
    }
}
