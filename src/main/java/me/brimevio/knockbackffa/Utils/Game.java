/*
 * Holds the shared list of players who are currently in the game.
 */
package me.brimevio.knockbackffa.Utils;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class Game {
    public static ArrayList<Player> players = new ArrayList<>();
}
