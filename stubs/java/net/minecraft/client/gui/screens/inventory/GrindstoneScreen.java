// Stand-in for Minecraft: the grindstone's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ResultSlot;

public class GrindstoneScreen extends AbstractContainerScreen<ChestMenu> {
    public GrindstoneScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        menu.addGrid(49, 19, 1, 2);
        menu.addSlot(new ResultSlot(129, 34));
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("grindstone"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
