/*
 * Lists share actions for a document (generate a PDF, generate it and share it, or email it) and
 * runs the chosen one. newInstance stores the PDF and email inputs and the allowed option codes in
 * the arguments. onCreate restores them, turning each code into a BottomTabType, and onCreateView
 * builds one list row per option. The PDF rows may first ask for write-storage permission, keeping
 * the chosen option in pendingShareOption until onRequestPermissionsResult resumes it. The email
 * row opens an input dialog and sends the typed address. The actual PDF and email requests go
 * through methods inherited from PdfEmailUtils.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.obledor.com.uicomponents.customEditTextView.CustomEditText;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.payload.EmailAttachmentObject;
import app.payload.EmailOperationObject;
import app.payload.PdfAccountDetailsObject;
import app.payload.PdfAccountTransactionObject;

import app.ui.adapters.MenuOperationsAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.ActionIconLabelObj;

import customedit.CustomEditTextDialog;

import validation.GenericValidator;
import validation.ValidationRule;

import validators.RegexInputValidator;

import app.dashboard.dialogs.DividerItemDecoration;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ShareMenuFragment extends PdfEmailUtils
{
	public static final String TAG = ShareMenuFragment.class.getSimpleName();

	private SuperRecyclerView recyclerView;

	// PDF/Email
	private BottomTabsController.PdfType pdfType;
	private BottomTabsController.EmailType emailType;
	private String operationId;
	private PdfAccountDetailsObject pdfDetails;
	private PdfAccountTransactionObject pdfTransaction;
	private EmailOperationObject emailOperation;
	private EmailAttachmentObject emailAttachment;
	/**
	 * Built from the integer codes in the arguments. Null when none were passed, in which case no
	 * rows are built.
	 */
	private ArrayList<BottomTabsController.BottomTabType> shareOptions;
	/**
	 * Remembers which PDF action asked for permission so the grant callback can resume it. It is
	 * saved in the instance state so it survives recreation while the permission prompt is open.
	 */
	private BottomTabsController.BottomTabType pendingShareOption;

	/*******************************************
	 * Utils
	 ******************************************/

	private void restoreArguments(Bundle args)
	{
		// PDF/Emails
		if(args.getSerializable("PDF_TYPE_TAG") != null)
		{
			pdfType = (BottomTabsController.PdfType) args.getSerializable("PDF_TYPE_TAG");
		}
		if(args.getSerializable("EMAIL_TYPE_TAG") != null)
		{
			emailType = (BottomTabsController.EmailType) args.getSerializable("EMAIL_TYPE_TAG");
		}
		if(args.getString("OPERATION_ID_TAG") != null)
		{
			operationId = args.getString("OPERATION_ID_TAG");
		}
		if(args.getSerializable("PDF_DETAILS_OBJECT_TAG") != null)
		{
			pdfDetails = (PdfAccountDetailsObject) args.getSerializable("PDF_DETAILS_OBJECT_TAG");
		}
		if(args.getSerializable("PDF_TRANSACTION_OBJECT_TAG") != null)
		{
			pdfTransaction = (PdfAccountTransactionObject) args.getSerializable("PDF_TRANSACTION_OBJECT_TAG");
		}
		if(args.getSerializable("EMAIL_OPERATION_OBJECT_TAG") != null)
		{
			emailOperation = (EmailOperationObject) args.getSerializable("EMAIL_OPERATION_OBJECT_TAG");
		}
		if(args.getSerializable("EMAIL_ATTACHMENT_OBJECT_TAG") != null)
		{
			emailAttachment = (EmailAttachmentObject) args.getSerializable("EMAIL_ATTACHMENT_OBJECT_TAG");
		}
		if(args.getSerializable("SHARE_OPTIONS_LIST_TAG") != null)
		{
			// Each code goes through BottomTabType.fromValue, so the list keeps the order the
			// caller gave, duplicates included.
			ArrayList<Integer> rawValues = (ArrayList<Integer>) args.getSerializable("SHARE_OPTIONS_LIST_TAG");
			if (rawValues != null)
			{
				this.shareOptions = new ArrayList<>();
				for (Integer i : rawValues)
				{
					this.shareOptions.add(BottomTabsController.BottomTabType.fromValue(i));
				}
			}
		}
	}

	/**
	 * The keys written here must match those read in restoreArguments. Null inputs are stored as
	 * null and later skipped on restore.
	 */
	public static ShareMenuFragment newInstance(BottomTabsController.PdfType pdfType,
	                                            BottomTabsController.EmailType emailType,
	                                            String operationId,
	                                            PdfAccountDetailsObject pdfAccountDetailsObject,
	                                            PdfAccountTransactionObject pdfAccountTransactionObject,
	                                            EmailOperationObject emailOperationObject,
	                                            EmailAttachmentObject emailAttachmentObject,
	                                            ArrayList<Integer> shareOptions)
	{
		ShareMenuFragment fragment = new ShareMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PDF_TYPE_TAG", pdfType);
		bundle.putSerializable("EMAIL_TYPE_TAG", emailType);
		bundle.putString("OPERATION_ID_TAG", operationId);
		bundle.putSerializable("PDF_DETAILS_OBJECT_TAG", pdfAccountDetailsObject);
		bundle.putSerializable("PDF_TRANSACTION_OBJECT_TAG", pdfAccountTransactionObject);
		bundle.putSerializable("EMAIL_OPERATION_OBJECT_TAG", emailOperationObject);
		bundle.putSerializable("EMAIL_ATTACHMENT_OBJECT_TAG", emailAttachmentObject);
		bundle.putSerializable("SHARE_OPTIONS_LIST_TAG", shareOptions);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void sendEmail(String email)
	{
		String emailTo = email.replace(" ", "");

		// The email type decides which payload gets the address and which inherited send method
		// runs. Any other type sends nothing.
		switch (emailType)
		{
			case OperationEmail:
				emailOperation.setEmailTo(emailTo);
				sendEmailOperation(emailOperation);
				break;
			case AttachmentEmail:
				emailAttachment.setEmailTo(emailTo);
				sendEmailAttachment(emailAttachment);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns early with no adapter set when there are no options. The empty view was already
	 * hidden in onCreateView, so the list is simply blank.
	 */
	private void setupShareOptions()
	{
		if (shareOptions == null || shareOptions.isEmpty())
		{
			return;
		}

		ArrayList<ActionIconLabelObj> actionItems = new ArrayList<>();
		// shareType is final so each click listener captures its own option. An option outside the
		// three handled cases adds no row.
		for (final BottomTabsController.BottomTabType shareType : shareOptions)
		{
			switch (shareType)
			{
				case SharePDF:
					actionItems.add(new ActionIconLabelObj(R.drawable.share_pdf, getString(R.string.bottom_menu_share_check_pdf), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The runtime check runs only on API levels 23 through 30. On 22 or
							// below, or 31 and up, the PDF is generated straight away.
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
							{
								int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getActivity(),
										Manifest.permission.WRITE_EXTERNAL_STORAGE);
								if (hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED)
								{
									// Stored before requesting, because the result arrives in a
									// separate callback that has no other way to know which row
									// was tapped.
									pendingShareOption = shareType;
									// Request code 5 must match the check in
									// onRequestPermissionsResult.
									requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											5);
								}
								else
								{
									// false is passed as shareAfterGenerate, the one difference
									// from the system-share row, which passes true.
									generatePdf(false);
								}
							} else
							{
								generatePdf(false);
							}
						}
					}));
					break;
				case ShareSystem:
					actionItems.add(new ActionIconLabelObj(R.drawable.share_more, getString(R.string.general_share), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
							{
								int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getActivity(),
										Manifest.permission.WRITE_EXTERNAL_STORAGE);
								if (hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED)
								{
									pendingShareOption = shareType;
									requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											5);
								}
								else
								{
									generatePdf(true);
								}
							} else
							{
								generatePdf(true);
							}
						}
					}));
					break;
				case ShareEmail:
					actionItems.add(new ActionIconLabelObj(R.drawable.share_email, getString(R.string.general_email), new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							CustomEditTextDialog.TextConfirmListener inputConfirmListener = new CustomEditTextDialog.TextConfirmListener()
							{
								@Override
								public void onTextConfirmed(String emailAddress)
								{
									// Runs only after the dialog's validator accepts the input.
									sendEmail(emailAddress);
								}
							};

							CustomEditTextDialog emailDialog = CustomEditTextDialog.newInstance(CustomEditText.InputType.email,
									getResources().getString(R.string.general_email),
									getResources().getString(R.string.general_email_adress),
									getResources().getString(R.string.error_invalid_email),
									getResources().getString(R.string.general_send),
									inputConfirmListener);

							RegexInputValidator emailValidator = new RegexInputValidator(Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}[ ]*"), getResources().getString(R.string.error_invalid_email));
							ArrayList<ValidationRule> emailValidators = new ArrayList<>();
							emailValidators.add(emailValidator);
							emailDialog.setValidator(new GenericValidator(emailValidators));
							// The input dialog is shown from this fragment's manager rather than a
							// child manager, so it lives outside this fragment.
							emailDialog.show(getFragmentManager(), CustomEditTextDialog.TAG);
						}
					}));
					break;
			}
		}

		// The adapter rows follow the order of shareOptions.
		MenuOperationsAdapter adapter = new MenuOperationsAdapter(getActivity(), actionItems, true);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Picks the inherited request method by PDF type and passes shareAfterGenerate through
	 * unchanged. A PDF type not in the switch requests nothing.
	 */
	private void generatePdf(boolean shareAfterGenerate)
	{
		switch (pdfType)
		{
			case DetailsPDF:
				requestPdfDocument(pdfDetails, shareAfterGenerate);
				break;
			case TransactionsPDF:
				requestPdfTransactions(pdfTransaction, shareAfterGenerate);
				break;
			case OperationPDF:
				requestPdfOperation(operationId, shareAfterGenerate);
				break;
			default:
				break;
		}
	}

	/**
	 * Lifecycle
	 */

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(getArguments() != null)
		{
			restoreArguments(getArguments());
		}
		// Restored after the arguments so a recreated fragment still knows which option was
		// waiting for permission.
		if (savedInstanceState != null)
		{
			pendingShareOption = (BottomTabsController.BottomTabType) savedInstanceState.getSerializable("PENDING_SHARE_OPTION_TAG");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putSerializable("PENDING_SHARE_OPTION_TAG", pendingShareOption);
	}

	/**
	 * recyclerView must be assigned before setupShareOptions runs, because that method sets its
	 * adapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		SuperRelativeLayout rlView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_generic_bottom_tabs_menu,
				container, false);

		// initialize is called on the inflated layout before any child views are looked up.
		rlView.initialize();

		recyclerView = rlView.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		DividerItemDecoration decoration = new DividerItemDecoration(getActivity());
		recyclerView.addItemDecoration(decoration);

		View emptyView = rlView.findViewById(R.id.empty_view);
		emptyView.setVisibility(View.GONE);

		setupShareOptions();

		return rlView;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Acts only on request 5 when the first result is a grant. A denial or an empty result
		// array does nothing, and the user must tap the row again.
		if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			switch (pendingShareOption)
			{
				// Only the two PDF options resume here, with the same flags the rows use.
				// ShareEmail never asks for permission, so it falls to the default case.
				case SharePDF:
					generatePdf(false);
					break;
				case ShareSystem:
					generatePdf(true);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Gives each statement kind a fixed integer code, read through getValue. Unlike MenuType,
	 * there is no lookup from a code back to a constant.
	 */
	public enum PdfStatementsType{

		PDFStatementsTypeCard(0),

		PDFStatementsTypeCheckingAccount(1),

		PDFStatementsTypeSavingAccount(2),

		PDFStatementsTypeCreditAccount(3),
		PDFStatementsTypeCardAccount(4),
		PDFStatementsTypeCheque(5),
		PDFStatementsTypeFinancingPlan(6);

		private int value;

		PdfStatementsType(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}
}
