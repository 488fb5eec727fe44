/*
 * Exposes AbstractContainerScreen's panel origin and size, its title and inventory label
 * positions, and the player inventory title. Mixin generates each getter to read the named field
 * directly, and the glassflow$ prefix keeps them from clashing with the screen's own members.
 */
package io.github.velridex.glassflow.mixin;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("leftPos")
    int glassflow$leftPos();

    @Accessor("topPos")
    int glassflow$topPos();

    @Accessor("imageWidth")
    int glassflow$imageWidth();

    @Accessor("imageHeight")
    int glassflow$imageHeight();

    @Accessor("titleLabelX")
    int glassflow$titleLabelX();

    @Accessor("titleLabelY")
    int glassflow$titleLabelY();

    @Accessor("inventoryLabelX")
    int glassflow$inventoryLabelX();

    @Accessor("inventoryLabelY")
    int glassflow$inventoryLabelY();

    @Accessor("playerInventoryTitle")
    Component glassflow$playerInventoryTitle();
}
