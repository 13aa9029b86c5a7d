// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary), which no registry serves. Written from the
// app's callers.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the folders and the files that pass the filter in one folder of the device's storage. A tap on a folder
 * opens it, on ".." goes up; a tap on a file picks it (multi mode: checks it, up to the maximum, and the button
 * returns the checked ones; in folder mode the button returns the folder in view).
 */
public class LFilePickerActivity extends Activity {

    private final ArrayList<String> mChecked = new ArrayList<String>();
    private final List<File> mEntries = new ArrayList<File>();
    private File mRoot;
    private File mDir;
    private boolean mMulti;
    private boolean mChooseFiles;
    private int mMaxNum;
    private boolean mGreater;
    private long mFileSize;
    private List<String> mFilter;
    private TextView mPath;
    private Button mConfirm;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMulti = intent.getBooleanExtra(LFilePicker.MULTI, true);
        mChooseFiles = intent.getBooleanExtra(LFilePicker.CHOOSE_FILES, true);
        mMaxNum = intent.getIntExtra(LFilePicker.MAX_NUM, Integer.MAX_VALUE);
        mGreater = intent.getBooleanExtra(LFilePicker.GREATER, true);
        mFileSize = intent.getLongExtra(LFilePicker.FILE_SIZE, 0);
        String[] filter = intent.getStringArrayExtra(LFilePicker.FILTER);
        mFilter = filter == null ? null : new ArrayList<String>();
        if (filter != null) {
            for (String extension : filter) {
                mFilter.add(extension.toLowerCase(Locale.ROOT));
            }
        }
        final String notFound = intent.getStringExtra(LFilePicker.NOT_FOUND);

        // The screen is built in code as a title, confirm button, path line and plain text list,
        // without the icons and toolbar of the library's own layout.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(LFilePicker.TITLE));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mConfirm = new Button(this);
        mConfirm.setVisibility(mMulti || !mChooseFiles ? View.VISIBLE : View.GONE);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mChooseFiles) {
                    ArrayList<String> folder = new ArrayList<String>();
                    folder.add(mDir.getAbsolutePath());
                    finishWith(folder);
                } else if (mChecked.isEmpty()) {
                    Toast.makeText(LFilePickerActivity.this, notFound, Toast.LENGTH_SHORT).show();
                } else {
                    finishWith(mChecked);
                }
            }
        });
        bar.addView(mConfirm);
        root.addView(bar);
        mPath = new TextView(this);
        root.addView(mPath);
        ListView list = new ListView(this);
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(mEntries.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mRoot = Environment.getExternalStorageDirectory();
        show(mRoot);
    }

    private boolean passes(File file) {
        if (mFilter != null && !mFilter.isEmpty()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot < 0 || !mFilter.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                return false;
            }
        }
        return mFileSize <= 0 || (mGreater ? file.length() > mFileSize : file.length() <= mFileSize);
    }

    private void show(File dir) {
        mDir = dir;
        mPath.setText(dir.getAbsolutePath());
        mEntries.clear();
        if (!dir.equals(mRoot) && dir.getParentFile() != null) {
            mEntries.add(dir.getParentFile());
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory()) {
                    mEntries.add(file);
                }
            }
            if (mChooseFiles) {
                for (File file : files) {
                    if (file.isFile() && passes(file)) {
                        mEntries.add(file);
                    }
                }
            }
        }
        refresh();
    }

    private void refresh() {
        mAdapter.clear();
        for (int i = 0; i < mEntries.size(); i++) {
            File entry = mEntries.get(i);
            boolean up = i == 0 && !mDir.equals(mRoot) && entry.equals(mDir.getParentFile());
            String mark = mChecked.contains(entry.getAbsolutePath()) ? "[✔] " : "";
            mAdapter.add(up ? ".." : entry.isDirectory() ? entry.getName() + "/" : mark + entry.getName());
        }
        mConfirm.setText(mChooseFiles ? "选中(" + mChecked.size() + ")" : "选择此文件夹");
    }

    private void onEntryClick(File entry) {
        if (entry.isDirectory()) {
            show(entry);
            return;
        }
        String path = entry.getAbsolutePath();
        if (!mMulti) {
            ArrayList<String> one = new ArrayList<String>();
            one.add(path);
            finishWith(one);
        } else if (mChecked.contains(path)) {
            mChecked.remove(path);
        } else if (mChecked.size() >= mMaxNum) {
            Toast.makeText(this, "最多可以选择" + mMaxNum + "个文件", Toast.LENGTH_SHORT).show();
        } else {
            mChecked.add(path);
        }
        refresh();
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(Constant.RESULT_INFO, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
