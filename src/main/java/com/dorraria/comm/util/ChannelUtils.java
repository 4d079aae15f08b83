/*
 * Reads the distribution channel that Walle wrote into the installed package, returning "develop"
 * when none is found or reading throws.
 */
package com.dorraria.comm.util;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {

    private static final String logTag = "ChannelUtils";

    public static String getChannel() {
        String result = "develop";
        try {
            result = WalleChannelReader.getChannel(ResUtils.getContext(), result);
        } catch (Exception e) {
            Logger.error(logTag, "getChannel() e: " + e);
        }
        return result;
    }

    // Returns the input unchanged.
    public static String passThrough(String str) {
        return str;
    }
}
