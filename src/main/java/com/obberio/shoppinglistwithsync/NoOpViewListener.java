package com.obberio.shoppinglistwithsync;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

/**
 * View listener whose two callbacks do nothing.
 */
class NoOpViewListener implements Drawer.OnDrawerListener {
    final MethodActivity activity;

    NoOpViewListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }
}
