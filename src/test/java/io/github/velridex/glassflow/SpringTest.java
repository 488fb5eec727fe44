/*
 * Tests a spring that advances by the real time between update calls, so each test sleeps rather
 * than passing a time step.
 */
package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SpringTest {
    @Test
    void firstUpdateAdvancesNothing() {
        // With no earlier call to measure from, the value stays at the starting 3.
        assertEquals(3f, new Spring(420f, 0.55f, 3f).update(10f));
    }

    @Test
    void underdampedSpringOvershootsThenSettles() throws InterruptedException {
        // With 0.55 the motion overshoots: the peak must pass 1.05 and the last value settle
        // within 0.01 of 1.
        final Spring spring = new Spring(420f, 0.55f, 0f);
        float max = spring.update(1f);
        float value = max;
        for (final long end = System.nanoTime() + 1_200_000_000L; System.nanoTime() < end; Thread.sleep(2)) {
            value = spring.update(1f);
            max = Math.max(max, value);
        }
        assertTrue(max > 1.05f, "max " + max);
        assertEquals(1f, value, 0.01f);
    }

    @Test
    void frameTimeIsCappedAt50ms() throws InterruptedException {
        final Spring longer = new Spring(420f, 1f, 0f);
        final Spring shorter = new Spring(420f, 1f, 0f);
        longer.update(0f);
        Thread.sleep(100);
        shorter.update(0f);
        Thread.sleep(300);
        // 400 ms and 300 ms both count as 50 ms.
        final float value = longer.update(1f);
        assertEquals(value, shorter.update(1f), 1e-6f);
        // Staying below 0.5 shows only one capped 50 ms step was taken.
        assertTrue(value > 0f && value < 0.5f, "value " + value);
    }

    @Test
    void kicksAddUpAndSnapStops() throws InterruptedException {
        final Spring spring = new Spring(420f, 0.55f, 0f);
        spring.update(0f);
        spring.kick(10f);
        // Opposite kicks cancel, leaving 0; the later snap discards the third kick and holds 5.
        spring.kick(-10f);
        Thread.sleep(20);
        assertEquals(0f, spring.update(0f));
        spring.kick(10f);
        spring.snap(5f);
        Thread.sleep(20);
        assertEquals(5f, spring.update(5f));
    }
}
