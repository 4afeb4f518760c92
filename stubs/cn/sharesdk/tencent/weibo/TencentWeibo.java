package cn.sharesdk.tencent.weibo;

/**
 * Stand-in for ShareSDK's TencentWeibo platform (cn.sharesdk.tencent.weibo), not served here: its name.
 */
public class TencentWeibo {
    public static final String NAME = "TencentWeibo";
}
