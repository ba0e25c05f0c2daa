package com.obberio.shoppinglistwithsync;

/**
 * Replaces an item of a synced list on the server's text, then uploads it.
 */
class ReplaceItemTask extends MethodActivity.FetchTask {
    final String from;
    final String to;

    ReplaceItemTask(MethodActivity.SyncController sync, String from, String to) {
        sync.activity().super();
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onPostExecute(Void r) {
        if (storeReply()) {
            activity.sync.replaceItemLocal(from, to);
            activity.sync.uploadList();
        }
        super.onPostExecute(r);
    }
}
