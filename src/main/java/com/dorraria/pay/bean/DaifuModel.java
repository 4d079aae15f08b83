package com.dorraria.pay.bean;

/**
 * Answer of order/getDaifuPayUrl; no caller reads its data.
 */
public class DaifuModel extends BaseResultModel {
}
