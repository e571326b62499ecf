/*
 * Chooses and performs one move for the player whose turn is active in a GameRound, and returns a
 * code for the move taken. chooseAction runs a cascade of early exits: a finished turn wins, a
 * bare robbing turn draws, a non-zero turnCount reveals or skips, and some hands discard or claim
 * at once. The remaining path builds a strategy from HandScore counts and meld suits as bits in
 * optimal and a target suit, then weighs each sorted hand tile in tileValue. Last, it compares
 * candidate discards by the live wait tiles each would leave. The static pieceCounts array and the
 * caller's scratch Hashtable are refilled and reused several times within one call, and
 * classifyKong supplies the code reported to the listener around each kong.
 */
package app.strategy;

import app.game.round.GameRound;
import app.mahjong.score.HandDecomposer;
import app.tiles.Listener;
import app.tiles.Tile;
import app.tiles.TileNames;
import app.tiles.TileTable;
import app.tiles.TileUtils;
import mahjong.hand.HandScore;
import mahjong.hand.MahjongHand;
import mahjong.session.Player;
import mahjong.session.RoundState;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * DiscardChooser — select action based on hand evaluation.
 */
public final class DiscardChooser {

    /**
     * Copies known per tile code, indexed by Tile.getCode(): table counts plus hand tiles plus
     * dead wall tiles. Being static, its values carry over between calls; the main branch
     * overwrites the entries covered by the table counts and then adds to them before any read.
     */
    private static int[] pieceCounts = new int[35];

    /**
     * Picks and performs one action for the active player and returns its type. 1 = declareWin, 2 =
     * tryPong, 3 = tryChow, 4 = tryKong, 5 = tryDraw, 6 = tryDiscard, 7 = skip, 8 =
     * tryReveal. listener may be null. scratch is cleared and reused several times.
     */
    public static int chooseAction(GameRound game, HandScore score,
                                    Hashtable scratch, Listener listener) {
        // The active turn supplies both the player and the flags (finished, robbing, melds,
        // kanDrawn, dealCount, turnCount) that decide which branch below runs.
        RoundState round = game.getActiveTurn();
        Player player = round.player;

        // Determine rank
        int rank = 1;
        // rank is one plus the number of other seats with a strictly higher bonus, so ties share a
        // rank. With bonuses 30000, 30000, 20000 and 10000, both leaders get rank 1 and the last
        // seat gets rank 4.
        for (int i = 0; i < game.getSeats().length; i++) {
            if (player != game.getSeats()[i] && player.bonus < game.getSeats()[i].bonus) {
                rank++;
            }
        }

        // drawLookahead is 0 only for bonus of at least 40000 at rank 1. It is 1 for bonus over
        // 20000 at rank 1–2, and 2 for bonus over 10000 at rank 1–3. Everything else gets 3. For
        // example, 25000 at rank 3 gives 2.
        int drawLookahead;
        if (player.bonus > 10000 && rank != 4) {
            if (player.bonus > 20000 && rank != 3) {
                // Example: 40000 at rank 2 fails the rank == 1 test and gets 1, 15000 at rank 1
                // fails the 20000 test and gets 2, and exactly 20000 at rank 1 also gets 2.
                if (player.bonus >= 40000 && rank == 1) {
                    drawLookahead = 0;
                } else {
                    drawLookahead = 1;
                }
            } else {
                drawLookahead = 2;
            }
        } else {
            drawLookahead = 3;
        }

        // Unless the strong computer is set, the lookahead is capped at 1.
        if (!game.isStrongComputer()) {
            drawLookahead = Math.min(1, drawLookahead);
        }

        // Only the draw and skip exits assign moveType; every other exit returns its code
        // directly.
        int moveType;

        // A finished turn is taken as a win: the listener sees code 1 before and after declareWin,
        // and nothing else is evaluated.
        if (round.finished) {
            if (listener != null) {
                listener.onAction(player.getIndex(), 1);
            }
            game.declareWin(player.getIndex());
            if (listener != null) {
                listener.onResult(player.getIndex(), 1);
            }
            return 1;
        }

        // The else branch is a robbing turn with no melds, no kan draw and dealCount 0. It
        // draws at once without any hand evaluation.
        if (!round.robbing || round.melds.size() != 0 || round.kanDrawn || round.dealCount != 0) {
            // Main action logic
            MahjongHand hand = player.getHand();

            // Build total piece count
            for (int i = 0; i < game.getTileCounts().length; i++) {
                // pieceCounts is the table counts plus the player's hand plus the dead wall
                // tiles. A value of 4 or more means every copy is accounted for.
                pieceCounts[i] = game.getTileCounts()[i];
            }
            // Each hand tile and each dead wall tile adds one to the entry for its code.
            for (int i = 0; i < hand.getHandTiles().size(); i++) {
                pieceCounts[((Tile) hand.getHandTiles().elementAt(i)).getCode()]++;
            }
            Vector deadWall = game.getDeadWall();
            for (int i = 0; i < deadWall.size(); i++) {
                pieceCounts[((Tile) deadWall.elementAt(i)).getCode()]++;
            }

            // liveWait is false only when every tile in hand.getWaits() has all copies
            // accounted for. An empty collection leaves it true.
            boolean liveWait = true;
            if (hand.getWaits().size() != 0) {
                Enumeration e = hand.getWaits().elements();
                int deadWaits = 0;
                while (e.hasMoreElements()) {
                    Tile t = (Tile) e.nextElement();
                    if (pieceCounts[t.getCode()] >= 4) deadWaits++;
                }
                // Example: three waits with two of them at 4 or more give 3 - 2 = 1 > 0, so
                // liveWait stays true; with all three dead it becomes false.
                liveWait = hand.getWaits().size() - deadWaits > 0;
            }

            // A non-zero turnCount ends the turn here. With a live wait the player reveals, the
            // listener seeing 7 and the method returning 8. Otherwise the claim is skipped and 7
            // is returned.
            if (round.turnCount != 0) {
                if (liveWait) {
                    if (listener != null) listener.onAction(player.getIndex(), 7);
                    game.tryReveal(player.getIndex());
                    if (listener != null) listener.onResult(player.getIndex(), 7);
                    return 8;
                } else {
                    game.skipClaim(player.getIndex());
                    if (listener != null) listener.onResult(player.getIndex(), 0);
                    return 7;
                }
            }

            // A non-zero hand score with a drawn tile throws the drawn tile straight back, naming
            // it by withSuffix("").
            if (round.player.getHand().score != 0 && player.getHand().getDrawnTile() != null) {
                String tileName = player.getHand().getDrawnTile().withSuffix("");
                game.tryDiscard(player.getIndex(), tileName);
                if (listener != null) listener.onResult(player.getIndex(), 0);
                return 6;
            }

            // Sort hand tiles
            Vector sortedTiles = hand.getHandTiles();
            // With no drawn tile, sortedTiles is the hand's own vector. With one, the drawn tile
            // goes into the vector returned by copyVector, ahead of the first tile whose code is
            // equal or higher, which keeps the codes ascending. Example: codes 3, 5, 7 and a drawn
            // 5 give 3, 5, 5, 7. The remove-and-reinsert loops further down run only when a tile
            // was drawn, so they act on the vector from copyVector.
            if (player.getHand().getDrawnTile() != null) {
                sortedTiles = HandDecomposer.copyVector(player.getHand().getHandTiles());
                int insertIdx = 0;
                while (insertIdx < sortedTiles.size() &&
                       ((Tile) sortedTiles.elementAt(insertIdx)).getCode() < hand.getDrawnTile().getCode()) {
                    insertIdx++;
                }
                sortedTiles.insertElementAt(hand.getDrawnTile(), insertIdx);
            }

            // With the draw pile empty after a kan draw, the only choices are pong or skip.
            if (game.getDrawPile().size() == 0 && round.kanDrawn) {
                // isImprovingDiscard gets an emptied scratch table. A true result claims a pong
                // (listener code 5, return 2); otherwise the claim is skipped and 7 is returned.
                scratch.clear();
                if (HandDecomposer.isImprovingDiscard(sortedTiles, game.getLastDiscard(), scratch)) {
                    if (listener != null) listener.onAction(player.getIndex(), 5);
                    game.tryPong(player.getIndex());
                    if (listener != null) listener.onResult(player.getIndex(), 5);
                    return 2;
                }
                game.skipClaim(player.getIndex());
                if (listener != null) listener.onResult(player.getIndex(), 0);
                return 7;
            }

            // Near the end of the pile, or with no fixed sets, discard the drawn tile or the first
            // tile whose discard leaves a wait. If neither exists, evaluation continues.
            if (hand.getDrawnTile() != null && (game.getDrawPile().size() < 8 || hand.countFixedSets() == 0)) {
                String tileName = null;

                // If waits already exist, the drawn tile is discarded. Otherwise the first tile
                // from findWaitingDiscards is used. With neither, tileName stays null and the code
                // falls through.
                if (hand.getWaits().size() > 0) {
                    tileName = hand.getDrawnTile().withSuffix("");
                } else {
                    Vector waitingDiscards = HandDecomposer.findWaitingDiscards(sortedTiles);
                    if (waitingDiscards.size() > 0) {
                        tileName = ((Tile) waitingDiscards.firstElement()).withSuffix("");
                    }
                }

                if (tileName != null) {
                    game.tryDiscard(player.getIndex(), tileName);
                    if (listener != null) listener.onResult(player.getIndex(), 0);
                    return 6;
                }
            }

            // Strategy evaluation
            HandDecomposer.applyHandFlags(player.getHand(), sortedTiles, score,
                game.getWheelIndex(), player.getSeat());

            // tileValue[i] scores sortedTiles[i] and only ever grows; the lowest score later
            // becomes leastValuable.
            int[] tileValue = new int[sortedTiles.size()];
            // optimal is a bit set. Bit 1 is set in the allPairs block, bit 16 when a count
            // reaches 10, and 256 is assigned outright in two places, which drops the other bits.
            // Mixed meld suits reset it to 0.
            int optimal = 0;
            int flushSuit = -1;

            // The first of pung, kong or sequence count to reach 10 sets bit 16 and picks
            // flushSuit 0, 1 or 2 in that order.
            if (score.pungCount >= 10) { optimal = 16; flushSuit = 0; }
            else if (score.kongCount >= 10) { optimal = 16; flushSuit = 1; }
            else if (score.sequenceCount >= 10) { optimal = 16; flushSuit = 2; }

            int suit0Total = score.pairCount + score.pungCount;
            int suit1Total = score.pairCount + score.kongCount;
            int suit2Total = score.pairCount + score.sequenceCount;
            int targetSuit;
            if (suit0Total >= suit1Total && suit0Total >= suit2Total) {
                targetSuit = 0;
            } else if (suit1Total >= suit0Total && suit1Total >= suit2Total) {
                targetSuit = 1;
            } else if (suit2Total >= suit0Total && suit2Total >= suit1Total) {
                targetSuit = 2;
            } else {
                targetSuit = -1;
            }

            // allPairs is cleared by any meld whose two closing Tiles differ in code. honorOnly is
            // cleared by the same test, and also when the closing Tile is not a value of
            // terminalHonorTiles.
            boolean allPairs = true;
            boolean honorOnly = true;
            Hashtable honorMap = HandDecomposer.terminalHonorTiles();
            boolean suit0Seen = false, suit1Seen = false, suit2Seen = false;

            // A non-Tile entry in the meld vector closes a group, and the two Tiles just before it
            // are read, so each such entry must come after at least two Tiles.
            for (int i = 0; i < player.getHand().getMelds().size(); i++) {
                if (!(player.getHand().getMelds().elementAt(i) instanceof Tile)) {
                    Tile t = (Tile) player.getHand().getMelds().elementAt(i - 1);
                    Tile t1 = (Tile) player.getHand().getMelds().elementAt(i - 2);

                    switch (t.getSuit()) {
                        case 0: suit0Seen = true; break;
                        case 1: suit1Seen = true; break;
                        case 2: suit2Seen = true; break;
                        default: break;
                    }

                    if (t.getCode() != t1.getCode()) {
                        honorOnly = false;
                        allPairs = false;
                    } else if (!honorMap.containsValue(t)) {
                        honorOnly = false;
                    }

                    // Once bit 16 is set, every meld clears honorOnly, and a meld ending in a suit
                    // 3 Tile sets optimal to exactly 256, dropping bit 16.
                    if ((optimal & 0x10) != 0) {
                        honorOnly = false;
                        if (t.getSuit() == 3) {
                            optimal = 256;
                        }
                    }
                }
            }

            // suitCount counts the distinct suits 0 to 2 among the meld-closing Tiles. Two or more
            // mark the hand as mixed and wipe both optimal and flushSuit.
            int suitCount = 0;
            if (suit0Seen) suitCount = 1;
            if (suit1Seen) suitCount++;
            if (suit2Seen) suitCount++;

            boolean mixedSuits = false;
            if (suitCount > 1) {
                mixedSuits = true;
                optimal = 0;
                flushSuit = -1;
            }

            // scratch counts Tile instances while adjacent identical pairs are counted and their
            // second tile skipped; == compares references. Example: A A B B B gives pairTileCount
            // 2 with scratch A=1 and B=2, because only indices 0, 2 and 4 are put into scratch. A
            // run of four of one tile counts as a single pair, since lastPairTile already matches.
            if (allPairs) {
                int pairTileCount = 0;
                Tile lastPairTile = null;
                scratch.clear();

                for (int i = 0; i < sortedTiles.size(); i++) {
                    Integer count = (Integer) scratch.get(sortedTiles.elementAt(i));
                    if (count == null) count = new Integer(0);
                    scratch.put(sortedTiles.elementAt(i), count.intValue() + 1);
                    if (i == sortedTiles.size() - 1) break;
                    if (sortedTiles.elementAt(i) == sortedTiles.elementAt(i + 1)) {
                        i++;
                        if (lastPairTile != sortedTiles.elementAt(i)) {
                            pairTileCount++;
                            lastPairTile = (Tile) sortedTiles.elementAt(i);
                        }
                    }
                }

                // Bit 1 is set when chows, flowers and distinct pairs total 4 or more, or when
                // mixed suits left optimal at 0. Every tile has a scratch key, because each
                // skipped tile is the same instance as the one counted before it. A scratch count
                // of 2 adds 15 and 3 or 4 adds 20. When honorOnly holds and the last pair tile is
                // in the honor map, these get 5 more, and any other count gets 1.
                if (score.chowCount + score.flowerCount + pairTileCount >= 4 ||
                    (optimal == 0 && mixedSuits)) {
                    optimal |= 1;
                    for (int i = 0; i < sortedTiles.size(); i++) {
                        Integer count = (Integer) scratch.get(sortedTiles.elementAt(i));
                        switch (count) {
                            case 2:
                                tileValue[i] += 15;
                                if (honorOnly && lastPairTile != null && honorMap.containsValue(lastPairTile)) {
                                    tileValue[i] += 5;
                                }
                                break;
                            case 3:
                            case 4:
                                tileValue[i] += 5;
                                tileValue[i] += 15;
                                if (honorOnly && lastPairTile != null && honorMap.containsValue(lastPairTile)) {
                                    tileValue[i] += 5;
                                }
                                break;
                            default:
                                if (honorOnly && lastPairTile != null && honorMap.containsValue(lastPairTile)) {
                                    tileValue[i]++;
                                }
                                break;
                        }
                    }
                }
            }

            // After this block targetSuit always equals flushSuit. It is -1 unless some count
            // reached 10 and fewer than two suits appear in melds. optimal becomes 256 when no
            // other strategy bit survived.
            if (optimal == 0 && !mixedSuits) {
                optimal = 256;
                if (targetSuit >= 10) {
                    optimal = 256;
                } else {
                    targetSuit = flushSuit;
                }
            } else {
                targetSuit = flushSuit;
            }

            // Handle melds
            if (round.melds.size() != 0) {
                // classifyKong returns 3 when a drawn tile exists and matches no Tile in the
                // player's melds.
                if ((((Tile) round.melds.firstElement()).getSuit() == 3 ||
                     classifyKong(player) == 3)) {
                    // classifyKong is evaluated separately before and after tryKong, each time
                    // from the hand as it stands then. The kong names the first round meld Tile
                    // and is attempted when that Tile has suit 3 or classifyKong gives 3.
                    if (listener != null) listener.onAction(player.getIndex(), classifyKong(player));
                    game.tryKong(player.getIndex(),
                        ((Tile) round.melds.elementAt(0)).withSuffix(""));
                    if (listener != null) listener.onResult(player.getIndex(), classifyKong(player));
                    return 4;
                }
            }

            // Evaluate tile chains
            int[] chainScore = new int[sortedTiles.size()];
            // Each tile's chainScore is the larger non-zero sequenceLink value with its left or
            // right neighbour in sorted order. A tile with no linked neighbour keeps 0.
            for (int i = 0; i < sortedTiles.size() - 1; i++) {
                int sl = TileUtils.sequenceLink((Tile) sortedTiles.elementAt(i),
                                                  (Tile) sortedTiles.elementAt(i + 1));
                if (sl != 0) {
                    chainScore[i] = Math.max(chainScore[i], sl);
                    chainScore[i + 1] = Math.max(chainScore[i + 1], sl);
                }
            }

            Tile lastDiscard = null, sibling1 = null, sibling2 = null;
            // After a move of type 6, the last discard and the same-suit tiles three codes above
            // and below it are marked for the +999 bonus. Example: a discard of code 5 marks codes
            // 8 and 2 if they share its suit. For code 3, idx2 is 0 and is not looked up.
            if (game.getLastMoveType() == 6) {
                lastDiscard = game.getLastDiscard();
                int idx1 = lastDiscard.getCode() + 3;
                int idx2 = lastDiscard.getCode() - 3;
                sibling1 = (Tile) TileTable.tileMap.get(TileNames.names[idx1]);
                if (sibling1.getSuit() != lastDiscard.getSuit()) sibling1 = null;
                if (idx2 > 0) {
                    sibling2 = (Tile) TileTable.tileMap.get(TileNames.names[idx2]);
                    if (sibling2.getSuit() != lastDiscard.getSuit()) sibling2 = null;
                }
            }

            // Score tiles by strategic value
            for (int i = 0; i < sortedTiles.size(); i++) {
                // For each other tile j and each later index k, the three tiles go to
                // classifyTriple with tile placed by code: last when above both, in the middle
                // when strictly between them, otherwise first. Since j comes before k, t1's code
                // never exceeds t2's. Each non-null result adds 1.
                Tile tile = (Tile) sortedTiles.elementAt(i);

                for (int j = 0; j < sortedTiles.size(); j++) {
                    Tile t1 = (Tile) sortedTiles.elementAt(j);

                    for (int k = j + 1; k < sortedTiles.size(); k++) {
                        if (i != j) {
                            Tile t2 = (Tile) sortedTiles.elementAt(k);
                            Object result;

                            if (tile.getCode() > t1.getCode() && tile.getCode() > t2.getCode()) {
                                result = HandDecomposer.classifyTriple(t1, t2, tile);
                            } else if (tile.getCode() > t1.getCode() && tile.getCode() < t2.getCode()) {
                                result = HandDecomposer.classifyTriple(t1, tile, t2);
                            } else {
                                result = HandDecomposer.classifyTriple(tile, t1, t2);
                            }

                            if (result != null) {
                                tileValue[i]++;
                            }
                        }
                    }
                }

                // The neighbour chain score is added next. The +999 lifts a marked tile far above
                // any ordinary score, so it becomes leastValuable only if every tile carries the
                // mark.
                tileValue[i] += chainScore[i];
                if (tile == lastDiscard || tile == sibling1 || tile == sibling2) {
                    tileValue[i] += 999;
                }
            }

            // Honor tile evaluation
            int honorScore = 0;
            // Only suit 3 tiles are scored here, each first gaining its sequenceLink with every
            // other tile. Any other tile in targetSuit gains 15 when bit 16 or bit 256 is set.
            for (int i = 0; i < sortedTiles.size(); i++) {
                Tile tile = (Tile) sortedTiles.elementAt(i);
                if (tile.getSuit() == 3) {
                    for (int j = 0; j < sortedTiles.size(); j++) {
                        if (i != j) {
                            tileValue[i] += TileUtils.sequenceLink(tile,
                                (Tile) sortedTiles.elementAt(j));
                        }
                    }

                    int copiesHeld;

                    // Codes 28 to 31 read their held count from score.counts at code - 28.
                    // Matching the wheel index and matching the seat each add 1, and each match
                    // also raises honorScore when 3 or more copies are held. A single held copy
                    // with all 4 counted skips the tile entirely, including the +5 below.
                    if (tile.getCode() >= 28 && tile.getCode() <= 31) {
                        copiesHeld = score.counts[tile.getCode() - 28];
                        if (copiesHeld == 1 && pieceCounts[tile.getCode()] >= 4) {
                            continue;
                        }
                        if (tile.getCode() - 28 == game.getWheelIndex()) {
                            tileValue[i]++;
                            if (copiesHeld >= 3) honorScore++;
                        }
                        if (tile.getCode() - 28 == player.getSeat()) {
                            tileValue[i]++;
                            if (copiesHeld >= 3) honorScore++;
                        }
                    } else {
                        // Codes 32 to 34 take the held count from three separate score fields, and
                        // 3 or more held raise honorScore. A lone copy is skipped when all copies
                        // are counted, or when 3 are counted and 30 or fewer tiles remain in the
                        // draw pile. Example: one held, pieceCounts 3 and a pile of 28 skips the
                        // tile, while a pile of 31 adds 1.
                        switch (tile.getCode()) {
                            case 32: copiesHeld = score.fanBonusA; break;
                            case 33: copiesHeld = score.fanBonusB; break;
                            case 34: copiesHeld = score.tileBonus; break;
                            default: copiesHeld = 0;
                        }
                        if (copiesHeld >= 3) honorScore++;
                        if (copiesHeld == 1 && pieceCounts[tile.getCode()] >= 4 ||
                            copiesHeld == 1 && pieceCounts[tile.getCode()] >= 3 &&
                              game.getDrawPile().size() <= 30) {
                            continue;
                        }
                        tileValue[i]++;
                    }

                    // The +5 needs pieceCounts minus copiesHeld below 2 and bit 256 set. For a
                    // single held copy it also needs a draw pile over 45, because over 45 implies
                    // the inner over 25 test. Example: 2 held, pieceCounts 3, bit 256 set gives
                    // +5.
                    if (pieceCounts[tile.getCode()] - copiesHeld < 2) {
                        if (copiesHeld != 1 ||
                            pieceCounts[tile.getCode()] < 2 ||
                            game.getDrawPile().size() > 25) {
                            if (copiesHeld != 1 || game.getDrawPile().size() > 45) {
                                if ((optimal & 256) != 0) {
                                    tileValue[i] += 5;
                                }
                            }
                        }
                    }
                } else if (tile.getSuit() == targetSuit) {
                    if ((optimal & 16) != 0 || (optimal & 256) != 0) {
                        tileValue[i] += 15;
                    }
                }
            }

            // discardTile keeps the last discard only when the last move type is 7, or is 0 with a
            // code below 35. Otherwise, and whenever it is the very Tile stored under names[0], it
            // is replaced by the drawn tile.
            Tile discardTile = game.getLastDiscard();
            if (game.getLastMoveType() != 7 &&
                (game.getLastMoveType() != 0 || discardTile.getCode() >= 35)) {
                discardTile = (Tile) TileTable.tileMap.get(TileNames.names[0]);
            }
            if (discardTile == (Tile) TileTable.tileMap.get(TileNames.names[0])) {
                discardTile = hand.getDrawnTile();
            }

            // With a target suit that discardTile lies outside: a non-zero dealCount draws on a
            // robbing turn and skips otherwise. Under bit 256, a tile not of suit 3 leads to a
            // draw, a discard of discardTile when a tile was drawn, or a skip. A suit 3 tile falls
            // through to the kong and pong attempts.
            if (targetSuit != -1 && discardTile.getSuit() != targetSuit) {
                if (round.dealCount != 0) {
                    if (round.robbing) {
                        game.tryDraw(player.getIndex(), drawLookahead);
                        moveType = 5;
                    } else {
                        game.skipClaim(player.getIndex());
                        moveType = 7;
                    }
                    if (listener != null) listener.onResult(player.getIndex(), 0);
                    return moveType;
                }

                if ((optimal & 256) != 0) {
                    if (discardTile.getSuit() != 3) {
                        if (round.robbing) {
                            game.tryDraw(player.getIndex(), drawLookahead);
                            moveType = 5;
                        } else if (hand.getDrawnTile() != null) {
                            game.tryDiscard(player.getIndex(), discardTile.withSuffix(""));
                            moveType = 6;
                        } else {
                            game.skipClaim(player.getIndex());
                            moveType = 7;
                        }
                        if (listener != null) listener.onResult(player.getIndex(), 0);
                        return moveType;
                    }
                    if (round.melds.size() != 0) {
                        if (listener != null) listener.onAction(player.getIndex(), classifyKong(player));
                        game.tryKong(player.getIndex(),
                            ((Tile) round.melds.elementAt(0)).withSuffix(""));
                        if (listener != null) listener.onResult(player.getIndex(), classifyKong(player));
                        return 4;
                    }
                    if (round.kanDrawn) {
                        if (listener != null) listener.onAction(player.getIndex(), 5);
                        game.tryPong(player.getIndex());
                        if (listener != null) listener.onResult(player.getIndex(), 5);
                        return 2;
                    }
                }
            }

            // A non-zero dealCount always ends the turn in this block. Without bit 1, with a
            // target suit, and with either no live wait or no honor score, a chow is claimed, the
            // listener seeing 6 and the method returning 3. Otherwise it draws on a robbing turn
            // or skips.
            if (round.dealCount != 0) {
                if ((optimal & 1) == 0 && targetSuit != -1 && (!liveWait || honorScore <= 0)) {
                    if (listener != null) listener.onAction(player.getIndex(), 6);
                    // position of the tile within its run of nine
                    int position = discardTile.getCode() % 9;
                    // dealCount chooses the chow option, partly by position. Case 15 gives 2 for
                    // positions 2, 5, 8, gives 3 for 1, 4, 7 and gives 1 for the rest. Example:
                    // code 13 has position 4, so option 3.
                    switch (round.dealCount) {
                        case 10: {
                            game.tryChow(player.getIndex(), 1);
                            break;
                        }
                        case 11: {
                            int option = position != 2 && position != 5 && position != 8 ? 1 : 2;
                            game.tryChow(player.getIndex(), option);
                            break;
                        }
                        case 12: {
                            game.tryChow(player.getIndex(), 2);
                            break;
                        }
                        case 13: {
                            int option = position != 2 && position != 5 && position != 8 ? 3 : 2;
                            game.tryChow(player.getIndex(), option);
                            break;
                        }
                        case 14: {
                            game.tryChow(player.getIndex(), 3);
                            break;
                        }
                        case 15: {
                            int option = position != 2 && position != 5 && position != 8
                                    ? position != 1 && position != 4 && position != 7 ? 1 : 3 : 2;
                            game.tryChow(player.getIndex(), option);
                            break;
                        }
                        default:
                            break;
                    }
                    if (listener != null) listener.onResult(player.getIndex(), 6);
                    return 3;
                }
                if (round.robbing) {
                    game.tryDraw(player.getIndex(), drawLookahead);
                    moveType = 5;
                } else {
                    game.skipClaim(player.getIndex());
                    moveType = 7;
                }
                if (listener != null) listener.onResult(player.getIndex(), 0);
                return moveType;
            }

            // Dora tiles gain +1.
            Vector doraTiles = game.getDoraTiles();
            for (int i = 0; i < sortedTiles.size(); i++) {
                if (doraTiles.contains(sortedTiles.elementAt(i))) {
                    tileValue[i]++;
                }
            }

            // Because >= replaces on ties, the scan keeps the last tile with the minimum value.
            // Values 3, 1, 1 pick the third tile.
            int minValue = tileValue[0];
            Tile leastValuable = (Tile) sortedTiles.elementAt(0);
            for (int i = 1; i < tileValue.length; i++) {
                if (minValue >= tileValue[i]) {
                    minValue = tileValue[i];
                    leastValuable = (Tile) sortedTiles.elementAt(i);
                }
            }

            // waitChoice is searched only when a tile was drawn, more than one tile is held, and
            // either liveWait holds or hasSingleWaitPattern finds a pattern.
            Tile waitChoice = null;
            if (hand.getDrawnTile() != null && sortedTiles.size() > 1) {
                scratch.clear();
                if (liveWait || HandDecomposer.hasSingleWaitPattern(sortedTiles, scratch)) {
                    Hashtable waitTiles = new Hashtable();

                    // In the allPairs case, removing the first tile with leastValuable's code is
                    // tried first. allPairs is cleared only when that removal leaves waits and all
                    // of them have 4 or more counted. If allPairs survives and more than two tiles
                    // are held, no waitChoice is made.
                    if (allPairs) {
                        for (int i = 0; i < sortedTiles.size(); i++) {
                            Tile tt = (Tile) sortedTiles.elementAt(i);
                            if (tt.getCode() == leastValuable.getCode()) {
                                sortedTiles.removeElementAt(i);
                                HandDecomposer.isWaitingHand(sortedTiles, waitTiles, scratch);
                                sortedTiles.insertElementAt(tt, i);
                                if (waitTiles.size() > 0) {
                                    allPairs = false;
                                    Enumeration e = waitTiles.elements();
                                    while (e.hasMoreElements()) {
                                        Tile t = (Tile) e.nextElement();
                                        if (pieceCounts[t.getCode()] < 4) {
                                            allPairs = true;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    if (!allPairs || sortedTiles.size() == 2) {
                        int maxLiveWaits = 0;
                        int maxWait = 0;

                        // Each tile is removed in turn and isWaitingHand fills waitTiles for the
                        // rest. The tile then goes back at the same index, so sortedTiles ends
                        // unchanged.
                        for (int i = 0; i < sortedTiles.size(); i++) {
                            Tile tile = (Tile) sortedTiles.elementAt(i);
                            sortedTiles.removeElementAt(i);
                            waitTiles.clear();
                            scratch.clear();
                            HandDecomposer.isWaitingHand(sortedTiles, waitTiles, scratch);
                            sortedTiles.insertElementAt(tile, i);

                            if (waitTiles.size() > 0) {
                                Enumeration e = waitTiles.elements();
                                int totalWait = 0;
                                int deadWaits = 0;
                                while (e.hasMoreElements()) {
                                    int code = ((Tile) e.nextElement()).getCode();
                                    if (pieceCounts[code] >= 4) {
                                        deadWaits++;
                                        continue;
                                    }
                                    totalWait += 4 - pieceCounts[code];
                                }

                                // Candidates rank first by live wait count and then by unseen
                                // copies, with later tiles winning ties. Example: waits whose
                                // codes have pieceCounts 2 and 4 give 1 live wait and totalWait 2.
                                // A removal whose waits are all dead still equals the starting 0
                                // and can be chosen until a better one appears.
                                if (waitTiles.size() - deadWaits == maxLiveWaits) {
                                    if (totalWait >= maxWait) {
                                        maxWait = totalWait;
                                        waitChoice = tile;
                                    }
                                } else if (waitTiles.size() - deadWaits > maxLiveWaits) {
                                    maxLiveWaits = waitTiles.size() - deadWaits;
                                    maxWait = totalWait;
                                    waitChoice = tile;
                                }
                            }
                        }
                    } else {
                        waitChoice = null;
                    }
                } else {
                    waitChoice = null;
                }
            }

            // With no wait-based choice, first try a kong or a pong, then draw on a robbing
            // turn. If there is still no drawn tile, skip.
            if (waitChoice == null) {
                // The kong or pong attempts need discardTile in targetSuit, or bit 1 set without
                // bit 16, or no live wait together with no honor score. A pong also needs kanDrawn
                // and either bit 1 or an improving discard.
                if (discardTile.getSuit() == targetSuit ||
                    (optimal & 1) != 0 && (optimal & 16) == 0 ||
                    !liveWait && honorScore == 0) {

                    if (round.melds.size() != 0) {
                        if (listener != null) listener.onAction(player.getIndex(), classifyKong(player));
                        game.tryKong(player.getIndex(),
                            ((Tile) round.melds.elementAt(0)).withSuffix(""));
                        if (listener != null) listener.onResult(player.getIndex(), classifyKong(player));
                        return 4;
                    }
                    if (round.kanDrawn &&
                        ((optimal & 1) != 0 ||
                         HandDecomposer.isImprovingDiscard(sortedTiles, discardTile, scratch))) {
                        if (listener != null) listener.onAction(player.getIndex(), 5);
                        game.tryPong(player.getIndex());
                        if (listener != null) listener.onResult(player.getIndex(), 5);
                        return 2;
                    }
                }

                if (round.robbing) {
                    game.tryDraw(player.getIndex(), drawLookahead);
                    if (listener != null) listener.onResult(player.getIndex(), 0);
                    return 5;
                }

                // With no drawn tile, a turn that has round melds or kanDrawn skips. Otherwise
                // leastValuable becomes the choice.
                if ((round.melds.size() > 0 || round.kanDrawn || round.dealCount != 0) &&
                    player.getHand().getDrawnTile() == null) {
                    game.skipClaim(player.getIndex());
                    if (listener != null) listener.onResult(player.getIndex(), 0);
                    return 7;
                }

                waitChoice = leastValuable;
            } else if (leastValuable.getSuit() != waitChoice.getSuit() && game.getDrawPile().size() > 0 &&
                ((optimal & 256) != 0 || (optimal & 16) != 0)) {
                // A wait-based choice gives way to leastValuable when their suits differ, tiles
                // remain to draw, and bit 256 or bit 16 is set.
                waitChoice = leastValuable;
            }

            // With mixed meld suits, a choice found in both the round melds and the hand melds is
            // declared as a kong rather than discarded.
            if (mixedSuits && round.melds.contains(waitChoice)
                && player.getHand().getMelds().contains(waitChoice)) {
                if (listener != null) listener.onAction(player.getIndex(), 4);
                game.tryKong(player.getIndex(), waitChoice.withSuffix(""));
                if (listener != null) listener.onResult(player.getIndex(), 4);
                return 4;
            }

            Tile finalDiscard = leastValuable;
            // A waitChoice carrying the +999 mark is never discarded; leastValuable is used instead.
            if (waitChoice != lastDiscard && waitChoice != sibling1 && waitChoice != sibling2) {
                finalDiscard = waitChoice;
            }

            // Without a drawn tile nothing is discarded, whatever was chosen; the claim is
            // skipped.
            if (hand.getDrawnTile() == null) {
                game.skipClaim(player.getIndex());
                if (listener != null) listener.onResult(player.getIndex(), 0);
                return 7;
            }

            game.tryDiscard(player.getIndex(), finalDiscard.withSuffix(""));
            if (listener != null) listener.onResult(player.getIndex(), 0);
            return 6;

        } else {
            moveType = 5;
            game.tryDraw(player.getIndex(), drawLookahead);
            if (listener != null) listener.onResult(player.getIndex(), 0);
            return moveType;
        }
    }

    /**
     * Returns 4 when the drawn tile's code matches a Tile entry among the hand's melds, 3 when a
     * tile is drawn but matches none, and 2 with no drawn tile. Non-Tile meld entries are passed
     * over. chooseAction reports the result to the listener around tryKong, and a result of 3
     * alone can trigger the first kong attempt.
     */
    private static int classifyKong(Player player) {
        if (player.getHand().getDrawnTile() != null) {
            for (int i = 0; i < player.getHand().getMelds().size(); i++) {
                if (!(player.getHand().getMelds().elementAt(i) instanceof Tile)) continue;
                if (player.getHand().getDrawnTile().getCode() ==
                    ((Tile) player.getHand().getMelds().elementAt(i)).getCode()) {
                    return 4;
                }
            }
            return 3;
        }
        return 2;
    }
}
