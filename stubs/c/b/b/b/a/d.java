// Stand-in for the named drawer item interface (shrunk name d).
package c.b.b.b.a;

public interface d extends b_2 {
}
