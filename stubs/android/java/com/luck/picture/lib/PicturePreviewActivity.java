/*
 * Stand-in for PictureSelector's preview screen (com.luck.picture.lib, not served): shows the
 * images handed over through ImagesObservable (or the "selectList" extra) as a list, scrolled to
 * the "position" extra.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends Activity {
    private List<LocalMedia> medias = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        medias = ImagesObservable.getInstance().readLocalMedias();
        if (medias.isEmpty() && getIntent().getSerializableExtra("selectList") != null) {
            medias = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        }
        ListView list = new ListView(this);
        list.setBackgroundColor(Color.BLACK);
        list.setDividerHeight((int) (4 * getResources().getDisplayMetrics().density));
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public Object getItem(int position) {
                return medias.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(PicturePreviewActivity.this);
                    image.setAdjustViewBounds(true);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                LocalMedia media = medias.get(position);
                String path = media.isCut() ? media.getCutPath() : media.getCompressPath();
                Glide.with(PicturePreviewActivity.this).load(new File(path == null ? media.getPath() : path)).into(image);
                return image;
            }
        });
        list.setSelection(getIntent().getIntExtra("position", 0));
        setContentView(list);
    }
}
