/*
 * Presents a centered announcement dialog whose banner pages each carry a title, a multi-line
 * description and a link opened in WebShowActivity. builder parses a JSON array string into four
 * lists (images, titles, contents, urls), feeds the images to the banner, shows the first title
 * and content, and on each page change swaps the texts and rebinds the details button to that
 * page's url. The lists are shared between builder and the listeners, which read them later when
 * the user pages or taps. Closing is only through the close area, since back and outside touches
 * are disabled.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrito.booking.R;
import com.galrito.booking.ui.order.WebShowActivity;
import com.galrito.booking.utils.glide.BannerSetting;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * 功能描述：新上线弹窗
 */
public class NewOnlineDialog {

    private Context context;
    private Dialog dialog;
    LinearLayout ll_close;
    Banner banner;
    TextView tv_top,tv_middle;
    Button btn_search_details;

    private Display display;
    private boolean isShowing = false;
    /**
     * The four lists are filled independently: an entry lacking a key is skipped only in that
     * list, so index i lines up across lists only when every entry has all four keys.
     */
    ArrayList<String> images;
    ArrayList<String> titleMap;
    ArrayList<String> contentMap;
    ArrayList<String> url;

    public NewOnlineDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NewOnlineDialog builder(String data) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_online_pop, null);

        btn_search_details = (Button) view.findViewById(R.id.btn_search_details);
        ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        banner = (Banner) view.findViewById(R.id.banner);
        tv_top = (TextView) view.findViewById(R.id.tv_top);
        tv_middle = (TextView) view.findViewById(R.id.tv_middle);
        banner.isAutoPlay(false);

        // Any exception inside, such as unparsable data or no title or content at index 0, is
        // caught and printed; the texts and the details button may then be left unset, but the
        // close handler and dialog setup below still run.
        try {
            JSONArray jsonArray = JSONArray.parseArray(data);
            images = new ArrayList<>();
            titleMap = new ArrayList<>();
            contentMap = new ArrayList<>();
            url = new ArrayList<>();

            for (int i=0;i<jsonArray.size();i++){
                if (jsonArray.get(i)!=null){
                    JSONObject jsonObject = JSONObject.parseObject(jsonArray.get(i).toString());
                    if (jsonObject.containsKey("title")){
                        // Prefixing "" turns a null value into the text "null" instead of storing
                        // null.
                        titleMap.add(""+jsonObject.getString("title"));
                    }
                    if (jsonObject.containsKey("content")){
                        // 内容为字符串数组，逐行拼接
                        JSONArray jsonArray2 = JSONArray.parseArray(""+jsonObject.getString("content"));
                        String content = "";
                        for (int j=0;j<jsonArray2.size();j++){
                            content = content + jsonArray2.get(j).toString()+"\r\n";
                        }
                        contentMap.add(content);
                    }
                    if (jsonObject.containsKey("img")){
                        images.add(""+jsonObject.getString("img"));
                    }
                    if (jsonObject.containsKey("url")){
                        url.add(""+jsonObject.getString("url"));
                    }
                }
            }

            BannerSetting.BannerShow(banner,images);

            tv_top.setText(titleMap.get(0));
            tv_middle.setText(contentMap.get(0));

            // Before any page change the button opens the first url, if there is one.
            btn_search_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!url.isEmpty()) {
                        context.startActivity(new Intent(context, WebShowActivity.class).putExtra("url",url.get(0)));
                    }
                }
            });

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The bounds checks stop a page without a matching title or content from
                    // throwing; the previous text then stays on screen.
                    if (position < titleMap.size()) {
                        tv_top.setText(titleMap.get(position));
                    }
                    if (position < contentMap.size()) {
                        tv_middle.setText(contentMap.get(position));
                    }

                    // A new listener replaces the previous one on each page change, capturing this
                    // page's position so a tap opens that page's url, or does nothing when the url
                    // list is shorter.
                    btn_search_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (position < url.size()) {
                                context.startActivity(new Intent(context, WebShowActivity.class).putExtra("url",url.get(position)));
                            }
                        }
                    });

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }



        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOnlineDialog.this.dismiss();
            }
        });


        dialog = new Dialog(context, R.style.PopupWindowPackageStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth());
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    /**
     * The first call after building or dismiss shows the dialog; repeated calls are ignored until
     * dismiss clears the flag.
     */
    public void show() {
        if (context != null && !isShowing) {
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }
}
