// Stand-in for the drawer item-with-badge interface (shrunk name a_2).
package c.b.b.b.a;

public interface a_2 extends b_2 {
    /** The badge text, or null. */
    String a();
}
