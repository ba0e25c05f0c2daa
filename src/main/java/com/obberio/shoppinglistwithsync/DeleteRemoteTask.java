package com.obberio.shoppinglistwithsync;

/**
 * Takes this device off the online list; on success the list becomes local, its text kept.
 */
class DeleteRemoteTask extends MethodActivity.FetchTask {
    final MethodActivity activity;

    DeleteRemoteTask(MethodActivity.SyncController sync) {
        sync.activity().super();
        this.activity = sync.activity();
    }

    @Override
    protected void onPostExecute(Void r) {
        if (readStatus().equals("ok")) {
            activity.dbHelper.clearListMaskOnline();
        }
        super.onPostExecute(r);
    }
}
