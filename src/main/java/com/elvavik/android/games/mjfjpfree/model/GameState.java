/*
 * Plain data holder for one seat's view of a round: table-wide fields, the options open to the
 * viewer, tile tallies and four PlayerState entries. Fields are public and set directly, with no
 * checks or copying, so readers see whatever was last written. The players array is indexed by
 * seat 0 to 3, the numbering that seat and loser also use.
 */
package com.elvavik.android.games.mjfjpfree.model;

import java.util.Vector;

/**
 * The state of a round as one seat sees it, filled by Strings.loadGameState. Tile lists hold tile
 * names (TileNames.names), "BK" for a hidden tile.
 */
public final class GameState {
	/** One seat at the table. */
	public static final class PlayerState {
		public String name = "";
		public int money;
		public int fanTotal;
		public int bonusFan;
		public int bonusPoints;
		public int penalty;
		public boolean tenpai;
		public boolean active;
		public boolean listening;
		public boolean open;
		/** Set for a seat whose turns are played without the pause that paces them. */
		public boolean skipDelay;
		/**
		 * Every vector here starts empty rather than null, so callers can size or iterate it
		 * without a null check.
		 */
		public Vector handTiles = new Vector();
		public Vector playedTiles = new Vector();
		public Vector privateGongTiles = new Vector();
		public Vector flowerTiles = new Vector();
		public Vector exposedTiles = new Vector();
		public Vector unmaskedTiles = new Vector();
	}

	/** The viewing seat. */
	public int seat;
	public int wind;
	public int round;
	public int minFans;
	public int startHost;
	public int currentHost;
	public int circle;
	public int lastAction;
	public int activeCardOwner;
	public String lastActiveCard = "";
	public int consecutiveHost;
	public int pseudoActivePlayer;
	public int remainingCards;
	public boolean gameOver;
	/** The seat that dealt in the win, -1 for a self-drawn win. */
	public int loser = -1;
	public int riichiJackpot;
	public int hostJackpot;
	public boolean nextHost;
	public boolean hasPlayers;
	public boolean busy;
	/** Set when the last move was a pass or skip rather than a played action. */
	public boolean wasManual;
	public String sprites = "";

	public boolean canWu;
	public boolean canPong;
	public boolean canGetTile;
	public boolean canGiveup;
	public boolean canListenType;
	public int canShungType;
	public Vector canGongTiles = new Vector();
	public Vector prohibitedTiles = new Vector();

	/** Seen tiles per tile code 0 to 34. */
	public int[] tileCounts = new int[35];
	public Vector playedCards = new Vector();
	public Vector doraTiles = new Vector();
	/** app.tiles.Player entries of the viewer's unqualified fans. */
	public Vector unqualifiedFans = new Vector();
	/** HandResult entries, one per winner. */
	public Vector winners = new Vector();
	/**
	 * All four seats are allocated up front, so players[seat] never meets a null entry for seats 0
	 * to 3.
	 */
	public PlayerState[] players = { new PlayerState(), new PlayerState(), new PlayerState(), new PlayerState() };
}
