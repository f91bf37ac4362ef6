/*
 * Runs after the footer's typing animation finishes. When the question reached no users and the
 * session holds no keyword with the question's key_word_id, the message text is replaced by the
 * same no-recipients sentence, with its trailing set-up prompt highlighted.
 */
package com.aldatra.imquestion.buyer;

import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.view.TypeTextView;

class FooterDemandTypeListener implements TypeTextView.TypeViewListener {
    FooterDemandTypeListener(FooterDemandView view) { this.view = view; }

    final FooterDemandView view;

    @Override
    public void onTypeStart() {
    }

    @Override
    public void onTypeFinish() {
        if (view.question.push_count == 0) {
            UserSession session = UserSession.getInstance(view.context);
            KeyWordItem keyword = session.findKeyWordById(view.question.key_word_id);

            // When a matching keyword is found, the animated text is left unchanged.
            if (keyword == null) {
                view.messageText.setText(StringUtils.highlight("此区域无人收到你发的内容，这是个机会哦！你可以在此区域做！ 点击设置", "点击设置"));
            }
        }
    }
}
