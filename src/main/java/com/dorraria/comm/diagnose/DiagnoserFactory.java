/*
 * Maps a type code to a Diagnoser. Only TYPE_PING builds one; any other code, TYPE_HTTP included,
 * returns null.
 */
package com.dorraria.comm.diagnose;

public class DiagnoserFactory {
    public static final int TYPE_PING = 1; // ping实现
    public static final int TYPE_HTTP = 2; // http实现

    /** 根据类型创建具体实现 */
    public static Diagnoser create(int type) {
        Diagnoser ret = null;
        switch (type) {
        case TYPE_PING:
            ret = new PingDiagnoser();
            break;
        }

        return ret;
    }
}
