// Stand-in for Minecraft: a nautilus's inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class NautilusInventoryScreen extends AbstractContainerScreen<ChestMenu> {
    public NautilusInventoryScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        menu.addGrid(8, 18, 1, 2);
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("nautilus"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
