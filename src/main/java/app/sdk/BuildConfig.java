package app.sdk;

public final class BuildConfig {
    public static final boolean Debug = false;
    public static final String ApplicationId = "com.chuanglan.shanyan_sdk";

    @Deprecated
    public static final String LibraryPackageName = "com.chuanglan.shanyan_sdk";

    public static final String BuildType = "release";
    public static final String Flavor = "";
    public static final int VersionCode = 2367;
    public static final String VersionName = "2.3.6.7";

    public static final String PrimaryHost = "sy.cl2009.com";
    public static final String Ipv6Host = "ipv6.cl2009.com";
    public static final String CnHost = "sy.cl2m.cn";
    public static final String NewHost = "sy.new253.com";
    public static final String FileHost = "fs.cl2009.com";
    public static final String SdkBaseUrl = "https://sysdk.cl2009.com";
    public static final String ExtraPrefix = "";

    public static final String HttpsPrefix = "https://";
    public static final String HttpsCnUrl = "https://sy.cl2m.cn";
    public static final String RsaPublicKey = "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==";
}
