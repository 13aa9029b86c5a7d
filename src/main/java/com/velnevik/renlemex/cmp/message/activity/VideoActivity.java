/*
 * Records a short portrait video from the back or front camera into the app's video folder, lets
 * the user play it back on the same surface, and returns RESULT_OK when done. The main button's
 * tag holds the state: "record" starts a MediaRecorder, "stopRecord" stops it and frees the
 * camera, and "startPlay" and "stopPlay" drive a MediaPlayer drawn on the preview surface. Camera,
 * recorder and player are shared fields that are opened and released by the surface callbacks, by
 * retake and by onDestroy, so each release method checks for null and then nulls its field. A
 * runnable posted on a Handler ticks once a second to show elapsed time and file size, and it
 * stops recording at the time cap.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.view.CustomDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义视频录制界面
 */
public class VideoActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Opened for the facing chosen by isForntCamera; it is null before the first surfaceCreated,
     * after the surface is destroyed and after a recording stops.
     */
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Set to true only after recorder.start() succeeds, and set back to false whenever the
     * recorder is released; startRecorder skips all setup while it is true.
     */
    private boolean recording;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    //视频文件
    private File myRecVideoFile;
    /**
     * Absolute path of the recorded file; startPlay also uses it as the player's data source.
     */
    private String fileName;
    //视频时间
    private Handler handler;
    private TextView tvTime, tvSize;
    /**
     * Elapsed-time counters advanced by timeRun and reset to zero each time a live recorder is
     * released.
     */
    private int minute = 0;
    private int second = 0;
    private String time = "";
    private String size = "";
    /**
     * Bare file name built in startRecorder; when it is non-empty, the done button hands it to
     * CacheUtil.
     */
    private String name = "";
    private int totalTime = 0;//总时间
    //控件
    private TextView mLeftOperateTv, mRightOperateTv;
    /**
     * mOperateIv is the tagged main button, mChangeIv switches camera facing and mFlashIv cycles
     * the flash mode.
     */
    private ImageView mOperateIv, mChangeIv, mFlashIv;
    //默认不是前置摄像头
    private boolean isForntCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        handler = new Handler();
        //初始化控件
        initWidget();
        //为控件设置监听
        setListener();

        //延迟显示操作区，有前置摄像头时显示切换按钮
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The operate row appears 800 ms after creation, and the switch button appears
                // only if FindFrontCamera finds a front index rather than -1.
                findViewById(R.id.operate_layout).setVisibility(View.VISIBLE);
                if (FindFrontCamera() > -1) {
                    mChangeIv.setVisibility(View.VISIBLE);
                }
            }
        }, 800);

    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        mSurfaceView = (SurfaceView) findViewById(R.id.videoView);
        tvTime = (TextView) findViewById(R.id.tv_video_time);
        tvSize = (TextView) findViewById(R.id.tv_video_size);
        mLeftOperateTv = (TextView) findViewById(R.id.message_vedio_left_operate_tv);
        mRightOperateTv = (TextView) findViewById(R.id.message_vedio_right_operate_tv);
        mOperateIv = (ImageView) findViewById(R.id.message_vedio_operate_iv);
        mChangeIv = (ImageView) findViewById(R.id.message_vedio_change_iv);
        mFlashIv = (ImageView) findViewById(R.id.message_vedio_touch_mode_iv);
        // The initial tag puts the main button in the record state that onClick dispatches on.
        mOperateIv.setTag("record");
    }

    /**
     * 为控件设置监听
     */
    private void setListener() {
        mLeftOperateTv.setOnClickListener(this);
        mRightOperateTv.setOnClickListener(this);
        mOperateIv.setOnClickListener(this);
        mChangeIv.setOnClickListener(this);
        mFlashIv.setOnClickListener(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        // With this activity registered as the callback, surfaceCreated opens the camera once the
        // view's surface exists.
        mSurfaceHolder.addCallback(this);
        // Push-buffer type is what camera preview needed on older Android releases; newer releases
        // ignore it.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.setKeepScreenOn(true);
    }

    @Override
    public void onClick(View v) {
        // The main button's action comes from its tag, and each state method sets the next tag:
        // record, then stopRecord, then startPlay and stopPlay alternating. A null tag maps to an
        // empty string and falls to default, doing nothing.
        if (v.getId() == R.id.message_vedio_operate_iv) {
            String flag = "";
            if (v.getTag() != null) {
                flag = v.getTag().toString();
            }
            switch (flag) {
                case "record":
                    startRecorder();
                    break;
                case "stopRecord":
                    stopRecord();
                    break;
                case "startPlay":
                    startPlay();
                    break;
                case "stopPlay":
                    stopPlay();
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.message_vedio_left_operate_tv) {
            // The left label doubles as state: after a recording it reads the retake string and
            // restarts capture; otherwise it acts as cancel and closes the activity.
            if (TextUtils.equals(mLeftOperateTv.getText().toString(), getString(R.string.message_vedio_remake))) {
                //重拍
                recordAgain();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.message_vedio_right_operate_tv) {
            //完成
            if (recorder != null) {
                // Finishing during a recording first stops and releases the recorder so the file
                // is finalized before the result is returned.
                releaseMediaRecorder();
                minute = 0;
                second = 0;
                recording = false;
            }
            //移除定时器
            handler.removeCallbacks(timeRun);
            // An empty name means no recording was ever started, so no file name is cached.
            if (!TextUtils.isEmpty(name)) {
                CacheUtil.getInstance().saveVideoFileName(name);
            }
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.message_vedio_change_iv) {
            try {
                // Facing is flipped before recordAgain so the other camera is opened; a
                // RuntimeException from Camera.open is caught and printed here.
                isForntCamera = !isForntCamera;
                recordAgain();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.message_vedio_touch_mode_iv) {
            try {
                // Flash applies only to an open camera; after a recording stops the camera is null
                // and the tap is ignored.
                if (camera == null) {
                    return;
                }
                android.hardware.Camera.Parameters mParameters;
                mParameters = camera.getParameters();
                // Cycles auto, then on, then off, then back to auto; any other current mode goes
                // to auto. getFlashMode returns null on a camera without flash, and the resulting
                // exception is swallowed below.
                if (mParameters.getFlashMode().equalsIgnoreCase(android.hardware.Camera.Parameters.FLASH_MODE_AUTO)) {
                    mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_ON);
                    mFlashIv.setImageResource(R.drawable.camera_btn_flash_on);
                    camera.setParameters(mParameters);
                } else if (mParameters.getFlashMode().equalsIgnoreCase(android.hardware.Camera.Parameters.FLASH_MODE_ON)) {
                    mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(mParameters);
                    mFlashIv.setImageResource(R.drawable.camera_btn_flash_off);
                } else {
                    mParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_AUTO);
                    camera.setParameters(mParameters);
                    mFlashIv.setImageResource(R.drawable.camera_btn_flash_auto);
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * 重拍
     */
    private void recordAgain() {
        //相应按钮显示
        mOperateIv.setVisibility(View.VISIBLE);
        // Puts the controls back in the pre-recording state: record icon and tag, switch visible,
        // done hidden and the left label reading cancel.
        mOperateIv.setImageResource(R.drawable.camera_btn_record);
        mOperateIv.setTag("record");
        mChangeIv.setVisibility(View.VISIBLE);
        mRightOperateTv.setVisibility(View.INVISIBLE);
        mLeftOperateTv.setText(R.string.message_vedio_cancel);

        // The player is released first because playback draws on the same surface the reopened
        // camera previews on.
        releaseMediaPlayer();
        // The held camera is released before reopening, because Camera.open fails on a camera that
        // is still held.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        int cameraIndex = getCameraIndex();
        //打开相机
        camera = android.hardware.Camera.open(cameraIndex);
        //设置相机的预览显示
        try {
            camera.setPreviewDisplay(mSurfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotates the preview to suit the portrait orientation locked in onCreate.
        camera.setDisplayOrientation(90);
        camera.startPreview();
        // Only the back camera requests a focus pass; when it succeeds, initCamera switches to
        // continuous-picture focus and the pass is cancelled.
        if (!isForntCamera) {//前置不支持手动对焦
            camera.autoFocus(new android.hardware.Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, android.hardware.Camera camera) {
                    if (success) {
                        initCamera();// 实现相机的参数初始化
                        camera.cancelAutoFocus();//如果要实现连续的自动对焦，这一句必须加上
                    }
                }
            });
        }
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Releasing the recorder finalizes the file; the camera is then freed so the surface can
        // be used for playback.
        if (recorder != null) {// stop recording and release camera
            releaseMediaRecorder(); // release the MediaRecorder object
            minute = 0;
            second = 0;
            recording = false;
        }
        freeCameraResource();
        // The left label becomes the retake string, which onClick compares against to tell retake
        // from cancel.
        mOperateIv.setTag("startPlay");
        mOperateIv.setImageResource(R.drawable.video_btn_play);
        mLeftOperateTv.setText(R.string.message_vedio_remake);
        mRightOperateTv.setVisibility(View.VISIBLE);
        handler.removeCallbacks(timeRun);
        // timeRun's first tick, 10 ms after start, shows "00:00" and the next, one second later,
        // shows "00:01". Stopping before that second tick leaves "00:00" or an empty label, which
        // counts as too short, and capture restarts through recordAgain.
        if (TextUtils.isEmpty(tvTime.getText().toString()) || TextUtils.equals("00:00", tvTime.getText().toString())) {
            Toast.makeText(this, "录制时间过短", Toast.LENGTH_SHORT).show();
            recordAgain();
        }
    }

    /**
     * 播放
     */
    private void startPlay() {
        try {
            mOperateIv.setTag("stopPlay");
            mOperateIv.setImageResource(R.drawable.video_btn_pause);
            // A player is created only when none exists; reset then clears any earlier source so
            // setDataSource can be called again on a reused player.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.setDisplay(mSurfaceHolder);
            // prepare is synchronous and throws IOException if the file at fileName cannot be
            // read; the catch below only prints it, with the tag already set to stopPlay.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // On completion the play icon and tag are restored and the player is released, so the
            // next play creates a fresh one.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    tvTime.setVisibility(View.VISIBLE);
                    mOperateIv.setImageResource(R.drawable.video_btn_play);
                    mOperateIv.setTag("startPlay");
                    releaseMediaPlayer();
                }
            });
            // The time label is hidden during playback and shown again on pause or completion.
            tvTime.setVisibility(View.INVISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    private void stopPlay() {
        mOperateIv.setTag("startPlay");
        mOperateIv.setImageResource(R.drawable.video_btn_play);
        // Pauses if playing and otherwise resumes; releaseMediaPlayer below then stops and frees
        // the player either way, so the next play tap starts again from the beginning.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            tvTime.setVisibility(View.VISIBLE);
        } else {
            mediaPlayer.start();
            tvTime.setVisibility(View.INVISIBLE);
        }

        handler.removeCallbacks(timeRun);
        releaseMediaPlayer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens a camera only when none is held, as on first creation or after surfaceDestroyed
        // released it; if setPreviewDisplay throws, the camera is released and left null.
        if (camera == null) {
            int cameraIndex = getCameraIndex();
            camera = android.hardware.Camera.open(cameraIndex);
            try {
                camera.setPreviewDisplay(mSurfaceHolder);
                // The front camera skips initCamera, so its focus mode stays at the camera's
                // default.
                if (!isForntCamera) {//如果是前置摄像头，不做初始化对焦处理
                    initCamera();
                }
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Every surface change restarts the preview and, for the back camera, requests the same
        // focus pass that recordAgain does.
        camera.startPreview();
        if (!isForntCamera) {
            camera.autoFocus(new android.hardware.Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, android.hardware.Camera camera) {
                    if (success) {
                        initCamera();// 实现相机的参数初始化
                        camera.cancelAutoFocus();//如果要实现连续的自动对焦，这一句必须加上
                    }
                }
            });
        }
    }

    private void initCamera() {
        android.hardware.Camera.Parameters parameters = camera.getParameters();
        // Sets JPEG stills and continuous-picture focus, applies them, and restarts the preview.
        // cancelAutoFocus then ends any focus lock so continuous focusing resumes.
        parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);// 连续对焦
        setDispaly(parameters, camera);
        camera.setParameters(parameters);
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    //设置预览旋转90度
    private void setDispaly(android.hardware.Camera.Parameters parameters, android.hardware.Camera camera) {
        //判断当前系统版本
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            setDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }

    }

    //通过反射设置预览方向
    private void setDisplayOrientation(android.hardware.Camera camera, int angle) {
        Method downPolymorphic;
        try {
            // setDisplayOrientation(int) is called through reflection instead of directly; any
            // lookup or invoke failure is ignored and the orientation stays as it was.
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null) {
                downPolymorphic.invoke(camera, new Object[]{angle});
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // release camera so that it can be used by other applications
        if (camera != null) {
            // Releasing here frees the camera for other apps and leaves camera null, so
            // surfaceCreated opens it again when the surface returns.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private Runnable timeRun = new Runnable() {
        public void run() {

            // Formats the current file size against a fixed "/10M" label. For example, 1536 bytes
            // gives "1K/10M" and 3,500,000 bytes gives "3M/10M" after integer division. A size of
            // 0 matches no branch and keeps the previous text, initially empty.
            if (myRecVideoFile != null) {
                long size = myRecVideoFile.length();
                if (size < 1024 && size > 0)
                    VideoActivity.this.size = String.format("%dB/"
                            + 10 + "M", size);
                else if (size >= 1024 && size < 1024 * 1024) {
                    VideoActivity.this.size = String.format("%dK/"
                            + 10 + "M", size / 1024);
                } else if (size >= 1024 * 1024) {
                    VideoActivity.this.size = String.format("%dM/"
                            + 10 + "M", size / 1024 / 1024);
                }
            }

            // Shows the counters before they advance, so the tick posted 10 ms after start reads
            // "00:00" and each tick a second later reads one second more.
            time = String.format("%02d:%02d", minute,
                    second);
            tvSize.setText(size);
            tvTime.setText(time);
            //设置最大时长
            if (second == 10) {
                stopRecord();
                showWarnning();
            } else {
                handler.postDelayed(timeRun, 1000);
            }


            // Incremented after display and the cap check; because the cap stops at 10 seconds,
            // the rollover to minutes is not reached.
            second++;
            if (second == 60) {
                minute++;
                second = 0;
            }

        }
    };

    private void showWarnning() {
        // The negative button restarts capture through recordAgain; the positive one only
        // dismisses, leaving the stopped state where the user can play or finish.
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                VideoActivity.this);
        customBuilder.setTitle("温馨提示");
        customBuilder.setMessage("已达到此视频的最大长度限制");

        customBuilder.setNegativeButton("重拍",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                        recordAgain();
                    }
                });
        customBuilder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private int FindFrontCamera() {
        // Returns the index of the first camera whose facing is front, or -1 when none is present
        // or the device has no cameras.
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        int cameraCount = 0;
        cameraCount = android.hardware.Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            android.hardware.Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return camIdx;
            }
        }
        return -1;
    }

    private int FindBackCamera() {
        // Same scan as FindFrontCamera, returning the first back-facing index or -1.
        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
        int cameraCount = 0;
        cameraCount = android.hardware.Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            android.hardware.Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                return camIdx;
            }
        }
        return -1;
    }

    private int getCameraIndex() {
        // The facing flag chooses which scan supplies the index passed to Camera.open.
        if (isForntCamera) {
            return FindFrontCamera();
        } else {
            return FindBackCamera();
        }
    }

    private void releaseMediaPlayer() {
        // Stops only if playing, then releases and nulls the field; exceptions such as one from a
        // player in an error state are swallowed.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
            }
        }
    }

    private void releaseMediaRecorder() {
        // Nulling the field is how startRecorder, stopRecord and the done button detect a live
        // recorder.
        if (recorder != null) {
            // release the recorder object
            try {
                // stop failures are swallowed. The recorder is released and cleared either way.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    private void freeCameraResource() {
        if (camera != null) {
            // The preview callback is cleared and the preview stopped before release. lock takes
            // back the camera that startRecorder unlocked for the recorder.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    public void startRecorder() {
        // A recorder still alive from an earlier start is released first and the counters are
        // reset, so each start records from zero.
        if (recorder != null) {// stop recording and release camera
            releaseMediaRecorder(); // release the MediaRecorder object
            minute = 0;
            second = 0;
            recording = false;
        }
        if (!recording) {
            boolean hasSupportRate = false;
            try {
                mChangeIv.setVisibility(View.GONE);
                // The release above leaves recorder null, so a new MediaRecorder is created here.
                if (recorder == null) {
                    recorder = new MediaRecorder(); // Create MediaRecorder
                } else {
                    recorder.reset();
                }
                // The camera must be unlocked before setCamera so the recorder can use it;
                // freeCameraResource relocks it.
                camera.unlock();
                recorder.setCamera(camera);

                // Step 2: Set sources
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA); // 视频源
                // The orientation hint is written to the file so players rotate it: 90 degrees for
                // the back camera and 270 for the front.
                if (!isForntCamera) {
                    recorder.setOrientationHint(90); //旋转视频，防止录制出来的视频方向不对
                } else {
                    //前置旋转
                    recorder.setOrientationHint(270); //旋转视频，防止录制出来的视频方向不对
                }
                // Both sources are set before the profile or the output format, as MediaRecorder's
                // required call order demands.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 音频源
                // Step 3: Set a CamcorderProfile
                String deviceMan = Build.MANUFACTURER;
                CamcorderProfile mCamcorderProfile = CamcorderProfile
                        .get(CamcorderProfile.QUALITY_480P);//质量设置
                // If no 480P profile is returned, QVGA is used; its frame size and bit rate feed
                // the branches below.
                if (mCamcorderProfile == null) {
                    mCamcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_QVGA);
                }
                // For one manufacturer string, the whole profile is applied with AMR_NB audio.
                // Otherwise the format, encoders, frame size and bit rate are set one by one.
                if (deviceMan.equals("samsung")) {
                    hasSupportRate = true;
                    mCamcorderProfile.audioCodec = MediaRecorder.AudioEncoder.AMR_NB;
                }

                if (hasSupportRate) {
                    recorder.setProfile(mCamcorderProfile);
                } else {
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// 视频输出格式
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 音频格式
                    recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 视频格式
                    recorder.setVideoSize(mCamcorderProfile.videoFrameWidth, mCamcorderProfile.videoFrameHeight);// 视频尺寸
                    // The bit rate is capped at 1*1024*1024 = 1,048,576 bps. For example, a
                    // profile rate of 2,000,000 is lowered to 1,048,576, while 800,000 is kept.
                    if (mCamcorderProfile.videoBitRate > (1 * 1024 * 1024)) {
                        recorder.setVideoEncodingBitRate((1 * 1024 * 1024));//编码率
                    } else {
                        recorder.setVideoEncodingBitRate(mCamcorderProfile.videoBitRate);//编码率
                    }
                }

                // Step 4: Set output file
                recorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
                //创建一个用于保存视频的文件位置
                if (myRecVideoFile == null) {
                    // The file and path are made only once per activity, named VID_ plus a
                    // yyyyMMdd_HHmmss timestamp and .mp4; retakes write to the same path.
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    name = "VID_" + sdf.format(date) + ".mp4";
                    fileName = FilePathUtil.getInstance().getVideoPath() + name;
                    myRecVideoFile = new File(fileName);
                }
                recorder.setOutputFile(fileName);

                // Step 5: Prepare configured MediaRecorder
                recorder.prepare();
                // The tag, icons and timer change only after start succeeds. An exception anywhere
                // in setup is caught silently, and the button stays in the record state.
                recorder.start();
                recording = true;
                //修改跟按钮的背景图
                mOperateIv.setTag("stopRecord");
                mOperateIv.setImageResource(R.drawable.camera_btn_stop);
                mLeftOperateTv.setText(R.string.message_vedio_cancel);
                mRightOperateTv.setVisibility(View.INVISIBLE);

                tvTime.setVisibility(View.VISIBLE);
                // The first tick runs after 10 ms, so "00:00" shows almost at once; later ticks
                // run once a second.
                handler.postDelayed(timeRun, 10);

            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is removed first so no tick touches released objects. The recorder is released
        // before the camera so its file is finalized and the camera can be relocked.
        handler.removeCallbacks(timeRun);
        releaseMediaPlayer();
        releaseMediaRecorder();
        freeCameraResource();
        super.onDestroy();
    }
}
