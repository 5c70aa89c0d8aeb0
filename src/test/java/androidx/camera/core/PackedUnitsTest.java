package androidx.camera.core;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.unit.TextUnitKt;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The text units the theme builds must be Compose's own; the id text must be the UUID hex layout. */
public class PackedUnitsTest {
    @Test
    public void spUnitsArePackedAsCompose() {
        assertEquals(TextUnitKt.getSp(16), c_2.r(16));
        assertEquals(TextUnitKt.getSp(0.25), c_2.q(0.25));
        assertEquals(TextUnitKt.getSp(-1.5f), c_2.u(-1.5f, 0x100000000L));
    }

    @Test
    public void hexBytesAreWrittenBigEndianFromStartIndex() {
        byte[] out = new byte[8];
        c_2.m(0x0123456789abcdefL, out, 0, 4, 8);
        assertEquals("89abcdef", new String(out, StandardCharsets.US_ASCII));
    }
}
