package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), not served here: a share target's
 * name and the parameters of one share (not kept: nothing is shared).
 */
public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    public abstract String getName();

    public static class ShareParams {

        public void setTitle(String title) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setShareType(int shareType) {
        }
    }
}
