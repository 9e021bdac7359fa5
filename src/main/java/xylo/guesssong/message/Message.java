/*
 * Each constant pairs a key in messages.yml with the default text that is written under that key
 * when the file lacks it; & colour codes in these texts are turned into § codes when they are
 * sent.
 */
package xylo.guesssong.message;

public enum Message {
    PLUGIN_PREFIX("Plugin Prefix", "&6[GuessTheSong] &r"),
    INFO_HEADER("Info Header", "&a-------------[ GuessTheSong ]-------------"),
    INFO_FOOTER("Info Footer", "&a------------------------------------------"),
    NO_SONGS("No songs", "&cAny song added. To add use: /ls"),
    GAME_OFF("Game off", "§cThe game is currently off."),
    REQUESTS_ON("Requests on", "§eRequests turned on."),
    REQUESTS_OFF("Requests off", "§eRequests turned off."),
    LAST("", "");
    /**
     * Both values are fixed when the constant is built and only ever read.
     */
    private String path, defaultMessage;

    Message(String path, String defaultMessage) {
        this.path = path;
        this.defaultMessage = defaultMessage;
    }

    public String getPath() {
        return path;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }
}
