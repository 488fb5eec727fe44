// Stand-in for Minecraft: the language table, read from assets/<namespace>/lang/en_us.json of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    /**
     * The game loads the selected language from resource packs; this stub merges only en_us files
     * found on the class path.
     */
    private Language() {
        ClassLoader loader = Language.class.getClassLoader();
        try {
            for (URL assets : java.util.Collections.list(loader.getResources("assets"))) {
                File[] namespaces = new File(assets.toURI()).listFiles();
                for (File namespace : namespaces == null ? new File[0] : namespaces) {
                    URL lang = loader.getResource("assets/" + namespace.getName() + "/lang/en_us.json");
                    if (lang != null) {
                        try (var reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                            table.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("lang files", e);
        }
    }

    public static Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    /** Reread on a resource reload. */
    public static void reload() {
        instance = null;
    }

    public String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
