package com.galrito.booking.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the avatar with the camera; the camera's picture comes back in the result's "data" extra
 * and is saved like a gallery pick.
 */
public class TakePhotoActivity extends TakeActivity {

    @Override
    protected Intent pickIntent() {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }

    @Override
    protected void save(Intent data, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        boolean saved = false;
        try {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            saved = true;
        } finally {
            out.close();
            if (!saved) {
                file.delete();
            }
        }
    }
}
