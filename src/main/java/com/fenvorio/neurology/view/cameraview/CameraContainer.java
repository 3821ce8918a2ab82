/*
 * A RelativeLayout that holds a CameraView as its first child and captures photos. In the picture
 * callback, takePicture restarts the preview, decodes the image and turns it 90 degrees, and calls
 * onCapture(bitmap, true). It then writes the original JPEG bytes to a file named by the current
 * time and calls onCapture(bitmap, path). setRootPath should come before capture, since a null
 * path saves to the external storage root.
 */
package com.fenvorio.neurology.view.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照控件：内含相机预览，拍照后把照片存到 外部存储/rootPath/ 下并回调。
 */
@SuppressWarnings("deprecation")
public class CameraContainer extends RelativeLayout {

	private static final String TAG = "CameraContainer";

	private final CameraView cameraView;
	/** 照片保存目录（外部存储下的相对路径） */
	private String rootPath;

	public CameraContainer(Context context) {
		this(context, null);
	}

	public CameraContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		cameraView = new CameraView(context);
		// Index 0 puts the preview behind any other children.
		addView(cameraView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public void setFlashMode(CameraView.FlashMode flashMode) {
		cameraView.setFlashMode(flashMode);
	}

	public CameraView.FlashMode getFlashMode() {
		return cameraView.getFlashMode();
	}

	/** 拍照：先回调onCapture(照片, true)，保存后回调onCapture(照片, 文件路径)（保存失败时路径为null） */
	public void takePicture(final CameraCallback callback) {
		// If CameraView has no open camera it returns false and no callback ever runs; the result
		// is not checked here.
		cameraView.takePicture(new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				// The preview stops after a capture, so it is restarted before the slower decoding
				// and saving.
				cameraView.restartPreview();
				// Returns null if the data cannot be decoded; both callbacks then get a null
				// bitmap.
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					// 预览是竖屏（转了90度），照片也转过来
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}
				callback.onCapture(bitmap, true);
				// The file holds the original, unrotated JPEG bytes, not the rotated bitmap.
				callback.onCapture(bitmap, savePicture(data));
			}
		});
	}

	private String savePicture(byte[] data) {
		File dir = new File(Environment.getExternalStorageDirectory(), rootPath == null ? "" : rootPath);
		dir.mkdirs();
		// Named by the current millisecond count, so two captures in the same millisecond would
		// share a name.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			// The path is returned once the write succeeds; an error while closing is only logged
			// and does not change it.
			return file.getAbsolutePath();
		} catch (IOException e) {
			Log.e(TAG, "保存照片失败", e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "保存照片失败", e);
				}
			}
		}
	}

	/** 拍照回调 */
	public interface CameraCallback {
		/** 拍到照片 */
		void onCapture(Bitmap bitmap, boolean autoPlay);

		/** 照片已保存到path */
		void onCapture(Bitmap bitmap, String path);
	}
}
