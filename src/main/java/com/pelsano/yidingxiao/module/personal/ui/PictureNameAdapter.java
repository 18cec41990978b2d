/*
 * Adapter for a grid of the pictures in one directory, given as file names plus that directory.
 * Each cell inflates the caller's layout, which must contain id_item_image, and joins dir and name
 * into a full path. It stores that path in the image view's tag and loads the file into the view
 * through the image loader.
 */
package com.pelsano.yidingxiao.module.personal.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.pelsano.yidingxiao.R;
import com.pelsano.yidingxiao.common.image.ImageOptions;

import java.io.File;
import java.util.List;

/**
 * Grid of the pictures in one folder. Each cell's image view carries the picture's full path in
 * its tag.
 */
public class PictureNameAdapter extends BaseAdapter {

    private Context context;
    private List<String> names;
    private int layoutRes;
    private String dir;

    public PictureNameAdapter(Context context, List<String> names, int layoutRes, String dir) {
        this.context = context;
        this.names = names;
        this.layoutRes = layoutRes;
        this.dir = dir;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no recycled view is offered; otherwise the holder kept
        // in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // dir /sdcard/DCIM and name a.jpg give /sdcard/DCIM/a.jpg, so dir is expected without a
        // trailing separator.
        String path = dir + File.separator + names.get(position);
        ImageView imageView = holder.findView(R.id.id_item_image);
        // The tag is set on every bind, so a recycled cell carries the path of the picture it now
        // shows rather than its earlier one.
        imageView.setTag(path);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                ImageDownloader.Scheme.FILE.wrap(path), imageView, ImageOptions.defaultOptions());
        return convertView;
    }
}
