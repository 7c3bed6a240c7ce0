/*
 * Runs the payment settings screen: a saved-card area, a list of subscription boxes, and dialogs
 * for adding, editing and deleting the card. onViewCreated wires the card icons, builds the
 * RecyclerView with a PaymentBoxAdapter, and turns the refresh spinner on. The presenter then
 * calls back into showPaymentMethod, showSubscriptions, setProgressVisible and showMessage, which
 * update those same views by looking them up from getView() on every call. User actions go out
 * through adapter listeners, dialog listeners and prompt callbacks to the PaymentView presenter,
 * but only when getPresenter() is non-null. Picking a box that has pricing starts PackageActivity
 * for a result, and onActivityResult hands that result straight back to the presenter.
 */
package com.renrivel.renrivel.page.setting.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.stripe.android.model.Card;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.networking.payment.BoxSubscription;
import com.renrivel.renrivel.networking.payment.CardForm;
import com.renrivel.renrivel.networking.payment.PaymentCard;
import com.renrivel.renrivel.networking.payment.Pricing;
import com.renrivel.renrivel.page.setting.pricingpackage.PackageActivity;
import com.renrivel.renrivel.screens.common.BasePresenter;
import com.renrivel.renrivel.screens.common.BasePresenterFragment;

import app.core.base.list.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows the saved payment card and the subscription boxes, and hands every user action to the
 * presenter. Each view lookup goes through getView() and the result is cast and used at once, so
 * these methods must run only while the fragment's view exists, between onViewCreated and onDestroyView.
 */
public final class PaymentFragment extends BasePresenterFragment<PaymentView> implements SubscriptionsView {
   /**
    * The single shared Companion instance, which callers use to create fragments through
    * newInstance(). The constructor that takes a marker only delegates to the private one.
    */
   public static final PaymentFragment.Companion companion = new PaymentFragment.Companion((DefaultConstructorMarker)null);

   /**
    * Wires the edit and delete icons of the card area. Each lambda captures this fragment and
    * routes through a static helper to showEditCardDialog or showDeleteCardConfirm.
    */
   private final void bindActionButtons() {
      View root = this.getView();
      View editButton;
      if (root == null) {
         editButton = null;
      } else {
         editButton = root.findViewById(ResourceIds.editCardButton);
      }

      ((ImageView)editButton).setOnClickListener(view -> onEditCardClicked(this, view));

      // The root is read again rather than reused, so the delete-button lookup does not depend on
      // the edit-button lookup.
      root = this.getView();
      View deleteButton;
      if (root == null) {
         deleteButton = null;
      } else {
         deleteButton = root.findViewById(ResourceIds.deleteCardButton);
      }

      ((ImageView)deleteButton).setOnClickListener(view -> onDeleteCardClicked(this, view));
   }

   /**
    * Wires the add-card icon. This is the only path in this class that opens CardDialogFragment.
    */
   private final void bindAddCardButton() {
      View root = this.getView();
      View addButton;
      if (root == null) {
         addButton = null;
      } else {
         addButton = root.findViewById(ResourceIds.addCardButton);
      }

      ((ImageView)addButton).setOnClickListener(view -> onAddCardClicked(this, view));
   }

   /**
    * These static helpers take the fragment explicitly and ignore the clicked view. Each one only
    * opens a dialog.
    */
   private static final void onAddCardClicked(PaymentFragment fragment, View view) {
      fragment.showAddCardDialog();
   }

   private static final void onDeleteCardClicked(PaymentFragment fragment, View view) {
      fragment.showDeleteCardConfirm();
   }

   private static final void onEditCardClicked(PaymentFragment fragment, View view) {
      fragment.showEditCardDialog();
   }

   /**
    * Reached from the adapter's item-click listener. The box's Pricing decides between an
    * information dialog and the package screen.
    */
   private final void onPricingSelected(int position, SelectableItem<BoxSubscription> box) {
      Pricing pricing = box.getItem().getPricing();
      if (pricing == null) {
         // Only the title is passed.
         // With no pricing the package screen is never opened.
         this.showInfoDialog(this.getString(R.string.bad_data_no_available_pricing), (String)null, (String)null, null);
      } else {
         // The adapter position is passed along so that it can be folded into the request code.
         this.openPackageActivity(position, pricing);
      }

   }

   /**
    * Creates one adapter for the lifetime of the view. Its item click leads to onPricingSelected,
    * selection leads to updateBoxSubscription, and the subscribe and unsubscribe listeners lead to
    * prompt dialogs.
    */
   private final void setupRecyclerView() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      View root = this.getView();
      View listView;
      if (root == null) {
         listView = null;
      } else {
         listView = root.findViewById(ResourceIds.subscriptionList);
      }

      RecyclerView recyclerView = (RecyclerView)listView;
      recyclerView.setLayoutManager(layoutManager);
      // The adapter starts with zero rows, and rows arrive only when showSubscriptions posts a
      // list.
      PaymentBoxAdapter boxAdapter = new PaymentBoxAdapter(new ArrayList<>());
      boxAdapter.setItemClickListener(new Function3<View, Integer, SelectableItem<BoxSubscription>, Unit>() {
         @Override
         public Unit invoke(View itemView, Integer position, SelectableItem<BoxSubscription> box) {
            // The Integer position from the adapter is unboxed here to fit the int parameter, so a
            // null position would throw.
            PaymentFragment.this.onPricingSelected(position, box);
            return Unit.INSTANCE;
         }
      });
      boxAdapter.setSelectListener(new Function2<Integer, SelectableItem<BoxSubscription>, Unit>() {
         @Override
         public Unit invoke(Integer position, SelectableItem<BoxSubscription> box) {
            PaymentFragment.this.updateBoxSubscription(position, box);
            return Unit.INSTANCE;
         }
      });
      boxAdapter.setSubscribeListener(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            PaymentFragment.this.showSubscribeConfirm();
            return Unit.INSTANCE;
         }
      });
      boxAdapter.setUnsubscribeListener(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            PaymentFragment.this.showUnsubscribeConfirm();
            return Unit.INSTANCE;
         }
      });
      recyclerView.setAdapter(boxAdapter);
   }

   /**
    * Each listener dismisses the dialog before acting. A cancel reaches the presenter only when
    * one is attached. An error shows the throwable's message instead of notifying the presenter.
    */
   private final void showAddCardDialog() {
      // A new dialog is created on each click. The tag "cardDialog" identifies it in the parent
      // fragment manager.
      CardDialogFragment dialog = CardDialogFragment.companion.newInstance();
      dialog.setCancelListener(new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            it.dismiss();
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               presenter.onDialogCancelled();
            }

            return Unit.INSTANCE;
         }
      });
      dialog.setErrorListener(new Function2<DialogFragment, Throwable, Unit>() {
         @Override
         public Unit invoke(DialogFragment dialogFragment, Throwable throwable) {
            dialogFragment.dismiss();
            // Only the message is passed: the throwable's message.
            PaymentFragment.this.showInfoDialog((String)null, throwable.getMessage(), (String)null, null);
            return Unit.INSTANCE;
         }
      });
      dialog.setSubmitListener(new Function2<DialogFragment, Card, Unit>() {
         @Override
         public Unit invoke(DialogFragment dialogFragment, Card card) {
            dialogFragment.dismiss();
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               // The Card produced by the dialog is handed to the presenter unchanged. Without an
               // attached presenter, the entered card is dropped.
               presenter.showCardDetails(card);
            }

            return Unit.INSTANCE;
         }
      });
      // The dialog is shown on the manager that hosts this fragment, not on this fragment's child
      // manager.
      dialog.show(this.getParentFragmentManager(), "cardDialog");
   }

   /**
    * The trailing null leaves no callback for the negative choice, so declining only closes the
    * prompt. Confirming reaches the presenter only when one is attached.
    */
   private final void showDeleteCardConfirm() {
      // Only the message and the confirm callback are passed.
      this.showPromptDialog((String)null, this.getString(R.string.confirm_to_delete_card), (String)null, (String)null, new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               presenter.showLoading();
            }

            return Unit.INSTANCE;
         }
      }, (Function1)null);
   }

   /**
    * The edit dialog gathers only expiry month, expiry year, name and zip. These values are packed
    * into a CardForm on submit.
    */
   private final void showEditCardDialog() {
      ExpiryDialogFragment dialog = ExpiryDialogFragment.companion.newInstance();
      dialog.setCancelListener(new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            it.dismiss();
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               presenter.onDialogCancelled();
            }

            return Unit.INSTANCE;
         }
      });
      dialog.setSubmitListener(new Function5<DialogFragment, Integer, Integer, String, String, Unit>() {
         @Override
         public Unit invoke(DialogFragment dialogFragment, Integer expMonth, Integer expYear, String name, String zip) {
            dialogFragment.dismiss();
            CardForm cardForm = new CardForm("", name, expMonth, expYear, zip);
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               // Without an attached presenter, the edited values are discarded after the dialog
               // closes.
               presenter.showCheckoutResult(cardForm);
            }

            return Unit.INSTANCE;
         }
      });
      // A distinct tag from the add dialog, so the two dialogs are registered under different
      // names.
      dialog.show(this.getParentFragmentManager(), "cardEditDialog");
   }

   /**
    * Runs later from the queue that setProgressVisible posts to. It repeats the view lookup at run
    * time, so the view must still exist when the queued task executes.
    */
   private static final void setRefreshingOnUi(PaymentFragment fragment, boolean refreshing) {
      View root = fragment.getView();
      View refreshView;
      if (root == null) {
         refreshView = null;
      } else {
         refreshView = root.findViewById(ResourceIds.refreshLayout);
      }

      ((SwipeRefreshLayout)refreshView).setRefreshing(refreshing);
   }

   /**
    * Turns the spinner on and also enables the swipe gesture. showSubscriptions later turns both
    * off again, so once the list has loaded it cannot be pulled to refresh.
    */
   private final void showLoading() {
      View root = this.getView();
      View refreshView;
      if (root == null) {
         refreshView = null;
      } else {
         refreshView = root.findViewById(ResourceIds.refreshLayout);
      }

      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)refreshView;
      refreshLayout.setRefreshing(true);
      refreshLayout.setEnabled(true);
   }

   /**
    * The trailing null again leaves the negative choice without a callback, so only confirming
    * reaches the presenter.
    */
   private final void showSubscribeConfirm() {
      // The title, the message and the confirm callback are passed.
      this.showPromptDialog(this.getString(R.string.confirm_subscribe), this.getString(R.string.package_switch_start_day), (String)null, (String)null, new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               presenter.showError();
            }

            return Unit.INSTANCE;
         }
      }, (Function1)null);
   }

   private final void showUnsubscribeConfirm() {
      // The message, the confirm caption and the confirm callback are passed.
      this.showPromptDialog((String)null, this.getString(R.string.confirm_unsubscribe), this.getString(R.string.unsubscribe), (String)null, new Function1<DialogFragment, Unit>() {
         @Override
         public Unit invoke(DialogFragment it) {
            PaymentView presenter = PaymentFragment.this.getPresenter();
            if (presenter != null) {
               presenter.showAddCardForm();
            }

            return Unit.INSTANCE;
         }
      }, (Function1)null);
   }

   /**
    * For example, position 3 gives request code 203. The Pricing travels under the extra key
    * "KEY_PRICING", so PackageActivity must read it under that key.
    */
   private final void openPackageActivity(int position, Pricing pricing) {
      // Request code encodes the adapter position of the selected box
      this.startActivityForResult((new Intent(this.requireContext(), PackageActivity.class)).putExtra("KEY_PRICING", pricing), position + 200);
   }

   /**
    * Runs through RecyclerView.post. Because the instanceof check is false for null, an adapter
    * that was already cleared is skipped.
    */
   private static final void updateAdapter(RecyclerView.Adapter<?> adapter, List boxSubscriptions) {
      if (adapter instanceof PaymentBoxAdapter) {
         ((PaymentBoxAdapter)adapter).setItems(boxSubscriptions);
      }

   }

   /**
    * Depending on box.isSelected(), the box goes to either showSubscription or showSubscriptionChange. Then
    * only the item at position is passed to the adapter. Nothing is sent when the presenter is
    * null.
    */
   private final void updateBoxSubscription(int position, SelectableItem<BoxSubscription> box) {
      if (box.isSelected()) {
         PaymentView presenter = this.getPresenter();
         if (presenter != null) {
            presenter.showSubscription(box);
         }
      } else {
         PaymentView presenter = this.getPresenter();
         if (presenter != null) {
            presenter.showSubscriptionChange(box);
         }
      }

      View root = this.getView();
      View listView;
      if (root == null) {
         listView = null;
      } else {
         listView = root.findViewById(ResourceIds.subscriptionList);
      }

      // Only the changed row is rebound, so its selected state is redrawn without refreshing the
      // whole list.
      RecyclerView.Adapter<?> adapter = ((RecyclerView)listView).getAdapter();
      if (adapter != null) {
         adapter.notifyItemChanged(position);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Every result is forwarded without filtering, together with the raw request code. For a
      // box, that code is its position plus 200.
      PaymentView presenter = this.getPresenter();
      if (presenter != null) {
         presenter.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      return inflater.inflate(R.layout.fragment_payment, container, false);
   }

   @Override
   public void onDestroyView() {
      // Detaching the adapter before super.onDestroyView lets the RecyclerView release the
      // adapter. The adapter's listeners hold references to this fragment.
      View root = this.getView();
      View listView;
      if (root == null) {
         listView = null;
      } else {
         listView = root.findViewById(ResourceIds.subscriptionList);
      }

      ((RecyclerView)listView).setAdapter(null);
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // super runs first, then the card buttons, then the list, then the spinner. The spinner
      // stays on until showSubscriptions turns it off.
      super.onViewCreated(view, savedInstanceState);
      this.bindAddCardButton();
      this.bindActionButtons();
      this.setupRecyclerView();
      this.showLoading();
   }

   @Override
   public void setProgressVisible(boolean visible) {
      // The view lookup happens on the calling thread. The actual setRefreshing is queued with
      // post and runs on the UI thread.
      View root = this.getView();
      View refreshView;
      if (root == null) {
         refreshView = null;
      } else {
         refreshView = root.findViewById(ResourceIds.refreshLayout);
      }

      ((SwipeRefreshLayout)refreshView).post(() -> PaymentFragment.setRefreshingOnUi(this, visible));
   }

   @Override
   public void showMessage(int position) {
      // Only asks the adapter to rebind the row at position. Nothing else on screen changes, and a
      // cleared adapter is skipped.
      View root = this.getView();
      View listView;
      if (root == null) {
         listView = null;
      } else {
         listView = root.findViewById(ResourceIds.subscriptionList);
      }

      RecyclerView.Adapter<?> adapter = ((RecyclerView)listView).getAdapter();
      if (adapter != null) {
         adapter.notifyItemChanged(position);
      }

   }

   /**
    * The loading layout is always hidden. Exactly one of cardLayout and noCardLayout is made
    * visible, decided only by whether the card id is null.
    */
   @Override
   public void showPaymentMethod(PaymentCard card) {
      // card itself must be non-null, since getId() is called on it first. A null id counts as
      // having no saved card.
      View view;
      if (card.getId() != null) {
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.cardLoadingLayout);
         }

         ((RelativeLayout)view).setVisibility(View.GONE);
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.noCardLayout);
         }

         ((RelativeLayout)view).setVisibility(View.GONE);
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.cardLayout);
         }

         ((RelativeLayout)view).setVisibility(View.VISIBLE);
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.cardInfoText);
         }

         // For example, last4 "4242", a null name, and expiry 12/2030 give "Ending in 4242", then
         // seven spaces, nothing for the name, six spaces, and "12/2030".
         StringBuilder builder = new StringBuilder();
         builder.append("Ending in ");
         builder.append(card.getLast4());
         builder.append("       ");
         String cardName = card.getName();
         String shownName = cardName;
         // A null name becomes empty so that "null" never appears in the text.
         if (cardName == null) {
            shownName = "";
         }

         builder.append(shownName);
         builder.append("      ");
         builder.append(card.getExpMonth());
         builder.append('/');
         builder.append(card.getExpYear());
         ((TextView)view).setText(builder.toString());
      } else {
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.cardLoadingLayout);
         }

         ((RelativeLayout)view).setVisibility(View.GONE);
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.noCardLayout);
         }

         ((RelativeLayout)view).setVisibility(View.VISIBLE);
         view = this.getView();
         if (view == null) {
            view = null;
         } else {
            view = view.findViewById(ResourceIds.cardLayout);
         }

         ((RelativeLayout)view).setVisibility(View.GONE);
      }

   }

   @Override
   public void showSubscriptions(List<SelectableItem<BoxSubscription>> boxSubscriptions) {
      // The adapter is captured now, but its items are replaced later inside a posted task. The
      // spinner is stopped and swiping is disabled immediately, which can happen before that
      // posted update runs.
      View view = this.getView();
      View listView;
      if (view == null) {
         listView = null;
      } else {
         listView = view.findViewById(ResourceIds.subscriptionList);
      }

      // Read once here, so the posted task updates this adapter even if the list's adapter changes
      // afterwards.
      RecyclerView.Adapter<?> adapter = ((RecyclerView)listView).getAdapter();
      view = this.getView();
      if (view == null) {
         view = null;
      } else {
         view = view.findViewById(ResourceIds.subscriptionList);
      }

      ((RecyclerView)view).post(() -> PaymentFragment.updateAdapter(adapter, boxSubscriptions));
      view = this.getView();
      if (view == null) {
         view = null;
      } else {
         view = view.findViewById(ResourceIds.refreshLayout);
      }

      ((SwipeRefreshLayout)view).setRefreshing(false);
      view = this.getView();
      if (view == null) {
         view = null;
      } else {
         view = view.findViewById(ResourceIds.refreshLayout);
      }

      ((SwipeRefreshLayout)view).setEnabled(false);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Returns a new fragment with no arguments bundle. All of its state comes from the presenter
       * after the view is created.
       */
      public final PaymentFragment newInstance() {
         return new PaymentFragment();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
