// Stand-in for Minecraft: a page of the recipe book: up to twenty recipe buttons and the overlay.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.entity.player.Inventory;

public class RecipeBookPage {
    private final List<RecipeButton> buttons = new ArrayList<>();
    private final OverlayRecipeComponent overlay = new OverlayRecipeComponent();
    private Inventory inventory;

    /** Five buttons a row from (x, y), 25 px apart. */
    public void update(List<List<RecipeBookComponent.Recipe>> entries, int x, int y, Inventory inventory) {
        this.inventory = inventory;
        buttons.clear();
        overlay.setVisible(false);
        // Entries past twenty are dropped here; Minecraft pages through them with arrow buttons.
        for (List<RecipeBookComponent.Recipe> entry : entries.subList(0, Math.min(20, entries.size()))) {
            int i = buttons.size();
            buttons.add(new RecipeButton(x + 25 * (i % 5), y + 25 * (i / 5), entry, entry.stream().anyMatch(r -> r.craftable(inventory))));
        }
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (RecipeButton button : buttons) {
            button.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
        overlay.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** The open overlay takes the click; else a button holding several recipes opens the overlay, kept inside the book's rect. */
    public boolean mouseClicked(MouseButtonEvent event, int guiCornerX, int guiCornerY, int imageWidth, int imageHeight, boolean doubleClick) {
        if (overlay.isVisible()) {
            return overlay.mouseClicked(event, doubleClick);
        }
        for (RecipeButton button : buttons) {
            if (button.mouseClicked(event, doubleClick)) {
                if (button.recipes().size() > 1) {
                    overlay.init(button, inventory, guiCornerX, guiCornerY, imageWidth, imageHeight);
                }
                return true;
            }
        }
        return false;
    }
}
