/*
 * Turns a compass bearing into the whole degrees, a degree sign and a space, then the nearest of
 * eight direction names. The constructor fills a static name table once, from the first Context
 * given, and later instances reuse it. formatBearing truncates the bearing, and indexOfNearest
 * binary-searches the 45-degree table for the closest entry, whose index picks the name.
 */
package com.garlevex.live.earthview.maps.pro.gpsfinder.apps;

import android.content.Context;

public class DegreeFormatter {
    /**
     * Sorted and 45 apart, and 360 has its own entry, so 359 picks index 8 (north) rather than
     * having to wrap to 0.
     */
    private static final int[] degrees = {0, 45, 90, 135, 180, 225, 270, 315, 360};
    private static String[] names = null;

    public DegreeFormatter(Context context) {
        loadNames(context);
    }

    /**
     * Trace for 100: mid 4 (180) is above and 100 is not over 135, so the range shrinks. Mid 2
     * (90) is at or below and 100 is under 135, so pickCloser(2, 3) returns 2, since 10 < 35.
     * Inputs below 0 end at index 0 and those above 360 at index 8, both north.
     */
    private static int indexOfNearest(int degree) {
        int imin = 0;
        int imax = degrees.length;
        int imid = 0;
        while (imin < imax) {
            imid = (imin + imax) / 2;
            if (degree < degrees[imid]) {
                if (imid > 0 && degree > degrees[imid - 1]) {
                    return pickCloser(imid - 1, imid, degree);
                }
                imax = imid;
            } else {
                if (imid < degrees.length - 1 && degree < degrees[imid + 1]) {
                    return pickCloser(imid, imid + 1, degree);
                }
                imin = imid + 1;
            }
        }
        return imid;
    }

    private static int pickCloser(int i1, int i2, int degree) {
        // Whole degrees can't tie, because a tie needs a half-degree midpoint.
        if (degree - degrees[i1] < degrees[i2] - degree) {
            return i1;
        }
        return i2;
    }

    private void loadNames(Context context) {
        if (names == null) {
            names = new String[]{
                context.getString(R.string.sotw_north),
                context.getString(R.string.sotw_northeast),
                context.getString(R.string.sotw_east),
                context.getString(R.string.sotw_southeast),
                context.getString(R.string.sotw_south),
                context.getString(R.string.sotw_southwest),
                context.getString(R.string.sotw_west),
                context.getString(R.string.sotw_northwest),
                context.getString(R.string.sotw_north),
            };
        }
    }

    public String formatBearing(float bearing) {
        int degree = (int) bearing;
        int index = indexOfNearest(degree);
        return degree + "\u00b0 " + names[index];
    }
}
