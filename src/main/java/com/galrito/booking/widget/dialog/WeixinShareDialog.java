/*
 * Shows a bottom-left, full-width share sheet with two tappable entries. The first is a WeChat
 * entry; the icon and label of the second are switched by changeIcon between WeChat Moments and
 * Sina Weibo. builder creates the Dialog, so it must run before show, dismiss or the listener
 * setters, and callers then attach click handlers to the two entries. show relies on the isShowing
 * flag rather than asking the Dialog.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrito.booking.R;

public class WeixinShareDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout ll_wx, ll_wx_moments;
    private ImageView img_change;
    private TextView tv_change;

    /**
     * show reads this flag to skip a second call. dismiss clears it, as does the listener set in
     * builder.
     */
    private boolean isShowing = false;// 是否显示

    public WeixinShareDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so construction and show can be chained.
     */
    public WeixinShareDialog builder(String title) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pop_weixin_share, null);
        ll_wx = (LinearLayout) view.findViewById(R.id.ll_wx);
        ll_wx_moments = (LinearLayout) view.findViewById(R.id.ll_wx_moments);
        img_change = (ImageView) view.findViewById(R.id.img_change);
        tv_change = (TextView) view.findViewById(R.id.tv_change);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        // Back press and touches outside both close the sheet. The dismiss listener resets
        // isShowing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowing = false;
            }
        });
        return this;
    }


    public void show() {
        if (context != null && !isShowing) { // 上下文不为空&&没有显示
            dialog.show();
        }
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

    /**
     * Each call replaces any earlier listener on the same entry. It only works after builder has
     * inflated the layout.
     */
    public void setWxShare(View.OnClickListener onClickListener){
        ll_wx.setOnClickListener(onClickListener);
    }

    public void setWxMoments(View.OnClickListener onClickListener){
        ll_wx_moments.setOnClickListener(onClickListener);
    }

    /**
     * true puts the WeChat Moments icon and label on the second entry; false puts Sina Weibo
     * there.
     */
    public void changeIcon(boolean isMoments){
        if (isMoments){
            img_change.setImageResource(R.drawable.icon_weixin_share);
            tv_change.setText("微信朋友圈");
        }else {
            img_change.setImageResource(R.drawable.icon_weibo_share);
            tv_change.setText("新浪微博");
        }
    }

}
