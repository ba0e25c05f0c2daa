package com.obberio.shoppinglistwithsync;

/**
 * Joins this device to an online list; on success the current list takes its mask and its text
 * is fetched.
 */
class ConnectListTask extends MethodActivity.FetchTask {
    final MethodActivity activity;
    final String listMask;

    ConnectListTask(MethodActivity.SyncController sync, String listMask) {
        sync.activity().super();
        this.activity = sync.activity();
        this.listMask = listMask;
    }

    @Override
    protected void onPostExecute(Void r) {
        if (readStatus().equals("ok")) {
            activity.dbHelper.setListMaskOnline(listMask);
            activity.sync.refresh();
        }
        super.onPostExecute(r);
    }
}
