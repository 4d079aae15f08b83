/*
 * Probes an address by running the system ping command count times, reading its whole standard
 * output and parsing the loss and round-trip summary into a DiagnoseResult.
 */
package com.dorraria.comm.diagnose;

import android.annotation.SuppressLint;

import com.dorraria.comm.util.Logger;

import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 使用ping命令的诊断器 */
@SuppressLint("DefaultLocale")
public class PingDiagnoser implements Diagnoser {

    @Override
    public NetDiagnose.DiagnoseResult diagnose(String addr, int count) {
        String cmdString = String.format("ping -c %d %s", count, addr);
        Logger.debug("performDiagnose() called with: cmdString = " + cmdString);
        String msg;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmdString);
            InputStreamReader infoInput = new InputStreamReader(p.getInputStream());
            StringBuilder result = new StringBuilder();
            int ret;
            // Reads one char at a time until end of stream, which comes when ping exits, so this
            // blocks for the whole run.
            while ((ret = infoInput.read()) != -1) {
                result.append((char) ret);
            }

            NetDiagnose.DiagnoseResult diagnoseResult = new NetDiagnose.DiagnoseResult();
            diagnoseResult.address = addr;
            diagnoseResult.count = count;
            msg = result.toString();
            // Empty output yields a result with only address, count and "no network"; every timing
            // field stays -1.
            if (msg == null || msg.length() == 0) {
                diagnoseResult.extMessage = "no network";
                return diagnoseResult;
            }
            this.parsePingOutput(diagnoseResult, msg);
            return diagnoseResult;
        } catch (Exception e) {
            Logger.warn("performDiagnose e: " + e);
            // Any failure to start or read the process returns null, which doDiagnose passes on
            // and pingAll skips.
            return null;
        } finally {
            // Ends the process and closes its streams, which the reader reads from.
            if (p != null) p.destroy();
        }
    }

    /** ping结果解析 */
    private void parsePingOutput(NetDiagnose.DiagnoseResult item, String msg) {
        Logger.debug("deepParse() called with: item = " + item + ", msg = \n" + msg);
        // From "3 packets transmitted, 2 received" this takes 3 and 2, so timeoutCount is 1; with
        // no match it stays -1.
        Pattern pattern = Pattern.compile("(\\d+).*?transmitted,\\s+(\\d+)\\s+received");
        Matcher matcher = pattern.matcher(msg);
        if (matcher.find()) {
            int transPack = Integer.valueOf(matcher.group(1));
            int recvPack = Integer.valueOf(matcher.group(2));
            item.timeoutCount = transPack - recvPack;
        }

        // From "min/avg/max/mdev = 10.5/20.9/30.1/2.0 ms" the three groups give min 10, avg 20 and
        // max 30, since intValue truncates the fraction.
        pattern = Pattern.compile("min/avg/max/mdev\\s+=\\s+([^/]+)/([^/]+)/([^/]+)");
        matcher = pattern.matcher(msg);
        if (matcher.find()) {
            int minMs = Float.valueOf(matcher.group(1)).intValue();
            int averMs = Float.valueOf(matcher.group(2)).intValue();
            int maxMs = Float.valueOf(matcher.group(3)).intValue();
            item.maxTime = maxMs;
            item.minTime = minMs;
            item.averageTime = averMs;
        }
    }
}
