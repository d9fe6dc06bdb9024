// Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize.media): an image to share, kept
// as the drawable resource it was made from.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int mResourceId;

    public UMImage(Context context, int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
