package com.youth.banner.listener;

/**
 * Stand-in for youth5201314's banner 1.4.x OnBannerClickListener (com.youth.banner): told the
 * 0-based position of the clicked image in the list given to setImages.
 */
public interface OnBannerClickListener {
    void onBannerClick(int position);
}
