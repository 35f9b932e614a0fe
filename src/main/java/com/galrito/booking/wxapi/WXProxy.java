/*
 * Wraps an IWXAPI instance for WeChat mini programs: one call opens a mini program and another
 * shares a mini program card to a chat. The share builds a WXMediaMessage with a 300x300 thumbnail
 * made from an app drawable. bmpToByteArray encodes that thumbnail as PNG bytes, cropping it to
 * the top-left square of its shorter side.
 */
package com.galrito.booking.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.galrito.booking.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

//微信小程序
public class WXProxy {

    Context mContext;

    private IWXAPI mShareAPI;

    public WXProxy(Context mContext) {
        this.mContext = mContext;
        mShareAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
    }

    //跳转小程序
    public void launchMiniProgram(String userName,String path,int miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = miniprogramType;// 可选打开 开发版，体验版和正式版
        mShareAPI.sendReq(req);
    }

    //分享小程序到朋友
    public void shareMiniProgramObject(String title,String content,String path,String id){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = content;               // 小程序消息desc

        // The icon is scaled to 300x300 and the original freed; bmpToByteArray then recycles the
        // thumbnail too, because needRecycle is true.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_share_weixin_program);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 300, 300, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
        req.message = msg;
        mShareAPI.sendReq(req);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Both sides become the shorter edge: for example, 400x300 gives 300 and 300, so the
        // top-left 300x300 square is copied unscaled into an RGB_565 bitmap.
        int i = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        int h = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        Bitmap b = Bitmap.createBitmap(i, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        while (true) {
            if (bmp != null) {
                canvas.drawBitmap(bmp, new Rect(0, 0, i, h), new Rect(0, 0, i, h), null);
                // The source is freed only when the caller asks, and only after drawing, since the
                // canvas has already copied its pixels.
                if (needRecycle)
                    bmp.recycle();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // PNG ignores the quality value of 100 because it is lossless anyway.
                b.compress(Bitmap.CompressFormat.PNG, 100, output);
                // The copy is freed once its bytes are in the stream; the byte array stays valid.
                b.recycle();
                byte[] result = output.toByteArray();
                try {
                    output.close();
                    return result;
                } catch (Exception e) {
                    i = bmp.getHeight();
                    h = bmp.getHeight();
                }
            }
        }
    }
}
