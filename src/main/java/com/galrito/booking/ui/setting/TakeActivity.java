package com.galrito.booking.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrito.booking.widget.ToastView;

import org.devio.takephoto.model.TImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks the avatar from the gallery, copies it to a cache file and returns it to SettingActivity
 * as a TImage under the "data" extra.
 */
public class TakeActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the picker's result.
        if (savedInstanceState == null) {
            startActivityForResult(pickIntent(), PICK_IMAGE);
        }
    }

    protected Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    /**
     * Writes the picked image to file.
     */
    protected void save(Intent data, File file) throws IOException {
        InputStream in = getContentResolver().openInputStream(data.getData());
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
            File file = new File(getCacheDir(), "avatar.jpg");
            try {
                save(data, file);
                setResult(RESULT_OK, new Intent().putExtra("data", new TImage(file.getPath())));
            } catch (IOException e) {
                ToastView.showToast(this, "未找到对应图片！");
            }
        }
        finish();
    }
}
