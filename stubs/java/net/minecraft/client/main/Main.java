// Stand-in for Minecraft: the game's start: a window in a world, driven by commands read from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.InputType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.MenuScreens;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class Main {
    private static boolean loaderStarted;

    private Main() {
    }

    /**
     * The game's entry point parses many launch options and runs its own loop; this stub takes
     * only a --gameDir pair and plays commands from standard input instead.
     */
    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "");
        run(gameDir, new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Boots the game (the loader once per process), then runs each command until the input ends. */
    public static Minecraft run(Path gameDir, BufferedReader commands) throws IOException {
        Minecraft minecraft = new Minecraft();
        Inventory inventory = minecraft.player.getInventory();
        inventory.setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        inventory.setItem(1, new ItemStack(Items.BREAD, 12));
        inventory.setItem(2, new ItemStack(Items.TORCH, 64));
        inventory.setItem(Inventory.OFFHAND, new ItemStack(Items.SHIELD));
        if (!loaderStarted) {
            loaderStarted = true;
            FabricLoaderImpl.start(gameDir.toAbsolutePath());
        }
        minecraft.reloadResources();
        for (String line; (line = commands.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    command(minecraft, line.trim().split("\\s+"));
                } catch (RuntimeException e) {
                    System.out.println("error: " + line + ": " + e);
                }
            }
        }
        return minecraft;
    }

    private static void command(Minecraft minecraft, String[] words) {
        Screen screen = minecraft.gui.screen();
        switch (words[0] + "/" + words.length) {
            case "open/2" -> minecraft.gui.setScreen(open(minecraft, words[1]));
            case "close/1" -> {
                if (screen != null) {
                    screen.onClose();
                }
            }
            case "mouse/3", "click/3" -> {
                minecraft.mouseX = Double.parseDouble(words[1]);
                minecraft.mouseY = Double.parseDouble(words[2]);
                minecraft.lastInputType = InputType.MOUSE;
                if (words[0].equals("click") && screen != null) {
                    screen.mouseClicked(new MouseButtonEvent(minecraft.mouseX, minecraft.mouseY, 0), false);
                }
            }
            case "tab/1" -> {
                minecraft.lastInputType = InputType.KEYBOARD_TAB;
                if (screen != null) {
                    screen.tabFocus();
                }
            }
            case "key/2" -> {
                KeyMapping mapping = KeyMapping.ALL.get(words[1]);
                if (mapping == null) {
                    throw new IllegalArgumentException("no key mapping " + words[1]);
                }
                mapping.click();
            }
            case "slot/2" -> minecraft.player.getInventory().setSelectedSlot(Math.floorMod(Integer.parseInt(words[1]), 9));
            case "offhand/2" -> {
                minecraft.player.rightHanded = !words[1].equals("right");
                minecraft.player.getInventory().setItem(Inventory.OFFHAND,
                        words[1].equals("none") ? ItemStack.EMPTY : new ItemStack(Items.SHIELD));
            }
            case "tick/1", "tick/2" -> {
                for (int i = words.length == 2 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    minecraft.tick();
                }
            }
            case "wait/2" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            case "pause/2" -> minecraft.paused = onOff(words[1]);
            case "world/2" -> minecraft.level = onOff(words[1]) ? new ClientLevel() : null;
            case "reload/1" -> minecraft.reloadResources();
            case "size/3" -> minecraft.resize(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "frame/1" -> minecraft.gameRenderer.render();
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static Screen open(Minecraft minecraft, String name) {
        Screen screen = switch (name) {
            case "title" -> new TitleScreen();
            case "options" -> new OptionsScreen(null);
            default -> MenuScreens.create(minecraft, name);
        };
        if (screen == null) {
            throw new IllegalArgumentException("no screen " + name);
        }
        return screen;
    }

    private static boolean onOff(String word) {
        if (!word.equals("on") && !word.equals("off")) {
            throw new IllegalArgumentException("expected on or off");
        }
        return word.equals("on");
    }
}
