// Stand-in for a Minecraft 1.12.2 server's console (see README): loads plugin jars, then plays each line typed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console implements CommandSender {
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Player> players = new HashMap<String, Player>();

    public static void main(String[] args) throws Exception {
        Console console = new Console();
        for (String jar : args) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Console.class.getClassLoader());
            Map<?, ?> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(description);
            console.plugins.add(plugin);
            plugin.onEnable();
            System.out.println("Enabled " + description.get("name"));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                console.run(line.trim().split(" +"));
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        for (JavaPlugin plugin : console.plugins) {
            plugin.onDisable();
        }
    }

    private void run(String[] w) {
        Player p = w.length > 1 ? players.get(w[1]) : null;
        switch (w[0]) {
        case "join":
            // A rejoin reuses this Player and its inventory; a real server builds a new player
            // object at each login.
            if (p == null) {
                p = new Player(w[1]);
                players.put(w[1], p);
            }
            Bukkit.getOnlinePlayers().add(p);
            call(new PlayerJoinEvent(p));
            break;
        case "quit":
            if (p.getOpenInventory() != null) {
                p.closeInventory();
            }
            call(new PlayerQuitEvent(p));
            Bukkit.getOnlinePlayers().remove(p);
            break;
        case "chat":
            // Runs every chat line as a command, slash or not; a real server runs only lines that
            // start with a slash and sends the rest as chat.
            command(p, Arrays.copyOfRange(w, 2, w.length));
            break;
        case "give":
            ItemStack stack = stack(w);
            System.out.println(w[1] + " got " + (stack.getAmount() - add(p.getInventory(), stack)) + " " + w[2]);
            break;
        case "pickup":
            Item item = new Item(stack(w));
            int amount = item.getItemStack().getAmount();
            EntityPickupItemEvent pickup = new EntityPickupItemEvent(p, item);
            // Fired even when nothing fits; a real server fires it only when at least one item can
            // be held.
            call(pickup);
            int left = pickup.isCancelled() ? item.getItemStack().getAmount() : add(p.getInventory(), item.getItemStack());
            System.out.println(w[1] + " picked up " + (amount - left) + " " + w[2] + ", " + left + " stay on the ground");
            break;
        case "click":
            Inventory top = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
            InventoryClickEvent click = new InventoryClickEvent(p, top, w[2].equals("top") ? top : p.getInventory(), Integer.parseInt(w[3]));
            call(click);
            System.out.println(w[1] + " clicked " + w[2] + " " + w[3] + (click.isCancelled() ? " (cancelled)" : ""));
            break;
        case "close":
            p.closeInventory();
            break;
        case "look":
            if (p.getOpenInventory() != null) {
                show(p.getOpenInventory());
            }
            show(p.getInventory());
            break;
        case "":
            break;
        default:
            command(this, w);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].replaceFirst("^/", "");
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(label);
            if (command != null) {
                command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[console] " + message);
    }

    private static void call(Object event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    /** NAME MATERIAL [AMOUNT [DAMAGE [ENCHANTMENT]]], from the verb's words. */
    private static ItemStack stack(String[] w) {
        ItemStack stack = new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1,
                w.length > 4 ? Short.parseShort(w[4]) : 0);
        if (w.length > 5) {
            stack.addEnchantment(Enchantment.valueOf(w[5]), 1);
        }
        return stack;
    }

    /** Tops up similar stacks, then fills empty slots; returns how many do not fit. */
    private static int add(Inventory inventory, ItemStack stack) {
        int left = stack.getAmount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < inventory.getSize() && left > 0; i++) {
                ItemStack slot = inventory.getItem(i);
                if (pass == 1 && slot == null) {
                    slot = new ItemStack(stack);
                    slot.setAmount(0);
                    inventory.setItem(i, slot);
                }
                if (stack.isSimilar(slot)) {
                    int n = Math.min(left, stack.getMaxStackSize() - slot.getAmount());
                    slot.setAmount(slot.getAmount() + n);
                    left -= n;
                }
            }
        }
        return left;
    }

    private static void show(Inventory inventory) {
        System.out.println(inventory.getName());
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                System.out.println("  " + i + ": " + inventory.getItem(i));
            }
        }
    }
}
