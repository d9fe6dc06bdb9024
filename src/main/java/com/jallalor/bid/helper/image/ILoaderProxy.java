/*
 * Contract for an image-loading backend, to which ImageLoader passes loading and cache clearing.
 */
package com.jallalor.bid.helper.image;

public interface ILoaderProxy {

    void loadImage(LoaderOptions loaderOptions);

    void clearMemoryCache();

    void clearDiskCache();

}
