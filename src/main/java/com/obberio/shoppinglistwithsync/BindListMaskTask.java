package com.obberio.shoppinglistwithsync;

/**
 * Creates the online list from the current one; on success the new mask binds the list.
 */
class BindListMaskTask extends MethodActivity.FetchTask {
    final String listMask;

    BindListMaskTask(MethodActivity.SyncController sync, String listMask) {
        sync.activity().super();
        this.listMask = listMask;
    }

    @Override
    protected void onPostExecute(Void r) {
        if (readStatus().equals("ok")) {
            activity.dbHelper.setListMaskOnline(listMask);
        }
        super.onPostExecute(r);
    }
}
