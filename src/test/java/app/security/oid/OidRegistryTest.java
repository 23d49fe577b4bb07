/*
 * Checks that OidRegistry marks itself valid and exposes the two GOST identifiers with the
 * expected dotted ids.
 */
package app.security.oid;

import static org.junit.Assert.*;

import org.junit.Test;

public class OidRegistryTest {
    @Test
    public void loadsValidatedGostOids() {
        assertTrue(OidRegistry.valid);
        assertEquals("1.2.643.2.2.9", OidRegistry.gostR3411.getId());
        assertEquals("1.2.643.2.2.3", OidRegistry.gostR3411_94_with_gostR3410_2001.getId());
    }
}
