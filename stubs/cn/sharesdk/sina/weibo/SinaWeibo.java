package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo), not served here: its name.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
