/*
 * Drawer open and close listener whose callbacks do nothing, for a place that requires a listener
 * but needs no reaction; the activity is only stored.
 */
package com.obberio.shoppinglistwithsync;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

class NoOpDrawerListener implements Drawer.OnDrawerListener {
    final MethodActivity activity;

    NoOpDrawerListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }
}
