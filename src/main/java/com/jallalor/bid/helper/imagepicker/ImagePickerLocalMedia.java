/*
 * Subclass of LocalMedia that obtainMultipleResult fills from picker results.
 */
package com.jallalor.bid.helper.imagepicker;

import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

public class ImagePickerLocalMedia extends LocalMedia implements Parcelable {
}
