/*
 * Runs the conflict check and then the add or save off the UI thread, choosing add when the
 * activity's accountId is -1 and a save for that id otherwise.
 */
package com.talmevio.ame.views.mail.account;

/**
 * 保存账号的线程。
 */
class SaveThread extends Thread {
    final SaveClickListener owner;

    /**
     * 用父对象构造本类。
     * 
     * @param owner
     *            父对象。
     */
    SaveThread(final SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.activity.accountId == -1) {
                owner.activity.checkConflictAndAdd();
            } else {
                owner.activity.checkConflictAndSave(owner.activity.accountId);
            }
        } catch (Exception e) {
        }
    }
}
