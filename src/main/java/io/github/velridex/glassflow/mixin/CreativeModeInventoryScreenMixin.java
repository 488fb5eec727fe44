/*
 * Replaces the creative inventory's background blit, scrollbar knob sprite, tab sprites and tab
 * icons with glass whenever ContainerGlass.active reports true, and makes the original call
 * otherwise. Every tab position comes from glassflow$square, which drawing, click tests, hover
 * tests and the press animation all use, so what is drawn and what responds to the mouse stay
 * aligned. Drawing a tab is a two-step handoff: the HEAD inject on extractTabButton stores the tab
 * and its lit state in fields, and the sprite and icon redirects inside that same call read them.
 * The knob works the same way: its hover flag is set at the head of extractBackground before the
 * knob redirect reads it.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;
import io.github.velridex.glassflow.GlassWidget;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restyles the creative inventory: every item-group tab becomes its own small glass
 * square with the group's icon over it, and the scrollbar gets a glass knob.
 */
@Mixin(CreativeModeInventoryScreen.class)
abstract class CreativeModeInventoryScreenMixin extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {

	/**
	 * The knob's widget. press() in mouseClicked and submit in the knob redirect both use it, so a
	 * press carries into the frames drawn after it.
	 */
	@Unique private final GlassWidget glassflow$scroller = new GlassWidget();
	/**
	 * Keyed by object identity rather than equals, giving one widget per tab object. Entries are
	 * added on first draw or press and are never removed.
	 */
	@Unique private final Map<CreativeModeTab, GlassWidget> glassflow$tabs = new IdentityHashMap<>();

	/**
	 * Holds the tab whose extractTabButton call is in progress. The sprite and icon redirects
	 * depend on the HEAD inject having set it earlier in that same call.
	 */
	@Unique private CreativeModeTab glassflow$tab;
	@Unique private boolean glassflow$tabLit;
	/**
	 * Recomputed at the head of each extractBackground call.
	 */
	@Unique private boolean glassflow$thumbHovered;

	@Shadow private static CreativeModeTab selectedTab;
	@Shadow private boolean scrolling;
	@Shadow private float scrollOffs;

	@Shadow
	private boolean canScroll() {
		throw new AssertionError();
	}

	@Shadow
	private int getTabX(CreativeModeTab tab) {
		throw new AssertionError();
	}

	/**
	 * Mixin merges this class's members into CreativeModeInventoryScreen and does not use this
	 * constructor; it exists only so the subclass compiles.
	 */
	private CreativeModeInventoryScreenMixin() {
		super(null, null, null);
	}

	/**
	 * The tab's glass square in panel-relative coordinates: above the panel for the
	 * top row, below it for the bottom row.
	 */
	@Unique
	private ScreenRectangle glassflow$square(CreativeModeTab tab) {
		// Top-row squares span -25 to -3, ending 3px above the panel's top edge. Bottom-row
		// squares start 3px below the panel, at imageHeight + 3.
		int y = tab.row() == CreativeModeTab.Row.TOP ? -25 : this.imageHeight + 3;
		// Shifted 2px right of the tab's vanilla x and made 22x22, which is the size that the
		// drawing, icon and hit-test code all assume.
		return new ScreenRectangle(getTabX(tab) + 2, y, 22, 22);
	}

	/** The scrollbar knob in panel-relative coordinates. */
	@Unique
	private ScreenRectangle glassflow$thumb() {
		// The knob's top moves 95px down from y 18 as scrollOffs grows. For example, an offset of
		// 0.5 gives 95 * 0.5 = 47.5, which the cast truncates to 47, so the top is at 65.
		return new ScreenRectangle(175, 18 + (int) (95.0F * this.scrollOffs), 12, 15);
	}

	@Unique
	private static boolean glassflow$inside(ScreenRectangle rect, double xm, double ym) {
		// Half-open bounds: the left and top edges count as inside, the right and bottom edges do
		// not. A square with left 2 and width 22 therefore accepts x from 2 up to 23.
		return xm >= rect.left() && xm < rect.right() && ym >= rect.top() && ym < rect.bottom();
	}

	@Unique
	private GlassWidget glassflow$glass(CreativeModeTab tab) {
		return this.glassflow$tabs.computeIfAbsent(tab, key -> new GlassWidget());
	}

	/** Glass panel plus sunken wells for the player frame, search bar, scrollbar and slots. */
	@Redirect(
		method = "extractBackground",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V")
	)
	private void glassflow$background(
		GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight
	) {
		// panel is only called while glass is active. If either check fails, control reaches the
		// plain blit at the end with the original arguments.
		if (ContainerGlass.active(this) && ContainerGlass.panel(graphics, this.leftPos, this.topPos, this.imageWidth, this.imageHeight)) {
			int left = this.leftPos;
			int top = this.topPos;
			// selectedTab is the screen's static field, so this reads whichever tab is currently
			// open.
			boolean inventoryTab = selectedTab.getType() == CreativeModeTab.Type.INVENTORY;

			if (inventoryTab) {
				// Frame behind the player model.
				ContainerGlass.roundedRect(graphics, left + 73, top + 6, left + 105, top + 49, 2, ContainerGlass.WINDOW);
			} else if (selectedTab.getType() == CreativeModeTab.Type.SEARCH) {
				// Well behind the search field on the search tab.
				ContainerGlass.roundedRect(graphics, left + 80, top + 4, left + 170, top + 16, 3, ContainerGlass.WELL);
			}

			// The well's visibility follows the tab's canScroll. The knob's enabled state further
			// down uses the screen's canScroll instead.
			if (selectedTab.canScroll()) {
				ContainerGlass.roundedRect(graphics, left + 174, top + 17, left + 188, top + 129, 3, ContainerGlass.WELL);
			}

			for (Slot slot : this.menu.slots) {
				// Only active slots whose origin lies inside the panel get a well. A slot with a
				// negative coordinate, or one at or beyond imageWidth or imageHeight, is skipped.
				if (slot.isActive() && slot.x >= 0 && slot.y >= 0 && slot.x < this.imageWidth && slot.y < this.imageHeight) {
					ContainerGlass.slotWell(graphics, left + slot.x, top + slot.y, ContainerGlass.WELL);
				}
			}

			if (inventoryTab) {
				// Keeps the vanilla art for the 16px square at 173,112.
				graphics.blit(pipeline, texture, left + 173, top + 112, 173.0F, 112.0F, 16, 16, textureWidth, textureHeight);
			}
			// The redirected call's own x, y and UV arguments are not used on the glass path.
			return;
		}

		// Vanilla path, with the original arguments unchanged.
		graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
	}

	/** The knob lights up while hovered or dragged. */
	@Inject(method = "extractBackground", at = @At("HEAD"))
	private void glassflow$thumbHover(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		// The mouse position is made panel-relative before the hit test. While scrolling is true
		// the knob stays lit even after the pointer leaves it during a drag.
		this.glassflow$thumbHovered = this.scrolling || glassflow$inside(glassflow$thumb(), mouseX - this.leftPos, mouseY - this.topPos);
	}

	/** The scrollbar knob. */
	@Redirect(
		method = "extractBackground",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V")
	)
	private void glassflow$scrollerSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		// submit is skipped when glass is inactive, because the check short-circuits. The vanilla
		// sprite is drawn whenever submit reports false. The knob's enabled state mirrors the
		// screen's canScroll.
		if (!ContainerGlass.active(this) || !this.glassflow$scroller.submit(graphics, x, y, x + width, y + height, 1.0F, this.glassflow$thumbHovered, canScroll(), 1.0F)) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
		}
	}

	/** Remembers the tab being drawn and whether it is selected or hovered. */
	@Inject(method = "extractTabButton", at = @At("HEAD"))
	private void glassflow$tab(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CreativeModeTab tab, CallbackInfo ci) {
		this.glassflow$tab = tab;
		// A tab is lit when it is the selected tab, or when the panel-relative mouse position
		// falls inside its glass square.
		this.glassflow$tabLit = tab == selectedTab || glassflow$inside(glassflow$square(tab), mouseX - this.leftPos, mouseY - this.topPos);
	}

	/** A glass square in place of the tab sprite. */
	@Redirect(
		method = "extractTabButton",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V")
	)
	private void glassflow$tabSprite(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		// The glass is positioned from the square, not from the sprite's x and y, so it matches
		// the hit tests.
		ScreenRectangle square = glassflow$square(this.glassflow$tab);
		int x0 = this.leftPos + square.left();
		int y0 = this.topPos + square.top();
		// The widget is always submitted as enabled, with 0.45 corner rounding.
		if (!ContainerGlass.active(this) || !glassflow$glass(this.glassflow$tab).submit(graphics, x0, y0, x0 + 22, y0 + 22, 0.45F, this.glassflow$tabLit, true, 1.0F)) {
			graphics.blitSprite(pipeline, sprite, x, y, width, height);
		}
	}

	/** The group's icon, three pixels into the square. */
	@Redirect(
		method = "extractTabButton",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/item/ItemStack;II)V")
	)
	private void glassflow$tabIcon(GuiGraphicsExtractor graphics, ItemStack stack, int x, int y) {
		// With glass inactive, the icon stays at its vanilla position.
		if (!ContainerGlass.active(this)) {
			graphics.item(stack, x, y);
			return;
		}
		ScreenRectangle square = glassflow$square(this.glassflow$tab);
		// Centres the 16px icon in the 22px square: 3 + 16 + 3 = 22.
		graphics.item(stack, this.leftPos + square.left() + 3, this.topPos + square.top() + 3);
	}

	/** Hit-tests clicks against the tab's glass square. */
	@Inject(method = "checkTabClicked", at = @At("HEAD"), cancellable = true)
	private void glassflow$tabClicked(CreativeModeTab tab, double xm, double ym, CallbackInfoReturnable<Boolean> cir) {
		if (ContainerGlass.active(this)) {
			// Setting a return value cancels the vanilla check. xm and ym are compared as given,
			// with no leftPos or topPos subtracted.
			cir.setReturnValue(glassflow$inside(glassflow$square(tab), xm, ym));
		}
	}

	/** Hit-tests hovering against the tab's glass square and shows the tab's tooltip. */
	@Inject(method = "checkTabHovering", at = @At("HEAD"), cancellable = true)
	private void glassflow$tabHovering(GuiGraphicsExtractor graphics, CreativeModeTab tab, int xm, int ym, CallbackInfoReturnable<Boolean> cir) {
		if (!ContainerGlass.active(this)) {
			return;
		}
		// Unlike the click test, here the screen position is converted to panel-relative.
		boolean hovered = glassflow$inside(glassflow$square(tab), xm - this.leftPos, ym - this.topPos);
		if (hovered) {
			// The return value set below cancels the vanilla method body, so the tooltip has to be
			// queued here.
			graphics.setTooltipForNextFrame(this.font, tab.getDisplayName(), xm, ym);
		}
		// Also returns false when the mouse is not over the square, which replaces the vanilla
		// answer completely.
		cir.setReturnValue(hovered);
	}

	/** Starts the press animation on the tab or knob under a left click. */
	@Inject(method = "mouseClicked", at = @At("HEAD"))
	private void glassflow$press(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
		// Only left clicks start the animation. This inject never cancels, so the vanilla click
		// handling still runs afterwards.
		if (event.button() != 0 || !ContainerGlass.active(this)) {
			return;
		}
		double xm = event.x() - this.leftPos;
		double ym = event.y() - this.topPos;
		// The first tab whose square contains the click is pressed, and the method returns without
		// testing the knob.
		for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
			if (glassflow$inside(glassflow$square(tab), xm, ym)) {
				glassflow$glass(tab).press();
				return;
			}
		}
		// The knob only animates a press when the screen can scroll.
		if (canScroll() && glassflow$inside(glassflow$thumb(), xm, ym)) {
			this.glassflow$scroller.press();
		}
	}

	/** Labels are drawn through {@link ContainerGlass#label}. */
	@Redirect(
		method = "extractLabels",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;text(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIIZ)V")
	)
	private void glassflow$label(GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int color, boolean shadow) {
		// Every text call in extractLabels goes through here whether or not glass is active;
		// ContainerGlass.label receives the screen and the original arguments.
		ContainerGlass.label(this, graphics, font, text, x, y, color, shadow);
	}

}
