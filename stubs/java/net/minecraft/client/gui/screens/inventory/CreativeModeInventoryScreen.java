// Stand-in for Minecraft: the creative inventory: tabs above and below the panel, the item grid and its scrollbar.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private static CreativeModeTab selectedTab = CreativeModeTabs.tabs().getFirst();
    private final Inventory inventory;
    /** From a press on the scrollbar to the next press (the stand-in has no release). */
    private boolean scrolling;
    private float scrollOffs;

    public CreativeModeInventoryScreen(Inventory inventory) {
        super(new ItemPickerMenu(), inventory, CommonComponents.EMPTY);
        this.inventory = inventory;
        imageWidth = 195;
        imageHeight = 136;
        selectTab(selectedTab);
    }

    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        scrollOffs = 0;
        menu.slots.clear();
        if (tab.getType() == CreativeModeTab.Type.INVENTORY) {
            // No armor slots are added and no player model is drawn, unlike Minecraft's inventory
            // tab.
            menu.addPlayerSlots(inventory, 9, 54);
            menu.addSlot(new Slot(inventory, Inventory.OFFHAND, 35, 20));
            menu.addSlot(new Slot(null, 0, 173, 112));
            return;
        }
        // Every other tab, search included, gets only this grid; Minecraft's search tab also has a
        // text box that filters the items.
        menu.addGrid(9, 18, 9, 5);
        for (int i = 0; i < 9; i++) {
            menu.addSlot(new Slot(inventory, i, 9 + i * 18, 112));
        }
        menu.scrollTo(tab.getDisplayItems(), 0);
    }

    private boolean canScroll() {
        return selectedTab.canScroll() && selectedTab.getDisplayItems().size() > 45;
    }

    private int getTabX(CreativeModeTab tab) {
        return 27 * tab.column();
    }

    /** Panel-relative coordinates against the tab's sprite. */
    private boolean checkTabClicked(CreativeModeTab tab, double x, double y) {
        int top = tab.row() == CreativeModeTab.Row.TOP ? -28 : imageHeight - 4;
        return x >= getTabX(tab) && x < getTabX(tab) + 26 && y >= top && y < top + 32;
    }

    /** Absolute coordinates; the hovered tab shows its name. */
    private boolean checkTabHovering(GuiGraphicsExtractor graphics, CreativeModeTab tab, int mouseX, int mouseY) {
        boolean hovered = checkTabClicked(tab, mouseX - leftPos, mouseY - topPos);
        if (hovered) {
            graphics.setTooltipForNextFrame(font, tab.getDisplayName(), mouseX, mouseY);
        }
        return hovered;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double x = event.x() - leftPos;
        double y = event.y() - topPos;
        for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
            if (event.button() == 0 && checkTabClicked(tab, x, y)) {
                selectTab(tab);
                return true;
            }
        }
        // Only a press on the scrollbar moves it; Minecraft's creative screen also scrolls by
        // dragging and with the mouse wheel.
        scrolling = event.button() == 0 && canScroll() && x >= 175 && x < 187 && y >= 18 && y < 128;
        if (scrolling) {
            scrollOffs = Math.clamp((float) (y - 25.5) / 95f, 0f, 1f);
            menu.scrollTo(selectedTab.getDisplayItems(), scrollOffs);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
            if (checkTabHovering(graphics, tab, mouseX, mouseY)) {
                break;
            }
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
            if (tab != selectedTab) {
                extractTabButton(graphics, mouseX, mouseY, tab);
            }
        }
        String page = selectedTab.getType().name().toLowerCase(java.util.Locale.ROOT);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("creative_inventory/tab_" + page), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        if (selectedTab.canScroll()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/creative_inventory/scroller"
                    + (canScroll() ? "" : "_disabled")), leftPos + 175, topPos + 18 + (int) (95f * scrollOffs), 12, 15);
        }
        extractTabButton(graphics, mouseX, mouseY, selectedTab);
    }

    private void extractTabButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CreativeModeTab tab) {
        boolean top = tab.row() == CreativeModeTab.Row.TOP;
        int x = leftPos + getTabX(tab);
        int y = top ? topPos - 28 : topPos + imageHeight - 4;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/creative_inventory/tab_"
                + (top ? "top" : "bottom") + (tab == selectedTab ? "_selected_" : "_unselected_") + (tab.column() + 1)), x, y, 26, 32);
        graphics.item(tab.getIconItem(), x + 5, y + (top ? 9 : 7));
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, selectedTab.getDisplayName(), 8, 6, 0xFF404040, false);
    }

    /** 45 slots showing a tab's items from the scrolled-to row, then the hotbar. */
    public static class ItemPickerMenu extends AbstractContainerMenu {
        void scrollTo(List<ItemStack> items, float offset) {
            int first = 9 * Math.max(0, Math.round(offset * ((items.size() + 8) / 9 - 5)));
            for (int i = 0; i < 45; i++) {
                slots.get(i).set(first + i < items.size() ? items.get(first + i) : ItemStack.EMPTY);
            }
        }
    }
}
