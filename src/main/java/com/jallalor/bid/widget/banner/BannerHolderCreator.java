/*
 * Supplies ConvenientBanner with one BannerImageHolder for each page, passing along the
 * placeholder and error images set on the creator.
 */
package com.jallalor.bid.widget.banner;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.jallalor.bid.activity.R;

public class BannerHolderCreator implements CBViewHolderCreator<BannerImageHolder>{
    private int placeholder = R.drawable.banner_maintain;
    private int error = R.drawable.banner_maintain;
    public BannerHolderCreator() {
    }

    public BannerHolderCreator(int placeholder, int error) {
        this.placeholder = placeholder;
        this.error = error;
    }

    @Override
    public BannerImageHolder createHolder() {
        // A zero placeholder falls back to the holder's own banner_maintain defaults for both
        // images, so a non-zero error value is dropped. For example, (0, x) ignores x.
        if(placeholder != 0){
            return new BannerImageHolder(placeholder,error);
        }else {
            return new BannerImageHolder();
        }
    }
}
