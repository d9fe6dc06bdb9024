/*
 * Shows one tab of the repair-order list: all, in progress or cancelled, chosen by the "tab"
 * bundle value. Cached rows are shown first, then an automatic pull-down loads page 1 from the
 * server, and pulling up appends later pages of 10. pageStatus and isRefresh are shared between
 * the refresh listener, the other reload triggers and the list callback in getorderFormList, so
 * each trigger must set them before it requests. Row buttons open dialogs, pickers and other
 * screens. Results from the detail screen and EventBus messages from sibling tabs trigger reloads,
 * so every tab stays in step.
 */
package com.jallalor.bid.fragment.mine.orderform;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.orderform.OrderDetailActivity;
import com.jallalor.bid.activity.mine.orderform.OrderFormRefundActivity;
import com.jallalor.bid.activity.service.maintain.MaintainServiceDetailActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.adapter.mine.orderform.MaintianOrderFormAdapter;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.helper.recycleview.SpaceItemDecoration;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseParent;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.ui.wheelpicker.picker.DateFutureTimeLitmitPicker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * des:维修全部/进行中/已取消列表
 */
public class MaintainOrderTabFragment extends BaseFragment {

  /**
   * Filled in by the generated ViewBinder during initView and cleared again on unbind.
   */
  @BindView(R.id.layoutSmart) JbtRefreshLayout refreshLayout;
  @BindView(R.id.pullRefreshMainTainService) RecyclerView mRecyclerView;

  /**
   * Wraps the same list instance as mOrderFormListResponseChildren, so each add or remove on that
   * list is shown only after notifyDataSetChanged.
   */
  MaintianOrderFormAdapter mMaintianOrderFormAdapter;
  /**
   * 订单列表类
   */
  List<OrderFormListResponseChild> mOrderFormListResponseChildren =
      new ArrayList<OrderFormListResponseChild>();
  /**
   * 分页的页数
   */
  private int pageStatus = 1;
  /**
   * 0为全部，1为进行中，2为已取消
   */
  private String tabsInt = "0";
  /**
   * 是否是刷新
   */
  private boolean isRefresh = true;
  /**
   * Written by initAppointTime and read by onDateTimePicker. Hours of 0 and 0 mean the reorder
   * picker has no opening-hours limit.
   */
  private int startHour = 0;
  private int endHour = 0;
  private int startMinute;
  private int endMinute;
  /**
   * Inflated once in iniUi and handed to the adapter as its empty view: errorView after a failed
   * load, emptyView when no rows remain. Their tv_tip child retries the load.
   */
  private View errorView, emptyView;
  /**
   * 导航窗口
   */
  private SelectNavPopupWindow2 menuWindow;

  /**
   * Without a bundle or a "tab" key, the fragment keeps the "all" value "0".
   */
  @Override public void onGetBundle(Bundle bundle) {
    super.onGetBundle(bundle);
    if (bundle != null) {
      tabsInt = bundle.getString("tab", "0");
    }
  }

  @SuppressLint("InflateParams") @Override
  public View initView(LayoutInflater inflater, ViewGroup mContainer) {
    // Inflated without a parent, which is why the lint warning is suppressed. ButterKnife must
    // bind before iniUi, because iniUi uses refreshLayout and mRecyclerView.
    View mView = inflater.inflate(R.layout.frag_wash_orderlist, null);
    ButterKnife.bind(this, mView);
    // Registration is paired with the unregister in onDestroyView. Without it, onEvent would never
    // receive sibling-tab updates.
    EventBus.getDefault().register(this);
    iniUi();
    return mView;
  }

  @SuppressLint("InflateParams") private void iniUi() {
    refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
    refreshLayout.setHeaderHeight(60);
    errorView = this.getLayoutInflater().inflate(R.layout.layout_error, null);
    emptyView = this.getLayoutInflater().inflate(R.layout.layout_empty, null);
    // The adapter and its listeners set up here are used by setListener, so that method must run
    // after initView.
    mMaintianOrderFormAdapter = new MaintianOrderFormAdapter(mOrderFormListResponseChildren);
    int space = getResources().getDimensionPixelSize(com.jallalor.ui.R.dimen.dp_10);
    mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    mRecyclerView.setAdapter(mMaintianOrderFormAdapter);
  }

  /**
   * Auto load-more fires onLoadMore when the list is scrolled to its end.
   */
  @Override public void setListener() {
    refreshLayout.setEnableAutoLoadMore(true);
    refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
    mMaintianOrderFormAdapter.setOnItemClickListener(mOnItemClickListener);
    errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
  }

  @Override public void initData(Bundle saveInstanceState) {
    /**
     * 因为缓存的存在，进入界面时候先刷新一次，再自动下拉
     */
    initDataCurrentMaintian();
    // autoRefresh fires onRefresh, which reloads page 1. Because isRefresh is true, the callback
    // clears the cached rows before adding fresh ones.
    refreshLayout.autoRefresh();
  }

  @Override public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  /**
   * 获取缓存的当前订单的列表
   */
  private void initDataCurrentMaintian() {
    // Looks up the cache under the class's simple name. A null result, from an empty cache, is
    // ignored by updateOrderFormListRecord.
    OrderFormListResponseParent orderFormListResponseParent =
        CacheUtils.getInstance().readGson(getContext(), this.getClass().getSimpleName(),
            OrderFormListResponseParent.class);
    updateOrderFormListRecord(orderFormListResponseParent);
  }

  /**
   * 获取订单列表
   */
  public void getorderFormList(String userId, final int page, boolean isCanFinish) {
    // Tab values "1" and "2" are swapped before they are sent to the server, and "0" passes
    // unchanged. For example, tab "2" requests state "1".
    String pageState = tabsInt;
    /**
     * 已取消状态是1
     */
    switch (tabsInt) {
      case "1":
        pageState = "2";
        break;
      case "2":
        pageState = "1";
        break;
    }

    // A tip of "" is passed only when isCanFinish is true, which only happens on the reload after
    // the completion dialog; every other reload passes null.
    String tip = isCanFinish ? "" : null;
    // The page size is always 10. The page number and the size are both sent as strings.
    getModel().orderFormList(userId, page + "", 10 + "", pageState)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new HttpSubscriber<OrderFormListResponseParent>(MaintainOrderTabFragment.this, tip,
                false) {

              // On failure both spinners stop and the error view becomes the adapter's empty view.
              // The rows already shown stay in place.
              @Override public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mMaintianOrderFormAdapter.setEmptyView(errorView);
              }

              @Override public void onNext(OrderFormListResponseParent
                  orderFormListResponseParent) {
                super.onNext(orderFormListResponseParent);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On a refresh the old rows are removed before the new page is added, so page 1
                // replaces the list. A load-more skips this and appends instead.
                if (isRefresh) {
                  mOrderFormListResponseChildren.clear();
                  mMaintianOrderFormAdapter.setNewData(mOrderFormListResponseChildren);
                }
                // Only a result of "10000" with a non-null list adds rows, saves the response to
                // the cache and advances pageStatus. A refresh sets the page to 1, a success makes
                // it 2, and the next pull-up then asks for page 2. A non-null empty list still
                // advances the page.
                if ("10000".equals(orderFormListResponseParent.getResult())) {
                  if (orderFormListResponseParent.getData() != null
                      && orderFormListResponseParent.getData().getList() != null) {
                    CacheUtils.getInstance()
                        .saveGson(getContext(), TAG, orderFormListResponseParent);
                    mOrderFormListResponseChildren.addAll(
                        orderFormListResponseParent.getData().getList());
                    pageStatus++;
                  } else {
                    // A missing list or any other result code stops further load-more through
                    // setNoMoreData.
                    refreshLayout.setNoMoreData(true);
                  }
                } else {
                  refreshLayout.setNoMoreData(true);
                }
                // The empty view is set only when the list is empty after this page has been
                // merged in.
                if (mOrderFormListResponseChildren.size() == 0) {
                  mMaintianOrderFormAdapter.setEmptyView(emptyView);
                }
                mMaintianOrderFormAdapter.notifyDataSetChanged();
              }
            });
  }

  /**
   * 删除订单
   */
  public void getDeleteForm(final OrderFormListResponseChild orderFormListResponseChild) {
    // On success the local row is found by order number, not by identity, and removed, so the list
    // matches the server without a reload.
    getModel().deleteOrderForm(orderFormListResponseChild.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<BaseBean>(MaintainOrderTabFragment.this) {

          @Override public void onError(Throwable e) {
            super.onError(e);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
          }

          @Override public void onNext(BaseBean baseBean) {
            super.onNext(baseBean);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if ("10000".equals(baseBean.getResult())) {
              //删除成功后，本地也要移除
              ToastView.setToast(context,
                  context.getString(R.string.toast_delete_order_form_success));
              int deleteIndex = 0;
              for (int i = 0; i < mOrderFormListResponseChildren.size(); i++) {
                if ((mOrderFormListResponseChildren.get(i)
                    .getOrderNum()
                    .equals(orderFormListResponseChild.getOrderNum()))) {
                  deleteIndex = i;
                  break;
                }
              }
              mOrderFormListResponseChildren.remove(deleteIndex);
              mMaintianOrderFormAdapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * 完成订单
   */
  public void getSureFinishOrderForm(String orderId, String finishkey, final int page) {
    // page is used here as an index into the shown list. On success that row's state is set to
    // "10" locally, and no reload follows.
    getModel().finishOrderForm(orderId, finishkey)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<BaseBean>(MaintainOrderTabFragment.this) {

          @Override public void onError(Throwable e) {
            super.onError(e);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
          }

          @Override public void onNext(BaseBean baseBean) {
            super.onNext(baseBean);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if ("10000".equals(baseBean.getResult())) {
              ToastView.setToast(context,
                  context.getString(R.string.toast_finish_order_form_success));
              mOrderFormListResponseChildren.get(page).setState("10");
              if (mMaintianOrderFormAdapter != null) {
                mMaintianOrderFormAdapter.notifyDataSetChanged();
              }
            }
          }
        });
  }

  public void getAddOrderForm(final OrderFormListResponseChild orderFormListResponseChild,
      String orderTime) {
    // On success the row's timeOut is reset to 0. Payment then opens unless the row's state is "2"
    // or its price is empty. The adapter refreshes either way.
    getModel().againAddOrderForm(orderFormListResponseChild.getId(), orderTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<BaseBean>(MaintainOrderTabFragment.this, "") {

          @Override public void onError(Throwable e) {
            super.onError(e);
          }

          @Override public void onNext(BaseBean baseBean) {
            super.onNext(baseBean);
            if ("10000".equals(baseBean.getResult())) {
              orderFormListResponseChild.setTimeOut(0);
              if (!"2".equals(orderFormListResponseChild.getState())
                  && !TextUtils.isEmpty(orderFormListResponseChild.getPrice())) {
                // Double.parseDouble throws on an empty or non-numeric price; like payAtOnce, this
                // path skips payment when the price is empty.
                gotoPay(Double.parseDouble(orderFormListResponseChild.getPrice()),
                    orderFormListResponseChild.getOrderNum());
              }
              mMaintianOrderFormAdapter.notifyDataSetChanged();
            }
          }
        });
  }

  /**
   * 用缓存的数据更新订单列表
   */
  private void updateOrderFormListRecord(OrderFormListResponseParent orderFormListResponseParent) {
    // Appends rather than replaces. When called from initData the list is still empty, so the
    // cached page simply becomes the first content.
    if (orderFormListResponseParent != null && orderFormListResponseParent.getData() != null) {
      mOrderFormListResponseChildren.addAll(orderFormListResponseParent.getData().getList());
      mMaintianOrderFormAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Only the yes button goes on to the delete request; the no button just closes the dialog.
   */
  private void setCancleCheck(final OrderFormListResponseChild orderFormListResponseChild) {
    CancleDialog.showDialog(context,
        getResources().getString(R.string.order_form_message_delete),
        getResources().getString(R.string.dialog_no_cancle),
        getResources().getString(R.string.dialog_yes_cancle), new View.OnClickListener() {
          @Override public void onClick(View v) {
            switch (v.getId()) {
              case R.id.button_prompt_no:
                CancleDialog.dismissDialog();
                break;
              case R.id.button_prompt_yes:
                CancleDialog.dismissDialog();
                getDeleteForm(orderFormListResponseChild);
                break;
            }
          }
        });
  }

  /**
   * 跳转至支付
   */
  private void gotoPay(double orderPrice, String orderNo) {
    // The price is turned into text by string concatenation, so a price of 30 is sent as "30.0"
    // and 12.5 as "12.5". Request code 1005 is passed along.
    PayActivity.launch(this, orderPrice + "", orderNo, 1005);
  }

  /**
   * 跳转至退款进度
   */
  private void gotoRefund(OrderFormListResponseChild orderFormListResponseChild) {
    // The refund screen gets four of the row's fields as string extras and is started without
    // waiting for a result.
    Intent intent = new Intent(context, OrderFormRefundActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("orderState", orderFormListResponseChild.getState());
    bundle.putString("reason", orderFormListResponseChild.getReason());
    bundle.putString("refundTime", orderFormListResponseChild.getRefundTime());
    bundle.putString("refundState", orderFormListResponseChild.getRefundState());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  /**
   * 支付的声明弹窗
   */
  private void setOrderPayDialog() {
    // Purely informational: the single button only closes the dialog.
    PromptDialog.showOrderReminder(getActivity(), context.getString(R.string.dialog_device_title),
        context.getString(R.string.order_statement_dialog_message),
        context.getString(R.string.order_statement_dialog_button), new View.OnClickListener() {
          @Override public void onClick(View v) {
            PromptDialog.dismissDialog();
          }
        });
  }

  /**
   * Confirming passes the finish key on to the code dialog. Declining only closes this dialog.
   */
  private void setOrderFormFinishCheck(final String finishKey) {
    CancleDialog.showDialog(context,
        getResources().getString(R.string.order_form_finish),
        getResources().getString(R.string.order_statement_dialog_unfinish),
        getResources().getString(R.string.order_statement_dialog_finish), new View.OnClickListener() {
          @Override public void onClick(View v) {
            switch (v.getId()) {
              case R.id.button_prompt_no:
                CancleDialog.dismissDialog();
                break;
              case R.id.button_prompt_yes:
                CancleDialog.dismissDialog();
                setCodeStatement(finishKey);
                break;
            }
          }
        });
  }

  /**
   * 订单完成提示
   */
  private void setCodeStatement(String finishKey) {
    // Whenever the code dialog closes, for any reason, the list reloads from page 1 with
    // isCanFinish set to true.
    StateMentCodeDialog.showDialog(getActivity(), finishKey).setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialogInterface) {
        pageStatus = 1;
        isRefresh = true;
        getorderFormList(user, pageStatus, true);
      }
    });
  }

  /**
   * 解析商家营业时间，用于限制预约时间
   */
  private void initAppointTime(String shopped) {
    // The expected format is "HH:mm-HH:mm", for example "08:30-18:00", which gives start 8:30 and
    // end 18:00; any other shape leaves all four values at 0.
    startHour = 0;
    endHour = 0;
    startMinute = 0;
    endMinute = 0;
    if (!TextUtils.isEmpty(shopped)) {
      String[] homesplit = shopped.split("-");

      if (homesplit.length == 2) {
        String[] start = homesplit[0].split(":");
        String[] end = homesplit[1].split(":");
        if (start.length == 2 && end.length == 2) {
          // An opening hour at or after the closing hour, for example "22:00-06:00", resets the
          // hours to 0/0, which the picker treats as unlimited; the minutes stay at 0. Non-numeric
          // parts make parseInt throw.
          if (Integer.parseInt(start[0]) >= Integer.parseInt(end[0])) {
            startHour = 0;
            endHour = 0;
          } else {
            startHour = Integer.parseInt(start[0]);
            endHour = Integer.parseInt(end[0]);
            startMinute = Integer.parseInt(start[1]);
            endMinute = Integer.parseInt(end[1]);
          }
        }
      }
    }
  }

  /**
   * 重选预约时间
   */
  public void onDateTimePicker(final OrderFormListResponseChild orderFormListResponseChild) {
    // The picker's range always spans the current year and the following year.
    DateFutureTimeLitmitPicker picker = new DateFutureTimeLitmitPicker(getActivity(), 3);
    // With hours of 0 and 0, time limiting is turned off before the range is set. Otherwise the
    // range is set first and limiting is turned on afterwards.
    if (startHour == 0 && endHour == 0) {
      picker.setLimitTime(false);
      picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
    } else {
      picker.setRange(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1, startHour, startMinute, endHour, endMinute);
      picker.setLimitTime(true);
    }
    CommonUtils.showShopsTimeLitmit(picker, startHour, startMinute, endHour, endMinute);
    picker.setTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_little_black),
        getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
    picker.setCancelTextColor(getResources().getColor(com.jallalor.ui.R.color.color_text_middle_gray));
    picker.setTopLineVisible(false);
    picker.setContentBackColor(getResources().getColor(R.color.color_line_little_gray));
    picker.setTopContentBackVisible(true);
    picker.setTextSize(14);
    picker.setLineVisible(false);
    picker.setOnDateTimePickListener(new DateFutureTimeLitmitPicker.OnYearMonthDayTimePickListener() {
      @Override public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
        // The chosen values are joined as "year-month-day hour:minute" from the picker's own
        // strings and sent straight to getAddOrderForm.
        final String mTimeString = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        getAddOrderForm(orderFormListResponseChild, mTimeString);
      }
    });
    picker.show();
  }

  //刷新监听器
  private SimpleMultiPurposeListener mSimpleMultiPurposeListener =
      new SimpleMultiPurposeListener() {
        // Pull-down always restarts at page 1 and marks the load as a refresh so the callback
        // replaces the rows.
        @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
          super.onRefresh(refreshlayout);
          pageStatus = 1;
          isRefresh = true;
          getorderFormList(user, pageStatus, false);
        }

        // Load-more leaves pageStatus as the last successful load advanced it, and isRefresh false
        // makes the callback append.
        @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
          super.onLoadMore(refreshlayout);
          isRefresh = false;
          getorderFormList(user, pageStatus, false);
        }
      };

  //空数据/出错时重试的回调
  private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Retry goes through the same pull-down path, so page and refresh state are reset by
      // onRefresh.
      refreshLayout.autoRefresh();
    }
  };

  private MaintianOrderFormAdapter.OnItemClickListener mOnItemClickListener =
      new MaintianOrderFormAdapter.OnItemClickListener() {

        @Override public void payAtOnce(OrderFormListResponseChild orderFormListResponseChild) {
          // An empty price skips payment. A non-numeric price makes parseDouble throw.
          if (!TextUtils.isEmpty(orderFormListResponseChild.getPrice())) {
            gotoPay(Double.parseDouble(orderFormListResponseChild.getPrice()),
                orderFormListResponseChild.getOrderNum());
          }
        }

        @Override public void preFinishOrder(OrderFormListResponseChild orderFormListResponseChild) {
          // This button only shows the statement dialog; no request is made.
          setOrderPayDialog();
        }

        @Override public void finishConfirm(OrderFormListResponseChild orderFormListResponseChild) {
          // The row's knot code is used as the finish key shown in the completion flow.
          setOrderFormFinishCheck(orderFormListResponseChild.getKnotCode());
        }

        @Override public void reOrder(OrderFormListResponseChild orderFormListResponseChild) {
          // The shop hours are parsed first so the picker reads limits for this row's shop, not
          // for the last row tapped.
          initAppointTime(orderFormListResponseChild.getBusinessInfo().getShop_hours());
          onDateTimePicker(orderFormListResponseChild);
        }

        @Override
        public void refundProgress(OrderFormListResponseChild orderFormListResponseChild) {
          gotoRefund(orderFormListResponseChild);
        }

        @Override public void orderAgain(OrderFormListResponseChild orderFormListResponseChild) {
          /**
           * 再次点单
           */
          Intent intent = new Intent(context, MaintainServiceDetailActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("shopsid", orderFormListResponseChild.getBusinessId());
          bundle.putString("schemeNumber", orderFormListResponseChild.getSchemeNumber());
          // vehicleInfo is split on commas and needs at least 8 parts. Part 0 gives iconName, part
          // 1 carnum, part 2 mileage, part 3 buytime and part 7 distance. With fewer parts only
          // the shop id and scheme number are sent.
          if (orderFormListResponseChild.getVehicleInfo().split(",").length >= 8) {
            bundle.putString("distance", orderFormListResponseChild.getVehicleInfo().split(",")[7]);
            bundle.putString("mileage", orderFormListResponseChild.getVehicleInfo().split(",")[2]);
            bundle.putString("buytime", orderFormListResponseChild.getVehicleInfo().split(",")[3]);
            bundle.putString("iconName", orderFormListResponseChild.getVehicleInfo().split(",")[0]);
            bundle.putString("carnum", orderFormListResponseChild.getVehicleInfo().split(",")[1]);
          }
          intent.putExtras(bundle);
          startActivity(intent);
        }

        @Override public void orderDelete(OrderFormListResponseChild orderFormListResponseChild) {
          setCancleCheck(orderFormListResponseChild);
        }

        @Override
        public void onNavigation(OrderFormListResponseChild orderFormListResponseChild) {
          String shopGps = orderFormListResponseChild.getBusinessInfo().getGps();
          // Only a value with exactly two comma-separated parts opens the navigation popup;
          // anything else is ignored.
          if (!TextUtils.isEmpty(shopGps) && shopGps.split(",").length == 2) {
            // The popup is built for each tap, using the tapped row's coordinates.
            String[] gpsShops = shopGps.split(",");
            menuWindow = new SelectNavPopupWindow2(activity, gpsShops[0], gpsShops[1]);
            menuWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
          }
        }

        @Override public void onPhone(OrderFormListResponseChild orderFormListResponseChild) {
          CommonUtils.phoneRelate(activity, orderFormListResponseChild.getBusinessInfo().getTel());
        }

        @Override
        public void onAllItemClick(OrderFormListResponseChild orderFormListResponseChild) {
          // The index is found by matching order numbers and falls back to 0. It is sent as
          // positionOrder so that a 2001 result can remove that row.
          int positionOrder = 0;
          for (int i = 0; i < mOrderFormListResponseChildren.size(); i++) {
            if (mOrderFormListResponseChildren.get(i)
                .getOrderNum()
                .equals(orderFormListResponseChild.getOrderNum())) {
              positionOrder = i;
              break;
            }
          }
          Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
          Bundle bundle = new Bundle();
          bundle.putSerializable("orderInfo", orderFormListResponseChild);
          bundle.putInt("positionOrder", positionOrder);
          bundle.putInt("detailinfo", 2);
          // Distance comes from part 7 of vehicleInfo, or "0.00" when there are fewer than 8
          // parts. Request code 100 is the only one onActivityResult handles.
          if (orderFormListResponseChild.getVehicleInfo().split(",").length >= 8) {
            bundle.putSerializable("distance",
                orderFormListResponseChild.getVehicleInfo().split(",")[7]);
          } else {
            bundle.putSerializable("distance", "0.00");
          }
          intent.putExtras(bundle);
          startActivityForResult(intent, 100);
        }
      };

  /**
   * Another tab posts "maintainOrderUpdate" with its own tab value; the sender's own tab is skipped
   * because it has already refreshed itself.
   */
  public void onEvent(EvenTag evenTag) {
    // EventBus calls this method by its name, onEvent. Null events and other tags are ignored.
    if (evenTag != null) {
      if ("maintainOrderUpdate".equals(evenTag.getTag())) {
        // A message carrying this fragment's own tab value does not reload it again.
        if (!tabsInt.equals(evenTag.getVal())) {
          pageStatus = 1;
          isRefresh = true;
          getorderFormList(user, pageStatus, false);
        }
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with null data, or from request codes other than 100, are ignored.
    if (data != null && requestCode == 100) {
      switch (resultCode) {
        case 2001: {
          // The detail screen sends back the index it was given. A missing extra removes row 0.
          int positionOrder = data.getIntExtra("positionOrder", 0);
          mOrderFormListResponseChildren.remove(positionOrder);
          if (mMaintianOrderFormAdapter != null) {
            mMaintianOrderFormAdapter.notifyDataSetChanged();
          }
          break;
        }
        case 2003: {
          // Results 2003 and 2004 act the same: this tab reloads itself and posts its tab value so
          // the other tabs reload too. Its own copy of the message is skipped by onEvent.
          refreshLayout.autoRefresh();
          EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", tabsInt));
          break;
        }
        case 2004: {
          refreshLayout.autoRefresh();
          EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", tabsInt));
          break;
        }
        case 2002: {
          // Result 2002 reloads and notifies the other tabs only when isShowOrderCode is true.
          if (data.getBooleanExtra("isShowOrderCode", false)) {
            refreshLayout.autoRefresh();
            EventBus.getDefault().post(EvenTag.build("maintainOrderUpdate", tabsInt));
          }
          break;
        }
      }
    }
  }

}
