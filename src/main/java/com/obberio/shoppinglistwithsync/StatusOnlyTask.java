package com.obberio.shoppinglistwithsync;

/**
 * Uploads the whole list; only the reply's status is kept.
 */
class StatusOnlyTask extends MethodActivity.FetchTask {
    StatusOnlyTask(MethodActivity.SyncController sync) {
        sync.activity().super();
    }

    @Override
    protected void onPostExecute(Void r) {
        readStatus();
        super.onPostExecute(r);
    }
}
