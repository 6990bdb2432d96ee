package tk.zalviria;

import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Console;
import org.junit.Before;
import org.yaml.snakeyaml.Yaml;

/** Drives the stand-in's console with the built plugin, as the README's start command does, in a new folder under target/. */
public abstract class ConsoleTest {

    /**
     * This is Steve's UUID as the stub Player derives it; config.yml keys his settings by it.
     */
    protected static final String STEVE = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8)).toString();

    protected Path dir;

    @Before
    public void newServerFolder() throws IOException {
        dir = Files.createTempDirectory(Files.createDirectories(Paths.get("target", "servers")), "run");
    }

    /** What the console prints for these lines, up to its stop at the end of input. */
    protected String run(String... lines) throws Exception {
        // Starts a new JVM on the classpath entry that holds Console, with target/classes as the
        // plugin to load and dir as the working folder.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8", "-cp",
                Paths.get(Console.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
                Console.class.getName(), Paths.get("target", "classes").toAbsolutePath().toString())
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing stdin ends the input, which makes the console disable the plugins and exit.
        try (OutputStream in = process.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        // The console prints stack traces to stdout and stderr is merged in, so any exception
        // fails the test.
        assertFalse(out, out.contains("Exception"));
        return out;
    }

    /** Writes config.yml before the console starts. */
    protected void seedConfig(String yaml) throws IOException {
        Files.writeString(Files.createDirectories(dir.resolve("plugins/IDontWantThat")).resolve("config.yml"), yaml);
    }

    /** Steve's section of the saved config.yml. */
    protected Map<?, ?> savedSettings() throws IOException {
        Map<?, ?> config = new Yaml().load(Files.readString(dir.resolve("plugins/IDontWantThat/config.yml")));
        return (Map<?, ?>) config.get(STEVE);
    }
}
