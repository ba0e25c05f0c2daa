package com.obberio.shoppinglistwithsync;

/**
 * Fetches a synced list: the server's text replaces the stored one.
 */
class StatusRefreshTask extends MethodActivity.FetchTask {
    StatusRefreshTask(MethodActivity.SyncController sync) {
        sync.activity().super();
    }

    @Override
    protected void onPostExecute(Void r) {
        storeReply();
        super.onPostExecute(r);
    }
}
