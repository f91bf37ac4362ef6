/*
 * Activity shown as a dialog for adding or editing one keyword entry (name, description, price,
 * unit, images and a distance slider) and posting it to the add_key_word endpoint. onCreate reads
 * the intent extras for type, parentId, search keyword and optional item, and initViews fills the
 * form from the item when type is not 0. uploadImages walks the picked image list one index at a
 * time, collecting server-relative paths into picsUrl. Once past the end it hands off to one of
 * three submit methods chosen by type. All three submit methods turn the slider value into the
 * distance parameter the same way.
 */
package com.aldatra.imquestion.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvotia.base.ImagePickerFragment;
import com.zalvotia.utils.ApiClient;
import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.StringUtils;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.conf.AppConstants2;
import com.aldatra.imquestion.conf.UserSession;
import com.aldatra.imquestion.item.KeyWordItem;
import com.aldatra.imquestion.model.ClassModel;
import com.aldatra.imquestion.model.SearchModel;
import com.aldatra.imquestion.view.SearchKeyWordPopup;
import com.aldatra.imquestion.view.SeekBarPressure;

import java.io.File;
import java.util.List;

public class AddKeyWordDialog extends Activity implements PopupWindow.OnDismissListener, SearchKeyWordPopup.OnKeyWordSelectListener {

    private ImageView iv_add_foot, iv_delete;//选择图片上传
    private TextView tv_add_key_confirm, tv_add_key_cancel, tv_distance;
    TextView et_key_word_price_number, tv_key_word_decs_number, tv_service_name;
    EditText et_service_name, et_key_word_decs, et_key_word_price;
    private FrameLayout frameLayout;
    ImagePickerFragment imageFragment;
    private SeekBarPressure tg_sb2;

    /**
     * Comma-joined image paths built by uploadImages and sent as the pics parameter; it starts
     * empty so the first path is stored without a leading comma.
     */
    String picsUrl = "";// 商品图片

    private ViewGroup.LayoutParams layoutParams;
    private int lineWidth;
    private int unusedWidth;

    /**
     * Set by resetProgress to lineWidth divided by 100, i.e. line width per progress unit.
     */
    private float progressRatio = 0;    // 进度条比
    List<SearchModel> searchResults;
    int status = 0;
    /**
     * Set true right before the name field's text is set from code, first from the search keyword
     * and then from a picked suggestion.
     */
    boolean skipNextSearch;

    public int parentId;
    int type;//0添加 1在查询到的结果下添加 2关键字设置
    private boolean isSearch = false;
    private String keyword;
    ClassModel classModel;
    KeyWordItem item;
    /**
     * Raw slider value; for edits it starts from the item, and the submit methods map it before
     * sending.
     */
    double distance = 0;

    SearchKeyWordPopup keyWordPopup;

    private ApiClient imageUploader;
    ChangeListener changeListener;
    UserSession userConfig;
    /**
     * Image paths split from item.pics on commas; stays null for a new keyword, and that null is
     * what the image picker receives.
     */
    private String[] pics;
    private Activity activity;

    public interface ChangeListener {
        void onKeyWordChanged();
    }

    public void setOnChangeListener(ChangeListener listener) {
        changeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_key_word_dialog);
        userConfig = UserSession.getInstance(this);

        // parentId is only sent by submitNewKeyWord; type chooses the form layout and which submit
        // method runs.
        parentId = getIntent().getIntExtra("parentId", 0);
        type = getIntent().getIntExtra("type", 0);
        isSearch = getIntent().getBooleanExtra("isSearch", false);

        if (isSearch)
            keyword = getIntent().getStringExtra("keyword");

        if (getIntent().getBooleanExtra("isModel", false))
            classModel = (ClassModel) getIntent().getSerializableExtra("classModel");

        // Types 1 and 2 need a KeyWordItem extra; only type 0 builds the suggestion popup, so
        // keyWordPopup stays null for the others.
        if (type != 0)
            item = (KeyWordItem) getIntent().getSerializableExtra("item");
        else {
            keyWordPopup = new SearchKeyWordPopup(this);
            keyWordPopup.setOnKeyWordSelectListener(this);
            keyWordPopup.setOnDismissListener(this);
        }

        initViews();
        // One uploader is reused for every local image in uploadImages.
        imageUploader = new ApiClient(this, "json/add_answer_image");
    }

    private void initViews() {
        iv_add_foot = (ImageView) findViewById(R.id.iv_add_foot);
        tv_add_key_confirm = (TextView) findViewById(R.id.tv_add_key_confirm);
        tv_add_key_cancel = (TextView) findViewById(R.id.tv_add_key_cancel);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        et_service_name = (EditText) findViewById(R.id.et_service_name);
        et_key_word_decs = (EditText) findViewById(R.id.et_key_word_decs);
        et_key_word_decs.addTextChangedListener(descWatcher);
        et_key_word_price = (EditText) findViewById(R.id.et_key_word_price);
        et_key_word_price_number = (TextView) findViewById(R.id.et_key_word_price_number);
        et_key_word_price_number.setOnClickListener(new AddKeyWordClickListener(this));
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        tv_service_name = (TextView) findViewById(R.id.tv_service_name);
        tv_key_word_decs_number = (TextView) findViewById(R.id.tv_key_word_decs_number);
        tg_sb2 = (SeekBarPressure) findViewById(R.id.seekBar_tg2);
        tg_sb2.setOnSeekBarChangeListener(new PressureSeekListener(this));
        tv_distance = new TextView(this);
        tv_distance.setTextColor(Color.rgb(0, 161, 229));
        tv_distance.setTextSize(16);

        tv_add_key_confirm.setOnClickListener(new AddKeyWordSubmitListener(this));
        tv_add_key_cancel.setOnClickListener(new CloseDialogClickListener(this));

        // With isSearch the searched keyword prefills the name field.
        if (isSearch) {
            skipNextSearch = true;
            et_service_name.setText(keyword);
        }

        // For an existing item the name becomes a fixed label and the form is filled; a price of 0
        // or a null desc or unit leaves that field empty.
        if (type != 0) {
            et_service_name.setVisibility(View.GONE);
            tv_service_name.setVisibility(View.VISIBLE);
            tv_service_name.setText(item.key_word + "");
            // 图片 - 描述 - 服务 - 价格
            if (item.desc != null)
                et_key_word_decs.setText(item.desc + "");
            if (item.price != 0)
                et_key_word_price.setText(item.price + "");
            if (item.unit != null)
                et_key_word_price_number.setText(item.unit + "");

            // An empty value, or one containing "null", counts as no images, which matches the
            // "null" marker submitEditedKeyWord sends when every image is removed.
            if (item.pics != null && !item.pics.equals("") && !item.pics.contains("null")) {
                pics = item.pics.split(",");
            }

            distance = item.getDistanceProgress();
            tg_sb2.setProgressLow(item.getDistanceProgress());
        }
        // 显示图片
        imageFragment = ImagePickerFragment.newInstance(R.drawable.ic_image_add,
                userConfig.getUserId(), AppConstants2.IMAGE_URL, pics);
        getFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, imageFragment).commit();

        // Only type 2 (keyword settings) offers the delete button.
        if (type == 2) {
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setOnClickListener(new DeleteKeyWordClickListener(this));
        } else iv_delete.setVisibility(View.GONE);

        // The watcher is added last, so the setText calls above do not fire it.
        et_service_name.addTextChangedListener(new SearchTextWatcher(this));
    }

    // 在后台线程中搜索关键字
    void searchKeyWord(String text) {
        // Each call starts a new thread running KeyWordSearchRunnable off the UI thread.
        new Thread(new KeyWordSearchRunnable(this, text)).start();
    }

    public void resetProgress() {
        tv_distance.setText("0");
        progressRatio = lineWidth / 100.0F;
    }

    /**
     * Sends the typed name, parent_id and every form field. Spaces are stripped from the price
     * before parsing, so an empty or non-numeric price makes Integer.valueOf throw
     * NumberFormatException before any request is made.
     */
    final void submitNewKeyWord() {
        ApiClient client = new ApiClient(this, "json/add_key_word");
        client.putParam("key_word", et_service_name.getText().toString().trim());
        client.putParam("parent_id", parentId); // 老子的ID
        client.putParam("price", Integer.valueOf(et_key_word_price
                .getText().toString().trim().replaceAll(" ", "")));
        client.putParam("pics", picsUrl);
        client.putParam("unit", et_key_word_price_number.getText()
                .toString().trim());
        client.putParam("desc", et_key_word_decs.getText().toString().trim());
        // Values up to 50 go through unchanged, and above 50 each step counts 50. For example 30
        // sends 30, 60 sends 50 + 10 * 50 = 550, and 100 sends 2550.
        if (distance <= 50) {
            client.putParam("distance", (int) distance);
        } else if (distance == 100) {
            client.putParam("distance", 2550);
        } else {
            int loadDistance = (int) (50 + (distance - 50) * 50);
            client.putParam("distance", loadDistance);
        }
        DialogManager.getInstance().showProgressDialog(this, "提交中...");
        client.postFormAsync("",
                new AddKeyWordCallback(this));
    }

    /**
     * Same request as submitNewKeyWord but keyed by the existing item's key_word and without
     * parent_id; the result goes to KeyWordSaveCallback.
     */
    final void submitExistingKeyWord() {
        ApiClient client = new ApiClient(this, "json/add_key_word");
        client.putParam("key_word", item.key_word);
        client.putParam("price", Integer.valueOf(et_key_word_price
                .getText().toString().trim().replaceAll(" ", "")));
        client.putParam("pics", picsUrl);
        client.putParam("unit", et_key_word_price_number.getText()
                .toString().trim());
        client.putParam("desc", et_key_word_decs.getText().toString().trim());
        if (distance <= 50) {
            client.putParam("distance", (int) distance);
        } else if (distance == 100) {
            client.putParam("distance", 2550);
        } else {
            int loadDistance = (int) (50 + (distance - 50) * 50);
            client.putParam("distance", loadDistance);
        }
        DialogManager.getInstance().showProgressDialog(this, "提交中...");
        client.postFormAsync("", new KeyWordSaveCallback(this));
    }

    // 修改
    final void submitEditedKeyWord() {
        // Apart from key_word, only fields that differ from the loaded item are sent.
        ApiClient client = new ApiClient(this, "json/add_key_word");
        client.putParam("key_word", item.key_word);

        // The price is compared as text against item.price + "", so typing "08" for a stored 8
        // counts as a change.
        if (!et_key_word_price.getText().toString().trim().equals(item.price + ""))
            client.putParam("price", Integer.valueOf(et_key_word_price
                    .getText().toString().trim().replaceAll(" ", "")));

        // Removing every image makes picsUrl empty, and the literal "null" is sent, which
        // initViews reads back as no images.
        if (!picsUrl.equals(item.pics)) {
            if (picsUrl.equals(""))
                client.putParam("pics", "null");
            else
                client.putParam("pics", picsUrl);
        }

        if (!et_key_word_price_number.getText().toString().trim()
                .equals(item.unit))
            client.putParam("unit", et_key_word_price_number.getText()
                    .toString().trim());

        if (!et_key_word_decs.getText().toString().trim().equals(item.desc))
            client.putParam("desc", et_key_word_decs.getText().toString().trim());

        // The slider value is truncated before comparing with the stored distance, so 60.7
        // compares as 60. If it differs, the same mapping as the other submit methods applies.
        int nowDistance = (int) distance;
        if (nowDistance != item.getDistance()) {
            if (distance <= 50) {
                client.putParam("distance", (int) distance);
            } else if (distance == 100) {
                client.putParam("distance", 2550);
            } else {
                int loadDistance = (int) (50 + (distance - 50) * 50);
                client.putParam("distance", loadDistance);
            }
        }

        DialogManager.getInstance().showProgressDialog(this, "提交中...");
        client.postFormAsync("", new KeyWordUpdateCallback(this));
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onKeyWordSelected(int position) {
        // The name is taken from searchResults at the chosen position; the flag is raised before
        // setText, which fires the name field's watcher.
        skipNextSearch = true;
        et_service_name.setText(searchResults.get(position).name);

        if (keyWordPopup == null || keyWordPopup.isShowing())
            keyWordPopup.dismiss();
    }

    private boolean isStop = false;

    public void uploadImages(final List<String> moreImageList, final int i) {
        if (isStop)
            return;

        // Base case, reached once i passes the last index (at once for an empty list). It closes
        // the progress dialog, then submits: type 1 as existing, type 2 as edited, anything else
        // as new.
        if (i > moreImageList.size() - 1) {
            DialogManager.getInstance().dismissProgressDialog();
            // 在这里提交  新商品  已有商品 ， 编辑商品 的 数据
            if (type == 1) {
                submitExistingKeyWord();
            } else if (type == 2) {
                submitEditedKeyWord();
            } else {
                submitNewKeyWord();
            }
            return;
        }

        // An image already on the server is not uploaded again. substring(33) drops as many
        // leading characters as the upload prefix has, and the remaining relative path is appended
        // to picsUrl.
        if (moreImageList.get(i).contains("http://cms.askapp.example/upload/")) {
            String url = moreImageList.get(i).substring(33, moreImageList.get(i).length());

            if (StringUtils.isEmpty(picsUrl))
                picsUrl = url;
            else
                picsUrl = picsUrl + "," + url;

            uploadImages(moreImageList, i + 1);
            return;
        }

        final File file = new File(moreImageList.get(i));
        // A file whose length is 0 is skipped; File.length also returns 0 for a missing file.
        if (file == null || file.length() == 0) {
            uploadImages(moreImageList, i + 1);
            return;
        }

        // A local file is sent as the "image" part; ImageUploadCallback receives the list, the
        // index and the file.
        imageUploader.setFile("image", file);

        imageUploader.sendPost(new ImageUploadCallback(this, moreImageList, i, file));
    }

    // 描述字数限制
    private TextWatcher descWatcher = new WordCountWatcher(this);

    /**
     * 文本中含有不在允许范围内的字符时返回 true
     */
    public static boolean containsInvalidXmlChar(String text) {
        // Checks one UTF-16 unit at a time and returns true at the first unit outside the allowed
        // set; an empty string gives false. A character beyond the basic plane arrives as two
        // surrogate units in 0xD800–0xDFFF, which match no allowed range, so text with such a
        // character returns true.
        int size = text.length();
        for (int i = 0; i < size; ++i) {
            char ch = text.charAt(i);
            if (!isValidXmlChar(ch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 允许的字符：#x0 | #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] |
     * [#x10000-#x10FFFF]
     */
    private static boolean isValidXmlChar(char ch) {
        return (ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF)
                || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF));
    }

}
