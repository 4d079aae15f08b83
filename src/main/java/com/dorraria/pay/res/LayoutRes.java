package com.dorraria.pay.res;

import com.dorraria.pay.R;

/**
 * The pay module's layout ids under the names its code uses.
 */
public final class LayoutRes {
    public static final int activity_third_pay = R.layout.activity_third_pay;
}
