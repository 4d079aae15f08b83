/*
 * Contract for a probe that tests an address count times and returns the measured result.
 */
package com.dorraria.comm.diagnose;

public interface Diagnoser {
    NetDiagnose.DiagnoseResult diagnose(String addr, int count);
}
