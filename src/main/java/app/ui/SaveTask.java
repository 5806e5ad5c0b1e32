/*
 * Writes a SaveRequest's bytes to app storage on a background thread and shows a progress
 * notification that opens the file when tapped. onPreExecute creates the timer. doInBackground
 * builds the channel, notification and view intent, starts the timer, then copies the bytes in 1
 * KB chunks while publishing percentages. onPostExecute reports to the callback, sets the final
 * title and stops the timer. SaveProgressTimer reads the notification manager, builder and id
 * straight from this task's fields.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.MobileApplicationClass;

import app.util.FileHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

class SaveTask extends AsyncTask<FileSaver.SaveRequest, Integer, FileSaver.SaveResult> {
    final FileSaver.SaveCallback callback;
    /**
     * Random id shared by the notification and its channel name, so each save gets its own
     * notification; it may be negative, e.g. channel_-42.
     */
    int notificationId = new SecureRandom().nextInt();
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    CountDownTimer timer;

    SaveTask(FileSaver.SaveCallback callback) {

        super();

        this.callback = callback;

    }

    @Override
    protected FileSaver.SaveResult doInBackground(FileSaver.SaveRequest ... params) {
        try {

            // Create channel

            String channelId = String.format( "%s_%d", "channel", notificationId );

            MobileApplicationClass app = MobileApplicationClass.getMobileInstance();

            Context context = app.getUiContext();

            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26 (O), so older versions skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel(
                        channelId, FileSaver.getChannelName(),
                        NotificationManager.IMPORTANCE_DEFAULT

                );

                notificationManager.createNotificationChannel(channel);

            }

            // Save the data to disk

            String name = String.format(
                    "%s/%s", FileHelper.getStoragePath(), params[0].fileName
            );

            File file = new File(name);

            // Use FileProvider.getUriForFile

            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);

            // The file is exposed through the app's FileProvider authority (package name plus
            // .provider) so the viewer gets a readable content URI. A path outside the provider's
            // configured roots makes getUriForFile throw, which the outer catch turns into NOK.
            intent.setDataAndType(
                    FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file),
                    params[0].mimeType.getMimeType()
            );

            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent, 0
            );

            // Prepare notification

            builder = new NotificationCompat.Builder(context, FileSaver.getChannelName());

            // setChannelId replaces the channel id given to the builder with this task's own
            // channel; the title stays empty until onPostExecute sets it.
            builder.setContentTitle("").setContentText(params[0].fileName).setSmallIcon(R.drawable.ic_statusbar_notification)
                    .setChannelId(channelId)
                    .setContentIntent(contentIntent);

            // Progress reaches 5 after setup and 20 once the notification is shown; the write
            // covers the remaining 80 points.
            publishProgress(5);

            notificationManager.notify(notificationId, builder.build());

            timer.start();

            publishProgress(20);

            // Write bytes file

            InputStream is = new ByteArrayInputStream( params[0].data );
            int size = params[0].data.length;

            FileOutputStream fos = new FileOutputStream( file );

            try {

                long total = 0;
                byte[] buf = new byte[1024];
                int in;

                while( ( in = is.read( buf ) ) > 0 ) {

                    total += in;

                    // total is a long, so 80 * total cannot overflow. With 2048 bytes, the first
                    // 1024-byte chunk gives 20 + 80*1024/2048 = 60 and the last gives 100. Empty
                    // data never enters the loop, so size 0 is never divided by and the result is
                    // OK.
                    publishProgress((int) (20 + 80 * total / size));

                    fos.write( buf, 0, in );

                }

                return FileSaver.SaveResult.OK;

            } catch ( Exception se ) {

                se.printStackTrace();

                return FileSaver.SaveResult.NOK;

            } finally {

                // If fos.close() throws, is.close() is skipped, which has no effect on an
                // in-memory stream.
                try {

                    fos.close();
                    is.close();

                } catch ( IOException ioe ) {

                    ioe.printStackTrace();

                }

            }

        } catch ( Exception se ) {

            // Any failure in setup, including opening the output file, ends here as NOK.
            return FileSaver.SaveResult.NOK;

        }

    }

    @Override
    protected void onPostExecute(FileSaver.SaveResult result) {

        if (callback != null) {

            String text;

            if (result.equals(FileSaver.SaveResult.OK)) {
                text = MobileApplicationClass.getMobileInstance().getUiContext().getString(R.string.settings_private_voice_pin_login_success);
                callback.onSaveSuccess();
            } else {
                text = MobileApplicationClass.getMobileInstance().getUiContext().getString(R.string.error_generic_title);
                callback.onSaveError();
            }

            // setProgress(0, 0, false) removes the bar so the final notification shows only the
            // result title.
            if (builder != null) builder.setContentTitle(text).setProgress(0, 0, false);

        }

        // Calling onFinish directly posts the finished notification once more before cancel stops
        // the ticks. A null builder means no notification was ever posted.
        if (builder != null) timer.onFinish();
        timer.cancel();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        // Runs on the UI thread and only updates the builder; the timer's next tick pushes the
        // change out.
        builder.setContentInfo(String.valueOf(values[0]) + "%").setProgress(100, values[0], false);

    }

    @Override
    protected void onPreExecute() {

        // 6,000,000 ms is 100 minutes, the longest the 500 ms reposting ticks can continue.
        timer = new SaveProgressTimer(this, 6000000, 500);

    }

}
