/*
 * Runs the first home screen. onCreate binds the views, builds a three-page pager and keeps the
 * tab buttons' selected state in line with the starting page. onResume signs a logged-in user in
 * again once the cached session has expired. Voice results from RecognizerDialog are appended word
 * by word to the question box, and submitQuestion posts that text with the stored location. Static
 * helpers let listener classes post key-word deletions and distance changes through the activity,
 * and the shared config object holds login state, location and the game-square switch.
 */
package com.aldatra.imquestion;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.zalvotia.base.BasePagerAdapter;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.InputUtils;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.conf.MockPrefs;
import com.aldatra.imquestion.fragment.AddFragment;
import com.aldatra.imquestion.fragment.KeyWordFragment;
import com.aldatra.imquestion.home.AllKeyWordFragment;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.item.KeyWordSortItem;
import com.aldatra.imquestion.util.LoginActions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The first home screen: a question box with voice input over three pages, my key words (0), the
 * game square (1) and adding key words (2).
 */
public class HomeActivity extends MyActivity {

    @Bind(R.id.question)
    EditText question;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.add)
    View add;
    @Bind(R.id.my_key_word)
    View myKeyWordButton;
    @Bind(R.id.game_square)
    View gameSquareParent;
    @Bind(R.id.game_square_switch)
    View gameSquareSwitch;
    @Bind(R.id.mock_view)
    View mockView;

    /**
     * Page 0 of the pager; its finish callback is KeyWordFragmentCallback, which holds this
     * activity.
     */
    AllKeyWordFragment keyWordFragment;
    /**
     * Page 1, loading from json/key_word; the second argument true is passed as given.
     */
    KeyWordFragment messagesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView so the ids can be found; every bound field is null
        // until then.
        ButterKnife.bind(this);
        question.setOnEditorActionListener(new HomeEditorActionListener(this));

        keyWordFragment = AllKeyWordFragment.newInstance();
        keyWordFragment.setOnFinishListener(new KeyWordFragmentCallback(this));
        messagesFragment = KeyWordFragment.newInstance(new ApiClient(this, "json/key_word"), true);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(keyWordFragment);
        pagerAdapter.addFragment(messagesFragment);
        pagerAdapter.addFragment(new AddFragment());
        // The adapter is set before the page-change listener and setCurrentItem, so the index
        // chosen below (0 or 2) refers to an existing page.
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new HomePageChangeListener(this));
        // "id_add" opens the add page.
        pager.setCurrentItem(getIntent().getBooleanExtra("id_add", false) ? 2 : 0);
        // Sets the buttons once from the starting page; for example with id_add the pager starts
        // at 2, so add is selected and myKeyWordButton is not.
        myKeyWordButton.setSelected(pager.getCurrentItem() == 0);
        add.setSelected(pager.getCurrentItem() == 2);
        gameSquareSwitch.setSelected(config.isGameSquareEnabled());

        // The overlay is shown only while MockPrefs has not recorded it as shown, and only then
        // does it get a click listener.
        if (!MockPrefs.getInstance(this).isHomeMockShown()) {
            mockView.setVisibility(View.VISIBLE);
            mockView.setOnClickListener(new MockViewClickListener(this));
        }
    }

    /**
     * MyActivity leaves this screen out of its session check; here an expired session signs in
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions are needed: a signed-out user is never signed in here, and an unexpired
        // cache skips the request. Third-party accounts go through thirdLogin, all others through
        // phoneLogin with HomeNoopCallback.
        if (config.isLoggedIn() && config.isCacheExpired()) {
            if (config.isThirdPartyLogin()) {
                LoginActions.thirdLogin(this);
            } else {
                LoginActions.phoneLogin(this, new HomeNoopCallback(this));
            }
        }
    }

    @OnClick(R.id.my_key_word)
    public void myKeyWord() {
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.game_square)
    public void gameSquare() {
        pager.setCurrentItem(1);
    }

    @OnClick(R.id.add)
    public void add() {
        pager.setCurrentItem(2);
    }

    @OnClick(R.id.game_square_switch)
    public void gameSquareSwitch() {
        // Flips the stored flag and then reads it back, so the button always shows what config
        // holds.
        config.setGameSquareEnabled(!config.isGameSquareEnabled());
        gameSquareSwitch.setSelected(config.isGameSquareEnabled());
    }

    @OnClick(R.id.person_center)
    public void personCenter() {
        openActivity(PersonCenter.class, config.getUser());
    }

    @OnClick(R.id.settings)
    public void settings() {
        openActivity(MySettings.class);
    }

    /**
     * The voice button of the game square: the dictated text goes into the question box and is
     * sent after the last result.
     */
    public void startVoiceInput() {
        // Cleared first because applyRecognition appends each result instead of replacing the
        // text.
        question.setText("");
        RecognizerDialog dialog = new RecognizerDialog(this, new HomeSpeechInitListener(this));
        dialog.setListener(new VoiceResultListener(this));
        dialog.show();
    }

    void submitQuestion() {
        // Nothing is sent while the question box is empty, as judged by InputUtils.hasEmpty.
        if (InputUtils.hasEmpty(question))
            return;
        ApiClient client = new ApiClient(this, "json/add_question");
        client.putParam("lat", config.getLatitude());
        client.putParam("lon", config.getLongitude());
        client.putParam("addr", config.getAddr());
        // The EditText itself is passed, as Login does with its phone and password fields.
        client.putParam("content", question);
        client.postFormAsync("正在提交...", new QuestionLoadCallback(this));
    }

    void showSpeechTip(String tip) {
        showToast(tip);
    }

    /**
     * Appends the words of one iFlytek result ({"ws":[{"cw":[{"w":"..."}]}]}) to the question box.
     */
    void applyRecognition(RecognizerResult result) {
        StringBuilder text = new StringBuilder();
        try {
            // Each element of ws is one word slot and only its first candidate cw[0] is used; for
            // example {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} appends 你好. A JSON error ends
            // the loop, and the words read before it are still appended below.
            JSONArray words = new JSONObject(result.getResultString()).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
        }
        question.append(text);
    }

    /**
     * Static entry point for listener classes that hold the activity and call back through it.
     */
    static void applyRecognition(HomeActivity activity, RecognizerResult result) {
        activity.applyRecognition(result);
    }

    static void deleteKeyWord(HomeActivity activity, KeyWordItem item) {
        ApiClient client = new ApiClient(activity, "json/del_key_word");
        client.putParam("key_word_id", item.id);
        client.postFormAsync("正在删除...", new DeleteCallback(activity));
    }

    /**
     * Progress up to 50 is the distance in km; above that each step adds 50 km.
     */
    static void updateDistance(HomeActivity activity, KeyWordItem item, int progress) {
        // For example progress 30 gives 30 km, 51 gives (51-50)*50+50 = 100 km, and 52 gives 150
        // km.
        int distance = progress > 50 ? (progress - 50) * 50 + 50 : progress;
        ApiClient client = new ApiClient(activity, "json/add_key_word");
        client.putParam("key_word", item.key_word);
        client.putParam("distance", distance);
        // Sent with an empty progress text; the reply goes to ResumeRefreshCallback.
        client.postFormAsync("", new ResumeRefreshCallback(activity));
    }

    /**
     * Keeps the key word groups for later lookups.
     */
    public void updateKeyWords(List<KeyWordSortItem> keyWordSorts) {
        // Stored in the shared config rather than on this activity, so the list is kept beyond
        // this instance.
        config.setKeyWordSorts(keyWordSorts);
    }
}
