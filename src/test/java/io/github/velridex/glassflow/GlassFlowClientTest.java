/*
 * Runs the client through Game.play and checks what it leaves behind: the mixins applied and both
 * key mappings registered at start, default settings written to the config file, and that file
 * rewritten by the toggle key and by the settings screen. Loading falls back to defaults on an
 * empty or malformed file, and a resource reload reads the file again. The config path is fixed,
 * so each test deletes the file afterwards and reloads defaults.
 */
package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import io.github.velridex.glassflow.mixin.GuiGraphicsExtractorAccessor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The start, the two keys, the settings screen, the config file and the reload. */
class GlassFlowClientTest {
    private static final Path CONFIG = Path.of("config", "glassflow.json");

    @AfterEach
    void defaults() throws IOException {
        Files.deleteIfExists(CONFIG);
        GlassFlowConfig.load();
    }

    private static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    @Test
    void startWeavesTheMixinsRegistersTheKeysAndWritesTheDefaults() throws IOException {
        Files.deleteIfExists(CONFIG);
        Game.play();
        // GuiGraphicsExtractor implementing the accessor interface shows that the mixins were
        // applied at start.
        assertTrue(GuiGraphicsExtractorAccessor.class.isAssignableFrom(GuiGraphicsExtractor.class));
        assertTrue(KeyMapping.ALL.containsKey("key.glassflow.toggle"));
        assertTrue(KeyMapping.ALL.containsKey("key.glassflow.open_settings"));
        assertTrue(config().contains("\"enabled\": true"));
        assertTrue(config().contains("\"dimBehindScreens\": false"));
    }

    @Test
    void eachTogglePressFlipsAndSaves() throws IOException {
        // Each press flips the setting once on the next tick. One press gives false; two presses
        // before one tick flip it back and then to false again; a second tick with no new press
        // does not flip it.
        Game.play("key key.glassflow.toggle", "tick");
        assertTrue(config().contains("\"enabled\": false"));
        Game.play("key key.glassflow.toggle", "key key.glassflow.toggle", "tick");
        assertTrue(config().contains("\"enabled\": false"));
        Game.play("key key.glassflow.toggle", "tick", "tick");
        assertTrue(config().contains("\"enabled\": true"));
    }

    @Test
    void settingsKeyOpensOnlyOverNoScreen() {
        assertTrue(Game.play("key key.glassflow.open_settings", "tick", "frame").contains("GlassFlowConfigScreen"));
        // Over an open screen, the settings key does nothing.
        final String over = Game.play("open options", "key key.glassflow.open_settings", "tick", "frame");
        assertTrue(over.contains("OptionsScreen"));
        assertFalse(over.contains("GlassFlowConfigScreen"));
    }

    @Test
    void settingsScreenTogglesShowsTooltipsAndSavesOnDoneAndEscape() throws IOException {
        // "Glass" is the first toggle, at 58,33; Done is at 113,213, 200 wide.
        final String shown = Game.play("key key.glassflow.open_settings", "tick", "click 100 40", "mouse 100 40", "frame",
                "click 300 225", "frame");
        assertTrue(shown.contains("Glass: OFF"));
        assertTrue(shown.contains("Draws the GUI as frosted glass over a blurred copy of the world."));
        assertTrue(shown.contains("\"Reduce Motion: OFF\""));
        assertTrue(config().contains("\"enabled\": false"));
        // After Done, the last frame shows no screen.
        assertTrue(shown.substring(shown.lastIndexOf("frame")).contains("none"));

        // The click flips Glass back on, and close, an Escape, saves it.
        Game.play("key key.glassflow.open_settings", "tick", "click 100 40", "close");
        assertTrue(config().contains("\"enabled\": true"));
    }

    @Test
    void emptyOrBrokenFileGivesDefaultsAndBrokenWarns() throws IOException {
        // The field is set to false first, so that true afterwards can come only from load
        // resetting to defaults.
        GlassFlowConfig.get().hotbar = false;
        Files.writeString(CONFIG, "");
        GlassFlowConfig.load();
        assertTrue(GlassFlowConfig.get().hotbar);

        GlassFlowConfig.get().hotbar = false;
        // The truncated value makes the JSON unreadable; load warns on stderr and still resets to
        // defaults.
        Files.writeString(CONFIG, "{\"hotbar\": fals");
        final PrintStream err = System.err;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            GlassFlowConfig.load();
        } finally {
            System.setErr(err);
        }
        assertTrue(GlassFlowConfig.get().hotbar);
        assertTrue(log.toString().contains("Could not load"));
    }

    @Test
    void reloadReadsTheFileAgain() throws IOException {
        // Main.run with no commands returns the game, kept here so the test can call
        // reloadResources itself.
        final var minecraft = net.minecraft.client.main.Main.run(Path.of(""), new java.io.BufferedReader(new java.io.StringReader("")));
        Files.writeString(CONFIG, "{\"reduceMotion\": true}");
        // Writing the file changes nothing until a reload reads it.
        assertFalse(GlassFlowConfig.get().reduceMotion);
        minecraft.reloadResources();
        assertTrue(GlassFlowConfig.get().reduceMotion);
        // Keys missing from the file keep their defaults.
        assertEquals(true, GlassFlowConfig.get().enabled);
    }
}
