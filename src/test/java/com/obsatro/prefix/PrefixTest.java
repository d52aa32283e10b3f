/*
 * JUnit tests that drive the plugin through the stub server, checking what was printed to the
 * captured standard output and what was saved in prefixes.yml. Each test starts a fresh server in
 * a temporary folder and runs text commands as the console or as named players. Setup gives the
 * default group a prefix, lets Alex set prefixes and reload, and joins Bob with no permissions.
 * Expected replies are fetched from SettingsManager by key, so the tests follow whatever text the
 * config holds.
 */
package com.obsatro.prefix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrefixTest {

    @TempDir
    Path root;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Output is redirected because every sender's message and every nametag change is printed
        // there; the assertions only look at its tail.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Server(root.toFile());
        // The group prefix must exist before the joins, since each join prints a nametag and
        // players without their own prefix show the group's.
        server.run("pex group default prefix \"&7[Игрок] \"");
        server.run("join Alex prefix.set prefix.reload");
        server.run("join Bob");
    }

    private Path data(String file) { return root.resolve("plugins/Prefix/" + file); }

    /**
     * Builds the line a sender prints, e.g. told("Bob", "noPermission") gives "Bob: " followed by
     * the configured text.
     */
    private String told(String player, String key) { return player + ": " + SettingsManager.getInstance().getMessage(key); }

    private void assertEndsWith(String tail) {
        String printed = out.toString(StandardCharsets.UTF_8);
        // The whole log is the failure message, so a mismatch shows everything printed.
        assertTrue(printed.endsWith(tail + "\n"), printed);
    }

    /**
     * Checks the last three printed lines of one prefix command: the user prefix echo, the nametag
     * update and the reply. It then checks the enabled flag saved for Alex, where null means the
     * key is absent.
     */
    private void assertJob(String userPrefix, String nametag, String key, String enabled) {
        assertEndsWith("user Alex prefix: " + userPrefix + "\nnametag Alex: " + nametag + "\n" + told("Alex", key));
        assertEquals(enabled, YamlConfiguration.loadConfiguration(data("prefixes.yml").toFile()).getString("prefixes.Alex.enabled"));
    }

    @Test
    void startLoadsSavedPrefixes() throws Exception {
        server.run("Alex /prefix set [A]");
        // A second server on the same folder acts as a restart, and Alex rejoins with only
        // prefix.set.
        server = new Server(root.toFile());
        server.run("join Alex prefix.set");
        server.run("Alex /prefix on");
        assertJob("[A]", "[A]", "prefixEnabled", "true");
    }

    @Test
    void prefixAloneGivesUsageAndUnknownWordNeedsPermission() throws Exception {
        server.run("Alex /prefix");
        assertEndsWith(told("Alex", "usageCommand") + "/prefix set <Префикс>");
        server.run("Bob /prefix what");
        assertEndsWith(told("Bob", "noPermission"));
    }

    @Test
    void consoleIsRefused() throws Exception {
        server.run("prefix");
        assertEndsWith("CONSOLE: Console is not allowed.");
    }

    @Test
    void setSavesPrefixWithoutQuotes() throws Exception {
        // The quote marks must be gone from the saved prefix, while the word after them is kept.
        server.run("Alex /prefix set \"&c[Админ]\" one");
        assertJob("&c[Админ] one", "&c[Админ] one", "prefixSet", "true");
        server.run("Alex /prefix set");
        assertEndsWith(told("Alex", "usageCommand") + "/prefix set <Префикс>");
    }

    @Test
    void offShowsGroupPrefixAndOnTheSavedOne() throws Exception {
        server.run("Alex /prefix set [A]");
        server.run("Alex /prefix off");
        assertJob("&7[Игрок] ", "&7[Игрок] ", "prefixDisabled", "false");
        server.run("Alex /prefix on");
        assertJob("[A]", "[A]", "prefixEnabled", "true");
    }

    @Test
    void resetForgetsPrefix() throws Exception {
        server.run("Alex /prefix set [A]");
        server.run("Alex /prefix reset");
        // After reset the user prefix reads empty while the nametag falls back to the group
        // prefix, and the saved entry has no enabled value.
        assertJob("", "&7[Игрок] ", "prefixReset", null);
    }

    @Test
    void reloadReadsEditedConfig() throws Exception {
        Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace("Настройки перезагружены", "Готово"));
        server.run("Bob /prefix reload");
        assertEndsWith(told("Bob", "noPermission"));
        server.run("Alex /prefix reload");
        // The reply comes after the nametag updates for the online players, Bob's last since he
        // joined last, and carries the edited text.
        assertEndsWith("nametag Bob: &7[Игрок] \nAlex: §6[Префикс] §r§aГотово.");
    }

    @Test
    void joinSetsNametag() {
        assertEndsWith("nametag Bob: &7[Игрок] ");
    }

    @Test
    void pexCommandSetsNametagsLater() throws Exception {
        server.run("Alex /pex user Alex prefix &a");
        // Right after the command only the prefix echo has been printed.
        assertEndsWith("Alex: user Alex prefix: &a");
        // The nametag refresh runs as a delayed task on the stub scheduler, so the test waits
        // before checking.
        Thread.sleep(1500);
        assertEndsWith("nametag Alex: &a\nnametag Bob: &7[Игрок] ");
    }

    @Test
    void createConfigKeepsOldOne() throws Exception {
        Files.writeString(data("config.yml"), "old: 1");
        SettingsManager.getInstance().createConfig();
        // The old file is expected to be kept in the data folder under a name ending in .config,
        // with a fresh default config written in its place.
        Path kept = Files.list(data("")).filter(path -> path.toString().endsWith(".config")).findFirst().get();
        assertEquals("old: 1", Files.readString(kept));
        assertTrue(Files.readString(data("config.yml")).contains("defaultGroup"));
    }
}
