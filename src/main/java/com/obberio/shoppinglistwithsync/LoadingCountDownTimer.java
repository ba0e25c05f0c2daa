/*
 * Countdown that, when it finishes, shows the request task's progress dialog with the loading
 * message. It does so only if the task is still loading at that moment, so quick requests finish
 * without a dialog appearing.
 */
package com.obberio.shoppinglistwithsync;

import android.os.CountDownTimer;

class LoadingCountDownTimer extends CountDownTimer {
    final SendActivity.RequestTask task;

    LoadingCountDownTimer(SendActivity.RequestTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        if (this.task.loading) {
            this.task.progressDialog.setMessage(this.task.activity.getResources().getString(R.string.sync_loading));
            this.task.progressDialog.show();
        }
    }
}
