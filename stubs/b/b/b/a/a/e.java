// Stand-in for the ads SDK, which no registry here serves: a banner size, of the width it is given.
package b.b.b.a.a;

import android.content.Context;

public class e {
    public final int width;

    public e(int width) {
        this.width = width;
    }

    public static e a(Context context, int width) {
        return new e(width);
    }
}
