/*
 * Settings screen with one on/off button per config flag, laid out in a two-column grid under a
 * title, with a Done button in the footer. Each button writes straight to the shared config object
 * when clicked, so changes apply at once, while the file is written only when the screen closes.
 */
package io.github.velridex.glassflow;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/** Per-element toggles so effects can be trialled (and blamed) one at a time. */
public final class GlassFlowConfigScreen extends Screen {
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    /**
     * Screen shown again on close; null clears the screen.
     */
    private final @Nullable Screen parent;

    public GlassFlowConfigScreen(final @Nullable Screen parent) {
        super(Component.translatable("glassflow.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Every button reads and writes this instance, the config that is current when the screen
        // is built.
        final GlassFlowConfig c = GlassFlowConfig.get();
        this.layout.addTitleHeader(this.title, this.font);

        final GridLayout grid = this.layout.addToContents(new GridLayout())
                .columnSpacing(10)
                .rowSpacing(4);
        // Two columns: the 15 toggles fill seven full rows and leave one button in the eighth.
        final GridLayout.RowHelper rows = grid.createRowHelper(2);
        rows.addChild(toggle("enabled", () -> c.enabled, v -> c.enabled = v));
        rows.addChild(toggle("buttons", () -> c.buttons, v -> c.buttons = v));
        rows.addChild(toggle("sliders", () -> c.sliders, v -> c.sliders = v));
        rows.addChild(toggle("textFields", () -> c.textFields, v -> c.textFields = v));
        rows.addChild(toggle("tooltips", () -> c.tooltips, v -> c.tooltips = v));
        rows.addChild(toggle("hotbar", () -> c.hotbar, v -> c.hotbar = v));
        rows.addChild(toggle("containers", () -> c.containers, v -> c.containers = v));
        rows.addChild(toggle("recipeBook", () -> c.recipeBook, v -> c.recipeBook = v));
        rows.addChild(toggle("containerTitles", () -> c.containerTitles, v -> c.containerTitles = v));
        rows.addChild(toggle("focusRing", () -> c.focusRing, v -> c.focusRing = v));
        rows.addChild(toggle("titleScreen", () -> c.titleScreen, v -> c.titleScreen = v));
        rows.addChild(toggle("dimBehindScreens", () -> c.dimBehindScreens, v -> c.dimBehindScreens = v));
        rows.addChild(toggle("reduceMotion", () -> c.reduceMotion, v -> c.reduceMotion = v));
        rows.addChild(toggle("reduceTransparency", () -> c.reduceTransparency, v -> c.reduceTransparency = v));
        rows.addChild(toggle("dispersion", () -> c.dispersion, v -> c.dispersion = v));

        this.layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).width(200).build());
        // Registers every widget in the layout with the screen, so it must follow all additions
        // above.
        this.layout.visitWidgets(this::addRenderableWidget);
        // Positions are computed only by arrangeElements, so they are set here once and again on
        // every resize through repositionElements.
        this.repositionElements();
    }

    /**
     * Builds a 150x20 on/off button labelled from glassflow.config.<key>, with its tooltip from
     * the same key plus .tooltip; it starts at the getter's value and passes each new value to the
     * setter, and the layout moves it from the origin.
     */
    private CycleButton<Boolean> toggle(
            final String key,
            final BooleanSupplier getter,
            final Consumer<Boolean> setter) {
        final Tooltip tooltip = Tooltip.create(Component.translatable("glassflow.config." + key + ".tooltip"));
        return CycleButton.onOffBuilder(getter.getAsBoolean())
                .withTooltip(value -> tooltip)
                .create(0, 0, 150, 20, Component.translatable("glassflow.config." + key), (button, value) -> setter.accept(value));
    }

    @Override
    protected void repositionElements() {
        this.layout.arrangeElements();
    }

    @Override
    public void onClose() {
        // Saving here covers both the Done button and any other path that closes the screen
        // through onClose.
        GlassFlowConfig.save();
        this.minecraft.gui.setScreen(this.parent);
    }
}
