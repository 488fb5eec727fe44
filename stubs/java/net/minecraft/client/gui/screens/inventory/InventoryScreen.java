// Stand-in for Minecraft: the player's inventory screen, whose only label is its title.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;

public class InventoryScreen extends AbstractRecipeBookScreen<ChestMenu> {
    public InventoryScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        titleLabelX = 97;
        titleLabelY = 8;
        // Slots are added by the screen here, unlike Minecraft, where the inventory menu creates
        // them itself.
        menu.addSlot(new ResultSlot(154, 28));
        menu.addGrid(98, 18, 2, 2);
        menu.addGrid(8, 8, 1, 4);
        menu.addSlot(new Slot(inventory, Inventory.OFFHAND, 77, 62));
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("inventory"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
    }
}
