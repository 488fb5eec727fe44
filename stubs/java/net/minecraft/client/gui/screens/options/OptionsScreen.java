// Stand-in for Minecraft: the options screen: the field of view slider and Done.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import org.jspecify.annotations.Nullable;

public class OptionsScreen extends Screen {
    private final @Nullable Screen parent;
    /**
     * The value lives only in this screen, so each new OptionsScreen starts at 0.5, unlike
     * Minecraft, which reads the value from the game options and saves it there.
     */
    private double fov = 0.5;

    public OptionsScreen(@Nullable Screen parent) {
        super(Component.translatable("options.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(new AbstractSliderButton(width / 2 - 155, 48, 150, 20, Component.empty(), fov) {
            @Override
            protected void updateMessage() {
                setMessage(Component.translatable("options.fov.value", Math.round(30 + value * 80)));
            }

            @Override
            protected void applyValue() {
                fov = value;
            }
        });
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(width / 2 - 100, height - 27, 200, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
