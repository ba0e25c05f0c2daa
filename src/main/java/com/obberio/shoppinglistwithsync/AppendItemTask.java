package com.obberio.shoppinglistwithsync;

/**
 * Adds an item to a synced list: the server's text is fetched, the item appended and the whole
 * text uploaded.
 */
class AppendItemTask extends MethodActivity.FetchTask {
    final String entry;

    AppendItemTask(MethodActivity.SyncController sync, String entry) {
        sync.activity().super();
        this.entry = entry;
    }

    @Override
    protected void onPostExecute(Void r) {
        if (storeReply()) {
            activity.dbHelper.setListContent(activity.dbHelper.getListContent() + "\n" + entry);
            activity.sync.uploadList();
        }
        super.onPostExecute(r);
    }
}
