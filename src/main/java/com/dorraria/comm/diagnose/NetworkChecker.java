/*
 * Runs a one-off check on a pool thread, since pingAll blocks until every probe ends. It pings one
 * public web address three times as TYPE_COMM_WEB and logs each result's JSON between start and
 * end markers. Nothing is returned; results appear only in the log.
 */
package com.dorraria.comm.diagnose;

import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ThreadUtils;

import java.util.HashMap;
import java.util.List;

public class NetworkChecker {
    /** 检查媒介服务 */
    public static void checkMediaServer() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("=========== start check media server");
                HashMap<String, Integer> addrMap = new HashMap<>();
                addrMap.put("www.baidu.com", NetDiagnose.TYPE_COMM_WEB);

                final List<NetDiagnose.DiagnoseResult> results = NetDiagnose.pingAll(addrMap, 3);
                if (results != null && results.size() > 0) {
                    for (NetDiagnose.DiagnoseResult item : results) {
                        Logger.info("check network --> " + item.toString());
                    }
                }
                Logger.info("=========== end check media server");
            }
        });
    }
}
