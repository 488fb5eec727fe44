// Stand-in for Minecraft: a screen layout with a 33 px header, a 33 px footer and the contents between them.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout {
    private static final int BAR = 33;
    private final Screen screen;
    private final List<LayoutElement> header = new ArrayList<>();
    private final List<LayoutElement> contents = new ArrayList<>();
    private final List<LayoutElement> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public StringWidget addTitleHeader(Component title, Font font) {
        StringWidget widget = new StringWidget(title, font);
        header.add(LayoutElement.of(widget));
        return widget;
    }

    public <T> T addToContents(T element) {
        contents.add(element instanceof AbstractWidget widget ? LayoutElement.of(widget) : (LayoutElement) element);
        return element;
    }

    public <T extends AbstractWidget> T addToFooter(T widget) {
        footer.add(LayoutElement.of(widget));
        return widget;
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        for (List<LayoutElement> part : List.of(header, contents, footer)) {
            part.forEach(element -> element.visitWidgets(visitor));
        }
    }

    /** Centres each part across the screen and in its own band, top-aligned when the contents overflow. */
    public void arrangeElements() {
        place(header, 0, BAR);
        place(contents, BAR, screen.height - 2 * BAR);
        place(footer, screen.height - BAR, BAR);
    }

    private void place(List<LayoutElement> part, int top, int band) {
        for (LayoutElement element : part) {
            element.setX((screen.width - element.getWidth()) / 2);
            element.setY(top + Math.max(0, (band - element.getHeight()) / 2));
        }
    }
}
