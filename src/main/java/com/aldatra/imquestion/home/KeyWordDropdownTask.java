/*
 * Runnable that brings the dialog's keyword popup in line with its latest search results. A
 * non-empty result list is loaded into the popup, which is then shown below the service name
 * field. An empty list hides the popup.
 */
package com.aldatra.imquestion.home;

import com.zalvotia.utils.DensityUtils;

class KeyWordDropdownTask implements Runnable {
    final KeyWordSearchRunnable task;

    KeyWordDropdownTask(KeyWordSearchRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null result list leaves the popup unchanged.
        if (task.dialog.searchResults != null) {
            if (task.dialog.searchResults.size() > 0) {
                if (task.dialog.keyWordPopup != null)
                    task.dialog.keyWordPopup.setKeyWords(task.dialog.searchResults);
                // The x offset of -10 dp is converted to pixels for the device's screen density.
                if (task.dialog.keyWordPopup != null && !task.dialog.keyWordPopup.isShowing())
                    task.dialog.keyWordPopup.showAsDropDown(task.dialog.et_service_name, -DensityUtils.dpToPx(task.dialog, 10.0F), 0);
            } else {
                if (task.dialog.keyWordPopup != null && task.dialog.keyWordPopup.isShowing()) {
                    task.dialog.keyWordPopup.dismiss();
                }
            }
        }
    }
}
