package com.dorraria.comm.base;

//视图层标记接口,无具体方法
public interface BaseView {
}
