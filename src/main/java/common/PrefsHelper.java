package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * State shared by the splash/exit screens: the promoted-app lists, their names on the promotion
 * server, the connectivity check and the saved flags.
 */
public class PrefsHelper {
    public static ArrayList<AppItem> mainAppList = new ArrayList<>();
    public static ArrayList<AppItem> exitAppList = new ArrayList<>();
    public static String primaryUrl = "main_apps.json";
    public static String secondaryUrl = "exit_apps.json";

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Same preferences file as FirstSplashActivity (named after the package).
    public static void setFlag(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
