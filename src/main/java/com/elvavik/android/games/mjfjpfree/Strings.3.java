package com.elvavik.android.games.mjfjpfree;

import app.game.play.hand.Hand;
import app.game.play.hand.WinningHand;
import app.game.play.seat.ActiveTurn;
import app.game.play.seat.Player;
import app.tiles.FanEntry;
import app.tiles.Tile;
import app.tiles.TileUtils;
import app.tiles.WinInfo;

import android.graphics.Point;

import b.a.c;

import com.elvavik.android.games.mjfjpfree.model.GameState;
import com.elvavik.android.games.mjfjpfree.model.HandResult;
import com.elvavik.android.games.mjfjpfree.util.AssetBitmaps;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class Strings {


    /**
     * Holds the object from the last successful build in updateGameState.
     */
    public static c callback = null;

    // Limit hands count as 5, a double yakuman as 99, anything else as its fan total.
    public static int handRank(HandResult result) {
        // Order matters: the limit test runs before the double yakuman test. A 5-fan double
        // yakuman returns 5, not 99. Three fan at 60 fu returns 3; three fan at 70 fu returns 5.
        if((result.totalFan == 3 && result.fuInfo >= 70) || (result.totalFan == 4 && result.fuInfo >= 40)
                || result.totalFan == 5) {
            return 5;
        }
        return result.isDoubleYakuman ? 99 : result.totalFan;
    }

    /**
     * Worked example: id 7 with blocks 5, cellWidth 40, cellHeight 50 and top 20 gives column 2
     * and row 1, so x = 80 + 110 = 190 and y = 70. blocks must be nonzero.
     */
    public static Point tilePosition(int id, int blocks, int cellWidth, int cellHeight, int top) {
        Point point = new Point();
        point.x = (id % blocks) * cellWidth + 110;
        point.y = (id / blocks) * cellHeight + top;
        return point;
    }

    /**
     * One instance is reused and returned by every load, and it is also the lock object in
     * updateGameState.
     */
    private static GameState gameState = new GameState();


    /**
     * Every key here passes through jsonKey, and loadGameState reads them back the same way, so a
     * renamed key must change in both places.
     */
    public static c toGameInfoJson(app.game.round.GameRound round) throws b.a.b_2 {
        c gameInfo = new c();

        gameInfo.f(jsonKey("currentWind"), round.getWheelIndex());
        gameInfo.f(jsonKey("currentRound"), round.getTurnNumber());
        gameInfo.f(jsonKey("minFans"), round.getThreshold());
        gameInfo.f(jsonKey("startHost"), round.getStartSeat());
        gameInfo.f(jsonKey("currentHost"), round.getCurrentSeat());
        gameInfo.f(jsonKey("currentCircle"), round.getCycleCount());
        gameInfo.f(jsonKey("lastAction"), round.getLastMoveType());
        gameInfo.f(jsonKey("activeCardOwner"), round.getLastPlayerSeat());
        gameInfo.f(jsonKey("consecutiveHost"), app.game.round.GameRound.zero());

        // Seat resolution: a valid plain discard (move type 0) passes the turn clockwise, so seat
        // 3 goes to (3 + 1) % 4 = 0. The -1 marker is replaced inside the player loop with the
        // seat holding the active turn.
        int activePlayer;
        if(round.getLastPlayerSeat() >= 0 && round.getLastMoveType() == 0 && round.getLastDiscard().isValid()) {
            activePlayer = (round.getLastPlayerSeat() + 1) % 4;
        }
        else if((round.getLastPlayerSeat() < 0 || round.getLastMoveType() == 0) && round.getMelds().size() != 0) {
            activePlayer = -1;
        }
        else {
            activePlayer = round.getLastPlayerSeat();
        }

        gameInfo.f(jsonKey("remainingCardCount"), round.getDrawPileSize());

        // Log entries are cast to WinInfo here and to WinningHand further down. Every entry must
        // satisfy both casts, or a ClassCastException ends the build. An empty log yields -1.
        gameInfo.f(jsonKey("loser"), round.getActionLog().size() > 0 ? ((WinInfo) round.getActionLog().firstElement())
                .getPairs() : -1);
        gameInfo.a(jsonKey("isGameOver"), round.isDealPending());
        gameInfo.b(jsonKey("lastActiveCard"), round.getLastDiscard().withPrefix(""));
        gameInfo.b(jsonKey("playedCards"), round.formatMelds("."));

        c riichiData = new c();
        riichiData.b(jsonKey("doraTiles"), round.formatHand("."));
        riichiData.f(jsonKey("riichiJackpot"), round.getPenaltyCount());
        riichiData.f(jsonKey("hostJackpot"), round.getPassStreak());
        riichiData.a(jsonKey("isNextHost"), round.updateSeatState(false));

        // Per-seat penalty and tenpai keys are written only for a finished deal with no win
        // entries. loadGameState reads them whenever isGameOver is true.
        if(round.isDealPending() && round.getActionLog().size() == 0) {
            for (int looper=0; looper < round.getSeats().length; ++looper) {
                riichiData.f(jsonKey("penalty" + looper), round.getSeats()[looper].flags);
                riichiData.a(jsonKey("isTenpai" + looper), round.getSeats()[looper].getHand().getTileCounts().size() > 0);
            }
        }

        gameInfo.b(jsonKey("japaneseMJDetail"), riichiData);
        ActiveTurn scattered = round.getActiveTurn();
        Player[] players = round.getSeats();
        b.a.a_2 playerInfo = new b.a.a_2();

        for(int loopA = 0; loopA < players.length; ++loopA) {
            int knock = 0;

            // A seat's concealed kong tiles are exported only if some log entry names that seat
            // through getSequences, which is the same value later stored as forPlayer.
            for(int loopB = 0; loopB < round.getActionLog().size(); ++loopB) {
                if(((WinInfo) round.getActionLog().elementAt(loopB)).getSequences() == loopA) {
                    knock = 1;
                    break;
                }
            }

            c playerData = new c();
            playerData.b(jsonKey("name"), players[loopA].getName());
            playerData.f(jsonKey("money"), players[loopA].bonus);
            playerData.f(jsonKey("totalFans"), players[loopA].fanTotal);
            playerData.a(jsonKey("isActive"), scattered.player == players[loopA]);
            playerData.b(jsonKey("tileText"), players[loopA].getHand().handToString("."));
            if(knock != 0) {
                playerData.b(jsonKey("privateGongTiles"), players[loopA].getHand().describe());
            }

            playerData.b(jsonKey("flowers"), players[loopA].getHand().flowersToString("."));
            String exposedKey = jsonKey("exposedTiles");
            Hand hand = players[loopA].getHand();
            round.isDealPending();
            playerData.b(exposedKey, hand.claimsToString("."));
            playerData.f(jsonKey("listenType"), players[loopA].getHand().score);
            playerData.b(jsonKey("playedTiles"), players[loopA].getHand().getScoreString());
            if(activePlayer == -1 && scattered.player == players[loopA]) {
                activePlayer = loopA;
            }

            // Only the player holding the active turn gets a controlBlock. Since the loader reads
            // controls only for the viewing seat, the viewer has controls only when it is that
            // player.
            if(scattered.player == players[loopA]) {
                c controlData = new c();
                controlData.a(jsonKey("canWu"), scattered.finished);
                controlData.b(jsonKey("canGongTiles"), TileUtils.formatList(
                        scattered.melds, "."));
                controlData.a(jsonKey("canPong"), scattered.kanDrawn);
                controlData.f(jsonKey("canShungType"), scattered.dealCount);
                controlData.a(jsonKey("canGetTile"), scattered.robbing);
                // && binds tighter than ||, so three cases allow giving up once the deal is not
                // pending: more than one active turn, a finished turn with an empty draw pile, or
                // no drawn tile with an empty draw pile.
                controlData.a(jsonKey("canGiveup"), !round.isDealPending() && (round.getActiveTurnCount()
                                                                              > 1 || scattered.finished && round.getDrawPileSize() == 0 ||
                                                                              scattered.player.getHand()
                                                                                      .getDrawnTile ()== null && round.getDrawPileSize() == 0));
                controlData.f(jsonKey("canListenType"), scattered.turnCount);
                controlData.b(jsonKey("prohibitedTiles"), TileUtils.formatAll(players[loopA].getHand()
                        .getAuxCounts(), "."));
                playerData.b(jsonKey("controlBlock"), controlData);
            }

            // unqualifiedFanVect is written only when the hand has extras.
            if(players[loopA].getHand().getExtras() != null) {
                b.a.a_2 extras = new b.a.a_2();
                Vector fanList = players[loopA].getHand().getExtras();

                for(int loopC = 0; loopC < fanList.size(); ++loopC) {
                    FanEntry fanInfo = (FanEntry) fanList.elementAt(loopC);
                    c fanData = new c();
                    fanData.b(jsonKey("desc"), fanInfo.getName());
                    fanData.f(jsonKey("count"), fanInfo.points);
                    fanData.f(jsonKey("fan"), fanInfo.index);
                    fanData.f(jsonKey("rankingFan"), fanInfo.count);
                    fanData.a(jsonKey("isCompoundFans"), fanInfo.concealed);
                    extras.f(fanData);
                }

                playerData.b(jsonKey("unqualifiedFanVect"), extras);
            }

            playerData.b(jsonKey("unMaskedExposedTiles"), players[loopA].getHand().claimsToString("."));
            playerInfo.f(playerData);
        }

        gameInfo.f(jsonKey("pseudoActivePlayer"), activePlayer);
        gameInfo.b(jsonKey("playerInfo"), playerInfo);
        Vector actionLog = round.getActionLog();
        if(actionLog.size() > 0) {
            b.a.a_2 winners = new b.a.a_2();

            for(int looper = 0; looper < actionLog.size(); ++looper) {
                c winningData = new c();
                // getHonors gives the winner's seat. The winner's drawn tile selects the melds,
                // and "winningHand" is omitted when there is no drawn tile or no matching melds.
                Tile drawnTile = round.getSeats()[((WinningHand) actionLog.elementAt(looper)).getHonors()]
                        .getHand().getDrawnTile();
                if(drawnTile != null) {
                    Vector winningMelds = ((WinningHand) actionLog.elementAt(looper)).meldsNamed(drawnTile.withPrefix(""));
                    if(winningMelds != null) {
                        winningData.b(jsonKey("winningHand"), TileUtils.formatList(winningMelds, "."));
                    }
                }

                winningData.f(jsonKey("winner"), ((WinningHand) actionLog.elementAt(looper)).getHonors());
                winningData.f(jsonKey("loser"), ((WinningHand) actionLog.elementAt(looper)).getPairs());
                winningData.f(jsonKey("forPlayer"), ((WinningHand) actionLog.elementAt(looper)).getSequences());
                // responsiblePlayer is read from the winner seat's lastDiscard field.
                winningData.f(jsonKey("responsiblePlayer"), round.getSeats()[((WinningHand) actionLog.elementAt(looper))
                                                                     .getHonors()].lastDiscard);
                // Four money values, one per seat; getCounts must hold at least four entries.
                winningData.f(jsonKey("money0"), ((WinningHand) actionLog.elementAt(looper)).getCounts()[0]);
                winningData.f(jsonKey("money1"), ((WinningHand) actionLog.elementAt(looper)).getCounts()[1]);
                winningData.f(jsonKey("money2"), ((WinningHand) actionLog.elementAt(looper)).getCounts()[2]);
                winningData.f(jsonKey("money3"), ((WinningHand) actionLog.elementAt(looper)).getCounts()[3]);
                winningData.f(jsonKey("fuInfo"), ((WinningHand) actionLog.elementAt(looper)).getRules().fuRules.getFuValue());
                winningData.a(jsonKey("isDoubleYakuMan"), ((WinningHand) actionLog.elementAt(looper)).doubleYakuman);
                winningData.a(jsonKey("isRobGong"), ((WinningHand) actionLog.elementAt(looper)).kongFlower);

                b.a.a_2 winningFans = new b.a.a_2();
                Vector fans = ((WinningHand) actionLog.elementAt(looper)).getFanEntries();

                for(int looper2 = 0; looper2 < fans.size(); ++looper2) {
                    FanEntry fanInfo = (FanEntry) fans.elementAt(looper2);
                    c fanData = new c();
                    fanData.b(jsonKey("desc"), fanInfo.getName());
                    fanData.f(jsonKey("count"), fanInfo.points);
                    fanData.f(jsonKey("fan"), fanInfo.index);
                    fanData.f(jsonKey("rankingFan"), fanInfo.count);
                    fanData.a(jsonKey("isCompoundFans"), fanInfo.concealed);
                    winningFans.f(fanData);
                }

                winningData.b(jsonKey("winningFanVect"), winningFans);
                winners.f(winningData);
            }

            gameInfo.b(jsonKey("winners"), winners);
        }

        c callbackUrlVal = new c();
        // The wrapper key is a literal, not passed through jsonKey. loadGameState unwraps it with
        // the same literal, so both sides must change together.
        callbackUrlVal.b("mj16gameinfo", gameInfo);
        return callbackUrlVal;
    }

    /**
     * The class-level lock serializes builds. The inner lock on gameState guards the load. If
     * building fails, callback keeps its previous object and gameState is returned unchanged. If
     * loading fails, gameState may be only partly updated.
     */
    public static synchronized GameState updateGameState(int seat, app.game.round.GameRound
            round) {
        try {
            Strings.callback = Strings.toGameInfoJson(round);
            synchronized (Strings.gameState) {
                Strings.loadGameState(Strings.callback, seat);
            }
        }
        catch(b.a.b_2 e) {
            e.printStackTrace();
        }

        return Strings.gameState;
    }

    /**
     * This fills and returns the single shared gameState. It takes no lock itself; the gameState
     * lock is held only when it is reached through updateGameState.
     */
    public static GameState loadGameState(c json, int seat) throws b.a.b_2 {

        int winningLoop;

        json = json.aj("mj16gameinfo");

        // tileCounts is zeroed on every load before any countTiles call below.
        for(winningLoop = 0; winningLoop < Strings.gameState.tileCounts.length; ++winningLoop) {
            Strings.gameState.tileCounts[winningLoop] = 0;
        }

        Strings.splitCodes(json.getString(jsonKey("playedCards")), Strings.gameState.playedCards);
        Strings.gameState.seat = seat;
        Strings.gameState.wind = json.getInt(jsonKey("currentWind"));
        Strings.gameState.round = json.getInt(jsonKey("currentRound"));
        Strings.gameState.minFans = json.getInt(jsonKey("minFans"));
        Strings.gameState.startHost = json.getInt(jsonKey("startHost"));
        Strings.gameState.currentHost = json.getInt(jsonKey("currentHost"));
        Strings.gameState.circle = json.getInt(jsonKey("currentCircle"));
        Strings.gameState.lastAction = json.getInt(jsonKey("lastAction"));
        Strings.gameState.activeCardOwner = json.getInt(jsonKey("activeCardOwner"));
        Strings.gameState.lastActiveCard = json.getString(jsonKey("lastActiveCard"));
        Strings.gameState.consecutiveHost = json.getInt(jsonKey("consecutiveHost"));
        Strings.gameState.pseudoActivePlayer = json.getInt(jsonKey("pseudoActivePlayer"));
        Strings.gameState.remainingCards = json.getInt(jsonKey("remainingCardCount"));
        Strings.gameState.gameOver = json.getBoolean(jsonKey("isGameOver"));
        Strings.gameState.loser = json.getInt(jsonKey("loser"));

        c riichiData = json.aj(jsonKey("japaneseMJDetail"));
        Strings.splitCodes(riichiData.getString(jsonKey("doraTiles")),
                Strings.gameState.doraTiles);
        Strings.gameState.riichiJackpot = riichiData.getInt(jsonKey("riichiJackpot"));
        Strings.gameState.hostJackpot = riichiData.getInt(jsonKey("hostJackpot"));
        Strings.gameState.nextHost = riichiData.getBoolean(jsonKey("isNextHost"));
        if(Strings.gameState.gameOver) {
            for(winningLoop = 0; winningLoop < Strings.gameState.players.length; ++winningLoop
            ) {
                Strings.gameState.players[winningLoop].penalty = riichiData.ap(
                        jsonKey("penalty" + winningLoop));
                Strings.gameState.players[winningLoop].tenpai = riichiData.an(
                        jsonKey("isTenpai" + winningLoop));
            }

        }

        Strings.gameState.unqualifiedFans.clear();
        b.a.a_2 playerInfo = json.ai(jsonKey("playerInfo"));
        String allTiles = "";

        // Player data is indexed straight into gameState.players, so the array must have at least
        // as many entries as playerInfo.
        for(int looper = 0; looper < playerInfo.length(); ++looper) {
            c playerData = playerInfo.J(looper);
            StringBuilder builder;
            Strings.gameState.players[looper].active = playerData
                    .getBoolean(jsonKey("isActive"));
            Strings.gameState.hasPlayers = true;

            Strings.gameState.players[looper].name = playerData.getString(jsonKey("name"));
            Strings.gameState.players[looper].listening = playerData.getInt(
                    jsonKey("listenType")) != 0;
            Strings.gameState.players[looper].money = playerData.getInt(jsonKey
                    ("money"));
            Strings.gameState.players[looper].fanTotal = playerData.ap(
                    jsonKey("totalFans"));
            // Bonus values, the open flag and the hand list are reset on every load before the
            // hand is split again.
            Strings.gameState.players[looper].bonusFan = 0;
            Strings.gameState.players[looper].bonusPoints = 0;
            Strings.gameState.players[looper].open = false;
            Strings.gameState.players[looper].handTiles.removeAllElements();
            Strings.splitCodes(playerData.getString(jsonKey("playedTiles")),
                    Strings.gameState.players[looper].playedTiles);

            // allTiles is built from the raw strings, so the "BK" masking further down does not
            // affect it. Each player adds four segments (played, hand, flowers, exposed), each
            // ending in "|". Two players therefore give eight segments.
            builder = new StringBuilder(String.valueOf(allTiles));
            allTiles = builder.append(playerData.getString(jsonKey("playedTiles")))
                    .append("|").toString();
            Strings.splitCodes(playerData.getString(jsonKey("tileText")),
                    Strings.gameState.players[looper].handTiles);
            builder = new StringBuilder(String.valueOf(allTiles));
            allTiles = builder.append(playerData.getString(jsonKey("tileText")))
                    .append("|").toString();
            if(!playerData.al(jsonKey("privateGongTiles"))) {
                Strings.splitCodes(playerData.getString(jsonKey("privateGongTiles")),
                        Strings.gameState.players[looper].privateGongTiles);
            }

            Strings.splitCodes(playerData.getString(jsonKey("flowers")),
                    Strings.gameState.players[looper].flowerTiles);
            builder = new StringBuilder(String.valueOf(allTiles));
            allTiles = builder.append(playerData.getString(jsonKey("flowers")))
                    .append("|").toString();
            Strings.splitCodes(playerData.getString(jsonKey("exposedTiles")),
                    Strings.gameState.players[looper].exposedTiles);
            builder = new StringBuilder(String.valueOf(allTiles));
            allTiles = builder.append(playerData.getString(jsonKey("exposedTiles")))
                    .append("|").toString();
            // Unmasked tiles, controls and unqualified fans are taken only for the viewing seat.
            if(looper == Strings.gameState.seat) {
                Strings.splitCodes(playerData.getString(jsonKey
                        ("unMaskedExposedTiles")), Strings.gameState.players[looper].unmaskedTiles);
                if(!playerData.al(jsonKey("controlBlock"))) {
                    c controlData = playerData.aj(jsonKey("controlBlock"));
                    Strings.gameState.canWu = controlData.getBoolean(jsonKey("canWu"));
                    Strings.splitCodes(controlData.getString(jsonKey("canGongTiles")),
                            Strings.gameState.canGongTiles);
                    Strings.gameState.canPong = controlData.getBoolean(jsonKey("canPong"));
                    Strings.gameState.canShungType = controlData.getInt(
                            jsonKey("canShungType"));
                    Strings.gameState.canGetTile = controlData.getBoolean(jsonKey
                            ("canGetTile"));
                    Strings.gameState.canGiveup = controlData.getBoolean(jsonKey
                            ("canGiveup"));
                    Strings.gameState.canListenType = controlData.getInt(
                            jsonKey("canListenType")) != 0;
                    Strings.splitCodes(controlData.getString(jsonKey("prohibitedTiles")),
                            Strings.gameState.prohibitedTiles);
                }
                else {
                    // Without a controlBlock, every action flag is reset, so nothing carries over
                    // from the previous state.
                    Strings.gameState.canGongTiles.removeAllElements();
                    Strings.gameState.canGiveup = false;
                    Strings.gameState.canPong = false;
                    Strings.gameState.canWu = false;
                    Strings.gameState.canGetTile = false;
                    Strings.gameState.canListenType = false;
                    Strings.gameState.canShungType = 0;
                }

                if(!playerData.al(jsonKey("unqualifiedFanVect"))) {
                    b.a.a_2 fanArray = playerData.ai(jsonKey("unqualifiedFanVect"));

                    for(int looper2 = 0; looper2 < fanArray.length(); ++looper2) {
                        c fanData = fanArray.J(looper2);
                        Strings.gameState.unqualifiedFans.add(new FanEntry(
                                    fanData.getInt(jsonKey("fan")),
                                    fanData.getInt(jsonKey("rankingFan")),
                                    fanData.getString(jsonKey("desc")),
                                    fanData.getBoolean(jsonKey("isCompoundFans")),
                                    fanData.getInt(jsonKey("count"))));
                    }

                }
            }
        }

        // Tiles are counted only when the viewer's hand size is 2 mod 3. A 14-tile hand gives 14 %
        // 3 = 2 and is counted; a 13-tile hand gives 1 and is skipped. Dora tiles below are
        // counted either way.
        if(Strings.gameState.players[seat].handTiles.size() % 3 == 2) {
            for(int looper = 0; looper < Strings.gameState.players.length; ++looper) {
                Strings.countTiles(looper == seat ? Strings.gameState.players[looper]
                                                             .unmaskedTiles : Strings.gameState
                        .players[looper].exposedTiles);
            }

            Strings.countTiles(Strings.gameState.players[seat].handTiles);
            Strings.countTiles(Strings.gameState.playedCards);
        }

        Strings.countTiles(Strings.gameState.doraTiles);
        // The array is sized for four seats, so seat and every winner index must be 0 to 3.
        // Boolean.TRUE is unboxed into each primitive slot.
        boolean[] tilesHidden = new boolean[] { Boolean.TRUE, Boolean.TRUE, Boolean.TRUE,
                Boolean.TRUE };
        tilesHidden[Strings.gameState.seat] = false;
        Strings.gameState.winners.clear();

        b.a.a_2 winningList;

        if(!json.al(jsonKey("winners"))) {
            winningList = json.ai(jsonKey("winners"));

            for(int looper = 0; looper < winningList.length(); ++looper) {
                c winningData = winningList.J(looper);
                HandResult result = new HandResult();
                result.winner = winningData.getInt(jsonKey("winner"));
                // A winner's hand is left visible, like the viewer's own.
                tilesHidden[result.winner] = false;
                result.loser = winningData.getInt(jsonKey("loser"));
                result.forPlayer = winningData.getInt(jsonKey("forPlayer"));
                result.responsiblePlayer = winningData.getInt(jsonKey("responsiblePlayer"));
                result.money[0] = winningData.getInt(jsonKey("money0"));
                result.money[1] = winningData.getInt(jsonKey("money1"));
                result.money[2] = winningData.getInt(jsonKey("money2"));
                result.money[3] = winningData.getInt(jsonKey("money3"));
                result.fuInfo = winningData.getInt(jsonKey("fuInfo"));
                result.isDoubleYakuman = winningData.getBoolean(jsonKey("isDoubleYakuMan"));
                result.isRobGong = winningData.getBoolean(jsonKey("isRobGong"));
                if(!winningData.al(jsonKey("winningHand"))) {
                    Strings.splitCodes(winningData.getString(jsonKey("winningHand")),
                            result.winningTiles);
                }

                b.a.a_2 fanArray = winningData.ai(jsonKey("winningFanVect"));

                for(int looper2 = 0; looper2 < fanArray.length(); ++looper2) {
                    c fanData = fanArray.J(looper2);
                    result.winningFans.add(new FanEntry(fanData.getInt(jsonKey("fan")),
                                fanData.getInt(jsonKey("rankingFan")),
                                fanData.getString(jsonKey("desc")),
                                fanData.getBoolean(jsonKey("isCompoundFans")),
                                fanData.getInt(jsonKey("count"))));
                    // totalFan sums each entry's "fan" value. handRank later reads this sum, so
                    // the result starts from the default of a new HandResult.
                    result.totalFan += fanData.getInt(jsonKey("fan"));
                }

                Strings.gameState.winners.add(result);
            }

        }

        // While the hand is still running, other players' tiles are shown face down.
        if(!Strings.gameState.gameOver) {
            // Appending "BK" and removing index 0 keeps the size fixed, so the loop runs once per
            // original tile and replaces each one in turn. For example, [a, b, c] becomes [BK, BK,
            // BK] after three passes.
            for(winningLoop = 0; winningLoop < Strings.gameState.players.length; ++winningLoop) {
                if(tilesHidden[winningLoop]) {
                    Vector handTiles = Strings.gameState.players[winningLoop].handTiles;
                    for(int looper = 0; looper < handTiles.size(); ++looper) {
                        handTiles.add("BK");
                        handTiles.remove(0);
                    }
                }
            }
        }

        // This overrides the lastAction and activeCardOwner values read earlier. With winners
        // present, the owner is always the last winner in the list.
        if(Strings.gameState.winners.size() > 0) {
            Strings.gameState.lastAction = 1;
            Strings.gameState.activeCardOwner = ((HandResult) Strings.gameState.winners.lastElement()).winner;
        }

        Strings.gameState.busy = false;

        try {
            // On an encoding failure, sprites keeps its previous value.
            Strings.gameState.sprites = AssetBitmaps.encode(allTiles);
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return Strings.gameState;
    }
}
