/*
 * Lets the banner load each image through Glide, showing the hotel placeholder drawable until the
 * image arrives. When the context is null, nothing is loaded and the view keeps whatever it
 * already shows.
 */
package com.galrito.booking.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrito.booking.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        if (context != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.bg_placeholder_big_hotel)
                    ;
            // The model object goes to Glide unchanged, so it can be any model Glide accepts, such
            // as the url strings that BannerSetting passes.
            Glide.with(context).load(o).apply(requestOptions).into(imageView);
        }
    }

}
