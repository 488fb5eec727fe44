// Stand-in for Minecraft: a creative inventory tab: its place (row, column), kind, name, icon and items.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;

public record CreativeModeTab(Row row, int column, Type getType, Component getDisplayName, ItemStack getIconItem,
        List<ItemStack> getDisplayItems) {
    /** Whether the tab shows a scrollbar (its items may still all fit). */
    public boolean canScroll() {
        return getType != Type.INVENTORY;
    }

    public enum Row { TOP, BOTTOM }

    public enum Type { CATEGORY, INVENTORY, SEARCH }
}
