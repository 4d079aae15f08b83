package com.dorraria.pay.bean;

/**
 * Answer of order/getPurchase: status 0 unpaid, 1 paid, anything else failed.
 */
public class PayOrderStatusModel extends BaseResultModel {
    public Data data;

    public static class Data {
        public int status;
    }
}
