// Stand-in for Minecraft: the recipe book: its panel, tabs, filter toggle and page, beside the screen or over it.
package net.minecraft.client.gui.screens.recipebook;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import static net.minecraft.world.item.Items.*;

public class RecipeBookComponent implements Renderable, GuiEventListener {
    public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(id("button"), id("button_highlighted"));
    private static final WidgetSprites FILTER_SPRITES = new WidgetSprites(id("filter_on"), id("filter_off"), id("filter_on_highlighted"), id("filter_off_highlighted"));
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/gui/recipe_book.png");
    public static final int WIDTH = 147;
    public static final int HEIGHT = 166;
    /** How far left of centre the book sits when the screen moves aside for it. */
    private static final int OFFSET = 86;
    /**
     * These recipes are fixed lists, each made from a single ingredient, whereas Minecraft takes
     * recipes from the player's known recipes and its recipe collections.
     */
    private static final List<Recipe> LIGHTS = List.of(new Recipe(JACK_O_LANTERN, TORCH), new Recipe(CAMPFIRE, STICK));
    private static final List<Recipe> TOOLS = List.of(new Recipe(IRON_AXE, IRON_INGOT), new Recipe(GOLDEN_SWORD, GOLD_INGOT));
    private static final List<Recipe> LANTERNS = List.of(new Recipe(LANTERN, TORCH));
    private static final List<Recipe> BLOCKS = List.of(new Recipe(BRICKS, BRICK));
    private static final List<Recipe> PORK = List.of(new Recipe(COOKED_PORKCHOP, PORKCHOP));
    private static final List<Recipe> INGOTS = List.of(new Recipe(IRON_INGOT, RAW_IRON), new Recipe(GOLD_INGOT, RAW_GOLD));
    public static final List<TabInfo> CRAFTING = List.of(tab(COMPASS, null, LANTERNS, LIGHTS, BLOCKS, TOOLS),
            tab(IRON_AXE, GOLDEN_SWORD, TOOLS), tab(BRICKS, null, BLOCKS), tab(LAVA_BUCKET, APPLE, LANTERNS, LIGHTS));
    public static final List<TabInfo> FURNACE = List.of(tab(COMPASS, null, PORK, INGOTS), tab(PORKCHOP, null, PORK), tab(RAW_IRON, RAW_GOLD, INGOTS));
    protected Minecraft minecraft;
    protected CycleButton<Boolean> filterButton;
    private final List<RecipeBookTabButton> tabButtons = new ArrayList<>();
    private final List<TabInfo> tabs;
    private final RecipeBookPage page = new RecipeBookPage();
    private RecipeBookTabButton selectedTab;
    private int width;
    private int height;
    private boolean narrow;
    private boolean visible;
    private boolean focused;

    public RecipeBookComponent(List<TabInfo> tabs) {
        this.tabs = tabs;
    }

    private static Identifier id(String name) {
        return Identifier.withDefaultNamespace("recipe_book/" + name);
    }

    @SafeVarargs
    private static TabInfo tab(Item primary, Item secondary, List<Recipe>... entries) {
        return new TabInfo(new ItemStack(primary), Optional.ofNullable(secondary).map(ItemStack::new), List.of(entries));
    }

    /** Lays the book out for a screen of this size; the filter, tab choice and visibility carry over. */
    public void init(int width, int height, Minecraft minecraft, boolean narrow) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.narrow = narrow;
        int x = left();
        int y = top();
        boolean filtering = filterButton != null && filterButton.getValue();
        // The filter state is only carried over from the previous button here, unlike Minecraft,
        // which keeps it in the player's saved recipe book settings.
        filterButton = CycleButton.onOffBuilder(filtering).create(x + 110, y + 12, 26, 16, CommonComponents.EMPTY, (b, v) -> showPage());
        int chosen = selectedTab == null ? 0 : tabs.indexOf(selectedTab.tabInfo());
        tabButtons.clear();
        for (TabInfo tab : tabs) {
            tabButtons.add(new RecipeBookTabButton(x - 30, y + 3 + 27 * tabButtons.size(), tab));
        }
        select(tabButtons.get(chosen));
    }

    private int left() {
        return (width - WIDTH) / 2 - (visible && !narrow ? OFFSET : 0);
    }

    private int top() {
        return (height - HEIGHT) / 2;
    }

    /** The screen's left edge: one pixel right of the book when it sits beside, else centred. */
    public int updateScreenPosition(int width, int imageWidth) {
        return visible && !narrow ? left() + WIDTH + 1 : (width - imageWidth) / 2;
    }

    public boolean isVisible() {
        return visible;
    }

    public void toggleVisibility() {
        visible = !visible;
        init(width, height, minecraft, narrow);
    }

    private void select(RecipeBookTabButton tab) {
        for (RecipeBookTabButton button : tabButtons) {
            button.setSelected(button == tab);
        }
        selectedTab = tab;
        showPage();
    }

    /** The chosen tab's entries, only those the player can craft while the filter is on. */
    private void showPage() {
        Inventory inventory = minecraft.player.getInventory();
        // Unlike Minecraft, no search box narrows the page, and the page has no arrows, so any
        // entries past the twentieth never show.
        page.update(selectedTab.tabInfo().entries().stream()
                .filter(e -> !filterButton.getValue() || e.stream().anyMatch(r -> r.craftable(inventory))).toList(),
                left() + 11, top() + 31, inventory);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) {
            return;
        }
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, left(), top(), 1, 1, WIDTH, HEIGHT, 256, 256);
        for (RecipeBookTabButton tab : tabButtons) {
            tab.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
        CycleButton<Boolean> f = filterButton;
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, FILTER_SPRITES.get(f.getValue(), f.isMouseOver(mouseX, mouseY)), f.getX(), f.getY(), f.getWidth(), f.getHeight());
        page.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    /** A click on the page, a tab or the filter; any other click inside the book is taken too. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!visible) {
            return false;
        }
        if (page.mouseClicked(event, left(), top(), WIDTH, HEIGHT, doubleClick)) {
            return true;
        }
        for (RecipeBookTabButton tab : tabButtons) {
            if (tab.mouseClicked(event, doubleClick)) {
                select(tab);
                return true;
            }
        }
        return filterButton.mouseClicked(event, doubleClick) || isMouseOver(event.x(), event.y());
    }

    @Override
    public boolean isMouseOver(double x, double y) {
        return visible && x >= left() && y >= top() && x < left() + WIDTH && y < top() + HEIGHT;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    public record TabInfo(ItemStack primaryIcon, Optional<ItemStack> secondaryIcon, List<List<Recipe>> entries) {
    }

    /** One recipe: its result, made from one item; craftable when the player holds that item. */
    public record Recipe(Item result, Item ingredient) {
        public boolean craftable(Inventory inventory) {
            // Holding any one of the ingredient in the slots up to the offhand is enough here,
            // whereas Minecraft checks that every ingredient is there in the amount needed.
            for (int i = 0; i <= Inventory.OFFHAND; i++) {
                if (ingredient.equals(inventory.getItem(i).getItem())) {
                    return true;
                }
            }
            return false;
        }
    }
}
