// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): keys and constants
// shared by the selector and its picker screen.
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int TYPE_IMAGE = 1;

    /** Result extra: ArrayList&lt;LocalMedia&gt; of the picked media. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    /** Request extra: the PictureSelectionConfig of this pick. */
    public static final String EXTRA_CONFIG = "PictureSelectorConfig";
}
