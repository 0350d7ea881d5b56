// Stand-in for the Bukkit API's ChatColor: '&' codes to section-sign codes, and stripping them for the console.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private ChatColor() {
    }

    public static String translateAlternateColorCodes(char alt, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length - 1; i++) {
            if (c[i] == alt && CODES.indexOf(c[i + 1]) >= 0) {
                c[i] = '\u00a7';
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }

    public static String stripColor(String text) {
        // Uppercase codes survive here, unlike Bukkit's case-insensitive strip.
        return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-orx]", "");
    }
}
