// Stand-in for cn.forward.androids (forward's Android utils): a view's position inside its parent,
// translation included.
package cn.forward.androids.utils;

import android.view.View;

public class ViewUtil {
    public static float getX(View view) {
        return view.getX();
    }

    public static float getY(View view) {
        return view.getY();
    }
}
