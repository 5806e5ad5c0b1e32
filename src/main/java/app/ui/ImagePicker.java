/*
 * Gets an image from the camera or the gallery, can crop it, and reports the result through
 * ImagePickerCallback. Each launch method starts another activity under its own request code and
 * keeps the target or picked image in imageUri. The host must forward its onActivityResult here,
 * where the code is matched and the callback called. startCrop sends the stored imageUri, so it
 * must follow a capture or gallery result. Static helpers fix EXIF rotation from the path saved by
 * the temp-file capture, and save a bitmap shrunk under a size cap.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import app.util.FileHelper;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.utils.imageCropper.ImageCropperActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImagePicker {

    /**
     * These three names are computed once, when the class loads, from the session's service URL;
     * they give the capture file prefix, the cached picture file name and the capture folder.
     */
    private static final String filePrefix = SessionInformation.getInstance().getServiceUrl() + "_";
    private static final String cachedPictureName = SessionInformation.getInstance().getServiceUrl() + "_pic";
    private static final String folderName = SessionInformation.getInstance().getServiceUrl();

    /**
     * Shared by all instances; set only by createTempImageFile and read by correctRotation to find
     * the photo's EXIF data.
     */
    private static String lastPhotoPath;
    /**
     * Size cap in kilobytes that saveBitmap's reduce loop shrinks the PNG below.
     */
    private static final int maxSizeKb = 2500;
    /**
     * When true, the next correctRotation call returns its bitmap unchanged and clears the flag.
     */
    private static boolean skipNextRotation;

    private Context context;

    private BaseFragment baseFragment;
    private AppCompatActivity activity;
    private androidx.fragment.app.Fragment fragment;
    private ImagePickerCallback callback;
    private Uri imageUri;
    private int noRequestCode = -1;
    /**
     * Request codes tag each launched activity so onActivityResult can tell which one answered;
     * they must stay distinct from each other.
     */
    private int requestCamera = 54;
    private int requestGallery = 55;
    private int requestCrop = 56;
    /**
     * Chooses the host that starts intents: activity when true, otherwise fragment if set,
     * otherwise baseFragment.
     */
    private boolean usesActivity = false;
    private Boolean defaultTrue = true;
    private boolean frontCamera = false;

    /**
     * With this constructor, usesActivity stays false and fragment stays null, so intents are
     * started from baseFragment.
     */
    public ImagePicker(Context context, BaseFragment fragment, ImagePickerCallback callback, boolean frontCamera) {
        this.context = context;
        this.baseFragment = fragment;
        this.callback = callback;
        this.frontCamera = frontCamera;
    }

    /**
     * Returns null when the folder can't be created, which makes takePhoto return without
     * launching the camera.
     */
    private File buildCaptureFile() {
        final File capturePath = new File(FileHelper.getStoragePath(), folderName);
        if (!capturePath.exists()) {
            if (!capturePath.mkdirs()) {
                return null;
            }
        }

        // The timestamp has one-second resolution, so two captures in the same second get the same
        // file name.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = String.format("%s%s%s%s.jpg", capturePath.getPath(), File.separator, filePrefix, timeStamp);
        return new File(imageFileName);
    }

    private File createTempImageFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts a unique part between prefix and suffix and creates the empty
        // file, so each call gets a new file.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Saved statically so correctRotation can later read this photo's EXIF, even from another
        // instance.
        lastPhotoPath = image.getAbsolutePath();
        return image;
    }

    public static String getLastPhotoPath() {
        return lastPhotoPath;
    }

    /**
     * Rotates a photo upright according to the EXIF orientation of the file last made by
     * createTempImageFile. It returns the input unchanged when a skip is pending, on phones from
     * one manufacturer, or when the tag asks for no 90, 180 or 270 degree turn.
     */
    public static Bitmap correctRotation(Bitmap bitmap, boolean continuous) throws IOException, NullPointerException {
        if (skipNextRotation) {
            skipNextRotation = false;
            return bitmap;
        }

        // Armed before the checks below, so a continuous call sets the skip even when it returns
        // early. Trace: correctRotation(b, true) rotates and arms the flag; the next call returns
        // its input as is and disarms it.
        skipNextRotation = continuous;
        ExifInterface ei = new ExifInterface(getLastPhotoPath());
        // A missing tag reads as 0, which matches no case below, so the bitmap is left as is; flip
        // orientations likewise fall to the default branch.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        String deviceManufacturer = Build.MANUFACTURER;
        if (CoreApplicationClass.isPhone() && deviceManufacturer.equalsIgnoreCase("samsung")) {
            return bitmap;
        }

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateBitmap(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateBitmap(bitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateBitmap(bitmap, 270);
                break;
            default:
                break;
        }

        return bitmap;
    }

    /**
     * Builds a new bitmap through the rotation matrix; for 90 and 270 degrees width and height
     * swap, and the filter flag smooths the resampled pixels.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap to a fixed file in the app's internal files folder and returns its file
     * Uri, or null on any exception.
     */
    public static Uri saveBitmap(Context context, Bitmap bmp, boolean reduce) {
        int fileSize = 0;
        try {
            File f = new File(context.getFilesDir(), cachedPictureName);
            Bitmap tmpBmp = bmp;

            if (reduce) {
                do {
                    // Each pass rewrites the same file as PNG, which is lossless, so the quality
                    // value has no effect and only scaling shrinks it. Example: a 3000 KB write
                    // scales 1000x800 to 900x720 and tries again, repeating until the file is at
                    // most the cap.
                    FileOutputStream fout = new FileOutputStream(f);
                    tmpBmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    fout.flush();
                    fout.close();
                    // Integer division rounds down, so a file up to 1023 bytes past 2500 KB still
                    // counts as 2500 and ends the loop.
                    fileSize = (int) f.length() / 1024;
                    if (fileSize > maxSizeKb) {
                        final double percent = 0.9; // reduce by 10%
                        tmpBmp = Bitmap.createScaledBitmap(tmpBmp, (int) (tmpBmp.getWidth() * percent), (int) (tmpBmp.getHeight() * percent), true);
                    }
                } while (fileSize > maxSizeKb);
            }

            // When reduce is false nothing is written here, and the Uri names whatever file
            // already has that name.
            return Uri.fromFile(f);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Asks for the camera permission first; the capture happens only in the granted callback, and
     * a rejection does nothing.
     */
    public void takePhoto() {
        new PermissionHelper.PermissionBuilder(android.Manifest.permission.CAMERA).setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = buildCaptureFile();
                    // Returns silently, with no callback, when no capture file could be prepared.
                    if (photoFile == null) {
                        return;
                    }
                    // A content Uri from the app's FileProvider, whose authority is the package
                    // name plus ".provider", lets the camera app write into the app's storage.
                    imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", photoFile);
                    List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Grants read and write on that Uri to every activity able to handle the
                    // capture intent, because whichever camera app the user picks must be able to
                    // write the photo there.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Several unofficial extras asking for the front camera are set together
                    // because the capture intent defines no standard one; a camera app ignores
                    // keys it doesn't know.
                    if (frontCamera) {
                        takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
                        takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                        takePictureIntent.putExtra("camerafacing", "front");
                        takePictureIntent.putExtra("previous_mode", "front");
                        takePictureIntent.putExtra("default_camera", "1");
                        takePictureIntent.putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode");
                    }

                    // Intents start from activity, then fragment, then baseFragment, so the result
                    // comes back to that host's onActivityResult, which must forward it here.
                    if (usesActivity) {
                        activity.startActivityForResult(takePictureIntent, requestCamera);
                    } else {
                        if (fragment != null) {
                            fragment.startActivityForResult(takePictureIntent, requestCamera);
                        } else {
                            baseFragment.startActivityForResult(takePictureIntent, requestCamera);
                        }
                    }

                }
            }

            @Override
            public void onPermissionsRejected(String permission, List<String> allPermissions) {
            }
        }).build();
    }

    /**
     * Sends the stored imageUri to the cropper with the wanted output size and shape; the answer
     * returns under requestCrop and is decoded by readCroppedBitmap.
     */
    public void startCrop(int imageWidth, int imageHeight, boolean cropAsCircle) {
        Intent imageCropIntent = new Intent(context, ImageCropperActivity.class);
        imageCropIntent.putExtra("imagePath", imageUri);
        imageCropIntent.putExtra("imageWidth", imageWidth);
        imageCropIntent.putExtra("imageHeight", imageHeight);
        imageCropIntent.putExtra("cropAsCircle", cropAsCircle);

        if (usesActivity) {
            activity.startActivityForResult(imageCropIntent, requestCrop);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(imageCropIntent, requestCrop);
            } else {
                baseFragment.startActivityForResult(imageCropIntent, requestCrop);
            }
        }
    }

    /**
     * Unlike takePhoto, this skips the permission request and Uri grants, always starts from
     * baseFragment, and stores the photo in a temp file under the app's external pictures folder,
     * recording lastPhotoPath for correctRotation.
     */
    public void launchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createTempImageFile();
            } catch (IOException e) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                // This path uses a fixed provider authority instead of one built from the package
                // name.
                imageUri = FileProvider.getUriForFile(context, "com.dfcu.android.dfcumobile.provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                baseFragment.startActivityForResult(intent, requestCamera);
            }
        }
    }

    /**
     * Expects the cropper's result to carry a Uri under "cropResult" and decodes only its file
     * path; BitmapFactory returns null when that file can't be decoded.
     */
    public Bitmap readCroppedBitmap(Intent data) throws IOException {
        if (data != null) {
            Uri selectedImage = data.getParcelableExtra("cropResult");
            return BitmapFactory.decodeFile(selectedImage.getPath());
        } else {
            return null;
        }
    }

    /**
     * Cancelled or failed results are ignored without any callback. The camera branch reports the
     * Uri chosen before launch, because the photo was written there rather than returned in data.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCamera) {
                callback.onPhotoTaken(imageUri);
            } else if (requestCode == requestGallery) {
                // Remembered so that a following startCrop crops the picked image.
                imageUri = data.getData();
                callback.onImagePicked(imageUri);
            } else if (requestCode == requestCrop) {
                try {
                    callback.onCropped(readCroppedBitmap(data));
                } catch (IOException e) {
                    // A read failure still calls the callback, with a null bitmap, so the caller
                    // always hears back after a crop.
                    callback.onCropped(null);
                }
            }
        }
    }

    /**
     * Wraps an ACTION_GET_CONTENT request for any image type in a system chooser; the picked Uri
     * arrives under requestGallery.
     */
    public void pickFromGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        if (usesActivity) {
            activity.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), requestGallery);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), requestGallery);
            } else {
                baseFragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), requestGallery);
            }
        }
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    /**
     * Extending Serializable lets a callback be placed in a Bundle, as long as the implementing
     * object's own fields serialize too.
     */
    public interface ImagePickerCallback extends Serializable {
        void onPhotoTaken(Uri photoUri);

        void onImagePicked(Uri imageUri);

        void onCropped(Bitmap photo);
    }
}
