/*
 * Tests the plug-in end to end through the stub server. Each start() builds a new Server over the
 * same temporary plug-ins folder, so it acts as a restart: only config.yml on disk survives, and
 * any MOTD held in memory is lost. All console output goes to one shared buffer, which start() and
 * type() reset first, so each returns just the lines of its own step. The tests cover creation of
 * the bundled config, the %newline% split, both change commands and their replies, and the
 * fallbacks for a three-part MOTD.
 */
package cf.dragonlandia.motdchanger;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from plugin.yml on the class path, as the server loads it, in a fresh plug-ins
 * folder; commands are typed as console lines and the MOTD is read back by pinging.
 */
class motdchangerTest {

    @TempDir
    File plugins;

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;

    private String start() throws Exception {
        console.reset();
        // Autoflush and UTF-8 let the § colour codes in the plug-in's lines read back intact as
        // soon as they are printed.
        server = new Server(new PrintStream(console, true, UTF_8));
        server.load(getClass().getClassLoader(), plugins);
        return console.toString(UTF_8);
    }

    private String type(String line) throws Exception {
        console.reset();
        server.dispatch(line);
        return console.toString(UTF_8);
    }

    /**
     * Server.load names the data folder after the name in plugin.yml, so this path assumes that
     * name is MotdChanger.
     */
    private File config() {
        return new File(plugins, "MotdChanger/config.yml");
    }

    /**
     * Writes a one-key YAML file with the text unquoted: for example, Edited gives default-motd:
     * Edited. Text holding YAML syntax, such as a colon followed by a space, would not read back
     * as written.
     */
    private void writeConfig(String motd) throws Exception {
        config().getParentFile().mkdirs();
        Files.writeString(config().toPath(), "default-motd: " + motd + "\n");
    }

    @Test
    void startWritesTheBundledConfigOnlyWhenMissing() throws Exception {
        String enable = start();
        assertTrue(enable.contains("[Motd Changer] §eEnabling plugin. Version:1.0"), enable);
        assertTrue(enable.contains("It seems like config file doesn't exists, creating one..."), enable);
        // Byte-for-byte comparison with the jar's config.yml, so the first start must copy the
        // resource rather than re-save it.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8),
                Files.readString(config().toPath()));

        writeConfig("Edited");
        // The file now exists, so the second start skips creation, and the ping proves that the
        // edited file is the one being read.
        assertFalse(start().contains("creating one"));
        assertEquals("Edited", server.ping());
    }

    @Test
    void pingShowsTheConfiguredMotd() throws Exception {
        writeConfig("First%newline%Second");
        start();
        assertEquals("First\nSecond", server.ping());
    }

    @Test
    void permChangeMotdWritesConfigAndStaysAfterRestart() throws Exception {
        start();
        type("permchangemotd &bHello %newline%World");
        assertTrue(Files.readString(config().toPath()).contains("&bHello %newline%World"));
        // Colour codes are translated when the command runs, so &b becomes §b now. After the
        // restart below, the MOTD loaded from the file keeps &b untranslated.
        assertEquals("§bHello \nWorld", server.ping());

        start();
        assertEquals("&bHello \nWorld", server.ping());

        // A refused MOTD of three parts leaves the saved one in place
        type("permchangemotd a%newline%b%newline%c");
        assertEquals("§bHello \nWorld", server.ping());
        start();
        assertEquals("&bHello \nWorld", server.ping());
    }

    @Test
    void tempChangeMotdLastsUntilRestart() throws Exception {
        start();
        String configured = server.ping();
        type("tempchangemotd &aFor now");
        assertEquals("§aFor now", server.ping());

        start();
        assertEquals(configured, server.ping());
    }

    @Test
    void theCommandTypedLastDecides() throws Exception {
        start();
        type("tempchangemotd Temporary");
        // Each command overrides whatever the other one set before it.
        type("permchangemotd Permanent");
        assertEquals("Permanent", server.ping());
        type("tempchangemotd Temporary again");
        assertEquals("Temporary again", server.ping());
    }

    @Test
    void stopShowsTheDisableLine() throws Exception {
        start();
        assertTrue(type("stop").contains("[Motd Changer] §eDisabling plugin. Please share and rate the plugin in spigot: §a"));
    }

    @Test
    void commandsAnswerSuccessEmptyAndTooManyLines() throws Exception {
        start();
        // Each pair holds a command and the end of the reminder it prints after a change.
        String[][] commands = {{"permchangemotd", "you have changed permanently"}, {"tempchangemotd", "you haven't changed permanently"}};
        for (String[] command : commands) {
            String success = type(command[0] + " Hi");
            assertTrue(success.contains("§6[Motd Changer]§e Motd changed succefully. Remind that " + command[1]), success);
            String empty = type(command[0]);
            assertTrue(empty.contains("Remind you have entered an empty motd so nobody will see any motd. Also remind that " + command[1]), empty);
            String tooMany = type(command[0] + " a%newline%b%newline%c");
            assertTrue(tooMany.contains("§6[Motd Changer]§c {ERROR} You'r motd can't contain more than 2 lines!!"), tooMany);
        }
    }

    @Test
    void threeOrMorePartsFallBack() throws Exception {
        start();
        String loaded = server.ping();
        type("tempchangemotd a%newline%b%newline%c");
        assertEquals(loaded, server.ping());

        // config.yml holds three parts: the permanent listener falls back to the copy loaded at start
        start();
        // Permanent is typed last, so its listener, not the temporary one, decides the ping below.
        type("tempchangemotd Temporary");
        type("permchangemotd Permanent");
        writeConfig("a%newline%b%newline%c");
        assertEquals(loaded, server.ping());

        start();
        // Cleared so that the check below sees only the warning printed during this ping.
        console.reset();
        assertEquals("§bServer is running smooth...", server.ping());
        assertTrue(console.toString(UTF_8).contains("§c It seems like your server default MOTD has more than 1 %newline%"));
    }
}
