package io.github.velridex.glassflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookTabButton;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The recipe book, and the rules it rests on. */
class RecipeBookGlassTest {
    /** Frame n of what the game printed, up to the next frame. */
    private static String frame(final String printed, final int n) {
        // The trailing space keeps frame 1 from matching frame 10.
        final String from = printed.substring(printed.indexOf("frame " + n + " "));
        final int end = from.indexOf("\nframe ", 1);
        // The last frame has no following marker, so it runs to the end of the output.
        return end < 0 ? from : from.substring(0, end);
    }

    /** The press a glass shape centred on (x, y) prints. */
    private static float press(final String frame, final float x, final float y) {
        return frame.lines().filter(line -> line.startsWith("shape ")).filter(line -> {
            // Splitting "shape 65.5,68.5 23x23 ..." on space, comma and x gives x, y, width and
            // height in fields 1 to 4, so the centre is x + width / 2.
            final String[] f = line.split("[ ,x]");
            return Math.abs(Float.parseFloat(f[1]) + Float.parseFloat(f[3]) / 2 - x) < 0.1f
                && Math.abs(Float.parseFloat(f[2]) + Float.parseFloat(f[4]) / 2 - y) < 0.1f;
        }).map(line -> Float.parseFloat(line.replaceAll(".*press=(\\S+).*", "$1"))).findFirst().orElseThrow();
    }

    @Test
    void craftingBookIsGlassWithTabsWellsBadgesFilterOverlayAndPresses() {
        // Each "frame" command prints one numbered frame, 1 to 5: after the book toggle, after the
        // wait, after the well click, after the tab click and after the filter click.
        final String printed = Game.play("open crafting", "click 135 75", "frame", "wait 300", "frame",
            "click 100 80", "frame", "click 23 100", "frame", "click 170 55", "frame");
        final String book = frame(printed, 2);
        // The container panel starts at 203, so the book panel (at 54) ends 4px short of it.
        assertTrue(book.contains("shape 203,35 174x167 #ffd9e3ef glass"), book);
        assertTrue(book.contains("shape 54,37 145x166 #ffd9e3ef glass"));
        assertTrue(press(book, 217, 80) > 0, "the toggle's press");
        // Each tab is a glass tile centred 13px right and 13px down of its widget's corner, icons centred on it.
        for (int y = 53; y < 140; y += 27) {
            // Before any tab click, none of the four tabs at y 53, 80, 107 and 134 is pressed.
            assertEquals(0, press(book, 37, y));
        }
        // The compass at 29,45 is 16x16, so it is centred on the first tile at 37,53.
        assertTrue(book.contains("item 29,45 16x16 #ffffffff 1 minecraft:compass"));
        // Two icons 8px apart span x 25 to 49, which centres them on the second tile at 37,80.
        assertTrue(book.contains("item 25,72 16x16 #ffffffff 1 minecraft:iron_axe\nitem 33,72 16x16"));
        // A craftable well, a stacked one with its badge and shifted item, an uncraftable one dimmed after its item.
        assertTrue(book.contains("shape 65.5,68.5 23x23 #2effffff flat"));
        assertTrue(book.contains("shape 106,89.5 5x1 #99ffffff flat flags=0 corner=1.00 press=0.00 alpha=0.60\n"
            + "item 95,73 16x16 #ffffffff 1 minecraft:jack_o_lantern"));
        assertTrue(book.contains("shape 115.5,68.5 23x23 #4d000000 flat"));
        // The dimming shape must come after the item line so that it draws over the item.
        assertTrue(book.contains("minecraft:bricks\nshape 115.5,68.5 23x23 #66000000 flat"));
        assertTrue(book.contains("#ffb43d2c"), "the filter glyph with its cross");
        assertFalse(book.contains("sprite "), "no recipe-book sprite left");

        final String overlay = frame(printed, 3);
        // The two overlay wells sit 5px inside the opaque panel and 25px apart.
        assertTrue(overlay.contains("shape 74,93 57x32 #ffd9e3ef opaque"), overlay);
        assertTrue(overlay.contains("shape 79,98 22x22 #2effffff flat"));
        assertTrue(overlay.contains("minecraft:campfire\nshape 104,98 22x22 #66000000 flat"));

        // A click one pixel left of the tab widget, on its tile, chose the building tab.
        final String tab = frame(printed, 4);
        // The tile centred at 37,107 has its widget corner at 24,94, so the click at x 23 lies one
        // pixel left of the widget.
        assertTrue(press(tab, 37, 107) > 0, "the tab's press");
        assertTrue(tab.contains("item 69,72 16x16 #ffffffff 1 minecraft:bricks"), tab);
        // After the tab switch, the lantern well is gone and the overlay is closed.
        assertFalse(tab.contains("lantern") || tab.contains("opaque"));

        final String filtered = frame(printed, 5);
        assertTrue(press(filtered, 177, 57) > 0, "the filter's press");
        // After the filter click, neither the cross colour nor the bricks item at 69,72 is
        // printed.
        assertFalse(filtered.contains("#ffb43d2c") || filtered.contains("item 69,72"));
    }

    @Test
    void tabHitBoxIsTheTileOnePixelLeftAndDown() {
        Game.play("open crafting");
        assertTrue(RecipeBookGlass.active(Minecraft.getInstance()));
        final RecipeBookTabButton tab = new RecipeBookTabButton(10, 20,
            new RecipeBookComponent.TabInfo(new ItemStack(Items.COMPASS), Optional.empty(), List.of()));
        // The widget sits at (10, 20); shifted one pixel left and down, the box covers x 9 up to
        // 37 and y 21 up to 45, with the far edges excluded.
        assertTrue(tab.isMouseOver(9, 21) && tab.isMouseOver(36.9, 44.9));
        // Each probe lies just outside one edge: above, right, left and below.
        assertFalse(tab.isMouseOver(10, 20.9) || tab.isMouseOver(37, 30) || tab.isMouseOver(8.9, 30) || tab.isMouseOver(20, 45));
    }

    @Test
    void bookPanelWidthEndsFourShortOfTheRecordedPanelEdge() {
        final String printed = Game.play("open inventory", "click 234 102", "frame");
        // The first wide glass panel is the container's; the book's follows it.
        final int edge = printed.lines().filter(line -> line.matches("shape \\d+,\\d+ \\d{3}x.* #ffd9e3ef glass .*"))
            .map(line -> Integer.parseInt(line.split("[ ,]")[1])).findFirst().orElseThrow();
        // In crafting the edge is 203, which gives 203 - 4 - 54 = 145, the width checked in the
        // first test.
        assertTrue(printed.contains("shape 54,37 " + (edge - 4 - 54) + "x166 #ffd9e3ef glass"), printed);
        assertEquals(edge - 4 - 60, ContainerGlass.bookPanelWidth(60, 147));
        // Room for 160 is capped at 147.
        assertEquals(147, ContainerGlass.bookPanelWidth(edge - 4 - 160, 147));
        // Room for only 90 still gets 100, so the widths in these checks stay between 100 and 147.
        assertEquals(100, ContainerGlass.bookPanelWidth(edge - 4 - 90, 147));
    }

    @Test
    void badgeIsClampedOnePixelAboveTheTileBottom() {
        // With no commands, this only starts the game so that a Minecraft instance exists.
        Game.play();
        final GuiRenderState state = new GuiRenderState();
        final GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.getInstance(), state);
        RecipeBookGlass.multiBadge(graphics, 10, 20, true);
        RecipeBookGlass.multiBadge(graphics, 10, 20, false);
        // The state holds elements in call order: stacked first, then flat.
        final GlassPanelState stacked = (GlassPanelState) state.elements().get(0);
        final GlassPanelState flat = (GlassPanelState) state.elements().get(1);
        // The tile ends at 20 + 23.5; the stacked bar (41.5 + 1.5) is cut to 42.5, the other fits.
        assertEquals(41.5f, stacked.y0());
        assertEquals(42.5f, stacked.y1());
        assertEquals(42f, flat.y1());
    }
}
