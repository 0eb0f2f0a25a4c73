package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Stand-in for a Minecraft server, which cannot be had here: it loads a plugin jar, enables it,
 * fires a creature spawn event for each line of standard input, prints the outcome, and disables
 * the plugin at end of input. Usage: StubServer plugin.jar [minecraft version, default 1.16.5].
 */
public class StubServer implements Server, PluginManager, BukkitScheduler {

    private final String version;
    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();
    private final List<Thread> asyncTasks = new ArrayList<>();

    public StubServer(String minecraftVersion) {
        this.version = "git-Stub (MC: " + minecraftVersion + ")";
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getName() {
        return "Stub";
    }

    @Override
    public boolean getOnlineMode() {
        return true;
    }

    @Override
    public Collection<?> getOnlinePlayers() {
        return Collections.emptyList();
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return System.out::println;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found; Bukkit also takes non-public handlers declared in the
        // listener's class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Calls handlers in registration order; Bukkit orders them by EventPriority and skips
        // cancelled events for ignoreCancelled handlers.
        for (Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    // Throws, where Bukkit logs the listener's failure and goes on to the next
                    // listener.
                    throw new IllegalStateException("Could not pass event to " + handler.getKey().getClass().getSimpleName(), e);
                }
            }
        }
    }

    /**
     * Runs the task at once, on the calling thread.
     */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        // Bukkit's scheduler instead queues the task for a later tick on the main thread.
        task.run();
        return new BukkitTask() { };
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        asyncTasks.add(thread);
        thread.start();
        return new BukkitTask() { };
    }

    /**
     * Waits for the asynchronous tasks started so far to end.
     */
    public void awaitAsyncTasks() throws InterruptedException {
        for (Thread thread : asyncTasks) {
            thread.join();
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        StubServer server = new StubServer(args.length > 1 ? args[1] : "1.16.5");
        Bukkit.setServer(server);
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StubServer.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File("plugins", description.getName()));
        plugin.setEnabled(true);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                String[] words = line.trim().split("\\s+");
                if (words.length != 3) {
                    throw new IllegalArgumentException("expected <world> <ENTITY_TYPE> <SPAWN_REASON>");
                }
                StubEntity entity = new StubEntity(EntityType.valueOf(words[1].toUpperCase()), words[0]);
                CreatureSpawnEvent event = new CreatureSpawnEvent(entity, CreatureSpawnEvent.SpawnReason.valueOf(words[2].toUpperCase()));
                server.callEvent(event);
                System.out.println(line.trim() + ": cancelled=" + event.isCancelled() + ", " + entity);
            } catch (RuntimeException e) {
                System.out.println("Cannot spawn '" + line + "': " + e.getMessage());
            }
        }
        server.awaitAsyncTasks();
        plugin.setEnabled(false);
        System.exit(0);
    }
}
