// Stand-in for Minecraft: a villager's trading menu: two costs, the result, and the trader's level and experience.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MerchantMenu extends AbstractContainerMenu {
    private final int level;
    private final int xp;
    private final boolean showProgressBar;

    /** Level 1 to 5; xp is the percentage of the way to the next level. */
    public MerchantMenu(Inventory inventory, int level, int xp, boolean showProgressBar) {
        this.level = level;
        this.xp = xp;
        this.showProgressBar = showProgressBar;
        addGrid(136, 37, 2, 1);
        addSlot(new Slot(null, 0, 220, 37));
        addPlayerSlots(inventory, 108, 84);
    }

    public int getTraderLevel() {
        return level;
    }

    public int getTraderXp() {
        return xp;
    }

    public boolean showProgressBar() {
        return showProgressBar;
    }
}
