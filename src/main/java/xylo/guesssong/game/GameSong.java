/*
 * Pairs a parsed NoteBlockAPI Song with its display name, composer and clue, and plays it as a
 * radio broadcast to a given list of players.
 */
package xylo.guesssong.game;

import com.xxmicloxx.NoteBlockAPI.RadioSongPlayer;
import com.xxmicloxx.NoteBlockAPI.Song;
import com.xxmicloxx.NoteBlockAPI.SongPlayer;

import java.util.List;

import org.bukkit.entity.Player;

public class GameSong {

    private String name;
    private String composer;
    private String clueSentence;
    private Song nbSong;
    private SongPlayer sp;
    private boolean isPlaying;

    public GameSong(String name, String composer, String clueSentence, Song nbSong) {
        this.name=name;
        this.composer=composer;
        this.clueSentence=clueSentence;
        this.nbSong=nbSong;
    }

    public String getName() {
        return name;
    }

    public String getComposer() {
        return composer;
    }

    public String getClueSentence() {
        return clueSentence;
    }

    public Song getNbSong() {
        return nbSong;
    }

    /**
     * Makes a fresh RadioSongPlayer on every call and flags it to destroy itself when done;
     * players are added before playback starts.
     */
    public void play(List<Player> playerList) {
        sp = new RadioSongPlayer(nbSong);
        sp.setAutoDestroy(true);
        for(Player player:playerList)
            sp.addPlayer(player);
        sp.setPlaying(true);
        isPlaying=true;
    }

    /**
     * sp is assigned only in play, so this needs a prior play call. isPlaying changes only here
     * and in play, not when the song ends by itself.
     */
    public void stopPlaying() {
        sp.setPlaying(false);
        isPlaying=false;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

}
