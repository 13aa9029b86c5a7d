/*
 * Decodes the image at the path extra, crops its largest centered square for the preview, and on
 * confirm writes that square as a PNG under the temp image path. It returns the new path in the
 * path extra with RESULT_OK.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.FileUtil;

/**
 * 头像裁剪：把 path 给出的图片裁成居中的正方形，存成新文件后以 path 交回
 */
public class CutPhotoActivity extends BaseActivity {
    /**
     * Null when the source could not be decoded, in which case confirm just finishes without a
     * result.
     */
    private Bitmap square;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (source != null) {
            int side = Math.min(source.getWidth(), source.getHeight());
            // For a 400x300 image, side is 300 and the offsets are (400-300)/2 = 50 and 0, so
            // columns 50 to 349 and all rows are kept.
            square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            image.setImageBitmap(square);
        }
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (square != null) {
                    // "cut_" plus the time in milliseconds plus ".png" is appended directly to
                    // getImageTempPath, with no separator added between them.
                    String path = FilePathUtil.getInstance().getImageTempPath() + "cut_" + System.currentTimeMillis() + ".png";
                    // Only a successful save sets RESULT_OK. Otherwise finish leaves the default
                    // RESULT_CANCELED.
                    if (FileUtil.saveBitmap(square, path)) {
                        setResult(RESULT_OK, new Intent().putExtra("path", path));
                    }
                }
                finish();
            }
        });
        // Height 0 with weight 1 lets the image fill the space above the button.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(ok);
        setContentView(root);
    }
}
