/*
 * Holds the pay module's R.string ids in constants, so its code reaches these strings through this
 * class. Each field holds the id of the resource with the same name.
 */
package com.dorraria.pay.res;

import com.dorraria.pay.R;

/**
 * The pay module's string ids under the names its code uses.
 */
public final class StringRes {
    public static final int network_unavailable = R.string.network_unavailable;
    public static final int network_error = R.string.network_error;
    public static final int request_failed = R.string.request_failed;
    public static final int pay_failed_default = R.string.pay_failed_default;
    public static final int weixin_not_installed = R.string.weixin_not_installed;
    public static final int weixin_pay_info_empty = R.string.weixin_pay_info_empty;
    public static final int weixin_not_supported = R.string.weixin_not_supported;
}
