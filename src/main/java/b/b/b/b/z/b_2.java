/*
 * Holds an ExpandableWidget owner as a View, with b starting false and c at 0.
 */
package b.b.b.b.z;

import android.view.View;

import com.google.android.material.expandable.ExpandableWidget;

public final class b_2 {
    public boolean b = false;
    public int c = 0;
    public final View a;

    public b_2(ExpandableWidget owner) {
        // The owner must also be a View, or this cast throws ClassCastException.
        a = (View) owner;
    }
}
