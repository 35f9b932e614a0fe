/*
 * Shows a personal QR code in a centred, full-width pop-up and lets the user save a promotional
 * picture of it to the gallery. A long press on the save area opens an EasyDialog, and its confirm
 * button calls saveBitmapFile(). saveBitmapFile() swaps the title and hint for other text, takes a
 * snapshot, restores the text, and writes a timestamp-named JPEG. A dismiss listener keeps
 * isShowing in step with every way the pop-up closes.
 */
package com.galrito.booking.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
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
import com.galrito.booking.utils.zxing.QRCodeBitmap;
import com.galrito.booking.widget.ToastView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class QRDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private boolean isShowing = false;

    LinearLayout ll_promote_save;
    ImageView img_qr;
    TextView tv_promote_hint;
    TextView tv_title;

    public QRDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public QRDialog builder(String qrContent) {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_qr, null);

        ll_promote_save = (LinearLayout) view.findViewById(R.id.ll_promote_save);
        img_qr = (ImageView) view.findViewById(R.id.img_qr);
        tv_promote_hint = (TextView) view.findViewById(R.id.tv_promote_hint);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_title.setText("我的二维码");
        tv_promote_hint.setText("长按二维码保存到相册\n可发送给好友扫码邀请注册");
        // Encodes qrContent through QRCodeBitmap in black on white. A new bitmap is made on each
        // builder() call.
        Bitmap mBitmap = QRCodeBitmap.createQRCodeBitmap(qrContent, 450, 450, "UTF-8", "L", "1", Color.BLACK, Color.WHITE);
        img_qr.setImageBitmap(mBitmap);

        ll_promote_save.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final EasyDialog easyDialog = new EasyDialog(context).builder(true, "保存相册", "是否保存二维码到相册");
                easyDialog.setCancelButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        easyDialog.dismiss();
                    }
                });
                easyDialog.setConfirmButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveBitmapFile(ll_promote_save);
                        easyDialog.dismiss();
                    }
                });
                easyDialog.show();
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        p.x = 0;
        p.y = 0;
        dialogWindow.setAttributes(p);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back press and outside touches close the dialog without calling dismiss(). This listener
        // clears isShowing on every close path, so show() works again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                isShowing = false;
            }
        });

        return this;
    }

    public void show() {
        if (context != null && !isShowing)
            dialog.show();
        isShowing = true;
    }

    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

    private void saveBitmapFile(View view) {
        tv_title.setText("云帆旅居");
        tv_promote_hint.setText("扫码注册云帆旅居\n即可获得推荐得佣金资格");
        // The capture sits between the text swap above and the restore below, so the text views
        // hold the swapped wording while the drawing cache is built.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        tv_title.setText("我的二维码");
        tv_promote_hint.setText("长按二维码保存到相册\n可发送给好友扫码邀请注册");

        // Files go under DCIM/Camera on external storage. The directory is created inside the try
        // if it is missing.
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        String dirPath = path;
        // The name is a 14-digit timestamp plus ".jpeg". Two saves within the same second produce
        // the same name, and the second one shows the failure toast at the exists() check instead
        // of overwriting the file.
        String fileName = getPicName() + ".jpeg";
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            ToastView.showToast(context, "保存图片失败");
            return;
        }
        try {
            new File(dirPath).mkdirs();
            file.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // The inner finally closes the stream even if compress or flush throws. That exception
            // then reaches the outer catch, which shows the failure toast.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
            // Broadcasting the file URI asks the media scanner to index the new JPEG, so it shows
            // up in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(intent);
            ToastView.showToast(context, "保存图片成功");
        } catch (Exception e) {
            ToastView.showToast(context, "保存图片失败");
            e.printStackTrace();
        }
    }

    private String getPicName() {
        Calendar calendar = new GregorianCalendar();
        // The pattern gives four digits for the year and two each for month, day, hour, minute and
        // second, in the default locale and current time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

}
