// Stand-in for Minecraft: a menu slot: its place and its stack (in the player's inventory, or its own).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.jspecify.annotations.Nullable;

public class Slot {
    private final @Nullable Inventory inventory;
    private final int slot;
    public final int x;
    public final int y;
    private ItemStack stack = ItemStack.EMPTY;

    public Slot(@Nullable Inventory inventory, int slot, int x, int y) {
        this.inventory = inventory;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        // A slot with no inventory keeps its own stack in this stub; the game's slots always read
        // a container.
        return inventory != null ? inventory.getItem(slot) : stack;
    }

    public void set(ItemStack stack) {
        if (inventory != null) {
            inventory.setItem(slot, stack);
        } else {
            this.stack = stack;
        }
    }

    public boolean isActive() {
        return true;
    }
}
