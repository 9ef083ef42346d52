package com.igexin.sdk;

import android.content.Context;

/** Stand-in for the Getui push SDK, which no registry serves: no push service is started. */
public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}
}
