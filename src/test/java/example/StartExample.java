/*
 * Robolectric walkthrough of the app's start: it runs a local promotion server, installs sample
 * videos, then drives the first, second and third splash screens to the main screen by clicking
 * each start button. After each screen appears, show idles the main looper, saves a PNG and prints
 * the visible texts. The server is stopped in finally, so a failing step still shuts it down.
 */
package example;

import android.app.Activity;
import android.os.Looper;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.FirstSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.ThirdSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import standin.PromotionServer;
import support.Host;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the host does it: mvn test -Dtest=StartExample [-Dvideos=<folder of video folders>].
 * Prints each screen's visible texts and saves a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        PromotionServer server = PromotionServer.start(Host.PROMO_DATA);
        try {
            // The videos system property overrides the bundled sample folder.
            Host.installVideos(new File(System.getProperty("videos", Host.SAMPLE_VIDEOS.getPath())));
            FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
            show("1-first-splash", first);
            // Advances the main looper's clock five seconds so work the first splash posted with a
            // delay runs before Host.next looks for the second screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            SecondSplashActivity second = Host.next(first, SecondSplashActivity.class);
            // Ready once the list adapter is set or the no-data layout shows, which covers a
            // server that returns no apps.
            Host.waitFor(() -> second.adapter != null || second.noDataLayout.isShown());
            show("2-second-splash", second);
            second.findViewById(R.id.iv_start).performClick();
            ThirdSplashActivity third = Host.next(second, ThirdSplashActivity.class);
            show("3-third-splash", third);
            third.findViewById(R.id.btn_third_splash_start).performClick();
            HDMXPlayerMainActivity main = Host.next(third, HDMXPlayerMainActivity.class);
            show("4-main", main);
        } finally {
            server.stop();
        }
    }

    static void show(String name, Activity activity) throws Exception {
        // Runs pending main-looper tasks so the screenshot and texts show the settled layout.
        shadowOf(Looper.getMainLooper()).idle();
        File png = new File("target/screens/" + name + ".png");
        Host.savePng(activity, png);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
