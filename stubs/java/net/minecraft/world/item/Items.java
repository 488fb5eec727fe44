// Stand-in for Minecraft: the item types the stand-in game shows.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item KNOWLEDGE_BOOK = item("knowledge_book");
    public static final Item DIAMOND_SWORD = item("diamond_sword");
    public static final Item BREAD = item("bread");
    public static final Item TORCH = item("torch");
    public static final Item SHIELD = item("shield");
    public static final Item STONE = item("stone");
    public static final Item WHITE_BANNER = item("white_banner");
    public static final Item RED_DYE = item("red_dye");
    public static final Item CHEST = item("chest");
    public static final Item LANTERN = item("lantern");
    public static final Item JACK_O_LANTERN = item("jack_o_lantern");
    public static final Item CAMPFIRE = item("campfire");
    public static final Item STICK = item("stick");
    public static final Item BRICKS = item("bricks");
    public static final Item BRICK = item("brick");
    public static final Item IRON_AXE = item("iron_axe");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item GOLDEN_SWORD = item("golden_sword");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item COMPASS = item("compass");
    public static final Item LAVA_BUCKET = item("lava_bucket");
    public static final Item APPLE = item("apple");
    public static final Item COOKED_PORKCHOP = item("cooked_porkchop");
    public static final Item PORKCHOP = item("porkchop");
    public static final Item RAW_IRON = item("raw_iron");
    public static final Item RAW_GOLD = item("raw_gold");

    private Items() {
    }

    /**
     * Unlike the game's Items, which registers each item once, this makes a new unregistered Item
     * on every call; being a record, two made from the same name still compare equal.
     */
    public static Item item(String name) {
        return new Item(Identifier.withDefaultNamespace(name));
    }
}
