package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends), not served here: its name.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
