/*
 * Reads the blur passes each printed frame runs: a full-size copy, four downsamples and three
 * upsamples, with each level half the one above it under integer division. The tests cover
 * building only in frames that show glass, reuse while paused, tracking the window size, and a
 * missing shader that turns glass off with a single log line until resources reload.
 */
package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The blur pyramid behind the glass shapes, as the game runs it. */
class GlassBackdropTest {
    /**
     * 854x480 halves to 427x240, 213x120, 106x60 and 53x30, each time dropping the odd pixel; the
     * up passes climb back only as far as 427x240.
     */
    private static final String PYRAMID = """
            pass GlassFlow copy 854x480
            pass GlassFlow down 0 427x240
            pass GlassFlow down 1 213x120
            pass GlassFlow down 2 106x60
            pass GlassFlow down 3 53x30
            pass GlassFlow up 2 106x60
            pass GlassFlow up 1 213x120
            pass GlassFlow up 0 427x240
            """;

    /** Each printed frame's pass lines, joined. */
    private static List<String> passes(final String printed) {
        // skip(1) drops the text before the first frame marker; a frame with no passes maps to the
        // empty string.
        return Arrays.stream(printed.split("(?m)^frame ")).skip(1)
                .map(frame -> String.join("", frame.lines().filter(line -> line.startsWith("pass ")).map(line -> line + "\n").toList()))
                .toList();
    }

    @Test
    void pyramidIsBuiltOnceInAFrameWithGlassAndNotInOneWithout() {
        // In a world the hotbar is glass; out of it, with no screen, nothing is.
        final String printed = Game.play("frame", "world off", "frame");
        assertTrue(printed.contains("shape "));
        assertEquals(List.of(PYRAMID, ""), passes(printed));
    }

    @Test
    void pausedFramesReuseThePyramid() {
        // The first paused frame builds the pyramid and the next two reuse it with no passes;
        // after unpausing, each frame builds it again.
        assertEquals(List.of(PYRAMID, "", "", PYRAMID, PYRAMID),
                passes(Game.play("pause on", "frame", "frame", "frame", "pause off", "frame", "frame")));
    }

    @Test
    void pyramidFollowsTheWindowSize() {
        // 75/2 truncates to 37 and 125/2 to 62, as in the 854 chain.
        assertEquals(List.of("""
                pass GlassFlow copy 1000x600
                pass GlassFlow down 0 500x300
                pass GlassFlow down 1 250x150
                pass GlassFlow down 2 125x75
                pass GlassFlow down 3 62x37
                pass GlassFlow up 2 125x75
                pass GlassFlow up 1 250x150
                pass GlassFlow up 0 500x300
                """, PYRAMID), passes(Game.play("size 1000 600", "frame", "size 854 480", "frame")));
    }

    @Test
    void missingShaderLatchesGlassOffOnceUntilReload() {
        final Thread thread = Thread.currentThread();
        final ClassLoader loader = thread.getContextClassLoader();
        final PrintStream err = System.err;
        final ByteArrayOutputStream logged = new ByteArrayOutputStream();
        final String printed;
        thread.setContextClassLoader(new ClassLoader(loader) {
            @Override
            public URL getResource(final String name) {
                // Hiding only the up-pass shader is enough to make its pipeline fail to compile.
                return name.equals("assets/glassflow/shaders/post/kawase_up.fsh") ? null : super.getResource(name);
            }
        });
        System.setErr(new PrintStream(logged, true));
        try {
            printed = Game.play("frame", "frame");
        } finally {
            thread.setContextClassLoader(loader);
            System.setErr(err);
        }
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // message: once across two frames.
        assertEquals(1, logged.toString().split("GlassFlow disabled: pipeline glassflow:pipeline/kawase_up did not compile", -1).length - 1);
        assertFalse(printed.contains("shape ") || printed.contains("pass "));
        // With glass off, the vanilla hotbar sprite is drawn in its place.
        assertTrue(printed.contains("sprite 122,218 182x22 #ffffffff minecraft:hud/hotbar"));
        // The game's start reloads resources, which clears the latch.
        assertEquals(List.of(PYRAMID), passes(Game.play("frame")));
    }
}
