/*
 * Offers an app update when the given version is higher than the installed versionName read as a
 * float. The update path runs notice dialog, then download dialog, then DownloadApkThread, which
 * streams the APK to external storage. The thread reports through mHandler on the creating thread,
 * which moves the bar and, when done, dismisses the dialog and starts the install. The thread and
 * the handler share progress, apkFile and cancelUpdate, and the cancel button stops the download
 * loop through cancelUpdate.
 */
package weather.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dramefen.weather.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查更新：服务器版本比本应用的versionName新时提示更新，下载安装包后请求安装
 */
public class UpdateManager {
	/**
	 * Message codes: DOWNLOAD refreshes the bar, DOWNLOAD_FINISH closes the dialog and installs.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private Context mContext;
	private String downUrl;
	private String name;
	private float version;
	private File apkFile;
	/**
	 * Percentage from 0 to 100, written by the download thread and read by the handler.
	 */
	private int progress;
	/**
	 * Set by the cancel button and checked by the download loop before each read.
	 */
	private boolean cancelUpdate = false;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * A Handler built without arguments binds to the looper of the thread creating this object, so
	 * UpdateManager must be constructed on a looper thread such as the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWNLOAD :
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH :
					mDownloadDialog.dismiss();
					installApk();
					break;
				default :
					break;
			}
		}
	};

	public UpdateManager(Context context, String downUrl, String name, float version) {
		this.mContext = context;
		this.downUrl = downUrl;
		this.name = name;
		this.version = version;
	}

	public void checkUpdate() {
		if (isUpdate()) {
			showNoticeDialog();
		} else {
			Toast.makeText(mContext, "已经是最新版本！", Toast.LENGTH_LONG).show();
		}
	}

	private boolean isUpdate() {
		try {
			String versionName = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
			// For example, a server version of 1.3 against an installed "1.2" returns true, and
			// equal values return false.
			return version > Float.parseFloat(versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	private void showNoticeDialog() {
		new AlertDialog.Builder(mContext).setTitle("软件更新").setMessage("检测到新版本，立即更新吗？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mDownloadDialog = new AlertDialog.Builder(mContext).setTitle("正在更新").setView(v)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The loop stops at its next check and sends no finish message; the bytes
						// written so far stay in the file.
						cancelUpdate = true;
					}
				}).show();
		// Started only after the dialog exists, so mProgress is ready for the first DOWNLOAD
		// message.
		new DownloadApkThread().start();
	}

	/** 下载到外部存储的"name.apk" */
	private class DownloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				apkFile = new File(Environment.getExternalStorageDirectory(), name + ".apk");
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte[] buf = new byte[1024];
				// cancelUpdate is tested before each read, so a cancel takes effect within one 1
				// KB chunk.
				for (int n; !cancelUpdate && (n = is.read(buf)) != -1;) {
					fos.write(buf, 0, n);
					count += n;
					// The division is done in float and then truncated: 1000 of 3000 bytes gives
					// 33.
					progress = (int) (((float) count / length) * 100);
					mHandler.sendEmptyMessage(DOWNLOAD);
				}
				fos.close();
				is.close();
				// A cancelled download does not reach the install step, and an exception skips
				// both messages.
				if (!cancelUpdate) {
					mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because mContext may not be an Activity, and starting an activity from any other
		// context requires a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
