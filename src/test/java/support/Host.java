package support;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.CardDocumentsProvider;
import standin.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/** The host's part: the device's storage, media and permissions, and the screens it starts. */
public final class Host {
    public static final File SAMPLE_VIDEOS = new File("stubs/videos");
    public static final File PROMO_DATA = new File("stubs/promo");

    /** Copies each video under the folder into external storage, 30 s more per file, and registers the media stand-ins. */
    public static List<File> installVideos(File folder) throws IOException {
        List<File> copied = new ArrayList<>();
        copy(folder, Environment.getExternalStorageDirectory(), copied);
        for (int i = 0; i < copied.size(); i++) {
            setDuration(copied.get(i).getPath(), (i + 1) * 30000L);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(FileProvider.class, RuntimeEnvironment.getApplication().getPackageName());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return copied;
    }

    /**
     * A removable card whose volume folder is the one that holds external storage, served by its
     * documents provider. Returns the card's tree URI, as the system's folder picker would.
     * Robolectric's context has one external files folder, so a screen is told the card's volume
     * name (the folder's second path segment) by the test.
     */
    public static Uri installCard() {
        CardDocumentsProvider.root = Environment.getExternalStorageDirectory().getParentFile();
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(CardDocumentsProvider.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(info.authority, CardDocumentsProvider.TREE_ID);
    }

    /** What the device's media decoders would report for the file: its duration. */
    public static void setDuration(String path, long ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) ms, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)), info);
    }

    static void copy(File from, File to, List<File> copied) throws IOException {
        File[] children = from.listFiles();
        java.util.Arrays.sort(children);
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                target.mkdirs();
                copy(child, target, copied);
            } else {
                Files.copy(child.toPath(), target.toPath());
                copied.add(target);
            }
        }
    }

    /** Runs the main looper, letting background work (fetches, image loads) land, until the condition holds or 5 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file (needs GraphicsMode NATIVE to show anything). */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
