// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private String name;
    private final Map<String, Command> commands = new HashMap<String, Command>();
    private FileConfiguration config;

    /** Called by the console with the plugin's plugin.yml before onEnable. */
    public final void init(Map<?, ?> description) {
        name = (String) description.get("name");
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (Object command : declared.keySet()) {
                commands.put((String) command, new Command((String) command));
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Returns a plain Command, whereas Bukkit returns a PluginCommand.
     */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(getConfigFile());
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(getConfigFile());
    }

    private File getConfigFile() {
        return new File("plugins/" + name + "/config.yml");
    }
}
