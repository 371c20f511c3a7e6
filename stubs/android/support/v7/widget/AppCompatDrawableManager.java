// Stand-in for the support library's drawable manager, handing on to the Android framework: the
// library's own needs the appcompat resources, which this build does not compile.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
    private static final AppCompatDrawableManager INSTANCE = new AppCompatDrawableManager();

    /** The shared instance. */
    public static AppCompatDrawableManager get() {
        return INSTANCE;
    }

    /** The drawable with this id. */
    public Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
