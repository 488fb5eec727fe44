/*
 * Drives scripted sessions through Game.play and checks the printed frame lines for container
 * glass: the panel, slot wells, title pills, label colours, and the texture that comes back when
 * containers is off. Other tests call ContainerGlass directly on an opened screen, or reach its
 * private clear method and fittedLeft field by reflection. A run reads settings back from
 * config/glassflow.json, so settings are saved before playing, and each test ends by deleting that
 * file.
 */
package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.velridex.glassflow.ContainerGlass.Rect;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The container screens, and the rules it rests on. */
class ContainerGlassTest {
    /**
     * Runs after every test, so that a setting saved by one test cannot carry over into the next.
     */
    @AfterEach
    void defaults() throws IOException {
        Files.deleteIfExists(Path.of("config", "glassflow.json"));
        GlassFlowConfig.load();
    }

    /**
     * Saves before playing, since the run reloads settings from the file and an in-memory change
     * alone would be lost.
     */
    private static String playContainersOff(final String... commands) {
        GlassFlowConfig.get().containers = false;
        GlassFlowConfig.save();
        return Game.play(commands);
    }

    /**
     * The cast assumes the name opens a container screen.
     */
    private static AbstractContainerScreen<?> open(final String name) {
        Game.play("open " + name);
        return (AbstractContainerScreen<?>) Minecraft.getInstance().gui.screen();
    }

    @Test
    void chestGetsAFittedGlassPanelWellsPillsAndWhiteLabelsEvenWithoutTitlesAndTheTextureWhenOff() {
        final String glass = Game.play("open chest", "wait 500", "frame");
        // The panel is the image origin 125,36 (see the texture below) offset by a fitted rect of
        // (-2,-2)-(175,167), which gives 123,34 at 177x169.
        assertTrue(glass.contains("shape 123,34 177x169 #ffd9e3ef glass"), glass);
        // 63 wells: the chest's 27 slots plus the player's 36.
        assertEquals(63, glass.lines().filter(line -> line.contains("16x16 #4d000000 flat")).count());
        // Two pills, one behind each of the two labels.
        assertEquals(2, glass.lines().filter(line -> line.contains("#33000000 flat")).count());
        assertTrue(glass.contains("text 133,42 30x9 #ffffffff shadow \"Chest\""));
        assertTrue(glass.contains("text 133,110 54x9 #ffffffff shadow \"Inventory\""));
        // With the blit redirected, the chest texture never appears.
        assertFalse(glass.contains("generic_54"));

        // With titles off, the pills go but the labels stay where they were.
        GlassFlowConfig.get().containerTitles = false;
        GlassFlowConfig.save();
        final String untitled = Game.play("open chest", "frame");
        assertFalse(untitled.contains("#33000000"), untitled);
        assertTrue(untitled.contains("text 133,42 30x9 #ffffffff shadow \"Chest\""), untitled);

        final String off = playContainersOff("open chest", "frame");
        // The texture is back at the image origin, with dark unshadowed labels.
        assertTrue(off.contains("blit 125,36 176x168 #ffffffff minecraft:textures/gui/container/generic_54.png"));
        assertTrue(off.contains("text 133,42 30x9 #ff404040 \"Chest\""));
        assertFalse(off.contains("177x169") || off.contains("#4d000000"));
    }

    @Test
    void windowsAndLabelsOfTheScreensThatDrawTheirOwn() {
        final String printed = Game.play("open horse", "frame", "open enchanting", "frame", "open smithing", "frame",
            "open merchant", "frame", "open inventory", "frame");
        // The inventory pill cuts the mount window's bottom; the title pill the enchanting window's top.
        assertTrue(printed.contains("shape 150,54 53x51 #c0000000 flat"));
        assertTrue(printed.contains("shape 137,54 42x30 #c0000000 flat"));
        assertTrue(printed.contains("shape 246,57 40x60 #c0000000 flat"));
        // The merchant title includes the trader's level after the profession.
        assertTrue(printed.contains("text 196,43 132x9 #ffffffff shadow \"Librarian - Apprentice\""));
        assertTrue(printed.contains("text 110,43 36x9 #ffffffff shadow \"Trades\""));
        // The slice runs from the inventory's marker to the end, so only its frame is counted.
        final String inventory = printed.substring(printed.indexOf("screen=InventoryScreen"));
        // The single text line is the Crafting label, drawn alone.
        assertEquals(1, inventory.lines().filter(line -> line.startsWith("text ")).count());
        assertTrue(inventory.contains("text 222,45 48x9 #ffffffff shadow \"Crafting\""));
    }

    @Test
    void fittedIsTheContentUnionPaddedBySevenButTheWholeImageForCreative() {
        final AbstractContainerScreen<?> hopper = open("hopper");
        // Pills (5,4.5)-(75.5,15) and (5,37.5)-(63.5,48); slots (44,20)-(134,36) and (8,51)-(168,125).
        assertEquals(new Rect(-2, -2, 175, 132), ContainerGlass.fitted(hopper));
        // The first rect is the union (5,4.5)-(168,125) padded by seven, giving
        // (-2,-2.5)-(175,132), held as -2. With titles off (set in memory only, since fitted reads
        // the live config) the pills drop out, and the slot union (8,20)-(168,125) pads to
        // (1,13)-(175,132).
        GlassFlowConfig.get().containerTitles = false;
        assertEquals(new Rect(1, 13, 175, 132), ContainerGlass.fitted(hopper));
        // Creative gets its whole 195x136 image, unpadded.
        assertEquals(new Rect(0, 0, 195, 136), ContainerGlass.fitted(open("creative")));
    }

    @Test
    void clearCutsTheSideThePillCentreLiesOnVerticalFirst() throws ReflectiveOperationException {
        final Method clear = ContainerGlass.class.getDeclaredMethod("clear", Rect.class, List.class);
        clear.setAccessible(true);
        // Each cut lands two past the pill's edge. The top pill ends at 12, so the top moves to
        // 14. A pill ending at 9 moves it to 11, and one ending at 8 leaves 10, no change. The
        // corner pill's centre (8,8) is both above and left of the window; the vertical cut wins,
        // so the top moves.
        final Rect window = new Rect(10, 10, 50, 50);
        // Pill, then what it leaves: top, bottom, left, right, a corner (top first), within the gap, past it.
        final Rect[] cases = {
            new Rect(20, 4, 30, 12), new Rect(10, 14, 50, 50), new Rect(20, 48, 30, 56), new Rect(10, 10, 50, 46),
            new Rect(4, 20, 12, 30), new Rect(14, 10, 50, 50), new Rect(48, 20, 56, 30), new Rect(10, 10, 46, 50),
            new Rect(4, 4, 12, 12), new Rect(10, 14, 50, 50), new Rect(20, 0, 30, 9), new Rect(10, 11, 50, 50),
            new Rect(20, 0, 30, 8), window,
        };
        // The cases alternate pill and expected result, so the loop steps by two.
        for (int i = 0; i < cases.length; i += 2) {
            assertEquals(cases[i + 1], clear.invoke(null, window, List.of(cases[i])), cases[i].toString());
        }
    }

    @Test
    void bookPanelWidthEndsShortOfTheRecordedEdgeWithinBounds() throws ReflectiveOperationException {
        final Field edge = ContainerGlass.class.getDeclaredField("fittedLeft");
        edge.setAccessible(true);
        // fittedLeft is static and survives the test, so the finally block puts NaN back.
        try {
            // With no edge recorded (NaN), the full 147 comes back whatever the first argument is.
            edge.setFloat(null, Float.NaN);
            assertEquals(147, ContainerGlass.bookPanelWidth(100, 147));
            // With the edge at 200, an argument of 50 yields 146, just under the 147 cap; 40
            // yields the cap; and 100 yields 100.
            edge.setFloat(null, 200);
            assertEquals(146, ContainerGlass.bookPanelWidth(50, 147));
            assertEquals(147, ContainerGlass.bookPanelWidth(40, 147));
            assertEquals(100, ContainerGlass.bookPanelWidth(100, 147));
        } finally {
            edge.setFloat(null, Float.NaN);
        }
    }

    @Test
    void activeOnlyForTheExactSupportedClassesWhileContainersIsOn() {
        final AbstractContainerScreen<?> hopper = open("hopper");
        assertTrue(ContainerGlass.active(hopper));
        // An anonymous HopperScreen subclass is rejected, because only the exact class counts.
        assertFalse(ContainerGlass.active(new HopperScreen(new ChestMenu(),
            Minecraft.getInstance().player.getInventory(), Component.literal("Hopper")) {}));
        // Set in memory only, since active reads the live config.
        GlassFlowConfig.get().containers = false;
        assertFalse(ContainerGlass.active(hopper));
    }

    @Test
    void creativeTabsAreHitOnTheirGlassSquaresAndOnTheSpritesWhenOff() {
        // (150, 52) is on the second top tab's sprite but below its glass square (27 to 49).
        final String[] frames = Game.play("open creative", "click 121 40", "click 150 52", "frame",
            "click 125 200", "mouse 150 40", "frame").split("(?m)^frame ");
        // frames[0] is the text before the first frame marker, so frames[1] and frames[2] are the
        // two frames.
        assertTrue(frames[1].contains("\"Building Blocks\""));
        assertTrue(frames[2].contains("\"Tools & Utilities\""));
        // The hover at 150,40 shows the tooltip of the tab under it.
        assertTrue(frames[2].contains("tooltip 162,28 84x9 #ffffffff \"Natural Blocks\""));
        // With containers off, the click at 150,52 lands on the tab sprite and selects it.
        assertTrue(playContainersOff("open creative", "click 121 40", "click 150 52", "frame").contains("\"Natural Blocks\""));
    }
}
