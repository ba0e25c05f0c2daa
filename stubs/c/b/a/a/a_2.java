// Stand-in for the FontAwesome icon font (shrunk name a_2): only the icon names (a_3) used.
package c.b.a.a;

public class a_2 {
    /** Icon names. */
    public enum a_3 {
        faw_share_alt_square, faw_comment, faw_cog, faw_question
    }
}
