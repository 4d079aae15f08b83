/*
 * Runs the database module's Room-backed utilities under Robolectric, against a replacement server
 * started once for the whole class. Before each test the utilities' cached database handles are
 * nulled by reflection, so they reopen over that test's fresh app files. DAO calls run on a single
 * worker thread, because Room refuses the main thread. Async results are awaited with Waits.until,
 * which keeps idling the main looper while it polls. Tests that reach the server first sign in
 * through useServer, which fetches a token by one-key login over a direct OkHttp call and saves it
 * as the app's user.
 */
package com.melvatra.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import com.dorraria.comm.bean.UserInfo;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.UserManager;
import com.melvatra.database.bean.PreferencesInfo;
import com.melvatra.database.bean.QuestionDeleteParamInfo;
import com.melvatra.database.bean.QuestionFetchApi;
import com.melvatra.database.bean.QuestionFetchDbHelp;
import com.melvatra.database.bean.QuestionFetchInfo;
import com.melvatra.database.bean.QuestionFetchRequestBody;
import com.melvatra.database.bean.QuestionRequestParamInfo;
import com.melvatra.database.bean.QuestionResultApi;
import com.melvatra.database.bean.QuestionResultInfo;
import com.melvatra.database.bean.QuestionTraceInfo;
import com.melvatra.database.bean.WordInfo;
import com.melvatra.database.util.QuestionResultUtil;
import com.melvatra.database.util.QuestionUtil;
import com.melvatra.database.util.WebPreferencesUtil;
import com.melvatra.database.util.WordUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
  /**
   * A single thread, so DAO calls run one at a time in the order the test submits them, off the
   * main thread.
   */
  private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
  private static BackendServer server;

  @BeforeClass
  public static void startServer() {
    server = BackendServer.start();
  }

  /** Each test has its own app files, so the utils' databases, kept in static fields and WordUtil's single instance, are opened again. */
  @Before
  public void reopenDatabases() throws Exception {
    // Each class holds its handle under one of these two names; the lookup that fails is skipped.
    for (Class<?> c : Arrays.asList(QuestionUtil.class, QuestionResultUtil.class, WebPreferencesUtil.class)) {
      for (String name : Arrays.asList("database", "daoSession")) {
        try {
          Field f = c.getDeclaredField(name);
          f.setAccessible(true);
          f.set(null, null);
        } catch (NoSuchFieldException absent) {
          // the other name
        }
      }
    }
    // WordUtil keeps its handle on its single instance rather than in a static field, so the
    // instance is passed to set.
    Field words = WordUtil.class.getDeclaredField("database");
    words.setAccessible(true);
    words.set(WordUtil.getInstance(), null);
  }

  /** Points the app at the replacement server and signs a new user in there. */
  private void useServer(String phone) throws Exception {
    KeyValueStore.INSTANCE.putString("setting", "domdeve", server.baseUrl());
    // The server issues a one-key token for the phone, and the login route trades it for a session
    // token.
    String url = server.apiUrl() + "login/shanyanLogin?accessToken=" + server.oneKeyToken(phone);
    // An empty POST body with no media type; the token travels in the query string.
    Request request = new Request.Builder().url(url).post(RequestBody.create(new byte[0], null)).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      // A reply without data.token throws JSONException and fails the test before any user is
      // saved.
      String token = new JSONObject(response.body().string()).getJSONObject("data").getString("token");
      UserInfo user = new UserInfo();
      user.setToken(token);
      UserManager.getInstance().saveUserInfo(user);
    }
  }

  /** Room refuses the main (test) thread unless a database allows it, so DAO calls go through here. */
  private static <T> T offMain(Callable<T> call) throws Exception {
    // Blocks until the call finishes; anything it throws arrives wrapped in an ExecutionException.
    return WORKER.submit(call).get();
  }

  /**
   * For BooleanSupplier lambdas in await, which cannot throw checked exceptions; any failure
   * becomes an AssertionError.
   */
  private static <T> T call(Callable<T> c) {
    try {
      return offMain(c);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    com.dorraria.comm.Waits.until(10_000, done);
  }

  /**
   * The test's own Room handle on question_fetch.db, with main-thread queries allowed, so the test
   * can seed and inspect rows without offMain.
   */
  private static QuestionFetchApi questionCache() {
    Context context = RuntimeEnvironment.getApplication();
    return Room.databaseBuilder(context, QuestionFetchDbHelp.class, "question_fetch.db")
        .allowMainThreadQueries().build().getDao();
  }

  /**
   * The id fills both of the first two arguments; the last four values are the same for every
   * question built here.
   */
  private static QuestionFetchInfo question(String id, String unitId, int index, int priority, double ai) {
    return new QuestionFetchInfo(id, id, unitId, index, priority, ai, 0, 1, false);
  }

  @Test
  public void launcherWarmsTheLookupAndWordsAreFoundByDefinition() throws Exception {
    useServer("13800000001");
    // the launcher shows at once; the word database arrives on a pool thread
    Robolectric.buildActivity(LaunchDatabaseActivity.class).setup();
    // The launcher returns at once, so the test waits until the word database file exists before
    // querying it.
    await(() -> RuntimeEnvironment.getApplication().getDatabasePath("word_dict.db").exists());
    List<WordInfo> words = offMain(() -> WordUtil.getInstance().queryWord("容易"));
    List<String> names = new ArrayList<>();
    for (WordInfo w : words) {
      names.add(w.getWordName());
    }
    // A definition lookup gives at most five words, and the two expected ones must be among them;
    // one with no entry gives an empty list.
    assertTrue(names.size() <= 5);
    assertTrue(names.containsAll(Arrays.asList("easy", "simple")));
    assertTrue(offMain(() -> WordUtil.getInstance().queryWord("没有这个释义")).isEmpty());
  }

  @Test
  public void questionCacheServesTopPriorityThenRefillsFromServer() throws Exception {
    useServer("13800000002");
    QuestionFetchApi cache = questionCache();
    // Three questions in unit u1011, with priorities 3, 5 and 5 and AI values 0, 0.2 and 0.9.
    cache.insertList(Arrays.asList(question("a", "u1011", 1, 3, 0), question("b", "u1011", 2, 5, 0.2),
        question("c", "u1011", 3, 5, 0.9)));
    QuestionRequestParamInfo param = new QuestionRequestParamInfo();
    QuestionFetchRequestBody body = new QuestionFetchRequestBody();
    body.setUnitId("u1011");
    body.setStandardStatus(1);
    param.setQuestionRequest(body);
    AtomicReference<QuestionFetchInfo> served = new AtomicReference<>();
    QuestionUtil.INSTANCE.processQuestionQuery(param, new QuestionTraceInfo(), q -> {
      served.set(q);
      return Unit.INSTANCE;
    });
    // No await is needed: with the cache filled, the callback already ran during
    // processQuestionQuery, and it served c, one of the two at top priority.
    assertEquals("c", served.get().getQuestionId());
    // the refill resumes after index 3, past the unit's two questions; a fresh unit is filled from the server
    cache.deleteList(cache.queryAll());
    body.setRequestId("r");
    served.set(null);
    QuestionUtil.INSTANCE.processQuestionQuery(param, new QuestionTraceInfo(), q -> {
      served.set(q);
      return Unit.INSTANCE;
    });
    // Once the cache is empty the answer comes from the server on a background thread, so this one
    // is awaited.
    await(() -> served.get() != null);
    assertEquals("q10111", served.get().getQuestionId());
    assertEquals(2, cache.queryList("u1011", false).size());
  }

  @Test
  public void deleteTypesHideRestoreAndRemoveByColumn() {
    QuestionFetchApi cache = questionCache();
    cache.insertList(Arrays.asList(question("a", "u", 6, 1, 0), question("b", "u", 7, 1, 0),
        question("c", "u", 8, 1, 0), question("d", "u", 9, 1, 0), question("e", "v", 6, 1, 0)));
    int[] counts = new int[3];
    for (int type = 1; type <= 3; type++) {
      QuestionDeleteParamInfo p = new QuestionDeleteParamInfo();
      p.setDeleteType(type);
      p.setUnitId("u");
      p.setColumnName("questionIndex");
      // Mixed spacing and a quoted value must still match indexes 6, 7 and 8, three rows.
      p.setWhereValues("6, '7',8");
      final int i = type - 1;
      QuestionUtil.INSTANCE.processQuestionDelete(p, null, n -> {
        counts[i] = n;
        return Unit.INSTANCE;
      });
      if (type == 1) {
        // After type 1, only d is listed as normal and the three matched rows are listed with the
        // flag true.
        assertEquals(1, cache.queryList("u", false).size());
        assertEquals(3, cache.queryList("u", true).size());
      }
    }
    // Each of the three types reports 3 rows through the callback, synchronously, since nothing is
    // awaited.
    assertEquals(3, counts[0]);
    assertEquals(3, counts[1]);
    assertEquals(3, counts[2]);
    // In the end only d and e are left.
    assertEquals(2, cache.queryAll().size());
  }

  @Test
  public void uploadRemovesOnlyTheSentResultsAndAFailureKeepsThem() throws Exception {
    useServer("13800000003");
    QuestionResultApi api = offMain(QuestionResultUtil.INSTANCE::getApi);
    offMain(() -> api.insertOne(new QuestionResultInfo("k1", "q10111", "u1011", true)));
    offMain(() -> api.insertOne(new QuestionResultInfo("k2", "nope", "u1011", false)));
    // the server refuses a batch with an unknown question: nothing is deleted
    QuestionResultUtil.INSTANCE.uploadIfLoggedIn();
    Thread.sleep(500);
    assertEquals(2, offMain(api::queryAll).size());
    // a result saved while the upload is on its way stays for the next one
    server.api("question/batchCheckResult", req -> {
      api.insertOne(new QuestionResultInfo("k3", "q10121", "u1012", false));
      return null;
    });
    QuestionResultUtil.INSTANCE.uploadIfLoggedIn();
    // k1 and k2 went out and are deleted, while k3 stays. Its false flag makes the error count for
    // u1012 equal to 1.
    await(() -> call(api::queryAll).size() == 1);
    assertEquals("k3", offMain(api::queryAll).get(0).getLocalKey());
    assertEquals(1, offMain(() -> QuestionResultUtil.INSTANCE.getQuestionErrorCount("u1012")).intValue());
  }

  @Test
  public void resultsSavedTogetherAreAllKept() throws Exception {
    QuestionResultApi api = offMain(QuestionResultUtil.INSTANCE::getApi);
    // saved at once, several of them fall in one millisecond
    for (int i = 0; i < 20; i++) {
      // An empty local key on every save; all twenty rows must be stored, even though several
      // saves fall in the same millisecond.
      QuestionResultUtil.INSTANCE.saveResult(new QuestionResultInfo("", "q" + i, "u1011", true));
    }
    await(() -> call(api::queryAll).size() == 20);
  }

  @Test
  public void webPreferencesRoundTrip() throws Exception {
    offMain(() -> WebPreferencesUtil.INSTANCE.getDao().insertOne(new PreferencesInfo("theme", "dark", "x", 5L)));
    AtomicReference<String> dump = new AtomicReference<>();
    WebPreferencesUtil.INSTANCE.dumpPreferencesAsync(s -> {
      dump.set(s);
      return Unit.INSTANCE;
    });
    await(() -> dump.get() != null);
    // The dump prints each row as key, value, extra and time, here theme, dark, x and 5.
    assertTrue(dump.get().contains("key = theme, value = dark, extra = x, time = 5"));
    WebPreferencesUtil.INSTANCE.clearAsync();
    // clearAsync returns before the rows are gone, so the test polls the DAO through call until it
    // is empty.
    await(() -> call(() -> WebPreferencesUtil.INSTANCE.getDao().queryAll()).isEmpty());
  }
}
