// Stand-in for Minecraft: a dispenser's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class DispenserScreen extends AbstractContainerScreen<ChestMenu> {
    public DispenserScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        menu.addGrid(62, 17, 3, 3);
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("dispenser"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
