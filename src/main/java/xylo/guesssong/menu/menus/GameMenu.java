/*
 * Runs a timed song-guessing game for the first listed player. The "Main" frame counts down and
 * then switches to "play". Opening "play" draws a song with newSong and starts a one-second timer
 * that lowers the round and game counters. A round ends when its counter reaches zero; an answer
 * sets it to 1 so the next tick moves on. When the game time runs out or the pool is too small,
 * stopGame records the stats and shows "score". Score, rounds, answered and both counters are
 * shared by the timer and the click actions.
 */
package xylo.guesssong.menu.menus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import xylo.guesssong.GuessSongPlugin;
import xylo.guesssong.data.PlayerData;
import xylo.guesssong.game.GameSettings;
import xylo.guesssong.game.GameSong;
import xylo.guesssong.menu.Menu;
import xylo.guesssong.menu.frame.Frame;
import xylo.guesssong.menu.frame.FrameActions;
import xylo.guesssong.menu.item.ItemBuilder;

public class GameMenu extends Menu {

	private PlayerData playerData;
	private GameSettings settings;
	private BukkitTask gameRunnable;
	private int rounds = 0;
	private int[] propSlots;
	private int score = 0;
	private boolean answered = false;

	private GameSong currentSong;
	private List<GameSong> availableSongs;
	
	/**
	 * One-element arrays holding the seconds left in the round and in the game. The timer and the
	 * answer actions change element 0.
	 */
	private int[] count;
	private int[] globalCount;
	
	public GameMenu(GuessSongPlugin plugin, GameSettings gameSettings, List<Player> players) {
		super(plugin, players);
		this.playerData = plugin.getDataManager().getData(player);
		this.settings = gameSettings;
		// Pool the answers are drawn from. Each round removes its answer, while distractors stay
		// in it.
		this.availableSongs = plugin.getSongManager().getListCopy();
		this.propSlots = this.settings.getPropositions().getSlots();
		this.count = new int[] {settings.getRoundTime().getSeconds()};
		this.globalCount = new int[] {settings.getGlobalTime()};
	}

	@Override
	protected void addFrames() {
		
		// Create frames
		Frame scoreFrame = new Frame("score", "Score...", 36, inventory);
		Frame playFrame = new Frame("play", "What's the name of this song ? ", 54, inventory);
		Frame main = new Frame("Main", "...", 9, inventory);
		
		// Add glass
		for (int slot = 36; slot < 45; slot++) playFrame.addItem(new ItemBuilder(Material.STAINED_GLASS, "  ", (byte) (new Random().nextInt(13) + 1)).build(), null, slot);
		playFrame.addItem(getScoreItem(), null, 49);
		// Placeholder boats fill each proposition slot and the clue slot 4, because the
		// replaceItem calls in newSong ignore empty slots.
		for (int slot: propSlots) playFrame.addItem(new ItemBuilder(Material.BOAT).build(), null, slot);
		playFrame.addItem(new ItemBuilder(Material.BOAT).build(), null, 4);
		
		scoreFrame.setActions(new FrameActions() {

			@Override
			public void onOpen() {
				
				ItemStack gameStatsItm = new ItemBuilder(Material.GOLD_INGOT, "§a§lGAME STATS: ").setLore(
						Arrays.asList("§6⇢ Score: §e" + score + " points", "§6⇢ Rounds: §e" + rounds + " rounds", "§6⇢ Duration: §e" + settings.getGlobalTime() + " seconds")).build();
				PlayerData playerData = plugin.getDataManager().getData(player);
				ItemStack pStatsItm = new ItemBuilder(Material.DRAGON_EGG, "§a§lYOUR STATISTICS: ").setLore(
						Arrays.asList("§6⇢ Win(s): §cSOON", "§6⇢ Win percentage: §cSOON", "§6⇢ Loose(s): §cSOON", "§6⇢ Loose percentage: §cSOON", "§6⇢ Total multi games played: §cSOON",
								"§6⇢ Total solo games played : §e" + playerData.getTotalSolo(), "§6⇢ Best solo score: §e" + playerData.getBestSoloScore(), "", "§b§lPlay more to get BETTER and BETTER stats !")).build();
				ItemStack playAgain = new ItemBuilder(Material.NETHER_STAR, "§a§lPLAY AGAIN !").setLore(Arrays.asList("§7with the same settings...")).build();
				ItemStack quitItem = new ItemBuilder(Material.COAL, "§c§l / QUIT / ").build();	

				// addItem skips filled slots, so if this frame opens again, the items and stats
				// from its first opening stay.
				scoreFrame.addItem(gameStatsItm, null, 13);
				scoreFrame.addItem(pStatsItm, null, 23);
				scoreFrame.addItem(playAgain, data -> menuManager.start(player, new GameMenu(plugin, settings, Arrays.asList(player))), 22);
				scoreFrame.addItem(quitItem, data -> menuManager.end(player, true), 21);
				
				int[] slots = {0,1,2,3,4,5,6,7,8,9,18,27,28,29,30,31,32,33,34,35,10,16,17,26};
				for (int slot: slots) scoreFrame.addItem(new ItemBuilder(Material.STAINED_GLASS, "  ", (byte) (new Random().nextInt(13) + 1)).build(), null, slot);
				
				// midUpdate redraws without running this hook again. update would call onOpen and
				// recurse.
				midUpdate();
			}

			@Override
			public void onClose() {}
		
		});
		
		playFrame.setActions(new FrameActions() {
			
			@Override
			public void onOpen() {
				newSong(playFrame);
				// newSong has already stopped the game when the pool is too small; no timer then.
				if (currentFrame != playFrame) return;
				// The timer runs every 20 ticks, which is one second, and the first run comes at
				// once. With a round time of 10, the counter reads 9 after the first tick.
				gameRunnable = new BukkitRunnable() {

					@Override
					public void run() {
						
						count[0]--;
						globalCount[0]--;
						
						updateGlass(playFrame);
						
						// The round is over, either because time ran out or because an answer set
						// the counter to 1. Only an unanswered round costs a point, and answered
						// is reset for the next round.
						if (count[0] == 0) {
							newSong(playFrame);
							// The pool ran out and newSong stopped the game, which cancelled this timer.
							if (currentFrame != playFrame) return;
							count[0] = settings.getRoundTime().getSeconds();
							for (Player player: players) {
								if (!answered) {
									score = score - 1;
									messageManager.send(player, "§cNo answer. -1 point...", true, Sound.BLOCK_ANVIL_DESTROY);
								}
								answered = false;
							}
						}
						
						// With scoreFrame true, stopGame switches to the score frame, whose onOpen
						// draws the final stats.
						if (globalCount[0] == 0) {
							stopGame(true, false, "", true);
						}
						
						// Each player hears the seconds left once the round counter is 4 or lower.
						if (count[0] <= 4) for (Player p: players) {
							messageManager.send(p, "§c-> "+count[0], true, Sound.BLOCK_LEVER_CLICK);
						}
						
					}
					
				}.runTaskTimer(plugin, 0, 20);
			}

			@Override
			public void onClose() {}
			
		});

		main.setActions(new FrameActions() { 
		
			@Override
			public void onOpen() {
				player.closeInventory();		
				int[] left = new int[] {5};
				new BukkitRunnable() {
					
					@Override
					public void run() {
						// left goes 4, 3, 2, 1, 0 on ticks one second apart, the first at once. 4
						// and 3 play the pling sound, 2 and 1 the click, and at 0 the timer stops
						// and play begins.
						left[0]--;
						if (left[0] < 3 && left[0] > 0) {
							for (Player p: players) messageManager.send(p, "§e§l⇢ "+left[0], true, Sound.BLOCK_STONE_BUTTON_CLICK_ON);
						} else if (!(left[0] == 0)) {
							for (Player p: players) messageManager.send(p, "§c§l⇢ " + left[0], true, Sound.BLOCK_NOTE_PLING);
						}
						if (left[0] == 0) {
							cancel();
							for (Player p: players) messageManager.send(p, "§c§l⇢ Let's go !", true, Sound.ENTITY_ENDERDRAGON_SHOOT);
							changeFrame("play");
						}
					}
				
				}.runTaskTimer(plugin, 0, 20);
			}
		
			@Override
			public void onClose() {}
			
		});
		
		addFrame(scoreFrame);
		addFrame(playFrame);
		addFrame(main);
		
	}

	public void stopGame(boolean end, boolean forced, String reason, boolean scoreFrame) {
		// A game on its score frame has already stopped and been counted.
		if (currentFrame == fromName("score")) return;
		// Each stop that passes the guard counts one solo game and may raise the best score.
		playerData.setTotalSolo(playerData.getTotalSolo() + 1);
		if (score > playerData.getBestSoloScore()) {
			playerData.setBestSoloScore(score);
			messageManager.send(player, "§6§lNEW BEST SCORE ! ", true, Sound.ENTITY_ENDERDRAGON_FLAP);
		}
		if (gameRunnable != null) gameRunnable.cancel();
		if (currentSong != null && currentSong.isPlaying()) currentSong.stopPlaying();
		// With scoreFrame false the inventory is closed. end also drops the menu from the manager,
		// and forced adds a message with the reason.
		if (scoreFrame) {
			changeFrame("score");
		} else {
			player.closeInventory();
			if (end) menuManager.end(player, true);
			if (forced) messageManager.send(player, "§cSorry your game was interumpted for : "+reason+".", true);
		}
		messageManager.send(player, "§b§l]------- GUESSTHESONG -------[", true);
		messageManager.send(player, "§6§l >> YOUR SCORE >> §e§e" + score + " POINT(S) !!! §b§l<<", true, Sound.ENTITY_PLAYER_LEVELUP);
		messageManager.send(player, "§b§l]----------------------------[", true);
	}
	
	public void newSong(Frame frame) {
		
		// One song is needed for the answer and one for each other proposition slot. With 4 slots
		// and 4 songs left, the answer is removed and the remaining 3 fill the other slots
		// exactly.
		if (availableSongs.size() < propSlots.length) {
			stopGame(true, true, "Not enought songs", true);
			return;
		}
		
		if (currentSong != null) if (currentSong.isPlaying()) currentSong.stopPlaying();
		currentSong = getRandomSong(availableSongs);
		availableSongs.remove(currentSong);
		rounds++;
		
		Map<String, Integer> availableSlot = new HashMap<>();
		// Keys are slot indexes as strings, from "0" to one less than the slot count. One random
		// key gets the correct song and is removed, and the rest get distractors.
		for (int i = 0; i < propSlots.length; i++) availableSlot.put(i+"", propSlots[i]);
		ArrayList<String> list = new ArrayList<>(availableSlot.keySet());
		String answerKey = list.get(new Random().nextInt(list.size()));
		frame.replaceItem(availableSlot.get(answerKey), getSongItem(currentSong), data -> {
			// Only the first click of a round counts. Setting the counter to 1 makes the next tick
			// end the round.
			if (answered) return;
			answered = true;
			count[0] = 1;
			messageManager.send(player, "§aGood answer ! +1 point", true, Sound.BLOCK_NOTE_PLING);
			score++;
		});
		availableSlot.remove(answerKey);
			
		// Distractors come from a copy, so none repeats within the round and the pool keeps them.
		List<GameSong> avaiProp = new ArrayList<>(availableSongs);
		for (int slot: availableSlot.values()) {
			GameSong song = getRandomSong(avaiProp);
			frame.replaceItem(slot, getSongItem(song), (data) -> {
				if (answered) return;
				answered = true;
				count[0] = 1;
				messageManager.send(player, "§cWrong answer ! +0 point", true, Sound.BLOCK_NOTE_BASS);
			});
			avaiProp.remove(song);
		}

		// Slot 4 gets a lyric clue for LYRICS, a barrier with the song playing for SONG, and both
		// for LYRICS_SONG. Any other option leaves the slot unchanged.
		switch (settings.getHelpOptions()) {
		case LYRICS: 
			frame.replaceItem(4, new ItemBuilder(Material.PAPER, "§6§lLyric clue:").setLore(Arrays.asList("§e'"+currentSong.getClueSentence()+"'")).build());
			break;
		case SONG: 
			frame.replaceItem(4, new ItemBuilder(Material.BARRIER, "§cNo clue:").build());
			currentSong.play(players);
			break;
		case LYRICS_SONG: 
			frame.replaceItem(4, new ItemBuilder(Material.PAPER, "§6§lLyric clue:").setLore(Arrays.asList("§e'"+currentSong.getClueSentence()+"'")).build());
			currentSong.play(players);
			break;
		default: break;
		}
		
		updatePoints(frame);
		midUpdate();
		
	}
	
	public void updatePoints(Frame frame) {
		frame.replaceItem(49, getScoreItem());
	}
	
	public ItemStack getScoreItem() {
		ItemBuilder item = new ItemBuilder(Material.COMPASS, "§6⇢ " + player.getDisplayName() + "'s score: §e" + score + "point(s)...");
		// The compass stack size follows a positive score; for example, 3 points shows 3
		// compasses. At zero or below, the amount is left as built.
		if (score > 0) item.setAmount(score);
		return item.build();
	}
	
	public ItemStack getSongItem(GameSong song) {
		return new ItemBuilder(Material.RECORD_9, "§a" + song.getName()).setLore(Arrays.asList("§bAuthor: " + song.getComposer(), "§6Is this song's name", "§6"+song.getName() + " ?", "", "§eClick me if you think !")).build();
	}

	@Override
	protected void onOpen() {}

	@Override
	protected void onInventoryClose() {
		// Outside the Main and score frames, the player is put back into the game inventory from a
		// scheduled task, which cancels itself after its first run.
		if (currentFrame.getName() != "Main" && currentFrame.getName() != "score") {
			messageManager.send(player, "§cYou can't leave during a game.", true, Sound.BLOCK_NOTE_BASS);
			new BukkitRunnable() {
				
				@Override
				public void run() {
					player.openInventory(inventory);
					cancel();
				}
			}.runTaskTimer(plugin, 0, 40);
		}
	}
	
	public GameSong getRandomSong(List<GameSong> songs) {
		return songs.get(new Random().nextInt(songs.size()));
	}
	
	private void updateGlass(Frame play) {
		for (int slot = 36; slot < 45; slot++) play.replaceItem(slot, new ItemBuilder(Material.STAINED_GLASS, "  ", (byte) (new Random().nextInt(13) + 1)).build());
		midUpdate();
	}
	
}
