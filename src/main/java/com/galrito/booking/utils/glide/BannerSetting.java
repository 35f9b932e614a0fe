/*
 * Sets up a Banner to load images through Glide, rotate every four seconds and show at most ten
 * images, adding one empty entry when the list is empty.
 */
package com.galrito.booking.utils.glide;

import com.youth.banner.Banner;

import java.util.List;

public class BannerSetting {

    public static void BannerShow(Banner banner, List<String> url) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setDelayTime(4000);
        //设置图片集合
        if (url.size() > 10) {
            // Only the first ten entries are kept, so fourteen urls become entries 0 to 9; the
            // list is swapped for a view of the caller's list.
            url = url.subList(0, 10);
        }

        if (url.size() == 0) {
            //默认占位图
            url.add("");
        }

        banner.setImages(url);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
