/*
 * Scans the device's videos, groups them by folder into a list, and shows a bar for the last
 * played video. Users can search, select, rename and delete folders from this screen. onCreate
 * binds views and creates the lists, then runs loadVideos, setupFolderList, showLastPlayed and
 * removeStaleDurations in that order, and onResume repeats the reload through refreshAll after the
 * first resume. folderNames, folderPaths and folderLabels are filled together and read by the same
 * position, while selectedPaths holds the folder paths picked in action mode. Deletes on the
 * removable card need a granted document tree: without a matching grant, paths wait in
 * pendingPaths while the user picks the tree, and onActivityResult with request code 99 finishes
 * the delete or a pending rename.
 */
package downloader.free.video.player.videoplayer.appcontent.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriPermission;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import d6.l_2;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;
import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerMyAppClass;

import g.g_2;
import g.h_2;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import listeners.InterstitialAdListener;
import listeners.RefreshAfterDeleteTask;
import listeners.RefreshListener;
import listeners.RenameClickListener;
import listeners.SearchTextWatcher;
import listeners.ToolbarClickListener;
import listeners.FolderRenameCancelListener;

import adapters.FolderAdapter;
import adapters.SearchAdapter;

import helpers.PreferenceHelper;
import helpers.VideoScanner;

import database.PlaylistManager;
import database.VideoItem;

import app.sheet.MainBottomSheet;

import interfaces.ItemClickListener;

import splash.listeners.SecondSplashNativeAdListener;

import models.ScannedFile;

import utils.FileUtils;
import utils.StorageHelper;

import q0.j_2;

/**
 * Implements the row item listener, the bottom-sheet action listener and the popup menu listener,
 * so folder and search row taps, sheet actions and menu picks can be routed to methods of this
 * class.
 */
public class HDMXPlayerMainActivity extends h_2 implements ItemClickListener, MainBottomSheet.MainActionListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so it is shared by every instance of this activity; true after select-all, and the
     * next select-all reads it to toggle back to deselect.
     */
    public static boolean allSelected = false;
    public EditText searchField;
    public l_2 interstitialAd;
    public String folderName;
    /**
     * Filled by VideoScanner in loadVideos and pruned of files that no longer exist; each entry
     * supplies the path and folderName used for grouping.
     */
    public ArrayList<ScannedFile> videoList;
    /**
     * folderPaths, folderLabels and folderNames share indexes: position i in each refers to the
     * same folder, which is how rows, deletes and the bottom sheet find their folder.
     */
    public ArrayList<String> folderPaths;
    public ArrayList<String> folderLabels;
    public ArrayList<String> folderNames;
    public ArrayList<ScannedFile> searchResults;
    public FolderAdapter folderAdapter;
    public SearchAdapter searchAdapter;
    /**
     * Folder paths picked in action mode; select-all fills it with every folder path, and
     * resetSelection empties it.
     */
    public ArrayList<String> selectedPaths;
    public PreferenceHelper prefsHelper;
    public FileUtils fileUtils;
    public a1.l_2 itemDecoration;
    public ImageView actionCloseButton;
    public ImageView actionDeleteButton;
    public ImageView actionMoreButton;
    public ImageView searchBackButton;
    public ImageView searchCloseButton;
    public ImageView openSearchButton;
    public RecyclerView.l_2 layoutManager;
    public RecyclerView mainList;
    public RelativeLayout actionModeLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout searchLayout;
    public RecyclerView searchList;
    public StorageHelper storageHelper;
    public Toolbar toolbar;
    public RelativeLayout playerLayout;
    public ImageView toolbarImage;
    public TextView titleText;
    public TextView durationText;
    public ImageView videoThumb;
    public TextView noVideoText;
    public TextView selectedCountText;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;
    public j_2 helper;
    /**
     * Second path component of the first removable storage root, such as ABCD-1234 for
     * /storage/ABCD-1234; it stays null when no removable card is found, and deletePath compares
     * against it.
     */
    public String storageRoot;
    public g_2 hintDialog;
    /**
     * Source of the stored video rows that removeStaleDurations checks against the scanned list.
     */
    public PlaylistManager databaseHelper;
    /**
     * When true, a successful tree pick in onActivityResult renames pendingName to
     * pendingFolderName and clears this flag.
     */
    public boolean pendingMove;
    public String pendingFolderName;
    public String pendingName;
    public String pendingFilePath;
    /**
     * Paths waiting for the card grant; emptied when a new hint dialog opens, so it holds only the
     * paths of the current delete.
     */
    public ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * True from the moment a card path is queued until onActivityResult deletes the queued paths.
     */
    public boolean awaitingPermission;
    /**
     * Checked first in onActivityResult: when true, a successful pick only saves the grant and
     * clears this flag, with no delete or rename.
     */
    public boolean ignorePermissionResult;
    /**
     * Count of selected folders shown in the action bar; onMenuItemClick sets it to 0 before
     * select-all or deselect-all runs.
     */
    public int selectedCount;
    public boolean actionMode = false;
    public boolean playerVisible;
    public boolean resumed;
    public boolean searching;
    /**
     * Set in onCreate; onResume reloads only once this is true.
     */
    public boolean initialized;
    /**
     * Target of the last renameFile call: the old parent folder joined with the new name.
     */
    public File renamedFile;

    /**
     * Walks a folder tree depth first and calls delete only on entries that are not directories.
     * For each delete that succeeds, it passes the path to refreshMediaStore and hands the current
     * selection to the adapter. Example: a folder holding a.mp4 and sub/b.mp4 leads to two delete
     * calls, one per file.
     */
    public final void deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                deleteRecursive(file2);
            }
        } else if (file.delete()) {
            this.fileUtils.refreshMediaStore(file.getAbsolutePath(), this);
            this.folderAdapter.setSelectedPaths(this.selectedPaths);
            this.folderAdapter.a.b();
        }
    }

    /**
     * Sends one path either to the card tree or to plain file deletion. getFolderName takes the
     * second path component, so /storage/ABCD-1234/Movies/a.mp4 gives ABCD-1234, and a
     * case-insensitive match with storageRoot picks the card branch. With no card, storageRoot is
     * null and equalsIgnoreCase(null) is false, so the plain branch runs.
     */
    public final void deletePath(String path) {
        getFolderName(path);
        if (getFolderName(path).equalsIgnoreCase(this.storageRoot)) {
            // Kept so the persisted-grant branch below deletes this same path.
            this.pendingFilePath = path;
            List<UriPermission> persistedUriPermissions = getContentResolver().getPersistedUriPermissions();
            // With no persisted grant, or one other than the stored tree URI, the path waits in
            // pendingPaths behind one picker hint for the whole delete. onActivityResult then
            // finishes the delete.
            if (persistedUriPermissions.size() <= 0 || !hasPersistedPermission(persistedUriPermissions)) {
                this.awaitingPermission = true;
                // The queue is cleared only when no hint is up, which drops paths left over from
                // an earlier request that was not finished.
                if (this.hintDialog == null || !this.hintDialog.isShowing()) {
                    this.pendingPaths.clear();
                    showSdCardHint();
                }
                this.pendingPaths.add(path);
            } else if (hasPersistedPermission(persistedUriPermissions)) {
                // Only the first persisted grant is checked and used.
                deleteFromSdCard(this, persistedUriPermissions.get(0).getUri(), this.pendingFilePath);
            }
        } else {
            // Off the card, files are removed directly and a reload is posted to the refresh
            // layout, so it runs after the current click has been handled.
            deleteRecursive(new File(path));
            this.refreshLayout.post(new RefreshAfterDeleteTask(this));
        }
    }


    /**
     * Leaves action mode: clears the static select-all flag, the count and the selection, restores
     * the normal toolbar and hands the emptied state to the adapter. Deletes, cancels, the close
     * button and folder opens all call it, so a selection does not carry over into those actions.
     */
    public void resetSelection() {
        allSelected = false;
        this.selectedCount = 0;
        this.actionMode = false;
        this.selectedCountText.setText(R.string.zero_item);
        this.toolbarLayout.setVisibility(View.VISIBLE);
        this.actionModeLayout.setVisibility(View.GONE);
        this.selectedPaths.clear();
        this.folderAdapter.a.b();
    }

    /**
     * Undoes the search mode set by the open-search click. It re-enables pull-to-refresh, clears
     * the query and results, and swaps the search bar and list back for the toolbar and folder
     * list.
     */
    public void closeSearch() {
        this.searching = false;
        this.refreshLayout.setEnabled(true);
        this.searchField.setText("");
        if (this.searchResults != null) {
            this.searchResults.clear();
        }
        this.mainList.setVisibility(View.VISIBLE);
        this.toolbarLayout.setVisibility(View.VISIBLE);
        this.searchLayout.setVisibility(View.GONE);
        this.searchList.setVisibility(View.GONE);
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getCurrentFocus();
            // With no focused view, a fresh View supplies the window token so the hide call still
            // has a target; any failure is only logged.
            inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(this) : currentFocus).getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The player bar comes back only if it was showing before search hid it; after the first
        // resume, showLastPlayed also rechecks it against the current list.
        if (this.playerVisible) {
            this.playerLayout.setVisibility(View.VISIBLE);
        }
        if (this.resumed) {
            showLastPlayed();
        }
    }

    // Removes stored durations of videos that are no longer on the device.
    public final void removeStaleDurations() {
        // Compares the stored rows with videoList, so it must run after loadVideos. Each stored
        // path missing from the scan is traced to the id of the first stored row with that path,
        // and that row is deleted by id from duration_table. Example: rows /a.mp4 (id 3) and
        // /b.mp4 (id 5), with only /a.mp4 scanned, delete id 5.
        ArrayList<VideoItem> storedVideos = this.databaseHelper.getAllVideos();
        ArrayList<String> currentPaths = new ArrayList<>();
        ArrayList<String> storedPaths = new ArrayList<>();
        Iterator<ScannedFile> it = this.videoList.iterator();
        while (it.hasNext()) {
            currentPaths.add(it.next().path);
        }
        Iterator<VideoItem> it2 = storedVideos.iterator();
        while (it2.hasNext()) {
            storedPaths.add(it2.next().path);
        }
        VideoItem staleVideo = new VideoItem();
        for (int i2 = 0; i2 < storedPaths.size(); i2++) {
            if (!currentPaths.contains(storedPaths.get(i2))) {
                String stalePath = storedPaths.get(i2);
                int staleId = 0;
                Iterator<VideoItem> it3 = storedVideos.iterator();
                while (it3.hasNext()) {
                    VideoItem video = it3.next();
                    if (video.path.equals(stalePath)) {
                        staleId = video.id;
                        break;
                    }
                }
                staleVideo.id = staleId;
                // A writable database is opened and closed again for each stale row.
                SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
                writableDatabase.delete("duration_table", "id = ?", new String[]{String.valueOf(staleVideo.id)});
                writableDatabase.close();
            }
        }
    }

    /**
     * Shows the bar for the last played video when that path is set and a scanned video path
     * contains it. Each non-matching video seen before a match hides the bar, and the first match
     * shows it again, fills title, thumbnail and time text, and returns. An empty last-played path
     * leaves the bar as it was.
     */
    public final void showLastPlayed() {
        if (!this.prefsHelper.getLastPlayedPath().equalsIgnoreCase("")) {
            this.playerVisible = true;
            String last_file_path = this.prefsHelper.getLastPlayedPath();
            Iterator<ScannedFile> it = this.videoList.iterator();
            while (true) {
                if (it.hasNext()) {
                    String path = it.next().path;
                    if (path == null || !path.contains(last_file_path)) {
                        this.playerVisible = false;
                        this.playerLayout.setVisibility(View.GONE);
                    } else {
                        this.searchList.getVisibility();
                        this.playerLayout.setVisibility(View.VISIBLE);
                        String name = new File(this.prefsHelper.getLastPlayedPath()).getName();
                        // The title drops only the extension, so "my.clip.mp4" shows as "my.clip".
                        this.titleText.setText(StorageHelper.removeExtension(name));
                        b.a_2.a(this, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        r2.b_2.a(this).g.a(this).a(this.prefsHelper.getLastPlayedPath()).a(this.videoThumb);
                        Object[] args = new Object[2];
                        PreferenceHelper prefs = this.prefsHelper;
                        // Each of these two reads also reassigns prefsHelper.preferences; with
                        // nothing stored, each side falls back to 00:00, giving 00:00/00:00.
                        args[0] = (prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context)).getString("video_duration", "00:00");
                        PreferenceHelper prefs2 = this.prefsHelper;
                        args[1] = (prefs2.preferences = PreferenceManager.getDefaultSharedPreferences(prefs2.context)).getString("video_total", "00:00");
                        // Example: a stored position of 01:20 and a total of 45:00 show as
                        // 01:20/45:00.
                        this.durationText.setText(String.format("%s/%s", args));
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * A new adapter is built on each call. With no folders, the no-video text is shown and any
     * earlier adapter is detached, so no rows of folders that are gone stay drawn.
     */
    public final void setupFolderList() {
        try {
            if (this.folderNames == null || this.folderNames.isEmpty()) {
                this.progressBar.setVisibility(View.GONE);
                this.noVideoText.setVisibility(View.VISIBLE);
                this.mainList.setAdapter(null);
                return;
            }
            this.noVideoText.setVisibility(View.GONE);
            // The adapter gets folderNames and folderLabels, which loadVideos keeps at equal
            // length and order.
            FolderAdapter folderAdapter = new FolderAdapter(this.folderNames, this.folderLabels, this);
            this.folderAdapter = folderAdapter;

            this.layoutManager = new LinearLayoutManager(1, false);
            this.mainList.setLayoutManager((LinearLayoutManager) this.layoutManager);
            this.mainList.setAdapter(this.folderAdapter);
            // Row taps and long presses then reach this activity's ItemClickListener methods.
            this.folderAdapter.listener = this;

            this.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 99 is the document tree picker, opened by the card hint and by this method itself.
     * Only an OK result that carries a URI is handled; a cancel ends the flow with the flags
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 99 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                if (this.storageHelper.isSdCardUri(uri)) {
                    Uri treeUri = data.getData();
                    this.prefsHelper.setSdCardTreeUri(treeUri.toString());
                    // The grant is kept for reading and writing. The tree URI is saved before the
                    // pending flags are checked, so the rename branch can read it back from
                    // preferences.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The flags are checked in the order ignore, pending delete, pending move, so
                    // one pick serves at most one of them.
                    if (this.ignorePermissionResult) {
                        this.ignorePermissionResult = false;
                    } else if (this.awaitingPermission) {
                        this.awaitingPermission = false;
                        // resetSelection has cleared the selection; the waiting paths stand in for it.
                        this.selectedPaths.addAll(this.pendingPaths);
                        // Each queued path is walked from the freshly picked tree URI, not from
                        // the first persisted grant.
                        for (String path : this.pendingPaths) {
                            deleteFromSdCard(this, uri, path);
                        }
                        this.selectedPaths.clear();
                    } else if (this.pendingMove) {
                        this.pendingMove = false;
                        // pendingName is passed as the old path and pendingFolderName as the new
                        // name.
                        renameFile(Uri.parse(this.prefsHelper.getSdCardTreeUri()), this.pendingName, this.pendingFolderName);

                    }
                } else {
                    // A tree that is not on the card is refused and the picker reopens with the
                    // same request code, repeating until a card tree is picked or the picker is
                    // cancelled.
                    FileUtils.showSnackbar(this, this.mainList, "Please select SDCARD");
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 100) {
            Settings.System.canWrite(this);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            this.helper.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // While the search bar shows, Back closes search instead of leaving the screen; otherwise
        // the press goes to AdManager.
        if (this.searchLayout.getVisibility() == View.VISIBLE) {
            this.searchLayout.setVisibility(View.GONE);
            this.toolbarLayout.setVisibility(View.VISIBLE);
            closeSearch();
            return;
        }
        AdManager.handleBackPressed(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hdmxplayer_main);

        CardView cv_native_ad = findViewById(R.id.cv_native_ad);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LinearLayout[] adViews = new LinearLayout[1];

        // The native banner is requested before the rest of the screen is set up; its listener
        // receives the ad card, the container and a one-slot view array.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new SecondSplashNativeAdListener(this, cv_native_ad, nativeBannerAd, this, adViews, nativeAdLayout)).build());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            HDMXPlayerMyAppClass appClass = (HDMXPlayerMyAppClass) getApplicationContext();

            // Creates the hidden .MyVideoPlayer folder at the storage root when it is missing; the
            // mkdir result is not checked.
            File file = new File(Environment.getExternalStorageDirectory() + "/.MyVideoPlayer");
            if (!file.exists()) {
                file.mkdir();
            }
            // Set before setup, so later resumes may reload even if a step below throws.
            this.initialized = true;
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_main);
            this.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);

            this.databaseHelper = new PlaylistManager(this);
            // The first onResume after this only flips resumed to true, because onCreate has just
            // loaded everything; later resumes reload.
            this.resumed = false;

            Toolbar tb_main = (Toolbar) findViewById(R.id.tb_main);
            this.toolbar = tb_main;
            a(tb_main);
            // bindViews must run before initObjects and before every step below, since the list,
            // search and player calls all use these views.
            bindViews();
            initObjects();
            this.toolbarImage.setOnClickListener(new ToolbarClickListener(this));
            setupClickListeners();

            // loadVideos fills videoList and the folder lists that setupFolderList, showLastPlayed
            // and removeStaleDurations read, so this order matters.
            loadVideos();
            setupFolderList();

            showLastPlayed();

            removeStaleDurations();
            refreshLayout.setOnRefreshListener(new RefreshListener(this));
            // storageRoot is set only when a removable card exists. Example: root
            // /storage/ABCD-1234 splits on / into an empty part, storage and ABCD-1234, and index
            // 2 is kept.
            if (FileUtils.hasRemovableSdCard(this)) {
                this.storageRoot = getStorageRoots(this)[0].split(Pattern.quote("/"))[2];
            }
            setupSearchListeners();
        } catch (Exception e2) {
            FileUtils.showMessage(this, "Some Error Occurs");
            e2.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        // Share returns true without doing anything, select-all toggles the whole selection,
        // action_main_ opens action mode, and any other item returns false.
        if (itemId != R.id.action_list_action_share) {
            int i = 0;
            if (itemId == R.id.action_list_action_selectall) {
                this.actionMode = true;
                this.selectedCount = 0;
                if (!allSelected) {
                    allSelected = true;
                    // Hand-picked folders are cleared first, so each folder path is added and counted
                    // once, and the adapter is notified on every step.
                    this.selectedPaths.clear();
                    while (i < this.folderPaths.size()) {
                        this.selectedPaths.add(this.folderPaths.get(i));
                        // Example: with four folders the label reads 1, then 2, 3 and 4 items
                        // selected in turn.
                        int count = this.selectedCount + 1;
                        this.selectedCount = count;
                        updateSelectedCount(count);
                        this.folderAdapter.a.b();
                        i++;
                    }
                } else {
                    // Deselect removes only folder paths; selectedCount was set to 0 above, so the
                    // label shows the zero-item text.
                    allSelected = false;
                    while (i < this.folderPaths.size()) {
                        this.selectedPaths.remove(this.folderPaths.get(i));
                        updateSelectedCount(this.selectedCount);
                        this.folderAdapter.a.b();
                        i++;
                    }
                }
            } else if (itemId != R.id.action_main_) {
                return false;
            } else {
                enterActionMode();
                return true;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh interstitial is built and requested on every resume, replacing the previous one.
        this.interstitialAd = new l_2(this);
        this.interstitialAd.a(getResources().getString(R.string.admob_inter));
        this.interstitialAd.a(new d6.e_2.a_2().a());
        this.interstitialAd.a(new InterstitialAdListener(this));
        try {
            // The first resume follows onCreate, so only later resumes reload, and none reload
            // while a search is open.
            if (!this.resumed) {
                this.resumed = true;
            } else if (!this.searching && this.initialized) {
                showLastPlayed();
                refreshAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadVideos() {
        // All four lists are emptied first, so a reload replaces their contents instead of
        // appending to them.
        this.videoList.clear();
        this.folderNames.clear();
        this.folderPaths.clear();
        this.folderLabels.clear();
        this.progressBar.setVisibility(View.VISIBLE);
        new VideoScanner().scanVideos(this, this.videoList);
        for (int i = 0; i < this.videoList.size(); i++) {
        }
        // Entries whose file no longer exists are dropped; stepping i2 back after a removal keeps
        // the next entry from being skipped.
        for (int i2 = 0; i2 < this.videoList.size(); i2++) {
            if (!new File(this.videoList.get(i2).path).exists()) {
                this.videoList.remove(i2);
                i2--;
            }
        }

        // Groups by folder name, ignoring case: the first video seen for a name adds that name and
        // its parent directory, so folderNames and folderPaths grow together. Example:
        // /x/Movies/a.mp4 then /y/movies/b.mp4 give one entry, Movies, with path /x/Movies.
        for (int i3 = 0; i3 < this.videoList.size(); i3++) {
            int folderIndex = 0;
            while (folderIndex < this.folderNames.size() && !this.folderNames.get(folderIndex).equalsIgnoreCase(this.videoList.get(i3).folderName)) {
                folderIndex++;
            }
            if (folderIndex == this.folderNames.size()) {
                this.folderNames.add(this.videoList.get(i3).folderName);
                this.folderPaths.add(String.valueOf(new File(this.videoList.get(i3).path).getParentFile()));
            }
        }
        // Each label ends as the number of videos in its folder, as text: a folder with three
        // videos passes count 1, 2 and 3 and keeps "3".
        Iterator<String> it = this.folderNames.iterator();
        while (it.hasNext()) {
            String fname = it.next();
            String countLabel = "";
            int count = 1;
            for (int i6 = 0; i6 < this.videoList.size(); i6++) {
                if (fname.equalsIgnoreCase(this.videoList.get(i6).folderName)) {
                    countLabel = String.valueOf(count);
                    count++;
                }
            }
            this.folderLabels.add(countLabel);
        }
    }

    /**
     * Full reload used on later resumes: rescans the videos, rebuilds the adapter and rechecks the
     * player bar.
     */
    public void refreshAll() {
        this.mainList.b(this.itemDecoration);
        loadVideos();
        setupFolderList();
        showLastPlayed();
        try {
            // Guarded because setupFolderList keeps the previous adapter, or none, when there are
            // no folders.
            if (this.folderNames != null && !this.folderNames.isEmpty()) {
                this.folderAdapter.a.b();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setupSearchListeners() {
        openSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity activity = HDMXPlayerMainActivity.this;
                // Pull-to-refresh is disabled while searching, which keeps the list from reloading
                // under the results.
                activity.searching = true;
                activity.refreshLayout.setEnabled(false);
                activity.searchField.requestFocus();
                activity.toolbarLayout.setVisibility(View.GONE);
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.playerLayout.setVisibility(View.GONE);
                EditText editText = activity.searchField;
                try {
                    editText.requestFocus();
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });

        // Clears only the query text; the search bar stays open.
        searchCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity.this.searchField.setText("");
            }
        });

        searchBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity.this.closeSearch();
            }
        });

        // Query edits go to SearchTextWatcher, which receives this activity.
        searchField.addTextChangedListener(new SearchTextWatcher(this));
    }


    /**
     * Refuses action mode when there are no folders, judged by folderLabels, which holds one entry
     * per folder.
     */
    public final void enterActionMode() {
        try {
            if (this.folderLabels.isEmpty()) {
                FileUtils.showMessage(this, "No Folder Available");
                return;
            }
            this.actionMode = true;
            this.actionModeLayout.setVisibility(View.VISIBLE);
            this.toolbarLayout.setVisibility(View.GONE);
            this.folderAdapter.a.b();
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.showMessage(this, "Some error occur");
        }
    }

    /**
     * Finds the document for path under the tree URI by following path segments from index 3 on,
     * one per step, so the tree is treated as the card root. Example:
     * /storage/ABCD-1234/Movies/a.mp4 steps to Movies, then a.mp4. Once a step yields null, the
     * remaining steps are skipped and nothing is deleted.
     */
    public void deleteFromSdCard(Context context, Uri uri, String path) {
        try {
            o0.a_2 documentFile = o0.a_2.a(context, uri);
            String[] split = new File(path).getPath().split("\\/");
            for (int i = 3; i < split.length; i++) {
                if (documentFile != null) {
                    documentFile = documentFile.a(split[i]);
                }
            }
            if (documentFile != null) {
                o0.b_2 treeFile = (o0.b_2) documentFile;
                boolean deleted = false;
                try {
                    // A failed delete leaves deleted false and says so. The folders are still reloaded.
                    deleted = DocumentsContract.deleteDocument(treeFile.a.getContentResolver(), treeFile.b);
                } catch (Exception unused) {
                }
                if (deleted) {
                    // The toast counts selectedPaths, not the documents deleted by this call.
                    Toast.makeText(this, this.selectedPaths.size() + " Video Is Deleted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
                }
                this.folderAdapter.setSelectedPaths(this.selectedPaths);
                this.folderAdapter.a.b();
                this.refreshLayout.post(new RefreshAfterDeleteTask(this));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Chooses the action by the tapped view's id: the row's more icon, the folder card, or a
     * search result row.
     */
    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.img_row_more) {
            MainBottomSheet mainBottomSheet = new MainBottomSheet();
            Bundle bundle = new Bundle();
            // The sheet gets the row position and the folder name under the keys pos and
            // name_file.
            bundle.putInt("pos", position);
            bundle.putString("name_file", this.folderNames.get(position));
            mainBottomSheet.e(bundle);
            mainBottomSheet.a(f(), "exampleBottomSheet");
        } else if (id == R.id.cv_roe_main) {
            // Opening a folder ends any selection first.
            resetSelection();
            try {
                Intent intent = new Intent(this, HDMXPlayerVideoList.class);
                // The folder is passed by name under mName, with FROM set to main_page.
                intent.putExtra("FROM", "main_page");
                intent.putExtra("mName", this.folderNames.get(position));
                startActivity(intent);
                showInterstitialAd();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (id == R.id.cv_row_videoList) {
            Intent playerIntent = new Intent(this, HDMXPlayerPlayer.class);
            playerIntent.putExtra("FROM", "main_search");
            // Search rows index searchResults, not the folder lists.
            playerIntent.putExtra("video_url_search", this.searchResults.get(position).path);
            startActivity(playerIntent);
            showInterstitialAd();
        }
    }

    @Override
    public void onMainAction(String action, int position) {
        // Hide and properties are accepted but do nothing here; rename opens a dialog prefilled
        // with the folder name; delete asks for confirmation for this one folder.
        if (!action.equalsIgnoreCase("for_hide") && !action.equalsIgnoreCase("properties_main")) {
            if (action.equalsIgnoreCase("rename_main")) {
                String fname = this.folderNames.get(position);
                g_2.a_2 builder = new g_2.a_2(this);
                EditText editText = new EditText(this);
                editText.setText(fname);

                AlertController.b_2 params = builder.a;
                params.t = editText;
                params.s = 0;
                params.u = false;
                params.f = "Rename to";
                // The rename listener gets the edit field and the row position.
                RenameClickListener renameClickListener = new RenameClickListener(this, editText, position);
                AlertController.b_2 params2 = builder.a;
                params2.i = "Rename";
                params2.j = renameClickListener;
                FolderRenameCancelListener cancelListener = new FolderRenameCancelListener(this);
                AlertController.b_2 params3 = builder.a;
                params3.k = params3.a.getText(R.string.cancel);
                builder.a.l = cancelListener;
                builder.a().show();
            } else if (action.equalsIgnoreCase("delete_main")) {
                showDeleteDialog("Bottom", position);
            }
        }
    }

    /**
     * from picks what is deleted. "action" deletes every selected path and ignores position.
     * "Bottom" deletes folderPaths[position]. The selection is reset after delete and after cancel
     * alike.
     */
    public void showDeleteDialog(final String from, final int position) {
        try {
            g_2.a_2 builder = new g_2.a_2(this);
            AlertController.b_2 params = builder.a;
            params.f = params.a.getText(R.string.delete_dialog);
            AlertController.b_2 params2 = builder.a;
            params2.h = params2.a.getText(R.string.delete_message);
            DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    HDMXPlayerMainActivity activity = HDMXPlayerMainActivity.this;
                    if (from.equalsIgnoreCase("action")) {
                        // An empty selection gets a toast instead of deletes.
                        if (activity.selectedPaths.isEmpty()) {
                            Toast.makeText(activity, "No video selected, no video delete", Toast.LENGTH_SHORT).show();
                        } else {
                            for (int j = 0; j < activity.selectedPaths.size(); j++) {
                                // Card paths may be queued here for the tree picker and finished
                                // later in onActivityResult.
                                activity.deletePath(activity.selectedPaths.get(j));
                            }
                        }
                    } else if (from.equalsIgnoreCase("Bottom")) {
                        activity.deletePath(activity.folderPaths.get(position));
                    }
                    activity.resetSelection();
                }
            };
            AlertController.b_2 params3 = builder.a;
            params3.i = "Delete";
            params3.j = deleteListener;
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    HDMXPlayerMainActivity.this.resetSelection();
                }
            };
            AlertController.b_2 params4 = builder.a;
            params4.k = "Cancel";
            params4.l = cancelListener;
            builder.a().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the tree like deleteFromSdCard, from segment 3 of oldPath. If the call with the new
     * name returns true, the new path is passed to refreshMediaStore, the progress bar shows and a
     * reload is posted after 1000 ms. Otherwise a snackbar appears, and a walk that ends in null
     * does nothing.
     */
    public final void renameFile(Uri treeUri, String oldPath, String name) {
        o0.a_2 documentFile = o0.a_2.a(this, treeUri);
        String[] split = new File(oldPath).getPath().split("\\/");
        for (int i = 3; i < split.length; i++) {
            if (documentFile != null) {
                documentFile = documentFile.a(split[i]);
            }
        }
        if (documentFile != null) {
            // Example: oldPath /storage/ABCD-1234/Old with name New gives /storage/ABCD-1234/New.
            this.renamedFile = new File(new File(oldPath).getParent(), name);
            if (documentFile.b(this.renamedFile.getName())) {
                this.fileUtils.refreshMediaStore(this.renamedFile.getAbsolutePath(), this);
                this.progressBar.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new RefreshAfterDeleteTask(this), 1000L);
            } else {
                FileUtils.showSnackbar(this, this.mainList, "some Error occurs");
            }
        }
    }

    /**
     * Static entry point used by the player bar's click listener to show the interstitial.
     */
    public static void showAdFor(HDMXPlayerMainActivity activity) {
        activity.showInterstitialAd();
    }

    /**
     * Collects storage roots that are removable or named in the SECONDARY_STORAGE variable. Each
     * app files directory is cut at /Android, so /storage/ABCD-1234/Android/data/pkg/files becomes
     * /storage/ABCD-1234. Roots that are not removable are kept only if that variable lists them,
     * and the result may be empty.
     */
    public static String[] getStorageRoots(Context context) {
        String envSecStorages = System.getenv("SECONDARY_STORAGE");
        ArrayList<String> roots = new ArrayList<>();
        for (File fileX : context.getExternalFilesDirs((String) null)) {
            String rootPath = fileX.getPath().split("/Android")[0];
            if (Environment.isExternalStorageRemovable(fileX) || (envSecStorages != null && envSecStorages.contains(rootPath))) {
                roots.add(rootPath);
            }
        }
        return roots.toArray(new String[0]);
    }

    /**
     * A long press on any row enters action mode, whatever its position.
     */
    @Override
    public void onItemLongClick(View view, int i) {
        enterActionMode();
    }

    /**
     * Reads only index 0, so the list must not be empty; deletePath checks the size before calling
     * this.
     */
    public boolean hasPersistedPermission(List<UriPermission> list) {
        return list.get(0).getUri().toString().equals(this.prefsHelper.getSdCardTreeUri());
    }

    /**
     * Returns the second component of the canonical parent folder and also stores it in
     * folderName. If resolving the path throws IOException, the value from the previous call is
     * returned.
     */
    public String getFolderName(String path) {
        try {
            this.folderName = new File(path).getCanonicalFile().getParent().split(Pattern.quote("/"))[2];
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.folderName;
    }

    /**
     * Zero shows the zero-item string; otherwise, for example, 3 shows as "3  items selected",
     * with two spaces.
     */
    public void updateSelectedCount(int count) {
        if (count == 0) {
            try {
                this.selectedCountText.setText(R.string.zero_item);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                FileUtils.showMessage(this, "Some Error Occurs");
                return;
            }
        }
        this.selectedCountText.setText(MessageFormat.format("{0}  items selected", count));
    }

    public final void setupClickListeners() {
        // Before opening the player, a running floating player service is stopped; it is found by
        // comparing class names across all running services.
        this.playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = HDMXPlayerMainActivity.this;
                boolean serviceRunning = false;
                for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                    if (HDMXPlayerFloatingService.class.getName().equals(info.service.getClassName())) {
                        serviceRunning = true;
                        break;
                    }
                }
                if (serviceRunning) {
                    Activity activity = HDMXPlayerMainActivity.this;
                    activity.stopService(new Intent(activity, HDMXPlayerFloatingService.class));
                }
                Activity mainActivity = HDMXPlayerMainActivity.this;
                mainActivity.startActivity(new Intent(mainActivity, HDMXPlayerPlayer.class));
                HDMXPlayerMainActivity.showAdFor(HDMXPlayerMainActivity.this);
            }
        });
        // The action-bar delete uses "action", so the position 0 is ignored and every selected
        // path is deleted.
        this.actionDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity.this.showDeleteDialog("action", 0);
            }
        });
        this.actionCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity.this.resetSelection();
            }
        });
        // The more button is not the toolbar image, so showPopMenu gives it the action menu.
        this.actionMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity.this.showPopMenu(view);
            }
        });
    }

    public final void initObjects() {
        // Creates the lists and helpers that loadVideos and the click handlers use; searchResults
        // is not created here, and closeSearch checks it for null.
        this.fileUtils = new FileUtils();
        this.videoList = new ArrayList<>();
        this.folderNames = new ArrayList<>();
        this.folderPaths = new ArrayList<>();
        this.prefsHelper = new PreferenceHelper(this);
        this.selectedPaths = new ArrayList<>();
        this.itemDecoration = new a1.l_2(this, 1);
        this.storageHelper = new StorageHelper();
        this.folderLabels = new ArrayList<>();
        this.helper = f();
    }

    public final void bindViews() {
        // Only looks up views; no listeners are set here.
        this.mainList = (RecyclerView) findViewById(R.id.rv_main);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_main);
        this.toolbarImage = (ImageView) findViewById(R.id.img_toolbar_main);
        this.playerLayout = (RelativeLayout) findViewById(R.id.rl_player);
        this.titleText = (TextView) findViewById(R.id.tv_videoTitle_main);
        this.durationText = (TextView) findViewById(R.id.tv_duration_main);
        this.videoThumb = (ImageView) findViewById(R.id.img_videoThumb_main);
        this.noVideoText = (TextView) findViewById(R.id.tv_main_noVideo);

        this.actionModeLayout = (RelativeLayout) findViewById(R.id.rl_tbMain_actionMode);
        this.toolbarLayout = (RelativeLayout) findViewById(R.id.rl_tbMain);
        this.actionMoreButton = (ImageView) findViewById(R.id.img_tbMain_actionMore);
        this.actionCloseButton = (ImageView) findViewById(R.id.img_tbMainAction_Close);
        this.actionDeleteButton = (ImageView) findViewById(R.id.img_tbMain_actionDelete);
        this.selectedCountText = (TextView) findViewById(R.id.tv_tbMainSelected);

        this.openSearchButton = (ImageView) findViewById(R.id.img_tbMain_OpenSearch);
        this.searchBackButton = (ImageView) findViewById(R.id.img_tbMainSearch_back);
        this.searchCloseButton = (ImageView) findViewById(R.id.img_tbMainSearch_close);
        this.searchLayout = (RelativeLayout) findViewById(R.id.rl_tbMainSearch);
        this.searchField = (EditText) findViewById(R.id.et_tbMainSearch);
        this.searchList = (RecyclerView) findViewById(R.id.rv_search_main);
    }

    public void showPopMenu(View view) {
        // Picks from either menu come back to onMenuItemClick.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupMenu), view);
        popupMenu.setOnMenuItemClickListener(this);

        int key = view.getId();

        // The toolbar image gets the main menu; any other anchor, such as the action-mode more
        // button, gets the action menu.
        if (key == R.id.img_toolbar_main) {
            popupMenu.getMenuInflater().inflate(R.menu.hdmxplayermenu_main, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.hdmxplayermenu_action_main, popupMenu.getMenu());
        }
        popupMenu.show();
    }

    public final void showInterstitialAd() {
        // Shows the interstitial only when one has loaded; otherwise the call does nothing.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    public final void showSdCardHint() {
        // Explains the card permission and offers the tree picker. Yes opens the picker with
        // request 99 and closes the hint, while cancel closes it, ends the selection and shows
        // Failed. The dialog is kept in hintDialog so deletePath can see whether one is already
        // showing.
        View inflate = getLayoutInflater().inflate(R.layout.playerhint_sdcard_dialog, null);
        g_2.a_2 builder = new g_2.a_2(this);
        builder.a(inflate);

        ((TextView) inflate.findViewById(R.id.tv_sdcard_hint_yes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                q0.e_2 activity = HDMXPlayerMainActivity.this;
                activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 99);
                HDMXPlayerMainActivity.this.hintDialog.dismiss();
            }
        });

        ((TextView) inflate.findViewById(R.id.tv_sdcard_hint_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HDMXPlayerMainActivity.this.hintDialog.dismiss();
                HDMXPlayerMainActivity.this.resetSelection();
                Toast.makeText(HDMXPlayerMainActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        });

        this.hintDialog = builder.a();
        this.hintDialog.show();
    }
}
