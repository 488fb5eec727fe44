// Stand-in for Minecraft: the brewing stand's menu: three bottles, the ingredient and the fuel.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class BrewingStandMenu extends AbstractContainerMenu {
    public BrewingStandMenu(Inventory inventory) {
        addGrid(56, 51, 1, 1);
        addGrid(79, 58, 1, 1);
        addGrid(102, 51, 1, 1);
        addGrid(79, 17, 1, 1);
        addGrid(17, 17, 1, 1);
        addPlayerSlots(inventory, 8, 84);
    }
}
