package com.dorraria.pay.bean;

/**
 * Answer of auth/login: the pay token, its lifetime in seconds and the user's mobile.
 */
public class LoginModel extends BaseResultModel {
    public Data data;

    public static class Data {
        public String token;
        public long expire_time;
        public String mobile;
    }
}
