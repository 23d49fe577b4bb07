package app.routing;

import D0.D_2;
import D0.n_2;

import P0.d_2;

import X0.m_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import r.e_2;

public final class TypeCache {
    
    public final e_2 entries = new e_2();
    public final AtomicReference latest = new AtomicReference();
    
    // Stored in place of a missing spec
    public static final D_2 EMPTY = new D_2(Object.class, Object.class, Object.class, Collections.singletonList(new n_2(Object.class, Object.class, Object.class, Collections.emptyList(), new d_2(0), null)), null);
    
    /**
     * Keys on the (a, b, c) triple. This method never stores null, because a null spec is replaced
     * by EMPTY.
     */
    public final void put(Class a, Class b, Class c, D_2 spec) {
        // Writes hold the entries lock, so other access needs the same lock.
        synchronized (entries) {
            entries.put(new m_2(a, b, c), spec == null ? EMPTY : spec);
        }
    }
}
