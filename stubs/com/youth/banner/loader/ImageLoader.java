// Stand-in for banner 1.x's image loader (com.youth.banner.loader): the served banner 2.2.2 has no loader package.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner picture into its ImageView; subclasses choose how (e.g. with Glide).
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view a banner page shows its picture in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
