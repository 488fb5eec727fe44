// Stand-in for Minecraft: a stack of items.
package net.minecraft.world.item;

/**
 * EMPTY's getItem is null here, not air as in the game.
 */
public record ItemStack(Item getItem, int getCount) {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public ItemStack(Item item) {
        this(item, 1);
    }

    public boolean isEmpty() {
        return getItem == null || getCount <= 0;
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : getCount + " " + getItem.id();
    }
}
