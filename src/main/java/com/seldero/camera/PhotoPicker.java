/*
 * Builds the avatar source chooser but never starts an activity itself: the chosen Intent travels
 * in a message to the caller's handler, which picks the request code.
 */
package com.seldero.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;

/**
 * 选择头像来源：拍照（消息 1，照片存入 photoFile）或从相册选择（消息 2，结果带 bitmappath）。
 * 消息的 obj 是要启动的 Intent，由调用者的 handler 以消息号为请求码启动。
 */
public class PhotoPicker {
	public File photoFile;
	private final Activity activity;
	private final Handler handler;

	public PhotoPicker(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// A fixed name in the activity's cache directory, so every capture is aimed at the same
		// file.
		photoFile = new File(activity.getCacheDir(), "photo.jpg");
	}

	public void show() {
		new AlertDialog.Builder(activity).setTitle("更换头像")
				.setItems(new String[] {"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						if (which == 0) {
							intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
						} else {
							// With no bitmappath extra, CutPicActivity opens the image picker
							// first.
							intent = new Intent(activity, CutPicActivity.class);
						}
						// List position 0 becomes what 1, and position 1 becomes what 2.
						handler.obtainMessage(which + 1, intent).sendToTarget();
					}
				}).show();
	}
}
