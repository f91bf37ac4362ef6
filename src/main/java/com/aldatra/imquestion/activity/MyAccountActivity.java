/*
 * Shows and edits the signed-in user's profile. onCreate fills the views from config.getUser().
 * Each edit opens a dialog whose listener calls back into updateGender, updateNickName, bindPhone
 * or takePhoto; the first three post json/update_user_info with a callback that is given the new
 * value. A picked or captured image comes back through onActivityResult, is saved to a file and
 * uploaded by uploadAvatar. The voice switch and sign-out work locally: one flips guide flag 3 in
 * GuidePrefs, the other opens Login with a logout extra and clears the stored user.
 */
package com.aldatra.imquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvotia.utils.ApiClient;
import com.aldatra.imquestion.Login;
import com.aldatra.imquestion.R;
import com.aldatra.imquestion.base.MyActivity;
import com.aldatra.imquestion.item.UserItem;
import com.aldatra.imquestion.util.GuidePrefs;
import com.aldatra.imquestion.util.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * 我的账户: avatar (gallery or camera), nickname, gender, bound phone, the voice announcement of new
 * demands, and sign-out.
 */
public class MyAccountActivity extends MyActivity {
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera shot.
     */
    private static final int REQUEST_GALLERY = 34;
    private static final int REQUEST_CAMERA = 35;

    ImageView civMyHeadIcon;
    TextView tvNickName;
    TextView tvSex;
    TextView tvPhoneBindState;
    TextView tvVoice;

    /**
     * The avatar look, also used by MyAccountAvatarCallback.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.user)
            .showImageForEmptyUri(R.drawable.user)
            .showImageOnFail(R.drawable.user)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        setActionBarTitle("我的账户");
        UserItem user = config.getUser();
        String avatar = user.getAvatar();
        imageLoader.displayImage((avatar.contains("http://") || avatar.contains("https://")) ? avatar : "http://cms.app.example/upload/" + avatar, civMyHeadIcon, displayOptions);
        tvNickName.setText(user.getName());
        tvSex.setText(user.getGender());
        // length() needs a non-null phone string; an empty one shows 未绑定.
        tvPhoneBindState.setText(user.getPone().length() > 0 ? user.getPone() : "未绑定");
        showVoiceState();
    }

    void avatar() {
        // Item 0 is the gallery and item 1 the camera; the dialog passes the tapped index to
        // MyAccountPhotoPickerListener.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"从相册选择", "拍照"}, new MyAccountPhotoPickerListener(this))
                .setNegativeButton("取消", new MyAccountCancelDialogListener(this))
                .show();
    }

    void nickName() {
        EditText editText = new EditText(this);
        // The field starts with the nickname currently shown.
        editText.setText(tvNickName.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(editText)
                .setPositiveButton("确定", new MyAccountNicknameDialogListener(this, editText))
                .setNegativeButton("取消", new MyAccountDismissDialogListener(this))
                .show();
    }

    void sex() {
        // The same array goes to the listener, so the chosen label can be read by index.
        CharSequence[] items = {"男", "女"};
        new AlertDialog.Builder(this)
                .setTitle("性别")
                .setItems(items, new MyAccountGenderDialogListener(this, items))
                .setNegativeButton("取消", new MyAccountCancelDialogListener(this))
                .show();
    }

    void phone() {
        EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(this)
                .setTitle("绑定手机号")
                .setView(editText)
                .setPositiveButton("确定", new MyAccountPhoneDialogListener(this, editText))
                .setNegativeButton("取消", new MyAccountDismissDialogListener(this))
                .show();
    }

    /**
     * 1 is 男, 0 is 女.
     */
    final void updateGender(int code) {
        // Each profile update posts one field to json/update_user_info, and its callback is given
        // the value that was sent.
        ApiClient client = new ApiClient(this, "json/update_user_info");
        client.putParam("gender", code);
        client.postFormAsync("正在修改...", new MyAccountGenderCallback(this, code));
    }

    final void updateNickName(String nickName) {
        ApiClient client = new ApiClient(this, "json/update_user_info");
        client.putParam("name", nickName);
        client.postFormAsync("正在修改...", new MyAccountNicknameCallback(this, nickName));
    }

    final void bindPhone(String phone) {
        ApiClient client = new ApiClient(this, "json/update_user_info");
        client.putParam("phone", phone);
        client.postFormAsync("正在绑定...", new MyAccountPhoneBindCallback(this, phone));
    }

    final void takePhoto() {
        // The capture intent carries no output file extra, so the camera returns its image inside
        // the result data, which onActivityResult passes to ImageUtils.saveIntentBitmap.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /**
     * The new avatar goes up as the file "avatar"; the server keeps its file name.
     */
    private void uploadAvatar(File file) {
        ApiClient client = new ApiClient(this, "user/upload_avatar");
        client.setFile("avatar", file);
        client.postFormAsync("正在上传头像...", new MyAccountAvatarCallback(this, Uri.fromFile(file).toString(), file));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick or a result without data ends here, for both the gallery and the camera.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = null;
        if (requestCode == REQUEST_GALLERY) {
            try {
                // The gallery image is read from its content URI, compressed and saved to a file;
                // a read failure shows a toast and leaves file null, so nothing is uploaded.
                file = ImageUtils.saveBitmap(ImageUtils.compressBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData())));
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片读取失败");
            }
        } else if (requestCode == REQUEST_CAMERA) {
            file = ImageUtils.saveIntentBitmap(data);
        }
        // file stays null for an unknown request code, a failed read, or when saving returns null.
        if (file != null) {
            uploadAvatar(file);
        }
    }

    /**
     * 5 is the camera permission asked for by the avatar dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The photo is taken only if the first result is a grant; a denial or an empty result does
        // nothing.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    /**
     * New demands are read out unless guide flag 3 is set (PushReceiver); this switches it.
     */
    void voice() {
        // A set flag means 关, so the toggle inverts the stored flag, and the label is then redrawn
        // from the stored value.
        GuidePrefs.setGuideShown(this, 3, !GuidePrefs.isGuideShown(this, 3));
        showVoiceState();
    }

    private void showVoiceState() {
        tvVoice.setText(GuidePrefs.isGuideShown(this, 3) ? "语音播报: 关" : "语音播报: 开");
    }

    void exitLogin() {
        // Login is started before the user is cleared, and this activity is not finished here.
        Intent intent = new Intent(this, Login.class);
        intent.putExtra("logout", true);
        startActivity(intent);
        config.clearUser();
    }
}
