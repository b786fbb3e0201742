/*
 * Headless activity with two modes chosen by the bitmappath extra. Without that extra, it asks the
 * system for any image, copies the chosen content into a cache file and returns that path as
 * bitmappath. With it, it crops the image to its centred square, scales it to 200 by 200 and
 * returns the written PNG's path as filepath. Every branch ends in finish.
 */
package com.seldero.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.seldero.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像裁剪：把 bitmappath 指向的图片裁成居中的正方形，存为新文件，以 filepath 返回。
 * 未给 bitmappath 时先打开系统相册，把选中的图片存为文件，以 bitmappath 返回。
 */
public class CutPicActivity extends Activity {
	private static final int SIZE = 200;
	private static final int PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("bitmappath");
		if (path == null) {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
			return;
		}
		// decodeFile returns null for a missing or unreadable image, which ends the activity with
		// no result, so the caller sees RESULT_CANCELED.
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null) {
			finish();
			return;
		}
		// Example: a 300 by 200 image gives side 200 and offsets (50, 0), keeping the middle 200
		// by 200.
		int side = Math.min(source.getWidth(), source.getHeight());
		Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
				(source.getHeight() - side) / 2, side, side);
		// The timestamp makes each crop a new file rather than overwriting the previous one.
		File out = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".png");
		try (OutputStream stream = new FileOutputStream(out)) {
			Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.PNG, 100, stream);
		} catch (IOException e) {
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("filepath", out.getPath()));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the picker is cancelled; then no result is set and the caller gets
		// RESULT_CANCELED.
		Uri picked = data == null ? null : data.getData();
		if (picked != null) {
			File out = new File(getCacheDir(), "picked_" + System.currentTimeMillis());
			try (InputStream in = getContentResolver().openInputStream(picked);
					OutputStream stream = new FileOutputStream(out)) {
				AppUtils.copy(in, stream);
				setResult(RESULT_OK, new Intent().putExtra("bitmappath", out.getPath()));
			} catch (IOException e) {
				setResult(RESULT_CANCELED);
			}
		}
		finish();
	}
}
