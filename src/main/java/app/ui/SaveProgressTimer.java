/*
 * Reposts the SaveTask's notification on every tick and again at the end. Changes the task makes
 * to its shared builder, such as progress, therefore reach the status bar once per timer interval.
 */
package app.ui;

import android.os.CountDownTimer;

class SaveProgressTimer extends CountDownTimer {

    final SaveTask saveTask;

    SaveProgressTimer(SaveTask saveTask, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);

        this.saveTask = saveTask;

    }

    @Override
    public void onTick(long millisUntilFinished) {

        saveTask.notificationManager.notify(saveTask.notificationId, saveTask.builder.build());

    }

    @Override
    public void onFinish() {

        saveTask.notificationManager.notify(saveTask.notificationId, saveTask.builder.build());

    }

}
