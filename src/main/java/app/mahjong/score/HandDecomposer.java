/*
 * Splits suit-sorted mahjong tiles into pongs, chows and a closing pair by recursive search, finds
 * the tiles a hand waits on, and turns a winning hand into scores and per-seat payments.
 * evaluateWinningHand inserts the winning tile and sets HandScore flags from per-suit and honor
 * counters filled by applyHandFlags. It then scores each decomposition from collectDecompositions
 * with its own FanScorer and keeps the best, and distributeScores later converts the totals
 * through assignBaseScores. The wait helpers combine isThirteenOrphans, searchWaits and
 * HandScorer.classifyHand, and the recursive searches skip a remainder already tried through a
 * hash table keyed by tile strings. terminalHonorTiles hands out one shared table that every call
 * refills and isThirteenOrphans removes entries from, so a reference to it held across those calls
 * changes.
 */
package app.mahjong.score;

import app.game.round.GameRound;
import mahjong.hand.HandScore;
import mahjong.hand.MahjongHand;
import mahjong.session.Player;
import app.tiles.HandInfo;
import app.tiles.Tile;
import app.tiles.TileNames;
import app.tiles.TileTable;
import app.tiles.TileUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Hand decomposition into melds, wait search and win scoring helpers.
 */
public final class HandDecomposer {

	/**
	 * Backing table for terminalHonorTiles; created on first use, then cleared and refilled on
	 * every later call instead of being replaced.
	 */
	private static Hashtable terminalHonorCache = null;

	/**
	 * Removes triples of the given kind in every order and returns the pair left when only two
	 * tiles remain, or null when no such split exists. seen maps each remainder string to its
	 * tiles so a remainder reached by a different removal order is not searched again; callers
	 * pass a cleared table. The nested loops stop at a suit change, so tiles must be grouped by
	 * suit.
	 */
	private static Tile findRemainingPair(Vector tiles, Integer kind, Hashtable seen) {

		// Indices i < j < k pick three tiles in list order; the last two entries can never start a
		// triple, hence the shorter bounds.
		for(int i=0; i<tiles.size()-2; i++) {
			Tile t1 = (Tile)tiles.elementAt(i);
			for(int j=i+1; j<tiles.size()-1; j++) {
				Tile t2 = (Tile)tiles.elementAt(j);
				if(t2.getSuit()!=t1.getSuit()) break;
				for(int k=j+1; k<tiles.size(); k++) {
					Tile t3 = (Tile)tiles.elementAt(k);
					if(t3.getSuit()!=t2.getSuit()) break;
					if(classifyTriple(t1, t2, t3)==kind) {
						Vector rest = copyVector(tiles);
						// Removing the highest index first keeps the lower indices valid.
						rest.removeElementAt(k);
						rest.removeElementAt(j);
						rest.removeElementAt(i);
						if(seen.get(TileUtils.formatMarked(null, rest, "", -1)) == null) {
							seen.put(TileUtils.formatMarked(null, rest, "", -1), rest);
							Tile pair = findRemainingPair(rest, kind, seen);
							if(pair!=null) return pair;
						}
					}
				}
			}
		}

		// The pair test compares references, so both entries must be the same Tile object; any
		// other remainder, including an empty one, gives null.
		if(tiles.size()==2 && tiles.elementAt(0)==tiles.elementAt(1))
			return (Tile)tiles.elementAt(0);

		return null;
	}


	/**
	 * Returns EXPOSED_PONG for three references to one tile, CHOW for three tiles of one suit
	 * whose codes rise by one in the given order, and null otherwise. Example: codes 3, 4, 5 give
	 * CHOW, but 5, 4, 3 give null, so callers pass tiles in sorted order. Tiles whose suitOf is 3
	 * can only form a pong, and suitOf values of 4 or more give null.
	 */
	public static Integer classifyTriple(Tile t1, Tile t2, Tile t3) {
		Integer kind = null;
		if( TileUtils.suitOf(t1.getCode()) == 3 ) {
			if(t1 == t2 && t2 == t3) {
				kind = MahjongHand.EXPOSED_PONG;
			}
		} else if( TileUtils.suitOf(t1.getCode()) < 4 &&
		t1.getSuit() == t2.getSuit() && t2.getSuit() == t3.getSuit() ) {
			if( t1 == t2 && t2 == t3 ) {
				kind = MahjongHand.EXPOSED_PONG;	//construct pong
			} else if( t1.getCode()+1 == t2.getCode() && t2.getCode()+1 == t3.getCode() ) {
				kind = MahjongHand.CHOW;	//construct chow
			}
		}
		return kind;
	}


	/**
	 * Builds the string of the tiles that would remain after removing the three excluded tiles,
	 * without copying the list. Each excluded tile skips only its first matching reference,
	 * checked in order. Example: tiles A, A, B, C excluding A, B and C write only the second A.
	 */
	private static String buildSignatureExcluding(
		Vector tiles, Tile excluded1, Tile excluded2, Tile excluded3 ) {
		Tile skip1, skip2, skip3;
		skip1 = excluded1;
		skip2 = excluded2;
		skip3 = excluded3;
		String sig = "";
		for(int i=0; i<tiles.size(); i++) {
			if(skip1!=null && tiles.elementAt(i)==skip1) {
				skip1 = null;
			} else if(skip2!=null && tiles.elementAt(i)==skip2) {
				skip2 = null;
			} else if(skip3!=null && tiles.elementAt(i)==skip3) {
				skip3 = null;
			} else {
				sig += ((Tile)tiles.elementAt(i)).withSuffix("");
			}
		}
		return sig;
	}


	/**
	 * Public entry that gives evaluateHandCore a fresh scratch table; it fills curScore in place
	 * and returns the hand tiles with drawn inserted.
	 */
	public static Vector evaluateWinningHand(GameRound game,
		Player cur, Tile drawn, HandScore curScore ) {
		return evaluateHandCore(game, cur, drawn, new Hashtable<Object, Object>(), curScore );
	}


	/**
	 * Works in three phases: pattern flags from whole-hand counters, then every meld decomposition
	 * scored separately with the highest kept, then first-turn and last-tile flags. cache is
	 * scratch storage reused with different contents by each phase and cleared before each use.
	 */
	private static Vector evaluateHandCore(GameRound game,
		Player cur, Tile drawn, Hashtable cache, HandScore curScore ) {
		MahjongHand hand = cur.getHand();
		// Works on a copy so inserting drawn never alters the hand's own tile list.
		Vector tiles = copyVector(hand.getHandTiles());

		if(drawn != null) {
			int x;
			// Insertion by code keeps tiles sorted; drawn goes after tiles with an equal code.
			for(x=0; x<tiles.size() && ((Tile)tiles.elementAt(x)).getCode() <= drawn.getCode(); x++) {
			}
			tiles.insertElementAt(drawn, x);
			// Passing null waits makes this a pure completeness test, true only for 14 tiles
			// covering every entry of the terminal and honor table.
			if(isThirteenOrphans(tiles,null)) {
				curScore.thirteenOrphans = true;
				if(hand.countTile(drawn)==1) {
					curScore.pureThirteenOrphans = true;
				}
			}
		}

		int melds = hand.countFixedSets();

		// The block opened by the next test closes at the double closing brace, so all pattern
		// checks below need both a hand that is not thirteen orphans and a non-null drawn tile.
		if(!curScore.thirteenOrphans) {
			applyHandFlags(hand, tiles, curScore, game.getWheelIndex(), cur.getSeat());
		if(drawn != null) {
			Vector meldVec = hand.getMelds();
			// Filled with six table values; the hand qualifies only when every Tile entry of the
			// meld list and every hand tile is one of them, with the kind entries of the meld list
			// skipped.
			cache.clear();	//all-green tiles
			cache.put(TileNames.names[11], TileTable.tileMap.get(TileNames.names[11]));
			cache.put(TileNames.names[12], TileTable.tileMap.get(TileNames.names[12]));
			cache.put(TileNames.names[13], TileTable.tileMap.get(TileNames.names[13]));
			cache.put(TileNames.names[15], TileTable.tileMap.get(TileNames.names[15]));
			cache.put(TileNames.names[17], TileTable.tileMap.get(TileNames.names[17]));
			cache.put(TileNames.names[33], TileTable.tileMap.get(TileNames.names[33]));
			int allInTable = 1;
			for(int x=0; x<meldVec.size(); x++) {
				if(meldVec.elementAt(x) instanceof Tile) {
					if(!cache.containsValue(meldVec.elementAt(x))) {
						allInTable = 0;
						break;
					}
				}
			}

			if(allInTable!=0) {
				for(int x=0; x<tiles.size(); x++) {
					if(!cache.containsValue(tiles.elementAt(x))) {
						allInTable = 0;
						break;
					}
				}
			}

			if(allInTable!=0) curScore.allGreen = true;
			curScore.concealedHand = (melds == 0);

			// concealedCount counts three-tile fixed melds whose first two entries differ, as
			// tallied in applyHandFlags, so allPungs is only tried when there are none and the
			// hand tiles split completely into pongs and a pair.
			if(curScore.concealedCount==0) {
				cache.clear();
				curScore.allPungs = findRemainingPair(tiles,MahjongHand.EXPOSED_PONG,cache)
					!=null;
			}

			// The chow split test runs only when the hand is not all pongs and has no fixed melds
			// of either shape counted in applyHandFlags. The flag then also needs zero round-wind
			// and seat-wind counts, all three bonus counters at zero, no fixed sets, a pair tile
			// that is not the drawn reference, and more than one wait.
			if( !curScore.allPungs &&
			curScore.chowCount==0 && curScore.flowerCount==0 ) {
				cache.clear();
				int honors = curScore.pairCount;
				Tile pairTile = findRemainingPair(tiles,MahjongHand.CHOW,cache);
				if(pairTile!=null
				&& curScore.counts[game.getWheelIndex()]==0
				&& curScore.counts[cur.getSeat()]==0
				&& curScore.fanBonusA==0 && curScore.fanBonusB==0
				&& curScore.tileBonus==0 && melds==0
				&& drawn!=pairTile
				&& hand.getWaits().size()>1
				) {
					curScore.allSimples = true;
				}
			}

			int suitedTiles = curScore.sequenceCount+curScore.pungCount+curScore.kongCount;	//tiles outside the honors
			// With no fixed melds, an all-pong hand is rescored through kongTotal: one copy of
			// drawn in the hand sets 2, and two copies with drawn as the hand's own draw set 1;
			// both cases clear allPungs.
			if(curScore.allPungs && hand.getMelds().size() == 0 && melds == 0 ) {
				int drawnCopies = hand.countTile(drawn);
				if(drawnCopies==1) {
					curScore.kongTotal=2;
					curScore.allPungs = false;
				} else if(drawnCopies==2 && hand.getDrawnTile()==drawn) {
					curScore.kongTotal = 1;
					curScore.allPungs = false;
				}
			}

			Vector handTiles = hand.getHandTiles();
			Vector meldTiles = hand.getMelds();
			// Read only here; no call that removes entries from the shared table runs before these
			// loops finish.
			Hashtable terminalHonors = terminalHonorTiles();

			allInTable = 1;
			for(int x=0; x<handTiles.size(); x++) {
				if(!terminalHonors.containsValue(handTiles.elementAt(x))) {
					allInTable=0;
					break;
				}
			}

			if(allInTable!=0) {
				for(int x=0; x<meldTiles.size(); x++) {
					if(meldTiles.elementAt(x) instanceof Tile) {
						if(!terminalHonors.containsValue(meldTiles.elementAt(x))) {
							allInTable = 0;
							break;
						}
					}
				}
			}

			// pairCount is the counter for suit 3 tiles, so zero means every tile is a terminal;
			// otherwise the flag needs at least one suited tile as well.
			if(allInTable!=0) {
				if(curScore.pairCount==0) {
					curScore.pureTerminals = true;
					curScore.allPungs = false;
				} else if(suitedTiles!=0) {
					curScore.mixedTerminals = true;
				}
			}

			// Without suit 3 tiles the hand is one suit when a single suit counter equals the sum
			// of all three. Example: counters 14, 0, 0 give 14 each way, so the flag is set; 11,
			// 3, 0 fail.
			if(curScore.pairCount==0) {
				curScore.pureOneSuit =
					curScore.pungCount==suitedTiles || curScore.kongCount==suitedTiles
					|| curScore.sequenceCount==suitedTiles;
				if(curScore.pureOneSuit && hand.getMelds().size()==0) {
					// Reused as a map from tile to copies, filled from tiles which include drawn,
					// so the lookup of drawn below always finds a count.
					cache.clear();	//tile -> number of copies
					for(int x=0; x<tiles.size(); x++) {
						Integer copies = (Integer)cache.get(tiles.elementAt(x));
						if(copies==null) copies = Integer.valueOf(0);
						cache.put(tiles.elementAt(x), Integer.valueOf(copies.intValue()+1));
					}

					// base is the table index that starts the run for the suit in use. Example:
					// base 1 needs at least three copies at index 1, every index 2 to 8 present,
					// and at least three at index 9, which x holds after the loop.
					int base;
					if(curScore.pungCount>0) {
						base = 1;
					} else if(curScore.kongCount>0) {
						base = 10;
					} else {
						base = 19;
					}

					Integer baseCount = (Integer)cache.get(TileTable.tileMap.get(TileNames.names[base]));
					int complete = 1;
					if(baseCount!=null && baseCount.intValue()>=3) {
						int x;
						// complete drops to 0 on the first missing index and never returns to 1.
						for(x=base+1; x< base+8; x++) {
							complete = cache.get(TileTable.tileMap.get(TileNames.names[x]))==null ? 0 : complete;
						}

						if(complete!=0) {
							Integer lastCount = (Integer)cache.get(TileTable.tileMap.get(TileNames.names[x]));
							if(lastCount!=null && lastCount.intValue()>= 3
							&& (cur.getHand().getDrawnTile()==drawn || ( (Integer)cache.get(drawn) ).intValue() >1) ) {
								curScore.nineGates = true;
								if(hand.getWaits().size() ==9 ) {
									curScore.pureNineGates = true;
								}
								// The nine-gates flags replace pureOneSuit and concealedHand
								// rather than adding to them.
								curScore.pureOneSuit = false;
								curScore.concealedHand = false;
							}
						}
					}
				}
			} else {
				if(suitedTiles==0) {
					curScore.allHonors = true;
					curScore.allPungs = false;
				} else {
					curScore.mixedOneSuit =
						curScore.pungCount==suitedTiles || curScore.kongCount==suitedTiles
						|| curScore.sequenceCount==suitedTiles;
				}

				// Each counter is capped at 3 since a fourth copy is still counted. Example: 3 + 3
				// + 3 = 9 means three pongs, while 3 + 3 + 2 = 8 means two pongs and a pair.
				int dragons = Math.min(curScore.fanBonusA,3)+
					Math.min(curScore.fanBonusB,3) + Math.min(curScore.tileBonus,3);
				if(dragons == 9) {
					curScore.bigThreeDragons = true;
				} else if(dragons == 8) {
					curScore.littleThreeDragons = true;
				} else {
					// Same capping for the four counts entries: 12 means four pongs, 11 means
					// three pongs and a pair.
					int winds = Math.min(curScore.counts[0],3) + Math.min(curScore.counts[1],3) +
						Math.min(curScore.counts[2],3) + Math.min(curScore.counts[3],3);
					if(winds==12) {
						curScore.bigFourWinds = true;
						curScore.allPungs = false;
					} else if(winds == 11) {
						curScore.littleFourWinds = true;
					}
				}
			}
			// flowerCount counts fixed melds stored as four tiles and a kind, so four of them set
			// fourKongs and clear allPungs.
			if(curScore.flowerCount == 4) {
				curScore.fourKongs = true;
				curScore.allPungs = false;
			}
		}
		}

		// Fixed melds become plain tiles, each meld followed by its kind, for countMatches and
		// scoreHand.
		Vector meldSet = expandMeldTiles(hand.getMelds());

		//constructs meldset and evaluates it
		FanScorer best = new FanScorer();
		// For classifyHand results 2 and 3 the wind and dragon pung flags are cleared and best
		// carries that result with fixedPoints 25; meldIndex -1 survives only when no
		// decomposition is found, and then best stays this initial scorer.
		int handType = HandScorer.classifyHand(tiles, null);
		if(handType == 3 || handType == 2) {
			curScore.dragonPungC = curScore.dragonPungB = curScore.dragonPungA =
				curScore.seatWindPung = curScore.roundWindPung = curScore.unusedFlagG = false;

			best.sevenPairs = handType;
			best.points.fixedPoints = 25;
			curScore.meldIndex = -1;
		}

		HandScorer.countMatches(tiles, meldSet, game.getDeadWall(), best, curScore.riichiLevel!=0);
		Vector decompositions = new Vector<Object>();
		// Cleared because the earlier phases left tile and count entries in it that would block
		// decomposition keys.
		cache.clear();
		collectDecompositions(tiles, cache, decompositions);

		// One scorer per decomposition; all of them are kept in riichiRules and melds so meldIndex
		// can point at the chosen one.
		FanScorer[] scoreSet = new FanScorer[decompositions.size()];

		for(int x=0; x<decompositions.size(); x++) {
			Vector decomposition = (Vector)decompositions.elementAt(x);
		scoreSet[x] = new FanScorer();
		scoreSet[x].openHand = (melds!=0);
		// Copied from best after countMatches has run, so every decomposition shares the same
		// bonus and flower counts.
		scoreSet[x].bonusTiles = best.bonusTiles;
		scoreSet[x].flowerTiles = best.flowerTiles;

		// collectDecompositionsInto always appends the pair last, so the last element is a pair
		// tile.
		Tile pairTile = (Tile)decomposition.elementAt(decomposition.size()-1);
				// Honor pair points: codes 28 to 31 add 2 when the code's index 0 to 3 matches the
				// wheel index and 2 more when it matches the seat, and codes 32 to 34 give 2.
				// Example: code 29 with wheel index 1 and seat 1 gives 4.
				if(pairTile.getSuit() == 3) {
		switch(pairTile.getCode()) {
		case 28:
			if(game.getWheelIndex()==0) {
				scoreSet[x].points.pair = 2;
			}
			if(cur.getSeat()==0) {
				scoreSet[x].points.pair += 2;
			}
		break;
		case 29:
			if(game.getWheelIndex()==1) {
				scoreSet[x].points.pair = 2;
			}
			if(cur.getSeat()==1) {
				scoreSet[x].points.pair += 2;
			}
		break;
		case 30:
			if(game.getWheelIndex()==2) {
				scoreSet[x].points.pair = 2;
			}
			if(cur.getSeat()==2) {
				scoreSet[x].points.pair += 2;
			}
		break;
		case 31:
			if(game.getWheelIndex()==3) {
				scoreSet[x].points.pair +=2;
			}
			if(cur.getSeat()==3) {
				scoreSet[x].points.pair +=2;
			}
		break;
		case 32: case 33: case 34:
			scoreSet[x].points.pair = 2;
		break;
		default:
		break;
		}

				}	//end honor pair

		// A self-drawn win, where drawn is the hand's own draw, sets points.pung to 2; a concealed
		// hand won on another tile sets points.kong to 10 instead.
		if(hand.getDrawnTile()==drawn) {
			scoreSet[x].points.pung = 2;
		} else if(melds==0) {
			scoreSet[x].points.kong = 10;
		}

		// A concealed self-drawn hand with allSimples gets fixedPoints 20.
		if(melds==0 && curScore.allSimples
		&& hand.getDrawnTile()==drawn) {
			scoreSet[x].points.fixedPoints = 20;
		}

		HandScorer.scoreHand(meldSet,(Vector)decompositions.elementAt(x),drawn,
		hand.getDrawnTile()!=null,scoreSet[x], hand.getWaits().size() == 1 );

		// best is scored against the same curScore on each pass, so both values use identical
		// flags.
		int bestFan = best.scoreFor(curScore);
		int fan = scoreSet[x].scoreFor(curScore);
		// A decomposition scoring 1 with exactly 20 points is raised to fixedPoints 30 before the
		// comparison below.
		if(fan==1 && scoreSet[x].points.getPoints() == 20) {
			scoreSet[x].points.fixedPoints = 30;
		}

		// The first decomposition always replaces the initial best. A later one wins on a higher
		// scoreFor, or on a tie with a higher points value.
		if(x==0 || bestFan < fan
		|| (bestFan == fan && best.points.getPoints() < scoreSet[x].points.getPoints()) ) {
			curScore.meldIndex = x;
			best = scoreSet[x];
		}
		}	//end decomposition loop

		curScore.riichiRules = scoreSet;
		curScore.melds = decompositions;
		// best's rules become the result; the first-turn and last-tile flags below are set
		// afterwards.
		curScore.setRules(best);

		// Applies only when the hand's open field is set and it has no fixed melds. A self-drawn
		// win is heavenly when the discard list is empty and earthly otherwise; a win on another
		// tile is earthly when the current seat's log holds exactly one entry and that entry is
		// drawn.
		if(cur.getHand().open && cur.getHand().getMelds().size()==0) {
			if( cur.getHand().getDrawnTile() == drawn ) {
				if( game.getDiscards().size() == 0 ) {
					curScore.heavenlyHand = true;
					curScore.concealedHand = false;
				} else {
					curScore.earthlyHand = true;
					curScore.concealedHand = false;
				}
			} else {
				MahjongHand currentHand = game.getSeats()[game.getCurrentSeat()].getHand();
				if( currentHand.getSeatLog().size()==1 && currentHand.getSeatLog().elementAt(0) == drawn ) {
					curScore.earthlyHand = true;
					curScore.concealedHand = false;
				}
			}
		}

		// Set when nothing is left to draw.
		curScore.seabedDraw = game.getDrawPile().size() == 0;
		// The returned list is the working copy with drawn inserted.
		return tiles;
	}


	/**
	 * Returns the waits, sorted by code, of src after its last tile is moved into sorted position
	 * and the first reference to removed is dropped. Thirteen-orphan waits are tried first; only
	 * when none exist does the meld search run with GameRound.groupCache cleared, followed by
	 * classifyHand. Duplicate waits collapse because waits is keyed by tile string.
	 */
	private static Vector sortedWaitsWithout(Vector src, Tile removed) {
		Hashtable groupCache = GameRound.groupCache;
		// A shallow clone, so src keeps its order and contents.
		Vector v = (Vector) src.clone();

		//move the last tile into sorted position
		Tile t = (Tile)v.remove(v.size()-1);
		int x;
		for(x=0; x<v.size() && ((Tile)v.elementAt(x)).getCode() <= t.getCode(); x++) {
		}
		v.insertElementAt(t, x);

		for(x=0; x<v.size(); x++) {
			if(v.elementAt(x)==removed) {
				v.removeElementAt(x);
				break;
			}
		}

		Hashtable<Object, Object> waits = new Hashtable<Object, Object>();
		isThirteenOrphans(v, waits);
		if(waits.size()==0) {
			// Cleared because failed remainders recorded for another hand would block branches for
			// this one.
			groupCache.clear();
			isWaitingHand(v, waits, groupCache);
			HandScorer.classifyHand(v, waits);
		}
		// v is reused to hold the sorted result.
		v.clear();
		if(waits.size()>0) {
			for(Enumeration<Object> e = waits.elements(); e.hasMoreElements(); )
			{
				t = (Tile)e.nextElement();
				for(x=0; x<v.size() && ((Tile)v.elementAt(x)).getCode() <= t.getCode(); x++)
				{
				}
				v.insertElementAt(t, x);
			}	//add collected waits
		}
		return v;
	}


	/**
	 * Meld lists hold groups of four: three tiles, then the kind. Groups are ordered by
	 * code1*10000 + code2*100 + code3, e.g. codes 3,4,5 give 30405. This ordering holds only while
	 * codes stay below 100. melds is copied and never changed, so each recursion branch owns its
	 * own list.
	 */
	private static Vector insertMeldSorted(Vector melds, Tile curTile, Tile nextTile,
		Tile lastTile, Integer kind) {
		Vector result = copyVector(melds);

		int group = 0;
		// Finds the first group whose key exceeds the new one, so equal keys insert after existing
		// groups. A null melds list copies to an empty one, so group stays 0.
		for( group = 0; group < result.size() / 4; group++ ) {
			if( (((Tile)result.elementAt(group * 4)).getCode()) *
			10000 + (((Tile)result.elementAt(group*4+1)).getCode()) * 100 +
			((Tile)result.elementAt(group*4+2)).getCode() >
			curTile.getCode() * 10000 + nextTile.getCode() * 100 + lastTile.getCode() ) {
				break;
			}
		}
		// Inserting at the same index in reverse order leaves cur, next, last, kind in sequence.
		result.insertElementAt(kind, group * 4);
		result.insertElementAt(lastTile, group * 4);
		result.insertElementAt(nextTile, group * 4);
		result.insertElementAt(curTile, group * 4);
		return result;
	}


	/**
	 * Walks a meld or tile list: each Tile adds one to the counter for its suit 0 to 3, and each
	 * kind entry of a four-tile meld takes one back. Honor codes 28 to 31 also count in counts by
	 * index, and the third copy sets roundWindPung or seatWindPung when that index equals wheel or
	 * seat; codes 32 to 34 feed fanBonusA, fanBonusB and tileBonus. Counters are only added to, so
	 * two calls accumulate.
	 */
	private static void tallyMeldCounters(int wheel, int seat,
		Vector v, HandScore curScore) {
		for(int x=0; x<v.size(); x++) {
			if(v.elementAt(x) instanceof Integer) {
				Integer kind = (Integer)v.elementAt(x);
				//a four-tile meld counts as three tiles of its suit
				if( kind == MahjongHand.EXPOSED_KONG
				|| kind == MahjongHand.CONCEALED_PONG
				|| kind == MahjongHand.CONCEALED_KONG ) {
					// The tile before the kind decides which counter is reduced; counts and the
					// three bonus counters keep the fourth copy.
					switch(((Tile)v.elementAt(x-1)).getSuit()) {
					case 0: curScore.pungCount--; break;
					case 1: curScore.kongCount--; break;
					case 2: curScore.sequenceCount--; break;
					case 3: curScore.pairCount--; break;
					default: break;
					}
				}
			} else {
				Tile tile = (Tile)v.elementAt(x);
				switch(tile.getSuit()) {
				case 0: curScore.pungCount++; break;
				case 1: curScore.kongCount++; break;
				case 2: curScore.sequenceCount++; break;
				case 3:
					curScore.pairCount++;
					switch(tile.getCode()) {
					case 28:
						curScore.counts[0]++;
						if(curScore.counts[0] == 3) {
							if(wheel == 0) {
								curScore.roundWindPung = true;
							}
							if(seat == 0) {
								curScore.seatWindPung = true;
							}
						}
					break;
					case 29:
						curScore.counts[1]++;
						if(curScore.counts[1] == 3) {
							if(wheel == 1) {
								curScore.roundWindPung = true;
							}
							if(seat == 1) {
								curScore.seatWindPung = true;
							}
						}
					break;
					case 30:
						curScore.counts[2]++;
						if(curScore.counts[2] == 3) {
							if(wheel == 2) {
								curScore.roundWindPung = true;
							}
							if(seat == 2) {
								curScore.seatWindPung = true;
							}
						}
					break;
					case 31:
						curScore.counts[3]++;
						if(curScore.counts[3] == 3) {
							if(wheel == 3) {
								curScore.roundWindPung = true;
							}
							if(seat == 3) {
								curScore.seatWindPung = true;
							}
						}
					break;
					case 32: curScore.fanBonusA++; break;
					case 33: curScore.fanBonusB++; break;
					case 34: curScore.tileBonus++; break;
					default: break;
					}
				break;
				default: break;
				}
			}
		}
		// unusedFlagG is set only when wheel equals seat and both pungs were found.
		if( wheel == seat && curScore.roundWindPung && curScore.seatWindPung ) {
			curScore.unusedFlagG = true;
		}
	}


	/**
	 * With null scores there is no winner, and assignBaseScores only sets each player's flags.
	 * Otherwise each score gets its base payments and a streak shift of passStreak * 300: the
	 * winner gains it and the round seat loses it, or on a self-draw in the first score every
	 * other seat loses a third. Only the first score also adds penaltyCount * 1000 to the winner.
	 * Example: passStreak 2 gives 600, so a self-drawn winner gains 600 and each other seat loses
	 * 200.
	 */
	public static void distributeScores(GameRound game,
		Vector scores, Player[] players) {
		int x, y, shift;
		if(scores == null)	{
			assignBaseScores(null, players);
		} else {
			for(x=0; x<scores.size(); x++)
			{	//distribute base scores, tally honba
				HandScore score = (HandScore)scores.elementAt(x);
				assignBaseScores(score, players);
				int[] vals = score.getPayments();
				shift = game.getPassStreak()*300;
				if(x==0) {
					vals[score.seat] += game.getPenaltyCount()*1000;
					if(score.round==-1) {
						for(y=0; y<vals.length; y++) {
							if(y == score.seat) {
								vals[y]+=shift;
							} else {
								vals[y]-=shift/3;
							}
						}
					}
				}
				if(score.round!=-1) {
					vals[score.seat] += shift;
					vals[score.round] -= shift;
				}
			}

			// With several scores the payment arrays are summed seat by seat, and every score then
			// holds the same totals.
			if(scores.size()>1) {
				int[] vals = new int[4];
				for(x=0; x<scores.size(); x++) {
					HandInfo info = (HandInfo)scores.elementAt(x);
					for(y=0; y<vals.length; y++) {
						vals[y] += info.getPayments()[y];
					}
				}
				for(x=0; x<scores.size(); x++) {
					HandInfo info = (HandInfo)scores.elementAt(x);
					for(y=0; y<info.getPayments().length; y++) {
						info.getPayments()[y] = vals[y];
					}
				}
			}
		}
	}


	/**
	 * Fills curScore from the fixed melds, flowers and src. Three-tile melds count as chowCount
	 * when their first two entries are the same reference and as concealedCount otherwise;
	 * five-entry melds count as flowerCount. The meld list must consist of whole groups, since
	 * entry x+3 is read before the group size is known.
	 */
	public static void applyHandFlags(MahjongHand hand, Vector src, HandScore curScore, int wheel, int seat) {
		int x;
		if(hand.getMelds().size() >0) {
			x=0;
			while(x<hand.getMelds().size()) {
				if(!(hand.getMelds().elementAt(x+3) instanceof Tile)) {	//three tiles and a kind
					if(hand.getMelds().elementAt(x) ==
						hand.getMelds().elementAt(x+1)) {
						curScore.chowCount++;
					} else {
						curScore.concealedCount++;
					}
					x+=4;
				} else {	//four tiles and a kind
					curScore.flowerCount++;
					x+=5;
				}
			}
		}

		int flower;
		for(x=0; x<hand.getFlowers().size(); x++) {
			// Example: code 40 gives flower=5, a season for seat 1.
			flower = ((Tile)hand.getFlowers().elementAt(x)).getCode()-35;
			// Values 4 and up wrap by four to a seat and set unusedFlagC; values 0 to 3 set
			// unusedFlagD on an exact seat match.
			if(flower>=4) {
				if(flower%4 == seat) curScore.unusedFlagC = true;
			} else {
				if(flower==seat) curScore.unusedFlagD = true;
			}
		}

		curScore.unusedFlagK = hand.getFlowers().size() == 0;
		// Melds are tallied before src and both add to the same counters, so the three pung flags
		// below see the combined totals.
		tallyMeldCounters(wheel, seat, hand.getMelds(), curScore);
		tallyMeldCounters(wheel, seat, src, curScore);
		curScore.dragonPungA = (curScore.fanBonusA>=3);
		curScore.dragonPungB = (curScore.fanBonusB>=3);
		curScore.dragonPungC = (curScore.tileBonus>=3);
	}


	/**
	 * Limit tiers pay fixed amounts by total (fan) and points value (points). A hand won from
	 * another player (round != -1) charges the whole amount to the round seat and leaves the other
	 * entries as they were. The doubleYakuman branch is reached only when no earlier tier matched.
	 */
	private static void assignBaseScores(HandScore score, Player[] players) {
		if(score!=null) {
			int fan = score.getTotal();
			int points = score.getRules().points.getPoints();
			int [] pointSet;
			int winnerAmount, otherAmount, dealerAmount;	//winner, other players, dealer
			pointSet = score.getPayments();
			// Example: fan 4 with 40 points self-drawn by a non-dealer gives the winner 8000, the
			// dealer -4000 and each other seat -2000, which sums to zero.
			if( (fan == 3 && points >= 70)
				|| (fan == 4 && points >= 40) || fan == 5) {
				if(score.round != -1) {
					pointSet[score.seat] = score.isDealer() ? 12000 : 8000;
					pointSet[score.round] = score.isDealer() ? -12000 : -8000;
					return;
				}
				winnerAmount = score.isDealer() ? 12000 : 8000;
				otherAmount = score.isDealer() ? -4000 : -2000;
				dealerAmount = -4000;
			} else if(fan == 6 || fan == 7) {
				if(score.round != -1) {
					pointSet[score.seat] = score.isDealer() ? 18000 : 12000;
					pointSet[score.round] = score.isDealer() ? -18000 : -12000;
					return;
				}
				winnerAmount = score.isDealer() ? 18000 : 12000;
				otherAmount = score.isDealer() ? -6000 : -3000;
				dealerAmount = -6000;
			} else if(fan >= 8 && fan <=10) {
				if(score.round != -1) {
					pointSet[score.seat] = score.isDealer() ? 24000 : 16000;
					pointSet[score.round] = score.isDealer() ? -24000 : -16000;
					return;
				}
				winnerAmount = score.isDealer() ? 24000 : 16000;
				otherAmount = score.isDealer() ? -8000 : -4000;
				dealerAmount = -8000;
			} else if( fan == 11 || fan == 12 ) {
				if(score.round != -1) {
					pointSet[score.seat] = score.isDealer() ? 36000 : 24000;
					pointSet[score.round] = score.isDealer() ? -36000 : -24000;
					return;
				}
				winnerAmount = score.isDealer() ? 36000 : 24000;
				otherAmount = score.isDealer() ? -12000 : -6000;
				dealerAmount = -12000;
			} else if(score.doubleYakuman) {
				if(score.round != -1) {
					pointSet[score.seat] = score.isDealer() ? 96000 : 64000;
					pointSet[score.round] = score.isDealer() ? -96000 : -64000;
					return;
				}
				winnerAmount = score.isDealer() ? 96000 : 64000;
				otherAmount = score.isDealer() ? -32000 : -16000;
				dealerAmount = -32000;
			} else if(fan >= 13) {
				if(score.round != -1) {
					pointSet[score.seat] = score.isDealer() ? 48000 : 32000;
					pointSet[score.round] = score.isDealer() ? -48000 : -32000;
					return;
				}
				winnerAmount = score.isDealer() ? 48000 : 32000;
				otherAmount = score.isDealer() ? -16000 : -8000;
				dealerAmount = -16000;
			} else {
				// Below the tiers the base is 2^fan * 4 * points, and each payment is rounded up to
				// 100. Example with fan 2 and points 30: the base is 480, a non-dealer win from a
				// player is 1920, paid as 2000, and a dealer win is 2880, paid as 2900.
				int payment;
				if(score.round != -1) {	//hand is won from another player
					if(score.isDealer()) {
						payment = (int)(Math.ceil(
						(int)Math.pow(2,fan) * 4 * points * 6 / 100.0f) * 100.0);
					} else {
						payment = (int)(Math.ceil(
						(int)Math.pow(2,fan) * 4 * points * 4 / 100.0f) * 100.0);
					}
					pointSet[score.seat] = payment;
					pointSet[score.round] = -payment;
					return;
				}
				// Example with fan 2 and points 30: payment is 1000, so each of the three others
				// pays 1000 and the dealer gains 3000.
				if(score.isDealer()) { //self-drawn by the dealer
					payment = (int)(Math.ceil((int)Math.pow(2,fan) * 4 * points * 2 / 100.0f) * 100.0);
					otherAmount = -payment;
					winnerAmount = payment * 3;
					dealerAmount = 0;
				} else {    //self-drawn by a non-dealer
					// Example with fan 2 and points 30: payment is 1000 and share 500, so the
					// winner gets 2000, the dealer pays 1000 and each other seat 500.
					payment = (int)(Math.ceil((int)Math.pow(2,fan) * 4 * points * 2 / 100.0f) * 100.0);
					int share = (int)(Math.ceil((int)Math.pow(2,fan) * 4 * points / 100.0f) * 100.0);
					winnerAmount = payment + share * 2;
					otherAmount = -share;
					dealerAmount = -payment;
				}
			}

			// The winner's seat is tested first, so when the dealer wins, dealerAmount is never
			// used.
			int amount;
			for(int x=0; x<pointSet.length; x++) {
				if(x == score.seat) {
					amount = winnerAmount;
				} else if(score.getDealerSeat()==x) {
					amount = dealerAmount;
				} else {
					amount = otherAmount;
				}
				pointSet[x] = amount;
			}
			return;
		}

		//no winner: split between waiting and non-waiting players
		boolean[] waiting = new boolean[players.length];
		int waitingCount = 0;
		for(int x=0; x<players.length; x++) {
			if(players[x].getHand().getWaits().size() > 0) {
				waiting[x] = true;
				waitingCount++;
			}
		}

		int waitingAmount, otherAmount;
		switch(waitingCount) {
		case 1: waitingAmount = 3000; otherAmount = -1000; break;
		case 2: waitingAmount = 1500; otherAmount = -1500; break;
		case 3: waitingAmount = 1000; otherAmount = -3000; break;
		default: otherAmount = 0; waitingAmount = 0; break;
		}
		for(int x=0; x<waiting.length; x++) {
			players[x].flags = waiting[x] ? waitingAmount : otherAmount;
		}
	}


	/**
	 * Starts the search with no melds; cache must be empty or earlier keys may suppress branches.
	 */
	private static void collectDecompositions(Vector hand, Hashtable cache, Vector decompositions) {
		collectDecompositionsInto(hand,cache,null,decompositions);
	}

	/**
	 * Recursively removes every pong or chow found in the suit-sorted tiles. melds is the meld
	 * list built so far and decompositions collects each finished list. The inner loops stop at a
	 * suit change, so tiles must be grouped by suit.
	 */
	private static void collectDecompositionsInto(
	Vector hand, Hashtable cache, Vector melds, Vector decompositions) {
		Tile curTile, nextTile, lastTile;
		Integer kind;
		for(int x=0; x<hand.size()-2; x++) {
			curTile = (Tile)hand.elementAt(x);
			for(int y=x+1; y<hand.size()-1; y++) {
				nextTile = (Tile)hand.elementAt(y);
				if(nextTile.getSuit()!=curTile.getSuit()) break;
				for(int z=y+1; z<hand.size(); z++) {
					lastTile = (Tile)hand.elementAt(z);
					if(lastTile.getSuit()!=nextTile.getSuit()) break;
					kind = classifyTriple(curTile, nextTile, lastTile);
					if(kind!=null) {
						// insertMeldSorted returns a new list, so sibling branches never share
						// one.
						Vector nextMelds = insertMeldSorted(melds, curTile, nextTile, lastTile, kind);
						String signature = buildSignatureExcluding(hand, curTile, nextTile, lastTile);
						// The lookup key is built from buildSignatureExcluding, but the stored key
						// is built from formatList(rest). The same split reached in a different
						// order is skipped only when those two strings coincide.
						if(cache.get(TileUtils.formatList(nextMelds,"")+signature)==null) {
							Vector rest = copyVector(hand);
							rest.removeElementAt(z);
							rest.removeElementAt(y);
							rest.removeElementAt(x);
							cache.put(TileUtils.formatList(nextMelds,"")+
							TileUtils.formatList(rest,""),rest);
							collectDecompositionsInto(rest,cache,nextMelds,decompositions);
						}
					}
				}
			}
		}

		//a remaining pair completes the decomposition
		if( hand.size()==2 && ((Tile)hand.elementAt(0)).getCode() ==
			((Tile)hand.elementAt(1)).getCode() ) {
			// melds is null when the tiles were only a pair from the start. The pair always ends
			// the list, which evaluateHandCore reads as the last element.
			if(melds==null) melds = new Vector<Object>();
			melds.addElement(hand.elementAt(0));
			melds.addElement(hand.elementAt(1));
			decompositions.addElement(melds);
		}
	}


	/**
	 * Compares the tiles left after removing melds, before and after dropping up to two copies of
	 * discard. The discard counts as improving when discard is gone from the remainder and the
	 * remainder shrank, or stayed the same size with a higher sequenceLink total.
	 */
	public static boolean isImprovingDiscard( Vector hand, Tile discard, Hashtable cache ) {
		boolean isImprovingDiscard = false;
		int x, sizeBefore, prelink = 0, postlink = 0;
		Vector tiles, reduced;

		tiles = copyVector(hand);
		// reducedHand strips as many melds as it can and returns the smallest remainder.
		reduced = reducedHand(tiles,cache);
		sizeBefore = reduced.size();
		// prelink sums sequenceLink over each adjacent pair in the remainder.
		for(x=0; x<reduced.size()-1; x++) {
			prelink += TileUtils.sequenceLink(
				(Tile)reduced.elementAt(x), (Tile)reduced.elementAt(x+1));
		}

		//simulate discard
		for(x=0; x<2; x++) {
			// Removes the first equal element each time; with fewer than two copies the extra call
			// removes nothing.
			tiles.remove(discard);
		}

		reduced = reducedHand(tiles,cache);
		for(x=0; x<reduced.size()-1; x++) {
			postlink += TileUtils.sequenceLink(
				(Tile)reduced.elementAt(x), (Tile)reduced.elementAt(x+1));
		}

		// Example: a remainder of 5 before and 4 after passes; 5 before and 5 after passes only
		// when postlink exceeds prelink.
		if( !reduced.contains(discard) && reduced.size() <= sizeBefore &&
			( reduced.size() != sizeBefore || prelink < postlink ) ) {
			isImprovingDiscard = true;
		}
		return isImprovingDiscard;
	}


	/**
	 * Returns true only when the tiles already split into melds plus a pair; the waits themselves
	 * go into waits.
	 */
	public static boolean isWaitingHand( Vector v, Hashtable waits, Hashtable failed ) {
		return searchWaits(v, waits, failed, false);
	}


	/**
	 * Strips melds in every order. Waits go into waits and failed remainders into failed. It
	 * returns true only when a remainder is exactly one pair. With pairCheck set it also stops as
	 * soon as any wait has been found.
	 */
	private static boolean searchWaits( Vector v, Hashtable waits, Hashtable failed, boolean pairCheck ) {
		Tile t1, t2, t3, t4, wait, low;
		Vector rest;

		// Once a wait is known, a pair check needs nothing more.
		if(pairCheck && waits.size() > 0) return true;

		for(int x=0; x<v.size()-2; x++) {
			t1 = (Tile)v.elementAt(x);
			for(int y=x+1; y<v.size()-1; y++) {
				t2 = (Tile)v.elementAt(y);
				if(t2.getSuit()!=t1.getSuit()) break;
				for(int z=y+1; z<v.size(); z++) {
					t3 = (Tile)v.elementAt(z);
					if(t3.getSuit()!=t2.getSuit()) break;
					if(classifyTriple(t1, t2, t3)!=null
					&& failed.get(buildSignatureExcluding(v, t1, t2, t3))==null) {
						rest = copyVector(v);
						rest.removeElementAt(z);
						rest.removeElementAt(y);
						rest.removeElementAt(x);
						// A true result means a remainder was exactly a pair, so the hand is
						// already complete and the search stops.
						if(searchWaits(rest,waits,failed,pairCheck)) {
							return true;
						}
						// Recorded only after the branch returned false, so a later order reaching
						// the same remainder can skip it.
						failed.put(TileUtils.formatMarked(null,rest,"",-1),rest);
					}
				}
			}
		}

		// The leftover four must be one pair plus two tiles: if the first two match they are the
		// pair and low, t4 are the last two; otherwise the last two must match and low, t4 become
		// the first two. Example: codes 2, 2, 5, 6 leave low 5 and t4 6.
		if(v.size()==4) {	//a pair and a partial meld
			t1 = (Tile)v.elementAt(0);
			t2 = (Tile)v.elementAt(1);
			t3 = (Tile)v.elementAt(2);
			t4 = (Tile)v.elementAt(3);

			if( (t1 == null && t2 == null) || (t1 == t2) ) {
				low = t3;
			} else {
				if(t3 != t4) return false;
				t4 = t2;
				low = t1;
			}

			// Only reachable from the first case, where t3 and t4 also match, so either pair may
			// become the pong.
			if(low==t4) {	//two pairs: either one becomes the pung
				if(t1!=null) {
					waits.put(t1.withSuffix(""),t1);
				}
				waits.put(t3.withSuffix(""),t3);
			} else if(TileUtils.suitOf(low.getCode()) == TileUtils.suitOf(t4.getCode()) &&
			TileUtils.suitOf(low.getCode()) < 3) {
				// Each neighbour is looked up and kept only if it exists and shares the suit,
				// which stops a wait from crossing into the next suit. Example: codes 4 and 5 wait
				// on 3 and 6.
				if(low.getCode()+1 == t4.getCode()) {	//open ended or edge wait
					wait = (Tile)TileTable.tileMap.get(TileNames.names[low.getCode()-1]);
					if(wait != null && wait.getSuit()==t4.getSuit()) {
						waits.put(wait.withSuffix(""),wait);
					}
					wait = (Tile)TileTable.tileMap.get(TileNames.names[t4.getCode()+1]);
					if(wait != null && wait.getSuit()==low.getSuit()) {
						waits.put(wait.withSuffix(""),wait);
					}
				} else if(low.getCode()+2 == t4.getCode()) {	//closed wait
					wait = (Tile)TileTable.tileMap.get(TileNames.names[low.getCode()+1]);
					waits.put(wait.withSuffix(""),wait);
				}
			}
		} else if(v.size()==1) {	//single tile wait
			t3 = (Tile)v.elementAt(0);
			waits.put(t3.withSuffix(""),t3);
		} else if(v.size() == 2
			&& ((Tile)v.elementAt(0)).getCode() == ((Tile)v.elementAt(1)).getCode()) {
			return true;
		}
		return false;
	}


	/**
	 * smallest must start as a copy of hand; it ends holding the smallest remainder found.
	 */
	private static void collectMinimalDecompositions(Vector hand, Hashtable cache, Vector melds, Vector smallest) {
		Tile curTile, nextTile, lastTile;
		Integer kind;

		// Same meld removal and cache keys as collectDecompositionsInto, but no pair is required
		// at the end.
		for(int x=0; x<hand.size()-2; x++) {
			curTile = (Tile)hand.elementAt(x);
			for(int y=x+1; y<hand.size()-1; y++) {
				nextTile = (Tile)hand.elementAt(y);
				if(nextTile.getSuit()!=curTile.getSuit()) break;
				for(int z=y+1; z<hand.size(); z++) {
					lastTile = (Tile)hand.elementAt(z);
					if(lastTile.getSuit()!=nextTile.getSuit()) break;
					kind = classifyTriple(curTile, nextTile, lastTile);
					if(kind!=null) {
						Vector nextMelds = insertMeldSorted(melds, curTile, nextTile, lastTile, kind);
						String signature = buildSignatureExcluding(hand, curTile, nextTile, lastTile);
						if(cache.get(TileUtils.formatList(nextMelds,"")+signature)==null) {
							Vector rest = copyVector(hand);
							rest.removeElementAt(z);
							rest.removeElementAt(y);
							rest.removeElementAt(x);
							cache.put(TileUtils.formatList(nextMelds,"")+
							TileUtils.formatList(rest,""),rest);
							collectMinimalDecompositions(rest, cache, nextMelds, smallest);
						}
					}
				}
			}
		}

		//keep the smallest remainder seen so far
		if(hand.size() < smallest.size()) {
			copyInto(smallest, hand);
		}
	}


	/**
	 * Refills v in place with the elements of s, so a caller holding v sees the result.
	 */
	private static void copyInto(Vector v, Vector s) {
		v.clear();
		for(int x=0; x<s.size(); x++) {
			v.add(s.elementAt(x));
		}
	}

	/**
	 * Strips triples in every order and reports whether some remainder fits a single-wait shape. A
	 * remainder of two tiles returns true without comparing them. A remainder of five picks a pair
	 * by equal codes, then returns true when sequenceLink is nonzero for one of two combinations
	 * of the other tiles. seen records each remainder before recursing and is looked up by the
	 * remainder's signature.
	 */
	public static boolean hasSingleWaitPattern(Vector v, Hashtable seen) {
		Tile t1, t2, t3, t4, t5;
		Vector rest;

		for(int x=0; x<v.size()-2; x++) {
			t1 = (Tile)v.elementAt(x);
			for(int y=x+1; y<v.size()-1; y++) {
				t2 = (Tile)v.elementAt(y);
				if(t2.getSuit()!=t1.getSuit()) break;
				for(int z=y+1; z<v.size(); z++) {
					t3 = (Tile)v.elementAt(z);
					if(t3.getSuit()!=t2.getSuit()) break;
					if(classifyTriple(t1, t2, t3)!=null
					&& seen.get(buildSignatureExcluding(v, t1, t2, t3))==null) {
						rest = copyVector(v);
						rest.removeElementAt(z);
						rest.removeElementAt(y);
						rest.removeElementAt(x);
						seen.put(TileUtils.formatMarked(null,rest,"",-1),rest);
						if(hasSingleWaitPattern(rest,seen)) return true;
					}
				}
			}
		}

		if(v.size()==5) {
			t1 = (Tile)v.elementAt(0);
			t2 = (Tile)v.elementAt(1);
			t3 = (Tile)v.elementAt(2);
			t4 = (Tile)v.elementAt(3);
			t5 = (Tile)v.elementAt(4);

			// If t2 and t3 differ, the pair is taken as t3, t4 or t4, t5, or else must be t1, t2,
			// and the variables are reassigned so the two sequenceLink calls below compare the
			// other tiles; if t2 equals t3, t1 with t4 and t4 with t5 are compared as they stand.
			if(t2.getCode()!=t3.getCode()) {
				if(t3.getCode()==t4.getCode()) {
					t4 = t2;
				} else if(t4.getCode()==t5.getCode()) {
					t5 = t3;
					t4 = t2;
				} else {
					if(t1.getCode()!=t2.getCode()) return false;
					t1 = t3;
				}
			}

			if( TileUtils.sequenceLink(t1,t4)!=0 ) {
				return true;
			} else if(TileUtils.sequenceLink(t4,t5)!=0) {
				return true;
			}
			return false;
		} else if(v.size()==2)
		return true;
		return false;
	}


	/**
	 * Runs searchWaits, then drops each wait whose tile already appears four times in v. The count
	 * covers the first run of that tile and stops when the run ends, so v must hold equal tiles
	 * next to each other. Returns the completeness result of searchWaits unchanged.
	 */
	private static boolean searchWaitsAndPrune(Vector v, Hashtable waits, Hashtable failed) {
		boolean complete = searchWaits(v,waits,failed,false);
		String key;
		int copies, i;

		//drop waits on tiles already held four times
		if(waits.size() > 0)
		for(
			Enumeration e = waits.keys();
			e.hasMoreElements();
		) {
			key = (String)e.nextElement();
			Tile tile = (Tile)waits.get(key);
			copies = 0;
			for(i=0; i<v.size(); i++) {
				if(v.elementAt(i)==tile) {
					copies++;
					if(copies == 4) {
						waits.remove(key);
					}
				} else if(copies!=0) break;
			}
		}
		return complete;
	}


	/**
	 * Counts the melds removed to reach the smallest remainder. Example: 14 tiles reducing to 2
	 * give (14 - 2) / 3 = 4.
	 */
	public static int countRemovableMelds(Vector v, Hashtable cache) {
		Vector remainder = copyVector(v);
		// remainder starts as a full copy so any smaller remainder replaces it; with no meld found
		// it stays the whole hand and the result is 0.
		collectMinimalDecompositions(v,cache,null,remainder);
		return (v.size()-remainder.size())/3;
	}


	/**
	 * Maps tile names in v to tiles through tileMap, then returns the waits of that hand without
	 * the tile named k, following the ordering rules of sortedWaitsWithout.
	 */
	public static Vector lookupWaitsWithout(Vector v, String k) {
		Vector tiles = new Vector<Object>();
		Tile removed = (Tile)TileTable.tileMap.get(k);
		for(int x=0; x<v.size(); x++) {
			tiles.add((Tile)TileTable.tileMap.get(v.elementAt(x)));
		}
		return sortedWaitsWithout(tiles,removed);
	}


	/**
	 * Returns the smallest remainder found after removing melds, or a copy of v when none can be
	 * removed.
	 */
	private static Vector reducedHand(Vector v, Hashtable cache) {
		Vector remainder = copyVector(v);
		collectMinimalDecompositions(v,cache,null,remainder);
		return remainder;
	}


	/**
	 * Needs at least 13 tiles, all in the 13-entry terminal/honor table. For 14 tiles with every
	 * entry present it returns true. Waits go into waits; every call with a waits table returns
	 * false.
	 */
	public static boolean isThirteenOrphans(
			Vector hand, Hashtable waits) {
		if(hand.size() < 13) return false;
		Hashtable terminalHonors = terminalHonorTiles();
		Tile t;

		for(int x=0; x<hand.size(); x++) {
			if(!terminalHonors.containsValue(hand.elementAt(x))) {
				return false;
			}
		}

		int x = 0;
		while(x<hand.size()-1) {	//the first pair must be a terminal or honor too
			if(hand.elementAt(x) != hand.elementAt(x+1)) {
				x++;
				continue;
			}
			if(!terminalHonors.containsValue(hand.elementAt(x))) {
				return false;
			}
			break;
		}

		for(x=0; x<hand.size(); x++) {
			// This removes entries from the shared table returned by terminalHonorTiles, so any
			// earlier reference to it is emptied too. Keys must equal withSuffix("").
			terminalHonors.remove(((Tile)hand.elementAt(x)).withSuffix(""));
		}

		// Example: 13 tiles with one entry doubled leave one entry, which becomes the wait; 14
		// tiles with one entry left fall through to false.
		if(terminalHonors.size()==1 && hand.size()!=14) {	//the one missing tile is the wait
			if(waits!=null) {
				for(Enumeration e = terminalHonors.elements(); e.hasMoreElements(); )
				{
					t = (Tile)e.nextElement();
					waits.put(t.withSuffix(""), t);
				}
			}
			return false;
		}
		// Every entry is covered: 13 distinct tiles wait on all 13 entries, and 14 tiles form a
		// complete hand.
		if(terminalHonors.size()==0) {
			if(waits!=null) {
				waits.put(TileNames.names[1],TileTable.tileMap.get(TileNames.names[1]));
				waits.put(TileNames.names[9],TileTable.tileMap.get(TileNames.names[9]));
				waits.put(TileNames.names[10],TileTable.tileMap.get(TileNames.names[10]));
				waits.put(TileNames.names[18],TileTable.tileMap.get(TileNames.names[18]));
				waits.put(TileNames.names[19],TileTable.tileMap.get(TileNames.names[19]));
				waits.put(TileNames.names[27],TileTable.tileMap.get(TileNames.names[27]));
				waits.put(TileNames.names[28],TileTable.tileMap.get(TileNames.names[28]));
				waits.put(TileNames.names[29],TileTable.tileMap.get(TileNames.names[29]));
				waits.put(TileNames.names[30],TileTable.tileMap.get(TileNames.names[30]));
				waits.put(TileNames.names[31],TileTable.tileMap.get(TileNames.names[31]));
				waits.put(TileNames.names[32],TileTable.tileMap.get(TileNames.names[32]));
				waits.put(TileNames.names[33],TileTable.tileMap.get(TileNames.names[33]));
				waits.put(TileNames.names[34],TileTable.tileMap.get(TileNames.names[34]));
			}
			if(hand.size()==14) return true;
			return false;
		}
		return false;
	}


	/**
	 * Returns the shared table of the 13 terminal and honor entries, keyed by name with the tile
	 * as value; each call empties and refills it and returns the same object.
	 */
	public static Hashtable terminalHonorTiles() {
		if(terminalHonorCache == null) {
			terminalHonorCache = new Hashtable<Object, Object>();
		} else {
			terminalHonorCache.clear();
		}
		terminalHonorCache.put(TileNames.names[1],TileTable.tileMap.get(TileNames.names[1]));
		terminalHonorCache.put(TileNames.names[9],TileTable.tileMap.get(TileNames.names[9]));
		terminalHonorCache.put(TileNames.names[10],TileTable.tileMap.get(TileNames.names[10]));
		terminalHonorCache.put(TileNames.names[18],TileTable.tileMap.get(TileNames.names[18]));
		terminalHonorCache.put(TileNames.names[19],TileTable.tileMap.get(TileNames.names[19]));
		terminalHonorCache.put(TileNames.names[27],TileTable.tileMap.get(TileNames.names[27]));
		terminalHonorCache.put(TileNames.names[28],TileTable.tileMap.get(TileNames.names[28]));
		terminalHonorCache.put(TileNames.names[29],TileTable.tileMap.get(TileNames.names[29]));
		terminalHonorCache.put(TileNames.names[30],TileTable.tileMap.get(TileNames.names[30]));
		terminalHonorCache.put(TileNames.names[31],TileTable.tileMap.get(TileNames.names[31]));
		terminalHonorCache.put(TileNames.names[32],TileTable.tileMap.get(TileNames.names[32]));
		terminalHonorCache.put(TileNames.names[33],TileTable.tileMap.get(TileNames.names[33]));
		terminalHonorCache.put(TileNames.names[34],TileTable.tileMap.get(TileNames.names[34]));
		return terminalHonorCache;
	}


	/**
	 * Shallow copy into a new Vector; null gives an empty Vector.
	 */
	public static Vector copyVector(Vector s) {
		Vector v = new Vector<Object>();
		if(s!=null) {
			for(int x=0; x<s.size(); x++) {
				v.addElement(s.elementAt(x));
			}
		}
		return v;
	}


	/**
	 * Turns a meld list into tiles with each meld followed by its kind: EXPOSED_PONG gives three
	 * copies of the tile before the kind, EXPOSED_KONG, CONCEALED_PONG and CONCEALED_KONG give
	 * four, and CHOW gives its three tiles sorted by code. Any other kind is written alone.
	 */
	private static Vector expandMeldTiles(Vector vMelds) {
		Vector tiles = new Vector<Object>();
		for(int x=0; x<vMelds.size(); x++) {
			if(vMelds.elementAt(x) instanceof Integer) {
				Tile tile =  (Tile)vMelds.elementAt(x-1);
				if(((Integer)vMelds.elementAt(x)) == MahjongHand.EXPOSED_PONG) {
					tiles.add(tile);
					tiles.add(tile);
					tiles.add(tile);
				} else if(((Integer)vMelds.elementAt(x)) == MahjongHand.EXPOSED_KONG
					|| ((Integer)vMelds.elementAt(x)) == MahjongHand.CONCEALED_PONG
					|| ((Integer)vMelds.elementAt(x)) == MahjongHand.CONCEALED_KONG) {
					tiles.add(tile);
					tiles.add(tile);
					tiles.add(tile);
					tiles.add(tile);
				} else if(((Integer)vMelds.elementAt(x)) == MahjongHand.CHOW) {
					Tile[] chowsort = new Tile[] {(Tile)vMelds.elementAt(x-3),
					(Tile)vMelds.elementAt(x-2), (Tile)vMelds.elementAt(x-1)};

					// Three-element exchange sort by code.
					for(int x1=0; x1<chowsort.length-1; x1++) {
						for(int y1=x1+1; y1<chowsort.length; y1++) {
							if(chowsort[x1].getCode() > chowsort[y1].getCode()) {
								Tile t2 = chowsort[x1];
								chowsort[x1] = chowsort[y1];
								chowsort[y1] = t2;
							}
						}
					}

					tiles.add(chowsort[0]);
					tiles.add(chowsort[1]);
					tiles.add(chowsort[2]);
				}
				tiles.add(vMelds.elementAt(x));
			}
		}
		return tiles;
	}


	/**
	 * Same as findWaitingDiscards, but takes and returns tile names, looked up through tileMap.
	 */
	public static Vector findWaitingDiscardNames(Vector v) {
		int i;
		Vector tiles = new Vector<Object>();
		for(i=0; i<v.size(); i++) {
			tiles.add((Tile)TileTable.tileMap.get(v.elementAt(i)));
		}
		Vector discards = findWaitingDiscards(tiles);
		for(i=0; i<discards.size(); i++) {
			discards.set(i, ((Tile)discards.elementAt(i)).withSuffix(""));
		}
		return discards;
	}


	/**
	 * Returns each distinct tile whose discard leaves a hand with at least one wait. The last tile
	 * is first moved into sorted position; then each candidate's first copy is removed, the hand
	 * checked, and the tile put back at the same index so the next candidate sees the original
	 * order.
	 */
	public static Vector findWaitingDiscards(Vector v) {
		Hashtable groupCache = GameRound.groupCache;
		Vector discards = new Vector<Object>();
		Vector distinct = new Vector<Object>();
		Vector tiles = copyVector(v);

		Tile t = (Tile)tiles.remove(tiles.size()-1);
		int x, y;
		for(x = 0; x<tiles.size() && ((Tile)tiles.elementAt(x)).getCode() <= t.getCode(); x++) {
		}
		tiles.insertElementAt(t, x);

		for(x=0; x<tiles.size(); x++) {
			t = (Tile)tiles.elementAt(x);
			if(!distinct.contains(t)) {
				distinct.addElement(t);
			}
		}

		//try discarding each distinct tile and check for a wait
		Hashtable<Object, Object> waits = new Hashtable<Object, Object>();
		for(y=0; y<distinct.size(); y++) {
			waits.clear();
			// Failed remainders from one candidate do not apply to the next, so the shared table
			// is cleared each time.
			groupCache.clear();
			t = (Tile)distinct.elementAt(y);
			x = tiles.indexOf(t);
			tiles.remove(t);
			// Thirteen-orphan waits are checked first; the meld search and classifyHand run only
			// when there are none.
			isThirteenOrphans(tiles,waits);
			if(waits.size() > 0) {
				discards.addElement(t);
			} else {
				searchWaitsAndPrune(tiles,waits,groupCache);
				HandScorer.classifyHand(tiles,waits);
				if(waits.size()>0) {
					discards.addElement(t);
				}
			}
			tiles.insertElementAt(t, x);
		}
		return discards;
	}
}
