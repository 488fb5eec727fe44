// Stand-in for Minecraft: the anvil's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ResultSlot;

public class AnvilScreen extends AbstractContainerScreen<ChestMenu> {
    public AnvilScreen(ChestMenu menu, Inventory inventory, Component title) {
        // No rename text box or level cost is shown, unlike Minecraft's anvil screen.
        super(menu, inventory, title);
        titleLabelX = 60;
        menu.addGrid(27, 47, 1, 1);
        menu.addGrid(76, 47, 1, 1);
        menu.addSlot(new ResultSlot(134, 47));
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("anvil"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
