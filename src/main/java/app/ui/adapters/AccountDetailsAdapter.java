/*
 * Renders a mixed list of account details in a RecyclerView, picking one of three row layouts from
 * each item's runtime class: a String becomes a title row, a BalanceObject a balance row and an
 * ObjectDetailValue a label/value row. getItemViewType does the classification, onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder classifies again so it can cast the
 * holder and item the same way. Balance and detail rows can show a help icon that opens a
 * HelpPopup anchored to it when tapped. The last row can also show a bottom spacer, controlled by
 * showBottomMargin.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.dfcumobile.objects.BalanceObject;
import com.obledor.android.dfcumobile.objects.DetailValueTooltipObject;

import app.dashboard.dialogs.HelpPopup;
import app.util.CurrencyFormatter;

import java.util.ArrayList;

public class AccountDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; all
	 * three must use the same values for a row to be inflated and bound consistently.
	 */
	private static final int TITLE_VIEW_HOLDER = 0;
	private static final int BALANCE_VIEW_HOLDER = 1;
	private static final int DETAIL_VIEW_HOLDER = 2;

	/**
	 * Stored as passed in, not copied, so changes the caller makes to this list appear once the
	 * adapter is notified; only String, BalanceObject and ObjectDetailValue items get a row type.
	 */
	private ArrayList<Object> items;
	private Context context;
	/**
	 * When true, the last row makes its bottom spacer visible; the two-argument constructor leaves
	 * it true.
	 */
	private boolean showBottomMargin = true;

	public AccountDetailsAdapter(Context c, ArrayList<Object> items)
	{
		this.items = items;
		this.context = c;
	}

	public AccountDetailsAdapter(Context c, ArrayList<Object> items, boolean showBottomMargin)
	{
		this.items = items;
		this.context = c;
		this.showBottomMargin = showBottomMargin;
	}

	@Override
	public int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		Object item = items.get(position);
		// Classification is by instanceof, so subclasses map to their parent's row type; a
		// DetailValueTooltipObject is bound in the detail branch, which is only reached for
		// ObjectDetailValue items.
		if(item instanceof String){
			return TITLE_VIEW_HOLDER;
		}

		if(item instanceof BalanceObject){
			return BALANCE_VIEW_HOLDER;
		}

		if(item instanceof ObjectDetailValue){
			return DETAIL_VIEW_HOLDER;
		}
		// Any other class yields -1, which matches no case in onCreateViewHolder or
		// onBindViewHolder.
		return -1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The type is recomputed from the item rather than read from the holder, so the casts
		// below rely on getItemViewType giving the same answer as when the holder was created.
		int viewType = getItemViewType(position);
		Object item = items.get(position);
		if (viewType == TITLE_VIEW_HOLDER)
		{
			TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
			titleViewHolder.titleText.setText((String) item);
			// An empty string binds a row whose title text is hidden, leaving only the spacer view
			// when it is the last row.
			titleViewHolder.titleText.setVisibility(((String) item).isEmpty() ? View.GONE : View.VISIBLE);
			// GONE is set explicitly for every other position because a recycled holder keeps the
			// visibility from its previous bind.
			if(showBottomMargin && position == getItemCount() - 1)
				titleViewHolder.bottomMargin.setVisibility(View.VISIBLE);
			else
				titleViewHolder.bottomMargin.setVisibility(View.GONE);

		} else if (viewType == BALANCE_VIEW_HOLDER)
		{
			BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
			if(showBottomMargin && position == getItemCount() - 1)
				balanceViewHolder.bottomMargin.setVisibility(View.VISIBLE);
			else
				balanceViewHolder.bottomMargin.setVisibility(View.GONE);
			BalanceObject balanceObject = (BalanceObject) item;

			// The sign test is textual: a '-' anywhere in the value string, e.g. "-150.00", picks
			// the negative colour. It runs before the switch, so cases 2 and 4 can override it.
			if (balanceObject.getValue().contains("-"))
			{
				balanceViewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.negative_balance));
			} else
			{
				balanceViewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.positive_balance));
			}

			// The tooltip text is chosen by comparing the row label, ignoring case, with localized
			// label strings; a label that matches neither does not touch tooltipFrame here.
			if (balanceObject.getType().equalsIgnoreCase(context.getResources().getString(R.string.my_accounts_balance)))
			{
				setTooltipOnClick(balanceViewHolder.tooltipFrame, context.getResources().getString(R.string.tooltip_book_balance));
			} else if (balanceObject.getType().equalsIgnoreCase(context.getResources().getString(R.string.my_accounts_available_balance)))
			{
				setTooltipOnClick(balanceViewHolder.tooltipFrame, context.getResources().getString(R.string.tooltip_available_balance));
			}

			// Cases 0 and 3 bind the same way; 1 and 2 show "-" if formatting throws; 2 forces
			// stop_red; 4 forces go_green unless the value is not numeric; any other code fills
			// all three fields with "-".
			switch (balanceObject.getBalanceObjectType())
			{
				case 0:
					balanceViewHolder.labelText.setText(balanceObject.getType());
					balanceViewHolder.balanceText.setText(CurrencyFormatter.formatCurrency(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
					balanceViewHolder.currencyText.setText(balanceObject.getCurrency());
					break;
				case 1:
					balanceViewHolder.labelText.setText(balanceObject.getType());
					try
					{
						balanceViewHolder.balanceText.setText(CurrencyFormatter.formatCurrency(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
						balanceViewHolder.currencyText.setText(balanceObject.getCurrency());
					} catch (Exception ex)
					{
						// Only the balance text is replaced in this path; currencyText is not set.
						balanceViewHolder.balanceText.setText("-");
					}
					break;
				case 2:
					balanceViewHolder.labelText.setText(balanceObject.getType());
					balanceViewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.stop_red));
					try
					{
						balanceViewHolder.balanceText.setText(CurrencyFormatter.formatCurrency(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
						balanceViewHolder.currencyText.setText(balanceObject.getCurrency());
					} catch (Exception ex)
					{
						balanceViewHolder.balanceText.setText("-");
					}
					break;
				case 3:
					balanceViewHolder.labelText.setText(balanceObject.getType());
					balanceViewHolder.balanceText.setText(CurrencyFormatter.formatCurrency(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
					balanceViewHolder.currencyText.setText(balanceObject.getCurrency());
					break;
				case 4:
					balanceViewHolder.labelText.setText(balanceObject.getType());
					balanceViewHolder.balanceText.setText(CurrencyFormatter.formatCurrency(balanceObject.getValue(), balanceObject.getCurrency(), true, true));
					balanceViewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.go_green));
					balanceViewHolder.currencyText.setText(balanceObject.getCurrency());
					try
					{
						// The parse result is discarded and serves only as a numeric check: a
						// value Double.parseDouble rejects keeps the formatted text set above but
						// is coloured text_light.
						Double.parseDouble(balanceObject.getValue());

					}catch (NumberFormatException ex)
					{
						balanceViewHolder.balanceText.setTextColor(context.getResources().getColor(R.color.text_light));
					}
					break;
				default:
					balanceViewHolder.labelText.setText("-");
					balanceViewHolder.balanceText.setText("-");
					balanceViewHolder.currencyText.setText("-");
					break;

			}

		} else if (viewType == DETAIL_VIEW_HOLDER)
		{
			DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
			if(showBottomMargin && position == getItemCount() - 1)
				detailViewHolder.bottomMargin.setVisibility(View.VISIBLE);
			else
				detailViewHolder.bottomMargin.setVisibility(View.GONE);

			// The tooltip identifier is compared with string resource ids to choose the help text.
			// Label and value are then always set from the object, whichever identifier matched.
			if (item instanceof DetailValueTooltipObject){
				DetailValueTooltipObject tooltipObject = (DetailValueTooltipObject) item;
				if(tooltipObject.getTooltipIdentifier() == R.string.my_accounts_iban){
					setTooltipOnClick(detailViewHolder.tooltipFrame, context.getResources().getString(R.string.tooltip_iban));
					detailViewHolder.valueText.setText(tooltipObject.getValue());
				}else if(tooltipObject.getTooltipIdentifier() == R.string.my_accounts_nib){
					setTooltipOnClick(detailViewHolder.tooltipFrame, context.getResources().getString(R.string.tooltip_nib));
					detailViewHolder.valueText.setText(tooltipObject.getValue());
				}
				else if(tooltipObject.getTooltipIdentifier() == R.string.my_accounts_bic_swift){
					setTooltipOnClick(detailViewHolder.tooltipFrame, context.getResources().getString(R.string.tooltip_bic_swift));
				}
				else if(tooltipObject.getTooltipIdentifier() == R.string.my_accounts_book_balance){
					setTooltipOnClick(detailViewHolder.tooltipFrame, context.getResources().getString(R.string.tooltip_book_balance));
				}
				detailViewHolder.labelText.setText(tooltipObject.getText());
				detailViewHolder.valueText.setText(tooltipObject.getValue());
			}else{
				// Plain detail values never touch tooltipFrame, so it keeps whatever visibility
				// the layout or an earlier bind gave it.
				ObjectDetailValue detailValue = (ObjectDetailValue) item;
				detailViewHolder.labelText.setText(detailValue.getText());
				detailViewHolder.valueText.setText(detailValue.getValue());
			}

		}
	}

	/**
	 * The id equals the position, so an item's id changes whenever rows shift.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Makes the help frame visible and attaches a listener that builds a new HelpPopup on each
	 * tap, anchored to the tapped view; tooltipText is captured when the listener is created.
	 */
	private void setTooltipOnClick(View tooltipFrame, final String tooltipText){
		tooltipFrame.setVisibility(View.VISIBLE);
		tooltipFrame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new HelpPopup(context, tooltipText).showAnchoredTo(v);
			}
		});
	}

	/**
	 * The holder stays null for a view type outside the three cases.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view;
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
			case TITLE_VIEW_HOLDER:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_generic_title, parent, false);
				viewHolder = new TitleViewHolder(view);
				break;
			case DETAIL_VIEW_HOLDER:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_generic_detail, parent, false);
				viewHolder = new DetailViewHolder(view);
				break;
			case BALANCE_VIEW_HOLDER:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_details_generic_balance, parent, false);
				viewHolder = new BalanceViewHolder(view);
				break;
		}
		return viewHolder;
	}

	/**
	 * Holds the title text and the bottom spacer; the title starts hidden until onBindViewHolder
	 * sets its visibility from the text.
	 */
	public class TitleViewHolder extends RecyclerView.ViewHolder
	{
		TextView titleText;
		View bottomMargin;

		TitleViewHolder(View parent)
		{
			super(parent);
			titleText = parent.findViewById(com.daimajia.easing.R.id.title);
			titleText.setVisibility(View.GONE);
			bottomMargin = parent.findViewById(R.id.bottom_bar_margin_view);
		}

	}

	/**
	 * Caches the label, amount, currency, help-icon frame and spacer views of the balance row
	 * layout, looked up once per inflated row.
	 */
	public class BalanceViewHolder extends RecyclerView.ViewHolder
	{
		TextView labelText;
		TextView balanceText;
		TextView currencyText;
		FrameLayout tooltipFrame;
		View bottomMargin;

		BalanceViewHolder(View parent)
		{
			super(parent);
			labelText = parent.findViewById(R.id.balance_contabilistic_label);
			balanceText = parent.findViewById(R.id.balance_contabilistic);
			currencyText = parent.findViewById(R.id.currency_contabilistic);
			tooltipFrame = parent.findViewById(R.id.help_tooltip);
			bottomMargin = parent.findViewById(R.id.bottom_bar_margin_view);
		}

	}

	/**
	 * Caches the label, value, help-icon frame and spacer views of the detail row layout; the
	 * frame is shown only through setTooltipOnClick.
	 */
	public class DetailViewHolder extends RecyclerView.ViewHolder
	{
		TextView labelText;
		TextView valueText;
		FrameLayout tooltipFrame;
		View bottomMargin;

		DetailViewHolder(View parent)
		{
			super(parent);
			labelText = parent.findViewById(R.id.label);
			valueText = parent.findViewById(R.id.value);
			tooltipFrame = parent.findViewById(R.id.help_tooltip);
			bottomMargin = parent.findViewById(R.id.bottom_bar_margin_view);
		}
	}
}
