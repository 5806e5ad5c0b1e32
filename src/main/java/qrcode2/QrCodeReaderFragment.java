/*
 * Scans QR codes either from a live camera preview or from an image picked in the gallery, with a
 * detector limited to the QR format, and acts on the first code found. onCreate reads the scan
 * mode from the page data. onCreateView then calls startCamera, which wires the detector to a
 * camera source and requests the camera permission once the preview surface exists; the camera
 * starts only when the permission is granted. Live detections are posted to the main thread, and
 * the qrCodeHandled flag drops repeats after a code has navigated away. onResume clears that flag,
 * sets the title, or leaves for the dashboard when there is no mode or the permission was
 * rejected.
 */
package qrcode2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsFragment;
import android.obledor.com.uicomponents.selectionTabsView.SelectionTabsIconButtonObject;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.filter.PageRouter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.permissions.PermissionHelper;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.objects.PageData;
import com.obledor.android.dfcumobile.objects.sameBankTransfer.SameBankQrCodeObject;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callbacks.ActionCallback;

public class QrCodeReaderFragment extends BaseFragment {

    private SurfaceView cameraView;
    private TextView codeInfoView;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /**
     * Mode taken from the "qrCodeType" entry of the page data; only "sameBankTransfer" and
     * "LoanCalculation" are recognized, and null makes onResume navigate to the dashboard.
     */
    private String qrCodeType;
    /**
     * Stays null until the permission callback answers, so onResume leaves only after an explicit
     * rejection, not while the request is still pending.
     */
    private Boolean cameraPermissionGranted;
    /** Set once a scanned code has navigated away; cleared again in onResume. */
    private boolean qrCodeHandled;

    /**
     * Places a single bottom tab that opens the gallery picker into the child container, replacing
     * whatever fragment is there.
     */
    private void setupTabs() {
        ArrayList<SelectionTabsIconButtonObject> buttonsList = new ArrayList<>();
        ActionCallback imageAction = new ActionCallback() {
            @Override
            public void onAction() {
                openGalleryPicker();
            }
        };
        buttonsList.add(new SelectionTabsIconButtonObject(getResources().getString(R.string.qr_code_read_import_from_gallery), imageAction, R.drawable.bb_photo));
        SelectionTabsFragment selectionTabs = SelectionTabsFragment.newInstance(buttonsList);
        getChildFragmentManager().beginTransaction().replace(R.id.bottom_menu_image_opening, selectionTabs).commit();
    }

    /**
     * On grant, the preview starts on the camera view's holder; start failures are only logged,
     * which leaves the preview blank. On rejection, false is recorded for onResume to act on.
     */
    private PermissionHelper.PermissionCallback createPermissionCallback(){
        return new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                cameraPermissionGranted = true;
                try {
                    cameraSource.start(cameraView.getHolder());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionsRejected(String permission, List<String> permissions) {
                cameraPermissionGranted = false;
            }
        };
    }

    /**
     * Acts only in sameBankTransfer mode, and only when the code is JSON whose operation equals
     * the same-bank transfer constant; any other code is ignored, so the camera keeps scanning.
     */
    public void handleQrCodeResult(String result){
        if (qrCodeType.equals("sameBankTransfer")) {
            SameBankQrCodeObject sameBankQrCodeObject;
            try {
                sameBankQrCodeObject = new Gson().fromJson(result, SameBankQrCodeObject.class);
            } catch (JsonSyntaxException e) {
                // codes that are not JSON are ignored
                sameBankQrCodeObject = null;
            }
            // The null check also covers a null result from Gson, besides the syntax error caught
            // above.
            if (sameBankQrCodeObject != null && sameBankQrCodeObject.getOperation() != null && sameBankQrCodeObject.getOperation().equals(SameBankQrCodeObject.QRCodeSameBankTransferOperation)) {
                HashMap<String, Object> otherData = new HashMap<>();
                otherData.put("qrcodeObject", sameBankQrCodeObject);
                // The parsed object reaches the transfer page inside the extra-data map of
                // PageData, with the other four fields left null.
                PageData pageData = new PageData(null, null, null, null, otherData);
                // The flag is set before navigating, so detections already posted find it set and
                // return.
                qrCodeHandled = true;
                PageRouter.navigate((BaseActivity) getActivity(), "sameBankTransferPage", pageData, false);
            }
        } else if (qrCodeType.equals("LoanCalculation")) {
            // no action for loan calculation codes
        }
    }

    public void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The request code 888 has to match the check in onActivityResult, or the picked image is
        // never scanned.
        startActivityForResult(Intent.createChooser(intent, ""), 888);
    }

    /**
     * Runs a one-off synchronous detection on a single frame and hands on only the first code.
     * Unlike the camera path, it does not consult qrCodeHandled. When no code is found, an error
     * dialog is shown.
     */
    public void scanBitmap(Bitmap bitmap){
        barcodeDetector = new BarcodeDetector.Builder(getActivity()).setBarcodeFormats(Barcode.QR_CODE).build();
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();
        SparseArray<Barcode> qrcodes = barcodeDetector.detect(frame);
        if(qrcodes.size() != 0){
            Barcode qr = qrcodes.valueAt(0);
            handleQrCodeResult(qr.displayValue);
        }else{
            showErrorDialog(getString(R.string.qr_code_read_error));
        }
    }

    public void startCamera(){
        barcodeDetector = new BarcodeDetector.Builder(getActivity()).setBarcodeFormats(Barcode.QR_CODE).build();
        // The camera source feeds its frames to this same detector, so the processor set below
        // receives the camera's results at a requested preview size of 640x480.
        cameraSource = new CameraSource.Builder(getActivity(),barcodeDetector).setRequestedPreviewSize(640,480).setAutoFocusEnabled(true).build();

        cameraView.getHolder().addCallback(new SurfaceHolder.Callback(){
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The permission is requested each time the surface is created, so a recreated
                // surface asks again and restarts the camera through the callback.
                new PermissionHelper.PermissionBuilder(Manifest.permission.CAMERA).setCallback(createPermissionCallback()).build();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Held in a final local so the posted Runnable can read the codes after this
                // callback returns.
                final SparseArray<Barcode> qrcodes = detections.getDetectedItems();
                if(qrcodes.size() != 0){
                    // View.post runs the handling on the main thread, where navigation happens.
                    // Each detection with a code posts again; once a code has navigated away, the
                    // later posts do nothing until onResume.
                    codeInfoView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (qrCodeHandled) {
                                return;
                            }
                            handleQrCodeResult(qrcodes.valueAt(0).displayValue);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a content URI.
        if(requestCode == 888 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null){
            Uri uri = data.getData();
            try {
                // Decoding failures are only logged, and no error dialog is shown for them.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getApplicationContext().getContentResolver(), uri);
                scanBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle inSavedInstanceState) {
        super.onCreate(inSavedInstanceState);
        resetToolbar();
        setupTabs();
        // The instance is kept across configuration changes, so onCreate and the mode are not read
        // again. onCreateView still runs again and builds a new detector and camera source.
        setRetainInstance(true);
        PageData pageData = getPageData();
        if(pageData != null){
            HashMap<String, Object> otherData = pageData.getOtherData();
            if(otherData != null){
                // The entry must hold a String, or this cast throws.
                qrCodeType = (String)otherData.get("qrCodeType");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code_reader_step_1, container, false);
        cameraView = (SurfaceView) view.findViewById(R.id.camera_view);
        codeInfoView = (TextView) view.findViewById(R.id.code_info);
        // Must come after cameraView is assigned, since startCamera registers a callback on its
        // holder.
        startCamera();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here so a code can be handled again after returning to this screen.
        qrCodeHandled = false;
        if(qrCodeType != null){
            if(qrCodeType.equals("sameBankTransfer")){
                setToolbarTitle(getString(R.string.main_menu_payments_qr_payment));
            } else if(qrCodeType.equals("LoanCalculation")){
                setToolbarTitle(getString(R.string.main_menu_loans_loan_calculation_qr_code));
            }
        } else {
            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
        }
        // Only an explicit rejection leads away; null means the permission has not been answered
        // yet.
        if(cameraPermissionGranted != null && !cameraPermissionGranted){
            PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
        }
    }
}
