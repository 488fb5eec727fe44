/*
 * Draws a rounded glass panel behind supported container screens, fitted to the screen's content
 * rather than its whole image. fitted() gathers the title pills from pills(), the fixed areas from
 * extras() (window areas trimmed by clear()), the active slot rects and the visible widgets inside
 * the image, then unions and pads them. background() draws that panel, then the darkened inventory
 * window and arrow or flame masks, then a well under each active slot. label() draws titles in
 * white over a translucent pill. The static fittedLeft is written by panel(screen, graphics) and
 * read by bookPanelWidth(), so the book width follows whichever panel was drawn last.
 */
package io.github.velridex.glassflow;

import io.github.velridex.glassflow.mixin.AbstractContainerScreenAccessor;
import io.github.velridex.glassflow.mixin.GuiGraphicsExtractorAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.BeaconScreen;
import net.minecraft.client.gui.screens.inventory.BlastFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.BrewingStandScreen;
import net.minecraft.client.gui.screens.inventory.CartographyTableScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CrafterScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.HorseInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.LoomScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.gui.screens.inventory.NautilusInventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.client.gui.screens.inventory.SmokerScreen;
import net.minecraft.client.gui.screens.inventory.StonecutterScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.FurnaceResultSlot;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;

import org.joml.Matrix3x2f;

/**
 * Static-only helper with a private constructor. Every coordinate named image-local is relative to
 * leftPos/topPos and is offset by them before drawing.
 */
public final class ContainerGlass {

    // Screens that get the glass panel; any other screen keeps its vanilla background.
    private static final Set<Class<?>> SUPPORTED = Set.of(
        InventoryScreen.class,
        ContainerScreen.class,
        ShulkerBoxScreen.class,
        HopperScreen.class,
        DispenserScreen.class,
        CraftingScreen.class,
        FurnaceScreen.class,
        BlastFurnaceScreen.class,
        SmokerScreen.class,
        CreativeModeInventoryScreen.class,
        BrewingStandScreen.class,
        EnchantmentScreen.class,
        BeaconScreen.class,
        CrafterScreen.class,
        MerchantScreen.class,
        LoomScreen.class,
        CartographyTableScreen.class,
        HorseInventoryScreen.class,
        NautilusInventoryScreen.class,
        AnvilScreen.class,
        SmithingScreen.class,
        GrindstoneScreen.class,
        StonecutterScreen.class
    );

    // Corner radius and tint of the glass panel.
    private static final int PANEL_RADIUS = 7;
    /**
     * Passed as the tint argument of GlassPanelState.create in panel(graphics, ...).
     */
    private static final int PANEL_TINT = 0xFFD9E3EF;

    // The translucent well behind each slot.
    public static final int WELL = 0x4D000000;
    /**
     * Corner radius of a 16x16 slot well.
     */
    private static final int WELL_RADIUS = 3;
    /**
     * Also used as the growth of an output slot: the well spans 4 px past each side, 24x24 in all,
     * and slotRect() measures the same size.
     */
    private static final int OUTPUT_WELL_RADIUS = 4;
    /**
     * Darker than WELL. In this class it fills only the inventory window.
     */
    public static final int WINDOW = 0xC0000000;
    /**
     * Default colour of the drawMask masks and of '#' cells in twoToneMask.
     */
    private static final int DECORATION = 0x80FFFFFF;
    /**
     * Colour of '=' cells in twoToneMask.
     */
    private static final int DARK_DECORATION = 0x66000000;
    /**
     * Opaque white, used for every label while the screen is active, whatever colour the caller
     * passes.
     */
    private static final int LABEL = 0xFFFFFFFF;
    /**
     * Fill behind each label when containerTitles is on.
     */
    private static final int TITLE_PILL = 0x33000000;
    private static final int TITLE_RADIUS = 4;

    /**
     * 16 columns by 13 rows. It is drawn at (135, 29), which is exactly the extras rect (135, 29,
     * 151, 42) for InventoryScreen.
     */
    private static final String[] INVENTORY_ARROW = {
        ".........#......",
        ".........##.....",
        ".........###....",
        ".........####...",
        ".........#####..",
        "###############.",
        "################",
        "###############.",
        ".........#####..",
        ".........####...",
        ".........###....",
        ".........##.....",
        ".........#......"
    };

    /**
     * 22 columns by 15 rows, drawn at (90, 35) for crafting and (80, 35) for furnaces. These match
     * the extras rects (90, 35, 112, 50) and (80, 35, 102, 50).
     */
    public static final String[] ARROW = {
        "..............#.......",
        "..............##......",
        "..............###.....",
        "..............####....",
        "..............#####...",
        "..............######..",
        "#####################.",
        "######################",
        "#####################.",
        "..............######..",
        "..............#####...",
        "..............####....",
        "..............###.....",
        "..............##......",
        "..............#......."
    };

    /**
     * 13 by 13, drawn at (57, 37) for furnaces, matching the extras rect (57, 37, 70, 50).
     */
    private static final String[] FLAME = {
        ".#.........#.",
        ".#.........#.",
        "..#...#...#..",
        "..#...#...#..",
        ".##....#..##.",
        ".##....#..##.",
        "###...##..###",
        "##....##...##",
        "##...###...##",
        "###..##...###",
        ".##..##...##.",
        ".##..###..##.",
        "###..###..###"
    };

    // A 15x15 X marker; '#' cells are filled, the rest stays transparent.
    public static final String[] ERROR_X = {
        "##...........##",
        "###.........###",
        ".###.......###.",
        "..###.....###..",
        "...###...###...",
        "....###.###....",
        ".....#####.....",
        "......###......",
        ".....#####.....",
        "....###.###....",
        "...###...###...",
        "..###.....###..",
        ".###.......###.",
        "###.........###",
        "##...........##"
    };

    // The red used for the ERROR_X marker.
    public static final int ERROR_RED = 0xFFB8380F;

    // Darkened windows in image-local coordinates; clear() trims them around
    // the title pills.
    public static final Rect INVENTORY_WINDOW = new Rect(25, 7, 76, 79);
    /**
     * Used for both HorseInventoryScreen and NautilusInventoryScreen in extras().
     */
    public static final Rect MOUNT_WINDOW = new Rect(25, 17, 78, 70);
    /**
     * ENCHANT, SMITHING, LOOM and MOUNT windows only widen the fitted content here, after clear().
     * INVENTORY_WINDOW is the only one this class also paints.
     */
    public static final Rect ENCHANT_WINDOW = new Rect(12, 12, 54, 47);
    public static final Rect SMITHING_WINDOW = new Rect(121, 20, 161, 80);
    public static final Rect LOOM_WINDOW = new Rect(140, 7, 162, 49);
    /**
     * Private and used only by extras(), so the map area enlarges the panel but is not painted
     * here.
     */
    private static final Rect CARTOGRAPHY_MAP = new Rect(67, 13, 133, 79);
    /**
     * Added on each side of the content box in fitted(). On the left it may be cut down while a
     * recipe book is beside the screen.
     */
    private static final float PADDING = 7;
    /**
     * Space kept between the book's right edge and the panel, both in fitted() and in
     * bookPanelWidth().
     */
    private static final float BOOK_GAP = 4;
    /**
     * Lower bound for the left padding when a book squeezes it.
     */
    private static final float BOOK_MIN_PADDING = 4;

    // Space kept between a title pill and a window.
    private static final float PILL_GAP = 2;

    // Padding around a label's text.
    private static final float PILL_PAD_X = 3;
    /**
     * Example with PILL_PAD_X: text at (8, 6) that is 40 px wide gives the pill (5, 4.5, 49.5,
     * 15).
     */
    private static final float PILL_PAD_Y = 1.5f;

    /**
     * Screen-space x of the panel's left edge while a recipe book is beside it. NaN otherwise,
     * which tells bookPanelWidth() not to clamp.
     */
    private static float fittedLeft = Float.NaN;

    /**
     * Corners as floats. x1/y1 are the far edges, so the width is x1 - x0.
     */
    public record Rect(float x0, float y0, float x1, float y1) {

        /**
         * Smallest rect covering both. For example, (0,0,10,10) with (5,-2,20,8) gives
         * (0,-2,20,10).
         */
        Rect union(Rect other) {
            return new Rect(
                Math.min(x0, other.x0),
                Math.min(y0, other.y0),
                Math.max(x1, other.x1),
                Math.max(y1, other.y1)
            );
        }
    }

    /**
     * The right edge subtracts 1.5 from the text width before padding, and the height is a fixed
     * 7.5 plus padding, whatever the font.
     */
    private static Rect pill(float x, float y, float width) {
        // x and y are where the text is drawn; the pill pads around the glyphs.
        return new Rect(x - PILL_PAD_X, y - PILL_PAD_Y, x + width - 1.5f + PILL_PAD_X, y + 7.5f + PILL_PAD_Y);
    }

    // The title pills this screen draws, in image-local coordinates.
    private static List<Rect> pills(AbstractContainerScreen<?> screen) {
        // Returns an empty list when titles are off or the screen is a beacon. In that case
        // fitted() counts no pills and clear() trims nothing.
        List<Rect> pills = new ArrayList<>();
        if (!GlassFlowConfig.get().containerTitles || screen instanceof BeaconScreen) {
            return pills;
        }
        Font font = Minecraft.getInstance().font;
        AbstractContainerScreenAccessor access = (AbstractContainerScreenAccessor) screen;

        // The merchant title is rebuilt with the level suffix only for levels 1 to 5 while the
        // progress bar shows, so the measured width covers the text that includes the level.
        if (screen instanceof MerchantScreen merchantScreen) {
            MerchantMenu menu = merchantScreen.getMenu();
            Component title = screen.getTitle();
            int level = menu.getTraderLevel();
            if (level > 0 && level <= 5 && menu.showProgressBar()) {
                title = Component.translatable("merchant.title", title,
                    Component.translatable("merchant.level." + level));
            }
            int width = font.width(title);
            // Centres the pill on x = 49 + imageWidth/2 using integer division. Example:
            // imageWidth 276 and width 60 give 49 + 138 - 30 = 157.
            pills.add(pill(49 + access.glassflow$imageWidth() / 2 - width / 2, 6, width));

            int tradesWidth = font.width(Component.translatable("merchant.trades"));
            // Centres the trades label on x = 53. A 30 px label starts at 5 - 15 + 48 = 38.
            pills.add(pill(5 - tradesWidth / 2 + 48, 6, tradesWidth));
        } else {
            // Every other screen uses its own title label position from the accessor.
            pills.add(pill(access.glassflow$titleLabelX(), access.glassflow$titleLabelY(), font.width(screen.getTitle())));
        }

        // InventoryScreen gets no player-inventory pill. Every other screen gets one at its
        // inventory label position.
        if (!(screen instanceof InventoryScreen)) {
            pills.add(pill(access.glassflow$inventoryLabelX(), access.glassflow$inventoryLabelY(),
                font.width(access.glassflow$playerInventoryTitle())));
        }
        return pills;
    }

    // Shrink a window away from every pill that comes within PILL_GAP of it,
    // cutting one edge per pill: the side the pill's centre lies on.
    private static Rect clear(Rect window, List<Rect> pills) {
        // Each pill cuts the current result, so later pills are tested against the already shrunk
        // window.
        Rect result = window;
        for (Rect pill : pills) {
            // The overlap test grows the window by PILL_GAP on all sides, so a pill that sits
            // within 2 px still cuts it.
            if (!(pill.x0 < result.x1 + PILL_GAP && pill.x1 > result.x0 - PILL_GAP
                && pill.y0 < result.y1 + PILL_GAP && pill.y1 > result.y0 - PILL_GAP)) {
                continue;
            }
            float centreY = (pill.y0 + pill.y1) / 2;
            float centreX = (pill.x0 + pill.x1) / 2;
            // Vertical cases win over horizontal ones. Example: window (25,7,76,79) with pill
            // (30,-1,60,6) has centreY 2.5 < 7, so the top becomes ceil(6 + 2) = 8. A pill
            // (77,4.5,110,15) lies inside vertically and has centreX 93.5, so it cuts the right
            // edge to floor(77 - 2) = 75.
            if (centreY < result.y0) {
                // Cut off the top.
                result = new Rect(result.x0, (float) Math.ceil(pill.y1 + PILL_GAP), result.x1, result.y1);
            } else if (centreY > result.y1) {
                // Cut off the bottom.
                result = new Rect(result.x0, result.y0, result.x1, (float) Math.floor(pill.y0 - PILL_GAP));
            } else if (centreX < result.x0) {
                // Cut off the left.
                result = new Rect((float) Math.ceil(pill.x1 + PILL_GAP), result.y0, result.x1, result.y1);
            } else {
                // Cut off the right.
                result = new Rect(result.x0, result.y0, (float) Math.floor(pill.x0 - PILL_GAP), result.y1);
            }
        }
        return result;
    }

    // The cleared window, in screen pixels, at the given corner radius.
    public static void window(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics,
                              Rect window, int radius, int color) {
        AbstractContainerScreenAccessor access = (AbstractContainerScreenAccessor) screen;
        // Pills are measured again on each call, so the trim follows the current title text and
        // positions.
        Rect rect = clear(window, pills(screen));
        int left = access.glassflow$leftPos();
        int top = access.glassflow$topPos();
        // Each corner is rounded to whole pixels after the shift into screen space.
        roundedRect(graphics, left + Math.round(rect.x0), top + Math.round(rect.y0),
            left + Math.round(rect.x1), top + Math.round(rect.y1), radius, color);
    }

    private static List<Rect> extras(AbstractContainerScreen<?> screen, List<Rect> pills) {
        // Fixed image-local areas per screen type that add to the panel's content. The windows are
        // trimmed by the same pills first. Branch order matters only for types that share a
        // parent; AbstractFurnaceScreen covers furnace, blast furnace and smoker.
        List<Rect> extras = new ArrayList<>();
        if (screen instanceof InventoryScreen) {
            extras.add(clear(INVENTORY_WINDOW, pills));
            // The arrow drawn beside the crafting grid.
            extras.add(new Rect(135, 29, 151, 42));
        } else if (screen instanceof CraftingScreen) {
            // Same area as the crafting ARROW mask.
            extras.add(new Rect(90, 35, 112, 50));
        } else if (screen instanceof AbstractFurnaceScreen) {
            // FLAME mask area, followed by the ARROW mask area.
            extras.add(new Rect(57, 37, 70, 50));
            extras.add(new Rect(80, 35, 102, 50));
        } else if (screen instanceof BrewingStandScreen) {
            extras.add(new Rect(34, 15, 105, 57));
        } else if (screen instanceof EnchantmentScreen) {
            extras.add(clear(ENCHANT_WINDOW, pills));
            extras.add(new Rect(60, 14, 168, 71));
        } else if (screen instanceof BeaconScreen) {
            extras.add(new Rect(7, 4, 222, 101));
            extras.add(new Rect(36, 108, 105, 126));
        } else if (screen instanceof MerchantScreen) {
            extras.add(new Rect(4, 17, 101, 159));
            extras.add(new Rect(186, 38, 208, 53));
        } else if (screen instanceof StonecutterScreen) {
            extras.add(new Rect(51, 14, 132, 70));
        } else if (screen instanceof LoomScreen) {
            extras.add(clear(LOOM_WINDOW, pills));
            extras.add(new Rect(59, 12, 132, 70));
        } else if (screen instanceof CartographyTableScreen) {
            extras.add(new Rect(16, 35, 29, 48));
            extras.add(new Rect(38, 34, 60, 49));
            extras.add(clear(CARTOGRAPHY_MAP, pills));
        } else if (screen instanceof AnvilScreen) {
            extras.add(new Rect(17, 7, 46, 37));
            extras.add(new Rect(53, 49, 66, 62));
            extras.add(new Rect(102, 48, 120, 63));
        } else if (screen instanceof SmithingScreen) {
            extras.add(new Rect(7, 7, 37, 38));
            extras.add(new Rect(68, 49, 90, 62));
            extras.add(clear(SMITHING_WINDOW, pills));
        } else if (screen instanceof GrindstoneScreen) {
            extras.add(new Rect(30, 15, 84, 71));
            extras.add(new Rect(96, 34, 117, 46));
        } else if (screen instanceof HorseInventoryScreen || screen instanceof NautilusInventoryScreen) {
            extras.add(clear(MOUNT_WINDOW, pills));
        }
        return extras;
    }

    /**
     * A normal slot measures 16x16. An output slot at (124, 35) measures (120, 31, 144, 55),
     * matching the well drawn in background().
     */
    private static Rect slotRect(AbstractContainerScreen<?> screen, Slot slot) {
        // Output slots are measured at their widened size.
        boolean big = isBigOutput(screen, slot) || slot == outputSlot(screen);
        int growth = big ? OUTPUT_WELL_RADIUS : 0;
        return new Rect(slot.x - growth, slot.y - growth, slot.x + 16 + growth, slot.y + 16 + growth);
    }

    /**
     * Extra output slots that are not ResultSlot or FurnaceResultSlot: the loom's result slot, and
     * menu slot 2 for merchant and cartography screens. Null for every other screen, and a
     * comparison of a slot against null never matches.
     */
    private static Slot outputSlot(AbstractContainerScreen<?> screen) {
        if (screen instanceof LoomScreen loomScreen) {
            return loomScreen.getMenu().getResultSlot();
        }
        if (screen instanceof MerchantScreen || screen instanceof CartographyTableScreen) {
            return screen.getMenu().getSlot(2);
        }
        return null;
    }

    // True when an open recipe book has shifted the screen off-centre.
    private static boolean bookBeside(AbstractContainerScreen<?> screen) {
        AbstractContainerScreenAccessor access = (AbstractContainerScreenAccessor) screen;
        // Needs a recipe-book screen at least 379 px wide whose leftPos is not the centred
        // position. Example: width 400 and imageWidth 176 centre at 112, so any other leftPos
        // counts as shifted.
        return screen instanceof AbstractRecipeBookScreen
            && screen.width >= 379
            && access.glassflow$leftPos() != (screen.width - access.glassflow$imageWidth()) / 2;
    }

    // The panel rect in image-local pixels: the union of the title pills,
    // extra areas, active slots and visible widgets inside the image, padded
    // by PADDING. The left padding shrinks when a recipe book sits beside it.
    public static Rect fitted(AbstractContainerScreen<?> screen) {
        AbstractContainerScreenAccessor access = (AbstractContainerScreenAccessor) screen;
        int width = access.glassflow$imageWidth();
        int height = access.glassflow$imageHeight();
        Rect vanilla = new Rect(0, 0, width, height);
        // The creative screen always keeps the full image rect.
        if (screen instanceof CreativeModeInventoryScreen) {
            return vanilla;
        }
        int left = access.glassflow$leftPos();
        int top = access.glassflow$topPos();

        // The same pill list both adds to the content and trims the windows in extras().
        List<Rect> titles = pills(screen);
        List<Rect> content = new ArrayList<>(titles);
        content.addAll(extras(screen, titles));
        for (Slot slot : screen.getMenu().slots) {
            if (slot.isActive()) {
                content.add(slotRect(screen, slot));
            }
        }
        // Widget bounds arrive in screen space and are shifted into image-local space before the
        // inside-image test.
        for (GuiEventListener child : screen.children()) {
            if (child instanceof AbstractWidget widget && widget.visible) {
                Rect rect = new Rect(
                    widget.getX() - left, widget.getY() - top,
                    widget.getRight() - left, widget.getBottom() - top
                );
                // Only widgets inside the vanilla image count.
                if (rect.x0() >= 0 && rect.y0() >= 0 && rect.x1() <= width && rect.y1() <= height) {
                    content.add(rect);
                }
            }
        }
        // Reached only when titles are off or absent, there are no extras, no active slots and no
        // widgets inside the image.
        if (content.isEmpty()) {
            return vanilla;
        }

        // Seeded with the first rect. Its union with itself in the loop leaves it unchanged.
        Rect box = content.get(0);
        for (Rect rect : content) {
            box = box.union(rect);
        }

        float sidePadding = PADDING;
        if (bookBeside(screen)) {
            // The (width - 147) / 2 division is integer before the float conversion. Example:
            // width 400 gives 126 - 86 = 40, so bookRight is 187.
            float bookLeft = (screen.width - 147) / 2 - 86;
            float bookRight = bookLeft + 147;
            float room = (left + box.x0()) - (bookRight + BOOK_GAP);
            // With bookRight 187, the content must start right of 191. A leftPos of 200 with
            // box.x0 5 leaves room 14, so padding stays 7. A leftPos of 190 with box.x0 2 leaves
            // room 1, so padding is raised to 4.
            sidePadding = Math.min(PADDING, Math.max(BOOK_MIN_PADDING, room));
        }
        // Each edge is rounded so the panel sits on whole image pixels.
        return new Rect(
            Math.round(box.x0() - sidePadding),
            Math.round(box.y0() - PADDING),
            Math.round(box.x1() + PADDING),
            Math.round(box.y1() + PADDING)
        );
    }

    // The glass panel for this screen's fitted rect. Records the panel's left
    // edge so the recipe-book panel can size against it.
    public static boolean panel(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics) {
        AbstractContainerScreenAccessor access = (AbstractContainerScreenAccessor) screen;
        Rect rect = fitted(screen);
        int left = access.glassflow$leftPos();
        int top = access.glassflow$topPos();
        // Overwritten on every call, so a screen without a book beside it clears the value left by
        // an earlier one.
        fittedLeft = bookBeside(screen) ? left + rect.x0() : Float.NaN;
        return panel(graphics, left + rect.x0(), top + rect.y0(),
            rect.x1() - rect.x0(), rect.y1() - rect.y0());
    }

    // Width for the recipe-book panel: ends BOOK_GAP short of the recorded
    // panel edge, never wider than given and never narrower than 100.
    public static int bookPanelWidth(int x, int width) {
        // Example: fittedLeft 186 and x 40 give floor(186 - 4 - 40) = 142, so a given width of 147
        // becomes 142. With x 10 the limit is 172 and 147 is kept. The result never drops below
        // 100.
        return Float.isNaN(fittedLeft) ? width : Math.max(100, Math.min(width, (int) Math.floor(fittedLeft - BOOK_GAP - x)));
    }

    private ContainerGlass() {}

    /**
     * Compares the exact runtime class, so a subclass of a listed screen is not matched. The
     * containers option must also be on and the backdrop ready.
     */
    public static boolean active(Screen screen) {
        return GlassFlowConfig.get().containers
            && SUPPORTED.contains(screen.getClass())
            && GlassBackdrop.ready();
    }

    public static boolean background(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics, int left, int top, int imageWidth, int imageHeight) {
        // False means nothing was drawn: either the screen is not active, or no backdrop textures
        // were available for the panel. The caller then draws its own background.
        if (!active(screen) || !panel(screen, graphics)) {
            return false;
        }

        if (screen instanceof InventoryScreen) {
            // Only the inventory screen gets a painted window here, at corner radius 2.
            window(screen, graphics, INVENTORY_WINDOW, 2, WINDOW);
            drawMask(graphics, left + 135, top + 29, INVENTORY_ARROW);
        } else {
            if (screen instanceof CraftingScreen) {
                drawMask(graphics, left + 90, top + 35, ARROW);
            } else if (screen instanceof AbstractFurnaceScreen) {
                drawMask(graphics, left + 57, top + 37, FLAME);
                drawMask(graphics, left + 80, top + 35, ARROW);
            }
        }

        // Only active slots get a well, as fitted() measures only those.
        Slot output = outputSlot(screen);
        // Output wells span from slot - 4 to slot + 20, the same 24x24 area slotRect() measured
        // for fitting.
        for (Slot slot : screen.getMenu().slots) {
            if (!slot.isActive()) {
                continue;
            }
            if (isBigOutput(screen, slot) || slot == output) {
                roundedRect(graphics, left + slot.x - 4, top + slot.y - 4,
                    left + slot.x + 20, top + slot.y + 20, OUTPUT_WELL_RADIUS, WELL);
            } else {
                slotWell(graphics, left + slot.x, top + slot.y, WELL);
            }
        }
        return true;
    }

    // The glass panel at an arbitrary rect. False when there is no backdrop
    // frame; the caller then draws its own background.
    public static boolean panel(GuiGraphicsExtractor graphics, float x, float y, float width, float height) {
        // Null means the backdrop has no frame to sample, so nothing is added.
        TextureSetup textures = GlassBackdrop.request();
        if (textures == null) {
            return false;
        }
        // The scissor comes from the text renderer's default parameters and travels with the panel
        // element.
        ScreenRectangle scissor = graphics.textRenderer().defaultParameters().scissor();
        // Passed as a fraction of the shorter side. Example: a 176x166 panel gets 14 / 166, about
        // 0.084.
        float radius = (2.0f * PANEL_RADIUS) / Math.min(width, height);
        ((GuiGraphicsExtractorAccessor) graphics).glassflow$guiRenderState().addGuiElement(GlassPanelState.create(
            new Matrix3x2f(graphics.pose()),
            x,
            y,
            x + width,
            y + height,
            PANEL_TINT,
            radius,
            0,
            0,
            0,
            GlassWidget.styleFlags(GlassFlowConfig.get()),
            textures,
            scissor
        ));
        return true;
    }

    /**
     * Uses the same 3 px corners for every normal slot well.
     */
    public static void slotWell(GuiGraphicsExtractor graphics, int x, int y, int color) {
        roundedRect(graphics, x, y, x + 16, y + 16, WELL_RADIUS, color);
    }

    /**
     * The same 24x24 output well that background() draws, centred on a 16x16 slot at (x, y).
     */
    public static void outputWell(GuiGraphicsExtractor graphics, int x, int y) {
        roundedRect(graphics, x - 4, y - 4, x + 20, y + 20, OUTPUT_WELL_RADIUS, WELL);
    }

    /**
     * While active, the caller's colour and shadow flag are ignored in favour of white with a
     * shadow. Otherwise the text is drawn as given, with no pill.
     */
    public static void label(Screen screen, GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int color, boolean shadow) {
        if (active(screen)) {
            if (GlassFlowConfig.get().containerTitles) {
                Rect pill = pill(x, y, font.width(text));
                // The fallback rounds the float pill to integers. Example: (5, 4.5, 49.5, 15)
                // becomes (5, 5, 50, 15).
                if (!GlassWidget.submitFlat(graphics, pill.x0, pill.y0, pill.x1, pill.y1, TITLE_RADIUS, TITLE_PILL)) {
                    fillRoundedRect(graphics, Math.round(pill.x0), Math.round(pill.y0), Math.round(pill.x1), Math.round(pill.y1), TITLE_RADIUS, TITLE_PILL);
                }
            }
            graphics.text(font, text, x, y, LABEL, true);
        } else {
            graphics.text(font, text, x, y, color, shadow);
        }
    }

    private static boolean isBigOutput(AbstractContainerScreen<?> screen, Slot slot) {
        // Result and furnace-result slots get the larger well, except in the inventory screen
        // where they keep the normal one.
        return !(screen instanceof InventoryScreen) && (slot instanceof ResultSlot || slot instanceof FurnaceResultSlot);
    }

    // A rounded axis-aligned rect; falls back to scanline fills when the flat
    // submission is not available.
    public static void roundedRect(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int radius, int color) {
        if (!GlassWidget.submitFlat(graphics, x0, y0, x1, y1, radius, color)) {
            fillRoundedRect(graphics, x0, y0, x1, y1, radius, color);
        }
    }

    /**
     * Each of the top and bottom radius rows is inset by how far a circle of that radius falls
     * short at the row's centre. Example: radius 4 gives insets 2, 1, 0, 0. One fill then covers
     * the band between the corner rows.
     */
    private static void fillRoundedRect(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1, int radius, int color) {
        for (int row = 0; row < radius; row++) {
            double dy = radius - row - 0.5;
            // dy is measured from the row's centre, hence the 0.5 offset.
            int inset = radius - (int) Math.round(Math.sqrt(radius * radius - dy * dy));
            graphics.fill(x0 + inset, y0 + row, x1 - inset, y0 + row + 1, color);
            graphics.fill(x0 + inset, y1 - row - 1, x1 - inset, y1 - row, color);
        }
        graphics.fill(x0, y0 + radius, x1, y1 - radius, color);
    }

    /**
     * Draws the mask in the DECORATION tint.
     */
    public static void drawMask(GuiGraphicsExtractor graphics, int x, int y, String[] mask) {
        drawMask(graphics, x, y, mask, DECORATION);
    }

    // '#' renders in the decoration tint, '=' in a darker one.
    public static void twoToneMask(GuiGraphicsExtractor graphics, int x, int y, String[] mask) {
        // Any other character, including '.', is skipped.
        for (int row = 0; row < mask.length; row++) {
            String line = mask[row];
            for (int column = 0; column < line.length(); column++) {
                char cell = line.charAt(column);
                if (cell != '#' && cell != '=') {
                    continue;
                }
                int start = column;
                // Extends the run only while the same character repeats, so "##==" becomes one
                // DECORATION fill of 2 px and one DARK_DECORATION fill of 2 px. The outer loop's
                // increment then steps past the run.
                while (column + 1 < line.length() && line.charAt(column + 1) == cell) {
                    column++;
                }
                graphics.fill(x + start, y + row, x + column + 1, y + row + 1,
                    cell == '#' ? DECORATION : DARK_DECORATION);
            }
        }
    }

    // Fills each run of '#' cells in a row with a single fill.
    public static void drawMask(GuiGraphicsExtractor graphics, int x, int y, String[] mask, int color) {
        // Each row is scanned left to right. Row 1 of INVENTORY_ARROW becomes a single fill from x
        // + 9 to x + 11.
        for (int row = 0; row < mask.length; row++) {
            String line = mask[row];
            for (int column = 0; column < line.length(); column++) {
                if (line.charAt(column) != '#') {
                    continue;
                }

                int start = column;
                // Advances column to the run's last '#'. The for loop's increment then moves past
                // it, so each cell is filled once.
                while (column + 1 < line.length() && line.charAt(column + 1) == '#') {
                    column++;
                }
                graphics.fill(x + start, y + row, x + column + 1, y + row + 1, color);
            }
        }
    }
}
