package com.obberio.shoppinglistwithsync;

/**
 * Takes this device off the online list; on success the list becomes local, its text kept.
 */
class DeleteRemoteTask extends MethodActivity.FetchTask {
    DeleteRemoteTask(MethodActivity.SyncController sync) {
        sync.activity().super();
    }

    @Override
    protected void onPostExecute(Void r) {
        if (readStatus().equals("ok")) {
            activity.dbHelper.clearListMaskOnline();
        }
        super.onPostExecute(r);
    }
}
