// Stand-in for Minecraft: a plain container menu, for the screens whose menu the mod does not name (each screen lays out its slots).
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
}
