package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dorraria.pay.BJPayConst;

public class PayTypeUtils {

    /**
     * The pay_type strings joined with ",", as the cashier and zhifu/cashier take them.
     */
    public static String joinPayTypes(BJPayConst.BJPayType... payTypes) {
        StringBuilder sb = new StringBuilder();
        if (payTypes != null) {
            for (BJPayConst.BJPayType type : payTypes) {
                if (type == null) continue;
                if (sb.length() > 0) sb.append(",");
                sb.append(type.getPay_type());
            }
        }
        return sb.toString();
    }

    /**
     * The application's manifest meta-data value for key, or null when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
