/*
 * Time helpers: one formats a millisecond duration as a clock string, the other parses a UTC
 * timestamp string into epoch seconds.
 */
package com.dorraria.comm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeUtil {
    /**
     * 毫秒数转换为00:00:00的时间格式
     */
    public static String formatDuration(long timeMs) {
        // Sub-second remainders are dropped. Example: 3725000 ms gives 3725 s, which is 1 h, 2 min
        // and 5 s, so the result is "01:02:05". 65000 ms gives "01:05", since a zero hour part is
        // left out, and 100 hours or more prints all of its digits.
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        StringBuilder sbBuilder = new StringBuilder("");
        if (hours > 9) {
            sbBuilder.append(hours);
            sbBuilder.append(":");
        } else if (hours > 0) {
            sbBuilder.append("0");
            sbBuilder.append(hours);
            sbBuilder.append(":");
        }
        if (minutes > 9) {
            sbBuilder.append(minutes);
            sbBuilder.append(":");
        } else if (minutes > 0) {
            sbBuilder.append("0");
            sbBuilder.append(minutes);
            sbBuilder.append(":");
        } else {
            sbBuilder.append("00");
            sbBuilder.append(":");
        }
        if (seconds > 9) {
            sbBuilder.append(seconds);
        } else if (seconds > 0) {
            sbBuilder.append("0");
            sbBuilder.append(seconds);
        } else {
            sbBuilder.append("00");
        }
        return sbBuilder.toString();
    }

    /**
     * 把UTC时间转为时间戳（秒）
     */
    public static long parseUtcTime(String utcTime) {
        SimpleDateFormat sdf = null;
        long seconds = 0;
        try {
            // A new formatter is built on each call, so no SimpleDateFormat is shared between
            // threads; SimpleDateFormat is not thread-safe. The pattern has no fraction or zone,
            // and parse(String) need not use the whole text, so trailing characters are ignored.
            // Text that does not match the pattern returns 0.
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            seconds = sdf.parse(utcTime).getTime() / 1000;
        } catch (ParseException e) {

        }

        return seconds;
    }
}
