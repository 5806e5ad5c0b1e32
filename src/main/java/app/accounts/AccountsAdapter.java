/*
 * Shows a list of accounts in a RecyclerView, where each row can be renamed in place or marked as
 * the default account. Clicks on a row's icons update the adapter state (selected account, editing
 * index and default index) and then request a rebind. onBindViewHolder uses editingIndex to choose
 * between the edit and normal look, and uses defaultIndex to set the selected state of the default
 * icon. Renames and default flags are written into the GenericAccount objects of the list passed
 * in, and the listener is told through setAccountsChanged(true).
 */
package app.accounts;

import android.content.Context;
import android.obledor.com.uicomponents.customEditTextView.CustomEditTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.dfcumobile.BaseActivity;

import presenters.AccountsChangeListener;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {

  /**
   * Held by reference, so renames and default flags are written into the elements of the caller's
   * own list.
   */
  private List<GenericAccount> accounts;

  /**
   * Holds every holder that onCreateViewHolder has created, in creation order. resetItemViews
   * walks all of them, including off-screen ones, so no stale row keeps the edit look.
   */
  private ArrayList<AccountViewHolder> viewHolders = new ArrayList<>();

  /**
   * Account of the last row whose icon was tapped. Every click handler sets it, and the
   * default-icon handler and getSelectedAccount read it.
   */
  private GenericAccount selectedAccount = null;

  /**
   * Position whose default icon is shown selected, or -1 when no account is flagged default.
   */
  private int defaultIndex = -1;

  /**
   * Position of the row in edit mode, or -1 when no row is being edited. onBindViewHolder compares
   * it with each position it binds.
   */
  private int editingIndex = -1;

  private BaseActivity activity;

  private int itemLayoutRes;

  private AccountsChangeListener presenter;

  public AccountsAdapter(BaseActivity activity, int itemLayoutRes, List<GenericAccount> accounts, AccountsChangeListener presenter) {
    this.activity = activity;
    this.itemLayoutRes = itemLayoutRes;
    this.accounts = accounts;
    this.presenter = presenter;
    // Picks the first account with the default flag set and ignores any later flagged ones. Flags
    // [false, true, true] give defaultIndex 1, and all false leaves it at -1.
    for (int i = 0; i < accounts.size(); i++) {
      if (accounts.get(i).getDefault()) {
        defaultIndex = i;
        break;
      }
    }
  }

  /**
   * Returns every created holder to the normal look and also makes the default icon visible, which
   * showNormalState does not touch.
   */
  private void resetItemViews() {
    for (int i = 0; i < viewHolders.size(); i++) {
      viewHolders.get(i).descriptionLayout.setVisibility(View.VISIBLE);
      viewHolders.get(i).editIcon.setVisibility(View.VISIBLE);
      viewHolders.get(i).confirmDeleteContainer.setVisibility(View.GONE);
      // mainEditLayout is only looked up on phones and stays null elsewhere, so every use of it
      // sits behind this check.
      if (CoreApplicationClass.isPhone()) {
        viewHolders.get(i).mainEditLayout.setVisibility(View.VISIBLE);
      }
      viewHolders.get(i).nameInput.setVisibility(View.GONE);
      viewHolders.get(i).defaultIcon.setVisibility(View.VISIBLE);
    }
  }

  private void showNormalState(AccountViewHolder holder) {
    holder.descriptionLayout.setVisibility(View.VISIBLE);
    holder.editIcon.setVisibility(View.VISIBLE);
    holder.confirmDeleteContainer.setVisibility(View.GONE);
    if (CoreApplicationClass.isPhone()) {
      holder.mainEditLayout.setVisibility(View.VISIBLE);
    }
    holder.nameInput.setVisibility(View.GONE);
  }

  /**
   * All holders are reset first, so only this row ends up showing the input and the confirm/delete
   * icons.
   */
  private void showEditState(AccountViewHolder holder) {
    resetItemViews();
    holder.descriptionLayout.setVisibility(View.GONE);
    holder.editIcon.setVisibility(View.GONE);
    holder.confirmDeleteContainer.setVisibility(View.VISIBLE);
    if (CoreApplicationClass.isPhone()) {
      holder.mainEditLayout.setVisibility(View.GONE);
    }
    holder.nameInput.setVisibility(View.VISIBLE);
    // The name is read through editingIndex, so editingIndex must be set before the bind that
    // reaches this line.
    holder.nameInput.getEditTextView().setText(accounts.get(editingIndex).getAccountName());
    holder.nameInput.getEditTextView().requestFocus();
    // Puts the caret after the last character; for example, a 7-character name gives selection 7.
    int position = holder.nameInput.getText().length();
    holder.nameInput.getEditTextView().setSelection(position);
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // toggleSoftInput flips the keyboard state, so the keyboard opens here only if it was
      // hidden.
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
  }

  @Override
  public int getItemCount() {
    // A null list produces an empty list view instead of an exception.
    if (accounts == null) {
      return 0;
    }
    return accounts.size();
  }

  public GenericAccount getSelectedAccount() {
    return selectedAccount;
  }

  @Override
  public void onBindViewHolder(AccountViewHolder holder, int position) {
    GenericAccount genericAccount = accounts.get(position);
    holder.numberText.setText(genericAccount.getDisplayAccountNumber());
    holder.nameText.setText(genericAccount.getAccountName());
    // The icon's selected state follows defaultIndex, so moving the default only needs the old row
    // and the new row rebound.
    if (position == defaultIndex) {
      holder.defaultIcon.setSelected(true);
    } else {
      holder.defaultIcon.setSelected(false);
    }
    // The edit look is chosen here at bind time. Click handlers therefore change editingIndex
    // first and then call notifyItemChanged.
    if (editingIndex == position) {
      showEditState(holder);
    } else {
      showNormalState(holder);
    }
  }

  @Override
  public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
    AccountViewHolder accountViewHolder = new AccountViewHolder(v);
    // Registers the holder for resetItemViews; nothing ever removes holders from this list.
    viewHolders.add(accountViewHolder);
    return accountViewHolder;
  }

  /**
   * Holds the row views and the four click handlers. Each handler finds its row with
   * getAdapterPosition at click time, so it follows the holder when the holder is rebound to
   * another position.
   */
  public class AccountViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;

    TextView numberText;

    View descriptionLayout;

    ImageView editIcon;

    CustomEditTextView nameInput;

    View confirmDeleteContainer;

    ImageView confirmIcon;

    ImageView deleteIcon;

    View mainEditLayout;

    ImageView defaultIcon;

    public AccountViewHolder(View view) {
      super(view);
      nameText = (TextView) view.findViewById(R.id.account_name_tv);
      numberText = (TextView) view.findViewById(R.id.account_number_tv);
      confirmIcon = (ImageView) view.findViewById(R.id.confirm_name_iv);
      deleteIcon = (ImageView) view.findViewById(R.id.delete_name_iv);
      defaultIcon = (ImageView) view.findViewById(R.id.account_is_main_iv);
      editIcon = (ImageView) view.findViewById(R.id.edit_account_name_iv);
      nameInput = (CustomEditTextView) view.findViewById(R.id.account_name_cetv);
      descriptionLayout = view.findViewById(R.id.account_description_ll);
      confirmDeleteContainer = view.findViewById(R.id.name_confirm_delete_container_ll);
      if (CoreApplicationClass.isPhone()) {
        mainEditLayout = view.findViewById(R.id.main_edit_ll);
      }

      editIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Enters edit mode for this row: the rebind calls showEditState, which fills the input
          // with the account name.
          setSelectedAccount(AccountsAdapter.this, (GenericAccount) getAccounts(AccountsAdapter.this).get(getAdapterPosition()));
          setEditingIndex(AccountViewHolder.this.getOuterAdapter(), AccountViewHolder.this.getAdapterPosition());
          AccountViewHolder.this.getOuterAdapter().notifyItemChanged(AccountViewHolder.this.getAdapterPosition());
        }
      });

      defaultIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Moves the default flag: clears it on every account, sets it on the tapped one and
          // tells the listener the accounts changed. For example, with the default at row 0 and a
          // tap on row 2, rows 0 and 2 are rebound and only row 2 shows a selected icon.
          setSelectedAccount(AccountsAdapter.this, (GenericAccount) getAccounts(AccountsAdapter.this).get(getAdapterPosition()));
          for (GenericAccount account : AccountsAdapter.this.accounts) {
            account.setDefault(false);
          }
          selectedAccountOf(AccountsAdapter.this).setDefault(true);
          getPresenter(AccountsAdapter.this).setAccountsChanged(true);
          // The old index is read before setDefaultIndex overwrites it, so the previously default
          // row can still be rebound.
          int oldDefaultIndex = getDefaultIndex(AccountsAdapter.this);
          setDefaultIndex(AccountViewHolder.this.getOuterAdapter(), AccountViewHolder.this.getAdapterPosition());
          AccountsAdapter.this.notifyItemChanged(oldDefaultIndex);
          AccountViewHolder.this.getOuterAdapter().notifyItemChanged(AccountViewHolder.this.getAdapterPosition());
        }
      });

      deleteIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Leaves edit mode without renaming: every holder returns to the normal look,
          // editingIndex is cleared and the account name stays as it was. The keyboard state is
          // then toggled again.
          setSelectedAccount(AccountsAdapter.this, (GenericAccount) getAccounts(AccountsAdapter.this).get(getAdapterPosition()));
          refreshItemViews(AccountsAdapter.this);
          setEditingIndex(AccountsAdapter.this, -1);
          nameInput.getEditTextView().setText(nameInput.getText());
          InputMethodManager imm = (InputMethodManager) getActivity(AccountsAdapter.this).getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
          }
        }
      });

      confirmIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Saves the typed name only if it is non-empty; a cleared field keeps the old name.
          // Because editingIndex is -1 by then, notifyDataSetChanged rebinds every row in the
          // normal look.
          setSelectedAccount(AccountsAdapter.this, (GenericAccount) getAccounts(AccountsAdapter.this).get(getAdapterPosition()));
          setEditingIndex(AccountsAdapter.this, -1);
          if (!(nameInput.getText().isEmpty())) {
            String newName = nameInput.getText();
            ((GenericAccount) getAccounts(AccountsAdapter.this).get(getAdapterPosition())).setAccountName(newName);
            nameText.setText(newName);
            getPresenter(AccountsAdapter.this).setAccountsChanged(true);
          }
          AccountsAdapter.this.notifyDataSetChanged();
          InputMethodManager imm = (InputMethodManager) getActivity(AccountsAdapter.this).getSystemService(Context.INPUT_METHOD_SERVICE);
          if (imm != null) {
            // Hides the keyboard using the tapped icon's window token.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
          }
        }
      });

    }

    final AccountsAdapter getOuterAdapter() {
      return AccountsAdapter.this;

    }
  }

  /**
   * Static accessors used by the holder's listeners. getAccounts returns a raw List, so callers
   * cast each element to GenericAccount.
   */
  static List getAccounts(AccountsAdapter accountsAdapter) {
    return accountsAdapter.accounts;
  }

  static BaseActivity getActivity(AccountsAdapter accountsAdapter) {
    return accountsAdapter.activity;
  }

  static AccountsChangeListener getPresenter(AccountsAdapter accountsAdapter) {
    return accountsAdapter.presenter;
  }

  static GenericAccount selectedAccountOf(AccountsAdapter accountsAdapter) {
    return accountsAdapter.selectedAccount;
  }

  static int getDefaultIndex(AccountsAdapter accountsAdapter) {
    return accountsAdapter.defaultIndex;
  }

  static void setEditingIndex(AccountsAdapter a, int newIndex) {
    a.editingIndex = newIndex;
  }

  static void setSelectedAccount(AccountsAdapter a, GenericAccount s) {
    a.selectedAccount = s;
  }

  static void setDefaultIndex(AccountsAdapter a, int newIndex) {
    a.defaultIndex = newIndex;
  }

  static void refreshItemViews(AccountsAdapter a) {
    a.resetItemViews();
  }


  @Override
  public long getItemId(int position) {
    // Ids equal positions, so an account's id changes whenever the list order changes.
    return position;
  }
}
