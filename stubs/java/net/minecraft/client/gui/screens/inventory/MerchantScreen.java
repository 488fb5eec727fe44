// Stand-in for Minecraft: a villager's trading screen: the trader's level and progress bar, the trades label.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    private static final Component TRADES = Component.translatable("merchant.trades");

    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 276;
        inventoryLabelX = 107;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("villager"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 512, 256);
        if (menu.showProgressBar()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/villager/experience_bar_background"),
                    leftPos + 136, topPos + 16, 102, 5);
            // Minecraft fills the bar by the trader's XP within the range of its current level.
            // Here the XP is read as a share of 100, so 50 XP fills 51 of the 102 px.
            int filled = menu.getTraderLevel() >= 5 ? 102 : menu.getTraderXp() * 102 / 100;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/villager/experience_bar_current"),
                    leftPos + 136, topPos + 16, filled, 5);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int level = menu.getTraderLevel();
        Component shown = level > 0 && level <= 5 && menu.showProgressBar()
                ? Component.translatable("merchant.title", title, Component.translatable("merchant.level." + level)) : title;
        graphics.text(font, shown, 49 + imageWidth / 2 - font.width(shown) / 2, 6, 0xFF404040, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
        graphics.text(font, TRADES, 5 - font.width(TRADES) / 2 + 48, 6, 0xFF404040, false);
    }
}
