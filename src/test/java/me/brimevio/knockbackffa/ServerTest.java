package me.brimevio.knockbackffa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;
import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.ItemsInteract;
import me.brimevio.knockbackffa.Utils.WandListener;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ConsoleHost;

/** Starts the stand-in server with the plug-in in a fresh folder for each test; lines go in as typed. */
abstract class ServerTest {
    /** What the version address on this machine answers. */
    static String answer;
    /**
     * One local HTTP server serves every test. Binding to port 0 picks a free port.
     */
    private static final int PORT = serveVersion();

    @TempDir
    File folder;
    ConsoleHost host;
    String startup;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private static int serveVersion() {
        try {
            HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            web.createContext("/", exchange -> {
                // answer is read per request, so a test can change it before the plug-in asks.
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            web.start();
            return web.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @BeforeEach
    void startServer() throws Exception {
        // Reset before each start, so a change in one test does not carry into the next.
        answer = "1.2";
        start(folder);
    }

    /** A new server in this folder, with the version check pointed at this machine. */
    void start(File dir) throws Exception {
        // These static collections outlive a server, so they are emptied before each start.
        Game.players.clear();
        ItemsInteract.timeout.clear();
        WandListener.pos1.clear();
        WandListener.pos2.clear();
        File data = new File(dir, "plugins/KnockbackFFA");
        data.mkdirs();
        // Written before the server starts, so the update check goes to the local server.
        Files.writeString(new File(data, "config.yml").toPath(), "update-url: http://127.0.0.1:" + PORT + "/\n");
        out.reset();
        host = new ConsoleHost(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
        // Everything printed while enabling, kept for startup checks.
        startup = out.toString(StandardCharsets.UTF_8);
    }

    /** Types the lines into the console host and returns what it printed. */
    String run(String... lines) {
        // Reset per call, so the result holds only what these lines printed.
        out.reset();
        for (String line : lines) host.line(line);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Steve, an op, makes arena "a" with its spawn at 10 70 10 and its fall height at 40. */
    void arena() {
        // Ends with Steve moved to 0 64 0, away from the arena spawn.
        run("join Steve op", "Steve /kbffa create a", "Steve move 10 70 10", "Steve /kbffa setspawn a",
                "Steve move 10 40 10", "Steve /kbffa setfall a", "Steve move 0 64 0");
    }

    Player player(String name) {
        return host.getServer().getPlayer(name);
    }

    YamlConfiguration file(String name) {
        // Read fresh from disk each time, so only what the plug-in has saved is seen.
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/KnockbackFFA/" + name));
    }

    void editFile(String name, String path, Object value) throws IOException {
        YamlConfiguration config = file(name);
        config.set(path, value);
        config.save(new File(folder, "plugins/KnockbackFFA/" + name));
    }

    /** The sidebar's title, then its lines, without colours. */
    static List<String> sidebar(Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        List<String> lines = new ArrayList<>(List.of(ChatColor.stripColor(sidebar.getDisplayName()).trim()));
        for (String line : sidebar.getLines()) lines.add(ChatColor.stripColor(line).trim());
        return lines;
    }
}
