package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), not served here: its name.
 */
public class QZone {
    public static final String NAME = "QZone";
}
