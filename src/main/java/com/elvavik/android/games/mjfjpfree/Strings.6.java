package com.elvavik.android.games.mjfjpfree;

// Maps a UI text to its translation for the language currently selected in the app settings.
// Texts without an entry for that language are returned unchanged.
public final class Strings {

    /**
     * Returns the text for AppSettings.language, using s as the lookup key. Keys are the
     * Traditional Chinese UI texts, so the key is also the fallback when no entry matches.
     */
    public static String translate2(String s)
    {
        // On a miss tl is still s, so the result is the caller's own reference, not a copy.
        String tl = s;
        // Traditional Chinese
        if (AppSettings.language == 2)
        {
            // Keys are already Traditional Chinese, so this branch only strips suffixes and swaps
            // the two "聽牌" forms.
            if (tl.equals("自摸long") || tl.equals("自摸exp"))
                tl = "自摸";
            else if (tl.equals("食糊long") || tl.equals("食糊exp"))
                tl = "食糊";
            else if (tl.equals("圈long"))
                tl = "圈";
            else if (tl.equals("花糊exp"))
                tl = "花糊";
            else if (tl.equals("聽牌"))
                tl = "立直";
            else if (tl.equals("聽牌noun"))
                tl = "聽牌";
        }
        // Simplified Chinese
        else if (AppSettings.language == 3)
        {
            // Identity entries such as "碰" → "碰" return the same text a miss would. Their effect
            // is only to end the scan early.
            if (tl.equals("摸牌"))
                tl = "摸牌";
            else if (tl.equals("打牌"))
                tl = "打牌";
            else if (tl.equals("放棄"))
                tl = "放弃";
            else if (tl.equals("上"))
                tl = "吃";
            else if (tl.equals("碰"))
                tl = "碰";
            else if (tl.equals("槓"))
                tl = "杠";
            else if (tl.equals("搶槓"))
                tl = "抢杠";
            else if (tl.equals("自摸") || tl.equals("自摸exp"))
                tl = "自摸";
            else if (tl.equals("食糊") || tl.equals("食糊exp"))
                tl = "食糊";
            else if (tl.equals("聽牌"))
                tl = "立直";
            else if (tl.equals("聽牌noun"))
                tl = "听牌";
            else if (tl.equals("不聽"))
                tl = "不听";
            else if (tl.equals("繼續"))
                tl = "继续";
            else if (tl.equals("詳情"))
                tl = "详情";
            else if (tl.equals("牌牆"))
                tl = "牌墙";
            else if (tl.equals("圈"))
                tl = "圈";
            else if (tl.equals("東"))
                tl = "东";
            else if (tl.equals("南"))
                tl = "南";
            else if (tl.equals("西"))
                tl = "西";
            else if (tl.equals("北"))
                tl = "北";
            else if (tl.equals("補牌"))
                tl = "补牌";
            else if (tl.equals("補花"))
                tl = "补花";
            else if (tl.equals("花糊"))
                tl = "花糊";
            else if (tl.equals("花糊exp"))
                tl = "花糊";
            else if (tl.equals("出沖"))
                tl = "出冲";
            else if (tl.equals("起莊"))
                tl = "起庄";
            else if (tl.equals("莊"))
                tl = "庄";
            else if (tl.equals("連"))
                tl = "连";
            else if (tl.equals("取消"))
                tl = "取消";
            else if (tl.equals("請選擇組合"))
                tl = "请选择组合";
            else if (tl.equals("略過"))
                tl = "略过";
            else if (tl.equals("是"))
                tl = "是";
            else if (tl.equals("否"))
                tl = "否";
            else if (tl.equals("好"))
                tl = "好";
            else if (tl.equals("抓圖"))
                tl = "抓图";
            else if (tl.equals("關閉"))
                tl = "关闭";
            else if (tl.equals("分享"))
                tl = "分享";
            else if (tl.equals("你"))
                tl = "你";
            else if (tl.equals("上家"))
                tl = "上家";
            else if (tl.equals("對家"))
                tl = "对家";
            else if (tl.equals("下家"))
                tl = "下家";
            else if (tl.equals("荒牌"))
                tl = "荒牌";
            else if (tl.equals("番"))
                tl = "番";
            else if (tl.equals("結算"))
                tl = "结算";
            else if (tl.equals("食糊long"))
                tl = "食糊";
            else if (tl.equals("自摸long"))
                tl = "自摸";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "弃此牌後叫糊";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "虽然糊牌成立，可惜只有";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "不能食糊。糊牌最低要求为";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "连线中断，游戏结束";
            else if (tl.equals("(不計花牌番數)"))
                tl = "(不计花牌番数)";
            else if (tl.equals("繼續遊戲？"))
                tl = "继续游戏？";
            else if (tl.equals("績分榜"))
                tl = "绩分榜";
            else if (tl.equals("沒有紀錄"))
                tl = "没有纪录";
            else if (tl.equals("盤"))
                tl = "盘";
            else if (tl.equals("本局結束"))
                tl = "本局结束";
            else if (tl.equals("個"))
                tl = "个";
            else if (tl.equals("牌型紀錄"))
                tl = "牌型纪录";
            else if (tl.equals("胡牌番數統計"))
                tl = "胡牌番数统计";
            else if (tl.equals("玩家名字"))
                tl = "玩家名字";
            else if (tl.equals("自動摸牌"))
                tl = "自动摸牌";
            else if (tl.equals("動畫效果"))
                tl = "动画效果";
            else if (tl.equals("音效"))
                tl = "音效";
            else if (tl.equals("麻雀牌風格"))
                tl = "麻雀牌风格";
            else if (tl.equals("頭像"))
                tl = "头像";
            else if (tl.equals("畫面顯示方向"))
                tl = "画面显示方向";
            else if (tl.equals("語言"))
                tl = "语言";
            else if (tl.equals("雀友麻雀"))
                tl = "雀友麻雀";
            else if (tl.equals("繼續遊戲"))
                tl = "继续游戏";
            else if (tl.equals("開始新遊戲"))
                tl = "开始新游戏";
            else if (tl.equals("離開遊戲"))
                tl = "离开游戏";
            else if (tl.equals("返回主畫面"))
                tl = "返回主画面";
            else if (tl.equals("規則"))
                tl = "规则";
            else if (tl.equals("牌型"))
                tl = "牌型";
            else if (tl.equals("關於"))
                tl = "关於";
            else if (tl.equals("開始"))
                tl = "开始";
            else if (tl.equals("小統計"))
                tl = "小统计";
            else if (tl.equals("設定"))
                tl = "设定";
            else if (tl.equals("遊戲規則"))
                tl = "游戏规则";
            else if (tl.equals("版本"))
                tl = "版本";
            else if (tl.equals("網路模式"))
                tl = "网路模式";
            else if (tl.equals("裝置清單"))
                tl = "装置清单";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "未能启动蓝牙装置";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "装置目前已在可被侦测状态";
            else if (tl.equals("等待其他裝置連線"))
                tl = "等待其他装置连线";
            else if (tl.equals("停止等候"))
                tl = "停止等候";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "等候状态中不能主动连接其他装置";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "侦测状能中不能连线";
            else if (tl.equals("連接到"))
                tl = "连接到";
            else if (tl.equals("已配對的裝置"))
                tl = "已配对的装置";
            else if (tl.equals("連線失敗"))
                tl = "连线失败";
            else if (tl.equals("已取消"))
                tl = "已取消";
            else if (tl.equals("偵測中"))
                tl = "侦测中";
            else if (tl.equals("停止偵測"))
                tl = "停止侦测";
            else if (tl.equals("主持"))
                tl = "主持";
            else if (tl.equals("賓客"))
                tl = "宾客";
            else if (tl.equals("開始"))
                tl = "开始";
            else if (tl.equals("離開"))
                tl = "离开";
            else if (tl.equals("取消連線"))
                tl = "取消连线";
            else if (tl.equals("使裝置可被偵測"))
                tl = "使装置可被侦测";
            else if (tl.equals("偵測新裝置"))
                tl = "侦测新装置";
            else if (tl.equals("已配對的裝置"))
                tl = "已配对的装置";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "没有已配对的装置";
            else if (tl.equals("沒有其他新裝置"))
                tl = "没有其他新装置";
            else if (tl.equals("主持遊戲"))
                tl = "主持游戏";
            else if (tl.equals("新裝置"))
                tl = "新装置";
            else if (tl.equals("連接伺服器"))
                tl = "连接伺服器";
            else if (tl.equals("連線"))
                tl = "连线";
            else if (tl.equals("連線已中斷"))
                tl = "连线已中断";
            else if (tl.equals("已連線的玩家"))
                tl = "已连线的玩家";
            else if (tl.equals("請輸入Game Key"))
                tl = "请输入Game Key";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "设立游戏密码(可留空)";
            else if (tl.equals("密碼"))
                tl = "密码";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "密码已传送至剪贴簿";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key已传送至剪贴簿";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "游戏密码(如有)";
            else if (tl.equals("設定IP地址"))
                tl = "设定IP地址";
            else if (tl.equals("錯誤的IP地址"))
                tl = "错误的IP地址";
            else if (tl.equals("沒有可用連線"))
                tl = "没有可用连线";
            else if (tl.equals("IP地址"))
                tl = "IP地址";
            else if (tl.equals("伺服器"))
                tl = "服务器";
            else if (tl.equals("遊戲模式"))
                tl = "游戏模式";
            else if (tl.equals("本機遊戲"))
                tl = "本机游戏";
            else if (tl.equals("連線: 藍牙"))
                tl = "连线: 蓝牙";
            else if (tl.equals("連線: 網路"))
                tl = "连线: 网路";
            else if (tl.equals("連線: 伺服器"))
                tl = "连线: 服务器";
            else if (tl.equals("分享截圖"))
                tl = "分享截图";
            else if (tl.equals("截圖失敗"))
                tl = "截图失败";
            else if (tl.equals("太多檔案"))
                tl = "太多档案";
            else if (tl.equals("截圖已儲存至"))
                tl = "截图已储存至";
            else if (tl.equals("廣告支持版"))
                tl = "广告支持版";
            else if (tl.equals("牌型紀錄"))
                tl = "牌型纪录";
            else if (tl.equals("番數統計"))
                tl = "番数统计";
            else if (tl.equals("幫助"))
                tl = "帮助";
            else if (tl.equals("升級了"))
                tl = "升级了";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "小统计只限本机游戏";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "此功能需要Android 2.1或以上";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "不要显示动画角色";
            else if (tl.equals("購買完全版"))
                tl = "购买完全版";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "Free版只记录至一星级";
            else if (tl.equals("輕掃出牌"))
                tl = "轻扫出牌";
            else if (tl.equals("每局盤數"))
                tl = "每局盘数";
            else if (tl.equals("起胡番數"))
                tl = "起胡番数";
            else if (tl.equals("積分模式"))
                tl = "积分模式";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "以全屏幕进行游戏";
            else if (tl.equals("清除游戲記錄"))
                tl = "清除游戏记录";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "记录清除後将不能复原，你是否要确定";
            else if (tl.equals("記錄已清除"))
                tl = "记录已清除";
            else if (tl.equals("確定刪除"))
                tl = "确认删除";
            else if (tl.equals("設定連線"))
                tl = "设定连线";
            else if (tl.equals("別名"))
                tl = "别名";
            else if (tl.equals("儲存及離開"))
                tl = "储存及离开";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "给我们一个 Facebook\"赞\"？\n(网页开启后请按一下页上的\"赞\"按钮方为完成)";
            else if (tl.equals("快速指南"))
                tl = "快速指南";
            else if (tl.equals("圈數"))
                tl = "圈数";
            else if (tl.equals("過水"))
                tl = "过水";
            else if (tl.equals("圈long"))
                tl = "圈";
            else if (tl.equals("已打出的牌"))
                tl = "已打出的牌";
            else if (tl.equals("背景"))
                tl = "背景";
            else if (tl.equals("發表評分，送你3個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "发表评分，送你3个新背景！现在就为雀友麻雀评分吗？";
            else if (tl.equals("麻雀牌顏色"))
                tl = "麻雀牌颜色";
            else if (tl.equals("遊戲資訊"))
                tl = "游戏资讯";
            else if (tl.equals("胡牌提示"))
                tl = "胡牌提示";
            else if (tl.equals("局數"))
                tl = "局数";
            else if (tl.equals("東風戰"))
                tl = "东风战（一圈）";
            else if (tl.equals("東南戰"))
                tl = "东南战（两圈）";
            else if (tl.equals("較強的電腦玩家"))
                tl = "较强的计算机玩家";
        }
        // English
        else if (AppSettings.language == 1)
        {
            // Several keys collapse to one output. "自摸", "食糊", "花糊" and their "exp" forms all give
            // "Win", so the English text cannot tell which key was passed.
            if (tl.equals("摸牌"))
                tl = "Get";
            else if (tl.equals("打牌"))
                tl = "Discard";
            else if (tl.equals("放棄"))
                tl = "Pass";
            else if (tl.equals("上"))
                tl = "Chow";
            else if (tl.equals("碰"))
                tl = "Pung";
            else if (tl.equals("槓"))
                tl = "Kong";
            else if (tl.equals("搶槓"))
                tl = "Rob";
            else if (tl.equals("自摸") || tl.equals("自摸exp"))
                tl = "Win";
            else if (tl.equals("食糊") || tl.equals("食糊exp"))
                tl = "Win";
            else if (tl.equals("聽牌"))
                tl = "Ready";
            else if (tl.equals("聽牌noun"))
                tl = "Ready";
            else if (tl.equals("不聽"))
                tl = "Not ready";
            else if (tl.equals("繼續"))
                tl = "Next";
            else if (tl.equals("詳情"))
                tl = "Details";
            else if (tl.equals("牌牆"))
                tl = "Wall";
            else if (tl.equals("圈"))
                tl = "";
            else if (tl.equals("東"))
                tl = "E.";
            else if (tl.equals("南"))
                tl = "S.";
            else if (tl.equals("西"))
                tl = "W.";
            else if (tl.equals("北"))
                tl = "N.";
            else if (tl.equals("補牌"))
                tl = "Get";
            else if (tl.equals("補花"))
                tl = "Flower";
            else if (tl.equals("花糊"))
                tl = "Win";
            else if (tl.equals("花糊exp"))
                tl = "Win";
            else if (tl.equals("出沖"))
                tl = "Discard";
            else if (tl.equals("起莊"))
                tl = "Start";
            else if (tl.equals("莊"))
                tl = "D.";
            else if (tl.equals("連"))
                tl = "C.";
            else if (tl.equals("取消"))
                tl = "Cancel";
            else if (tl.equals("請選擇組合"))
                tl = "Pick a combination";
            else if (tl.equals("略過"))
                tl = "Skip";
            else if (tl.equals("是"))
                tl = "Yes";
            else if (tl.equals("否"))
                tl = "No";
            else if (tl.equals("好"))
                tl = "OK";
            else if (tl.equals("抓圖"))
                tl = "Capture";
            else if (tl.equals("關閉"))
                tl = "Close";
            else if (tl.equals("分享"))
                tl = "Share";
            else if (tl.equals("你"))
                tl = "You";
            else if (tl.equals("上家"))
                tl = "Left";
            else if (tl.equals("對家"))
                tl = "Opposite";
            else if (tl.equals("下家"))
                tl = "Right";
            else if (tl.equals("荒牌"))
                tl = "Draw game";
            else if (tl.equals("番"))
                tl = " pt";
            else if (tl.equals("結算"))
                tl = "Scoring";
            else if (tl.equals("食糊long"))
                tl = "By-Discard ";
            else if (tl.equals("自摸long"))
                tl = "Self-Drawn ";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "Winning tile(s)";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "But your Mahjong Hand scores only ";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "Couldn't declare win. Required: ";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "Connection lost!";
            else if (tl.equals("(不計花牌番數)"))
                tl = "(Excluding Flower pts.)";
            else if (tl.equals("繼續遊戲？"))
                tl = "Restore saved game?";
            else if (tl.equals("績分榜"))
                tl = "Score";
            else if (tl.equals("沒有紀錄"))
                tl = "No record";
            else if (tl.equals("盤"))
                tl = "Hands";
            else if (tl.equals("本局結束"))
                tl = "Final Results";
            else if (tl.equals("個"))
                tl = " x ";
            else if (tl.equals("牌型紀錄"))
                tl = "Type Record";
            else if (tl.equals("胡牌番數統計"))
                tl = "Score Record";
            else if (tl.equals("玩家名字"))
                tl = "Player's Name";
            else if (tl.equals("自動摸牌"))
                tl = "Auto Get Tile";
            else if (tl.equals("動畫效果"))
                tl = "Animation";
            else if (tl.equals("音效"))
                tl = "Sound Effect";
            else if (tl.equals("麻雀牌風格"))
                tl = "Mahjong Tile Style";
            else if (tl.equals("頭像"))
                tl = "Character";
            else if (tl.equals("畫面顯示方向"))
                tl = "Screen Orientation";
            else if (tl.equals("語言"))
                tl = "Language";
            else if (tl.equals("雀友麻雀"))
                tl = "Mahjong & Friends";
            else if (tl.equals("繼續遊戲"))
                tl = "Continue game";
            else if (tl.equals("開始新遊戲"))
                tl = "Start new game";
            else if (tl.equals("離開遊戲"))
                tl = "Quit game";
            else if (tl.equals("返回主畫面"))
                tl = "Back to title screen";
            else if (tl.equals("規則"))
                tl = "Rules";
            else if (tl.equals("牌型"))
                tl = "Types";
            else if (tl.equals("關於"))
                tl = "About";
            else if (tl.equals("開始"))
                tl = "Play";
            else if (tl.equals("小統計"))
                tl = "Statistics";
            else if (tl.equals("設定"))
                tl = "Settings";
            else if (tl.equals("遊戲規則"))
                tl = "How to play";
            else if (tl.equals("版本"))
                tl = "Version";
            else if (tl.equals("網路模式"))
                tl = "Network mode";
            else if (tl.equals("裝置清單"))
                tl = "Device List";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "Unable to initiate Bluetooth device";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "Device is already discoverable.";
            else if (tl.equals("等待其他裝置連線"))
                tl = "Waiting for incomming connection";
            else if (tl.equals("停止等候"))
                tl = "Stop hosting";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "Unable to connect while waiting for incomming connection.";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "Unable to connect while scanning.";
            else if (tl.equals("連接到"))
                tl = "Connect with";
            else if (tl.equals("已配對的裝置"))
                tl = "Paired devices";
            else if (tl.equals("連線失敗"))
                tl = "Unable to establish connection.";
            else if (tl.equals("已取消"))
                tl = "Aborted.";
            else if (tl.equals("偵測中"))
                tl = "Scanning";
            else if (tl.equals("停止偵測"))
                tl = "Stop scanning";
            else if (tl.equals("主持"))
                tl = "Host";
            else if (tl.equals("賓客"))
                tl = "Guest";
            else if (tl.equals("開始"))
                tl = "Start";
            else if (tl.equals("離開"))
                tl = "Quit";
            else if (tl.equals("取消連線"))
                tl = "Drop connection";
            else if (tl.equals("使裝置可被偵測"))
                tl = "Make device discoverable";
            else if (tl.equals("偵測新裝置"))
                tl = "Scan for new devices";
            else if (tl.equals("已配對的裝置"))
                tl = "Paired devices";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "No paired device";
            else if (tl.equals("沒有其他新裝置"))
                tl = "No new device";
            else if (tl.equals("主持遊戲"))
                tl = "Host a game";
            else if (tl.equals("新裝置"))
                tl = "New devices";
            else if (tl.equals("連接伺服器"))
                tl = "Connect to server";
            else if (tl.equals("連線"))
                tl = "Connect";
            else if (tl.equals("連線已中斷"))
                tl = "Disconnected";
            else if (tl.equals("已連線的玩家"))
                tl = "Connected players";
            else if (tl.equals("請輸入Game Key"))
                tl = "Please enter the Game Key";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "Password for joining your game. (Optional)";
            else if (tl.equals("密碼"))
                tl = "Password";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "Password copied to clipboard.";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key copied to clipboard.";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "Host password (If any)";
            else if (tl.equals("設定IP地址"))
                tl = "Setup IP address";
            else if (tl.equals("錯誤的IP地址"))
                tl = "Invalid IP address";
            else if (tl.equals("沒有可用連線"))
                tl = "No connection";
            else if (tl.equals("IP地址"))
                tl = "IP Address";
            else if (tl.equals("伺服器"))
                tl = "Server";
            else if (tl.equals("遊戲模式"))
                tl = "Game mode";
            else if (tl.equals("本機遊戲"))
                tl = "Local game";
            else if (tl.equals("連線: 藍牙"))
                tl = "Network: Bluetooth";
            else if (tl.equals("連線: 網路"))
                tl = "Network: LAN/TCP";
            else if (tl.equals("連線: 伺服器"))
                tl = "Network: Server";
            else if (tl.equals("分享截圖"))
                tl = "Share screen-shot";
            else if (tl.equals("截圖失敗"))
                tl = "Capture failed";
            else if (tl.equals("太多檔案"))
                tl = "Too many files";
            else if (tl.equals("截圖已儲存至"))
                tl = "Captured to";
            else if (tl.equals("廣告支持版"))
                tl = "Ad-supported";
            else if (tl.equals("牌型紀錄"))
                tl = "Types";
            else if (tl.equals("番數統計"))
                tl = "Pts Stat.";
            else if (tl.equals("幫助"))
                tl = "Help";
            else if (tl.equals("升級了"))
                tl = "Level Up";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "Local game statistics";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "This feature requires Android 2.1 or later";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "Hide Characters";
            else if (tl.equals("購買完全版"))
                tl = "Buy Full Version";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "(Data is capped at 1st level in Free version.)";
            else if (tl.equals("輕掃出牌"))
                tl = "Wipe-discard Tile";
            else if (tl.equals("每局盤數"))
                tl = "Hands per Game";
            else if (tl.equals("起胡番數"))
                tl = "Minimum Points to Win";
            else if (tl.equals("積分模式"))
                tl = "Endless Mode";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "Full Screen Mode";
            else if (tl.equals("清除游戲記錄"))
                tl = "Erase Game Records";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "This action cannot be undone, proceed";
            else if (tl.equals("記錄已清除"))
                tl = "Record erased";
            else if (tl.equals("確定刪除"))
                tl = "Confirm delete";
            else if (tl.equals("設定連線"))
                tl = "Edit connection";
            else if (tl.equals("別名"))
                tl = "Alias";
            else if (tl.equals("儲存及離開"))
                tl = "Save and Quit";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "Give us a \"Like\" on Facebook?\n(Please click the \"Like\" button on our Facebook page to complete action.)";
            else if (tl.equals("快速指南"))
                tl = "Quick Start";
            else if (tl.equals("圈數"))
                tl = "Rounds per Game";
            else if (tl.equals("過水"))
                tl = "Pass";
            else if (tl.equals("圈long"))
                tl = "Rounds";
            else if (tl.equals("已打出的牌"))
                tl = "Discarded Tiles";
            else if (tl.equals("背景"))
                tl = "Wallpaper";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "Submit your rating and get extra wallpapers! Proceed?";
            else if (tl.equals("麻雀牌顏色"))
                tl = "Tile Color";
            else if (tl.equals("遊戲資訊"))
                tl = "Game info";
            else if (tl.equals("胡牌提示"))
                tl = "Winning Tiles Hint";
            else if (tl.equals("一局"))
                tl = "E.";
            else if (tl.equals("二局"))
                tl = "S.";
            else if (tl.equals("三局"))
                tl = "W.";
            else if (tl.equals("四局"))
                tl = "N.";
            else if (tl.equals("局數"))
                tl = "Rounds";
            else if (tl.equals("東風戰"))
                tl = "East Round";
            else if (tl.equals("東南戰"))
                tl = "East-South Round";
            else if (tl.equals("較強的電腦玩家"))
                tl = "Stronger AI";
        }
        // Japanese
        else if (AppSettings.language == 4)
        {
            // Some Japanese values contain the literal marker "XX", for example "XX に接続ですか". This
            // method returns "XX" as is and does no substitution.
            if (tl.equals("摸牌"))
                tl = "取得";
            else if (tl.equals("打牌"))
                tl = "捨てる";
            else if (tl.equals("放棄"))
                tl = "パス";
            else if (tl.equals("上"))
                tl = "チー";
            else if (tl.equals("碰"))
                tl = "ポン";
            else if (tl.equals("槓"))
                tl = "カン";
            else if (tl.equals("搶槓"))
                tl = "槍槓";
            else if (tl.equals("自摸") || tl.equals("自摸exp"))
                tl = "ツモ";
            else if (tl.equals("食糊") || tl.equals("食糊exp"))
                tl = "ロン";
            else if (tl.equals("聽牌"))
                tl = "リーチ";
            else if (tl.equals("聽牌noun"))
                tl = "テンパイ";
            else if (tl.equals("不聽"))
                tl = "ノーテン";
            else if (tl.equals("繼續"))
                tl = "次へ";
            else if (tl.equals("詳情"))
                tl = "詳細";
            else if (tl.equals("牌牆"))
                tl = "残り";
            else if (tl.equals("圈"))
                tl = "";
            else if (tl.equals("東"))
                tl = "東";
            else if (tl.equals("南"))
                tl = "南";
            else if (tl.equals("西"))
                tl = "西";
            else if (tl.equals("北"))
                tl = "北";
            else if (tl.equals("補牌"))
                tl = "取得";
            else if (tl.equals("補花"))
                tl = "花";
            else if (tl.equals("花糊"))
                tl = "花和";
            else if (tl.equals("花糊exp"))
                tl = "花和";
            else if (tl.equals("出沖"))
                tl = "放銃";
            else if (tl.equals("起莊"))
                tl = "起荘";
            else if (tl.equals("莊"))
                tl = "親";
            else if (tl.equals("連"))
                tl = "連";
            else if (tl.equals("取消"))
                tl = "取消";
            else if (tl.equals("請選擇組合"))
                tl = "組合せを選んでください";
            else if (tl.equals("略過"))
                tl = "スキップ";
            else if (tl.equals("是"))
                tl = "はい";
            else if (tl.equals("否"))
                tl = "いいえ";
            else if (tl.equals("好"))
                tl = "OK";
            else if (tl.equals("抓圖"))
                tl = "キャプ";
            else if (tl.equals("關閉"))
                tl = "閉じる";
            else if (tl.equals("分享"))
                tl = "共有する";
            else if (tl.equals("你"))
                tl = "あなた";
            else if (tl.equals("上家"))
                tl = "上家";
            else if (tl.equals("對家"))
                tl = "対家";
            else if (tl.equals("下家"))
                tl = "下家";
            else if (tl.equals("荒牌"))
                tl = "流局";
            else if (tl.equals("番"))
                tl = "翻";
            else if (tl.equals("結算"))
                tl = "得点";
            else if (tl.equals("食糊long"))
                tl = "栄和";
            else if (tl.equals("自摸long"))
                tl = "自摸和";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "和了牌";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "和了しましたが、あなたの翻数は XX しかありません。";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "和了できません。 XX が必要です。";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "接続が切断されました。";
            else if (tl.equals("(不計花牌番數)"))
                tl = "（花牌以外の翻数）";
            else if (tl.equals("繼續遊戲？"))
                tl = "ゲームを続けますか？";
            else if (tl.equals("績分榜"))
                tl = "スコア";
            else if (tl.equals("沒有紀錄"))
                tl = "記録がありません";
            else if (tl.equals("盤"))
                tl = "局";
            else if (tl.equals("本局結束"))
                tl = "結果";
            else if (tl.equals("個"))
                tl = " x ";
            else if (tl.equals("牌型紀錄"))
                tl = "役の記録";
            else if (tl.equals("胡牌番數統計"))
                tl = "スコアの記録";
            else if (tl.equals("玩家名字"))
                tl = "プレイヤーの名前";
            else if (tl.equals("自動摸牌"))
                tl = "自動ツモ";
            else if (tl.equals("動畫效果"))
                tl = "アニメーション";
            else if (tl.equals("音效"))
                tl = "サウンドエフェクト";
            else if (tl.equals("麻雀牌風格"))
                tl = "麻雀牌のスタイル";
            else if (tl.equals("頭像"))
                tl = "キャラクター";
            else if (tl.equals("畫面顯示方向"))
                tl = "画面の方向";
            else if (tl.equals("語言"))
                tl = "言語";
            else if (tl.equals("雀友麻雀"))
                tl = "雀友麻雀";
            else if (tl.equals("繼續遊戲"))
                tl = "ゲームを続ける";
            else if (tl.equals("開始新遊戲"))
                tl = "新しいゲームを開始";
            else if (tl.equals("離開遊戲"))
                tl = "ゲームを終了しますか";
            else if (tl.equals("返回主畫面"))
                tl = "タイトル画面に戻る";
            else if (tl.equals("規則"))
                tl = "ルール";
            else if (tl.equals("牌型"))
                tl = "役";
            else if (tl.equals("關於"))
                tl = "About";
            else if (tl.equals("開始"))
                tl = "スタート";
            else if (tl.equals("小統計"))
                tl = "データ";
            else if (tl.equals("設定"))
                tl = "設定";
            else if (tl.equals("遊戲規則"))
                tl = "遊び方";
            else if (tl.equals("版本"))
                tl = "バージョン";
            else if (tl.equals("網路模式"))
                tl = "ネットワークモード";
            else if (tl.equals("裝置清單"))
                tl = "デバイスリスト";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "Bluetoothデバイスを起動できません";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "デバイスはすでに発見可能です";
            else if (tl.equals("等待其他裝置連線"))
                tl = "接続を待っています";
            else if (tl.equals("停止等候"))
                tl = "待機を中止する";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "接続待機中のため他のデバイスは接続できません";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "スキャン中は接続できません";
            else if (tl.equals("連接到"))
                tl = "XX に接続ですか";
            else if (tl.equals("已配對的裝置"))
                tl = "ペアリングしたデバイス";
            else if (tl.equals("連線失敗"))
                tl = "接続できません";
            else if (tl.equals("已取消"))
                tl = "中止しました";
            else if (tl.equals("偵測中"))
                tl = "検索中";
            else if (tl.equals("停止偵測"))
                tl = "検索を中止";
            else if (tl.equals("主持"))
                tl = "ホスト";
            else if (tl.equals("賓客"))
                tl = "ゲスト";
            else if (tl.equals("開始"))
                tl = "スタート";
            else if (tl.equals("離開"))
                tl = "終了";
            else if (tl.equals("取消連線"))
                tl = "接続を取り消す";
            else if (tl.equals("使裝置可被偵測"))
                tl = "デバイスを発見可能にする";
            else if (tl.equals("偵測新裝置"))
                tl = "新しいデバイスを検索";
            else if (tl.equals("已配對的裝置"))
                tl = "ペアリングしたデバイス";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "ペアリングしたデバイスがありません";
            else if (tl.equals("沒有其他新裝置"))
                tl = "新しいデバイスはありません";
            else if (tl.equals("主持遊戲"))
                tl = "ゲームを主催する";
            else if (tl.equals("新裝置"))
                tl = "新しいデバイス";
            else if (tl.equals("連接伺服器"))
                tl = "サーバーに接続";
            else if (tl.equals("連線"))
                tl = "接続";
            else if (tl.equals("連線已中斷"))
                tl = "接続を中断しました";
            else if (tl.equals("已連線的玩家"))
                tl = "プレイヤーに接続しました";
            else if (tl.equals("請輸入Game Key"))
                tl = "ゲームのKeyを入力してください";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "ゲームに参加するためのパスワード（省略可）";
            else if (tl.equals("密碼"))
                tl = "パスワード";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "Password copied to clipboard.";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key copied to clipboard.";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "ホストのパスワード（設定した場合）";
            else if (tl.equals("設定IP地址"))
                tl = "IPアドレスを設定";
            else if (tl.equals("錯誤的IP地址"))
                tl = "IPアドレスが無効です";
            else if (tl.equals("沒有可用連線"))
                tl = "接続先がありません";
            else if (tl.equals("IP地址"))
                tl = "IPアドレス";
            else if (tl.equals("伺服器"))
                tl = "サーバー";
            else if (tl.equals("遊戲模式"))
                tl = "ゲームモード";
            else if (tl.equals("本機遊戲"))
                tl = "オフラインゲーム";
            else if (tl.equals("連線: 藍牙"))
                tl = "ネットワーク: Bluetooth";
            else if (tl.equals("連線: 網路"))
                tl = "ネットワーク: LAN/TCP";
            else if (tl.equals("連線: 伺服器"))
                tl = "ネットワーク: サーバー";
            else if (tl.equals("分享截圖"))
                tl = "スクリーンショットを共有";
            else if (tl.equals("截圖失敗"))
                tl = "キャプチャーに失敗しました";
            else if (tl.equals("太多檔案"))
                tl = "ファイルが多すぎます";
            else if (tl.equals("截圖已儲存至"))
                tl = "XX に保存しました";
            else if (tl.equals("廣告支持版"))
                tl = "Ad-supported";
            else if (tl.equals("牌型紀錄"))
                tl = "役の記録";
            else if (tl.equals("番數統計"))
                tl = "得点データ";
            else if (tl.equals("幫助"))
                tl = "ヘルプ";
            else if (tl.equals("升級了"))
                tl = "レベルアップ";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "オフラインゲームのデータ";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "この機能にはAndroid2.1以上が必要です";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "キャラクターを表示しない";
            else if (tl.equals("購買完全版"))
                tl = "フルバージョンを購入";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "(フリーバージョンではレベル1のデータしか記録できません)";
            else if (tl.equals("輕掃出牌"))
                tl = "ドラッグして捨てる";
            else if (tl.equals("每局盤數"))
                tl = "ゲームの局数";
            else if (tl.equals("起胡番數"))
                tl = "和了に必要な翻数";
            else if (tl.equals("積分模式"))
                tl = "エンドレスモード";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "フルスクリーンモード";
            else if (tl.equals("清除游戲記錄"))
                tl = "ゲームの記録を消去";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "ゲームの記録を消去すると元に戻せません。消去しますか";
            else if (tl.equals("記錄已清除"))
                tl = "消去しました";
            else if (tl.equals("確定刪除"))
                tl = "消去を確定しますか";
            else if (tl.equals("設定連線"))
                tl = "接続を設定する";
            else if (tl.equals("別名"))
                tl = "別名";
            else if (tl.equals("儲存及離開"))
                tl = "保存して終了";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "Facebookで“いいね！”と紹介してください！\n（Facebookの雀友麻雀のページで“いいね！”をクリックしてください）";
            else if (tl.equals("快速指南"))
                tl = "クイックスタート";
            else if (tl.equals("圈數"))
                tl = "Rounds per Game";
            else if (tl.equals("過水"))
                tl = "パス";
            else if (tl.equals("圈long"))
                tl = "Rounds";
            else if (tl.equals("已打出的牌"))
                tl = "河の牌";
            else if (tl.equals("背景"))
                tl = "壁紙";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "Submit your rating and get extra wallpapers! Proceed?";
            else if (tl.equals("麻雀牌顏色"))
                tl = "麻雀牌の顏色";
            else if (tl.equals("遊戲資訊"))
                tl = "Info";
            else if (tl.equals("胡牌提示"))
                tl = "和了牌ヒント";
            else if (tl.equals("局數"))
                tl = "対局";
            else if (tl.equals("東風戰"))
                tl = "東風戦";
            else if (tl.equals("東南戰"))
                tl = "東南戦";
            else if (tl.equals("較強的電腦玩家"))
                tl = "強いAI";
        }
        // French
        else if (AppSettings.language == 5)
        {
            // Unlike English, this branch separates the "exp" win keys from the plain ones. "自摸"
            // gives "Gagner" but "自摸exp" gives "Gagné", and the same holds for "食糊" and "花糊".
            if (tl.equals("摸牌"))
                tl = "Piocher";
            else if (tl.equals("打牌"))
                tl = "Jeter";
            else if (tl.equals("放棄"))
                tl = "Passer";
            else if (tl.equals("上"))
                tl = "Chow";
            else if (tl.equals("碰"))
                tl = "Pung";
            else if (tl.equals("槓"))
                tl = "Kong";
            else if (tl.equals("搶槓"))
                tl = "Voler";
            else if (tl.equals("自摸"))
                tl = "Gagner";
            else if (tl.equals("食糊"))
                tl = "Gagner";
            else if (tl.equals("自摸exp"))
                tl = "Gagné";
            else if (tl.equals("食糊exp"))
                tl = "Gagné";
            else if (tl.equals("聽牌noun"))
                tl = "Ready";
            else if (tl.equals("不聽"))
                tl = "Not ready";
            else if (tl.equals("繼續"))
                tl = "Suivant";
            else if (tl.equals("詳情"))
                tl = "Détails";
            else if (tl.equals("牌牆"))
                tl = "Mur";
            else if (tl.equals("圈"))
                tl = "";
            else if (tl.equals("東"))
                tl = "E.";
            else if (tl.equals("南"))
                tl = "S.";
            else if (tl.equals("西"))
                tl = "O.";
            else if (tl.equals("北"))
                tl = "N.";
            else if (tl.equals("補牌"))
                tl = "Piocher";
            else if (tl.equals("補花"))
                tl = "Fleur";
            else if (tl.equals("花糊"))
                tl = "Gagner";
            else if (tl.equals("花糊exp"))
                tl = "Gagné";
            else if (tl.equals("出沖"))
                tl = "Jeté";
            else if (tl.equals("起莊"))
                tl = "Start";
            else if (tl.equals("莊"))
                tl = "D.";
            else if (tl.equals("連"))
                tl = "C.";
            else if (tl.equals("取消"))
                tl = "Annuler";
            else if (tl.equals("請選擇組合"))
                tl = "Choisir une combinaison";
            else if (tl.equals("略過"))
                tl = "Passer";
            else if (tl.equals("是"))
                tl = "Oui";
            else if (tl.equals("否"))
                tl = "Non";
            else if (tl.equals("好"))
                tl = "Ok";
            else if (tl.equals("抓圖"))
                tl = "Capture";
            else if (tl.equals("關閉"))
                tl = "Fermer";
            else if (tl.equals("分享"))
                tl = "Partager";
            else if (tl.equals("你"))
                tl = "Vous";
            else if (tl.equals("上家"))
                tl = "Gauche";
            else if (tl.equals("對家"))
                tl = "En face";
            else if (tl.equals("下家"))
                tl = "Droite";
            else if (tl.equals("荒牌"))
                tl = "Partie nulle";
            else if (tl.equals("番"))
                tl = " pt";
            else if (tl.equals("結算"))
                tl = "Score";
            else if (tl.equals("食糊long"))
                tl = "Par défausse ";
            else if (tl.equals("自摸long"))
                tl = "Tirée soi-même ";
            else if (tl.equals("棄此牌後叫糊"))
                tl = "Victoire avec";
            else if (tl.equals("雖然糊牌成立，可惜只有"))
                tl = "Mais votre main ne vaut que";
            else if (tl.equals("不能食糊。糊牌最低要求為"))
                tl = "Impossible de déclarer un main gagnante. Requis :";
            else if (tl.equals("連線中斷，遊戲結束"))
                tl = "Connexion perdue !";
            else if (tl.equals("(不計花牌番數)"))
                tl = " (Sans les pts des fleurs)";
            else if (tl.equals("繼續遊戲？"))
                tl = "Reprendre le jeu sauvegarde ?";
            else if (tl.equals("績分榜"))
                tl = "Score";
            else if (tl.equals("沒有紀錄"))
                tl = "Aucun enregistrement";
            else if (tl.equals("盤"))
                tl = "Mains";
            else if (tl.equals("本局結束"))
                tl = "Résultat final";
            else if (tl.equals("個"))
                tl = " x ";
            else if (tl.equals("牌型紀錄"))
                tl = "Combinaisons";
            else if (tl.equals("胡牌番數統計"))
                tl = "Scores";
            else if (tl.equals("玩家名字"))
                tl = "Nom du joueur";
            else if (tl.equals("自動摸牌"))
                tl = "Piocher automatiquement";
            else if (tl.equals("動畫效果"))
                tl = "Animations";
            else if (tl.equals("音效"))
                tl = "Effets sonores";
            else if (tl.equals("麻雀牌風格"))
                tl = "Style des tuiles";
            else if (tl.equals("頭像"))
                tl = "Personnage";
            else if (tl.equals("畫面顯示方向"))
                tl = "Orientation de l'écran";
            else if (tl.equals("語言"))
                tl = "Langue";
            else if (tl.equals("雀友麻雀"))
                tl = "Mahjong & Amis";
            else if (tl.equals("繼續遊戲"))
                tl = "Reprendre le jeu";
            else if (tl.equals("開始新遊戲"))
                tl = "Nouveau le jeu";
            else if (tl.equals("離開遊戲"))
                tl = "Quitter le jeu";
            else if (tl.equals("返回主畫面"))
                tl = "Retour à l'accueil";
            else if (tl.equals("規則"))
                tl = "Règles du jeu";
            else if (tl.equals("牌型"))
                tl = "Combinaisons";
            else if (tl.equals("關於"))
                tl = "A propos de ...";
            else if (tl.equals("開始"))
                tl = "Jouer";
            else if (tl.equals("小統計"))
                tl = "Statistiques";
            else if (tl.equals("設定"))
                tl = "Paramètres";
            else if (tl.equals("遊戲規則"))
                tl = "Comment jouer";
            else if (tl.equals("版本"))
                tl = "Version";
            else if (tl.equals("網路模式"))
                tl = "Mode réseau";
            else if (tl.equals("裝置清單"))
                tl = "Liste des appareils";
            else if (tl.equals("未能啟動藍牙裝置"))
                tl = "Impossible d'initialiser le périphérique Bluetooth";
            else if (tl.equals("裝置目前已在可被偵測狀態"))
                tl = "L'appareil est déjà Identifiable";
            else if (tl.equals("等待其他裝置連線"))
                tl = "Attente de connexion";
            else if (tl.equals("停止等候"))
                tl = "Arrêter l'hébergement";
            else if (tl.equals("等候狀態中不能主動連接其他裝置"))
                tl = "Connexion impossible lors de l'attente de connexion";
            else if (tl.equals("偵測狀能中不能連線"))
                tl = "Connexion impossible lors du balayage";
            else if (tl.equals("連接到"))
                tl = "Connexion avec";
            else if (tl.equals("已配對的裝置"))
                tl = "Appareils appairés";
            else if (tl.equals("連線失敗"))
                tl = "Impossible d'établir une connexion";
            else if (tl.equals("已取消"))
                tl = "Annulé";
            else if (tl.equals("偵測中"))
                tl = "Balayage";
            else if (tl.equals("停止偵測"))
                tl = "Arrêter le balayage";
            else if (tl.equals("主持"))
                tl = "Hôte";
            else if (tl.equals("賓客"))
                tl = "Invité";
            else if (tl.equals("開始"))
                tl = "Démarrer";
            else if (tl.equals("離開"))
                tl = "Quitter";
            else if (tl.equals("取消連線"))
                tl = "Annuler la connexion";
            else if (tl.equals("使裝置可被偵測"))
                tl = "Rendre l'appareil Identifiable";
            else if (tl.equals("偵測新裝置"))
                tl = "Recherche d'appareils";
            else if (tl.equals("已配對的裝置"))
                tl = "Appareils appairés";
            else if (tl.equals("沒有已配對的裝置"))
                tl = "Pas d'appareils appairés";
            else if (tl.equals("沒有其他新裝置"))
                tl = "Pas de nouveaux appareils";
            else if (tl.equals("主持遊戲"))
                tl = "Héberger un jeu";
            else if (tl.equals("新裝置"))
                tl = "Nouveaux appareils";
            else if (tl.equals("連接伺服器"))
                tl = "Connexion au serveur";
            else if (tl.equals("連線"))
                tl = "Se Connecter";
            else if (tl.equals("連線已中斷"))
                tl = "Se Déconnecter";
            else if (tl.equals("已連線的玩家"))
                tl = "Joueurs connectés";
            else if (tl.equals("請輸入Game Key"))
                tl = "Please enter the Game Key";
            else if (tl.equals("設立遊戲密碼(可留空)"))
                tl = "Mot de passe pour rejoindre le jeu (optionnel)";
            else if (tl.equals("密碼"))
                tl = "Mot de passe";
            else if (tl.equals("密碼已傳送至剪貼簿"))
                tl = "Password copied to clipboard.";
            else if (tl.equals("Game Key已傳至剪貼簿"))
                tl = "Game Key copied to clipboard.";
            else if (tl.equals("遊戲密碼(如有)"))
                tl = "Mot de passe de l'hôte (si applicable)";
            else if (tl.equals("設定IP地址"))
                tl = "Saisir l'adresse IP";
            else if (tl.equals("錯誤的IP地址"))
                tl = "Adresse IP invalide";
            else if (tl.equals("沒有可用連線"))
                tl = "Pas de connexion";
            else if (tl.equals("IP地址"))
                tl = "Adresse IP";
            else if (tl.equals("伺服器"))
                tl = "Serveur";
            else if (tl.equals("遊戲模式"))
                tl = "Mode de jeu";
            else if (tl.equals("本機遊戲"))
                tl = "Seul contre l'ordinateur";
            else if (tl.equals("連線: 藍牙"))
                tl = "Réseau Bluetooth";
            else if (tl.equals("連線: 網路"))
                tl = "Réseau TCP";
            else if (tl.equals("連線: 伺服器"))
                tl = "Réseau Serveur";
            else if (tl.equals("分享截圖"))
                tl = "Partager la capture d'écran";
            else if (tl.equals("截圖失敗"))
                tl = "Echec lors de la capture";
            else if (tl.equals("太多檔案"))
                tl = "Trop de fichiers";
            else if (tl.equals("截圖已儲存至"))
                tl = "Capturé en tant que";
            else if (tl.equals("廣告支持版"))
                tl = "Ad-supported";
            else if (tl.equals("牌型紀錄"))
                tl = "Combinaisons";
            else if (tl.equals("番數統計"))
                tl = "Stats. Pts.";
            else if (tl.equals("幫助"))
                tl = "Aide";
            else if (tl.equals("升級了"))
                tl = "Niveau supérieur";
            else if (tl.equals("小統計只限本機遊戲"))
                tl = "Statistiques du jeu en local";
            else if (tl.equals("此功能需要Android 2.1或以上"))
                tl = "Cette fonctionnalité requiert Android 2.1 ou mieux";
            else if (tl.equals("不要顯示動畫角色"))
                tl = "Cacher les personnages";
            else if (tl.equals("購買完全版"))
                tl = "Acheter la version complète";
            else if (tl.equals("Free版只記錄至一星級"))
                tl = "(Les informations sont limités au premier niveau dans la version gratuite)";
            else if (tl.equals("輕掃出牌"))
                tl = "Glisser pour défausser la tuile";
            else if (tl.equals("每局盤數"))
                tl = "Manches par partie";
            else if (tl.equals("起胡番數"))
                tl = "Score minimum pour gagner";
            else if (tl.equals("積分模式"))
                tl = "Mode infini";
            else if (tl.equals("以全屏幕進行游戲"))
                tl = "Mode plein écran";
            else if (tl.equals("Free Version"))
                tl = "Version gratuite";
            else if (tl.equals("清除游戲記錄"))
                tl = "Effacer les données de jeu";
            else if (tl.equals("記錄清除後將不能復原，你是否要確定"))
                tl = "Cette action ne peut pas être annulée, confirmer ";
            else if (tl.equals("記錄已清除"))
                tl = "Données effacées";
            else if (tl.equals("確定刪除"))
                tl = "Confirmer l'effacement ";
            else if (tl.equals("設定連線"))
                tl = "Modifier la connexion";
            else if (tl.equals("別名"))
                tl = "Alias";
            else if (tl.equals("儲存及離開"))
                tl = "Sauver et Quitter";
            else if (tl.equals("給我們一個 Facebook\"讚\"？\n(網頁開啟後請按一下頁上的\"讚\"按鈕方為完成)"))
                tl = "Donnez nous un \"J'aime\" sur Facebook ?\n(Cliquez \"Oui\" puis merci de cliquer le bouton \"J'aime\" sur notre page Facebook)";
            else if (tl.equals("快速指南"))
                tl = "Démarrage rapide";
            else if (tl.equals("圈數"))
                tl = "Rounds per Game";
            else if (tl.equals("過水"))
                tl = "Passer";
            else if (tl.equals("圈long"))
                tl = "Rounds";
            else if (tl.equals("已打出的牌"))
                tl = "Discarded Tiles";
            else if (tl.equals("背景"))
                tl = "Fond d'écran";
            else if (tl.equals("發表評分，送你多個新背景！現在就為雀友麻雀評分嗎？"))
                tl = "Submit your rating and get extra wallpapers! Proceed?";
            else if (tl.equals("麻雀牌顏色"))
                tl = "Couleur des tuiles";
            else if (tl.equals("遊戲資訊"))
                tl = "Game info";
            else if (tl.equals("胡牌提示"))
                tl = "Winning Tiles Hint";
            else if (tl.equals("一局"))
                tl = "E.";
            else if (tl.equals("二局"))
                tl = "S.";
            else if (tl.equals("三局"))
                tl = "O.";
            else if (tl.equals("四局"))
                tl = "N.";
            else if (tl.equals("局數"))
                tl = "Rounds";
            else if (tl.equals("東風戰"))
                tl = "East Round";
            else if (tl.equals("東南戰"))
                tl = "East-South Round";
            else if (tl.equals("較強的電腦玩家"))
                tl = "Stronger AI";
        }
        // For non-null input the result is never null. It is either a mapped literal, possibly the
        // empty string, or s itself.
        return tl;
    }
}
