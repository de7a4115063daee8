/*
 * Binds the ImageFolder rows built by the album picker. Each folder's list is newest first, so the
 * cover is the folder's newest image.
 */
package com.common.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.R;
import com.common.core.activity.MultiImageSelectorActivity.ImageFolder;
import com.common.core.utils.ImageLoader;

import java.util.List;

/**
 * The album picker's folder list: each row shows a folder's first image, name and image count.
 */
public class FolderAdapter extends BaseListAdapter<ImageFolder> {

    public FolderAdapter(Context context, List<ImageFolder> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.core_item_folder, parent, false));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ImageFolder folder) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.core_folder_name)).setText(folder.name);
        ((TextView) view.findViewById(R.id.core_folder_count)).setText(context.getString(R.string.core_image_count, folder.images.size()));
        // The guard keeps get(0) from throwing on an empty folder, which can only be All when
        // MediaStore gave no rows.
        if (!folder.images.isEmpty()) {
            ImageLoader.displayLocalImage(folder.images.get(0), (ImageView) view.findViewById(R.id.core_folder_cover));
        }
    }
}
