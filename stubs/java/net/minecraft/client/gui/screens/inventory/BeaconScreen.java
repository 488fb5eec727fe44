// Stand-in for Minecraft: the beacon's screen: the powers of each pyramid level, confirm and cancel.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.BeaconMenu;

public class BeaconScreen extends AbstractContainerScreen<BeaconMenu> {
    /** The primary powers of levels 1 to 3, then the secondary power (level 4). */
    private static final String[][] POWERS = {{"speed", "haste"}, {"resistance", "jump_boost"}, {"strength"}, {"regeneration"}};

    public BeaconScreen(BeaconMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        imageWidth = 230;
        imageHeight = 219;
    }

    @Override
    protected void init() {
        super.init();
        // Level 4 has only regeneration here; Minecraft also shows a button there that upgrades
        // the chosen primary power.
        for (int tier = 0; tier < POWERS.length; tier++) {
            for (int i = 0; i < POWERS[tier].length; i++) {
                int x = (tier < 3 ? 62 : 169) - 12 * POWERS[tier].length + 1 + 24 * i;
                addRenderableWidget(new BeaconScreenButton(leftPos + x, topPos + (tier < 3 ? 22 + 25 * tier : 47), POWERS[tier][i], tier));
            }
        }
        // Confirm only closes the screen, like cancel, and is active whatever the payment slot
        // holds; Minecraft's confirm needs a payment item and a chosen primary power, and sends
        // the choice to the server.
        addRenderableWidget(new BeaconScreenButton(leftPos + 164, topPos + 107, "confirm", -1));
        addRenderableWidget(new BeaconScreenButton(leftPos + 190, topPos + 107, "cancel", -1));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture("beacon"), leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.centeredText(font, Component.translatable("block.minecraft.beacon.primary"), 62, 10, 0xFFE0E0E0);
        graphics.centeredText(font, Component.translatable("block.minecraft.beacon.secondary"), 169, 10, 0xFFE0E0E0);
    }

    /** A 22 px tile: a power of a pyramid level (level 4 the secondary), or at level -1 confirm or cancel. */
    class BeaconScreenButton extends AbstractButton {
        private final String name;
        private final int tier;

        BeaconScreenButton(int x, int y, String name, int tier) {
            super(x, y, 22, 22, Component.empty());
            this.name = name;
            this.tier = tier;
            active = tier < menu.levels;
        }

        @Override
        public void onPress() {
            if (tier < 0) {
                onClose();
            } else if (tier < 3) {
                menu.primary = name;
            } else {
                menu.secondary = name;
            }
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            boolean selected = tier >= 0 && name.equals(tier < 3 ? menu.primary : menu.secondary);
            String state = !active ? "_disabled" : selected ? "_selected" : isHoveredOrFocused() ? "_highlighted" : "";
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace("container/beacon/button" + state),
                    getX(), getY(), width, height);
            extractIcon(graphics);
        }

        private void extractIcon(GuiGraphicsExtractor graphics) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Identifier.withDefaultNamespace(
                    (tier < 0 ? "container/beacon/" : "mob_effect/") + name), getX() + 2, getY() + 2, 18, 18);
        }
    }
}
