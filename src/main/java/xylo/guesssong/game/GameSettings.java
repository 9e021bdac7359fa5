/*
 * Describes one game's setup: the owning player, the opponent, the mode, how many answer choices
 * there are, which help is given, the round length and a global time. Fields start null or zero
 * and are filled through setters, or all at once by getRandomSettings for a solo game.
 */
package xylo.guesssong.game;

import java.util.Random;

import org.bukkit.entity.Player;

public class GameSettings {

    private Player owner;
    private Player opponent;

    private Mode mode;
    private Propositions propositions;
    private HelpOptions helpOptions;
    private RoundTime roundTime;

    private int globalTime;

    public Player getOwner() {
        return owner;
    }

    public void setOwner(Player owner) {
        this.owner=owner;
    }

    public Player getOpponent() {
        return opponent;
    }

    public void setOpponent(Player opponent) {
        this.opponent=opponent;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode=mode;
    }

    public Propositions getPropositions() {
        return propositions;
    }

    public void setPropositions(Propositions propositions) {
        this.propositions=propositions;
    }

    public HelpOptions getHelpOptions() {
        return helpOptions;
    }

    public void setHelpOptions(HelpOptions helpOptions) {
        this.helpOptions=helpOptions;
    }

    public RoundTime getRoundTime() {
        return roundTime;
    }

    public void setRoundTime(RoundTime roundTime) {
        this.roundTime=roundTime;
    }

    public void setGlobalTime(int globalTime) {
        this.globalTime=globalTime;
    }

    public int getGlobalTime() {
        return globalTime;
    }



    public enum Mode {

        TWO, SOLO

    }

    public enum Propositions {

        /**
         * Each constant carries one slot number per choice, so TWO has two slots and THREE has
         * three.
         */
        TWO(new int[] {21,23}), THREE(new int[] {20, 22, 24});

        private int[] slots;

        Propositions(int[] slots) {
            this.slots=slots;
        }

        public int[] getSlots() {
            return slots;
        }

    }

    public enum HelpOptions {

        LYRICS_SONG, SONG, LYRICS

    }

    public enum RoundTime {

        /**
         * The constructor argument is kept as seconds and read back by getSeconds; for example,
         * TEN gives 10.
         */
        FIVE(5), TEN(10);

        private int seconds;

        RoundTime(int seconds) {
            this.seconds=seconds;
        }

        public int getSeconds() {
            return seconds;
        }

    }


    /**
     * Builds solo settings with no opponent and a global time of 30. Round time, propositions and
     * help are each picked uniformly by nextInt(values().length); for example, RoundTime has two
     * values, so index 0 or 1 gives FIVE or TEN.
     */
    public static GameSettings getRandomSettings(Player p) {

        GameSettings gs = new GameSettings();
        gs.setOwner(p);
        gs.setRoundTime(RoundTime.values()[new Random().nextInt(RoundTime.values().length)]);
        gs.setMode(Mode.SOLO);
        gs.setPropositions(Propositions.values()[new Random().nextInt(Propositions.values().length)]);
        gs.setGlobalTime(30);
        gs.setHelpOptions(HelpOptions.values()[new Random().nextInt(HelpOptions.values().length)]);
        return gs;

    }

}
