/*
 * Checks the data side of the app. The session survives a simulated restart and is forgotten on
 * sign-out. Losing the server cookie signs the user out. The keyword tree reply parses into its
 * nested model. The push database finds stored questions by keyword and by id. PayResult splits
 * its reply into status, memo and result. Each test relies on the base class's app(), signIn, open
 * and backend helpers, and the session tests reset the UserSession singleton by reflection to
 * stand for a fresh process.
 */
package com.aldatra.imquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldatra.imquestion.conf.PayResult;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.PushItem;
import com.aldatra.imquestion.item.QuestionItem;
import com.aldatra.imquestion.model.AllServiceClassModel;
import com.aldatra.imquestion.util.JsonUtils;
import com.zalvotia.utils.ApiClient;

import org.junit.Test;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;

import app.database.QuestionDbHelper;
import stubbackend.ProfileSeeds;

/** The rules the app's data classes, session and helpers carry. */
public class DataRulesTest extends JobTestBase {

    /**
     * Sets UserSession's static instance field to null by reflection, so the next getInstance
     * builds a new object from what was stored, as a new process would; without it the test would
     * only read back the object still in memory and prove nothing about persistence.
     */
    private static void newProcess() throws Exception {
        Field f = UserSession.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void theSessionKeepsTheSignedInUserAcrossRunsAndSignOutForgetsIt() throws Exception {
        UserSession session = UserSession.getInstance(app());
        assertFalse(session.isLoggedIn());
        // The user JSON carries a key_word_list, so that findKeyWordById can later resolve id 1740
        // to its keyword from the restored session.
        session.saveCredentials("{\"id\":42,\"name\":\"小林\",\"phone\":\"13800000301\","
                + "\"key_word_list\":[{\"id\":1740,\"key_word\":\"陪聊\"}]}", "abc12345");
        newProcess();
        session = UserSession.getInstance(app());
        assertTrue(session.isLoggedIn());
        assertEquals(42, session.getUserId());
        assertEquals("小林", session.getUser().getName());
        assertEquals("13800000301", session.getPhone());
        assertEquals("abc12345", session.getPassword());
        assertEquals("陪聊", session.findKeyWordById(1740).key_word);
        // clearUser must reset the id to 0 and the password to an empty string, not null, as the
        // asserts below require.
        session.clearUser();
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getUserId());
        assertEquals("", session.getPassword());
    }

    @Test
    public void anExpiredServerSessionSignsTheUserOut() {
        signIn("13800000311", "小何", 0);
        assertTrue(UserSession.getInstance(app()).isLoggedIn());
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        Feedback feedback = open(Feedback.class);
        type(feedback, R.id.content, "你好");
        click(feedback, R.id.tv_actionbar_right);
        Login login = follow(feedback, Login.class);
        assertTrue(login.getIntent().getBooleanExtra("logout", false));
        assertFalse(UserSession.getInstance(app()).isLoggedIn());
    }

    @Test
    public void theKeywordTreeReplyParsesIntoItsModelWithNestedLists() {
        NewHomeActivity home = signIn("13800000321", "小吕", 0);
        ProfileSeeds.addService(backend, backend.userId("13800000321"), "陪聊");
        // A one-element array lets the callbacks hand the reply back, since they can only capture
        // effectively final locals; onError also fills it so the wait ends and the parse below
        // fails instead of hanging.
        final String[] reply = new String[1];
        new ApiClient(home, "keys/all_key_word").postFormAsync("", new ApiClient.ResponseHandler() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }

            @Override
            public void onError(int code, String data) {
                reply[0] = "error " + data;
            }
        });
        waitUntil("the keyword tree", () -> reply[0] != null);
        // The reply is only the data part, so it is wrapped in a data member to match the shape
        // AllServiceClassModel expects.
        List<AllServiceClassModel.DataEntity> groups = JsonUtils.gson
                .fromJson("{\"data\":" + reply[0] + "}", AllServiceClassModel.class).getData();
        // The first group, 我的, holds the user's own service added by ProfileSeeds.addService
        // above; the other groups are categories.
        assertEquals("我的", groups.get(0).getName());
        assertEquals("陪聊", groups.get(0).getKeys().get(0).getKey_word());
        AllServiceClassModel.DataEntity.SubCatesEntity found = null;
        // Only the groups after 我的 are searched; if no subcategory 休闲 exists, found stays null and
        // the assert below fails with a NullPointerException.
        for (AllServiceClassModel.DataEntity group : groups.subList(1, groups.size())) {
            for (AllServiceClassModel.DataEntity.SubCatesEntity sub : group.getSuCates()) {
                if ("休闲".equals(sub.getName())) {
                    found = sub;
                }
            }
        }
        assertEquals("休闲娱乐", found.getKeys().get(0).key_word);
        assertEquals(3, found.getKeys().size());
    }

    @Test
    public void aStoredPushIsFoundByKeywordAndByQuestion() {
        UserSession.getInstance(app()).saveCredentials("{\"id\":7,\"name\":\"小罗\",\"phone\":\"13800000331\","
                + "\"key_word_list\":[{\"id\":1740,\"key_word\":\"陪聊\"},{\"id\":1741,\"key_word\":\"游戏陪玩\"}]}", "abc12345");
        QuestionDbHelper db = QuestionDbHelper.getInstance(app());
        PushItem push = new PushItem();
        push.type = PushItem.TYPE_GET_QUESTION;
        push.question = new QuestionItem();
        push.question.id = 77;
        push.question.key_word_id = 1740;
        push.question.content = "今晚找人聊天";
        // The push never sets user_id, yet it comes back as 7, the signed-in user saved above, and
        // its key_word_id 1740 is what ties it to 陪聊.
        db.savePushItem(push);

        List<QuestionItem> chat = db.getQuestions("陪聊", 0);
        assertEquals(1, chat.size());
        assertEquals("今晚找人聊天", chat.get(0).content);
        // A keyword with no stored question yields null, not an empty list.
        assertNull(db.getQuestions("游戏陪玩", 0));
        PushItem found = db.findPushItemByQuestion("77");
        assertEquals(77, found.question.id);
        assertEquals(7, found.user_id);
        assertNull(db.findPushItemByQuestion("78"));
    }

    @Test
    public void theAlipayResultGivesItsStatusAndMemo() {
        // The reply has key={value} parts separated by semicolons; parse must run before the
        // getters, which then return the text inside the braces.
        PayResult paid = new PayResult("resultStatus={9000};memo={支付成功};result={partner=\"2088\"&success=\"true\"}");
        paid.parse();
        assertEquals("9000", paid.getResultStatus());
        assertEquals("支付成功", paid.getMemo());
        assertEquals("partner=\"2088\"&success=\"true\"", paid.getResult());
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        cancelled.parse();
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("用户中途取消", cancelled.getMemo());
    }
}
