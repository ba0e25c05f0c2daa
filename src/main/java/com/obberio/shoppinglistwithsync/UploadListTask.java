package com.obberio.shoppinglistwithsync;

/**
 * Uploads the whole list; only the reply's status is kept.
 */
class UploadListTask extends MethodActivity.FetchTask {
    UploadListTask(MethodActivity.SyncController sync) {
        sync.activity().super();
    }

    @Override
    protected void onPostExecute(Void r) {
        readStatus();
        super.onPostExecute(r);
    }
}
