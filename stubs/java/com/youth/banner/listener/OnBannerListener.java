// Stand-in for the youth Banner's click listener (library not served).
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
