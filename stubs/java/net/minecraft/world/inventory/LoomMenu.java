// Stand-in for Minecraft: the loom's menu: banner, dye and pattern slots, the result, and the pattern list.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LoomMenu extends AbstractContainerMenu {
    private final Slot resultSlot;
    public final int patterns = 20;
    public int selectedPattern = 2;

    public LoomMenu(Inventory inventory) {
        addSlot(new Slot(null, 0, 13, 26)).set(new ItemStack(Items.WHITE_BANNER));
        addSlot(new Slot(null, 0, 33, 26)).set(new ItemStack(Items.RED_DYE));
        addSlot(new Slot(null, 0, 23, 45));
        resultSlot = addSlot(new Slot(null, 0, 143, 57));
        addPlayerSlots(inventory, 8, 84);
    }

    public Slot getResultSlot() {
        return resultSlot;
    }
}
