// Stand-in for Minecraft: a container screen that can show the recipe book beside it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractRecipeBookScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
    /**
     * Minecraft's subclasses pass in their book and place the toggle themselves; here both follow
     * the screen's type.
     */
    private final RecipeBookComponent recipeBook = new RecipeBookComponent(
            this instanceof AbstractFurnaceScreen ? RecipeBookComponent.FURNACE : RecipeBookComponent.CRAFTING);
    private ImageButton recipeButton;
    private boolean widthTooNarrow;

    protected AbstractRecipeBookScreen(T menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    /** The book and its toggle; an open book moves the screen right when the GUI is at least 379 wide. */
    @Override
    protected void init() {
        super.init();
        widthTooNarrow = width < 379;
        recipeBook.init(width, height, minecraft, widthTooNarrow);
        leftPos = recipeBook.updateScreenPosition(width, imageWidth);
        // The toggle sits in a free spot of each screen's image.
        boolean inventory = this instanceof InventoryScreen;
        int x = inventory ? 104 : this instanceof AbstractFurnaceScreen ? 20 : 5;
        recipeButton = addRenderableWidget(new ImageButton(leftPos + x, topPos + (inventory ? 61 : 34), 20, 18,
                RecipeBookComponent.RECIPE_BUTTON_SPRITES, this::toggleRecipeBook));
        addWidget(recipeBook);
    }

    private void toggleRecipeBook(Button button) {
        recipeBook.toggleVisibility();
        int x = button.getX() - leftPos;
        leftPos = recipeBook.updateScreenPosition(width, imageWidth);
        button.setX(leftPos + x);
    }

    /** Beside: the screen, then the book. Narrow: the book in the screen's place, with the toggle. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (recipeBook.isVisible() && widthTooNarrow) {
            if (minecraft.level != null) {
                extractTransparentBackground(graphics);
            }
            recipeBook.extractRenderState(graphics, mouseX, mouseY, partialTick);
            recipeButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
            return;
        }
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        recipeBook.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
