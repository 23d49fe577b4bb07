package app.security.oid;

import static org.junit.Assert.*;

import org.junit.Test;

public class OidRegistryTest {
    @Test
    public void loadsValidatedGostOids() {
        assertTrue(OidRegistry.valid);
        assertEquals("1.2.643.2.2.9", OidRegistry.gostOidA.getId());
        assertEquals("1.2.643.2.2.3", OidRegistry.gostOidF.getId());
    }
}
