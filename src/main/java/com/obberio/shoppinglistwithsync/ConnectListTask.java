package com.obberio.shoppinglistwithsync;

/**
 * Joins this device to an online list; on success the current list takes its mask, as a shared
 * list does, and its text is fetched.
 */
class ConnectListTask extends BindListMaskTask {
    ConnectListTask(MethodActivity.SyncController sync, String listMask) {
        super(sync, listMask);
    }

    @Override
    protected void onPostExecute(Void r) {
        super.onPostExecute(r);
        if (activity.sync.getSyncState().equals("ok")) {
            activity.sync.refresh();
        }
    }
}
