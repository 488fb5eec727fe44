/*
 * Checks the printed draw lines for the tint behind screens, for glass buttons with their hover,
 * press and focus ring, for the options slider, for the hotbar tiles, and for the style flags,
 * each also with its setting turned off. Shape lines carry key=value fields such as corner, press
 * and alpha, which value parses. lastFrame keeps only the last frame, so earlier frames of an
 * animation cannot match. Settings are saved before each run because the run reads them from the
 * config file, which each test deletes afterwards.
 */
package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The screen tint, glass buttons, sliders and hotbar, and the style settings. */
class GlassGuiTest {
    @AfterEach
    void defaults() throws IOException {
        Files.deleteIfExists(Path.of("config", "glassflow.json"));
        GlassFlowConfig.load();
    }

    /** The lines of the last printed frame. */
    private static List<String> lastFrame(final String printed) {
        // Cuts from the last frame marker; output with no frame makes lastIndexOf -1, and
        // substring throws.
        return List.of(printed.substring(printed.lastIndexOf("frame ")).split("\n"));
    }

    private static float value(final String line, final String key) {
        // The value runs from just after "key=" to the next space or to the line's end;
        // "press=0.42 alpha=1.00" with key press gives 0.42.
        final int at = line.indexOf(key + "=") + key.length() + 1;
        return Float.parseFloat(line.substring(at, line.indexOf(' ', at) < 0 ? line.length() : line.indexOf(' ', at)));
    }

    @Test
    void screensInAWorldGetTheLightTintUnlessDimIsOn() {
        // In a world, the light tint is a #30000000 fill over the whole 427x240 GUI.
        assertTrue(Game.play("open options", "frame").contains("fill 0,0 427x240 #30000000"));
        GlassFlowConfig.get().dimBehindScreens = true;
        GlassFlowConfig.save();
        final String dim = Game.play("open options", "frame");
        // With dimBehindScreens on, the dark gradient returns and the tint goes.
        assertTrue(dim.contains("gradient 0,0 427x240 #c0101010"));
        assertFalse(dim.contains("#30000000"));
        GlassFlowConfig.get().dimBehindScreens = false;
        GlassFlowConfig.save();
        // Out of a world, the menu background shows and no tint is drawn.
        final String menu = Game.play("world off", "open options", "frame");
        assertTrue(menu.contains("menu_background"));
        assertFalse(menu.contains("#30000000"));
    }

    @Test
    void buttonsAreGlassPillsOrSquaresThatHoverPressAndRing() {
        final List<String> title = lastFrame(Game.play("world off", "open title", "frame"));
        // Pill buttons print corner=1.00 and square ones corner=0.50.
        assertTrue(title.stream().anyMatch(l -> l.startsWith("shape") && l.contains("corner=1.00")));
        assertTrue(title.stream().anyMatch(l -> l.startsWith("shape") && l.contains("corner=0.50")));
        assertFalse(title.stream().anyMatch(l -> l.contains("widget/button")));

        // The language button, at 89,132, 20x20: pressed, then left alone; then hovered for a while.
        final String pressed = Game.play("world off", "open title", "frame", "click 95 140", "wait 30", "frame");
        final String kicked = lastFrame(pressed).stream().filter(l -> l.contains("corner=0.50")).findFirst().orElseThrow();
        // Shortly after the click, the press value is still above 0.3.
        assertTrue(value(kicked, "press") > 0.3f, kicked);
        final String hovered = Game.play("world off", "open title", "click 95 140", "mouse 95 140", "frame", "wait 45", "frame",
                "wait 45", "frame", "wait 45", "frame", "wait 45", "frame", "wait 45", "frame", "wait 45", "frame", "wait 45", "frame");
        final String lifted = lastFrame(hovered).stream().filter(l -> l.contains("corner=0.50")).findFirst().orElseThrow();
        // Hovered for a long time, the colour starts #fff or #fef, and press has decayed below its
        // earlier value.
        assertTrue(lifted.contains("#fff") || lifted.contains("#fef"), lifted);
        assertTrue(value(lifted, "press") < value(kicked, "press"), lifted);

        // tab gives a button focus, which draws its ring.
        assertTrue(lastFrame(Game.play("world off", "open title", "tab", "frame")).stream().anyMatch(l -> l.contains(" ring ")));
        GlassFlowConfig.get().focusRing = false;
        GlassFlowConfig.save();
        assertFalse(Game.play("world off", "open title", "tab", "frame").contains(" ring "));
        GlassFlowConfig.get().buttons = false;
        GlassFlowConfig.save();
        assertTrue(Game.play("world off", "open title", "frame").contains("minecraft:widget/button"));
    }

    @Test
    void sliderTrackAndHandleFollowTheValue() {
        // The slider spans 58..208 at y 48; a click at its far right sets the value to 1.
        final List<String> frame = lastFrame(Game.play("open options", "click 207 55", "frame"));
        assertTrue(frame.stream().anyMatch(l -> l.startsWith("shape") && l.contains("x17.6 ") && l.contains("corner=1.00")));
        final String handle = frame.stream().filter(l -> l.startsWith("shape") && l.contains(",51 7x14.1")).findFirst().orElseThrow();
        // 58 + 2 + 138 = 198, 8 wide, shrunk about its centre while it appears.
        assertTrue(handle.startsWith("shape 198.5,51"), handle);
        GlassFlowConfig.get().sliders = false;
        GlassFlowConfig.save();
        final String off = Game.play("open options", "frame");
        // With sliders off, both vanilla sprites are back; the trailing \n keeps slider from
        // matching slider_handle.
        assertTrue(off.contains("minecraft:widget/slider\n") && off.contains("minecraft:widget/slider_handle"));
    }

    @Test
    void hotbarTilesSlideTheSelectionAndShowTheOffhand() {
        final List<String> frame = lastFrame(Game.play("frame"));
        // 10 tiles: nine hotbar slots plus the offhand, at 95,220 on the left and 313,220 on the
        // right.
        assertEquals(10, frame.stream().filter(l -> l.contains(" 18x18 ") && l.contains("corner=0.45")).count());
        assertTrue(frame.contains("shape 122,218 22x22 #ffffffff glass flags=0 corner=0.45 press=0.00 alpha=1.00"));
        assertTrue(frame.contains("shape 95,220 18x18 #ffd9e3ef glass flags=0 corner=0.45 press=0.00 alpha=1.00"));
        assertTrue(Game.play("offhand right", "frame").contains("shape 313,220 18x18"));

        final String sliding = Game.play("frame", "slot 5", "frame", "wait 30", "frame");
        // Slot 5's selection sits at 122 + 5 × 20 = 222; mid-slide it has not arrived, but with
        // reduceMotion it is there in the next frame.
        assertFalse(lastFrame(sliding).stream().anyMatch(l -> l.startsWith("shape 222,218 22x22")));
        GlassFlowConfig.get().reduceMotion = true;
        GlassFlowConfig.save();
        assertTrue(lastFrame(Game.play("frame", "slot 5", "frame")).stream().anyMatch(l -> l.startsWith("shape 222,218 22x22")));
        GlassFlowConfig.get().hotbar = false;
        GlassFlowConfig.save();
        final String off = Game.play("frame");
        // The trailing \n confirms the plain hotbar sprite, not only hotbar_selection.
        assertTrue(off.contains("minecraft:hud/hotbar\n") && off.contains("minecraft:hud/hotbar_selection"));
    }

    @Test
    void styleSettingsReachTheShapes() {
        GlassFlowConfig.get().reduceTransparency = true;
        GlassFlowConfig.save();
        // reduceTransparency prints flags=1, while dispersion turned off alone prints flags=2.
        assertTrue(Game.play("frame").contains("glass flags=1 "));
        GlassFlowConfig.get().reduceTransparency = false;
        GlassFlowConfig.get().dispersion = false;
        GlassFlowConfig.save();
        assertTrue(Game.play("frame").contains("glass flags=2 "));
    }
}
