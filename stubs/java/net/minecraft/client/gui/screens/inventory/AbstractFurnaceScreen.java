// Stand-in for Minecraft: the screen shared by the furnaces: ingredient, fuel and result over the player's inventory.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.FurnaceResultSlot;

public abstract class AbstractFurnaceScreen<T extends AbstractContainerMenu> extends AbstractRecipeBookScreen<T> {
    protected AbstractFurnaceScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Minecraft's menu, not its screen, adds slots.
        menu.addGrid(56, 17, 1, 1);
        menu.addGrid(56, 53, 1, 1);
        menu.addSlot(new FurnaceResultSlot(116, 35));
        menu.addPlayerSlots(inventory, 8, 84);
    }
}
