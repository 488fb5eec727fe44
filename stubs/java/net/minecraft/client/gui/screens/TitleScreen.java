// Stand-in for Minecraft: the title screen: wide menu buttons and the square language button.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        int left = width / 2 - 100;
        int top = height / 4 + 48;
        // Only closes the screen; Minecraft's singleplayer button opens world selection.
        addRenderableWidget(Button.builder(Component.translatable("menu.singleplayer"), b -> minecraft.gui.setScreen(null))
                .bounds(left, top, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.options"), b -> minecraft.gui.setScreen(new OptionsScreen(this)))
                .bounds(left, top + 24, 200, 20).build());
        // Does nothing when pressed; Minecraft's language button opens language selection.
        SpriteIconButton language = addRenderableWidget(new SpriteIconButton.CenteredIcon(20, 20, Component.translatable("options.language"),
                Identifier.withDefaultNamespace("icon/language"), b -> { }));
        language.setX(left - 24);
        language.setY(top + 24);
    }
}
