/*
 * Shows a scrolling list of uploaded school-site media entries fetched from the server, each row
 * with an inline video player, a play button and a delete control. A filter dialog collects a type
 * name, a start and end time and a media type, and re-runs the list request. The fields
 * indexPostion and isPlaying mark the single row whose player is visible and playing, and every
 * path that stops playback resets both and refreshes the adapter. getNetDateType fills
 * iconSchoolType and iconSchoolString, which the type popup shows and selectIdType uses to turn
 * the chosen name into an id for getNetDateList. The adapter reads listCanteenFixed directly, so
 * all list changes go through that one object followed by notifyDataSetChanged.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.Bean.IconSite.IconSchool;
import app.Bean.IconSite.IconSchoolType;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils reads this layout when onCreateView calls x.view().inject, which also fills the
 * ViewInject fields and binds the Event methods.
 */
@ContentView(R.layout.video_main)
public class VideoViewFragment extends Fragment {
	public View vw;
	
	@ViewInject(R.id.list)
	public ListView mListView;
	@ViewInject(R.id.headQuer)
	private LinearLayout headQuer;
	/**
	 * Created in init and set to null in onDestroy, so it exists only while the view does.
	 */
	private MAdapter mAdapter;
	private Resources resources;
	private CustomProgress mCustomProgress;
	/**
	 * Holds the last parsed server list; its contents are copied into listCanteenFixed, which is
	 * the list the adapter actually reads.
	 */
	private List<IconSchool> listCanteen;
	public List<String> typeList;
	
	/**
	 * Type names shown in the type popup; getNetDateType appends to it, so each successful type
	 * fetch adds its names.
	 */
	public List<String> iconSchoolString;
	public List<IconSchoolType> iconSchoolType;
	
	private List<IconSchool> listCanteenFixed;
	public Activity mActivity;
	/**
	 * Set only by the two-argument constructor, so it stays 0 when the no-argument one is used;
	 * every background branch uses the same color.
	 */
	private int mIndex;
	private boolean isPlaying;
	/**
	 * Row whose player is shown; -1 means no row. Kept together with isPlaying.
	 */
	private int indexPostion = -1;
	
	/**
	 * Holds a type name, not an id; getNetDateList maps it through selectIdType, and an empty name
	 * yields an empty instid.
	 */
	public String instidString = "";
	/**
	 * Null until showCustomDialog first runs; from then on either empty or the text a picker
	 * returned.
	 */
	public String sinstimeString;
	public String einstimeString;
	public String instypeString;
	
	
	public CommonPopShow commonPopShowpupFmtyear;
	
	public VideoViewFragment() {
		super();
	}

	/**
	 * Reads resources immediately, so activity must not be null; onCreateView later replaces both
	 * mActivity and resources from getActivity.
	 */
	public VideoViewFragment(Activity activity, int index) {
		this.mActivity = activity;
		this.mIndex = index;
		resources = mActivity.getResources();
	}

	/**
	 * Releases the shared player and cancels each pending request, so no callback runs against the
	 * adapter after it is nulled here.
	 */
	@Override
	public void onDestroy() {
		// 需要在onDestory()方法中调用释放资源方法
		MediaHelp.release();
		if (netDate!=null) {
			netDate.cancel();
			netDate=null;
		}
		if (mAdapter!=null) {
			mAdapter=null;
		}
		if (netDateType!=null) {
			netDateType.cancel();
			netDateType=null;
		}
		if (netDatee!=null) {
			netDatee.cancel();
			netDatee=null;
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

	/**
	 * isPlaying is only set by a row click, so when it is true the adapter already exists and the
	 * refresh below cannot hit a null adapter.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 离开视频页时关闭正在播放的行
		if (!isVisibleToUser && isPlaying) {
			indexPostion = -1;
			isPlaying = false;
			mAdapter.notifyDataSetChanged();
			MediaHelp.release();
		}
	}

	/**
	 * Reads the playback position handed back by the full-screen player, defaulting to 0, and
	 * seeks the shared player there.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int position=data.getIntExtra("position", 0);
		MediaHelp.getInstance().seekTo(position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
		
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed because the no-argument constructor leaves mActivity and resources unset.
		mActivity = getActivity();
		resources = mActivity.getResources();
		vw =  x.view().inject(this, inflater, container);
		
		// Must follow injection, since init uses the injected mListView.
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
	 * Creates the backing list before the adapter because getCount reads it. The type and list
	 * requests run concurrently; the first list fetch is unaffected because instidString is still
	 * empty, so selectIdType returns "" regardless of whether types have arrived.
	 */
	private void init() {
		typeList = new ArrayList<String>();
		typeList.add("图像");
		typeList.add("视频");
		iconSchoolString = new ArrayList<String>();
		
		listCanteenFixed = new ArrayList<IconSchool>();
		mAdapter = new MAdapter(mActivity);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view,int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// Stops playback once the playing row leaves the visible range; for example, with
				// row 3 playing and the first visible row becoming 4, 3 < 4 releases the player.
				if ((indexPostion < mListView.getFirstVisiblePosition() || indexPostion > mListView.getLastVisiblePosition()) && isPlaying) {
					indexPostion = -1;
					isPlaying = false;
					mAdapter.notifyDataSetChanged();
					MediaHelp.release();
				}
			}
		});
		getNetDateType();
		getNetDateList();
	}

	@Event(value = {R.id.headQuer},type = View.OnClickListener.class)
	private void headQuerOnClick(View v) {
		showCustomDialog();
	}
	
	@Event(value = {R.id.top_button},type = View.OnClickListener.class)
	private void topButtonOnClick(View v) {

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	

	public Callback.Cancelable netDate;
	/**
	 * Builds the query from the filter fields plus the session's ids and replaces the whole
	 * displayed list with the result; instype is always sent as "2".
	 */
	public void getNetDateList() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.findListCount_appSchoolSite);
		params.addQueryStringParameter("sinstime",sinstimeString);
		params.addQueryStringParameter("einstime",einstimeString);
		
		// selectIdType already returns a String, so the appended "" changes nothing; an unmatched
		// name sends an empty instid.
		params.addQueryStringParameter("instid", selectIdType(instidString)+ "");
		params.addQueryStringParameter("instype","2");
		params.addQueryStringParameter("csid", App.getSession().getUslvid());
		params.addQueryStringParameter("cyid", App.getSession().getUscyid());
		params.addQueryStringParameter("peid", App.getSession().getUspeid());
		params.addQueryStringParameter("aaid", App.getSession().getUsaaid());
		params.addQueryStringParameter("tnid", App.getSession().getUstnid());
		netDate = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				 // Errors raised while handling the response show their text only when App.isBug
				 // is set; connection failures always show a generic toast.
				 if (isOnCallback) {
					 //解析错误
					 if (App.isBug) {
						 Toast.makeText(App.getAppContext(),ex+"", Toast.LENGTH_LONG).show();
					}
				 }else {
					 //网络超时等  链接异常
					 Toast.makeText(App.getAppContext(),"网络异常",Toast.LENGTH_LONG).show();
				 }
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result=jsonObject.getString("result");
				String msg=jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				// Reset before the list changes, since the old playing position no longer refers
				// to the same row.
				indexPostion = -1;
				isPlaying = false;
				// "502" is the success code this endpoint returns; any other code clears the list
				// and shows the server's msg.
				if (result!=null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						listCanteen = JSON.parseObject(data,new TypeReference<List<IconSchool>>() {});
						if (listCanteen!=null && listCanteen.size()>0) {
							
							// Clearing and refilling keeps the same list object the adapter holds,
							// so the adapter never needs to be rebuilt.
							listCanteenFixed.clear();
							listCanteenFixed.addAll(listCanteen);
							
							mAdapter.notifyDataSetChanged();
							MediaHelp.release();
							
						}else {
							// An empty or null parsed list, a missing obj and a failure code all
							// end the same way: an empty list and a released player.
							listCanteenFixed.clear();
							mAdapter.notifyDataSetChanged();
							MediaHelp.release();
						}
					}else {
						listCanteenFixed.clear();
						mAdapter.notifyDataSetChanged();
						MediaHelp.release();
					}
				}else {
					listCanteenFixed.clear();
					mAdapter.notifyDataSetChanged();
					MediaHelp.release();
					// A missing msg shows as the text "null" because of the concatenation.
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	

	/**
	 * Resets all four filter fields on open, so any field left untouched in the dialog is searched
	 * as empty. The popup and picker callbacks write straight into these fields.
	 */
	public void showCustomDialog() {
		instidString = "";
		sinstimeString ="";
		einstimeString="";
		instypeString="";
		 final Dialog mDialog = new Dialog(getActivity(), R.style.CustomDialogTheme);
		 // 填充对话框的布局  
		 View v = LayoutInflater.from(getActivity()).inflate(R.layout.video_out_dailog, null);  
		 final TextView instid = (TextView) v.findViewById(R.id.instid);
		 final TextView sinstime = (TextView) v.findViewById(R.id.sinstime);
		 final TextView einstime = (TextView) v.findViewById(R.id.einstime);
		 final TextView instype = (TextView) v.findViewById(R.id.instype);
		 
		 
		 instid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CommonPopShow(mActivity ,iconSchoolString , instid ,new CommonPopShow.CommonFun() {
					@Override
					public void commonActivity(String rs) {
						// Stores the chosen type name, which selectIdType later converts to an id.
						instidString = rs;
					}
				}).showNumList();
			}
		});
		 
		 sinstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(sinstime);
			}
		});
		 
		 einstime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialogEnd(einstime);
			}
		});
		 
		 instype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CommonPopShow(mActivity ,typeList , instype ,new CommonPopShow.CommonFun() {
					@Override
					public void commonActivity(String rs) {
						// Maps the label to a code: "图像" gives "1", any other choice gives "2".
						if ("图像".equals(rs)) {
							instypeString = "1";
						}else {
							instypeString = "2";
						}
						instype.setText(rs);
					}
				}).showNumList();
			}
		});
		 
		 mDialog.setContentView(v);
		 mDialog.setCanceledOnTouchOutside(false);
		 WindowManager windowManager = getActivity().getWindowManager();
		 Display display = windowManager.getDefaultDisplay();
		 WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		 // Sizes the dialog relative to the screen; on a 1080 by 1920 display this gives 756 by
		 // 960.
		 lp.width = (int) (display.getWidth() * 0.7); // 设置宽度
		 lp.height = (int) (display.getHeight() * 0.5); // 设置高度
		 mDialog.getWindow().setAttributes(lp);
		 mDialog.show();
		 
		 Button confirmBt = (Button) v.findViewById(R.id.bt_send);  
		 Button cancelBt = (Button) v.findViewById(R.id.bt_cancel);  
		 confirmBt.setOnClickListener(new View.OnClickListener() {  
			 @Override  
			 public void onClick(View v) {  
				 // Dismisses before validating, so a rejected range still closes the dialog, and
				 // reopening it clears all fields again.
				 mDialog.dismiss(); 
				 // This compares text, not parsed dates. An empty start or end never blocks the
				 // search.
				 if (!einstimeString.isEmpty() && sinstimeString.compareTo(einstimeString) > 0) {
						Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
					}else {
						getNetDateList();
					}
			 }
		 });  
		 cancelBt.setOnClickListener(new View.OnClickListener() {  
			 @Override  
			 public void onClick(View v) {  
				 // Clears what was picked in the cancelled dialog so those values do not reach a
				 // later list request.
				 instidString = "";
				 sinstimeString ="";
				 einstimeString="";
				 instypeString="";
				 mDialog.dismiss();
			 }  
		 });  
	}


	/**
	 * Opens a date-time picker preset to the current time formatted by Common.sdf; the pick is
	 * both displayed in the given view and stored as the start filter.
	 */
	public void showDialog(final TextView count) {
		Calendar calendar=Calendar.getInstance(); 
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(), initEndDateTime);  
		CalInterface callFuncN= new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				sinstimeString = rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	/**
	 * Same as showDialog but stores the pick as the end filter.
	 */
	public void showDialogEnd(final TextView count) {
		Calendar calendar=Calendar.getInstance(); 
		String initEndDateTime = Common.sdf.format(calendar.getTime());
		DateTimePickDialogUtilBak dateTimePicKDialog = new DateTimePickDialogUtilBak(getActivity(), initEndDateTime);  
		CalInterface callFuncN= new CalInterface() {
			@Override
			public void callFuncN(String rs) {
				count.setText(rs);
				einstimeString = rs;
			}
		};
		dateTimePicKDialog.dateTimePicKDialog(callFuncN);
	}

	

	public Callback.Cancelable netDateType;
	/**
	 * Fetches all type entries once from init, with no parameters; on failure both type lists stay
	 * empty, so the popup is empty and selectIdType returns "".
	 */
	public void getNetDateType() {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.findAllIconSchType_appSchoolSite);
		netDateType = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				 if (isOnCallback) {
					 //解析错误
					 if (App.isBug) {
						 Toast.makeText(App.getAppContext(),ex+"", Toast.LENGTH_LONG).show();
					}
				 }else {
					 //网络超时等  链接异常
					 Toast.makeText(App.getAppContext(),"网络异常",Toast.LENGTH_LONG).show();
				 }
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result=jsonObject.getString("result");
				String msg=jsonObject.getString("msg");
				String data = jsonObject.getString("obj");
				if (result!=null && result.equals("502")) {
					if (data != null && data.length() > 0) {
						iconSchoolType = JSON.parseObject(data,new TypeReference<List<IconSchoolType>>() {});
						if (iconSchoolType!=null && iconSchoolType.size()>0) {
							for (IconSchoolType item : iconSchoolType) {
								iconSchoolString.add(item.getInstname());
							}
						}
					}
				}else {
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Linear search for the first type whose name equals typeName exactly; for types named A with
	 * id 3, "A" returns "3". No match or no loaded types returns "".
	 */
	public String selectIdType(String typeName) {
		String selectIdTypeRs = "";
		if (iconSchoolType!=null && iconSchoolType.size()>0) {
			for (IconSchoolType it : iconSchoolType) {
				if (typeName.equals(it.getInstname())) {
					selectIdTypeRs = it.getInstid()+"";
					break;
				}
			}
		}
		return selectIdTypeRs;
	}
	
	public Callback.Cancelable netDatee;
	/**
	 * Sends a delete request for one entry and, on success, removes only the first local row with
	 * that insid instead of re-fetching the list.
	 */
	public void getNetDatee(final String insidS) {
		RequestParams params = new RequestParams(Constant.serverUrl + Path.delSchoolSite_appSchoolSite);
		params.addQueryStringParameter("insid", insidS);
		params.addQueryStringParameter("login_key", App.getSession().getLogin_key());
		netDatee = x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				 if (isOnCallback) {
					 //解析错误
					 if (App.isBug) {
						 Toast.makeText(App.getAppContext(),ex+"", Toast.LENGTH_LONG).show();
					}
				 }else {
					 //网络超时等  链接异常
					 Toast.makeText(App.getAppContext(),"网络异常",Toast.LENGTH_LONG).show();
				 }
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String rs) {
				JSONObject jsonObject = JSONObject.parseObject(rs);
				String result=jsonObject.getString("result");
				String msg=jsonObject.getString("msg");
				jsonObject.getString("obj");
				if (result!=null && result.equals("502")) {
					if (listCanteenFixed!=null && listCanteenFixed.size()>0) {
						for (int i = 0; i < listCanteenFixed.size(); i++) {
							if (insidS.equals(listCanteenFixed.get(i).getInsid())) {
								// Playback state is reset because removing a row shifts every
								// later position by one.
								indexPostion = -1;
								isPlaying = false;
								listCanteenFixed.remove(i);
								mAdapter.notifyDataSetChanged();
								MediaHelp.release();
								break;
							}
						}
					}
				}else {
					Toast.makeText(App.getAppContext(), msg+"", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	

	/**
	 * List adapter over listCanteenFixed; context is the fragment's activity, which
	 * onSwitchPageType casts back to Activity.
	 */
	class MAdapter extends BaseAdapter {
		private Context context;
		LayoutInflater inflater;

		public MAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listCanteenFixed.size();
		}

		@Override
		public IconSchool getItem(int position) {
			return listCanteenFixed.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they change whenever rows are removed.
			return position;
		}

		/**
		 * Reuses row views through the holder and rebinds both listeners on every call, since a
		 * recycled view may now show a different position.
		 */
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			GameVideoViewHolder holder;
			if (v == null) {
				holder = new GameVideoViewHolder();
				v = inflater.inflate(R.layout.list_video_item, parent, false);
				holder.mVideoViewLayout = (VideoSuperPlayer)v.findViewById(R.id.video);
				holder.mPlayBtnView =  (ImageView) v.findViewById(R.id.play_btn);
				holder.info_title =  (TextView) v.findViewById(R.id.info_title);
				holder.tv_start =  (TextView) v.findViewById(R.id.tv_start);
				v.setTag(holder);
			} else {
				holder = (GameVideoViewHolder) v.getTag();
			}
			holder.mPlayBtnView.setOnClickListener(new MyOnclick(holder.mPlayBtnView, holder.mVideoViewLayout, position));
			holder.info_title.setText("上传时间:" + listCanteenFixed.get(position).getInstime());
			// Only the row at indexPostion keeps its player visible; every other row is hidden and
			// closed so a recycled view does not keep another row's video.
			if (indexPostion == position) {
				holder.mVideoViewLayout.setVisibility(View.VISIBLE);
			}else {
				holder.mVideoViewLayout.setVisibility(View.GONE);
				holder.mVideoViewLayout.close();
			}
			holder.tv_start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Looks up the entry at click time from the current list, using the position
					// captured at bind time.
					getNetDatee(listCanteenFixed.get(position).getInsid());
				}
			});
			return v;
		}

		/**
		 * Click handler for a row's play button; it holds that row's player and position.
		 */
		class MyOnclick implements View.OnClickListener {
			int position;
			ImageView mPlayBtnView;
			VideoSuperPlayer mSuperVideoPlayer;

			public MyOnclick(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, int position) {
				this.position = position;
				this.mSuperVideoPlayer = mSuperVideoPlayer;
				this.mPlayBtnView = mPlayBtnView;
			}

			@Override
			public void onClick(View v) {
				// Releases the shared player first so only one row plays at a time, then marks
				// this row and plays its URL from position 0; the refresh hides every other row's
				// player.
				MediaHelp.release();
				indexPostion = position;
				isPlaying = true;
				mSuperVideoPlayer.setVisibility(View.VISIBLE);
				mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), listCanteenFixed.get(position).getInsurl(), 0,false);
				mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, listCanteenFixed.get(position)));
				notifyDataSetChanged();
			}
		}

		/**
		 * Receives player events for one row; close and finish both stop playback through
		 * closeVideo.
		 */
		class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
			ImageView mPlayBtnView;
			IconSchool info;
			VideoSuperPlayer mSuperVideoPlayer;

			public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, IconSchool info) {
				this.mPlayBtnView = mPlayBtnView;
				this.info = info;
				this.mSuperVideoPlayer = mSuperVideoPlayer;
			}

			@Override
			public void onCloseVideo() {
				closeVideo();

			}

			@Override
			public void onSwitchPageType() {
				// Opens full screen only while the activity is portrait, passing the video URL and
				// the current position, with request code 1 on the activity.
				if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					Intent intent = new Intent(context, FullVideoActivity.class);
					VideoBean videoBean = new VideoBean(info.getInsurl());
					intent.putExtra("video", videoBean);
					// 在Activity中进行播放位置恢复   如果不需要就不设置
					intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
					((Activity) context).startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onPlayFinish() {
				closeVideo();
			}

			/**
			 * Resets shared play state and updates this row's own views directly instead of
			 * refreshing the adapter.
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

		/**
		 * Caches the four row views found on first inflation, stored as the row view's tag.
		 */
		class GameVideoViewHolder {
			private VideoSuperPlayer mVideoViewLayout;
			private ImageView mPlayBtnView;
			private TextView info_title;
			private TextView tv_start;
		}

	}

}
