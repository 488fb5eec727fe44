// Stand-in for Minecraft: the GUI of one frame: its elements in draw order.
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiRenderState {
    /**
     * This is a flat list in call order. Minecraft's state sorts elements into layers and strata.
     */
    private final List<GuiElementRenderState> elements = new ArrayList<>();

    public void addGuiElement(GuiElementRenderState element) {
        elements.add(element);
    }

    public List<GuiElementRenderState> elements() {
        return elements;
    }
}
