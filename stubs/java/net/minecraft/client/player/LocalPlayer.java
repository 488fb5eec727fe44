// Stand-in for Minecraft: the player, with an inventory and a main hand side.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();
    /** True when the main hand is the right one, so the offhand slot shows on the left. */
    public boolean rightHanded = true;

    public Inventory getInventory() {
        return inventory;
    }
}
