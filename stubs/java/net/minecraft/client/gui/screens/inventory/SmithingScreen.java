// Stand-in for Minecraft: the smithing table's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ResultSlot;

public class SmithingScreen extends AbstractContainerScreen<ChestMenu> {
    public SmithingScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        titleLabelX = 44;
        titleLabelY = 15;
        // Slots are added by the screen here, unlike Minecraft, where the smithing menu creates
        // them.
        menu.addGrid(8, 48, 3, 1);
        menu.addSlot(new ResultSlot(98, 48));
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("smithing"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
