/*
 * A fragment that lists supplier media records fetched from the server, filters them through a
 * dialog, plays one video inline in a list row and removes rows through a server call. init loads
 * the filter type names and the list; the dialog rewrites the filter strings and then reloads the
 * list. indexPostion and isPlaying mark the one row whose player is shown, and they are shared by
 * the scroll listener, the adapter, the playback callbacks and each network callback. MediaHelp is
 * a single shared player, released whenever the marked row changes or disappears. listCanteenFixed
 * is the one list the adapter reads.
 */
package com.priralia.canteen.cloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.IconSite.IconSupplier;
import app.Bean.IconSite.IconSupplierType;
import app.Path.Path;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.priralia.canteen.cloud.R;
import com.priralia.canteen.cloud.app.App;
import com.priralia.canteen.cloud.inter.CalInterface;
import com.priralia.canteen.cloud.util.Common;
import com.priralia.canteen.cloud.util.Constant;
import com.priralia.canteen.cloud.video.FullVideoActivity;
import com.priralia.canteen.cloud.video.VideoBean;
import com.priralia.canteen.cloud.video.widget.MediaHelp;
import com.priralia.canteen.cloud.video.widget.VideoSuperPlayer;
import com.priralia.canteen.cloud.view.CommonPopShow;
import com.priralia.canteen.cloud.view.CustomProgress;
import com.priralia.canteen.cloud.view.DateTimePickDialogUtilBak;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.supplier_video_main)
public class SupplierVideoViewFragment extends Fragment {
	private boolean isPlaying;
	private MAdapter mAdapter;
	@ViewInject(R.id.list)
	public ListView mListView;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;


	/**
	 * Adapter index of the row whose player is visible; -1 means no row. It is only meaningful
	 * together with isPlaying, and every path that clears one also clears the other.
	 */
	private int indexPostion = -1;// 当前播放的位置
	// 定义poupwindow
	public CommonPopShow commonPopShowpupFmtyear;
	private Resources resources;
	public Activity mActivity;
	private int mIndex;


	private CustomProgress mCustomProgress;
	public Cancelable netDate;
	/**
	 * Type names shown in the record filter popup, in the same order as the records in
	 * iconSchoolType.
	 */
	public List<String> iconSchoolString;
	/**
	 * Full type records from the server, used by selectIdType to map a chosen name back to its id;
	 * null until the type request succeeds.
	 */
	public List<IconSupplierType> iconSchoolType;

	/**
	 * Holds the freshly parsed response only; its contents are copied into listCanteenFixed.
	 */
	private List<IconSupplier> listCanteen;
	/**
	 * Backing list read directly by MAdapter, so it is cleared and refilled in place, and the
	 * adapter is notified after each change.
	 */
	private List<IconSupplier> listCanteenFixed;


	public String sinstimeString;
	public String einstimeString;
	public String instidString = "";
	public String instypeString;
	public View vw;
	
	/**
	 * Fixed choices for the type popup; the dialog turns the first into "1" and any other into
	 * "2".
	 */
	public List<String> typeList;

	/**
	 * Each Cancelable is kept so onDestroy can cancel a request still in flight.
	 */
	public Cancelable netDateType;
	public Cancelable netDatee;



	/**
	 * mIndex is set only by this constructor; onCreateView takes mActivity again from the hosting
	 * activity. init hands mActivity to MAdapter, and the pickers use it too.
	 */
	public SupplierVideoViewFragment(Activity activity, int index) {
		super();
		mActivity = activity;
		mIndex = index;
		resources = mActivity.getResources();
	}

	/**
	 * Leaves mIndex at 0 and mActivity null until onCreateView reads the hosting activity.
	 */
	public SupplierVideoViewFragment() {
		super();
	}

	@Event(value = { R.id.headQuer }, type = OnClickListener.class)
	private void headQuerOnClick(View v) {
		showCustomDialog();
	}

	@Override
	public void onDestroy() {
		// The shared player is released here and the pending requests are cancelled.
		MediaHelp.release();
		if (netDate != null) {
			netDate.cancel();
			netDate = null;
		}
		if (mAdapter != null) {
			mAdapter = null;
		}
		if (netDateType != null) {
			netDateType.cancel();
			netDateType = null;
		}
		if (netDatee != null) {
			netDatee.cancel();
			netDatee = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		MediaHelp.resume();
		super.onResume();
	}

	@Override
	public void onPause() {
		MediaHelp.pause();
		super.onPause();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 离开视频页时关闭正在播放的行
		if (!isVisibleToUser && isPlaying) {
			// The reset only runs while isPlaying is true, and that flag is only set by a play tap
			// on a bound row, so mAdapter exists at that point.
			indexPostion = -1;
			isPlaying = false;
			mAdapter.notifyDataSetChanged();
			MediaHelp.release();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reads the "position" extra (default 0) and seeks the shared player there, so playback
		// resumes at that offset.
		int extra = data.getIntExtra("position", 0);
		MediaHelp.getInstance().seekTo(extra);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// x.view().inject fills mListView and headQuer, and init uses them right away, so
		// injection must come before init.
		mActivity = getActivity();
		resources = mActivity.getResources();
		vw = x.view().inject(this, inflater, container);

		init();
		if (mIndex == 0) {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		} else if (mIndex == 1) {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		} else {
			vw.setBackgroundColor(Color.parseColor("#CFD0DC"));
		}
		return vw;
	}

	/**
	 * Builds fresh lists on each call and then starts the type and list requests together. The two
	 * responses may arrive in any order.
	 */
	private void init() {
		typeList=new ArrayList();
		typeList.add("图像");
		typeList.add("视频");
		iconSchoolString = new ArrayList<String>();
		listCanteenFixed = new ArrayList<IconSupplier>();
		mAdapter = new MAdapter(mActivity);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// A row counts as off screen when its index is outside the visible range. For
				// example, playing row 3 with rows 5 to 9 visible gives 3 < 5, so the player is
				// released. Without the isPlaying check, the -1 sentinel would also fall below the
				// first visible row.
				if (indexPostion < mListView.getFirstVisiblePosition()
						|| indexPostion > mListView.getLastVisiblePosition()) {
					if (isPlaying) {
						indexPostion = -1;
						isPlaying = false;
						mAdapter.notifyDataSetChanged();
						MediaHelp.release();

					}
				}
			}
		});
		getNetDateType();
		getNetDateList();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	@Event(value = { R.id.title_arraw }, type = OnClickListener.class)
	private void topButtonOnClick(View v) {

	}

	/**
	 * Queries the list with the current filter strings and session ids. The type name in
	 * instidString is turned into an id, which is empty when none matches, and instype is sent as
	 * the fixed "2".
	 */
	public void getNetDateList() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.findListCount_appSupplierSite);
		params.addQueryStringParameter("sinrtime", sinstimeString);
		params.addQueryStringParameter("einrtime", einstimeString);
		params.addQueryStringParameter("instid", selectIdType(instidString)
				+ "");
		params.addQueryStringParameter("instype", "2");
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());
		netDate = x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				// When the second flag is set, the raw throwable is shown only if App.isBug is on;
				// otherwise a fixed network-error toast appears.
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// The playing mark is cleared before any branch runs, because each branch replaces
				// or clears the list and old row indices no longer point at the same records.
				indexPostion = -1;
				isPlaying = false;
				// Only a result of "502" with a non-empty "obj" refills the list. Every other
				// outcome empties it, and a result other than "502" also shows the server's msg.
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data,
								new TypeReference<List<IconSupplier>>() {
								});
						if (listCanteen != null && listCanteen.size() > 0) {
							listCanteenFixed.clear();
							listCanteenFixed.addAll(listCanteen);
							mAdapter.notifyDataSetChanged();
							MediaHelp.release();
						} else {
							listCanteenFixed.clear();
							mAdapter.notifyDataSetChanged();
							MediaHelp.release();

						}
					} else {
						listCanteenFixed.clear();
						mAdapter.notifyDataSetChanged();
						MediaHelp.release();

					}
				} else {
					listCanteenFixed.clear();
					mAdapter.notifyDataSetChanged();
					MediaHelp.release();
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public void showCustomDialog() {
		// Filters are cleared each time the dialog opens, so a query uses only what is picked in
		// this dialog. Fields left untouched are sent as empty strings.
		instidString = "";
		sinstimeString = "";
		einstimeString = "";
		instypeString = "";
		final Dialog mDialog = new Dialog(getActivity(),
				R.style.CustomDialogTheme);
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.supplier_video_out_dailog, null);
		final TextView instid = (TextView) v.findViewById(R.id.instid);

		final TextView sinstime = (TextView) v.findViewById(R.id.sinstime);
		final TextView einstime = (TextView) v.findViewById(R.id.einstime);
		final TextView instype = (TextView) v.findViewById(R.id.instype);
		/**
		 * 加载学校
		 */
		instid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup shows the loaded type names and writes the chosen one into the instid
				// view; the callback keeps the name, and getNetDateList converts it to an id
				// later.
				CommonPopShow commonPopShowpup = new CommonPopShow(mActivity,
						iconSchoolString, instid,
						new CommonPopShow.CommonFun() {

							@Override
							public void commonActivity(String rs) {
								instidString = rs;
							}
						});
				commonPopShowpup.showNumList();

			}
		});
		/**
		 * 加載開始時間
		 */
		sinstime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(sinstime);

			}
		});

		/**
		 * 結束時間
		 */
		einstime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogEnd(einstime);
			}
		});
		/**
		 * 类型（图像/视频）
		 */
		instype.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonPopShow commonPopShowpup = new CommonPopShow(mActivity,
						typeList, instype,
						new CommonPopShow.CommonFun() {

							@Override
							public void commonActivity(String rs) {
								// Only the exact first choice maps to "1"; any other returned
								// string maps to "2".
								if ("图像".equals(rs)) {
									instypeString = "1";
								} else {
									instypeString = "2";
								}
								instype.setText(rs);
							}
						});
				commonPopShowpup.showNumList();

			}
		});

		mDialog.setContentView(v);
		mDialog.setCanceledOnTouchOutside(false); // 点击外部不关闭对话框
		WindowManager windowManager = getActivity().getWindowManager();
		Display display = windowManager.getDefaultDisplay(); // 为获取屏幕宽、高
		LayoutParams lp = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		lp.width = (int) (display.getWidth() * 0.7); // 宽度为屏幕的70 %
		lp.height = (int) (display.getHeight() * 0.5); // 高度为屏幕的50 %
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		Button confirmBt = (Button) v.findViewById(R.id.bt_send);
		Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);
		confirmBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The times are compared as text, so this order matches time order only for a
				// fixed-width, year-first format; an empty end never blocks. The dialog is already
				// dismissed, so after this message the user reopens it with cleared filters.
				if (!einstimeString.isEmpty() && sinstimeString.compareTo(einstimeString) > 0) {
					Toast.makeText(getActivity(), "开始时间不能大于结束时间",
							Toast.LENGTH_LONG).show();
				} else {
					getNetDateList();
				}

			}
		});

		// Cancel clears the filters but does not reload, so the list keeps showing the last
		// results.
		cancelBt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				instidString = "";
				sinstimeString = "";
				einstimeString = "";
				instypeString = "";
				mDialog.dismiss();
			}
		});
	}

	/**
	 * 查询时间
	 * 
	 * @param count
	 */
	public void showDialog(final TextView count) {
		// The picker starts at the current time formatted by Common.sdf. The text it returns
		// becomes the start filter exactly as given, and the confirm check compares those strings.
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				getActivity(), initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				sinstimeString = rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	/**
	 * Same as showDialog, except the picked text goes to the end filter einstimeString.
	 */
	public void showDialogEnd(final TextView count) {
		Calendar calendar = Calendar.getInstance();
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(
				getActivity(), initEndDateTime);
		CalInterface callFuncN = new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				einstimeString = rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	/**
	 * Reads listCanteenFixed from the fragment on every call, so a change to that list shows only
	 * after notifyDataSetChanged.
	 */
	class MAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;

		public MAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public IconSupplier getItem(int position) {
			return listCanteenFixed.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return listCanteenFixed.size();
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			GameVideoViewHolder holder = null;

			// Row views are recycled, so the holder caches child lookups. Everything that depends
			// on position is rebound below on every call.
			if (null == v) {
				holder = new GameVideoViewHolder();
				v = inflater.inflate(R.layout.list_video_item, parent, false);
				holder.mVideoViewLayout = (VideoSuperPlayer) v
						.findViewById(R.id.video);
				holder.mPlayBtnView = (ImageView) v.findViewById(R.id.play_btn);
				holder.info_title = (TextView) v.findViewById(R.id.info_title);
				holder.tv_start = (TextView) v.findViewById(R.id.tv_start);
				v.setTag(holder);
			} else {
				holder = (GameVideoViewHolder) v.getTag();
			}

			// A new listener is made on each bind, because a recycled view may now show a
			// different position.
			holder.mPlayBtnView.setOnClickListener(new MyOnclick(
					holder.mPlayBtnView, holder.mVideoViewLayout, position));

			holder.info_title.setText("上传时间:"
					+ listCanteenFixed.get(position).getInrtime());
			// Only the marked row shows its player. Every other row hides it and calls close(), so
			// a recycled view that was playing does not carry that player into another position.
			if (indexPostion == position) {
				holder.mVideoViewLayout.setVisibility(View.VISIBLE);
			} else {
				holder.mVideoViewLayout.setVisibility(View.GONE);
				holder.mVideoViewLayout.close();
			}
			holder.tv_start.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is fixed at bind time, but the item is read at click time. The
					// click therefore uses whatever row sits at that index then.
					getNetDatee(listCanteenFixed.get(position).getInrid());
				}
			});

			return v;
		}

		class GameVideoViewHolder {
			private TextView info_title;
			private VideoSuperPlayer mVideoViewLayout;
			private ImageView mPlayBtnView;
			private TextView tv_start;
		}

		/**
		 * Binds one play button to its row's player and position.
		 */
		class MyOnclick implements OnClickListener {

			int position;
			VideoSuperPlayer mSuperVideoPlayer;

			ImageView mPlayBtnView;

			public MyOnclick(ImageView mPlayBtnView,
					VideoSuperPlayer mSuperVideoPlayer, int position) {
				this.position = position;
				this.mSuperVideoPlayer = mSuperVideoPlayer;
				this.mPlayBtnView = mPlayBtnView;
			}

			@Override
			public void onClick(View v) {
				// Releasing first stops any other row's playback, so at most one row plays at a
				// time.
				MediaHelp.release();
				indexPostion = position;
				isPlaying = true;
				mSuperVideoPlayer.setVisibility(View.VISIBLE);
				mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(),
						listCanteenFixed.get(position).getInrurl(), 0, false);
				mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(
						mPlayBtnView, mSuperVideoPlayer, listCanteenFixed
								.get(position)));
				// Rebinding all rows hides the player in every row except the new indexPostion.
				MAdapter.this.notifyDataSetChanged();

			}
		}

		/**
		 * Handles player events for one row; closing or finishing resets the shared playing state.
		 */
		class MyVideoPlayCallback implements
				VideoSuperPlayer.VideoPlayCallbackImpl {
			ImageView mPlayBtnView;
			VideoSuperPlayer mSuperVideoPlayer;
			IconSupplier info;

			public MyVideoPlayCallback(ImageView imageView,
					VideoSuperPlayer mSuperVideoPlayer, IconSupplier info) {
				this.mPlayBtnView = imageView;
				this.info = info;
				this.mSuperVideoPlayer = mSuperVideoPlayer;
			}

			@Override
			public void onCloseVideo() {
				closeVideo();
			}

			@Override
			public void onSwitchPageType() {
				// Full screen opens only while the activity is in portrait. The URL and current
				// offset are passed, and request code 1 is used.
				if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					Intent intent = new Intent(context,
							FullVideoActivity.class);

					VideoBean videoBean = new VideoBean(info.getInrurl());

					intent.putExtra("video", videoBean);
					intent.putExtra("position",
							mSuperVideoPlayer.getCurrentPosition());
					((Activity) context).startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onPlayFinish() {
				closeVideo();
			}

			/**
			 * Hides this row's views directly without notifying the adapter, so other rows are not
			 * rebound here.
			 */
			private void closeVideo() {
				isPlaying = false;
				indexPostion = -1;
				mSuperVideoPlayer.close();
				MediaHelp.release();
				mPlayBtnView.setVisibility(View.VISIBLE);
				mSuperVideoPlayer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Loads the filter types once per init. Names are appended to iconSchoolString, which init has
	 * just recreated empty, so a repeat init does not duplicate them. Until this response arrives,
	 * selectIdType returns an empty string.
	 */
	public void getNetDateType() {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.findAllIconSrType_appSupplierSite);
		netDateType = x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if (result != null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						iconSchoolType = JSON
								.parseObject(
										data,
										new TypeReference<List<IconSupplierType>>() {
										});
						if (iconSchoolType != null && iconSchoolType.size() > 0) {
							for (IconSupplierType item : iconSchoolType) {
								// Names are added in server order, one for each type record.
								iconSchoolString.add(item.getInrtname());
							}
						}
					}
				} else {
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Returns the id of the first type whose name equals typeName as a string, or an empty string when
	 * none matches or the types are not loaded.
	 */
	public String selectIdType(String typeName) {
		String selectIdTypeRs = "";
		if (iconSchoolType != null && iconSchoolType.size() > 0) {
			for (IconSupplierType it : iconSchoolType) {
				if (typeName.equals(it.getInrtname())) {
					// The id is turned into a string by concatenation, so the query parameter
					// carries its text form.
					selectIdTypeRs = it.getInrtid() + "";
					break;
				}
			}
		}
		return selectIdTypeRs;
	}

	/**
	 * Sends the record id with the session login key. When the result is "502", the matching local
	 * row is removed without reloading the list.
	 */
	public void getNetDatee(final String insid) {
		RequestParams params = new RequestParams(Constant.serverUrl
				+ Path.delSupplierSite_appSupplierSite);
		params.addQueryStringParameter("inrid", insid);
		params.addQueryStringParameter("login_key", App.getSession()
				.getLogin_key());
		netDatee = x.http().get(params, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				if (arg1) {
					if (App.isBug) {
						Toast.makeText(App.getAppContext(), "" + arg0,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(App.getAppContext(), "网络异常",
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result = jsonObject.getString("result");
				String msg = jsonObject.getString("msg");
				jsonObject.getString("obj");
				if (result != null && result.equals("502")) {
					// The first row whose id matches is removed, and the return stops the loop, so
					// the index shift caused by remove does not matter. The playing mark is
					// cleared too: deleting row 2 while row 4 plays would otherwise leave
					// indexPostion pointing at the record that moved into row 4.
					if (listCanteenFixed != null && listCanteenFixed.size() > 0) {
						for (int i = 0; i < listCanteenFixed.size(); i++) {
							if (insid.equals(listCanteenFixed.get(i).getInrid())) {
								indexPostion = -1;
								isPlaying = false;
								listCanteenFixed.remove(i);
								mAdapter.notifyDataSetChanged();
								MediaHelp.release();
								return;
							}
						}
					}
				} else {
					// When the result is not "502", the list is left unchanged and only the
					// server's msg is shown.
					Toast.makeText(App.getAppContext(), msg + "",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}


}
