/*
 * Maps integer mood ids to display data through four parallel switch tables (a drawable URL, a
 * note, a name and a drawable constant), plus a separate table from tag index to tag drawable. All
 * methods are static and keep no state, so they can be called in any order. Ids 0 to 8 and 10 to
 * 12, 13 to 23, 24 to 56 and 57 to 72 form separate image groups, and 9999 is handled apart from
 * the rest. Ids without a case fall back to ic_empty_mood for images and to an empty string for
 * text, and tag indexes without a case give null. Adding an id means editing every table that
 * should know it.
 */
package com.calremex.xqrj.utils;

import com.calremex.xqrj.R;

public class MoodManager {

    public static String getCalremexImage(int moodId) {
        String icName = "";
        switch (moodId) {
            case 0:
                icName = "mood_melancholy";
                break;
            case 1:
                icName = "mood_quiet";
                break;
            case 2:
                icName = "mood_good";
                break;
            case 3:
                icName = "mood_angry";
                break;
            case 4:
                icName = "mood_worried";
                break;
            case 5:
                icName = "mood_tire";
                break;
            case 6:
                icName = "mood_just_so_so";
                break;
            case 7:
                icName = "mood_very_good";
                break;
            case 8:
                icName = "mood_heartbeat";
                break;
            // 9999 lies outside the dense run of ids and is the only id above 72 with its own
            // image. Case order inside a switch does not affect matching, so its place among the
            // small ids is only layout.
            case 9999:
                icName = "mood_more";
                break;
            case 10:
                icName = "mood_startle";
                break;
            case 11:
                icName = "mood_chagrin";
                break;
            case 12:
                icName = "mood_white_eye";
                break;
            // vip moods
            case 13:
                // Ids 13 to 23 map in order to vip1 to vip11, so the suffix is the id minus 12;
                // for example, 17 gives vip5.
                icName = "vip1";
                break;
            case 14:
                icName = "vip2";
                break;
            case 15:
                icName = "vip3";
                break;
            case 16:
                icName = "vip4";
                break;
            case 17:
                icName = "vip5";
                break;
            case 18:
                icName = "vip6";
                break;
            case 19:
                icName = "vip7";
                break;
            case 20:
                icName = "vip8";
                break;
            case 21:
                icName = "vip9";
                break;
            case 22:
                icName = "vip10";
                break;
            case 23:
                icName = "vip11";
                break;
            case 24:
                // Ids 24 to 56 map to the v-suffixed names, with the suffix equal to the id minus
                // 23, padded to two digits: 24 gives v01, 40 gives v17 and 56 gives v33. Ids 57 to
                // 72 map to the plain-suffixed names, with the suffix equal to the id minus 56: 57
                // gives 01 and 72 gives 16. The two ranges are listed in pairs, id n beside n +
                // 33, but each case is matched on its own.
                icName = "mood_202010_v01";
                break;
            case 57:
                icName = "mood_202010_01";
                break;
            case 25:
                icName = "mood_202010_v02";
                break;
            case 58:
                icName = "mood_202010_02";
                break;
            case 26:
                icName = "mood_202010_v03";
                break;
            case 59:
                icName = "mood_202010_03";
                break;
            case 27:
                icName = "mood_202010_v04";
                break;
            case 60:
                icName = "mood_202010_04";
                break;
            case 28:
                icName = "mood_202010_v05";
                break;
            case 61:
                icName = "mood_202010_05";
                break;
            case 29:
                icName = "mood_202010_v06";
                break;
            case 62:
                icName = "mood_202010_06";
                break;
            case 30:
                icName = "mood_202010_v07";
                break;
            case 63:
                icName = "mood_202010_07";
                break;
            case 31:
                icName = "mood_202010_v08";
                break;
            case 64:
                icName = "mood_202010_08";
                break;
            case 32:
                icName = "mood_202010_v09";
                break;
            case 65:
                icName = "mood_202010_09";
                break;
            case 33:
                icName = "mood_202010_v10";
                break;
            case 66:
                icName = "mood_202010_10";
                break;
            case 34:
                icName = "mood_202010_v11";
                break;
            case 67:
                icName = "mood_202010_11";
                break;
            case 35:
                icName = "mood_202010_v12";
                break;
            case 68:
                icName = "mood_202010_12";
                break;
            case 36:
                icName = "mood_202010_v13";
                break;
            case 69:
                icName = "mood_202010_13";
                break;
            case 37:
                icName = "mood_202010_v14";
                break;
            case 70:
                icName = "mood_202010_14";
                break;
            case 38:
                icName = "mood_202010_v15";
                break;
            case 71:
                icName = "mood_202010_15";
                break;
            case 39:
                icName = "mood_202010_v16";
                break;
            case 72:
                icName = "mood_202010_16";
                break;
            // From 40 on only the v-suffixed names continue, because the plain-suffixed set ends
            // at 16 (id 72).
            case 40:
                icName = "mood_202010_v17";
                break;
            case 41:
                icName = "mood_202010_v18";
                break;
            case 42:
                icName = "mood_202010_v19";
                break;
            case 43:
                icName = "mood_202010_v20";
                break;
            case 44:
                icName = "mood_202010_v21";
                break;
            case 45:
                icName = "mood_202010_v22";
                break;
            case 46:
                icName = "mood_202010_v23";
                break;
            case 47:
                icName = "mood_202010_v24";
                break;
            case 48:
                icName = "mood_202010_v25";
                break;
            case 49:
                icName = "mood_202010_v26";
                break;
            case 50:
                icName = "mood_202010_v27";
                break;
            case 51:
                icName = "mood_202010_v28";
                break;
            case 52:
                icName = "mood_202010_v29";
                break;
            case 53:
                icName = "mood_202010_v30";
                break;
            case 54:
                icName = "mood_202010_v31";
                break;
            case 55:
                icName = "mood_202010_v32";
                break;
            case 56:
                icName = "mood_202010_v33";
                break;
            default:
                icName = "ic_empty_mood";
                break;
        }

        // The name is joined as plain text, so nothing here checks that a drawable with that name
        // exists.
        return "file:///android_res/drawable/" + icName;
    }

    /**
     * Returns a short Chinese note for a mood id, or the empty string for any id without a case,
     * for example 9, 9999 and the whole run from 33 to 39. Several pairs share one note through
     * stacked case labels, such as 28 with 0 and 27 with 1, so changing one text changes it for
     * both ids. The grouping does not always follow getMoodNameByMoodId: 4 and 24 share a name
     * there, but here each has its own note.
     */
    public static String getMoodNoteByMoodId(int moodId) {
        String moodNote = "";
        switch (moodId) {
            case 28:
            case 0:
                moodNote = "心累的时候，难过也是可以的";
                break;
            case 27:
            case 1:
                moodNote = "今天也要加油哦~";
                break;
            case 31:
            case 2:
                moodNote = "感谢幸福的日子";
                break;
            case 32:
            case 3:
                moodNote = "恢复平静了吗？";
                break;
            case 4:
                moodNote = "都会变好的";
                break;
            case 26:
            case 5:
                moodNote = "抱抱，辛苦了";
                break;
            case 6:
                moodNote = "没有什么值得开心的事情吗？";
                break;
            case 25:
            case 7:
                moodNote = "难得的心情，希望可以长久些";
                break;
            case 30:
            case 8:
                moodNote = "\u549d\u5440";
                break;
            case 10:
                moodNote = "其实它并不像你感觉的那么糟糕";
                break;
            case 11:
                moodNote = "你应该向前奔跑，因为快乐在前方";
                break;
            case 12:
                moodNote = "保持一颗同情热情和善意的心";
                break;
            case 13:
                moodNote = "此时无声胜有声...";
                break;
            case 14:
                moodNote = "试着让自己拥有一颗\"平常心\",放松一点";
                break;
            case 15:
                moodNote = "要学会自己找乐,不用想那么多";
                break;
            case 16:
                moodNote = "内心再多的呵呵不如面带微笑的么么哒";
                break;
            case 40:
            case 17:
                moodNote = "一起等待好信息的到来";
                break;
            case 18:
                moodNote = "只要努力就精彩！";
                break;
            case 19:
                moodNote = "嗨呀！";
                break;
            case 20:
                moodNote = "要勇敢点哈";
                break;
            case 21:
                moodNote = "这都什么事哦";
                break;
            case 22:
                moodNote = "忘了那些烦恼的事情吧";
                break;
            case 23:
                moodNote = "每天都会这样的";
                break;
            case 24:
                moodNote = "都会变好的,不是吗~";
                break;
            case 29:
                moodNote = "\u563f\u563f";
                break;
            case 48:
            // 48 and 65 share this note, the same pair that shares a name in getMoodNameByMoodId.
            // 65 is the only id above 56 that has a note.
            case 65:
                moodNote = "想哭就哭出来~";
                break;
            case 53:
                moodNote = "累就休息一下吧~";
                break;
            default:
                // The result is empty rather than null, so callers can show it directly but should
                // test isEmpty to hide an absent note.
                moodNote = "";
                break;
        }

        return moodNote;
    }

    /**
     * Returns the display name for a mood id, or the empty string for ids with no case, such as 9
     * and 9999. Names are grouped by stacked case labels, and one name can belong to as many as
     * three ids: 21, 33 and 71 all give the same name. The same text also appears under two
     * separate cases, 47 and 64, so a name cannot be turned back into a single id.
     */
    public static String getMoodNameByMoodId(int moodId) {
        String moodName = "";
        switch (moodId) {
            case 28:
            case 0:
                moodName = "忧郁";
                break;
            case 27:
            case 1:
                moodName = "平静";
                break;
            case 31:
            case 2:
                moodName = "好";
                break;
            case 32:
            case 3:
                moodName = "生气";
                break;
            case 24:
            case 4:
                moodName = "担心";
                break;
            case 26:
            case 5:
                moodName = "累";
                break;
            case 6:
                moodName = "一般般";
                break;
            case 25:
            case 7:
                moodName = "非常棒";
                break;
            case 30:
            case 8:
                moodName = "心动";
                break;
            case 10:
                moodName = "惊吓";
                break;
            case 11:
                moodName = "委屈";
                break;
            case 12:
                moodName = "白眼";
                break;
            case 13:
                moodName = "......";
                break;
            case 14:
                moodName = "赌气";
                break;
            case 15:
                moodName = "冷酷";
                break;
            case 16:
                moodName = "呵呵";
                break;
            case 40:
            case 17:
                moodName = "期待";
                break;
            case 18:
                moodName = "嗝屁";
                break;
            case 19:
                moodName = "羞";
                break;
            case 20:
                moodName = "恐怖";
                break;
            case 71:
            case 33:
            case 21:
                // Three labels share this branch: 21 from the vip group, 33 from the v-suffixed
                // range and 71 from the plain-suffixed range.
                moodName = "晕";
                break;
            case 22:
                moodName = "愁";
                break;
            case 23:
                moodName = "欢喜";
                break;
            case 29:
                moodName = "嘿嘿";
                break;
            case 34:
            case 66:
                moodName = "么么哒";
                break;
            case 35:
            case 58:
                moodName = "wink";
                break;
            case 36:
            case 61:
                moodName = "害羞";
                break;
            case 37:
            case 68:
                moodName = "无语";
                break;
            case 38:
            case 70:
                moodName = "愉悦";
                break;
            case 39:
            case 59:
                moodName = "爱了爱了";
                break;
            case 41:
            case 62:
                moodName = "好气哦";
                break;
            case 42:
            case 57:
                moodName = "hahahh";
                break;
            case 43:
            case 72:
                moodName = "醉了";
                break;
            case 44:
            case 69:
                moodName = "邪恶";
                break;
            case 45:
            case 67:
                moodName = "\u54c7";
                break;
            case 46:
            case 60:
                moodName = "发呆";
                break;
            case 47:
                moodName = "纠结";
                break;
            case 48:
            case 65:
                moodName = "快哭了";
                break;
            case 49:
                moodName = "羞羞羞";
                break;
            case 50:
                moodName = "傲慢";
                break;
            case 51:
                moodName = "秃废";
                break;
            case 52:
                moodName = "囧";
                break;
            case 53:
                moodName = "困觉";
                break;
            case 54:
                moodName = "气坏了";
                break;
            case 55:
                moodName = "上头";
                break;
            case 56:
                moodName = "无感";
                break;
            case 63:
                moodName = "惊";
                break;
            case 64:
                moodName = "纠结";
                break;
            default:
                moodName = "";
                break;
        }

        return moodName;
    }
    /**
     * Maps a tag index from 0 to 8 to a tag drawable constant and returns null for any other
     * index, because the switch has no default. A caller that unboxes the result to int must check
     * for null first. The order is not index + 1: 0 gives tag_4, 2 gives tag_1, and 5 and 6 give
     * tag_7 and tag_6, with each of tag_1 to tag_9 used once.
     */
    public static Integer getTagImg(int tagIndex) {
        Integer tagImg = null;
        switch (tagIndex) {
            case 0:
                tagImg = R.drawable.tag_4;
                break;
            case 1:
                tagImg = R.drawable.tag_5;
                break;
            case 2:
                tagImg = R.drawable.tag_1;
                break;
            case 3:
                tagImg = R.drawable.tag_2;
                break;
            case 4:
                tagImg = R.drawable.tag_3;
                break;
            case 5:
                tagImg = R.drawable.tag_7;
                break;
            case 6:
                tagImg = R.drawable.tag_6;
                break;
            case 7:
                tagImg = R.drawable.tag_8;
                break;
            case 8:
                tagImg = R.drawable.tag_9;
        }
        return tagImg;
    }

    /**
     * Resource-id counterpart of getCalremexImage. Each case must name the same drawable as that
     * method for the same id, and unknown ids give ic_empty_mood.
     */
    public static int getImageResByMoodId(int moodId) {
        // The fallback is set before the switch and set again by the default case, so every id
        // without a case returns ic_empty_mood.
        int res = R.drawable.ic_empty_mood;
        switch (moodId) {
            case 0:
                res = R.drawable.mood_melancholy;
                break;
            case 1:
                res = R.drawable.mood_quiet;
                break;
            case 2:
                res = R.drawable.mood_good;
                break;
            case 3:
                res = R.drawable.mood_angry;
                break;
            case 4:
                res = R.drawable.mood_worried;
                break;
            case 5:
                res = R.drawable.mood_tire;
                break;
            case 6:
                res = R.drawable.mood_just_so_so;
                break;
            case 7:
                res = R.drawable.mood_very_good;
                break;
            case 8:
                res = R.drawable.mood_heartbeat;
                break;
            // Same special id as in getCalremexImage; 9 again has no entry.
            case 9999:
                res = R.drawable.mood_more;
                break;
            case 10:
                res = R.drawable.mood_startle;
                break;
            case 11:
                res = R.drawable.mood_chagrin;
                break;
            case 12:
                res = R.drawable.mood_white_eye;
                break;
            // vip moods
            case 13:
                res = R.drawable.vip1;
                break;
            case 14:
                res = R.drawable.vip2;
                break;
            case 15:
                res = R.drawable.vip3;
                break;
            case 16:
                res = R.drawable.vip4;
                break;
            case 17:
                res = R.drawable.vip5;
                break;
            case 18:
                res = R.drawable.vip6;
                break;
            case 19:
                res = R.drawable.vip7;
                break;
            case 20:
                res = R.drawable.vip8;
                break;
            case 21:
                res = R.drawable.vip9;
                break;
            case 22:
                res = R.drawable.vip10;
                break;
            case 23:
                res = R.drawable.vip11;
                break;
            case 24:
                // The id-to-suffix arithmetic matches getCalremexImage, with 24 giving v01 and 57
                // giving 01. A new id added here needs the matching name in that method and, for
                // text, entries in the name and note tables.
                res = R.drawable.mood_202010_v01;
                break;
            case 57:
                res = R.drawable.mood_202010_01;
                break;
            case 25:
                res = R.drawable.mood_202010_v02;
                break;
            case 58:
                res = R.drawable.mood_202010_02;
                break;
            case 26:
                res = R.drawable.mood_202010_v03;
                break;
            case 59:
                res = R.drawable.mood_202010_03;
                break;
            case 27:
                res = R.drawable.mood_202010_v04;
                break;
            case 60:
                res = R.drawable.mood_202010_04;
                break;
            case 28:
                res = R.drawable.mood_202010_v05;
                break;
            case 61:
                res = R.drawable.mood_202010_05;
                break;
            case 29:
                res = R.drawable.mood_202010_v06;
                break;
            case 62:
                res = R.drawable.mood_202010_06;
                break;
            case 30:
                res = R.drawable.mood_202010_v07;
                break;
            case 63:
                res = R.drawable.mood_202010_07;
                break;
            case 31:
                res = R.drawable.mood_202010_v08;
                break;
            case 64:
                res = R.drawable.mood_202010_08;
                break;
            case 32:
                res = R.drawable.mood_202010_v09;
                break;
            case 65:
                res = R.drawable.mood_202010_09;
                break;
            case 33:
                res = R.drawable.mood_202010_v10;
                break;
            case 66:
                res = R.drawable.mood_202010_10;
                break;
            case 34:
                res = R.drawable.mood_202010_v11;
                break;
            case 67:
                res = R.drawable.mood_202010_11;
                break;
            case 35:
                res = R.drawable.mood_202010_v12;
                break;
            case 68:
                res = R.drawable.mood_202010_12;
                break;
            case 36:
                res = R.drawable.mood_202010_v13;
                break;
            case 69:
                res = R.drawable.mood_202010_13;
                break;
            case 37:
                res = R.drawable.mood_202010_v14;
                break;
            case 70:
                res = R.drawable.mood_202010_14;
                break;
            case 38:
                res = R.drawable.mood_202010_v15;
                break;
            case 71:
                res = R.drawable.mood_202010_15;
                break;
            case 39:
                res = R.drawable.mood_202010_v16;
                break;
            case 72:
                res = R.drawable.mood_202010_16;
                break;
            case 40:
                // Ids 40 to 56 have only v-suffixed drawables, matching getCalremexImage, so both
                // methods must grow together when the set is extended.
                res = R.drawable.mood_202010_v17;
                break;
            case 41:
                res = R.drawable.mood_202010_v18;
                break;
            case 42:
                res = R.drawable.mood_202010_v19;
                break;
            case 43:
                res = R.drawable.mood_202010_v20;
                break;
            case 44:
                res = R.drawable.mood_202010_v21;
                break;
            case 45:
                res = R.drawable.mood_202010_v22;
                break;
            case 46:
                res = R.drawable.mood_202010_v23;
                break;
            case 47:
                res = R.drawable.mood_202010_v24;
                break;
            case 48:
                res = R.drawable.mood_202010_v25;
                break;
            case 49:
                res = R.drawable.mood_202010_v26;
                break;
            case 50:
                res = R.drawable.mood_202010_v27;
                break;
            case 51:
                res = R.drawable.mood_202010_v28;
                break;
            case 52:
                res = R.drawable.mood_202010_v29;
                break;
            case 53:
                res = R.drawable.mood_202010_v30;
                break;
            case 54:
                res = R.drawable.mood_202010_v31;
                break;
            case 55:
                res = R.drawable.mood_202010_v32;
                break;
            case 56:
                res = R.drawable.mood_202010_v33;
                break;
            // Covers the same ids as the default in getCalremexImage.
            default:
                res = R.drawable.ic_empty_mood;
                break;
        }

        // A result of ic_empty_mood cannot tell a caller which id was passed, because no case maps
        // to it explicitly and every id without a case shares it.
        return res;
    }

}
