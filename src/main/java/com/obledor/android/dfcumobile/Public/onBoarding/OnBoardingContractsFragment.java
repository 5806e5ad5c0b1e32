/*
 * Onboarding step where the applicant must open each contract document before accepting the terms
 * and continuing. On view creation it restores an earlier acceptance from the manager fragment's
 * JSON body and requests the ONBOARDING content group. When that group arrives, bindDocuments
 * builds one entry per downloadable document and requests each one's data, and onDataLoaded fills
 * the entries in and shows the list once all have arrived. Tapping an entry marks it read, writes
 * its decoded data to storage and opens it, while the terms checkbox will not stay checked until
 * every entry is read.
 */
package com.obledor.android.dfcumobile.Public.onBoarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import buttons.ButtonType;

import app.onboarding.ui.DocumentsAdapter;

import approvals.ProductGetDocumentView;

import listeners.CarouselListener;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.onBoarding.ContractingDocuments;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.dfcumobile.Public.login.LoginActivity;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.accountOpening.TermsConditions;
import com.obledor.android.dfcumobile.objects.onBoarding.OnBoardingUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callbacks.content.ContentGroupView;

import calendar.CalendarHelper;

import alert.Action;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import app.filter.PageRouter;

import onboarding.OnBoardingStepFragment;

import productresults.ProductDocumentResult;

import app.util.DateHelper;
import app.util.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moxy.presenter.InjectPresenter;

public class OnBoardingContractsFragment extends OnBoardingStepFragment implements ContentGroupView, ProductGetDocumentView {

	/**
	 * One id for the class, taken from the class's hash code and shared by every instance,
	 * attached to each content and document request this fragment makes.
	 */
	private static final Integer requestId = OnBoardingContractsFragment.class.hashCode();


	private TermsConditions termsConditions;
	private LinearLayout contentLayout;
	private CheckBox termsCheckBox;
	private RecyclerView documentRecycler;
	private OnBoardingManagerFragment managerFragment;
	/**
	 * Counts document replies matched in onDataLoaded; the list is shown when it equals the number
	 * of requested documents.
	 */
	private int readCount = 0;
	/**
	 * Maps document id to whether the user has opened it: bindDocuments fills it with false and a
	 * tap sets true. An empty map means there is nothing to read.
	 */
	private HashMap<Integer, Boolean> checkedStates = new HashMap<>();
	private ArrayList<ContractingDocuments> documents = new ArrayList<>();
	private View alertView;
	private TextView alertText;
	/**
	 * Becomes true once refreshAllChecked finds no unread entry, or when the checkbox changes
	 * while no document is tracked; no code here sets it back to false.
	 */
	private Boolean allChecked = false;

	private List<MetaDocument> metaDocuments;

	@InjectPresenter
	ContentGroupPresenter contentGroupPresenter;

	@InjectPresenter
	ProductGetDocumentPresenter productGetDocumentPresenter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires this fragment to be hosted as a child of OnBoardingManagerFragment,
		// and every later call goes through this reference.
		managerFragment = (OnBoardingManagerFragment) getParentFragment();

		final ApplicationPage page = PageRouter.getPageByClass(getClass());
		managerFragment.showPageWithContinue(page, 3, "ContractingIcon");

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentLayout = (LinearLayout) inflater.inflate(R.layout.fragment_on_boarding_contracts, container, false);
		alertView = contentLayout.findViewById(R.id.alert_v);
		alertText = contentLayout.findViewById(R.id.alert_tv);
		documentRecycler = contentLayout.findViewById(R.id.document_recycler);
		documentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
		termsCheckBox = contentLayout.findViewById(R.id.terms_and_conditions_check_cb);
		termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// With no tracked documents the box may be checked freely, so allChecked is just
				// set. Otherwise a check is undone with a warning until allChecked is true, and an
				// accepted check hides the inline alert that checkTermsAndContinue raised.
				if (checkedStates.size() != 0) {
					if (!allChecked) {
						// every document must be opened before the terms can be accepted
						termsCheckBox.setChecked(false);
						Action action = new Action() {
							@Override
							public void execute() {
							}
						};
						showAlertDialog(null, getResources().getString(R.string.onBoarding_legalReadDocs), new AlertButtonObject(getResources().getString(R.string.general_ok), action), AlertDialogFragment.AlertType.WARNING.getCode(), true);
					} else if (isChecked) {
						alertView.setVisibility(View.GONE);
						alertText.setVisibility(View.GONE);
					}
				} else {
					allChecked = true;
				}
			}
		});

		java.lang.reflect.Type typeAccount = new TypeToken<TermsConditions>() {
		}.getType();
		// The manager's body holds the step's saved JSON, and an earlier acceptance pre-checks the
		// box. On a fresh fragment checkedStates is still empty at this point, so the listener
		// above sets allChecked instead of rejecting the check.
		this.termsConditions = new Gson().fromJson(managerFragment.getBody(), typeAccount);
		if (this.termsConditions != null && this.termsConditions.getAcceptTermsConditions()) {
			this.termsCheckBox.setChecked(true);
		}

		// The loading indicator this shows stays up until an error, an empty document list or the
		// last document reply.
		loadContentGroup();

		return contentLayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (managerFragment != null) {
			// Registering again on each resume makes the manager send its button presses to this
			// step's onStepAction; any button other than continue cancels the flow.
			managerFragment.setCallback(this);
		}
		final ApplicationPage page = PageRouter.getPageByClass(getClass());
		managerFragment.showPageWithContinue(page, 3, "ContractingIcon");
	}

	@Override
	public void onStepAction(ButtonType buttonType) {
		switch (buttonType) {
			case CONTINUE:
				checkTermsAndContinue();
				break;
			default:
				managerFragment.cancelFlow();
				break;
		}
	}

	private void checkTermsAndContinue() {
		HashMap<Integer, Boolean> map = new HashMap<>();
		// An unchecked box only reveals the inline alert; a checked box advances the flow with no
		// body of its own.
		if (!termsCheckBox.isChecked()) {
			alertView.setVisibility(View.VISIBLE);
			alertText.setVisibility(View.VISIBLE);
		} else {
			managerFragment.executeFlowAction(null, null, OnBoardingUtils.ActionId.CONTINUE);
		}
	}

	private void loadContentGroup() {
		ContentGroupInput contentGroupInput = new ContentGroupInput(
				requestId,
				null,
				null,
				"ONBOARDING",
				null,
				null,
				null
		);

		showLoading();
		contentGroupPresenter.loadContentGroup(contentGroupInput);
	}

	/**
	 * Runs from onDataLoaded once every document has arrived, or from bindDocuments when none is
	 * requested, so the adapter sees the complete list.
	 */
	private void setupDocumentList() {
		documentRecycler = contentLayout.findViewById(R.id.document_recycler);
		documentRecycler.setHasFixedSize(true);
		documentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		DocumentsAdapter documentsAdapter = new DocumentsAdapter(getContext(), documents, createDocumentListener());
		documentRecycler.setAdapter(documentsAdapter);
	}

	private CarouselListener createDocumentListener() {
		CarouselListener listener = new CarouselListener() {
			@Override
			public void onItemClicked(int position) {
				// mark the document as read before opening it
				checkedStates.remove(documents.get(position).getId());
				checkedStates.put(documents.get(position).getId(), true);
				// The entry is marked read before the file is written, so the mark stands even
				// when writing fails. refreshAllChecked runs on each tap so the checkbox listener
				// sees the new state.
				refreshAllChecked();
				// The name joins file name and extension, e.g. contract and pdf give contract.pdf.
				File pdfFile = writeDocumentFile(documents.get(position).getContentData(), documents.get(position).getFileName() + "." + documents.get(position).getFileExtension());
				if (pdfFile == null) {
					return;
				}
				// The authority is the application package name followed by .provider, which must
				// match a FileProvider declared for the app, and the file must lie in a path that
				// provider shares.
				Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", pdfFile);
				Intent intent = new Intent(Intent.ACTION_VIEW, fileUri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					// If no installed app can view the file, the exception message is shown in the
					// host LoginActivity's error dialog.
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					((LoginActivity) getActivity()).showErrorDialog(e.getMessage(), false);
				}

			}
		};
		return listener;
	}

	private void refreshAllChecked() {
		for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
			// Returns at the first unread entry and leaves allChecked as it is; e.g. {7: true, 9:
			// false} stops at 9, while {7: true, 9: true} sets it to true.
			if (entry.getValue() == false) {
				return;
			}
		}
		allChecked = true;
	}

	/**
	 * Decodes Base64 document data and writes it under the storage path. It returns the file, or
	 * null when there is no data, when the path leaves the storage folder or when any exception
	 * occurs. A missing name gives digitalDoc followed by an ISO timestamp and .pdf.
	 */
	public static File writeDocumentFile(String encodedFileData, String fileName) {
		String pathname;
		if ((fileName == null) || (fileName.isEmpty())) {
			pathname = String.format("%s/digitalDoc%s.pdf", FileHelper.getStoragePath(), DateHelper.toIsoStringFromDateTime(new CalendarHelper()));
		} else {
			pathname = String.format("%s/%s", FileHelper.getStoragePath(), fileName);
		}

		// This removes the two-character sequence of a backslash and n from the text.
		encodedFileData = encodedFileData.replace("\\n", "");
		encodedFileData = encodedFileData.replaceAll("=", "=");

		if ((encodedFileData == null) || (encodedFileData.isEmpty())) {
			return null;
		}
		File documentFile = new File(pathname);
		try {
			byte[] data = Base64.decode(encodedFileData, Base64.DEFAULT);
			// Checked after decoding and before the file is created, so a name such as ../x.pdf
			// that resolves outside the storage folder yields null and nothing is written.
			if (!isInsideFolder(new File(String.format("%s/", FileHelper.getStoragePath())), documentFile)) {
				return null;
			}
			documentFile.createNewFile();
			OutputStream fo = new FileOutputStream(documentFile);
			fo.write(data);
			fo.close();
			return documentFile;
		} catch (FileNotFoundException e) {
			// the file could not be written, null is returned below
		} catch (IOException e) {
			// the file could not be written, null is returned below
		} catch (IllegalArgumentException e) {
			// the data is not valid Base64, null is returned below
		} catch (Exception e) {
			// any other failure, null is returned below
		}
		return null;
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException {
		// Canonical paths resolve .. segments and symbolic links. The trailing separator stops a
		// sibling folder with the same prefix from passing: with folder /data/docs, the file
		// /data/docs2/a.pdf fails because /data/docs/ is not its prefix.
		String folderPath = folder.getCanonicalPath();
		if (!folderPath.endsWith(File.separator)) {
			folderPath = folderPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(folderPath);
	}

	@Override
	public void showLoading() {
		managerFragment.showLoading();
	}

	@Override
	public void hideLoading() {
		managerFragment.hideLoading();
	}

	public void bindDocuments(ResponseContentGroup contentResponse) {
		// Document metadata comes from the manager fragment, and only entries flagged for download
		// become list entries, requests and tracked read states.
		metaDocuments = managerFragment.getDocuments();
		this.documents = new ArrayList<>();
		readCount = 0;

		for (MetaDocument document : metaDocuments) {
			if (document.getDownload()) {
				ContractingDocuments contractingDocument = new ContractingDocuments(
						null,
						document.getExternalReferenceId(),
						document.getFilename(),
						document.getType(),
						null,
						null,
						null
				);
				// One data request goes out per downloadable document, identified by the manager's
				// instance id and the document id; each reply is matched in onDataLoaded.
				productGetDocumentPresenter.loadDocument(
						new GetDocumentsInput(
								requestId,
								null,
								null,
								managerFragment.getInstanceId(),
								document.getId()
						)
				);
				contractingDocument.setId(document.getId());
				// The title comes from the content group item whose content id equals the
				// document's external reference; if several match, the last one wins.
				for (ResponseContent.ResponseContentResult result : contentResponse.getResult().getContent()) {
					if (result.getContentId().equals(document.getExternalReferenceId())) {
						contractingDocument.setDocumentTitle(result.getTitle());
					}
				}
				this.documents.add(contractingDocument);
				checkedStates.put(document.getId(), false);
			}
		}
		// With no downloadable document no onDataLoaded call will come, so loading ends here and
		// an empty list is shown.
		if (this.documents.isEmpty()) {
			hideLoading();
			setupDocumentList();
		}
	}

	@Override
	public void onContentGroupLoaded(ResponseContentGroup contentResponse) {
		bindDocuments(contentResponse);
	}

	@Override
	public void onContentGroupError(String error, ErrorObj errorObj) {
		hideLoading();
		((LoginActivity) getActivity()).showErrorDialog(error, false);
	}

	@Override
	public void onError(String error, ErrorObj errorObj) {
		// A failed document reply is not counted in readCount; loading ends and the error goes to
		// the host LoginActivity.
		hideLoading();
		((LoginActivity) getActivity()).showErrorDialog(error, false);
	}

	@Override
	public void onDataLoaded(ProductDocumentResult documentResult) {
		// Each entry whose docNumber equals the reply's external id gets the file name and Base64
		// data, and each match adds one to readCount.
		for (ContractingDocuments contractingDocument : documents) {
			if (contractingDocument.docNumber.equals(documentResult.getDocument().getExternalId())) {
				contractingDocument.setFileName(documentResult.getDocument().getFilename());
				contractingDocument.setContentData(documentResult.getDocument().getDocumentData());
				readCount++;
			}
		}
		// show the list once every requested document has arrived
		if (readCount == documents.size()) {
			// E.g. with three requested documents the list is built on the third matched reply,
			// whatever the order of arrival.
			hideLoading();
			setupDocumentList();
		}
	}
}
