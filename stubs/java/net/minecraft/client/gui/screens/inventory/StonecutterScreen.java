// Stand-in for Minecraft: the stonecutter's screen: the recipe tiles and their scroller.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.StonecutterMenu;

public class StonecutterScreen extends AbstractContainerScreen<StonecutterMenu> {
    public StonecutterScreen(StonecutterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("stonecutter"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        boolean scrolls = menu.recipes.size() > 12;
        // The scroller never moves here, unlike Minecraft, where it follows the scroll position.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite(scrolls ? "scroller" : "scroller_disabled"), leftPos + 119, topPos + 15, 12, 15);
        // Only the first twelve recipes are shown, whereas Minecraft scrolls through the rest from
        // a start index.
        extractButtons(graphics, mouseX, mouseY, leftPos + 52, topPos + 14, Math.min(12, menu.recipes.size()));
    }

    private void extractButtons(GuiGraphicsExtractor graphics, int mouseX, int mouseY, int left, int top, int count) {
        for (int i = 0; i < count; i++) {
            int x = left + i % 4 * 16;
            int y = top + i / 4 * 18 + 1;
            boolean hovered = mouseX >= x && mouseY >= y && mouseX < x + 16 && mouseY < y + 18;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED,
                    sprite(i == menu.selectedRecipe ? "recipe_selected" : hovered ? "recipe_highlighted" : "recipe"), x, y, 16, 18);
            graphics.item(menu.recipes.get(i), x, y + 1);
        }
    }

    private static Identifier sprite(String name) {
        return Identifier.withDefaultNamespace("container/stonecutter/" + name);
    }
}
