package com.obberio.shoppinglistwithsync;

import android.os.CountDownTimer;

/**
 * Runs updateSyncIcon again once the countdown ends, for when the menu did not exist yet.
 */
class RetryTimer extends CountDownTimer {
    final MethodActivity.SyncController sync;

    RetryTimer(MethodActivity.SyncController sync, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sync = sync;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        sync.updateSyncIcon();
    }
}
