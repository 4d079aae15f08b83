/*
 * Static helpers for an Android app. They open the dialer or a browser through intents, compare
 * dotted version strings and hash the signing certificate of an archive file. They also query the
 * package manager for installed apps, labels, meta-data and this app's version, and read process
 * names, the top task and a font asset. Version code, version name, device model, OS version and
 * the typeface are kept in static fields after the first successful lookup and are never cleared,
 * so later calls get the first value. Methods without a Context parameter use the one from
 * ResUtils.getContext.
 */
package com.dorraria.comm.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorraria.comm.util.toast.ToastUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {
    private static final String TAG = "DeviceUtil";
    /**
     * -1 means "not read yet"; a failed lookup leaves it at -1, so the next call retries and a
     * failure returns -1.
     */
    private static int cachedVersionCode = -1;
    /**
     * Stays null until a lookup yields a non-null versionName, so a null name causes a fresh
     * lookup on every call.
     */
    private static String cachedVersionName;
    /**
     * Rebuilt by getDeviceModel whenever CommUtils.isEmpty reports it empty, otherwise returned as
     * is.
     */
    private static String cachedDeviceModel;
    private static String cachedOsVersion;
    private static Typeface numberTypeface;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; a failure to
     * start it shows a toast and logs the exception.
     */
    public static void call(String phone) {
        // Blank input returns at once, with no log and no toast.
        if (CommUtils.isBlank(phone)) {
            return;
        }
        String result = CommUtils.formatPhoneNumber(phone);
        Logger.debug("call() called with: phone = [" + phone + "]" + ", result: " + result);
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result));
            // The context from ResUtils is not guaranteed to be an Activity, and starting an
            // activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("呼叫失败，请用系统电话拨打");
            Logger.debug(TAG, "call() called e: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Compares numerically, segment by segment, treating a missing segment as 0: "1.10" vs "1.9"
     * gives 10 > 9, so 1; "1.0" vs "1" gives 0; "2" vs "2.1" gives -1. A non-numeric segment or a
     * null argument goes to the catch and also returns 0, the same as equal.
     */
    public static int compareVersion(String v1, String v2) {
        Logger.debug("compareVersion() called with: v1 = [" + v1 + "], v2 = [" + v2 + "]");
        try {
            String[] v1s = v1.split("\\.");
            String[] v2s = v2.split("\\.");
            // i and j always move together, so the loop runs to the length of the longer array.
            int i = 0, j = 0;
            for (; i < v1s.length || j < v2s.length; i++, j++) {
                int a = 0, b = 0;
                if (i < v1s.length) {
                    a = Integer.parseInt(v1s[i]);
                }
                if (j < v2s.length) {
                    b = Integer.parseInt(v2s[j]);
                }
                if (a != b) return a > b ? 1 : -1;
            }
            return 0;
        } catch (Exception e) {
            Logger.debug("compare() called with: v1 = [" + v1 + "], v2 = [" + v2 + "]");
        }
        return 0;
    }

    /**
     * Parses the archive at the given file path without installing it. Returns "" for a null
     * context, a null package manager, an unparsable archive or a missing SHA1 provider, and null
     * when the archive carries no signatures.
     */
    public static String getApkSignatureSha1(Context context, String fileName) {
        if (context == null) return "";
        PackageManager pi = context.getPackageManager();
        if (pi == null) return "";
        @SuppressLint("PackageManagerGetSignatures")
        PackageInfo packageInfo = pi.getPackageArchiveInfo(fileName, PackageManager.GET_SIGNATURES);
        if (packageInfo == null) return "";
        Signature[] signs = packageInfo.signatures;
        if (signs == null || signs.length <= 0) {
            return null;
        }
        // Only the first signer is hashed; a 20-byte SHA-1 becomes 59 characters, such as
        // "AB:01:...".
        Signature signature = signs[0];
        byte[] cert = signature.toByteArray();
        try {
            // computes SHA1 hash of the entire certificate
            MessageDigest md;
            md = MessageDigest.getInstance("SHA1");
            md.update(cert);
            return bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger.warn(TAG, e);
        }
        return "";
    }

    /**
     * ActivityManager.getMemoryClass gives the per-app heap limit in megabytes.
     */
    public static int getMemoryClass(@NonNull Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = manager.getMemoryClass();
        return memoryClass;
    }

    private static void appendHex(byte b, @NonNull StringBuffer sb) {
        char[] HEX_CHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Emits the high nibble, then the low nibble: (byte)0xA5 gives (0xA5 & 0xF0) >> 4 = 0xA,
        // so 'A', then 0x5, so '5'. The masks discard sign extension, so a negative byte still
        // indexes 0..15.
        sb.append(HEX_CHAR[(b & 0xf0) >> 4]).append(HEX_CHAR[b & 0xf]);
    }

    @NonNull
    private static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        int t = bytes.length;
        // The colon goes only between bytes: {0x01, 0xFF} gives "01:FF", and an empty array gives
        // "".
        for (int i = 0; i < t; i++) {
            appendHex(bytes[i], sb);
            if (i < t - 1) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    /**
     * 获取已安装app的名称，如：微信
     */
    @Nullable
    public static String getAppName(Context context, String packageName) {
        String label;
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for an unknown package, and the
            // catch turns that and any other failure into null.
            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            label = null;
        }
        return label;
    }

    /**
     * Collects the package names of installed packages that lack FLAG_SYSTEM.
     * GET_UNINSTALLED_PACKAGES also includes packages that were uninstalled but kept their data.
     * If an exception occurs, the names added before it are still returned.
     */
    public static List<String> getNonSystemPackages(Context context) {
        List<String> appInfoList = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            ApplicationInfo applicationInfo;
            for (PackageInfo pi : packageInfoList) {
                applicationInfo = pi.applicationInfo;
                // Bit test on the flags word: any FLAG_SYSTEM bit marks a system app, which is
                // skipped.
                boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystemApp) continue; //跳过系统app
                appInfoList.add(pi.packageName);
            }
        } catch (Exception e) {
            Logger.error("getInstalledPackages() called with: e = " + e);
        }
        return appInfoList;
    }

    /**
     * 获取手机上已安装的app信息清单
     */
    public static List<String> getInstalledAppInfos(Context context) {
        // Each entry reads "package:label:versionName:firstInstallTime:lastUpdateTime:0", with
        // times in milliseconds since the epoch and a constant trailing 0, e.g.
        // "com.example.app:Example:1.2:1600000000000:1600000000000:0". A label containing ':'
        // makes the fields ambiguous to split.
        List<String> appInfoList = new ArrayList<>();
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
            ApplicationInfo applicationInfo;
            for (PackageInfo pi : packageInfoList) {
                applicationInfo = pi.applicationInfo;
                boolean isSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystemApp) continue; //跳过系统app
                // An exception for any single package ends the whole loop, so only the entries
                // gathered before it are returned.
                String appName = pm.getApplicationLabel(pm.getApplicationInfo(pi.packageName, 0)).toString();
                appInfoList.add(pi.packageName + ":" + appName + ":" + pi.versionName + ":" + pi.firstInstallTime + ":" + pi.lastUpdateTime + ":0");
            }
        } catch (Exception e) {
            Logger.error("getInstalledPkgInfo() called with: e = " + e);
            e.printStackTrace();
        }
        return appInfoList;
    }

    /**
     * 读取`meta-data`系统数据
     */
    public static String getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return applicationInfo.metaData.getString(key);
    }

    public static String getDeviceModel() {
        if (CommUtils.isEmpty(cachedDeviceModel)) {
            // Builds "BRAND_MODEL" and replaces it with the CommUtils.encode result when
            // CommUtils.needsEncoding says so; that result is what gets cached.
            cachedDeviceModel = Build.BRAND + "_" + Build.MODEL;
            if (CommUtils.needsEncoding(cachedDeviceModel)) cachedDeviceModel = CommUtils.encode(cachedDeviceModel);
        }
        return cachedDeviceModel;
    }

    public static String getOsVersion() {
        if (CommUtils.isEmpty(cachedOsVersion)) {
            // Build.VERSION.RELEASE is the user-visible release string, such as "13".
            cachedOsVersion = Build.VERSION.RELEASE;
        }
        return cachedOsVersion;
    }

    public static String getProcessCmdline(int pid) {
        BufferedReader mReader = null;
        String processName = null;
        try {
            // /proc/<pid>/cmdline holds the argv entries separated by NUL bytes and has no
            // newline, so readLine returns the whole content. Any failure, or an empty file where
            // readLine gives null, returns null.
            mReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = mReader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim removes trailing NUL padding, because NUL is below the space character.
                processName = processName.trim();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();

        } finally {
            // Runs on both the success and the failure path, so the file handle is closed either
            // way.
            try {
                if (mReader != null) {
                    mReader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 获取当前的进程名字
     *
     * @param context
     * @return 返回进程的名字
     */
    public static String getCurrentProcessName(@NonNull Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        // Polls up to 10 times, 100 ms apart, so the caller can be blocked for about one second.
        // The loop ends at once and returns null if getRunningAppProcesses returns null.
        for (int attempt = 0; attempt < 10 && activityManager.getRunningAppProcesses() != null; attempt++) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                // Matching is by pid against android.os.Process.myPid; a match breaks out of the
                // inner loop only, and the non-empty check then returns.
                if (process.pid == android.os.Process.myPid()) {
                    processName = process.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Nullable
    public static String getTopActivity(Context context) {
        @Nullable
        String shortClassName = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressLint({"MissingPermission", "NewApi"})
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0) {
                ComponentName cn = runningTasks.get(0).topActivity;
                if (cn != null) {
                    shortClassName = cn.getClassName();
                }
            }
        } catch (Exception e) {
            Logger.error("getTopActivity() called with: e = " + e);
        }
        return shortClassName;
    }

    /**
     * 获取当前正在运行的前台app的包名
     */
    @Nullable
    public static String getTopPackage(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressLint("MissingPermission")
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks == null || runningTasks.isEmpty()) {
                return null;
            }
            ComponentName componentName = runningTasks.get(0).topActivity;
            if (componentName != null) {
                return componentName.getPackageName();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static Typeface getNumberTypeface() {
        if (numberTypeface == null) {
            // Loaded once from the asset fonts/num.ttf and reused. If the asset is missing,
            // createFromAsset throws and the field stays null for the next attempt.
            numberTypeface = Typeface.createFromAsset(ResUtils.getContext().getAssets(), "fonts/num.ttf");
        }
        return numberTypeface;
    }

    /**
     * The first successful call fixes the cached value, so a later context with another package
     * name still gets the first result. PackageInfo.versionCode is the int form, deprecated in API
     * 28 in favor of getLongVersionCode.
     */
    public static int getVersionCode(Context context) {
        if (cachedVersionCode != -1)
            return cachedVersionCode;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            cachedVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TAG, e);
        }
        return cachedVersionCode;
    }

    public static String getVersionName() {
        if (cachedVersionName != null)
            return cachedVersionName;
        try {
            Context context = ResUtils.getContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            cachedVersionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TAG, e);
        }
        return cachedVersionName;
    }

    /**
     * Returns true only when startActivity does not throw; a URL with no handling app, which
     * raises ActivityNotFoundException, returns false.
     */
    public static boolean gotoUrl(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is required because the context is not guaranteed to be an Activity;
                // SINGLE_TOP reuses the target activity if it is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ResUtils.getContext().startActivity(intent);
                result = true;
            } catch (Exception e) {
                Logger.error("gotoOtherPage() called with: url = " + url + ", e: " + e);
            }
        }
        Logger.debug("gotoOtherPage() called with: url = " + url + ", result: " + result);
        return result;
    }

    /**
     * 判断某个应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TAG, e);
        }
        return packageInfo != null;
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeChatInstalled() {
        String wechat_packname = "com.tencent.mm";
        PackageManager pm = ResUtils.getContext().getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (null == packageInfoList) {
            return false;
        }
        for (int j = 0; j < packageInfoList.size(); j++) {
            String pn = packageInfoList.get(j).packageName;
            if (pn.equals(wechat_packname)) {
                return true;
            }
        }
        return false;
    }
}
