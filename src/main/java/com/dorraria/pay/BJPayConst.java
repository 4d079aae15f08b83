/*
 * Holds process-wide mutable settings for the pay module: session, token, app code, user and
 * router. PayManager writes these settings and other code reads them. Alongside them are constant
 * tables for app codes, pay types, result and error codes, intent keys and environments. The
 * mutable fields start at empty strings or zero. Any change is seen by every caller in the
 * process.
 */
package com.dorraria.pay;

public class BJPayConst {
    public static final String LOLLIPOP_MR1_SDK_KEY = "sdk_under_lollipop_mr1";
    public static final String NOT_FIND_REFERRER_KEY = "not_find_referrer";
    //微信包名
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * These static fields are shared by the whole process; PayManager's static initializer resets
     * sessionId, referrer, appToken, appExtra and appSecret to empty strings when that class
     * loads.
     */
    public static String sessionId = "";
    public static String referrer = "";
    public static String appToken = "";
    public static String appId = "";
    /**
     * Stays 0 until PayManager sets it. PayManager.startCashier compares it with AppType codes,
     * and 0 matches none of them.
     */
    public static int appCode;
    public static String appExtra = "";
    /**
     * Holds RouterType.getType(), written only by PayManager.setRouterType in the shown code, so
     * it is 0 (DIRECT) until then.
     */
    public static int routerType;
    public static String appSecret = "";
    public static boolean debugMode;
    public static long userId;
    public static int userType;

    public enum RouterType {
        DIRECT(0),//直连
        ZHONGJIN(1);

        private int type;

        RouterType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Codes are not contiguous, so lookups must go through getCode. toString prints the code
     * rather than the constant name, e.g. APP_GAOTU prints "19".
     */
    public enum AppType {
        APP_TEACHER(1),
        APP_STUDENT(2),
        APP_ORG(4),
        APP_POSTGRADUATE(9),
        APP_GARDEN(13),
        APP_GAOTU(19),
        APP_WEISHI(51),
        APP_FEIHUA(61),
        APP_KAOTU(68);


        private int code;

        AppType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String toString() {
            return String.valueOf(code);
        }
    }

    /**
     * 渠道类型
     */
    public static class PayChannel {
        //微信支付
        public static final String WEIXIN = "weixinpay";
        //支付宝支付
        public static final String ALIPAY = "alipay";
        //代付
        public static final String DAIFU = "daifu";
    }

    /**
     * 渠道
     */
    public enum PayType {
        //未定义
        TYPE_UNDEFINE(-1),
        //支付宝
        TYPE_ALIPAY(1),
        //微信
        TYPE_WXPAY(2),
        //银联
        TYPE_UNION(3),
        //花呗
        TYPE_HUABAI(4),
        //余额
        TYPE_BALANCE(5);

        private int value;

        PayType(int value) {
            this.value = value;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with an int lookup. The value -1 and every
         * unlisted number map to TYPE_UNDEFINE, e.g. valueOf(0) and valueOf(6) both give
         * TYPE_UNDEFINE.
         */
        public static PayType valueOf(int value) {
            switch (value) {
                case 1:
                    return TYPE_ALIPAY;
                case 2:
                    return TYPE_WXPAY;
                case 3:
                    return TYPE_UNION;
                case 4:
                    return TYPE_HUABAI;
                case 5:
                    return TYPE_BALANCE;
                case -1:
                    return TYPE_UNDEFINE;
                default:
                    return TYPE_UNDEFINE;
            }
        }

        /**
         * A plain range check from TYPE_ALIPAY (1) to TYPE_HUABAI (4), so it depends on those
         * values staying in numeric order. isSupport(3) is true, while isSupport(5) for balance
         * and isSupport(-1) are false.
         */
        public static boolean isSupport(int type) {
            return type >= TYPE_ALIPAY.getValue() && type <= TYPE_HUABAI.getValue();
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 渠道
     */
    public static class PayChannelName {
        //微信支付
        public static final String WEIXIN = "weixinpay";
        //支付宝支付
        public static final String ALIPAY = "alipay";
        //银联
        public static final String UNIONPAY = "unionpay";
        //花呗
        public static final String HUABAI = "huabai";
        //余额
        public static final String BALANCEPAY = "balancepay";
    }

    /**
     * 支付类型分离的业务名称
     */
    public enum BJPayType {
        BALANCEPAY("balancepay"),  // 余额支付
        WEIXINAPPPAY("weixinapppay"),  // 微信原生支付
        APP_ALIAPPPAY("app aliapppay"),  // 支付宝拉起支付
        APP_BANKPAY("app bankpay"),  //网关支付
        UNIONAPPPAY(" unionapppay"),  //银联支付
        ALIAPPPAY("aliapppay"),  //支付宝原生支付
        FRIENDPAY("friendpay");  //找人付

        /**
         * PayTypeUtils.joinPayTypes joins these strings when PayManager builds a cashier query or
         * intent. getPay_type returns them exactly as written here.
         */
        String pay_type;

        BJPayType(String dis) {
            this.pay_type = dis;
        }

        public String getPay_type() {
            return pay_type;
        }
    }

    /**
     * 同一收银台启动的结果码
     */
    public static class PayResultCode {
        //支付成功
        public static final int SUCCESS = 1003023900;
        //支付中
        public static final int PENDING = 1003023901;
        //支付失败
        public static final int FAILURE = -1003023900;
        //支付取消
        public static final int CANCELLED = -1003023902;
        //订单状态未定义
        public static final int UNKNOWN_STATUS = 1003023902;
        //服务端支付成功
        public static final int SERVER_SUCCESS = 2003023900;
        //服务端支付中
        public static final int SERVER_PENDING = 2003023901;
        //服务端支付失败
        public static final int SERVER_FAILURE = -2003023900;
    }

    /**
     * 收银台启动后的action拼接方式
     */
    public static class CashierAction {
        /**
         * PayManager.startCashier appends one of these suffixes to the package name read from
         * manifest meta-data to form the intent action. For example, "a.b" becomes
         * "a.b.HK_CASHIER_ACTION".
         */
        public static final String HK_CASHIER_ACTION = ".HK_CASHIER_ACTION";
        public static final String WS_CASHIER_ACTION = ".WS_CASHIER_ACTION";
        public static final String JY_CASHIER_ACTION = ".JY_CASHIER_ACTION";
    }

    /**
     * 收银台模式
     */
    public static class CashierMode {
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
    }

    public static class ErrorCode {
        public static final int UNKNOWN = -1;
        public static final int CODE_1 = 1003023002;
        public static final int CODE_2 = 1003023008;
        public static final int CODE_3 = 1003023009;
        public static final int CODE_4 = 1003023010;
        public static final int CODE_5 = 1003023013;
        public static final int CODE_6 = 1003023014;
        public static final int CODE_7 = 1003023015;
        public static final int CODE_8 = 1003023016;
    }

    /**
     * 扩展字段
     */
    public static class ExtraKey {
        //总额
        public static final String PRICE = "price";
        //购买主键
        public static final String PURCHASE_ID = "purchase_id";
        /**
         * PAY_TYPE and ORDER_NUMBER name the extras on the cashier intent. PACKAGE_NAME_PAY is the
         * meta-data key that PayManager reads the cashier package name from.
         */
        public static final String PAY_TYPE = "pay_type";
        public static final String ORDER_NUMBER = "order_number";
        public static final String PACKAGE_NAME_PAY = "PACKAGE_NAME_PAY";
    }

    /**
     * 运行环境
     */
    public enum EnvironmentType {
        /**
         * PayManager defaults to TYPE_ONLINE and passes the chosen value to ApiConfig and
         * ApiClient.
         */
        TYPE_TEST,
        TYPE_BETA,
        TYPE_ONLINE
    }
}
