/*
 * Lazily created single instance that turns files into byte arrays. decodeFile reads the image
 * bounds first, picks a downsampling factor from them, then decodes. loadByte compresses that
 * bitmap to JPEG at quality 80 and recycles it. getGiftBytes copies a file's raw bytes without
 * decoding them.
 */
package com.obvavex.base.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obvavex.base.library.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class QiNiuManager {
    /**
     * Singleton.get supplies the instance built by create, and the private constructor keeps other
     * classes from making more.
     */
    private static final Singleton<QiNiuManager> gDefault = new Singleton<QiNiuManager>() {
        @Override
        protected QiNiuManager create() {
            return new QiNiuManager();
        }
    };

    public static QiNiuManager get() {
        return gDefault.get();
    }

    public Bitmap decodeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and does not allocate pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int w = options.outWidth;
        int h = options.outHeight;
        options.inJustDecodeBounds = false;
        int max, min;
        max = Math.max(w, h);
        min = Math.min(w, h);
        float ratio = max / (float) min;
        // Only images whose long side exceeds 1280 and whose aspect ratio is below 3 are
        // downsampled. For example, 3000x2000 has ratio 1.5, so inSampleSize is ceil(3000/1280)=3.
        // A 4000x1000 strip has ratio 4 and is decoded at full size.
        if (max > 1280 && ratio < 3) {
            options.inSampleSize = (int) Math.ceil(max / 1280d);
        } else {
            options.inSampleSize = 1;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public byte[] loadByte(File file) {
        Bitmap bitmap = decodeFile(file);
        ByteArrayOutputStream baos = null;
        try {
            // decodeFile yields null when the file cannot be decoded; the finally block still runs
            // on this path.
            if (bitmap == null) {
                return null;
            }
            baos = new ByteArrayOutputStream();
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

            if (result) {
                return baos.toByteArray();
            } else {
                return null;
            }
        } finally {
            try {
                if (bitmap != null) {
                    // Recycling in finally frees pixel memory on every exit path. The returned
                    // array comes from the stream, not from the bitmap, so it stays valid after
                    // recycling.
                    bitmap.recycle();
                }

                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public byte[] getGiftBytes(File file) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        InputStream is = null;
        byte[] buff = new byte[1024];// 定义缓冲区并初始化
        int len;
        try {
            is = new FileInputStream(file); // 初始化输入流
            // 将输入流的数据写入内存缓冲区
            while ((len = is.read(buff, 0, buff.length)) != -1) {
                bos.write(buff, 0, len);
            }
            bos.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A read error is only logged, so this returns whatever was copied before the error,
        // possibly an empty array, but never null.
        return bos.toByteArray();
    }

    private QiNiuManager() {
    }
}
