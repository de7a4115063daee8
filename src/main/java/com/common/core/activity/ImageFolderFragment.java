/*
 * Shows image folders in a vertical RecyclerView and passes row clicks to a listener set from
 * outside. The folder list can be filled before or after the adapter exists. The adapter and its
 * click hook are built only in lazyLoad. That method uses the RecyclerView that onViewReady looked
 * up and gave a layout manager.
 */
package com.common.core.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.core.R;
import com.common.core.adapter.BaseListAdapter;
import com.common.core.adapter.FolderAdapter;
import com.common.core.base.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderFragment extends LazyFragment {

    RecyclerView recyclerView;
    private BaseListAdapter.OnItemClickListener<MultiImageSelectorActivity.ImageFolder> listener;
    private FolderAdapter adapter;
    /**
     * setFolders refills this list in place and never reassigns it, so the list object handed to
     * the adapter in lazyLoad stays the same.
     */
    private List<MultiImageSelectorActivity.ImageFolder> folders = new ArrayList<>();

    public void setListener(BaseListAdapter.OnItemClickListener<MultiImageSelectorActivity.ImageFolder> listener) {
        this.listener = listener;
    }

    public void setFolders(List<MultiImageSelectorActivity.ImageFolder> folders) {
        this.folders.clear();
        this.folders.addAll(folders);
        // The adapter is null until lazyLoad runs; folders stored before then are handed over when
        // the adapter is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_folder;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        recyclerView = (RecyclerView) findViewInRoot(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void lazyLoad() {
        // This needs recyclerView to have been set in onViewReady; if it is still null, setAdapter
        // throws a NullPointerException.
        adapter = new FolderAdapter(getActivity(), folders);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<MultiImageSelectorActivity.ImageFolder>() {
            @Override
            public void onItemClick(View view, MultiImageSelectorActivity.ImageFolder item) {
                // The listener is read at click time, so a later setListener call takes effect.
                // Clicks made while no listener is set are dropped.
                if (listener != null) {
                    listener.onItemClick(view, item);
                }
            }
        });
    }
}
