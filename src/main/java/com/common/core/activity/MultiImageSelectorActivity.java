/*
 * Reads the extras in initViews, wires the grid, commit button and folder list, then asks for read
 * access to images and fills the grid in loadImages once it is granted. The grid adapter draws
 * from the list in shown, which showFolder refills in place, and ticks each row by looking its
 * path up in selected, which toggle changes. initViews must assign commit before updateCommit
 * runs, and must create folderFragment before loadImages hands it the folders.
 */
package com.common.core.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.R;
import com.common.core.adapter.BaseListAdapter;
import com.common.core.utils.ImageLoader;
import com.common.core.utils.PermissionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The album picker. Extras: max_select_count (default 9) caps the selection and default_list (an
 * ArrayList of paths) comes preselected; the result's select_result holds the chosen paths in the
 * order they were chosen. Images are read from MediaStore, newest first, and also grouped by
 * folder; the bottom bar opens the folder list (ImageFolderFragment).
 */
public class MultiImageSelectorActivity extends SimpleActivity {
    /**
     * These keys are the contract with callers, who put the first two in the starting intent and
     * read the third from the result.
     */
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Kept in the order of choosing and read by ImageAdapter when it binds a row; being an
     * ArrayList, it goes into the result intent as a Serializable extra.
     */
    final ArrayList<String> selected = new ArrayList<>();
    /**
     * The adapter holds this same list object, so showFolder refills it in place rather than
     * replacing it.
     */
    private final List<String> shown = new ArrayList<>();
    private int maxCount;
    private ImageAdapter adapter;
    private Button commit;
    private TextView folderToggle;
    private View folderContainer;
    private ImageFolderFragment folderFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.core_activity_multi_image_selector;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        // When max_select_count is not given, at most 9 images can be chosen.
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        Serializable defaults = getIntent().getSerializableExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            // A default list longer than maxCount is kept as it is, and toggle then refuses
            // additions until enough paths are removed.
            selected.addAll((List<String>) defaults);
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.core_grid);
        // Three images per row.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageAdapter(this, shown);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String path) {
                // toggle's return value is not needed here, because it already redraws the grid
                // and shows its own toast.
                toggle(path);
            }
        });
        grid.setAdapter(adapter);
        commit = (Button) findViewById(R.id.core_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is the selection in the order it was chosen, including any paths from
                // default_list that were never unticked.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, selected));
                finish();
            }
        });
        findViewById(R.id.core_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        folderContainer = findViewById(R.id.core_folder_container);
        folderToggle = (TextView) findViewById(R.id.core_folder_toggle);
        folderToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text both opens and closes the folder list.
                folderContainer.setVisibility(folderContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // After a recreation the fragment manager has already put the old fragment back in the
        // container, so it is reused rather than a second one being added.
        ImageFolderFragment restored = (ImageFolderFragment) getSupportFragmentManager().findFragmentById(R.id.core_folder_container);
        folderFragment = restored != null ? restored : new ImageFolderFragment();
        // The listener is set on a new and on a restored fragment alike, so folder clicks reach
        // this activity's showFolder.
        folderFragment.setListener(new BaseListAdapter.OnItemClickListener<ImageFolder>() {
            @Override
            public void onItemClick(View view, ImageFolder folder) {
                showFolder(folder);
                folderContainer.setVisibility(View.GONE);
            }
        });
        if (restored == null) {
            // Only a new fragment is added to the container.
            getSupportFragmentManager().beginTransaction().add(R.id.core_folder_container, folderFragment).commit();
        }
        // Shows the starting count, e.g. 2 of 9 when default_list held two paths.
        updateCommit();
        // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES; earlier versions ask for
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Only the permissions still denied are asked for, and the images are loaded from the
        // onGranted callback.
        PermissionUtils.requestPermissions(this, PermissionUtils.getDeniedPermissions(this, permission).toArray(new String[0]), 0,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        loadImages();
                    }
                });
    }

    /**
     * Selects or unselects an image; a new one beyond max_select_count is refused with a toast.
     * Returns whether the selection changed.
     */
    boolean toggle(String path) {
        // remove returns true when the path was already chosen, so that tap unticks it. Otherwise
        // the path is added unless the limit is reached. With maxCount 9 and nine chosen, a new
        // tap shows the toast and returns false, while a tap on a chosen one drops the count to 8.
        if (!selected.remove(path)) {
            if (selected.size() >= maxCount) {
                showToast(getString(R.string.core_max_select, maxCount));
                return false;
            }
            selected.add(path);
        }
        updateCommit();
        // Redraws every row so that each check box matches selected.
        adapter.notifyDataChanged();
        return true;
    }

    private void updateCommit() {
        // The label gets the chosen count and the limit as its two format arguments.
        commit.setText(getString(R.string.core_commit, selected.size(), maxCount));
    }

    private void showFolder(ImageFolder folder) {
        folderToggle.setText(folder.name);
        // The shown list is cleared and refilled in place and then redrawn, because the adapter
        // keeps a reference to it.
        shown.clear();
        shown.addAll(folder.images);
        adapter.notifyDataChanged();
    }

    /** All images first, then one folder per directory, in the order their newest image came. */
    private void loadImages() {
        ImageFolder all = new ImageFolder(getString(R.string.core_all_images));
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        // Only the file path column is read, sorted newest first by DATE_ADDED, so the All list
        // and each folder's list come out newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or with a path that has no parent directory, are skipped.
                File dir = path == null ? null : new File(path).getParentFile();
                if (dir == null) {
                    continue;
                }
                // Folders are keyed by the full directory path, so /a/Camera and /b/Camera stay
                // two folders even though both are shown as Camera.
                ImageFolder folder = folders.get(dir.getPath());
                if (folder == null) {
                    folder = new ImageFolder(dir.getName());
                    folders.put(dir.getPath(), folder);
                }
                folder.images.add(path);
                all.images.add(path);
            }
            // Closed once all rows have been read.
            cursor.close();
        }
        List<ImageFolder> list = new ArrayList<>();
        list.add(all);
        list.addAll(folders.values());
        folderFragment.setFolders(list);
        // The grid starts on All, which may be empty when MediaStore returned no rows.
        showFolder(all);
    }

    /**
     * A display name with its image paths, newest first; FolderAdapter shows it in the folder
     * list.
     */
    public static class ImageFolder {
        public final String name;
        public final List<String> images = new ArrayList<>();

        public ImageFolder(String name) {
            this.name = name;
        }
    }

    /**
     * An inner class so that bindItem can read the activity's selected list.
     */
    private class ImageAdapter extends BaseListAdapter<String> {

        ImageAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.core_item_image, parent, false));
        }

        @Override
        protected void bindItem(BaseViewHolder holder, String path) {
            // The check state comes from a linear contains on selected, which holds at most
            // maxCount paths once the defaults are trimmed by the user.
            ImageLoader.displayLocalImage(path, (ImageView) holder.itemView.findViewById(R.id.core_image));
            ((CheckBox) holder.itemView.findViewById(R.id.core_check)).setChecked(selected.contains(path));
        }
    }
}
