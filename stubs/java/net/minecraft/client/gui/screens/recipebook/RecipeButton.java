// Stand-in for Minecraft: a recipe entry on the book's page: a slot sprite and the first result.
package net.minecraft.client.gui.screens.recipebook;

import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class RecipeButton extends AbstractWidget {
    private final List<RecipeBookComponent.Recipe> recipes;
    private final boolean craftable;

    public RecipeButton(int x, int y, List<RecipeBookComponent.Recipe> recipes, boolean craftable) {
        super(x, y, 25, 25, CommonComponents.EMPTY);
        this.recipes = recipes;
        this.craftable = craftable;
    }

    public List<RecipeBookComponent.Recipe> recipes() {
        return recipes;
    }

    /** An entry holding several recipes shows a stacked slot, its item one pixel right and down. */
    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int many = recipes.size() > 1 ? 1 : 0;
        String slot = "recipe_book/slot_" + (many == 1 ? "many_" : "") + (craftable ? "craftable" : "uncraftable");
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(slot), getX(), getY(), width, height);
        // This always shows the first recipe's result, while Minecraft's button cycles through the
        // entry's recipes over time.
        graphics.fakeItem(new ItemStack(recipes.get(0).result()), getX() + 4 + many, getY() + 4 + many);
    }
}
