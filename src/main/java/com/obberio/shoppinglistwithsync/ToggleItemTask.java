package com.obberio.shoppinglistwithsync;

/**
 * Ticks or unticks an item of a synced list on the server's text, then uploads it.
 */
class ToggleItemTask extends MethodActivity.FetchTask {
    final String content;

    ToggleItemTask(MethodActivity.SyncController sync, String content) {
        sync.activity().super();
        this.content = content;
    }

    @Override
    protected void onPostExecute(Void r) {
        if (storeReply()) {
            activity.sync.toggleItemLocal(content);
            activity.sync.uploadList();
        }
        super.onPostExecute(r);
    }
}
