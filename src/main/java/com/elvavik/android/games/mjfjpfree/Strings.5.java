package com.elvavik.android.games.mjfjpfree;

// Translates interface label text, written in traditional Chinese, into the language chosen
// in the app settings.
public final class Strings
{
    /**
     * Looks up one label in the table for AppSettings.language. The whole string must match
     * exactly under equals, so a label with extra spaces, different punctuation or a simplified
     * character finds no entry. A null input comes back as null when the language is 2 or any
     * value outside 1 to 5. For languages 1, 3, 4 and 5 a null input throws NullPointerException,
     * because the first check in those branches calls input.equals. Within a branch each key
     * appears once and nothing is a substring test, so reordering the else-if entries does not
     * change the result; "賽", for example, never matches "決賽".
     */
    public static String translate(final String input)
    {
        // Starting from the input means a label with no entry, and any language value other than
        // 1, 3, 4 or 5, comes back unchanged in traditional Chinese rather than as null or an
        // empty string.
        String o = input;
        
        // The setting is read on every call and nothing is cached, so translating a label again
        // after the language changes gives the new language. A new label must be added to each of
        // the four translating branches below, or that branch shows it in traditional Chinese.
        // Several outputs in the Japanese and Korean branches are the same English strings used in
        // the English branch, so rewording an English string may need the same edit there to keep
        // them matching.
        if (AppSettings.language == 2)
        {
            // traditional Chinese: labels are already in this language
        }
        else if (AppSettings.language == 3)
        {
            // simplified Chinese
            if (input.equals("本階段成積"))
                o = "本阶段成积";
            else if (input.equals("挑戰賽"))
                o = "挑战赛";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "用2张游戏劵挑战这比赛";
            else if (input.equals("需要2張遊戲劵"))
                o = "需要2张游戏劵";
            else if (input.equals("盤數"))
                o = "盘数";
            else if (input.equals("最低晉級排名"))
                o = "最低晋级排名";
            else if (input.equals("物品"))
                o = "物品";
            else if (input.equals("得到物品"))
                o = "得到物品";
            else if (input.equals("排名"))
                o = "排名";
            else if (input.equals("完成"))
                o = "完成";
            else if (input.equals("挑戰失敗"))
                o = "挑战失败";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "用1张游戏劵再挑战";
            else if (input.equals("剩餘遊戲劵"))
                o = "剩余游戏劵";
            else if (input.equals("下一關"))
                o = "下一关";
            else if (input.equals("成功晉級"))
                o = "成功晋级";
            else if (input.equals("賽"))
                o = "赛";
            else if (input.equals("決賽"))
                o = "决赛";
            else if (input.equals("準決賽"))
                o = "准决赛";
            else if (input.equals("優閒盃"))
                o = "优闲杯";
            else if (input.equals("初級盃"))
                o = "初级杯";
            else if (input.equals("中級盃"))
                o = "中级杯";
            else if (input.equals("高級盃"))
                o = "高级杯";
            else if (input.equals("大師盃"))
                o = "大师杯";
            else if (input.equals("雀友盃"))
                o = "雀友杯";
            else if (input.equals("起胡番數"))
                o = "起胡番数";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "以第一名完成赛事后、才可挑战更高水平赛事。";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "此比赛不许重新挑战或续关。";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "每24小时自动补充10张游戏劵。";
            else if (input.equals("圈數"))
                o = "圈数";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "用2张游戏劵重新挑战此阶段";
            else if( input.equals("重新挑戰"))
                o = "重新挑战";
        }
        else if (AppSettings.language == 1)
        {
            // English
            if (input.equals("本階段成積"))
                o = "Stage Results";
            else if (input.equals("挑戰賽"))
                o = "Tournament";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "Play this for 2 tickets";
            else if (input.equals("需要2張遊戲劵"))
                o = "You need 2 tickets to play this";
            else if (input.equals("盤數"))
                o = "Hands";
            else if (input.equals("最低晉級排名"))
                o = "Qualifying rank";
            else if (input.equals("物品"))
                o = "Items";
            else if (input.equals("得到物品"))
                o = "Item obtained";
            else if (input.equals("排名"))
                o = "Rank";
            else if (input.equals("完成"))
                o = "Finished";
            else if (input.equals("挑戰失敗"))
                o = "Game Over";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "Continue for 1 ticket";
            else if (input.equals("剩餘遊戲劵"))
                o = "Tickets left";
            else if (input.equals("下一關"))
                o = "Next stage";
            else if (input.equals("成功晉級"))
                o = "Stage Cleared";
            else if (input.equals("賽"))
                o = "Match";
            else if (input.equals("決賽"))
                o = "Final";
            else if (input.equals("準決賽"))
                o = "Semi-final";
            else if (input.equals("優閒盃"))
                o = "Casual Cup";
            else if (input.equals("初級盃"))
                o = "Elementary Cup";
            else if (input.equals("中級盃"))
                o = "Intermediate Cup";
            else if (input.equals("高級盃"))
                o = "Advanced Cup";
            else if (input.equals("大師盃"))
                o = "Master Cup";
            else if (input.equals("雀友盃"))
                o = "Friends Cup";
            else if (input.equals("起胡番數"))
                o = "Minimum points to win";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "Unlock next level by getting 1st place in previous level.";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "10 new tickets given daily.";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "Ticket continue or restart is not allowed for this competition.";
            else if (input.equals("圈數"))
                o = "Rounds";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "Restart current match for 2 tickets";
            else if (input.equals("重新挑戰"))
                o = "Restart match";
        }
        else if (AppSettings.language == 4)
        {
            // Japanese
            if (input.equals("本階段成積"))
                o = "ステージの結果";
            else if (input.equals("挑戰賽"))
                o = "トーナメント";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "Play this for 2 tickets";
            else if (input.equals("需要2張遊戲劵"))
                o = "You need 2 tickets to play this";
            else if (input.equals("盤數"))
                o = "局数";
            else if (input.equals("最低晉級排名"))
                o = "予選順位";
            else if (input.equals("物品"))
                o = "アイテム";
            else if (input.equals("得到物品"))
                o = "アイテムを得た";
            else if (input.equals("排名"))
                o = "順位";
            else if (input.equals("完成"))
                o = "完成した";
            else if (input.equals("挑戰失敗"))
                o = "ゲームオーバー";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "Continue for 1 ticket";
            else if (input.equals("剩餘遊戲劵"))
                o = "残りのチケット";
            else if (input.equals("下一關"))
                o = "次のステージ";
            else if (input.equals("成功晉級"))
                o = "ステージクリア";
            else if (input.equals("賽"))
                o = "試合";
            else if (input.equals("決賽"))
                o = "ファイナル";
            else if (input.equals("準決賽"))
                o = "準決勝";
            else if (input.equals("優閒盃"))
                o = "カジュアルカップ";
            else if (input.equals("初級盃"))
                o = "初級カップ";
            else if (input.equals("中級盃"))
                o = "中級カップ";
            else if (input.equals("高級盃"))
                o = "高級カップ";
            else if (input.equals("大師盃"))
                o = "マスターカップ";
            else if (input.equals("雀友盃"))
                o = "雀友カップ";
            else if (input.equals("起胡番數"))
                o = "和了に必要な翻数";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "Unlock next level by getting 1st place in previous level.";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "Ticket continue or restart is not allowed for this competition.";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "10 new tickets given daily.";
            else if (input.equals("圈數"))
                o = "Rounds";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "Restart current match for 2 tickets";
            else if( input.equals("重新挑戰"))
                o = "試合を再起動";
        }
        else if (AppSettings.language == 5)
        {
            // Korean
            if (input.equals("本階段成積"))
                o = "Stage Results";
            else if (input.equals("挑戰賽"))
                o = "Tournament";
            else if (input.equals("用2張遊戲劵挑戰這比賽"))
                o = "Play this for 2 tickets";
            else if (input.equals("需要2張遊戲劵"))
                o = "You need 2 tickets to play this";
            else if (input.equals("盤數"))
                o = "Hands";
            else if (input.equals("最低晉級排名"))
                o = "Qualifying rank";
            else if (input.equals("物品"))
                o = "Item";
            else if (input.equals("得到物品"))
                o = "Item obtained";
            else if (input.equals("排名"))
                o = "Rank";
            else if (input.equals("完成"))
                o = "Finished";
            else if (input.equals("挑戰失敗"))
                o = "Game Over";
            else if (input.equals("用1張遊戲劵再挑戰"))
                o = "Continue for 1 ticket";
            else if (input.equals("剩餘遊戲劵"))
                o = "Tickets left";
            else if (input.equals("下一關"))
                o = "Next stage";
            else if (input.equals("成功晉級"))
                o = "Stage Cleared";
            else if (input.equals("賽"))
                o = "Match";
            else if (input.equals("決賽"))
                o = "Final";
            else if (input.equals("準決賽"))
                o = "Semi-final";
            else if (input.equals("優閒盃"))
                o = "Casual Cup";
            else if (input.equals("初級盃"))
                o = "Elementary Cup";
            else if (input.equals("中級盃"))
                o = "Intermediate Cup";
            else if (input.equals("高級盃"))
                o = "Advanced Cup";
            else if (input.equals("大師盃"))
                o = "Master Cup";
            else if (input.equals("雀友盃"))
                o = "Friends Cup";
            else if (input.equals("起胡番數"))
                o = "Minimum points to win";
            else if (input.equals("以第一名完成賽事後，才可挑戰更高水平賽事。"))
                o = "Unlock next level by getting 1st place in previous level.";
            else if (input.equals("此比賽不許重新挑戰或續關。"))
                o = "Ticket continue or restart is not allowed for this competition.";
            else if (input.equals("每24小時自動補充10張遊戲劵。"))
                o = "10 new tickets given daily.";
            else if (input.equals("圈數"))
                o = "Rounds";
            else if (input.equals("用2張遊戲劵重新挑戰此階段"))
                o = "Restart current match for 2 tickets";
            else if( input.equals("重新挑戰"))
                o = "Restart match";
        }
        
        // When nothing matched, this is the same String reference that was passed in, not a copy.
        return o;
    }
}
