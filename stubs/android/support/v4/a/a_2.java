// Stand-in for the support library's context helpers, handing on to the Android framework.
package android.support.v4.a;

import android.content.Context;
import android.content.res.ColorStateList;

public class a_2 {
    /** The permission check result, 0 when granted. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** The colour state list of a colour resource. */
    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }
}
