// Stand-in for Android-skin-support (skin.support): resources of the loaded skin; with the default skin
// these are the application's own.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();
    private Context context;

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public Drawable getDrawable(int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
