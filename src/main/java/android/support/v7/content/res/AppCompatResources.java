package android.support.v7.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Color state list lookup with a per-Context cache, used below API 23. The WeakHashMap key lets an
 * entry go once its Context is collected, and every access to the map goes through sColorStateCacheLock.
 */
public final class AppCompatResources {
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE;
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateCaches;
    private static final Object sColorStateCacheLock;

    static {
        TL_TYPED_VALUE = new ThreadLocal<>();
        sColorStateCaches = new WeakHashMap<>(0);
        sColorStateCacheLock = new Object();
    }

    /**
     * Stores the list under id n with the configuration current at insertion, so
     * getCachedColorStateList can reject it after a configuration change.
     */
    private static void addColorStateListToCache(final Context context, final int n, final ColorStateList list) {
        synchronized(sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> sparseArray;
            if((sparseArray = sColorStateCaches.get(context)) == null) {
                sparseArray = new SparseArray<>();
                sColorStateCaches.put(context, sparseArray);
            }
            sparseArray.append(n, new ColorStateListCacheEntry(list, context.getResources().getConfiguration()));
        }
    }

    /**
     * From API 23 the framework call is used and the cache is bypassed. Below that the order is:
     * cached value, then XML inflation (cached on success), then ContextCompat. A null from
     * inflateColorStateList is never cached, so plain colors and failed inflations are resolved
     * again on every call.
     */
    public static ColorStateList getColorStateList(final Context context, final int n) {
        ColorStateList colorStateList;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorStateList = context.getColorStateList(n);
        }
        else {
            colorStateList = getCachedColorStateList(context, n);
            if(colorStateList == null) {
                colorStateList = inflateColorStateList(context, n);
                if(colorStateList != null) {
                    addColorStateListToCache(context, n, colorStateList);
                }
                else {
                    colorStateList = ContextCompat.getColorStateList(context, n);
                }
            }
        }
        return colorStateList;
    }

    private static ColorStateList getCachedColorStateList(final Context context, final int n) {
        synchronized(sColorStateCacheLock) {
            final SparseArray<ColorStateListCacheEntry> sparseArray = sColorStateCaches.get(context);
            if(sparseArray != null && sparseArray.size() > 0) {
                final ColorStateListCacheEntry cacheEntry = sparseArray.get(n);
                if(cacheEntry != null) {
                    // cached entries are only valid for the configuration they were created with
                    if(cacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                        return cacheEntry.value;
                    }
                    // Drops the stale entry. The null return makes the caller inflate again and
                    // cache the result under the new configuration.
                    sparseArray.remove(n);
                }
            }
            return null;
        }
    }

    public static Drawable getDrawable(final Context context, final int n) {
        return AppCompatDrawableManager.get().getDrawable(context, n);
    }

    /**
     * One scratch TypedValue per thread avoids an allocation per call without taking a lock. The
     * next call on the same thread overwrites it, so callers must not hold on to it.
     */
    private static TypedValue getTypedValue() {
        TypedValue typedValue;
        if((typedValue = TL_TYPED_VALUE.get()) == null) {
            typedValue = new TypedValue();
            TL_TYPED_VALUE.set(typedValue);
        }
        return typedValue;
    }

    private static ColorStateList inflateColorStateList(final Context context, final int n) {
        ColorStateList colorStateList;
        if(isColorInt(context, n)) {
            colorStateList = null;
        }
        else {
            final Resources resources = context.getResources();
            final XmlResourceParser xml = resources.getXml(n);
            try {
                colorStateList = AppCompatColorStateListInflater.createFromXml(resources, xml, context.getTheme());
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
    private static boolean isColorInt(final Context context, final int n) {
        final Resources resources = context.getResources();
        final TypedValue typedValue = getTypedValue();
        // With resolveRefs true, references are followed to the final value. An unknown id makes
        // getValue throw, and nothing in this class catches it.
        resources.getValue(n, typedValue, true);
        return typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
}
