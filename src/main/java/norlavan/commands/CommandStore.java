package norlavan.commands;

import java.util.HashMap;
import java.util.Map;

/**
 * The update and search commands of the program, each stored under the name of its entry
 * (read from config_update.txt and config_select.txt as "name|command").
 */
public final class CommandStore {

    /**
     * Each key is an entry name, and each value is the command stored under it.
     */
    public static Map<String, String> updateCommands = new HashMap<>();

    public static Map<String, String> searchCommands = new HashMap<>();

    private CommandStore() {
    }
}
