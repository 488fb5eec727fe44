// Stand-in for Minecraft: a furnace's result slot.
package net.minecraft.world.inventory;

public class FurnaceResultSlot extends Slot {
    public FurnaceResultSlot(int x, int y) {
        super(null, 0, x, y);
    }
}
