/*
 * Background task that reports a first launch with one request to the promotion server, passing
 * the app name and package as URL-encoded query parameters; the response body is never read.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import common.UrlBuilder;

/**
 * Tells the promotion server of the app's first launch; run with the app name.
 * FirstSplashActivity runs it once.
 */
public class AppLoadTask extends AsyncTask<String, Void, Void> {
    public final Context context;

    public AppLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... appName) {
        try {
            String query = "first_launch?app=" + URLEncoder.encode(appName[0], "UTF-8")
                    + "&package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlBuilder.buildUrl(query)).openConnection();
            // Reading the response code is what sends the request and waits for the reply.
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
