// Stand-in for the support library's drawable manager, handing on to the Android framework.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ah {
    private static final ah INSTANCE = new ah();

    /** The shared instance. */
    public static ah a() {
        return INSTANCE;
    }

    /** The drawable with this id. */
    public Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
