/*
 * Shrinks an image file in two stages. First it decodes the file with a subsampling factor, so the
 * longer side comes near a target size. Then it lowers the JPEG quality until the encoded bytes
 * fit a limit and writes them to a destination file. compress chains the two stages and then
 * recycles the intermediate bitmap. The two-argument compress uses the public static defaults.
 * saveBitmap writes a bitmap at full quality in a chosen format.
 */
package com.jallalor.cly.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmap压缩处理工具类，包含按质量压缩和按尺寸比例压缩
 */

public class BitmapCompressUtils {
    /**
     * Public and non-final, so a change here alters every later call to the two-argument compress.
     */
    public static float DEFAULT_HEIGHT = 800f;
    public static float DEFAULT_WIDTH = 480f;
    public static int MAXSIZE = 100 * 1024;
    public static int PREMAXSIZE = 1024 * 1024;

    /**
     * 按质量压缩的接口
     * @param bitmap 要压缩的图片
     * @param destPath 保存的压缩后的图片路径
     * @param maxSize 压缩后图片的最大值
     * @return 保存成功返回true
     */
    public static boolean qualityCompress(Bitmap bitmap, String destPath, int maxSize) {
        boolean bll = false;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Starts at quality 100 and steps down. When the size is at least three times maxSize
            // (integer ratio above 2) the step is 20, otherwise 10. Example with maxSize 100 KB:
            // 350 KB gives ratio 3 and quality 80; 250 KB gives ratio 2 and a 10 step.
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            int size = out.toByteArray().length;

            // The loop stops once quality reaches 10 or below, so a 20 step from 20 can end at 0.
            // If maxSize is 0, the ratio division throws, the exception is caught and false is
            // returned.
            while (size > maxSize && quality > 10) {
                int ratio = size / maxSize;
                int step = 10;
                if (ratio > 2) {
                    step = 20;
                }
                quality = quality - step;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                size = out.toByteArray().length;
                System.out.println("###qualityCompress:" + quality + "->" + size);
            }
            // Creates missing parent directories and the file. A path with no parent makes
            // getParentFile null, and the resulting exception yields false.
            File file = new File(destPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOut = new FileOutputStream(file);
            fileOut.write(out.toByteArray());
            fileOut.flush();
            fileOut.close();
            out.close();
            bll = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bll;
    }

    /**
     * 按尺寸比例进行压缩图片
     * @param fromPath 要处理的图片路径
     * @param desH 目标图片高度
     * @param desW 目标图片宽度
     * @return 压缩后的图片，失败时返回null
     */
    public static Bitmap scaleCompress(String fromPath, float desH, float desW) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. The
            // flag must be reset before the second decode, or no bitmap is returned.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fromPath, opts);
            opts.inJustDecodeBounds = false;
            int width = opts.outWidth;
            int height = opts.outHeight;
            float size = 1;
            // Images already within bounds keep size 1. Example: 1920x1080 with
            // desW 480 gives inSampleSize 4.
            if (width >= height && width > desW) {
                // Landscape and square images are measured against desW, portrait ones against
                // desH. Example: 1080x1920 with desH 800 gives 1920/800 truncated to 2.
                size = (int) (opts.outWidth / desW);
            } else if (width < height && height > desH) {
                size = (int) (opts.outHeight / desH);
            }
            size = (size > 0) ? size : 1;
            // BitmapFactory rounds inSampleSize down to a power of two, so a computed 3 decodes at
            // half size.
            opts.inSampleSize = (int) size;
            bitmap = BitmapFactory.decodeFile(fromPath, opts);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存生成的bitmap对象
     * @param from 要保存的Bitmap对象
     * @param path 保存的地址路径
     * @param format 保存图片的格式，主要有png,jpg
     * @return 保存成功返回true
     */
    public static boolean saveBitmap(Bitmap from, String path, Bitmap.CompressFormat format) {
        boolean bll = false;
        try {
            File outputFile = new File(path);
            if (!outputFile.exists()) {
                File parent = outputFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                outputFile.createNewFile();
            }
            OutputStream outStream = new FileOutputStream(path);
            // Quality 100 is requested; PNG is lossless and ignores this value.
            from.compress(format, 100, outStream);
            outStream.close();
            bll = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bll;

    }

    /**
     * 压缩图片  通用接口
     * @param path 源路径
     * @param destPath 目标路径
     * @param destHeight 目标高度
     * @param destWidth 目标宽度
     * @param maxSize 最大文件大小值
     */
    public static void compress(String path, String destPath, float destHeight, float destWidth, int maxSize) {
        // scaleCompress returns null on failure. qualityCompress then fails inside its own try and
        // returns false, and that result is discarded here.
        Bitmap bitmap = scaleCompress(path, destHeight, destWidth);
        qualityCompress(bitmap, destPath, maxSize);
        // Recycling frees the pixel memory once the file is written; the bitmap must not be used
        // after this.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
    }

    /**
     * 压缩处理图片
     * @param path 源文件
     * @param destPath 目标文件
     */
    public static void compress(String path, String destPath) {
        compress(path, destPath, DEFAULT_HEIGHT, DEFAULT_WIDTH, MAXSIZE);
    }
}
