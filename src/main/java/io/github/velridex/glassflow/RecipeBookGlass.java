package io.github.velridex.glassflow;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;

/**
 * The recipe book's glass skin: colours, generated glyphs and the tile rect math.
 *
 * <p>Coordinates are screen-space and come from the vanilla classes unchanged.
 *
 * <p>The tile surfaces are flat fills drawn through {@link GlassWidget#submitFlat}, so they never
 * re-blur the backdrop.
 */
public final class RecipeBookGlass {
	/** Recipe tile corner radius, in pixels. */
	public static final int TILE_RADIUS = 4;

	/** Tab corner radius, in pixels. */
	public static final int TAB_RADIUS = 6;

	/** Toggle-button corner radius, in pixels. */
	public static final int TOGGLE_RADIUS = 4;

	/** The overlay panel's corner radius, in pixels. */
	public static final int OVERLAY_RADIUS = 5;

	/** Overlay tile corner radius, in pixels. */
	public static final int OVERLAY_TILE_RADIUS = 4;

	/** The well behind a craftable recipe entry: faint white. */
	public static final int CRAFTABLE_WELL = 0x2EFFFFFF;
	/** Recipe tile side length, in pixels. */
	public static final int TILE_SIZE = 23;

	/** The multi-recipe badge: a short white bar {@link #multiBadge} draws under the item. */
	public static final float BADGE_WIDTH = 5f;
	/**
	 * Badge bar height in pixels, before it is clamped to stay inside the tile.
	 */
	public static final float BADGE_BAR = 1.5f;
	/** Half-pixel inset of a tile from its button origin. */
	public static final float TILE_OFFSET = 0.5f;
	/**
	 * Badge fill: white at about 60% alpha.
	 */
	public static final int BADGE_COLOUR = 0x99FFFFFF;
	/** Dark wash over a dimmed tile. */
	public static final int DIM_TINT = 0x66000000;
	/** Wash over a hovered tile (alpha over the well). */
	public static final int HOVER_TINT = 0x30FFFFFF;

	/** Glyph colours, indexed by the digit in each glyph row. */
	private static final int[] ICON_PALETTE = {
			0x473A23, 0x9E5A33, 0xAF7246, 0x4B2B18, 0x000000, 0x9F844D, 0x735E39, 0x543823, 0xB43D2C
	};

	/** The filter glyph when filtering is on, as a pixel grid. */
	private static final String[] ICON_ENABLED = {
			"..........................",
			"..........................",
			".................00.......",
			"...............001100.....",
			".............0012332100...",
			"............012332233114..",
			"............455223322604..",
			"............455752260004..",
			"............455755000004..",
			"............455755000004..",
			"............465755000004..",
			".............4475500044...",
			"...............446044.....",
			".................44.......",
			"..........................",
			".........................."
	};

	/** The filter glyph when filtering is off, with a cross beside it. */
	private static final String[] ICON_DISABLED = {
			"..........................",
			"..........................",
			".................00.......",
			"...............001100.....",
			".............0012332100...",
			"..88....88..01233223311...",
			"...88..88....5522332260...",
			"....8888.....5575226000...",
			".....88......5575500000...",
			"....8888.....5575500000...",
			"...88..88....6575500000...",
			"..88....88.....755000.....",
			".................60.......",
			"..........................",
			"..........................",
			".........................."
	};

	/**
	 * Created on first use by bookIcon() and reused after that.
	 */
	private static @Nullable ItemStack bookIcon;

	/**
	 * One {@link GlassWidget} (its springs) per recipe tile, keyed weakly so entries die with the
	 * widgets they belong to.
	 */
	private static final Map<Object, GlassWidget> GLASS = new WeakHashMap<>();

	/**
	 * Static helpers only.
	 */
	private RecipeBookGlass() {
	}

	/**
	 * Gate for the whole family: the recipe book switch, and a current screen that
	 * {@link ContainerGlass} is active for.
	 */
	public static boolean active(Minecraft minecraft) {
		Screen screen = minecraft.gui.screen();
		// Null when no screen is open, which turns the whole skin off.
		return GlassFlowConfig.get().recipeBook && screen != null && ContainerGlass.active(screen);
	}

	/** The tile's springs, created on first touch. */
	public static GlassWidget glass(Object widget) {
		// Keys are compared with equals/hashCode, so widgets that compare equal share one set of
		// springs.
		return GLASS.computeIfAbsent(widget, key -> new GlassWidget());
	}

	/** Kicks a tile's press springs. */
	public static void press(Object widget) {
		glass(widget).press();
	}

	/** A cached knowledge book stack, for use as a button glyph. */
	public static ItemStack bookIcon() {
		ItemStack icon = bookIcon;
		if (icon == null) {
			bookIcon = icon = new ItemStack(Items.KNOWLEDGE_BOOK);
		}

		return icon;
	}

	/** Draws the filter glyph at the given place, opaque, from the palette. */
	public static void drawFilterIcon(GuiGraphicsExtractor graphics, int x, int y, boolean enabled) {
		String[] icon = enabled ? ICON_ENABLED : ICON_DISABLED;
		for (int row = 0; row < icon.length; row++) {
			String line = icon[row];
			// The column advances inside the loop, either past a '.' or past the end of a run.
			for (int column = 0; column < line.length(); ) {
				char shade = line.charAt(column);
				if (shade == '.') {
					column++;
					continue;
				}

				/* One fill per run of equal pixels, to keep the fill count small. */
				int run = column;
				// Extends over following pixels with the same digit; for example, "332" gives one
				// fill of width 2 and one of width 1.
				while (column + 1 < line.length() && line.charAt(column + 1) == shade) {
					column++;
				}

				// A non-digit other than '.' would index outside the palette; every digit used
				// must be less than the palette length, which is 9.
				int colour = 0xFF000000 | ICON_PALETTE[shade - '0'];
				// Each glyph pixel is one GUI pixel; the fill's right edge is exclusive, hence the
				// +1.
				graphics.fill(x + run, y + row, x + column + 1, y + row + 1, colour);
				column++;
			}
		}
	}

	/**
	 * Corner radius in pixels as a fraction of the rect's shorter half-side.
	 */
	public static float corner(int radius, int width, int height) {
		// There is no cap at 1 here, unlike submitFlat; a 4 px radius on a 23 px side gives ≈
		// 0.35.
		return radius / (0.5f * Math.min(width, height));
	}

	/** A well's fill: faint white when craftable, dark otherwise. */
	public static int wellColour(boolean craftable) {
		// Non-craftable wells use black at 30% alpha.
		return craftable ? CRAFTABLE_WELL : ContainerGlass.WELL;
	}

	/**
	 * One recipe well on the backdrop, with the hover wash on top when hovered.
	 */
	public static void recipeWell(GuiGraphicsExtractor graphics, int buttonX, int buttonY, boolean hovered, boolean craftable) {
		tile(graphics, buttonX, buttonY, wellColour(craftable));
		if (hovered) {
			// Drawn as a second flat tile, so the wash blends over the well.
			tile(graphics, buttonX, buttonY, HOVER_TINT);
		}
	}

	/**
	 * The multi-recipe badge: a short bar just below the item's bottom-right corner, kept inside
	 * the tile.
	 */
	public static void multiBadge(GuiGraphicsExtractor graphics, int buttonX, int buttonY, boolean stacked) {
		// Stacked entries draw their item one pixel further right and down, so the badge follows.
		float itemRight = buttonX + (stacked ? 21 : 20);
		float itemBottom = buttonY + (stacked ? 21 : 20);
		float tileBottom = buttonY + TILE_OFFSET + TILE_SIZE;
		float y0 = itemBottom + TILE_OFFSET;
		// Kept at least one pixel above the tile's bottom edge; with TILE_OFFSET 0.5 and TILE_SIZE
		// 23, that edge sits at buttonY + 23.5.
		float y1 = Math.min(y0 + BADGE_BAR, tileBottom - 1f);
		// The radius is 0.5 px, so the bar's ends are only slightly rounded.
		GlassWidget.submitFlat(graphics, itemRight - BADGE_WIDTH, y0, itemRight, y1, TILE_OFFSET, BADGE_COLOUR);
	}

	/** A flat tile of the given colour at the tile rounding. */
	private static void tile(GuiGraphicsExtractor graphics, int buttonX, int buttonY, int colour) {
		float x0 = buttonX + TILE_OFFSET;
		float y0 = buttonY + TILE_OFFSET;
		GlassWidget.submitFlat(graphics, x0, y0, x0 + TILE_SIZE, y0 + TILE_SIZE, TILE_RADIUS, colour);
	}

	/** Dims a tile with a dark wash. */
	public static void dimTile(GuiGraphicsExtractor graphics, int buttonX, int buttonY) {
		tile(graphics, buttonX, buttonY, DIM_TINT);
	}

	/**
	 * The overlay panel, drawn in the opaque glass style.
	 *
	 * @return false if the shape could not be queued.
	 */
	public static boolean overlayPanel(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1) {
		return GlassWidget.submitOpaque(graphics, x0, y0, x1, y1, corner(OVERLAY_RADIUS, x1 - x0, y1 - y0));
	}

	/**
	 * One overlay slot: an opaque glass plate with a well inset by one pixel, plus the hover wash.
	 *
	 * @return false if the plate could not be queued; nothing is drawn then.
	 */
	public static boolean overlayTile(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1,
			boolean hovered, boolean craftable) {
		// If the plate can't be queued, the wells are skipped too, so a half-drawn slot never
		// appears.
		if (!GlassWidget.submitOpaque(graphics, x0, y0, x1, y1,
				corner(OVERLAY_TILE_RADIUS, x1 - x0, y1 - y0))) {
			return false;
		}
		ContainerGlass.roundedRect(graphics, x0 + 1, y0 + 1, x1 - 1, y1 - 1,
				OVERLAY_TILE_RADIUS, wellColour(craftable));
		if (hovered) {
			ContainerGlass.roundedRect(graphics, x0 + 1, y0 + 1, x1 - 1, y1 - 1,
					OVERLAY_TILE_RADIUS, HOVER_TINT);
		}

		return true;
	}

	/** Dims an overlay slot with a dark wash. */
	public static void dimOverlayTile(GuiGraphicsExtractor graphics, int x0, int y0, int x1, int y1) {
		ContainerGlass.roundedRect(graphics, x0 + 1, y0 + 1, x1 - 1, y1 - 1,
				OVERLAY_TILE_RADIUS, DIM_TINT);
	}
}
