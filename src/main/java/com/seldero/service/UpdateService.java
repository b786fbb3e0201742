/*
 * Started service that downloads the update package on a new thread and then hands it to the
 * system installer; the thread stops the service once download returns, whether it succeeded or
 * failed. The source URL is read from the static EditionInfo.editionUrl, so it has to be set
 * before the service starts.
 */
package com.seldero.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.seldero.api.EditionInfo;
import com.seldero.util.ApkFileHelper;
import com.seldero.util.AppUtils;
import com.seldero.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 版本更新：下载版本查询给出的安装包到 ApkFileHelper 的文件，下载完成后交给系统安装程序
 */
public class UpdateService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String appName = intent == null ? null : intent.getStringExtra("app_name");
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(appName);
				stopSelf();
			}
		}).start();
		// START_NOT_STICKY: if the process dies mid-download, the service is not restarted.
		return START_NOT_STICKY;
	}

	private void download(String appName) {
		ApkFileHelper.createApkFile(appName == null ? "update" : appName);
		if (ApkFileHelper.apkFile == null || EditionInfo.editionUrl == null) {
			return;
		}
		try (InputStream in = new URL(EditionInfo.editionUrl).openStream();
				OutputStream out = new FileOutputStream(ApkFileHelper.apkFile)) {
			AppUtils.copy(in, out);
		} catch (IOException e) {
			LogUtil.error("UpdateService", String.valueOf(e));
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(ApkFileHelper.apkFile), "application/vnd.android.package-archive");
		// NEW_TASK is required to start an activity from a Service context.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
