/*
 * Connects a Main5Fragment to the views of its layout. The constructor looks up each view by
 * resource ID, stores it in the fragment's matching field, and for clickable views attaches a
 * listener that forwards every click to the fragment's single onClick(View) method. Views that get
 * a listener are also kept in this object's own fields, because unbind() needs them to detach
 * those listeners later. The constructor must run once the layout exists, and unbind() must be
 * called exactly once afterwards; a second call throws.
 */
package com.ixvera.bxz_groupbuying.bxz1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.base.widget.CircleImageView;
import com.ixvera.bxz_groupbuying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the caller can keep this object as an Unbinder and call
 * unbind() when the fragment gives up its views.
 */
public class Main5Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  private Main5Fragment target;

  /**
   * Each of these fields holds a view that received a click listener. Where the fragment has a
   * matching field, it is the same object the fragment holds. They are kept here so unbind() can
   * call setOnClickListener(null) on them after it has nulled the fragment's fields. The
   * constructor sets all 28.
   */
  private View civAvatarView;
  private View tvNameView;
  private View tvInvitationCodeCopyView;
  private View tvAllOrderView;
  private View clPendingPaymentView;
  private View clToBeDeliveredView;
  private View clToBeReceivedView;
  private View clCommentView;
  private View clAfterSaleView;
  private View tvMyWalletView;
  private View tvMyTeamView;
  private View tvMyPtjlView;
  private View tvMyGqsyView;
  private View tvMyYazcView;
  private View tvLeveView;
  private View tvWdcsView;
  private View tvWdzjView;
  private View tvMyAddressView;
  private View tvCjwtView;
  private View tvServiceView;
  private View icMySettingView;
  private View btnIcMyUserJfView;
  private View btnIcMyJxsQbView;
  private View btnIcMyJxsDdglView;
  private View tvMyJfView;
  private View tvYhjView;
  /**
   * This field and the next have no matching field in the fragment. Those two views are reachable
   * only through this object and are looked up solely to receive a click listener.
   */
  private View btnMyUserYqView;
  private View btnIcMyUserZcView;

  /**
   * source is the view tree searched for every ID. target is final so the anonymous listeners
   * below can capture it. Any failed lookup throws out of the constructor. The fields bound before
   * that point stay assigned and their listeners stay attached.
   */
  public Main5Fragment_ViewBinding(final Main5Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the ID and checks the class in one call. It throws rather
    // than returning null when the view is absent or of another type, and the quoted string names
    // the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Reused for every view that needs both a field and a listener, so each block assigns it
    // before using it.
    View view;
    // For clickable views the lookup and the cast are split. The untyped View is needed for the
    // listener and for the field kept here, while the typed one goes to the fragment field. The
    // description names the method too, so a missing ID reports both bindings.
    view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onClick'");
    target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // Stored so unbind() can detach this listener. The fragment's civAvatar field points at the
    // same object, but unbind() nulls that one first.
    civAvatarView = view;
    // DebouncingOnClickListener drops a rapid repeat click before it reaches doClick, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick and passes the clicked view,
        // so the fragment has to tell the views apart, for example by v.getId().
        target.onClick(v);
      }
    });
    // Views with no click handling, like this one, are bound with a single typed lookup and get no
    // entry in the listener fields.
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitationCode, "field 'tvInvitationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invitationCodeCopy, "field 'tvInvitationCodeCopy' and method 'onClick'");
    target.tvInvitationCodeCopy = Utils.castView(view, R.id.tv_invitationCodeCopy, "field 'tvInvitationCodeCopy'", TextView.class);
    tvInvitationCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allOrder, "field 'tvAllOrder' and method 'onClick'");
    target.tvAllOrder = Utils.castView(view, R.id.tv_allOrder, "field 'tvAllOrder'", TextView.class);
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count TextView and the ConstraintLayout are bound separately, and only the layout
    // cl_pendingPayment gets a listener. A click on the layout therefore reaches onClick with the
    // layout as v, not the count view. The same pairing repeats for the next four order states.
    target.tvPendingPaymentNum = Utils.findRequiredViewAsType(source, R.id.tv_pendingPaymentNum, "field 'tvPendingPaymentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_pendingPayment, "field 'clPendingPayment' and method 'onClick'");
    target.clPendingPayment = Utils.castView(view, R.id.cl_pendingPayment, "field 'clPendingPayment'", ConstraintLayout.class);
    clPendingPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvToBeDeliveredNum = Utils.findRequiredViewAsType(source, R.id.tv_to_be_deliveredNum, "field 'tvToBeDeliveredNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_to_be_delivered, "field 'clToBeDelivered' and method 'onClick'");
    target.clToBeDelivered = Utils.castView(view, R.id.cl_to_be_delivered, "field 'clToBeDelivered'", ConstraintLayout.class);
    clToBeDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvToBeReceivedNum = Utils.findRequiredViewAsType(source, R.id.tv_to_be_receivedNum, "field 'tvToBeReceivedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_to_be_received, "field 'clToBeReceived' and method 'onClick'");
    target.clToBeReceived = Utils.castView(view, R.id.cl_to_be_received, "field 'clToBeReceived'", ConstraintLayout.class);
    clToBeReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_comment, "field 'clComment' and method 'onClick'");
    target.clComment = Utils.castView(view, R.id.cl_comment, "field 'clComment'", ConstraintLayout.class);
    clCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_after_saleNum, "field 'tvAfterSaleNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_after_sale, "field 'clAfterSale' and method 'onClick'");
    target.clAfterSale = Utils.castView(view, R.id.cl_after_sale, "field 'clAfterSale'", ConstraintLayout.class);
    clAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here through ic_my_setting each entry follows one pattern: required lookup, cast to
    // TextView, store in a listener field, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet' and method 'onClick'");
    target.tvMyWallet = Utils.castView(view, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    tvMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_team, "field 'tvMyTeam' and method 'onClick'");
    target.tvMyTeam = Utils.castView(view, R.id.tv_my_team, "field 'tvMyTeam'", TextView.class);
    tvMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_ptjl, "field 'tvMyPtjl' and method 'onClick'");
    target.tvMyPtjl = Utils.castView(view, R.id.tv_my_ptjl, "field 'tvMyPtjl'", TextView.class);
    tvMyPtjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_gqsy, "field 'tvMyGqsy' and method 'onClick'");
    target.tvMyGqsy = Utils.castView(view, R.id.tv_my_gqsy, "field 'tvMyGqsy'", TextView.class);
    tvMyGqsyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_yazc, "field 'tvMyYazc' and method 'onClick'");
    target.tvMyYazc = Utils.castView(view, R.id.tv_my_yazc, "field 'tvMyYazc'", TextView.class);
    tvMyYazcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leve, "field 'tvLeve' and method 'onClick'");
    target.tvLeve = Utils.castView(view, R.id.tv_leve, "field 'tvLeve'", TextView.class);
    tvLeveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdcs, "field 'tvWdcs' and method 'onClick'");
    target.tvWdcs = Utils.castView(view, R.id.tv_wdcs, "field 'tvWdcs'", TextView.class);
    tvWdcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdzj, "field 'tvWdzj' and method 'onClick'");
    target.tvWdzj = Utils.castView(view, R.id.tv_wdzj, "field 'tvWdzj'", TextView.class);
    tvWdzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address, "field 'tvMyAddress' and method 'onClick'");
    target.tvMyAddress = Utils.castView(view, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    tvMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cjwt, "field 'tvCjwt' and method 'onClick'");
    target.tvCjwt = Utils.castView(view, R.id.tv_cjwt, "field 'tvCjwt'", TextView.class);
    tvCjwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_my_setting, "field 'icMySetting' and method 'onClick'");
    // Cast to TextView, not ImageView. A widget of any other type at this ID makes castView throw
    // while the fragment is being bound.
    target.icMySetting = Utils.castView(view, R.id.ic_my_setting, "field 'icMySetting'", TextView.class);
    icMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view and the SmartRefreshLayout are bound only as fields, with no click listener
    // and no entry in this object's listener fields.
    target.nsvBar = Utils.findRequiredViewAsType(source, R.id.nsv_bar, "field 'nsvBar'", NestedScrollView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // The field name does not follow the ID here: tvJFAndJxsQb is bound to R.id.btn_big_one_txt.
    // Renaming either side must keep this pairing, since nothing else ties them together.
    target.tvJFAndJxsQb = Utils.findRequiredViewAsType(source, R.id.btn_big_one_txt, "field 'tvJFAndJxsQb'", TextView.class);
    // btU_jf, btJ_qb and btJ_ddgl are each bound as ImageView and share the forwarding listener.
    // In onClick, v carries their IDs, such as R.id.btn_ic_my_user_jf, not these field names.
    view = Utils.findRequiredView(source, R.id.btn_ic_my_user_jf, "field 'btU_jf' and method 'onClick'");
    target.btU_jf = Utils.castView(view, R.id.btn_ic_my_user_jf, "field 'btU_jf'", ImageView.class);
    btnIcMyUserJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ic_my_jxs_qb, "field 'btJ_qb' and method 'onClick'");
    target.btJ_qb = Utils.castView(view, R.id.btn_ic_my_jxs_qb, "field 'btJ_qb'", ImageView.class);
    btnIcMyJxsQbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ic_my_jxs_ddgl, "field 'btJ_ddgl' and method 'onClick'");
    target.btJ_ddgl = Utils.castView(view, R.id.btn_ic_my_jxs_ddgl, "field 'btJ_ddgl'", ImageView.class);
    btnIcMyJxsDdglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment field tvJ_jf maps to R.id.tv_my_jf, while the listener field here is named
    // after the ID, tvMyJfView. Both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_my_jf, "field 'tvJ_jf' and method 'onClick'");
    target.tvJ_jf = Utils.castView(view, R.id.tv_my_jf, "field 'tvJ_jf'", TextView.class);
    tvMyJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same split naming as above: the fragment field tvU_yhj and the listener field tvYhjView both
    // hold the view with ID R.id.tv_yhj.
    view = Utils.findRequiredView(source, R.id.tv_yhj, "field 'tvU_yhj' and method 'onClick'");
    target.tvU_yhj = Utils.castView(view, R.id.tv_yhj, "field 'tvU_yhj'", TextView.class);
    tvYhjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions only the method, since no fragment field receives this view. The
    // lookup still throws if the ID is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_my_user_yq, "method 'onClick'");
    btnMyUserYqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last binding. Because it runs last, a missing btn_ic_my_user_zc is reported only after
    // every earlier view has been bound and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_ic_my_user_zc, "method 'onClick'");
    btnIcMyUserZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set, in two passes. The fragment's fields are cleared
   * first, then the listeners and this object's own view references.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fragment's fields are, while the
    // local still reaches them.
    Main5Fragment target = this.target;
    // Example: the first unbind() sets this.target to null. A second call finds null here and
    // throws a clear IllegalStateException instead of failing with a NullPointerException on
    // references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 37 fragment fields set by the constructor are nulled, so the fragment no longer holds
    // these views. The two views with no fragment field are handled only in the listener pass
    // below.
    target.tvTitle = null;
    target.civAvatar = null;
    target.ivIdentity = null;
    target.tvName = null;
    target.tvInvitationCode = null;
    target.tvInvitationCodeCopy = null;
    target.tvAllOrder = null;
    target.tvPendingPaymentNum = null;
    target.clPendingPayment = null;
    target.tvToBeDeliveredNum = null;
    target.clToBeDelivered = null;
    target.tvToBeReceivedNum = null;
    target.clToBeReceived = null;
    target.tvCommentNum = null;
    target.clComment = null;
    target.tvAfterSaleNum = null;
    target.clAfterSale = null;
    target.tvMyWallet = null;
    target.tvMyTeam = null;
    target.tvMyPtjl = null;
    target.tvMyGqsy = null;
    target.tvMyYazc = null;
    target.tvLeve = null;
    target.tvWdcs = null;
    target.tvWdzj = null;
    target.tvMyAddress = null;
    target.tvCjwt = null;
    target.tvService = null;
    target.icMySetting = null;
    target.nsvBar = null;
    target.srlRefresh = null;
    target.tvJFAndJxsQb = null;
    target.btU_jf = null;
    target.btJ_qb = null;
    target.btJ_ddgl = null;
    target.tvJ_jf = null;
    target.tvU_yhj = null;

    // Detaching each listener drops the anonymous class that captured target, so a view that
    // outlives this binding no longer reaches the fragment. The reference is then cleared so this
    // object holds no views either.
    civAvatarView.setOnClickListener(null);
    civAvatarView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvInvitationCodeCopyView.setOnClickListener(null);
    tvInvitationCodeCopyView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    clPendingPaymentView.setOnClickListener(null);
    clPendingPaymentView = null;
    clToBeDeliveredView.setOnClickListener(null);
    clToBeDeliveredView = null;
    clToBeReceivedView.setOnClickListener(null);
    clToBeReceivedView = null;
    clCommentView.setOnClickListener(null);
    clCommentView = null;
    clAfterSaleView.setOnClickListener(null);
    clAfterSaleView = null;
    tvMyWalletView.setOnClickListener(null);
    tvMyWalletView = null;
    tvMyTeamView.setOnClickListener(null);
    tvMyTeamView = null;
    tvMyPtjlView.setOnClickListener(null);
    tvMyPtjlView = null;
    tvMyGqsyView.setOnClickListener(null);
    tvMyGqsyView = null;
    tvMyYazcView.setOnClickListener(null);
    tvMyYazcView = null;
    tvLeveView.setOnClickListener(null);
    tvLeveView = null;
    tvWdcsView.setOnClickListener(null);
    tvWdcsView = null;
    tvWdzjView.setOnClickListener(null);
    tvWdzjView = null;
    tvMyAddressView.setOnClickListener(null);
    tvMyAddressView = null;
    tvCjwtView.setOnClickListener(null);
    tvCjwtView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    icMySettingView.setOnClickListener(null);
    icMySettingView = null;
    btnIcMyUserJfView.setOnClickListener(null);
    btnIcMyUserJfView = null;
    btnIcMyJxsQbView.setOnClickListener(null);
    btnIcMyJxsQbView = null;
    btnIcMyJxsDdglView.setOnClickListener(null);
    btnIcMyJxsDdglView = null;
    tvMyJfView.setOnClickListener(null);
    tvMyJfView = null;
    tvYhjView.setOnClickListener(null);
    tvYhjView = null;
    // This view and the next exist only in this object, so this pass is the only place their
    // listeners are removed.
    btnMyUserYqView.setOnClickListener(null);
    btnMyUserYqView = null;
    // After this line every field of this object is null, including target, which a later unbind()
    // call checks.
    btnIcMyUserZcView.setOnClickListener(null);
    btnIcMyUserZcView = null;
  }
}
