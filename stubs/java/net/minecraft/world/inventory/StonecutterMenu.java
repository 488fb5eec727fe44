// Stand-in for Minecraft: the stonecutter's menu: input, result, and the recipes for the input.
package net.minecraft.world.inventory;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class StonecutterMenu extends AbstractContainerMenu {
    /**
     * The game finds these from the input's recipes; here the list is fixed.
     */
    public final List<ItemStack> recipes = Stream.of("stone_slab", "stone_stairs", "stone_bricks", "stone_brick_slab",
            "stone_brick_stairs", "stone_brick_wall", "chiseled_stone_bricks").map(name -> new ItemStack(Items.item(name))).toList();
    public int selectedRecipe = 1;

    public StonecutterMenu(Inventory inventory) {
        addSlot(new Slot(null, 0, 20, 33)).set(new ItemStack(Items.STONE));
        addSlot(new ResultSlot(143, 33)).set(recipes.get(selectedRecipe));
        addPlayerSlots(inventory, 8, 84);
    }
}
