package cn.sharesdk.framework;

/** Stand-in for ShareSDK's share target; the stand-in dialog shares to no real platform. */
public class Platform {
}
