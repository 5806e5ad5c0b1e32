/*
 * Hosts a dialog whose body is one of three child menus (operations, share or favourites), chosen
 * by an integer menu type. newInstance packs every input into the argument bundle, onCreate
 * unpacks it into fields, and onCreateView inflates the frame and calls showMenuContent, which
 * puts the matching child fragment into that frame. The dialog passes itself to the operations and
 * favourites children as their listener, so a chosen favourite is routed to a page through
 * PageRouter and a close request dismisses the dialog. Each touch inside the dialog restarts the
 * shared session timer, and onStart sizes the window differently for phones and tablets.
 */
package com.obledor.android.dfcumobile.components.bottomMenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.filter.PageRouter;

import app.menu.OperationsMenuFragment;

import app.payload.EmailAttachmentObject;
import app.payload.EmailOperationObject;
import app.payload.PdfAccountDetailsObject;
import app.payload.PdfAccountTransactionObject;

import app.ui.SessionState;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.objects.ApplicationPage;
import com.obledor.android.dfcumobile.objects.OperationItem;
import com.obledor.android.dfcumobile.objects.PageData;

import listeners.DismissDialogListener;
import listeners.FavouriteActionListener;

import java.util.ArrayList;

public class BottomMenuDialogFragment extends DialogFragment implements DismissDialogListener, FavouriteActionListener
{
	public static final String TAG = BottomMenuDialogFragment.class.getSimpleName();

	/**
	 * Each menu kind carries an integer code so it can travel through the argument bundle as a
	 * plain int.
	 */
	public enum MenuType
	{
		Operations(1),
		Share(2),
		Favourite(3);

		private int value;

		MenuType(int value)
		{
			this.value = value;
		}

		/**
		 * Walks all constants for a matching code. Any code that matches none, for example 7 or 0,
		 * falls back to Operations rather than failing.
		 */
		public static MenuType fromValue(int value)
		{
			for(MenuType t : values())
			{
				if(t.value == value)
				{
					return t;
				}
			}

			return Operations;
		}

		public int getValue()
		{
			return value;
		}
	}

	/**
	 * Filled only from the arguments in onCreate and handed on unchanged to the operations child.
	 */
	private ApplicationPage page;
	private MenuType menuType;

	// PDF/Email
	private BottomTabsController.PdfType pdfType;
	private BottomTabsController.EmailType emailType;
	private String operationId;
	private PdfAccountDetailsObject pdfDetails;
	private PdfAccountTransactionObject pdfTransaction;
	private EmailOperationObject emailOperation;
	private EmailAttachmentObject emailAttachment;
	/**
	 * Kept as raw integer codes here. ShareMenuFragment turns them into BottomTabType values
	 * itself.
	 */
	private ArrayList<Integer> shareOptions;

	// Other Args
	private ArrayList<OperationItem> operations;

	// Views
	private TextView titleView;

	/**
	 * Chooses the target page key from the favourite's integer type. A type not listed in the
	 * switch leaves the switch without navigating, and the caller still dismisses the dialog.
	 */
	private void openFavouritePage(Favourite favourite)
	{
		// The favourite goes in the second constructor slot with all other slots null, so the
		// target page gets only the favourite.
		PageData pageData = new PageData(null, favourite, null, null, null);

		switch (favourite.getType())
		{
			// utility payments
			case 3:
				PageRouter.navigate((BaseActivity) getActivity(), "utilityPaymentsPage", pageData, false);
				break;
			case 4:
				PageRouter.navigate((BaseActivity) getActivity(), "ownAccountTransferPage", pageData, false);
				break;
			case 5:
				PageRouter.navigate((BaseActivity) getActivity(), "sameBankTransferPage", pageData, false);
				break;
			case 6:
				PageRouter.navigate((BaseActivity) getActivity(), "otherBankTransferPage", pageData, false);
				break;
			case 163:
				PageRouter.navigate((BaseActivity) getActivity(), "configurablePaymentsPage", pageData, false);
				break;
			case 168: //utility topups
				PageRouter.navigate((BaseActivity) getActivity(), "utilityTopUpPage", pageData, false);
				break;
			case 974: //mobile topups
				PageRouter.navigate((BaseActivity) getActivity(), "mobileTopUpPage", pageData, false);
				break;
		}
	}

	/**
	 * Each optional field is assigned only when its key holds a non-null value. Missing or null
	 * entries leave the field at its default null, which the share child then receives as is.
	 */
	private void restoreArguments(Bundle args)
	{
		page = (ApplicationPage) args.getSerializable("CURRENT_PAGE_TAG");
		// getInt returns 0 for a missing key, and fromValue maps 0 to Operations.
		menuType = MenuType.fromValue(args.getInt("MENU_TYPE_TAG"));

		// PDF Emails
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
		// OPERATIONS
		if(args.getSerializable("OPERATIONS_LIST_TAG") != null)
		{
			// Unchecked cast. The list is taken to hold OperationItem elements because newInstance
			// stored it under this key.
			operations = (ArrayList<OperationItem>) args.getSerializable("OPERATIONS_LIST_TAG");
		}
		if(args.getSerializable("SHARE_OPTIONS_LIST_TAG") != null)
		{
			shareOptions = (ArrayList<Integer>) args.getSerializable("SHARE_OPTIONS_LIST_TAG");
		}
	}

	/**
	 * The only place the argument keys are written. The keys must match the ones read in
	 * restoreArguments, or those fields come back null.
	 */
	public static BottomMenuDialogFragment newInstance(ApplicationPage page,
	                                                   Integer tabType,
	                                                   BottomTabsController.PdfType pdfType,
	                                                   BottomTabsController.EmailType emailType,
	                                                   String operationId,
	                                                   PdfAccountDetailsObject pdfAccountDetailsObject,
	                                                   PdfAccountTransactionObject pdfAccountTransactionObject,
	                                                   EmailOperationObject emailOperationObject,
	                                                   EmailAttachmentObject emailAttachmentObject,
	                                                   ArrayList<Integer> shareOptions,
	                                                   ArrayList<OperationItem> operations)
	{
		BottomMenuDialogFragment fragment = new BottomMenuDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("CURRENT_PAGE_TAG", page);
		// tabType is auto-unboxed here, so a null argument throws instead of being stored.
		bundle.putInt("MENU_TYPE_TAG", tabType);

		bundle.putSerializable("PDF_TYPE_TAG", pdfType);
		bundle.putSerializable("EMAIL_TYPE_TAG", emailType);
		bundle.putString("OPERATION_ID_TAG", operationId);
		bundle.putSerializable("PDF_DETAILS_OBJECT_TAG", pdfAccountDetailsObject);
		bundle.putSerializable("PDF_TRANSACTION_OBJECT_TAG", pdfAccountTransactionObject);
		bundle.putSerializable("EMAIL_OPERATION_OBJECT_TAG", emailOperationObject);
		bundle.putSerializable("EMAIL_ATTACHMENT_OBJECT_TAG", emailAttachmentObject);
		bundle.putSerializable("SHARE_OPTIONS_LIST_TAG", shareOptions);

		bundle.putSerializable("OPERATIONS_LIST_TAG", operations);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Must run after titleView is bound, so it is called from onCreateView. Each branch sets the
	 * title and replaces whatever occupies the menu frame, so only one child menu is shown at a
	 * time.
	 */
	private void showMenuContent()
	{
		OperationsMenuFragment operationsFragment;
		BottomTabsMenuFavouriteFragment favouritesFragment;
		ShareMenuFragment shareFragment;
		// The child manager ties the inner menu to this dialog's lifecycle, so it goes away with
		// the dialog.
		FragmentManager fragmentManager = getChildFragmentManager();

		switch (menuType)
		{
			case Operations:
				titleView.setText(getResources().getString(R.string.bottom_menu_available_operations));
				// Passing this lets the operations menu call back into the dialog.
				operationsFragment = OperationsMenuFragment.newInstance(page, operations, this);
				fragmentManager.beginTransaction()
						.replace(R.id.menu_generic_frame, operationsFragment).commit();
				break;
			case Share:
				titleView.setText(getResources().getString(R.string.general_share));
				// The share child gets its own copy of every PDF and email input and does its own
				// argument restoring.
				shareFragment = ShareMenuFragment.newInstance(pdfType, emailType, operationId, pdfDetails, pdfTransaction, emailOperation, emailAttachment, shareOptions);
				fragmentManager.beginTransaction()
						.replace(R.id.menu_generic_frame, shareFragment).commit();
				break;
			case Favourite:
				titleView.setText(getResources().getString(R.string.bottom_menu_favorite_title_select));
				// The favourites menu reports a selection through onFavouriteSelected below.
				favouritesFragment = BottomTabsMenuFavouriteFragment.newInstance(this);
				fragmentManager.beginTransaction()
						.replace(R.id.menu_generic_frame, favouritesFragment).commit();
				break;
		}
	}

	/**
	 * Listeners
	 */

	/*******************************************
	 * FavouriteActionListener Listener
	 ******************************************/
	@Override
	public void onFavouriteSelected(Favourite item)
	{
		if (item != null)
		{
			openFavouritePage(item);
		}
		// Dismisses even when no favourite came back, so the dialog closes either way.
		dismiss();
	}

	@Override
	public void onFavouriteAdded(Favourite addedFavourite)
	{
		//Do nothing
	}

	@Override
	public void onFavouriteRemoved(Favourite removedFavourite)
	{
		//Do nothing
	}

	/*******************************************
	 * DismissDialogListener Listener
	 ******************************************/

	@Override
	public void onCloseRequested()
	{
		// Lets a child menu close the whole dialog.
		dismiss();
	}


	/**
	 * Lifecycle
	 */

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Set here, once getDialog has a window, so the slide animation applies when the dialog is
		// shown and dismissed.
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Fields stay null when no arguments were set, in which case menuType is null when
		// showMenuContent switches on it.
		if(getArguments() != null)
		{
			restoreArguments(getArguments());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// An anonymous Dialog subclass so touches can be intercepted before normal dispatch.
		Dialog d = new Dialog(getActivity(), getTheme())
		{

			@Override
			public boolean dispatchTouchEvent(MotionEvent event)
			{
				// Only the first touch of a gesture restarts the timer, so moves and lifts within
				// one gesture do not restart it again.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					SessionState.getInstance().getTimer().cancel();
					SessionState.getInstance().getTimer().start();
				}
				// The event is always passed on, so the session timer restart does not swallow
				// touches.
				return super.dispatchTouchEvent(event);
			}
		};
		// requestFeature must be called before the dialog receives content, so it is done here,
		// before the view is attached.
		d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return d;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_generic_bottom_tabs_dialog_menu, container, false);

		// titleView is stored as a field because showMenuContent sets its text.
		titleView = (TextView) view.findViewById(R.id.title_tv);
		FrameLayout content = (FrameLayout) view.findViewById(R.id.menu_generic_frame);

		// The close icon dismisses the dialog directly, without going through the child menus.
		View closeView = view.findViewById(R.id.menu_close_iv);
		closeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});

		showMenuContent();

		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// getDialog can be null when the fragment is not shown as a dialog, so all window setup is
		// skipped then.
		Dialog d = getDialog();
		if (d != null)
		{
			d.setCancelable(true);
			Window w = d.getWindow();

			// Phones get a full-screen, transparent, undimmed window. Tablets get a fixed-width
			// centred window over a half-dimmed background.
			if (CoreApplicationClass.isPhone())
			{
				w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				w.setBackgroundDrawableResource(android.R.color.transparent);
				w.setGravity(Gravity.CENTER_HORIZONTAL);
				w.setDimAmount(0f);

				WindowManager.LayoutParams params = w.getAttributes();
				// The y offset of 1 is applied through the window attributes, which take effect
				// only when written back with setAttributes.
				params.y = 1;
				w.setAttributes(params);
			}
			else
			{
				// The dimension resource is in pixels and may be fractional. For example 400.6
				// rounds to a width of 401.
				float tabletWidth = Float.valueOf(getResources().getDimension(R.dimen.filters_width_tablet));
				int tabletWidthInt = Math.round(tabletWidth);
				w.setLayout(tabletWidthInt, ViewGroup.LayoutParams.MATCH_PARENT);
				w.setBackgroundDrawableResource(android.R.color.transparent);
				w.setGravity(Gravity.CENTER);
				w.setDimAmount(0.5f);
			}
		}
	}
}
