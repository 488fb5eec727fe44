// Stand-in for Minecraft: a grid filled row by row; each column as wide as its widest cell.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout implements LayoutElement {
    private final List<LayoutElement> cells = new ArrayList<>();
    private int columns = 1;
    private int columnSpacing;
    private int rowSpacing;
    private int x;
    private int y;

    public GridLayout columnSpacing(int spacing) {
        columnSpacing = spacing;
        return this;
    }

    public GridLayout rowSpacing(int spacing) {
        rowSpacing = spacing;
        return this;
    }

    public RowHelper createRowHelper(int columns) {
        this.columns = columns;
        return new RowHelper();
    }

    private int columnWidth(int column) {
        int width = 0;
        for (int i = column; i < cells.size(); i += columns) {
            width = Math.max(width, cells.get(i).getWidth());
        }
        return width;
    }

    private int rowHeight(int row) {
        int height = 0;
        for (int i = row * columns; i < Math.min(cells.size(), (row + 1) * columns); i++) {
            height = Math.max(height, cells.get(i).getHeight());
        }
        return height;
    }

    private void arrange() {
        int top = y;
        for (int row = 0; row * columns < cells.size(); row++) {
            int left = x;
            for (int column = 0; column < columns && row * columns + column < cells.size(); column++) {
                cells.get(row * columns + column).setX(left);
                cells.get(row * columns + column).setY(top);
                left += columnWidth(column) + columnSpacing;
            }
            top += rowHeight(row) + rowSpacing;
        }
    }

    public void setX(int x) {
        this.x = x;
        arrange();
    }

    public void setY(int y) {
        this.y = y;
        arrange();
    }

    public int getWidth() {
        int width = -columnSpacing;
        for (int column = 0; column < columns; column++) {
            width += columnWidth(column) + columnSpacing;
        }
        return Math.max(0, width);
    }

    public int getHeight() {
        int height = -rowSpacing;
        for (int row = 0; row * columns < cells.size(); row++) {
            height += rowHeight(row) + rowSpacing;
        }
        return Math.max(0, height);
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        cells.forEach(cell -> cell.visitWidgets(visitor));
    }

    public final class RowHelper {
        /**
         * Each child fills one cell with default settings here; Minecraft's row helper also takes
         * column spans and per-cell layout settings.
         */
        public <T extends AbstractWidget> T addChild(T widget) {
            cells.add(LayoutElement.of(widget));
            return widget;
        }
    }
}
