package splash.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;

import common.PrefsHelper;

public class RateAppClickListener implements View.OnClickListener {
    public final ThankYouActivity activity;

    public RateAppClickListener(ThankYouActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Written before the launch attempt, so the flag is set even when no store app is
        // installed.
        PrefsHelper.setFlag(activity, "Rate_Dialog", true);
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
