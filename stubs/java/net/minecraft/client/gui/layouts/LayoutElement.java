// Stand-in for Minecraft: something a layout places.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {
    void setX(int x);

    void setY(int y);

    int getWidth();

    int getHeight();

    void visitWidgets(Consumer<AbstractWidget> visitor);

    static LayoutElement of(AbstractWidget widget) {
        return new LayoutElement() {
            public void setX(int x) {
                widget.setX(x);
            }

            public void setY(int y) {
                widget.setY(y);
            }

            public int getWidth() {
                return widget.getWidth();
            }

            public int getHeight() {
                return widget.getHeight();
            }

            public void visitWidgets(Consumer<AbstractWidget> visitor) {
                visitor.accept(widget);
            }
        };
    }
}
