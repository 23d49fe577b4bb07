package app.player;

import androidx.media3.common.MediaItem;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * All three kinds behave the same. The stored manager is returned for every item, so one manager
 * serves every media item.
 */
public final class DrmSessionManagerProvider implements androidx.media3.exoplayer.drm.DrmSessionManagerProvider {

    public final int kind;

    public final DefaultDrmSessionManager drmSessionManager;

    public DrmSessionManagerProvider(DefaultDrmSessionManager drmSessionManager, int i) {
        this.kind = i;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem item) {
        switch (this.kind) {
            case 0:

                DefaultDrmSessionManager drmSessionManager = this.drmSessionManager;
                MediaItem it = item;
                // Both the manager and the item pass through A3.h.e before the return.
                A3.h.e(drmSessionManager, "$drmSessionManager");
                A3.h.e(it, "it");
                return drmSessionManager;
            case 1:

                DefaultDrmSessionManager drmSessionManager2 = this.drmSessionManager;
                MediaItem it2 = item;
                A3.h.e(drmSessionManager2, "$drmSessionManager");
                A3.h.e(it2, "it");
                return drmSessionManager2;
            default:

                DefaultDrmSessionManager drmSessionManager3 = this.drmSessionManager;
                MediaItem it3 = item;
                A3.h.e(drmSessionManager3, "$drmSessionManager");
                A3.h.e(it3, "it");
                return drmSessionManager3;
        }
    }

}
