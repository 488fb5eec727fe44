// Stand-in for Minecraft: the crafting table's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ResultSlot;

public class CraftingScreen extends AbstractRecipeBookScreen<ChestMenu> {
    public CraftingScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        titleLabelX = 29;
        // Minecraft's menu, not its screen, adds these slots.
        menu.addGrid(30, 17, 3, 3);
        menu.addSlot(new ResultSlot(124, 35));
        menu.addPlayerSlots(inventory, 8, 84);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("crafting_table"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}
