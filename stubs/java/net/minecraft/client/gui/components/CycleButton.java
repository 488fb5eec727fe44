// Stand-in for Minecraft: a button that steps through values, here on and off, and shows "Name: value".
package net.minecraft.client.gui.components;

import java.util.function.Function;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import org.jspecify.annotations.Nullable;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private final Function<T, Component> valueText;
    private final Function<T, T> next;
    private final Function<T, @Nullable Tooltip> tooltip;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, int height, Component name, T value, Function<T, Component> valueText,
            Function<T, T> next, Function<T, @Nullable Tooltip> tooltip, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.name = name;
        this.valueText = valueText;
        this.next = next;
        this.tooltip = tooltip;
        this.onValueChange = onValueChange;
        setValue(value);
    }

    public static Builder<Boolean> onOffBuilder(boolean initial) {
        return new Builder<>(initial, v -> v ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF, v -> !v);
    }

    private void setValue(T value) {
        this.value = value;
        setMessage(Component.translatable("options.generic_value", name, valueText.apply(value)));
        setTooltip(tooltip.apply(value));
    }

    public T getValue() {
        return value;
    }

    @Override
    public void onPress() {
        // Each press steps forward in this stub; Minecraft's cycle button steps back when Shift is
        // held, and scrolling over it also changes the value.
        setValue(next.apply(value));
        onValueChange.onValueChange(this, value);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractDefaultSprite(graphics);
        extractDefaultLabel(graphics);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static final class Builder<T> {
        private final T initial;
        private final Function<T, Component> valueText;
        private final Function<T, T> next;
        private Function<T, @Nullable Tooltip> tooltip = v -> null;

        private Builder(T initial, Function<T, Component> valueText, Function<T, T> next) {
            this.initial = initial;
            this.valueText = valueText;
            this.next = next;
        }

        public Builder<T> withTooltip(Function<T, @Nullable Tooltip> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, initial, valueText, next, tooltip, onValueChange);
        }
    }
}
