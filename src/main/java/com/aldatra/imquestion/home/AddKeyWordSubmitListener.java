/*
 * Checks the keyword form when submit is pressed and routes it by dialog.type. Types 1 and 2 skip
 * the keyword-name checks and go to submitExistingKeyWord or submitEditedKeyWord. Any other type
 * also checks the name and whether it already exists, then goes to submitNewKeyWord. When the
 * image fragment holds images, a callback is registered on it instead of submitting directly, and
 * that callback starts the upload. Each failed check shows a toast and returns without submitting.
 */
package com.aldatra.imquestion.home;

import android.view.View;

import com.zalvotia.utils.DialogManager;
import com.zalvotia.utils.InputUtils;

class AddKeyWordSubmitListener implements View.OnClickListener{

    final AddKeyWordDialog dialog;

    AddKeyWordSubmitListener(AddKeyWordDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // For types 1 and 2 the name field is not required. For other types, an empty name ends
        // the click here and nothing else is done.
        if (dialog.type == 1 || dialog.type == 2 || !InputUtils.hasEmpty(dialog.et_service_name)) {
            if (InputUtils.hasEmpty(dialog.et_key_word_decs, dialog.et_key_word_price)) {
                return;
            }

            // Length is counted on the trimmed text, so a seven-character price such as 1000000 is
            // rejected while 999999 passes.
            if (dialog.et_key_word_price.getText().toString().trim().length() > 6) {
                DialogManager.getInstance().showToast(dialog, "价格过高");
                return;
            }

            if (AddKeyWordDialog.containsInvalidXmlChar(dialog.et_key_word_decs.getText().toString().trim()) || AddKeyWordDialog.containsInvalidXmlChar(
                    dialog.et_key_word_price.getText().toString().trim())) {
                DialogManager.getInstance().showToast(dialog, "不支持输入Emoji表情符号");
                return;
            }

            if (dialog.type == 1) {
                if (dialog.imageFragment.hasImages()){
                    dialog.imageFragment.setOnCompListener(new SubmitAfterUploadCallback(this));
                }else {
                    dialog.submitExistingKeyWord();
                }
                return;
            }

            if (dialog.type == 2) {

                if (dialog.imageFragment.hasImages()){
                    dialog.imageFragment.setOnCompListener(new EditAfterUploadCallback(this));
                }else {
                    dialog.submitEditedKeyWord();
                }
                return;
            }

            if ("".equals(dialog.et_service_name.getText().toString().trim())) {
                DialogManager.getInstance().showToast(dialog, "关键词不能为空");
                return;
            }

            if (dialog.et_service_name.getText().toString().trim().length() > 10) {
                DialogManager.getInstance().showToast(dialog, "关键词名称过长,小于八个字符");
                return;

            }

            if (AddKeyWordDialog.containsInvalidXmlChar(dialog.et_service_name.getText().toString().trim())) {
                DialogManager.getInstance().showToast(dialog, "不支持输入Emoji表情符号");
                return;
            }

            // The name is matched against the user's existing keywords, so a duplicate is refused
            // before any image is uploaded.
            if (dialog.userConfig.findKeyWord(dialog.et_service_name.getText().toString().trim()) != null) {
                DialogManager.getInstance().showToast(dialog, "已添加");
                return;
            }



            if (dialog.imageFragment.hasImages()){
                dialog.imageFragment.setOnCompListener(new AddAfterUploadCallback(this));
            }else {
                dialog.submitNewKeyWord();
            }
        }
    }
}
