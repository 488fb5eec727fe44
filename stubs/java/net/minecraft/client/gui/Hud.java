// Stand-in for Minecraft: the hud's hotbar: the bar, the selection and the offhand slot, then the items.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Hud {
    private static final Identifier HOTBAR = Identifier.withDefaultNamespace("hud/hotbar");
    private static final Identifier SELECTION = Identifier.withDefaultNamespace("hud/hotbar_selection");
    private static final Identifier OFFHAND_LEFT = Identifier.withDefaultNamespace("hud/hotbar_offhand_left");
    private static final Identifier OFFHAND_RIGHT = Identifier.withDefaultNamespace("hud/hotbar_offhand_right");
    private final Minecraft minecraft;

    public Hud(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        // Only the item hotbar is drawn, whereas Minecraft's hud also draws the crosshair, health,
        // food, experience and chat.
        extractItemHotbar(graphics);
    }

    private void extractItemHotbar(GuiGraphicsExtractor graphics) {
        Inventory inventory = minecraft.player.getInventory();
        ItemStack offhand = inventory.getItem(Inventory.OFFHAND);
        int centre = graphics.guiWidth() / 2;
        int bottom = graphics.guiHeight();
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, HOTBAR, centre - 91, bottom - 22, 182, 22);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SELECTION, centre - 91 - 1 + inventory.getSelectedSlot() * 20, bottom - 22 - 1, 24, 23);
        if (!offhand.isEmpty()) {
            if (minecraft.player.rightHanded) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, OFFHAND_LEFT, centre - 91 - 29, bottom - 23, 29, 24);
            } else {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, OFFHAND_RIGHT, centre + 91, bottom - 23, 29, 24);
            }
        }
        for (int i = 0; i < 9; i++) {
            graphics.item(inventory.getItem(i), centre - 90 + i * 20 + 2, bottom - 16 - 3);
        }
        if (!offhand.isEmpty()) {
            graphics.item(offhand, minecraft.player.rightHanded ? centre - 91 - 26 : centre + 91 + 10, bottom - 16 - 3);
        }
    }

    /** No sounds play in the stand-in game, so there are no subtitles to draw. */
    public void extractDeferredSubtitles() {
    }
}
