/*
 * Writes files under a fixed app folder on external storage: crash text is appended to
 * log/crash.log after a timestamp line, and bitmaps are saved as JPEG under pics/. Both methods
 * create missing folders first, log an IOException instead of throwing it, and close the stream
 * through close().
 */
package com.fenvorio.neurology.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StorageUtils {

	/** SD卡根目录 */
	public static final String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	/** 应用目录，图片在 pics/ 下，日志在 log/ 下 */
	private static final String APP_DIR = sdCardRoot + "/EconDoctor";

	/**
	 * @Description 把崩溃日志追加到 log/crash.log
	 */
	public static void writeLog(String log) {
		File dir = new File(APP_DIR + "/log");
		// The result of mkdirs is not checked; if the folder is missing, opening the writer throws
		// and the error is logged.
		dir.mkdirs();
		FileWriter writer = null;
		try {
			// true opens in append mode, so each crash adds to the same file.
			writer = new FileWriter(new File(dir, "crash.log"), true);
			writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
					+ "\n" + log + "\n");
		} catch (IOException e) {
			LogUtil.error("StorageUtils", e.toString());
		} finally {
			close(writer);
		}
	}

	/**
	 * @Description 图片保存到 pics/dirName/fileName（JPEG）
	 */
	public static void saveBitmap(Bitmap bitmap, String dirName, String fileName) {
		File dir = new File(APP_DIR + "/pics/" + dirName);
		dir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			// 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			LogUtil.error("StorageUtils", e.toString());
		} finally {
			close(out);
		}
	}

	/**
	 * Accepts null so the finally blocks can pass a stream that failed to open.
	 */
	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 关闭失败无需处理
			}
		}
	}
}
