package ads;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import model.AppItem;

/**
 * Loads a promoted-app list from the promotion server: {"data":[{"name","package","icon"}]}.
 */
public class AdHelper {

    public interface AdListener {
        void onAppsLoaded(ArrayList<AppItem> appList, boolean isExit);
    }

    /**
     * Fetches on a background thread and answers on the main thread, with null when the fetch or
     * the parse fails.
     */
    public void loadAds(AdListener listener, String url, boolean isExit) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<AppItem> appList = fetch(url);
            mainHandler.post(() -> listener.onAppsLoaded(appList, isExit));
        }).start();
    }

    static ArrayList<AppItem> fetch(String url) {
        try {
            URL listUrl = new URL(url);
            String body;
            try (InputStream in = listUrl.openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONArray data = new JSONObject(body).getJSONArray("data");
            ArrayList<AppItem> appList = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject app = data.getJSONObject(i);
                // A relative icon address is taken from the list's own server.
                String icon = new URL(listUrl, app.getString("icon")).toString();
                appList.add(new AppItem(app.getString("name"), app.getString("package"), icon));
            }
            return appList;
        } catch (Exception e) {
            return null;
        }
    }
}
