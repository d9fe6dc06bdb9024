// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureSelectionConfig): the options
// of one pick, handed to the picker screen.
package com.luck.picture.lib.config;

import java.io.Serializable;

public class PictureSelectionConfig implements Serializable {
    public int mimeType = PictureConfig.TYPE_IMAGE;
    public int minSelectNum = 0;
    public int maxSelectNum = 9;
    public boolean isCamera = true;
    public boolean enableCrop = false;
    public boolean enablePreview = true;
    public String suffixType = ".jpg";
    public boolean zoomAnim = true;
    public boolean isCompress = false;
    public boolean previewEggs = false;
    /** Images up to this size in KB are not recompressed. */
    public int minimumCompressSize = 100;
}
