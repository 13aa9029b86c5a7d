// Stand-in for the LFilePicker library (com.leon.lfilepickerlibrary), which no registry serves. Written from the
// app's callers.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

/** Sets up and starts the file picker, whose result comes back to the activity under the request code. */
public class LFilePicker {

    static final String TITLE = "title", MULTI = "multi", MAX_NUM = "maxNum", NOT_FOUND = "notFoundBooks",
            GREATER = "isGreater", FILE_SIZE = "fileSize", CHOOSE_FILES = "chooseFiles", FILTER = "fileFilter";

    private Activity mActivity;
    private int mRequestCode;
    private String mTitle = "文件选择";
    private boolean mMutilyMode = true;
    private int mMaxNum = Integer.MAX_VALUE;
    private String mNotFoundBooks = "请选择文件";
    private boolean mIsGreater = true;
    private long mFileSize;
    private boolean mChooseMode = true;
    private String[] mFileFilter;

    public LFilePicker withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        mTitle = title;
        return this;
    }

    /** The icon set; this stand-in lists names without icons. */
    public LFilePicker withIconStyle(int iconStyle) {
        return this;
    }

    /** True: several files are checked and confirmed; false: a tap picks one. */
    public LFilePicker withMutilyMode(boolean mutilyMode) {
        mMutilyMode = mutilyMode;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        mMaxNum = maxNum;
        return this;
    }

    /** The message shown when confirming with nothing picked. */
    public LFilePicker withNotFoundBooks(String notFoundBooks) {
        mNotFoundBooks = notFoundBooks;
        return this;
    }

    /** True lists only files larger than the file size, false only those not larger. */
    public LFilePicker withIsGreater(boolean isGreater) {
        mIsGreater = isGreater;
        return this;
    }

    /** In bytes; 0 lists files of any size. */
    public LFilePicker withFileSize(long fileSize) {
        mFileSize = fileSize;
        return this;
    }

    /** True picks files, false picks the folder in view. */
    public LFilePicker withChooseMode(boolean chooseMode) {
        mChooseMode = chooseMode;
        return this;
    }

    /** The file name extensions to list (without the dot); none lists all files. */
    public LFilePicker withFileFilter(String[] fileFilter) {
        mFileFilter = fileFilter;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra(TITLE, mTitle);
        intent.putExtra(MULTI, mMutilyMode);
        intent.putExtra(MAX_NUM, mMaxNum);
        intent.putExtra(NOT_FOUND, mNotFoundBooks);
        intent.putExtra(GREATER, mIsGreater);
        intent.putExtra(FILE_SIZE, mFileSize);
        intent.putExtra(CHOOSE_FILES, mChooseMode);
        intent.putExtra(FILTER, mFileFilter);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
