/*
 * Builds the chest-style menu a player uses to start a guess-the-song game and to toggle song
 * requests. Frames are built once in addFrames and switched with changeFrame: the PLAY item on
 * Main leads to play0, which either fills a GameSettings at random and jumps to play7, or walks
 * through play1 to play5, each click storing one choice and opening the next frame. All frames
 * share the settings object, so a value set on one step is read by later onClose messages and by
 * the GameMenu started from play7. onInventoryClose keeps the player inside the setup frames until
 * they cancel back to Main or press PLAY.
 */
package xylo.guesssong.menu.menus;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import xylo.guesssong.GuessSongPlugin;
import xylo.guesssong.data.PlayerData;
import xylo.guesssong.game.GameSettings;
import xylo.guesssong.menu.Menu;
import xylo.guesssong.menu.frame.Frame;
import xylo.guesssong.menu.frame.FrameActions;
import xylo.guesssong.menu.item.ItemBuilder;
import xylo.guesssong.message.Message;

public class MainMenu extends Menu{
	/**
	 * Loaded through the data manager for the inherited player; read by the statistics item and
	 * toggled by the requests lever.
	 */
	private PlayerData playerData;
	/**
	 * Shared by every frame callback; the random option replaces the whole object rather than
	 * filling in fields.
	 */
	private GameSettings settings;
	/**
	 * Set only by the PLAY click on play7, so onInventoryClose can tell a hand-off to the game
	 * from an attempt to leave.
	 */
	private boolean go = false;
	
	/**
	 * The first player in the list becomes the game owner, so the list must not be empty; only the
	 * owner is passed to the GameMenu.
	 */
	public MainMenu(GuessSongPlugin plugin, List<Player> players) {
		super(plugin, players);
		playerData = plugin.getDataManager().getData(player);
		settings = new GameSettings();
		settings.setOwner(players.get(0));
	}
	
	@Override
	protected void addFrames() {
		Frame main = new Frame("Main", "GuessTheSong", 27, inventory);
		Frame play0 = new Frame("play0", "Select...", 27,inventory);
		Frame play1 = new Frame("play1", "Set up a game... (1/7)", 54,inventory);
		Frame play2 = new Frame("play2", "Set up a game... (2/7)", 54,inventory);
		Frame play3 = new Frame("play3", "Set up a game... (3/7)", 54,inventory);
		Frame play4 = new Frame("play4", "Set up a game... (4/7)", 54,inventory);
		Frame play5 = new Frame("play5", "Set up a game... (5/7)", 54,inventory);
		Frame play7 = new Frame("play7", "Set up a game... (7/7)", 54,inventory);
		
		main.setActions(new FrameActions() {
			
			@Override
			public void onOpen() {
				player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 20f, 20f);
			}
			
			@Override
			public void onClose() {
				
			}
		});
		
		// Each step's onClose reports the stored choice only when one exists, so a cancel before
		// choosing sends nothing.
		play1.setActions(new FrameActions() {
			
			@Override
			public void onOpen() {
				messageManager.send(player, "§6Select a mode...", true, Sound.BLOCK_GRAVEL_HIT);
			}
			
			@Override
			public void onClose() {
				if(settings.getMode() == null) return;
				messageManager.send(player, "§6➜ 1: Selected mode: §e" + (settings.getMode().equals(GameSettings.Mode.SOLO) ? "SOLO" : "TWO PLAYERS") + " !",
						true, Sound.ENTITY_PLAYER_LEVELUP);
			}
		});
		
		play2.setActions(new FrameActions() {
			
			@Override
			public void onOpen() {
				messageManager.send(player, "§6Select the number of propositions per round...", true, Sound.BLOCK_GRAVEL_HIT);
			}
			
			@Override
			public void onClose() {
				if(settings.getPropositions() == null) return;
				messageManager.send(player, "§6➜ 2: Selected number: §e" + (settings.getPropositions().equals(GameSettings.Propositions.TWO) ? "TWO" : "THREE") + " !", true, Sound.ENTITY_PLAYER_LEVELUP);
			}
		});
		
		
		
		play3.setActions(new FrameActions() {
			
			@Override
			public void onOpen() {
				messageManager.send(player, "§6Select available helps...", true, Sound.BLOCK_GRAVEL_HIT);
			}
			
			@Override
			public void onClose() {
				if(settings.getHelpOptions() == null )return;
				String selected = settings.getHelpOptions().equals(GameSettings.HelpOptions.LYRICS_SONG) ? "LYRICS + SONG" : settings.getHelpOptions().equals(GameSettings.HelpOptions.SONG) ? "SONG" : "LYRICS";
				messageManager.send(player, "§6➜ 3: Selected helps: §e" + selected + " !", true, Sound.ENTITY_PLAYER_LEVELUP);

			}
		});
		
		
		play4.setActions(new FrameActions() {
			@Override
			public void onOpen() {
				messageManager.send(player, "§6Select the time per round...", true, Sound.BLOCK_GRAVEL_HIT);
			}
			
			@Override
			public void onClose() {
				if(settings.getRoundTime() == null) return;
				String selected = settings.getRoundTime().getSeconds() + " SECONDS";
				messageManager.send(player, "§6➜ 4: Selected time: §e" + selected + " !", true, Sound.ENTITY_PLAYER_LEVELUP);
				
			}
		});
		
		play5.setActions(new FrameActions() {
			@Override
			public void onOpen() {
				messageManager.send(player, "§6Select a game duration...", true, Sound.BLOCK_GRAVEL_HIT);
			}
			
			@Override
			public void onClose() {
				// Unlike the earlier steps there is no null check, since play5 setup below has
				// already set the global time to 30.
				String selected = settings.getGlobalTime() + " SECONDS";
				messageManager.send(player, "§6➜ 5: Selected duration: §e" + selected + " !", true, Sound.ENTITY_PLAYER_LEVELUP);
			}
		});

		play7.setActions(new FrameActions() {
			
			@Override
			public void onOpen() {
				// The PLAY button is added every time play7 opens, at slot 22, and midUpdate then
				// redraws the view so it appears.
				play7.addItem(new ItemBuilder(Material.NETHER_STAR, "§6§lPLAY !").build(), (data) ->{
					go = true;
					// The flag is raised before the new menu starts because starting it closes
					// this inventory and triggers onInventoryClose.
					menuManager.start(player, new GameMenu(plugin, settings, Arrays.asList(settings.getOwner())));
				}, 22);
				midUpdate();
			}
			
			@Override
			public void onClose() {
				
			}
		});
		
		ItemStack random = new ItemBuilder(Material.PAPER, "§6§lRANDOM SETTINGS").build();
		ItemStack custom = new ItemBuilder(Material.PAPER, "§6§lCUSTOM SETTINGS").build();
		play0.addItem(random, (data) -> {
			// The random settings replace the object built so far, including the 30-second global
			// time set during play5 setup, and the steps in between are skipped.
			settings = GameSettings.getRandomSettings(player);
			changeFrame("play7");
		}, 12);
		
		play0.addItem(custom, (data) -> changeFrame("play1"), 14);

		
		
		
		//Play 1: Mode
		addBasics(play1, 1);
		
		ItemStack pl1InfoItm = new ItemBuilder(Material.BOOK, "§aSelect a mode:").build();
		play1.addItem(pl1InfoItm, null, 4);

		ItemStack pl11pItm = new ItemBuilder(Material.PAPER, "§6§lSOLO").setLore(Arrays.asList("§3Goal:", "§bGet the maximum of points", "§bby finding song names during", "§ba selected duration.",
				"", "§6Points:", "§e➜ Good answer: +1 point", "§e➜ Wrong answer: +0 point", "§e➜ No answer: -1 point")).build();
		ItemStack pl21pItm = new ItemBuilder(Material.PAPER, "§6§lTWO PLAYERS").setLore(Arrays.asList("§cAvailable soon...")).build();
		
		// Choosing SOLO is the only way forward from play1; the TWO PLAYERS item just plays an
		// error sound and stays.
		play1.addItem(pl11pItm, (data)->{
			settings.setMode(GameSettings.Mode.SOLO);
			changeFrame("play2");
		}, 21);
		play1.addItem(pl21pItm, (data) ->{
			messageManager.send(player, "§cNot available yet.", true, Sound.BLOCK_NOTE_BASS);
		}, 23);
		

		//Play 2: Number of propositions
		addBasics(play2, 2);
		ItemStack p21InfoItm = new ItemBuilder(Material.BOOK, "§aSelect the number of propositions per round:").build();
		play2.addItem(p21InfoItm, null, 4);
		ItemStack p211pItm = new ItemBuilder(Material.MELON_SEEDS, "§6§lTWO PROPOSITIONS").setLore(Arrays.asList("§3Every round you get:", "§b➜ 1 good proposition", "§b➜ 1 wrong proposition")).build();
		ItemStack p221pItm = new ItemBuilder(Material.MELON_SEEDS, "§6§lTHREE POSITIONS").setLore(Arrays.asList("§3Every round you get:", "§b➜ 1 good proposition", "§b➜ 2 wrong propositions")).build();
		play2.addItem(p211pItm, (data) ->{
			settings.setPropositions(GameSettings.Propositions.TWO);
			changeFrame("play3");
		}, 21);
		play2.addItem(p221pItm, (data) ->{
			settings.setPropositions(GameSettings.Propositions.THREE);
			changeFrame("play3");
		}, 23);
		
		//Play 3: Help option
		addBasics(play3, 3);
		ItemStack p31InfoItm = new ItemBuilder(Material.BOOK, "§aSelect available helps:").build();
		play3.addItem(p31InfoItm, null, 4);

		ItemStack p311pItm = new ItemBuilder(Material.CACTUS, "§6§lLYRICS + SONG").setLore(Arrays.asList("§3At the start of the round:", "§b➜ The song start playing", "§b➜ An extract from the lyrics")).build();
		ItemStack p321pItm = new ItemBuilder(Material.CACTUS, "§6§lONLY LYRICS").setLore(Arrays.asList("§3At the start of the round:", "§c§m➜ The song start playing", "§b➜ An extract from the lyrics")).build();
		ItemStack p331pItm = new ItemBuilder(Material.CACTUS, "§6§lONLY SONG").setLore(Arrays.asList("§3At the start of the round:", "§b➜ The song start playing", "§c§m➜ An extract from the lyrics")).build();
		play3.addItem(p311pItm, (data) ->{
			settings.setHelpOptions(GameSettings.HelpOptions.LYRICS_SONG);
			changeFrame("play4");
		}, 20);
		play3.addItem(p321pItm, (data) ->{
			settings.setHelpOptions(GameSettings.HelpOptions.LYRICS);
			changeFrame("play4");
		}, 22);
		play3.addItem(p331pItm, (data) ->{
			settings.setHelpOptions(GameSettings.HelpOptions.SONG);
			changeFrame("play4");
		}, 24);

		
		//Play 4: Round time
		addBasics(play4, 4);
		ItemStack p41InfoItm = new ItemBuilder(Material.BOOK, "§aSelect the time per round:").build();
		play4.addItem(p41InfoItm, null, 4);

		ItemStack p431pItm = new ItemBuilder(Material.BOAT, "§6§l5 SECONDS").build();
		ItemStack p441pItm = new ItemBuilder(Material.BOAT, "§6§l10 SECONDS").build();
		play4.addItem(p431pItm, (data) ->{
			settings.setRoundTime(GameSettings.RoundTime.FIVE);
			changeFrame("play5");
		}, 21);
		play4.addItem(p441pItm, (data) ->{
			settings.setRoundTime(GameSettings.RoundTime.TEN);
			changeFrame("play5");
		}, 23);
		
		
		//Play 5: Global time
		addBasics(play5, 5);
		// Set while frames are built, so the lore and stack size below start from 30 seconds.
		settings.setGlobalTime(30);
		ItemStack p51InfoItm = new ItemBuilder(Material.BOOK, "§aSelect a game duration:").build();
		play5.addItem(p51InfoItm, null, 4);

		ItemStack p521confirmItem = new ItemBuilder(Material.DIAMOND, "§6Confirm:").setLore(Arrays.asList("Play " + settings.getGlobalTime() + " seconds ?")).build();
		// The stack amount mirrors the seconds, so the lever shows the current duration as its
		// count; a limit's line gets the strike-through codes once that limit is reached.
		ItemStack p521modItm = new ItemBuilder(Material.LEVER, "§a§lCHANGE GLOBAL TIME:").setLore(Arrays.asList("§6§lCurrent: " + "§e" + settings.getGlobalTime() + " seconds.", "",
				(settings.getGlobalTime() != 20 ? "§a" : "§c§m") + "Left click to descrease 5 seconds...",
				(settings.getGlobalTime() != 40 ? "§a" : "§c§m") + "Right click to increate 5 seconds...")).setAmount(settings.getGlobalTime()).build();
		play5.addItem(p521confirmItem, (data) ->{
			changeFrame("play7");
		}, 23);
		// Duration moves in 5-second steps between 20 and 40: from 30, a left click gives 25 and a
		// right click 35; at 20 a left click changes nothing. Other click types leave it unchanged
		// but still rebuild both items.
		play5.addItem(p521modItm, (data) ->{
			if(data.getClickType() == ClickType.LEFT) {
				if(settings.getGlobalTime() != 20) settings.setGlobalTime(settings.getGlobalTime() - 5);
			}else if(data.getClickType() == ClickType.RIGHT) {
				if(settings.getGlobalTime() != 40) settings.setGlobalTime(settings.getGlobalTime() + 5);
			}
			ItemStack confirmItem = new ItemBuilder(Material.DIAMOND, "§6Confirm:").setLore(Arrays.asList("Play " + settings.getGlobalTime() + " seconds ?")).build();
			ItemStack modItem = new ItemBuilder(Material.LEVER, "§a§lCHANGE GLOBAL TIME:").setLore(Arrays.asList("§6§lCurrent: " + "§e" + settings.getGlobalTime() + " seconds.", "",
					(settings.getGlobalTime() != 20 ? "§a" : "§c§m") + "Left click to descrease 5 seconds...",
					(settings.getGlobalTime() != 40 ? "§a" : "§c§m") + "Right click to increate 5 seconds...")).setAmount(settings.getGlobalTime()).build();
			
			// The lever and confirm items are rebuilt from the new value and put back in their
			// slots, 21 and 23, then midUpdate redraws the view.
			play5.replaceItem(21, modItem);
			play5.replaceItem(23, confirmItem);
			midUpdate();
		}, 21);
		
		
		//Play 7: GO !
		addBasics(play7, 7);
		ItemStack p71InfoItm = new ItemBuilder(Material.BOOK, "§aConfirm ?!").build();
		play7.addItem(p71InfoItm, null, 4);
		

		
		ItemStack mPlayItm = new ItemBuilder(Material.EYE_OF_ENDER, "§d§k§l AAA §a§l PLAY ! §d§k§l AAA").setLore(Arrays.asList("§7Setup a game in a few", "§7seconds and enjoy ! ", "", "§b§l+15 available parameters to", "§b§lmake every game unique !")).build();
		main.addItem(mPlayItm, (data)->{
			if(!plugin.isOn()) {
				if(player.isOp()) {
					messageManager.send(player, Message.NO_SONGS, true, Sound.BLOCK_NOTE_BASS);
				}else {
					messageManager.send(player, Message.GAME_OFF, true, Sound.BLOCK_NOTE_BASS);
				}
				return;
			}
			changeFrame("play0");
		}, 13);
		// Slot 13 is registered twice, once with the click handler above that checks the plugin
		// state and goes to play0, and once as a frame link to play1.
		main.addToFrameItem(mPlayItm, 13, this, "play1");
		
		ItemStack mStatsItm = new ItemBuilder(Material.DRAGON_EGG, "§a§lYOUR STATISTICS: ").setLore(Arrays.asList("§6⇢ Win(s): §cSOON", "§6⇢ Win percentage: §cSOON", "§6⇢ Loose(s): §cSOON", "§6⇢ Loose percentage: §cSOON",
				"§6⇢ Total multi games played: §cSOON", "§6⇢ Total solo games played : §e" + playerData.getTotalSolo(), "§6⇢ Best solo score: §e" + playerData.getBestSoloScore(), "", "§b§lPlay more to get BETTER and BETTER stats !")).build();
		main.addItem(mStatsItm, null, 15);
		// Flips the stored requests flag and sends the matching message; the lever in slot 11 is
		// then rebuilt from the new flag so its name and lore follow it.
		main.addItem(getRequestsItem(), (data) -> {
			if(playerData.isRequests()) {
				playerData.setRequests(false);
				messageManager.send(player, Message.REQUESTS_OFF, true, Sound.BLOCK_LEVER_CLICK);
			}else {
				playerData.setRequests(true);
				messageManager.send(player, Message.REQUESTS_ON, true, Sound.BLOCK_LEVER_CLICK);
			}
			main.replaceItem(11, getRequestsItem());
			midUpdate();
		}, 11);
		

		addFrame(play7);
		addFrame(play5);
		addFrame(play4);
		addFrame(play3);
		addFrame(play2);
		addFrame(play1);
		addFrame(play0);
		addFrame(main);
	}
	
	/**
	 * Draws the progress bar and the cancel button shared by steps 1 to 7. Panes fill slots 37 to
	 * 43; the ones at or before playNbr get the "§a" prefix and data value 13, the rest "§c" and
	 * 14. For playNbr 3, slots 37 to 39 use the first style and 40 to 43 the second.
	 */
	private void addBasics(Frame frame, int playNbr) {
		int slot = 37;
		for(int i = 1; i<8; i++) {
			ItemStack item = new ItemBuilder(Material.STAINED_GLASS_PANE, (i <= playNbr ? "§a" : "§c") + "... " + i + "/7 ....", (byte) (i <= playNbr ? 13 : 14)).build();
			frame.addItem(item, null, slot);
			slot++;
		}
		ItemStack plCancelItm = new ItemBuilder(Material.STRUCTURE_VOID, "Cancel...").build();
		// Cancel links back to Main, the one frame whose close ends the menu instead of reopening
		// it.
		frame.addToFrameItem(plCancelItm, 49, this, "Main");
	}

	private ItemStack getRequestsItem() {
		// Built fresh from playerData each call so the name and the enable or disable wording
		// follow the current flag.
		return new ItemBuilder(Material.LEVER, playerData.isRequests() ? "§a§lRequests ON" : "§c§lRequests OFF").setLore(Arrays.asList("§7Click to " + (playerData.isRequests() ? "§cdisable" : "§aenable") + " §7requests.")).build();
	}
	

	@Override
	protected void onOpen() {
		
	}

	@Override
	protected void onInventoryClose() {
		// Closing any frame other than Main reopens the menu, except on play7 after PLAY was
		// clicked. In that case the game menu, which MenuManager.start has already put in place of
		// this one, takes over.
		if(currentFrame.getName() != "Main") {
			if(currentFrame.getName() == "play7" && go) {
				return;
			}
			messageManager.send(player, "§cYou can't leave while setting up a game.", true, Sound.BLOCK_NOTE_BASS);
			// The task runs at the first tick and cancels itself inside run, so the inventory is
			// reopened once, after the close has finished, rather than every 20 ticks.
			new BukkitRunnable() {
				
				@Override
				public void run() {
					player.openInventory(inventory);
					this.cancel();
				}
			}.runTaskTimer(plugin, 0L, 20L);		
		}else menuManager.end(player, false);
	}

	

}
