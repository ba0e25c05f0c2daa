// Stand-in for ContextCompat (shrunk name b.f.a.a_2): resource look-ups through the context.
package b.f.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** Colour of a resource. */
    public static int a(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /** Drawable of a resource. */
    public static Drawable c(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }
}
