// Stand-in for Minecraft: the overlay listing an entry's recipes, opened over the page.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class OverlayRecipeComponent {
    private static final Identifier SPRITE = Identifier.withDefaultNamespace("recipe_book/overlay_recipe");
    private final List<OverlayRecipeButton> buttons = new ArrayList<>();
    private boolean visible;
    private int x;
    private int y;
    private int width;
    private int height;

    /** Up to four buttons a row, centred under the entry and kept inside the given rect. */
    public void init(RecipeButton entry, Inventory inventory, int left, int top, int boxWidth, int boxHeight) {
        List<RecipeBookComponent.Recipe> recipes = entry.recipes();
        // Here the overlay is always four buttons a row, whatever the count, whereas Minecraft
        // switches to five a row when an entry has more than sixteen recipes.
        width = 7 + 25 * Math.min(4, recipes.size());
        height = 7 + 25 * ((recipes.size() + 3) / 4);
        x = Math.clamp(entry.getX() + entry.getWidth() / 2 - width / 2, left, left + boxWidth - width);
        y = Math.clamp(entry.getY() + entry.getHeight(), top, top + boxHeight - height);
        buttons.clear();
        for (RecipeBookComponent.Recipe recipe : recipes) {
            int i = buttons.size();
            buttons.add(new OverlayRecipeButton(x + 4 + 25 * (i % 4), y + 4 + 25 * (i / 4), recipe, recipe.craftable(inventory)));
        }
        visible = true;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) {
            return;
        }
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, SPRITE, x, y, width, height);
        for (OverlayRecipeButton button : buttons) {
            button.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** Any click closes the overlay; true when it chose a recipe or fell inside. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        visible = false;
        for (OverlayRecipeButton button : buttons) {
            if (button.mouseClicked(event, doubleClick)) {
                return true;
            }
        }
        return event.x() >= x && event.y() >= y && event.x() < x + width && event.y() < y + height;
    }

    private static class OverlayRecipeButton extends AbstractWidget {
        private final RecipeBookComponent.Recipe recipe;
        private final boolean isCraftable;

        OverlayRecipeButton(int x, int y, RecipeBookComponent.Recipe recipe, boolean isCraftable) {
            super(x, y, 24, 24, CommonComponents.EMPTY);
            this.recipe = recipe;
            this.isCraftable = isCraftable;
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            String sprite = "recipe_book/overlay_" + (isCraftable ? "craftable" : "uncraftable") + (isHoveredOrFocused() ? "_highlighted" : "");
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(sprite), getX(), getY(), width, height);
            graphics.fakeItem(new ItemStack(recipe.result()), getX() + 4, getY() + 4);
        }
    }
}
