// Stand-in for the support library's activity helpers, handing on to the Android framework.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    /** Asks for the permissions; the answer comes to onRequestPermissionsResult with the code. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
