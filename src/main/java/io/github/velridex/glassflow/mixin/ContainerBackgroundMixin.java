/*
 * Replaces the single texture blit in extractBackground of eighteen container screens with glass
 * drawn by ContainerGlass.background, placed from the screen's own leftPos, topPos, imageWidth and
 * imageHeight. When background returns false, the intercepted blit is replayed with its original
 * arguments, so the screen looks as it would without the redirect. When it returns true, the
 * mount, enchanting and smithing screens also get a dark window through ContainerGlass.window,
 * because background leaves those areas to the screen.
 */
package io.github.velridex.glassflow.mixin;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import io.github.velridex.glassflow.ContainerGlass;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.client.gui.screens.inventory.BlastFurnaceScreen;
import net.minecraft.client.gui.screens.inventory.CartographyTableScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CrafterScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.DispenserScreen;
import net.minecraft.client.gui.screens.inventory.EnchantmentScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.GrindstoneScreen;
import net.minecraft.client.gui.screens.inventory.HopperScreen;
import net.minecraft.client.gui.screens.inventory.HorseInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.client.gui.screens.inventory.NautilusInventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.client.gui.screens.inventory.SmokerScreen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The glass panel and slot wells in place of the texture, for the container screens that draw a
 * single background texture; the texture stays when the glass is off or cannot be drawn.
 */
@Mixin({
    // The redirect finds its target by method name and blit descriptor in each listed class, so a
    // class added here needs an extractBackground that calls this exact blit overload.
    InventoryScreen.class, ContainerScreen.class, ShulkerBoxScreen.class, HopperScreen.class, DispenserScreen.class,
    CraftingScreen.class, FurnaceScreen.class, BlastFurnaceScreen.class, SmokerScreen.class, EnchantmentScreen.class,
    CrafterScreen.class, MerchantScreen.class, CartographyTableScreen.class, HorseInventoryScreen.class,
    NautilusInventoryScreen.class, AnvilScreen.class, SmithingScreen.class, GrindstoneScreen.class
})
abstract class ContainerBackgroundMixin extends AbstractContainerScreen<AbstractContainerMenu> {
    // Mixin does not merge this constructor into the targets; it exists only so the class compiles
    // as an AbstractContainerScreen subclass and can read the layout fields.
    private ContainerBackgroundMixin() { super(null, null, null); }

    // Takes every argument of the blit so that the fallback can replay it exactly; the glass path
    // ignores them.
    @Redirect(method = "extractBackground", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V"))
    private void glassflow$background(GuiGraphicsExtractor graphics, RenderPipeline pipeline, Identifier texture,
                                      int x, int y, float u, float v, int width, int height,
                                      int textureWidth, int textureHeight) {
        // The panel bounds come from the screen's layout fields, not from the blit's x, y, width
        // and height.
        if (!ContainerGlass.background(this, graphics, leftPos, topPos, imageWidth, imageHeight)) {
            // The call is replayed unchanged, so with glass off the screen draws exactly as
            // without this redirect.
            graphics.blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
            // Returning here skips the window step, so the dark windows are drawn only over glass.
            return;
        }
        // The dark windows background() leaves to the screen: the mount, the enchanting book and
        // the smithing preview.
        Object screen = this;
        // The Object local lets these instanceof tests compile: this is typed as
        // AbstractContainerScreen<AbstractContainerMenu>, which the compiler treats as
        // incompatible with screens bound to a specific menu type. Horse and nautilus share
        // MOUNT_WINDOW, and every other screen gets null.
        ContainerGlass.Rect window = screen instanceof HorseInventoryScreen || screen instanceof NautilusInventoryScreen
                ? ContainerGlass.MOUNT_WINDOW
                : screen instanceof EnchantmentScreen ? ContainerGlass.ENCHANT_WINDOW
                : screen instanceof SmithingScreen ? ContainerGlass.SMITHING_WINDOW : null;
        // Null means the screen has no window of its own, so nothing more is drawn.
        if (window != null) {
            ContainerGlass.window(this, graphics, window, 2, ContainerGlass.WINDOW);
        }
    }
}
