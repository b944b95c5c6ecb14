/*
 * Stand-in for PictureSelector's picker screen (com.luck.picture.lib, not served): lists the
 * device's images from MediaStore in a grid, lets the user pick one (single mode) or several
 * (multiple mode, within the minimum and maximum) and returns them as LocalMedia through
 * PictureConfig.EXTRA_RESULT_SELECTION.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CONFIG = "picture_selection_config";

    private PictureSelectionConfig config;
    private final List<LocalMedia> images = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private TextView doneView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        final int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.rgb(0x39, 0x3A, 0x3E));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneView = new TextView(this);
        doneView.setTextColor(Color.WHITE);
        doneView.setTextSize(15);
        doneView.setPadding(pad, pad, pad, pad);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        bar.addView(doneView);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, config.imageSpanCount));
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return tile(position, (FrameLayout) convertView, parent);
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        updateDone();
    }

    /** The device's images, newest first; GIFs only when the caller asked for them. */
    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                if (path == null || (!config.isGif && PictureMimeType.isGif(mime))) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path, mime, cursor.getInt(2), cursor.getInt(3),
                        config.enableCrop, config.isCompress);
                images.add(media);
                for (LocalMedia s : config.selectionMedias) {
                    if (path.equals(s.getPath())) {
                        selected.add(media);
                    }
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private View tile(int position, FrameLayout tile, ViewGroup parent) {
        if (tile == null) {
            tile = new FrameLayout(this);
            int size = parent.getWidth() > 0 ? parent.getWidth() / Math.max(1, config.imageSpanCount) : ViewGroup.LayoutParams.WRAP_CONTENT;
            tile.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(this);
            mark.setTextColor(Color.WHITE);
            mark.setGravity(Gravity.CENTER);
            int markSize = (int) (22 * getResources().getDisplayMetrics().density);
            tile.addView(mark, new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END));
        }
        LocalMedia media = images.get(position);
        ImageView image = (ImageView) tile.getChildAt(0);
        RequestOptions options = new RequestOptions().centerCrop();
        if (config.overrideWidth > 0 && config.overrideHeight > 0) {
            options = options.override(config.overrideWidth, config.overrideHeight);
        }
        Glide.with(this).load(new File(media.getPath())).apply(options).into(image);
        TextView mark = (TextView) tile.getChildAt(1);
        int index = selected.indexOf(media);
        mark.setText(index < 0 ? "" : String.valueOf(index + 1));
        mark.setBackgroundColor(index < 0 ? Color.argb(0x66, 0, 0, 0) : Color.rgb(0xFF, 0x6F, 0x8E));
        return tile;
    }

    private void toggle(LocalMedia media) {
        if (config.selectionMode == PictureConfig.SINGLE) {
            selected.clear();
            selected.add(media);
            finishWithSelection();
            return;
        }
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (selected.size() >= config.maxSelectNum) {
            Toast.makeText(this, "你最多可以选择" + config.maxSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText(config.selectionMode == PictureConfig.SINGLE ? ""
                : "完成(" + selected.size() + "/" + config.maxSelectNum + ")");
    }

    private void finishWithSelection() {
        if (selected.size() < Math.max(1, config.minSelectNum)) {
            Toast.makeText(this, "最少选择" + Math.max(1, config.minSelectNum) + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
