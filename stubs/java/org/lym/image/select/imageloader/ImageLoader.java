// Stand-in for the image-select library (org.lym.image.select): loads a picture file into a grid cell.
package org.lym.image.select.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
