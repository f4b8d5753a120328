/*
 * Every public method goes through resolve, which looks the attribute up in the context's current
 * theme with references followed; the caller then uses either the resource id or the inline data.
 */
package com.lm.paizhong.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Resolves attributes of the context's theme, so colours and icons follow the active theme.
 */
public class ReIDUtil {

    private static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value;
    }

    public static int getmyColor(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        // A colour given as a resource reference has a non-zero resourceId and is loaded by id; a
        // literal colour leaves resourceId 0 and holds its ARGB value in data.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int getmyDrawableID(Context context, int attr) {
        // 0 when the attribute is missing from the theme or holds no resource reference.
        return resolve(context, attr).resourceId;
    }

    public static Drawable getmyDrawable(Context context, int attr) {
        return ContextCompat.getDrawable(context, getmyDrawableID(context, attr));
    }
}
