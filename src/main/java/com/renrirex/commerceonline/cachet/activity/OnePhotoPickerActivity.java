/*
 * Shows the phone's pictures in a three-column grid, lets the user toggle them as picked, then
 * returns the picked list. onCreate reads the limit and the earlier picks, loads every image path
 * from the media store, and wires the grid and the done button. The selected list is shared by the
 * grid's drawing, which highlights picked cells, and by its click handler, which adds or removes
 * entries. indexOf matches a path to a picked entry by its file path.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "photoCount" photos from the phone's pictures, newest first. The photos picked before
 * come in "selectedImglist" and go back, with the new picks, in "selectedImglist".
 */
public class OnePhotoPickerActivity extends Activity {

    /**
     * File paths of all images, newest first; grid position i shows the path at index i.
     */
    private final List<String> paths = new ArrayList<>();
    private ArrayList<ImageInfo> selected = new ArrayList<>();
    /**
     * The most entries selected may hold before further picks are refused; 9 when the caller gives
     * none.
     */
    private int photoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoCount = getIntent().getIntExtra("photoCount", 9);
        // Entries without an image file never match a grid cell, so they stay in the list and are
        // returned as they came.
        ArrayList<ImageInfo> before = getIntent().getParcelableArrayListExtra("selectedImglist");
        if (before != null) {
            selected = before;
        }
        // The cursor is closed by try-with-resources; a null cursor leaves the grid empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(OnePhotoPickerActivity.this);
                // Square cells, each a third of the grid's width.
                int size = parent.getWidth() / 3;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The padding lets the coloured background show as a frame round a picked photo.
                image.setPadding(4, 4, 4, 4);
                image.setBackgroundColor(indexOf(paths.get(position)) >= 0 ? Color.parseColor("#1F9ADE") : Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage("file://" + paths.get(position), image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a picked photo unpicks it; otherwise it is added only while fewer than
                // photoCount are picked. With photoCount 3 and three picked, for example, a new
                // tap shows the limit message and changes nothing.
                int index = indexOf(paths.get(position));
                if (index >= 0) {
                    selected.remove(index);
                } else if (selected.size() >= photoCount) {
                    Toast.makeText(OnePhotoPickerActivity.this,
                            getString(R.string.photo_pick_limit, photoCount), Toast.LENGTH_SHORT).show();
                } else {
                    ImageInfo info = new ImageInfo();
                    info.setImageFile(new File(paths.get(position)));
                    // New picks carry only the local file, with an empty url.
                    info.setUrl("");
                    selected.add(info);
                }
                // Redraws the grid so the highlight follows the change.
                adapter.notifyDataSetChanged();
            }
        });
        Button done = new Button(this);
        done.setText(R.string.photo_pick_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImglist", selected));
                finish();
            }
        });
        // Height 0 with weight 1 lets the grid take all the height the button leaves.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            File file = selected.get(i).getImageFile();
            if (file != null && file.getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }
}
