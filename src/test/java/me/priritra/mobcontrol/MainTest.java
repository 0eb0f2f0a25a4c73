/*
 * Drives Main the way a server would: each enable writes an optional config into a per-test
 * folder, installs a new StubServer as Bukkit's server, then calls init and setEnabled(true) on a
 * new Main. Spawn events go straight to the server's registered handlers, and the tests check the
 * resulting cancel flag or StubEntity state. ACTED turns each config section into a check of
 * whether it changed a spawn, so the single config from allSectionsOn serves several tests.
 * System.out and the update address are redirected for each test so console text can be searched
 * and the update check reads local files.
 */
package me.priritra.mobcontrol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import stubserver.StubEntity;
import stubserver.StubServer;

/**
 * The plugin's jobs, run through Main as the stand-in server loads, enables and disables it.
 */
class MainTest {

    /** Whether a section acted on a spawn, by section, the three always registered first. */
    private static final Map<String, Predicate<CreatureSpawnEvent>> ACTED = new LinkedHashMap<>();

    static {
        ACTED.put("spawning", CreatureSpawnEvent::isCancelled);
        // Movement shows in either of two ways: AI turned off, or movement speed brought to 0,
        // which is what the 1.8.8 test expects while AI stays on.
        ACTED.put("movement", event -> !entity(event).hasAI() || speed(event) == 0);
        // A StubEntity starts with each of these flags the other way round, so each check holds
        // only after a section has changed the flag.
        ACTED.put("remove-faraway", event -> entity(event).getRemoveWhenFarAway());
        ACTED.put("silence", event -> entity(event).isSilent());
        ACTED.put("collidable", event -> !entity(event).isCollidable());
        ACTED.put("persistence", event -> !entity(event).isPersistent());
    }

    /**
     * Each test gets a fresh folder holding plugins/MobControl, plugins/bStats and the update
     * files.
     */
    @TempDir
    Path folder;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final PrintStream standardOut = System.out;
    private StubServer server;
    private Main plugin;

    @BeforeEach
    void pointUpdateCheckAndConsoleHere() {
        // UpdateChecker appends the resource id to this prefix, so the check reads the local file
        // update-88307 that the update test writes; where no such file exists the read fails.
        System.setProperty("mobcontrol.update-url", folder.toUri() + "update-");
        // Autoflush makes each println reach the buffer at once, before the assertions read it.
        System.setOut(new PrintStream(console, true));
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(standardOut);
    }

    /** Every section on: all mobs in world "all", ZOMBIE in "mobs", SPAWNER in "reasons". */
    private static String allSectionsOn() {
        StringBuilder config = new StringBuilder("mob:\n");
        // For silence this appends three rules: all-mobs with enabled: true in world all, per-mobs
        // limited to ZOMBIE in world mobs, and per-reasons limited to SPAWNER in world reasons.
        ACTED.keySet().forEach(section -> config.append(String.format("  %1$s:%n"
                + "    all-mobs: {%2$s: true, worlds: [all]}%n"
                + "    per-mobs: {%2$s: true, worlds: [mobs], mobs: [ZOMBIE]}%n"
                + "    per-reasons: {%2$s: true, worlds: [reasons], reasons: [SPAWNER]}%n",
                section, section.equals("silence") || section.equals("remove-faraway") ? "enabled" : "disabled")));
        return config.toString();
    }

    private Path configFile() {
        return folder.resolve("plugins/MobControl/config.yml");
    }

    private static PluginDescriptionFile description() {
        return new PluginDescriptionFile(Main.class.getResourceAsStream("/plugin.yml"));
    }

    /** Writes the config when one is given, then enables Main as the server does. */
    private void enable(String version, String config) throws IOException {
        // With no config, no file is written, so enable must copy the bundled one.
        if (config != null) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), config);
        }
        // A new server per call keeps listeners from an earlier enable in the same test from also
        // seeing events.
        server = new StubServer(version);
        Bukkit.setServer(server);
        plugin = new Main();
        // init must come first: onEnable needs the description for the logger and the data folder
        // for config.yml.
        plugin.init(server, description(), configFile().getParent().toFile());
        plugin.setEnabled(true);
    }

    private CreatureSpawnEvent spawn(String world, EntityType type, SpawnReason reason) {
        // The server calls the handlers on this thread, so the event and its entity already show
        // every change when it is returned.
        CreatureSpawnEvent event = new CreatureSpawnEvent(new StubEntity(type, world), reason);
        server.callEvent(event);
        return event;
    }

    private static StubEntity entity(CreatureSpawnEvent event) {
        // spawn always builds a StubEntity, so the cast holds for events made here.
        return (StubEntity) event.getEntity();
    }

    private static double speed(CreatureSpawnEvent event) {
        return entity(event).getMovementSpeed();
    }

    @Test
    void enableCopiesTheBundledConfigOnlyWhenNoneIsThere() throws IOException {
        enable("1.16.5", null);
        assertArrayEquals(Main.class.getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(configFile()));
        assertTrue(console.toString().contains("\u00A7b\u00A7l MobControl \u00A78| \u00A7aThe plugin has been enabled"));

        // The file already exists this time, so enable must leave its content unchanged.
        enable("1.16.5", "mob: {}\n");
        assertEquals("mob: {}\n", Files.readString(configFile()));
    }

    @ParameterizedTest
    @CsvSource({"1.16.5, true", "1.8.8, true", "1.20.4, false"})
    void enableRegistersListenersByServerVersion(String version, boolean allSix) throws IOException {
        enable(version, allSectionsOn());
        CreatureSpawnEvent event = spawn("all", EntityType.COW, SpawnReason.NATURAL);
        int registered = 0;
        for (Map.Entry<String, Predicate<CreatureSpawnEvent>> section : ACTED.entrySet()) {
            // The first three sections must act on every version and the last three only when
            // allSix is true; on 1.20.4, silence, collidable and persistence must not act.
            assertEquals(registered++ < 3 || allSix, section.getValue().test(event), section.getKey());
        }
        // The legacy notice must appear for 1.8.8 alone.
        assertEquals(version.equals("1.8.8"), console.toString().contains("You are running on legacy version"));
    }

    @Test
    void disableWritesTheConfigInMemoryBack() throws IOException {
        enable("1.16.5", allSectionsOn());
        spawn("all", EntityType.COW, SpawnReason.NATURAL);
        // The file changes on disk after enable, so the save on disable must write what was loaded
        // into memory, dropping edited and keeping the ZOMBIE list.
        Files.writeString(configFile(), "edited: true\n");
        plugin.setEnabled(false);

        YamlConfiguration saved = YamlConfiguration.loadConfiguration(configFile().toFile());
        assertFalse(saved.isSet("edited"));
        assertEquals(List.of("ZOMBIE"), saved.getStringList("mob.spawning.per-mobs.mobs"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"spawning", "movement", "remove-faraway", "silence", "collidable", "persistence"})
    void eachSectionActsInItsWorldsOnListedMobsAndReasons(String section) throws IOException {
        enable("1.16.5", allSectionsOn());
        Predicate<CreatureSpawnEvent> acted = ACTED.get(section);
        // Traced: world all acts on any mob; in mobs only ZOMBIE counts, even with SPAWNER; in
        // reasons only SPAWNER counts, even for ZOMBIE; world other matches no rule.
        assertTrue(acted.test(spawn("all", EntityType.COW, SpawnReason.NATURAL)));
        assertTrue(acted.test(spawn("mobs", EntityType.ZOMBIE, SpawnReason.NATURAL)));
        assertFalse(acted.test(spawn("mobs", EntityType.COW, SpawnReason.SPAWNER)));
        assertTrue(acted.test(spawn("reasons", EntityType.COW, SpawnReason.SPAWNER)));
        assertFalse(acted.test(spawn("reasons", EntityType.ZOMBIE, SpawnReason.NATURAL)));
        assertFalse(acted.test(spawn("other", EntityType.ZOMBIE, SpawnReason.SPAWNER)));
    }

    @Test
    void legacyMovementSetsSpeedToZeroAndLeavesAiOn() throws IOException {
        enable("1.8.8", allSectionsOn());
        CreatureSpawnEvent all = spawn("all", EntityType.COW, SpawnReason.NATURAL);
        // StubEntity's slowness gives 0.25 * (1 - 0.15 * (amplifier + 1)); amplifier 5 leaves
        // 0.025, so a speed of exactly 0 needs amplifier 6 or more.
        assertEquals(0, speed(all));
        assertTrue(entity(all).hasAI());
        assertEquals(0, speed(spawn("mobs", EntityType.ZOMBIE, SpawnReason.NATURAL)));
        // 0.25 is the untouched starting speed, so no rule matched this spawn.
        assertEquals(0.25, speed(spawn("mobs", EntityType.COW, SpawnReason.SPAWNER)));
        assertEquals(0, speed(spawn("reasons", EntityType.COW, SpawnReason.SPAWNER)));
        assertEquals(0.25, speed(spawn("reasons", EntityType.ZOMBIE, SpawnReason.NATURAL)));
    }

    @ParameterizedTest
    @CsvSource({"own, There is no new updates available.", "0.1, There is a new update available", ", Cannot look for updates"})
    void updateCheckLogsWhetherTheFetchedVersionDiffers(String fetched, String logged) throws Exception {
        if (fetched != null) {
            // own writes the plugin's own version, so no update is reported; the empty CSV field
            // arrives as null, so no file is written and the read fails.
            Files.writeString(folder.resolve("update-88307"), fetched.equals("own") ? description().getVersion() : fetched);
        }
        List<String> log = new ArrayList<>();
        // JavaPlugin's getLogger returns Logger.getLogger of the plugin name, so this handler sees
        // the plugin's messages.
        Logger logger = Logger.getLogger(description().getName());
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(handler);
        enable("1.16.5", null);
        // The update check runs on its own thread; waiting here keeps its message from arriving
        // after the handler is removed or the log is checked.
        server.awaitAsyncTasks();
        logger.removeHandler(handler);
        assertEquals(1, log.size());
        assertTrue(log.get(0).contains(logged), log.get(0));
    }

    @Test
    void enableStartsBstatsWithAServerUuid() throws IOException {
        enable("1.16.5", null);
        YamlConfiguration bstats = YamlConfiguration.loadConfiguration(folder.resolve("plugins/bStats/config.yml").toFile());
        // UUID.fromString throws on malformed text, so the test fails unless bStats wrote a valid
        // server UUID.
        UUID.fromString(bstats.getString("serverUuid"));
    }
}
