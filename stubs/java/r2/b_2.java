// Stand-in for Glide (shrunk names): b_2.a(ctx).g.a(activity).a(path).a(imageView) loads a video
// thumbnail, or the image at an http(s) URL, off the main thread and sets it on the main thread.
package r2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    /** The request manager retriever. */
    public final Retriever g = new Retriever();

    public static b_2 a(Context context) {
        return INSTANCE;
    }

    public static class Retriever {
        public Manager a(Context context) {
            return new Manager();
        }
    }

    public static class Manager {
        public Request a(String path) {
            return new Request(path);
        }
    }

    public static class Request {
        public final String path;

        public Request(String path) {
            this.path = path;
        }

        /** Loads into the view; when nothing can be loaded the view is left as it is. */
        public void a(ImageView view) {
            LOADER.execute(() -> {
                Bitmap bitmap = load(path);
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            });
        }
    }

    private static Bitmap load(String path) {
        if (path == null) return null;
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            return null;
        }
    }
}
