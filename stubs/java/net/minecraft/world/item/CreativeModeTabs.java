// Stand-in for Minecraft: the creative inventory's tabs, in both rows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab.Row;
import net.minecraft.world.item.CreativeModeTab.Type;

public final class CreativeModeTabs {
    private static final List<CreativeModeTab> TABS = new ArrayList<>();

    static {
        List<ItemStack> blocks = new ArrayList<>();
        for (String wood : List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak")) {
            for (String kind : List.of("planks", "stairs", "slab", "fence", "fence_gate", "door")) {
                blocks.add(new ItemStack(Items.item(wood + "_" + kind)));
            }
        }
        List<ItemStack> natural = stacks("grass_block", "dirt", "sand", "gravel", "oak_sapling");
        List<ItemStack> tools = stacks("iron_pickaxe", "iron_axe", "iron_shovel", "shears", "flint_and_steel");
        List<ItemStack> all = Stream.of(blocks, natural, tools).flatMap(List::stream).toList();
        tab(Row.TOP, 0, Type.CATEGORY, "buildingBlocks", blocks);
        tab(Row.TOP, 1, Type.CATEGORY, "natural", natural);
        tab(Row.TOP, 6, Type.SEARCH, "search", all);
        tab(Row.BOTTOM, 0, Type.CATEGORY, "tools", tools);
        TABS.add(new CreativeModeTab(Row.BOTTOM, 6, Type.INVENTORY, Component.translatable("itemGroup.inventory"),
                new ItemStack(Items.CHEST), List.of()));
    }

    private CreativeModeTabs() {
    }

    private static List<ItemStack> stacks(String... names) {
        return Stream.of(names).map(name -> new ItemStack(Items.item(name))).toList();
    }

    /**
     * Each tab's icon here is simply its first item, and its contents are fixed when the class
     * loads, whereas the game's tabs take a set icon and build their contents from display
     * parameters.
     */
    private static void tab(Row row, int column, Type type, String name, List<ItemStack> items) {
        TABS.add(new CreativeModeTab(row, column, type, Component.translatable("itemGroup." + name), items.getFirst(), items));
    }

    public static List<CreativeModeTab> tabs() {
        return TABS;
    }
}
