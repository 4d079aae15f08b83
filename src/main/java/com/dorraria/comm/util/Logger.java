package com.dorraria.comm.util;

/** The logging facade under its other name: every member is LogUtil's. */
public class Logger extends LogUtil {
}
