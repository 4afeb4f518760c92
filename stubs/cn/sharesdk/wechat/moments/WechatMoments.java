package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments), not served here: its name.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
