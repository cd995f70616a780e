// Stand-in for an equalizer fragment library (shrunk names): one slider per band of
// android.media.audiofx.Equalizer for the audio session r0.
package q2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

public class a_2 extends q0.d_2 {
    /** Accent colour of the sliders. */
    public static int s0 = Color.GRAY;
    /** Audio session id. */
    public int r0;
    public Equalizer equalizer;

    public static g_2 I() {
        return new g_2();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.BLACK);
        column.setPadding(32, 32, 32, 32);
        // A tap on the panel must not reach the player below it.
        column.setClickable(true);
        ScrollView root = new ScrollView(inflater.getContext());
        root.addView(column);
        try {
            addBands(column);
        } catch (Exception e) {
            if (equalizer != null) equalizer.release();
            column.removeAllViews();
            column.addView(text(column, "Equalizer is not available for this audio"));
        }
        return root;
    }

    private void addBands(LinearLayout column) {
        equalizer = new Equalizer(0, r0);
        equalizer.setEnabled(true);
        short min = equalizer.getBandLevelRange()[0];
        short max = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short b = band;
            column.addView(text(column, equalizer.getCenterFreq(band) / 1000 + " Hz"));
            SeekBar bar = new SeekBar(column.getContext());
            bar.setMax(max - min);
            bar.setProgress(equalizer.getBandLevel(band) - min);
            bar.setProgressTintList(ColorStateList.valueOf(s0));
            bar.setThumbTintList(ColorStateList.valueOf(s0));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(b, (short) (progress + min));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            column.addView(bar);
        }
    }

    private static TextView text(ViewGroup parent, String message) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        view.setText(message);
        return view;
    }

    /** Builder. */
    public static class g_2 {
        /** Audio session id. */
        public int a;
    }
}
