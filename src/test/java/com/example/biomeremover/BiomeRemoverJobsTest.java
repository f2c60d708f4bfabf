/*
 * Starts the host example as its own Java process on the same class path with a fresh game
 * directory, types lines at its console, and checks what it prints and what the config file holds.
 * send reads the output byte by byte into one buffer kept for the whole test until a wanted line
 * is complete, so each call sees only what came after the previous one. finish types stop and
 * waits for the last line the host prints then.
 */
package com.example.biomeremover;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Each job run at the host example's console, on stubs/world.txt. */
@Timeout(60)
class BiomeRemoverJobsTest {
    private static final String DESERT_DISABLED = "6. Desert (minecraft, Overworld): Disabled\n";
    /**
     * JUnit gives each test a new empty directory, so no config file exists unless start writes
     * one.
     */
    @TempDir
    Path gameDir;
    private Process host;
    private final StringBuilder output = new StringBuilder();

    private Path configFile() {
        return gameDir.resolve("config/biomeremover-common.toml");
    }

    /**
     * Writes only the disabledBiomes line: writeConfig("minecraft:desert") gives disabledBiomes =
     * ["minecraft:desert"], and writeConfig() gives disabledBiomes = [].
     */
    private void writeConfig(String... ids) throws IOException {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), Arrays.stream(ids).map(id -> '"' + id + '"').collect(Collectors.joining(", ", "disabledBiomes = [", "]")));
    }

    private void start(String... disabledBiomes) throws IOException {
        if (disabledBiomes.length > 0) {
            writeConfig(disabledBiomes);
        }
        // stderr joins the stream that send reads, so host errors appear in failure messages.
        host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
                "host.BiomeRemoverHost", "stubs/world.txt", gameDir.toString()).redirectErrorStream(true).start();
    }

    /** Types lines at the console and returns what the host printed since, up to the end of the first line holding last. */
    private String send(String last, String... lines) throws IOException {
        host.getOutputStream().write((String.join("\n", lines) + "\n").getBytes());
        host.getOutputStream().flush();
        int start = output.length();
        // Keeps reading until last occurs after start with a newline somewhere after it. If the
        // stream ends first, the test fails and shows all output.
        for (int at; (at = output.indexOf(last, start)) < 0 || output.indexOf("\n", at) < 0; ) {
            int next = host.getInputStream().read();
            assertTrue(next >= 0, () -> "The host ended without printing " + last + ":\n" + output);
            output.append((char) next);
        }
        return output.substring(start);
    }

    /** Types lines and stop; returns the rest of what the host printed. */
    private String finish(String... lines) throws IOException {
        String[] linesAndStop = Arrays.copyOf(lines, lines.length + 1);
        linesAndStop[lines.length] = "stop";
        // On stop the host lists each level with its source type, with examplemod:skylands last,
        // so that line marks the end.
        return send("examplemod:skylands ", linesAndStop);
    }

    @Test
    void loadingCreatesTheCommentedConfigFile() throws IOException {
        start();
        finish();
        assertTrue(Files.readString(configFile()).startsWith("#Biome ids disabled for newly generated chunks. Example: [\"minecraft:desert\", "
                + "\"biomesoplenty:lavender_field\"]\ndisabledBiomes = []\n"));
    }

    @Test
    void loadingKeepsValidIdsAndWarnsAboutUnknownOnes() throws IOException {
        start("minecraft:desert", "Not A Biome!", "examplemod:missing");
        // The assertions expect a warning for the missing id, desert replaced by badlands at the
        // second sample, and a file that keeps both valid ids but not Not A Biome!.
        String out = finish("biomes minecraft:overworld 2");
        assertTrue(out.contains("Configured disabled biome examplemod:missing is not present") && out.contains("minecraft:plains minecraft:badlands\n"), out);
        assertTrue(Files.readString(configFile()).contains("disabledBiomes = [\"minecraft:desert\", \"examplemod:missing\"]"));
    }

    @Test
    void generationReplacesDisabledBiomesByNamespaceThenOverallThenKeepsThem() throws IOException {
        start("minecraft:desert", "examplemod:cold__forest", "minecraft:nether_wastes", "minecraft:crimson_forest");
        // Expected: no desert among the overworld samples or possible biomes, only
        // examplemod:cloud_meadow in the skylands, and, since every nether biome listed is
        // disabled, a warning with both kept.
        String out = finish("biomes minecraft:overworld 5", "biomes examplemod:skylands 2", "biomes minecraft:the_nether 2");
        assertTrue(out.contains("minecraft:plains minecraft:badlands minecraft:forest minecraft:badlands minecraft:badlands\n"
                + "possible: minecraft:plains minecraft:badlands minecraft:forest\nexamplemod:cloud_meadow examplemod:cloud_meadow\n"), out);
        assertTrue(out.contains("All biomes in the active biome source are disabled.") && out.contains("minecraft:nether_wastes minecraft:crimson_forest\n") && !out.contains("minecraft:desert"), out);
    }

    @Test
    void commandOpensEveryBiomeForOperatorsOnly() throws IOException {
        start("minecraft:desert");
        // With 8 rows a page, click 11 is Next, and the listing after it is page two, where Next
        // is inactive. After deop the same command is unknown.
        String out = finish("/biomeremover", "screen", "click 11", "deop", "/biomeremover");
        assertTrue(out.contains("1. Cloud Meadow (examplemod, Skylands): Enabled\n2. Cold Forest (examplemod, Overworld, Skylands): Enabled\n"
                + "3. Lost Valley (examplemod, Unassigned): Enabled\n") && out.contains(DESERT_DISABLED), out);
        assertTrue(out.contains("1. Nether Wastes (minecraft, Nether): Enabled\n2. Plains (minecraft, Overworld): Enabled\n3. The End (minecraft, End): Enabled\n"
                + "4. < Previous\n5. Reload config\n6. Next > (inactive)\nUnknown or incomplete command: biomeremover"), out);
    }

    @Test
    void pressingABiomeSavesSyncsAndChangesGeneration() throws IOException {
        start();
        // On the first page, row 8 is Forest and row 6 is Desert. Each click prints the screen,
        // ending with 11. Next >, which send waits for.
        send("11. Next >", "/biomeremover", "click 8");
        String out = send("11. Next >", "click 6");
        assertTrue(out.contains(DESERT_DISABLED + "7. End Highlands (minecraft, End): Enabled\n8. Forest (minecraft, Overworld): Disabled\n"), out);
        assertTrue(Files.readString(configFile()).contains("disabledBiomes = [\"minecraft:desert\", \"minecraft:forest\"]"));
        out = finish("click 8", "biomes minecraft:overworld 3");
        assertTrue(out.contains("8. Forest (minecraft, Overworld): Enabled\n") && out.contains("minecraft:plains minecraft:badlands minecraft:forest\n"), out);
    }

    @Test
    void reloadButtonLoadsTheFileForOperatorsOnly() throws IOException {
        start();
        send("11. Next >", "/biomeremover", "screen");
        writeConfig("minecraft:desert");
        assertTrue(send("11. Next >", "click 10").contains(DESERT_DISABLED));
        writeConfig();
        // After deop the emptied file is not loaded, so Desert stays disabled on the screen and
        // desert is still replaced.
        String out = finish("deop", "click 10", "biomes minecraft:overworld 2");
        assertTrue(out.contains(DESERT_DISABLED) && out.contains("minecraft:plains minecraft:badlands\n"), out);
    }

    @Test
    void configWatcherReloadRebuildsTheDisabledSet() throws IOException {
        start();
        // The host printed this same sample while starting, so send may return on that earlier
        // print; both show desert before the file lists it.
        assertTrue(send("possible:", "biomes minecraft:overworld 2").contains("minecraft:plains minecraft:desert\n"));
        writeConfig("minecraft:desert");
        // reload makes the host reread the file as Forge's watcher would.
        assertTrue(finish("reload", "biomes minecraft:overworld 2").contains("minecraft:plains minecraft:badlands\n"));
    }

    @Test
    void stopNamesTheFilteringSourceForEveryLevel() throws IOException {
        start();
        // By the time the host stops, every level's chunk generator reports the filtering source
        // type.
        assertTrue(finish().contains("minecraft:overworld biomeremover:filtering\nminecraft:the_nether biomeremover:filtering\n"
                + "minecraft:the_end biomeremover:filtering\nexamplemod:skylands biomeremover:filtering\n"));
    }
}
