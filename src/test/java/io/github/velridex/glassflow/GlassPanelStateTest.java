/*
 * Checks the pixel bounds a glass panel derives from its transformed corners, and how a scissor
 * clips them.
 */
package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.gui.navigation.ScreenRectangle;

import org.joml.Matrix3x2f;
import org.junit.jupiter.api.Test;

class GlassPanelStateTest {
    private static GlassPanelState create(final ScreenRectangle scissor) {
        return GlassPanelState.create(new Matrix3x2f().translate(10, 20), 0.5f, 0.5f, 30.2f, 20f,
                -1, 0.5f, 0, 0, 0, 0, null, scissor);
    }

    @Test
    void boundsRoundOutwardPastAOnePixelMarginAndClipTheScissor() {
        // Corners 0.5,0.5 and 30.2,20 shift by 10,20 to 10.5,20.5 and 40.2,40, and rounding
        // outward plus one pixel spans x 9–42, y 19–41.
        final ScreenRectangle bounds = new ScreenRectangle(9, 19, 33, 22);
        assertEquals(bounds, create(null).bounds());
        assertEquals(bounds, create(null).scissorArea());
        assertEquals(bounds, create(new ScreenRectangle(0, 0, 100, 100)).scissorArea());
        // A scissor ending at x 20 cuts the width to 11.
        assertEquals(new ScreenRectangle(9, 19, 11, 22), create(new ScreenRectangle(0, 0, 20, 100)).scissorArea());
    }
}
