package com.obberio.shoppinglistwithsync;

import android.os.CountDownTimer;

/**
 * Shows the task's progress dialog only when the countdown expires while the request is still
 * waiting, so short requests show nothing.
 */
class ProgressTimer extends CountDownTimer {
    final MethodActivity.FetchTask task;

    ProgressTimer(MethodActivity.FetchTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // loading stays true until fetchUrl returns.
        if (task.loading) {
            task.progressDialog.setMessage(task.activity.getString(R.string.sync_loading));
            task.progressDialog.show();
        }
    }
}
