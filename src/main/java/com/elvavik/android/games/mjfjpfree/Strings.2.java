package com.elvavik.android.games.mjfjpfree;

/**
 * The class has only static members and keeps no state of its own, so each result depends only on
 * the argument and on AppSettings.language at the moment of the call.
 */
public final class Strings {

    // Maps a yaku name, given in traditional Chinese, to the current display language.
    public static String translateYakuName(String yakuName) {
        // These two keys are compared in more than one language branch, so they are defined once
        // here. Every branch then matches exactly the same text for them.
        String konchiroo = "\u4e00\u70ae\u96d9\u97ff";
        String konchisan = "\u4e00\u70ae\u4e09\u97ff";

        // The language setting is read on every call, so a change takes effect on the next name
        // translated. A value other than 1 to 5 skips every branch, and the input comes back
        // unchanged. In branches 1 to 5 a null name throws NullPointerException from equals. With
        // any other setting, null is simply returned.
        if (AppSettings.language == 2) {
            // Only these two keys are rewritten for this setting. Every other name reaches the
            // final return and comes back unchanged.
            if (yakuName.equals(konchiroo))
                return "\u4e8c\u5bb6\u548c";
            if (yakuName.equals(konchisan))
                return "\u4e09\u5bb6\u548c";
        } else if (AppSettings.language == 3) {
            // Each test returns at once, so at most one entry applies. Matching is exact and
            // case-sensitive, so a name with extra whitespace matches nothing and comes back
            // unchanged. Several entries return their own key, which gives the same result as
            // falling through.
            if (yakuName.equals("\u5929\u548c"))
                return "\u5929\u548c";
            if (yakuName.equals("\u5730\u548c"))
                return "\u5730\u548c";
            if (yakuName.equals("\u5927\u56db\u559c"))
                return "\u5927\u56db\u559c";
            if (yakuName.equals("\u5927\u4e09\u5143"))
                return "\u5927\u4e09\u5143";
            if (yakuName.equals("\u7da0\u4e00\u8272"))
                return "\u7eff\u4e00\u8272";
            if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8"))
                return "\u7eaf\u6b63\u4e5d\u83b2\u5b9d\u706f";
            if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8"))
                return "\u4e5d\u83b2\u5b9d\u706f";
            if (yakuName.equals("\u56db\u69d3\u5b50"))
                return "\u56db\u6760\u5b50";
            if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d"))
                return "\u56fd\u58eb\u5341\u4e09\u9762\u542c";
            if (yakuName.equals("\u570b\u58eb\u7121\u96d9"))
                return "\u56fd\u58eb\u65e0\u53cc";
            if (yakuName.equals("\u6e05\u8001\u982d"))
                return "\u6e05\u8001\u5934";
            if (yakuName.equals("\u5c0f\u56db\u559c"))
                return "\u5c0f\u56db\u559c";
            if (yakuName.equals("\u5c0f\u4e09\u5143"))
                return "\u5c0f\u4e09\u5143";
            if (yakuName.equals("\u5b57\u4e00\u8272"))
                return "\u5b57\u4e00\u8272";
            if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e"))
                return "\u56db\u6697\u523b\u5355\u9a91";
            if (yakuName.equals("\u56db\u6697\u523b"))
                return "\u56db\u6697\u523b";
            if (yakuName.equals("\u6df7\u8001\u982d"))
                return "\u6df7\u8001\u5934";
            if (yakuName.equals("\u6e05\u4e00\u8272"))
                return "\u6e05\u4e00\u8272";
            if (yakuName.equals("\u6d77\u5e95\u6478\u6708"))
                return "\u6d77\u5e95\u6478\u6708";
            if (yakuName.equals("\u6cb3\u5e95\u6488\u9b5a"))
                return "\u6cb3\u5e95\u635e\u9c7c";
            if (yakuName.equals("\u5dba\u4e0a\u958b\u82b1"))
                return "\u5cad\u4e0a\u5f00\u82b1";
            if (yakuName.equals("\u6436\u69d3"))
                return "\u62a2\u6760";
            if (yakuName.equals("\u5c0d\u5c0d\u548c"))
                return "\u5bf9\u5bf9\u548c";
            if (yakuName.equals("\u6df7\u4e00\u8272"))
                return "\u6df7\u4e00\u8272";
            if (yakuName.equals("\u65b7\u4e48\u4e5d"))
                return "\u65ad\u4e48\u4e5d";
            if (yakuName.equals("\u7d14\u5168\u5e36\u4e48"))
                return "\u7eaf\u5168\u5e26\u4e48";
            if (yakuName.equals("\u5168\u5e36\u4e48"))
                return "\u5168\u5e26\u4e48";
            if (yakuName.equals("\u5e73\u548c"))
                return "\u5e73\u548c";
            if (yakuName.equals("\u4e03\u5c0d\u5b50"))
                return "\u4e03\u5bf9\u5b50";
            if (yakuName.equals("\u4e00\u76c3\u53e3"))
                return "\u4e00\u676f\u53e3";
            if (yakuName.equals("\u4e8c\u76c3\u53e3"))
                return "\u4e8c\u676f\u53e3";
            if (yakuName.equals("\u7acb\u76f4"))
                return "\u7acb\u76f4";
            if (yakuName.equals("\u96d9\u7acb\u76f4"))
                return "\u53cc\u7acb\u76f4";
            if (yakuName.equals("\u4e00\u767c"))
                return "\u4e00\u53d1";
            if (yakuName.equals("\u4e00\u6c23\u901a\u8cab"))
                return "\u4e00\u6c14\u901a\u8d2f";
            if (yakuName.equals("\u9580\u6e05\u81ea\u6478"))
                return "\u95e8\u6e05\u81ea\u6478";
            if (yakuName.equals("\u4e09\u8272\u540c\u9806"))
                return "\u4e09\u8272\u540c\u987a";
            if (yakuName.equals("\u4e09\u6697\u523b"))
                return "\u4e09\u6697\u523b";
            if (yakuName.equals("\u4e09\u8272\u540c\u523b"))
                return "\u4e09\u8272\u540c\u523b";
            if (yakuName.equals("\u4e09\u69d3\u5b50"))
                return "\u4e09\u6760\u5b50";
            if (yakuName.equals("\u7121\u756a\u548c"))
                return "\u65e0\u756a\u548c";
            if (yakuName.equals("\u5f79\u724c"))
                return "\u5f79\u724c";
            if (yakuName.equals("\u61f8\u8cde\u724c"))
                return "\u60ac\u8d4f\u724c";
            // Matching is by whole-string equality, so placing the shared keys last does not
            // change which entry any other name hits.
            if (yakuName.equals(konchiroo))
                return "\u4e00\u70ae\u53cc\u54cd";
            if (yakuName.equals(konchisan))
                return "\u4e00\u70ae\u4e09\u54cd";
        } else if (AppSettings.language == 1) {
            // This branch assigns instead of returning, so every name passes through the space
            // appended after the chain, matched or not.
            if (yakuName.equals("\u5929\u548c"))
                yakuName = "Heavenly Hand";
            else if (yakuName.equals("\u5730\u548c"))
                yakuName = "Earthly Hand";
            else if (yakuName.equals("\u5927\u56db\u559c"))
                yakuName = "Big Four Winds";
            else if (yakuName.equals("\u5927\u4e09\u5143"))
                yakuName = "Big Three Dragons";
            else if (yakuName.equals("\u7da0\u4e00\u8272"))
                yakuName = "All Greens";
            else if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Greater Nine Gates";
            else if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Nine Gates";
            else if (yakuName.equals("\u56db\u69d3\u5b50"))
                yakuName = "Four Kongs";
            else if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d"))
                yakuName = "Greater Thirteen Orphans";
            else if (yakuName.equals("\u570b\u58eb\u7121\u96d9"))
                yakuName = "Thirteen Orphans";
            else if (yakuName.equals("\u6e05\u8001\u982d"))
                yakuName = "All Terminals";
            else if (yakuName.equals("\u5c0f\u56db\u559c"))
                yakuName = "Little Four Winds";
            else if (yakuName.equals("\u5c0f\u4e09\u5143"))
                yakuName = "Little Three Dragons";
            else if (yakuName.equals("\u5b57\u4e00\u8272"))
                yakuName = "All Honor";
            else if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e"))
                yakuName = "Greater Four Concealed Pungs";
            else if (yakuName.equals("\u56db\u6697\u523b"))
                yakuName = "Four Concealed Pungs";
            else if (yakuName.equals("\u6df7\u8001\u982d"))
                yakuName = "All Terminals and Honors";
            else if (yakuName.equals("\u6e05\u4e00\u8272"))
                yakuName = "Full Flush";
            else if (yakuName.equals("\u6d77\u5e95\u6478\u6708"))
                yakuName = "Last Tile Draw";
            else if (yakuName.equals("\u6cb3\u5e95\u6488\u9b5a"))
                yakuName = "Last Tile Claim";
            else if (yakuName.equals("\u5dba\u4e0a\u958b\u82b1"))
                yakuName = "Out with Replacement Tile";
            else if (yakuName.equals("\u6436\u69d3"))
                yakuName = "Robbing the Kong";
            else if (yakuName.equals("\u5c0d\u5c0d\u548c"))
                yakuName = "All Pungs";
            else if (yakuName.equals("\u6df7\u4e00\u8272"))
                yakuName = "Half Flush";
            else if (yakuName.equals("\u65b7\u4e48\u4e5d"))
                yakuName = "All Simples";
            else if (yakuName.equals("\u7d14\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand";
            else if (yakuName.equals("\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand and Honors";
            else if (yakuName.equals("\u5e73\u548c"))
                yakuName = "All Chows";
            else if (yakuName.equals("\u4e03\u5c0d\u5b50"))
                yakuName = "Seven Pairs";
            else if (yakuName.equals("\u4e00\u76c3\u53e3"))
                yakuName = "Pure Double Chow";
            else if (yakuName.equals("\u4e8c\u76c3\u53e3"))
                yakuName = "Two Pure Double Chow";
            else if (yakuName.equals("\u7acb\u76f4"))
                yakuName = "Ready Hand";
            else if (yakuName.equals("\u96d9\u7acb\u76f4"))
                yakuName = "Double Ready";
            else if (yakuName.equals("\u4e00\u767c"))
                yakuName = "One Shot";
            else if (yakuName.equals("\u4e00\u6c23\u901a\u8cab"))
                yakuName = "Pure Straight";
            else if (yakuName.equals("\u9580\u6e05\u81ea\u6478"))
                yakuName = "Fully Concealed Hand";
            else if (yakuName.equals("\u4e09\u8272\u540c\u9806"))
                yakuName = "Mixed Triple Chow";
            else if (yakuName.equals("\u4e09\u6697\u523b"))
                yakuName = "Three Concealed Pungs";
            else if (yakuName.equals("\u4e09\u8272\u540c\u523b"))
                yakuName = "Triple Pung";
            else if (yakuName.equals("\u4e09\u69d3\u5b50"))
                yakuName = "Three Kongs";
            else if (yakuName.equals("\u7121\u756a\u548c"))
                yakuName = "Chicken Hand";
            else if (yakuName.equals("\u5f79\u724c"))
                yakuName = "Honor Tiles";
            else if (yakuName.equals("\u61f8\u8cde\u724c"))
                yakuName = "Dora";
            else if (yakuName.equals(konchiroo))
                yakuName = "Double-winner";
            else if (yakuName.equals(konchisan))
                yakuName = "Triple-winner";
            // The space is added to every name in this branch, including names that are not in the
            // table. A result fed back in therefore matches nothing and gains a second space. For
            // example, the first key in the chain becomes "Heavenly Hand " (14 characters), and a
            // second call gives 15.
            yakuName = yakuName + " ";
        } else if (AppSettings.language == 4) {
            // Grouped tests return the name unchanged. The remaining keys in this branch are
            // rewritten to different text.
            if (yakuName.equals("\u5929\u548c")
                    || yakuName.equals("\u5730\u548c")
                    || yakuName.equals("\u5927\u56db\u559c")
                    || yakuName.equals("\u5927\u4e09\u5143")) {
                return yakuName;
            } else if (yakuName.equals("\u7da0\u4e00\u8272")) {
                return "\u7dd1\u4e00\u8272";
            } else if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8")) {
                return "\u7d14\u6b63\u4e5d\u84ee\u5b9d\u71c8";
            } else if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8")) {
                return "\u4e5d\u84ee\u5b9d\u71c8";
            } else if (yakuName.equals("\u56db\u69d3\u5b50")) {
                return yakuName;
            } else if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d")) {
                return "\u56fd\u58eb\u5341\u4e09\u9762\u5f85\u3061";
            } else if (yakuName.equals("\u570b\u58eb\u7121\u96d9")) {
                return "\u56fd\u58eb\u7121\u53cc";
            } else if (yakuName.equals("\u6e05\u8001\u982d")
                    || yakuName.equals("\u5c0f\u56db\u559c")
                    || yakuName.equals("\u5c0f\u4e09\u5143")
                    || yakuName.equals("\u5b57\u4e00\u8272")) {
                return yakuName;
            } else if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e")) {
                return "\u56db\u6697\u523b\u5358\u9a0e";
            } else if (yakuName.equals("\u56db\u6697\u523b")
                    || yakuName.equals("\u6df7\u8001\u982d")
                    || yakuName.equals("\u6e05\u4e00\u8272")
                    || yakuName.equals("\u6d77\u5e95\u6478\u6708")
                    || yakuName.equals("\u6cb3\u5e95\u6488\u9b5a")
                    || yakuName.equals("\u5dba\u4e0a\u958b\u82b1")) {
                return yakuName;
            } else if (yakuName.equals("\u6436\u69d3")) {
                return "\u69cd\u69d3";
            } else if (yakuName.equals("\u5c0d\u5c0d\u548c")) {
                return "\u5bfe\u3005\u548c";
            } else if (yakuName.equals("\u6df7\u4e00\u8272")) {
                return yakuName;
            } else if (yakuName.equals("\u65b7\u4e48\u4e5d")) {
                return "\u65ad\u4e48\u4e5d";
            } else if (yakuName.equals("\u7d14\u5168\u5e36\u4e48")) {
                return "\u7d14\u5168\u5e2f\u4e48";
            } else if (yakuName.equals("\u5168\u5e36\u4e48")) {
                return "\u5168\u5e2f\u4e48";
            } else if (yakuName.equals("\u5e73\u548c")) {
                return yakuName;
            } else if (yakuName.equals("\u4e03\u5c0d\u5b50")) {
                return "\u4e03\u5bfe\u5b50";
            } else if (yakuName.equals("\u4e00\u76c3\u53e3")
                    || yakuName.equals("\u4e8c\u76c3\u53e3")
                    || yakuName.equals("\u7acb\u76f4")) {
                return yakuName;
            } else if (yakuName.equals("\u96d9\u7acb\u76f4")) {
                return "\u30c0\u30d6\u30eb\u7acb\u76f4";
            } else if (yakuName.equals("\u4e00\u767c")) {
                return "\u4e00\u767a";
            } else if (yakuName.equals("\u4e00\u6c23\u901a\u8cab")) {
                return "\u4e00\u6c17\u901a\u8cab";
            } else if (yakuName.equals("\u9580\u6e05\u81ea\u6478")) {
                return "\u9580\u524d\u6e05\u81ea\u6478\u548c";
            } else if (yakuName.equals("\u4e09\u8272\u540c\u9806")
                    || yakuName.equals("\u4e09\u6697\u523b")
                    || yakuName.equals("\u4e09\u8272\u540c\u523b")
                    || yakuName.equals("\u4e09\u69d3\u5b50")) {
                return yakuName;
            } else if (yakuName.equals("\u7121\u756a\u548c")) {
                return "\u7121\u7ffb\u548c";
            } else if (yakuName.equals("\u5f79\u724c")) {
                return yakuName;
            } else if (yakuName.equals("\u61f8\u8cde\u724c")) {
                return "\u30c9\u30e9";
            } else if (yakuName.equals(konchiroo)) {
                // These two results are the same strings that the setting-2 branch returns for the
                // shared keys.
                return "\u4e8c\u5bb6\u548c";
            } else if (yakuName.equals(konchisan)) {
                return "\u4e09\u5bb6\u548c";
            }
        } else if (AppSettings.language == 5) {
            // This branch has the same keys and English results as the setting-1 branch. An entry
            // changed in one table must also be changed in the other, or the two settings will
            // show different names.
            if (yakuName.equals("\u5929\u548c"))
                yakuName = "Heavenly Hand";
            else if (yakuName.equals("\u5730\u548c"))
                yakuName = "Earthly Hand";
            else if (yakuName.equals("\u5927\u56db\u559c"))
                yakuName = "Big Four Winds";
            else if (yakuName.equals("\u5927\u4e09\u5143"))
                yakuName = "Big Three Dragons";
            else if (yakuName.equals("\u7da0\u4e00\u8272"))
                yakuName = "All Greens";
            else if (yakuName.equals("\u7d14\u6b63\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Greater Nine Gates";
            else if (yakuName.equals("\u4e5d\u84ee\u5bf6\u71c8"))
                yakuName = "Nine Gates";
            else if (yakuName.equals("\u56db\u69d3\u5b50"))
                yakuName = "Four Kongs";
            else if (yakuName.equals("\u570b\u58eb\u5341\u4e09\u9762\u807d"))
                yakuName = "Greater Thirteen Orphans";
            else if (yakuName.equals("\u570b\u58eb\u7121\u96d9"))
                yakuName = "Thirteen Orphans";
            else if (yakuName.equals("\u6e05\u8001\u982d"))
                yakuName = "All Terminals";
            else if (yakuName.equals("\u5c0f\u56db\u559c"))
                yakuName = "Little Four Winds";
            else if (yakuName.equals("\u5c0f\u4e09\u5143"))
                yakuName = "Little Three Dragons";
            else if (yakuName.equals("\u5b57\u4e00\u8272"))
                yakuName = "All Honor";
            else if (yakuName.equals("\u56db\u6697\u523b\u55ae\u9a0e"))
                yakuName = "Greater Four Concealed Pungs";
            else if (yakuName.equals("\u56db\u6697\u523b"))
                yakuName = "Four Concealed Pungs";
            else if (yakuName.equals("\u6df7\u8001\u982d"))
                yakuName = "All Terminals and Honors";
            else if (yakuName.equals("\u6e05\u4e00\u8272"))
                yakuName = "Full Flush";
            else if (yakuName.equals("\u6d77\u5e95\u6478\u6708"))
                yakuName = "Last Tile Draw";
            else if (yakuName.equals("\u6cb3\u5e95\u6488\u9b5a"))
                yakuName = "Last Tile Claim";
            else if (yakuName.equals("\u5dba\u4e0a\u958b\u82b1"))
                yakuName = "Out with Replacement Tile";
            else if (yakuName.equals("\u6436\u69d3"))
                yakuName = "Robbing the Kong";
            else if (yakuName.equals("\u5c0d\u5c0d\u548c"))
                yakuName = "All Pungs";
            else if (yakuName.equals("\u6df7\u4e00\u8272"))
                yakuName = "Half Flush";
            else if (yakuName.equals("\u65b7\u4e48\u4e5d"))
                yakuName = "All Simples";
            else if (yakuName.equals("\u7d14\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand";
            else if (yakuName.equals("\u5168\u5e36\u4e48"))
                yakuName = "Outside Hand and Honors";
            else if (yakuName.equals("\u5e73\u548c"))
                yakuName = "All Chows";
            else if (yakuName.equals("\u4e03\u5c0d\u5b50"))
                yakuName = "Seven Pairs";
            else if (yakuName.equals("\u4e00\u76c3\u53e3"))
                yakuName = "Pure Double Chow";
            else if (yakuName.equals("\u4e8c\u76c3\u53e3"))
                yakuName = "Two Pure Double Chow";
            else if (yakuName.equals("\u7acb\u76f4"))
                yakuName = "Ready Hand";
            else if (yakuName.equals("\u96d9\u7acb\u76f4"))
                yakuName = "Double Ready";
            else if (yakuName.equals("\u4e00\u767c"))
                yakuName = "One Shot";
            else if (yakuName.equals("\u4e00\u6c23\u901a\u8cab"))
                yakuName = "Pure Straight";
            else if (yakuName.equals("\u9580\u6e05\u81ea\u6478"))
                yakuName = "Fully Concealed Hand";
            else if (yakuName.equals("\u4e09\u8272\u540c\u9806"))
                yakuName = "Mixed Triple Chow";
            else if (yakuName.equals("\u4e09\u6697\u523b"))
                yakuName = "Three Concealed Pungs";
            else if (yakuName.equals("\u4e09\u8272\u540c\u523b"))
                yakuName = "Triple Pung";
            else if (yakuName.equals("\u4e09\u69d3\u5b50"))
                yakuName = "Three Kongs";
            else if (yakuName.equals("\u7121\u756a\u548c"))
                yakuName = "Chicken Hand";
            else if (yakuName.equals("\u5f79\u724c"))
                yakuName = "Honor Tiles";
            else if (yakuName.equals("\u61f8\u8cde\u724c"))
                yakuName = "Dora";
            else if (yakuName.equals(konchiroo))
                yakuName = "Double-winner";
            else if (yakuName.equals(konchisan))
                yakuName = "Triple-winner";
            // As in the setting-1 branch, the space is appended to matched and unmatched names
            // alike, so the result is not stable under a repeat call.
            yakuName = yakuName + " ";
        }
        // This line is reached by unmatched names under settings 2, 3 and 4, which come back
        // unchanged. It is also reached by every name under settings 1 and 5, with the trailing
        // space, and by any name under any other setting.
        return yakuName;
    }
}
