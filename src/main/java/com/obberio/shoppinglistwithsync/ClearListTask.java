package com.obberio.shoppinglistwithsync;

/**
 * Empties a synced list: the server answers with the emptied text, which is stored as a refresh
 * stores it, so an error leaves the local items.
 */
class ClearListTask extends StatusRefreshTask {
    ClearListTask(MethodActivity.SyncController sync) {
        super(sync);
    }
}
