/*
 * Shows an image from a URI in a crop view and returns the cropped result to the host activity.
 * newInstance stores the URI, size hints and flags as arguments, and onCreate reads them back.
 * onCreateView sets up the crop frame and starts an asynchronous load with this fragment as the
 * listener. The loader callbacks toggle the loading overlay and either set the bitmap and enable
 * the confirm button or show an error dialog. Confirm passes the cropped bitmap to CropTask, which
 * saves it in the background and finishes the activity with RESULT_OK and the saved URI under
 * "cropResult"; cancel sets RESULT_CANCELED and goes back.
 */
package imagecrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.ui.ImagePicker;

public class ImageCropperFragment extends BaseFragment implements ImageLoadingListener {

    private static final String TAG = ImageCropperFragment.class.getSimpleName();

    private CropImageView cropImageView;
    private Uri imageUri;
    private int imageWidth;
    private int imageHeight;
    private Button confirmButton;
    private SuperRelativeLayout rootLayout;
    private boolean cropAsCircle;
    private boolean saveImage;

    /**
     * Stores all inputs as fragment arguments so they survive re-creation; the keys written here
     * must match the keys read in onCreate.
     */
    public static ImageCropperFragment newInstance(Uri imageUri,
                                                   int imageWidth,
                                                   int imageHeight,
                                                   boolean cropAsCircle,
                                                   boolean saveImage) {

        ImageCropperFragment imageCropperFragment = new ImageCropperFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("imagePath", imageUri);
        bundle.putInt("imageWidth", imageWidth);
        bundle.putInt("imageHeight", imageHeight);
        bundle.putBoolean("cropAsCircle", cropAsCircle);
        bundle.putBoolean("imageIsToSave", saveImage);
        imageCropperFragment.setArguments(bundle);

        return imageCropperFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            imageUri = arguments.getParcelable("imagePath");
            imageWidth = arguments.getInt("imageWidth");
            imageHeight = arguments.getInt("imageHeight");
            // These defaults apply only when a key is absent: no circle crop, and the image is
            // saved unless told otherwise.
            cropAsCircle = arguments.getBoolean("cropAsCircle", false);
            saveImage = arguments.getBoolean("imageIsToSave", true);
        }
        // Keeps this instance, with the fields read above, across activity re-creation such as a
        // rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_image_cropper, container, false);
        // The overlay stays hidden until the loader reports onLoadingStarted.
        rootLayout.hideLoading();

        cropImageView = rootLayout.findViewById(R.id.crop_image_view);
        // The minimum frame side is the rounded square root of the summed sizes: 400 and 300 give
        // sqrt(700) ≈ 26.46, so 26 dp, and two zero sizes give 0.
        cropImageView.setMinFrameSizeInDp((int) Math.round(Math.sqrt(imageWidth + imageHeight)));

        if (cropAsCircle)
            cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
        else
            cropImageView.setCropMode(CropImageView.CropMode.FREE);

        ImageLoader imageLoader = SessionInformation.getInstance().getImageLoader();
        // The load result arrives through the ImageLoadingListener callbacks below, not as a
        // return value, and it can arrive before confirmButton is assigned a few lines later.
        imageLoader.loadImage(imageUri.toString(), this);

        confirmButton = rootLayout.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cropping runs here on the main thread; only saving the result moves to the
                // background task.
                Bitmap result = cropImageView.getCroppedBitmap();
                new CropTask().execute(result);
            }
        });

        Button cancelButton = rootLayout.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
            }
        });

        return rootLayout;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
        rootLayout.showLoading();
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        rootLayout.hideLoading();
        // The OK button only closes the dialog, while the second button leaves the cropper for the
        // dashboard page.
        Action emptyAction = new Action() {
            @Override
            public void execute() {}
        };
        Action transactionsAction = new Action() {
            @Override
            public void execute() {
                PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };
        showStaticDialogWithFallback(null, getResources().getString(R.string.error_image_cropper), new AlertButtonObject(getResources().getString(R.string.general_ok), emptyAction), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), transactionsAction), AlertDialogFragment.AlertType.ERROR.getCode(), true);
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
        rootLayout.hideLoading();
        // After a cancelled load the confirm button is disabled because no image was set.
        confirmButton.setEnabled(false);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
        // Rotation correction runs only on API 24 and up; if it throws, the uncorrected bitmap is
        // used.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                bitmap = ImagePicker.correctRotation(bitmap, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Outside portrait mode, images taller than wide are rotated
        if(!isPortrait() && bitmap.getHeight() > bitmap.getWidth()) bitmap = ImagePicker.rotateBitmap(bitmap, 270f);
        cropImageView.setImageBitmap(bitmap);
        rootLayout.hideLoading();

        // The field is null when the load completes inside onCreateView, before the assignment
        // that follows loadImage, so the button is looked up here in that case.
        if(confirmButton == null)
            confirmButton = rootLayout.findViewById(R.id.confirm_btn);
        confirmButton.setEnabled(true);
    }

    /**
     * Saves the cropped bitmap through ImagePicker.saveBitmap, honouring the saveImage flag, and
     * returns the resulting URI in an Intent for the activity result.
     */
    class CropTask extends AsyncTask<Bitmap, Void, Intent> {

        @Override
        protected void onPreExecute() {
            rootLayout.showLoading();
        }

        @Override
        protected Intent doInBackground(Bitmap... params) {
            Intent croppedImageData = new Intent();
            Bitmap croppedBitmap = params[0];
            Uri uri = ImagePicker.saveBitmap(getActivity(), croppedBitmap, saveImage);
            // The bitmap is recycled once saved, so the caller must not use it after execute.
            croppedBitmap.recycle();
            croppedImageData.putExtra("cropResult", uri);
            return croppedImageData;

        }

        @Override
        protected void onPostExecute(Intent croppedImageData) {
            rootLayout.hideLoading();
            // The Intent from doInBackground becomes the activity's result, and finish delivers it
            // to whoever started the activity.
            getActivity().setResult(Activity.RESULT_OK, croppedImageData);
            getActivity().finish();
        }
    }
}
