// Stand-in for the Bukkit server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender
{
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private boolean op;

    public CommandSender(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void sendMessage(String message)
    {
        // Strips colour codes, which Bukkit does not.
        messages.add(message.replaceAll("§.", ""));
        System.out.println("[" + name + "] " + messages.get(messages.size() - 1));
    }

    public List<String> getMessages()
    {
        return messages;
    }

    public boolean hasPermission(String permission)
    {
        // Any permission is just op status here.
        return op;
    }

    public void setOp(boolean value)
    {
        op = value;
    }
}
