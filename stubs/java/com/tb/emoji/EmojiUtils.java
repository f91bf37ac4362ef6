/*
 * Stand-in for the tb-emoji library (com.tb.emoji), not on Maven. Small working replacement: the
 * emoji set ("[名字]" tokens and their Unicode glyphs) and display(), which shows a text with every
 * known token replaced by its glyph (unknown tokens stay as written). The real library reads its
 * pictures from assets, hence the IOException in display's signature.
 */
package com.tb.emoji;

import android.content.Context;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EmojiUtils {
    private static final String[][] EMOJIS = {
            {"[微笑]", "😊"}, {"[大笑]", "😄"}, {"[憨笑]", "😁"}, {"[偷笑]", "🤭"}, {"[可爱]", "😋"},
            {"[害羞]", "😳"}, {"[调皮]", "😜"}, {"[色]", "😍"}, {"[亲亲]", "😘"}, {"[酷]", "😎"},
            {"[得意]", "😏"}, {"[流泪]", "😢"}, {"[大哭]", "😭"}, {"[发怒]", "😠"}, {"[惊讶]", "😲"},
            {"[疑问]", "🤔"}, {"[晕]", "😵"}, {"[睡]", "😴"}, {"[流汗]", "😓"}, {"[尴尬]", "😅"},
            {"[再见]", "👋"}, {"[强]", "👍"}, {"[弱]", "👎"}, {"[握手]", "🤝"}, {"[胜利]", "✌"},
            {"[抱拳]", "🙏"}, {"[爱心]", "❤"}, {"[心碎]", "💔"}, {"[玫瑰]", "🌹"}, {"[太阳]", "☀"},
            {"[月亮]", "🌙"}, {"[礼物]", "🎁"},
    };

    static List<Emoji> all() {
        List<Emoji> emojis = new ArrayList<>();
        for (String[] emoji : EMOJIS) {
            emojis.add(new Emoji(emoji[0], emoji[1]));
        }
        return emojis;
    }

    public static void display(TextView textView, String text, Context context) throws IOException {
        if (text == null) {
            textView.setText(null);
            return;
        }
        String shown = text;
        for (String[] emoji : EMOJIS) {
            shown = shown.replace(emoji[0], emoji[1]);
        }
        textView.setText(shown);
    }
}
