package com.obberio.shoppinglistwithsync;

/**
 * Drops the ticked items of a synced list from the server's text, with the same filter as the
 * local list, then uploads it.
 */
class ClearCheckedTask extends MethodActivity.FetchTask {
    ClearCheckedTask(MethodActivity.SyncController sync) {
        sync.activity().super();
    }

    @Override
    protected void onPostExecute(Void r) {
        if (storeReply()) {
            String handle = activity.dbHelper.getListContent();
            activity.dbHelper.setListContent(handle.replaceAll("\\(done\\).*", ""));
            activity.sync.uploadList();
        }
        super.onPostExecute(r);
    }
}
