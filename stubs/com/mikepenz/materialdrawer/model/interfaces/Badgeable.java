// Stand-in for the drawer item-with-badge interface.
package com.mikepenz.materialdrawer.model.interfaces;

public interface Badgeable extends IDrawerItem {
    /** The badge text, or null. */
    String getBadge();
}
