package io.github.velridex.glassflow.mixin;

import io.github.velridex.glassflow.ContainerGlass;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Container labels through {@link ContainerGlass#label}: the shared title and player-inventory
 * labels, and the screens that draw their own (the inventory's title alone; the merchant's title
 * with the trader's level, and its trades label).
 */
@Mixin({AbstractContainerScreen.class, InventoryScreen.class, MerchantScreen.class})
abstract class ContainerLabelsMixin extends Screen {
    // The constructor exists only to satisfy the compiler. It is private and the class is
    // abstract, so nothing here calls it.
    private ContainerLabelsMixin() { super(null); }

    // Every such text() call in extractLabels is redirected, in the base class and in the two
    // overrides. Each label keeps its original position, colour and shadow flag.
    @Redirect(method = "extractLabels", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;text(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIIZ)V"))
    private void glassflow$label(GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int color, boolean shadow) {
        ContainerGlass.label(this, graphics, font, text, x, y, color, shadow);
    }
}
