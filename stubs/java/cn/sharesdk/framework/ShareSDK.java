package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK, which no registry serves: nothing to set up. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
