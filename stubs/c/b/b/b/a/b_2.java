// Stand-in for the drawer item interface (shrunk name b_2).
package c.b.b.b.a;

public interface b_2 {
}
