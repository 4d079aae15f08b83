/*
 * Exercises comm's background jobs against a BackendServer: analytics, update check and download,
 * offline files, log upload, error toasts, OSS transfers, DownloadManager edge cases and ping.
 * setUp starts a server and saves its base url as the domain setting so the app's requests reach
 * it, then logs the user out; tearDown stops it. Results arrive on other threads, so callbacks
 * write into one-element arrays and the tests wait on them with await. Replies the backend does
 * not send, a reset connection and a chunked body, come from one-shot loopback servers made by
 * serveOnce. One test swaps ThreadUtils' pool to control the order of download callbacks.
 */
package com.dorraria.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dorraria.comm.bean.UpdateInfo;
import com.dorraria.comm.config.Analytics;
import com.dorraria.comm.diagnose.NetDiagnose;
import com.dorraria.comm.encrypt.CryptoUtil;
import com.dorraria.comm.httpclient.DownloadManager;
import com.dorraria.comm.httpclient.HttpResponse;
import com.dorraria.comm.httpclient.OssTokenProvider;
import com.dorraria.comm.httpclient.ResponseCallback;
import com.dorraria.comm.httpclient.SerialNothing;
import com.dorraria.comm.util.KeyValueStore;
import com.dorraria.comm.util.LogUploadUtil;
import com.dorraria.comm.util.Md5Utils;
import com.dorraria.comm.util.OfflineFileUtil;
import com.dorraria.comm.util.ThreadUtils;
import com.dorraria.comm.util.UpdateUtil;
import com.dorraria.comm.util.UserManager;
import com.dorraria.comm.view.PropertyView;
import com.google.gson.JsonObject;
import com.melvatra.account.feature.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.AppUser;
import backend.BackendServer;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** comm's jobs against the replacement backend, reached through the saved domain setting. */
@RunWith(RobolectricTestRunner.class)
public class CommJobsTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // Saving the server's base url under the "domdeve" setting routes the app's requests to
        // this server, so it must happen before any job runs.
        KeyValueStore.putString("setting", "domdeve", server.baseUrl());
        // Every test starts logged out; tests that need a session call login().
        UserManager.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until done holds, passing Waits.until an 8000 ms limit; the callbacks in each test set
     * the values that done reads.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        com.dorraria.comm.Waits.until(8000, done);
    }

    private void login() throws Exception {
        // Signs a fixed phone number in through the backend helper so jobs that need a session,
        // such as offline files and OSS uploads, can run.
        AppUser.login(server, "13800001234");
    }

    @Test
    public void analyticsEventIsReportedToTheServer() throws Exception {
        // The int 2 must reach the server as the string "2", and the app must add an event_time
        // param of its own.
        Analytics.addEventParam("page_test_click", "type", 2);
        await(() -> server.eventCount() == 1);
        JsonObject event = server.events().get(0);
        assertEquals("page_test_click", event.get("eventId").getAsString());
        assertEquals("2", event.getAsJsonObject("params").get("type").getAsString());
        assertTrue(event.getAsJsonObject("params").has("event_time"));
    }

    @Test
    public void settingsVersionRowShowsTheUpdate() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The seventh property row of the settings screen shows the version; once the check
        // answers, its text must end with the new-version notice.
        PropertyView row = activity.findViewById(com.melvatra.account.R.id.property_seven);
        await(() -> row.getProperty().endsWith("发现新版本"));
    }

    @Test
    public void versionCheckThenDownloadVerifiesTheMd5() throws Exception {
        UpdateInfo[] info = {null};
        boolean[] onMain = {false};
        // The Looper comparison records whether the result was delivered on the main thread, which
        // the test then asserts.
        UpdateUtil.get().checkUpdate(true, i -> { info[0] = i; onMain[0] = Looper.myLooper() == Looper.getMainLooper(); return null; });
        await(() -> info[0] != null);
        assertTrue(onMain[0]);
        assertTrue(info[0].isNeedUpdate());

        Boolean[] ok = {null};
        File[] file = {null};
        // The last callback receives the saved file and a success flag; the file is then checked
        // again here against the md5 from the update info.
        UpdateUtil.get().download(info[0], false, () -> null, (f, success) -> { file[0] = f; ok[0] = success; return null; });
        await(() -> ok[0] != null);
        assertTrue(ok[0]);
        assertTrue(Md5Utils.checkFileMd5(file[0], info[0].getMd5()));
    }

    @Test
    public void downloadFailsForAMissingFileOrAnMd5Mismatch() throws Exception {
        UpdateInfo[] info = {null};
        UpdateUtil.get().checkUpdate(true, i -> { info[0] = i; return null; });
        await(() -> info[0] != null);

        // missing and tampered are the same UpdateInfo object, so the real app url is kept in
        // appUrl and put back for the second case.
        UpdateInfo missing = info[0];
        String appUrl = missing.getAppUrl();
        // The server has no file at this path, so this first download must report failure.
        missing.setAppUrl(server.baseUrl() + "files/app/none.apk");
        missing.setLastVersion("missing");
        Boolean[] ok = {null};
        UpdateUtil.get().download(missing, false, () -> null, (f, success) -> { ok[0] = success; return null; });
        await(() -> ok[0] != null);
        assertFalse(ok[0]);

        UpdateInfo tampered = info[0];
        tampered.setAppUrl(appUrl);
        // With the md5 replaced, the fully downloaded file fails verification, so success must be
        // false and the file must be removed.
        tampered.setMd5("00000000000000000000000000000000");
        tampered.setLastVersion("tampered");
        Boolean[] ok2 = {null};
        File[] file = {null};
        UpdateUtil.get().download(tampered, false, () -> null, (f, success) -> { file[0] = f; ok2[0] = success; return null; });
        await(() -> ok2[0] != null);
        assertFalse(ok2[0]);
        assertFalse(file[0].exists());
    }

    @Test
    public void offlineFilesAreFetchedWhenLoggedIn() throws Exception {
        login();
        // Needs the session from login(); the test waits first for index.html to appear in the
        // html dir and then for it to have content.
        OfflineFileUtil.Companion.getInstance().requestOfflineFiles();
        File page = new File(OfflineFileUtil.Companion.getInstance().getHtmlDir(), "index.html");
        await(page::exists);
        await(() -> page.length() > 0 && !page.getName().endsWith(".tmp"));
    }

    @Test
    public void savedLogLinesAreUploadedEncoded() throws Exception {
        // The log upload the app starts with holds new lines back until its answer has run on the main thread.
        CountDownLatch written = new CountDownLatch(1);
        // The serial handler runs its tasks in order, so once this task counts down, everything
        // queued before it, such as the start-up log upload, has run; httpCallsDone then waits for
        // that request.
        ThreadUtils.getSerialThreadHandler().post(written::countDown);
        written.await();
        Waits.httpCallsDone();
        // This count, taken after the start-up upload, is the baseline, so the explicit upload
        // below must add exactly one.
        int uploaded = server.logCount();
        KeyValueStore.putBoolean("setting", "usepriv", true);
        StringBuilder line = new StringBuilder();
        // Ten lines of about 300 characters each are appended with the "usepriv" setting on.
        for (int i = 0; i < 300; i++) line.append('x');
        for (int i = 0; i < 10; i++) LogUploadUtil.INSTANCE.appendLog("line " + i + " " + line);
        await(() -> LogUploadUtil.INSTANCE.getLogFile().length() > 0);
        // Lines are stored encoded: the first line read back only shows its createTime field after
        // CryptoUtil.decode.
        String first = new java.io.BufferedReader(new java.io.FileReader(LogUploadUtil.INSTANCE.getLogFile())).readLine();
        assertTrue(CryptoUtil.decode(first).startsWith("createTime="));

        LogUploadUtil.INSTANCE.uploadLog();
        await(() -> server.logCount() == uploaded + 1);
    }

    /**
     * A Retrofit service posting to the feedback endpoint, declared here so the test can send a
     * request the server rejects.
     */
    interface FeedbackApi {
        @POST("feedback/addFeedAppFeedBack")
        Call<HttpResponse<SerialNothing>> add(@Body java.util.Map<String, String> params);
    }

    @Test
    public void serverErrorCodeReachesTheUserAsAToast() throws Exception {
        // An empty body is sent; the server's error answer is expected to surface as a toast
        // through ResponseCallback, so onSuccess has nothing to do.
        com.dorraria.comm.httpclient.HttpClient.getInstance().createService(FeedbackApi.class)
                .add(new java.util.HashMap<>())
                .enqueue(new ResponseCallback<HttpResponse<SerialNothing>>() {
                    @Override
                    public void onSuccess(HttpResponse<SerialNothing> result) {
                    }
                });
        // The app's toasts carry its toast layout (other SDKs may show plain ones).
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        android.widget.TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // The toast must carry the server's text asking for feedback content.
        assertEquals("请输入反馈内容", message.getText().toString());
    }

    /** Uploads a file through the app's OSS client; answers its url, or "failed". */
    private static String upload(File file) throws InterruptedException {
        String[] url = {null};
        OssTokenProvider.Companion.getInstance().upload(file.getPath(), new OssTokenProvider.UploadListener() {
            public void onProgress(float progress) {
            }

            public void onSuccess(String u) {
                url[0] = u;
            }

            public void onFailure() {
                // Writing a marker on failure ends the wait in upload either way.
                url[0] = "failed";
            }
        });
        await(() -> url[0] != null);
        return url[0];
    }

    @Test
    public void ossUploadComesBackByItsUrl() throws Exception {
        login();
        // 64 KiB of bytes from a Random seeded with 1, so every run uploads the same content.
        byte[] bytes = new byte[64 * 1024];
        new Random(1).nextBytes(bytes);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), bytes);
        String url = upload(photo);

        File back = new File(photo.getParent(), "back.jpg");
        String[] done = {null};
        // Downloading the returned url through the same provider must give back, byte for byte,
        // what was uploaded.
        OssTokenProvider.Companion.getInstance().download(url, back, false, recorder(done, 0, new CountDownLatch(1)));
        await(() -> done[0] != null);
        assertEquals("ok", done[0]);
        assertArrayEquals(bytes, Files.readAllBytes(back.toPath()));

        // a file without an extension is stored without one
        File notes = new File(photo.getParent(), "notes");
        Files.write(notes.toPath(), new byte[]{1, 2, 3});
        String notesUrl = upload(notes);
        // The url must end in "/bdf/" followed by 32 hex digits and no extension; the url doubles
        // as the assertion message.
        assertTrue(notesUrl, notesUrl.matches(".*/bdf/[0-9a-fA-F]{32}"));
    }

    /** Records "ok" or the failure message in done[i]; onStart counts started down. */
    private static DownloadManager.DownloadListener recorder(String[] done, int i, CountDownLatch started) {
        return new DownloadManager.DownloadListener() {
            public void onStart(String u) {
                // The reset server waits on this latch, so it breaks the connection only after the
                // download has begun.
                started.countDown();
            }

            public void onProgress(int progress, long curLength, long totalLength) {
            }

            public void onSuccess(String u, File file) {
                done[i] = "ok";
            }

            public void onFail(String u, String msg) {
                done[i] = msg;
            }
        };
    }

    /**
     * A reply that serveOnce's thread writes onto the accepted socket.
     */
    interface Answer {
        void write(Socket socket, OutputStream out) throws Exception;
    }

    /** Answers one request on a loopback port with answer, then closes the connection; returns its url. */
    private static String serveOnce(Answer answer) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 suffices for the single
        // request; the try-with-resources below closes both sockets after answering.
        ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (ss; Socket s = ss.accept()) {
                // Reads the request up to the blank line that ends its headers: n counts matched
                // chars of CRLF CRLF, a mismatching '\r' restarts the count at 1 and any other
                // mismatch at 0; for example, "\r\n\r\r\n\r\n" steps 1,2,3,1,2,3,4.
                for (int n = 0, c; n < 4 && (c = s.getInputStream().read()) >= 0; ) {
                    n = c == "\r\n\r\n".charAt(n) ? n + 1 : c == '\r' ? 1 : 0;
                }
                answer.write(s, s.getOutputStream());
            } catch (Exception ignored) {
                // the test sees what reached the app
            }
        });
        // Daemon, so a thread still blocked in accept does not keep the test JVM alive.
        t.setDaemon(true);
        t.start();
        // The path is never checked, since the request line is only skipped.
        return "http://127.0.0.1:" + ss.getLocalPort() + "/file.bin";
    }

    @Test
    public void downloadReportsASocketErrorAndSavesAReplyWithoutLength() throws Exception {
        // 1000 ASCII bytes: "0123456789" repeated 100 times.
        byte[] bytes = "0123456789".repeat(100).getBytes(StandardCharsets.US_ASCII);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String[] done = {null, null};
        CountDownLatch started = new CountDownLatch(1);
        // The connection is reset while the body is read, with the network still available.
        String reset = serveOnce((s, out) -> {
            // Content-Length promises 2000 bytes but only 1000 are sent; once the download has
            // started, SO_LINGER of 0 makes the closing socket reset the connection instead of
            // ending it normally.
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 2000\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
            started.await(8, TimeUnit.SECONDS);
            s.setSoLinger(true, 0);
        });
        DownloadManager.getInstance().download(reset, new File(dir, "reset.bin"), recorder(done, 0, started));
        await(() -> done[0] != null);
        // The reset must surface as the download-failed message rather than as success with a
        // short file.
        assertEquals("文件下载失败", done[0]);

        String chunked = serveOnce((s, out) -> {
            // A chunked reply has no Content-Length: one chunk of hex 3e8 = 1000 bytes, then the
            // zero-size chunk that ends the body, and the whole body must be saved.
            out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n".getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.write("\r\n0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        });
        File file = new File(dir, "chunked.bin");
        DownloadManager.getInstance().download(chunked, file, recorder(done, 1, new CountDownLatch(1)));
        await(() -> done[1] != null);
        assertEquals("ok", done[1]);
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadStartedAgainIsNotCancelledByTheOneItReplaced() throws Exception {
        // Callbacks are held and run in order by this test, so the replaced call ends after the new one started.
        java.lang.reflect.Field pool = ThreadUtils.class.getDeclaredField("threadPool");
        pool.setAccessible(true);
        Object appPool = pool.get(null);
        ConcurrentLinkedQueue<Runnable> held = new ConcurrentLinkedQueue<>();
        pool.set(null, (Executor) held::add);
        AtomicInteger requests = new AtomicInteger();
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        // The first request blocks on first, which is released only in the finally block, and any
        // later request blocks on second, so the test decides when the replacement answers.
        server.route("files/same.bin", req -> {
            (requests.incrementAndGet() == 1 ? first : second).await(8, TimeUnit.SECONDS);
            return backend.Reply.bytes("application/octet-stream", new byte[]{1, 2, 3});
        });
        try {
            String url = server.baseUrl() + "files/same.bin";
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "same.bin");
            String[] done = {null, null};
            DownloadManager.getInstance().download(url, file, recorder(done, 0, new CountDownLatch(1)));
            // The second download starts only after the first request has reached the server, so
            // it replaces a call already in flight.
            await(() -> requests.get() == 1);
            DownloadManager.getInstance().download(url, file, recorder(done, 1, new CountDownLatch(1)));
            // Draining held inside the wait runs the queued callbacks in order, until the replaced
            // download has reported its end.
            await(() -> { for (Runnable r; (r = held.poll()) != null; ) r.run(); return done[0] != null; });
            // The new request is released only now, so it is still running when the replaced
            // call's end is delivered; it must still finish with "ok" and write the file.
            second.countDown();
            await(() -> { for (Runnable r; (r = held.poll()) != null; ) r.run(); return done[1] != null; });
            assertEquals("ok", done[1]);
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(file.toPath()));
        } finally {
            // Restores the app's pool and releases both latches, so server threads blocked in the
            // route return even when an assertion fails.
            pool.set(null, appPool);
            first.countDown();
            second.countDown();
        }
    }

    @Test
    public void pingOfTheLoopbackParsesEveryPacketReceived() {
        HashMap<String, Integer> addresses = new HashMap<>();
        addresses.put("127.0.0.1", NetDiagnose.TYPE_BUSINESS);
        // One address in gives one result; with loopback reachable there must be no timeouts and a
        // non-negative average time.
        List<NetDiagnose.DiagnoseResult> results = NetDiagnose.pingAll(addresses, 2);
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).timeoutCount);
        assertTrue(results.get(0).averageTime >= 0);
    }
}
