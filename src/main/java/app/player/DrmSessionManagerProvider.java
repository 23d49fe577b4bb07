package app.player;

import a1.d0_2;

import f1.r_2;
import f1.s_2;

/**
 * All three kinds behave the same. The stored manager is returned for every item, so one manager
 * serves every media item.
 */
public final class DrmSessionManagerProvider implements s_2 {

    public final int kind;

    public final f1.h drmSessionManager;

    public DrmSessionManagerProvider(f1.h drmSessionManager, int i) {
        this.kind = i;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final r_2 f(d0_2 item) {
        switch (this.kind) {
            case 0:

                f1.h drmSessionManager = this.drmSessionManager;
                d0_2 it = item;
                // Both the manager and the item pass through A3.h.e before the return.
                A3.h.e(drmSessionManager, "$drmSessionManager");
                A3.h.e(it, "it");
                return drmSessionManager;
            case 1:

                f1.h drmSessionManager2 = this.drmSessionManager;
                d0_2 it2 = item;
                A3.h.e(drmSessionManager2, "$drmSessionManager");
                A3.h.e(it2, "it");
                return drmSessionManager2;
            default:

                f1.h drmSessionManager3 = this.drmSessionManager;
                d0_2 it3 = item;
                A3.h.e(drmSessionManager3, "$drmSessionManager");
                A3.h.e(it3, "it");
                return drmSessionManager3;
        }
    }

}
