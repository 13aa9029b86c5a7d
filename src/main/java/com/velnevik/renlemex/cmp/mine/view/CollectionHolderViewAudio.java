/*
 * Binds one voice item in the collection list: it reads the voice length, attachment id and file
 * name from the item's JSON content, shows the length and a remark line, and plays the clip on
 * tap. A tap plays a local .spx file from the audio folder when one is present; otherwise it
 * starts a download task keyed by the chat id "wc", registers this holder as the resource observer
 * and shows a progress dialog. When the download finishes, notifyFinished hides the dialog and
 * starts playback through VoiceManager on the UI thread. A long-press passes the item position to
 * the adapter callback.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.icolleague.portal.MediaPlayerUtil;
import com.velnevik.icolleague.portal.VoiceManager;
import com.velnevik.icolleague.portal.recorder.SpeexPlayer;
import com.velnevik.icolleague.portal.recorder.SpeexPlayerListener;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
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

import org.json.JSONObject;

/**
 * 语音
 *
 */
public class CollectionHolderViewAudio extends CollectionHolderViewBase implements NetResourceObserver{
	public ImageView mImageViewIv;
	public TextView mTotalTimeTv;
	public RelativeLayout mAudioLayout;
	/**
	 * These fields are set from the content JSON in refreshView, and the tap handlers read them,
	 * so they hold the values of the last bound item.
	 */
	public String attactId;
	public String fileName;
	public String voiceTime;

	public CollectionHolderViewAudio(Context mContext,
			View converView) {
		super(mContext, converView);
		mImageViewIv = (ImageView) converView.findViewById(R.id.content_audio_iv);
		mTotalTimeTv = (TextView) converView.findViewById(R.id.content_audio_tv);
		mAudioLayout = (RelativeLayout) converView.findViewById(R.id.content_layout);
    	
	}
	@Override
	public void refreshView() {
		super.refreshView();
		if (mCollectionBean != null) {
			try {
				// Content must be a JSON object with voiceTime, attachId and fileName; a missing
				// key throws, is caught below, and skips the remaining steps for this bind.
				JSONObject jsonObject = new JSONObject(mCollectionBean.content);
				// The stored length is shown followed by a double-quote mark, e.g. 5 displays as
				// 5".
				mTotalTimeTv.setText(jsonObject.getString("voiceTime")+"\"");
				
				attactId = jsonObject.getString("attachId");
				fileName = jsonObject.getString("fileName");
				voiceTime = jsonObject.getString("voiceTime");
	    		mAudioLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						downloadFile(attactId, fileName);
					}
				});
	    		 mAudioLayout.setOnLongClickListener(new View.OnLongClickListener() {
                     @Override
                     public boolean onLongClick(View v) {
                         if (null != mAdapterOnItemOperate) {
                             mAdapterOnItemOperate.onItemOperate(position);
                         }
                         return true;
                     }
                 });
	    		// Replaces the source name that the base class put in mFromTv with the item's
	    		// title as a remark, and always makes the line visible.
	    		mFromTv.setText("备注: " + mCollectionBean.title);
	    		mFromTv.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	private void downloadFile(final String fileId, final String fileName) {

		// The target path is the audio folder plus the raw file name taken from the content JSON.
		File file = new File(
				FilePathUtil.getInstance().getAudioPath() + fileName);
		// Stops before any playback or download when the name resolves outside the audio folder.
		if (!isInsideFolder(FilePathUtil.getInstance().getAudioPath(), file)) {
			return;
		}
    	File voiceFile = new File(FilePathUtil.getInstance().getAudioPath() + fileName);
    	// A local copy is used only if it exists, is non-empty and its name contains .spx;
    	// otherwise it is fetched again.
    	if (voiceFile.exists() && voiceFile.length() > 0 && fileName.contains(".spx")) {
    		playVoice(fileName,voiceTime);
		}else {
			if (NetWorkUtil.isNetworkConnected(mContext)) {
				ResourceTask task = new ResourceTask();
				task.setAdded(new Date());
				// The message id and the temp attachment id are fresh random UUIDs on each tap;
				// "wc" is the key the cancel listener also uses.
				task.setMessageId(UUID.randomUUID().toString());
				task.setChatId("wc");
				task.setTempAttachId(UUID.randomUUID().toString());
				task.setSourceFilePath(file.getAbsolutePath());
				task.setMethod(ResourceTaskMethod.DOWNLOAD);
				task.setUrl(ConfigUtil.getInst().getDownloadUrl(fileId));
				task.setMimeType(AttachmmentType.AUDIO);
				// The observer is registered before the download starts, so the finish callback
				// reaches this holder.
				ICResourceControl.getInstance().setNetResourceObserver(this);
				DialogUtil.getInstance().showProgressDialog(mContext);
				DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						// Cancelling the dialog removes the observer registered under the "wc"
						// key.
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
	public void notifyFinished(final ResourceTask resourceTask) {
		if (null != mContext) {
			
			try {
				((Activity)mContext).runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
	            		ResourceTaskMethod method = resourceTask.getMethod();
	                    ResourceTaskResult resourceTaskResult = resourceTask
	                            .getResult();
	                    DialogUtil.getInstance().cancelProgressDialog();
	                    // After a successful download the cancel listener is cleared and the clip
	                    // starts from the task's source file name; a failed task only clears the
	                    // listener and dismisses the dialog.
	                    if (resourceTaskResult.isResult()) {
	                        if (method.equals(ResourceTaskMethod.DOWNLOAD)) {
	                            DialogUtil.getInstance().setOnCancelListener(null);
		                    	VoiceManager.getInstance().start(resourceTask.getSourceFileName());
	                           
	                        }
	                    } else {
	                        DialogUtil.getInstance().setOnCancelListener(null);
	                        DialogUtil.getInstance().cancelProgressDialog();
	                    }
				    }
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		   			
		}
		
	}

	@Override
	public void notifyProgress(ResourceTask resourceTask, float progressValue) {

		
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved first, and a separator is appended
	 * so that a sibling folder such as /data/audio2 does not count as inside /data/audio. E.g.
	 * folder /data/audio with the name ../x resolves to /data/x and returns false. An IOException
	 * also returns false.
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
	private void playVoice(final String fileName,String timeStr) {
		// This duration goes out in the broadcast: quote marks are stripped before parsing, e.g.
		// 12" gives 12, and an empty value falls back to 3000.
		int time;
		if (!TextUtils.isEmpty(timeStr)) {
			time = Integer.parseInt(timeStr.replaceAll("\"", ""));
		}else {
			time = 3000;
		}
    		mImageViewIv.setImageResource(R.drawable.other_record_animation_list);
    		final AnimationDrawable animation = (AnimationDrawable)mImageViewIv.getDrawable();
    		// The animation loops until stopPlay; stopping it first makes a repeat tap restart it
    		// from the first frame.
    		animation.setOneShot(false);
    		if (animation.isRunning()) {
    			animation.stop();
    		}
    		animation.start();
    		try {
    			// When playback ends, the listener plays the finish sound, stops the animation and
    			// restores the idle icon on the UI thread.
    			SpeexPlayer.getIntance().setSpeexPlayerListener(new SpeexPlayerListener() {
    				
    				@Override
    				public void stopPlay() {
    					try {
    						MediaPlayerUtil.playPlayFinishRecordVoice(mContext);
    						if (animation.isRunning()) {
    							animation.stop();
    						}
    						((Activity)mContext).runOnUiThread(new Runnable() {
    							@Override
    							public void run() {
    								mImageViewIv.setImageResource(R.drawable.skin_aio_ptt_record_friend_nor);
    							}
    						});
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    				}
    			});
    			String lastSpxPath = CacheUtil.getInstance().getLasgSpx();
    			String spxPath = FilePathUtil.getInstance().getAudioPath() + fileName;
    			// If this path is the one played last, the player replays it; otherwise the path
    			// is saved as the last one and played fresh.
    			if (lastSpxPath.equals(spxPath)) {
    				SpeexPlayer.getIntance().startReplay(spxPath);
    			}else {
    				CacheUtil.getInstance().saveLastSpx(spxPath);
    				SpeexPlayer.getIntance().startPlay(spxPath);
    			}
    			
    			// Broadcasts the clip duration in the "time" extra, using the action that
    			// Constants derives from this context.
    			Intent intent = new Intent();
    			intent.setAction(Constants.getStartPlayVoiceReceiverAction(mContext));
    			intent.putExtra("time", time);
    			mContext.sendBroadcast(intent);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}

    }

}
