/*
 * Hands out one fixed DefaultDrmSessionManager for every MediaItem it is asked about. The kind
 * given at construction only selects a switch branch in get. All three branches behave alike: they
 * check the stored manager and the item for null through Intrinsics, then return the stored
 * manager unchanged.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class DrmSessionManagerProvider implements androidx.media3.exoplayer.drm.DrmSessionManagerProvider {

    /**
     * Any value other than 0 or 1 falls to the default branch, which returns the same manager.
     */
    public final int kind;

    public final DefaultDrmSessionManager drmSessionManager;

    /**
     * The manager is stored as given, and its null check waits until get runs.
     */
    public DrmSessionManagerProvider(DefaultDrmSessionManager drmSessionManager, int i) {
        this.kind = i;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem item) {
        switch (this.kind) {
            case 0:

                DefaultDrmSessionManager drmSessionManager = this.drmSessionManager;
                // Both the manager and the item pass through Intrinsics.checkNotNullParameter before the return.
                Intrinsics.checkNotNullParameter(drmSessionManager, "$drmSessionManager");
                Intrinsics.checkNotNullParameter(item, "it");
                return drmSessionManager;
            case 1:

                DefaultDrmSessionManager drmSessionManager2 = this.drmSessionManager;
                Intrinsics.checkNotNullParameter(drmSessionManager2, "$drmSessionManager");
                Intrinsics.checkNotNullParameter(item, "it");
                return drmSessionManager2;
            default:

                DefaultDrmSessionManager drmSessionManager3 = this.drmSessionManager;
                Intrinsics.checkNotNullParameter(drmSessionManager3, "$drmSessionManager");
                Intrinsics.checkNotNullParameter(item, "it");
                return drmSessionManager3;
        }
    }

}
