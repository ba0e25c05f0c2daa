// Stand-in for the side drawer builder: builds a working drawer shown as a dialog at the start
// edge, with a header, a list of the items' names and a footer.
package com.mikepenz.materialdrawer;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class DrawerBuilder {
    Activity activity;
    Toolbar toolbar;
    boolean toggle;
    int headerRes;
    int footerRes;
    IDrawerItem[] items = new IDrawerItem[0];
    Drawer.OnDrawerListener drawerListener;
    Drawer.OnDrawerItemClickListener itemListener;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Whether the toolbar's navigation button opens the drawer. */
    public DrawerBuilder withActionBarDrawerToggle(boolean actionBarToggle) {
        this.toggle = actionBarToggle;
        return this;
    }

    public DrawerBuilder withHeader(int headerLayoutRes) {
        this.headerRes = headerLayoutRes;
        return this;
    }

    public DrawerBuilder withFooter(int footerLayoutRes) {
        this.footerRes = footerLayoutRes;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... items) {
        this.items = items.clone();
        return this;
    }

    public DrawerBuilder withOnDrawerListener(Drawer.OnDrawerListener listener) {
        this.drawerListener = listener;
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.itemListener = listener;
        return this;
    }

    /** Builds the drawer and its views at once. */
    public Drawer build() {
        return new Drawer(this);
    }
}
