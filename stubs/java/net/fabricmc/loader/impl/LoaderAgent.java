// Stand-in for Fabric Loader: the Java agent that starts Mixin and weaves every class the game loads.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.MixinService;

/**
 * Fabric Loader weaves through its own class loader; here a Java agent weaves, through the JVM's
 * transformer hook, each class that any loader but the bootstrap one defines.
 */
public final class LoaderAgent implements ClassFileTransformer {
    private static final Logger LOG = LoggerFactory.getLogger("FabricLoader");
    /** Classes of the JDK, of the loader and of the libraries Mixin runs on: never woven. */
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "net/fabricmc/loader/impl/",
            "org/spongepowered/", "org/objectweb/asm/", "com/google/", "org/slf4j/"};
    private static volatile boolean active;
    private static volatile Throwable failure;
    private static final Map<String, Throwable> FAILURES = new ConcurrentHashMap<>();
    private final IMixinTransformer transformer;

    private LoaderAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            // An entry's "environment" is ignored, so every listed config loads; Fabric Loader
            // skips a config meant for the other side.
            for (String config : names(mod.get("mixins"), "config")) {
                Mixins.addConfiguration(config);
                // Mixin may only log a config it cannot read; the start must fail instead.
                Config added = Mixins.getConfigs().stream().filter(c -> c.getName().equals(config)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("Mixin config " + config + " could not be read"));
                added.getConfig().decorate(FabricUtil.KEY_MOD_ID, mod.get("id").getAsString());
            }
        }
        MixinServiceImpl service = (MixinServiceImpl) MixinService.getService();
        service.gotoDefaultPhase();
        IMixinTransformerFactory factory = service.transformerFactory();
        inst.addTransformer(new LoaderAgent(factory.createTransformer()));
        active = true;
        LOG.info("Mixin started with {}", Mixins.getConfigs().stream().map(c -> c.getName()).toList());
    }

    /** True once the agent weaves the classes that load. */
    static boolean active() {
        return active;
    }

    /** Throws the first weaving failure, if any. */
    static void check() {
        if (failure != null) {
            throw new Error("Mixin failed before the start", failure);
        }
    }

    /** Called from the static initialiser of a class whose weaving failed. */
    public static Error failed(String className) {
        return new Error("Mixin failed while loading " + className, FAILURES.getOrDefault(className, failure));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || redefined != null || name == null || skip(name)) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
            return woven == bytes ? null : woven;
        } catch (Throwable t) {
            // The JVM ignores a transformer's exceptions, so the failure is logged, kept, and the class
            // is made to throw it as soon as it is initialised.
            FAILURES.put(dotted, t);
            if (failure == null) {
                failure = t;
            }
            LOG.error("Mixin failed on {}", dotted, t);
            return poison(bytes);
        }
    }

    private static boolean skip(String name) {
        for (String prefix : SKIP) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The class with its static initialiser replaced by one throwing the weaving failure. */
    private static byte[] poison(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        node.methods.removeIf(m -> m.name.equals("<clinit>"));
        MethodNode init = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
        init.visitLdcInsn(node.name.replace('/', '.'));
        init.visitMethodInsn(Opcodes.INVOKESTATIC, "net/fabricmc/loader/impl/LoaderAgent", "failed",
                "(Ljava/lang/String;)Ljava/lang/Error;", false);
        init.visitInsn(Opcodes.ATHROW);
        init.visitMaxs(1, 0);
        node.methods.add(init);
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        return writer.toByteArray();
    }

    /** Every fabric.mod.json on the class path, one per mod id. */
    static List<JsonObject> mods() {
        Map<String, JsonObject> mods = new LinkedHashMap<>();
        try {
            // Only fabric.mod.json files on the class path count; Fabric Loader also loads the
            // jars in the game dir's mods folder.
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.putIfAbsent(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ArrayList<>(mods.values());
    }

    /** The names in a list whose entries are strings or objects holding the name under key. */
    static List<String> names(JsonElement list, String key) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                names.add((e.isJsonObject() ? e.getAsJsonObject().get(key) : e).getAsString());
            }
        }
        return names;
    }
}
