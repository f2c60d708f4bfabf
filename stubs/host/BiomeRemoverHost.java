/*
 * Plays the game and Forge in one process driven from the console. It constructs the mod and its
 * event subscribers from the class path, loads each config file, and builds one level per
 * world-file line from its biome list. It then posts the command, level-load and server-started
 * events and runs console lines until stop. Unlike the game, levels and biomes come from that text
 * file instead of datapacks, and a line starting with none only registers its biomes. A biome gets
 * a dimension tag only when listed under minecraft:overworld, minecraft:the_nether or
 * minecraft:the_end.
 */
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

/** Host example: does what Minecraft 1.20.1 and Forge 47 do to load the mod and run it, driven from a console. */
public final class BiomeRemoverHost {
    private final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerPlayer player;

    private BiomeRemoverHost(Path worldFile, Path gameDir) throws Exception {
        FMLEnvironment.dist = Dist.CLIENT;
        loadMod();
        for (ModConfig config : ModLoadingContext.get().configs()) {
            Files.createDirectories(gameDir.resolve("config"));
            readConfig(config, CommentedFileConfig.builder(gameDir.resolve("config").resolve(config.getFileName())).sync().preserveInsertionOrder().build());
            modBus.post(new ModConfigEvent.Loading(config));
        }

        Registry<Biome> biomes = ForgeRegistries.BIOMES.registry();
        Registry<LevelStem> stems = new Registry<>(Registries.f_256862_);
        RegistryAccess registryAccess = new RegistryAccess(Map.of(Registries.f_256952_, biomes, Registries.f_256862_, stems));
        Map<String, TagKey<Biome>> tags = Map.of("minecraft:overworld", BiomeTags.f_215817_, "minecraft:the_nether", BiomeTags.f_207612_, "minecraft:the_end", BiomeTags.f_215818_);
        for (String line : Files.readAllLines(worldFile)) {
            String[] words = line.trim().split("\\s+");
            List<Holder<Biome>> dimensionBiomes = new ArrayList<>();
            for (int i = 1; i < words.length; i++) {
                Holder.Reference<Biome> holder = biomes.register(new ResourceLocation(words[i]), new Biome());
                Optional.ofNullable(tags.get(words[0])).ifPresent(holder.tags()::add);
                dimensionBiomes.add(holder);
            }
            if (words.length > 1 && !words[0].equals("none")) {
                ResourceLocation id = new ResourceLocation(words[0]);
                ChunkGenerator generator = new ChunkGenerator(new ListBiomeSource(dimensionBiomes));
                stems.register(id, new LevelStem(generator));
                levels.put(words[0], new ServerLevel(registryAccess, ResourceKey.m_135785_(null, id), generator));
            }
        }

        MinecraftServer server = new MinecraftServer(List.copyOf(levels.values()));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        // The server generates the spawn area before it has started.
        execute("biomes", "minecraft:overworld", "2");
        player = new ServerPlayer(server, levels.values().iterator().next(), 2);
        server.m_6846_().m_11314_().add(player);
        Minecraft.m_91087_().connection = player;
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    public static void main(String[] args) throws Exception {
        BiomeRemoverHost host = new BiomeRemoverHost(Path.of(args.length > 0 ? args[0] : "stubs/world.txt"), Path.of(args.length > 1 ? args[1] : "run"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            host.execute(line.trim().split("\\s+"));
        }
        host.execute("stop");
    }

    /** As Forge does: registers the subscribers, then constructs the @Mod class. */
    private void loadMod() throws Exception {
        URL modsToml = getClass().getResource("/META-INF/mods.toml");
        String modId = new TomlParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        Class<?> modClass = null;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, getClass().getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Forge also skips a subscriber whose value() leaves out the running dist; this
                // registers every subscriber with a matching mod id.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                    modClass = type;
                }
            }
        }
        Objects.requireNonNull(modClass).getConstructor().newInstance();
    }

    private static void readConfig(ModConfig config, CommentedFileConfig data) {
        data.load();
        config.setConfigData(data);
        data.save();
    }

    private void execute(String... words) throws Exception {
        PrintStream out = System.out;
        Screen screen = Minecraft.m_91087_().f_91080_;
        switch (words[0]) {
            case "click" -> {
                Button button = screen.m_6702_().get(Integer.parseInt(words[1]) - 1);
                if (button.f_93623_) {
                    button.m_5691_();
                }
                execute("screen");
            }
            case "screen" -> {
                for (int i = 0; screen != null && i < screen.m_6702_().size(); i++) {
                    Button button = screen.m_6702_().get(i);
                    out.println(i + 1 + ". " + button.m_6035_().getString() + (button.f_93623_ ? "" : " (inactive)"));
                }
            }
            case "biomes" -> {
                BiomeSource source = levels.get(words[1]).m_7726_().m_8481_().m_62218_();
                out.println(IntStream.range(0, Integer.parseInt(words[2])).mapToObj(x -> id(source.m_203407_(x, 0, 0, new Climate.Sampler()))).collect(Collectors.joining(" ")));
                out.println("possible: " + source.m_207840_().stream().map(BiomeRemoverHost::id).collect(Collectors.joining(" ")));
            }
            case "op" -> player.permissionLevel = 2;
            case "deop" -> player.permissionLevel = 0;
            case "reload" -> {
                // What Forge's config watcher does once a config file changed on disk.
                for (ModConfig config : ModLoadingContext.get().configs()) {
                    // Rereads every registered config, changed or not, whereas Forge's watcher
                    // reacts to one changed file at a time.
                    readConfig(config, (CommentedFileConfig) config.getConfigData());
                    config.getSpec().afterReload();
                    modBus.post(new ModConfigEvent.Reloading(config));
                }
            }
            case "stop" -> levels.forEach((name, level) -> out.println(name + " " + BiomeSource.typeOf(level.m_7726_().m_8481_().m_62218_())));
            default -> {
                try {
                    if (!words[0].startsWith("/")) {
                        throw new CommandSyntaxException("Unknown console command: " + words[0]);
                    }
                    dispatcher.execute(String.join(" ", words).substring(1), new CommandSourceStack(player));
                } catch (CommandSyntaxException exception) {
                    out.println(exception.getMessage());
                }
            }
        }
    }

    private static String id(Holder<Biome> biome) {
        return biome.m_203543_().orElseThrow().m_135782_().toString();
    }

    /** Gives biome list[floorMod(quartX, n)]. */
    private static final class ListBiomeSource extends BiomeSource {
        private static final Codec<ListBiomeSource> CODEC = new Codec<>() {};
        private final List<Holder<Biome>> biomes;

        private ListBiomeSource(List<Holder<Biome>> biomes) { this.biomes = biomes; }

        @Override
        protected Codec<? extends BiomeSource> m_5820_() { return CODEC; }

        @Override
        protected Stream<Holder<Biome>> m_274359_() { return biomes.stream(); }

        @Override
        public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) { return biomes.get(Math.floorMod(quartX, biomes.size())); }
    }
}
