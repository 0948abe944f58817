/*
 * Reads theme and display values from a Context once, at construction. It stores whether
 * elevationOverlayEnabled is set (false if absent), the elevationOverlayColor and colorSurface
 * colors (0 if absent), and the display density.
 */
package b.b.b.b.y;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class a_2 {
    public final boolean a;
    public final int b_4;
    public final int c_3;
    public final float d;

    public a_2(Context context) {
        a = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        b_4 = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        c_3 = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        d = context.getResources().getDisplayMetrics().density;
    }
}
