/*
 * Converts dp to whole pixels, adding 0.5 before the cast truncates, so the result is rounded to
 * the nearest pixel; e.g. 10 dp at density 2.75 gives 28.
 */
package com.lm.paizhong.Utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    /** dp to px at the display's density. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding, with the density of the given context's resources instead of the system's.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
