/*
 * Binds one file item in the collection list: refreshView reads the attachment id, file name and
 * byte size from the item's JSON content, shows the name, a formatted size and a type icon, and
 * sets tap and long-press handlers. A tap opens a local copy in the file folder whose length
 * matches the stored size; otherwise it starts a download task keyed by chat id "wc", with this
 * holder as the resource observer and a progress dialog shown. notifyFinished dismisses the
 * dialog, removes the observer and opens the downloaded file on success. A long-press passes the
 * position to the adapter callback.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.util.BaseUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.core.AttachmmentType;
import com.velnevik.renlemex.utils.core.ICResourceControl;
import com.velnevik.renlemex.utils.core.NetResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.core.ResourceTaskMethod;
import com.velnevik.renlemex.utils.core.ResourceTaskResult;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件
 *
 */
public class CollectionHolderViewFile extends CollectionHolderViewBase implements NetResourceObserver{
	public ImageView mImageViewIv;
	public TextView mFileNameTv;
	public TextView mFileSizeTv;
	/**
	 * Expected size in bytes from the content JSON; it also decides whether a local copy counts as
	 * complete.
	 */
	public long fileSize;
	public RelativeLayout mFileLayout;
	public String fileId;
	public String fileName;
	public CollectionHolderViewFile(Context mContext,
			View converView) {
		super(mContext, converView);
		mImageViewIv = (ImageView) converView.findViewById(R.id.file_image);
		mFileNameTv = (TextView) converView.findViewById(R.id.file_name);
		mFileSizeTv = (TextView) converView.findViewById(R.id.file_size);
		mFileLayout = (RelativeLayout) converView.findViewById(R.id.file_desc_parent);
		
   
	}

	@Override
	public void refreshView() {
		super.refreshView();
		if (null !=mCollectionBean) {
			try {
				// A missing attachId, fileName or fileSize throws here and is caught, so the
				// remaining steps of this bind are skipped.
				JSONObject jsonObject = new JSONObject(mCollectionBean.content);
				fileId = jsonObject.getString("attachId");
				fileName = jsonObject.getString("fileName");
				fileSize = jsonObject.getLong("fileSize");
				mFileNameTv.setText(fileName);
				// The size text is formatted from the byte count, and the icon resource is chosen
				// from the file name.
				mFileSizeTv.setText(FileUtil.getFolderSize(fileSize));
				int imageId = BaseUtil.getFileImageRes(fileName);
				mImageViewIv.setImageResource(imageId);
				mFileLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						downloadFile(fileId, fileName,fileSize);
					}
				});
				mFileLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (null != mAdapterOnItemOperate) {
                            mAdapterOnItemOperate.onItemOperate(position);
                        }
                        return true;
                    }
                });
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	private void downloadFile(final String fileId, String fileName,long fileSize) {

    	// The target is the file folder plus the raw name from the JSON; a name that resolves
    	// outside the folder stops here.
    	File file = new File(
				FilePathUtil.getInstance().getWCFilePath() + fileName);
		if (!isInsideFolder(FilePathUtil.getInstance().getWCFilePath(), file)) {
			return;
		}
		// Only an exact size match counts as downloaded, e.g. an expected 2048 bytes with 1024 on
		// disk triggers a new download.
		if (file != null && file.exists() && file.length() == fileSize) {
			JQFileOpenHelper.open(mContext, file);
		} else {
			if (NetWorkUtil.isNetworkConnected(mContext)) {
				ResourceTask task = new ResourceTask();
				task.setAdded(new Date());
				// The ids are fresh UUIDs on each tap; "wc" is the key also used to remove the
				// observer on cancel and on finish.
				task.setMessageId(UUID.randomUUID().toString());
				task.setChatId("wc");
				task.setTempAttachId(UUID.randomUUID().toString());
				task.setSourceFilePath(file.getAbsolutePath());
				task.setMethod(ResourceTaskMethod.DOWNLOAD);
				task.setUrl(ConfigUtil.getInst().getDownloadUrl(fileId));
				task.setMimeType(AttachmmentType.APPLICATION);
				// The observer is set before the download starts, so the finish callback reaches
				// this holder.
				ICResourceControl.getInstance().setNetResourceObserver(this);
				DialogUtil.getInstance().showProgressDialog(mContext);
				DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						// Cancelling the dialog removes the observer registered under "wc".
						ResourceMessageSubject.getInstance().removeObserver("wc");
					}
				});
				ICResourceControl.getInstance().download("wc", task);
			}else {
					Toast.makeText(mContext, "请查检网络", Toast.LENGTH_SHORT).show();
				}
				
			}
	}
	@Override
	public void notifyFinished(ResourceTask resourceTask) {
		// Unlike the audio holder, this does its UI work directly on whichever thread calls it,
		// without posting to the UI thread.
		ResourceTaskMethod method = resourceTask.getMethod();
        ResourceTaskResult resourceTaskResult = resourceTask
                .getResult();
        DialogUtil.getInstance().cancelProgressDialog();
		// The observer for "wc" is removed before the result is checked, so removal happens on
		// both success and failure.
		ResourceMessageSubject.getInstance().removeObserver("wc");
        if (resourceTaskResult.isResult()) {
            // On a successful download the file is opened from the task's source path, which is
            // the path built in downloadFile.
            if (method.equals(ResourceTaskMethod.DOWNLOAD)) {
                DialogUtil.getInstance().setOnCancelListener(null);
		    	File file = new File(resourceTask.getSourceFilePath());
		    	JQFileOpenHelper.open(mContext, file);
            }
        } else {
            DialogUtil.getInstance().setOnCancelListener(null);
            DialogUtil.getInstance().cancelProgressDialog();
        }
		
	}

	@Override
	public void notifyProgress(ResourceTask resourceTask, float progressValue) {
		
	}

	/**
	 * Same canonical-path check as the audio holder: it returns true only when the resolved file
	 * lies under the folder plus a separator, and an IOException gives false.
	 */
	private static boolean isInsideFolder(String folder, File file) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
