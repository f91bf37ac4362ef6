/*
 * One tick of the verification-code countdown. It disables the button and shows the remaining
 * seconds, then reposts itself every 1000 ms until countdown reaches zero.
 */
package com.aldatra.imquestion;

/**
 * 读秒
 *
 */
class CountdownRunnable implements Runnable {
    @Override
    public void run() {
        register.vCodeGet.setEnabled(false);
        register.vCodeGet.setText(register.countdown + "秒后重试");

        if (register.countdown > 0) {
            register.countdown --;
            register.handler.postDelayed(register.countdownTask, 1000);
        } else {
            // At zero, no repost happens, so the chain of ticks ends here.
            register.vCodeGet.setEnabled(true);
            register.vCodeGet.setText("获取验证码");
        }
    }

    final Register register;

    CountdownRunnable(Register register) {
        this.register = register;
    }
}
