package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.ah;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Color state list lookup with a per-Context cache, used below API 23. The WeakHashMap key lets an
 * entry go once its Context is collected, and every access to the map goes through lock c.
 */
public final class b {
    private static final ThreadLocal a;
    private static final WeakHashMap b;
    private static final Object c;

    static {
        a = new ThreadLocal();
        b = new WeakHashMap(0);
        c = new Object();
    }

    /**
     * Stores the list under id n with the configuration current at insertion, so d can reject it
     * after a configuration change.
     */
    private static void a(final Context context, final int n, final ColorStateList list) {
        synchronized(c) {
            SparseArray sparseArray;
            if((sparseArray = (SparseArray) b.get(context)) == null) {
                sparseArray = new SparseArray();
                b.put(context, sparseArray);
            }
            sparseArray.append(n, new c(list, context.getResources().getConfiguration()));
        }
    }

    /**
     * From API 23 the framework call is used and the cache is bypassed. Below that the order is:
     * cached value, then XML inflation (cached on success), then a_2.b. A null from c is never
     * cached, so plain colors and failed inflations are resolved again on every call.
     */
    public static ColorStateList a(final Context context, final int n) {
        ColorStateList colorStateList;
        if(Build.VERSION.SDK_INT >= 23) {
            colorStateList = context.getColorStateList(n);
        }
        else {
            colorStateList = d(context, n);
            if(colorStateList == null) {
                colorStateList = c(context, n);
                if(colorStateList != null) {
                    a(context, n, colorStateList);
                }
                else {
                    colorStateList = android.support.v4.a.a_2.b(context, n);
                }
            }
        }
        return colorStateList;
    }

    private static ColorStateList d(final Context context, final int n) {
        synchronized(c) {
            final SparseArray sparseArray = (SparseArray) b.get(context);
            if(sparseArray != null && sparseArray.size() > 0) {
                final c cacheEntry = (c) sparseArray.get(n);
                if(cacheEntry != null) {
                    // cached entries are only valid for the configuration they were created with
                    if(cacheEntry.b.equals(context.getResources().getConfiguration())) {
                        return cacheEntry.a;
                    }
                    // Drops the stale entry. The null return makes the caller inflate again and
                    // cache the result under the new configuration.
                    sparseArray.remove(n);
                }
            }
            return null;
        }
    }

    public static Drawable b(final Context context, final int n) {
        return ah.a().a(context, n);
    }

    /**
     * One scratch TypedValue per thread avoids an allocation per call without taking a lock. The
     * next call on the same thread overwrites it, so callers must not hold on to it.
     */
    private static TypedValue a() {
        TypedValue typedValue;
        if((typedValue = (TypedValue) a.get()) == null) {
            typedValue = new TypedValue();
            a.set(typedValue);
        }
        return typedValue;
    }

    private static ColorStateList c(final Context context, final int n) {
        ColorStateList colorStateList;
        if(e(context, n)) {
            colorStateList = null;
        }
        else {
            final Resources resources = context.getResources();
            final XmlResourceParser xml = resources.getXml(n);
            try {
                colorStateList = a_2.a(resources, xml, context.getTheme());
            }
            catch(Exception ex) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", ex);
                colorStateList = null;
            }
            finally {
                xml.close();
            }
        }
        return colorStateList;
    }

    // true when the resource resolves to a plain color value rather than an XML file
    private static boolean e(final Context context, int n) {
        final Resources resources = context.getResources();
        final TypedValue typedValue = a();
        // With resolveRefs true, references are followed to the final value. An unknown id makes
        // getValue throw, and nothing in this class catches it.
        resources.getValue(n, typedValue, true);
        n = typedValue.type;
        // 28 to 31 are TypedValue.TYPE_FIRST_COLOR_INT through TYPE_LAST_COLOR_INT.
        return n >= 28 && n <= 31;
    }
}
