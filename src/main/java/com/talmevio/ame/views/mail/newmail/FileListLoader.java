/*
 * Runnable that, when run, makes the BrowseFileActivity it was built with reload its file list
 * through loadFileList.
 */
package com.talmevio.ame.views.mail.newmail;

class FileListLoader implements Runnable {
    final BrowseFileActivity activity;

    FileListLoader(BrowseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadFileList();
    }
}
