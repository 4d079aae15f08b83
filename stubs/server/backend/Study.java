// Stands in for: the backend's study content (target, parts, units, questions from study.json) and
// each user's recorded progress (added units, answers, days studied), kept in memory. Part of the
// local replacement server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Study {
    /** Unit status values of the app's UnitInfoV3. */
    static final int LOCKED = 0, FINISHED = 1, DOING = 2, PRE_UNLOCK = 6;

    /** One user's progress. */
    static final class Progress {
        final Set<String> addedUnits = new LinkedHashSet<>();
        /** questionId → last result. */
        final Map<String, Boolean> results = new LinkedHashMap<>();
        /** questionId → first result (the score counts these). */
        final Map<String, Boolean> firstResults = new LinkedHashMap<>();
        final Set<LocalDate> studyDays = new LinkedHashSet<>();
        final Set<LocalDate> popupDays = new LinkedHashSet<>();
    }

    final JsonObject data;
    final JsonObject target;
    /** Parts in order. */
    final List<JsonObject> parts = new ArrayList<>();
    /** Every unit in study order, with its part id. */
    final List<JsonObject> units = new ArrayList<>();
    final Map<String, JsonObject> unitsById = new LinkedHashMap<>();
    final Map<String, Integer> partOfUnit = new LinkedHashMap<>();
    private final Map<Long, Progress> progress = new ConcurrentHashMap<>();

    Study(BackendServer server, JsonElement file) {
        data = file.getAsJsonObject();
        target = data.getAsJsonObject("target");
        for (JsonElement p : data.getAsJsonArray("parts")) {
            JsonObject part = p.getAsJsonObject();
            parts.add(part);
            for (JsonElement u : part.getAsJsonArray("units")) {
                JsonObject unit = u.getAsJsonObject();
                units.add(unit);
                unitsById.put(unit.get("id").getAsString(), unit);
                partOfUnit.put(unit.get("id").getAsString(), part.get("partId").getAsInt());
            }
        }
    }

    Progress of(Store.User u) {
        return progress.computeIfAbsent(u.userId, k -> new Progress());
    }

    void forget(long userId) {
        progress.remove(userId);
    }

    JsonObject part(int partId) {
        for (JsonObject p : parts) {
            if (p.get("partId").getAsInt() == partId) return p;
        }
        throw ApiError.fail("部分不存在");
    }

    JsonObject unit(String unitId) {
        JsonObject u = unitId == null ? null : unitsById.get(unitId);
        if (u == null) throw ApiError.fail("单元不存在");
        return u;
    }

    static List<JsonObject> questions(JsonObject unit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement q : unit.getAsJsonArray("questions")) list.add(q.getAsJsonObject());
        return list;
    }

    boolean finished(Progress p, JsonObject unit) {
        for (JsonObject q : questions(unit)) {
            if (!Boolean.TRUE.equals(p.results.get(q.get("questionId").getAsString()))) return false;
        }
        return true;
    }

    /** The index in study order of the first unit not finished, or units.size() when all are. */
    int current(Progress p) {
        for (int i = 0; i < units.size(); i++) {
            if (!finished(p, units.get(i))) return i;
        }
        return units.size();
    }

    int status(Progress p, JsonObject unit) {
        if (finished(p, unit)) return FINISHED;
        int i = units.indexOf(unit);
        int cur = current(p);
        if (i == cur || p.addedUnits.contains(unit.get("id").getAsString())) return DOING;
        if (i == cur + 1) return PRE_UNLOCK;
        return LOCKED;
    }

    /** The unit's score, 0-100, from the first answer to each of its questions; -1 before any answer. */
    int score(Progress p, JsonObject unit) {
        int answered = 0, right = 0;
        List<JsonObject> qs = questions(unit);
        for (JsonObject q : qs) {
            Boolean r = p.firstResults.get(q.get("questionId").getAsString());
            if (r != null) {
                answered++;
                if (r) right++;
            }
        }
        return answered == 0 ? -1 : right * 100 / qs.size();
    }

    /** A unit as the app's UnitInfoV3. */
    JsonObject unitInfo(Progress p, JsonObject unit) {
        JsonObject o = new JsonObject();
        String id = unit.get("id").getAsString();
        int status = status(p, unit);
        o.addProperty("id", id);
        o.addProperty("image", unit.get("image").getAsString());
        o.addProperty("imageNight", unit.get("imageNight").getAsString());
        o.addProperty("type", unit.get("type").getAsInt());
        o.addProperty("status", status);
        o.addProperty("lockedText", status == LOCKED ? unit.get("lockedText").getAsString() : "");
        int score = score(p, unit);
        o.addProperty("scoreText", status == FINISHED && score >= 0 ? score + "分" : "");
        if (status == DOING) {
            JsonObject bubble = new JsonObject();
            int left = 0;
            for (JsonObject q : questions(unit)) {
                if (!Boolean.TRUE.equals(p.results.get(q.get("questionId").getAsString()))) left++;
            }
            String n = left + "题";
            bubble.addProperty("bubbleText", "还剩" + n);
            JsonArray hl = new JsonArray();
            hl.add(n);
            bubble.add("highlightList", hl);
            o.add("bubbleInfo", bubble);
        }
        return o;
    }

    int partStatus(Progress p, JsonObject part) {
        boolean all = true, any = false;
        for (JsonElement u : part.getAsJsonArray("units")) {
            int st = status(p, u.getAsJsonObject());
            all &= st == FINISHED;
            any |= st == DOING || st == FINISHED;
        }
        return all ? FINISHED : any ? DOING : LOCKED;
    }

    /** A part's header as the app's PartInfoV3.partInfo. */
    JsonObject partHeader(Progress p, JsonObject part) {
        JsonObject o = new JsonObject();
        o.addProperty("partId", part.get("partId").getAsInt());
        o.addProperty("partName", part.get("partName").getAsString());
        o.addProperty("url", part.get("url").getAsString());
        o.addProperty("partStatus", partStatus(p, part));
        return o;
    }

    /** A part with its units, as the app's PartInfoV3. */
    JsonObject partDetail(Progress p, JsonObject part) {
        JsonObject o = new JsonObject();
        o.add("partInfo", partHeader(p, part));
        JsonArray list = new JsonArray();
        for (JsonElement u : part.getAsJsonArray("units")) list.add(unitInfo(p, u.getAsJsonObject()));
        o.add("unitList", list);
        o.add("whaleInfo", part.get("whaleInfo"));
        o.addProperty("partLockedTitle", part.get("partLockedTitle").getAsString());
        o.addProperty("partLockedDesc", part.get("partLockedDesc").getAsString());
        return o;
    }
}
