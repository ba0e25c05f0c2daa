// Stand-in for the FontAwesome icon font: only the icon names used.
package com.mikepenz.iconics.typeface;

public class FontAwesome {
    /** Icon names. */
    public enum Icon {
        faw_share_alt_square, faw_comment, faw_cog, faw_question
    }
}
