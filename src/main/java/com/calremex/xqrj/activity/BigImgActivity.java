/*
 * Shows one image full-screen in a zoomable subsampling view. launch passes the path as an extra,
 * and setCustomContentView reads it and shows a loading dialog. Glide then downloads the source to
 * a local file, and the listener reads only the file's pixel size to choose a display mode before
 * handing the file to the view. The dialog is dismissed on both failure and success. An empty path
 * leaves the screen blank with no request made.
 */
package com.calremex.xqrj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calremex.xqrj.R;
import com.calremex.xqrj.databinding.ActivityBigImngBinding;
import com.tc.library.ui.BaseUiActivity;
import com.tc.library.ui.widget.LoadingDialog;
import com.tc.library.utils.StringUtil;

import java.io.File;

public class BigImgActivity extends BaseUiActivity<ActivityBigImngBinding> {

    private LoadingDialog loadingDialog;

    public static void launch(Context context, String path){
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra("img_path", path);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_big_imng;
    }

    @Override
    public void setCustomContentView() {
        binding.imgBack.setOnClickListener(v->finish());

        String imgPath = getIntent().getStringExtra("img_path");
        if (StringUtil.isNotEmpty(imgPath)){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();

            binding.img.setQuickScaleEnabled(true); // 启用快速缩放
            binding.img.setMaxScale(15F); // 设置最大缩放级别
            binding.img.setZoomEnabled(true); // 确保缩放功能是启用的
            // Starting mode only; the listener picks the final minimum scale type once the image
            // size is known.
            binding.img.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);

            // downloadOnly yields the cached File rather than a decoded bitmap, so the subsampling
            // view can tile large images straight from disk.
            RequestBuilder<File> requestBuilder = Glide.with(this)
                    .downloadOnly();
            requestBuilder.load(imgPath);

                   requestBuilder.listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    loadingDialog.dismiss();
                    // Returning false lets Glide carry on with its normal failure handling after
                    // the dialog is closed.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // inJustDecodeBounds fills outWidth and outHeight without allocating pixels,
                    // so even very large files are cheap to measure.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                    int width = options.outWidth;
                    int height = options.outHeight;

                    WindowManager wm = ContextCompat.getSystemService(BigImgActivity.this, WindowManager.class);
                    // Stays 0 when no WindowManager is available, which makes the height test
                    // below pass for any image.
                    int screenHeight = 0;
                    if (wm != null){
                        Point outSize = new Point();
                        wm.getDefaultDisplay().getSize(outSize);
                        screenHeight = outSize.y;
                    }

                    // Integer division, so on a 2340 px screen a 1080x4000 image gives 3 and is
                    // treated as a long image, while 1080x3000 gives 2 and is not.
                    if (height >= screenHeight && height / width >= 3) {
                        binding.img.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        // Long images open cropped at scale 0.5 with the centre point at (0,0), so
                        // viewing starts at the top-left.
                        binding.img.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                new ImageViewState(0.5F, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                    } else {
                        binding.img.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                        binding.img.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        binding.img.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                    }

                    loadingDialog.dismiss();
                    // Returning true marks the result as handled here, so Glide does not also pass
                    // it to the target.
                    return true;
                }
            });
            // preload starts the request with no view target, so the file reaches the screen only
            // through the listener above.
            requestBuilder.preload();
        }
    }
}
