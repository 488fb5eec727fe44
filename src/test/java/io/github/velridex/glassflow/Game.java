package io.github.velridex.glassflow;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Runs the stand-in game's start on a list of commands, as a player types them, and returns what it printed. */
final class Game {
    private Game() {
    }

    static String play(final String... commands) {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything the run prints is captured, with autoflush on.
        System.setOut(new PrintStream(printed, true));
        try {
            // The commands become one reader, one line each; no commands gives empty input.
            Main.run(Path.of(""), new BufferedReader(new StringReader(String.join("\n", commands))));
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Restored in finally, so output after a failed run reaches the console again.
            System.setOut(out);
        }
        return printed.toString();
    }
}
