// Stand-in for Minecraft: a container menu: the slots its screen shows.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public <S extends Slot> S addSlot(S slot) {
        slots.add(slot);
        return slot;
    }

    /** Empty slots in a grid, 18 px apart. */
    public void addGrid(int x, int y, int columns, int rows) {
        for (int i = 0; i < columns * rows; i++) {
            addSlot(new Slot(null, 0, x + i % columns * 18, y + i / columns * 18));
        }
    }

    /** The player's 27 inventory slots from x, y, and the hotbar 58 px below. */
    public void addPlayerSlots(Inventory inventory, int x, int y) {
        for (int i = 0; i < 27; i++) {
            addSlot(new Slot(inventory, 9 + i, x + i % 9 * 18, y + i / 9 * 18));
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, x + i * 18, y + 58));
        }
    }
}
