// Stand-in for Minecraft: a recipe-book tab: a sprite with the tab's one or two icons.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;

public class RecipeBookTabButton extends AbstractWidget {
    private static final Identifier SPRITE = Identifier.withDefaultNamespace("recipe_book/tab");
    private static final Identifier SELECTED = Identifier.withDefaultNamespace("recipe_book/tab_selected");
    private final RecipeBookComponent.TabInfo tabInfo;
    private boolean selected;

    public RecipeBookTabButton(int x, int y, RecipeBookComponent.TabInfo tabInfo) {
        super(x, y, 35, 27, CommonComponents.EMPTY);
        this.tabInfo = tabInfo;
    }

    public RecipeBookComponent.TabInfo tabInfo() {
        return tabInfo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, selected ? SELECTED : SPRITE, getX(), getY(), width, height);
        extractIcon(graphics);
    }

    private void extractIcon(GuiGraphicsExtractor graphics) {
        if (tabInfo.secondaryIcon().isPresent()) {
            graphics.fakeItem(tabInfo.primaryIcon(), getX() + 3, getY() + 5);
            graphics.fakeItem(tabInfo.secondaryIcon().get(), getX() + 14, getY() + 5);
        } else {
            graphics.fakeItem(tabInfo.primaryIcon(), getX() + 9, getY() + 5);
        }
    }
}
