// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectorActivity): the picker
// screen. It hands the choice to the system's image picker (with the camera offered when asked),
// copies each chosen image into the app's cache, makes a compressed copy when asked, and returns
// the list as ArrayList<LocalMedia> under "extra_result_media". Needs a manifest entry.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 0x0909;
    /** Longest side of a compressed copy, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    private PictureSelectionConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(PictureConfig.EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // The system picker is never given maxSelectNum, so it lets the user pick any number.
            // Picks past the limit are silently dropped later in collect, while the library's own
            // gallery stops the user at the limit.
            if (config.maxSelectNum > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            Intent chooser = Intent.createChooser(pick, "选择图片");
            if (config.isCamera) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            }
            startActivityForResult(chooser, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> result = collect(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }, "PictureSelector").start();
    }

    private void deliver(ArrayList<LocalMedia> result) {
        // The minimum is checked only after the system picker has closed, so too few picks cancel
        // the whole pick with a toast. The library checks this inside its own gallery before it
        // returns anything.
        if (result.isEmpty() || result.size() < config.minSelectNum) {
            if (!result.isEmpty()) {
                Toast.makeText(this, "最少选择" + config.minSelectNum + "张图片", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private ArrayList<LocalMedia> collect(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int limit = config.maxSelectNum > 0 ? config.maxSelectNum : Integer.MAX_VALUE;
        ArrayList<LocalMedia> result = new ArrayList<>();
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) {
            return result;
        }
        long stamp = System.currentTimeMillis();
        if (uris.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera shot without an output file comes back as a bitmap.
            Bitmap shot = (Bitmap) data.getExtras().get("data");
            // The camera was started without EXTRA_OUTPUT, so it returns only a small thumbnail
            // bitmap. The file saved here is therefore much smaller than the full photo the
            // library keeps from its own camera step.
            File file = new File(dir, "IMG_" + stamp + suffix());
            if (writeBitmap(shot, file, suffix().equalsIgnoreCase(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100)) {
                result.add(toMedia(file, dir));
            }
            return result;
        }
        for (int i = 0; i < uris.size() && result.size() < limit; i++) {
            Uri uri = uris.get(i);
            File file;
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                file = new File(uri.getPath());
            } else {
                file = new File(dir, "IMG_" + stamp + "_" + i + extensionOf(uri));
                if (!copy(uri, file)) {
                    continue;
                }
            }
            if (file.exists()) {
                result.add(toMedia(file, dir));
            }
        }
        return result;
    }

    private String suffix() {
        return config.suffixType == null || config.suffixType.isEmpty() ? ".jpg" : config.suffixType;
    }

    private String extensionOf(Uri uri) {
        String type = getContentResolver().getType(uri);
        if (type != null && type.startsWith("image/")) {
            String sub = type.substring("image/".length());
            return "." + ("jpeg".equals(sub) ? "jpg" : sub);
        }
        return suffix();
    }

    private boolean copy(Uri uri, File to) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    private LocalMedia toMedia(File file, File dir) {
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), "image/" + extension(file.getName()));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        media.setWidth(Math.max(0, bounds.outWidth));
        media.setHeight(Math.max(0, bounds.outHeight));
        if (config.isCompress) {
            media.setCompressPath(compress(file, bounds, dir));
            media.setCompressed(true);
        }
        return media;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "jpeg" : name.substring(dot + 1).toLowerCase();
        return "jpg".equals(ext) ? "jpeg" : ext;
    }

    /** Path of a JPEG copy scaled to at most COMPRESS_MAX_SIDE, or the original for small files. */
    private String compress(File file, BitmapFactory.Options bounds, File dir) {
        if (file.length() <= config.minimumCompressSize * 1024L || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file.getAbsolutePath();
        }
        // The compressed copy comes only from power-of-two downsampling and JPEG quality 80, not
        // from the library's own compression. Its size and quality will differ from what the
        // library produces.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        boolean ok = writeBitmap(bitmap, out, Bitmap.CompressFormat.JPEG, 80);
        bitmap.recycle();
        return ok ? out.getAbsolutePath() : file.getAbsolutePath();
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
