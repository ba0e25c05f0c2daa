// Stand-in for the primary drawer item: a name resource and an optional badge.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.iconics.typeface.FontAwesome;
import com.mikepenz.materialdrawer.model.interfaces.Badgeable;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

public class PrimaryDrawerItem implements Nameable, Badgeable {
    /** Name string resource, 0 when unset. */
    public int nameRes;
    /** Badge text, null when unset. */
    public String badge;
    private FontAwesome.Icon icon;
    private int identifier;

    public PrimaryDrawerItem withName(int nameRes) {
        this.nameRes = nameRes;
        return this;
    }

    /** Stores the icon; it is not drawn. */
    public PrimaryDrawerItem withIcon(FontAwesome.Icon icon) {
        this.icon = icon;
        return this;
    }

    public PrimaryDrawerItem withIdentifier(int identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public String getBadge() {
        return badge;
    }
}
