// Stand-in for Forge's mod loader: the host's part that constructs a mod and runs its loading stages.
package net.minecraftforge.fml;

import java.io.Reader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLoader {
    private static final Map<Class<?>, Object> LOADED = new HashMap<>();

    /**
     * Loads a @Mod class as Forge does: constructs it with its mod bus, registers its package's
     * event bus subscribers, fills the registries, reads its English texts and its configs from config/,
     * then runs common setup. A second load gives back the first.
     */
    public static synchronized Object load(Class<?> modClass) throws Exception {
        if (LOADED.containsKey(modClass)) return LOADED.get(modClass);
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = new EventBus();
        ModLoadingContext context = ModLoadingContext.get();
        context.modId = modId;
        context.extension = new FMLJavaModLoadingContext(modBus);
        Constructor<?> constructor = modClass.getConstructor();
        Object mod = constructor.newInstance();

        // the mod's file: its classes folder or its jar
        Path location = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location, (ClassLoader) null).getPath("/");
        List<String> classNames;
        // Forge registers the @EventBusSubscriber classes found anywhere in the mod file, but this
        // walks only the mod class's package and the packages under it.
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackage().getName().replace('.', '/')))) {
            classNames = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.').replace('\\', '.'))
                    .collect(Collectors.toList());
        }
        for (String name : classNames) {
            Class<?> type = Class.forName(name, false, modClass.getClassLoader());
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        // Only the item and enchantment registry events are posted, whereas Forge posts one for
        // each registry.
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENCHANTMENTS));

        Path assets = root.resolve("assets");
        if (Files.isDirectory(assets)) {
            try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
                for (Path namespace : namespaces) {
                    Path lang = namespace.resolve("lang/en_us.json");
                    if (!Files.exists(lang)) continue;
                    try (Reader reader = Files.newBufferedReader(lang, StandardCharsets.UTF_8)) {
                        JsonObject texts = JsonParser.parseReader(reader).getAsJsonObject();
                        texts.entrySet().forEach(e -> TranslationTextComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        }

        for (ModConfig config : context.configs) {
            Path file = Paths.get("config", config.getFileName());
            // A config file that is missing is just skipped, where Forge creates it with the
            // spec's defaults.
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    config.getSpec().setConfig(new TomlParser().parse(reader));
                }
            }
            modBus.post(new ModConfig.Loading(config));
        }

        modBus.post(new FMLCommonSetupEvent());
        LOADED.put(modClass, mod);
        return mod;
    }
}
