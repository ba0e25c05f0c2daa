// Stand-in for the primary drawer item (shrunk name b_2): a name resource and an optional badge.
package c.b.b.b;

import c.b.b.b.a.a_2;
import c.b.b.b.a.d;

public class b_2 implements d, a_2 {
    /** Name string resource, 0 when unset. */
    public int nameRes;
    /** Badge text, null when unset. */
    public String badge;
    private c.b.a.a.a_2.a_3 icon;
    private int identifier;

    public b_2 b(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    /** Stores the icon; it is not drawn. */
    public b_2 a(c.b.a.a.a_2.a_3 icon) {
        this.icon = icon;
        return this;
    }

    public b_2 a(int identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public String a() {
        return badge;
    }
}
