// Stands in for: the backend's home and question endpoints (target, parts, units, progress strip,
// scores, check-in popup, menu, whale tip, adding/unlocking a unit, serving and checking questions),
// answered from study.json and the user's recorded progress. Part of the local replacement server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

final class StudyRoutes {
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private StudyRoutes() {
    }

    static void register(BackendServer s) {
        Store store = s.store;
        Study st = s.study;

        Route target = req -> {
            store.user(req);
            return st.target;
        };
        s.api("home/new/getUserTargetInfo", target);

        s.api("home/v3.0/getChapterInfos", req -> {
            Study.Progress p = st.of(store.user(req));
            JsonObject o = new JsonObject();
            o.addProperty("targetId", st.target.get("targetId").getAsString());
            int cur = st.current(p);
            o.addProperty("currentPartId", cur < st.units.size()
                    ? st.partOfUnit.get(st.units.get(cur).get("id").getAsString())
                    : st.parts.get(st.parts.size() - 1).get("partId").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject part : st.parts) list.add(st.partHeader(p, part));
            o.add("list", list);
            return o;
        });
        s.api("home/v3.0/getChapterDetails", req -> {
            Study.Progress p = st.of(store.user(req));
            return st.partDetail(p, st.part(intParam(req, "partId")));
        });
        s.api("home/v3.0/getUnitInfo", req -> {
            Study.Progress p = st.of(store.user(req));
            JsonObject unit = st.unit(req.param("unitId"));
            if ("true".equals(req.param("unlockUnit")) && st.status(p, unit) == Study.PRE_UNLOCK) {
                p.addedUnits.add(unit.get("id").getAsString());
            }
            return st.unitInfo(p, unit);
        });
        s.api("home/v3.0/getAddedUnits", req -> {
            Study.Progress p = st.of(store.user(req));
            JsonObject unit = st.unit(req.param("unitId"));
            p.addedUnits.add(unit.get("id").getAsString());
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (String id : p.addedUnits) list.add(st.unitInfo(p, st.unit(id)));
            o.add("unitList", list);
            return o;
        });
        s.api("home/v3.0/getTopProgress", req -> {
            Study.Progress p = st.of(store.user(req));
            int before = intParamOr(req, "previousLoadNum", 6), after = intParamOr(req, "afterLoadNum", 12);
            int cur = Math.min(st.current(p), st.units.size() - 1);
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, cur - before); i <= Math.min(st.units.size() - 1, cur + after); i++) {
                JsonObject unit = st.units.get(i);
                int status = st.status(p, unit);
                int score = st.score(p, unit);
                JsonObject o = new JsonObject();
                o.addProperty("partId", st.partOfUnit.get(unit.get("id").getAsString()));
                o.addProperty("unitId", unit.get("id").getAsString());
                o.addProperty("unitStatus", status);
                o.addProperty("isUnitNotDoing", status == Study.LOCKED || status == Study.PRE_UNLOCK);
                o.addProperty("score", status == Study.FINISHED && score >= 0 ? String.valueOf(score) : "");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("targetId", st.target.get("targetId").getAsString());
            o.add("list", list);
            return o;
        });
        s.api("home/new/getScoreInfoList", req -> {
            Study.Progress p = st.of(store.user(req));
            if (!st.target.get("targetId").getAsString().equals(req.param("targetId"))) throw ApiError.fail("目标不存在");
            JsonArray list = new JsonArray();
            int sum = 0, n = 0;
            for (JsonObject unit : st.units) {
                int score = st.score(p, unit);
                if (st.status(p, unit) != Study.FINISHED || score < 0) continue;
                list.add(String.valueOf(score));
                sum += score;
                n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("targetId", req.param("targetId"));
            o.addProperty("averageScore", n == 0 ? 0 : sum / n);
            o.add("list", list);
            return o;
        });
        s.api("home/v3.0/getPunchInfoPopup", req -> {
            Study.Progress p = st.of(store.user(req));
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            JsonArray list = new JsonArray();
            int done = 0;
            for (int i = 0; i < 7; i++) {
                LocalDate d = monday.plusDays(i);
                JsonObject o = new JsonObject();
                o.addProperty("name", WEEKDAYS[i]);
                boolean complete = p.studyDays.contains(d);
                if (complete) done++;
                o.addProperty("isComplete", complete);
                o.addProperty("isToday", d.equals(today));
                list.add(o);
            }
            String days = done + "天";
            JsonObject o = new JsonObject();
            o.addProperty("title", "本周已打卡" + days);
            JsonArray hl = new JsonArray();
            hl.add(days);
            o.add("highlightList", hl);
            o.addProperty("desc", p.studyDays.contains(today) ? "今日学习已完成" : "完成一道题即可打卡");
            o.addProperty("button", "知道了");
            o.add("list", list);
            return o;
        });
        s.api("home/v3.0/getMainMenuList", req -> {
            store.user(req);
            JsonArray list = st.data.getAsJsonArray("menus").deepCopy();
            if (CommonRoutes.clientVersion(req) < store.latestVersionCode) list.add(st.data.get("updateMenu"));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.api("home/v3.0/getWhaleInfo", req -> {
            store.user(req);
            return st.part(intParam(req, "partId")).get("whaleInfo");
        });

        s.api("question/requireQuestion", req -> {
            Study.Progress p = st.of(store.user(req));
            JsonObject unit = st.unit(req.param("unitId"));
            if (st.status(p, unit) == Study.LOCKED) throw ApiError.fail("单元未解锁");
            int after = intParamOr(req, "questionIndex", 0);
            int want = intParamOr(req, "requireNum", 0);
            if (want <= 0) want = 10;
            String standard = req.param("standardStatus");
            List<JsonObject> qs = Study.questions(unit);
            JsonArray list = new JsonArray();
            for (int i = 0; i < qs.size() && list.size() < want; i++) {
                JsonObject q = qs.get(i);
                int index = i + 1;
                String id = q.get("questionId").getAsString();
                if (index <= after || Boolean.TRUE.equals(p.results.get(id))) continue;
                JsonObject o = q.deepCopy();
                o.addProperty("unitId", unit.get("id").getAsString());
                o.addProperty("questionIndex", index);
                o.addProperty("priority", Boolean.FALSE.equals(p.results.get(id)) ? qs.size() + 1 : qs.size() - i);
                o.addProperty("ai", 0.0);
                o.addProperty("isMostStudied", 0);
                o.addProperty("isDelete", false);
                if (standard != null && !standard.isEmpty()) o.addProperty("standardStatus", Integer.parseInt(standard));
                list.add(o);
            }
            return list;
        });
        s.api("question/batchCheckResult", req -> {
            Study.Progress p = st.of(store.user(req));
            JsonElement results = req.jsonObject().get("resultList");
            if (results == null || !results.isJsonArray()) throw ApiError.fail("参数错误");
            for (JsonElement e : results.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                JsonObject unit = st.unit(r.has("unitId") ? r.get("unitId").getAsString() : null);
                String qid = r.has("questionId") ? r.get("questionId").getAsString() : "";
                boolean known = false;
                for (JsonObject q : Study.questions(unit)) known |= q.get("questionId").getAsString().equals(qid);
                if (!known) throw ApiError.fail("题目不存在");
            }
            for (JsonElement e : results.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                String qid = r.get("questionId").getAsString();
                boolean right = r.has("result") && r.get("result").getAsBoolean();
                p.results.put(qid, right);
                p.firstResults.putIfAbsent(qid, right);
            }
            p.studyDays.add(LocalDate.now());
            return null;
        });
    }

    static int intParam(Request req, String name) {
        try {
            return Integer.parseInt(req.require(name, "参数错误"));
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误");
        }
    }

    static int intParamOr(Request req, String name, int dflt) {
        String v = req.param(name);
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误");
        }
    }
}
