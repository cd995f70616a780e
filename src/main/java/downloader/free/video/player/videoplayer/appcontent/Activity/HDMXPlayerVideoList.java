/*
 * Shows the videos of one folder in a list or two-column grid and starts the player at a tapped
 * video. When the launching intent's "FROM" extra is "main_page", onCreate and the swipe-refresh
 * callback run the same chain: loadStorageRoot, then checkMainPageIntent (which fills folderFiles
 * through scanFolderVideos), then loadVideoItems (which merges saved playlist data into
 * videoList), then setupRecyclerLayout. A long press or the select menu switches the toolbar into
 * an action mode that shares, describes or deletes the items in selectedVideos. When a plain File
 * delete fails, the delete goes through an SD card document tree picked with request code 99, with
 * awaitingPermission, pendingVideos and pendingMove holding the work that waits for the picker. A
 * native ad card is requested in onCreate, and the interstitialAd field is rebuilt in every
 * onResume.
 */
package downloader.free.video.player.videoplayer.appcontent.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.DocumentsContract;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import adapters.VideoListAdapter;

import interfaces.ItemClickListener;

import d6.d_2;
import d6.e_2;
import d6.l_2;
import d6.r_2;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

import e7.al2;
import e7.il2;
import e7.j5_2;
import e7.kn2;
import e7.lb;
import e7.nk2;
import e7.p2_2;
import e7.wk2;
import e7.xj2;
import e7.z4_2;

import f6.c_2;
import nativeads.NativeAdData;

import models.ScannedFile;

import g.g_2;
import g.h_2;

import helpers.PreferenceHelper;
import helpers.VideoScanner;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;


import listeners.PendingMoveTask;
import listeners.RenameCancelListener;
import listeners.RenameConfirmListener;
import listeners.MultiPropertiesOkListener;
import listeners.VideoLifecycleCallback;
import listeners.InterstitialLoadListener;
import listeners.ToolbarMoreClickListener;
import listeners.LayoutToggleClickListener;
import listeners.BackClickListener;
import listeners.DeleteClickListener;
import listeners.CloseClickListener;

import database.PlaylistManager;
import database.VideoItem;


import app.sheet.VideoBottomSheet;

import splash.listeners.ThankYouAdCardListener;
import splash.listeners.ThankYouNativeAdListener;

import utils.FileUtils;
import utils.StorageHelper;

/**
 * Row taps arrive through ItemClickListener, the per-row sheet's choices through
 * VideoActionListener, and the toolbar popups through OnMenuItemClickListener. Several listener
 * classes from the listeners package are built with this activity as their argument.
 */
public class HDMXPlayerVideoList extends h_2 implements ItemClickListener, VideoBottomSheet.VideoActionListener, PopupMenu.OnMenuItemClickListener {

    public RecyclerView recyclerView;
    public RelativeLayout toolbarLayout;
    public RelativeLayout actionModeLayout;
    public ImageView layoutToggleButton;
    public ImageView backButton;
    public ImageView moreButton;
    public TextView selectedCountText;
    public ImageView actionCloseButton;
    public ImageView actionDeleteButton;
    public ImageView actionMoreButton;
    public TextView toolbarTitleText;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    /**
     * Static, so every instance of this activity shares it. It decides which branch the select-all
     * menu item takes, and exitActionMode resets it.
     */
    public static boolean selectAllActive;
    /**
     * Set by enterActionMode and by select-all, and cleared only by exitActionMode.
     */
    public boolean actionMode = false;
    /**
     * Counted up one per item by select-all and shown through updateSelectedCount; exitActionMode
     * sets it back to 0.
     */
    public int selectedCount = 0;

    public SwipeRefreshLayout refreshLayout ;

    /**
     * Read from the "mName" extra and compared, ignoring case, with each ScannedFile.folderName.
     * It stays null when the intent does not come from "main_page".
     */
    public String folderName;
    public String currentFolder;
    public PreferenceHelper prefs;

    /**
     * The third "/"-separated segment of the first storage root path. It is assigned only when a
     * removable SD card is reported.
     */
    public String storageRoot;
    /**
     * Paths of saved playlist entries. loadVideoItems appends to it and never clears it, so a
     * refresh adds the same paths again; the contains checks give the same answer with repeats.
     */
    public ArrayList<String> videoNames;
    /**
     * Rebuilt from each selected item's uri every time the share action runs.
     */
    public ArrayList<String> shareFilePaths;

    /**
     * The list the adapter shows and the one sent to the player. Items carry viewType 1 in list
     * mode and 4 in grid mode.
     */
    public ArrayList<VideoItem> videoList;
    /**
     * Each loadVideoItems call appends the freshly built videoList to it.
     */
    public ArrayList<VideoItem> allVideos;
    /**
     * The subset of scannedFiles whose folder matches folderName and whose file still exists on
     * disk.
     */
    public ArrayList<ScannedFile> folderFiles;
    /**
     * Every file VideoScanner reports, before any filtering by folder.
     */
    public ArrayList<ScannedFile> scannedFiles;
    /**
     * The items that action mode, share, properties and delete work on. exitActionMode empties it.
     */
    public ArrayList<VideoItem> selectedVideos;

    /**
     * Path of the last video whose direct delete failed. It is handed to deleteFromSdCard when a
     * matching tree grant already exists.
     */
    public String pendingPath;
    /**
     * Videos waiting for a tree grant. The list is cleared only when a new hint dialog opens, and
     * onActivityResult deletes them after a successful pick.
     */
    public ArrayList<VideoItem> pendingVideos = new ArrayList<>();
    /**
     * True while a delete waits for the tree picker result. onActivityResult checks it before
     * pendingMove.
     */
    public boolean awaitingPermission;
    /**
     * When this is true after a successful pick, onActivityResult clears it and calls renameFile
     * with pendingFilePath and pendingNewName.
     */
    public boolean pendingMove;
    public String pendingFilePath;
    public String pendingNewName;



    public PlaylistManager playlistManager;
    public LinearLayoutManager linearLayoutManager;

    /**
     * Value 0 selects the list layout and any other value the grid. It is read from prefs and
     * written back by setupRecyclerLayout.
     */
    public int layoutMode;
    public VideoListAdapter adapter;
    /**
     * Set by renameFile to the target file: the old parent directory plus the new name and the old
     * extension.
     */
    public File renamedFile;

    public StorageHelper storageHelper;
    public FileUtils fileUtils;

    public l_2 interstitialAd;

    /**
     * The OK button dismisses it through this field, which showProperties assigns before showing
     * the dialog.
     */
    public g_2 propertiesDialog;
    public g_2 multiPropsDialog;
    /**
     * showDeleteDialog checks this field so that a second hint is not opened while one is still
     * showing.
     */
    public g_2 sdCardHintDialog;
    /**
     * Inflated once and reused by both the single and the multiple properties dialogs. The
     * TextView fields below point into it.
     */
    public View propertiesView;

    public TextView nameText;
    public TextView locationText;
    public TextView dateText;
    public TextView sizeText;
    public TextView titleText ;
    public TextView fileTypeText;
    public LinearLayout multiPropsLayout ;
    public TextView multiTitleText ;
    public TextView multiValueContainText ;
    public TextView multiSizeText ;
    public LinearLayout singlePropsLayout ;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playeractivity_video_list);

        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        CardView nativeView = findViewById(R.id.cv_native_ad);
        LinearLayout nativeAdOverlay = findViewById(R.id.native_ad_container);

        loadNativeAd(this, nativeView, nativeAdOverlay);


        refreshLayout = findViewById(R.id.srl_main);

        // The refresh callback reads the layout preference again, runs the same load chain as
        // onCreate, then stops the spinner with setRefreshing(false).
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
            @Override
            public void a() {
                layoutMode = prefs.getVideoListLayout();
                loadStorageRoot();
                // Each refresh installs a new ToolbarMoreClickListener in place of the earlier
                // one.
                moreButton.setOnClickListener(new ToolbarMoreClickListener(HDMXPlayerVideoList.this));
                checkMainPageIntent();
                loadVideoItems();
                setupRecyclerLayout();
                refreshLayout.setRefreshing(false);
            }
        });

        toolbar = findViewById(R.id.toolbar_videoList);
        a(toolbar);

        recyclerView = findViewById(R.id.rv_videoList);
        layoutToggleButton = findViewById(R.id.img_toolbar);
        toolbarTitleText = findViewById(R.id.tv_toolbar);
        moreButton = findViewById(R.id.img_toolbarList_more);
        toolbarLayout = findViewById(R.id.rl_toolBarVideoList);
        actionModeLayout = findViewById(R.id.rl_toolBarVideoList_actionMode);
        actionCloseButton = findViewById(R.id.img_toolBarVideoList_actionClose);
        actionDeleteButton = findViewById(R.id.img_tbVideoList_actionDelete);
        actionMoreButton = findViewById(R.id.img_tbVideoList_actionMore);
        backButton = findViewById(R.id.img_tbList_back);
        selectedCountText = findViewById(R.id.tv_tbSelected);
        progressBar = findViewById(R.id.pb_videoList);

        // Inflated with no parent, so that each dialog can attach it later.
        propertiesView = this.getLayoutInflater().inflate(R.layout.playerdialog_properties, null);
        multiPropsLayout = (LinearLayout) propertiesView.findViewById(R.id.ll_proDiaMul_layout);
        singlePropsLayout = (LinearLayout) propertiesView.findViewById(R.id.ll_propDialog_video);
        nameText = (TextView) propertiesView.findViewById(R.id.tv_propDialog_valueName);
        locationText  = (TextView) propertiesView.findViewById(R.id.tv_propDialog_valueLocation);
        dateText = (TextView) propertiesView.findViewById(R.id.tv_propDialog_valueDate);
        sizeText = (TextView) propertiesView.findViewById(R.id.tv_propDialog_valueSize);
        titleText = (TextView) propertiesView.findViewById(R.id.tv_propDialog_title);
        fileTypeText = (TextView) propertiesView.findViewById(R.id.tv_propDialog_file_type);
        multiTitleText = (TextView) propertiesView.findViewById(R.id.tv_propDialogMultiple_title);
        multiValueContainText = (TextView) propertiesView.findViewById(R.id.tv_propDialMultiValueContain);
        multiSizeText = (TextView) propertiesView.findViewById(R.id.tv_propDialMultiValueSize);

        // The helpers and lists are created after the views and before the load chain.
        // checkMainPageIntent writes toolbarTitleText, and scanFolderVideos fills scannedFiles and
        // folderFiles.
        prefs = new PreferenceHelper(this);
        videoNames = new ArrayList<String>();
        videoList = new ArrayList<VideoItem>();
        folderFiles = new ArrayList<ScannedFile>();
        scannedFiles = new ArrayList<ScannedFile>();
        selectedVideos = new ArrayList<VideoItem>();
        fileUtils = new FileUtils();
        storageHelper = new StorageHelper();
        shareFilePaths = new ArrayList<String>();

        layoutMode = prefs.getVideoListLayout();

        allVideos = new ArrayList<VideoItem>();

        // The order matters: loadVideoItems reads the folderFiles that checkMainPageIntent fills,
        // and setupRecyclerLayout wraps the resulting videoList in the adapter that later handlers
        // use.
        loadStorageRoot();
        moreButton.setOnClickListener(new ToolbarMoreClickListener(this));
        checkMainPageIntent();
        loadVideoItems();
        setupRecyclerLayout();

        layoutToggleButton.setOnClickListener(new LayoutToggleClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));
        actionMoreButton.setOnClickListener(new ToolbarMoreClickListener(this));
        actionDeleteButton.setOnClickListener(new DeleteClickListener(this));
        actionCloseButton.setOnClickListener(new CloseClickListener(this));

        // The listener's callback has an empty body, so any event it receives is ignored.
        i6.c_2 listener = new i6.c_2() {
            @Override
            public void a(i6.b_2 event) {

            }
        };

        kn2.c().a(this, null, listener);


    }

    /**
     * Requests a native ad into the container; the card shows once it loads and is removed when it
     * fails. The thank-you screen loads its ad the same way.
     */
    public static void loadNativeAd(Activity activity, CardView nativeView, LinearLayout nativeAdOverlay) {
        String AD_UNIT_ID = activity.getString(R.string.admob_native) ;
        a6.a_2.a(activity, "context cannot be null");
        nk2 adManager =  al2.j.b ;
        il2 adLoaderBuilder = new wk2(adManager, activity, AD_UNIT_ID, new lb()).a(activity, false);

        ThankYouNativeAdListener nativeAdListener = new ThankYouNativeAdListener(activity ,nativeAdOverlay);

        // Each builder step catches RemoteException on its own and only logs it, so a failure in
        // one step still lets the later steps run.
        try {
            // The native-ad listener receives the overlay container, and the load listener further
            // down receives the card. Between them they decide what is shown.
            adLoaderBuilder.a(new j5_2(nativeAdListener));
        } catch (RemoteException e) {
            a6.a_2.d("Failed to add google native ad listener",e);
        }


        d6.s_2 videoOptions = new d6.s_2(new d6.s_2.a_2(), null);
        c_2.a_2 adOptionsBuilder = new c_2.a_2();
        adOptionsBuilder.e = videoOptions;
        c_2 adOptions = adOptionsBuilder.a();

        try {
            adLoaderBuilder.a(new p2_2(adOptions));
        } catch (RemoteException e) {
            a6.a_2.d("Failed to specify native ad options",e);
        }

        d_2 adLoader = null;

        ThankYouAdCardListener adLoadListener = new ThankYouAdCardListener(activity ,nativeView);

        try {
            adLoaderBuilder.a(new xj2(adLoadListener));
        } catch (RemoteException e) {
            a6.a_2.d("Failed to set AdListener.",e);
        }

        try {
            // The loader is built from the configured builder and then given a fresh request.
            adLoader = new d_2(activity, adLoaderBuilder.P0());
        } catch (RemoteException e) {
            a6.a_2.c("Failed to build AdLoader.",e);
        }

        adLoader.a(new e_2.a_2().a());
    }

    /**
     * Turns every viewType of 4 back to 1 and leaves other values alone. Used when switching to
     * the list layout.
     */
    public void clearSelectionFlags() {
        for (int i = 0; i < this.videoList.size(); i++) {
            if (this.videoList.get(i).viewType == 4) {
                this.videoList.get(i).viewType = 1;
            }
        }
    }

    /**
     * Inverse of clearSelectionFlags for the grid layout. Only items with viewType 1 become 4.
     */
    public void setSelectionFlags() {
        for (int i = 0; i < this.videoList.size(); i++) {
            if (this.videoList.get(i).viewType == 1) {
                this.videoList.get(i).viewType = 4;
            }
        }
    }

    /**
     * Resets the select-all toggle, the selection list, the count and the action-mode flag, shows
     * the normal toolbar again and calls adapter.a.b(). It needs the views from onCreate and an
     * adapter from setupRecyclerLayout.
     */
    public void exitActionMode() {
        selectAllActive = false;
        selectedVideos.clear();
        selectedCount = 0;
        actionMode = false;
        toolbarLayout.setVisibility(View.VISIBLE);
        actionModeLayout.setVisibility(View.GONE);
        adapter.a.b();
    }

    /**
     * Rebuilds videoList from folderFiles. Saved playlist entries supply id, position and progress
     * for files they name; other files get zeros.
     */
    public void loadVideoItems() {
        this.videoList.clear();
        // A new PlaylistManager is created on every call, and getAllVideos supplies the saved
        // entries.
        this.playlistManager = new PlaylistManager(this);

        for (int i = 0; i < this.playlistManager.getAllVideos().size(); i++) {
            this.videoNames.add(this.playlistManager.getAllVideos().get(i).path);
        }

        // With no saved entry at all, each folder file becomes a new item with only path, uri,
        // duration and viewType set.
        if (this.videoNames.isEmpty()) {
            for (int j = 0; j < this.folderFiles.size(); j++) {
                VideoItem item = new VideoItem();
                item.path = this.folderFiles.get(j).path;
                item.duration = this.folderFiles.get(j).duration;
                item.uri = this.folderFiles.get(j).path;
                item.viewType = 1;
                this.videoList.add(item);
            }
        } else {
            folderLoop:
            for (int j = 0; j < this.folderFiles.size(); j++) {
                VideoItem item;
                // Example: for a folder with /x/a.mp4 and /x/b.mp4, and a saved entry for a.mp4 at
                // position 5000, a.mp4 gets its saved id, position and progress plus its scanned
                // duration, while b.mp4 gets zeros.
                if (this.videoNames.contains(this.folderFiles.get(j).path)) {
                    Iterator<VideoItem> it = this.playlistManager.getAllVideos().iterator();
                    while (true) {
                        // no saved entry matches this file: it is left out
                        if (!it.hasNext()) {
                            continue folderLoop;
                        }
                        VideoItem videoItem = it.next();
                        // Saved entries with a null path are skipped during the search.
                        if (videoItem.path != null && videoItem.path.equals(this.folderFiles.get(j).path)) {
                            item = new VideoItem();
                            item.id = videoItem.id;
                            item.path = videoItem.path;
                            // uri holds the same string as path; the player intent, share,
                            // properties and size lookups all read uri.
                            item.uri = videoItem.path;
                            item.position = videoItem.position;
                            item.progress = videoItem.progress;
                            item.duration = this.folderFiles.get(j).duration;
                            break;
                        }
                    }
                } else {
                    item = new VideoItem();
                    item.path = this.folderFiles.get(j).path;
                    item.position = 0;
                    item.progress = 0;
                    item.uri = this.folderFiles.get(j).path;
                    item.duration = this.folderFiles.get(j).duration;
                    item.id = 0;
                }
                // Every item starts with viewType 1. In grid mode setupRecyclerLayout flips it to 4
                // afterwards.
                item.viewType = 1;
                this.videoList.add(item);
            }
        }
        this.allVideos.addAll(this.videoList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        Uri treeUri;
        // Only a successful result with request code 99 is handled here; both tree pickers use
        // that code. A cancelled picker leaves the pending flags as they were.
        if (resultCode == RESULT_OK && requestCode == 99) {
            if (resultData == null || (treeUri = resultData.getData()) == null) {
                return;
            }
            // The tree is stored as a string in prefs and its read and write grant is persisted.
            // hasPersistedPermission compares against that stored string later.
            if (this.storageHelper.isSdCardUri(treeUri)) {
                this.prefs.setSdCardTreeUri(resultData.getData().toString());
                getContentResolver().takePersistableUriPermission(resultData.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (this.awaitingPermission) {
                    this.awaitingPermission = false;
                    // Action mode has cleared the selection; the waiting videos stand in for it.
                    this.selectedVideos.addAll(this.pendingVideos);
                    // Each waiting video is deleted through the newly granted tree.
                    for (VideoItem video : this.pendingVideos) {
                        deleteFromSdCard(this, treeUri, video.path);
                    }
                    this.selectedVideos.clear();
                    return;
                } else if (this.pendingMove) {
                    this.pendingMove = false;
                    renameFile(Uri.parse(this.prefs.getSdCardTreeUri()), this.pendingFilePath, this.pendingNewName);
                    return;
                } else {
                    return;
                }
            }
            // A tree that fails the SD card check reopens the picker with the same code and shows
            // a hint. The user is asked again until an accepted tree is picked or the picker is
            // cancelled.
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
            FileUtils.showSnackbar(this, recyclerView, "please select SDCARD");
        }
    }

    @Override
    public void onBackPressed() {
       // exitActionMode runs inside a try, so a RuntimeException there does not stop
       // AdManager.onPlayerClosed from running.
       try{
        exitActionMode();
       }catch (RuntimeException e ){

       }
       AdManager.onPlayerClosed(this);
    }

    @Override
    public void onItemClick(View view, int position) {

        // The row card opens the player, the more icon opens the bottom sheet, and any other view
        // id does nothing.
        if (view.getId() == R.id.cv_row_videoList) {

            // A tap on a row ends action mode before the player starts.
            exitActionMode();


            // The running services are searched by the floating service's class name, and a
            // running instance is stopped before the full-screen player opens.
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            boolean isServiceRunning = false;

            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (HDMXPlayerFloatingService.class.getName().equals(service.service.getClassName())) {
                    isServiceRunning = true;
                    break;
                }
            }

            if (isServiceRunning) {
                stopService(new Intent(HDMXPlayerVideoList.this, HDMXPlayerFloatingService.class));
            }

            String videoPath = "";

            if (videoList != null && !videoList.isEmpty() && position < videoList.size()) {
                videoPath = videoList.get(position).uri;
            }

            // The index sent to the player is found by a case-insensitive path match in videoList,
            // the list sent with it, and the first match wins. For [A, B], tapping B sends 1.
            int rightPosition = 0;

            if (videoList != null) {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoPath.equalsIgnoreCase(videoList.get(i).uri)) {
                        rightPosition = i;
                        break;
                    }
                }
            }

            Intent intent = new Intent(HDMXPlayerVideoList.this, HDMXPlayerPlayer.class);
            // An ArrayList goes in through the Serializable overload of putExtra, so VideoItem
            // must be serializable at runtime for the intent to be delivered.
            intent.putExtra("video_list", videoList);
            intent.putExtra("video_position", rightPosition);
            intent.putExtra("FROM", "videoList");
            startActivity(intent);

            // interstitialAd.show() runs only when isLoaded() reports true, and only after the
            // player activity has been started.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();
                }
            }
        } else if (view.getId() == R.id.img_row_more_videoList) {

            // The sheet receives the origin tag, the item's path as "name" and the tapped index.
            // onVideoAction later uses the position it receives to index videoList.
            Bundle bundle = new Bundle();
            VideoBottomSheet sheet = new VideoBottomSheet();

            bundle.putString("FROM", "video_list");
            bundle.putString("name", videoList.get(position).path);
            bundle.putInt("click_position", position);

            sheet.e(bundle);
            sheet.a(f(), "bottom_view_video_list");

        } else {
            view.getId();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Any long press enters action mode; the pressed position is not used here.
        enterActionMode();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();

        // A new instance is created on every resume, with the ad unit string, a fresh request and
        // an InterstitialLoadListener, replacing the previous one.
        interstitialAd = new l_2(this);
        interstitialAd.a(getResources().getString(R.string.admob_inter));
        interstitialAd.a(new e_2.a_2().a());
        interstitialAd.a(new InterstitialLoadListener(this));
    }

    /**
     * folderName must be set before this runs, because isEmpty is called on it. Only files whose
     * folderName equals this.folderName, ignoring case, are kept.
     */
    public void scanFolderVideos() {

        this.scannedFiles.clear();
        this.folderFiles.clear();
        // VideoScanner fills scannedFiles, the list that was cleared just above.
        new VideoScanner().scanVideos(this, this.scannedFiles);
        if (this.scannedFiles == null || this.scannedFiles.isEmpty() || this.folderName.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.scannedFiles.size(); i++) {
            // Example: folderName "Camera" matches a file whose folderName is "camera".
            if (this.folderName.equalsIgnoreCase(this.scannedFiles.get(i).folderName)) {
                this.folderFiles.add(this.scannedFiles.get(i));
            }
        }
        for (int i2 = 0; i2 < this.folderFiles.size(); i2++) {
            File file = new File(this.folderFiles.get(i2).path);
            if (!file.exists()) {
                // After a removal the index steps back so that the element sliding into this slot
                // is also checked. For [missing, ok], missing is removed, ok moves to 0, and i2
                // goes to -1 and then back to 0.
                this.folderFiles.remove(i2);
                i2--;
            }
        }
    }

    /**
     * Builds a new VideoListAdapter over videoList and sets a layout manager twice. The first pass
     * chooses by layoutMode == 1 and the second by layoutMode == 0, so 0 means list and every
     * other value means grid. Only the second pass rewrites viewTypes, saves the mode to prefs and
     * sets the layout manager that stays.
     */
    public void setupRecyclerLayout() {

        LinearLayoutManager layoutManager ;

        if (this.layoutMode == 1) {
            // The adapter's third argument is false for the grid and true for the list.
            adapter = new VideoListAdapter(videoList, this, false);
            layoutToggleButton.setImageResource(R.drawable.ic_view_grid);
             layoutManager = new GridLayoutManager(this, 2);
            ((GridLayoutManager) layoutManager).N = new GridLayoutManager.c_2() {
                @Override
                public int a(int position) {
                    // Items of viewType 2 or 3 get a span size of 3, and every other item gets 1.
                    int viewType = adapter.items.get(position).viewType;
                    return (viewType == 2 || viewType == 3) ? 3 : 1;
                }
            };
             layoutManager.j(1);

        }
        else {

            adapter = new VideoListAdapter(videoList, this, true);
            layoutToggleButton.setImageResource(R.drawable.ic_view_list);
            linearLayoutManager = new LinearLayoutManager(1, false);

            layoutManager = linearLayoutManager ;

        }


        recyclerView.setLayoutManager(layoutManager);
        // The view cache is sized to the item count, so every built row can be kept.
        recyclerView.setItemViewCacheSize(videoList.size());
        recyclerView.setAdapter(adapter);

        // With the listener set, row taps and long presses come back to onItemClick and
        // onItemLongClick.
        adapter.listener = this;

        if (this.layoutMode == 0) {
            // The list layout turns grid items (4) back to 1 and saves mode 0.
            clearSelectionFlags();
            prefs.setVideoListLayout(0);

            layoutToggleButton.setImageResource(R.drawable.ic_view_list);

            linearLayoutManager = new LinearLayoutManager(1, false);

            layoutManager = linearLayoutManager ;

        } else {

            // The grid layout turns list items into 4 and saves mode 1. Three items of viewType 1
            // become three items of viewType 4.
            setSelectionFlags();
            prefs.setVideoListLayout(1);
            layoutToggleButton.setImageResource(R.drawable.ic_view_grid);

            layoutManager = new GridLayoutManager(this, 2);
            ((GridLayoutManager) layoutManager).N = new GridLayoutManager.c_2() {
                @Override
                public int a(int position) {
                    int viewType = adapter.items.get(position).viewType;
                    return (viewType == 2 || viewType == 3) ? 3 : 1;
                }
            };
            layoutManager.j(1);
        }

        recyclerView.setLayoutManager(layoutManager);
        // adapter.a.b() runs after the viewTypes have been rewritten.
        adapter.a.b();
    }

    /**
     * Sets the flag and swaps in the action toolbar without touching selectedVideos or
     * selectedCount, so action mode starts from whatever selection is current.
     */
    public final void enterActionMode() {

        actionMode = true;

        toolbarLayout.setVisibility(View.GONE);
        actionModeLayout.setVisibility(View.VISIBLE);

        adapter.a.b();

    }

    public void updateSelectedCount(int count) {


        // 0 shows a string resource. Other counts go through MessageFormat, so 3 gives "3  items
        // selected" with two spaces, and in an English locale 1500 is grouped as "1,500".
        if (count == 0) {
            selectedCountText.setText(R.string.zero_item);
        }
        else {
            selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
        }
    }

    public final void checkMainPageIntent() {
        if (getIntent().getExtras() != null) {
            // The folder is loaded only when extras exist and "FROM" equals "main_page", ignoring
            // case. Otherwise folderName, the title and folderFiles keep their previous values.
            if (getIntent().getStringExtra("FROM").equalsIgnoreCase("main_page")) {
                folderName = getIntent().getStringExtra("mName");
                toolbarTitleText.setText(folderName);
                scanFolderVideos();
            }
        }
    }

    /**
     * When the FileUtils check is false, storageRoot keeps its previous value.
     */
    public void loadStorageRoot() {
        if (FileUtils.hasRemovableSdCard(this)) {
            String[] storageRootPaths = HDMXPlayerMainActivity.getStorageRoots(this);
            String[] elements = storageRootPaths[0].split(Pattern.quote("/"));
             // Example: the root "/storage/1234-ABCD" splits into "", "storage" and "1234-ABCD",
             // so storageRoot becomes "1234-ABCD".
             storageRoot = elements[2];
        }
    }

    public void showPopUp(View view) {

        // Both more buttons share this method. The anchor's id chooses the menu: the toolbar
        // button gets the list menu and the action-mode button gets the action menu.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), view);

        popupMenu.setOnMenuItemClickListener(this);
        MenuInflater inflater = popupMenu.getMenuInflater();

        if (view.getId() == R.id.img_toolbarList_more) {
            inflater.inflate(R.menu.hdmxplayermenu_list, popupMenu.getMenu());
        } else if (view.getId() == R.id.img_tbVideoList_actionMore) {
            inflater.inflate(R.menu.hdmxplayermenu_action, popupMenu.getMenu());
        }

        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Handles the select, select-all, share and properties entries. Other ids return false, so
        // they are left to other handlers.
        switch (item.getItemId()) {
            case R.id.action_list_select:
                enterActionMode();
                return true;

            case R.id.action_list_action_selectall:
                // Select-all sets actionMode but does not swap the toolbars the way
                // enterActionMode does.
                actionMode = true;
                selectedCount = 0;

                // Hand-picked items are cleared first, so each item is selected once.
                if (!selectAllActive) {
                    selectAllActive = true;
                    selectedVideos.clear();
                    // Each item raises the count and refreshes the label and the adapter, so with
                    // 5 videos the label ends at "5  items selected".
                    for (int i = 0 ; i < videoList.size(); i++){
                        selectedVideos.add(videoList.get(i));
                        selectedCount ++;
                        updateSelectedCount(selectedCount);
                        adapter.a.b();
                    }
                }
                else {
                    // Choosing select-all again removes every item of videoList from
                    // selectedVideos.
                    selectAllActive = false;

                    for (int i = 0 ; i < videoList.size(); i++){
                        selectedVideos.remove(videoList.get(i));
                        updateSelectedCount(selectedCount);
                        adapter.a.b();
                    }
                }
                return true;

            case R.id.action_list_action_share:
                shareFilePaths.clear();
                if (selectedVideos != null && !selectedVideos.isEmpty()) {
                    for (int i = 0; i < selectedVideos.size(); i++) {
                        shareFilePaths.add(selectedVideos.get(i).uri);
                    }
                }

                if (shareFilePaths != null) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("video/*");

                    ArrayList<Uri> files = new ArrayList<Uri>();

                    for (String path : shareFilePaths) {

                        String packageName = getPackageName();
                        File file = new File(path);
                        // Each path is turned into a content Uri through FileProvider, passing the
                        // app's package name.
                        Uri uri = FileProvider.a(this, packageName).a(file);
                        files.add(uri);
                    }

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    startActivity(intent);
                }
                return true;

            case R.id.action_list_action_properties: {

                if (selectedVideos != null && !selectedVideos.isEmpty()){

                // One selected item gets the single-file dialog. Two or more get a count and the
                // sum of their file lengths.
                if (selectedVideos.size() < 2) {

                    // The name comes from path, while the location, date and size come from uri;
                    // loadVideoItems sets both to the same string.
                    String[] videoDetails = new String[]{
                            new File(selectedVideos.get(0).path).getName(),
                            new File(selectedVideos.get(0).uri).getAbsolutePath(),
                            formatDate(selectedVideos.get(0).uri), formatFileSize(selectedVideos.get(0).uri)
                    };

                    showProperties(videoDetails);

                } else {

                    long size = 0;
                    for (int i = 0; i < selectedVideos.size(); i++) {
                        File currVideo = new File(selectedVideos.get(i).uri);
                        long filesize = currVideo.length();
                        // Example: files of 1,000,000 and 500,000 bytes add up to 1,500,000, which
                        // Formatter.formatFileSize then renders.
                        size += filesize;
                    }

                    String[] videoDetails = new String[]{String.valueOf(selectedVideos.size())
                            , String.valueOf(Formatter.formatFileSize(this, size))};

                    singlePropsLayout.setVisibility(View.GONE);
                    multiPropsLayout.setVisibility(View.VISIBLE);
                    multiTitleText.setText(R.string.prop_multi_dialog);
                    multiValueContainText.setText(videoDetails[0]);
                    multiSizeText.setText(videoDetails[1]);

                    g_2.a_2 builder = new g_2.a_2(HDMXPlayerVideoList.this);

                    // A View can have only one parent, so propertiesView is detached from the
                    // previous dialog before the builder attaches it again.
                    if (propertiesView.getParent() != null) {
                        ((ViewGroup)propertiesView.getParent()).removeView(propertiesView);
                    }
                    builder.a(propertiesView);
                    builder.a(R.string.ok, new MultiPropertiesOkListener(this));

                    multiPropsDialog =  builder.a();
                    multiPropsDialog.show();
                }
                }
                else {
                FileUtils.showSnackbar(this, recyclerView, "No Video Selected");
                }
                return true;
            }
            default:
                return false;
        }
    }


    @Override
    public void onVideoAction(String action, int position) {
        // The "hide" action has an empty branch and does nothing.
        if (action.equalsIgnoreCase("hide")) {

        } else if (action.equalsIgnoreCase("properties")) {
            String[] videoDetails = new String[]{new File(videoList.get(position).path).getName(),
                    new File(videoList.get(position).uri).getAbsolutePath(),
                    formatDate(videoList.get(position).uri), formatFileSize(videoList.get(position).uri)};
            showProperties(videoDetails);

        } else if (action.equalsIgnoreCase("rename_video_list")) {

            // The rename field is prefilled with the file name without its extension.
            String title = StorageHelper.removeExtension(new File(videoList.get(position).path).getName());

            g_2.a_2 builder =
                    new g_2.a_2(HDMXPlayerVideoList.this);

            View titleView =
                    this.getLayoutInflater().inflate(R.layout.custom_aler_update, null);

            EditText nameInput = titleView.findViewById(R.id.et);
            TextView cancelText = titleView.findViewById(R.id.tv_cancel);
            TextView renameText = titleView.findViewById(R.id.tv_rename);
            nameInput.setText(title);

            AlertController.b_2 p = builder.a;
            p.t = titleView;
            p.s = 0;
            p.u = false;

            g_2 dialog = builder.a();
            // The dialog is shown first, and the cancel and rename views get their listeners
            // afterwards. RenameConfirmListener receives the field, the row position and the
            // dialog.
            dialog.show();

            cancelText.setOnClickListener(new RenameCancelListener(this, dialog));
            renameText.setOnClickListener(new RenameConfirmListener(this, nameInput, position, dialog));

        } else if (action.equalsIgnoreCase("share_video")) {
            try {

                // Under "share_video" the selection is replaced by this row only when folderFiles
                // is non-empty, and then showDeleteDialog opens; with an empty folderFiles the
                // current selection is kept.
                if (selectedVideos != null && folderFiles != null && !folderFiles.isEmpty()) {
                    selectedVideos.clear();
                    selectedVideos.add(videoList.get(position));
                }

            } catch (Exception e) {
                e.printStackTrace();
                FileUtils.showMessage(this, "Some error occurs");
                return;
            }
            showDeleteDialog();
        }
    }

    /**
     * Deletes the file at each selected item's path. If a direct delete fails, it falls back to
     * the persisted SD card tree, or asks for one.
     */
    public void showDeleteDialog() {

        g_2.a_2 builder = new g_2.a_2(HDMXPlayerVideoList.this);
        AlertController.b_2 p = builder.a;
        p.f = p.a.getText(R.string.delete_dialog);
        p.h = p.a.getText(R.string.delete_message);

        builder.a(R.string.del, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // An empty selection only shows a toast before action mode ends.
                if (selectedVideos.isEmpty()) {
                    Toast.makeText(HDMXPlayerVideoList.this, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
                } else {
                    for (int j = 0; j < selectedVideos.size(); j++) {
                        String videoPath = selectedVideos.get(j).path;
                        try {
                            File deleteFile = new File(videoPath);

                            // Only files that exist and are not directories are tried. Missing
                            // entries are passed over without a message.
                            if (deleteFile.exists() && !deleteFile.isDirectory()) {
                                if (deleteFile.delete()) {
                                    fileUtils.refreshMediaStore(videoPath, HDMXPlayerVideoList.this);
                                    // After each successful delete, the media store is refreshed
                                    // for that path and removeDeleted is called with the whole
                                    // selection.
                                    adapter.removeDeleted(selectedVideos);
                                } else {
                                    // direct delete failed: go through the SD card document tree
                                    pendingPath = videoPath;
                                    // Without the stored tree's grant every failing video waits in
                                    // pendingVideos behind one picker hint, and onActivityResult
                                    // deletes them all.
                                    List<UriPermission> permissions = getContentResolver().getPersistedUriPermissions();
                                    if (permissions.size() <= 0 || !hasPersistedPermission(permissions)) {
                                        awaitingPermission = true;
                                        if (sdCardHintDialog == null || !sdCardHintDialog.isShowing()) {
                                            pendingVideos.clear();
                                            showSdCardHint();
                                        }
                                        pendingVideos.add(selectedVideos.get(j));
                                    } else if (hasPersistedPermission(permissions)) {
                                        // The delete goes through the first persisted grant, which
                                        // hasPersistedPermission has just matched against the
                                        // stored tree string.
                                        deleteFromSdCard(HDMXPlayerVideoList.this, permissions.get(0).getUri(), pendingPath);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Action mode ends after the loop, whether the deletes succeeded, failed or are
                // waiting.
                exitActionMode();
            }
        });
        p.k = p.a.getText(R.string.cancel);
        // Cancel also ends action mode.
        p.l = new DialogInterface.OnClickListener()  {
            public void onClick(DialogInterface dialog, int which) {
                exitActionMode();
            }
        };
        builder.a().show();
    }
    public boolean hasPersistedPermission(List<UriPermission> permissions) {
        // Only the first persisted grant is compared with the stored tree string. The caller
        // checks that the list is not empty before calling.
        return permissions.get(0).getUri().toString().equals(prefs.getSdCardTreeUri());
    }

    public void deleteFromSdCard(Context context, Uri uri, String filePath) {
        o0.a_2 documentFile = o0.a_2.a(context, uri);

        // The path is split on "/" and walking starts at index 3.
        // "/storage/1234-ABCD/Movies/a.mp4" gives "", "storage", "1234-ABCD", "Movies" and
        // "a.mp4", so the walk steps into Movies and then a.mp4 from the tree root.
        String[] segments = new File(filePath).getPath().split("\\/");
        for (int i = 3; i < segments.length; i++) {
            String segment = segments[i];
            if (documentFile != null) {
                // Once a step returns null, documentFile stays null and the method ends without
                // deleting.
                documentFile = documentFile.a(segment);
            }
        }
        if (documentFile != null) {
            o0.b_2 treeDocumentFile = (o0.b_2) documentFile;
            boolean deleted = false;
            try {
                // DocumentsContract.deleteDocument takes a ContentResolver and a document Uri, and
                // both come from the cast tree document's fields.
                deleted = DocumentsContract.deleteDocument(treeDocumentFile.a.getContentResolver(), treeDocumentFile.b);
            } catch (Exception e) {
                // a failed delete counts as not deleted
            }
            if (deleted) {
                fileUtils.refreshMediaStore(filePath, this);
                adapter.removeDeleted(selectedVideos);
                // The message counts the whole selection, so a selection of two shows "2 video is
                // Deleted".
                FileUtils.showSnackbar(this, recyclerView, selectedVideos.size() + " video is Deleted");
            }
        }
    }

    public final String formatFileSize(String videoPath) {
        // File.length returns 0 for a missing file, so a missing file shows as a zero size.
        File currVideo = new File(videoPath);
        return String.valueOf(Formatter.formatFileSize(this, currVideo.length()));
    }

    public final String formatDate(String videoPath) {
        // lastModified returns 0 for a missing file. The date is formatted in the default locale's
        // date style.
        Date lastModified = new Date(new File(videoPath).lastModified());
        return DateFormat.getDateInstance().format(lastModified);
    }

    /**
     * Expects four strings in this order: name, location, date and size. The name fills both the
     * title and the name field.
     */
    public final void showProperties(String[] videoDetails) {

        singlePropsLayout.setVisibility(View.VISIBLE);
        multiPropsLayout.setVisibility(View.GONE);
        fileTypeText.setText(R.string.file_type_prop);
        titleText.setText(videoDetails[0]);
        nameText.setText(videoDetails[0]);
        locationText.setText(videoDetails[1]);
        dateText.setText(videoDetails[2]);
        sizeText.setText(videoDetails[3]);

        g_2.a_2 builder = new g_2.a_2(HDMXPlayerVideoList.this);

        if (propertiesView.getParent() != null) {
            ((ViewGroup)propertiesView.getParent()).removeView(propertiesView);
        }

        builder.a(propertiesView);
        builder.a(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog through the field, which is assigned below before show.
                propertiesDialog.dismiss();
            }
        });

        propertiesDialog = builder.a();
        propertiesDialog.show();
    }

    public final void showSdCardHint() {

        // Yes opens the tree picker with request code 99, whose result onActivityResult handles.
        View layout = getLayoutInflater().inflate(R.layout.playerhint_sdcard_dialog, null);
        g_2.a_2 builder = new g_2.a_2(this);
        builder.a(layout);

        TextView optionYes = layout.findViewById(R.id.tv_sdcard_hint_yes);
        optionYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                sdCardHintDialog.dismiss();
            }
        });


        TextView optionCancel = layout.findViewById(R.id.tv_sdcard_hint_cancel);
        optionCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel only dismisses the dialog and shows "Failed"; awaitingPermission and
                // pendingVideos keep their values.
                sdCardHintDialog.dismiss();

                Toast.makeText(HDMXPlayerVideoList.this,
                        "Failed",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Kept in the field so that showDeleteDialog can test isShowing before opening another
        // hint.
        sdCardHintDialog = builder.a();
        sdCardHintDialog.show();
    }


    /**
     * Fills a native ad view from the ad's assets and registers every asset view with adView. A
     * VideoLifecycleCallback built with the activity is attached to the ad's video controller.
     */
    public static void populateNativeAd(Activity videoListActivity, NativeAdData nativeAd, UnifiedNativeAdView adView) {

        r_2 videoController = nativeAd.h();

        videoController.a(new VideoLifecycleCallback(videoListActivity));

        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        ImageView adImage = adView.findViewById(R.id.ad_image);

        // When videoController.a() is true, the MediaView is registered and the image is hidden.
        // Otherwise the first image drawable of the ad is shown and the media view is hidden.
        if (videoController.a()) {
            adView.setMediaView(nativeAdMedia);
            adImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(adImage);
            nativeAdMedia.setVisibility(View.GONE);
            z4_2 adDataImpl = (z4_2) nativeAd;

                adImage.setImageDrawable(adDataImpl.b.get(0).b);

        }

        // Each asset view is registered by id before its text or image is set.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        z4_2 unWrappedDataHolder = (z4_2) nativeAd;

        if (unWrappedDataHolder.c == null) {
            // A missing icon is set to GONE and frees its space. The other optional assets below
            // use INVISIBLE, which keeps their space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unWrappedDataHolder.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {

            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {

            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {

            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {

            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {

            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd is called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public final void renameFile(Uri uri, String currFilePath, String newName) {
        // The tree walk is the same as in deleteFromSdCard: the path segments from index 3 are
        // resolved one by one from the tree root.
        o0.a_2 documentFile = o0.a_2.a(this, uri);
        String[] segments = new File(currFilePath).getPath().split("\\/");
        for (int i = 3; i < segments.length; i++) {
            String segment = segments[i];
            if (documentFile != null) {
                documentFile = documentFile.a(segment);
            }
        }

        if (documentFile == null) {
            // The method returns without any message when a segment cannot be resolved.
            return;
        }

        String[] extension = currFilePath.split("\\.");
        // The extension is whatever follows the last "." in the whole path.
        // "/storage/X/Movies/clip.final.mp4" renamed to "trip" becomes "trip.mp4" in the same
        // folder.
        renamedFile = new File((new File(currFilePath)).getParent(), newName + "." + extension[extension.length - 1]);

        // documentFile.b is given only the new file name, and its boolean result decides whether
        // the follow-up steps run.
        boolean success = documentFile.b(renamedFile.getName());
        if (success) {
            fileUtils.refreshMediaStore(renamedFile.getAbsolutePath(), HDMXPlayerVideoList.this);
            progressBar.setVisibility(View.VISIBLE);

            Handler handler = new Handler();
            // After a successful rename the progress bar is shown and a PendingMoveTask is posted
            // one second later on a Handler tied to the current thread's looper.
            handler.postDelayed(new PendingMoveTask(this), 1000);
        }
    }
}
