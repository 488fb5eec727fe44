// Stand-in for Minecraft: makes the screen of a menu; here by the name the stand-in game's `open` command gives.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.BeaconMenu;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.inventory.StonecutterMenu;
import org.jspecify.annotations.Nullable;

public final class MenuScreens {
    private MenuScreens() {
    }

    /** The screen for a container name, or null when there is none of that name. */
    public static @Nullable Screen create(Minecraft minecraft, String name) {
        // Minecraft builds a screen from a registered menu type and the menu the server sent. Here
        // a name picks the screen, an unknown name gives null, and most screens get a new empty
        // ChestMenu instead of a menu of their own type.
        Inventory inv = minecraft.player.getInventory();
        ChestMenu menu = new ChestMenu();
        return switch (name) {
            case "inventory" -> new InventoryScreen(menu, inv, t("container.crafting"));
            case "creative" -> new CreativeModeInventoryScreen(inv);
            case "chest" -> new ContainerScreen(menu, inv, t("container.chest"));
            case "shulker_box" -> new ShulkerBoxScreen(menu, inv, t("container.shulkerBox"));
            case "hopper" -> new HopperScreen(menu, inv, t("container.hopper"));
            case "dispenser" -> new DispenserScreen(menu, inv, t("container.dispenser"));
            case "crafting" -> new CraftingScreen(menu, inv, t("container.crafting"));
            case "furnace" -> new FurnaceScreen(menu, inv, t("container.furnace"));
            case "blast_furnace" -> new BlastFurnaceScreen(menu, inv, t("container.blast_furnace"));
            case "smoker" -> new SmokerScreen(menu, inv, t("container.smoker"));
            case "brewing_stand" -> new BrewingStandScreen(new BrewingStandMenu(inv), inv, t("container.brewing"));
            case "enchanting" -> new EnchantmentScreen(menu, inv, t("container.enchant"));
            case "beacon" -> new BeaconScreen(new BeaconMenu(inv, 3), inv, t("container.beacon"));
            case "crafter" -> new CrafterScreen(menu, inv, t("container.crafter"));
            case "merchant" -> new MerchantScreen(new MerchantMenu(inv, 2, 40, true), inv, t("entity.minecraft.villager.librarian"));
            case "loom" -> new LoomScreen(new LoomMenu(inv), inv, t("container.loom"));
            case "cartography_table" -> new CartographyTableScreen(menu, inv, t("container.cartography_table"));
            case "horse" -> new HorseInventoryScreen(menu, inv, t("entity.minecraft.horse"));
            case "nautilus" -> new NautilusInventoryScreen(menu, inv, t("entity.minecraft.nautilus"));
            case "anvil" -> new AnvilScreen(menu, inv, t("container.repair"));
            case "smithing" -> new SmithingScreen(menu, inv, t("container.upgrade"));
            case "grindstone" -> new GrindstoneScreen(menu, inv, t("container.grindstone_title"));
            case "stonecutter" -> new StonecutterScreen(new StonecutterMenu(inv), inv, t("container.stonecutter"));
            default -> null;
        };
    }

    private static Component t(String key) {
        return Component.translatable(key);
    }
}
