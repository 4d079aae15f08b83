package com.dorraria.pay.bean;

/**
 * Answer of zhifu/cashier; no caller reads its data.
 */
public class CashierDeskModel extends BaseResultModel {
}
