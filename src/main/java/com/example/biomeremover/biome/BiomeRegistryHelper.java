/*
 * Builds display rows for every key in a biome registry. Each row holds a readable name, the id's
 * m_135827_ value and a dimension label. Dimension labels come from the biome sources of the level
 * stems when a RegistryAccess is supplied. Otherwise, and for any biome that no stem lists, the
 * label is inferred from three BiomeTags entries. prettifyBiomeName and prettifyDimensionName turn
 * resource paths into labels and are also public for other callers. Rows are sorted so the list
 * order is stable between calls.
 */
package com.example.biomeremover.biome;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;

public final class BiomeRegistryHelper {
    private static final String DIMENSION_UNASSIGNED = "Unassigned";

    private BiomeRegistryHelper() {
    }

    /**
     * Without a RegistryAccess, every dimension label comes from tag inference.
     */
    public static List<BiomeEntry> collectBiomes(Registry<Biome> biomeRegistry) {
        return collectBiomes(biomeRegistry, null);
    }

    public static List<BiomeEntry> collectBiomes(Registry<Biome> biomeRegistry, RegistryAccess registryAccess) {
        List<BiomeEntry> biomes = new ArrayList<>();
        // An empty map means the getOrDefault lookup below always falls back to the tag-based
        // label.
        Map<ResourceLocation, String> dimensionMap = registryAccess == null
                ? Map.of()
                : collectBiomeDimensions(registryAccess, biomeRegistry);
        for (ResourceLocation biomeId : biomeRegistry.m_6566_()) {
            // A label derived from the stems wins over the tag-based one.
            String dimensions = dimensionMap.getOrDefault(biomeId, inferDimensionTags(biomeRegistry, biomeId));
            biomes.add(new BiomeEntry(biomeId, prettifyBiomeName(biomeId), biomeId.m_135827_(), dimensions));
        }
        // The full id string is the last tie-break, for ids in the same group that prettify to the
        // same display name.
        biomes.sort(Comparator
                .comparing(BiomeEntry::namespace)
                .thenComparing(BiomeEntry::displayName)
                .thenComparing(entry -> entry.id().toString()));
        return biomes;
    }

    public static Registry<Biome> biomeRegistry(Level level) {
        return level.m_9598_().m_175515_(Registries.f_256952_);
    }

    public static String prettifyBiomeName(ResourceLocation biomeId) {
        // Normalize resource paths such as "cold_forest" into readable UI labels.
        String path = biomeId.m_135815_().replace('_', ' ');
        String[] words = path.split(" ");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            // Skips the empty words produced by doubled or leading underscores. For example,
            // "_a__b" becomes " a  b", splits into "", "a", "", "b", and yields "A B" with single
            // spaces.
            if (word.isEmpty()) {
                continue;
            }
            if (!builder.isEmpty()) {
                builder.append(' ');
            }
            // Only the first character is uppercased; the rest of each word is kept as written.
            builder.append(Character.toUpperCase(word.charAt(0)));
            if (word.length() > 1) {
                builder.append(word.substring(1));
            }
        }
        return builder.toString();
    }

    public static String prettifyDimensionName(ResourceLocation dimensionId) {
        // The three vanilla stems get fixed labels. Any other stem is labelled from
        // prettifyBiomeName, which uses only the path.
        if (dimensionId.equals(LevelStem.f_63971_.m_135782_())) {
            return "Overworld";
        }
        if (dimensionId.equals(LevelStem.f_63972_.m_135782_())) {
            return "Nether";
        }
        if (dimensionId.equals(LevelStem.f_63973_.m_135782_())) {
            return "End";
        }
        return prettifyBiomeName(dimensionId);
    }

    /**
     * For each stem, every biome holder listed by that stem's biome source is mapped back to its
     * id in the given biome registry. The stem's label is then added to that id's set. A biome
     * used by two stems gets a label such as "Overworld, Nether", in stem iteration order. The
     * LinkedHashSet drops a label repeated for the same biome.
     */
    private static Map<ResourceLocation, String> collectBiomeDimensions(RegistryAccess registryAccess, Registry<Biome> biomeRegistry) {
        Registry<LevelStem> levelStemRegistry = registryAccess.m_175515_(Registries.f_256862_);
        // Resolve actual dimension usage from worldgen dimension stems instead of guessing.
        Map<ResourceLocation, Set<String>> dimensionsByBiome = new LinkedHashMap<>();
        levelStemRegistry.m_6579_().forEach(entry -> {
            String dimensionName = prettifyDimensionName(entry.getKey().m_135782_());
            entry.getValue().f_63976_().m_62218_().m_207840_().forEach(holder -> {
                ResourceLocation biomeId = biomeRegistry.m_7981_(holder.m_203334_());
                // Holders that the given registry returns no id for are left out, so those biomes
                // fall back to tag inference.
                if (biomeId != null) {
                    dimensionsByBiome.computeIfAbsent(biomeId, ignored -> new LinkedHashSet<>()).add(dimensionName);
                }
            });
        });

        Map<ResourceLocation, String> flattened = new LinkedHashMap<>();
        dimensionsByBiome.forEach((biomeId, dimensions) -> flattened.put(biomeId, dimensions.stream().collect(Collectors.joining(", "))));
        return flattened;
    }

    /**
     * Each of the three tag checks adds a fixed label. For example, a biome in the first two tags
     * gets "Overworld, Nether". No holder, or no matching tag, gives "Unassigned".
     */
    private static String inferDimensionTags(Registry<Biome> biomeRegistry, ResourceLocation biomeId) {
        ResourceKey<Biome> biomeKey = ResourceKey.m_135785_(Registries.f_256952_, biomeId);
        Holder.Reference<Biome> holder = biomeRegistry.m_203636_(biomeKey).orElse(null);
        if (holder == null) {
            return DIMENSION_UNASSIGNED;
        }

        List<String> dimensions = new ArrayList<>(3);
        if (holder.m_203656_(BiomeTags.f_215817_)) {
            dimensions.add("Overworld");
        }
        if (holder.m_203656_(BiomeTags.f_207612_)) {
            dimensions.add("Nether");
        }
        if (holder.m_203656_(BiomeTags.f_215818_)) {
            dimensions.add("End");
        }
        return dimensions.isEmpty() ? DIMENSION_UNASSIGNED : String.join(", ", dimensions);
    }

    /**
     * One display row; namespace holds the id's m_135827_ value.
     */
    public record BiomeEntry(ResourceLocation id, String displayName, String namespace, String dimensions) {
    }
}
