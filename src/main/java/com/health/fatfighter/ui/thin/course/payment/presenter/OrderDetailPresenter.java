/*
 * Drives an order-detail screen: it fetches one order by id, caches the parsed detail, and pushes
 * its status, address, goods, logistics and a payment countdown to the view. Payment starts from
 * aliPay() or wxPay(), which ask the server through saveOrder for pay parameters and hand them to
 * PayUtils. The outcome comes back through onPayFinished, is mapped to a status string, reported
 * with notifyPayResult, and followed by a fresh queryOrderDetail. Each network call first shows a
 * progress dialog and locks the view, and every callback checks mView before touching it.
 * setActivity must be called before status rendering or payment, and setOrderId before the first
 * query.
 */
package com.health.fatfighter.ui.thin.course.payment.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.health.fatfighter.R;
import com.health.fatfighter.api.HttpResult;
import com.health.fatfighter.api.PaymentApi;
import com.health.fatfighter.base.BasePresenter;
import com.health.fatfighter.event.PayResultEvent;
import com.health.fatfighter.ui.thin.course.payment.constant.OrderViewStatus;
import com.health.fatfighter.ui.thin.course.payment.model.Consignee;
import com.health.fatfighter.ui.thin.course.payment.model.Good;
import com.health.fatfighter.ui.thin.course.payment.model.OrderDetailModel;
import com.health.fatfighter.ui.thin.course.payment.model.OrderModel;
import com.health.fatfighter.ui.thin.course.payment.model.WXRequestBean;
import com.health.fatfighter.ui.thin.course.payment.view.IOrderDetailView;
import com.health.fatfighter.utils.MLog;
import com.health.fatfighter.utils.pay.PayResult;
import com.health.fatfighter.utils.pay.PayUtils;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> implements
		PayUtils.PayCallback {

	/**
	 * Parses the server's expireTime and curTime strings; both must match this pattern or setTimer
	 * takes its retry path.
	 */
	private SimpleDateFormat sysDateFormat;
	/**
	 * Limits setTimer to one reload after a parse failure; a later successful parse resets it to
	 * false.
	 */
	private boolean mTimerRetried;
	private String mOrderId;

	public OrderDetailPresenter(IOrderDetailView review) {
		super(review);
		sysDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	/**
	 * Held weakly; setOrderStatus, aliPay(String) and wxPay(WXRequestBean) return early once the
	 * activity has been cleared.
	 */
	private WeakReference<Activity> mActivityWeakReference;

	/**
	 * Last detail loaded by queryOrderDetail; until the first success it is null and the getters
	 * below return null or false.
	 */
	private OrderDetailModel mDetail;

	public void setActivity(Activity activity) {
		mActivityWeakReference = new WeakReference<>(activity);
	}

	/**
	 * True only once a detail is loaded and its orderType is anything other than "1".
	 */
	public boolean isXQQGoods() {
		return mDetail != null && !mDetail.orderType.equals("1");
	}

	/**
	 * Returns the first goods entry and also stamps it with orderType parsed as an int, so
	 * orderType "2" sets goodsType to 2 on the cached object; a non-numeric orderType leaves
	 * goodsType unchanged and the exception is only printed.
	 */
	public Good getGoods() {
		Good result = null;
		if (mDetail != null && mDetail.goodsList != null && mDetail.goodsList.size() > 0) {
			result = mDetail.goodsList.get(0);
		}

		if (mDetail != null && result != null) {
			try {
				result.goodsType = Integer.parseInt(mDetail.orderType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public String getOrderType() {
		return mDetail != null ? mDetail.orderType : null;
	}

	public String getCourseId() {
		if (mDetail == null) {
			return null;
		}
		return mDetail.courseId;
	}

	public Consignee getConsignee() {
		return mDetail == null ? null : mDetail.consignee;
	}

	/**
	 * With showLoading false only the view is locked and no dialog appears; both callbacks hide
	 * the dialog and unlock the view.
	 */
	public void queryOrderDetail(boolean showLoading) {
		if (showLoading) {
			mView.showProgressDialog();
		}
		mView.lockView();

		PaymentApi.qureyOrderDetail(TAG, mOrderId).subscribe(new HttpResult<JSONObject>() {

			@Override public void onError(Throwable e) {
				super.onError(e);
				if (mView != null) {
					mView.hideProgressDialog();
					mView.showErrorStatus();
					mView.unlockView();
				}
			}

			@Override public void onNext(JSONObject jsonObject) {
				super.onNext(jsonObject);
				if (mView != null) {
					mView.showContentStatus();
					mView.setRefreshComplete();

					// The whole response maps onto OrderDetailModel, while curTime is read
					// separately so the countdown is measured against the server's clock rather
					// than the device's.
					OrderDetailModel orderDetailModel = jsonObject.toJavaObject(OrderDetailModel.class);

					String curTime = jsonObject.getString("curTime");

					updateOrderInfo(curTime, orderDetailModel);

					mView.hideProgressDialog();
					mView.unlockView();
				}
			}
		});
	}

	private void updateOrderInfo(String curTimestamp, OrderDetailModel detailModel) {
		// Replaces mOrderId with the server's id, so later delete, cancel and notify calls use it.
		mOrderId = detailModel.orderId;
		mDetail = detailModel;

		if (mView != null) {
			setOrderStatus(detailModel.orderStatus);
			// Only status 0, pending payment in the status table below, gets a countdown.
			if (detailModel.orderStatus == 0) {
				setTimer(detailModel.expireTime, curTimestamp);
			}

			Consignee consignee = detailModel.consignee;
			if (consignee != null) {
				mView.setOrderAddress(consignee.receiverName, consignee.telPhone,
						consignee.getPrefixAddress() + consignee.address);
			}
			if (detailModel.goodsList != null && detailModel.goodsList.size() > 0) {
				mView.setOrderInfo(detailModel.goodsList.get(0));
			}
			mView.setOrderIdAndTime(detailModel.orderId, detailModel.createTime);
			mView.setLogisticsMoney(detailModel.logisticsPrice);
			mView.setLogisticsTips(detailModel.logisticsRemark, "");
			mView.setLogisticsInfo(detailModel.logisticsList);
		}
	}

	/**
	 * Skips silently when either timestamp is empty. Otherwise it sends expiry minus current time
	 * in milliseconds, e.g. an expiry 15 minutes after curTime gives 900000; a past expiry gives a
	 * negative value, passed on as is. The timer is paused first so a running countdown restarts
	 * from the new value.
	 */
	private void setTimer(String expiredTimestamp, String curTimestamp) {
		if (TextUtils.isEmpty(expiredTimestamp) || TextUtils.isEmpty(curTimestamp)) {
			return;
		}

		try {
			Date curDate = sysDateFormat.parse(curTimestamp);
			Date expDate = sysDateFormat.parse(expiredTimestamp);
			mTimerRetried = false;

			mView.pauseTimer();
			mView.setLeftTime(expDate.getTime() - curDate.getTime());
			mView.startTimer();
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure reloads the order once with a dialog; if the reloaded timestamps
			// also fail, no further reload happens, so the two methods cannot call each other
			// endlessly.
			if (!mTimerRetried) {
				mTimerRetried = true;
				queryOrderDetail(true);
			}
		}
	}

	/**
	 * Maps the server status code to a view state, bottom-button visibility, total-amount label
	 * and colored status text. Only codes 3 and 6 show the bottom button. Nothing is updated when
	 * the activity is gone.
	 */
	private void setOrderStatus(int status) {
		if (mView == null) return;
		Activity activity = mActivityWeakReference.get();
		if (activity == null) {
			return;
		}
		//文字显示：0--待支付，1--支付成功，2--支付失败
		//3--已取消，4--待发货，5--待收货，6--已签收，7--问题订单
		switch (status) {
			case 0:
				mView.setOrderStatus(OrderViewStatus.PER_PAY);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("共需支付：");
				mView.setOrderStatusText("待支付", activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
			case 1:
				mView.setOrderStatus(OrderViewStatus.PAY_SUCCESS);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("实付金额：");
				mView.setOrderStatusText("支付成功", activity.getResources().getColor(R.color.color_FF4AD4BC));
				break;
			case 2:
				mView.setOrderStatus(OrderViewStatus.PER_PAY);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("共需支付：");
				mView.setOrderStatusText("支付失败,重新支付", activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
			case 3:
				mView.setOrderStatus(OrderViewStatus.CANCEL);
				mView.setOrderBottomBtnVisibility(View.VISIBLE);
				mView.setTotalMoneyText("共需支付：");
				mView.setOrderStatusText("已取消", activity.getResources().getColor(R.color.color_FF999999));
				break;
			case 4:
				mView.setOrderStatus(OrderViewStatus.PAY_SUCCESS);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("实付金额：");
				mView.setOrderStatusText("待发货", activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
			case 5:
				mView.setOrderStatus(OrderViewStatus.PAY_SUCCESS);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("实付金额：");
				mView.setOrderStatusText("待收货", activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
			case 6:
				mView.setOrderStatus(OrderViewStatus.PAY_SUCCESS);
				mView.setOrderBottomBtnVisibility(View.VISIBLE);
				mView.setTotalMoneyText("实付金额：");
				mView.setOrderStatusText("已签收", activity.getResources().getColor(R.color.color_FF4AD4BC));
				break;
			case 7:
				mView.setOrderStatus(OrderViewStatus.PAY_SUCCESS);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("共需支付：");
				mView.setOrderStatusText("问题订单", activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
			// Code 8 is not in the table above and sets no total-amount label, so whatever label
			// was shown before stays.
			case 8:
				mView.setOrderStatus(OrderViewStatus.UNKNOWN);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setOrderStatusText("等待支付反馈", activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
			case 9:
				mView.setOrderStatus(OrderViewStatus.CANCEL);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("实付金额：");
				mView.setOrderStatusText("已退款", activity.getResources().getColor(R.color.color_FF999999));
				break;
			// Unrecognized codes are shown with the raw number appended to the text.
			default:
				mView.setOrderStatus(OrderViewStatus.PAY_SUCCESS);
				mView.setOrderBottomBtnVisibility(View.GONE);
				mView.setTotalMoneyText("共需支付：");
				mView.setOrderStatusText("未知状态码："+status,
						activity.getResources().getColor(R.color.color_FFFFAC7C));
				break;
		}
	}

	public void deleteOrder() {
		if (mView == null) {
			return;
		}
		mView.showProgressDialog();
		mView.lockView();

		// On success the screen is closed through finishActivity; on error the view is unlocked
		// and shows the error state.
		PaymentApi.deleteOrder(TAG, mOrderId).subscribe(new HttpResult<JSONObject>() {
			@Override public void onError(Throwable e) {
				super.onError(e);
				if (mView != null) {
					mView.hideProgressDialog();
					mView.unlockView();
					mView.showErrorStatus();
				}
			}

			@Override public void onNext(JSONObject jsonObject) {
				super.onNext(jsonObject);
				if (mView != null) {
					mView.showToast("订单删除成功");
					mView.finishActivity();
				}
			}
		});
	}

	/**
	 * Maps the result status to the strings notifyPayResult sends: "9000" to "1"; "8000", "6002"
	 * and "6004" to "2"; "4000", "5000" and any other value to "3". "6001" only shows a toast and
	 * reports nothing.
	 */
	public void aliPayResult(PayResult payResult) {
		MLog.d(TAG, "aliPayResult: return code:"
				+ payResult.getResultStatus());

		switch (payResult.getResultStatus()) {
			case "9000":
				notifyPayResult(mOrderId, "1");
				break;
			case "8000":
				notifyPayResult(mOrderId, "2");
				break;
			case "4000":
				notifyPayResult(mOrderId, "3");
				break;
			case "5000":
				notifyPayResult(mOrderId, "3");
				break;
			case "6001":
				showToastMsgForFail("取消支付");
				break;
			case "6002":
				notifyPayResult(mOrderId, "2");
				break;
			case "6004":
				notifyPayResult(mOrderId, "2");
				break;
			default:
				notifyPayResult(mOrderId, "3");
				break;
		}
	}

	/**
	 * errCode 0 reports "1", -2 only shows a toast, and -1 or any other code reports "3"; this
	 * path never reports "2".
	 */
	public void wxPayResult(PayResp payResp) {
		MLog.d(TAG, "onActivityResult: 订单编号" + mOrderId);

		switch (payResp.errCode) {
			case 0: //支付成功
				MLog.d(TAG, "wxPayResult: " + "支付成功");
				notifyPayResult(mOrderId, "1");
				break;
			case -2: //取消支付
				showToastMsgForFail("取消支付");
				break;
			case -1: //支付异常，其他原因
				MLog.d(TAG, "wxPayResult: " + "支付异常，其他原因"
						+ " code:" + payResp.errCode);
				notifyPayResult(mOrderId, "3");
				break;
			default:
				notifyPayResult(mOrderId, "3");
				break;
		}
	}

	/**
	 * Status strings that notifyPayResult reports to the server.
	 */
	private static final String PAY_SUCCESS = "1";

	private static final String PAY_TIMEOUT = "2";

	private static final String PAY_FAILED = "3";

	/**
	 * After the server accepts the report, the order is queried again so the screen shows the
	 * status the server now holds.
	 */
	private void notifyPayResult(String orderId, String status) {
		if (mView == null) {
			return;
		}
		mView.showProgressDialog();
		mView.lockView();

		PaymentApi.notifyPayResult(TAG, orderId, status).subscribe(new HttpResult<JSONObject>() {
			@Override public void onError(Throwable e) {
				super.onError(e);
				if (mView != null) {
					mView.hideProgressDialog();
					mView.showErrorStatus();
					mView.unlockView();
				}
			}

			@Override public void onNext(JSONObject jsonObject) {
				super.onNext(jsonObject);
				if (mView != null) {
					mView.showContentStatus();
					queryOrderDetail(true);
					mView.hideProgressDialog();
					mView.unlockView();
				}
			}
		});
	}

	/**
	 * Both callbacks call refreshOrder, so the view reloads the order whether or not cancelling
	 * succeeded.
	 */
	public void cancelOrder() {
		if (mView != null) {
			mView.showProgressDialog();
			mView.lockView();

			PaymentApi.cancelOrder(TAG, mOrderId).subscribe(new HttpResult<JSONObject>() {
				@Override public void onError(Throwable e) {
					super.onError(e);
					if (mView != null) {
						mView.hideProgressDialog();
						mView.refreshOrder();
					}
				}

				@Override public void onNext(JSONObject jsonObject) {
					super.onNext(jsonObject);
					if (mView != null) {
						mView.showContentStatus();
						mView.refreshOrder();
						mView.hideProgressDialog();
						mView.unlockView();
					}
				}
			});
		}
	}

	/**
	 * Takes the order string returned by saveOrder; PayUtils reports back to this presenter as its
	 * PayCallback, which arrives in onPayFinished.
	 */
	public void aliPay(String aliOrderInfo) {
		Activity activity = mActivityWeakReference.get();
		if (activity == null) {
			return;
		}
		mView.showProgressDialog();
		mView.lockView();
		PayUtils.pay(activity, aliOrderInfo, this);
	}

	public void aliPay() {
		if (mDetail != null) {
			getPayParams("1");
		}
	}

	/**
	 * payType is "1" when called from aliPay() and "2" from wxPay(); both callers check that
	 * mDetail is non-null, which this method requires.
	 */
	private void getPayParams(final String payType) {
		mView.showProgressDialog();
		mView.lockView();

		OrderModel model = new OrderModel();
		model.payType = payType;
		model.orderId = mDetail.orderId;
		PaymentApi.saveOrder(TAG, model).subscribe(new HttpResult<JSONObject>() {
			@Override public void onError(Throwable e) {
				super.onError(e);
				if (mView != null) {
					mView.hideProgressDialog();
					mView.unlockView();
				}
			}

			@Override public void onNext(JSONObject jsonObject) {
				super.onNext(jsonObject);
				if (mView == null) {
					return;
				}
				// fastjson's getIntValue yields 0 for a missing key, so an absent orderState
				// counts as still payable. Any other state means the order can no longer be paid,
				// and the view reloads it instead.
				int orderState = jsonObject.getIntValue("orderState");
				if (orderState != 0) {
					mView.refreshOrder();
					return;
				}

				setOrderStatus(orderState);
				String createTime = jsonObject.getString("createTime");
				mView.setOrderIdAndTime(jsonObject.getString("orderId"), createTime);

				String aliPayRes = jsonObject.getString("aliRes");

				WXRequestBean wxPayBean = jsonObject.getObject("wxOrderPayResponseBean", WXRequestBean.class);

				// A non-empty aliRes takes precedence; the wx bean is used only when aliRes is
				// empty.
				if (!TextUtils.isEmpty(aliPayRes)) {
					aliPay(aliPayRes);
				} else if (wxPayBean != null) {
					wxPay(wxPayBean);
				}
			}
		});
	}

	public void wxPay() {
		if (mDetail != null) {
			getPayParams("2");
		}
	}

	public void wxPay(WXRequestBean wxPayBean) {
		Activity activity = mActivityWeakReference.get();
		if (activity == null) {
			return;
		}

		mView.showProgressDialog();
		mView.lockView();

		PayUtils.pay(activity, wxPayBean, this);
	}

	/**
	 * A wx result marked isFromWx goes through wxPayResult. A wx result not marked that way is
	 * reported with an empty status, but only if an order id is known. Otherwise an ali result
	 * goes through aliPayResult.
	 */
	@Override public void onPayFinished(PayResultEvent event) {
		if (event.wxPayresult != null) {
			if (event.isFromWx) {
				wxPayResult(event.wxPayresult);
			} else {
				if (!TextUtils.isEmpty(mOrderId)) {
					notifyPayResult(mOrderId, "");
				}
			}
		} else if (event.aliPayResult != null) {
			aliPayResult(event.aliPayResult);
		}
	}
}
