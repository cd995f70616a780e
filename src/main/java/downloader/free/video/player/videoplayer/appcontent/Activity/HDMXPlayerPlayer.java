/*
 * Plays videos full screen, either one path (from a view intent or a search) or a list passed in
 * extras or restored from preferences, and chooses where each item starts from its stored progress
 * and the resume mode. readIntent only sets fields such as isSearchUrl, searchUrl, videoItems and
 * currentIndex; initPlayer, run from onStart or onResume, builds the sources and player, and
 * preparePlayback or the ResumeDialog callbacks pick the start position and reveal playerRoot. A
 * player listener and a one-second progress loop keep lastIndex, currentIndex, progressPercent and
 * several preference keys current, and saveProgress stores progress in PlaylistManager on pause,
 * back and navigation. Touches map vertical drags to brightness on the left half and volume on the
 * right, long horizontal swipes to 7-second seeks, and short taps to showing or hiding the
 * controls. In the list case, releasePlayer's snapshot lets the next initPlayer restore index,
 * position and play state without asking again.
 */
package downloader.free.video.player.videoplayer.appcontent.Activity;

import a6.t_2;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import database.PlaylistManager;
import database.VideoItem;

import app.sheet.ResumeDialog;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

import e7.yd2;

import g.h_2;

import helpers.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import listeners.DialogOkListener;
import listeners.HideControlsRunnable;
import listeners.ShakeSensorListener;

import m5.e_2;
import m5.j_2;
import m5.x_2;

import utils.FileUtils;
import utils.StorageHelper;

import q0.r_2;

import v4.a0_2;
import v4.d0_2;
import v4.e0_2;
import v4.w_2;
import v4.y_2;
import v4.z_2;

import x5.c_2;

import z5.g_2;
import z5.n_2;

/**
 * Serves as the touch listener for playerView, the click listener for the more button's popup menu
 * and both ResumeDialog listener interfaces, so gestures, menu actions and the resume choice all
 * come back to this activity's shared fields.
 */
public class HDMXPlayerPlayer extends h_2 implements View.OnTouchListener, PopupMenu.OnMenuItemClickListener,
        ResumeDialog.ResumeClickListener, ResumeDialog.ResumeResultListener {

    public RelativeLayout playerRoot;

    public g.g_2 errorDialog;
    public PlayerView playerView;
    public d0_2 videoPlayer;
    public ImageButton nextButton;
    public ImageButton pauseButton;
    public ImageButton playButton;
    public ImageButton prevButton;
    public ImageButton fullscreenButton;
    public ImageButton screenshotButton;
    public TextView durationText;
    public TextView positionText;
    public SeekBar seekBar;
    public ImageButton orientationButton;
    public LinearLayout controlLayout;
    public LinearLayout brightnessCenterLayout;
    public ProgressBar brightnessSlider;
    public LinearLayout brightnessContainer;
    public TextView brightnessText;
    public TextView volumeText;
    public LinearLayout volumeLayout;
    public LinearLayout volumeCenterLayout;
    public ProgressBar volumeSlider;
    public ImageView volumeIcon;
    public ImageButton lockButton;
    public ImageButton unlockButton;
    public LinearLayout topLayout;
    public TextView titleText;
    public ImageView moreButton;
    public AudioManager audioManager;
    /**
     * Acts on only two focus changes: a gain calls a(1.0f) and b.a(true) on the player, and a
     * duckable transient loss calls a(0.2f). Every other change, a full loss included, is ignored.
     * Both branches check videoPlayer for null because releasePlayer clears it while this listener
     * stays registered until onDestroy.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (videoPlayer != null) {
                        videoPlayer.a(1.0f);
                        videoPlayer.b.a(true);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Lower the volume, keep playing
                    if (videoPlayer != null) videoPlayer.a(0.2f);
                    break;
            }
        }
    };

    /**
     * Holds the last bitmap taken by the screenshot button and is overwritten on each capture.
     */
    public Bitmap screenshot;
    /**
     * Set by readIntent when the activity starts without extras. onResult and resumePlayback clear
     * it on first use and start from the position stored under video_current instead of the row's
     * saved position.
     */
    public boolean resumeLastPlayed = false;
    /**
     * True when one path plays instead of a list, from a resolved view intent or the main_search
     * extra; saveProgress clears it on its first save.
     */
    public boolean isSearchUrl;
    public String searchUrl;
    public boolean orientationChanged;
    public boolean isRightSide;
    public boolean isLeftSide;
    /**
     * Set by the previous and next buttons, so that resumePlayback, if preparePlayback reaches it,
     * reads the position through getSavedPosition.
     */
    public boolean isNavigating;
    /**
     * Set by the lock button. While it is true, a tap can hide the controls but never shows them.
     */
    public boolean isLocked;
    /**
     * Mirrors the resume dialog's checkbox. When true, the button that is chosen also stores its
     * mode for later launches.
     */
    public boolean rememberChoice;
    /**
     * Set for a popUp launch and cleared by resumePlayback, which then takes the position from
     * getSavedPosition.
     */
    public boolean fromPopup;
    /**
     * Holds the progress value of the matched row, not a time. preparePlayback treats values from
     * 1 to 99 as partly watched.
     */
    public long savedDuration;
    public ArrayList<VideoItem> videoItems;
    /**
     * Index into videoItems of the item being shown. readIntent sets it from the extras or
     * preferences, initPlayer moves it when items are dropped, and the buttons and the transition
     * listener move it afterwards.
     */
    public int currentIndex;
    public boolean isPrivateList = false;
    public ArrayList<VideoItem> playlist;
    public PlaylistManager playlistManager;
    /**
     * Holds the row id returned by findIndex, or 0 when the path has no row; getSavedPosition
     * reads the row with this id.
     */
    public int playlistPosition;
    /**
     * elapsedRealtime of the last short tap. A new tap within 2000 ms of it also cancels the
     * callbacks pending on hideHandler.
     */
    public long lastTapTime = 0L;
    public long lastPlayedPosition;
    public Handler hideHandler;
    /**
     * Brightness at the start of a drag on the 0–255 scale, read either from the system setting or
     * from the window's 0–1 value multiplied by 255.
     */
    public float savedBrightness;
    public int orientation;
    /**
     * Position in the resize-mode cycle of the fullscreen button. It is 0 before the first tap and
     * after the fourth.
     */
    public int scaleMode = 0;
    public ImageView backButton;

    /**
     * Music stream volume when a right-side drag starts. Each move sets the volume relative to
     * this value, not relative to the previous move.
     */
    public int savedVolume;
    /**
     * Rows read from PlaylistManager by saveProgress, refilled on every save.
     */
    public ArrayList<VideoItem> allItems;
    /**
     * Display width, halved in onTouch to decide which side a touch starts on.
     */
    public int screenWidth;
    public Point screenSize;
    public Display display;

    public boolean moreMenuOpened;

    public ProgressBar loadingBar;

    // Last window index seen on a period transition
    public int lastVideoIndex = -1;


    public TextView screenScaleText;
    public Handler updateHandler;

    // wait until user interacts with OS grant screen
    public boolean awaitingOverlayPermission;

    /**
     * uriPath keeps the path resolved from a view intent, or null when resolution fails. logTag
     * labels the orientation logs in checkVideoSize.
     */
    public String uriPath, logTag = "zzz";
    public g_2.a_2 mediaDataSourceFactory;
    public c_2 trackSelector;
    /**
     * Runs once a second while the player reports W() true. It writes the position to the seek bar
     * and two text views, stores three preference keys and recomputes progressPercent, which
     * saveProgress stores. It is first posted one second after the listener sees state 3.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            try {

                if (videoPlayer != null) {
                    if (seekBar != null && videoPlayer.W()) {
                        // The whole block is skipped while W() is false, so a paused player keeps
                        // its last texts and keys.
                        long totalDuration = videoPlayer.getDuration();
                        long currentDuration = videoPlayer.e0();

                        // Current position
                        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                        // video_current holds the raw position value. readIntent reads it into
                        // lastPlayedPosition, and resumePlayback reads it for a resumed last
                        // session. commit writes synchronously, once per tick for each key.
                        prefs.editor = prefs.preferences.edit();
                        prefs.editor.putLong("video_current", currentDuration);
                        prefs.editor.commit();
                        positionText.setText(formatTime(currentDuration));

                        // Displaying Total Duration time
                        durationText.setText(formatTime(totalDuration));

                        // The seek bar's max is the duration, set at state 3, so progress is in
                        // the same unit as e0(). This setProgress reports fromUser false, so the
                        // seek listener does not seek in response.
                        seekBar.setProgress((int) videoPlayer.e0());

                        // Total duration
                        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                        prefs.editor = prefs.preferences.edit();
                        // video_total and video_duration keep formatted strings such as 1:2:05 or
                        // 0:45, not numbers.
                        prefs.editor.putString("video_total", formatTime(totalDuration));
                        prefs.editor.commit();

                        // Current duration
                        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                        // progressPercent, set next, drops the millisecond remainders before
                        // dividing: a position of 90500 in 301000 gives 90 / 301 ≈ 0.299, stored
                        // as 29.
                        prefs.editor = prefs.preferences.edit();
                        prefs.editor.putString("video_duration", formatTime(currentDuration));
                        prefs.editor.commit();

                        //Percent
                        progressPercent = (int) (((double) ((int) (currentDuration / 1000)) / (int) (totalDuration / 1000)) * 100);
                    }

                    // The loop reposts itself only while W() is true. Once W() is false, nothing
                    // reposts it until the listener sees state 3 again.
                    if (videoPlayer.W()) {
                        seekBar.postDelayed(progressUpdater, 1000);
                    }
                }
            } catch (Exception e) {
                // An exception stops the loop, since it is not reposted, and shows a short
                // message.
                e.printStackTrace();
                FileUtils.showMessage(HDMXPlayerPlayer.this, "Some Error Occurs");
            }
        }
    };

    public PreferenceHelper prefs;
    public String screenSetting;
    public int videoOrientation = -1;
    public float screenHeight;

    /**
     * Builds the player and its media source from the fields readIntent set. When searchUrl is
     * set, the single-path branch continues into preparePlayback. The list branch skips
     * preparePlayback when savedWindowIndex holds a snapshot from releasePlayer, and restores that
     * index, position and play state instead. addPlayerListener runs last, after the player
     * exists. With no path or no items it returns without a player, leaving videoPlayer null, so
     * onResume calls this again.
     */
    public final void initPlayer() {

        // Single video from a path
        if (isSearchUrl) {
            // initFactories must run before buildMediaSource, which reads mediaDataSourceFactory.
            initFactories();
            new z5.j_2(true, 65536);

            if (searchUrl == null) {
                return;
            }

            //check video orientation
            checkVideoSize(searchUrl);

            j_2 mediaSource = buildMediaSource(Uri.parse(searchUrl));

            videoPlayer = b.a_2.a(this, trackSelector);
            playerView.setPlayer(videoPlayer);

            VideoItem videoItem = new VideoItem();
            videoItem.path = searchUrl;
            videoItem.uri = searchUrl;

            // Appends the single item and saves the list, so a later launch with no extras reads
            // this path back from preferences.
            videoItems.add(videoItem);
            prefs.saveVideoList(videoItems);

            videoPlayer.b.a(mediaSource, true, false);

        } else {

            // A null list comes from a missing list extra. An empty one comes, for example, from a
            // view intent whose path could not be resolved, since initObjects starts videoItems
            // empty.
            if (videoItems == null || videoItems.isEmpty()) {
                return;
            }

            //check if downloading
            try {
                // Items with status 2 or 3 are dropped only when the list has more than one item.
                // i-- keeps the loop on the item that slid into the removed slot. currentIndex
                // follows the opened item: it moves back for each item dropped before it, or when
                // the opened item was the last and is dropped.
                if (videoItems != null && videoItems.size() > 1) {
                    for (int i = 0; i < videoItems.size(); i++) {
                        if (videoItems.get(i).status == 2 || videoItems.get(i).status == 3) {
                            videoItems.remove(i);
                            if (i < currentIndex || currentIndex == videoItems.size()) {
                                currentIndex--;
                            }
                            i--;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Some error occurs remove", Toast.LENGTH_SHORT).show();
            }

            initFactories();
            new z5.j_2(true, 65536);
            // Sized after the filtering, so mediaSources and videoItems share the same indexes.
            int size = videoItems.size();
            j_2[] mediaSources = new j_2[size];

            // Saves the filtered list; readIntent reads it back for popUp and no-extras launches.
            prefs.saveVideoList(videoItems);


            //check video orientation
            checkVideoSize(videoItems.get(currentIndex).uri);

            //build source
            for (int i = 0; i < videoItems.size(); i++) {
                mediaSources[i] = buildMediaSource(Uri.parse(videoItems.get(i).uri));
            }

            //single
            j_2 mediaSource = size == 1 ? mediaSources[0] : new e_2(mediaSources);
            videoPlayer = b.a_2.a(this, trackSelector);

            playerView.setPlayer(videoPlayer);

            // savedWindowIndex is -1 after onCreate and after a playback error. Any other value
            // was stored by releasePlayer when the previous player was torn down.
            boolean haveIndex = savedWindowIndex != -1;

            // Passes the saved index and position, then the source, then the saved playWhenReady
            // to the player. preparePlayback is skipped, so returning to the screen repeats
            // neither the progress lookup nor the resume dialog.
            if (haveIndex) {
                videoPlayer.b.a(savedWindowIndex, savedPlayerPosition);
                videoPlayer.b.a(mediaSource, false, false);

                videoPlayer.b.a(playWhenReady);

                addPlayerListener();
                return;
            }

            // Fresh start: preparePlayback chooses the start position afterwards.
            videoPlayer.b.a(mediaSource, false, false);
        }

        // Reached by the single-path branch and by a fresh list start. preparePlayback needs
        // videoPlayer to be set.
        preparePlayback();
        addPlayerListener();
    }

    /**
     * Snapshot filled by releasePlayer and read by the restore branch of initPlayer. onCreate and
     * the error listener reset it so that the next build starts fresh.
     */
    public boolean playWhenReady;
    public int savedWindowIndex;
    public long savedPlayerPosition;

    /**
     * Percent of the current item played, counted in whole seconds. progressUpdater updates it and
     * saveProgress stores it; preparePlayback offers resume only for stored values from 1 to 99.
     */
    public int progressPercent;
    /**
     * startChosen and resumeChosen record that the start button or resumePlayback has already
     * started playback, so that onResult then does nothing.
     */
    public boolean startChosen;
    /**
     * Window index from c0(), stored on each state change and used by saveProgress to pick the
     * item whose progress is written. readIntent seeds it with currentIndex for videoList and
     * private_list launches.
     */
    public int lastIndex;
    public boolean resumeChosen;

    /**
     * Titles the item at currentIndex, which may not be playing yet while the resume dialog waits.
     */
    public final void showTitle() {
        if (isSearchUrl) {
            String fileName=new File(searchUrl).getName();
            // The title is the file name without its extension, e.g. "clip.part1.mp4" shows
            // "clip.part1"; a name with no dot shows whole.
            titleText.setText(StorageHelper.removeExtension(fileName));
        } else if (isPrivateList) {
            // A private-list name loses its first character before the extension is removed. The
            // flag is cleared first, so only the first title takes this branch. Inside initPlayer,
            // preparePlayback runs before this and still sees the flag for the dialog title.
            isPrivateList = false;
            String fileName=new File(videoItems.get(currentIndex).path).getName().substring(1);
            titleText.setText(StorageHelper.removeExtension(fileName));
        } else {
            String fileName=new File(videoItems.get(currentIndex).path).getName();
            titleText.setText(StorageHelper.removeExtension(fileName));
        }
    }

    /**
     * Sets the title, then registers one listener on the player, so it must run after videoPlayer
     * is built, as initPlayer does. Any exception only shows a message and leaves the player
     * without a listener.
     */
    public final void addPlayerListener() {
        try {
            //set title + listener
            if (videoPlayer != null) {

                //Title Text
                showTitle();

                // Only the error, state-change and a(int) callbacks act; the others are empty.
                y_2.b_2 playerEventListener = new y_2.b_2() {
                    @Override
                    public void a(v4.h_2 error) {
                        // Resets the snapshot fields to their onCreate values, so the next
                        // initPlayer builds fresh instead of restoring the failing position.
                        playWhenReady = true;
                        savedWindowIndex = -1;
                        savedPlayerPosition = -9223372036854775807L;

                        g.g_2.a_2 builder = new g.g_2.a_2(HDMXPlayerPlayer.this);
                        builder.a.h = "Can't play this video";
                        // The dialog cannot be cancelled, so the only way out is the OK button
                        // handled by DialogOkListener.
                        builder.a(R.string.ok, new DialogOkListener(HDMXPlayerPlayer.this));
                        errorDialog = builder.a();
                        errorDialog.setCancelable(false);
                        errorDialog.show();
                    }


                    @Override
                    public void a(boolean playWhenReady, int playbackState) {
                        if (playbackState == 3)
                            Log.e("----playerready", "" + videoPlayer.getDuration());

                        //Save current index
                        lastIndex = videoPlayer.c0();
                        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                        prefs.editor = prefs.preferences.edit();
                        prefs.editor.putInt("video_position", lastIndex);
                        prefs.editor.commit();

                        //save as last played
                        if (isSearchUrl) {
                            prefs.setLastPlayed(searchUrl);
                        } else if (videoItems != null && !videoItems.isEmpty()) {
                            prefs.setLastPlayed(videoItems.get(lastIndex).path);
                        }

                        // State 3 hides the loading bar, sets the seek bar's max to the duration
                        // and starts progressUpdater a second later. State 4 closes the screen.
                        // Other states only update the index and last-played data above.
                        if (playbackState == 3) {

                            //Duration
                            loadingBar.setVisibility(View.GONE);
                            seekBar.setMax((int) videoPlayer.getDuration());
                            //Update the progress bar
                            seekBar.postDelayed(progressUpdater, 1000);


                        } else if (playbackState == 4) {
                            finish();
                            loadingBar.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void a(int reason) {
                        //Get the current window
                        int newVideoIndex = videoPlayer.c0();

                        //For next auto play the video
                        if (reason == 0) {
                            if (newVideoIndex != lastVideoIndex) {
                                prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                                if (!prefs.preferences.getBoolean("next_auto_setting", true)) {
                                    finish();
                                }
                                lastVideoIndex = newVideoIndex;
                            }
                            // Previous, Next and saveProgress go on from the video that plays now.
                            currentIndex = newVideoIndex;
                            showTitle();
                        }
                    }

                    @Override
                    public void a(x_2 trackGroups, x5.g_2 trackSelections) {

                    }

                    @Override
                    public void a(e0_2 timeline, Object manifest, int reason) {

                    }

                    @Override
                    public void a(w_2 playbackParameters) {
                    }

                    @Override
                    public void a(boolean isLoading) {

                    }

                    @Override
                    public void b() {

                    }

                    @Override
                    public void b(int repeatMode) {

                    }

                    @Override
                    public void b(boolean shuffleModeEnabled) {

                    }

                };
                videoPlayer.b.a(playerEventListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(this, getString(R.string.some_error));
        }


    }

    /**
     * Builds one source for a uri from the data source factory set by initFactories and a new
     * z4.c_2. initPlayer calls it once per item.
     */
    public final j_2 buildMediaSource(Uri uri) {
        z4.c_2 extractorsFactory = new z4.c_2();
        a6.a_2.d(true);
        return new m5.h_2(uri, mediaDataSourceFactory, extractorsFactory, -1, null, null, null, 1048576, null);
    }

    /**
     * Creates a new track selector and data source factory on each initPlayer call, so each
     * rebuilt player gets its own.
     */
    public final void initFactories() {
        trackSelector = new c_2(new x5.a_2.a_3(new z5.l_2()));
        mediaDataSourceFactory = new n_2(this, t_2.a(this, "SongShakes"), new z5.l_2());
    }

    /**
     * Sets up the window, views and helpers and reads the launch intent, but does not build the
     * player; onStart or onResume does that. An exception anywhere in the block shows one message
     * and skips the remaining steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playeractivity_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // System brightness on its 0–255 scale, or 0 when the setting is absent. It places the
            // brightness slider below.
            originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

            try {
                // Focus is requested for the music stream and abandoned in onDestroy. A failure
                // here is printed and setup carries on.
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Request audio focus for playback
                am.requestAudioFocus(audioFocusListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request permanent focus.
                        AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Order matters. bindViews precedes any use of the views, initObjects creates the
            // prefs that restoreBrightness and readIntent read, and setupClickListeners needs the
            // bound views.
            initScreenSize();
            bindViews();
            initObjects();
            restoreBrightness();

            if (autoOrientation) orientationButton.setVisibility(View.GONE);

            // Converts the 0–255 value to a percent in integer arithmetic: 128 * 100 / 255 = 50.
            brightnessSlider.setProgress(originalBrightness * 100 / 255);

            // Must follow initObjects, because the popUp and no-extras branches read prefs.
            readIntent();

            setupClickListeners();

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                shakeListener = new ShakeSensorListener(HDMXPlayerPlayer.this);
                // Registered at game rate on the accelerometer and unregistered in onDestroy.
                sensorManager.registerListener(shakeListener,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            }

            //Setup variables when player is created
            playWhenReady = true;
            // With savedWindowIndex at -1, the first initPlayer takes the fresh branch and lets
            // preparePlayback decide where to start.
            savedWindowIndex = -1;
            savedPlayerPosition = -9223372036854775807L;

        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(this, "Some Error Occurs");
        }
    }

    /**
     * Handles the more menu. action_audio shows a fragment over the player, action_others moves
     * playback to the floating service, and action_share is consumed with no action.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.action_audio:
                new Bundle().putInt("session_id", 0);
                q0.k_2 fragmentManager = (q0.k_2) f();
                r_2 transaction = new q0.a_2(fragmentManager);
                // The fragment gets a color and a 0 value through static and instance fields of
                // q2.a_2; the arguments bundle it receives is empty.
                q2.a_2.g_2 builder = q2.a_2.I();
                q2.a_2.s0 = Color.parseColor("#4caf50");
                builder.a = 0;
                Bundle args = new Bundle();
                q2.a_2 equalizerFragment = new q2.a_2();
                equalizerFragment.r0 = builder.a;
                equalizerFragment.e(args);
                // The fragment goes into rl_player_root, the same view bound as playerRoot.
                transaction.a(R.id.rl_player_root, equalizerFragment, null, 1);
                if (!transaction.i) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                transaction.h = true;
                transaction.j = "equalizer";
                transaction.a();
                return true;


            case R.id.action_others:
                //Start floating mode
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    //Open the permission page
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    // Request code 2084 is matched in onActivityResult, and
                    // awaitingOverlayPermission makes onResume check the grant as well.
                    startActivityForResult(intent, 2084);
                    awaitingOverlayPermission = true;

                } else {
                    startFloatingService();
                }
                return true;

            case R.id.action_share:
                // Returns true so the click counts as handled, without doing anything.
                return true;

            default:
                return false;
        }
    }

    //Axis values
    public float touchX, touchY, downX, downY, upX, upY;
    /**
     * touchDown is the ACTION_DOWN time in ms. deltaX and deltaY are the move offsets from the
     * down point, rounded up; ACTION_MOVE compares them to tell a vertical drag from a horizontal
     * one.
     */
    public long touchDown, deltaX, deltaY;
    /**
     * These flags pick the drag mode. ACTION_DOWN clears both, and once one is set it stays set
     * for the rest of the gesture.
     */
    public boolean volumeChanging, brightnessChanging;
    public int originalBrightness;
    public ShakeSensorListener shakeListener;
    /**
     * Set when the screen preference is automatic; the orientation button then stays hidden when a
     * tap shows the controls.
     */
    public boolean autoOrientation;

    /**
     * Splits each gesture at ACTION_UP and ACTION_MOVE. A mostly horizontal release over 160 px
     * seeks 7 seconds. Any other release under 150 ms toggles the controls. A vertical drag that
     * starts near the down point adjusts brightness on the left half or volume on the right. It
     * always returns true, so playerView consumes the events, and exceptions only show a message.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            float x = event.getX();
            float y = event.getY();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Wall-clock time, compared at ACTION_UP to tell a tap (under 150 ms) from a
                // longer press.
                this.touchDown = Calendar.getInstance().getTimeInMillis();
                this.touchX = event.getX();
                this.touchY = event.getY();
                this.downX = x;
                this.downY = y;
                this.volumeChanging = false;
                this.brightnessChanging = false;
                // Together the two tests mean x > screenWidth / 2, with integer halving. On a 1080
                // px screen, x = 540 counts as left and x = 541 as right.
                if (!(event.getX() < this.screenWidth / 2) && !(event.getX() <= this.screenWidth / 2)) {
                    this.isLeftSide = false;
                    this.isRightSide = true;
                } else {
                    this.isLeftSide = true;
                    this.isRightSide = false;
                }

            } else {
                float dragUp;
                if (action == MotionEvent.ACTION_UP) {
                    this.upX = event.getX();
                    this.upY = event.getY();
                    // A positive deltaX means the finger ended to the left of where it started;
                    // deltaY uses the same subtraction order.
                    float deltaX = this.touchX - this.upX;
                    float deltaY = this.touchY - this.upY;
                    long touchDuration = Calendar.getInstance().getTimeInMillis() - this.touchDown;
                    this.brightnessContainer.setVisibility(View.GONE);
                    this.brightnessCenterLayout.setVisibility(View.GONE);
                    this.volumeCenterLayout.setVisibility(View.GONE);
                    this.volumeLayout.setVisibility(View.GONE);
                    int sign = 0;
                    // Horizontal wins only when it is strictly larger. A release 200 px left and
                    // 50 px down seeks; a shorter or more vertical release falls through to the
                    // tap check.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (Math.abs(deltaX) > 160.0f) {
                            if (deltaX > 0.0f) {
                                sign = 1;
                            } else if (deltaX != 0.0f) {
                                sign = -1;
                            }
                            // sign is 1 only for a leftward swipe, which takes the seek-back
                            // branch. The else branch is a rightward swipe, since deltaX is
                            // nonzero once it passes the 160 px test.
                            if (sign >= 0 && sign > 0) {
                                // Seek back 7 seconds
                                int newPosition = (int) videoPlayer.e0() - 7000;
                                // A backward seek that would go below zero is skipped entirely: at
                                // 5000 the swipe does nothing rather than going to 0.
                                if ((int) videoPlayer.e0() - 7000 >= 0) {
                                    videoPlayer.b.a((long) newPosition);
                                }
                            } else if (videoPlayer != null) {
                                // Seek forward 7 seconds
                                long newPosition = (int) videoPlayer.e0() + 7000;
                                // Likewise, a forward seek past the duration is dropped: at 58000
                                // of 60000 nothing happens.
                                if (newPosition <= videoPlayer.getDuration()) {
                                    videoPlayer.b.a(newPosition);
                                }
                            }
                        }
                    } else {
                        // Only releases under 150 ms count as taps. A longer vertical drag that
                        // adjusted brightness or volume ends here without toggling the controls.
                        if (touchDuration < 150) {
                            // Both branches toggle in the same way. A tap within 2000 ms of the
                            // last one also clears hideHandler's queue, so a hide still pending
                            // from earlier cannot undo this toggle.
                            if (SystemClock.elapsedRealtime() - lastTapTime < 2000) {
                                if (hideHandler != null) {
                                    hideHandler.removeCallbacksAndMessages(null);
                                }
                                // Visible means all three controls are VISIBLE, as
                                // isControlsVisible checks. Showing them schedules a
                                // HideControlsRunnable for 4000 ms later.
                                if (isControlsVisible()) {
                                    controlLayout.setVisibility(View.GONE);
                                    topLayout.setVisibility(View.GONE);
                                    orientationButton.setVisibility(View.GONE);
                                } else {
                                    // A locked screen keeps the controls hidden; only unlockButton
                                    // brings them back.
                                    if (!isLocked) {
                                        controlLayout.setVisibility(View.VISIBLE);
                                        topLayout.setVisibility(View.VISIBLE);
                                        if (!autoOrientation) orientationButton.setVisibility(View.VISIBLE);

                                        //hide controls

                                        hideHandler.postDelayed(new HideControlsRunnable(HDMXPlayerPlayer.this), 4000);
                                    }
                                }

                            } else {
                                if (isControlsVisible()) {
                                    controlLayout.setVisibility(View.GONE);
                                    topLayout.setVisibility(View.GONE);
                                    orientationButton.setVisibility(View.GONE);
                                } else {
                                    if (!isLocked) {
                                        controlLayout.setVisibility(View.VISIBLE);
                                        topLayout.setVisibility(View.VISIBLE);

                                        if (!autoOrientation) orientationButton.setVisibility(View.VISIBLE);

                                        //hide controls

                                        hideHandler.postDelayed(new HideControlsRunnable(HDMXPlayerPlayer.this), 4000);
                                    }
                                }
                            }

                            // Recorded after every short tap, whether it hid or showed the
                            // controls.
                            lastTapTime = SystemClock.elapsedRealtime();
                        }
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {

                    float offsetY;
                    float deltaX, deltaY;
                    // The field offsets are rounded up and kept as longs. The float locals below
                    // measure the distance from the down point for the 80 px test.
                    this.deltaX = (long) Math.ceil(event.getX() - this.touchX);
                    this.deltaY = (long) Math.ceil(event.getY() - this.touchY);

                    offsetY = y - this.downY;
                    deltaX = Math.abs(x - this.downX);
                    deltaY = Math.abs(offsetY);

                    // A mode is chosen at most once per gesture, and only while the finger is
                    // still within 80 px of the down point on both axes and moving more vertically
                    // than horizontally. A drag that leaves that box before turning vertical
                    // starts neither mode.
                    if (!this.volumeChanging && !this.brightnessChanging && deltaX <= 80.0f && deltaY <= 80.0f && Math.abs(this.deltaY) > Math.abs(this.deltaX)) {
                        if (this.isLeftSide) {
                            this.brightnessChanging = true;

                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            // A negative window value means the window follows the system setting,
                            // so the base is read from that setting. Otherwise the window's 0–1
                            // value is scaled to 0–255; 0.5 gives 127.5. If the setting cannot be
                            // read, savedBrightness keeps its previous value.
                            if (lp.screenBrightness < 0.0f) {
                                try {
                                    this.savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                } catch (Settings.SettingNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                this.savedBrightness = lp.screenBrightness * 255.0f;
                            }
                        } else if (this.isRightSide) {
                            this.volumeChanging = true;
                            this.savedVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                    if (this.brightnessChanging) {
                        offsetY = -offsetY;
                        dragUp = offsetY;
                        // Dragging up a third of screenHeight spans the full 255 range. With
                        // screenHeight 1920 and a drag up of 320 px: 320 * 255 * 3 / 1920 =
                        // 127. From a base of 100 the window gets 227 / 255 ≈ 0.89.
                        int brightnessChange = (int) ((dragUp * 255.0f) * 3.0f / this.screenHeight);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // Clamped to 1.0 above and 0.01 below, so a long drag down dims the window
                        // but never sets it to 0.
                        if ((this.savedBrightness + brightnessChange) / 255.0f >= 1.0f) {
                            lp.screenBrightness = 1.0f;
                        } else if ((this.savedBrightness + brightnessChange) / 255.0f <= 0.0f) {
                            lp.screenBrightness = 0.01f;
                        } else {
                            lp.screenBrightness = (this.savedBrightness + brightnessChange) / 255.0f;
                        }
                        //set last brightness
                        String lastBright = brightnessChange + "//" + savedBrightness;
                        // Stores the change and the base as "change//base", for example
                        // "127//100.0". restoreBrightness parses it back when remember_bright is
                        // on. apply writes in the background on every move event.
                        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                        prefs.editor = prefs.preferences.edit();
                        prefs.editor.putString("last_bright", lastBright);
                        prefs.editor.apply();

                        this.brightnessContainer.setVisibility(View.VISIBLE);
                        this.brightnessCenterLayout.setVisibility(View.VISIBLE);
                        getWindow().setAttributes(lp);
                        float basePercent = this.savedBrightness * 100.0f / 255.0f;
                        // The percent uses the same scale as the window value. A 320 px drag up on
                        // a 1920 px screen from a base of 100 gives 320 * 300 / 1920 = 50, plus
                        // 39.2, so 89. The result is clamped to 1–100 for the slider and the text.
                        int perc = (int) (((dragUp * 3.0f) * 100.0f) / this.screenHeight + basePercent);
                        if (perc > 100) {
                            perc = 100;
                        } else if (perc < 1) {
                            perc = 1;
                        }

                        brightnessSlider.setProgress(perc);

                        MessageFormat messageFormat = new MessageFormat(" {0}");
                        brightnessText.setText(messageFormat.format(new Object[]{perc}));
                    }
                    if (this.volumeChanging) {
                        this.volumeCenterLayout.setVisibility(View.VISIBLE);
                        dragUp = -offsetY;
                        int max = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // The step is max * drag * 3 / screenHeight, added to savedVolume. With
                        // max 15, a base of 5 and a 320 px drag up on 1920 px: 15 * 320 * 3 / 1920
                        // = 7.5, cast to 7, so the stream is set to 12 with flags 0, which shows
                        // no system volume UI.
                        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume + ((int) ((max * dragUp) * 3.0f / this.screenHeight)), 0);
                        // basePercent uses integer division before becoming a float: 5 * 100 / 15
                        // = 33. The shown percent for the same drag is 50 + 33 = 83, clamped to
                        // 0–100.
                        float basePercent = this.savedVolume * 100 / max;
                        int perc = (int) (((dragUp * 3.0f) * 100.0f) / this.screenHeight + basePercent);

                        //Aligement centre
                        this.volumeLayout.setVisibility(View.VISIBLE);

                        if (perc > 100) {
                            perc = 100;
                        } else if (perc < 0) {
                            perc = 0;
                        }

                        // 0 shows the mute icon and hides the number; 1 and above show the normal
                        // icon and the number.
                        if (perc < 1) {
                            this.volumeIcon.setImageResource(R.drawable.ic_volume_mute);
                            this.volumeText.setVisibility(View.GONE);
                        } else if (perc >= 1) {
                            this.volumeIcon.setImageResource(R.drawable.ic_volume);
                            this.volumeText.setVisibility(View.VISIBLE);
                        }
                        // Also passes the percent as a fraction to the player's a(float), the same
                        // call the focus listener makes with 1.0 and 0.2.
                        videoPlayer.a(perc / 100f);
                        MessageFormat messageFormat = new MessageFormat(" {0}");
                        this.volumeText.setText(messageFormat.format(new Object[]{perc}));
                        this.volumeSlider.setProgress(perc);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(this, "Some Error Occurs");
        }

        return true;
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called. Back saves progress and closes the screen; while the
        // floating service is marked running it also opens the main screen, clearing that flag.
        saveProgress();

        AdManager.onPlayerClosed(this);
        if (HDMXPlayerFloatingService.isRunning) {
            //Close and save

            saveProgress();

            Intent mainIntent = new Intent(this, HDMXPlayerMainActivity.class);
            startActivity(mainIntent);
            finish();

            HDMXPlayerFloatingService.isRunning = false;
        }
    }

    /**
     * screenWidth comes from the display size and screenHeight from the resource display metrics.
     * onTouch uses the first to split the screen and the second to scale drags. Both are read once
     * per onCreate.
     */
    public final void initScreenSize() {
        display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        int displayHeight = screenSize.y;
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
    }

    /**
     * Decides the launch mode from the intent. A video view intent yields a single path, a FROM
     * extra chooses a list source or a search path, and an intent with no extras resumes the last
     * session from preferences. It only sets fields; initPlayer acts on them later.
     */
    public final void readIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri data = intent.getData();
        // A view intent with a type always returns from this branch. A type not starting with
        // video/ sets nothing, and with no path initPlayer later finds an empty list and builds no
        // player. A view intent without a type falls through to the extras checks.
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            if (Intent.ACTION_VIEW.equals(action) && type.startsWith("video/")) {
                // Resolve the opened uri to a file path
                boolean documentUri = DocumentsContract.isDocumentUri(this, data);
                Uri contentUri = null;
                String path = null;
                if (!documentUri) {
                    // A file uri gives its path directly, one particular content authority gives
                    // its last path segment, and any other content uri is resolved by yd2.a with
                    // no selection.
                    if (!"content".equalsIgnoreCase(data.getScheme())) {
                        if ("file".equalsIgnoreCase(data.getScheme())) {
                            path = data.getPath();
                        }
                    } else if ("com.google.android.apps.photos.content".equals(data.getAuthority())) {
                        path = data.getLastPathSegment();
                    } else {
                        path = yd2.a(this, data, null, null);
                    }
                } else if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                    // External storage document ids have the form volume:relative path, so
                    // primary:Movies/a.mp4 becomes the external storage directory plus
                    // /Movies/a.mp4. Other volumes are prefixed with the EXTERNAL_STORAGE or
                    // SECONDARY_STORAGE environment value.
                    String[] parts = DocumentsContract.getDocumentId(data).split(":");
                    if ("primary".equalsIgnoreCase(parts[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + parts[1];
                    } else {
                        path = System.getenv(Environment.isExternalStorageRemovable() ? "EXTERNAL_STORAGE"
                                : "SECONDARY_STORAGE") + "/" + parts[1];
                    }
                } else if (!"com.android.providers.downloads.documents".equals(data.getAuthority())) {
                    if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                        // Media document ids look like video:42. The part before the colon picks
                        // the collection and the number becomes the _id selection argument. An
                        // unknown media type leaves contentUri null for yd2.a.
                        String[] parts = DocumentsContract.getDocumentId(data).split(":");
                        String mediaType = parts[0];
                        if ("image".equals(mediaType)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(mediaType)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(mediaType)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        path = yd2.a(this, contentUri, "_id=?", new String[]{parts.length > 1 ? parts[1] : null});
                    }
                } else {
                    // Download document ids are parsed as numbers; a non-numeric id resolves to no
                    // path, as an unknown id does.
                    try {
                        data = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                Long.parseLong(DocumentsContract.getDocumentId(data)));
                        path = yd2.a(this, data, null, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Only a resolved path switches to single-path mode; otherwise isSearchUrl stays
                // false.
                uriPath = path;
                if (path != null) {
                    isSearchUrl = true;
                    searchUrl = path;
                }
            }
            return;
        }
        // FROM picks the source. videoList and private_list read the list and position from
        // extras, popUp reads the list saved by initPlayer with the position from
        // video_position_service, and main_search takes one url. Any other value, or no FROM at
        // all, shows an error and leaves videoItems empty.
        if (getIntent().getExtras() != null) {
            String openedFrom = getIntent().getStringExtra("FROM");
            if (openedFrom != null && openedFrom.equalsIgnoreCase("videoList")) {
                isPrivateList = false;
                currentIndex = getIntent().getIntExtra("video_position", 0);
                videoItems = getIntent().getParcelableArrayListExtra("video_list");
                lastIndex = currentIndex;
            } else if (openedFrom != null && openedFrom.equalsIgnoreCase("popUp")) {
                fromPopup = true;
                isPrivateList = false;
                videoItems = prefs.getVideoList();
                currentIndex = getIntent().getIntExtra("video_position_service", 0);
            } else if (openedFrom != null && openedFrom.equalsIgnoreCase("main_search")) {
                isSearchUrl = true;
                isPrivateList = false;
                searchUrl = getIntent().getStringExtra("video_url_search");
            } else {
                // Private-list launches set isPrivateList, which showTitle and preparePlayback use
                // to drop the first character of the file name.
                if (openedFrom != null && openedFrom.equalsIgnoreCase("private_list")) {
                    isPrivateList = true;
                    currentIndex = getIntent().getIntExtra("video_position_private", 0);
                    videoItems = getIntent().getParcelableArrayListExtra("video_list_private");
                    lastIndex = currentIndex;
                    return;
                }
                FileUtils.showMessage(this, getString(R.string.some_error));
            }
        } else {
            // Continue the last played video
            resumeLastPlayed = true;
            // No extras means resuming the last session. video_position, the video list and
            // video_current were written during that session by the player listener, initPlayer
            // and progressUpdater.
            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
            currentIndex = prefs.preferences.getInt("video_position", 0);
            videoItems = prefs.getVideoList();
            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
            lastPlayedPosition = prefs.preferences.getLong("video_current", 0L);
        }
    }

    /**
     * Reads the position stored for the row whose id preparePlayback put in playlistPosition, so
     * it only applies to the current item after preparePlayback has run for it.
     */
    public final long getSavedPosition() {
        return playlistManager.getVideo(playlistPosition).position;
    }

    /**
     * Returns the id of the first item whose path equals url, not its list index. 0 means not
     * found, so callers treat id 0 as absent. item.path must not be null for the comparison.
     */
    public int findIndex(ArrayList<VideoItem> playlist, String url) {
        for (VideoItem item : playlist) {
            if (item.path.equals(url)) {
                return item.id;
            }
        }
        return 0;
    }

    /**
     * Chooses the start position for currentIndex, or for the single path, from its stored
     * progress and the resume mode, then plays and reveals playerRoot. Stored progress of 1 to 99
     * counts as partly watched. A popUp launch or the resume mode resumes at once, the start mode
     * starts over, and Ask shows ResumeDialog and leaves the rest to its callbacks. Any other
     * progress value starts the item the same way the start mode does.
     */
    public final void preparePlayback() {


        // Stays invisible until one of the paths below calls b.a(true) and shows it. When Ask
        // shows the dialog, playFrom or onResult does this later.
        playerRoot.setVisibility(View.INVISIBLE);

        // playlistPosition gets the stored row id for the path, or 0 when it has none;
        // savedDuration is then 0 and the resume logic is skipped.
        playlist = playlistManager.getAllVideos();
        String videoPath;
        if (isSearchUrl) {
            playlistPosition = findIndex(playlist, searchUrl);
            videoPath = searchUrl;
        } else if (videoItems != null && !videoItems.isEmpty()) {
            videoPath = videoItems.get(currentIndex).path;
            playlistPosition = findIndex(playlist, videoPath);
        } else {
            videoPath = null;
        }

        // A row stores progressPercent. For example, 29 falls within 1–99 and triggers the resume
        // logic, while 0 or 100 start normally.
        savedDuration = playlistPosition != 0 ? playlistManager.getVideo(playlistPosition).progress : 0;

        if (savedDuration > 0 && savedDuration < 100) {


            //Check from popup
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String openedFrom = getIntent().getStringExtra("FROM");
                // A popUp launch resumes without asking, whatever the resume mode.
                if (openedFrom != null && openedFrom.equalsIgnoreCase("popUp")) {
                    resumePlayback();
                    return;
                }
            }


            // The mode string comes from prefs, and the dialog's remember checkbox is one of its
            // writers; matching ignores case.
            if (prefs.getResumeMode().equalsIgnoreCase("start")) {

                // The start mode falls through to the shared play step below.
                if (videoPlayer == null) {
                    return;
                }
                //Play from the beginning
                videoPlayer.b.a(currentIndex, -9223372036854775807L);


            } else {
                if (prefs.getResumeMode().equalsIgnoreCase("resume")) {
                    resumePlayback();
                    return;
                }
                // Ask builds the title the same way showTitle does, then shows the dialog. A mode
                // other than start, resume or Ask returns with playerRoot still hidden.
                if (prefs.getResumeMode().equalsIgnoreCase("Ask")) {

                    //Show Dialog
                    Bundle bundle = new Bundle();

                    //Check for hidden files
                    String fileName;
                    if (isPrivateList) {
                        fileName=new File(videoPath).getName().substring(1);
                    } else {
                        fileName=videoPath;
                        fileName=new File(fileName).getName();
                    }
                    bundle.putString("video_title", StorageHelper.removeExtension(fileName));
                    q0.j_2 fragmentManager = f();
                    ResumeDialog newFragment = new ResumeDialog();
                    newFragment.e(bundle);
                    newFragment.a(fragmentManager, "dialog_resume");
                }
                return;
            }

        } else {
            //Start the video playing
            videoPlayer.b.a(currentIndex, -9223372036854775807L);

        }
        //first play
        videoPlayer.b.a(true);

        playerRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the current item's position and progressPercent to PlaylistManager, updating the row
     * with the same path or adding one. The list case uses lastIndex, the index from the last
     * state change, so a save made during navigation targets the item that was playing. It returns
     * early when there is no player or no items.
     */
    public final void saveProgress() {
        playlist = allItems = playlistManager.getAllVideos();
        VideoItem videoInfo = new VideoItem();

        if (!isSearchUrl) {

            if (videoPlayer == null) {
                return;
            }

            if (videoItems == null || videoItems.isEmpty()) {
                return;
            }

            // This loop fills videoInfo from a matching row; the branch below sets the same fields
            // again before the update.
            for (VideoItem info : allItems) {
                if (info.path != null && info.path.equals(videoItems.get(lastIndex).path)) {
                    videoInfo.path = videoItems.get(lastIndex).path;
                    videoInfo.position = videoPlayer.e0();
                    videoInfo.id = info.id;

                    videoInfo.progress = progressPercent;
                    break;
                }
            }

            // findIndex returning 0 means no row has this path, so a new row is added; an empty
            // store also adds one.
            if (playlist.size() > 0) {
                if (findIndex(playlist, videoItems.get(lastIndex).path) == 0) {
                    playlistManager.addVideo(videoItems.get(lastIndex).path, videoPlayer.e0(), progressPercent);
                } else {
                    videoInfo.path = videoItems.get(lastIndex).path;
                    videoInfo.position = videoPlayer.e0();
                    videoInfo.id = findIndex(playlist, videoItems.get(lastIndex).path);
                    videoInfo.progress = progressPercent;
                    playlistManager.updateVideo(videoInfo);
                }
            } else {
                playlistManager.addVideo(videoItems.get(lastIndex).path, videoPlayer.e0(), progressPercent);
            }

            return;
        }

        // Clearing isSearchUrl makes the next save and the next initPlayer treat the session as a
        // list; initPlayer has already added the searched item to videoItems.
        isSearchUrl = false;
        for (VideoItem info : allItems) {
            if (info.path != null && info.path.equals(searchUrl)) {
                videoInfo.path = searchUrl;
                videoInfo.position = videoPlayer.e0();
                videoInfo.id = info.id;
                videoInfo.progress = progressPercent;
                break;
            }
        }

        // Here the row is looked up through videoItems at currentIndex, and the path comes from
        // lastIndex. Without a match, a new row is added under searchUrl.
        if (playlist.size() > 0 && findIndex(playlist, videoItems.get(currentIndex).path) != 0) {
            videoInfo.path = videoItems.get(lastIndex).path;
            videoInfo.position = videoPlayer.e0();
            videoInfo.id = findIndex(playlist, videoItems.get(currentIndex).path);
            videoInfo.progress = progressPercent;
            playlistManager.updateVideo(videoInfo);
        } else {
            playlistManager.addVideo(searchUrl, videoPlayer.e0(), progressPercent);
        }
    }

    /**
     * Hands the current item's path, the e0() value and the window index to
     * HDMXPlayerFloatingService as extras, then closes this screen. Both videoPlayer and
     * videoItems must be set, since both are read directly.
     */
    public final void startFloatingService() {
        Intent floatDownIntent = new Intent(this, HDMXPlayerFloatingService.class);
        floatDownIntent.putExtra("video_url", videoItems.get(videoPlayer.c0()).path);
        floatDownIntent.putExtra("video_duration", videoPlayer.e0());
        floatDownIntent.putExtra("v_position", videoPlayer.c0());
        startService(floatDownIntent);
        finish();
    }

    /**
     * Snapshots W(), the window index and the position into the fields initPlayer restores from,
     * then calls a() and drops the reference. Because of the null check, the repeat calls from
     * onPause, onStop and onDestroy do nothing after the first.
     */
    public final void releasePlayer() {
        if (videoPlayer != null) {
            playWhenReady = videoPlayer.W();
            savedWindowIndex = videoPlayer.c0();
            // When X() is false, the position is stored as the same sentinel onCreate uses;
            // otherwise it is clamped at 0.
            savedPlayerPosition = videoPlayer.b.X() ? Math.max(0, videoPlayer.e0()) : -9223372036854775807L;
            videoPlayer.a();
            videoPlayer = null;
        }
    }

    /**
     * Creates prefs, the two item lists, the PlaylistManager and both handlers. restoreBrightness
     * and readIntent need prefs, so this runs before them in onCreate.
     */
    public final void initObjects() {
        prefs = new PreferenceHelper(this);
        videoItems = new ArrayList<>();
        playlistManager = new PlaylistManager(this);
        allItems = new ArrayList<>();
        getWindow();
        updateHandler = new Handler();
        hideHandler = new Handler();
    }

    /**
     * Looks up every view from playeractivity_player. It must run after setContentView and before
     * setupClickListeners or onTouch use the fields.
     */
    @SuppressLint("WrongConstant")
    public final void bindViews() {

        playerView = (PlayerView) findViewById(R.id.exo_player_view);
        nextButton = (ImageButton) findViewById(R.id.imb_next);
        pauseButton = (ImageButton) findViewById(R.id.imb_pause);
        playButton = (ImageButton) findViewById(R.id.imb_play);
        prevButton = (ImageButton) findViewById(R.id.imb_prev);
        fullscreenButton = (ImageButton) findViewById(R.id.imb_full);
        screenshotButton = (ImageButton) findViewById(R.id.screenshort);
        durationText = (TextView) findViewById(R.id.tv_exo_duration);
        positionText = (TextView) findViewById(R.id.tv_exo_position);
        seekBar = (SeekBar) findViewById(R.id.exo_progress_seek);
        orientationButton = (ImageButton) findViewById(R.id.imb_orientation);
        controlLayout = (LinearLayout) findViewById(R.id.lv_player_control);
        brightnessSlider = (ProgressBar) findViewById(R.id.brightness_slider);
        brightnessText = (TextView) findViewById(R.id.brigtness_perc_center_text);
        volumeText = (TextView) findViewById(R.id.tv_vol_centerText);
        brightnessCenterLayout = (LinearLayout) findViewById(R.id.brightness_center_text);
        brightnessContainer = (LinearLayout) findViewById(R.id.brightness_slider_container);
        volumeCenterLayout = (LinearLayout) findViewById(R.id.lv_containerCenter_volume);
        volumeLayout = (LinearLayout) findViewById(R.id.lv_volume_container);
        volumeIcon = (ImageView) findViewById(R.id.img_volumeCenter);
        volumeSlider = (ProgressBar) findViewById(R.id.pb_volume);
        lockButton = (ImageButton) findViewById(R.id.btn_lock);
        unlockButton = (ImageButton) findViewById(R.id.btn_unlock);
        topLayout = (LinearLayout) findViewById(R.id.lv_top);
        titleText = (TextView) findViewById(R.id.tv_title);
        // audioManager is fetched here rather than in initObjects; onTouch reads it for volume
        // drags.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        moreButton = (ImageView) findViewById(R.id.img_more_player);
        backButton = (ImageView) findViewById(R.id.img_player_back);
        loadingBar = (ProgressBar) findViewById(R.id.pr_player);
        screenScaleText = (TextView) findViewById(R.id.tv_player_screenScale);
        playerRoot = (RelativeLayout) findViewById(R.id.rl_player_root);

    }

    //saved last brightness
    public final void restoreBrightness() {
        // Applies only when remember_bright is on. An empty or malformed last_bright splits into
        // some count other than two parts and is ignored.
        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
        if (prefs.preferences.getBoolean("remember_bright", false)) {
            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
            String brightnessLast = prefs.preferences.getString("last_bright", "");
            String[] brightnessParts = brightnessLast.split(Pattern.quote("//"));
            if (brightnessParts.length == 2) {
                float savedBrightness = Float.parseFloat(brightnessParts[1]);
                int brightnessChange = Integer.parseInt(brightnessParts[0]);

                //change brightness here
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Uses the same math and clamps as the drag: "-60//100.0" gives 40 / 255 ≈ 0.16,
                // and "-150//100.0" comes out negative and becomes 0.01.
                float brightness = (savedBrightness + brightnessChange) / 255.0f;
                if (brightness >= 1.0f) {
                    lp.screenBrightness = 1.0f;
                } else if (brightness <= 0.0f) {
                    lp.screenBrightness = 0.01f;
                } else {
                    lp.screenBrightness = brightness;
                }
                getWindow().setAttributes(lp);
            }

        }
    }

    /**
     * Handles the overlay permission request from the more menu: RESULT_OK starts the floating
     * service, and other request codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2084:
                if (resultCode == RESULT_OK) {
                    startFloatingService();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Handles clicks reported from the resume dialog by view id: resume, start over, or the
     * remember checkbox. With rememberChoice set, the chosen button also saves its mode, so
     * preparePlayback skips the dialog on later launches.
     */
    @Override
    public void onClicked(View v) {
        if (v.getId() == R.id.tv_res_resume_dialog) {

            //Save as default
            if (rememberChoice) {
                prefs.setResumeMode("resume");
            }

            resumePlayback();

        } else if (v.getId() == R.id.tv_start_resume_dialog) {

            if (rememberChoice) {
                prefs.setResumeMode("start");
            }

            // startChosen stops onResult from starting playback a second time.
            startChosen = true;
            playFrom(currentIndex, -9223372036854775807L);

        } else if (v.getId() == R.id.cb_resume_dialog) {
            if (((CheckBox) v).isChecked()) {
                rememberChoice = true;
            } else {
                rememberChoice = false;
            }
        }
    }

    /**
     * Starts playback when the dialog ends without resume or start having run. A resumed last
     * session goes to lastPlayedPosition from readIntent; any other case goes to currentIndex the
     * way the start button does. It returns quietly when there is no player.
     */
    @Override
    public void onResult(String result) {
        if (resumeChosen)
            return;

        if (startChosen)
            return;

        if (resumeLastPlayed) {
            resumeLastPlayed = false;
            if (videoPlayer == null) {
                return;
            }
            videoPlayer.b.a(currentIndex, lastPlayedPosition);

        } else {
            if (videoPlayer == null) {
                return;
            }
            videoPlayer.b.a(currentIndex, -9223372036854775807L);

        }

        videoPlayer.b.a(true);
        playerRoot.setVisibility(View.VISIBLE);

    }

    /**
     * Passes the index and position to the player, calls b.a(true) and shows playerRoot;
     * videoPlayer must be set.
     */
    public final void playFrom(int windowIndex, long positionMs) {
        videoPlayer.b.a(windowIndex, positionMs);
        videoPlayer.b.a(true);
        playerRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Sets resumeChosen and starts at a stored position. A resumed last session uses
     * video_current. Navigation, popUp launches and single paths use getSavedPosition. Any other
     * list item looks up its row by path.
     */
    public final void resumePlayback() {
        resumeChosen = true;
        int currentVideoIndex;
        long positionsMs;

        if (resumeLastPlayed) {
            resumeLastPlayed = false;
            currentVideoIndex = currentIndex;
            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
            positionsMs = prefs.preferences.getLong("video_current", 0L);
        } else {
            if (isNavigating) {
                isNavigating = false;
            } else if (fromPopup) {
                fromPopup = false;
            } else if (!isSearchUrl) {
                if (videoItems != null && !videoItems.isEmpty()) {
                    try {
                        playFrom(currentIndex, playlistManager.getVideo(findIndex(playlist, videoItems.get(currentIndex).path)).position);
                        return;
                    } catch (RuntimeException e) {
                        return;
                    }
                }
                return;
            }
            currentVideoIndex = currentIndex;
            positionsMs = getSavedPosition();
        }

        playFrom(currentVideoIndex, positionsMs);
    }


    /**
     * Saves before releasing, because saveProgress reads e0() from the player that releasePlayer
     * clears.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveProgress();
        releasePlayer();

    }

    /**
     * A second release call, which does nothing once videoPlayer is null.
     */
    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();

    }

    /**
     * Releases the player and undoes what onCreate registered: the shake listener and the audio
     * focus request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the SDK level is above 23 (M) the player is built here. Otherwise onResume builds it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initPlayer();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Builds the player when onStart did not. It always does so at API 23 and below; above that,
     * it does so whenever videoPlayer is null, for example after onPause released it without
     * onStop. It then finishes a pending overlay request by checking the grant directly.
     */
    @Override
    public void onResume() {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || videoPlayer == null) {
            initPlayer();
        }

        //Check if returning from the overlay permission screen
        if (awaitingOverlayPermission) {

            awaitingOverlayPermission = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {

                //start service
                startFloatingService();

            } else {
                Toast.makeText(this, "not granted", Toast.LENGTH_SHORT).show();
            }
        }

        super.onResume();
    }

    /**
     * True only when all three views are VISIBLE. If any of them is GONE or INVISIBLE the controls
     * count as hidden, and the next tap shows all three.
     */
    public final boolean isControlsVisible() {
        return (controlLayout.getVisibility() != View.GONE ||
                topLayout.getVisibility() != View.GONE ||
                orientationButton.getVisibility() != View.GONE) &&
                controlLayout.getVisibility() == View.VISIBLE &&
                topLayout.getVisibility() == View.VISIBLE &&
                orientationButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the scale label 1000 ms later, using a new Handler on each call.
     */
    public final void hideScaleText() {
        Handler scaleHandler = new Handler();
        scaleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenScaleText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    //Screenshot

    public File saveScreenshot(Bitmap screenViewLocal) throws IOException {
        // Encodes as JPEG at quality 100 and writes a file named by the current time in
        // milliseconds. Returns the folder, not the file. Write errors are printed and
        // rethrown.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        screenViewLocal.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        // Files go into a fixed folder at the external storage root, created along with its
        // parents when missing.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Foldername");
        // if download folder does not exist
        if (!folder.exists()) {
            // make download folder
            folder.mkdirs();
        }

        try {
            File file = new File(folder, Calendar.getInstance().getTimeInMillis() + ".jpg");
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(stream.toByteArray());
            fos.close();

            Log.d("Fabsolute", "File Saved::--->" + file.getAbsolutePath());
            Log.d("Sabsolute", "File Saved::--->" + folder.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        return folder;
    }

    /**
     * Hours appear only when nonzero, and minutes are not padded: 3725000 gives 1:2:05 and 65000
     * gives 1:05.
     */
    public String formatTime(long millis) {
        int hours = (int) (millis / 3600000L);
        long remainder = millis % 3600000L;
        int minutes = (int) remainder / 60000;
        int seconds = (int) (remainder % 60000L / 1000L);

        return (hours > 0 ? hours + ":" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }

    /**
     * Determines if video is landscape/portrait mode
     *
     * @param videoPath Path of video
     */
    public void checkVideoSize(String videoPath) {

        // Prepares a separate MediaPlayer on the path to learn the video's size. The listener set
        // after prepare chooses portrait when width is less than height, so a square video counts
        // as landscape, and then applies the screen preference. The player is released inside the
        // callback, or at once when setup fails.
        MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {

                    if (videoWidth < videoHeight) {
                        //portrait
                        videoOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    } else {
                        //Landscape mode
                        videoOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }

                    //get the screen setting
                    prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                    // screen defaults to landscape. automatic only sets autoOrientation, landscape
                    // requests the video's own orientation, and any other value requests nothing.
                    screenSetting = prefs.preferences.getString("screen", "landscape");
                    if (screenSetting.equalsIgnoreCase("automatic")) {
                        autoOrientation = true;

                    } else if (screenSetting.equalsIgnoreCase("landscape")) {
                        if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            //portrait
                            Log.d(logTag, "getOrientationFromShared: por" + videoOrientation);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (videoOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            //Landscape mode
                            Log.d(logTag, "getOrientationFromShared: " + videoOrientation);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    // The size is all this player was prepared for.
                    mediaPlayer.release();
                }
            });
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException ex) {
            ex.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Wires the buttons, seek bar, touch handling and menus. The handlers that use the player read
     * videoPlayer at click time, so they keep working across player rebuilds.
     */
    public final void setupClickListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                // The button swap happens even without a player; playback is started only when W()
                // is false.
                if (videoPlayer != null && !videoPlayer.W()) {
                    videoPlayer.b.a(true);
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next save the current item first and set isNavigating so
                // resumePlayback reads getSavedPosition. They then move the player to the
                // neighbour with b.a(false), update currentIndex and the title, and let
                // preparePlayback decide the new item's start position and resume dialog.
                if (videoPlayer != null && currentIndex > 0) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    saveProgress();
                    isNavigating = true;
                    videoPlayer.b.a(currentIndex - 1, -9223372036854775807L);
                    videoPlayer.b.a(false);
                    currentIndex = currentIndex - 1;
                    showTitle();
                    preparePlayback();
                }
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                // The pause call is made only when W() is true; the button swap happens
                // regardless.
                if (videoPlayer != null && videoPlayer.W()) {
                    videoPlayer.b.a(false);
                    if (updateHandler != null) {
                        updateHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next needs a following item in videoItems, just as previous needs currentIndex
                // above 0.
                if (videoItems != null && videoPlayer != null && currentIndex < videoItems.size() - 1) {
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    saveProgress();
                    isNavigating = true;
                    videoPlayer.b.a(currentIndex + 1, -9223372036854775807L);
                    videoPlayer.b.a(false);
                    currentIndex = currentIndex + 1;
                    showTitle();
                    preparePlayback();
                }
            }
        });

        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws playerRoot's view tree into a bitmap of the root's current size.
                Bitmap screenShot = Bitmap.createBitmap(playerRoot.getWidth(), playerRoot.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(screenShot);
                playerRoot.draw(canvas);

                screenshot = screenShot;
                Toast.makeText(getApplicationContext(), "Screenshot captured..!", Toast.LENGTH_LONG).show();
                try {
                    if (screenshot != null) {
                        saveScreenshot(screenshot);
                    }
                    Toast.makeText(getApplicationContext(), "Screenshot saved..!", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps cycle scaleMode through 1 fill, 2 fixed height, 3 zoom and 4 fixed width.
                // Step 4 resets it to 0, so the next tap lands on 1 again.
                scaleMode++;
                if (scaleMode == 1) {
                    //fill
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    screenScaleText.setVisibility(View.VISIBLE);
                    screenScaleText.setText(R.string.scale_fill);
                    hideScaleText();

                } else if (scaleMode == 2) {
                    //crop
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    screenScaleText.setVisibility(View.VISIBLE);
                    screenScaleText.setText(R.string.scale_crop);
                    hideScaleText();

                } else if (scaleMode == 3) {
                    //stretch
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    d0_2 player = videoPlayer;
                    // In zoom mode, each renderer whose v() is 2 is sent a message of type 4 with
                    // value 1 through the player's b field.
                    for (a0_2 renderer : player.a) {
                        // Video renderers only
                        if (renderer.v() == 2) {
                            z_2 message = player.b.a(renderer);
                            message.a(4);
                            message.a(Integer.valueOf(1));
                            message.b();
                        }
                    }
                    screenScaleText.setVisibility(View.VISIBLE);
                    screenScaleText.setText(R.string.scale_stretch);
                    hideScaleText();

                } else if (scaleMode == 4) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    screenScaleText.setVisibility(View.VISIBLE);
                    screenScaleText.setText(R.string.scale_FIT);
                    hideScaleText();

                    scaleMode = 0;
                } else {
                    try {
                        //Fit
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        screenScaleText.setVisibility(View.VISIBLE);
                        screenScaleText.setText(R.string.scale_FIT);
                        hideScaleText();

                        scaleMode = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        FileUtils.showMessage(HDMXPlayerPlayer.this, "Some Error Occurs");
                    }
                }

            }
        });

        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between portrait and landscape based on the current configuration; any
                // other value requests nothing. orientationChanged is set only here.
                orientation = getResources().getConfiguration().orientation;
                orientationChanged = true;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the progress that progressUpdater sets each second reports
                // fromUser false.
                if (fromUser && videoPlayer  != null) {
                    videoPlayer.b.a((long) progress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Every gesture on the video goes through onTouch.
        playerView.setOnTouchListener(this);

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locking hides both bars and the orientation button and shows unlockButton.
                // isLocked keeps taps from showing the controls until unlock.
                playerView.setEnabled(false);
                unlockButton.setVisibility(View.VISIBLE);
                isLocked = true;
                topLayout.setVisibility(View.GONE);
                controlLayout.setVisibility(View.GONE);
                lockButton.setImageResource(R.drawable.ic_lock);
                orientationButton.setVisibility(View.GONE);
            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerView.setEnabled(true);
                unlockButton.setVisibility(View.GONE);
                isLocked = false;
                topLayout.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.VISIBLE);
                orientationButton.setVisibility(View.VISIBLE);
            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu items are handled by onMenuItemClick.
                moreMenuOpened = true;
                Context wrapper = new ContextThemeWrapper(HDMXPlayerPlayer.this, R.style.PopupMenu);
                PopupMenu popup = new PopupMenu(wrapper, view);
                popup.setOnMenuItemClickListener(HDMXPlayerPlayer.this);
                popup.getMenuInflater().inflate(R.menu.hdmxplayermenu, popup.getMenu());
                popup.show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back key, so progress is saved just as in
                // onBackPressed.
                onBackPressed();
            }
        });
    }
}
