package com.dorraria.pay.bean;

/**
 * Common envelope of every pay-server answer: code 0 is success (ApiConfig.ErrorCode.CODE_OK).
 */
public class BaseResultModel {
    public int code;
    public String msg;
}
