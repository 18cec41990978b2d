/*
 * Popup window listing picture folders; each row shows the folder's first image, its directory
 * name and its picture count. The constructor takes an already inflated content view, finds its
 * list and attaches an inner adapter. That adapter reads the same folders list the click handler
 * uses, so a row position maps to the folder at that index. A tap hands that folder to the
 * listener given through setListener, which has to be set before the first tap.
 */
package com.pelsano.yidingxiao.module.personal.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageOptions;
import com.pelsano.yidingxiao.module.personal.model.ImageFloder;

import java.io.File;
import java.util.List;

/**
 * Popup listing the picture folders (cover image, name and picture count); tapping one reports it
 * to the listener.
 */
public class FolderListPopup extends PopupWindow {

    private List<ImageFloder> folders;
    private OnFolderSelectListener listener;

    /**
     * contentView is the inflated list_dir layout; its list is id_list_dir.
     */
    public FolderListPopup(int width, int height, List<ImageFloder> folders, View contentView) {
        // The final true makes the popup focusable, so it takes focus while shown.
        super(contentView, width, height, true);
        this.folders = folders;
        // A background is needed for touches outside the popup to close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        ListView folderList = (ListView) contentView.findViewById(R.id.id_list_dir);
        folderList.setAdapter(new FolderAdapter());
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped folder by position in the same list the adapter renders.
                listener.onFolderSelected(FolderListPopup.this.folders.get(position));
            }
        });
    }

    public void setListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, since a folder has no id of its own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered; otherwise it reuses the holder
            // kept in the recycled view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dir_item, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageFloder folder = folders.get(position);
            ImageView coverImage = holder.findView(R.id.id_dir_item_image);
            TextView nameText = holder.findView(R.id.id_dir_item_name);
            TextView countText = holder.findView(R.id.id_dir_item_count);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.FILE.wrap(folder.getFirstImagePath()), coverImage, ImageOptions.defaultOptions());
            // Only the last path segment is shown, so /sdcard/DCIM/Camera displays as Camera.
            nameText.setText(new File(folder.getDir()).getName());
            // The count is shown with the picture unit, so 12 appears as "12张".
            countText.setText(folder.getCount() + "张");
            return convertView;
        }
    }

    /**
     * Told which folder was tapped.
     */
    public interface OnFolderSelectListener {
        void onFolderSelected(ImageFloder folder);
    }
}
