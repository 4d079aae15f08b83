package com.dorraria.comm.util;

/** The application context under the name some callers use; see ContextHolder. */
public class AppContext extends ContextHolder {
}
