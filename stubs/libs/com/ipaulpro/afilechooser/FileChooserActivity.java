// Stand-in for the aFileChooser library (com.ipaulpro.afilechooser), which no registry serves. Written from the
// app's callers.
package com.ipaulpro.afilechooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the device's storage: a tap on a folder opens it, on ".." goes up, and a tap on a file returns it as
 * the result's data (a file Uri).
 */
public class FileChooserActivity extends Activity {

    private final List<File> mEntries = new ArrayList<File>();
    private ArrayAdapter<String> mAdapter;
    private File mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File entry = mEntries.get(position);
                if (entry.isDirectory()) {
                    show(entry);
                } else {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(entry)));
                    finish();
                }
            }
        });
        setContentView(list);
        mRoot = Environment.getExternalStorageDirectory();
        show(mRoot);
    }

    private void show(File dir) {
        setTitle(dir.getAbsolutePath());
        mEntries.clear();
        mAdapter.clear();
        if (!dir.equals(mRoot) && dir.getParentFile() != null) {
            mEntries.add(dir.getParentFile());
            mAdapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                mEntries.add(file);
                mAdapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }
}
