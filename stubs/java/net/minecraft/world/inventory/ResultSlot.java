// Stand-in for Minecraft: the result slot of a crafting-like menu.
package net.minecraft.world.inventory;

public class ResultSlot extends Slot {
    public ResultSlot(int x, int y) {
        super(null, 0, x, y);
    }
}
