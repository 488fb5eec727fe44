// Stand-in for Minecraft: the furnace's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class FurnaceScreen extends AbstractFurnaceScreen<ChestMenu> {
    public FurnaceScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // The burning flame and smelting arrow are left out, unlike Minecraft's furnace screen.
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("furnace"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
