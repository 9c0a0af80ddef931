// Stand-in for Android-skin-support (skin.support): set up from the Application; the app ships one skin, the
// default one, so loading it means using the app's own resources (SkinCompatResources).
package skin.support;

import android.app.Application;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatManager {
    private static SkinCompatManager instance;
    private final Application application;

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (instance == null) {
            instance = new SkinCompatManager(application);
        }
        return instance;
    }

    /** With only the default skin there is no other window background to switch to. */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        return this;
    }

    /** Loads the default skin: resources come from the application itself. */
    public void loadSkin() {
        SkinCompatResources.init(application);
    }
}
