/*
 * Measures network quality. pingAll probes several addresses in parallel through doDiagnose, which
 * gets a Diagnoser from DiagnoserFactory and tags the result with the caller's category. The two
 * signal callbacks read the Wi-Fi level from a connectivity broadcast and log changes in mobile
 * signal level; the mobile callback keeps the last level in static state. DiagnoseResult carries
 * each measurement and renders itself as JSON for logging.
 */
package com.dorraria.comm.diagnose;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.SignalStrength;

import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/** 网络质量检测 */
public class NetDiagnose {
    private static final String TAG = "NetDiagnose";

    /**
     * Shared across calls of onSignalStrength; starts at -1 so the first valid level read is
     * logged.
     */
    private static int lastSignalLevel = -1;

    public static final int TYPE_MEDIA_CONTROL = 1; // 媒介服务控制台
    public static final int TYPE_MEDIA_TRANSFER = 2; // 媒介传输
    public static final int TYPE_COMM_WEB = 3; // 公网网页
    public static final int TYPE_BUSINESS = 4; // 业务服务检查

    /** 并发操作 */
    public static List<DiagnoseResult> pingAll(HashMap<String, Integer> addrMap, final int count) {
        // An empty map returns null, not an empty list.
        if (addrMap.size() == 0) {
            return null;
        }
        // One count per address. Each task counts down even when its result is null, so await
        // returns once every task has finished.
        final CountDownLatch latch = new CountDownLatch(addrMap.size());
        final List<DiagnoseResult> results = new ArrayList<>();
        for (final Map.Entry<String, Integer> entry : addrMap.entrySet()) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    DiagnoseResult item = NetDiagnose.doDiagnose(entry.getKey(), entry.getValue(), count);
                    if (item != null) {
                        // Tasks add from pool threads, so the list is locked. Results come in
                        // completion order, not map order.
                        synchronized (results) {
                            results.add(item);
                        }
                    }
                    latch.countDown();
                }
            });
        }
        try {
            // Blocks the calling thread until every probe ends. If interrupted, the returned list
            // may hold only the results added so far.
            latch.await();
        } catch (InterruptedException e) {
            Logger.warn(TAG, e);
        }

        return results;
    }

    /** 诊断单个地址 */
    public static DiagnoseResult doDiagnose(String addres, int type, int count) {
        Logger.debug("doDiagnose() called with: addr = [" + addres + "], type = [" + type + "], count = [" + count + "]");
        Diagnoser diagnoser = DiagnoserFactory.create(DiagnoserFactory.TYPE_PING);
        if (diagnoser == null) {
            diagnoser = DiagnoserFactory.create(DiagnoserFactory.TYPE_HTTP);
        }

        DiagnoseResult item = null;
        if (diagnoser != null) {
            item = diagnoser.diagnose(addres, count);
        }

        if (item != null) {
            // The Diagnoser knows only the address and count, so the category from the map is set
            // here. For example, TYPE_COMM_WEB becomes "CommWeb" in toString.
            item.type = type;
        }

        Logger.debug("doDiagnose() called with: item = " + item);
        return item;
    }


    /**
     * Returns the Wi-Fi signal level, 0 to 9, when the intent's networkType extra is TYPE_WIFI and
     * connection info is available; otherwise returns -1. The details JSON collects the extras and
     * the network type name along the way.
     */
    public static int onConnectivityIntent(Context context, Intent intent) {
        int rssi = -1;
        int networkType = intent.getIntExtra("networkType", -1);

        Bundle extras = intent.getExtras();
        JSONObject details = new JSONObject();
        try {
            // Add the IntentExtra extras
            if (extras != null) {
                details.put("IntentExtra", intent.getExtras().toString());
            }

            // 检测网络类型
            if (networkType != -1) {
                String networkTypeName = null;
                try {
                    // getNetworkTypeName is looked up by reflection and called as a static method
                    // with a null target; on failure the name is just left out.
                    Method declaredMethod = ConnectivityManager.class.getDeclaredMethod("getNetworkTypeName", int.class);
                    networkTypeName = (String) declaredMethod.invoke(null, networkType);
                } catch (Exception e) {
                    Logger.error("onConnectivityIntent() called with: e = " + e);
                }
                if (networkTypeName != null) {
                    details.put("NetType", networkTypeName);
                }
            }

            // 检测WIFI信号强度
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    // Maps the raw RSSI in dBm onto 10 levels, 0 to 9.
                    rssi = WifiManager.calculateSignalLevel(info.getRssi(), 10);
                    details.put("WifiSignal", rssi);
                }
            }

        } catch (JSONException e) {
            Logger.error("onConnectivityIntent() called with: e = " + e);
        }
        return rssi;
    }

    /** 手机信号检测 */
    public static void onSignalStrength(SignalStrength strength) {
        if (strength == null) {
            return;
        }

        int level = -1;
        try {
            // getLevel is found by reflection. Any failure is silently ignored and leaves level at
            // -1, which is never logged.
            Method declaredMethod = SignalStrength.class.getDeclaredMethod("getLevel");
            level = (int) declaredMethod.invoke(strength);
        } catch (Exception e) {
        }

        // Logs only when the level changes; for example, readings 3, 3, 2 log 3 and then 2.
        if (level != -1 && lastSignalLevel != level) {
            Logger.error(TAG, "MobileSinal: " + level);
            lastSignalLevel = level;
        }
    }

    /**
     * Turns a TYPE_ code into the label used in DiagnoseResult.toString; unknown codes give
     * "unknow".
     */
    public static String getTypeName(int type) {
        switch (type) {
        case TYPE_MEDIA_CONTROL:
            return "MediaControl";
        case TYPE_MEDIA_TRANSFER:
            return "MediaTransfer";
        case TYPE_COMM_WEB:
            return "CommWeb";
        case TYPE_BUSINESS:
            return "Business";
        }
        return "unknow";
    }

    /** 检测信息 */
    public static class DiagnoseResult {
        public int type;
        public String address;
        /**
         * -1 marks a value that was never measured, for example when the ping output has no
         * statistics line.
         */
        public int count = -1;
        public int minTime = -1;
        public int maxTime = -1;
        public int timeoutCount = -1;
        public int averageTime = -1;

        /**
         * Set when the probe has a note instead of numbers, such as empty ping output; left out of
         * the JSON when null.
         */
        protected String extMessage;

        @Override
        public String toString() {
            JSONObject data = new JSONObject();
            try {
                data.put("type", getTypeName(type));
                data.put("address", address);
                data.put("count", count);
                data.put("minTime", minTime);
                data.put("maxTime", maxTime);
                data.put("averageTime", averageTime);
                data.put("timeoutCount", timeoutCount);
                if (extMessage != null) {
                    data.put("extMessage", extMessage);
                }
            } catch (JSONException e) {
                Logger.warn(TAG, e);
            }
            return data.toString();
        }
    }
}
