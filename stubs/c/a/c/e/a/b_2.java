// Stand-in for the scan result (shrunk name b_2): the scanned text, or null when cancelled.
package c.a.c.e.a;

public class b_2 {
    private final String contents;

    b_2(String contents) {
        this.contents = contents;
    }

    public String a() {
        return contents;
    }
}
