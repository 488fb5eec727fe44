// Stand-in for Minecraft: the beacon's menu: the payment slot, the pyramid's levels and the chosen powers.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import org.jspecify.annotations.Nullable;

public class BeaconMenu extends AbstractContainerMenu {
    public final int levels;
    public @Nullable String primary;
    public @Nullable String secondary;

    public BeaconMenu(Inventory inventory, int levels) {
        this.levels = levels;
        addGrid(136, 110, 1, 1);
        addPlayerSlots(inventory, 36, 137);
    }
}
