/*
 * Shows one coupon's details, passed in as Intent extras, above a paged list of the phone numbers
 * it was sent to, fetched with a "sendList" request of pageSize rows per page. Pull-to-refresh, a
 * tap on the empty view and a search all restart at page 1 and replace sendList. Load-more raises
 * pageNo and appends rows, and rolls pageNo back when a later page fails or comes back empty. The
 * adapter reads sendList directly, so every change is followed by notifyDataSetChanged. Rows whose
 * code can be resent open a confirmation dialog, which sends a "repeatSendTcode" request and
 * toasts the result.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.CustomObserver;
import mar114.com.marsmobileclient.model.network.HttpJsonUtils;
import mar114.com.marsmobileclient.model.network.entity.mars.req.MarsBaseReqEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsg;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsSearchSendPhone;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MarsBaseResEntity;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchSendLog;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageRepeatSendTCode;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchPhone;
import mar114.com.marsmobileclient.util.DensityUtils;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.util.PhoneUtil;
import mar114.com.marsmobileclient.util.SpaceItemDecoration;
import mar114.com.marsmobileclient.widget.holder.BaseViewHolder;
import mar114.com.marsmobileclient.widget.EmptyView;
import mar114.com.marsmobileclient.widget.listener.OnItemClickListener;
import mar114.com.marsmobileclient.widget.SearchLayout;

public class SentDetailActivity extends PresenterActivity implements OnItemClickListener {
	@BindView(R.id.tv_name) TextView tv_name;
	@BindView(R.id.tv_type) TextView tv_type;
	@BindView(R.id.tv_num) TextView tv_num;
	@BindView(R.id.tv_beginData) TextView tv_beginData;
	@BindView(R.id.tv_endData) TextView tv_endData;
	@BindView(R.id.rv) PullLoadMoreRecyclerView rv;
	@BindView(R.id.empty) EmptyView empty;
	@BindView(R.id.sl_search) SearchLayout sl_search;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:00");
	private SentPhoneAdapter adapter;
	private String couponId;
	private String codeCount;

	/**
	 * pageNo is the last page asked for; requestPage is the page loadNextPage requested and is
	 * used to roll pageNo back. Example: pageNo 1, load-more asks for 2 and sets requestPage to 2;
	 * an empty reply sets pageNo to 1, so the next load-more asks for page 2 again.
	 */
	protected int pageSize = 20;
	protected int pageNo = 1;
	protected int requestPage = 1;

	/**
	 * Raw list whose elements are cast to MessageSearchPhone.Data.CouponInfo when a row is bound
	 * or clicked. A first-page reply replaces it, and later pages append to it.
	 */
	public List sendList = new ArrayList();

	private boolean initialLoad = true;
	/**
	 * Updated on every keystroke in the search box and reused by refresh, load-more and the empty
	 * view, so those reloads keep the current filter.
	 */
	public String searchPhone = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_detail;
	}

	/**
	 * No presenter is set up here; this screen sends its requests itself.
	 */
	@Override
	protected void initPresenter() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//初始化recyclerView
		adapter = new SentPhoneAdapter();
		rv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 8.0F)));
		rv.setAdapter(adapter);
		rv.setLinearLayout();
		// Stays hidden until updateListView finds at least one row.
		rv.setVisibility(View.GONE);

		//设置下拉刷新上拉加载更多监听
		rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Refresh resets to the first page so that the reply replaces sendList instead of
				// appending to it.
				pageNo = 1;
				loadSendList(searchPhone, couponId, pageNo);
			}

			@Override
			public void onLoadMore() {
				loadNextPage();
			}
		});

		empty.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNo = 1;
				loadSendList(searchPhone, couponId, pageNo);
			}
		});

		sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
			@Override
			public void onSearchClick() {
				// An empty box is accepted and sends an empty phone value. Any other text must
				// pass PhoneUtil.isPhoneNumber, otherwise no request is made.
				if (PhoneUtil.isPhoneNumber(searchPhone) || TextUtils.isEmpty(searchPhone)) {
					pageNo = 1;
					loadSendList(searchPhone, couponId, pageNo);
				} else {
					//手机号不合法
					Toast.makeText(SentDetailActivity.this, "手机号不合法", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onSearchTextChanged(String newKeyword) {
				searchPhone = newKeyword;
			}
		});

		//补发按钮点击
		adapter.setResendListener(this);

		//初始化优惠券信息显示
		Intent intent = getIntent();
		couponId = intent.getStringExtra("couponId");
		String couponName = intent.getStringExtra("couponName");
		// If the extra is missing, couponType is 0; a value that matches none of the three cases
		// in showCouponInfo leaves tv_type as it was.
		int couponType = intent.getIntExtra("couponType", 0);
		codeCount = intent.getStringExtra("num");
		String beginTime = intent.getStringExtra("beginTime");
		String endTime = intent.getStringExtra("endTime");
		showCouponInfo(couponName, couponType, codeCount, beginTime, endTime);

		//初始化发送列表
		loadSendList("", couponId, pageNo);
	}

	//显示优惠券信息
	private void showCouponInfo(String couponName, int couponType, String num, String beginTime, String endTime) {
		switch (couponType) {
			case MessageSearchSendLog.Data.RawResult.TYPE_MONEY: tv_type.setText(getString(R.string.voucherTypeMoneyComplete)); break;
			case MessageSearchSendLog.Data.RawResult.TYPE_DISCOUNT: tv_type.setText(getString(R.string.voucherTypeDiscountComplete)); break;
			case MessageSearchSendLog.Data.RawResult.TYPE_IDENTITY: tv_type.setText(getString(R.string.voucherTypeIdentityComplete)); break;
		}
		tv_name.setText(couponName);
		tv_num.setText("发码数量：" + this.codeCount);
		tv_beginData.setText(getString(R.string.startTime_) + beginTime);
		tv_endData.setText(getString(R.string.endTime_) + endTime);
	}

	/**
	 * 加载发送列表
	 */
	private void loadSendList(String phone, String couponId, int pageNo) {
		// Page number and size are sent as strings, for example "2" and "20".
		MarsBaseReqEntity<ReqMsgParamsSearchSendPhone> queryBody = new MarsBaseReqEntity<>(
				new ReqMsg<>("sendList",
						new ReqMsgParamsSearchSendPhone(phone, couponId, "" + pageNo, "" + pageSize))
		);
		// The request runs on an io thread and its callbacks run on the main thread, so
		// loadNextPage has already stored requestPage before a reply is handled.
		HttpJsonUtils.getHttpApiInstance().searchPhone(queryBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
				subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchPhone>>(context, activityName, false) {

					@Override
					protected void onStart(Disposable d) {

					}

					@Override
					protected void onNextMars(MarsBaseResEntity<MessageSearchPhone> entity) {
						handleResponse(entity);
					}

					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageSearchPhone> entity) {
						handleNonMarsResponse(entity);
					}

					@Override
					protected void onNoInternet() {
						stopLoading();
						if (1 == SentDetailActivity.this.pageNo) {
							empty.setErrorType(3);
						} else {
							// Runs before loadMore records the page, so the page is asked for again.
							SentDetailActivity.this.pageNo--;
						}
					}

					@Override
					protected void onErrorCustom(Throwable e) {
						LogUtil.logError("查询失败", e);
						// A failed first page also clears the list, so rows from an earlier search
						// are not left under the error view.
						if (empty != null && 1 == SentDetailActivity.this.pageNo) {
							empty.setErrorType(3);
							if (adapter != null) {
								sendList = new ArrayList();
								adapter.notifyDataSetChanged();
							}
						} else if (1 != SentDetailActivity.this.pageNo) {
							// A failed later page is asked for again by the next load-more.
							SentDetailActivity.this.pageNo = requestPage - 1;
						}

						stopLoading();
						showLoadFailure();
					}

					protected void handleResponse(MarsBaseResEntity<MessageSearchPhone> entity) {
						if (entity.message.data == null) { //异常，服务端返回数据有误
							// The list and pageNo are left as they were; only the progress
							// animation stops.
							stopLoading();
						} else if (1 == pageNo) { // the page this reply answers, not a later request
							//查询第一页数据，包括刚进来时查询第一页和用户手动下拉刷新   更新recyclerView
							if (entity.message.data.sendList != null) {
								// The server's list object becomes sendList itself, so later pages
								// are added to that same list.
								sendList = entity.message.data.sendList;
							} else {//服务器返回null时使用空列表
								sendList = new ArrayList();
							}
							if (rv != null && empty != null) {
								updateListView();
							}
						} else {
							// A null or empty later page means there is no more data: pageNo
							// returns to requestPage - 1, for example 3 back to 2, so the next
							// load-more asks for page 3 again.
							if (entity.message.data.sendList != null && entity.message.data.sendList.size() > 0) {
								sendList.addAll(entity.message.data.sendList);
							} else {
								//无更多数据
								SentDetailActivity.this.pageNo = requestPage - 1;
								showToast(getString(R.string.toast_noMoreDataDone));
							}
							onLoadMoreFinished();
						}
					}

					protected void handleNonMarsResponse(MarsBaseResEntity<MessageSearchPhone> entity) {

					}
				});
	}

	/**
	 * 显示重发提示对话框  点击重发
	 *
	 * @param position view对应的item索引
	 */
	@Override
	public void onItemClick(View view, final int position) {
		new AlertDialog.Builder(this).setMessage(R.string.dialog_resend).setPositiveButton(R.string.dialog_resendConfirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// position was fixed when the row was bound; the list is read again only when the
				// dialog is confirmed.
				MessageSearchPhone.Data.CouponInfo info = (MessageSearchPhone.Data.CouponInfo) sendList.get(position);
				// If the row info, its tcodeId or its mobile is missing, no request is sent and
				// the failure toast is shown.
				if (info == null || TextUtils.isEmpty(info.tcodeId) || TextUtils.isEmpty(info.mobile)) {
					Toast.makeText(SentDetailActivity.this, R.string.toast_resendFailure, Toast.LENGTH_SHORT).show();
				} else {
					resendCode(info.tcodeId, info.mobile);
				}

			}
		}).setNegativeButton(R.string.dialog_cancel, null).show();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 重新发送 补发
	 */
	public void resendCode(String tcodeId, String mobile) {
		// The merchant id and login name come from GlobalPrefs; the phone number and code id come
		// from the clicked row.
		MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> queryBody = new MarsBaseReqEntity<>(
				new ReqMsg<>("repeatSendTcode",
						new ReqMsgParamsRepeatSendTCode(
								GlobalPrefs.getMerchantId(App.appContext),
								mobile,
								tcodeId,
								GlobalPrefs.getLoginName(App.appContext)))
		);
		HttpJsonUtils.getHttpApiInstance().repeatSendTCode(queryBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
				subscribe(new CustomObserver<MarsBaseResEntity<MessageRepeatSendTCode>>(context, activityName, true) {
					@Override
					protected void onStart(Disposable d) {

					}

					@Override
					protected void onNextMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
						handleResponse(entity);
					}

					@Override
					protected void onNextNotMars(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
						handleNonMarsResponse(entity);
					}

					@Override
					protected void onNoInternet() {

					}

					@Override
					protected void onErrorCustom(Throwable e) {
						LogUtil.logError("补发失败", e);
					}

					protected void handleResponse(MarsBaseResEntity<MessageRepeatSendTCode> entity) {
						// A status equal to STATUS_SUCCESS shows the server's msg or the default
						// success text. Any other status shows msg or the default failure text,
						// and a reply with no data shows the failure text.
						if (entity.message.data != null) {
							if (MessageRepeatSendTCode.Data.STATUS_SUCCESS.equals(entity.message.data.status)) {
								if (!TextUtils.isEmpty(entity.message.data.msg)) {
									showResultToast(entity.message.data.msg);
								} else {
									showResultToast(getString(R.string.toast_resendSuccess));
								}
							} else {
								if (!TextUtils.isEmpty(entity.message.data.msg)) {
									showResultToast(entity.message.data.msg);
								} else {
									showResultToast(getString(R.string.toast_resendFailure));
								}
							}

						} else {
							showResultToast(getString(R.string.toast_resendFailure));
						}
					}

					protected void handleNonMarsResponse(MarsBaseResEntity<MessageRepeatSendTCode> entity) {

					}
				});
	}

	public void showResultToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private class SentPhoneAdapter extends RecyclerView.Adapter<SentPhoneAdapter.SentPhoneViewHolder> {
		private OnItemClickListener resendListener;
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		@Override
		public SentPhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(SentPhoneViewHolder holder, int position) {
			bindHolder(holder, position);
		}

		@Override
		public int getItemCount() {
			// Reads the activity's current sendList on every call, so replacing that reference and
			// calling notifyDataSetChanged is enough to switch the data.
			return sendList.size();
		}

		public SentPhoneViewHolder createHolder(ViewGroup parent, int viewType) {
			return new SentPhoneViewHolder(LayoutInflater.from(SentDetailActivity.this).
					inflate(R.layout.item_rv_sent_phone, parent, false));
		}

		public void bindHolder(SentPhoneViewHolder holder, final int position) {
			MessageSearchPhone.Data.CouponInfo info = (MessageSearchPhone.Data.CouponInfo) sendList.get(position);
			// A code not used yet (status "0") can be resent: its icon reports the row to onItemClick.
			if ("0".equals(info.status) && resendListener != null) {
				holder.resendView.setVisibility(View.VISIBLE);
				holder.resendView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resendListener.onItemClick(v, position);
					}
				});
			} else {
				// Set on every bind, and INVISIBLE rather than GONE, so a recycled row that showed
				// the icon hides it but keeps its space.
				holder.resendView.setVisibility(View.INVISIBLE);
			}

			holder.sentTimeView.setText(SentDetailActivity.this.getString(R.string.sendTime) + info.createDate);
			holder.phoneView.setText(SentDetailActivity.this.getString(R.string.sendPhonenumber) + info.mobile);
		}

		void setResendListener(OnItemClickListener listener) {
			this.resendListener = listener;
		}

		class SentPhoneViewHolder extends BaseViewHolder {
			TextView sentTimeView;
			TextView phoneView;
			ImageView resendView;

			SentPhoneViewHolder(View itemView) {
				super(itemView);
				sentTimeView = (TextView) itemView.findViewById(R.id.tv_sentTime);
				phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
				resendView = (ImageView) itemView.findViewById(R.id.iv_resend);
			}
		}
	}


	/**
	 * 停止下拉刷新/上拉更多的进度条动画
	 */
	public void stopLoading() {
		if (rv != null) {
			rv.setPullLoadMoreCompleted();
		}
	}

	/**
	 * 加载下一页数据
	 */
	public void loadNextPage() {
		// pageNo is raised before the request and copied into requestPage afterwards; the reply
		// handlers roll pageNo back from requestPage when the page fails or is empty.
		loadSendList(searchPhone, couponId, ++pageNo);
		requestPage = pageNo;
	}

	/**
	 * 更新recycler
	 */
	public void updateListView() {
		// In this class it is called only for first-page replies; later pages go through
		// onLoadMoreFinished, which refreshes rows without switching views.
		if (sendList.size() != 0) { //列表数据不为空
			if (empty != null) {
				empty.setErrorType(4);
			}
			rv.setVisibility(View.VISIBLE); //recyclerview 显示
		} else { //空视图
			rv.setVisibility(View.GONE);
			if (empty != null) {
				empty.setErrorType(2);
			}
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (rv != null) {
			rv.setPullLoadMoreCompleted(); //加载完成
		}
	}

	/**
	 * 展示加载失败提示
	 */
	public void showLoadFailure() {
		Toast.makeText(this, R.string.toast_searchListFailure, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 加载更多完成  刷新
	 */
	public void onLoadMoreFinished() {
		LogUtil.logBlock("加载更多完成");
		stopLoading();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
