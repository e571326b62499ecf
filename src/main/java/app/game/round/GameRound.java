/*
 * Runs one mahjong deal among four seats and the seat rotation between deals. deal shuffles the
 * shared tile table, fills the draw pile, and sets 14 tiles apart as a reserve before handing out
 * hands. Each public action first checks the front RoundState in activeTurns. tryDiscard and
 * tryKong rebuild that queue through queueTurn in the order wins, kongs or pungs, chow, then the
 * next draw. pendingState collects scoring for the latest candidate win, and declareWin stores
 * results in actionLog. When no winner is left pending, declareWin passes them to
 * HandDecomposer.distributeScores and marks the next deal pending. nextDeal then uses
 * updateSeatState to decide whether the dealer moves on.
 */
package app.game.round;

import mahjong.hand.HandScore;
import mahjong.hand.MahjongHand;
import mahjong.session.Player;
import mahjong.session.RoundState;
import app.mahjong.score.HandDecomposer;
import app.mahjong.score.HandScorer;
import app.strategy.DiscardChooser;
import app.tiles.HandInfo;
import app.tiles.Listener;
import app.tiles.Tile;
import app.tiles.TileNames;
import app.tiles.TileTable;
import app.tiles.TileUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * State of one deal among four fixed seats. activeTurns is a queue of pending decisions: index 0
 * is the seat whose action is accepted next, and every public try/declare/skip method first checks
 * that the caller owns that entry. The listener is transient, so it is null after deserialization
 * until setListener is called again.
 */
public final class GameRound implements Serializable {

	private static final long serialVersionUID = -8977039984506418074L;

	/**
	 * Static, so it is shared by every instance; it is cleared before each use in playComputerTurn and
	 * in the wait check of tryDraw.
	 */
	public static Hashtable groupCache = new Hashtable();

	/**
	 * Moves forward by one, modulo 4, each time the dealer seat comes back round to startSeat.
	 */
	private int wheelIndex;	

	/**
	 * Seat picked at random in start; deal compares the new dealer with it to detect a full lap of
	 * dealers.
	 */
	private int startSeat;

	/**
	 * Dealer seat of the current deal; deal numbers the seats relative to it, from 0 for the
	 * dealer to 3.
	 */
	private int currentSeat;

	/**
	 * Starts at 1 in start and grows with each lap; setTurnNumber overwrites it with turnNumber /
	 * 4.
	 */
	private int cycleCount;

	/**
	 * Values set in this class: 0 after a discard or draw, 1 after a settled win, 2 to 4 from
	 * claimKong, 5 for pung, 6 for chow and 7 for a reveal.
	 */
	private int lastMoveType;

	/**
	 * Seat that acted last; claims pass seats[lastPlayerSeat] as the seat that supplied the tile.
	 */
	private int lastPlayerSeat;

	private int turnNumber;

	/**
	 * Holds what getSeatLog returned for the latest discarder (for the dealer at the start of a
	 * deal); tryDiscard appends to it and each successful claim removes its last element.
	 */
	private Vector lastDiscards;

	private int dealerSeat;

	/**
	 * Tile that other seats are tested against for a win; the names[0] placeholder stands for no
	 * claimable tile.
	 */
	private Tile lastDiscard;

	/**
	 * Read only in declareWin, where false makes the first declared win settle at once instead of
	 * waiting for other queued winners.
	 */
	private boolean canChow = true;

	/**
	 * Live wall, taken from the front by deal and tryDraw; only table tiles with code 34 or lower
	 * go into it.
	 */
	private Vector drawPile = new Vector();

	/**
	 * Reserve of the last 14 pile tiles; tryDraw removes its front element after a kong move, but
	 * only while more than 10 remain.
	 */
	private Vector handTiles = new Vector();

	/**
	 * Every discard of the deal in order, whatever the seat; claims and settled discard wins
	 * remove its last element.
	 */
	private Vector melds = new Vector();

	/**
	 * Indexed by player id 0 to 3, which is also the value every action method checks against
	 * getIndex.
	 */
	private Player[] seats = new Player[4];

	/**
	 * While true, every try, declare and skip method refuses to act; setDealPending(true) also
	 * settles the deal.
	 */
	private boolean dealPending = true;

	private boolean roundOver = false;

	private Vector activeTurns = new Vector();

	private HandScore pendingState = new HandScore();

	/**
	 * One HandScore per declared win in this deal; updateSeatState reads each one through HandInfo
	 * to find its winner.
	 */
	private Vector actionLog = new Vector();

	/**
	 * Visible copies per tile code: a discard adds 1, a chow adds the two tiles beside it, a pung
	 * adds 2 more and a kong sets the count to 4.
	 */
	private int[] tileCounts = new int[35];

	/**
	 * Scratch score reset on each playComputerTurn before DiscardChooser uses it.
	 */
	private HandScore scoreState = new HandScore();

	private transient Listener listener = null;

	/**
	 * Carries the tile map and tile array under fixed keys for code that receives this round.
	 */
	public Hashtable stateTable = new Hashtable();

	private boolean ended = false;

	/**
	 * Seat that declared a reveal through tryReveal and is still pending, or -1 for none.
	 */
	private int pendingSeat = -1;

	/**
	 * Consecutive deals in which updateSeatState found no win or a win by the dealer; five or more
	 * raise threshold to 2.
	 */
	private int passStreak = 0;

	/**
	 * Counts reveals cut short by another seat's action; updateSeatState resets it when the
	 * finished deal had a win.
	 */
	private int penaltyCount = 0;

	/**
	 * Minimum score, after the flower and bonus allowance is subtracted, that a candidate win
	 * needs before it is queued as finished.
	 */
	private int threshold = 1;

	/**
	 * Fills stateTable, creates the four seats, and deals the first hand through start, so a new
	 * round is ready for actions once this returns; the listener is still null at that point.
	 */
	public GameRound() {
		stateTable.put("AllCardHash", TileTable.tileMap);
		stateTable.put("AllCards", TileTable.tileArray);
		seats[0] = new Player(0, "@Alice");
		seats[1] = new Player(1, "@Brian");
		seats[2] = new Player(2, "@Chris");
		seats[3] = new Player(3, "@Doris");
		this.start();
	}

	/**
	 * Merges into the last queued entry when it belongs to the same player, otherwise appends a
	 * new one. Flags are only ever set here, so zero, false or null arguments leave an existing
	 * entry unchanged. For example, if only the seat after the discarder can win and it also holds
	 * a pair, tryDiscard first queues it as finished and then merges kanDrawn into that same
	 * entry.
	 */
	private void queueTurn(
		Player player,
		boolean finished,
		Tile meld,
		boolean kanDrawn,
		int dealCount,
		boolean robbing,
		int turnCount) {
		RoundState state = null;
		if (activeTurns.size() > 0) {
			state = ((RoundState) activeTurns.elementAt(activeTurns.size() - 1));
		}
		if (state == null || state.player != player) {
			state = new RoundState();
			state.player = player;
			activeTurns.addElement(state);
		}
		if (finished) {
			state.finished = finished;
		}
		if (meld != null) {
			state.melds.addElement(meld);
		}
		if (kanDrawn) {
			state.kanDrawn = true;
		}
		if (dealCount != 0) {
			state.dealCount = dealCount;
		}
		if (robbing) {
			state.robbing = robbing;
		}
		if (turnCount != 0) {
			state.turnCount = turnCount;
		}
	}

	/**
	 * Clears every seat's declared flag; the claim methods call it once a claim succeeds.
	 */
	private void clearPendingMarks() {
		for (int i = 0; i < seats.length; i++) {
			seats[i].getHand().declared = false;
		}
	}

	public static void reserved() {
		// do nothing
	}

	public static int getConsecutiveHost() {
		return 0;
	}

	/**
	 * Drops the fan lists stored for wins that fell below threshold, so they last only until the
	 * next action.
	 */
	private void clearCandidates() {
		for (int i = 0; i < seats.length; i++) {
			seats[i].getHand().setExtras(null);
		}
	}

	/**
	 * firstDeal is true only for the first deal from start(), which skips seat rotation. Returns false and
	 * changes nothing unless a deal is pending.
	 */
	private boolean deal(boolean firstDeal) {
		// Reached only while dealPending is true; later calls return false until a deal ends.
		boolean succeeded = false;
		if (dealPending) {
			int rand;
			Tile temp;
			drawPile.removeAllElements();
			handTiles.removeAllElements();
			// The tile table is static and is shuffled in place, so the lock stops other rounds
			// from shuffling or reading it halfway through.
			synchronized (TileTable.tileArray) {
				for (int i = 0; i < TileTable.tileArray.length; i++) {
					// Swaps each position with a random index anywhere in the array.
					rand = (int) (Math.random() * TileTable.tileArray.length);
					temp = TileTable.tileArray[rand];
					TileTable.tileArray[rand] = TileTable.tileArray[i];
					TileTable.tileArray[i] = temp;
				}
				for (int i = 0; i < TileTable.tileArray.length; i++) {
					if (TileTable.tileArray[i].getCode() <= 34) {
						drawPile.addElement(TileTable.tileArray[i]);
					}
				}
			}
			if (!firstDeal) {
				// Updates passStreak and threshold from the finished deal and reports whether the
				// dealer must give up the seat.
				boolean dealerChanges = this.updateSeatState(true);
				// declareWin sets dealerSeat to the winner, so a win by a non-dealer also moves
				// the deal one seat on. For example, with startSeat 2 and currentSeat 1, the
				// dealer becomes 2, wheelIndex goes from 0 to 1 and cycleCount grows.
				if (dealerSeat != currentSeat || dealerChanges) {
					dealerSeat = currentSeat = (currentSeat + 1) % 4;
					if (startSeat == currentSeat) {
						wheelIndex = (wheelIndex + 1) % 4;
						cycleCount++;
					}
				}
			}
			// The last 14 tiles of the pile are held apart in handTiles; formatDoraIndicators and
			// getDoraTiles read from them.
			for (int i = 0; i < 14; i++) {
				handTiles.add(drawPile.lastElement());
				drawPile.removeElementAt(drawPile.size() - 1);
			}
			// Relative seats start at the dealer: with currentSeat 2, seats 2, 3, 0 and 1 get 0,
			// 1, 2 and 3.
			seats[currentSeat].setSeat(0);
			rand = (currentSeat + 1) % 4;
			seats[rand].setSeat(1);
			rand = (currentSeat + 2) % 4;
			seats[rand].setSeat(2);
			rand = (currentSeat + 3) % 4;
			seats[rand].setSeat(3);
			for (int i = 0; i < seats.length; i++) {
				seats[i].getHand().reset();
			}
			for (int i = 0; i < tileCounts.length; i++) {
				tileCounts[i] = 0;
			}
			activeTurns.removeAllElements();
			// Hands are filled in turn from the dealer. The do-while keeps taking front tiles
			// until the hand reports 13, so a seat can use more than 13 pile tiles.
			for (int i = 0; i < seats.length; i++) {
				rand = (currentSeat + i) % 4;
				seats[rand].lastDiscard = -1;
				do {
					seats[rand].getHand().addTile((Tile) drawPile.elementAt(0));
					drawPile.removeElementAt(0);
				} while (seats[rand].getHand().getTileCount() < 13);
				seats[rand].getHand().updateCounts();
				// A flower bonus at the deal that reaches threshold queues the seat as finished; a
				// smaller bonus only stores the fan list.
				if (seats[rand].getHand().getFlowerBonus() > 0) {
					if (seats[rand].getHand().getFlowerBonus() >= threshold) {
						this.queueTurn(seats[rand], true, null, false, 0, false, 0);
					} else {
						seats[rand].getHand().setExtras(
							(Vector) pendingState.getFanEntries().clone());
					}
				}
			}
			// Non-dealer seats that already have waits get turnCount 2, which is what lets
			// tryReveal act for them.
			for (int i = 1; i < seats.length; i++) {
				rand = (currentSeat + i) % 4;
				if (seats[rand].getHand().getWaits().size() > 0) {
					this.queueTurn(seats[rand], false, null, false, 0, false, 2);
				}
			}
			// The dealer goes last, behind any seats queued with turnCount 2. tryDraw refuses
			// while more than one entry is queued, so those seats must reveal or skip first.
			this.queueTurn(
				seats[currentSeat],
				false,
				null,
				false,
				0,
				true,
				0);
			lastPlayerSeat = currentSeat;
			turnNumber++;
			this.setDealPending(false);
			roundOver = false;
			lastMoveType = 0;
			// Resets the claimable tile to the placeholder, since nothing has been discarded yet.
			lastDiscard = (Tile) TileTable.tileMap.get(TileNames.names[0]);
			pendingState.reset();
			actionLog.removeAllElements();
			melds.removeAllElements();
			// Points lastDiscards at the dealer's log so the claim methods have a log to read
			// before the first discard.
			lastDiscards = seats[currentSeat].getHand().getSeatLog();
			pendingSeat = -1;
			succeeded = true;
		}
		return succeeded;
	} // end method "deal"

	/**
	 * Only the true case settles the deal, with a null log; deal passes false and so settles
	 * nothing.
	 */
	private void setDealPending(boolean pending) {
		this.dealPending = pending;
		if (pending) {
			HandDecomposer.distributeScores(this, null, seats);
		}
	}

	public final void setCurrentSeat(int seat) {
		currentSeat = seat;
	}

	/**
	 * cycleCount follows by integer division: a turn number of 9 gives 2.
	 */
	public final void setTurnNumber(int number) {
		turnNumber = number;
		cycleCount = turnNumber / 4;
	}

	/**
	 * min is how many tiles have left the reserve. The window starts at index 4-min and always
	 * yields size-(4-min) = 10 entries while min is at most 4. With 14 tiles, only index 4 is
	 * shown; once the deal is over, index 9 is shown as well. With 13 tiles, indices 3 and 4 are
	 * shown, and 8 and 9 once the deal is over; placeholders fill the rest.
	 */
	public final String formatDoraIndicators(String delimiter) {
		int i;
		int j;
		int min = 14 - handTiles.size();
		Vector v = new Vector();
		Tile placeholder = (Tile) TileTable.tileMap.get(TileNames.names[0]);
		for (i = 4 - min, j = 0; i < handTiles.size(); i++, j++) {
			if (dealPending && i == 4 - min + 5) {
				j = 0;
			}
			if (j <= min) {
				v.addElement((Tile) handTiles.elementAt(i));
			} else {
				v.addElement(placeholder);
			}
		}
		return TileUtils.formatList(v, delimiter);
	}

	/**
	 * Formats every discard of the deal with -1 passed as the mark.
	 */
	public final String formatDiscards(String delimiter) {
		return TileUtils.formatMarked(null, melds, delimiter, -1);
	}

	public final void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Acts only when the caller's queued turn carries candidate tiles. Without a drawn tile the
	 * tile name is taken from the last entry in lastDiscards, so the caller's string is ignored.
	 */
	public final boolean tryKong(int playerId, String tileName) {
		boolean kongSucceeded = false;
		Tile t;
		// Vector.elementAt throws when the queue is empty, as it does for every method that reads
		// the front entry.
		RoundState s = (RoundState) activeTurns.elementAt(0);
		if (!dealPending
			&& playerId == s.player.getIndex()
			&& s.melds.size() != 0) {
			if (s.player.getHand().getDrawnTile() == null) {
				if (lastDiscards.size() == 0) {
					return kongSucceeded;
				}
				tileName =
					((Tile) lastDiscards.elementAt(lastDiscards.size() - 1))
						.withSuffix("");
			}
			t = null;
			// Picks the queued candidate whose name matches without its suffix; if none matches,
			// nothing changes and false is returned.
			for (int i = 0; i < s.melds.size(); i++) {
				if (((Tile) s.melds.elementAt(i))
					.withSuffix("")
					.equals(tileName)) {
					t = (Tile) s.melds.elementAt(i);
					break;
				}
			}
			if (t != null) {
				// Zero means the hand refused. Type 2 is a kong on a discard, because only that
				// type removes the tile from the discard logs below. Other seats may rob type 4,
				// and may rob type 3 only with a thirteen-orphans hand.
				int moveType =
					s
						.player
						.getHand()
						.claimKong(
						s.player,
						seats[lastPlayerSeat],
						t);
				if (moveType != 0) {
					// Any action taken while a revealed seat is still pending counts a penalty and
					// notifies the listener, so the listener must be set by then. tryChow,
					// tryDraw and tryPong do the same.
					if (pendingSeat != -1) {
						penaltyCount++;
						listener.onRiichiStick(pendingSeat);
						pendingSeat = -1;
					}
					clearPendingMarks();
					clearCandidates();
					s.reset();
					// All four copies are now visible, whatever the count was before.
					tileCounts[t.getCode()] = 4;
					if (moveType == 2) {
						// Records the supplying seat the first time a claim leaves this hand with
						// a single tile; tryChow and tryPong do the same at two tiles.
						if (s.player.getHand().getTileCount() == 1
							&& s.player.lastDiscard == -1) {
							s.player.lastDiscard = lastPlayerSeat;
						}
						lastDiscards.removeElementAt(lastDiscards.size() - 1);
						melds.removeElementAt(melds.size() - 1);
					}
					lastMoveType = moveType;
					lastPlayerSeat = playerId;
					lastDiscard = t;
					// The queue is rebuilt with possible robbing wins first and the konging seat
					// appended last, so robbers act before its replacement draw.
					activeTurns.removeAllElements();
					if (moveType != 2) {
						for (int i = 1; i < 4; i++) {
							int j = (playerId + i) % 4;
							if (seats[j].getHand().isWinningTile(t)) {
								pendingState.scoreHand(this, seats[j], t);
								if (moveType == 4
									|| (moveType == 3
										&& pendingState.thirteenOrphans)) {
									pendingState.kongFlower = true;
									int cap =
										pendingState
											.getRules()
											.flowerTiles
											+ pendingState.getRules().bonusTiles;
									if (pendingState.getTotal() - cap
										>= threshold) {
										this.queueTurn(
											seats[j],
											true,
											null,
											false,
											0,
											false,
											0);
									} else {
										seats[j].getHand().setExtras(
											(Vector) pendingState
												.getFanEntries()
												.clone());
									}
								}
							}
						}
					}
					activeTurns.addElement(s);
					// With tiles left, the konger's next draw is flagged as a replacement. With an
					// empty pile, the deal ends if nobody can rob; otherwise the konger's entry is
					// dropped and only robbers remain.
					if (drawPile.size() != 0) {
						s.robbing = true;
						pendingState.kongDraw = true;
					} else if (activeTurns.size() == 1) {
						this.setDealPending(true);
						((RoundState) activeTurns.firstElement()).reset();
					} else {
						activeTurns.removeElementAt(activeTurns.size() - 1);
					}
					kongSucceeded = true;
				}
			}
		}
		return kongSucceeded;
	}

	/**
	 * Picks the dealer at random. If no deal is pending, deal changes nothing, yet the seat fields
	 * and counters here are still reset.
	 */
	public final void start() {
		currentSeat = (int) (Math.random() * 4);
		startSeat = currentSeat;
		dealerSeat = currentSeat;
		cycleCount = 1;
		wheelIndex = 0;
		this.deal(true);
		// Overrides the increment made inside deal, so the first deal counts as turn 1.
		turnNumber = 1;
		penaltyCount = 0;
		passStreak = 0;
	}

	public final boolean tryDiscard(int playerId, String tileName) {
		boolean discardSucceeded;
		RoundState s = (RoundState) activeTurns.elementAt(0);
		// Once a hand has a non-zero score, only the drawn tile may be discarded; the tile name must
		// match it.
		if (dealPending
			|| playerId != s.player.getIndex()
			|| s.player.getHand().getDrawnTile() == null
			|| (s.player.getHand().score != 0
				&& !s.player.getHand().getDrawnTile().withSuffix("").equals(
					tileName))) {
			discardSucceeded = false;
		} else {
			// takeTile finds the tile by name; a null result refuses the discard without touching
			// the queue.
			Tile t = s.player.getHand().takeTile(tileName);
			if (t != null) {
				// A revealed hand keeps its finished flag across its own discards.
				if (s.player.getHand().score == 0) {
					s.player.getHand().finished = false;
				}
				this.clearCandidates();
				// The queue is rebuilt from empty in priority order: the discarder's reveal
				// option, winning seats, kong or pung holders, the chow seat, and finally the next
				// seat's draw.
				activeTurns.removeAllElements();
				s.player.getHand().declared = false;
				pendingState.kongDraw = false;
				pendingState.unusedFlagB = false;
				lastDiscards = seats[playerId].getHand().getSeatLog();
				lastDiscards.addElement(t);
				seats[playerId].getHand().getDiscardPile().addElement(t);
				lastPlayerSeat = playerId;
				lastDiscard = t;
				melds.addElement(t);
				tileCounts[t.getCode()]++;
				lastMoveType = 0;
				// A reveal is offered only to a waiting hand with no fixed sets and no earlier
				// reveal, and only while at least four tiles remain.
				if (drawPile.size() > 0
					&& s.player.getHand().getWaits().size() > 0
					&& s.player.getHand().countFixedSets() == 0
					&& s.player.getHand().score == 0
					&& drawPile.size() >= 4) {
					this.queueTurn(
						s.player,
						false,
						null,
						false,
						0,
						false,
						1);
				}
				// For example, a total of 3 with an allowance of 1 leaves 2, which meets threshold
				// 1 and queues the seat as finished; a total of 1 leaves 0, so only the fan list
				// is stored.
				for (int i = 1; i < 4; i++) {
					int j = (playerId + i) % 4;
					if (seats[j].getHand().isWinningTile(t)) {
						pendingState.scoreHand(this, seats[j], t);
						int cap =
							pendingState.getRules().flowerTiles + pendingState.getRules().bonusTiles;
						if (pendingState.getTotal() - cap >= threshold) {
							this.queueTurn(
								seats[j],
								true,
								null,
								false,
								0,
								false,
								0);
						} else {
							seats[j].getHand().setExtras(
								(Vector) pendingState.getFanEntries().clone());
						}
					}
				}
				int next = (playerId + 1) % 4;
				boolean tilesLeft = drawPile.size() > 0;
				for (int i = 1; i < 4; i++) {
					int j = (playerId + i) % 4;
					// Seats that have revealed cannot claim a discard for a kong, pung or chow.
					if (seats[j].getHand().score == 0) {
						// The kong check needs tiles left in the pile; otherwise only a pung is
						// offered.
						if (tilesLeft
							&& seats[j].getHand().canKong(t, handTiles)) {
							this.queueTurn(
								seats[j],
								false,
								t,
								true,
								0,
								false,
								0);
						} else if (seats[j].getHand().hasPair(t)) {
							this.queueTurn(
								seats[j],
								false,
								null,
								true,
								0,
								false,
								0);
						}
					}
				}
				// Only the seat after the discarder may chow.
				if (seats[next].getHand().score == 0) {
					// A non-zero value becomes dealCount, which tryChow requires.
					int chowOptions = seats[next].getHand().chowOptions(t);
					if (chowOptions != 0) {
						this.queueTurn(
							seats[next],
							false,
							null,
							false,
							chowOptions,
							false,
							0);
					}
				}
				// An empty pile with no claims ends the deal before the next seat's entry is
				// added.
				if (drawPile.size() == 0 && activeTurns.size() == 0) {
					this.setDealPending(true);
				}
				// Merges with the chow entry when that seat is the same; robbing is set only if
				// the seat will have a tile to draw.
				this.queueTurn(
					seats[next],
					false,
					null,
					false,
					0,
					drawPile.size() > 0,
					0);
				return true;
			}
			discardSucceeded = false;
		}
		return discardSucceeded;
	}

	public final boolean nextDeal() {
		return deal(false);
	}

	/**
	 * Sets the flags directly instead of through setDealPending, so no settlement runs.
	 */
	public final void endRound() {
		roundOver = true;
		dealPending = true;
	}

	public final int getTurnNumber() {
		return turnNumber;
	}

	public final boolean isStrongComputer() {
		return ended;
	}

	/**
	 * Both scratch structures are cleared first, so state left from an earlier call cannot leak
	 * into the next choice.
	 */
	public final int playComputerTurn() {
		scoreState.reset();
		groupCache.clear();
		return DiscardChooser
			.chooseAction(this, scoreState, groupCache, listener);
	}

	/**
	 * Returns the live object rather than a copy, like the other getters of vectors and arrays
	 * here, so callers that change it change the round.
	 */
	public final HandScore getPendingState() {
		return pendingState;
	}

	public final Vector getActionLog() {
		return actionLog;
	}

	public final Player[] getSeats() {
		return seats;
	}

	public final int getPassStreak() {
		return passStreak;
	}

	public final int getPenaltyCount() {
		return penaltyCount;
	}

	public final Vector getDeadWall() {
		return handTiles;
	}

	/**
	 * Uses the same index window as formatDoraIndicators but without placeholders or the extra
	 * end-of-deal slot, and maps each indicator through HandScorer.nextTile. With a full reserve
	 * it returns one tile, taken from index 4.
	 */
	public final Vector getDoraTiles() {
		Vector v = new Vector();
		int min = 14 - handTiles.size();
		for (int i = 4 - min, j = 0; i < handTiles.size(); i++, j++) {
			if (j <= min) {
				v.addElement(
					HandScorer.nextTile((Tile) handTiles.elementAt(i)));
			}
		}
		return v;
	}

	public final Vector getDiscards() {
		return melds;
	}

	public final RoundState getActiveTurn() {
		return (RoundState) activeTurns.elementAt(0);
	}

	public final int getActiveTurnCount() {
		return activeTurns.size();
	}

	public final int getWheelIndex() {
		return wheelIndex;
	}

	public final int getCycleCount() {
		return cycleCount;
	}

	public final int getStartSeat() {
		return startSeat;
	}

	public final int getCurrentSeat() {
		return currentSeat;
	}

	public final Vector getDrawPile() {
		return drawPile;
	}

	public final int getDrawPileSize() {
		return drawPile.size();
	}

	public final int getLastMoveType() {
		return lastMoveType;
	}

	public final int getLastPlayerSeat() {
		return lastPlayerSeat;
	}

	public final int getThreshold() {
		return threshold;
	}

	public final Tile getLastDiscard() {
		return lastDiscard;
	}

	public final int[] getTileCounts() {
		return tileCounts;
	}

	public final boolean isDealPending() {
		return dealPending;
	}

	/**
	 * Claims the last discard for a sequence. It requires dealCount to have been queued for this
	 * seat by tryDiscard.
	 */
	public final boolean tryChow(int playerId, int action) {
		RoundState aturn = (RoundState) activeTurns.elementAt(0);
		if (dealPending
			|| playerId != aturn.player.getIndex()
			|| aturn.player.getHand().getDrawnTile() != null) {
			return false;
		}
		if (aturn.dealCount == 0) {
			return false;
		}
		Tile discardTile =
			(Tile) lastDiscards.elementAt(lastDiscards.size() - 1);
		if (!aturn
			.player
			.getHand()
			.claimChow(aturn.player, seats[lastPlayerSeat], discardTile, action)) {
			return false;
		}
		if (pendingSeat != -1) {
			penaltyCount++;
			listener.onRiichiStick(pendingSeat);
			pendingSeat = -1;
		}
		clearPendingMarks();
		clearCandidates();
		if (aturn.player.getHand().getTileCount() == 2
			&& aturn.player.lastDiscard == -1) {
			aturn.player.lastDiscard = lastPlayerSeat;
		}
		lastDiscards.removeElementAt(lastDiscards.size() - 1);
		melds.removeElementAt(melds.size() - 1);
		// The entry is reset but left in the queue, so this seat stays at the front to act next.
		aturn.reset();
		if (action == 1) {
			tileCounts[discardTile.getCode() - 2]++;
			tileCounts[discardTile.getCode() - 1]++;
		} else if (action == 2) {
			tileCounts[discardTile.getCode() - 1]++;
			tileCounts[discardTile.getCode() + 1]++;
		} else if (action == 3) {
			tileCounts[discardTile.getCode() + 1]++;
			tileCounts[discardTile.getCode() + 2]++;
		}
		lastMoveType = 6;
		lastPlayerSeat = playerId;
		return true;
	}

	/**
	 * Refused while other claims are still queued or the pile is empty. Lookahead 0, or a pile of
	 * one tile, takes the front tile. Otherwise the choice is made among the first lookahead+1
	 * tiles.
	 */
	public final boolean tryDraw(int playerId, int lookahead) {
		RoundState aturn = (RoundState) activeTurns.elementAt(0);
		if (dealPending
			|| playerId != aturn.player.getIndex()
			|| aturn.player.getHand().getDrawnTile() != null
			|| (activeTurns.size() > 1 || drawPile.size() == 0)) {
			return false;
		}
		if (pendingSeat != -1) {
			penaltyCount++;
			listener.onRiichiStick(pendingSeat);
			pendingSeat = -1;
		}
		// A revealed hand that passes over a winning tile is marked finished.
		if (aturn.player.getHand().score != 0
			&& aturn.player.getHand().isWinningTile(lastDiscard)) {
			aturn.player.getHand().finished = true;
		}
		clearCandidates();
		Tile tile = null;
		if (lookahead == 0 || (lookahead > 0 && drawPile.size() <= 1)) {
			tile = (Tile) drawPile.elementAt(0);
			drawPile.removeElementAt(0);
		} else {
			// Caps the lookahead at the pile size, so the loop below cannot ask for more tiles
			// than exist.
			lookahead = Math.min(lookahead, drawPile.size());
			MahjongHand hand = aturn.player.getHand();
			Vector pile = new Vector();
			int fixedPos = -1;
			// Each pass adds the first pile tile not already taken, so pile holds the front
			// lookahead+1 tiles in order. fixedPos is the first of them found among the hand's
			// waits.
			for (int i = 0; i <= lookahead; i++) {
				for (int m = 0; m < drawPile.size(); m++) {
					// Vector.contains compares with equals, so equal tiles further back in the
					// pile are skipped as well.
					if (pile.contains(drawPile.elementAt(m))) {
						continue;
					}
					pile.add(drawPile.elementAt(m));
					if (fixedPos == -1
						&& hand.getWaits().contains(drawPile.elementAt(m))) {
						fixedPos = pile.size() - 1;
					}
					break;
				}
			}
			tile = (Tile) pile.elementAt(0);
			if (!hand.getWaits().contains(tile)) {
				// When the first wait lies at position 2 or later, only the front two tiles stay
				// as candidates.
				if (fixedPos >= 2) {
					while (pile.size() > 2) {
						pile.remove(pile.size() - 1);
					}
				}
				// With a wait at position 1 and a lookahead of 1, the front tile is kept
				// unchanged.
				if (fixedPos == 1 && lookahead < 2) {
					// do nothing
				} else {
					Vector cards =
						(Vector) hand.getHandTiles().clone();
					Hashtable scratch = new Hashtable();
					int fixedSets = hand.countFixedSets();
					for (int i = 0; i < pile.size(); i++) {
						Tile t = (Tile) pile.elementAt(i);
						// Tiles of suits 4 and 5 are never candidates here, so they can only be
						// drawn as the front tile.
						if (t.getSuit() == 4 || t.getSuit() == 5) {
							continue;
						}
						cards.add(t);
						scratch.clear();
						int meldCount =
							HandDecomposer.countRemovableMelds(cards, scratch);
						int linkCount = 0;
						for (int m = 0; m < hand.getHandTiles().size(); m++) {
							linkCount +=
								TileUtils
									.sequenceLink(
									(Tile) hand.getHandTiles().elementAt(m),
									t);
						}
						// Later candidates overwrite earlier ones, so the last tile that completes
						// a removable meld or links to the hand without one wins. For pile [A, B,
						// C] where B forms a meld and C links, C is drawn. If neither happens, the
						// front tile stays.
						tile = meldCount > 0 ? t : tile;
						if (linkCount > 0 && meldCount == 0) {
							tile = t;
						}
						cards.remove(t);
					}
				}
			}
			// remove(Object) takes out the first equal tile, which is the chosen one.
			drawPile.remove(tile);
		}
		// After a kong, the reserve loses its front tile, which moves the indicator window used by
		// formatDoraIndicators and getDoraTiles.
		if ((lastMoveType == 4
			|| lastMoveType == 2
			|| lastMoveType == 3)
			&& handTiles.size() > 10) {
			handTiles.remove(0);
		}
		aturn.reset();
		// When drawTile refuses the tile, the seat draws again, or the deal ends if the pile is
		// empty. The flower bonus then decides whether the seat is finished.
		if (!aturn.player.getHand().drawTile(tile)) {
			pendingState.kongDraw = true;
			if (drawPile.size() == 0) {
				this.setDealPending(true);
			} else {
				aturn.robbing = true;
			}
			lastDiscard = tile;
			if (aturn.player.getHand().getFlowerBonus() < threshold) {
				aturn.finished = false;
				if (aturn.player.getHand().getFlowerBonus() > 0) {
					aturn.player.getHand().setExtras(
						(Vector) pendingState.getFanEntries().clone());
				}
			} else {
				aturn.finished = true;
			}
		} else {
			aturn.finished = aturn.player.getHand().canWin();
			if (aturn.finished) {
				// scoreHand may overwrite the replacement-draw flags. They are restored unless the
				// hand is a heavenly or earthly win.
				boolean savedKongDraw = pendingState.kongDraw;
				boolean savedFlagB = pendingState.unusedFlagB;
				pendingState.scoreHand(this, seats[playerId], tile);
				if (!pendingState.heavenlyHand
					&& !pendingState.earthlyHand) {
					pendingState.kongDraw = savedKongDraw;
					pendingState.unusedFlagB = savedFlagB;
					pendingState.selfDrawn = true;
				}
				int cap =
					pendingState.getRules().flowerTiles + pendingState.getRules().bonusTiles;
				if (pendingState.getTotal() - cap < threshold) {
					aturn.finished = false;
					aturn.player.getHand().setExtras(
						(Vector) pendingState.getFanEntries().clone());
				}
			}
			if (drawPile.size() > 0) {
				aturn.player.getHand().collectKongTiles(
					aturn.melds,
					handTiles);
				// After a reveal, the candidate melds are kept only if removing three copies of
				// the drawn tile leaves a hand with exactly the same set of waits as getWaits;
				// otherwise they are cleared.
				if (aturn.player.getHand().score != 0) {
					Vector plainMelds =
						HandDecomposer.copyVector(
							aturn.player.getHand().getHandTiles());
					boolean plainOK = true;
					// If the hand holds fewer than three copies of the tile, plainOK becomes false
					// and the candidates are cleared.
					for (int i = 0; i < 3; i++) {
						if (!plainMelds.remove(tile)) {
							plainOK = false;
						}
					}
					if (plainOK) {
						groupCache.clear();
						Hashtable waits = new Hashtable();
						HandDecomposer.isWaitingHand(
							plainMelds,
							waits,
							groupCache);
						plainOK = false;
						if (aturn.player.getHand().getWaits().size() == waits.size()) {
							plainOK = waits.size() > 0;
							if (plainOK) {
								Enumeration n =
									aturn
										.player
										.getHand()
										.getWaits()
										.keys();
								while (n.hasMoreElements()) {
									if (!waits.containsKey(n
										.nextElement())) {
										plainOK = false;
									}
								}
							}
						}
					}
					if (!plainOK) {
						aturn.melds.clear();
					}
				}
			}
			// A draw after a kong that again offers kong candidates sets unusedFlagB for scoring.
			if ((lastMoveType == 4
				|| lastMoveType == 2
				|| lastMoveType == 3)
				&& aturn.melds.size() != 0) {
				pendingState.unusedFlagB = true;
			}
			lastDiscard = (Tile) TileTable.tileMap.get(TileNames.names[0]);
		}
		lastMoveType = 0;
		lastPlayerSeat = playerId;
		pendingState.kongFlower = false;
		return true;
	} // end method "tryDraw"

	public final void setStrongComputer(boolean strong) {
		this.ended = strong;
	}

	public final boolean tryPong(int playerId) {
		RoundState aturn = (RoundState) activeTurns.elementAt(0);
		if (dealPending
			|| playerId != aturn.player.getIndex()
			|| aturn.player.getHand().getDrawnTile() != null) {
			return false;
		}
		// kanDrawn is set by tryDiscard for seats holding a pair or a kong set.
		if (!aturn.kanDrawn) {
			return false;
		}
		Tile discardTile =
			(Tile) lastDiscards.elementAt(lastDiscards.size() - 1);
		if (!aturn.player.getHand().claimPong(
			aturn.player,
			seats[lastPlayerSeat],
			discardTile)) {
			return false;
		}
		if (pendingSeat != -1) {
			penaltyCount++;
			listener.onRiichiStick(pendingSeat);
			pendingSeat = -1;
		}
		clearPendingMarks();
		clearCandidates();
		if (aturn.player.getHand().getTileCount() == 2
			&& aturn.player.lastDiscard == -1) {
			aturn.player.lastDiscard = lastPlayerSeat;
		}
		lastDiscards.removeElementAt(lastDiscards.size() - 1);
		melds.removeElementAt(melds.size() - 1);
		aturn.reset();
		// Together with the count added at discard time, this makes 3 visible copies.
		tileCounts[discardTile.getCode()] += 2;
		lastMoveType = 5;
		lastPlayerSeat = playerId;
		// Only the ponging seat stays queued; every other claim on the discard is dropped.
		activeTurns.removeAllElements();
		activeTurns.addElement(aturn);
		return true;
	}

	public final boolean tryDrawDefault(int playerId) {
		return tryDraw(playerId, 0);
	}

	public final boolean declareWin(int playerId) {
		boolean actionSucceeded = false;
		RoundState aturn = (RoundState) activeTurns.elementAt(0);
		if (dealPending
			|| playerId != aturn.player.getIndex()
			|| !aturn.finished) {
			return false;
		}
		actionSucceeded = true;
		this.clearCandidates();
		// A pending reveal loses its score when any seat wins.
		if (pendingSeat != -1) {
			seats[pendingSeat].getHand().score = 0;
			pendingSeat = -1;
		}
		HandScore winState = null;
		try {
			// pendingState is copied when it was scored for another player, so each winner of a
			// multiple win gets its own record.
			if (pendingState.playerIndex != playerId) {
				winState = pendingState.copy();
			} else {
				winState = pendingState;
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// Without a drawn tile, the win uses another seat's tile. That is a robbed kong when
		// kongFlower is set, else the last discard. With no such tile, it is a flower win whose
		// unusedCounter is the flower bonus.
		if (aturn.player.getHand().getDrawnTile() == null) {
			if (winState.kongFlower) {
				if (winState.playerIndex != playerId) {
					winState.scoreHand(
						this,
						seats[playerId],
						lastDiscard);
				}
				winState.kongFlower = true;
				winState.round = lastPlayerSeat;
				aturn.player.getHand().addTile(lastDiscard);
			} else {
				if (lastPlayerSeat != playerId && lastDiscards.size() != 0) {
					Tile t =
						(Tile) lastDiscards.elementAt(
							lastDiscards.size() - 1);
					if (winState.playerIndex != playerId) {
						winState.scoreHand(this, seats[playerId], t);
					}
					aturn.player.getHand().addTile(t);
					winState.round = lastPlayerSeat;
				} else {
					winState.reset();
					winState.unusedCounter =
						aturn.player.getHand().getFlowerBonus();
					winState.playerIndex = playerId;
				}
			}
		}
		activeTurns.removeElementAt(0);
		// On the first win only, the remaining entries lose their pung, kong and chow options.
		// Entries that are neither finished nor robbing are dropped.
		if (actionLog.size() == 0) {
			for (int i = activeTurns.size() - 1; i >= 0; i--) {
				aturn = (RoundState) activeTurns.elementAt(i);
				if (aturn.kanDrawn
					|| aturn.melds.size() > 0
					|| aturn.dealCount != 0) {
					if (!aturn.finished && !aturn.robbing) {
						activeTurns.removeElementAt(i);
					} else {
						aturn.kanDrawn = false;
						aturn.melds.removeAllElements();
						aturn.dealCount = 0;
					}
				}
			}
		}
		winState.seat = playerId;
		winState.dealerSeat = currentSeat;
		actionLog.add(winState);
		// Settles once no other winner can still declare. That is when canChow is false, when the
		// queue is empty or holds a single unfinished entry, or when the win is a flower win.
		if (!canChow
			|| activeTurns.size() == 0
			|| (activeTurns.size() == 1
				&& !((RoundState) activeTurns.elementAt(0)).finished)
			|| winState.unusedCounter > 0) {
			HandDecomposer.distributeScores(this, actionLog, seats);
			pendingState = (HandScore) actionLog.elementAt(0);
			// Self-draws (round -1), robbed kongs and flower wins leave the discard logs alone; a
			// robbed kong tile is instead removed from the konger's melds.
			if (pendingState.round == -1
				|| pendingState.kongFlower
				|| pendingState.unusedCounter > 0) {
				if (pendingState.kongFlower) {
					Vector m =
						seats[lastPlayerSeat].getHand().getMelds();
					for (int i = 0; i < m.size(); i++) {
						if (m.elementAt(i) == lastDiscard) {
							m.removeElementAt(i);
							break;
						}
					}
				}
			} else {
				lastDiscards.removeElementAt(lastDiscards.size() - 1);
				melds.removeElementAt(melds.size() - 1);
			}
			activeTurns.removeAllElements();
			aturn.reset();
			activeTurns.addElement(aturn);
			lastMoveType = 1;
			// A win by the dealer takes precedence; otherwise the first logged win decides the
			// next dealer.
			for (int i = 0; i < actionLog.size(); i++) {
				HandScore check = (HandScore) actionLog.elementAt(i);
				if (check.playerIndex == dealerSeat) {
					pendingState = (HandScore) actionLog.elementAt(i);
					break;
				}
			}
			lastPlayerSeat = pendingState.playerIndex;
			// Setting dealerSeat to the winner lets the next deal compare it with currentSeat to
			// decide the rotation.
			dealerSeat = pendingState.playerIndex;
			dealPending = true;
		}
		return actionSucceeded;
	} // end method "declareWin"

	public final boolean skipClaim(int playerId) {
		RoundState aturn = (RoundState) activeTurns.elementAt(0);
		if (dealPending || playerId != aturn.player.getIndex()) {
			return false;
		}
		// When a seat is alone in the queue, passing is allowed only to end the deal: the pile
		// must be empty and the seat must not have drawn.
		if (activeTurns.size() == 1) {
			if (drawPile.size() == 0
				&& aturn.player.getHand().getDrawnTile() == null) {
				this.setDealPending(true);
				((RoundState) activeTurns.firstElement()).reset();
				return true;
			}
			return false;
		}
		if (aturn.player.getHand().isWinningTile(lastDiscard)) {
			aturn.player.getHand().finished = true;
		}
		activeTurns.removeElementAt(0);
		this.clearCandidates();
		// A last remaining entry with no option at all, such as the next seat's entry after the
		// pile runs out, ends the deal.
		if (activeTurns.size() == 1) {
			RoundState remaining = ((RoundState) activeTurns.firstElement());
			if (!remaining.robbing
				&& !remaining.kanDrawn
				&& !remaining.finished
				&& remaining.dealCount == 0
				&& remaining.melds.size() == 0) {
				this.setDealPending(true);
				((RoundState) activeTurns.firstElement()).reset();
			}
		}
		return true;
	}

	public final boolean tryReveal(int playerId) {
		RoundState aturn = (RoundState) activeTurns.elementAt(0);
		if (dealPending
			|| playerId != aturn.player.getIndex()
			|| aturn.player.getHand().getDrawnTile() != null) {
			return false;
		}
		// turnCount is set only by tryDiscard (1) and by deal (2).
		if (aturn.turnCount == 0) {
			return false;
		}
		this.clearCandidates();
		MahjongHand hand = aturn.player.getHand();
		// A seat with at most one discard scores 3; for example, a dealt waiting seat scores 3
		// where turnCount alone would give 2. Later reveals score turnCount, which is 1.
		if (hand.getDiscardPile().size() <= 1) {
			hand.score = 3;
		} else {
			hand.score = aturn.turnCount;
		}
		// Marks the reveal at the last seat-log entry, never below 0.
		hand.index =
			Math.max(0, aturn.player.getHand().getSeatLog().size() - 1);
		hand.declared = true;
		activeTurns.removeElementAt(0);
		lastMoveType = 7;
		// The seat stays pending until declareWin clears its score or another action counts a
		// penalty.
		pendingSeat = playerId;
		return true;
	}

	public final boolean updateSeatState(boolean newDeal) {
		int i;
		boolean referenceFound = false;
		// Looks for a logged win by the current dealer.
		for (i = 0; i < actionLog.size(); i++) {
			if (((HandInfo) actionLog.elementAt(i)).getWinner()
				== currentSeat) {
				referenceFound = true;
				break;
			}
		}
		// For example, a streak of 4 followed by a deal with no win becomes 5, which raises
		// threshold to 2; any deal won by another seat resets it to 0.
		if (newDeal) {
			if (actionLog.size() > 0) {
				penaltyCount = 0;
			}
			if (actionLog.size() == 0 || referenceFound) {
				passStreak++;
			} else {
				passStreak = 0;
			}
			threshold = passStreak >= 5 ? 2 : 1;
		}
		// With no wins at all, a dealer who was waiting also keeps the seat. Only the current
		// seat's entry can set the flag.
		if (!referenceFound && actionLog.size() == 0) {
			for (i = 0; i < seats.length; i++) {
				if (seats[i].getHand().getWaits().size() > 0
					&& currentSeat == i) {
					referenceFound = true;
				}
			}
		}
		// Returns true when the current seat matched no log entry and, with an empty log, had no
		// waits.
		return !referenceFound;
	}
}
