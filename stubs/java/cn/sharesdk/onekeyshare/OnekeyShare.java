package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for ShareSDK's one-key share dialog, which no registry serves. show() opens a dialog
 * with the text and the image; 分享 ends in the callback's onComplete (onError when the image file
 * is not there), 取消 in its onCancel. The callback is read when the user acts.
 */
public class OnekeyShare {
	private String text;
	private String imagePath;
	private PlatformActionListener callback;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String url) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setDialogMode() {
	}

	public void setUrl(String url) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setVenueName(String venueName) {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		ImageView image = new ImageView(context);
		image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		new AlertDialog.Builder(context).setTitle("分享").setMessage(text).setView(image)
				.setPositiveButton("分享", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (new File(imagePath).isFile()) {
							callback.onComplete(new Platform(), 0, new HashMap<String, Object>());
						} else {
							callback.onError(new Platform(), 0, new FileNotFoundException(imagePath));
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel(new Platform(), 0);
					}
				}).show();
	}
}
