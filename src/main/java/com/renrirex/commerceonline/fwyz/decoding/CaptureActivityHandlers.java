/*
 * Runs on the main thread while a second handler on its own "decode" thread does the work. The
 * constructor starts the preview and asks for one frame, which the camera delivers to the decode
 * handler as DECODE; the outcome comes back here as DECODE_SUCCEEDED or DECODE_FAILED. A failure
 * asks for the next frame, so frames are decoded strictly one after another, and a success ends
 * the loop. The running flag, cleared in quitSynchronously, makes both handlers ignore anything
 * still queued.
 */
package com.renrirex.commerceonline.fwyz.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.renrirex.commerceonline.fwyz.activity.CapturesActivity;
import com.renrirex.commerceonline.fwyz.camera.CameraManager;
import com.renrirex.commerceonline.fwyz.view.ViewfinderResultPointCallbacks;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan for CapturesActivity: starts the preview, decodes preview frames one at a time on
 * a worker thread with ZXing, and hands the first code found to the activity's handleDecode.
 */
public final class CaptureActivityHandlers extends Handler {

    /**
     * Goes to the decode handler, carrying the frame bytes as obj and width and height as arg1 and
     * arg2.
     */
    private static final int DECODE = 1;
    /**
     * Comes back here with an Object[] holding the Result and a thumbnail Bitmap.
     */
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CapturesActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    /**
     * decodeFormats and characterSet may be null: then every format ZXing reads is tried with its
     * own character set guess.
     */
    public CaptureActivityHandlers(CapturesActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleDecode and the viewfinder calls run on the UI thread
        // whichever thread builds this.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // ZXing hands possible code points to this callback while it decodes, on the decode
        // thread.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallbacks(activity.getViewfinderView()));
        reader.setHints(hints);
        // Started here because getLooper below waits for the thread's looper to exist.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE && running) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // Preview must run before the frame request, since CameraManager ignores requests while it
        // is not previewing.
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        // The whole frame is decoded, not only the viewfinder square: a 640x480 frame gives a
        // 640x480 source.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // no code in this frame
        } finally {
            // Clears the reader after every frame, found or not, so no state carries into the next
            // one.
            reader.reset();
        }
        if (result != null) {
            // A thumbnail is built only on success, for the activity to show.
            int[] pixels = source.renderThumbnail();
            Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, bitmap}).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            Object[] found = (Object[]) message.obj;
            activity.handleDecode((Result) found[0], (Bitmap) found[1]);
        } else if (message.what == DECODE_FAILED) {
            // No code in that frame, so the next one is requested. Nothing is requested after a
            // success.
            requestFrame();
        }
    }

    /** Stops the preview and waits for the decoding thread to end. */
    public void quitSynchronously() {
        // Cleared first so that messages still queued are ignored.
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms. If interrupted, it sets the interrupt flag again for the
            // caller.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results posted before the decode thread ended.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
