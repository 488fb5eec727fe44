/*
 * Sets up the client side of the mod: it loads the config, registers the backdrop reload listener,
 * and registers two unbound keys that are polled at the end of every client tick to flip the
 * enabled flag or open the settings screen.
 */
package io.github.velridex.glassflow;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * Hosts the settings screen key (default unbound) and the quick enable toggle.
 */
public final class GlassFlowClient implements ClientModInitializer {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("glassflow", "glassflow"));

    @Override
    public void onInitializeClient() {
        GlassFlowConfig.load();
        GlassBackdrop.registerReloadListener();

        // Both keys start unbound via InputConstants.UNKNOWN and appear under the category
        // registered above.
        final KeyMapping openSettings = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.glassflow.open_settings", InputConstants.UNKNOWN.getValue(), CATEGORY));
        final KeyMapping toggle = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.glassflow.toggle", InputConstants.UNKNOWN.getValue(), CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            // The while loop drains every queued press; each press flips enabled and writes the
            // file, so two presses in one tick cancel out.
            while (toggle.consumeClick()) {
                final GlassFlowConfig config = GlassFlowConfig.get();
                config.enabled = !config.enabled;
                GlassFlowConfig.save();
            }
            while (openSettings.consumeClick()) {
                // Opens settings only when no other screen is shown, with a null parent so closing
                // returns straight to the game.
                if (minecraft.gui.screen() == null) {
                    minecraft.gui.setScreen(new GlassFlowConfigScreen(null));
                }
            }
        });
    }
}
