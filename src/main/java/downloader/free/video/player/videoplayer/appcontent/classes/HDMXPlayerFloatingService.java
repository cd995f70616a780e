/*
 * Plays a video in an overlay window that floats above other apps and can be dragged. onCreate
 * inflates the popup, adds it to the WindowManager and attaches the drag and tap handler.
 * onStartCommand reads the video extras, looks up the popup's views and builds a fresh player for
 * the URL. It also hands the buttons and seek bars to listener classes, each given this service.
 * Those listeners and the touch handler share the public fields, and the views exist only once
 * onStartCommand has run. onDestroy releases the player and removes the window, and
 * savePlaybackHistory stores the position and percent watched through PlaylistManager.
 */
package downloader.free.video.player.videoplayer.appcontent.classes;

import a6.t_2;
import floating.BackClickListener;
import floating.CloseClickListener;
import floating.GlobalLayoutListener;
import floating.PauseClickListener;
import floating.PlayClickListener;
import floating.PlayerEventListener;
import floating.ProgressSeekListener;
import floating.ScreenSizeClickListener;
import floating.VolumeSeekListener;
import database.PlaylistManager;
import database.VideoItem;
import helpers.PreferenceHelper;
import utils.FileUtils;
import v4.d0_2;
import x5.h_2;
import z5.g_2;
import z5.l_2;
import z5.n_2;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import downloader.free.video.player.videoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fields are public, so the listener classes that receive this service can read and change them.
 */
public class HDMXPlayerFloatingService extends Service {
    public ImageView img_backToActivity_popUp;
    public ImageView img_close_popUp;
    public ImageView img_pause_popUp;
    public ImageView img_play_popUp;
    public ImageView img_screenSize_popUp;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Time of the last ACTION_DOWN on the popup; ACTION_UP measures against it to tell a tap from
     * a longer press or drag.
     */
    public long lastTouchTime;
    public PlaylistManager playlistManager;
    public PreferenceHelper prefs;



    public SeekBar seek_volume_popUp, progSeekbar;
    /**
     * Music stream volume read in onStartCommand; it keeps its previous value when there is no
     * AudioManager.
     */
    public int streamVolume;
    /**
     * A tap shows or hides volumeLayout together with the controls only while this is true.
     */
    public boolean showVolumeControl;
    public FrameLayout fl_floating;
    public static boolean isRunning;

    public RelativeLayout controlLayout;
    public RelativeLayout root_container;
    public TextView tv_floating_name;
    public g_2.a_2 dataSourceFactory;
    public d0_2 exoPlayer;
    public long videoDuration;
    public PlayerView playerView;
    public h_2 trackSelector;
    public View floatingView;

    /**
     * Read from the v_position extra, 0 when the extra is absent.
     */
    public int start_video_position;
    public String videoUrl;

    public AudioManager audioManager;
    /**
     * Sets progSeekbar to the player's e0() value cast to int, then reposts itself 1000 ms later
     * while W() stays true. An exception is raised before the repost, so it shows a toast and ends
     * the chain.
     */
    public Runnable updateProgressAction = new Runnable() {

        @Override
        public void run() {
            try {
                if (exoPlayer != null) {
                    if (progSeekbar != null && exoPlayer.W()) {
                        progSeekbar.setProgress((int) exoPlayer.e0());
                    }
                    // keep updating the progress once a second while playing
                    if (exoPlayer.W()) {
                        progSeekbar.postDelayed(updateProgressAction, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.showMessage(getApplicationContext(), "Some Error Occurs");
            }
        }
    };
    /**
     * Taken from getMeasuredWidth in onStartCommand, so it is 0 if the popup has not been measured
     * yet.
     */
    public int viewWidth;
    public WindowManager windowManager;
    /**
     * Whole-number percentage written by savePlaybackHistory and stored with the history entry.
     */
    public int progress_f_floating;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        super.onCreate();
        try {

            this.playlistManager = new PlaylistManager(getApplicationContext());
            this.prefs = new PreferenceHelper(getApplicationContext());
            this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            try {
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.showMessage(getApplicationContext(), "Some Error Occurs");
            }
            // Turns the wake-lock preference on; onDestroy turns it off again.
            this.prefs.setWakeLock(true);
            // Inflated against a parent so the root keeps the popup size its layout gives; the
            // window opens at that size.
            this.floatingView = LayoutInflater.from(this).inflate(R.layout.floating_service_layout, new FrameLayout(this), false);
            int popupWidth = this.floatingView.getLayoutParams().width;
            int popupHeight = this.floatingView.getLayoutParams().height;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below API 26 the older overlay type 2002 (TYPE_PHONE) is used, with flag 8
                // (FLAG_NOT_FOCUSABLE) and -3 (TRANSLUCENT).
                this.layoutParams = new WindowManager.LayoutParams(popupWidth, popupHeight, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            } else {
                this.layoutParams = new WindowManager.LayoutParams(popupWidth, popupHeight, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }

            // With top-left gravity, x and y are plain pixel offsets from the screen corner, so
            // the popup opens on the left edge, 100 px down.
            this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            this.layoutParams.x = 0;
            this.layoutParams.y = 100;

            this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


            if (windowManager != null) {
                windowManager.addView(this.floatingView, this.layoutParams);
            }

            // Handles both dragging and tap-to-toggle on the popup root. Returning true on
            // ACTION_DOWN is what lets the later move and up events of the same gesture arrive
            // here.
            this.floatingView.findViewById(R.id.root_container).setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchTime = Calendar.getInstance().getTimeInMillis();
                            // Window position and raw touch point at the start of the gesture are
                            // kept, so each move is an offset from the start, not from the
                            // previous move.
                            initialX = layoutParams.x;
                            initialY = layoutParams.y;
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            float xDiff = event.getRawX() - initialTouchX;
                            float yDiff = event.getRawY() - initialTouchY;
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            // a short tap toggles the controls
                            if (currentTime - lastTouchTime < 150) {
                                // Example: DOWN at 1000 ms and UP at 1120 ms gives 120 < 150 and
                                // toggles the controls. A press of 150 ms or more, as most drags
                                // are, leaves them as they are. The views toggled here are looked
                                // up in onStartCommand.
                                boolean isVisible = controlLayout.getVisibility() != View.GONE && controlLayout.getVisibility() == View.VISIBLE;
                                if (isVisible) {
                                    controlLayout.setVisibility(View.GONE);
                                    if (showVolumeControl) volumeLayout.setVisibility(View.GONE);
                                } else {
                                    controlLayout.setVisibility(View.VISIBLE);
                                    if (showVolumeControl) volumeLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Example: window at (0, 100) and finger moved 40 px right and 25 px
                            // up gives a window at (40, 75).
                            layoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                            layoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                            windowManager.updateViewLayout(floatingView, layoutParams);
                            return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(getApplicationContext(), "Some error occurs");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the wake-lock preference set in onCreate and onStartCommand.
            this.prefs.setWakeLock(false);
            // The player goes first, so a window that never attached can't keep it.
            if (this.exoPlayer != null) {
                this.exoPlayer.a();
                // Nulling the player lets the null check in updateProgressAction see that playback
                // has ended.
                this.exoPlayer = null;
                this.trackSelector = null;
            }
            if (floatingView != null) {
                windowManager.removeView(floatingView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(getApplicationContext(), "Some error Occurs");

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registers a GlobalLayoutListener, given this service, for the popup's layout passes.
        floatingView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        viewWidth = floatingView.getMeasuredWidth();
        this.prefs.setWakeLock(true);


        // Without extras, the URL, duration and start position from the previous start stay in
        // place.
        if (intent != null && intent.getExtras() != null) {
            videoUrl = intent.getStringExtra("video_url");
            videoDuration = intent.getLongExtra("video_duration", 0);
            start_video_position = intent.getIntExtra("v_position", 0);
        }


        // Views are looked up on every start, before any of them is used below.
        fl_floating = this.floatingView.findViewById(R.id.fl_floating);
        playerView = this.floatingView.findViewById(R.id.exo_popUp_playerView);
        controlLayout = this.floatingView.findViewById(R.id.rl_control_popUp);
        root_container = this.floatingView.findViewById(R.id.root_container);
        img_backToActivity_popUp = this.floatingView.findViewById(R.id.img_backToActivity_popUp);
        img_screenSize_popUp = this.floatingView.findViewById(R.id.img_screenSize_popUp);
        img_play_popUp = this.floatingView.findViewById(R.id.img_play_popUp);
        img_pause_popUp = this.floatingView.findViewById(R.id.img_pause_popUp);
        img_close_popUp = this.floatingView.findViewById(R.id.img_close_popUp);
        tv_floating_name = this.floatingView.findViewById(R.id.tv_floating_name);
        progSeekbar = this.floatingView.findViewById(R.id.seek_popUp);
        seek_volume_popUp = this.floatingView.findViewById(R.id.seek_volume_popUp);
        volumeLayout = this.floatingView.findViewById(R.id.ll_volume_seek);

        try {
            seek_volume_popUp.setOnSeekBarChangeListener(new VolumeSeekListener(this));
            if (audioManager != null) {
                streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            // The volume bar moves only for a positive volume; at 0 it keeps the value its layout
            // gives.
            if (streamVolume > 0) {
                seek_volume_popUp.setProgress(streamVolume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The title is the last path segment, e.g. "/sdcard/Movies/clip.mp4" shows "clip.mp4".
            // A null videoUrl makes new File throw, so the outer catch skips building the player.
            tv_floating_name.setText(new File(this.videoUrl).getName());
            trackSelector = new x5.c_2(new x5.a_2.a_3(new l_2()));
            dataSourceFactory = new n_2(getApplicationContext(), t_2.a(getApplicationContext(), "SongShakes"), new l_2());
            a6.a_2.a(true);
            a6.a_2.a(true);
            Uri videoUri = Uri.parse(videoUrl);
            // A later start plays the new video in place of the old one.
            if (exoPlayer != null) {
                exoPlayer.a();
            }
            // The new player is attached to the PlayerView before the media source is handed to
            // it.
            exoPlayer = b.a_2.a(this, trackSelector);
            playerView.setPlayer(exoPlayer);
            z4.c_2 extractorsFactory = new z4.c_2();
            a6.a_2.d(true);
            m5.h_2 videoSources = new m5.h_2(videoUri, dataSourceFactory, extractorsFactory, -1, null, null, null, 1048576, null);
            exoPlayer.b.a(videoSources, true, false);
            exoPlayer.b.a(videoDuration);
            exoPlayer.b.a(true);
            try {

                if (exoPlayer != null) {

                    // A failure while adding these listeners still leaves the player built and
                    // attached above.
                    exoPlayer.b.a(new PlayerEventListener(this));
                }
                progSeekbar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.showMessage(getApplicationContext(), "some error Occurs");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(getApplicationContext(), "some error Occurs");
        }
        // Button listeners are set outside both try blocks, so they are attached even when
        // building the player failed.
        img_play_popUp.setOnClickListener(new PlayClickListener(this));
        img_screenSize_popUp.setOnClickListener(new ScreenSizeClickListener(this));
        img_backToActivity_popUp.setOnClickListener(new BackClickListener(this));
        img_pause_popUp.setOnClickListener(new PauseClickListener(this));
        img_close_popUp.setOnClickListener(new CloseClickListener(this));
        // Controls start hidden; a short tap on the popup shows them.
        controlLayout.setVisibility(View.GONE);
        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // start request arrives.
        return START_NOT_STICKY;
    }

    /**
     * Row holding the volume bar; it is shown and hidden with the controls only when
     * showVolumeControl is true.
     */
    public LinearLayout volumeLayout;



    /**
     * Finds this video's saved entry by path and updates it with the current position and
     * percentage, or adds a new entry when none matches. Any exception only shows a toast.
     */
    public void savePlaybackHistory() {
        try {
            int positionSeconds = (int) (exoPlayer.e0() / 1000);
            int durationSeconds = (int) (exoPlayer.getDuration() / 1000);

            // Truncate to integer
            double percentWatched = ((double) positionSeconds / durationSeconds) * 100;

            // Example: e0() 45000 and duration 90000 give 45 and 90 seconds, so 50.0 and a
            // progress of 50. 100 of 300 seconds gives 33.33…, stored as 33.
            progress_f_floating = (int) percentWatched;

            VideoItem historyEntry = new VideoItem();
            ArrayList<VideoItem> savedVideos = playlistManager.getAllVideos();


            // The first saved entry whose path contains videoUrl wins, and entries with a null
            // path are skipped. With no match, historyEntry.path stays null, and the check below
            // depends on that.
            for (int i = 0; i < savedVideos.size(); i++) {
                if (savedVideos.get(i).path != null) {
                    if (!(savedVideos.get(i).path.contains(this.videoUrl))) {

                    } else {
                        historyEntry.path = videoUrl;
                        historyEntry.position = exoPlayer.e0();
                        historyEntry.duration = savedVideos.get(i).duration;
                        historyEntry.progress = progress_f_floating;
                        break;
                    }
                }
            }

            int savedCount = this.playlistManager.getAllVideos().size();
            // The matched entry is updated; a video with no entry yet is added.
            if (savedCount > 0 && historyEntry.path != null) {
                playlistManager.updateVideo(historyEntry);
            } else {
                playlistManager.addVideo(this.videoUrl, exoPlayer.e0(), progress_f_floating);
            }





        }catch (Exception e){
            e.printStackTrace();
            FileUtils.showMessage(getApplicationContext(), "Some error Occurs");

        }
    }


}
