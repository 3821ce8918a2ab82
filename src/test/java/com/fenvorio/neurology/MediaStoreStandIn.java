package com.fenvorio.neurology;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 测试用的手机图库（系统的 MediaStore 提供者，设备的一部分，这里没有）：照片文件登记后得到
 * content://media/... 地址，应用按地址查回文件路径（_data 列）；相机拍照前系统也请它登记目标文件。
 */
public class MediaStoreStandIn extends ContentProvider {
	/**
	 * A file's index in this list plus one is its URI id. Nothing is ever removed, so every id
	 * handed out stays valid.
	 */
	private final List<File> files = new ArrayList<File>();

	public static MediaStoreStandIn install() {
		return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
	}

	/** 图库里登记一张照片，答它的地址 */
	public Uri add(File file) {
		files.add(file);
		// Ids start at 1: the first file added gets id 1 and the third gets id 3.
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
	}

	/** 地址对应的照片文件 */
	public File file(Uri uri) {
		// This reverses add(): id 3 reads index 2. An id never handed out throws
		// IndexOutOfBoundsException.
		return files.get((int) ContentUris.parseId(uri) - 1);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// MediaStore.scanFile(文件)：登记后把地址放在 EXTRA_STREAM 里答回
		Bundle out = new Bundle();
		// arg is the file path. method is not checked, so any call registers a file.
		out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Only the _data column comes back, whatever projection is asked for.
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { file(uri).getAbsolutePath() });
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
