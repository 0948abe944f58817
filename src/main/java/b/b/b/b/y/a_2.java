package b.b.b.b.y;

import android.content.Context;

import b.b.b.a.b.g.c;
import b.b.b.b.b_2;

public class a_2 {
    public final boolean a;
    public final int b_4;
    public final int c_3;
    public final float d;

    /**
     * Values are read once at construction and never change afterwards; d is the display density.
     */
    public a_2(Context context) {
        a = c.r(context, b_2.elevationOverlayEnabled, false);
        b_4 = c.e(context, b_2.elevationOverlayColor, 0);
        c_3 = c.e(context, b_2.colorSurface, 0);
        d = context.getResources().getDisplayMetrics().density;
    }
}
