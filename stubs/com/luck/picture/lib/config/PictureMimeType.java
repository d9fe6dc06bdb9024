// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): which kind of
// media the gallery offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Images only. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
