/*
 * Sends analytics events to EventReporter.instance as a map of strings. Every public method ends
 * in sendEvent. It drops events with a null or empty id, stamps event_time with the current
 * milliseconds, turns each parameter value into a string and logs the outcome. Any exception is
 * logged and swallowed, so callers never see a failure.
 */
package com.dorraria.comm.config;

import android.text.TextUtils;

import com.dorraria.comm.util.Logger;

import java.util.HashMap;
import java.util.Map;

/** 通用事件处理器 */
public class Analytics {
    private static final String TAG = "EventHandler";

    public static final String KEY_EVENT_TIME = "event_time"; // 事件时间

    public static void addEvent(String eventId) {
        sendEvent(eventId, null);
    }

    public static void addEventParam(String eventId, String key, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        sendEvent(eventId, params);
    }

    public static void sendEvent(String eventId, Map<String, Object> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        try {
            Map<String, String> data = new HashMap<>();
            // 添加时间
            data.put(KEY_EVENT_TIME, String.valueOf(System.currentTimeMillis()));

            if (params != null && params.size() > 0) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Put after the timestamp, so a parameter named event_time replaces it; a null
                    // value becomes the string "null".
                    data.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }

            EventReporter.instance.reportEvent(eventId, data);
            Logger.debug(TAG, "addEvent() called with: eventId = " + eventId + ", params = " + data);
        } catch (Exception e) {
            Logger.error(TAG, "addEvent() error eventId = [" + eventId + "], params = [" + params + "], e: " + e);
            e.printStackTrace();
        }
    }


    /** Sends the event with a copy of any map of parameters. */
    public static void addEvent(String eventId, Map<String, ?> params) {
        // The copy turns a Map<String, ?> into the Map<String, Object> that sendEvent takes; a
        // null map is passed on as null.
        sendEvent(eventId, params == null ? null : new HashMap<>(params));
    }
}
