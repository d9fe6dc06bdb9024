package com.jallalor.mds.sdk.utils;

import Decoder.BASE64Encoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers that convert between bitmaps, image files and Base64 text.
 */
public class BitmapUtils {
    /**
     * 通过图片流生成bitmap
     *
     * @param is 图片流
     * @return
     */
    public static Bitmap createBitmap(InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888; a 1000x1000 image
        // takes about 2 MB instead of 4 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Returns null when the stream cannot be decoded as an image.
        return BitmapFactory.decodeStream(is, null, options);
    }

    /**
     * 通过本地地址获取bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap createBitmap(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file cannot be opened, is stays null and is passed on unchanged.
        return createBitmap(is);
    }

    /**
     * bitmap转 base64 数据
     *
     * @param bitmap
     * @return
     */
    public static String bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the JPEG maximum; JPEG keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        // Standard alphabet, which base64ToBitmap decodes, with no padding and no line breaks, so
        // the text fits on one line; the decoder must accept a missing '=' padding.
        return android.util.Base64.encodeToString(bytes,
                android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
    }

    /**
     * 图片文件 转 base64 数据
     *
     * @param imgFile
     * @return
     */
    public static String bitmap2StrByBase64(String imgFile) {
        byte[] data = null;
        //读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFile);
            // The buffer is sized from available(), and a single read() fills it.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        //对字节数组Base64编码
        BASE64Encoder encoder = new BASE64Encoder();
        String header = "data:image/jpeg;base64,";
        // The data URI prefix always says JPEG, whatever the file's real format.
        return header + encoder.encode(data);
    }

    /**
     * base64转 bitmap
     *
     * @param base64
     * @return
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Flag 0 selects the default Base64 options; a data URI header such as the one
        // bitmap2StrByBase64(String) writes is dropped first.
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), 0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
