/*
 * Names the string keys under which values are cached: user, study settings, switches, settings
 * and operation data. Each constant is only a key string. If a value is changed here, it no longer
 * matches entries stored under the old string. All values are distinct, so no two keys reach the
 * same entry.
 */
package com.dorraria.comm.config;

/** 缓存相关的key */
public class CacheKeys {
    public static final String USER = "user";
    // 学习相关
    public static final String STUDY = "study";
    public static final String TAG_CACHE = "sdytagt";
    public static final String STAGE_CACHE = "sdystage";
    // 上一次使用的章节
    public static final String LAST_UNIT_CACHE = "sdylastuit";
    public static final String SWITCH_KEY = "sdyswske";
    public static final String DB_MODE = "sdydbmd";
    // 字体大小配置
    public static final String FONT_SIZE_MODE = "sdyfntsmd";
    // 开关相关
    public static final String SWITCH_WELCOME = "sdyswswelcm";
    public static final String SWITCH_STEM = "sdyswsstem";
    public static final String SWITCH_WORD = "sdyswsword";
    public static final String SWITCH_ANSWER = "sdyswsansw";
    public static final String SWITCH_AMCE_GL = "sdyswsamcegl";

    public static final String SETTING = "setting";
    public static final String USE_PRIVACY = "usepriv";
    public static final String SECOND_CONFIG = "secomfig";
    public static final String DOM_DEVELOP = "domdeve";
    public static final String SET_RECODED = "setrecoded";
    public static final String SETUP_UPGRADE = "setupgti"; // 升级时间
    public static final String THEME_MODE = "setthmemd"; // 主题模式
    public static final String LOGIN_FLAG = "setltlgn";
    public static final String DEVICE_ID_KEY = "setdvid"; // 设备id
    public static final String UTP_ID = "utpid";

    public static final String USER_INFO = "usinfoer";
    public static final String OPERATION = "operation";
    public static final String DEVICE_ID = "did";
    public static final String OPER_DYNAMIC_TAB = "operdynamtab"; // 动态Tab签的信息
    public static final String OPER_UMS_KEY = "operumski";
}
