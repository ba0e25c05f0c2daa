package com.obberio.shoppinglistwithsync;

import android.view.View;

/**
 * View listener whose two callbacks do nothing.
 */
class NoOpViewListener implements c.b.b.f.d {
    final MethodActivity activity;

    NoOpViewListener(MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {

    }

    @Override
    public void b(View view) {

    }
}
