package com.obberio.shoppinglistwithsync;

/**
 * Deletes the online list for every device; on success this list becomes local, its text kept.
 */
class DeleteAllRemoteTask extends DeleteRemoteTask {
    DeleteAllRemoteTask(MethodActivity.SyncController sync) {
        super(sync);
    }
}
